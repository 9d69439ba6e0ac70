/*
 * Shows a user's profile page: a header with cover image and titles, a four-column grid of user
 * entries, and a three-page ViewPager with a log list, a photo page and an opinion page. initData
 * injects the route extras, registers this activity for the view model's callbacks, builds the
 * grid and the tabs, and starts a keyboard monitor. It then requests the main page data, the
 * opinion logs and the logs. The results come back through the listener methods, which update the
 * header or pass the data to the fragments. Those fragments are read by fixed index, and the
 * header text for each tab is kept in six fields.
 */
package com.welviren.dating.view.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.UserBgBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.UserInfoView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import app.adapter.TabPagerAdapter;
import app.adapter.UserInfoAdapter;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.LogListener;
import app.callback.UserBgListener;
import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;
import app.core.UserSession;
import app.home.LogListFragment;
import app.home.UserLogFragment;
import app.home.UserPhotoFragment;
import app.viewmodel.UserProfileViewModel;
import com.network.request.base.callback.RequestCallback;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import app.common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/com/person")
public class UserInfoActivity extends BaseVmActivity<UserProfileViewModel, UserInfoView> implements UserBgListener, ViewPager.OnPageChangeListener, LogListener, BindingAdapter.AdapterItemClickListener, KeyboardHeightMonitor.KeyboardHeightListener {

    // 请求码常量
    public static int REQUEST_CAMERA = 0x05;
    /**
     * These request codes are compared in onActivityResult. REQUEST_CROP is also the code used
     * when camera and gallery results open the upload-header route, so its outcome comes back to
     * the same method.
     */
    public static int REQUEST_GALLERY = 0x06;
    public static int REQUEST_CROP = 0x07;
    public static int REQUEST_AVATAR = 0x08;

    // 路由参数注入
    @Autowired(name = "id")
    public String userId; // 目标用户 ID
    @Autowired(name = "sex")
    public String userSex; // 用户性别

    /**
     * Set only by showCoverImage when the URL has content, and sent by saveAvatar; it stays null
     * until then.
     */
    public String avatarUrl; // 当前显示的封面图地址
    /**
     * Taken from friendStatus on a type 0 main-page load, so updateFollowState and onPageSelected
     * see false until that load returns.
     */
    public boolean isFriend; // 是否为好友（用于区分 Tab 0 的文案）

    // Fragment 管理
    public int currentPage;
    /**
     * Index 0 holds the LogListFragment, 1 the UserPhotoFragment and 2 the UserLogFragment, in the
     * order setupTabs adds them. The getters and result handlers cast by these indexes, so
     * reordering setupTabs breaks them.
     */
    public List<Fragment> fragments = new ArrayList<>();

    // 头部文案状态保存 (用于切换 Tab 时恢复)
    public String firstTitle = "";
    /**
     * Header title and subtitle for tab indexes 0 to 2. saveTabState writes them and
     * onPageSelected restores them on the owner's own page; all start empty.
     */
    public String firstSubtitle = "";
    public String secondTitle = "";
    public String secondSubtitle = "";
    public String thirdTitle = "";
    public String thirdSubtitle = "";
    public UserInfoAdapter avatarAdapter;
    public KeyboardHeightMonitor keyboardListener;

    public UserProfileViewModel getPresenter() {
        return viewModel;
    }

    @Override
    public UserInfoView createPresenter() {
        return new UserInfoView();
    }

    // =========================================================
    // 1. 初始化与生命周期 (Initialization)
    // =========================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyThemeByGender runs after this and switches on userSex. A switch on a null String
        // throws NullPointerException, so userSex must already be set here.
        super.onCreate(savedInstanceState);
        // 根据性别切换主题色
        applyThemeByGender();
    }

    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.person_detail;
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // keyboardListener is only assigned in initData, so this check covers an activity
        // destroyed before that point. Removing the layout listener stops the monitor from calling
        // back into the destroyed activity.
        if (keyboardListener != null) {
            keyboardListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener.globalLayoutListener);
        }
    }

    @Override
    public void initData() {
        // 注册回调监听
        viewModel.setFriendCallback(this);
        viewModel.setProfileCallback(this);
        // 注入路由参数
        ARouter.getInstance().inject(this);

        // Route injection must happen before this line: setupTabs puts userId and userSex into the
        // fragment arguments, and every request below sends userId.
        initRecycler();
        // Must run before any result handler is reached, because those handlers read fragments by
        // index from the list filled here.
        setupTabs();
        initKeyboardListener(); // 监听键盘弹出以处理个性签名

        // 初始化数据加载
        loadAlbums(0);

        // This first fetch passes no callback and shows no loading dialog. The refresh in the
        // observer below and the request-code-9 result both show one and pass callback.
        viewModel.fetchOpinionLogs(userId, null);
        //获取动态
        viewModel.fetchLogs(userId);
        // pageIndex works as a one-shot signal: the value 2 shows loading and fetches the opinion
        // logs again. Resetting it to -1 means an observer that attaches later does not receive 2
        // again and repeat the request.
        viewModel.pageIndex.observe(this, index -> {
            if (index == 2) {
                showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, null, null);
                viewModel.fetchOpinionLogs(userId, callback);
                viewModel.pageIndex.setValue(-1);
            }
        });

    }

    /**
     * 初始化三个 Tab 页面 (日志/照片/观点)
     */
    public void setupTabs() {
        // Tab 0: 日志 (Log)
        fragments.add(new LogListFragment());
        UserPhotoFragment photoFragment = new UserPhotoFragment();
        UserLogFragment userLogFragment = new UserLogFragment();

        // 传递参数
        Bundle bundle = new Bundle();
        bundle.putString("", userId);
        bundle.putString("", userSex);
        photoFragment.setArguments(bundle);
        userLogFragment.setArguments(bundle);
        fragments.add(photoFragment); // 照片
        fragments.add(userLogFragment); // 观点
        // 设置适配器
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        view.binding.viewPager.setAdapter(pagerAdapter);
        view.binding.viewPager.setOffscreenPageLimit(2); // 保持所有页面不被销毁，保留滚动位置

        // 配置 TabSegment
        view.binding.tabSegment.setHasIndicator(true);
        view.binding.tabSegment.setIndicatorPosition(false);
        view.binding.tabSegment.setIndicatorWidthAdjustContent(true);
        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(this.getResources().getString(R.string.log_name)));
        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(this.getResources().getString(R.string.person_photo)));
        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(this.getResources().getString(R.string.person_log_column)));
        view.binding.tabSegment.setupWithViewPager(view.binding.viewPager, false);
        view.binding.viewPager.addOnPageChangeListener(this);
        // The page listener is added before this call, so the move from page 0 to page 1 reaches
        // onPageSelected(1) at once and sets currentPage and the header.
        view.binding.viewPager.setCurrentItem(1);
    }

    /**
     * 初始化 RecyclerView (用户信息列表)
     */
    public void initRecycler() {
        // 设置网格布局
        ToastUtils.setGridLayout(this, view.binding.userRecycler, 4);
        // 初始化适配器
        avatarAdapter = new UserInfoAdapter(R.layout.item_user_info, viewModel.userInfoList);
        // 设置点击监听 (进入列表页)
        avatarAdapter.onItemClickListener = this;
        view.binding.userRecycler.setAdapter(avatarAdapter);
    }

    // =========================================================
    // 2. 业务逻辑方法 (Public Methods)
    // =========================================================

    @Override
    public void onItemClick(Object item, int position) {
        // 仅本人主页可跳转
        if (!Objects.requireNonNullElse(SpHelper.getInstance().getStringOrNull(this, ""), UserSession.getUserId()).equals(userId)) return;

        // The guard above takes the id stored in SpHelper, or UserSession.getUserId() when that is
        // null, and returns unless it equals userId, so only the owner's page navigates. Positions
        // 0, 1 and 2 open /com/friend with type 0, 1, 3 and showMode 0, 0, 1; any other position
        // does nothing.
        switch (position) {
            case 0:
                ARouter.getInstance().build("/com/friend").withInt("type", 0).withInt("showMode", 0).navigation(this);
                break;
            case 1:
                ARouter.getInstance().build("/com/friend").withInt("type", 1).withInt("showMode", 0).navigation(this);
                break;
            case 2:
                ARouter.getInstance().build("/com/friend").withInt("type", 3).withInt("showMode", 1).navigation(this);
                break;
        }
    }

    /**
     * 设置头部标题和副标题
     */
    public void setHeaderText(String title, String subtitle) {
        view.binding.headerTitle.setText(title);
        view.binding.headerSubtitle.setText(subtitle);
    }

    /**
     * Shows a loading dialog, then sends the target id, the stored current id, and page and action
     * converted to strings by AppUtils.intToString; the outcome is reported through callback.
     */
    public void loadPage(String targetUserId, int page, int action) {
        // 调用 ViewModel 更新好友关系
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.updateFriendRelation(targetUserId,
                SpHelper.getInstance().getStringOrNull(this, ""),
                AppUtils.intToString(page, ""),
                AppUtils.intToString(action, ""), callback);
    }

    /**
     * Follows (relationType 2) or unfollows (3) the user targetUserId as friendTypes friendTypes;
     * the same request as loadPage.
     */
    public void changeFollow(String targetUserId, int friendTypes, int relationType) {
        loadPage(targetUserId, friendTypes, relationType);
    }

    /**
     * 追加日志列表 (Tab 0)
     */
    @Override
    public void onLogItemsLoaded(List<LogBean.LogBeanItem> list) {
        getLogFragment().appendLogs(list);
    }

    public void showUserList(List<UserInfoBean> list) {
        viewModel.userInfoList.setValue(list);
        avatarAdapter.notifyDataSetChanged();
    }

    public LogListFragment getLogFragment() {
        // The cast holds only while index 0 keeps the LogListFragment added by setupTabs; before
        // setupTabs runs, the list is empty and get throws IndexOutOfBoundsException.
        return (LogListFragment) fragments.get(0);
    }

    @Override
    public void onLogItemsError(String message) {
        view.onBgSaveSuccess(message);
    }

    /**
     * 显示封面图
     */
    public void showCoverImage(String imgUrl) {
        // When CommonUtils.hasContent rejects the URL, avatarUrl and the image stay unchanged. A
        // URL ending in .gif gets a translucent header background and a Fresco controller with
        // autoplay, so the animation runs. Any other URL loads through setImageURI. The test is
        // case-sensitive: cover.gif animates, but cover.GIF takes the static path.
        if (CommonUtils.hasContent(imgUrl)) {
            avatarUrl = imgUrl;
            if (imgUrl.endsWith(".gif")) {
                view.binding.headerBackground.setBackgroundColor(this.getResources().getColor(R.color.translucent));
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(imgUrl))
                        .setAutoPlayAnimations(true) // 自动播放
                        .build();
                view.binding.coverImage.setController(controller);
            } else {
                view.binding.coverImage.setImageURI(Uri.parse(imgUrl));
            }
        }
    }

    /**
     * 提交当前封面图
     */
    public void saveAvatar() {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // avatarUrl is the last URL accepted by showCoverImage, or null if none was accepted.
        viewModel.updateBackground(SpHelper.getInstance().getStringOrNull(this, ""), avatarUrl, callback);
    }

    /**
     * 获取照片 Fragment
     */
    public UserPhotoFragment getPhotoFragment() {
        return (UserPhotoFragment) fragments.get(1);
    }

    public void setCounts(int param, int mIntTwo) {
        viewModel.loadBackgrounds(param,mIntTwo);

    }

    @Override
    public void onUserBgLoaded(UserBgBean msg) {
        view.bindBgList(msg);

    }

    @Override
    public void onUserBgError(String msg) {
        view.updateFollowState(msg);

    }

    /**
     * 加载用户主页数据
     */
    public void loadAlbums(int type) {
        // initData passes 0 and the request-code-10 result passes 1. onUserMainPageUpdated treats
        // type 0 as a full profile load and any other type as a photo-only refresh.
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadUserMainPager(userId, type, callback);
    }

    @Override
    public void onUserMainPageUpdated(UserMainPagerBean msg, int type) {
        if (type == 0) {
            // 1. 保存好友状态
            isFriend = msg.datas.friendStatus;
            // 2. 更新顶部用户信息 (头像、昵称等)
            view.bindUserInfo(msg);
            // 3. 更新照片 Fragment 的数据
            UserPhotoFragment fragment = (UserPhotoFragment) fragments.get(1);
            fragment.showPhotos(msg.datas.albums);
            // 4. 更新照片 Tab 的文案
            if (msg.datas != null && msg.datas.albums != null && !msg.datas.albums.isEmpty()) {
                saveTabState(secondTitle, "", 1);
            } else {
                saveTabState(secondTitle,  "", 1);
            }
            // updateFollowState reads isFriend, which is assigned at the top of this branch, so
            // that assignment must stay ahead of this call.
            updateFollowState(msg.datas.followType);
        } else {
            // 3. 更新照片 Fragment 的数据
            UserPhotoFragment fragment = (UserPhotoFragment) fragments.get(1);
            fragment.showPhotos(msg.datas.albums);
            saveTabState("",   "", 1);
        }
    }

    /**
     * 根据好友/关注状态更新头部文案
     */
    public void updateFollowState(boolean followed) {
        // Nothing changes on the signed-in user's own page. Otherwise friendship outranks
        // following: when isFriend is true the friend header is chosen even if followed is false.
        if(UserSession.getUserId().equals(userId)){
            return;
        }
        if (isFriend) {
            setHeaderText("", ""); // 已是好友
        } else if (followed) {
            setHeaderText("", ""); // 已关注
        } else {
            setHeaderText("", ""); // 未关注
        }
    }

    @Override
    public void onLogItemLoaded(LogBean msg) {
        // Index 2 is the opinion tab's UserLogFragment. It receives the whole LogBean, while
        // onLogItemsLoaded appends item lists to index 0.
        UserLogFragment fragment = (UserLogFragment) fragments.get(2);
        fragment.showLogs(msg);
    }

    @Override
    public void onLogEmpty() {
        ToastUtils.showToast("");
    }

    // =========================================================
    // 3. 逻辑辅助 (Key Events & Listeners)
    // =========================================================

    /**
     * 保存 Tab 状态并刷新 UI
     * @param title 标题
     * @param subtitle 副标题
     * @param pageIndex 页码
     */
    public void saveTabState(String title, String subtitle, int pageIndex) {
        // The header changes at once even if pageIndex is not the page on screen, and the pair is
        // stored under that index for onPageSelected. An index outside 0 to 2 only changes the
        // header. For example, saveTabState(t, s, 1) shows t and s and stores them in secondTitle
        // and secondSubtitle.
        setHeaderText(title, subtitle);
        switch (pageIndex) {
            case 0:
                firstTitle = title;
                firstSubtitle = subtitle;
                break;
            case 1:
                secondTitle = title;
                secondSubtitle = subtitle;
                break;
            case 2:
                thirdTitle = title;
                thirdSubtitle = subtitle;
                break;
        }
    }

    /**
     * 切换性别主题色
     */
    public void applyThemeByGender() {
        // Any value other than "1" or "2" keeps the layout's colors; the status bar is set
        // translucent in every case.
        switch (userSex) {
            case "1": // 男
                applyThemeColor(R.color.man);
                break;
            case "2": // 女
                applyThemeColor(R.color.women);
                break;
            default:
                break;
        }
        // 统一沉浸式状态栏
        CommonUtils.setStatusBarColor(this, R.color.translucent);
    }

    public void applyThemeColor(int theme) {
        // theme is a color resource id used for the header, the tab strip and the selected tab
        // text. notifyDataChanged makes the tab segment redraw with the new colors.
        view.binding.headerBackground.setBackgroundColor(this.getResources().getColor(theme));
        view.binding.tabBackground.setBackgroundColor(this.getResources().getColor(theme));
        view.binding.tabSegment.setDefaultNormalColor(this.getResources().getColor(R.color.text_main_color));
        view.binding.tabSegment.setDefaultSelectedColor(this.getResources().getColor(theme));
        view.binding.tabSegment.notifyDataChanged();
    }

    /**
     * 键盘监听相关
     */
    public void initKeyboardListener() {
        // This activity is passed as both the context and the listener, so keyboard events arrive
        // at the three onKeyboard methods below.
        keyboardListener = new KeyboardHeightMonitor(this, this);
    }

    @Override public void onKeyboardShown(int height) { view.binding.signatureEdit.setCursorVisible(true); }
    @Override public void onKeyboardOffsetChanged(int offset, int height) { KeyboardCallbackHelper.notifyKeyboardChanged(this, offset, height); }

    /**
     * Every call sends the current signature text with the stored id, without checking whether the
     * text changed, and hides the cursor that onKeyboardShown made visible.
     */
    @Override
    public void onKeyboardHeightChanged(int height) {
        // 退出编辑模式并保存个性签名
        viewModel.updatePersonalSignature(SpHelper.getInstance().getStringOrNull(this, ""), view.binding.signatureEdit.getText().toString());
        view.binding.signatureEdit.setCursorVisible(false);
        // 根据照片 Fragment 的输入内容发起请求
        UserPhotoFragment fragment = getPhotoFragment();
        // When both getKeyword() and keyword have content, the photo page searches with the pair.
        // When only keyword has content, it shows loading and reloads photos by keyword. When
        // keyword is empty, nothing is requested, even if getKeyword() has content.
        if (CommonUtils.hasContent(fragment.adapter.getKeyword()) && CommonUtils.hasContent(fragment.adapter.keyword)) {
            fragment.viewModel.searchPhotos(fragment.adapter.getKeyword(), fragment.adapter.keyword);
        } else if (CommonUtils.hasContent(fragment.adapter.keyword)) {
            fragment.showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            fragment.viewModel.loadPhotos(fragment.adapter.keyword, fragment.callback);
        }
    }

    /**
     * Activity 结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both open /com/upload_header with REQUEST_CROP, so the
        // cropped image returns in the REQUEST_CROP branch, which stores its path under "avatar"
        // and shows it.
        if (requestCode == REQUEST_CAMERA) {
            // 拍照结果
            // a cancelled camera took no photo
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The camera branch takes the photo from the file the view holds, not from data.
            File photoFile = view.getPhotoFile();
            ARouter.getInstance().build("/com/upload_header")
                    .withString("", photoFile.getPath())
                    .navigation(UserInfoActivity.this, REQUEST_CROP);
        } else if (requestCode == REQUEST_GALLERY) {
            // 相册选择结果
            if (data != null) {
                String path = data.getStringArrayListExtra("").get(0);
                ARouter.getInstance().build("/com/upload_header")
                        .withString("", path)
                        .navigation(UserInfoActivity.this, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_AVATAR) {
            // 上传图片
            if (data != null) {
                String path = data.getStringArrayListExtra("").get(0);
                showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
                viewModel.uploadPicture(new File(path), SpHelper.getInstance().getStringOrNull(UserInfoActivity.this,
                        ""), callback);
            }
        } else if (requestCode == REQUEST_CROP) {
            // 裁剪结果 (头像路径)
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String path = data.getStringExtra("imagePath");
                    SpHelper.getInstance().putString(this, "avatar", path);
                    view.binding.avatarImage.setImageURI(Uri.parse(path));
                }
            }
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // 刷新观点列表
            showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            // Codes 9 and 10 act only on RESULT_OK; code 10 reloads with type 1, the photo-only
            // branch of onUserMainPageUpdated.
            viewModel.fetchOpinionLogs(userId, callback);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // 刷新相册
            loadAlbums(1);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {// 记录当前页
        // On another user's page, the header changes only for a friend, and it always goes into
        // tab 0's slot whatever position is chosen. On the owner's page, the pair stored for the
        // selected page is shown and saved again; for example, selecting page 2 shows thirdTitle
        // and thirdSubtitle.
        currentPage = position;

        // 检查是否是自己 (用于决定是否更新顶部文案)
        if (!UserSession.getUserId().equals(userId)) {
            // 查看他人主页且为好友时
            if (isFriend) {
                saveTabState("", position == 0 ? "" : "", 0);
            }
            return;
        }

        // 根据页面切换头部文案 (如果是自己)
        switch (position) {
            case 0: saveTabState(firstTitle, firstSubtitle, 0); break;
            case 1: saveTabState(secondTitle, secondSubtitle, 1); break;
            case 2: saveTabState(thirdTitle, thirdSubtitle, 2); break; // "观点" Tab
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getProfileUserId() {
        return userId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
