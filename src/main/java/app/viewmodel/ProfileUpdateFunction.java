/*
 * Acts as the mapping step between an avatar upload and a profile update. It reads the upload
 * Result, builds the update parameters and returns the profile-update call. If the upload failed
 * or returned no file, the update still goes out with id, nickname and loginStatus, but without
 * avatar.
 */
package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import io.reactivex.functions.Function;

import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.Map;
import retrofit2.adapter.rxjava2.Result;

public class ProfileUpdateFunction implements Function {

    public final UserInfoViewModel viewModel;
    public final String userId;
    public final String nickname;
    public final ProfileApi api;

    public ProfileUpdateFunction(UserInfoViewModel viewModel,
                                 String userId, String nickname, ProfileApi api) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.nickname = nickname;
        this.api = api;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Result result = (Result) o;
        Map<String, String> params = new HashMap<>();
        if (result.error() == null && result.response() != null
                && result.response().body() != null) {
            FileUploadBean uploadBean = (FileUploadBean) result.response().body();
            if (uploadBean.datas != null && uploadBean.datas.size() != 0) {
                // Only the first uploaded file's path is used, and it is also stored on the view
                // model as avatarUrl.
                params.put("avatar", ((FileUploadBean) result.response().body()).datas.get(0).getPath());
                viewModel.avatarUrl = ((FileUploadBean) result.response().body()).datas.get(0).getPath();
            }
        }

        params.put("id", userId);
        params.put("nickname", nickname);
        params.put("loginStatus", "4");
        return api.updateAppPersonalData(params);
    }
}
