/*
 * Hosts a two-page messages and contacts screen in a view pager with scrolling turned off, with
 * one radio-button tab per page. onCreate turns the view model's loading flag on, attaches the
 * activity and the model to the binding, builds the pages and tabs, then opens the tab given by
 * conversationType, which arrives as the routed "type" extra. Pages and tab buttons are held in
 * parallel lists, so index 0 is messages and 1 is contacts. onNewIntent turns loading on again,
 * and every resume after the first turns it off.
 */
package com.welviren.dating.view.im;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;
import com.welviren.dating.view.main.MapActivity;

import app.client.core.adapter.FragmentAdapter;
import app.client.core.databinding.ActivityConversationBinding;
import app.ui.BaseActivity;
import app.client.core.ui.fragment.MessageFragment;
import app.client.core.ui.fragment.ContactFragment;
import app.client.core.viewmodel.ConversationListModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/conversation")
public class ConversationActivity extends BaseActivity<ConversationListModel, ActivityConversationBinding> {
    public List<Fragment> fragments = new ArrayList<>();
    public List<RadioButton> tabButtons = new ArrayList<>();
    @Autowired(name = "type")
    public int conversationType = 0;
    public boolean firstResume = true;

    /**
     * Must run before selectTab or setCurrentPage, because both check indices against these lists;
     * a second call would append duplicate pages and tabs.
     */
    public void initViewPager() {
        MessageFragment messageFragment = new MessageFragment();
        ContactFragment contactFragment = new ContactFragment();
        fragments.add(messageFragment);
        fragments.add(contactFragment);
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(mFragmentAdapter);
        binding.viewPager.setNoScroll(true);

        tabButtons.add(binding.tabMessage);
        tabButtons.add(binding.tabContacts);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_conversation;
    }

    @Override
    public void finish() {
        // When this is the last activity in its task, MapActivity is opened before closing.
        if (isTaskRoot()) {
            navigateTo(MapActivity.class);
        }
        super.finish();
    }

    public void setCurrentPage(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < fragments.size()) {
            binding.viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * The parameter shadows the field; for example, 1 clicks the contacts tab and shows page 1,
     * while -1 or 2 does nothing.
     */
    public void selectTab(int conversationType) {
        if (conversationType >= 0 && conversationType < tabButtons.size()) {
            tabButtons.get(conversationType).performClick();
            binding.viewPager.setCurrentItem(conversationType, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setLoading(true);
        binding.attach(this);
        binding.attach(viewModel);
        initViewPager();
        selectTab(conversationType);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        viewModel.setLoading(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already started loading.
        if (firstResume) {
            firstResume = false;
        } else {
            viewModel.setLoading(false);
        }
    }
}
