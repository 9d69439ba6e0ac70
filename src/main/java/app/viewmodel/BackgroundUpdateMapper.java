package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import app.network.api.PersonalMediaApi;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import retrofit2.adapter.rxjava2.Result;

/**
 * Turns the upload result into a profile update for userId. picBackground is set only when the
 * upload returned at least one file.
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
            // Stores the first path in owner.userId, then reads it back through
            // UserProfileViewModel.getUserId(owner).
            owner.userId = ((FileUploadBean) result.response().body()).datas.get(0).getPath();
            resultMap.put("picBackground", UserProfileViewModel.getUserId(owner));
        }
        // id is always sent, so the update goes out even when no background was set.
        resultMap.put("id", userId);
        return api.updatePersonalData(resultMap);

    }
}
