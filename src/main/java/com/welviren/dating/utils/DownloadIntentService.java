/*
 * Downloads one URL to a file path on the IntentService worker thread and reports the outcome
 * through a ResultReceiver. start packs the URL, the path and the receiver into an intent.
 * onHandleIntent then tries the request up to three times and streams the body through
 * DownloadProgressBody into a ".tmp" sibling file. It then swaps that file into place and sends
 * code 1 with the path. Failures send code 2 with a bundle holding "msg" and "canRetry".
 * ResultCallbackReceiver turns received results into calls on a callback interface.
 */
package com.welviren.dating.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.common.util.AppUtils;
import app.common.util.BarUtils;
import app.common.util.LogUtils;
import app.common.util.ShellUtils;
import app.im.session.DownloadProgressBody;
import app.network.NetworkClient;

import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadIntentService extends IntentService {

    /**
     * IntentService queues the intents and handles them one at a time on its worker thread. The
     * receiver may be null, in which case no result is sent after the checks at the start.
     */
    public static void start(Context context, String downloadUrl, String destFileDir, ResultReceiver resultReceiver) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra("com.mhrj.member.components.extra.PARAM1", downloadUrl);
        intent.putExtra("com.mhrj.member.components.extra.PARAM2", destFileDir);
        intent.putExtra("com.mhrj.member.components.extra.PARAM3", resultReceiver);
        context.startService(intent);
    }

    /**
     * Holds the callback while the download runs (nothing else holds it), so that every progress
     * and the result reach it.
     */
    public static class ResultCallbackReceiver extends ResultReceiver {

        public ResultCallback callbackRef;

        public interface ResultCallback {
            void onResult(int resultCode, Bundle resultData);
        }

        public ResultCallbackReceiver(ResultCallback callback) {
            //主线程的Handler
            super(new Handler());
            this.callbackRef = callback;
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            ResultCallback callback = this.callbackRef;
            // With a null callback, every result is dropped.
            if (callback != null) {
                callback.onResult(resultCode, resultData);
            }
        }
    }

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    // Result codes: 1 = success, 2 = failure
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = "com.mhrj.member.components.extra.PARAM1";
            final String downloadUrl = intent.getStringExtra(action);
            final String destFileDir = intent.getStringExtra("com.mhrj.member.components.extra.PARAM2");
            final ResultReceiver resultReceiver = intent.getParcelableExtra("com.mhrj.member.components.extra.PARAM3");
            // Missing extras end the request silently, without sending any result.
            if (downloadUrl == null || destFileDir == null) {
                return;
            }

            try {
                if (TextUtils.isEmpty(downloadUrl)) {
                    // An empty URL or path is reported with canRetry false, unlike the network
                    // failures further down.
                    resultReceiver.send(2, buildBundle("下载地址不能为空", false));
                    return;
                }

                if (TextUtils.isEmpty(destFileDir)) {
                    resultReceiver.send(2, buildBundle("下载路径不能为空", false));
                    return;
                }

                OkHttpClient client = NetworkClient.getInstance().client;
                Request downloadContentRequest = new Request.Builder()
                        .url(downloadUrl)
                        .build();
                Call call = client.newCall(downloadContentRequest);
                Response response = call.execute();

                // The request is tried up to three times, pausing 200 ms and then 400 ms between
                // tries. After the third unsuccessful response it sends code 2, which can be
                // retried.
                if (!response.isSuccessful()) {
                    Thread.sleep(200);
                    call = client.newCall(downloadContentRequest);
                    response = call.execute();
                    if (!response.isSuccessful()) {
                        Thread.sleep(400);
                        call = client.newCall(downloadContentRequest);
                        response = call.execute();
                        if (!response.isSuccessful()) {
                            if (resultReceiver != null) {
                                resultReceiver.send(2, errorBundle("下载服务异常"));
                            }
                            return;
                        }
                    }
                }

                // OkHttp reports -1 here when the length is unknown, and that value is passed to
                // DownloadProgressBody unchanged.
                long fileSize = response.body().contentLength();
                BufferedSource bufferedSource = response.body().source();
                DownloadProgressBody wrapBody = new DownloadProgressBody(this, bufferedSource, fileSize, resultReceiver);

                // Writing to a sibling file means the destination is replaced only after the
                // stream completes. For example, "/x/app.apk" is written first as
                // "/x/app.apk.tmp".
                File tmp = new File(destFileDir + ".tmp");
                try {
                    // A leftover temp file is deleted; otherwise missing parent directories are
                    // created. Errors here go to the crash reporter, and the code carries on. If
                    // the file still cannot be opened, Okio.sink throws, and the outer catch
                    // handles it.
                    if (tmp.exists()) {
                        tmp.delete();
                    } else {
                        File p = tmp.getParentFile();
                        if (p != null) p.mkdirs();
                    }
                    tmp.createNewFile();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(tmp));

                // Reads wrapBody until it is exhausted, writing everything to the temp file.
                bufferedSink.writeAll(wrapBody);
                response.body().close();
                bufferedSink.close();

                //重命名
                File destFile = new File(destFileDir);
                try {
                    // An existing destination is deleted first, so the rename does not run into
                    // it.
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                tmp.renameTo(destFile);
                //最后通知下载完毕
                if (resultReceiver != null) {
                    Bundle resultData = new Bundle();
                    resultData.putString("filePath", destFileDir);
                    resultReceiver.send(1, resultData);
                }

            } catch (final Throwable e) {
                LogUtils.log(AppUtils.startBuilder("下载出错了----：").append(e.getMessage()).toString());
                File file = new File(destFileDir);
                if (file.exists())
                    file.delete();
                LogUtils.log(AppUtils.startBuilder("下载出错了2----：").append(e.getMessage()).toString());
                if (resultReceiver != null) {
                    LogUtils.log(AppUtils.startBuilder("下载出错了3----：").append(e.getMessage()).toString());
                    // Setting the "dating.ping" property counts as a successful ping without
                    // running one. Otherwise a single ping is run to a fixed default address, and
                    // it succeeds when the exit code is 0.
                    boolean connected = BarUtils.isNetworkAvailable();
                    String ip = System.getProperty("dating.ping");
                    boolean ping = ip != null && !ip.isEmpty();
                    if (ping == false) {
                        ping = ShellUtils.execCmd(String.format("ping -c 1 %s", TextUtils.isEmpty(ip) ? "223.5.5.5" : ip), false).result == 0;
                    }
                    LogUtils.log(AppUtils.startBuilder("下载出错了4----：").append(e.getMessage()).toString());
                    // If the network is down or the ping fails, the unavailable-network message is
                    // sent. Otherwise the message is chosen by exception type in the order shown.
                    // ConnectException is checked before its parent SocketException. Because ping
                    // is always true on this branch, an IOException always gets the retry message.
                    // For example, an UnknownHostException on a working network gets the
                    // address-resolution message.
                    resultReceiver.send(2, connected && ping ? (
                            (e instanceof ConnectException) ? errorBundle("网络异常") :
                                    (e instanceof UnknownHostException) ? errorBundle("地址解析异常") :
                                            (e instanceof SocketTimeoutException) ? errorBundle("连接超时") :
                                                    (e instanceof SocketException) ? errorBundle("网络连接错误") :
                                                            (e instanceof FileNotFoundException) ? errorBundle("下载路径错误") :
                                                                    (e instanceof IOException) ? (ping ? errorBundle("下载被中断,请重试") : errorBundle("网络错误"))
                                                                            : errorBundle("下载失败")
                    ) : errorBundle("网络不可用,请检查网络"));

                }
            }
        }
    }

    /**
     * Returns "" for a null bundle or a missing "msg" key.
     */
    public static String messageOf(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("msg", "");
    }

    /**
     * Error bundles always carry canRetry as true.
     */
    public final Bundle errorBundle(String error) {
        Bundle data = new Bundle();
        data.putString("msg", error);
        return buildBundle(error, true);
    }

    /**
     * Receivers read the "msg" and "canRetry" keys, and messageOf reads "msg" too.
     */
    public final Bundle buildBundle(String msg, boolean retry) {
        Bundle data = new Bundle();
        data.putString("msg", msg);
        data.putBoolean("canRetry", retry);
        return data;
    }
}
