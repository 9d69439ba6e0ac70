package com.welviren.dating.common.network;

public class BaseResult {
    public boolean fromCache;
    //服务器返回的数据code
    public int responseCode;
    public boolean success;
    public int code;
    public String msg;

    //网络请求正确
    //http code 200 或 success 为 true
    public boolean isSuccessful() {
        // Any one of the three signals counts as success. For example, code 200 with success false
        // still passes.
        return responseCode == 200 || success || code == 200;
    }

    public BaseResult() {
    }
}
