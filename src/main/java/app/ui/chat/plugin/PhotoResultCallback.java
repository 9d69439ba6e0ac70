/*
 * Turns the media selector's result Intent into an image message sent through ChatManager. It goes
 * to the conversation type and target fixed at construction. Cancelling sends nothing.
 */
package app.ui.chat.plugin;

import android.content.Intent;
import android.net.Uri;

import app.im.session.ChatManager;

import io.rong.imlib.model.Conversation;

import java.io.File;

import app.result.callback.OnResultCallback;

public class PhotoResultCallback implements OnResultCallback {
    public final Conversation.ConversationType conversationType;
    public final String targetId;

    /**
     * Only the conversation fields are kept; the plugin argument is dropped.
     */
    public PhotoResultCallback(PhotoPlugin photoPlugin, Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(Intent result) {
        String picPath = result.getStringExtra("picPath");
        String picPathCompress = result.getStringExtra("picPathCompress");
        // The compressed path's Uri is passed first and the original picPath's Uri second.
        ChatManager.getInstance().sendImageMessage(conversationType, targetId, Uri.fromFile(new File(picPathCompress)), Uri.fromFile(new File(picPath)));
    }
}
