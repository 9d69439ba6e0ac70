package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.welviren.dating.common.view.EmptyView;
import com.welviren.dating.model.MarkerBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.tencent.mm.WeChat;
import com.welviren.dating.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.callback.MapCallback;
import app.core.UserSession;
import app.dating.core.listener.OnMarkerAddedListener;
import app.dialog.ConfirmDialog;
import app.im.session.LocationPermissionCallback;
import app.im.session.LocationResultCallback;
import app.im.session.MapIconLoadCallback;
import app.im.session.MarkerIconLoadCallback;
import app.im.session.PermissionPageHelper;
import app.im.session.Rotate3dAnimation;
import app.result.callback.OnResultCallback;
import app.ui.adapter.CircleBorderTransform;
import app.ui.adapter.ListDataObserver;
import app.ui.adapter.MultiItemBindingAdapter;
import app.ui.adapter.RoundedCornerTransform;
import cn.jzvd.JzvdStd;

/**
 * The app's grab-bag of static helpers: toasts, image and list binding, RecyclerView layouts,
 * dialogs, WeChat share, AMap location and markers, media and screen helpers.
 */
public class ToastUtils {

    /** Data-binding variable ids of a list row: the item and the handler (presenter). */
    public static final int VARIABLE_ITEM = 1;
    public static final int VARIABLE_HANDLER = 6;
    /** Zoom level the map shows a location at. */
    public static final float LOCATION_ZOOM = 15f;
    /** AMap's error code for a fix refused for want of the location permission. */
    public static final int ERROR_LOCATION_PERMISSION = 12;
    /** Clicks closer together than this are fast repeats. */
    public static final long FAST_CLICK_INTERVAL = 500;
    public static final String NO_WECHAT = "没有安装微信";

    /** The one location client, built on the first permission grant. */
    public static AMapLocationClient locationClient;
    /** The listener registered on the client; it reports to the listener of the first grant. */
    public static AMapLocationListener locationListener;
    /** True from a location request until its fix, denial or stop. */
    public static boolean locating;
    public static boolean permissionGranted;
    /** The listener startLocation() without arguments reports to, set by initLocation. */
    public static AMapLocationListener locationTarget;
    /** Date formats shared by the beans that format server times. */
    public static SimpleDateFormat parseFormat;
    public static SimpleDateFormat displayFormat;
    /** The last confirm dialog shown here, and the waiting dialog slot; screens clear both. */
    public static ConfirmDialog dialog;
    public static ConfirmDialog progressDialog;
    public static long lastClickTime;

    // ---------------------------------------------------------------- toasts

    /** Shows a short toast; from another thread it is posted to the main thread. */
    public static void show(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            AppExecutor.getInstance().post(() -> show(text));
        }
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTextRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    // ---------------------------------------------------------------- images

    /**
     * Loads url into view with optional placeholder and error images, centre-cropped when
     * centerCrop is set, its corners rounded by radiusDp and framed by a border of borderDp in
     * borderColor (no border when either is 0).
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error,
                                 boolean centerCrop, int radiusDp, int borderDp, int borderColor) {
        Glide.with(view).load(url).placeholder(placeholder).error(error)
                .transform(new RoundedCornerTransform(radiusDp, centerCrop, borderDp, borderColor))
                .into(view);
    }

    /**
     * Loads url into view, cut to a circle when circle is set, with a ring of borderDp in
     * borderColor (no ring when either is 0).
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, Drawable error,
                                 boolean circle, int borderDp, int borderColor) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url).placeholder(placeholder).error(error);
        if (circle) {
            request = request.transform(new CircleBorderTransform(borderDp, borderColor));
        }
        request.into(view);
    }

    public static void loadAvatar(ImageView view, String url, Drawable placeholder, Drawable error,
                                  boolean circle, int borderDp, int borderColor) {
        loadImage(view, url, placeholder, error, circle, borderDp, borderColor);
    }

    // ---------------------------------------------------------------- lists

    /**
     * Shows list in view: each item is bound to variable 1 of layoutId and handler to variable 6,
     * and the rows follow the list while the screen lives. nestedScrolling says whether the list
     * scrolls itself inside a scrolling parent; a non-null emptyText (with emptyIcon when not 0)
     * shows in an EmptyView row while the list is empty; spanCount above 0 lays the rows out in
     * that many columns, otherwise a list without a layout manager gets a vertical one.
     */
    public static <T> void bindList(RecyclerView view, ListLiveData<T> list, int layoutId, Object handler,
                                    boolean nestedScrolling, String emptyText, int emptyIcon, int spanCount) {
        Context context = view.getContext();
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (spanCount > 0 && !(manager instanceof GridLayoutManager && ((GridLayoutManager) manager).getSpanCount() == spanCount)) {
            view.setLayoutManager(new GridLayoutManager(context, spanCount));
        } else if (manager == null) {
            view.setLayoutManager(new LinearLayoutManager(context));
        }
        view.setNestedScrollingEnabled(nestedScrolling);
        if (layoutId == 0) {
            // no row layout yet: the rows are bound once the layout is known
            return;
        }
        ListBindingAdapter<T> adapter;
        if (view.getAdapter() instanceof ListBindingAdapter && ((ListBindingAdapter) view.getAdapter()).layoutId == layoutId) {
            adapter = (ListBindingAdapter<T>) view.getAdapter();
        } else {
            adapter = new ListBindingAdapter<>(layoutId);
            view.setAdapter(adapter);
        }
        adapter.handler = handler;
        if (handler instanceof app.ui.adapter.BaseBindingAdapter.OnItemClickListener) {
            // a screen that takes its rows' clicks
            adapter.itemClickListener = (app.ui.adapter.BaseBindingAdapter.OnItemClickListener) handler;
        }
        if (emptyText != null || emptyIcon != 0) {
            EmptyView emptyView = adapter.emptyLayout instanceof EmptyView ? (EmptyView) adapter.emptyLayout : null;
            if (emptyView == null) {
                // new params only for a new view: a shown one's params tie it to its row
                emptyView = new EmptyView(context);
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
            if (emptyText != null) {
                emptyView.setEmptyText(emptyText);
            }
            if (emptyIcon != 0) {
                emptyView.setIcon(emptyIcon);
            }
            adapter.emptyLayout = emptyView;
        }
        adapter.setList(list, lifecycleOwnerOf(context));
    }

    public static <T> void bindRecyclerView(RecyclerView view, ListLiveData<T> list, int layoutId, Object handler,
                                            boolean nestedScrolling, String emptyText, int emptyIcon, int spanCount) {
        bindList(view, list, layoutId, handler, nestedScrolling, emptyText, emptyIcon, spanCount);
    }

    /** The lifecycle owner behind a view's context (its activity), or null. */
    public static LifecycleOwner lifecycleOwnerOf(Context context) {
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    /** Rows of one layout bound from a ListLiveData: the item to variable 1, the handler to variable 6. */
    public static class ListBindingAdapter<T> extends MultiItemBindingAdapter<T, ViewDataBinding> {
        public final int layoutId;
        public Object handler;
        public ListLiveData<T> liveData;
        public final ListDataObserver observer = new ListDataObserver(this);

        public ListBindingAdapter(int layoutId) {
            super(layoutId, null, null);
            this.layoutId = layoutId;
            variableId = VARIABLE_ITEM;
        }

        @Override
        public void bindItem(ViewDataBinding binding, T item) {
            super.bindItem(binding, item);
            if (handler != null) {
                binding.setVariable(VARIABLE_HANDLER, handler);
            }
        }

        /** Follows list from now on (for as long as owner lives) and shows its current items. */
        public void setList(ListLiveData<T> list, LifecycleOwner owner) {
            if (list != liveData) {
                if (liveData != null) {
                    liveData.removeObserver(observer);
                }
                liveData = list;
                if (list != null && owner != null) {
                    list.observe(owner, observer);
                }
            }
            setData(list == null ? null : list.getValue());
        }
    }

    // ---------------------------------------------------------------- RecyclerView layouts

    /** Lays the rows out in a grid of spanCount columns. */
    public static void setGridLayout(Context context, RecyclerView view, int spanCount) {
        view.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /** Lays the rows out in a list, 0 horizontal and 1 vertical. */
    public static void setLinearLayout(int orientation, Context context, RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void setupGrid(Context context, RecyclerView view, int spanCount) {
        setGridLayout(context, view, spanCount);
    }

    public static void setupGrid(int spanCount, Context context, RecyclerView view) {
        setGridLayout(context, view, spanCount);
    }

    public static void setupGridLayout(Context context, RecyclerView view, int spanCount) {
        setGridLayout(context, view, spanCount);
    }

    public static void setGridLayoutManager(Context context, RecyclerView view, int spanCount) {
        setGridLayout(context, view, spanCount);
    }

    public static void initGridLayout(Context context, RecyclerView view, int spanCount) {
        setGridLayout(context, view, spanCount);
    }

    public static void setupRecycler(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    public static void setListLayout(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    public static void initListLayout(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    public static void initRecyclerView(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    public static void setupLayoutManager(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    public static void setOrientedLayout(int orientation, Context context, RecyclerView view) {
        setLinearLayout(orientation, context, view);
    }

    /** A media grid: three columns unless a layout manager is set, not scrolling by itself. */
    public static void init(RecyclerView view) {
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        }
        view.setNestedScrollingEnabled(false);
    }

    // ---------------------------------------------------------------- dialogs

    /** The fragment manager of the activity on top, or null when it cannot show a dialog now. */
    public static FragmentManager topFragmentManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        return manager.isStateSaved() ? null : manager;
    }

    /**
     * Shows a confirm dialog with the title and button texts (null keeps the layout's); confirm
     * closes it and calls listener with the dialog's view, cancel only closes it.
     */
    public static ConfirmDialog showConfirmDialog(FragmentManager manager, String title, String confirmText,
                                                  String cancelText, View.OnClickListener listener) {
        ConfirmDialog confirm = new ConfirmDialog(title, confirmText, cancelText, true);
        confirm.resultListener = (shown, position) -> {
            shown.dismiss();
            if (position == 1 && listener != null) {
                listener.onClick(shown.getView());
            }
        };
        dialog = confirm;
        if (manager != null) {
            confirm.show(manager, null);
        }
        return confirm;
    }

    public static ConfirmDialog showConfirmDialog(FragmentManager manager, String title, View.OnClickListener listener) {
        return showConfirmDialog(manager, title, null, null, listener);
    }

    public static ConfirmDialog showConfirmDialog(String title, View.OnClickListener listener) {
        return showConfirmDialog(topFragmentManager(), title, null, null, listener);
    }

    public static ConfirmDialog showConfirmDialog(String title, String confirmText, String cancelText,
                                                  View.OnClickListener listener) {
        return showConfirmDialog(topFragmentManager(), title, confirmText, cancelText, listener);
    }

    public static ConfirmDialog showConfirm(String title, View.OnClickListener listener) {
        return showConfirmDialog(title, listener);
    }

    /**
     * Asks where to share: the first choice (WeChat friends) calls listener with the dialog's
     * view, the second (WeChat moments) calls it with null.
     */
    public static ConfirmDialog showShareDialog(String title, String friendText, String timelineText,
                                                View.OnClickListener listener) {
        ConfirmDialog share = new ConfirmDialog(title, friendText, timelineText, true);
        share.resultListener = (shown, position) -> {
            shown.dismiss();
            listener.onClick(position == 1 ? shown.getView() : null);
        };
        FragmentManager manager = topFragmentManager();
        if (manager != null) {
            share.show(manager, null);
        }
        return share;
    }

    // ---------------------------------------------------------------- WeChat

    /** WeChat on this device; its answers come back through WXEntryActivity. */
    public static WeChat getWxApi() {
        return new WeChat(Utils.getApp());
    }

    /** The non-empty parts, one a line. */
    public static String joinLines(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * Sends text to WeChat with callback waiting for the answer; without WeChat the callback
     * hears the failure at once.
     */
    public static void shareText(String text, boolean timeline, WXEntryActivity.ShareCallback callback) {
        WXEntryActivity.setCallback(callback);
        if (!getWxApi().sendReq(text, timeline)) {
            WXEntryActivity.setCallback(null);
            if (callback != null) {
                callback.onWxResult(false, "", -1, NO_WECHAT);
            }
        }
    }

    public static void shareImage(WXEntryActivity.ShareCallback callback, String desc, boolean timeline, String imageUrl) {
        shareText(joinLines(desc, imageUrl), timeline, callback);
    }

    public static void shareVideo(String desc, String videoUrl, boolean timeline, WXEntryActivity.ShareCallback callback,
                                  String unused) {
        shareText(joinLines(desc, videoUrl), timeline, callback);
    }

    public static void shareWebPage(String title, String desc, String url, String picture, boolean timeline,
                                    WXEntryActivity.WxCallback callback) {
        shareText(joinLines(title, desc, url), timeline, callback);
    }

    public static void shareWeb(String title, String desc, String url, String picture, boolean timeline,
                                WXEntryActivity.WxCallback callback) {
        shareWebPage(title, desc, url, picture, timeline, callback);
    }

    /** Shares the mini program page path with its title to a WeChat chat. */
    public static void shareMiniProgram(String path, String title, Bitmap thumb, WXEntryActivity.ShareCallback callback,
                                        Bitmap unused) {
        shareText(joinLines(title, path), false, callback);
    }

    /**
     * WeChat sign-in: callback waits in WXEntryActivity for WeChat's answer; without WeChat it
     * hears the failure at once.
     */
    public static void post(WXEntryActivity.ShareCallback callback) {
        WXEntryActivity.setCallback(callback);
        if (!getWxApi().sendAuth()) {
            WXEntryActivity.setCallback(null);
            callback.onWxResult(false, "", -1, NO_WECHAT);
        }
    }

    // ---------------------------------------------------------------- AMap location and markers

    /** Shows the map at the zoom a location is shown at. */
    public static void initMap(AMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, LOCATION_ZOOM));
    }

    public static void setupMap(AMap map) {
        initMap(map);
    }

    /** Asks for the location permission, then starts locating for listener. */
    public static void startLocation(AMapLocationListener listener) {
        locating = true;
        PermissionUtils.permission(PermissionConstants.LOCATION)
                .callback(new LocationPermissionCallback(listener)).request();
    }

    /** Starts locating for the listener set by initLocation. */
    public static void startLocation() {
        startLocation(locationTarget);
    }

    /**
     * One fix for listener, from a client of its own once the location permission is granted, so
     * that each asker hears its own fix; a refusal is handled as for startLocation.
     */
    public static void requestLocation(AMapLocationListener listener) {
        PermissionUtils.permission(PermissionConstants.LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                permissionGranted = true;
                AMapLocationClient client = new AMapLocationClient(Utils.getApp());
                client.setLocationListener(location -> {
                    client.onDestroy();
                    listener.onLocationChanged(location);
                });
                client.startLocation();
            }

            @Override
            public void onDenied() {
                onLocationDenied(listener);
            }
        }).request();
    }

    /** Lets the location SDK talk HTTPS, as the client built on the permission grant does. */
    public static void initLocation() {
        com.amap.api.location.AMapLocationClientOption.setLocationProtocol(
                com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol.HTTPS);
    }

    /** Remembers the listener startLocation() reports to. */
    public static void initLocation(AMapLocationListener listener) {
        locationTarget = listener;
        initLocation();
    }

    /** A fix arrived: locating ends and listener gets it. */
    public static void handleLocation(AMapLocationListener listener, AMapLocation location) {
        locating = false;
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * The permission was refused: listener gets a failed fix, as AMap reports one, and a dialog
     * offers the permission page; returning from it ends locating.
     */
    public static void onLocationDenied(AMapLocationListener listener) {
        permissionGranted = false;
        AMapLocation failure = new AMapLocation("lbs");
        failure.setErrorCode(ERROR_LOCATION_PERMISSION);
        handleLocation(listener, failure);
        showConfirmDialog(topFragmentManager(), "请打开定位权限", null, null, view -> {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                CommonUtils.startForResult(activity, PermissionPageHelper.createPermissionPageIntent()).callback = new LocationResultCallback(listener);
            }
        });
    }

    /** Stops the location updates. */
    public static void stopLocation(AMapLocationListener listener) {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        locating = false;
    }

    /** Moves the map to the fix and marks it with the user's avatar. */
    public static void moveToLocation(AMapLocation location, AMap map, Context context) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, LOCATION_ZOOM));
        addLocationMarker(context, latLng, map);
    }

    /** Marks latLng with the signed-in user's avatar in the frame of the user's sex. */
    public static void addLocationMarker(Context context, LatLng latLng, AMap map) {
        MarkerOptions options = new MarkerOptions().position(latLng);
        Glide.with(context).load(UserSession.getAvatar()).listener(new MapIconLoadCallback(context, options, map)).submit();
    }

    /**
     * Adds a marker for each bean once its avatar is loaded; sizeType 1 uses the small frames, a
     * non-empty uid becomes each marker's title, and callback hears each marker's coordinates.
     */
    public static void addMarkers(List<MarkerBean> markers, AMap map, MapCallback callback, Context context,
                                  int sizeType, String uid) {
        OnMarkerAddedListener listener = callback == null ? null : callback::onPositionUpdated;
        for (MarkerBean bean : markers) {
            MarkerOptions options = new MarkerOptions().position(new LatLng(bean.latitude, bean.longitude));
            Glide.with(context).load(bean.avatar)
                    .listener(new MarkerIconLoadCallback(bean, sizeType, context, options, uid, map, listener)).submit();
        }
    }

    // ---------------------------------------------------------------- media

    /** Starts the camera for a result, the photo going to a new file under the app's pictures; returns that file. */
    public static File openCamera(Activity activity, int requestCode) {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        activity.startActivityForResult(captureIntent(activity, file), requestCode);
        return file;
    }

    /** The camera's intent for a photo to file, handed over through the app's file provider: a file uri may not leave the app. */
    private static Intent captureIntent(Activity activity, File file) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".utilcode.fileprovider", file));
    }

    /**
     * Takes a photo with the camera (type 1) or opens the app's picture picker (type 0) and hands
     * the result to callback as pickMedia does.
     */
    public static void openMediaSelector(int type, boolean compress, OnResultCallback callback) {
        if (type != 1) {
            pickMedia(0, compress, callback);
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        CommonUtils.startForResult(activity, captureIntent(activity, file)).callback = new OnResultCallback() {
            @Override
            public void onResult(Intent result) {
                compressed(compress, callback).onResult(new Intent().putExtra("picPath", file.getAbsolutePath()));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    /**
     * Opens the app's picture picker for up to max pictures (0: the picker's default) and hands
     * the result to callback. With compress each picked picture is handed on alone, as "picPath"
     * with a down-sized JPEG copy as "picPathCompress".
     */
    public static void pickMedia(int max, boolean compress, OnResultCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        Postcard postcard = ARouter.getInstance().build("/com/phone").withInt("picNum", max);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(activity, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        CommonUtils.startForResult(activity, intent).callback = compressed(compress, callback);
    }

    /** callback itself, or with compress one that hands each picture of the result on alone with its down-sized copy. */
    private static OnResultCallback compressed(boolean compress, OnResultCallback callback) {
        return !compress ? callback : new OnResultCallback() {
            @Override
            public void onResult(Intent result) {
                ArrayList<String> paths = result.getStringArrayListExtra("picPath");
                if (paths == null) {
                    paths = new ArrayList<>();
                    if (result.getStringExtra("picPath") != null) {
                        paths.add(result.getStringExtra("picPath"));
                    }
                }
                for (String path : paths) {
                    Intent one = new Intent();
                    one.putExtra("picPath", path);
                    one.putExtra("picPathCompress", compressImage(path));
                    callback.onResult(one);
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    /** A JPEG copy of the picture no larger than 1920 px a side, in the cache; its path (the original's when it cannot be decoded). */
    public static String compressImage(String path) {
        Bitmap bitmap = decodeBitmap(path, 1920);
        if (bitmap == null) {
            return path;
        }
        return saveBitmap(bitmap, new File(Utils.getApp().getCacheDir(), "compress_" + new File(path).getName() + ".jpg"));
    }

    public static MediaPlayer obtainPlayer() {
        return new MediaPlayer();
    }

    public static MediaPlayer newMediaPlayer() {
        return obtainPlayer();
    }

    /** Sets the player up with the video and its cover picture. */
    public static void setVideo(JzvdStd player, String url, String coverUrl) {
        player.setUp(url, null);
        Glide.with(player).load(coverUrl).into(player.posterImageView);
    }

    public static void bindVideo(JzvdStd player, String url, String coverUrl) {
        setVideo(player, url, coverUrl);
    }

    /** The video's length in milliseconds, 0 when unknown. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** The file path behind a content or file uri, or null. */
    public static String getRealPathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }

    /** Decodes the picture down-sampled by powers of two until its longer side is at most maxSize. */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap to file as JPEG (nothing for a null bitmap); returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, File file) {
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getPath();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The marker frame with the avatar drawn into it as a circle, inset left px from the sides
     * and top px from the top.
     */
    public static Bitmap composeIcon(Bitmap frame, Bitmap avatar, int left, int top) {
        Bitmap result = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(frame, 0, 0, null);
        int size = frame.getWidth() - 2 * left;
        if (avatar != null && size > 0) {
            Bitmap scaled = Bitmap.createScaledBitmap(avatar, size, size, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.translate(left, top);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return result;
    }

    // ---------------------------------------------------------------- misc

    /** True for a click within FAST_CLICK_INTERVAL of the last accepted one. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getStatusBarHeight() {
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }

    public static int getBarHeight() {
        return getStatusBarHeight();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /** The height a full-screen page has below the status bar. */
    public static int getSpanCount() {
        return getScreenHeight() - getStatusBarHeight();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Tilts the card briefly towards the left or right and back. */
    public static void animateSwipe(boolean left, ViewGroup card) {
        Rotate3dAnimation animation = new Rotate3dAnimation(0f, left ? -10f : 10f,
                card.getWidth() / 2f, card.getHeight() / 2f, 0f, false);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        card.startAnimation(animation);
    }

    public static void setSwipeEnabled(SwipeMenuLayout layout, boolean enabled) {
        layout.setSwipeEnable(enabled);
    }

    /**
     * Asks for a permission group, given by its platform name ("android.permission-group.CAMERA")
     * or utilcode's ("CAMERA").
     */
    public static void requestPermission(PermissionUtils.SimpleCallback callback, String group) {
        PermissionUtils.permission(group.substring(group.lastIndexOf('.') + 1)).callback(callback).request();
    }
}
