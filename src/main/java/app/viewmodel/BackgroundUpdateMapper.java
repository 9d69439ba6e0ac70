package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import app.network.api.PersonalMediaApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import retrofit2.adapter.rxjava2.Result;

/**
 * Turns the upload result into a profile update for userId, with picBackground; an upload that
 * returned no file is passed on as a failure.
 */
public class BackgroundUpdateMapper implements Function {
    public final UserProfileViewModel owner;
    public final String userId;
    public final PersonalMediaApi api;

    public BackgroundUpdateMapper(UserProfileViewModel owner, String userId, PersonalMediaApi api) {
        this.owner = owner;
        this.userId = userId;
        this.api = api;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        Result result = (Result) obj;
        Map<String, String> resultMap = new HashMap<>();
        // Only set the background when the upload returned at least one file
        if (result.error() == null && result.response() != null && result.response().body() != null
                && ((FileUploadBean) result.response().body()).datas != null
                && ((FileUploadBean) result.response().body()).datas.size() != 0) {
            // Stores the first path in owner.backgroundPath and sends it as picBackground.
            owner.backgroundPath = ((FileUploadBean) result.response().body()).datas.get(0).getPath();
            resultMap.put("picBackground", owner.backgroundPath);
        } else {
            // A failed upload is passed on as a failure; no update goes out without a background.
            return Observable.just(Result.error(result.error() != null ? result.error()
                    : new IllegalStateException("Background upload returned no file")));
        }
        resultMap.put("id", userId);
        return api.updatePersonalData(resultMap);

    }
}
