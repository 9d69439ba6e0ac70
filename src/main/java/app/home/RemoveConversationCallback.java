/*
 * Refreshes the view model's conversation list after RongIM reports that a conversation was
 * removed; errors are ignored, so nothing is refreshed or restored.
 */
package app.home;

import app.viewmodel.ConversationViewModel;

import io.rong.imlib.RongIMClient;

public class RemoveConversationCallback extends RongIMClient.ResultCallback<Boolean> {
    private final ConversationListFragment fragment;

    public RemoveConversationCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        ((ConversationViewModel) fragment.viewModel).conversations.refresh();
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {

    }
}
