/*
 * Shows nearby members as a swipeable card stack, loaded page by page from NearbyFriendModel once
 * the device location arrives. onCreate requests the location, stores it in the view model and
 * loads the current page; the loadResult observer then sets prefetchIndex, which decides when a
 * swipe asks for the next page. onViewCreated wires the adapter's child clicks and the card layout
 * manager's swipe listener after the RecyclerView is laid out. FirstItemObserver watches
 * MainViewModel.tabLiveData while the fragment is resumed or shown, and is removed when hidden.
 * Child clicks flip cover images, send gifts, follow a member or open a profile route.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocationClient;
import com.welviren.dating.component.CardLayoutManager;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.view.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;

import app.base.ViewModelRegistry;
import app.common.util.ToastUtils;
import app.databinding.BaseMapNpItemBinding;
import app.databinding.ListBinding;
import app.ui.RefreshFragment;
import app.ui.adapter.AdapterHelper;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.MultiItemBindingAdapter;
import app.viewmodel.MainViewModel;
import app.viewmodel.NearbyFriendModel;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardFragment extends RefreshFragment<NearbyFriendModel, ListBinding> implements BaseBindingAdapter.OnItemChildClickListener {

    /**
     * Assigned inside the task posted from onViewCreated and null until that task runs, which is
     * why FirstItemObserver and onHiddenChanged check it first.
     */
    public MultiItemBindingAdapter<MapNPBean.MapNPBeanItemItem, ViewDataBinding> adapter;
    /**
     * Set in onCreate; the location and load callbacks log the milliseconds elapsed since this
     * moment.
     */
    public long startTime;
    /**
     * Starts at 1 and goes up by one each time the swipe listener requests another page.
     */
    public int page = 1;
    /**
     * The swipe listener loads the next page when the item count equals prefetchIndex + 1; a value
     * of -1 can only match an empty adapter.
     */
    public int prefetchIndex = 0;

    @Override
    public int getLayoutId() {
        return com.welviren.dating.R.layout.fragment_home_content;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        // Returning null means setRefreshEnabled, called from onCreate, changes nothing for this
        // fragment.
        return null;
    }

    /**
     * Turns pull-to-refresh on or off, for a list that has a refresh layout.
     */
    public void setRefreshEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    public final void notifyMainActivity() {
        // Only a MainActivity host gets the animation; any other host is ignored.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).startAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(true);
        startTime = System.currentTimeMillis();
        ((NearbyFriendModel) viewModel).friendType = getArguments().getInt("type");
        // Loading waits for the location callback, which stops the shared location client,
        // publishes the location to the view model and only then loads the current page.
        ToastUtils.requestLocation(location -> {
            LogUtils.d(new Object[]{"android-", "gps:" + (System.currentTimeMillis() - startTime)});
            AMapLocationClient locationClient = ToastUtils.locationClient;
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            ((NearbyFriendModel) viewModel).location.setValue(location);
            ((NearbyFriendModel) viewModel).loadNearby(page);
        });
        ((NearbyFriendModel) viewModel).loadResult.observe(this, result -> {
            LogUtils.d(new Object[]{"android-", "net:" + (System.currentTimeMillis() - startTime)});
            dismissProgress();
            // Only a successful load starts the animation and recomputes prefetchIndex. Example:
            // 12 members give 4, so the next page loads when a swipe leaves 5 cards; 6 members
            // give 3 (requested at 4 cards); 2 or fewer give -1.
            if (result) {
                notifyMainActivity();
                if (((NearbyFriendModel) viewModel).nearbyMembers.size() > 9) {
                    prefetchIndex = 4;
                } else if (((NearbyFriendModel) viewModel).nearbyMembers.size() > 2) {
                    prefetchIndex = ((NearbyFriendModel) viewModel).nearbyMembers.size() / 2;
                } else
                    prefetchIndex = -1;
            }
        });
        ((NearbyFriendModel) viewModel).refreshState.observe(this, result -> {
            // A true refresh state sets prefetchIndex to -1 until the next successful load sets a
            // new value.
            if (result) {
                prefetchIndex = -1;
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // While hidden, the tab observer is removed so tab values are not acted on for this page.
        if (hidden) {
            MainViewModel mainViewModel = ViewModelRegistry.findViewModel(MainViewModel.class);
            if (null != mainViewModel)
                mainViewModel.tabLiveData.removeObserver(adapterObserver);
        } else {
            MainViewModel mainViewModel = ViewModelRegistry.findViewModel(MainViewModel.class);
            if (null != mainViewModel) {
                // Removing before observing keeps a single registration of the shared observer
                // when the page is shown again.
                mainViewModel.tabLiveData.removeObserver(adapterObserver);
                mainViewModel.tabLiveData.observe(this, adapterObserver);
            }
            // If cards are already loaded, only the animation restarts; an unset or empty adapter
            // stops the animation and reloads the current page.
            if (adapter != null && adapter.getItemCount() > 0) {
                notifyMainActivity();
            } else {
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).stopAnimation();
                ((NearbyFriendModel) viewModel).loadNearby(page);
            }
        }
    }

    /**
     * One shared instance, so onResume and onHiddenChanged remove and add the same observer.
     */
    public Observer adapterObserver = new FirstItemObserver(this);


    @Override
    public void onResume() {
        super.onResume();
        // Repeats the remove-then-observe step on every resume; this local viewModel shadows the
        // fragment's field.
        MainViewModel viewModel = ViewModelRegistry.findViewModel(MainViewModel.class);
        if (null != viewModel) {
            viewModel.tabLiveData.removeObserver(adapterObserver);
            viewModel.tabLiveData.observe(this, adapterObserver);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Posted so the adapter and layout manager set through data binding exist when they are
        // read.
        binding.recyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof MultiItemBindingAdapter) {
                // Clicks on these child view ids are passed to this fragment's onItemChildClick.
                Integer[] ints = new Integer[8];
                ints[0] = R.id.left;
                ints[1] = R.id.right;
                ints[2] = com.welviren.dating.R.id.iv_flow;
                ints[3] = com.welviren.dating.R.id.iv_loction;
                ints[4] = com.welviren.dating.R.id.iv_like;
                ints[5] = com.welviren.dating.R.id.iv_header;
                ints[6] = com.welviren.dating.R.id.tv_all;
                ints[7] = com.welviren.dating.R.id.tv_name;
                ((MultiItemBindingAdapter<?, ?>) adapter).itemChildClickListener = this;
                ((MultiItemBindingAdapter<?, ?>) adapter).childClickViewIds = Arrays.asList(ints);
                // Kept for FirstItemObserver and onHiddenChanged, which read the card list through
                // it.
                this.adapter = (MultiItemBindingAdapter<MapNPBean.MapNPBeanItemItem,
                        ViewDataBinding>) adapter;
            }
            RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
            if (layoutManager instanceof CardLayoutManager) {
                ((CardLayoutManager) layoutManager).setSwipeListener((oldViewHolder, direction) -> {
                    notifyMainActivity();
                    // Example: with prefetchIndex 4 and page 1, a swipe that leaves 5 items sets
                    // page to 2 and loads it.
                    if (adapter.getItemCount() == (prefetchIndex + 1)) {
                        page = page + 1;
                        ((NearbyFriendModel) viewModel).loadNearby(page);
                    }
                    // When one card remains, a shuffled copy of nearbyMemberCache is appended to
                    // nearbyMembers and true is returned to the layout manager; in every other
                    // case the listener returns false.
                    if (adapter.getItemCount() == 1) {
                        List<MapNPBean.MapNPBeanItemItem> list = new ArrayList<>();
                        list.addAll(((NearbyFriendModel) viewModel).nearbyMemberCache.getValue());
                        Collections.shuffle(list);
                        Collections.shuffle(list);
                        ((NearbyFriendModel) viewModel).nearbyMembers.appendList(list);
                        return true;
                    }
                    return false;
                });
            }
        });
        // The presenter and view model are bound right away, so they are already set before the
        // posted task runs.
        binding.setPresenter(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public <T> void onItemChildClick(
            RecyclerView.Adapter adapter,
            View view,
            T data,
            int position) {
        // Only MapNPBeanItemItem data is handled; clicks carrying any other data type do nothing.
        if (data instanceof MapNPBean.MapNPBeanItemItem) {
            // The left and right areas animate the card's parent view and move its cover image one
            // step backward or forward.
            if (view.getId() == R.id.left) {
                ToastUtils.animateSwipe(true, (ViewGroup) view.getParent());
                switchCover(true, (ViewGroup) view.getParent(), (MapNPBean.MapNPBeanItemItem) data);
            } else if (view.getId() == R.id.right) {
                ToastUtils.animateSwipe(false, (ViewGroup) view.getParent());
                switchCover(false, (ViewGroup) view.getParent(), (MapNPBean.MapNPBeanItemItem) data);
            } else if (view.getId() == com.welviren.dating.R.id.iv_flow) {
                // The action buttons return early on rapid repeat taps, as judged by
                // ToastUtils.isFastClick.
                if (ToastUtils.isFastClick()) return;
                ((NearbyFriendModel) viewModel).sendGift(((MapNPBean.MapNPBeanItemItem) data).id);
            } else if (view.getId() == com.welviren.dating.R.id.iv_loction) {
                if (ToastUtils.isFastClick()) return;
                if (!TextUtils.isEmpty("打电话")) ToastUtils.showToast("打电话");
            } else if (view.getId() == com.welviren.dating.R.id.iv_like) {
                if (ToastUtils.isFastClick()) return;
                ((NearbyFriendModel) viewModel).setFollow(true, ((MapNPBean.MapNPBeanItemItem) data).id);
            } else if (view.getId() == com.welviren.dating.R.id.iv_header || view.getId() == com.welviren.dating.R.id.tv_name || view.getId() == com.welviren.dating.R.id.tv_all) {
                if (ToastUtils.isFastClick()) return;
                // A gender value above 2 opens the shop_society route with that value as "type";
                // any other value opens the person route with it as "sex". Both routes receive the
                // member id.
                if (((MapNPBean.MapNPBeanItemItem) data).gender > 2) {
                    ARouter.getInstance().build("/com/shop_society").withString("type", "" + ((MapNPBean.MapNPBeanItemItem) data).gender).withString(
                            "id", ((MapNPBean.MapNPBeanItemItem) data).id).navigation(getActivity());
                } else
                    ARouter.getInstance().build("/com/person").withString("sex", "" + ((MapNPBean.MapNPBeanItemItem) data).gender).withString(
                            "id", ((MapNPBean.MapNPBeanItemItem) data).id).navigation(getActivity());
            }
        }
    }

    /**
     * Does nothing if the view group, the item, its covers or the view group's binding are
     * missing.
     */
    public final void switchCover(boolean left, ViewGroup viewGroup, MapNPBean.MapNPBeanItemItem item) {
        if (viewGroup == null)
            return;
        if (null == item || item.getCoverSize() <= 0)
            return;
        // DataBindingUtil.getBinding returns null when the view group is not the root of a
        // data-bound layout, which the next check catches.
        BaseMapNpItemBinding binding = DataBindingUtil.getBinding(viewGroup);
        if (null == binding)
            return;
        if (left) {
            // Moves the indicator one page back for a left tap and one page forward for a right
            // tap.
            binding.indicator.onPageSelected(binding.indicator.getCurrPosition() - 1);
        } else {
            binding.indicator.onPageSelected(binding.indicator.getCurrPosition() + 1);
        }
        // The position is read again after onPageSelected, so the loaded cover matches the
        // indicator's new page.
        ToastUtils.loadImage(binding.coverImage, item.getCover(binding.indicator.getCurrPosition()), null,
                null, true, 15, 0, 0);
    }

    @Override
    public <T> void onItemChildPreClick(RecyclerView.Adapter adapter, View view, T data, int position) {
        // Every child click first goes through AdapterHelper, which receives this fragment as the
        // listener.
        AdapterHelper.onItemChildClick(
                this, adapter, view, data, position);
    }


}
