/*
 * OkHttp interceptor that replaces a placeholder Authorization header with the token saved through
 * SpHelper under the key token before the request continues.
 */
package app.network;

import app.binding.BaseApplication;
import app.common.util.SpHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class TokenInterceptor implements Interceptor {
    public TokenInterceptor(NetworkClient client) {}

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request=((RealInterceptorChain)chain).request();
        // Only requests whose Authorization header is exactly the literal token are rewritten;
        // requests with other values or no header pass unchanged.
        if ("token".equals(request.headers().get("Authorization"))){
            // 获取保存的token
            String token= SpHelper.getInstance().getStringOrNull(BaseApplication.instance,"token");
            // If no token is stored, the placeholder is sent as it is.
            if (token != null){
                Request.Builder builder = request.newBuilder();
                // header() replaces the existing value instead of adding another, so one
                // Authorization value remains.
                builder.header("Authorization", token);
                request = builder.build();
            }
        }
        // Uses the internal four-argument proceed with the chain's own stream allocation, codec
        // and connection.
        return ((RealInterceptorChain)chain).proceed(request,((RealInterceptorChain)chain).streamAllocation(),((RealInterceptorChain)chain).httpStream(),(okhttp3.internal.connection.RealConnection)((RealInterceptorChain)chain).connection());
    }
}
