package app.api;

import com.welviren.dating.model.SuccessBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * IM requests to the app's server: after a RongIM connect, the user is synced to the IM side.
 */
public interface ImApiService {

    //同步IM用户，body {id}
    @POST("health-companion/im/syncImUser")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> syncImUser(@Body Map<String, String> params);
}
