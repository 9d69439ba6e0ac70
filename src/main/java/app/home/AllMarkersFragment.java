/*
 * Conversation list tab that puts type -1 into its arguments bundle and turns edit mode off each
 * time the tab becomes visible again.
 */
package app.home;

import android.os.Bundle;

import app.databinding.TabListBinding;
import app.viewmodel.ConversationViewModel;

public class AllMarkersFragment extends ConversationListFragment<ConversationViewModel, TabListBinding> {
    public AllMarkersFragment() {
        Bundle args = new Bundle();
        args.putInt("type", -1);
        setArguments(args);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Edit mode is reset only when the tab is shown, and hiding it keeps the current mode.
            viewModel.setEditMode(false);
        }
    }
}
