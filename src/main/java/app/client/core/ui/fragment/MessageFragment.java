package app.client.core.ui.fragment;

import app.databinding.TabListBinding;
import app.home.ConversationListFragment;
import app.viewmodel.ConversationViewModel;

/**
 * The messages page of the conversation screen: the conversation list.
 */
public class MessageFragment extends ConversationListFragment<ConversationViewModel, TabListBinding> {
}
