/*
 * Photo picker reached through the "/com/phone" route. initData reads how many pictures are wanted
 * and sets up a three-column grid whose PhotoAdapter shares the selectedPhotos list. It then
 * starts a loader with PhotoLoaderCallbacks; the static accessors let outside code set directories
 * and reach the adapter and that shown list. An album dialog refills the shared list, photo taps
 * update selectedPaths against the picNum limit, and confirming, or a tap in single-pick mode,
 * returns the paths with RESULT_OK.
 */
package com.welviren.dating.component.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.BarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;

import app.adapter.PhotoAdapter;
import app.adapter.PhotoDirAdapter;
import app.dialog.ConfirmDialog;
import app.base.ui.BaseVmActivity;
import app.common.util.ToastUtils;
import app.lib.core.photo.data.PhotoDataHelper;
import app.ui.listener.item.PhotoDirItem;
import app.ui.listener.item.PhotoItem;
import app.lib.core.photo.data.PhotoLoaderCallbacks;
import app.widget.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/phone")
public class PhotoSelectActivity extends BaseVmActivity implements PhotoDirAdapter.OnDirClickListener, PhotoAdapter.OnPhotoActionListener, ConfirmDialog.ViewInitListener {
    /**
     * A value of 1 means single pick: confirm is hidden and a tap returns at once. 0 is replaced
     * by defaultPicNum, and any other value caps the size of selectedPaths.
     */
    @Autowired(name = "picNum")
    public int picNum;  //需要几张图
    @Autowired(name = "type")
    public int type;
    public TextView directoryTv;
    public TextView rightTv;
    public RecyclerView recyclerView;
    public List<PhotoDirItem> directories;//存储相册内的源数据
    public List<PhotoItem> selectedPhotos;//存储相册内的源数据
    /**
     * Paths ticked so far, in tick order; on confirm they are returned under both result extras.
     */
    public ArrayList<String> selectedPaths;
    public ConfirmDialog dirDialog;
    public PhotoAdapter adapter;
    public int defaultPicNum = 9;

    public PhotoSelectActivity() {
        this.selectedPhotos = new ArrayList();
        this.selectedPaths = new ArrayList();
    }

    /**
     * Stores the given album list and returns it, so the caller can assign and use it in one
     * expression; initComponent and onDirClicked read this list.
     */
    public static List setDirectories(PhotoSelectActivity activity, List directories) {
        activity.directories = directories;
        return directories;
    }

    public static PhotoAdapter getPhotoAdapter(PhotoSelectActivity activity) {
        return activity.adapter;
    }

    /**
     * Returns the live list the adapter shows, not a copy, so changes to it need
     * adapter.notifyDataSetChanged.
     */
    public static List getSelectedPhotos(PhotoSelectActivity activity) {
        return activity.selectedPhotos;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_photo_selected;
    }

    @Override
    public int getTitleResId() {
        return R.string.selected_pic;
    }


    //获取相簿相关数据，利用LoaderManager加载技术
    public void initLoader() {
        Bundle args = new Bundle();
        PhotoDataHelper mDataHelper = new PhotoDataHelper(this);
        // Loader id 0 with empty args; LoaderManager.initLoader reuses an existing loader with
        // that id instead of starting a new one.
        getSupportLoaderManager().initLoader(0, args, new PhotoLoaderCallbacks(this, mDataHelper));
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        // The report, log and avatar screens write the count under a blank key.
        picNum = getIntent().getIntExtra("", picNum);
        recyclerView = findViewById(R.id.recyclerView);
        directoryTv = findViewById(R.id.directory_tv);
        rightTv = findViewById(R.id.tv_right);
        // At first the label shows only the limit; onPhotoClick later switches it to the
        // selected/limit form.
        rightTv.setText("" + picNum + "");
        rightTv.setVisibility(View.VISIBLE);
        initRecyclerView();
        //点击查看相册相关信息
        directoryTv.setOnClickListener(v -> {
            // The dialog is built once and then reused. initComponent, the ViewInitListener set on
            // it here, fills its album list.
            if (null == dirDialog) {
                dirDialog = new ConfirmDialog(R.layout.photo_selected, BarUtils.getScreenSize(this, 0),
                        Gravity.BOTTOM, "", -1, false);
                dirDialog.viewInitListener = PhotoSelectActivity.this;
            }
            dirDialog.show(getSupportFragmentManager(), "photoDir");
        });

        // Runs after initRecyclerView, so PhotoAdapter has already received picNum before a 0 is
        // replaced by defaultPicNum.
        if (picNum == 1) { //单选则隐藏确定
            rightTv.setVisibility(View.GONE);
        } else if (picNum == 0) {
            picNum = defaultPicNum;
        }

        //点击确定，返回相关数据到目标界面
        rightTv.setOnClickListener(v -> {
            // Confirming with nothing selected shows a toast and keeps the picker open.
            if (selectedPaths.size() == 0) {
                ToastUtils.showToast("");
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("", selectedPaths);
            // The pickers' callers read the picked paths under "picPath".
            intent.putStringArrayListExtra("picPath", selectedPaths);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    public void initRecyclerView() {
        ToastUtils.setupGridLayout(this, recyclerView, 3);
        recyclerView.addItemDecoration(new GridSpacingDecoration(BarUtils.dp2px(6), R.color.black));
        // The adapter shares selectedPhotos, so onDirClicked can refill that list in place and
        // then only notify.
        adapter = new PhotoAdapter(this, selectedPhotos, picNum);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        initLoader();
    }

    @Override
    public void initComponent(View dialogView) {
        RecyclerView dir_recyclerView = (RecyclerView) dialogView.findViewById(R.id.dir_recyclerView);
        ToastUtils.setupLayoutManager(1,this,dir_recyclerView);
        // The albums shown are whatever directories holds when the dialog view is built.
        PhotoDirAdapter dirAdapter = new PhotoDirAdapter(this,directories);
        dirAdapter.listener = this;
        dir_recyclerView.setAdapter(dirAdapter);
    }

    @Override
    public void onDirClicked(int id) {
        // id is used as an index into directories. The dialog is dismissed, then the grid's
        // contents are replaced with that album's photo entries.
        if (dirDialog != null) {
            dirDialog.dismiss();
        }
        selectedPhotos.clear();
        for (int i = 0; i < directories.get(id).photos.size(); i++) {
            selectedPhotos.add(directories.get(id).photos.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    //照片选取事件
    @Override
    public void onPhotoClick(String path, CheckBox cb, int type) {
        // type 0 is a checkbox toggle: the box's current state decides whether the path is added
        // or removed.
        if (type == 0) {  //选择图片
            if (cb.isChecked()) {
                selectedPaths.add(path);
            } else {
                selectedPaths.remove(path);
            }
            // Over the limit the add is undone. With picNum 3 and three paths held, a fourth tick
            // makes the size 4 > 3, so the path is removed, the box is unticked and a toast is
            // shown.
            if (selectedPaths.size() > picNum) {
                selectedPaths.remove(path);
                ToastUtils.showToast("你最多只能选择" + picNum + "");
                cb.setChecked(false);
                return;
            }
            rightTv.setText("" + selectedPaths.size() + "/" + picNum + "");
        } else if (picNum == 1) {  //单选图片
            Intent intent = new Intent();
            intent.putExtra("", path);
            selectedPaths.add(path);
            intent.putStringArrayListExtra("", selectedPaths);
            intent.putExtra("picPath", path);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
