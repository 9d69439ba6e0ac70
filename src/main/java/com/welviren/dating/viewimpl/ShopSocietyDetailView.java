/*
 * Builds a society activity detail screen with a banner, text fields and a list of joined members.
 * onBindView sets up the member list: it adds a 1dp divider and an ActiveMemberAdapter built over
 * the activeUsers holder from viewModel.getViewModel(). bindDetail later fills the banner and text
 * views from the detail bean and pushes joined users into that same holder. bindDetail uses both
 * binding and adapter, so onBindView must have run first.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.UserMainPagerBeanActivity;
import com.welviren.dating.view.society.ShopSocietyDetailActivity;

import app.dating.core.adapter.ActiveMemberAdapter;
import app.common.util.ToastUtils;
import app.databinding.ActivityShopSocietyDetailBinding;
import app.im.session.ImageLoaderImpl;
import app.ui.callback.ActivityEndedClickListener;
import app.core.UserSession;
import app.viewmodel.ShopSocietyViewModel;
import app.widget.decoration.DividerDecoration;

import java.util.List;

public class ShopSocietyDetailView  extends SimpleBaseView<ActivityShopSocietyDetailBinding, ShopSocietyDetailActivity>{

    public ActivityShopSocietyDetailBinding binding;
    public ActiveMemberAdapter adapter;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_shop_society_detail;
    }

    @Override
    public void onBindView(View rootView, ActivityShopSocietyDetailBinding viewBinding) {
        binding = viewBinding;
        // The list is set up through this helper before the divider and adapter are attached.
        ToastUtils.initRecyclerView(1, viewModel, binding.listView);
        // dp2px turns 1dp into the pixel thickness for the current screen density.
        DividerDecoration divider = new DividerDecoration(viewModel, CommonUtils.dp2px(1f));
        binding.listView.addItemDecoration(divider);
        // The adapter is built over the same activeUsers holder that bindDetail later fills with
        // setValue.
        adapter = new ActiveMemberAdapter(R.layout.item_active_member,
                ((ShopSocietyViewModel) viewModel.getViewModel()).activeUsers);
        binding.listView.setAdapter(adapter);

        binding.moreView.setOnClickListener(ActivityEndedClickListener.INSTANCE);
    }

    public void bindDetail(ActiveDetailBean detailBean) {
        //Banner的样式配置
        binding.bannerView.setDelayTime(2000);
        // The banner shows sample photo URLs from UserSession, not images from detailBean, and the
        // loader is set before start() runs it.
        binding.bannerView
                .setImages(UserSession.getSamplePhotoUrls())
                .setImageLoader(new ImageLoaderImpl())
                .start();
        binding.priceView.setText(detailBean.datas.activityName);
        // Numbers become text through StringBuilder, so a residualQuota of 5 is shown as "5".
        binding.timeView.setText(new StringBuilder("")
                .append(detailBean.datas.residualQuota)
                .append("")
                .toString());
        //StatusText
        binding.statusView.setText(new StringBuilder("")
                .append(detailBean.datas.registrationTime)
                .toString());

        //Count
        binding.countView.setText(new StringBuilder("")
                .append(detailBean.datas.activityTime)
                .toString());


        //Tag
        binding.tagView.setText(new StringBuilder("")
                .append(detailBean.datas.activityAddress)
                .toString());
        //Hint
        binding.hintView.setText(new StringBuilder("")
                .append(detailBean.datas.joinQuota)
                .append("/")
                .append(detailBean.datas.countQuota)
                .append("")
                .toString());
        // The label shown depends on joinUserFlag, the current user's join state.
        binding.moreView.setText(detailBean.datas.joinUserFlag ? "" : "");
        //Active Members 
        List<UserMainPagerBeanActivity.ActiveUserBean> activeUsers = detailBean.datas.joinUser;
        // A null or empty joinUser list leaves the holder and adapter as they were, so any members
        // shown earlier stay visible.
        if (activeUsers == null || activeUsers.size() == 0) {

        } else {
            ((ShopSocietyViewModel) viewModel.getViewModel()).activeUsers.setValue(detailBean.datas.joinUser);
            // This runs after setValue so the list redraws with the new members.
            adapter.notifyDataSetChanged();
        }
    }
}
