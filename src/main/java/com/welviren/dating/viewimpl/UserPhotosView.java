/*
 * Drives a photo and video album screen. bindPhotoList turns the server list into date groups with
 * child items in photoGroups, hands them to a three-column expandable grid and sets the two bottom
 * buttons. Those buttons act as a small state machine whose state is their current text: each
 * click reads the label, acts, and relabels both buttons through setBottomButtons. Selection lives
 * in the isShow and isSelected flags of the child items, which onPhotoClick, setAllSelected and
 * setChildrenShown change before notifying the adapter. Adding and deleting go through two bottom
 * dialogs, and deletion passes the selected ids to UserPhotosActivity.
 */
package com.welviren.dating.viewimpl;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.adapter.UserPhotosGroupAdapter;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.PhotoDataBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.view.user.UserPhotosActivity;

import app.dialog.ConfirmDialog;
import app.common.util.SpHelper;
import app.databinding.ConstraintRecyclerBaseBinding;
import app.widget.decoration.GridSpacingDecoration;
import app.ui.listener.GridSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

public class UserPhotosView extends SimpleBaseView<ConstraintRecyclerBaseBinding, UserPhotosActivity> implements UserPhotosGroupAdapter.OnPhotoClickListener, ConfirmDialog.ViewInitListener {

    public TextView titleView;
    public ConstraintRecyclerBaseBinding binding;
    /**
     * Also decides which id getSelectedIds reports: the "收藏" album uses collectionId, and every
     * other album uses id.
     */
    public String albumName;
    public UserPhotosGroupAdapter groupAdapter;
    /**
     * Header items (isParent 0) each hold a date and a children list of items (isParent 1); every
     * flag change and id lookup walks this list.
     */
    public List<PhotoDataBean> photoGroups = new ArrayList<>();
    /**
     * Created on first use by showAddDialog or showDeleteDialog and reused afterwards;
     * releaseDialogs dismisses whichever exist.
     */
    public ConfirmDialog addDialog;
    public ConfirmDialog deleteDialog;
    /**
     * Set by setBottomButtons and true only in the empty-album layout for album 0, where
     * releaseDialogs asks the activity to handle the empty album.
     */
    public boolean editMode;

    @Override
    public void onBindView(View view, ConstraintRecyclerBaseBinding viewBinding) {
        binding = viewBinding;
        titleView = (TextView) view.findViewById(R.id.tv_title);
        setupRecycler();
        bindClicks();
        // Tints both bottom buttons by the stored sex; the add dialog tints its own buttons the
        // same way.
        setSexColors(binding.contentText, binding.titleText);
    }

    /**
     * Three columns, with GridSpanSizeLookup given both the adapter and the manager. The adapter
     * starts without data until bindPhotoList supplies it.
     */
    public void setupRecycler() {
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration());
        groupAdapter = new UserPhotosGroupAdapter(null);
        binding.recyclerView.setAdapter(groupAdapter);
        groupAdapter.setListener(this);
        GridLayoutManager manager = new GridLayoutManager(viewModel, 3);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(groupAdapter, manager));
        binding.recyclerView.setLayoutManager(manager);
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
        titleView.setTextColor(viewModel.getResources().getColor(R.color.text_main_color));
        titleView.setText(albumName);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_photos;
    }

    /**
     * Each button dispatches on its visible text, so that text is the only record of the mode. A
     * label without a matching case maps to -1, which does nothing.
     */
    public void bindClicks() {
        binding.contentText.setOnClickListener(v -> {
            int actionType;
            switch (binding.contentText.getText().toString()) {
                case "删除":
                    actionType = 2;
                    break;
                case "返回":
                    actionType = 3;
                    break;
                case "编辑":
                    actionType = 1;
                    break;
                case "添加视频":
                    actionType = 0;
                    break;
                default:
                    actionType = -1;
                    break;
            }
            switch (actionType) {
                case 0:
                    // Continues only when CommonUtils.checkPermissions returns true for both storage permissions.
                    if (!CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"})) break;
                    // Picks a video under request code 1; photo picking uses request code 2.
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    viewModel.startActivityForResult(intent, 1);
                    break;
                // "编辑" enters selection mode: every child gets isShow set, and the buttons become
                // "返回" and "全选".
                case 1:
                    setChildrenShown(true);
                    setBottomButtons("返回", "全选", false);
                    break;
                case 2:
                    showDeleteDialog();
                    break;
                // "返回" leaves selection mode when any child is shown; with nothing shown, it
                // closes the activity. Album type 1 restores the "返回" / "编辑" pair, and other types
                // restore "编辑" / "添加".
                case 3:
                    if (hasVisibleItems()) {
                        setChildrenShown(false);
                        if (viewModel.getAlbumType() == 1) {
                            setBottomButtons("返回", "编辑", false);
                        } else {
                            setBottomButtons("编辑", "添加", false);
                        }
                    } else {
                        viewModel.finish();
                    }
                    break;
            }
        });
        binding.titleText.setOnClickListener(v -> {
            int actionType;
            switch (binding.titleText.getText().toString()) {
                case "全选":
                    actionType = 2;
                    break;
                case "取消选择":
                    actionType = 3;
                    break;
                case "编辑":
                    actionType = 4;
                    break;
                case "添加":
                    actionType = 1;
                    break;
                case "添加照片":
                    actionType = 0;
                    break;
                default:
                    actionType = -1;
                    break;
            }
            switch (actionType) {
                case 0:
                    if (!CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"})) break;
                    // Opens the picker route with picNum 9 for a result under request code 2.
                    ARouter.getInstance().build("/com/phone")
                            .withInt("picNum", 9).navigation(viewModel, 2);
                    break;
                case 1:
                    showAddDialog();
                    break;
                // Selecting all relabels the buttons to "删除" and "取消选择"; clearing all goes back to
                // "返回" and "全选".
                case 2:
                    setAllSelected(true);
                    setBottomButtons("删除", "取消选择", false);
                    break;
                case 3:
                    setAllSelected(false);
                    setBottomButtons("返回", "全选", false);
                    break;
                case 4:
                    setChildrenShown(true);
                    setBottomButtons("返回", "全选", false);
                    break;
            }
        });
    }

    /**
     * Both views get the same colour: man when the stored "sex" is exactly "1", and women for any
     * other value.
     */
    public void setSexColors(TextView leftText, TextView rightText) {
        leftText.setBackgroundColor(viewModel.getResources().getColor(
                SpHelper.getInstance().getString(viewModel, "sex").equals("1") ? R.color.man : R.color.women));
        rightText.setBackgroundColor(viewModel.getResources().getColor(
                SpHelper.getInstance().getString(viewModel, "sex").equals("1") ? R.color.man : R.color.women));
    }

    /**
     * isShow is the flag hasVisibleItems reads to tell whether selection mode is on.
     */
    public void setChildrenShown(boolean show) {
        for (int i = 0; i < photoGroups.size(); i++) {
            for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                photoGroups.get(i).children.get(j).isShow = show;
            }
        }
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * When edit is true, shows extraText and the stroked top background; otherwise hides extraText
     * and uses the filled background. Also records editMode for releaseDialogs.
     */
    public void setBottomButtons(String left, String right, boolean edit) {
        editMode = edit;
        binding.extraText.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.topLayout.setBackgroundResource(edit ? R.drawable.white_stroke_radius_top : R.drawable.white_filling);
        binding.contentText.setText(left);
        binding.titleText.setText(right);
    }

    public void setAllSelected(boolean selected) {
        for (int i = 0; i < photoGroups.size(); i++) {
            for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                photoGroups.get(i).children.get(j).isSelected = selected;
            }
        }
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(PhotoDataBean item, int mode) {
        if (mode == 1) {
            ARouter.getInstance().build("/com/photo_detail")
                    .withString("albumId", viewModel.getAlbumId())
                    .withString("albumName", albumName)
                    .withString("userId", viewModel.getProfileUserId())
                    .withString("id", item.id).navigation();
        } else {
            // Toggles every child whose id equals the clicked item's, across all groups, then
            // recomputes the button labels.
            for (int i = 0; i < photoGroups.size(); i++) {
                for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                    if (photoGroups.get(i).children.get(j).id.equals(item.id)) {
                        photoGroups.get(i).children.get(j).isSelected = !photoGroups.get(i).children.get(j).isSelected;
                    }
                }
            }
            groupAdapter.notifyDataSetChanged();
            updateSelectionButtons();
        }
    }

    /**
     * Any selected child gives "删除" / "取消选择", and none gives "返回" / "全选". Example: deselecting the
     * last selected photo leaves allDeselected true and restores "返回" / "全选".
     */
    public void updateSelectionButtons() {
        boolean allDeselected = true;
        for (int i = 0; i < photoGroups.size(); i++) {
            for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                if (photoGroups.get(i).children.get(j).isSelected) {
                    setBottomButtons("删除", "取消选择", false);
                    allDeselected = false;
                }
            }
        }
        if (allDeselected) {
            setBottomButtons("返回", "全选", false);
        }
    }

    /**
     * Returns true as soon as one child has isShow set; returns false for an empty list.
     */
    public boolean hasVisibleItems() {
        for (int i = 0; i < photoGroups.size(); i++) {
            for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                if (photoGroups.get(i).children.get(j).isShow) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dismisses whichever dialogs exist and hides loading; in the empty-album layout it first
     * calls handleEmptyAlbum.
     */
    public void releaseDialogs() {
        if (editMode) {
            viewModel.handleEmptyAlbum();
        }
        viewModel.hideLoading();
        if (addDialog != null) {
            addDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    public void showAddDialog() {
        // Built once and reused on later clicks.
        if (addDialog == null) {
            // Uses the same bottom layout as the delete dialog; initComponent on this view fills
            // it in.
            addDialog = new ConfirmDialog(R.layout.item_map_bottom_friend,
                    CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", 0.5f, true);
            addDialog.viewInitListener = this;
        }
        addDialog.show(viewModel.getSupportFragmentManager(), "photo_video_add");
    }

    /**
     * The left button picks a video (request code 1) and the right opens the photo picker with
     * picNum 9 (request code 2). Each acts only after CommonUtils.checkPermissions returns true
     * for both storage permissions.
     */
    @Override
    public void initComponent(View view) {
        TextView notice = view.findViewById(R.id.tv_system_notice);
        TextView leftBtn = view.findViewById(R.id.tv_change);
        TextView rightBtn = view.findViewById(R.id.tv_add_friend);
        setSexColors(leftBtn, rightBtn);
        notice.setText("请上传合法照片或视频");
        leftBtn.setText("添加视频");
        rightBtn.setText("添加照片");
        leftBtn.setOnClickListener(v -> {
            if (!CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                return;
            }
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            viewModel.startActivityForResult(intent, 1);
        });
        rightBtn.setOnClickListener(v -> {
            if (!CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                return;
            }
            ARouter.getInstance().build("/com/phone")
                    .withInt("picNum", 9).navigation(viewModel, 2);
        });
    }

    /**
     * Collects the ids of selected children in group order, using collectionId for the "收藏" album;
     * returns an empty array when nothing is selected.
     */
    public String[] getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < photoGroups.size(); i++) {
            for (int j = 0; j < photoGroups.get(i).children.size(); j++) {
                if (photoGroups.get(i).children.get(j).isSelected) {
                    ids.add(albumName.equals("收藏")
                            ? photoGroups.get(i).children.get(j).collectionId
                            : photoGroups.get(i).children.get(j).id);
                }
            }
        }
        String[] result = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    public void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(R.layout.item_map_bottom_friend,
                    CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", 0.5f, true);
            deleteDialog.viewInitListener = new DeleteConfirmListener();
        }
        deleteDialog.show(viewModel.getSupportFragmentManager(), "delete_Dialog");
    }

    /**
     * Hides the top bar only when the stored id differs from userId and albumId is 0; the own
     * album or a nonzero albumId keeps it.
     */
    public void hideIfNotOwner(String userId, int albumId) {
        if (SpHelper.getInstance().getString(viewModel, "id").equals(userId) || albumId != 0) {
            return;
        }
        binding.topLayout.setVisibility(View.GONE);
    }

    public void bindPhotoList(PhotoListBean bean, int albumId) {
        // With no data, shows the empty view and clears the adapter. Album 0 gets the "添加视频" /
        // "添加照片" pair in edit layout, and other albums hide the top bar.
        if (bean == null || bean.datas == null || bean.datas.size() == 0) {
            viewModel.showEmptyView(true);
            groupAdapter.setNewData(null);
            groupAdapter.notifyDataSetChanged();
            if (albumId == 0) {
                setBottomButtons("添加视频", "添加照片", true);
            } else {
                binding.topLayout.setVisibility(View.GONE);
            }
            return;
        }

        viewModel.showEmptyView(false);
        // Rebuilt from new objects, so isShow and isSelected from an earlier list are not carried
        // over.
        photoGroups.clear();
        // Album 0 gets "编辑" / "添加"; any other id gets "返回" / "编辑".
        if (albumId == 0) {
            setBottomButtons("编辑", "添加", false);
        } else {
            setBottomButtons("返回", "编辑", false);
        }

        // Build grouped structure
        for (int i = 0; i < bean.datas.size(); i++) {
            // Each server entry becomes a header with its dateStr, and its dateValue entries are
            // copied field by field into child items.
            PhotoDataBean group = new PhotoDataBean();
            group.dateStr = bean.datas.get(i).dateStr;
            group.isParent = 0;
            group.children = new ArrayList<>();
            List<PhotoDataBean> children = new ArrayList<>();
            for (int j = 0; j < bean.datas.get(i).dateValue.size(); j++) {
                PhotoDataBean child = new PhotoDataBean();
                child.id = bean.datas.get(i).dateValue.get(j).id;
                child.picVideo = bean.datas.get(i).dateValue.get(j).picVideo;
                child.type = bean.datas.get(i).dateValue.get(j).type;
                child.videoCutImg = bean.datas.get(i).dateValue.get(j).videoCutImg;
                child.albumId = bean.datas.get(i).dateValue.get(j).albumId;
                child.collectionId = bean.datas.get(i).dateValue.get(j).collectionId;
                child.isParent = 1;
                children.add(child);
            }
            group.children.addAll(children);
            photoGroups.add(group);
        }

        // Each group registers its children as sub-items and starts collapsed; expandAll after
        // setNewData then opens every group. Example: two dates with 3 and 1 photos give 2 headers
        // plus 4 children in the grid.
        for (int i = 0; i < photoGroups.size(); i++) {
            photoGroups.get(i).setSubItems(photoGroups.get(i).children);
            photoGroups.get(i).setExpanded(false);
        }
        List<MultiItemEntity> displayList = new ArrayList<>(photoGroups);
        groupAdapter.setNewData(displayList);
        groupAdapter.expandAll();
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and sends deletePhotos the ids from
     * getSelectedIds at that moment.
     */
    private final class DeleteConfirmListener implements ConfirmDialog.ViewInitListener {
        @Override
        public void initComponent(View view) {
            TextView notice = view.findViewById(R.id.tv_system_notice);
            TextView leftBtn = view.findViewById(R.id.tv_change);
            TextView rightBtn = view.findViewById(R.id.tv_add_friend);
            notice.setText("删除不可恢复,请谨慎操作");
            leftBtn.setText("取消");
            rightBtn.setText("确认");
            leftBtn.setOnClickListener(v -> deleteDialog.dismiss());
            rightBtn.setOnClickListener(v -> {
                deleteDialog.dismiss();
                viewModel.deletePhotos(getSelectedIds());
            });
        }
    }
}
