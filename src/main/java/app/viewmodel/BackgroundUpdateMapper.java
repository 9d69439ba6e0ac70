package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import app.network.api.PersonalMediaApi;

import g.a.d.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the upload result into a profile update for userId. picBackground is set only when the
 * upload returned at least one file.
 */
public class BackgroundUpdateMapper implements c_2 {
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
        n.a.a.b_2 result = (n.a.a.b_2) obj;
        Map<String, String> resultMap = new HashMap<>();
        // Only set the background when the upload returned at least one file
        if (result.b == null && result.a != null && result.a.b != null
                && ((FileUploadBean) result.a.b).datas != null
                && ((FileUploadBean) result.a.b).datas.size() != 0) {
            // Stores the first path in owner.userId, then reads it back through
            // UserProfileViewModel.getUserId(owner).
            owner.userId = ((FileUploadBean) result.a.b).datas.get(0).getPath();
            resultMap.put("picBackground", UserProfileViewModel.getUserId(owner));
        }
        // id is always sent, so the update goes out even when no background was set.
        resultMap.put("id", userId);
        return api.updatePersonalData(resultMap);

    }
}
