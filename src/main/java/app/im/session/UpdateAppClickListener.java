/*
 * When clicked, starts the update flow with the stored result's datas, which installs a valid
 * cached APK or downloads a new one.
 */
package app.im.session;

import android.view.View;

import com.welviren.dating.model.UpdateAppResult;

public final class UpdateAppClickListener implements View.OnClickListener {

    private final UpdateAppResult updateInfo;

    public UpdateAppClickListener(UpdateAppResult updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(View v) {
        AppUpdateManager.startUpdate(updateInfo.datas);
    }
}
