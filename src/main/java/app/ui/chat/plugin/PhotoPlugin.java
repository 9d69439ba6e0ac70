/*
 * Chat extension plugin titled 照片. On click it opens the media selector with mode 0 and hands it a
 * PhotoResultCallback bound to the current conversation's type and target. The chosen picture is
 * then sent there as an image message. onActivityResult is empty.
 */
package app.ui.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.welviren.dating.R;

import app.common.util.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * @功能: 图片选取
 */
public class PhotoPlugin implements IPluginModule {

    public PhotoPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(R.mipmap.icon_plugin_img);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Type and target are captured now, because the selector calls back after this method
        // returns.
        Conversation.ConversationType conversationType = extension.getConversationType();
        String targetId = extension.getTargetId();
        ToastUtils.openMediaSelector(0, true,
                new PhotoResultCallback(this, conversationType, targetId));
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
