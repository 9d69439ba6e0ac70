/*
 * Robolectric tests that drive the chat screen end to end against the in-process DatingServer
 * through AppTestSupport. Each test signs users up on the server, logs one of them in through the
 * code screen (logIn), and opens a chat the way the app starts one (openChat). It then clicks the
 * screen's views and polls with idleUntil until the other user's received messages and the chat's
 * own message list both reach the expected counts. logIn stores the main activity in a field that
 * openChat needs, so each test calls logIn before openChat. The helpers turn the message ListView,
 * the plugin board and the phrase RecyclerView into string lists for comparison.
 */
package com.welviren.dating.view.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.fragment.ChatFragment;
import com.welviren.dating.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.AllMarkersFragment;
import app.im.session.ChatManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.fetch;
import static com.welviren.dating.AppTestSupport.forgetStartedActivities;
import static com.welviren.dating.AppTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set by logIn and used by openChat to start chats and to watch which activities get started;
     * it stays null until logIn has run.
     */
    private MainActivity main;

    @Test
    public void aChatWithAFriendSendsTextAndEmojiShowsThemInTheChatAndTheListAndHearsTheReply() throws Exception {
        // The friend is signed up before logIn, so the friend's id exists when logIn befriends it.
        JsonObject wang = AppTestSupport.signIn("13700012001", "3");
        String wangId = wang.get("id").getAsString();
        // The nickname goes onto the server record before logIn, so the chat title can show it
        // instead of the id.
        AppTestSupport.server().users.get(wangId).addProperty("nickname", "老王");
        String myId = logIn("13700012002", wangId);
        ChatActivity chat = openChat(wangId);
        ChatFragment fragment = fragmentOf(chat);

        assertEquals("老王", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // type has already sent the text, so the emoticon pick and the second send below make a
        // separate second message.
        type(chat, "晚上好");
        chat.findViewById(R.id.rc_emoticon_toggle).performClick();
        assertTrue(fragment.emoticonBoard.isShown());
        fragment.emoticonBoard.getChildAt(0).performClick();
        chat.findViewById(R.id.rc_send_toggle).performClick();
        // Sending is asynchronous on both ends, so the test waits until the friend's inbox and the
        // chat list both hold two messages.
        AppTestSupport.idleUntil(() -> received(wang).size() == 2 && shown(fragment).size() == 2);
        assertEquals(Arrays.asList(myId + ": 晚上好", myId + ": \uD83D\uDE00"), shown(fragment));
        assertEquals(Arrays.asList("晚上好", "\uD83D\uDE00"), texts(received(wang)));
        // A one-to-one message carries no read receipt info, while the group test below expects
        // one.
        assertNull(messageAt(fragment, 0).getMessage().getReadReceiptInfo());

        AllMarkersFragment list = AppTestSupport.openMessagesTab(main);
        // The conversation list's view model fills in asynchronously after the tab opens.
        AppTestSupport.idleUntil(() -> list.viewModel.conversations.getValue().size() == 1);
        assertEquals("老王: \uD83D\uDE00", row(list));
        AppTestSupport.sendText(wang, 1, myId, "好呀，公园见");
        // The reply reaches the open chat and the list row separately, so the test waits for both.
        AppTestSupport.idleUntil(() -> shown(fragment).size() == 3 && row(list).endsWith("公园见"));
        assertEquals(wangId + ": 好呀，公园见", shown(fragment).get(2));
        assertEquals("老王: 好呀，公园见", row(list));
    }

    @Test
    public void aGroupChatOpensGroupInfoAsksForReadReceiptsAndAMemberWhoLeftCannotType() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject li = AppTestSupport.signIn("13700012011", "3");
        String liId = li.get("id").getAsString();
        String myId = AppTestSupport.signIn("13700012012", "3").get("id").getAsString();
        // The group exists only on the server, with li as creator and this user as a member; logIn
        // sees the id among the groups and skips befriending.
        String groupId = server.im.createGroup(liId, "晨练群", Arrays.asList(myId)).get("id").getAsString();
        logIn("13700012012", groupId);
        ChatActivity chat = openChat(groupId);
        ChatFragment fragment = fragmentOf(chat);

        assertEquals("晨练群", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // The group info button shows only after the chat loads, so the test waits for it.
        AppTestSupport.idleUntil(() -> chat.findViewById(R.id.iv_right).isShown());
        assertTrue(chat.findViewById(R.id.rc_extension).isShown());
        chat.findViewById(R.id.iv_right).performClick();
        // The started intent is captured rather than run, so its target and extras can be checked.
        Intent groupInfo = AppTestSupport.awaitStartedActivity(chat);
        assertEquals(GroupInfoActivity.class.getName(), groupInfo.getComponent().getClassName());
        assertEquals(groupId, groupInfo.getStringExtra("groupId"));
        assertEquals("晨练群", groupInfo.getStringExtra("title"));
        type(chat, "明早六点公园见");
        AppTestSupport.idleUntil(() -> received(li).size() == 1 && shown(fragment).size() == 1);
        assertEquals(Arrays.asList("明早六点公园见"), texts(received(li)));
        // A group message is flagged as a read-receipt message, unlike the one-to-one case.
        assertTrue(messageAt(fragment, 0).getMessage().getReadReceiptInfo().isReadReceiptMessage());

        // Membership changes straight on the server data, so only a freshly opened chat picks it
        // up.
        server.im.groups.get(groupId).getAsJsonObject("members").remove(myId);
        ChatActivity again = openChat(groupId);
        AppTestSupport.idleUntil(() -> "你不在该群".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.findViewById(R.id.rc_extension).isShown());
        assertFalse(again.findViewById(R.id.iv_right).isShown());
    }

    @Test
    public void pluginsSendAPickedPhotoAndACommonPhraseWhichCanBeAddedEditedAndDeleted() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject zhao = AppTestSupport.signIn("13700012021", "3");
        String zhaoId = zhao.get("id").getAsString();
        String myId = logIn("13700012022", zhaoId);
        // The picture is put on the device and the storage permissions are granted before the chat
        // opens.
        String picture = AppTestSupport.putImage("DCIM", "park.png");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat(zhaoId);
        ChatFragment fragment = fragmentOf(chat);

        assertFalse(fragment.expressionBinding.getRoot().isShown());
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        // The board's order fixes the indexes used below: 0 is the camera, 1 the photo picker, 2
        // the common phrases.
        assertEquals(Arrays.asList("拍摄", "照片", "常用语"), titles(fragment.pluginBoard));
        fragment.pluginBoard.getChildAt(1).performClick();
        AppTestSupport.pickPictures(chat, AppTestSupport.awaitStartedActivity(chat), n -> n == 1, 1);
        AppTestSupport.idleUntil(() -> received(zhao).size() == 1 && shown(fragment).size() == 1);
        JsonObject image = received(zhao).get(0).getAsJsonObject();
        assertEquals("RC:ImgMsg", image.get("objectName").getAsString());
        // The sent image message carries no local uri, and its remote uri serves exactly the bytes
        // of the picked file.
        assertFalse(image.getAsJsonObject("content").has("localUri"));
        assertArrayEquals(Files.readAllBytes(new File(picture).toPath()),
                fetch(image.getAsJsonObject("content").get("remoteUri").getAsString()));
        assertTrue(messageAt(fragment, 0).getContent() instanceof ImageMessage);

        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        fragment.pluginBoard.getChildAt(2).performClick();
        RecyclerView phrases = fragment.expressionBinding.rvMessages;
        // Rows exist in the adapter before they are laid out, so the test waits until all three
        // have text.
        AppTestSupport.idleUntil(() -> phrases(fragment).size() == 3 && !phrases(fragment).contains(null));
        assertTrue(fragment.expressionBinding.getRoot().isShown());
        String first = phrases(fragment).get(0);
        tap(rowOf(phrases, 0).findViewById(R.id.tv_content));
        AppTestSupport.idleUntil(() -> received(zhao).size() == 2 && shown(fragment).size() == 2);
        // texts keeps only text messages, so the image at index 0 drops out and only the tapped
        // phrase remains.
        assertEquals(Arrays.asList(first), texts(received(zhao)));
        assertEquals(myId + ": " + first, shown(fragment).get(1));

        // Tapping the title opens an empty add dialog; editPhrase checks the field is "" and saves
        // the new phrase as row 3.
        fragment.expressionBinding.tvTitle.performClick();
        editPhrase(fragment, "", "明天见");
        AppTestSupport.idleUntil(() -> phrases(fragment).size() == 4 && !phrases(fragment).contains(null));
        assertEquals("明天见", phrases(fragment).get(3));
        tap(rowOf(phrases, 3).findViewById(R.id.btn_edit));
        editPhrase(fragment, "明天见", "明天公园见");
        AppTestSupport.idleUntil(() -> "明天公园见".equals(phrases(fragment).get(3)));
        // Only the added phrase is stored under this user's id, so the three rows shown at first
        // are not this user's own.
        assertEquals(Arrays.asList("明天公园见"), ownPhrases(server, myId));
        // After an edit, reopening the add dialog must show an empty field, not the edited text.
        fragment.expressionBinding.tvTitle.performClick();
        AppTestSupport.idle(300);
        assertEquals("", ((EditText) fragment.fastDialog.getView().findViewById(R.id.et_content)).getText().toString());
        fragment.fastDialog.dismiss();
        // Row 0 shows no edit button; only the added row at 3 is edited and deleted here.
        assertFalse(rowOf(phrases, 0).findViewById(R.id.btn_edit).isShown());
        tap(rowOf(phrases, 3).findViewById(R.id.btn_del));
        // The test waits for the server-side delete first, then idles so the list can drop the
        // row.
        AppTestSupport.idleUntil(() -> ownPhrases(server, myId).isEmpty());
        AppTestSupport.idle(300);
        assertEquals(3, phrases(fragment).size());

        // 拍摄 takes a photo with the camera (the test plays the camera: the photo goes to the file it is given)
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        fragment.pluginBoard.getChildAt(0).performClick();
        Intent toCamera = AppTestSupport.awaitStartedActivity(chat);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // the camera app may only be handed a content uri, which it writes through
        Uri output = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The test writes through the content resolver to the given uri, as a camera app would.
        try (OutputStream out = chat.getContentResolver().openOutputStream(output)) {
            Files.copy(new File(picture).toPath(), out);
        }
        // The result carries no data intent, so the app must read the photo from the output uri it
        // chose.
        shadowOf(chat).receiveResult(toCamera, Activity.RESULT_OK, null);
        AppTestSupport.idleUntil(() -> received(zhao).size() == 3);
        JsonObject photo = received(zhao).get(2).getAsJsonObject();
        assertEquals("RC:ImgMsg", photo.get("objectName").getAsString());
        // Only the byte counts of the camera photo and the source file are compared.
        assertEquals(Files.readAllBytes(new File(picture).toPath()).length,
                fetch(photo.getAsJsonObject("content").get("remoteUri").getAsString()).length);
    }

    /** Logs the phone's user in on the code screen, then waits for IM and the friend or group of targetId. */
    private String logIn(String phone, String targetId) throws Exception {
        // The user must exist on the server before befriending and before the code screen can log
        // in.
        String myId = AppTestSupport.signIn(phone, "3").get("id").getAsString();
        // A friendship is made only when targetId is not a group.
        if (!AppTestSupport.server().im.groups.containsKey(targetId)) {
            AppTestSupport.server().im.befriend(myId, targetId);
        }
        main = (MainActivity) AppTestSupport.open(AppTestSupport.logInOnCodeScreen(phone));
        // Waits until IM is connected as this user and ChatManager has info for the target.
        AppTestSupport.idleUntil(() -> myId.equals(RongIMClient.getInstance().getCurrentUserId())
                && ChatManager.getInstance().getUserInfo(targetId) != null);
        return myId;
    }

    /** Starts the chat as the friend list and the profile do, and opens the screen that handles it. */
    private ChatActivity openChat(String targetId) throws Exception {
        // Clears earlier starts, so awaitStartedActivity returns the intent that startChat sends.
        forgetStartedActivities(main);
        ChatManager.getInstance().startChat(targetId);
        Intent intent = AppTestSupport.awaitStartedActivity(main);
        // The started intent is resolved through the package manager and given that activity's
        // class, so open can create it; the cast below needs that activity to be a ChatActivity.
        intent.setClassName(main, main.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ChatActivity chat = (ChatActivity) AppTestSupport.open(intent);
        // A fixed idle lets the chat fragment load before the test reads it.
        AppTestSupport.idle(300);
        // Clears the chat's start from main, so later waits on main see only new starts.
        forgetStartedActivities(main);
        return chat;
    }

    /**
     * The conversation fragment sits in the R.id.conversation container.
     */
    private static ChatFragment fragmentOf(ChatActivity chat) {
        return (ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
    }

    /**
     * setText replaces whatever the input held, then the send button sends it.
     */
    private static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.rc_edit_text)).setText(text);
        chat.findViewById(R.id.rc_send_toggle).performClick();
    }

    /**
     * The idle lets the dialog appear; the field is checked for its prefilled value before being
     * overwritten and saved.
     */
    private static void editPhrase(ChatFragment fragment, String shown, String text) throws InterruptedException {
        AppTestSupport.idle(300);
        View dialog = fragment.fastDialog.getView();
        assertEquals(shown, ((EditText) dialog.findViewById(R.id.et_content)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_save).performClick();
    }

    /** The conversation list's only row: its title and last message. */
    private static String row(AllMarkersFragment list) {
        // Reads index 0 only, so it throws on an empty list; callers wait for one conversation
        // first.
        return list.viewModel.conversations.getValue().get(0).getConversationTitle() + ": "
                + list.viewModel.conversations.getValue().get(0).getLastMsg();
    }

    private static UIMessage messageAt(ChatFragment fragment, int position) {
        // Takes the first ListView found depth-first under the fragment's view.
        return (UIMessage) find(fragment.getView(), ListView.class).getAdapter().getItem(position);
    }

    /** The chat's messages: sender and text, or the picture's uri. */
    private static List<String> shown(ChatFragment fragment) {
        // Each message must hold text or an image; any other content type fails the image cast.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < find(fragment.getView(), ListView.class).getAdapter().getCount(); i++) {
            UIMessage m = messageAt(fragment, i);
            shown.add(m.getSenderUserId() + ": " + (m.getContent() instanceof TextMessage
                    ? ((TextMessage) m.getContent()).getContent() : ((ImageMessage) m.getContent()).getRemoteUri()));
        }
        return shown;
    }

    /** What the other user's app receives. */
    private static JsonArray received(JsonObject user) {
        // The IOException is wrapped so that the helper can be called inside idleUntil lambdas.
        try {
            return AppTestSupport.received(user);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Skips every message whose objectName is not RC:TxtMsg, such as image messages.
     */
    private static List<String> texts(JsonArray messages) {
        List<String> texts = new ArrayList<>();
        for (JsonElement m : messages) {
            if ("RC:TxtMsg".equals(m.getAsJsonObject().get("objectName").getAsString())) {
                texts.add(m.getAsJsonObject().getAsJsonObject("content").get("content").getAsString());
            }
        }
        return texts;
    }

    /**
     * Each board item is a ViewGroup whose second child is the title TextView.
     */
    private static List<String> titles(ViewGroup board) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) board.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns null for a position that is not laid out.
     */
    private static View rowOf(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The phrase rows as they show (null: not laid out yet). */
    private static List<String> phrases(ChatFragment fragment) {
        // The list has one entry per adapter item, with null for any row not laid out, so a full
        // list means every row has shown.
        RecyclerView list = fragment.expressionBinding.rvMessages;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowOf(list, i);
            TextView text = row == null ? null : row.findViewById(R.id.tv_content);
            shown.add(text == null ? null : text.getText().toString());
        }
        return shown;
    }

    private static List<String> ownPhrases(DatingServer server, String userId) {
        List<String> own = new ArrayList<>();
        // The map's lock is held while iterating, so no code that locks the same map changes it
        // during the loop.
        synchronized (server.chat.phrases) {
            for (JsonObject phrase : server.chat.phrases.values()) {
                if (userId.equals(phrase.get("userId").getAsString())) {
                    own.add(phrase.get("personalCommonPhrases").getAsString());
                }
            }
        }
        return own;
    }

    /**
     * Depth-first search that includes the view itself and returns the first match, or null; views
     * that are not ViewGroups end the loop at once.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
