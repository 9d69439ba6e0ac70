/*
 * OkHttp interceptor that logs each request and response at error level under the HttpLogging tag.
 * It logs the URL, the connection, the headers with the Authorization value masked, the request
 * body, the elapsed time and the full response body. It relies on OkHttp 3's internal
 * RealInterceptorChain and its four-argument proceed.
 */
package app.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        long t1 = System.nanoTime();
        Buffer requestBuffer = new Buffer();
        RequestBody body = request.body();
        if(body!=null){
            // Writing into a separate buffer leaves the request body available for the real send.
            body.writeTo(requestBuffer);
        }
        String requestHeaders = request.headers().toString();
        String authorization = request.headers().get("Authorization");
        if (authorization != null && !authorization.isEmpty()) {
            // 日志中隐藏token
            requestHeaders = requestHeaders.replace(authorization, "***");
        }
        Log.e("HttpLogging", String.format("Sending request %s on %s%n%sRequest Params: %s",
                request.url(), realChain.connection(), requestHeaders, requestBuffer.clone().readUtf8()));

        // Forwards the chain's own stream allocation, codec and connection, which is the same as a
        // plain proceed(request).
        Response response = realChain.proceed(request, realChain.streamAllocation(), realChain.httpStream(), (okhttp3.internal.connection.RealConnection) realChain.connection());

        long t2 = System.nanoTime();
        BufferedSource source = response.body().source();
        // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone of that buffer
        // leaves the original bytes for the caller.
        source.request(Long.MAX_VALUE);
        Buffer responseBuffer = source.buffer().clone();
        // The time covers request logging plus the network round trip; for example, 12,345,678 ns
        // prints as 12.3ms.
        Log.e("HttpLogging", String.format("Received response for %s in %.1fms%n%sResponse Json: %s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers(),responseBuffer.readUtf8()));

        return response;
    }
}
