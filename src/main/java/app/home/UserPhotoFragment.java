/*
 * Album grid on a user profile. It has three columns backed by the photos LiveData, which
 * showPhotos replaces and AlbumList exposes for reading or replacing. The host must be
 * UserInfoActivity, which the fragment casts to for the profile id and for reloads in onRefresh.
 * Deletion goes through a ConfirmDialog whose view initComponent fills in, and confirming sends
 * the selected ids to PhotosViewModel.updatePhotos. While the view exists it observes AppState's
 * userInfo; onDestroyView removes that observer and resets the value.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.UserMainPagerBeanPicVideo;
import com.welviren.dating.view.user.UserInfoActivity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.adapter.PhotoPagerAdapter;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.callback.RefreshListener;
import app.common.util.ToastUtils;
import app.databinding.EmptyRecyclerBinding;
import app.dialog.ConfirmDialog;
import app.im.session.AppState;
import app.widget.decoration.GridSpacingDecoration;
import app.viewmodel.PhotosViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserPhotoFragment extends BaseFragment<ViewDataBinding, PhotosViewModel> implements RefreshListener, PhotoPagerAdapter.OnPhotoClickListener, BindingAdapter.AdapterItemClickListener, ConfirmDialog.ViewInitListener {

    public OptionsPickerView presenter;

    public PhotoPagerAdapter adapter;

    public EmptyRecyclerBinding binding;
    /**
     * The adapter is given this LiveData itself, so a list set here is what the grid shows.
     */
    public MutableLiveData<List<UserMainPagerBeanPicVideo>> photos = new MutableLiveData<>();
    /** The album list (photos) as the album editing reads and replaces it. */
    public final AlbumList albumList = new AlbumList();

    public ConfirmDialog deleteDialog;

    public UserPhotoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding1) {

        binding = ((EmptyRecyclerBinding) binding1);
        ToastUtils.setGridLayout(getActivity(), binding.recyclerView, 3);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(5.0F), 0));
        // Needs the sex (under the blank key, where the profile puts its user's id and then its sex)
        // and "id" arguments. getArguments() must be non-null by the time bindView
        // runs.
        adapter = new PhotoPagerAdapter(R.layout.item_user_pager_pv, photos, getArguments().getString(""), getArguments().getString("id"));

        // The adapter reports back both to this fragment as host and as item-click listener.
        adapter.host = (this);
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new PhotoListScrollListener(this));
        // The observer is tied to this fragment as LifecycleOwner and is removed again in
        // onDestroyView.
        AppState.getInstance().userInfo.observe(this, new UserInfoObserver(this));
        ((PhotosViewModel) viewModel).setListener(this);

        binding.emptyView.setEmptyText("暂无相册");
    }

    /**
     * Sets isShow on every photo and redraws; does nothing when there are no photos.
     */
    public void setPhotosShown(boolean shown) {

        if (photos.getValue() == null || photos.getValue().size() == 0) return;
        for (int i = 0; i < photos.getValue().size(); i++) {

            photos.getValue().get(i).isShow = (shown);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

        ((UserInfoActivity) getActivity()).loadAlbums(1);
    }

    /**
     * Collects the ids of photos with isSelected set, in grid order. The result is an empty array,
     * not null, when none are selected, and photos must already hold a list.
     */
    public String[] getSelectedIds() {

        List<String> selectedIds = new ArrayList<>();
        for (int i = 0; i < photos.getValue().size(); i++) {

            if (photos.getValue().get(i).isSelected) {
                selectedIds.add(photos.getValue().get(i).id);
            }
        }
        String[] ids = new String[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            ids[i] = selectedIds.get(i);
        }
        return ids;
    }

    /**
     * Fills the delete confirmation view. Cancel dismisses it; confirm shows a loading dialog,
     * sends the selected ids with "1" to updatePhotos, then dismisses. deleteDialog must be
     * assigned before either button is tapped.
     */
    @Override
    public void initComponent(View view) {

        TextView tvSystem = view.findViewById(R.id.tv_system_notice);
        TextView tvChange = view.findViewById(R.id.tv_change);
        TextView tvAdd = view.findViewById(R.id.tv_add_friend);

        tvSystem.setText("删除不可恢复,请谨慎操作");
        tvChange.setText("取消");
        tvAdd.setText("确认");

        tvChange.setOnClickListener(v -> deleteDialog.dismiss());

        tvAdd.setOnClickListener(v -> {

            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            ((PhotosViewModel) viewModel).updatePhotos(null, getSelectedIds(), "1", dialog);
            deleteDialog.dismiss();
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.getInstance().userInfo.removeObservers(this);
        // Observers are removed before the reset, so this fragment's observer does not react to
        // its own reset.
        AppState.getInstance().userInfo.setValue("");
    }

    public void showPhotos(List<UserMainPagerBeanPicVideo> photos) {
        // The empty view is toggled, but the list below is replaced either way, even with null.
        if (photos == null || photos.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        // The old list is cleared before the new one is set, so callers must pass a list other
        // than the one already held.
        if (this.photos.getValue() != null) this.photos.getValue().clear();
        this.photos.setValue(photos);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(Object photo, int position) {

        // Rapid repeat taps are dropped.
        if (ToastUtils.isFastClick()) {
            return;
        }

        UserMainPagerBeanPicVideo photo2 = (UserMainPagerBeanPicVideo) photo;

        // Items without an id open nothing; otherwise the photos route opens with request code 10,
        // so the result returns to the host activity.
        if (!CommonUtils.hasContent(photo2.id)) return;
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/photos").withString("userId", ((UserInfoActivity) getActivity()).getProfileUserId()).withString("id", photo2.id).withString("name", photo2.name).navigation(getActivity(), 10);

    }

    /** getData/setData over photos; the adapter shows whatever photos holds. */
    public final class AlbumList {
        public List<UserMainPagerBeanPicVideo> getData() {
            return photos.getValue();
        }

        public void setData(List<UserMainPagerBeanPicVideo> data) {
            // LiveData.setValue must be called on the main thread.
            photos.setValue(data);
        }
    }
}
