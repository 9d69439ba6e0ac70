/*
 * Covers sign-in under Robolectric: SMS-code login of a new user through LoginActivity and
 * CodeActivity, the agreement link opening ProtocolActivity's WebView, and an expired-login answer
 * sending the app back to login with the session cleared. Screens are opened by ARouter path,
 * session values are read through SpHelper, and the codes and tokens DatingServer recorded are
 * checked.
 */
package com.welviren.dating.view.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.util.SpHelper;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Test
    public void phoneAndSmsCodeLogInANewUser() throws Exception {
        DatingServer server = AppTestSupport.server();
        // The stored token is removed so the login starts without a session.
        SpHelper.getInstance().remove(AppTestSupport.app(), "token");
        String phone = "13912345678";
        Activity login = AppTestSupport.open(ARouter.getInstance().build("/com/login").withString("login", "login"));

        ((EditText) login.findViewById(R.id.et_login_input)).setText("1391234567");
        AppTestSupport.idle(600);
        login.findViewById(R.id.tv_get_code).performClick();
        AppTestSupport.idle(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        ((EditText) login.findViewById(R.id.et_login_input)).setText(phone);
        AppTestSupport.idle(600);
        login.findViewById(R.id.tv_get_code).performClick();
        Intent toCode = AppTestSupport.awaitStartedActivity(login);

        assertEquals(CodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(phone, toCode.getStringExtra("phone"));
        // The server keeps the code it sent for each phone, so the test reads the real one instead
        // of guessing.
        String code = server.smsCodes.get(phone);
        assertNotNull(code);
        CodeActivity codeScreen = (CodeActivity) AppTestSupport.open(toCode);

        ShadowToast.reset();
        EditText codeInput = codeScreen.findViewById(R.id.et_input);
        // Any other six-digit value is wrong. Using 111111 only when the real code is 000000
        // guarantees a mismatch in every case.
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        AppTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(codeScreen.isFinishing());
        assertNull(SpHelper.getInstance().getStringOrNull(codeScreen, "token"));

        // The right code needs no button press. The new user goes to GenderActivity, the stored
        // token maps on the server to the stored id, and login_status is "1".
        codeInput.setText(code);
        Intent next = AppTestSupport.awaitStartedActivity(codeScreen);

        assertEquals(GenderActivity.class.getName(), next.getComponent().getClassName());
        String userId = SpHelper.getInstance().getStringOrNull(codeScreen, "id");
        assertEquals(userId, server.tokens.get(SpHelper.getInstance().getStringOrNull(codeScreen, "token")));
        assertEquals("1", SpHelper.getInstance().getStringOrNull(codeScreen, "login_status"));
    }

    @Test
    public void theAgreementLinkShowsTheAgreementPage() throws Exception {
        Activity login = AppTestSupport.open(ARouter.getInstance().build("/com/login").withString("login", "login"));

        login.findViewById(R.id.tv_register_detail).performClick();
        Activity agreement = AppTestSupport.open(AppTestSupport.awaitStartedActivity(login));

        assertEquals(ProtocolActivity.class, agreement.getClass());
        WebView page = agreement.findViewById(R.id.web);
        assertEquals("https://share.app.example/userProtocol.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aRequestAnsweredLoginExpiredClearsTheSessionAndOpensLogin() throws Exception {
        AppTestSupport.server();
        // The stored token is one the server never issued, so the next request made with it is
        // answered as expired.
        SpHelper.getInstance().putString(AppTestSupport.app(), "token", "expired-token");
        SpHelper.getInstance().putString(AppTestSupport.app(), "id", "someone");
        SpHelper.getInstance().putString(AppTestSupport.app(), "login_status", "1");
        Activity gender = AppTestSupport.open(ARouter.getInstance().build("/com/gender"));

        // Choosing a gender and pressing next sends the request that comes back expired.
        gender.findViewById(R.id.iv_man).performClick();
        gender.findViewById(R.id.tv_bottom_right).performClick();
        Intent next = AppTestSupport.awaitStartedActivity(gender);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only these two flags are masked out and compared, so any other flags on the intent do
        // not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("账号已过期或在其他设备上登录", ShadowToast.getTextOfLatestToast());
        // Once the login screen is open, token and login_status must both be gone from SpHelper.
        AppTestSupport.open(next);
        assertNull(SpHelper.getInstance().getStringOrNull(gender, "token"));
        assertNull(SpHelper.getInstance().getStringOrNull(gender, "login_status"));
    }
}
