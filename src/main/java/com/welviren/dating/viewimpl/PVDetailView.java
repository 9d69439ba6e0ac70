/*
 * Drives a swipeable photo and video detail screen. loadItems flattens grouped items into one
 * pager list and jumps to the page whose id matches the host's content id. Each page selection
 * updates the "n/total" counter and the current id, then asks the host to load that item's detail
 * in mode 1. bindDetail fills the comment, like and collection counts and icons, or in mode 0
 * opens the bottom settings dialog, whose buttons initComponent binds to the cover actions. After
 * an action, updateActionState flips the matching label or icon and adjusts the shown count from
 * the label text, with no refetch.
 */
package com.welviren.dating.viewimpl;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.PhotoListBeanItem;
import com.welviren.dating.model.PicBean;
import com.welviren.dating.model.PicVideoDetailBean;
import com.welviren.dating.view.user.PhotoVideoDetailActivity;

import cn.jzvd.Jzvd;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.util.AppUtils;
import app.adapter.PhotoDetailPagerAdapter;
import app.dialog.ConfirmDialog;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.PostDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片 ，视频详情页面
 */
public class PVDetailView extends SimpleBaseView<PostDetailBinding, PhotoVideoDetailActivity> implements ViewPager.OnPageChangeListener, ConfirmDialog.ViewInitListener {
    public PostDetailBinding binding;
    public TextView add_friend, album_cover;
    public PicVideoDetailBean videoDetail;
    public PhotoDetailPagerAdapter adapter;
    /**
     * Flat list of every page's item, in the order loadItems appends them; the pager adapter and
     * the counter text both index into it.
     */
    public List<PhotoListBeanItem.PhotoListBeanItemItem> items = new ArrayList<>();
    public ConfirmDialog bottomDialog;
    /**
     * Whether the viewer has liked and collected the shown item; bindDetail sets these, and
     * updateActionState reads them to pick the icon and the count direction before flipping them.
     */
    public boolean like;
    public boolean collection;
    /**
     * Id of the item on the current page, set on each page selection; the comment, favorite and
     * settings actions send it.
     */
    public String id;
    /**
     * Stays null until the first page selection; selectCurrentItem uses that to tell whether it
     * must call onPageSelected itself.
     */
    public PhotoListBeanItem.PhotoListBeanItemItem currentItem;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void OnDestroy(LifecycleOwner owner) {
        // no page is shown until the items have loaded
        if (adapter == null || adapter.currentView == null) return;
        // Jzvd.releaseAllVideos is static and stops every player, so finding a player on the
        // current page only decides whether to call it at all.
        JzvdStd videoplayer = (JzvdStd) adapter.currentView.findViewById(R.id.js_video);
        if (videoplayer != null) {
            Jzvd.releaseAllVideos();
        }
    }

    public void setTitleText(String text) {
        binding.tvCollection.setText(text);
    }


    public String getCurrentId() {
        return id;
    }

    public void bindClickListeners() {
        binding.tvPager.setOnClickListener(v -> {
            // Opens the comment screen for the current item with request code 1, so the host
            // activity receives its result.
            ARouter.getInstance()
                    .build("/com/comment")
                    .withString("", id)
                    .withString("id", id)
                    .navigation(viewModel, 1);
        });

        binding.llComment.setOnClickListener(name -> {
            viewModel.addFavorite(id);
        });

        binding.tvShare.setOnClickListener(time -> {
            viewModel.onShareClicked();
        });

        // Viewers can't favorite their own item, which the toast says; for others the id comes
        // from videoDetail, so bindDetail must have run before this click.
        binding.llBottomSetting.setOnClickListener(body -> {
            String str = viewerId();
            if (str.equals(viewModel.getOwnerId())) {
                ToastUtils.show("自己不能收藏自己的照片或视频");
                return;
            }
            viewModel.removeFavorite(videoDetail.datas.id);
        });
        binding.ivCollection.setOnClickListener(time -> {

            String str = viewerId();
            // Same owner check as updateMoreIcon: the owner's "more" icon loads the detail in mode
            // 0, the value for which bindDetail opens the settings dialog, while others go to the
            // report screen.
            if (str.equals(viewModel.getOwnerId())) {

                viewModel.loadPhotoPage(id, 0);
            } else {
                ARouter.getInstance()
                        .build("/com/report")
                        .withString("title", "")
                        .navigation();
            }
        });
    }

    public void bindCoverClicks() {

        // Each button sends its current label text, which tells setting from cancelling;
        // updateActionState flips that label afterwards.
        album_cover.setOnClickListener(t -> viewModel.postComment(album_cover.getText().toString()));

        add_friend.setOnClickListener(v -> viewModel.postReply(add_friend.getText().toString(), videoDetail.datas.type - 1));

    }


    public void registerPageListener() {
        binding.viewPager.addOnPageChangeListener(this);
    }

    public void selectCurrentItem() {
        for (int i = 0; i < items.size(); i++) {

            // Only the first match is used; when none matches, the pager stays on page 0 and no
            // counter or id is set here.
            if (items.get(i).id.equals(viewModel.getContentId())) {

                binding.viewPager.setCurrentItem(i);
                if (currentItem == null) onPageSelected(i); // the first page is current already: no change is told
                id = items.get(i).id;
                // Example: the 3rd of 8 items shows "3/8".
                binding.tvComment.setText((i + 1) + "/" + items.size());
                break;
            }
        }
    }


    @Override
    public void initComponent(View componentView) {
        TextView system_notice = componentView.findViewById(R.id.tv_system_notice);
        album_cover = componentView.findViewById(R.id.tv_change);
        add_friend = componentView.findViewById(R.id.tv_add_friend);
        // Sex "1" picks the man colour and any other value the women colour, for both buttons.
        add_friend.setBackgroundColor(viewerSex().equals("1") ? viewModel.getResources().getColor(R.color.man) : viewModel.getResources().getColor(R.color.women));
        album_cover.setBackgroundColor(viewerSex().equals("1") ? viewModel.getResources().getColor(R.color.man) : viewModel.getResources().getColor(R.color.women));

        system_notice.setText("卡片封面或相册封面设置");
        // A flag of 1 offers setting the cover; any other value offers cancelling it.
        album_cover.setText(videoDetail.datas.isAlbumCover == 1 ? "设为相册封面" : "取消相册封面");
        add_friend.setText(videoDetail.datas.isCover == 1 ? "设为卡片封面" : "取消卡片封面");
        bindCoverClicks();
    }

    public void showSettingDialog() {
        // The dialog is built once and reused; registering this as its viewInitListener routes its
        // view setup to initComponent.
        if (null == bottomDialog) {

            bottomDialog = new ConfirmDialog(R.layout.item_map_bottom_friend,
                    CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", 0.5f, true);
            bottomDialog.viewInitListener = this;

        }
        bottomDialog.show(viewModel.getSupportFragmentManager(), "setting");
    }

    public void updateMoreIcon() {


        binding.ivCollection.setVisibility(View.VISIBLE);

        String str = viewerId();

        // Owner sees the "more" icon and others the report icon, matching the two branches of the
        // ivCollection click.
        if (str.equals(viewModel.getOwnerId())) {

            binding.ivCollection.setImageResource(R.mipmap.icon_more);

        } else {
            binding.ivCollection.setImageResource(R.mipmap.icon_report);

        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {


        // The counter is 1-based: position 0 of 5 shows "1/5". Mode 1 is the value for which
        // bindDetail refreshes counts and icons instead of opening the dialog.
        binding.tvComment.setText((position + 1) + "/" + items.size());
        id = items.get(position).id;
        currentItem = items.get(position);
        viewModel.loadPhotoPage(id, 1);
    }


    @Override
    public void onBindView(View propertiesView, PostDetailBinding binding) {
        // Stored before the listeners are attached, since they and every later update read this
        // field.
        this.binding = binding;
        bindClickListeners();
        registerPageListener();
    }

    /**
     * Returns the like label after a toggle. Adding: when AppUtils.isChecked holds for the label,
     * the count starts at "1"; otherwise the shown number is parsed and raised, so 4 gives "5".
     * Removing: 1 gives empty text, the same form bindDetail uses for zero; otherwise it is
     * lowered, so 4 gives "3". The label must hold a plain integer whenever it is parsed, or
     * parseInt throws.
     */
    public String getAdjustedClicks(boolean operation) {
        if (operation) {
            // 点赞
            if (AppUtils.isChecked(binding.tvLike, "")) {
                return "1";
            }

            return (Integer.parseInt(binding.tvLike.getText().toString()) + 1) + "";
        } else {
            // 取消点赞
            if (Integer.parseInt(binding.tvLike.getText().toString()) == 1) {
                return "";
            }
            return (Integer.parseInt(binding.tvLike.getText().toString()) - 1) + "";
        }
    }


    /**
     * Rebuilds the comment label: it parses the characters from index 3 up to, but not including,
     * the last one, adds 1 and closes with ")". For example, a middle part of "7" yields 8, placed
     * after whatever AppUtils.startBuilder seeds.
     */
    public String getCommentIndexText() {
        if (AppUtils.isChecked(binding.tvPager, "")) {
            return "";
        }
        StringBuilder em = AppUtils.startBuilder("");

        return em.append((Integer.parseInt(binding.tvPager.getText().toString().substring(3, binding.tvPager.getText().toString().length() - 1)) + 1)).append(")").toString();
    }

    /**
     * Same rule as getAdjustedClicks, applied to the collection count shown in tvTitle.
     */
    public String getAdjustedCollectionCount(boolean isAdding) {


        if (isAdding) {
            if (AppUtils.isChecked(binding.tvTitle, "")) {
                return "1";
            }

            return (Integer.parseInt(binding.tvTitle.getText().toString()) + 1) + "";
        } else {
            if (Integer.parseInt(binding.tvTitle.getText().toString()) == 1) {
                return "";
            }

            return (Integer.parseInt(binding.tvTitle.getText().toString()) - 1) + "";
        }
    }

    /**
     * Null or empty input returns before any adapter exists, which OnDestroy checks for.
     */
    public void loadItems(List<PhotoListBeanItem> items) {
        if (items == null || items.size() == 0) {

            return;
        }
        // Each group's dateValue entries are appended in order, so page indexes run across groups:
        // groups of 2 and 3 items give pages 0 to 4.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < items.get(i).dateValue.size(); j++) {
                PhotoListBeanItem.PhotoListBeanItemItem items1 = items.get(i).dateValue.get(j);
                this.items.add(items1);
            }
        }

        adapter = new PhotoDetailPagerAdapter(viewModel, this.items);
        binding.viewPager.setAdapter(adapter);

        // Must follow setAdapter, since it moves the pager and reads the items.
        selectCurrentItem();

    }

    public void bindDetail(PicVideoDetailBean tv_item, int refresh) {

        videoDetail = tv_item;
        // Refresh 0 only stores the detail and opens the settings dialog; any other value rebinds
        // the counts and icons.
        if (refresh == 0) {
            showSettingDialog();
        } else {

            PicBean items1 = tv_item.datas;

            like = items1.clickFlag;
            collection = items1.collectionFlag;
            // Zero counts show as empty text rather than "0".
            binding.tvPager.setText(items1.commentNumber == 0 ? "" : AppUtils.appendedText(AppUtils.startBuilder(""), tv_item.datas.commentNumber, ""));
            binding.tvLike.setText(tv_item.datas.clicks == 0 ? "" : AppUtils.appendedText(new StringBuilder(), tv_item.datas.clicks, ""));

            binding.tvTitle.setText(tv_item.datas.collectionCount == 0 ? "" : AppUtils.appendedText(new StringBuilder(), tv_item.datas.collectionCount, ""));


            binding.ivLike.setImageResource(like ? R.mipmap.icon_pic_good_true : R.mipmap.icon_pic_good);
            binding.ivBack.setImageResource(collection ? R.mipmap.icon_pic_collection_true : R.mipmap.icon_pic_collection);
        }
    }

    public void updateActionState(String coverState, int updateType) {



        // updateType picks the control: 0 is the album-cover label, 1 the card-cover label, 2 the
        // comment count, 3 the like, and any other value the collection.
        if (updateType == 0) {
            album_cover.setText(coverState.equals("取消相册封面") ? "设为相册封面" : "取消相册封面");
        } else if (updateType == 1) {

            add_friend.setText(coverState.equals("取消卡片封面") ? "设为卡片封面" : "取消卡片封面");
        } else if (updateType == 2) {

            binding.tvPager.setText(getCommentIndexText());
        } else if (updateType == 3) {

            // The icon is set from the old flag before flipping it, and the count follows the new
            // flag: an unliked item gets the liked icon and its count goes up by one.
            binding.ivLike.setImageResource(like ? R.mipmap.icon_pic_good : R.mipmap.icon_pic_good_true);

            like = !like;
            binding.tvLike.setText(getAdjustedClicks(like));

        } else {

            binding.ivBack.setImageResource(collection ? R.mipmap.icon_pic_collection : R.mipmap.icon_pic_collection_true);

            collection = !collection;
            binding.tvTitle.setText(getAdjustedCollectionCount(collection));
        }

    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_photo_detail;
    }

    /**
     * The viewer's id, read under the code's blank key; when nothing is stored there, the
     * session's user id stands for it, so that the item's owner is told from other viewers.
     */
    public String viewerId() {
        String stored = SpHelper.getInstance().getStringOrNull(viewModel, "");
        return stored != null ? stored : UserSession.getUserId();
    }

    /** The viewer's sex for the colours, read under the code's blank key; else the session's. */
    public String viewerSex() {
        String stored = SpHelper.getInstance().getStringOrNull(viewModel, "");
        return stored != null ? stored : String.valueOf(UserSession.getSex());
    }

}
