/*
 * Keeps a single privacy switch in step with three server flags: addFriendButton, strangersComment
 * and strangersPraise. loadSettings must succeed first, because it fills settings, and
 * saveSettings does nothing until then. Saving sends all three flags with the opposite of the
 * switch, keeps bootPage as it was loaded, and changes the local copy and the switch only after
 * the server accepts the change. On failure nothing local changes, so the switch goes on showing
 * the last saved state.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SettingResult;
import com.welviren.dating.model.SuccessBean;

import app.ui.ScreenViewModel;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of the privacy settings: the switch is on while strangers may neither comment, nor
 * praise, nor see the add-friend button.
 */
public class PrivateSettingPresenter extends ScreenViewModel {
    /** The switch state. */
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    /** Height of the switch row's container: the screen height. */
    public MutableLiveData<Integer> count = screenHeight;
    public SettingResult.SettingData settings;

    public PrivateSettingPresenter(Application application) {
        super(application);
        enabled.setValue(false);
    }

    public void loadSettings() {
        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class).getPersonalDataSetting()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SettingResult>() {
                    @Override
                    public void onSuccess(SettingResult result) {
                        // A response without data still yields a settings object, so saveSettings
                        // is unblocked even then.
                        settings = result.datas != null ? result.datas : new SettingResult.SettingData();
                        // The switch is on only when all three flags are 0; one flag at 1 is
                        // enough to show it off.
                        enabled.setValue(settings.addFriendButton == 0 && settings.strangersComment == 0
                                && settings.strangersPraise == 0);
                    }
                }));
    }

    /**
     * Saves the switch turned the other way.
     */
    public void saveSettings() {
        // No request is sent before a successful load, because bootPage has to be sent back
        // unchanged and only the loaded settings hold it.
        if (settings == null) {
            return;
        }
        // Cannot be null here, because the constructor sets false before any load. Example: the
        // switch is off, so privateMode is true and all three flags are sent as "0".
        boolean privateMode = !enabled.getValue();
        String value = privateMode ? "0" : "1";
        Map<String, String> params = new HashMap<>();
        params.put("addFriendButton", value);
        params.put("strangersComment", value);
        params.put("strangersPraise", value);
        // The unchanged boot page is sent along with the three flags, as read at load time.
        params.put("bootPage", "" + settings.bootPage);
        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class).updatePersonalDataSetting(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        // The local flags use the same 0/1 values that were sent, so a later save
                        // toggles from the state the server now holds.
                        int flag = privateMode ? 0 : 1;
                        settings.addFriendButton = flag;
                        settings.strangersComment = flag;
                        settings.strangersPraise = flag;
                        enabled.setValue(privateMode);
                        showToast(result.msg);
                    }
                }));
    }
}
