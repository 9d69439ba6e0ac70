package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.InterestLabelBean;

import g.a.d.c_2;
import g.a.l_2;

import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.a.a.b_2;

/**
 * Runs between the file upload and the profile update. It turns the upload response into the
 * update request for targetId.
 */
public class AvatarUpdateFunction implements c_2<b_2<FileUploadBean>, l_2<InterestLabelBean>> {

    public final ProfileApi api;

    public final String targetId;

    public final AvatarViewModel viewModel;

    public AvatarUpdateFunction(AvatarViewModel avatarViewModel, String id, ProfileApi profileApi) {
        this.viewModel = avatarViewModel;
        this.targetId = id;
        this.api = profileApi;
    }

    @Override
    public l_2<InterestLabelBean> apply(b_2<FileUploadBean> fileUploadBeanResponse) throws Exception {
        Map<String, Object> params = new HashMap<>();
        // The avatar is only sent when the upload succeeded and returned a path
        if (fileUploadBeanResponse.a != null && fileUploadBeanResponse.a.b != null && fileUploadBeanResponse.b == null) {
            List<FileUploadBean.FileUploadBeanItem> list = fileUploadBeanResponse.a.b.datas;
            if (list != null && list.size() != 0) {
                // Stored on the view model so its success callback can report the path. Only the
                // first returned item is used.
                viewModel.avatarPath = fileUploadBeanResponse.a.b.datas.get(0).getPath();
                params.put("avatar", viewModel.avatarPath);
            }
        }
        // The id is always sent, so a failed upload still triggers an update, just without an
        // avatar.
        params.put("id", targetId);
        return api.updatePersonalData(params);
    }
}
