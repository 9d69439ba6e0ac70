package app.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.common.util.CommonUtils;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final MapSquareFragment fragment;

    public SearchEditorActionListener(MapSquareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any editor action ends the edit. Text is posted untrimmed only when CommonUtils.hasContent accepts the trimmed
     * text, and then the input is always cleared and the keyboard hidden.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i,
                                  KeyEvent keyEvent) {
        if (CommonUtils.hasContent(fragment.getInputEdit().getText().toString().trim())) {
            fragment.postText(
                    fragment.getInputEdit().getText().toString());
        }
        fragment.getInputEdit().setText("");
        ((InputMethodManager) fragment.getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(
                        fragment.getInputEdit().getWindowToken(),
                        0);
        // Returning true marks the action as handled.
        return true;
    }
}
