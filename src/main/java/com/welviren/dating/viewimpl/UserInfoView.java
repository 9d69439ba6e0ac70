/*
 * Runs the view layer of a user profile screen. It binds a profile bean to the layout and routes
 * taps on the two bottom buttons by their current label text and, for album actions, by the
 * pager's current page. It also manages two bottom dialogs, one for picking a new avatar and one
 * for choosing a paged background image. Ownership is decided everywhere by comparing the stored
 * "id" preference with viewModel.getProfileUserId(), and only the owner can change the avatar or
 * background. Several fields are shared between stages: pagerBean is filled by bindUserInfo before
 * the tap handlers read it, and confirmView, emptyView and bgAdapter are assigned only when the
 * background dialog's view is created. pageNo is advanced by bindBgList and sent back through
 * setCounts.
 */
package com.welviren.dating.viewimpl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.common.view.EmptyView;
import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.model.UserBgBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.model.UserMainPagerBeanPicVideo;
import com.welviren.dating.view.user.UserInfoActivity;
import com.welviren.dating.wxapi.WXEntryActivity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.alibaba.android.arouter.launcher.ARouter;
import app.adapter.UserBgBinder;
import app.base.ViewModelRegistry;
import app.adapter2.BindingAdapter;
import app.dialog.ConfirmDialog;
import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.ui.callback.UserInfoDismissListener;
import app.ui.callback.UserInfoWxCallback;
import app.widget.decoration.GridSpacingDecoration;
import app.core.UserSession;
import app.databinding.ActivityUserInfoBinding;
import app.home.EmptyCallback;
import app.home.ItemClickHandler;
import app.home.UserPhotoFragment;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.viewmodel.UserProfileViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoView extends SimpleBaseView<ActivityUserInfoBinding,UserInfoActivity> implements ConfirmDialog.ViewInitListener, CalculationScrollView.OnScrollListener, BindingAdapter.AdapterItemClickListener, CalculationScrollView.OnAlphaChangeListener, View.OnTouchListener {
    /**
     * Stays null until BgDialogHolder inflates the background dialog; bindBgList calls
     * notifyDataSetChanged on it.
     */
    public UserBgBinder bgAdapter;
    /**
     * Both dialogs are created on first use and then reused, so their init listeners run against
     * the same instance each time they are shown.
     */
    public ConfirmDialog bgDialog;
    public ConfirmDialog headerDialog;
    /**
     * Most tap handlers read pagerBean.datas directly, so bindUserInfo must run before them; only
     * the share branch checks for null.
     */
    public UserMainPagerBean pagerBean;
    /**
     * Set from the profile in bindUserInfo and replaced in onBgSaveSuccess; read through the
     * static getBackgroundUrl.
     */
    public String backgroundUrl;
    public ActivityUserInfoBinding binding;
    /**
     * Holds the file returned when the camera is opened from the avatar dialog, and is exposed
     * through getPhotoFile.
     */
    public File photoFile;
    public TextView confirmView;
    /**
     * Parallel to counts: labels[i] is shown next to counts[i], so both arrays must keep length 4
     * and the same order.
     */
    public String labels[] = {"好友", "社团", "关注", "鲜花"};
    public int counts[] = new int[4];
    /**
     * One-based page of background images; it is sent with pageSize (9 per page) to setCounts and
     * moved forward by bindBgList.
     */
    public int pageNo = 1;
    /**
     * Assigned by BgDialogHolder when the background dialog is inflated.
     */
    public EmptyView emptyView;
    public int pageSize = 9;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onBindView(View view, ActivityUserInfoBinding binding) {
        // Stored before setListeners because every listener reads this field.
        this.binding = binding;
        setListeners();
    }

    public void setListeners() {
        binding.contentScroll.setMOnScrollListener(this);
        binding.contentScroll.setAlphaChange(this);
        binding.contentScroll.setOnTouchListener(this);
        // Dispatches on the label currently displayed, so changing a label elsewhere changes what
        // this button does.
        binding.bottomLeftText.setOnClickListener(s -> {
            String s1 = binding.bottomLeftText.getText().toString();
            switch (s1) {
                case "分享":
                    if (pagerBean == null || pagerBean.datas == null) return;
                    viewModel.showProgress(true);
                    // The share container is wrapped in a stream so the capture happens on the
                    // scheduling that ioMain sets up; a second stream on ioIo then hands the
                    // bitmap to the share helper.
                    ViewModelRegistry.enqueueRequest(Observable.just(binding.shareContainer)
                            .compose(RxSchedulers.ioMain())
                            .subscribe((Consumer<View>) s2 -> {
                                String data = AppUtils.appendedText(AppUtils.startBuilder("/personalDetails/detail/detail?id="), pagerBean.datas.id, "&cityCode=0&adCode=0&pageId=123");
                                Bitmap b = ImageUtils.view2Bitmap(s2);
                                WXEntryActivity.ShareCallback callback = new UserInfoWxCallback(this);
                                // An empty path or a failed capture reports failure to the
                                // callback with code -1 and sends nothing.
                                if (TextUtils.isEmpty(data) || b == null) {
                                    callback.onShareResult(false, "", -1, "参数错误");
                                    return;
                                }
                                ViewModelRegistry.enqueueRequest(Observable.just(b).compose(RxSchedulers.ioIo())
                                        .subscribe((Consumer<Bitmap>) d -> ToastUtils.shareMiniProgram(data, "快点来约伴吧", b, callback, d)));
                            }));
                    break;
                // The label reflects the current state: "已关注" sends 3 and "关注" sends 2.
                // updateFollowState then sets the label back from the returned flag.
                case "已关注":
                    viewModel.changeFollow(pagerBean.datas.id, 1, 3);
                    break;
                case "关注":
                    viewModel.changeFollow(pagerBean.datas.id, 1, 2);
                    break;
                // Any other label falls through to the page-dependent album actions.
                default:
                    showAlbumActions();
                    break;
            }
        });
        binding.bottomRightText.setOnClickListener(s -> {
            String s1 = binding.bottomRightText.getText().toString();
            switch (s1) {
                case "更多资料":
                    // The owner opens /com/user_detail and anyone else opens
                    // /com/user_person_detail, both with the profile id; showAlbumActions page 0
                    // repeats this rule.
                    if (SpHelper.getInstance().getString(viewModel, "id").equals(viewModel.getProfileUserId())) {
                        ARouter.getInstance().build("/com/user_detail").withString("id", viewModel.getProfileUserId()).navigation();
                    } else {
                        ARouter.getInstance().build("/com/user_person_detail").withString("id", viewModel.getProfileUserId()).navigation();
                    }
                    break;
                case "加为好友":
                    viewModel.getPresenter().addFriend(pagerBean.datas.id, pagerBean.datas.gender, pagerBean.datas.nickname);
                    break;
                case "发起聊天":
                    ChatManager.getInstance().startChat(pagerBean.datas.id);
                    break;
                default:
                    showEditMenu();
                    break;
            }
        });
        binding.backImage.setOnClickListener(s -> {
            AppUtils.navigate("/com/business");
        });
        binding.backgroundImage.setOnClickListener(s -> {
            // Only the owner can open the background chooser; for other users the tap does
            // nothing.
            if (!SpHelper.getInstance().getString(viewModel, "id").equals(viewModel.getProfileUserId())) return;
            showBgDialog();
        });
        binding.headerImage.setOnClickListener(s -> {
            // For someone else's profile the avatar URL is opened in the image viewer. The owner
            // instead gets the avatar dialog, whose buttons are wired by initComponent because
            // this view is its init listener.
            if (!SpHelper.getInstance().getString(viewModel, "id").equals(viewModel.getProfileUserId())) {
                ARouter.getInstance().build("/com/image").withString("image", pagerBean.datas.avatar).navigation();
            } else {
                if (headerDialog == null) {
                    headerDialog = new ConfirmDialog(R.layout.dialog_upload_header, CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", -1.0F, true);
                    headerDialog.viewInitListener = this;
                }
                headerDialog.show(viewModel.getSupportFragmentManager(), "header");
            }
        });
    }

    public void bindUserInfo(UserMainPagerBean userMainPagerBean) {
        this.pagerBean = userMainPagerBean;
        // GIF avatars go through CommonUtils.loadImage at 69×69. Other avatars load straight from the URI.
        if (pagerBean.datas.avatar.contains(".gif")) {
            CommonUtils.loadImage(viewModel, userMainPagerBean.datas.avatar, binding.headerImage, CommonUtils.dp2px(69.0F), CommonUtils.dp2px(69.0F));
        } else {
            binding.headerImage.setImageURI(Uri.parse(userMainPagerBean.datas.avatar));
        }
        binding.rightText.setText(userMainPagerBean.datas.nickname);
        binding.userSignEdit.setText(userMainPagerBean.datas.personalSignature);
        // Grade "0" hides the badge and shows the notice text; any other grade shows the icon
        // mapped from the grade string.
        if (userMainPagerBean.datas.membershipGrade.equals("0")) {
            binding.codeImage.setVisibility(View.GONE);
            binding.noticeText.setVisibility(View.VISIBLE);
        } else {
            binding.codeImage.setImageResource(UserSession.getUserTypeIconFromString(userMainPagerBean.datas.membershipGrade));
            binding.noticeText.setVisibility(View.GONE);
        }
        viewModel.showUserList(buildInfoItems(pagerBean));
        backgroundUrl = userMainPagerBean.datas.picBackground;
        viewModel.showCoverImage(backgroundUrl);
        // the remaining changes only apply when viewing someone else's profile
        if (viewModel.getProfileUserId().equals(SpHelper.getInstance().getString(viewModel, "id"))) return;
        // For another user's profile: shows the age, uses the signature as the title with a fixed
        // fallback text when it is empty, and hides the back button, signature editor and notice.
        binding.ageText.setText(userMainPagerBean.datas.age);
        binding.titleText.setText(CommonUtils.hasContent(userMainPagerBean.datas.personalSignature) ? userMainPagerBean.datas.personalSignature : "这个家伙很懒，什么字也没留下");
        binding.backImage.setVisibility(View.GONE);
        binding.userSignEdit.setVisibility(View.INVISIBLE);
        binding.noticeText.setVisibility(View.GONE);
    }

    /**
     * Overwrites counts from the profile, then pairs each count with its label. For example,
     * friendsNumber 12 gives a first item with num "12" and content "好友".
     */
    public List<UserInfoBean> buildInfoItems(UserMainPagerBean userMainPagerBean) {
        List<UserInfoBean> infoBeans = new ArrayList<>();
        counts[0] = userMainPagerBean.datas.friendsNumber;
        counts[1] = userMainPagerBean.datas.dpstCount;
        counts[2] = userMainPagerBean.datas.followNumber;
        counts[3] = userMainPagerBean.datas.flower;
        for (int i = 0; i < labels.length; i++) {
            UserInfoBean b = new UserInfoBean();
            b.num = AppUtils.startBuilder("").append(counts[i]).toString();
            b.content = labels[i];
            infoBeans.add(b);
        }
        return infoBeans;
    }

    /**
     * Page 0 opens the profile detail by the ownership rule, and page 2 opens the log collection.
     * Page 1 branches on the left label. Other pages, and page 1 labels that are not listed, do
     * nothing.
     */
    public void showAlbumActions() {
        switch (viewModel.getCurrentPage()) {
            case 0:
                if (SpHelper.getInstance().getString(viewModel, "id").equals(viewModel.getProfileUserId())) {
                    ARouter.getInstance().build("/com/user_detail").withString("id", viewModel.getProfileUserId()).navigation();
                } else {
                    ARouter.getInstance().build("/com/user_person_detail").withString("id", viewModel.getProfileUserId()).navigation();
                }
                break;
            case 1:
                if (AppUtils.isChecked(binding.bottomLeftText, "收藏")) {
                    ARouter.getInstance().build("/com/photos").withString("name", "收藏").withInt("type", 1).navigation();
                } else if (AppUtils.isChecked(binding.bottomLeftText, "返回")) {
                    // Saves the label pair "收藏"/"编辑" for page 1 and hides photo selection, undoing
                    // the "编辑" branch of showEditMenu.
                    viewModel.saveTabState("收藏", "编辑", 1);
                    viewModel.getPhotoFragment().setPhotosShown(false);
                } else if (AppUtils.isChecked(binding.bottomLeftText, "删除")) {
                    UserPhotoFragment photoFragment = viewModel.getPhotoFragment();
                    // The delete dialog lives on the photo fragment, is created once with the
                    // fragment as its init listener, and is shown through the fragment's own
                    // manager.
                    if (photoFragment.deleteDialog == null) {
                        photoFragment.deleteDialog = new ConfirmDialog(R.layout.item_map_bottom_friend, CommonUtils.getScreenSize(photoFragment.getActivity(), 0), Gravity.BOTTOM, "", 0.5F, true);
                        photoFragment.deleteDialog.viewInitListener = photoFragment;
                    }
                    photoFragment.deleteDialog.show(photoFragment.getFragmentManager(), "deleteDialog");
                }
                break;
            case 2:
                AppUtils.navigate("/com/log_collection");
                break;
        }
    }

    /**
     * Page 0 opens timeline creation with the activity as context, and page 2 opens log release
     * with type 1 and request code 9. Page 1 branches on the right label.
     */
    public void showEditMenu() {
        switch (viewModel.getCurrentPage()) {
            case 0:
                ARouter.getInstance().build("/com/createtimeline").navigation(viewModel);
                break;
            case 1:
                // "编辑" and "新建" both save the pair "返回"/"新建"; only "编辑" turns photo selection on.
                if (AppUtils.isChecked(binding.bottomRightText, "编辑")) {
                    viewModel.saveTabState("返回", "新建", 1);
                    viewModel.getPhotoFragment().setPhotosShown(true);
                } else if (AppUtils.isChecked(binding.bottomRightText, "新建")) {
                    viewModel.saveTabState("返回", "新建", 1);
                    UserPhotoFragment photoFragment = viewModel.getPhotoFragment();
                    // a new album is only added once the previous one has a name
                    if (photoFragment.albumList.getData() != null && photoFragment.albumList.getData().size() != 0 && !CommonUtils.hasContent(photoFragment.albumList.getData().get(0).name)) {
                        ToastUtils.showToast("请输入相册名称");
                    } else {
                        // The blank album goes first, followed by the existing ones: albums [A, B]
                        // become [new, A, B]. Because it sits at index 0, the name check above
                        // inspects get(0).
                        List<UserMainPagerBeanPicVideo> list = new ArrayList<>();
                        UserMainPagerBeanPicVideo video = new UserMainPagerBeanPicVideo();
                        video.isShow = true;
                        list.add(video);
                        if (photoFragment.albumList.getData() != null && photoFragment.albumList.getData().size() != 0) {
                            list.addAll(photoFragment.albumList.getData());
                        }
                        photoFragment.albumList.setData(list);
                        photoFragment.adapter.notifyDataSetChanged();
                    }
                } else if (AppUtils.isChecked(binding.bottomRightText, "设置权限")) {
                    UserPhotoFragment photoFragment = viewModel.getPhotoFragment();
                    List<String> list = UserSession.getPermissionList();
                    FragmentActivity activity = photoFragment.getActivity();
                    ItemClickHandler selectListener = new ItemClickHandler(photoFragment, list);
                    PickerOptions options = new PickerOptions(1);
                    options.context = activity;
                    options.optionsSelectListener = selectListener;
                    options.optionsSelectChangeListener = new EmptyCallback(photoFragment);
                    options.textColorCancel = photoFragment.getActivity().getResources().getColor(R.color.user_upload_header);
                    options.textColorConfirm = photoFragment.getActivity().getResources().getColor(R.color.text_main_color);
                    photoFragment.presenter = new OptionsPickerView<>(options);
                    photoFragment.presenter.setPicker(list, null, null);
                    // Preselects index 0; the other two indices fall on columns that setPicker
                    // left null.
                    photoFragment.presenter.setSelectOptions(0, 1, 1);
                    photoFragment.presenter.show();
                }
                break;
            case 2:
                ARouter.getInstance().build("/com/release_log").withInt("type", 1).navigation(viewModel, 9);
                break;
        }
    }

    /**
     * Wires the avatar dialog. Both buttons are tinted by gender, with 1 using the man color and
     * any other value the women color.
     */
    @Override
    public void initComponent(View v) {
        TextView tvCamera = v.findViewById(R.id.tv_camera);
        TextView tvPhone = v.findViewById(R.id.tv_phone);
        tvCamera.setBackgroundColor(pagerBean.datas.gender == 1 ? viewModel.getResources().getColor(R.color.man) : viewModel.getResources().getColor(R.color.women));
        tvPhone.setBackgroundColor(pagerBean.datas.gender == 1 ? viewModel.getResources().getColor(R.color.man) : viewModel.getResources().getColor(R.color.women));
        tvCamera.setOnClickListener(s -> {
            // Needs the camera and both storage permissions. The dialog closes only when they are
            // granted, and photoFile keeps the file the camera helper returned.
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                photoFile = ToastUtils.openCamera(viewModel, 5);
                headerDialog.dismiss();
            }
        });
        tvPhone.setOnClickListener(s -> {
            // Opens the single-image picker with request code 6. This button closes the dialog
            // whether or not the permission check passes.
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ARouter.getInstance().build("/com/phone").withInt("picNum", 1).navigation(viewModel, 6);
            }
            headerDialog.dismiss();
        });
    }

    /**
     * Returns null until the camera has been opened from the avatar dialog.
     */
    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * Returning false leaves the touch unconsumed, so the scroll view still handles it normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Tapping a background previews it and changes the confirm label from "上传" to "确认", which
     * moves the confirm button in initUploadButtons from upload to save.
     */
    @Override
    public void onItemClick(Object item, int position) {
        confirmView.setText("确认");
        viewModel.showCoverImage(((UserBgBean.UserBgBeanItem) item).path);
    }

    /**
     * bgDialog must already exist here, since it is dismissed after the new URL is stored and
     * previewed.
     */
    public void onBgSaveSuccess(String  data) {
        this.backgroundUrl = data;
        ToastUtils.showToast("保存成功");
        viewModel.showCoverImage(this.backgroundUrl);
        bgDialog.dismiss();
    }

    /**
     * On first call this builds the dialog, attaches its holder and dismiss listener, and requests
     * the current page. Later calls only reshow it without fetching again. With cancelable off,
     * only its buttons close it.
     */
    public void showBgDialog() {
        if (bgDialog == null) {
            bgDialog = new ConfirmDialog(R.layout.dialog_user_bg, CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", -1.0F, true);
            bgDialog.viewInitListener = new BgDialogHolder();
            bgDialog.dismissListener = new UserInfoDismissListener(this);
            viewModel.setCounts(pageNo, pageSize);
            bgDialog.setCancelable(false);
        }
        bgDialog.show(viewModel.getSupportFragmentManager(), "user_bg");
    }

    /**
     * Example: with pageNo 3 and pageTotals 3, pageNo becomes 4 and then wraps to 1. A page with
     * fewer than 9 items, such as 5, also resets pageNo to 1, so the next "change" request starts
     * over.
     */
    public void bindBgList(UserBgBean data) {
        // advance to the next page, wrapping around after the last one
        if (data != null && data.pageTotals > 0) {
            pageNo++;
            if (pageNo > data.pageTotals) pageNo = 1;
        } else {
            pageNo++;
        }
        if (data.datas == null || data.datas.size() == 0 || data.datas.size() < 9) {
            pageNo = 1;
        }
        ((UserProfileViewModel) viewModel.getViewModel()).backgroundList.setValue(data.datas);
        bgAdapter.notifyDataSetChanged();
        if (data.datas != null && !data.datas.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the background dialog's view is created. It assigns confirmView, emptyView and
     * bgAdapter, which the rest of the class reads, and lays the images out in a 3-column grid
     * with 8dp spacing.
     */
    private final class BgDialogHolder implements ConfirmDialog.ViewInitListener {
        @Override
        public void initComponent(View v) {
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            confirmView = v.findViewById(R.id.tv_true);
            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
            emptyView = v.findViewById(R.id.empty_view);
            emptyView.setEmptyText("暂无数据");
            TextView tvChange = v.findViewById(R.id.tv_change);
            ToastUtils.setGridLayoutManager(viewModel, recyclerView, 3);
            recyclerView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(8.0F), 0));
            bgAdapter = new UserBgBinder(R.layout.item_user_bg, ((UserProfileViewModel) viewModel.getViewModel()).backgroundList, viewModel);
            // Grid taps are routed to onItemClick on the enclosing view.
            bgAdapter.listener = UserInfoView.this;
            recyclerView.setAdapter(bgAdapter);
            // Must come after confirmView is assigned above, because initUploadButtons sets its
            // label and listener.
            initUploadButtons(tvCancel, tvChange);
        }
    }

    /**
     * Each time the dialog view is created, confirm is reset to "上传". In that state it opens the
     * single-image picker with request code 8; after a grid pick ("确认") it calls saveAvatar and
     * dismisses. The change button requests the next page using the current pageNo.
     */
    public void initUploadButtons(TextView tvCancel, TextView tvChange) {
        confirmView.setText("上传");
        tvCancel.setOnClickListener(s -> bgDialog.dismiss());
        confirmView.setOnClickListener(s -> {
            if (AppUtils.isChecked(confirmView, "上传")) {
                if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    ARouter.getInstance().build("/com/phone").withInt("picNum", 1).navigation(viewModel, 8);
                }
            } else {
                viewModel.saveAvatar();
                bgDialog.dismiss();
            }
        });
        tvChange.setOnClickListener(s ->  viewModel.setCounts(pageNo, pageSize));
    }

    /**
     * Flag "2" sets the followed label and shows the added toast; any other value sets the
     * unfollowed label and shows the removed toast.
     */
    public void updateFollowState(String flag) {
        binding.bottomLeftText.setText(flag.equals("2") ? "已关注" : "关注");
        ToastUtils.showToast(flag.equals("2") ? "已添加关注" : "已取消关注");
    }

    // Accessor used by the background dialog's dismiss listener.
    public static String getBackgroundUrl(UserInfoView view) {
        return view.backgroundUrl;
    }
}
