/*
 * Click listener that deletes the selected conversations through the fragment's view model;
 * viewModel is read at click time and must then be a ConversationViewModel, or the cast throws.
 */
package app.home;

import android.view.View;

import app.viewmodel.ConversationViewModel;

/** Confirm button of the "delete the selected messages?" dialog: deletes the selected conversations of the list. */
public class DeleteMessagesListener implements View.OnClickListener {
    private final ConversationListFragment fragment;

    public DeleteMessagesListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ConversationViewModel) fragment.viewModel).deleteSelected();
    }
}
