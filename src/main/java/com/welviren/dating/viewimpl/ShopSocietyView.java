/*
 * Drives a society profile page. bindListeners registers scroll callbacks and two buttons whose
 * action depends on their current label. bindMainPager fills the header from a UserMainPagerBean
 * and appends four statistic entries. bindShop stores the shop and picks the button labels from
 * its follow and join flags. The click handlers read mainPager and shop, so both bind methods must
 * run before the user taps. Labels set in bindShop and updateFollowState decide which branch a
 * later click takes.
 */
package com.welviren.dating.viewimpl;

import android.net.Uri;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.model.UserMainPagerBeanActivity;
import com.welviren.dating.view.society.ShopSocietyActivity;

import app.common.util.ToastUtils;
import app.databinding.MainContentBaseBinding;
import app.im.session.ChatManager;
import app.core.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ShopSocietyView extends SimpleBaseView<MainContentBaseBinding, ShopSocietyActivity>
        implements CalculationScrollView.OnScrollListener, CalculationScrollView.OnAlphaChangeListener {

    /**
     * labels and counts are parallel arrays of four entries, and buildInfoList pairs index i of
     * each.
     */
    public String[] labels = new String[]{"", "", "", "", };
    /**
     * Slots hold members, activities, fans and visits in that order, and they are overwritten on
     * each buildInfoList call.
     */
    public int[] counts = new int[4];
    public MainContentBaseBinding binding;
    public UserMainPagerBean mainPager;
    public ShopBean shop;

    public void resetLabel() {
        binding.signView.setText("");
        ToastUtils.showToast("");
    }

    public void bindListeners() {
        // This view registers itself as both the scroll listener and the alpha-change listener of
        // the scroll view.
        binding.scrollView.setMOnScrollListener(this);
        binding.scrollView.setAlphaChange(this);

        binding.nameView.setOnClickListener(v -> {
            String string = binding.nameView.getText().toString();
            // act on the current button label
            int hashCode = string.hashCode();
            // The hash comparison is a quick check before the exact equals. The first two branches
            // request the user page with mode 2 or 3, and the third only shows a toast.
            if (hashCode == 674261 && string.equals("")) {
                // This reads mainPager.datas.id, so bindMainPager must have stored a page before
                // the tap.
                viewModel.requestUserPage(mainPager.datas.id, 2, 2);
            } else if (hashCode == 23786311 && string.equals("")) {
                viewModel.requestUserPage(mainPager.datas.id, 2, 3);
            } else if (hashCode == 671077 && string.equals("")) {
                ToastUtils.showToast("");
            }
        });

        binding.signView.setOnClickListener(v -> {
            String string = binding.signView.getText().toString();
            // act on the current button label
            int hashCode = string.hashCode();
            if (hashCode == 651148009 && string.equals("")) {
                // This sends the shop's id, gender and name, which bindShop must have supplied.
                viewModel.requestActivities(shop.datas.id, shop.datas.gender, shop.datas.getName());
            } else if (hashCode == 675069029 && string.equals("")) {
                // Opens a chat with the shop id through the ChatManager singleton.
                ChatManager.getInstance().startChat(shop.datas.id);
            }
        });
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_shop_society;
    }

    @Override
    public void onBindView(View rootView, MainContentBaseBinding viewBinding) {
        binding = viewBinding;
        // The listeners dereference binding, so binding is assigned first.
        bindListeners();
    }

    public void bindMainPager(UserMainPagerBean mainPager) {
        this.mainPager = mainPager;
        binding.bottomLeftView.setText(mainPager.datas.nickname);
        binding.headerView.setImageURI(Uri.parse(mainPager.datas.avatar));
        // An empty or missing signature falls back to a fixed escaped message.
        binding.bottomRightView.setText(CommonUtils.hasContent(mainPager.datas.personalSignature) ? mainPager.datas.personalSignature
                : "\u8fd9\u4e2a\u793e\u56e2\u5f88\u61d2,\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b");
        // A grade string of "0" hides the icon, and any other value is mapped to an icon through
        // UserSession.
        if (mainPager.datas.membershipGrade.equals("0")) {
            binding.gradeView.setVisibility(View.GONE);
        } else {
            binding.gradeView.setImageResource(
                    UserSession.getUserTypeIconFromString(
                            mainPager.datas.membershipGrade));
        }

        binding.headerView.setOnClickListener(v -> {
            // Tapping the avatar routes to "/com/image" and passes the avatar URL under the key
            // "image".
            ARouter.getInstance().build("/com/image").withString("image", mainPager.datas.avatar).navigation();
        });
        // Adds the four statistic beans from buildInfoList to the view model's list.
        viewModel.appendUsers(buildInfoList(mainPager));
    }

    public void bindShop(ShopBean shop) {
        this.shop = shop;
        binding.nameView.setText(shop.datas.followShop ? "" : "");
        binding.signView.setText(shop.datas.joinShop ? "" : "");
    }

    public void updateFollowState(String isFocus) {
        // "2" selects one label and any other value selects the other, and the toast follows the
        // same rule.
        binding.nameView.setText(isFocus.equals("2")
                ? ""
                : "");
        ToastUtils.showToast(isFocus.equals("2")
                ? ""
                : "");
    }

    public List<UserInfoBean> buildInfoList(UserMainPagerBean mainPager) {
        List<UserInfoBean> list = new ArrayList<>();
        counts[0] = mainPager.datas.memberStNumber;
        // The activity count comes from the list size, not from a stored number.
        counts[1] = countActivities(mainPager);
        counts[2] = mainPager.datas.fansStNumber;
        counts[3] = mainPager.datas.visitsStNumber;
        // Both arrays have four entries, so the index stays in range. For example, a
        // memberStNumber of 12 gives the first bean a num of "12".
        for (int i = 0; i < labels.length; i++) {
            UserInfoBean bean = new UserInfoBean();
            bean.num = new StringBuilder("").append(counts[i]).toString();
            bean.content = labels[i];
            list.add(bean);
        }
        return list;
    }

    public int countActivities(UserMainPagerBean mainPager) {
        List<UserMainPagerBeanActivity> actives = mainPager.datas.activity;
        // A missing or empty activity list counts as 0 instead of throwing.
        if (actives == null || actives.size() == 0) {
            return 0;
        } else {
            return mainPager.datas.activity.size();
        }
    }
}
