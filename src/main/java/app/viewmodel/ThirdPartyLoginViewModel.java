/*
 * Drives binding a third-party account to a phone number, using WeChat when loginType is 0 and
 * Alipay when it is 1. It also requests an SMS for phone login. Callers fill thirdUser and
 * loginType and set phone before calling bindPhone, while phoneValid follows phone to gate input.
 * Results come back through LiveData: authResult and bindSuccess for binding, and loginSuccess for
 * the SMS request.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.UserBean;

import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.ProfileApi;
import app.ui.ScreenViewModel;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThirdPartyLoginViewModel extends ScreenViewModel {

    /**
     * {@link UserBean.UserInfoItem} 用来接收第三方传回来的openid等数据.
     */
    public UserBean.UserInfoItem thirdUser;
    public int loginType;
    public MutableLiveData<AuthResult.Auth> authResult = new MediatorLiveData<>();
    public MutableLiveData<Boolean> bindSuccess = new MediatorLiveData<>();
    public MutableLiveData<Boolean> loginSuccess = new MediatorLiveData<>();

    /**
     * 手机号码
     */
    public MutableLiveData<String> phone = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> phoneValid = new MediatorLiveData<>();


    public ThirdPartyLoginViewModel(Application application) {
        super(application);
        // Starts as false so observers get a value before any phone is entered.
        phoneValid.setValue(false);
        phoneValid.addSource(phone,
                phoneNumber->{
                    // Valid means exactly eleven digits with a leading 1. Ten digits, or any
                    // letter or plus sign, gives false.
                    boolean isEnable = !TextUtils.isEmpty(phoneNumber)
                            && TextUtils.isDigitsOnly(phoneNumber)
                            && phoneNumber.length() == 11
                            && phoneNumber.startsWith("1");
                    phoneValid.setValue(isEnable);
                });
    }

    /**
     * Reads thirdUser on its first statement, so thirdUser and loginType must be set before this
     * call.
     */
    public void bindPhone(String validCode) {
        Map params = new HashMap<>();
        params.put("city", thirdUser.city);
        params.put("headimgurl", thirdUser.avatar);
        params.put("nickname", thirdUser.getName());
        // The third-party id is sent under a different key for each platform.
        if (loginType == 0) {
            params.put("openid", thirdUser.thirdUserId);
        }
        if (loginType == 1) {
            //支付宝id
            params.put("alipayUserId", thirdUser.thirdUserId);
        }
        //绑定手机号码
        params.put("phone", phone.getValue());
        params.put("province", thirdUser.province);
        params.put("area", thirdUser.area);
        params.put("address", thirdUser.address);
        params.put("verificationCode", validCode);
        params.put("gender", thirdUser.gender);
        // The same gender value is sent under both gender and sex.
        params.put("sex", thirdUser.gender);
        ResponseHandler<AuthResult> consumer = new ResponseHandler<AuthResult>() {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Reset to null on failure, so a failed bind leaves no earlier result in
                // authResult.
                authResult.setValue(null);
                bindSuccess.setValue(false);
            }

            @Override
            public void onSuccess(AuthResult authResult) {
                // The parameter shadows the field, so the outer instance has to be named
                // explicitly.
                ThirdPartyLoginViewModel.this.authResult.setValue(authResult.datas);
                bindSuccess.setValue(true);
            }
        };
        // A loginType other than 0 or 1 sends no request and leaves authResult and bindSuccess
        // unchanged.
        if (loginType == 0) {
            enqueue(NetworkClient.getInstance()
                    .getService(ProfileApi.class)
                    .bindWeChat(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(consumer));
        } else if (loginType == 1) {
            enqueue(NetworkClient.getInstance()
                    .getService(ProfileApi.class)
                    .bindAlipay(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(consumer));
        }
    }


    /**
     * Sends the SMS request for phone login with the current phone value and fixed type codes.
     * loginSuccess becomes true when that request succeeds and false on failure.
     */
    public void loginByPhone() {
        Map params = new HashMap<>();
        params.put("accountType", "4");
        params.put("contentType", "2");
        params.put("phoneNumber", phone.getValue());
        params.put("loginType","2");
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks can set
        // LiveData with setValue.
        enqueue(NetworkClient.getInstance()
                .getService(ProfileApi.class)
                .sendSms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        loginSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        loginSuccess.setValue(true);
                    }
                }));
    }

    /** Height of the code area: the screen height. */
    public MutableLiveData<Integer> count = screenHeight;
}
