/*
 * Chat extension plugin titled 群聊 that opens the group info screen. On click it reads a "title"
 * query parameter from the hosting activity's launch Intent data Uri. It then routes to
 * /com/groupinfo with that title and with the conversation target as groupId. onActivityResult is
 * empty.
 */
package app.ui.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.welviren.dating.R;
import com.welviren.dating.view.fragment.ChatFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * @功能: 群聊
 */
public class GroupChatPlugin implements IPluginModule {

    public GroupChatPlugin() {
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(R.mipmap.icon_plugin_group);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Stays empty when the fragment is not a ChatFragment or has no activity.
        String title="";
        // Any exception, such as a launch Intent with no data Uri, is printed and the route still
        // runs with the title as it stands.
        try {
            if (currentFragment instanceof ChatFragment) {
                if (currentFragment.getActivity()!=null){
                    Intent intent = currentFragment.getActivity().getIntent();
                    Uri data = intent.getData();
                    title= data.getQueryParameter("title");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        ARouter.getInstance()
                .build("/com/groupinfo")
                .withString("title",title)
                .withString("groupId",extension.getTargetId())
                .navigation(currentFragment.getActivity());
    }

    @Override
    public String obtainTitle(Context context) {
        return "群聊";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
