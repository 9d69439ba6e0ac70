package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import b.o.r;
import b.u.N;

import com.welviren.dating.R;
import com.welviren.dating.model.UserMainPagerBeanPicVideo;
import com.welviren.dating.view.user.UserInfoActivity;

import f.e.a.e.h_2;

import app.adapter.PhotoPagerAdapter;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.callback.RefreshListener;
import app.common.util.ToastUtils;
import app.databinding.EmptyRecyclerBinding;
import app.dialog.ConfirmDialog;
import app.im.session.AppState;
import app.ui.listener.decoration.GridSpacingDecoration;
import app.viewmodel.PhotosViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one user's photos. It also fills in the delete confirmation dialog and sends the
 * selected photo ids for deletion.
 */
public class UserPhotoFragment extends BaseFragment implements RefreshListener, PhotoPagerAdapter.OnPhotoClickListener, BindingAdapter.AdapterItemClickListener, ConfirmDialog.ViewInitListener {

    public h_2 presenter;

    public PhotoPagerAdapter adapter;

    public EmptyRecyclerBinding binding;
    public r<List<UserMainPagerBeanPicVideo>> photos = new r<>();

    public ConfirmDialog dialog2;

    public UserPhotoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding1) {

        binding = ((EmptyRecyclerBinding) binding1);
        ToastUtils.a(getActivity(), binding.recyclerView, 3);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.a(new GridSpacingDecoration(N.c(5.0F), 0));
        // Needs the "sex" and "id" arguments. getArguments() must be non-null by the time bindView
        // runs.
        adapter = new PhotoPagerAdapter(R.layout.item_user_pager_pv, photos, getArguments().getString("sex"), getArguments().getString("id"));

        adapter.host = (this);
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.a(new PhotoListScrollListener(this));
        AppState.getInstance().userInfo.a(this, new UserInfoObserver(this));
        ((PhotosViewModel) viewModel).a(this);

        binding.emptyView.a("暂无相册");
    }

    /**
     * Sets the same isShow value on every photo and redraws. With no photos held it returns
     * without touching the adapter.
     */
    public void setPhotosShown(boolean shown) {

        if (photos.a() == null || photos.a().size() == 0) return;
        for (int i = 0; i < photos.a().size(); i++) {

            photos.a().get(i).isShow = (shown);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The cast requires that this fragment is hosted by UserInfoActivity.
     */
    @Override
    public void onRefresh() {

        ((UserInfoActivity) getActivity()).loadAlbums(1);
    }

    /**
     * Collects the ids of photos with isSelected set, in list order. With nothing selected it
     * returns an empty array, not null.
     */
    public String[] getSelectedIds() {

        List<String> selectedIds = new ArrayList<>();
        for (int i = 0; i < photos.a().size(); i++) {

            if (photos.a().get(i).isSelected) {
                selectedIds.add(photos.a().get(i).id);
            }
        }
        String[] ids = new String[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            ids[i] = selectedIds.get(i);
        }
        return ids;
    }

    @Override
    public void initComponent(View view) {

        TextView tvSystem = view.findViewById(R.id.tv_system_notice);
        TextView tvChange = view.findViewById(R.id.tv_change);
        TextView tvAdd = view.findViewById(R.id.tv_add_friend);

        tvSystem.setText("删除不可恢复,请谨慎操作");
        tvChange.setText("取消");
        tvAdd.setText("确认");

        tvChange.setOnClickListener(v -> dialog2.dismiss());

        // Shows the loading dialog first so it can be handed to the delete request. The selected
        // ids are read at confirm time, then the confirmation dialog is closed.
        tvAdd.setOnClickListener(v -> {

            showDialog(1, "", null);
            ((PhotosViewModel) viewModel).a(null, getSelectedIds(), "1", dialog);
            dialog2.dismissInternal(false, false);
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.getInstance().userInfo.a(this);
        AppState.getInstance().userInfo.b("");
    }

    public void showPhotos(List<UserMainPagerBeanPicVideo> photos) {
        // The empty view follows the new data: it is shown for null or empty input and hidden
        // otherwise.
        if (photos == null || photos.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        // The held list is cleared before the new one is stored. A caller passing that same list
        // instance would therefore empty it.
        if (this.photos.a() != null) this.photos.a().clear();
        this.photos.b(photos);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(Object photo, int position) {

        if (ToastUtils.f()) {
            return;
        }

        UserMainPagerBeanPicVideo photo2 = (UserMainPagerBeanPicVideo) photo;

        if (!N.m(photo2.id)) return;
        // Started for a result with request code 10. It passes the owning user's id and the
        // photo's id and name.
        f.b.a.a.d.a_2.b().a("/com/photos").withString("userId", ((UserInfoActivity) getActivity()).getUserId()).withString("id", photo2.id).withString("name", photo2.name).navigation(getActivity(), 10);

    }

}
