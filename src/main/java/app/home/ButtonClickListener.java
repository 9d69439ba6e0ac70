/*
 * Handles a click by telling the conversation list fragment's view model to delete every
 * conversation currently marked as selected.
 */
package app.home;

import android.view.View;

import app.viewmodel.ConversationViewModel;

public class ButtonClickListener implements View.OnClickListener {
    private final ConversationListFragment fragment;

    public ButtonClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ConversationViewModel) fragment.viewModel).deleteSelected();
    }
}
