/*
 * Chat extension plugin titled 常用语. On click it asks the hosting ChatFragment to show its
 * expression board. Clicks from any other fragment type do nothing, and onActivityResult is empty.
 */
package app.ui.chat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.welviren.dating.R;
import com.welviren.dating.view.fragment.ChatFragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * @功能: 常用语
 */
public class CommonPhrasePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(R.mipmap.icon_plugin_exp);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The instanceof check guards the cast, so a plugin hosted by another fragment type is
        // ignored rather than failing.
        if (currentFragment instanceof ChatFragment) {
            ChatFragment chat = (ChatFragment) currentFragment;
            chat.showExpressionBoard();
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "常用语";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
