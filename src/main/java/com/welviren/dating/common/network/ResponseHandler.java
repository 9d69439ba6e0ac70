package com.welviren.dating.common.network;

import android.content.Intent;

import f.b.a.a.d.a_2;
import lib.common.core.base.StringIds;
import app.common.util.ToastUtils;
import f.n.b.E;

import g.a.d.b_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import n.D;
import n.r;

public class ResponseHandler<T extends BaseResult> implements b_2<n.a.a.b_2<T>> {
    /**
     * msg must not be null, because equals is called on it.
     */
    public void onFailure(String msg) {
        // 如果登陆失效，则跳转到登陆页面
        if (msg.equals("登陆失效")) {
            ToastUtils.showText("账号已过期或在其他设备上登录");
            // The login route opens with the existing task cleared, so back cannot return to
            // screens from the expired session.
            a_2.b()
                    .a("/com/login")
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
        if (e instanceof ConnectException || e instanceof r || e instanceof UnknownHostException) {
            ToastUtils.showTextRes(StringIds.network_error);
        } else if (e instanceof r) {
            ToastUtils.showTextRes(StringIds.network_exception);
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showTextRes(StringIds.network_timeout);
        } else if (e instanceof E) {
            ToastUtils.showTextRes(StringIds.json_error);
        } else {
            ToastUtils.showTextRes(StringIds.network_server_error);
        }
    }

    @Override
    public void accept(n.a.a.b_2<T> networkResult) throws Exception {
        Throwable errorIsNetwork = networkResult.b;
        if (errorIsNetwork != null) {
            errorIsNetwork.printStackTrace();
            if (errorIsNetwork instanceof NullPointerException && networkResult.a == null) {
                //没有响应时出现的空指针异常，跳过即可。
            } else {
                onNetworkError(errorIsNetwork);
            }
        } else {
            final D<T> httpResponse = networkResult.a;
            // If this check fails, the body is not read and onFailure gets a fixed message instead
            // of the server's.
            if (httpResponse.a()) {
                final T response = httpResponse.b;
                if (response.isSuccessful()) {
                    onSuccess(response);
                } else {
                    onFailure(response.msg);
                }
            } else {
                onFailure("请求异常");
            }
        }
    }
}
