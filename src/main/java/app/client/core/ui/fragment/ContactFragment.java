/*
 * Friend list page preset to type 0 and showMode 0. The values go into its arguments at
 * construction, so the framework restores them whenever it recreates the fragment.
 */
package app.client.core.ui.fragment;

import android.os.Bundle;

import app.home.FriendFragment;

/**
 * The contacts page of the conversation screen: the friend list (type 0) in conversation mode
 * (showMode 0).
 */
public class ContactFragment extends FriendFragment {

    public ContactFragment() {
        Bundle arguments = new Bundle();
        arguments.putInt("type", 0);
        arguments.putInt("showMode", 0);
        setArguments(arguments);
    }
}
