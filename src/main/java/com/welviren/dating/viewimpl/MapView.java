/*
 * Runs the map home screen around an AMap map. It forwards marker taps to the hosting MapActivity
 * (held as viewModel), and fills user, society, quick-phrase and add-friend dialogs through
 * ViewInitListener callbacks. It also draws walking or driving routes to the selected marker and
 * records voice clips for sendVoice. State passes between handlers through public fields such as
 * selectedMarker, userInfo, shopBean, selectedMatch and menuMode, and the dialogs are kept in
 * fields so later clicks can dismiss them. onBindView must run before anything else, because it
 * assigns binding, aMap, the two log tabs, the barrage view and the bottom sheet that every other
 * method reads.
 */
package com.welviren.dating.viewimpl;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.interfaces.IRouteSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.welviren.dating.R;
import com.welviren.dating.adapter.LabelAdapter;
import com.welviren.dating.adapter.MapUserAdapter;
import app.adapter.FastListAdapter;
import app.adapter.TabPagerAdapter;
import app.base.ViewModelRegistry;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog.ViewInitListener;
import app.dialog.ContentPopup;
import app.common.util.AppUtils;
import app.common.util.FileUtils;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.component.BarrageView;
import com.welviren.dating.component.ProgressView;
import com.welviren.dating.component.RecordVoiceButton;
import app.core.UserSession;
import app.databinding.MainPageBaseBinding;
import com.welviren.dating.listener.MapAnimationListener;
import app.ui.callback.MapBottomSheetCallback;
import app.ui.callback.MapCameraMoveCallback;
import app.ui.callback.MapDismissClearListener;
import app.ui.callback.MapDismissHideListener;
import app.ui.callback.MapItemClickListener;
import app.ui.callback.MapMarkerClickListener;
import app.ui.callback.MapPageChangeListener;
import app.ui.callback.MapPhraseSelectListener;
import app.ui.callback.MapSwipeMenuCreator;
import app.ui.callback.NoOpClickListener;
import app.media.MediaController;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.LabelBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.Message;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.overlay.DriveRouteOverlay;
import com.welviren.dating.overlay.WalkRouteOverlay;
import app.home.LogUserFragment;
import com.welviren.dating.ui.map.widget.PairAnimationView;
import app.main.listener.ShopInfoDialog;
import app.im.session.AudioCompletionListener;
import app.im.session.AudioErrorListener;
import app.im.session.AudioPreparedProgressListener;
import app.im.session.ChatManager;
import app.im.session.ImageLoaderImpl;
import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;
import app.im.session.VoiceRecorder;
import com.welviren.dating.view.main.MapActivity;
import app.widget.decoration.DividerDecoration;
import app.widget.decoration.GridSpacingDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;

import cn.jzvd.Jzvd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The instance registers itself as the map's marker, click and touch listener, and as the record
 * button's listener. It also serves as the view initializer of the user-info dialog, the
 * RouteSearch callback and the KeyboardHeightMonitor callback, so each of these events arrives at
 * a method of this class.
 */
public class MapView extends SimpleBaseView<MainPageBaseBinding, MapActivity> implements AMap.OnMapClickListener, AMap.OnMapTouchListener, RecordVoiceButton.RecordListener
    , AMap.OnMarkerClickListener, ConfirmDialog.ViewInitListener, RouteSearch.OnRouteSearchListener, KeyboardHeightMonitor.KeyboardHeightListener {
  public AppCompatEditText editText;
  public TextView sendTextView;
  public ConfirmDialog addFriendDialog;
  public TextView saveTextView;
  public TextView inputTextView;
  public TextView fastTextView;
  public ImageView voiceView;
  public MainPageBaseBinding binding;
  /**
   * Despite its name, this holds the driving route overlay built in onDriveRouteSearched; it is
   * cleared with removeFromMap when a walking route arrives or the route panel is closed.
   */
  public DriveRouteOverlay walkOverlay;
  /**
   * Despite its name, this holds the walking route overlay built in onWalkRouteSearched; its
   * markers, polylines and bitmaps are removed by hand rather than through a single call.
   */
  public WalkRouteOverlay routeOverlay;
  /**
   * Starts false in searchRoute and becomes true when a route result with code 1000 is drawn; the
   * switch-route button ignores clicks while it is false, so two searches cannot overlap.
   */
  public boolean searchDone;
  /**
   * Set by onMarkerClick; searchRoute and both route callbacks read its position as the
   * destination, so a route must not be requested before a marker has been tapped.
   */
  public Marker selectedMarker;
  public LinearLayout menuLayout;
  public ContentPopup voicePopup;
  public ImageView recordImage;
  public AnimationDrawable recordAnimation;
  public VoiceRecorder recorder;
  public File recordFile;
  public FastListBean fastList;
  /**
   * Wall-clock milliseconds set in onRecordStart; endTime is set in onCancel and onRecordFinished,
   * and getElapsedSeconds takes the difference.
   */
  public long startTime;
  public long endTime;
  public SwipeRecyclerView fastRecycler;
  public ConfirmDialog userInfoDialog;
  /**
   * Set by showUserInfo only after validation, and read by the card builders, getNearbyUserMarkers
   * and scrollToUser, which assume it and its datas are non-null.
   */
  public MapDialogUserBean userInfo;
  public LinearLayout editLayout;
  public BottomSheetBehavior bottomSheetBehavior;
  public ConfirmDialog newFastDialog;
  public ConfirmDialog fastDialog;
  public AMap aMap;
  public ContentPopup itemMenuPopup;
  /**
   * 0, 1 or 2, set by the anchor button last tapped in MapMenuAnchorClickListener;
   * MapMenuClickListener reads it to choose which request a popup item sends.
   */
  public int menuMode;
  /**
   * Copied from showUserInfo's self argument before the dialog is shown, so initComponent can
   * choose between the bottom buttons and the nearby-users list.
   */
  public boolean isSelfProfile;
  public ConstraintLayout otherUserHeaderLayout;
  public RelativeLayout pairAnimationLayout;
  public ShopBean shopBean;
  /**
   * Filled with exactly two LogUserFragment instances in initTabs; index 0 receives
   * appendLogToFirstTab and index 1 receives appendLog.
   */
  public List<Fragment> tabFragments = new ArrayList<>();
  public KeyboardHeightMonitor layoutHelper;
  public ImageView userAvatarView;
  /**
   * Used by showAddFriendDialog, FriendDialogInit and orDefaultLabels; showAddFriendDialog reads
   * its id without a null check.
   */
  public MapMatchBean.MapMatchBeanItemItem selectedMatch;
  public BarrageView barrageView;
  public JzvdStd videoPlayer;
  /**
   * Zoom level passed to the locate button's camera update in bindMenuItems.
   */
  public float zoomLevel;

  /**
   * Deletes the whole external cache directory when the lifecycle owner is destroyed, which also
   * removes the timestamp-named voice files made by prepareRecordFile.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void OnDestroy(LifecycleOwner owner) {
    FileUtils.deleteDir(viewModel.getExternalCacheDir().getPath());
  }

  /**
   * Stops video playback in both log tabs and pauses the barrage; it assumes initTabs has already
   * put two fragments into tabFragments, otherwise get(i) throws.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void OnPause(LifecycleOwner owner) {
    // For each tab that holds a non-empty player list, Jzvd.releaseAllVideos is called once per
    // player; the static call releases all players each time.
    for (int i = 0; i < 2; i++) {
      LogUserFragment na = (LogUserFragment) tabFragments.get(i);
      List<JzvdStd> video = na.logAdapter.videoPlayers;
      if (video != null && video.size() > 0) {
        for (int i1 = 0; i1 < video.size(); i1++) {
          JzvdStd vds = video.get(i1);
          Jzvd.releaseAllVideos();
        }
      }
    }
    barrageView.pauseAnimations();
  }

  /**
   * Passes a log entry to the second tab (index 1); appendLogToFirstTab does the same for index 0.
   */
  public void appendLog(MapLogBean log) {
    LogUserFragment adapter = (LogUserFragment) tabFragments.get(1);
    adapter.showLogs(log);
  }

  /**
   * Builds two log fragments and a pager adapter, adds two tab titles by hand, then links the tab
   * segment to the pager.
   */
  public void initTabs() {
    binding.tabSegment.setDefaultNormalColor(viewModel.getResources().getColor(R.color.map_active_text));
    binding.tabSegment.setDefaultSelectedColor(viewModel.getResources().getColor(R.color.text_main_color));

    // The count of 2 must match the two addTab calls below and the fixed indexes used in OnPause,
    // appendLog and appendLogToFirstTab.
    for (int i = 0; i < 2; i++) {
      LogUserFragment na = new LogUserFragment();
      tabFragments.add(na);
    }
    TabPagerAdapter adapter = new TabPagerAdapter(viewModel.getSupportFragmentManager(), tabFragments);
    binding.viewPager.setAdapter(adapter);
    binding.tabSegment.setHasIndicator(true);
    binding.tabSegment.setIndicatorPosition(false);
    binding.tabSegment.setIndicatorWidthAdjustContent(true);
    binding.tabSegment.addTab(new QMUITabSegment.Tab(viewModel.getResources().getString(R.string.circle_friend)));
    binding.tabSegment.addTab(new QMUITabSegment.Tab(viewModel.getResources().getString(R.string.circle_friend_new)));
    // Passing false keeps the two titles added just above instead of taking titles from the
    // adapter.
    binding.tabSegment.setupWithViewPager(binding.viewPager, false);
    binding.viewPager.addOnPageChangeListener(new MapPageChangeListener(this));
  }

  public void bindMapListeners() {
    aMap.setOnMarkerClickListener(this);
    aMap.setOnMapClickListener(this);
    aMap.setOnMapTouchListener(this);
  }

  @Override
  public void onCancel() {
    // The end time is taken even when no popup exists, so getElapsedSeconds reflects the moment of
    // cancelling.
    endTime = System.currentTimeMillis();
    if (voicePopup != null) {
      // the clip is not sent: the recorder lets go of the microphone and its file
      recorder.releaseRecorder();
      voicePopup.dismiss();
    }
    binding.recordButton.setBackground(viewModel.getResources().getDrawable(R.drawable.white_stroke_radius2));
    binding.recordButton.setText("");
  }

  /**
   * A second ON_DESTROY handler, separate from OnDestroy above; it removes the global layout
   * listener that KeyboardHeightMonitor placed on the decor view, so no callback reaches this view
   * after destruction.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    if (layoutHelper != null) {
      layoutHelper.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutHelper.layoutListener);
    }
  }

  /**
   * Draws a driving route: when the search succeeds it tears down any walking overlay by hand,
   * then builds a driving overlay from the first returned path, running from the current location
   * to selectedMarker.
   */
  @Override
  public void onDriveRouteSearched(DriveRouteResult result, int i) {
    // Only result code 1000 draws anything; any other code leaves the map and searchDone as they
    // were, so the switch button stays disabled.
    if (i == 1000) {
      if (routeOverlay != null) {
        if (routeOverlay.startMarker != null) {
          routeOverlay.startMarker.remove();
        }
        if (routeOverlay.endMarker != null) {
          routeOverlay.endMarker.remove();
        }
        // Each marker and polyline of the walking overlay is removed one by one, and each cached
        // bitmap is recycled and set to null so it is not used again.
        for (Marker marker : routeOverlay.markers) {
          marker.remove();
        }
        for (Polyline polyline : routeOverlay.polylines) {
          polyline.remove();
        }
        if (routeOverlay.startBitmap != null) {
          routeOverlay.startBitmap.recycle();
          routeOverlay.startBitmap = null;
        }
        if (routeOverlay.endBitmap != null) {
          routeOverlay.endBitmap.recycle();
          routeOverlay.endBitmap = null;
        }
        if (routeOverlay.busBitmap != null) {
          routeOverlay.busBitmap.recycle();
          routeOverlay.busBitmap = null;
        }
        if (routeOverlay.walkBitmap != null) {
          routeOverlay.walkBitmap.recycle();
          routeOverlay.walkBitmap = null;
        }
        if (routeOverlay.driveBitmap != null) {
          routeOverlay.driveBitmap.recycle();
          routeOverlay.driveBitmap = null;
        }
      }
      // Only the first path of the result is drawn; the start point is read fresh from
      // viewModel.getLocation rather than from the original query.
      walkOverlay = new DriveRouteOverlay(viewModel, aMap, result.getPaths().get(0),
          new LatLonPoint(viewModel.getLocation().getLatitude(), viewModel.getLocation().getLongitude()),
          new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude), null);
      walkOverlay.setNodeIconVisible(false);
      walkOverlay.addToMap();
      // Re-enables the switch-route button now that a route is on screen.
      searchDone = true;
    }
  }

  /**
   * Records the tapped marker, then asks the activity for details based on the first
   * comma-separated field of the snippet.
   */
  @Override
  public boolean onMarkerClick(Marker marker) {
    selectedMarker = marker;
    // A first field of "1" sends the marker to requestMarkerDetail; any other first field is
    // passed as a type, together with the marker title, to requestWithIds. A null snippet would
    // throw here.
    if (marker.getSnippet().split(",")[0].split(",")[0].equals("1")) {
      viewModel.requestMarkerDetail(marker, false);
    } else {
      String type = marker.getSnippet().split(",")[0];
      viewModel.requestWithIds(marker.getTitle(), type);
    }
    // Returning false leaves the tap unconsumed, so the map's default marker handling still runs.
    return false;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    barrageView.resumeAnimations();
  }

  @Override
  public void onTouch(MotionEvent motionEvent) {
    CommonUtils.hideKeyboard(viewModel);
  }

  /**
   * Mirror of onDriveRouteSearched: on code 1000 it removes the driving overlay with removeFromMap
   * and draws a walking overlay from the first path, from the current location to selectedMarker.
   */
  @Override
  public void onWalkRouteSearched(WalkRouteResult result, int i) {
    if (i == 1000) {
      // The driving overlay field keeps its old object after removal; only its map drawing is
      // cleared.
      if (walkOverlay != null) {
        walkOverlay.removeFromMap();
      }
      // The new WalkRouteOverlay replaces the old field value without clearing the previous
      // walking overlay, which is cleared only in onDriveRouteSearched or by the close button.
      routeOverlay = new WalkRouteOverlay(viewModel, aMap, result.getPaths().get(0),
          new LatLonPoint(viewModel.getLocation().getLatitude(), viewModel.getLocation().getLongitude()),
          new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude));
      routeOverlay.setNodeIconVisible(false);
      routeOverlay.addToMap();
      searchDone = true;
    }
  }

  /**
   * Builds the new-phrase dialog once, full screen width and anchored to the bottom, and reuses it
   * on later calls; SaveDialogInit wires its views.
   */
  public void showNewFastDialog() {
    if (newFastDialog == null) {
      newFastDialog = new ConfirmDialog(R.layout.dialog_new_map_fast,
          CommonUtils.getScreenSize(viewModel, 0),
          Gravity.BOTTOM,
          "",
          0.0F,
          true);
      newFastDialog.viewInitListener = new SaveDialogInit();
    }
    newFastDialog.show(viewModel.getSupportFragmentManager(), "map_new_fast");
  }

  public void bindPagerListener() {
    binding.animationView.addAnimatorListener(new MapAnimationListener(this));
  }

  /**
   * Creates a fresh add-friend dialog on each call, with a dismiss listener from
   * MapDismissClearListener, then reports selectedMatch's id to the activity.
   */
  public void showAddFriendDialog() {
    addFriendDialog = new ConfirmDialog(R.layout.item_map_bottom_friend,
        CommonUtils.getScreenSize(viewModel, 0),
        Gravity.BOTTOM,
        "",
        0.0F,
        true);
    addFriendDialog.viewInitListener = new FriendDialogInit();
    addFriendDialog.dismissListener = new MapDismissClearListener(this);
    addFriendDialog.show(viewModel.getSupportFragmentManager(), "map_add_friend");
    // selectedMatch must be set before this call, since its id is read without a null check.
    viewModel.onObjectLoaded(selectedMatch.id, null);
  }

  /**
   * Opens the recording popup and starts a new recording; the first call builds the popup, the
   * frame animation and the recorder, and later calls reuse them.
   */
  public void showVoicePopup() {
    // An open popup means a recording is already running, so a second start request is ignored
    // rather than opening a second file.
    if (voicePopup != null && voicePopup.isShowing()) {
      return;
    }
    // The recorder, popup and animation are created together, so after the first call none of them
    // is null.
    if (voicePopup == null) {
      voicePopup = new ContentPopup();
      voicePopup.inflateContent(viewModel, R.layout.item_popup_voice);
      recordImage = voicePopup.getContentView().findViewById(R.id.iv_record);
      loadRecordFrames();
      recorder = new VoiceRecorder();
    }
    // Each showing records into a new file, so a clip is never written over a previous one.
    prepareRecordFile();
    voicePopup.showAtLocation(binding.businessView.getRootView(), Gravity.CENTER, 0, 0);
  }

  /**
   * Creates a timestamp-named file in the external cache directory, starts the recorder on its
   * path and restarts the frame animation.
   */
  public void prepareRecordFile() {
    // The files live in the external cache directory, which OnDestroy deletes as a whole.
    recordFile = new File(viewModel.getExternalCacheDir(), AppUtils.timestampName(new StringBuilder(), ""));
    recorder.start(recordFile.getPath());
    recordImage.setImageDrawable(recordAnimation);
    // Calling stop before start makes the animation restart from its first frame, even when it was
    // still running from a previous clip.
    recordAnimation.stop();
    recordAnimation.start();
  }

  public void showVoiceView() {
    binding.animationView.setVisibility(View.VISIBLE);
    binding.animationView.playAnimation();
  }

  /**
   * Ends the recording and hands the file path to the activity's sendVoice, then stops the frame
   * animation; the recorder is stopped before the path is passed on.
   */
  public void stopVoiceRecording() {
    recorder.stopRecording();
    viewModel.sendVoice(recordFile.getPath());
    recordImage.setImageDrawable(recordAnimation);
    recordAnimation.stop();
  }

  @Override
  public int provideLayoutId() {
    return R.layout.activity_map;
  }

  @Override
  public void onBindView(View view, MainPageBaseBinding binding) {
    // Stored first, because every helper called below reads the field rather than the parameter.
    this.binding = binding;
    pairAnimationLayout = view.findViewById(R.id.ll_pair_animation);
    otherUserHeaderLayout = view.findViewById(R.id.cl_map_other_user_header);
    aMap = binding.mapView.getMap();
    binding.avatarView.setImageURI(Uri.parse(SpHelper.getInstance().getString(viewModel, "avatar")));
    initLayoutHelper();
    bindMenuItems(binding.menuEntryLayout);
    bindMapListeners();
    initItemMenuPopup();
    initTabs();
    bindBottomSheet(view);
    barrageView = view.findViewById(R.id.bv);
    // A tap on a voice barrage item pauses the barrage and streams the item's content URL into a
    // fresh MediaPlayer; the controller resumes the barrage when the completion or error listener
    // calls it.
    barrageView.setItemClick((v, item) -> {
      if ("voice".equals(item.type)) {
        // While the barrage is paused another clip is presumed to be playing, so further voice
        // taps are ignored until it is resumed.
        if (!barrageView.isPaused()) {
          barrageView.pauseAnimations();
          ProgressView pv = v.findViewById(R.id.pv);
          pv.setColor(ChatManager.getInstance().getThemeColor());
          pv.setRadius(CommonUtils.dp2px(2.0F));
          String url = item.content;
          // Resumes the barrage only when it is still paused, so calling the controller twice is
          // harmless.
          MediaController controller = () -> {
            if (barrageView.isPaused()) {
              barrageView.resumeAnimations();
            }
          };
          MediaPlayer player = ToastUtils.newMediaPlayer();
          player.setOnCompletionListener(new AudioCompletionListener(controller, pv, player));
          player.setOnErrorListener(new AudioErrorListener(controller, pv, player));
          player.setVolume((float) 0.8, (float) 0.8);
          player.setLooping(false);
          // If setDataSource or prepareAsync throws, the player is released right away and the
          // barrage stays paused.
          try {
            player.setDataSource(url);
            player.prepareAsync();
            player.setOnPreparedListener(new AudioPreparedProgressListener(player, pv));
          } catch (Exception e) {
            player.release();
            e.printStackTrace();
          }
        }
      }
    });
    binding.messageView.setImageView(binding.messageImageView);
  }

  /**
   * Finds the bottom sheet's behavior through its CoordinatorLayout params, hides the sheet and
   * attaches MapBottomSheetCallback. It throws IllegalArgumentException when the view is not in a
   * CoordinatorLayout or has no BottomSheetBehavior.
   */
  public void bindBottomSheet(View view) {
    ViewGroup.LayoutParams params = view.findViewById(R.id.design_bottom_sheet).getLayoutParams();
    if (params instanceof CoordinatorLayout.LayoutParams) {
      CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
      if (behavior instanceof BottomSheetBehavior) {
        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        // The sheet starts hidden; only the callback and later state changes can reveal it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(new MapBottomSheetCallback(this));
      } else
        throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
    } else
      throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
  }

  /**
   * Builds a six-frame AnimationDrawable from mipmaps recording_0 to recording_5 in package
   * com.welviren.dating, each shown for 300 ms, so one cycle lasts 1.8 s.
   */
  public void loadRecordFrames() {
    recordAnimation = new AnimationDrawable();
    for (int i = 0; i < 6; i++) {
      // getIdentifier returns 0 for a missing resource name, and getDrawable(0) would then throw
      // Resources.NotFoundException.
      int id = viewModel.getResources().getIdentifier("recording_" + i, "mipmap", "com.welviren.dating");
      Drawable drawable = viewModel.getResources().getDrawable(id);
      recordAnimation.addFrame(drawable, 300);
    }
  }


  /**
   * Collects the on-screen markers whose snippet begins with "1", skipping the one whose title
   * equals a value read from SpHelper, and rewrites each snippet before returning it.
   */
  public List<Marker> getNearbyUserMarkers() {
    List<Marker> userMarkers = new ArrayList<>();
    List<Marker> allMarkers = aMap.getMapScreenMarkers();
    for (int i = 0; i < allMarkers.size(); i++) {
      Marker marker = allMarkers.get(i);
      // Each snippet must have at least three comma-separated fields, because index 2 is read
      // below and would otherwise throw.
      if (marker.getSnippet().split(",")[0].equals("1")) {
        if (!marker.getTitle().equals(SpHelper.getInstance().getString(viewModel, ""))) {
          // the strip reads type, avatar, gender and a fourth part; the user whose card is open has a fifth (the big frame)
          String base = TextUtils.join(",", Arrays.copyOf(marker.getSnippet().split(","), 3)) + "," + marker.getSnippet().split(",")[2];
          // Example: snippet "1,a,b,c" gives base "1,a,b,b"; for the shown user with gender 2 the
          // stored snippet becomes "1,a,b,b,2", and other markers keep "1,a,b,b".
          if (userInfo.datas.id.equals(marker.getTitle())) {
            marker.setSnippet(base + "," + userInfo.datas.gender);
          } else {
            marker.setSnippet(base);
          }
          userMarkers.add(marker);
        }
      }
    }
    return userMarkers;
  }

  /**
   * Builds the item popup only once; it holds three clickable items at child indexes 0, 2 and 4 of
   * ll_item, each bound to a MapMenuClickListener with its own position.
   */
  public void initItemMenuPopup() {
    if (itemMenuPopup == null) {
      itemMenuPopup = new ContentPopup();
      itemMenuPopup.inflateContent(viewModel, R.layout.item_map_dialog);
      View menuView = itemMenuPopup.getContentView();
      // measure(0, 0) measures the content with unspecified size, so getMeasuredHeight returns a
      // real value when MapMenuAnchorClickListener computes its vertical offset.
      menuView.measure(0, 0);
      menuLayout = itemMenuPopup.contentView.findViewById(R.id.ll_item);
      for (int i = 0; i < 3; i++) {
        View v = menuLayout.getChildAt(i * 2);
        v.setOnClickListener(new MapMenuClickListener(i));
      }
    }
  }

  /**
   * Wires the route panel: one button swaps between walking and driving searches, and the other
   * closes the panel and clears both overlays.
   */
  public void bindRouteButtons() {
    binding.switchRouteView.setOnClickListener(v -> {
      // Clicks are ignored while a search is in flight, meaning searchDone is false until a
      // success callback arrives.
      if (!searchDone) {
        return;
      }
      String text = binding.switchRouteView.getText().toString();
      // The current caption decides the next mode: the first caption switches the label and runs a
      // walking search (mode 0), the second switches back and runs a driving search (mode 1). Any
      // other caption does nothing.
      switch (text) {
        case "切换为步行导航":
          binding.switchRouteView.setText("切换为驾车导航");
          searchRoute(0);
          break;
        case "切换为驾车导航":
          binding.switchRouteView.setText("切换为步行导航");
          searchRoute(1);
          break;
      }
    });
    binding.closeRouteView.setOnClickListener(v -> {
      // Setting searchDone here keeps the switch button usable the next time the panel opens.
      searchDone = true;
      binding.routeLayout.setVisibility(View.GONE);
      if (walkOverlay != null) {
        walkOverlay.removeFromMap();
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
        if (routeOverlay.startBitmap != null) {
          routeOverlay.startBitmap.recycle();
          routeOverlay.startBitmap = null;
        }
        if (routeOverlay.endBitmap != null) {
          routeOverlay.endBitmap.recycle();
          routeOverlay.endBitmap = null;
        }
        if (routeOverlay.busBitmap != null) {
          routeOverlay.busBitmap.recycle();
          routeOverlay.busBitmap = null;
        }
        if (routeOverlay.walkBitmap != null) {
          routeOverlay.walkBitmap.recycle();
          routeOverlay.walkBitmap = null;
        }
        if (routeOverlay.driveBitmap != null) {
          routeOverlay.driveBitmap.recycle();
          routeOverlay.driveBitmap = null;
        }
      }
    });
  }

  /**
   * Whole seconds between the record start and end stamps, with the remainder truncated; for
   * example 1000 and 3499 ms give 2499 ms, which yields 2.
   */
  public int getElapsedSeconds() {
    return (int) ((endTime - startTime) / 1000);
  }

  /**
   * Starts an asynchronous route search from the current location to selectedMarker: mode 0 asks
   * for walking, any other value for driving. The result comes back to onWalkRouteSearched or
   * onDriveRouteSearched.
   */
  public void searchRoute(int mode) {
    // Cleared first, so the switch button stays disabled until a successful result sets it again.
    searchDone = false;
    RouteSearch routeSearch = null;
    Context context = viewModel;
    // The RouteSearch constructor can throw; a failed attempt is retried once, and if both fail no
    // search runs and searchDone stays false.
    try {
      routeSearch = new RouteSearch(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (routeSearch == null) {
      try {
        routeSearch = new RouteSearch(context);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (routeSearch != null) routeSearch.setRouteSearchListener(this);
    if (mode == 0) {
      RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(viewModel.getLocation().getLatitude(),
          viewModel.getLocation().getLongitude()), new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude)));
      if (routeSearch != null) routeSearch.calculateWalkRouteAsyn(walkRouteQuery);
    } else {
      // The driving query uses strategy 0 and passes no waypoints, avoid areas or avoid road.
      RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(new LatLonPoint(viewModel.getLocation().getLatitude(),
          viewModel.getLocation().getLongitude()), new LatLonPoint(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude)), 0, null, null, "");
      if (routeSearch != null) routeSearch.calculateDriveRouteAsyn(query);
    }
  }

  /**
   * Moves bottomLayout so that its 60 dp strip sits right above the keyboard. For example, with a
   * bottom edge of 2000 px, 60 dp at 180 px and a keyboard of 800 px, the top becomes 1020 and the
   * bottom 1200.
   */
  @Override
  public void onKeyboardShown(int height) {
    binding.bottomLayout.layout(
        0,
        CommonUtils.getScreenSize(viewModel, 1) - (CommonUtils.dp2px(60.0F) + height),
        CommonUtils.getScreenSize(viewModel, 0),
        CommonUtils.getScreenSize(viewModel, 1) - height);
  }

  /**
   * Animates the camera so that both the current location and the target fit on screen, and passes
   * the straight-line distance in metres and the target to MapCameraMoveCallback.
   */
  public void fitCameraToPoints(double latitude, double longitude) {
    LatLng location = new LatLng(viewModel.getLocation().getLatitude(), viewModel.getLocation().getLongitude());
    // The distance is measured from the current location to the target; it is computed before the
    // camera moves and handed to the callback.
    float distance = AMapUtils.calculateLineDistance(location, new LatLng(latitude, longitude, true));
    // mirror the target around the current location so the camera keeps the user centred
    LatLng symmetricCenter = new LatLng(viewModel.getLocation().getLatitude() * 2 - latitude, viewModel.getLocation().getLongitude() * 2 - longitude);
    // Example: location (30.00, 120.00) with target (30.01, 120.02) gives the mirror point (29.99,
    // 119.98); the bounds then span both points with the location at their centre, with zero
    // padding.
    LatLngBounds bounds = new LatLngBounds.Builder().include(symmetricCenter).include(new LatLng(latitude, longitude, true)).build();
    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0),
        new MapCameraMoveCallback(this, distance, latitude, longitude));
  }

  /**
   * Recording begins only if the permission check passes; otherwise no start time is taken and no
   * popup opens.
   */
  @Override
  public void onRecordStart() {
    // CommonUtils.checkPermissions is given the audio and storage permissions and reports whether
    // they are granted.
    boolean granted = CommonUtils.checkPermissions(viewModel, new String[]{
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE});
    if (granted) {
      startTime = System.currentTimeMillis();
      showVoicePopup();
      binding.recordButton.setBackground(viewModel.getResources().getDrawable(R.drawable.gray_radius2));
    }
  }

  /**
   * Passes a log entry to the first tab; see appendLog for the second.
   */
  public void appendLogToFirstTab(MapLogBean log) {
    LogUserFragment adapter = (LogUserFragment) tabFragments.get(0);
    adapter.showLogs(log);
  }

  /**
   * Binds the three menu anchors at even child indexes 0, 2 and 4, the locate button, the input
   * toggle and the navigation buttons. It then wires the animation and route controls.
   */
  public void bindMenuItems(LinearLayout menuLayout) {
    for (int i = 0; i < 3; i++) {
      ImageView v = (ImageView) menuLayout.getChildAt(i * 2);
      v.setOnClickListener(new MapMenuAnchorClickListener(i, v));
    }
    binding.locateView.setOnClickListener(v -> {
      // Recentres on the current location at zoomLevel.
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(viewModel.getLocation().getLatitude(), viewModel.getLocation().getLongitude()), zoomLevel);
      aMap.animateCamera(cameraUpdate);
    });
    binding.inputSwitchView.setOnClickListener(v -> {
      // Toggles between the record button and the text input, so exactly one of them is visible
      // after each tap.
      if (binding.recordButton.isShown()) {
        binding.recordButton.setVisibility(View.GONE);
        binding.textInputView.setVisibility(View.VISIBLE);
      } else {
        binding.recordButton.setVisibility(View.VISIBLE);
        binding.textInputView.setVisibility(View.GONE);
      }
    });
    binding.avatarView.setOnClickListener(view -> ARouter.getInstance().build("/com/person").withString("", SpHelper.getInstance().getString(viewModel, "")).withString("", SpHelper.getInstance().getString(viewModel, "")).navigation(viewModel, 3));
    binding.conversationView.setOnClickListener(view -> AppUtils.navigate("/com/conversation"));
    binding.businessView.setOnClickListener(view -> AppUtils.navigate("/com/business"));
    binding.fastView.setOnClickListener(view -> showFastDialog());
    // A no-op listener makes the pair animation layer consume taps, so they are not passed on to
    // the map beneath it.
    pairAnimationLayout.setOnClickListener(NoOpClickListener.INSTANCE);
    binding.recordButton.setListener(this);
    bindPagerListener();
    bindRouteButtons();
  }

  /**
   * true hides the five map controls as INVISIBLE, so they keep their layout space; showShopInfo
   * hides them while the joined-society dialog is open and restores them on dismiss.
   */
  public final void setControlsVisible(boolean groupTown) {
    binding.menuEntryLayout.setVisibility(groupTown ? View.INVISIBLE : View.VISIBLE);
    binding.conversationView.setVisibility(groupTown ? View.INVISIBLE : View.VISIBLE);
    binding.businessView.setVisibility(groupTown ? View.INVISIBLE : View.VISIBLE);
    binding.locateView.setVisibility(groupTown ? View.INVISIBLE : View.VISIBLE);
    binding.bottomLayout.setVisibility(groupTown ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Fills the quick-phrase list from a result and keeps it in fastList; a null or empty result
   * leaves the list unchanged. fastRecycler must already be bound by FastDialogInit.
   */
  public void showFastList(FastListBean result) {
    if (result == null || result.datas == null || result.datas.size() == 0) {
      return;
    }
    fastList = result;
    ToastUtils.setLinearLayout(1, viewModel, fastRecycler);
    fastRecycler.addItemDecoration(new DividerDecoration(viewModel, CommonUtils.dp2px(1.0F)));
    // Phrases are converted by UserSession.toFastTexts, and a tap on one is handled by
    // MapPhraseSelectListener.
    FastListAdapter fastListAdapter = new FastListAdapter(R.layout.item_fast_list, UserSession.toFastTexts(result));
    fastListAdapter.listener = new MapPhraseSelectListener(this);
    fastRecycler.setAdapter(fastListAdapter);
  }

  /**
   * Projects a coordinate to a screen point, starts the header animation from it, adds a
   * PairAnimationView there and opens the add-friend dialog.
   */
  public void addBubbleAt(double latitude, double longitude) {
    LatLng marker2 = new LatLng(latitude, longitude, true);// 显示在地图的坐标
    // positionBubble moves this same Point up by 60 dp, so the PairAnimationView created next
    // receives the shifted point.
    Point p = aMap.getProjection().toScreenLocation(marker2);// 屏幕坐标
    positionBubble(p);
    PairAnimationView viewA = new PairAnimationView(viewModel, p);
    pairAnimationLayout.addView(viewA);

    showAddFriendDialog();
  }

  /**
   * Places the other user's header at the point, shows the pair layer, and slides the header
   * toward the lower right over 4000 ms.
   */
  public void positionBubble(Point p) {
    p.y -= CommonUtils.dp2px(60.0F);
    // Equal left and right edges, and equal top and bottom edges, give the header a zero-size
    // frame at the point until the animation runs.
    otherUserHeaderLayout.layout(p.x, p.y, p.x, p.y);
    pairAnimationLayout.setVisibility(View.VISIBLE);

    // The end x is 53 dp short of the width given by getScreenSize index 0; for example 1080 px
    // minus 159 px gives 921.
    int endX = CommonUtils.getScreenSize(viewModel, 0) - CommonUtils.dp2px(53.0F);
    // Despite its name this ends up holding the display height (point.y), or -1 when no
    // WindowManager is available, so the end y becomes that value plus 32 dp.
    int screenWidth = -1;
    WindowManager windowManager = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
    if (windowManager != null) {
      Point point = new Point();
      windowManager.getDefaultDisplay().getSize(point);
      screenWidth = point.y;
    }
    int endY = screenWidth + CommonUtils.dp2px(32.0F);

    // TranslateAnimation takes its values as deltas from the view's own position, in the order
    // fromX, toX, fromY, toY.
    Animation translateAnimation = new TranslateAnimation(p.x, endX, p.y, endY);
    translateAnimation.setDuration(4000);
    otherUserHeaderLayout.startAnimation(translateAnimation);
  }

  /**
   * Stamps the end time and, when a popup exists, stops and sends the clip before closing the
   * popup; the button background is reset either way.
   */
  @Override
  public void onRecordFinished(long time) {
    endTime = System.currentTimeMillis();
    if (voicePopup != null) {
      stopVoiceRecording();
      voicePopup.dismiss();
    }
    binding.recordButton.setBackground(viewModel.getResources().getDrawable(R.drawable.white_stroke_radius2));
  }

  /**
   * When the finger moves off the button the caption is cleared; when it stays on, the hint
   * caption is shown.
   */
  @Override
  public void onTouchOutside(boolean outside) {
    if (outside) {
      binding.recordButton.setText("");
    } else {
      binding.recordButton.setText("松开取消发送");
    }
  }

  /**
   * Rejects a missing user or id with a toast, and otherwise replaces any open user dialog with a
   * new one. The new dialog is filled by this class's initComponent.
   */
  public void showUserInfo(MapDialogUserBean userBean, boolean self) {
    if (userBean == null || userBean.datas == null || !CommonUtils.hasContent(userBean.datas.id)) {
      ToastUtils.showToast("抱歉,用户不存在");
      return;
    }
    userInfo = userBean;
    // Any previous dialog is dismissed first so only one user card is open; the shop card shares
    // this field and is closed too.
    if (userInfoDialog != null) {
      userInfoDialog.dismiss();
    }
    // The width argument is 0 and the dim amount 0.4; the dialog is anchored to the bottom.
    userInfoDialog = new ConfirmDialog(R.layout.dialog_user_info, 0, Gravity.BOTTOM, "", (float) 0.4, false);
    userInfoDialog.viewInitListener = this;
    // Must be set before show, because initComponent reads it while the dialog builds its views.
    isSelfProfile = self;
    userInfoDialog.show(viewModel.getSupportFragmentManager(), "map_user_info");
    userInfoDialog.dismissListener = new MapDismissHideListener(this);
  }

  /**
   * Shows the user's labels in a four-column grid and the nearby on-screen users in a horizontal
   * list, then scrolls that list toward the shown user.
   */
  public void bindUserLists(RecyclerView labelView, RecyclerView userView) {
    ToastUtils.setGridLayout(viewModel, labelView, 4);
    labelView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(1.0F), R.color.line));
    LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_label, orDefaultLabels(userInfo.datas.labels));
    labelView.setAdapter(labelAdapter);
    ToastUtils.setOrientedLayout(LinearLayoutManager.HORIZONTAL, viewModel, userView);
    // The list's data comes from getNearbyUserMarkers, which also rewrites those markers'
    // snippets.
    MapUserAdapter adapter = new MapUserAdapter(R.layout.item_map_users, getNearbyUserMarkers());
    userView.setAdapter(adapter);
    adapter.setOnItemClickListener(new MapMarkerClickListener(this));
    scrollToUser(userView);
  }

  /**
   * Scrolls to the index of the first on-screen marker whose title equals the shown user's id;
   * when there is no match the list stays where it is.
   */
  public void scrollToUser(RecyclerView userView) {
    for (int i = 0; i < aMap.getMapScreenMarkers().size(); i++) {
      if (userInfo.datas.id.equals(aMap.getMapScreenMarkers().get(i).getTitle())) {
        userView.smoothScrollToPosition(i);
        return;
      }
    }
  }

  /**
   * Falls back to selectedMatch's labels when the user has none; selectedMatch must then be
   * non-null.
   */
  public List<LabelBean> orDefaultLabels(List<LabelBean> labels) {
    if (labels == null || labels.size() == 0) {
      labels = selectedMatch.labelName;
    }
    return labels;
  }

  /**
   * GIF URLs load through CommonUtils.loadImage at 41 dp square, and other URLs go straight to the
   * Fresco view; an empty URL leaves the view untouched.
   */
  public void loadAvatar(SimpleDraweeView avatar, String url) {
    if (CommonUtils.hasContent(url)) {
      if (url.contains(".gif")) {
        CommonUtils.loadImage(viewModel, url, avatar, CommonUtils.dp2px(41.0F), CommonUtils.dp2px(41.0F));
      } else {
        avatar.setImageURI(Uri.parse(url));
      }
    }
  }

  /**
   * The first cover with a video thumbnail wins: the banner is hidden, and the video player is set
   * up with that cover's video and poster, then the method returns without starting the banner.
   */
  public void bindBanner(Banner banner) {
    if (userInfo.datas.cover != null && userInfo.datas.cover.size() != 0) {
      for (int i = 0; i < userInfo.datas.cover.size(); i++) {
        if (CommonUtils.hasContent(userInfo.datas.cover.get(i).videoCutImg)) {
          banner.setVisibility(View.INVISIBLE);
          videoPlayer.setVisibility(View.VISIBLE);
          videoPlayer.fullscreenButton.setVisibility(View.GONE);
          videoPlayer.setUp(userInfo.datas.cover.get(i).picVideo, "");
          Glide.with(viewModel).load(userInfo.datas.cover.get(i).videoCutImg).into(videoPlayer.posterImageView);
          return;
        }
      }
    }
    // Reached only when no cover has a thumbnail; the banner cycles every 3000 ms through the
    // images built from the covers and the avatar.
    banner.setDelayTime(3000);
    banner.setImages(UserSession.toBannerImages(userInfo.datas.cover, userInfo.datas.avatar)).setImageLoader(new ImageLoaderImpl()).start();
  }

  /**
   * Gender 1 takes the men's header image, blue bottom and man colour; every other value takes the
   * girl header, red bottom and women colour.
   */
  public void applyGenderTheme(TextView name, TextView label, ImageView background, LinearLayout bottomPart) {
    background.setImageResource(userInfo.datas.gender == 1 ? R.mipmap.icon_card_header_men : R.mipmap.icon_card_header_girl);
    bottomPart.setBackground(viewModel.getResources().getDrawable(userInfo.datas.gender == 1 ? R.drawable.blue_bottom_radius : R.drawable.red_bottom_radius));
    name.setBackgroundColor(viewModel.getResources().getColor(userInfo.datas.gender == 1 ? R.color.man : R.color.women));
    label.setBackgroundColor(viewModel.getResources().getColor(userInfo.datas.gender == 1 ? R.color.man : R.color.women));
  }

  /**
   * initComponent passes its views in this order: topLayout as bottomView, tv_change as back,
   * tv_add_friend as group, tv_name as profile, tv_detail as profileTown, tv_care as buttonCare
   * and tv_add as buttonAdd.
   */
  public void bindContactButtons(ConstraintLayout bottomView, ConstraintLayout socialButtons, TextView back,
                                 TextView group, TextView profile, TextView profileTown, TextView buttonCare,
                                 TextView buttonAdd) {
    // Both the name and the detail text open the person page for the shown user with request code
    // 3, passing gender and id.
    profile.setOnClickListener(v -> ARouter.getInstance().build("/com/person").withString("", "" + userInfo.datas.gender).withString("", userInfo.datas.id).withString("sex", "" + userInfo.datas.gender).withString("id", userInfo.datas.id).navigation(viewModel, 3));
    profileTown.setOnClickListener(v -> ARouter.getInstance().build("/com/person").withString("", "" + userInfo.datas.gender).withString("", userInfo.datas.id).withString("sex", "" + userInfo.datas.gender).withString("id", userInfo.datas.id).navigation(viewModel, 3));
    buttonCare.setOnClickListener(view -> {
      String action = buttonCare.getText().toString();
      // the label is matched by its hash first, then by equality
      int hashCode = action.hashCode();
      int index = -1;
      if (hashCode == 23786311 && action.equals("")) {
        index = 0;
      } else if (hashCode == 674261 && action.equals("")) {
        index = 1;
      } else if (hashCode == 21514104 && action.equals("")) {
        index = 2;
      }
      // index stays -1 when no branch above matches, and then the switch runs no case.
      switch (index) {
        case 0:
          ((MapActivity) viewModel).requestFollow(userInfo.datas.id, 1, 3, buttonCare);
          break;
        case 1:
          ((MapActivity) viewModel).requestFollow(userInfo.datas.id, 1, 2, buttonCare);
          break;
        case 2:
          ChatManager.getInstance().startChat(userInfo.datas.id);
          break;
      }
    });
    // Dispatches on the button's current caption. "加好友" calls requestRecord; either of the two
    // go-to captions opens the route panel, closes the card and starts a walking search; "去认证"
    // opens certification. Any other caption does nothing.
    buttonAdd.setOnClickListener(v -> {
      String action = buttonAdd.getText().toString();
      switch (action) {
        case "加好友":
          ((MapActivity) viewModel).requestRecord(userInfo.datas.id, userInfo.datas.gender, userInfo.datas.getName());
          break;
        case "去找他":
        case "去找她":
          // The dialog is closed before the search starts, so the route panel and map are visible
          // when the result is drawn.
          binding.routeLayout.setVisibility(View.VISIBLE);
          if (userInfoDialog != null) {
            userInfoDialog.dismiss();
          }
          searchRoute(0);
          break;
        case "去认证":
          AppUtils.navigate("/com/certification");
          break;
      }
    });
    // Closes the card and asks the activity for a new nearby search.
    back.setOnClickListener(view -> {
      if (userInfoDialog != null) {
        userInfoDialog.dismiss();
      }
      ((MapActivity) viewModel).searchNearby();
    });
    group.setOnClickListener(view -> {
      ((MapActivity) viewModel).requestRecord(userInfo.datas.id, userInfo.datas.gender, userInfo.datas.getName());
    });
    // A no-op listener makes the middle area consume its own taps.
    socialButtons.setOnClickListener(NoOpClickListener.INSTANCE);
    // A tap on the top layout closes the card; userInfoDialog is non-null here because this runs
    // while that dialog is being built.
    bottomView.setOnClickListener(view -> userInfoDialog.dismiss());
  }

  /**
   * Rejects a missing society with a toast. A joined society opens ShopInfoDialog; any other
   * society opens the centred society card built by SocietyDialogInit.
   */
  public void showShopInfo(ShopBean shopBean) {
    if (shopBean == null || shopBean.datas == null || !CommonUtils.hasContent(shopBean.datas.id)) {
      ToastUtils.showToast("抱歉,社团不存在");
      return;
    }
    // The map controls are hidden while ShopInfoDialog is shown and become visible again from its
    // dismiss listener.
    if (shopBean.datas.joinShop) {
      setControlsVisible(true);
      ShopInfoDialog viewB = new ShopInfoDialog(shopBean.datas);
      viewB.show(ViewModelRegistry.currentActivity().getSupportFragmentManager(), "group");
      viewB.dismissListener = settings -> setControlsVisible(false);
    } else {
      // Stored only in this branch, because SocietyDialogInit and bindShopActions read the field.
      this.shopBean = shopBean;
      // Reuses userInfoDialog, so the route and back actions, which dismiss that field, also close
      // this card; the dim amount is 0.3.
      userInfoDialog = new ConfirmDialog(R.layout.dialog_society_info, 0, Gravity.CENTER, "", (float) 0.3, false);
      userInfoDialog.viewInitListener = new SocietyDialogInit();
      userInfoDialog.show(viewModel.getSupportFragmentManager(), "map_user_info");
    }
  }

  /**
   * The home and go texts both open the society page with the given gender and id. The follow
   * button and the visit button dispatch on their captions in the same way as bindContactButtons.
   */
  public void bindShopActions(TextView home, TextView go, TextView our, TextView visit, final int gender, final String id) {
    home.setOnClickListener(v -> ARouter.getInstance().build("/com/shop_society").withString("type", "" + gender).withString("", id).withString("id", id).navigation());
    go.setOnClickListener(v -> ARouter.getInstance().build("/com/shop_society").withString("type", "" + gender).withString("", id).withString("id", id).navigation());
    our.setOnClickListener(view -> {
      String action = our.getText().toString();
      // the label is matched by its hash first, then by equality
      int hashCode = action.hashCode();
      int index = -1;
      if (hashCode == 23786311 && action.equals("")) {
        index = 0;
      } else if (hashCode == 674261 && action.equals("")) {
        index = 1;
      } else if (hashCode == 21514104 && action.equals("")) {
        index = 2;
      }
      switch (index) {
        case 0:
          ((MapActivity) viewModel).requestFollow(shopBean.datas.id, shopBean.datas.gender - 1, 3, our);
          break;
        case 1:
          ((MapActivity) viewModel).requestFollow(shopBean.datas.id, shopBean.datas.gender - 1, 2, our);
          break;
        case 2:
          ChatManager.getInstance().startChat(shopBean.datas.id);
          break;
      }
    });
    // Case 0 asks the activity to record a visit, and case 1 opens the route panel, closes the
    // card and starts a walking search toward selectedMarker.
    visit.setOnClickListener(v -> {
      String action = visit.getText().toString();
      int hashCode = action.hashCode();
      // An index left at -1 matches no case, so the click does nothing.
      int index = -1;
      if (hashCode == 676549 && action.equals("")) {
        index = 0;
      } else if (hashCode == 662803408 && action.equals("")) {
        index = 1;
      }
      switch (index) {
        case 0:
          ((MapActivity) viewModel).requestRecord(shopBean.datas.id, gender, shopBean.datas.getName());
          break;
        case 1:
          binding.routeLayout.setVisibility(View.VISIBLE);
          if (userInfoDialog != null) {
            userInfoDialog.dismiss();
          }
          searchRoute(0);
          break;
      }
    });
  }

  /**
   * The society card always uses the green header and the green bottom background.
   */
  public void applyGreenTheme(ImageView headerImage, LinearLayout bottomPart) {
    headerImage.setImageResource(R.mipmap.icon_card_heade_green);
    bottomPart.setBackground(viewModel.getResources().getDrawable(R.drawable.green_bottom_radius));
  }

  /**
   * Messages are dropped when null or when the activity is already finishing, so no view is
   * updated on a closing screen.
   */
  public void showMessage(Message message) {
    if (message != null && viewModel != null && !viewModel.isFinishing()) {
      binding.messageView.addMessage(message);
    }
  }

  @Override
  public void onKeyboardHeightChanged(int height) {
  }

  /**
   * Passes the offset and keyboard height on to KeyboardCallbackHelper along with this view.
   */
  @Override
  public void onKeyboardOffsetChanged(int offset, int keyboardHeight) {
    KeyboardCallbackHelper.notifyKeyboardChanged(this, offset, keyboardHeight);
  }

  /**
   * Finds the new-phrase dialog's views and stores them in fields before setupEditDialog, which
   * reads those fields.
   */
  private class SaveDialogInit implements ViewInitListener {
    @Override
    public void initComponent(View v) {
      editLayout = v.findViewById(R.id.ll_bottom_edit);
      editText = v.findViewById(R.id.et_content);
      saveTextView = v.findViewById(R.id.tv_save);
      sendTextView = v.findViewById(R.id.tv_send);
      setupEditDialog();
    }
  }

  /**
   * Wires the add-friend dialog: "change" closes it and searches nearby again, and "add" closes it
   * and records the pick, unless selectedMatch is null, in which case it toasts.
   */
  private final class FriendDialogInit implements ViewInitListener {
    @Override
    public void initComponent(View v) {
      TextView changeTextView = v.findViewById(R.id.tv_change);
      TextView addFriendTextView = v.findViewById(R.id.tv_add_friend);

      changeTextView.setOnClickListener(view -> {
        addFriendDialog.dismiss();
        ((MapActivity) viewModel).searchNearby();
      });
      // The dialog is dismissed before the null check, so it closes even when the data is missing.
      addFriendTextView.setOnClickListener(view -> {
        addFriendDialog.dismiss();
        if (selectedMatch == null) {
          ToastUtils.showToast("用户数据异常");
          return;
        }
        viewModel.requestRecord(selectedMatch.id, selectedMatch.gender, selectedMatch.name);
      });
    }
  }

  /**
   * Runs one popup item; the action depends on the item's index and on the menuMode chosen by the
   * anchor that opened the popup.
   */
  private final class MapMenuClickListener implements View.OnClickListener {
    public int index;

    public MapMenuClickListener(int i) {
      this.index = i;
    }

    @Override
    public void onClick(View v) {
      if (itemMenuPopup != null) {
        itemMenuPopup.dismiss();
      }
      // Items 0 and 1 call searchMatches with "0" or "1" and a last argument of 1 in mode 0 or 3
      // in mode 1, and fall back to searchNearby in mode 2. Item 2 calls loadNearby(1) in modes 0
      // and 1, and in mode 2 opens selection_detail with request code 2.
      switch (index) {
        case 0:
          if (menuMode == 0) {
            viewModel.searchMatches("0", "", "", null, 1);
          } else if (menuMode == 1) {
            viewModel.searchMatches("0", "", "", null, 3);
          } else {
            viewModel.searchNearby();
          }
          break;
        case 1:
          if (menuMode == 0) {
            viewModel.searchMatches("1", "", "", null, 1);
          } else if (menuMode == 1) {
            viewModel.searchMatches("1", "", "", null, 3);
          } else {
            viewModel.searchNearby();
          }
          break;
        case 2:
          if (menuMode == 0) {
            viewModel.loadNearby(1);
          } else if (menuMode == 1) {
            viewModel.loadNearby(1);
          } else {
            ARouter.getInstance().build("/com/selection_detail").navigation(viewModel, 2);
          }
          break;
      }
    }
  }

  /**
   * Sets menuMode for the tapped anchor, relabels the popup items and shows the popup beside the
   * anchor at an offset that depends on the anchor.
   */
  private final class MapMenuAnchorClickListener implements View.OnClickListener {
    public int index;
    public ImageView anchor;

    public MapMenuAnchorClickListener(int i, ImageView v) {
      this.index = i;
      this.anchor = v;
    }

    @Override
    public void onClick(View view) {
      switch (index) {
        case 0:
          menuMode = 0;
          ((TextView) menuLayout.getChildAt(0)).setText("");
          ((TextView) menuLayout.getChildAt(2)).setText("");
          ((TextView) menuLayout.getChildAt(4)).setText("");
          ((TextView) menuLayout.getChildAt(2)).setVisibility(View.VISIBLE);
          menuLayout.getChildAt(3).setVisibility(View.VISIBLE);
          // Puts the popup above the anchor. For example, a measured height of 300 px gives -296,
          // so it overlaps the anchor by 4 px.
          int yOffset = -itemMenuPopup.getContentView().getMeasuredHeight() + 4;
          // Centres the popup on a 40 dp column. For example, 120 px minus an anchor width of 90
          // gives 30, halved to 15 by integer division; adding 0.5 and casting leaves 15.
          double xOffset = (CommonUtils.dp2px(40.0F) - anchor.getWidth()) / 2 + 0.5;
          itemMenuPopup.showAsDropDown(anchor, (int) xOffset, yOffset, Gravity.TOP | Gravity.RIGHT);
          break;
        case 1:
          menuMode = 1;
          ((TextView) menuLayout.getChildAt(0)).setText("");
          ((TextView) menuLayout.getChildAt(2)).setText("");
          ((TextView) menuLayout.getChildAt(4)).setText("");
          ((TextView) menuLayout.getChildAt(2)).setVisibility(View.VISIBLE);
          menuLayout.getChildAt(3).setVisibility(View.VISIBLE);
          // Centres the popup vertically on the anchor. For example, an anchor of 90 px and a
          // popup of 300 px give -(390)/2 = -195.
          int yOffset1 = -(anchor.getHeight() + itemMenuPopup.getContentView().getMeasuredHeight()) / 2;
          double xOffset1 = (CommonUtils.dp2px(40.0F) - anchor.getWidth()) / 2 + 0.5;
          itemMenuPopup.showAsDropDown(anchor, (int) xOffset1, yOffset1, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
          break;
        case 2:
          // Mode 2 hides children 2 and 3, so only the first and last items can be tapped.
          menuMode = 2;
          ((TextView) menuLayout.getChildAt(0)).setText("");
          ((TextView) menuLayout.getChildAt(2)).setVisibility(View.GONE);
          menuLayout.getChildAt(3).setVisibility(View.GONE);
          ((TextView) menuLayout.getChildAt(4)).setText("");
          int yOffset2 = -(anchor.getHeight() + itemMenuPopup.getContentView().getMeasuredHeight()) / 2;
          double xOffset2 = (CommonUtils.dp2px(40.0F) - anchor.getWidth()) / 2 + 0.5;
          itemMenuPopup.showAsDropDown(anchor, (int) xOffset2, yOffset2, Gravity.BOTTOM | Gravity.RIGHT);
          break;
      }
    }
  }

  /**
   * Binds the quick-phrase dialog's views to fields, sets up the swipe menu and the buttons, and
   * then asks the activity for the phrase list.
   */
  private class FastDialogInit implements ViewInitListener {
    @Override
    public void initComponent(View v) {
      voiceView = v.findViewById(R.id.iv_voice);
      fastTextView = v.findViewById(R.id.tv_fast);
      inputTextView = v.findViewById(R.id.tv_input);
      userAvatarView = v.findViewById(R.id.iv_user);
      fastRecycler = v.findViewById(R.id.recyclerView);
      // Runs after fastRecycler is assigned, because initSwipeMenu configures that field.
      initSwipeMenu();
      userAvatarView.setImageURI(Uri.parse(SpHelper.getInstance().getString(viewModel, "avatar")));
      bindFastDialogButtons();
      viewModel.requestFastList();
    }

  }

  /**
   * Gives each quick-phrase row a swipe menu built by MapSwipeMenuCreator, whose item clicks go to
   * MapItemClickListener.
   */
  public void initSwipeMenu() {
    MapSwipeMenuCreator swipeMenuCreator = new MapSwipeMenuCreator(this);
    MapItemClickListener itemMenuClickListener = new MapItemClickListener(this);
    fastRecycler.setSwipeItemMenuEnabled(true);
    fastRecycler.setSwipeMenuCreator(swipeMenuCreator);
    fastRecycler.setOnItemMenuClickListener(itemMenuClickListener);
  }

  /**
   * The voice and input buttons only close the quick-phrase dialog; the phrase button closes it
   * and opens the new-phrase dialog.
   */
  public void bindFastDialogButtons() {
    voiceView.setOnClickListener(v -> fastDialog.dismiss());
    fastTextView.setOnClickListener(v -> {
      fastDialog.dismiss();
      showNewFastDialog();
    });
    inputTextView.setOnClickListener(v -> fastDialog.dismiss());
    userAvatarView.setOnClickListener(v -> {
      ARouter.getInstance().build("/com/person").withString("", SpHelper.getInstance().getString(viewModel, "")).withString("", SpHelper.getInstance().getString(viewModel, "")).navigation(viewModel, 3);
    });
  }

  /**
   * Builds the quick-phrase dialog once, full screen width at the bottom, and shows the same
   * instance on later calls.
   */
  public void showFastDialog() {
    if (fastDialog == null) {
      fastDialog = new ConfirmDialog(R.layout.dialog_map_fast,
          CommonUtils.getScreenSize(viewModel, 0),
          Gravity.BOTTOM,
          "",
          0.0F,
          true);
      fastDialog.viewInitListener = new FastDialogInit();
    }
    fastDialog.show(viewModel.getSupportFragmentManager(), "map_fast");
  }

  public void setupEditDialog() {
    // Recolours the edit bar after each debounced text change: non-blank text gives the man
    // colour, and blank text gives the log_text colour.
    final Disposable s = RxTextView.textChanges(editText).debounce(500L, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).map(CharSequence::toString).subscribe((Consumer<String>) text -> {
      if (CommonUtils.hasContent(editText.getText().toString().trim())) {
        editLayout.setBackgroundColor(viewModel.getResources().getColor(R.color.man));
      } else {
        editLayout.setBackgroundColor(viewModel.getResources().getColor(R.color.log_text));
      }
    });
    // The subscription is added to the activity's disposable container instead of being kept here.
    viewModel.disposable.add(s);
    // Save and send act only on non-blank text, but pass the untrimmed text on, and then close the
    // new-phrase dialog.
    saveTextView.setOnClickListener(v -> {
      if (CommonUtils.hasContent(editText.getText().toString().trim())) {
        viewModel.saveFastText(editText.getText().toString());
        newFastDialog.dismiss();
      }
    });
    sendTextView.setOnClickListener(v -> {
      if (CommonUtils.hasContent(editText.getText().toString().trim())) {
        viewModel.sendFastText(editText.getText().toString());
        newFastDialog.dismiss();
      }
    });
  }

  /**
   * Creates the keyboard monitor with this as its listener; onDestroy later removes its layout
   * listener through this field.
   */
  public void initLayoutHelper() {
    layoutHelper = new KeyboardHeightMonitor(viewModel, this);
  }

  /**
   * Fills the user-info dialog created by showUserInfo from userInfo: theme, avatar, banner,
   * labels and nearby users, the own-profile button, the captions and the click handlers.
   */
  @Override
  public void initComponent(View view) {
    ConstraintLayout topLayout = view.findViewById(R.id.cl_layout);
    ConstraintLayout socialButtons = view.findViewById(R.id.cl_middle_view);
    ImageView headerImage = view.findViewById(R.id.iv_user_bg);
    Banner userBanner = view.findViewById(R.id.banner);
    videoPlayer = view.findViewById(R.id.video);
    TextView nameView = view.findViewById(R.id.tv_name);
    TextView ourView = view.findViewById(R.id.tv_detail);
    RecyclerView labelView = view.findViewById(R.id.rv_label);
    TextView homeView = view.findViewById(R.id.tv_care);
    TextView goView = view.findViewById(R.id.tv_add);
    LinearLayout bottomPart = view.findViewById(R.id.ll_bottom_into);
    TextView ourTownLayout = view.findViewById(R.id.tv_main_pager);
    SimpleDraweeView avatar = view.findViewById(R.id.sdv_header);

    ConstraintLayout bottomView = view.findViewById(R.id.cl_bottom_btn);
    TextView homeTownLayout = view.findViewById(R.id.tv_change);
    RecyclerView userView = view.findViewById(R.id.rv_users);
    TextView goTownLayout = view.findViewById(R.id.tv_add_friend);

    nameView.setText(userInfo.datas.nickname);
    // The own-profile layout shows the bottom buttons and hides the nearby list; any other profile
    // does the reverse.
    bottomView.setVisibility(isSelfProfile ? View.VISIBLE : View.GONE);
    userView.setVisibility(isSelfProfile ? View.GONE : View.VISIBLE);
    // tv_change and tv_add_friend are passed as the name and label whose backgrounds take the
    // gender colour.
    applyGenderTheme(homeTownLayout, goTownLayout, headerImage, bottomPart);
    loadAvatar(avatar, userInfo.datas.avatar);
    bindBanner(userBanner);
    bindUserLists(labelView, userView);

    // When the id read from SpHelper equals the shown user's id, the bottom part is replaced by a
    // single button coloured by gender that opens the person page.
    if (SpHelper.getInstance().getString(viewModel, "").equals(userInfo.datas.id)) {
      bottomPart.setVisibility(View.GONE);
      ourTownLayout.setVisibility(View.VISIBLE);
      if (userInfo.datas.gender == 1) {
        ourTownLayout.setBackground(viewModel.getResources().getDrawable(R.drawable.blue_bottom_radius));
      } else {
        ourTownLayout.setBackground(viewModel.getResources().getDrawable(R.drawable.red_bottom_radius));
      }
      ourTownLayout.setOnClickListener(v -> ARouter.getInstance().build("/com/person").withString("", "" + userInfo.datas.gender).withString("", userInfo.datas.id).withString("sex", "" + userInfo.datas.gender).withString("id", userInfo.datas.id).navigation(viewModel, 3));
    }

    if (userInfo.datas.friendStatus) {
      homeView.setText("");
    } else if (userInfo.datas.followType) {
      homeView.setText("");
    } else {
      homeView.setText("");
    }
    // The member grade must be non-empty and not "0" before friendship decides the add button's
    // caption; otherwise the caption is set directly.
    if (CommonUtils.hasContent(SpHelper.getInstance().getString(viewModel, "membershipGrade")) && !SpHelper.getInstance().getString(viewModel, "membershipGrade").equals("0")) {
      if (userInfo.datas.friendStatus) {
        goView.setText(AppUtils.startBuilder("").append(userInfo.datas.gender == 1 ? "" : "").toString());
      } else {
        goView.setText("");
      }
    } else {
      goView.setText("");
    }

    // Wires the handlers only after every caption above is set, since the follow and add handlers
    // dispatch on the caption text.
    bindContactButtons(topLayout, socialButtons, homeTownLayout, goTownLayout, nameView, ourView, homeView, goView);
  }


  /**
   * Fills the society card from the shopBean field: green theme, the avatar as both header and
   * single banner image, default labels, captions chosen by joined or followed status, and
   * handlers from bindShopActions.
   */
  private final class SocietyDialogInit implements ViewInitListener {
    @Override
    public void initComponent(View v) {
      ImageView headerImage = v.findViewById(R.id.iv_user_bg);
      Banner userBanner = v.findViewById(R.id.banner);
      TextView nameView = v.findViewById(R.id.tv_name);
      TextView ourView = v.findViewById(R.id.tv_detail);
      RecyclerView labelView = v.findViewById(R.id.rv_label);
      TextView homeView = v.findViewById(R.id.tv_care);
      TextView goView = v.findViewById(R.id.tv_add);
      ImageView avatar = v.findViewById(R.id.sdv_header);
      LinearLayout bottomPart = v.findViewById(R.id.ll_bottom_into);

      applyGreenTheme(headerImage, bottomPart);

      userBanner.setDelayTime(3000);
      avatar.setImageURI(Uri.parse(shopBean.datas.avatar));
      userBanner.setImages(UserSession.toBannerImages(null, shopBean.datas.avatar)).setImageLoader(new ImageLoaderImpl()).start();
      nameView.setText(shopBean.datas.nickname);
      ToastUtils.setGridLayout(v.getContext(), labelView, 4);
      labelView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(1.0F), R.color.line));
      LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_label, UserSession.defaultLabels());
      labelView.setAdapter(labelAdapter);
      // Joined, followed and neither each get their own caption pair for the follow and visit
      // buttons.
      if (shopBean.datas.joinShop) {
        homeView.setText("");
        goView.setText("");
      } else if (shopBean.datas.followShop) {
        homeView.setText("");
        goView.setText("");
      } else {
        homeView.setText("");
        goView.setText("");
      }

      // The name and detail texts become the two buttons that open the society page.
      bindShopActions(nameView, ourView, homeView, goView, shopBean.datas.gender, shopBean.datas.id);
    }
  }

  @Override
  public void onRideRouteSearched(RideRouteResult result, int i) {

  }

  @Override
  public void onBusRouteSearched(BusRouteResult result, int i) {

  }

  @Override
  public void onMapClick(LatLng latLng) {
  }
}
