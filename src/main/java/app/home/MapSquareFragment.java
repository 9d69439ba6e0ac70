/*
 * Shows a map centred on the device's location with nearby people and clubs as markers, a
 * scrolling barrage of square messages, a text and voice input popup, a list of saved quick
 * phrases, and walking or driving routes to a chosen marker. The first successful location fix
 * stores the location, starts a five-second refresh timer and asks the view model for nearby
 * markers. Results come back through listener callbacks that redraw markers, fill lists or open
 * the info dialog. A marker tap loads a user or a club; the loaded callback sets one of userBean
 * or shopBean and opens the dialog, whose views initComponent fills. Route searches need location
 * and selectedMarker to be set, and the route callbacks swap the drawn overlays.
 */
package app.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.interfaces.IRouteSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.adapter.CardSignAdapter;
import com.welviren.dating.adapter.MapSelectedUserAdapter;
import com.welviren.dating.adapter.MapUserAdapter;
import com.welviren.dating.component.RecordVoiceButton;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.Hobbies;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SquareMsgBeanItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;

import app.adapter.FastListAdapter;
import app.dialog.ConfirmDialog;
import app.dialog.ContentPopup;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.MapCallback;
import app.core.UserSession;
import app.databinding.BaseMapBarrageBinding;
import app.callback.MapDataListener;
import app.im.session.ImageLoaderImpl;
import app.im.session.VoiceRecorder;
import com.welviren.dating.overlay.DriveRouteOverlay;
import com.welviren.dating.overlay.WalkRouteOverlay;
import app.viewmodel.FriendViewModel;
import app.widget.decoration.DividerDecoration;
import app.widget.decoration.GridSpacingDecoration;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is its own listener for location fixes, map taps and markers, route results, the
 * voice button and the info dialog's view setup. All of these callbacks read and write the shared
 * fields below, so the order in which they run decides what those fields hold.
 */
public class MapSquareFragment
        extends BaseFragment<ViewDataBinding, FriendViewModel>
        implements AMapLocationListener,
        MapDataListener,
        MapCallback,
        AMap.OnMarkerClickListener,
        AMap.OnMapClickListener,
        AMap.OnMapTouchListener,
        ConfirmDialog.ViewInitListener,
        RouteSearch.OnRouteSearchListener,
        RecordVoiceButton.RecordListener {

    public TextureMapView mapView;
    public AMap aMap;
    /**
     * Holds the on-screen markers of the dialog's kind (users or clubs) and backs usersAdapter.
     * initComponent clears and refills it each time the dialog opens, and the club dialog's left
     * button empties it.
     */
    public List<Marker> markers = new ArrayList<>();
    public ImageView addIcon, voiceIcon, recordIcon;
    public TextView createText, sendText, saveText, statusText, fastText;
    public MapUserAdapter usersAdapter;
    public MapSelectedUserAdapter selectedUsersAdapter;
    /**
     * Holds the last successful fix and stays null until the first one arrives. The null check
     * drives when the refresh timer starts, and searchRoute, searchNearby and both route callbacks
     * dereference it.
     */
    public AMapLocation location;
    public ContentPopup inputPopup, voicePopup;
    /**
     * Set on every marker tap and used as the end point of each route query and route overlay.
     */
    public Marker selectedMarker;
    /**
     * After a load callback, only one of userBean and shopBean is non-null. initComponent takes
     * the user branch when userBean is set and otherwise reads shopBean.
     */
    public MapDialogUserBean userBean;
    public ShopBean shopBean;
    /**
     * False while a route search is pending and true after a successful route callback or
     * clearRoutes. Subtitle taps are ignored while it is false.
     */
    public boolean routeReady;
    /**
     * Despite the names, walkRoute holds the drive overlay and routeOverlay holds the walk
     * overlay. Each route callback removes the other one before drawing its own.
     */
    public DriveRouteOverlay walkRoute;
    public WalkRouteOverlay routeOverlay;
    public RecyclerView usersRecycler, selectedUsersRecycler;
    public BaseMapBarrageBinding binding;
    public EditText inputEdit;
    public RecordVoiceButton voiceButton;
    public AppCompatEditText contentEdit;
    public LinearLayout bottomEdit;
    /**
     * Collects the refresh timer and the text-change subscriptions. onResume reads a size of zero
     * as "no timer running", and onDestroy disposes everything in it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Passed as the type to searchNearby and changed through setType.
     */
    public String currentType = "1";
    public SwipeRecyclerView fastRecycler;
    public ConfirmDialog userInfoDialog, fastDialog, newFastDialog;
    public FastListBean fastList;
    /**
     * Recording state is shared by onRecordStart, onRecordFinished and onCancel. recordStartTime
     * and lastActionTime give the clip length in onRecordFinished.
     */
    public AnimationDrawable recordAnimation;
    public VoiceRecorder recorder;
    public File recordFile;
    public long recordStartTime, lastActionTime;
    /**
     * Handed to mapView.onCreate in bind.
     */
    public Bundle savedState;
    public JzvdStd videoPlayer;

    public MapSquareFragment() {
    }

    /**
     * Keeps the bundle until bind passes it to the map view. The no-argument constructor leaves it
     * null.
     */
    public MapSquareFragment(Bundle savedState) {
        this.savedState = savedState;
    }

    /**
     * Each static accessor returns the fragment's current field. That field may still be null:
     * inputEdit before bind, fastDialog before the first quick-phrase tap, and fastList before a
     * non-empty list loads.
     */
    public static EditText getInputEdit(MapSquareFragment fragment) {
        return fragment.inputEdit;
    }

    public static MapDialogUserBean getUserBean(MapSquareFragment fragment) {
        return fragment.userBean;
    }

    public static List<Marker> getMarkers(MapSquareFragment fragment) {
        return fragment.markers;
    }

    public static ShopBean getShopBean(MapSquareFragment fragment) {
        return fragment.shopBean;
    }

    public static AMapLocation getLocation(MapSquareFragment fragment) {
        return fragment.location;
    }

    public static ConfirmDialog getFastDialog(MapSquareFragment fragment) {
        return fragment.fastDialog;
    }

    public static FastListBean getFastList(MapSquareFragment fragment) {
        return fragment.fastList;
    }

    // The same getters on the fragment itself, as its listeners call them.

    public EditText getInputEdit() {
        return inputEdit;
    }

    public MapDialogUserBean getUserBean() {
        return userBean;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public ShopBean getShopBean() {
        return shopBean;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public ConfirmDialog getFastDialog() {
        return fastDialog;
    }

    public FastListBean getFastList() {
        return fastList;
    }

    /**
     * Each static setter stores the view in the fragment and returns the same view, so a caller
     * can assign the view and use it in one expression.
     */
    public static SwipeRecyclerView setFastRecycler(MapSquareFragment fragment, SwipeRecyclerView view) {
        fragment.fastRecycler = view;
        return view;
    }

    public static TextView setSendText(MapSquareFragment fragment, TextView view) {
        fragment.sendText = view;
        return view;
    }

    public static LinearLayout setBottomEdit(MapSquareFragment fragment, LinearLayout view) {
        fragment.bottomEdit = view;
        return view;
    }

    public static AppCompatEditText setContentEdit(MapSquareFragment fragment, AppCompatEditText view) {
        fragment.contentEdit = view;
        return view;
    }

    public static TextView setSaveText(MapSquareFragment fragment, TextView view) {
        fragment.saveText = view;
        return view;
    }

    /**
     * Dismisses any open info dialog first, so only one is ever shown. It then builds a new bottom
     * dialog whose view setup comes back to initComponent. Either userBean or shopBean must be set
     * before this is called.
     */
    public void showUserInfo() {
        if (userInfoDialog != null) {
            userInfoDialog.dismiss();
        }

        userInfoDialog = new ConfirmDialog(
                R.layout.dialog_user_info_new,
                0,
                Gravity.BOTTOM,
                "",
                .5f,
                false);
        userInfoDialog.viewInitListener = this;
        userInfoDialog.show(getActivity().getSupportFragmentManager(), "map_user_info");
        userInfoDialog.dismissListener = new DialogDismissListener(this);
    }

    /**
     * Fills the info dialog for whichever of userBean and shopBean is set; when userBean is null,
     * shopBean must not be null. It sets the media, the button labels and colours, the list of
     * matching on-screen markers, the hobby grid and the click handlers, all chosen by that one
     * branch.
     */
    @Override
    public void initComponent(View view) {
        ConstraintLayout nameLayout = view.findViewById(R.id.ll_middle_name);
        Banner banner = view.findViewById(R.id.banner);
        videoPlayer = view.findViewById(R.id.video);
        TextView nameText = view.findViewById(R.id.tv_name);
        TextView detailText = view.findViewById(R.id.tv_detail);
        RecyclerView signRecycler = view.findViewById(R.id.rv_sign);
        TextView leftButton = view.findViewById(R.id.tv_left_btn);
        TextView rightButton = view.findViewById(R.id.tv_right_btn);
        TextView middleButton = view.findViewById(R.id.tv_middle_btn);
        ImageView closeIcon = view.findViewById(R.id.iv_close);
        usersRecycler = view.findViewById(R.id.rv_users);
        selectedUsersRecycler = view.findViewById(R.id.rv_users_selected);
        addIcon = view.findViewById(R.id.iv_add);
        createText = view.findViewById(R.id.tv_create);
        nameText.setText(userBean != null ? userBean.datas.nickname : shopBean.datas.nickname);
        if (userBean != null) {
            detailText.setText(userBean.datas.age);
        }
        // For a user, the first cover entry with a non-empty videoCutImg is played in the video
        // player, with that image as the poster, and the banner is hidden. For example, with
        // covers [image, video, video], entry 1 is used and the loop stops. Without any video, the
        // banner rotates the cover images every 3000 ms, falling back to the avatar.
        if (userBean != null) {
            List<MapDialogUserBean.CoverBean> cover = userBean.datas.cover;
            boolean image = true;
            if (cover != null && cover.size() != 0) {
                for (int i = 0; i < userBean.datas.cover.size(); i++) {
                    if (CommonUtils.hasContent(userBean.datas.cover.get(i).videoCutImg)) {
                        banner.setVisibility(View.INVISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        videoPlayer.backButton.setVisibility(View.GONE);
                        videoPlayer.setUp(userBean.datas.cover.get(i).picVideo, "");
                        com.bumptech.glide.Glide.with(getActivity()).load(userBean.datas.cover.get(i).videoCutImg).into(videoPlayer.posterImageView);
                        image = false;
                        break;
                    }
                }
            }
            if (image) {
                banner.setDelayTime(3000).setImages(UserSession.getCoverUrlsOrFallback(userBean.datas.cover, userBean.datas.avatar)).setImageLoader(new ImageLoaderImpl()).start();
            }
        } else {
            // Clubs have no cover list, so the banner gets only the avatar through the same
            // fallback helper.
            banner.setImages(UserSession.getCoverUrlsOrFallback(null, shopBean.datas.avatar)).setImageLoader(new ImageLoaderImpl()).start();
        }


        // For users, the labels depend on three things. One is whether the user's id equals a
        // value read from SpHelper. The others are friendStatus, which collapses the two buttons
        // into one middle button, and followType with friendStatusValue == 10. For clubs, joinShop
        // chooses between the two-button and one-button layouts.
        if (userBean != null) {
            if (SpHelper.getInstance().getString(getActivity(), "").equals(userBean.datas.id)) {
                leftButton.setText("");
                rightButton.setText("");
            } else if (userBean.datas.friendStatus) {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                middleButton.setVisibility(View.VISIBLE);
                middleButton.setText("" + UserSession.getPronoun(userBean.datas.gender));
            } else {
                leftButton.setText(userBean.datas.followType ? "" : ("" + UserSession.getPronoun(userBean.datas.gender)));
                rightButton.setText(userBean.datas.friendStatusValue == 10 ? "" : "");
            }
        } else {
            if (shopBean.datas.joinShop) {
                leftButton.setText("");
                rightButton.setText("");
            } else {
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                middleButton.setVisibility(View.VISIBLE);
                middleButton.setText("");
            }
        }

        // Users with gender 1 get blue buttons and every other gender gets red; clubs always get
        // green.
        if (userBean != null) {
            leftButton.setBackgroundResource(userBean.datas.gender == 1 ? R.drawable.blue_btn : R.drawable.red_btn);
            rightButton.setBackgroundResource(userBean.datas.gender == 1 ? R.drawable.blue_btn : R.drawable.red_btn);
            middleButton.setBackgroundResource(userBean.datas.gender == 1 ? R.drawable.blue_btn : R.drawable.red_btn);
        } else {
            leftButton.setBackgroundResource(R.drawable.green_btn);
            rightButton.setBackgroundResource(R.drawable.green_btn);
            middleButton.setBackgroundResource(R.drawable.green_btn);
        }

        // Rebuilds markers from the on-screen markers whose first snippet field is "1" for a user
        // dialog or "2" for a club dialog, skipping any whose title equals the SpHelper value.
        // This relies on every snippet having at least three comma-separated fields.
        ToastUtils.setLinearLayout(0, getActivity(), usersRecycler);
        markers.clear();
        List<Marker> markersOnScreen = aMap.getMapScreenMarkers();
        String type = userBean == null ? "2" : "1";
        for (int i = 0; i < markersOnScreen.size(); i++) {
            Marker marker = markersOnScreen.get(i);
            String markerType = marker.getSnippet().split(",")[0];
            if (markerType.equals(type) && !marker.getTitle().equals(
                    SpHelper.getInstance().getString(getActivity(), ""))) {
                if (userBean != null) {
                    // Each snippet is rewritten from its first three fields plus the membership
                    // grade, and the shown user's marker gets a fifth field of 8. For example,
                    // "1,a,b" with grade 3 becomes "1,a,b,3,8". Rebuilding from three fields keeps
                    // reopenings from stacking extra fields.
                    marker.setSnippet(marker.getSnippet().split(",")[0] + "," + marker.getSnippet().split(",")[1] + "," + marker.getSnippet().split(",")[2] + "," + userBean.datas.membershipGrade);

                    if (marker.getTitle().equals(userBean.datas.id))
                        marker.setSnippet(marker.getSnippet() + "," + 8);
                } else {
                    // Club snippets get 0 in the fourth field, and the shown club's marker again
                    // gets a trailing 8.
                    marker.setSnippet(marker.getSnippet().split(",")[0] + "," + marker.getSnippet().split(",")[1] + "," + marker.getSnippet().split(",")[2] + "," + 0);
                    if (marker.getTitle().equals(shopBean.datas.id))
                        marker.setSnippet(marker.getSnippet() + "," + 8);
                }
                markers.add(marker);
            }
        }
        usersAdapter = new MapUserAdapter(R.layout.item_map_users, markers);
        usersRecycler.setAdapter(usersAdapter);
        usersAdapter.setOnItemClickListener(new MarkerItemClickListener(this));
        // Scrolls to the index that the dialog's own marker has in the full on-screen marker list
        // from getMapScreenMarkers.
        for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
            if (userBean != null ? userBean.datas.id.equals(aMap.getMapScreenMarkers().get(i).getTitle())
                    : shopBean.datas.id.equals(aMap.getMapScreenMarkers().get(i).getTitle())) {
                usersRecycler.smoothScrollToPosition(i);
                break;
            }
        }

        // Hobbies appear in a three-column grid with 5 dp spacing. Clubs show the list from
        // UserSession instead of a user's hobbies.
        ToastUtils.setGridLayout(getActivity(), signRecycler, 3);
        int spacing = CommonUtils.dp2px(5.0F);
        signRecycler.addItemDecoration(new GridSpacingDecoration(spacing, 0));
        List<Hobbies> hobbies = userBean != null ? userBean.datas.hobbies
                : UserSession.getHobbyList();
        BaseQuickAdapter<Hobbies, BaseViewHolder> adapter = new CardSignAdapter(R.layout.item_card_sign, hobbies);
        signRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RouteItemClickListener(this));

        if (userBean != null) {
            // Opens the person page through ARouter, passing the user's gender and id.
            nameLayout.setOnClickListener(v -> {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/person")
                        .withString("", userBean.datas.gender + "")
                        .withString("", userBean.datas.id)
                        .withString("sex", userBean.datas.gender + "").withString("id", userBean.datas.id)
                        .navigation();
            });
            closeIcon.setOnClickListener(v -> userInfoDialog.dismiss());

            // The left button's current label, checked with AppUtils.isChecked, chooses the
            // action. One label sends changeRelation with option 3, another only shows a toast,
            // and any other label sends option 2, always with request type 1. requestFriendStatus
            // also remembers the button so onMapDataError can relabel it.
            leftButton.setOnClickListener(v -> {
                if (AppUtils.isChecked(leftButton, "")) {
                    requestFriendStatus(userBean.datas.id, 1, 3, leftButton);
                } else if (AppUtils.isChecked(leftButton, "")) {
                    ToastUtils.showToast("功能正在开发中..");
                } else {
                    requestFriendStatus(userBean.datas.id, 1, 2, leftButton);
                }
            });
            // The right button, depending on its label, opens the profile, warns that a request
            // was already sent, or sends a friend request under a loading dialog.
            rightButton.setOnClickListener(v -> {
                if (AppUtils.isChecked(rightButton, "")) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/person")
                            .withString("", userBean.datas.gender + "")
                            .withString("", userBean.datas.id)
                            .navigation();
                } else if (AppUtils.isChecked(rightButton, "")) {
                    ToastUtils.showToast("已申请好友,无需重复发起申请");
                } else {
                    String id = userBean.datas.id;
                    int sex = userBean.datas.gender;
                    String name = userBean.datas.getName();
                    showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
                    ((FriendViewModel) viewModel).addFriend(id, sex, name, dialog);
                }
            });
            // Shows the route bar, closes the dialog and starts a walking search (type 0) to
            // selectedMarker, which the marker tap has already set.
            middleButton.setOnClickListener(v -> {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                if (userInfoDialog != null) {
                    userInfoDialog.dismiss();
                }
                searchRoute(0);
            });
        } else {
            addIcon.setOnClickListener(v -> {
                ((FriendViewModel) viewModel).openFriendActivity();
            });
            createText.setOnClickListener(v -> {
                if (ToastUtils.isFastClick()) {
                    return;
                }
                // Group creation needs at least three entries in the view model's friend list; a
                // null or shorter list only shows the prompt to pick friends.
                if (((FriendViewModel) viewModel).friendLiveData == null || ((FriendViewModel) viewModel).friendLiveData.size() < 3) {
                    ToastUtils.showToast("请选择参加聚会的好友");
                } else {
                    showProgress(false);
                    ((FriendViewModel) viewModel).createGroupChat(progressDialog, userInfoDialog);
                }
            });
            nameLayout.setOnClickListener(v -> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/shop_society")
                    .withString("type", "" + shopBean.datas.gender)
                    .withString("", shopBean.datas.id)
                    .withString("id", shopBean.datas.id)
                    .navigation());
            closeIcon.setOnClickListener(v -> userInfoDialog.dismiss());

            // Reveals the add and create controls and empties the marker list, so the on-screen
            // list goes blank while friends are picked.
            leftButton.setOnClickListener(v -> {
                addIcon.setVisibility(View.VISIBLE);
                createText.setVisibility(View.VISIBLE);
                markers.clear();
                usersAdapter.notifyDataSetChanged();
            });
            rightButton.setOnClickListener(v -> {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                if (userInfoDialog != null) {
                    userInfoDialog.dismiss();
                }
                searchRoute(0);
            });
            // For a club, the middle button sends the same addFriend request with the club's id,
            // gender and name.
            middleButton.setOnClickListener(v -> {
                String id = shopBean.datas.id;
                int sex = shopBean.datas.gender;
                String name = shopBean.datas.getName();
                showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
                ((FriendViewModel) viewModel).addFriend(id, sex, name, dialog);
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_square;
    }

    /**
     * Runs in order. It sets the binding and view model callback first, then calls
     * mapView.onCreate with the saved bundle before getMap, and only then sets up location so the
     * first fix has a map to move. The popup is built only once, guarded by the null check.
     */
    @Override
    public void bind(View view, ViewDataBinding binding) {
        this.binding = (BaseMapBarrageBinding) binding;
        ((FriendViewModel) viewModel).setCallback(this);
        mapView = this.binding.mapView;
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
        ToastUtils.initMap(aMap);
        ToastUtils.startLocation(this);
        ToastUtils.initLocation();
        this.binding.rightIcon.setOnClickListener(view1 -> {
            // Places the input popup up and to the left of the right icon. The offsets are the
            // popup's negative measured width and its negative height minus 2 dp. Those sizes
            // exist because the content was measured when the popup was built.
            int xOffset = -inputPopup.getContentView().getMeasuredWidth();
            int yOffset = -inputPopup.getContentView().getMeasuredHeight() - CommonUtils.dp2px(2.0F);
            inputPopup.showAsDropDown(this.binding.rightIcon, xOffset, yOffset, 8388627);
        });
        this.binding.leftIcon.setOnClickListener(v -> {
            // Asks for a fresh fix. Later fixes re-centre the map and reload nearby markers
            // without starting a second timer.
            ToastUtils.startLocation(this);
        });
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMapTouchListener(this);
        this.binding.subtitleText.setOnClickListener(view1 -> {
            if (!routeReady) {
                return;
            }
            // Matches the label text exactly. The label offering walking switches to a walking
            // search (type 0) and relabels the button to offer driving; the label offering driving
            // does the reverse with type 1. Any other text leaves by at -1 and does nothing.
            String text = this.binding.subtitleText.getText().toString();
            byte by = -1;
            switch (text.hashCode()) {
                case 1233020244: {
                    if (text.equals("切换为步行导航")) {
                        by = 1;
                    }
                    break;
                }
                case 1593957429: {
                    if (text.equals("切换为驾车导航")) {
                        by = 0;
                    }
                    break;
                }
            }
            switch (by) {
                default: {
                    break;
                }
                case 1: {
                    this.binding.subtitleText.setText("切换为驾车导航");
                    searchRoute(0);
                    break;
                }
                case 0: {
                    this.binding.subtitleText.setText("切换为步行导航");
                    searchRoute(1);
                }
            }
        });
        this.binding.titleText.setOnClickListener(view1 -> {
            clearRoutes();
        });
        if (inputPopup == null) {
            inputPopup = new ContentPopup();
            inputPopup.setFocusable(true);
            inputPopup.inflateContent(getActivity(), R.layout.input);
            // Measuring with UNSPECIFIED before the first show gives the content real measured
            // sizes, which the right icon's offsets need.
            inputPopup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            ContentPopup contentPopup = inputPopup;
            fastText = contentPopup.contentView.findViewById(R.id.tv_fast);
            inputEdit = contentPopup.contentView.findViewById(R.id.et_input);
            voiceIcon = contentPopup.contentView.findViewById(R.id.iv_voice);
            voiceButton = contentPopup.contentView.findViewById(R.id.record_voice);
            // The quick-phrase dialog is created on first use and reused afterwards;
            // FastListPopupInit binds its list and loads the phrases.
            fastText.setOnClickListener(view1 -> {
                if (fastDialog == null) {
                    fastDialog = new ConfirmDialog(
                            R.layout.dialog_map_fast_new,
                            CommonUtils.getScreenSize(getActivity(), 0),
                            Gravity.BOTTOM,
                            "",
                            0,
                            true);
                    fastDialog.viewInitListener = new FastListPopupInit();
                }
                fastDialog.show(getActivity().getSupportFragmentManager(), "map_fast");
            });
            // Toggles between voice and text input, so only one of the record button and the text
            // field is visible at a time.
            voiceIcon.setOnClickListener(v -> {
                if (voiceButton.isShown()) {
                    voiceButton.setVisibility(View.GONE);
                    inputEdit.setVisibility(View.VISIBLE);
                } else {
                    voiceButton.setVisibility(View.VISIBLE);
                    inputEdit.setVisibility(View.GONE);
                }
            });
            voiceButton.setListener(this);
            inputEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        }
    }

    /**
     * Stops at once when the permissions are missing. Otherwise it timestamps the start and
     * records to a new file in the external cache. On first use it creates the popup, a six-frame
     * animation (recording_0 to recording_5, 300 ms each, looked up by name) and the recorder. If
     * the popup is already showing, only the start time and background change.
     */
    @Override
    public void onRecordStart() {
        if (!CommonUtils.checkPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            return;
        }
        recordStartTime = System.currentTimeMillis();
        if (voicePopup == null || !voicePopup.isShowing()) {
            if (voicePopup == null) {
                voicePopup = new ContentPopup();
                voicePopup.inflateContent(getActivity(), R.layout.item_popup_voice);
                recordIcon = voicePopup.getContentView().findViewById(R.id.iv_record);
                recordAnimation = new AnimationDrawable();
                for (int i = 0; i < 6; i++) {
                    int resId = getActivity().getResources().getIdentifier("recording_" + i, "mipmap", "com.welviren.dating");
                    Drawable drawable = getActivity().getResources().getDrawable(resId);
                    recordAnimation.addFrame(drawable, 300);
                }
                recorder = new VoiceRecorder();
            }
            recordFile = new File(getActivity().getExternalCacheDir(), AppUtils.timestampName(new StringBuilder(), ""));
            recorder.startRecording(recordFile.getPath());
            recordIcon.setImageDrawable(recordAnimation);
            // Stopping before starting restarts the animation from its first frame on every
            // recording.
            recordAnimation.stop();
            recordAnimation.start();
            voicePopup.showAtLocation(binding.rightIcon.getRootView(), Gravity.CENTER, 0, 0);
        }
        voiceButton.setBackground(getActivity().getResources().getDrawable(R.drawable.gray_radius2));
    }

    @Override
    public void onRecordFinished(long milliseconds) {
        // The clip length is taken from the fragment's own timestamps in whole seconds, rounded
        // down: 2,900 ms gives 2. The voice message is sent only when the popup exists, under a
        // progress dialog.
        lastActionTime = System.currentTimeMillis();
        if (voicePopup != null) {
            recorder.stopRecording();
            String path = recordFile.getPath();
            showProgress(false);
            ((FriendViewModel) viewModel).sendVoiceMessage(new File(path), progressDialog, (int) ((lastActionTime - recordStartTime) / 1000L), UserSession.getAvatar(), UserSession.getUsername(), UserSession.getUserId());
            recordIcon.setImageDrawable(recordAnimation);
            recordAnimation.stop();
            voicePopup.dismiss();
        }
        voiceButton.setBackground(getActivity().getResources().getDrawable(R.drawable.white_stroke_radius2));
    }

    @Override
    public void onTouchOutside(boolean outside) {
        // Relabels the record button by whether the finger has slid outside it; inside, the label
        // warns that releasing cancels the send.
        if (outside) {
            voiceButton.setText("");
        } else {
            voiceButton.setText("松开取消发送");
        }
    }

    @Override
    public void onCancel() {
        // Sets lastActionTime and restores the button's normal background and label even when no
        // popup exists.
        lastActionTime = System.currentTimeMillis();
        if (voicePopup != null) {
            // the clip is not sent: the recorder lets go of the microphone and its file
            recorder.releaseRecorder();
            voicePopup.dismiss();
        }
        voiceButton.setBackground(getActivity().getResources().getDrawable(R.drawable.white_stroke_radius2));
        voiceButton.setText("");
    }

    /**
     * On success it moves the camera, stores the fix and reloads nearby markers with status 0 and
     * the current type. On any failure, including a null location, it shows the
     * location-permission toast and dismisses the loading dialog if one exists.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            ToastUtils.moveToLocation(location, aMap, getActivity());
            // the first fix starts the refresh timer; later fixes (the locate button) keep it
            if (this.location == null) {
                startRefreshTimer();
            }
            this.location = location;
            searchNearby(0, currentType);
        } else {
            ToastUtils.showToast("请打开定位权限");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * A first snippet field of "1" treats the marker as a user and loads the dialog user without a
     * route. Any other value loads a club, using the title as its id and the first field as its
     * type. Both paths end in a load callback that opens the info dialog.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        if (marker.getSnippet().split(",")[0].split(",")[0].equals("1")) {
            onMarkerSelected(marker, false);
        } else {
            String userId = marker.getTitle();
            String type = marker.getSnippet().split(",")[0];
            showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            ((FriendViewModel) viewModel).loadShop(userId, type, dialog);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer after resuming only when a location is known and no subscription is
        // held.
        if (location != null && disposables.size() == 0) {
            startRefreshTimer();
        }
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Disposing the composite ends the refresh timer and every text-change subscription together.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
    }

    /**
     * On success it removes the walk overlay piece by piece and recycles its bitmaps. Setting each
     * bitmap to null keeps clearRoutes from recycling it again. It then draws the first path from
     * location to selectedMarker. On any error, routeReady stays false and subtitle taps are
     * ignored.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {

            if (routeOverlay != null) {
                if (routeOverlay.startMarker != null) {
                    routeOverlay.startMarker.remove();
                }
                if (routeOverlay.endMarker != null) {
                    routeOverlay.endMarker.remove();
                }
                for (Marker marker : routeOverlay.markers) {
                    marker.remove();
                }
                for (Polyline polyline : routeOverlay.polylines) {
                    polyline.remove();
                }
                Bitmap startBitmap = routeOverlay.startBitmap;
                if (startBitmap != null) {
                    startBitmap.recycle();
                    routeOverlay.startBitmap = null;
                }
                Bitmap endBitmap = routeOverlay.endBitmap;
                if (endBitmap != null) {
                    endBitmap.recycle();
                    routeOverlay.endBitmap = null;
                }
                Bitmap busBitmap = routeOverlay.busBitmap;
                if (busBitmap != null) {
                    busBitmap.recycle();
                    routeOverlay.busBitmap = null;
                }
                Bitmap walkBitmap = routeOverlay.walkBitmap;
                if (walkBitmap != null) {
                    walkBitmap.recycle();
                    routeOverlay.walkBitmap = null;
                }
                Bitmap driveBitmap = routeOverlay.driveBitmap;
                if (driveBitmap != null) {
                    driveBitmap.recycle();
                    routeOverlay.driveBitmap = null;
                }
            }

            walkRoute = new DriveRouteOverlay(getActivity(), aMap, driveRouteResult.getPaths().get(0),
                    new LatLonPoint(location.getLatitude(), location.getLongitude()),
                    new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude), null);
            walkRoute.setNodeIconVisible(false);
            walkRoute.addToMap();
            routeReady = true;
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * On success it removes the drive overlay and draws the first walking path between the same
     * two points, with node icons hidden.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRoute != null) {
                walkRoute.removeFromMap();
            }
            routeOverlay = new WalkRouteOverlay(getActivity(), aMap, walkRouteResult.getPaths().get(0),
                    new LatLonPoint(location.getLatitude(), location.getLongitude()),
                    new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude));
            routeOverlay.setNodeIconVisible(false);
            routeOverlay.addToMap();
            routeReady = true;
        }
    }

    @Override
    public void onMapLogLoaded(MapLogBean mapLogBean) {
        ToastUtils.showToast("---4");
    }

    @Override
    public void onMapLogUpdated(MapLogBean mapLogBean) {
        ToastUtils.showToast("---5");
    }

    /**
     * Acts only on a non-empty list. aMap.clear also removes any drawn route, then the location
     * marker and the nearby markers are added back. The loading dialog is dismissed only here, so
     * an empty result leaves it open.
     */
    @Override
    public void onMapNpLoaded(MapNPBean mapNPBean, int index) {
        if (!(mapNPBean == null || mapNPBean.datas == null || mapNPBean.datas.data == null
                || mapNPBean.datas.data.size() == 0)) {
            aMap.clear();
            ToastUtils.addLocationMarker(getActivity(), new LatLng(location.getLatitude(), location.getLongitude()), aMap);
            ToastUtils.addMarkers(((FriendViewModel) viewModel).buildNearbyMarkers(mapNPBean.datas.data, null), aMap, null, getActivity(), 1, "");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onMapMatchLoaded(MapMatchBean mapMatchBean, com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog) {
        ToastUtils.showToast("---1");
    }

    /**
     * Adds the user's own message to the barrage. A time of zero or more marks a voice clip and a
     * negative time marks text: 3 becomes "voice" and -1 becomes "txt".
     */
    @Override
    public void onMapCodeMessage(int time, String result) {
        SquareMsgBeanItem squareMsgBeanItem = new SquareMsgBeanItem();
        squareMsgBeanItem.avatar = UserSession.getAvatar();
        squareMsgBeanItem.author = UserSession.getUsername();
        squareMsgBeanItem.userId = UserSession.getUserId();
        squareMsgBeanItem.time = time;
        squareMsgBeanItem.type = time >= 0 ? "voice" : "txt";
        squareMsgBeanItem.content = result;
        binding.barrageView.addMessage(squareMsgBeanItem);
    }

    @Override
    public void onPositionUpdated(double lat, double lng) {
        ToastUtils.showToast("---2");
    }

    /**
     * Replaces all markers with friend markers and re-centres on location, which must already be
     * set.
     */
    @Override
    public void onFriendLoaded(FriendBean friendBean) {
        if (!(friendBean == null || friendBean.data == null)) {
            aMap.clear();
            ToastUtils.moveToLocation(location, aMap, getActivity());
            ToastUtils.addMarkers(((FriendViewModel) viewModel).buildFriendMarkers(friendBean.data, SpHelper.getInstance().getString(getActivity(), "")), aMap, null, getActivity(), 1, "");
        }
    }

    @Override
    public void onObjectLoaded(Object result, com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog) {
        ToastUtils.showToast("---12");
    }

    /**
     * A non-empty result is used as the group id to open the group chat; an empty result only
     * shows a toast.
     */
    @Override
    public void onStringPairLoaded(String result, String nickname) {
        if (!TextUtils.isEmpty(result)) {
            RongIM.getInstance().startGroupChat(getActivity(), result, nickname);
        } else {
            ToastUtils.showToast("");
        }
    }

    @Override
    public void onMapDataEmpty() {
        ToastUtils.showToast("");
        ((FriendViewModel) viewModel).loadFastFriends(UserSession.getUserId());
    }

    /**
     * Swaps the on-screen list for the selected-friends list. It appends the current user to the
     * passed list itself and builds a new adapter on every non-empty load.
     */
    @Override
    public void onFriendListLoaded(ArrayList<FriendBean.FriendBeanItem> data) {
        if (!(data == null || data.size() == 0)) {
            usersRecycler.setVisibility(View.GONE);
            selectedUsersRecycler.setVisibility(View.VISIBLE);
            data.add(((FriendViewModel) viewModel).currentUserAsFriend());
            ToastUtils.setLinearLayout(0, getActivity(), selectedUsersRecycler);
            selectedUsersAdapter = new MapSelectedUserAdapter(R.layout.item_map_users_selected, data);
            selectedUsersRecycler.setAdapter(selectedUsersAdapter);
        }
    }

    /**
     * Rejects a missing club or an empty id. Clearing userBean before showUserInfo sends
     * initComponent into the club branch.
     */
    @Override
    public void onShopLoaded(ShopBean shopBean) {
        if (shopBean == null || shopBean.datas == null || !CommonUtils.hasContent(shopBean.datas.id)) {
            ToastUtils.showToast("抱歉,社团不存在");
            return;
        }
        userBean = null;
        this.shopBean = shopBean;
        showUserInfo();
    }

    /**
     * Drops null items, items with an empty user id and the user's own messages. For example,
     * items from users A, self and B add only A and B to the barrage.
     */
    @Override
    public void onSquareMsgLoaded(SquareMsgBean squareMsgBean) {
        if (!(squareMsgBean == null || squareMsgBean.datas == null || squareMsgBean.datas.size() <= 0)) {
            List<SquareMsgBeanItem> list = new ArrayList<>();
            String userId = UserSession.getUserId();
            for (SquareMsgBeanItem item : squareMsgBean.datas) {
                if (!(item == null || TextUtils.isEmpty(item.userId) || userId.equals(item.userId))) {
                    list.add(item);
                }
            }
            binding.barrageView.addMessages(list);
        }
    }

    /**
     * fastRecycler must already be bound by FastListPopupInit when this runs. The adapter gets the
     * phrases through UserSession.toLiveData, and PhraseSelectListener handles picks.
     */
    @Override
    public void onFastListLoaded(FastListBean fastListBean) {
        if (!(fastListBean == null || fastListBean.datas == null || fastListBean.datas.size() == 0)) {
            fastList = fastListBean;
            ToastUtils.setListLayout(1, getActivity(), fastRecycler);
            fastRecycler.addItemDecoration(
                    new DividerDecoration(getActivity(), CommonUtils.dp2px(1.0F)));
            BindingAdapter adapter = new FastListAdapter(
                    R.layout.item_fast_list,
                    UserSession.toLiveData(fastListBean));
            adapter.listener = new PhraseSelectListener(this);
            fastRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void onMapDialogUserChecked(MapDialogUserBean mapDialogUserBean, boolean fromCard) {
        // A missing user or an empty id only shows a toast. Clearing shopBean sends initComponent
        // into the user branch.
        if (mapDialogUserBean == null || mapDialogUserBean.datas == null
                || !CommonUtils.hasContent(mapDialogUserBean.datas.id)) {
            ToastUtils.showToast("抱歉,用户不存在");
            return;
        }
        shopBean = null;
        userBean = mapDialogUserBean;
        showUserInfo();
    }

    /**
     * Relabels statusText, the button last passed to requestFriendStatus. A message of "2" gets
     * one label; anything else builds a label from userBean's gender, so userBean must be set.
     */
    @Override
    public void onMapDataError(String message) {
        statusText.setText(message.equals("2") ? "" : ("" + UserSession.getPronoun(userBean.datas.gender)));
    }

    /**
     * Stores the type as a string; it takes effect on the next searchNearby.
     */
    public void setType(int type) {
        currentType = AppUtils.concat(type, "");
    }

    /**
     * Decides from contentEdit's current trimmed text, not from the argument, so whitespace-only
     * text counts as empty. The throws clause lets it be called from an Rx Consumer, whose accept
     * may throw.
     */
    public void updateBackground(String text) throws Exception {
        if (CommonUtils.hasContent(contentEdit.getText().toString().trim())) {
            bottomEdit.setBackgroundColor(getActivity().getResources().getColor(R.color.man));
        } else {
            bottomEdit.setBackgroundColor(getActivity().getResources().getColor(R.color.log_text));
        }
    }

    /**
     * Sets routeReady to true so subtitle taps work again, hides the route bar and removes both
     * overlays. The walk overlay's bitmaps are set to null after recycling, so a second call skips
     * them.
     */
    public void clearRoutes() {
        routeReady = true;
        binding.bottomLayout.setVisibility(View.GONE);
        if (walkRoute != null) {
            walkRoute.removeFromMap();
        }
        if (routeOverlay != null) {
            if (routeOverlay.startMarker != null) {
                routeOverlay.startMarker.remove();
            }
            if (routeOverlay.endMarker != null) {
                routeOverlay.endMarker.remove();
            }
            for (Marker marker : routeOverlay.markers) {
                marker.remove();
            }
            for (Polyline polyline : routeOverlay.polylines) {
                polyline.remove();
            }
            Bitmap startBitmap = routeOverlay.startBitmap;
            if (startBitmap != null) {
                startBitmap.recycle();
                routeOverlay.startBitmap = null;
            }
            Bitmap endBitmap = routeOverlay.endBitmap;
            if (endBitmap != null) {
                endBitmap.recycle();
                routeOverlay.endBitmap = null;
            }
            Bitmap busBitmap = routeOverlay.busBitmap;
            if (busBitmap != null) {
                busBitmap.recycle();
                routeOverlay.busBitmap = null;
            }
            Bitmap walkBitmap = routeOverlay.walkBitmap;
            if (walkBitmap != null) {
                walkBitmap.recycle();
                routeOverlay.walkBitmap = null;
            }
            Bitmap driveBitmap = routeOverlay.driveBitmap;
            if (driveBitmap != null) {
                driveBitmap.recycle();
                routeOverlay.driveBitmap = null;
            }
        }
    }

    /**
     * Emits every 5000 ms, starting after 5000 ms, on the computation scheduler; each tick goes to
     * LocationUpdateConsumer. Every call adds one more subscription, so callers start it only when
     * no location existed yet or nothing is held.
     */
    public synchronized void startRefreshTimer() {
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                .subscribe(new LocationUpdateConsumer(this));
        disposables.add(disposable);
    }

    /**
     * Type 0 searches a walking route and any other type a driving one, from location to
     * selectedMarker, and both must be set. routeReady goes false first. If building RouteSearch
     * throws, no query is sent and routeReady stays false until clearRoutes.
     */
    public void searchRoute(int type) {
        routeReady = false;

        final FragmentActivity activity = getActivity();
        RouteSearch routeSearch;
        try {
            routeSearch = new RouteSearch(activity);
        } catch (Exception e) {
            e.printStackTrace();
            routeSearch = null;
        }
        if (routeSearch != null) {
            routeSearch.setRouteSearchListener(MapSquareFragment.this);
        }
        if (type == 0) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    new RouteSearch.FromAndTo(new LatLonPoint(location.getLatitude(), location.getLongitude()),
                            new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude)));
            if (routeSearch != null) {
                routeSearch.calculateWalkRouteAsyn(query);
            }
        } else {
            // The drive query uses mode 0 with no waypoints and no avoid areas.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    new RouteSearch.FromAndTo(new LatLonPoint(location.getLatitude(), location.getLongitude()),
                            new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude)),
                    0, null, null, "");
            if (routeSearch != null) {
                routeSearch.calculateDriveRouteAsyn(query);
            }
        }
    }

    /**
     * Shows a loading dialog that onMapNpLoaded closes, then sends the area and city codes, the
     * coordinates as strings, the user's id and name, and the status and type.
     */
    public void searchNearby(int status, String type) {
        showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "正在获取附近的人,请稍后..", null);
        ((FriendViewModel) viewModel).loadMapNearby(
                location.getAdCode(),
                location.getCityCode(),
                location.getLatitude() + "",
                location.getLongitude() + "",
                UserSession.getUserId(),
                UserSession.getUsername(),
                status,
                type);
    }

    /**
     * The requestRoute flag goes to the view model with the marker title as id; the result arrives
     * in onMapDialogUserChecked.
     */
    public void onMarkerSelected(Marker marker, boolean requestRoute) {
        showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        ((FriendViewModel) viewModel).loadDialogUser(marker.getTitle(), requestRoute, dialog);
    }

    /**
     * Remembers the tapped button so onMapDataError can relabel it, and sends the request type and
     * option as strings.
     */
    public void requestFriendStatus(String userId, int requestType, int option, TextView status) {
        statusText = status;
        showDialog(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        ((FriendViewModel) viewModel).changeRelation(userId, UserSession.getUserId(), AppUtils.concat(requestType, ""), AppUtils.concat(option, ""), dialog);
    }

    public void postText(String content) {
        ((FriendViewModel) viewModel).postSquareMessage(content, UserSession.getAvatar(), UserSession.getUsername(), UserSession.getUserId());
    }

    /**
     * Ignores whitespace-only input but saves the untrimmed text, then closes the new-phrase
     * dialog.
     */
    public void onSaveClick(View view) {
        if (!CommonUtils.hasContent(contentEdit.getText().toString().trim())) {
            return;
        }
        String content = contentEdit.getText().toString();
        ((FriendViewModel) viewModel).savePhrase(UserSession.getUserId(), content);
        newFastDialog.dismiss();
    }

    /**
     * Posts the untrimmed text as a square message under the same whitespace check, then closes
     * the dialog.
     */
    public void onSendClick(View view) {
        if (!CommonUtils.hasContent(contentEdit.getText().toString().trim())) {
            return;
        }
        String content = contentEdit.getText().toString();
        postText(content);
        newFastDialog.dismiss();
    }

    /**
     * Adds the swipe delete menu to the phrase list; fastRecycler must be bound first, as
     * FastListPopupInit does.
     */
    public void initFastMenu() {
        DeleteMenuCreator menuCreator = new DeleteMenuCreator(this);
        SwipeMenuClickListener menuClickListener = new SwipeMenuClickListener(this);
        fastRecycler.setSwipeItemMenuEnabled(true);
        fastRecycler.setSwipeMenuCreator(menuCreator);
        fastRecycler.setOnItemMenuClickListener(menuClickListener);
    }

    /**
     * Sets up the quick-phrase dialog's views. It binds fastRecycler before enabling the swipe
     * menu and loading the list, because onFastListLoaded puts the adapter on that view. Its add
     * button replaces this dialog with the new-phrase dialog, which is created only once.
     */
    private class FastListPopupInit
            implements ConfirmDialog.ViewInitListener {

        public FastListPopupInit() {
            super();
        }

        @Override
        public void initComponent(View view) {
            fastRecycler = view.findViewById(R.id.recyclerView);
            TextView addFastText = view.findViewById(R.id.tv_add_fast);
            initFastMenu();
            ((FriendViewModel) viewModel).loadFastFriends(UserSession.getUserId());
            addFastText.setOnClickListener(v -> {
                if (fastDialog != null) {
                    fastDialog.dismiss();
                }
                if (newFastDialog == null) {
                    newFastDialog = new ConfirmDialog(
                            R.layout.dialog_new_map_fast,
                            CommonUtils.getScreenSize(getActivity(), 0),
                            Gravity.BOTTOM,
                            "",
                            0,
                            true);
                    newFastDialog.viewInitListener = new SearchPopupInit();
                }
                newFastDialog.show(getActivity().getSupportFragmentManager(), "map_new_fast");
            });
        }
    }

    /**
     * Binds the new-phrase editor views into the fragment's fields, which onSaveClick, onSendClick
     * and updateBackground then read. Text changes are debounced and handled on the main thread.
     * The subscription joins disposables so onDestroy ends it, but each setup of the dialog adds
     * another one.
     */
    private class SearchPopupInit
            implements ConfirmDialog.ViewInitListener {

        public SearchPopupInit() {
            super();
        }

        @Override
        public void initComponent(View view) {
            bottomEdit = view.findViewById(R.id.ll_bottom_edit);
            contentEdit = view.findViewById(R.id.et_content);
            saveText = view.findViewById(R.id.tv_save);
            sendText = view.findViewById(R.id.tv_send);
            io.reactivex.disposables.Disposable disposable = com.jakewharton.rxbinding3.widget.RxTextView.textChanges(contentEdit)
                    .debounce(500L, TimeUnit.MICROSECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe((io.reactivex.functions.Consumer<String>) text -> {
                        updateBackground(text);
                    });
            disposables.add(disposable);
            saveText.setOnClickListener(v -> onSaveClick(v));
            sendText.setOnClickListener(v -> {
                onSendClick(v);
            });
        }
    }
}
