/*
 * Consumer for Retrofit Result wrappers that sorts each reply into one of three callbacks.
 * Transport errors go to onNetworkError, a 2xx reply whose body passes BaseResult.isSuccessful
 * goes to onSuccess, and everything else goes to onFailure with the body's message or a generic
 * request-error text. Subclasses override onSuccess and may override the others.
 */
package com.welviren.dating.common.network;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import app.common.util.ToastUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class ResponseHandler<T extends BaseResult> implements Consumer<Result<T>> {
    public void onFailure(String msg) {
        // 如果登陆失效，则跳转到登陆页面
        if (msg.equals("登陆失效")) {
            // For the login-expired message, show a toast and open the login route with NEW_TASK
            // and CLEAR_TASK, which empties the back stack.
            ToastUtils.showText("账号已过期或在其他设备上登录");
            ARouter.getInstance()
                    .build("/com/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        } else {
            ToastUtils.showText(msg);
        }
    }

    public void onSuccess(T result) {

    }

    //网络连接异常
    public void onNetworkError(Throwable e) {
        // The first matching branch wins: connection, HTTP and unknown-host errors all share the
        // generic network-error text.
        if (e instanceof ConnectException || e instanceof HttpException || e instanceof UnknownHostException) {
            ToastUtils.showTextRes(R.string.network_error);
        } else if (e instanceof HttpException) {
            ToastUtils.showTextRes(R.string.network_exception);
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showTextRes(R.string.network_timeout);
        } else if (e instanceof JsonSyntaxException) {
            ToastUtils.showTextRes(R.string.json_error);
        } else {
            ToastUtils.showTextRes(R.string.network_server_error);
        }
    }

    @Override
    public void accept(Result<T> networkResult) throws Exception {
        Throwable errorIsNetwork = networkResult.error();
        if (errorIsNetwork != null) {
            errorIsNetwork.printStackTrace();
            // A NullPointerException with no response at all is only logged, so the user sees no
            // toast.
            if (errorIsNetwork instanceof NullPointerException && networkResult.response() == null) {
                //没有响应时出现的空指针异常，跳过即可。
            } else {
                onNetworkError(errorIsNetwork);
            }
        } else {
            final Response<T> httpResponse = networkResult.response();
            if (httpResponse.isSuccessful()) {
                final T response = httpResponse.body();
                if (response != null && response.isSuccessful()) {
                    onSuccess(response);
                } else {
                    // Example: a 2xx body with success false, code 500 and msg "bad" gives
                    // onFailure("bad"); a null body or a null msg falls back to the generic text.
                    onFailure(response == null || response.msg == null ? "请求异常" : response.msg);
                }
            } else {
                onFailure("请求异常");
            }
        }
    }
}
