/*
 * Drives the login screen's WeChat and Alipay buttons and the phone-binding screen under
 * Robolectric, against the in-process DatingServer from AppTestSupport.server(). A system property
 * set before the login screen opens supplies the third-party account id. The @After method clears
 * both properties so no test inherits a signed-in account. Each sign-in test clicks twice. The
 * first click, for an unknown account, must reach BindPhoneActivity. The bind helper then ties the
 * account to a phone user and the server's loginStatus is set, and the same click must land on a
 * later screen with that user's token stored in SpHelper.
 */
package com.welviren.dating.view.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.AlipayAuth;
import com.google.gson.JsonObject;
import com.tencent.mm.WeChat;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.model.UserBean;
import com.welviren.dating.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.util.SpHelper;
import app.databinding.BindPhoneBinding;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @After
    public void signOutOfWeChatAndAlipay() {
        System.clearProperty(WeChat.ACCOUNT_PROPERTY);
        System.clearProperty(AlipayAuth.ACCOUNT_PROPERTY);
    }

    @Test
    public void weChatSignInBindsANewAccountAndLogsInABoundOne() throws Exception {
        DatingServer server = AppTestSupport.server();
        System.setProperty(WeChat.ACCOUNT_PROPERTY, "wx-account-1");
        Activity login = openLogin();

        // WeChat sign-in goes through WXEntryActivity: the click only starts it, and opening that
        // intent by hand is what produces the next screen.
        login.findViewById(R.id.iv_wChat).performClick();
        Intent weChatAnswer = AppTestSupport.awaitStartedActivity(login);
        assertEquals(WXEntryActivity.class.getName(), weChatAnswer.getComponent().getClassName());
        AppTestSupport.open(weChatAnswer);
        Intent toBind = AppTestSupport.awaitStartedActivity(login);

        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // Type 0 marks a WeChat account on the bind screen, as type 1 marks Alipay in the next
        // test.
        assertEquals(0, toBind.getIntExtra("type", -1));
        UserBean.UserInfoItem account = toBind.getParcelableExtra("data");
        // The bind screen gets the account id with a wx_ prefix: the property value wx-account-1
        // arrives as wx_wx-account-1.
        assertEquals("wx_wx-account-1", account.thirdUserId);

        // Binds through the server directly with the same prefixed id the screen received, so the
        // second click finds a bound account.
        String userId = bind("health-companion/weChat/bind", "openid", account.thirdUserId, "13609090001");
        // The stored loginStatus decides the next screen: 2 leads to LabelActivity here and 4 to
        // InterestActivity in the Alipay test. The value is also copied into SpHelper as
        // login_status.
        server.users.get(userId).addProperty("loginStatus", "2");
        // A new login screen holds the second attempt, and later awaitStartedActivity calls are
        // made on this instance.
        login = openLogin();
        login.findViewById(R.id.iv_wChat).performClick();
        AppTestSupport.open(AppTestSupport.awaitStartedActivity(login));
        Intent next = AppTestSupport.awaitStartedActivity(login);

        assertEquals(LabelActivity.class.getName(), next.getComponent().getClassName());
        // The stored token must map to the bound user in the server's token table.
        assertEquals(userId, server.tokens.get(SpHelper.getInstance().getStringOrNull(login, "token")));
        assertEquals("2", SpHelper.getInstance().getStringOrNull(login, "login_status"));
    }

    @Test
    public void alipaySignInBindsANewAccountAndLogsInABoundOne() throws Exception {
        DatingServer server = AppTestSupport.server();
        System.setProperty(AlipayAuth.ACCOUNT_PROPERTY, "ali-account-1");
        Activity login = openLogin();

        // Unlike WeChat, Alipay has no intermediate entry activity: the click itself leads
        // straight to the bind screen.
        login.findViewById(R.id.iv_pay).performClick();
        Intent toBind = AppTestSupport.awaitStartedActivity(login);

        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        assertEquals(1, toBind.getIntExtra("type", -1));
        UserBean.UserInfoItem account = toBind.getParcelableExtra("data");
        assertEquals("ali_ali-account-1", account.thirdUserId);

        String userId = bind("health-companion/alipay/bind", "alipayUserId", account.thirdUserId, "13609090002");
        server.users.get(userId).addProperty("loginStatus", "4");
        login = openLogin();
        login.findViewById(R.id.iv_pay).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(login);

        assertEquals(InterestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, server.tokens.get(SpHelper.getInstance().getStringOrNull(login, "token")));
        assertEquals("4", SpHelper.getInstance().getStringOrNull(login, "login_status"));
    }

    @Test
    public void bindingAPhoneWithItsSmsCodeLogsInThePhonesUser() throws Exception {
        DatingServer server = AppTestSupport.server();
        // With any stored token removed, the null check after the wrong code can only pass if that
        // code stored none.
        SpHelper.getInstance().remove(AppTestSupport.app(), "token");
        String phone = "13609090003";
        UserBean.UserInfoItem account = new UserBean.UserInfoItem();
        account.thirdUserId = "wx_wx-account-3";
        account.nickname = "wx-account-3";
        // Opened through the router with the same extras the login screen passes, so no WeChat
        // round trip is needed.
        BindPhoneActivity screen = (BindPhoneActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/bindphone").withParcelable("data", account).withInt("type", 0));
        BindPhoneBinding binding = BindPhoneActivity.getBinding(screen);

        // The title shows the account's nickname.
        assertEquals("wx-account-3", binding.titleText.getText().toString());
        binding.phoneInput.setText(phone);
        // Typing a phone number alone must not open the code view. Tapping the agreement text
        // does, and after that the server holds a code for the phone.
        AppTestSupport.idle(200);
        assertNull(screen.codeView);
        binding.agreementText.performClick();
        AppTestSupport.idleUntil(() -> screen.codeView != null);
        String code = server.smsCodes.get(phone);

        ShadowToast.reset();
        // Enters a code certain to be wrong: 111111 if the real code is 000000, otherwise 000000.
        screen.codeView.input.setText(code.equals("000000") ? "111111" : "000000");
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave the screen open and store no token.
        assertFalse(screen.isFinishing());
        assertNull(SpHelper.getInstance().getStringOrNull(screen, "token"));

        screen.codeView.input.setText(code);
        Intent next = AppTestSupport.awaitStartedActivity(screen);

        assertEquals(GenderActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one activity follows a correct code.
        assertNull(shadowOf(screen).getNextStartedActivity());
        String userId = server.phones.get(phone);
        assertEquals(userId, server.tokens.get(SpHelper.getInstance().getStringOrNull(screen, "token")));
        // Signing in with WeChat code wx-account-3 now returns the phone's user, showing the
        // account stored as wx_wx-account-3 was bound to that existing user.
        JsonObject weChatLogin = AppTestSupport.post("health-companion/weChat/auth?code=wx-account-3", null, new JsonObject());
        assertEquals(userId, weChatLogin.getAsJsonObject("datas").get("id").getAsString());
    }

    /**
     * Builds a fresh login screen through the router with its login extra set, one per sign-in
     * attempt.
     */
    private static Activity openLogin() throws Exception {
        return AppTestSupport.open(ARouter.getInstance().build("/com/login").withString("login", "login"));
    }

    /** Binds the account to the phone's user as the bind screen does; returns that user's id. */
    private static String bind(String path, String accountKey, String account, String phone) throws Exception {
        // Requesting an SMS first makes the server hold a code for the phone, which the bind
        // request then sends back from server.smsCodes.
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", phone);
        AppTestSupport.post("health-basic/sms/sendSms", null, sms);
        JsonObject bind = new JsonObject();
        bind.addProperty(accountKey, account);
        bind.addProperty("phone", phone);
        bind.addProperty("verificationCode", AppTestSupport.server().smsCodes.get(phone));
        // The bound user's id is read from the response's datas object.
        return AppTestSupport.post(path, null, bind).getAsJsonObject("datas").get("id").getAsString();
    }
}
