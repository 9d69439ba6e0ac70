/*
 * Turns the result of an avatar file upload into the profile update call, as the step chained
 * between the upload and the update. When the upload body holds at least one file, it stores the
 * first file's path on the view model and sends it with the target id. Otherwise it emits an error
 * Result, and the update request is never made.
 */
package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.InterestLabelBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;

/**
 * Holds the view model, the target id and the API instance it was built with, so one instance
 * serves one upload-then-update chain.
 */
public class AvatarUpdateFunction implements Function<Result<FileUploadBean>, ObservableSource<Result<InterestLabelBean>>> {

    public final ProfileApi api;

    public final String targetId;

    public final AvatarViewModel viewModel;

    public AvatarUpdateFunction(AvatarViewModel avatarViewModel, String id, ProfileApi profileApi) {
        this.viewModel = avatarViewModel;
        this.targetId = id;
        this.api = profileApi;
    }

    @Override
    public ObservableSource<Result<InterestLabelBean>> apply(Result<FileUploadBean> fileUploadBeanResponse) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The avatar is only sent when the upload succeeded and returned a path
        if (fileUploadBeanResponse.response() != null && fileUploadBeanResponse.response().body() != null && fileUploadBeanResponse.error() == null) {
            List<FileUploadBean.FileUploadBeanItem> list = fileUploadBeanResponse.response().body().datas;
            if (list != null && list.size() != 0) {
                // The path is written to the shared view model here, before the update is sent, so
                // the success handler can read it later. Only element 0 is used; any other
                // uploaded files are ignored.
                viewModel.avatarPath = fileUploadBeanResponse.response().body().datas.get(0).getPath();
                params.put("avatar", viewModel.avatarPath);
            }
        }
        // A failed upload is passed on as a failure; no update goes out without the avatar.
        if (!params.containsKey("avatar")) {
            // Keeps the upload's own throwable when there is one; an empty body or file list
            // becomes an IllegalStateException instead.
            return Observable.just(Result.error(fileUploadBeanResponse.error() != null ? fileUploadBeanResponse.error()
                    : new IllegalStateException("Avatar upload returned no file")));
        }
        // The id is added only once the avatar is known to be present.
        params.put("id", targetId);
        return api.updatePersonalData(params);
    }
}
