/*
 * Adapts View.OnClickListener to one shared ClickCallback: each handler keeps a fixed source id,
 * so one callback can serve many views and tell them apart by that id.
 */
package app.generated.callback;

import android.view.View;

/** Click listener of a data binding: hands each click, with the id of its source view, back to the binding. */
public final class ClickHandler implements View.OnClickListener {

    /** Receives the clicks of the binding's views, told apart by their source id. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }
}
