/*
 * Composes a log that may carry pictures, a short video, topics and a column, then publishes or
 * saves it. initData loads the log routeId when releaseType is 2 and the topic list otherwise, and
 * it shows any column passed through the route. Pictures come back on request 2, a video on
 * request 3 (turned into a thumbnail path in mediaPath) and a chosen column on request 4. saveLog
 * then picks one of several ReleaseLogPresenter submit calls. A local video goes through
 * uploadLog, which stores its arguments in fields and starts a ReleaseLogFileTask thread; the
 * static accessors expose those fields and the image bytes.
 */
package com.welviren.dating.view.log;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.PicBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.viewimpl.ReleaseLogView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.TopicListener;
import app.core.UserSession;
import app.log.listener.ReleaseLogFileTask;
import app.log.listener.ReleaseLogHandlerCallback;
import app.viewmodel.ReleaseLogPresenter;

import app.common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/release_log")
public class ReleaseLogActivity
extends BaseVmActivity<ReleaseLogPresenter, ReleaseLogView>
implements TopicListener {

    @Autowired(name = "type")
    public int releaseType;
    @Autowired(name = "id")
    public String routeId;
    @Autowired(name = "columnId")
    public String columnId;
    @Autowired(name = "columnName")
    public String columnName;
    @Autowired(name = "columnDescribe")
    public String columnDescribe;
    /**
     * Set only through the static setImageBytes accessor and read back through getImageBytes.
     */
    public byte[] imageBytes;
    /**
     * The Handler is created on the thread that constructs the activity, so
     * ReleaseLogHandlerCallback handles its messages on that thread's looper.
     */
    public Handler handler = new Handler(new ReleaseLogHandlerCallback(this));
    /**
     * mediaType, coverPath, coverName and coverDescribe hold uploadLog's type, category, tags and
     * isType arguments, in that order, for the static accessors to return.
     */
    public int mediaType;
    public String coverPath;
    public String coverName;
    public String coverDescribe;
    /**
     * Null until an existing log's detail arrives, and passed to every submit call.
     */
    public String logId;
    /**
     * Real file path of the picked video. It is passed to submitLog only when mediaPath is already
     * a remote URL.
     */
    public String videoPath;
    /**
     * An empty mediaPath means no video. After a video pick it holds the saved thumbnail path plus
     * "_video", and saveLog routes any content here through uploadLog.
     */
    public String mediaPath = "";


    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.person_log;
    }

    @Override
    public void onLogDetailLoaded(LogDetailBean logDetailBean) {
        // A null bean, or one without datas, is ignored; otherwise the log id is kept for later
        // submits before the detail is shown.
        if (logDetailBean != null) {
            LogDetailBean.LogDetailBeanItem datas = logDetailBean.datas;
            if (datas != null) {
                logId = datas.id;
                presenter.showLogDetail(logDetailBean);
            }
        }
    }

    public String getMediaPath() {
        return mediaPath;
    }

    /**
     * Always returns a one-element list, even when mediaPath is empty, which gives [""].
     */
    public List<String> getMediaPaths() {
        List<String> mediaPaths = new ArrayList<>();
        mediaPaths.add(mediaPath);
        return mediaPaths;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void clearMediaPath() {
        mediaPath = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 returns the picked pictures as a "picPath" string list. A null or empty list
        // is ignored, and the list goes to the presenter with 0 as the second argument, while the
        // video case passes 1.
        if (requestCode == 2) {
            if (data == null) {
                return;
            }
            ArrayList<String> picPath = data.getStringArrayListExtra("picPath");
            if (picPath == null || picPath.size() == 0) {
                return;
            }
            presenter.onPicsSelected(picPath, 0);
            return;
        }
        // resultCode is not checked for the video pick; a null Intent is the only early exit.
        if (requestCode == 3) {
            if (data == null) {
                return;
            }
            videoPath = ToastUtils.getRealPathFromUri(this, data.getData());
            // The limit is 10*1000, so a duration of 10001 is rejected with a toast while 10000
            // passes. In both cases videoPath has already been overwritten.
            long duration = ToastUtils.getVideoDuration(videoPath);
            if (duration > 10*1000) {
                ToastUtils.showToast("仅限10秒以内视频文件，请重新选择上传");
                return;
            }
            // The video's first frame is used as its thumbnail.
            Bitmap bitmap = null;
            // A RuntimeException while reading the frame leaves bitmap null, and the finally block
            // releases the retriever either way.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                bitmap = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (RuntimeException | java.io.IOException e) {
                    e.printStackTrace();
                }
            }
            // The thumbnail file goes into the app's external cache directory under a name from
            // AppUtils.timestampName with a ".jpg" ending.
            File f = new File(getExternalCacheDir(), AppUtils.timestampName(new StringBuilder(), ".jpg"));
            // Appends "_video" to whatever saveBitmap returns, so "/cache/a.jpg" becomes
            // "/cache/a.jpg_video". The one-element list then goes to the presenter with 1 as the
            // second argument.
            mediaPath = ToastUtils.saveBitmap(bitmap, f) + "_video";
            presenter.onPicsSelected(getMediaPaths(), 1);
            return;
        }
        // Only a RESULT_OK for request 4 replaces the three column fields and updates the
        // presenter.
        if ((requestCode == 4) && (resultCode==RESULT_OK)){
            if (data == null) {
                return;
            }
            columnId = data.getStringExtra("columnId");
            columnName = data.getStringExtra("columnName");
            columnDescribe = data.getStringExtra("columnDescribe");
            presenter.setColumn(columnId, columnName, columnDescribe);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's editor is released before super.onDestroy tears down the activity.
        presenter.releaseEditor();
        super.onDestroy();
    }

    @Override
    public void initData() {
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // With releaseType 2, extra style icons are hidden and the log routeId is loaded; any
        // other value loads the topics instead. Both requests use the loading dialog.
        if (releaseType == 2) {
            presenter.hideExtraStyleIcons();
            viewModel.loadLogDetail(routeId, null, SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        } else {
            viewModel.loadTopics(SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        }
        // A routed column is shown only when columnName has content; a columnId on its own is not
        // enough.
        if (CommonUtils.hasContent(columnName)){
            presenter.setColumn(columnId, columnName, columnDescribe);
        }
    }

    @Override
    public void onTopicsLoaded(List<TopicResult.TopicBean> topics) {
        presenter.addTopics(topics);
    }

    @Override
    public void onTopicError(String type) {
        // type is compared with "2" through equals, so a null type throws. "2" shows one toast and
        // any other value shows the other, and both paths set RESULT_OK and finish.
        if (type.equals("2")) {
            ToastUtils.showToast("发布成功");
        } else {
            ToastUtils.showToast("保存成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public ReleaseLogView createPresenter() {
        return new ReleaseLogView();
    }

    /**
     * Picks the submit path. With no pictures, only the text is sent. With content in mediaPath,
     * the log goes through uploadLog. Local picture files go through submitLogWithFiles with the
     * remote URLs alongside. Otherwise the presenter's path array is sent as it is.
     */
    public void saveLog(String topic, String text, String summary, List<PicBean> pictures, int type, String category, String tags, String isType, String articleType) {
        if ((pictures == null) || (pictures.size() == 0)) {
            // An isType of "1" picks the second loading text and any other value the first; a null
            // isType throws here.
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, (!isType.equals("1")) ? "正在发布.." : "正在保存..", null);
            // type becomes a string through AppUtils.concat(type, ""), and null is passed for the
            // picture argument.
            viewModel.submitLog(topic, text, summary, SpHelper.getInstance().getStringOrNull(this, "id"), logId, AppUtils.concat(type, ""), category, null, tags, "", "", isType, dialog, releaseType, articleType);
            return;
        }
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, (!isType.equals("1")) ? "正在发布.." : "正在保存..", null);
        // The video check runs only after the empty-pictures check, so a video goes through
        // uploadLog only when the pictures list is non-empty.
        if (CommonUtils.hasContent(mediaPath)) {
            uploadLog(topic, text, summary, type, category, tags, isType, articleType);
            return;
        }
        List<File> localPictures = UserSession.getLocalFiles(pictures);
        List<String> remotePictures = UserSession.getRemoteUrls(pictures);
        if (localPictures.size() != 0) {
            viewModel.submitLogWithFiles(topic, text, summary, localPictures, remotePictures, SpHelper.getInstance().getStringOrNull(this, "id"), logId, AppUtils.concat(type, ""), category, tags, "", "", isType, dialog, releaseType, articleType);
            return;
        }
        viewModel.submitLog(topic, text, summary, SpHelper.getInstance().getStringOrNull(this, "id"), logId, AppUtils.concat(type, ""), category, presenter.toPathArray(pictures), tags, "", "", isType, dialog, releaseType, articleType);
    }

    public void uploadLog(String topic, String text, String summary, int type, String category, String tags, String isType, String articleType) {
        // Stores these arguments in fields that the static getters expose; topic, text and summary
        // are not stored.
        mediaType = type;
        coverPath = category;
        coverName = tags;
        coverDescribe = isType;
        // A mediaPath that is already an http or https URL needs no upload, so the log is
        // submitted directly with videoPath and mediaPath. Any other path starts
        // ReleaseLogFileTask on a new thread.
        if ((mediaPath.startsWith("http://")) || (mediaPath.startsWith("https://"))) {
            viewModel.submitLog(topic, text, summary, SpHelper.getInstance().getStringOrNull(this, "id"), logId, AppUtils.concat(type, ""), category, null, tags, videoPath, mediaPath, isType, dialog, releaseType, articleType);
            return;
        }
        new Thread(new ReleaseLogFileTask(this)).start();
    }

    public ReleaseLogPresenter getPresenter() {
        return viewModel;
    }

    /**
     * The picture sheet opens over the editor, so the keyboard goes down first.
     */
    public void onShowPicDialog() {
        hideKeyboard();
    }

    // Accessors for the video file task and the handler callback.
    public static ReleaseLogPresenter getPresenterRef(ReleaseLogActivity activity) {
        return activity.viewModel;
    }

    /**
     * Returns the array it stores, so a caller can assign the bytes and use them in one
     * expression.
     */
    public static byte[] setImageBytes(ReleaseLogActivity activity, byte[] imageBytes) {
        activity.imageBytes = imageBytes;
        return imageBytes;
    }

    public static byte[] getImageBytes(ReleaseLogActivity activity) {
        return activity.imageBytes;
    }

    public static Handler getHandler(ReleaseLogActivity activity) {
        return activity.handler;
    }

    public static int getMediaType(ReleaseLogActivity activity) {
        return activity.mediaType;
    }

    public static String getCoverPath(ReleaseLogActivity activity) {
        return activity.coverPath;
    }

    public static String getCoverName(ReleaseLogActivity activity) {
        return activity.coverName;
    }

    public static String getCoverDescribe(ReleaseLogActivity activity) {
        return activity.coverDescribe;
    }
}
