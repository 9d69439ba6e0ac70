/*
 * Sets LoginActivity.loginSource from the "login" string extra of its intent when ARouter injects
 * that activity, after first looking up the SerializationService through ARouter.
 */
package com.welviren.dating.view.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Any target other than a LoginActivity fails this cast.
        LoginActivity substitute = (LoginActivity)target;
        substitute.loginSource = substitute.getIntent().getStringExtra("login");
    }
}
