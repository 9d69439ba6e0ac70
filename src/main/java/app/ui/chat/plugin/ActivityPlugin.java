/*
 * Chat extension plugin titled 活动 with its own icon. On click it looks up ChatManager's user info
 * for the conversation target. When that user's gender is 3 or 4, it routes to /com/shop_society,
 * passing the user's id and the gender as a string "type". Otherwise it shows a toast saying there
 * are no activities. onActivityResult does nothing.
 */
package app.ui.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.welviren.dating.R;
import com.welviren.dating.model.UserBaseInfoResult;

import app.common.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import app.im.session.ChatManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * @功能: 活动
 */
public class ActivityPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(R.mipmap.icon_plugin_activitys);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        String targetId = extension.getTargetId();
        UserBaseInfoResult.UserBaseInfo userBaseInfo=ChatManager.getInstance().getUserInfo(targetId);
        // A null user info falls into the toast branch too, so an unknown target never reaches the
        // route.
        if (userBaseInfo!=null && (userBaseInfo.gender==3 || userBaseInfo.gender==4)){
            //性别为3或4时跳转到店铺动态
            ARouter.getInstance()
                    .build("/com/shop_society")
                    .withString("id",userBaseInfo.id)
                    .withString("type",userBaseInfo.gender+"")
                    .navigation(currentFragment.getActivity());
        }else {
            ToastUtils.showToast("还没有活动");
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "活动";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
