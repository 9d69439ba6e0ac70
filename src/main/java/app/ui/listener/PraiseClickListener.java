/*
 * When a PraiseSpan has set the span-clicked flag, clears it and returns, so that tap does not
 * also reach onTextClick. Otherwise calls the view's listener onTextClick if one is set.
 */
package app.ui.listener;

import android.view.View;

import com.welviren.dating.component.PraiseTextView.OnPraiseClickListener;

import com.welviren.dating.component.PraiseTextView;

public class PraiseClickListener implements View.OnClickListener{
    public final PraiseTextView praiseView;

    public PraiseClickListener(PraiseTextView view) {
        this.praiseView = view;
    }

    @Override
    public void onClick(View v) {
        if (PraiseTextView.isSpanClicked(praiseView)) {
            PraiseTextView.setSpanClicked(praiseView, false);
            return;
        }
        if (PraiseTextView.getListener(praiseView) != null) {
            ((OnPraiseClickListener) PraiseTextView.getListener(praiseView)).onTextClick();
        }
    }
}
