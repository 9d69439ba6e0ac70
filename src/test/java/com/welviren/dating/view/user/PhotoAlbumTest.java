/*
 * Robolectric tests that drive the album screens against the in-process DatingServer from
 * AppTestSupport. Each test signs users in, seeds albums, media, favorites or comments by posting
 * requests, and calls resetViewModelFactory before opening the first screen through an ARouter
 * path. It then clicks views and polls with idleUntil until the grid, the presenter's lists and
 * the server maps agree. The helpers read the server maps under their lock and read row texts from
 * RecyclerViews. play also resets the player's static state so one test cannot leak it into the
 * next.
 */
package com.welviren.dating.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.photo.VideoPlayActivity;
import com.welviren.dating.view.report.ReportActivity;
import com.welviren.dating.viewimpl.PVDetailView;
import com.welviren.dating.wxapi.WXEntryActivity;
import com.tencent.mm.WeChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import app.dialog.ConfirmDialog;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import app.home.UserPhotoFragment;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.addMedia;
import static com.welviren.dating.AppTestSupport.album;
import static com.welviren.dating.AppTestSupport.fetch;
import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {
    @Test
    public void myAlbumsAreListedMadeShownToFewerAndDeletedAndMyFavoritesOpen() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject other = AppTestSupport.signIn("13700019102", "3");
        // Another user's photo is added here so that the signed-in user can favorite it below; the
        // favorites screen at the end must list it.
        String theirPhoto = addMedia(other, album(other, "风景"), 1, server.baseUrl() + "files/background-2.jpg", "");
        JsonObject login = AppTestSupport.signIn("13700019101", "3");
        String me = login.get("id").getAsString();
        // Builds the body {"id": theirPhoto} and posts it with the signed-in user's token, which
        // favorites the other user's photo.
        call("personalPicVideo/collectionPicVideo", login, "id", theirPhoto);
        album(login, "旅行");
        // Seeding is done, so the factory is reset before any screen opens; the other seeding
        // tests follow the same order.
        AppTestSupport.resetViewModelFactory();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));
        UserPhotoFragment photos = mine.getPhotoFragment();
        RecyclerView grid = photos.binding.recyclerView;
        // Only the user's own album appears: the favorited photo belongs to someone else's album
        // and adds no row here.
        AppTestSupport.idleUntil(() -> names(grid).equals(List.of("旅行")));
        TextView count = grid.getChildAt(0).findViewById(R.id.tv_photo_num);
        assertEquals("0", count.getText().toString());
        // The route passed sex "1", and the empty album's count is drawn in R.color.man.
        assertEquals(mine.getResources().getColor(R.color.man), count.getCurrentTextColor());

        // The bottom buttons' labels are strings the code hides (blank here), and a click acts on
        // the label: the test gives a button the label of the action it takes.
        TextView left = mine.findViewById(R.id.tv_bottom_left);
        TextView right = mine.findViewById(R.id.tv_bottom_right);
        right.setText("编辑");
        // With the label "编辑" the first click switches to edit mode and relabels the button "新建".
        // The second click adds an editable row, so the grid holds two children.
        right.performClick();
        assertEquals("新建", right.getText().toString());
        right.performClick();
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 2);
        // The new album's name is typed on the keyboard; it is made when the keyboard goes.
        withKeyboard(mine, () -> ((EditText) grid.getChildAt(0).findViewById(R.id.et_photo_name)).setText("家人"));
        // The new row only counts as made once the server has given it an id; it is listed before
        // the older album.
        AppTestSupport.idleUntil(() -> photos.albumList.getData().get(0).id != null && names(grid).equals(List.of("家人", "旅行")));

        right.setText("编辑");
        right.performClick();
        grid.getChildAt(0).performClick();
        right.setText("设置权限");
        right.performClick();
        // Selects picker option 3 and submits. The next checks show that option 3 arrives as
        // authority 4, both in the presenter's list and on the server.
        photos.presenter.setSelectOptions(3, 0, 0);
        photos.presenter.getDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        AppTestSupport.idleUntil(() -> photos.albumList.getData().get(0).authority == 4);
        assertEquals(4, authority(server, "家人"));
        JsonObject theirView = call("personalData/selectPersonalDataById", other, "id", me).getAsJsonObject("datas");
        // From the other user's side, selectPersonalDataById lists only 旅行: the album set to
        // authority 4 is left out for them.
        assertEquals(List.of("旅行"), names(theirView.getAsJsonArray("albums")));

        right.setText("编辑");
        right.performClick();
        // Row 1 is 旅行, since the newer 家人 sits at row 0; that is the album being deleted.
        grid.getChildAt(1).performClick();
        left.setText("删除");
        left.performClick();
        AppTestSupport.idle(100);
        // The delete dialog's confirm button is the view with id tv_add_friend, labelled "确认".
        View confirm = photos.deleteDialog.getView().findViewById(R.id.tv_add_friend);
        assertEquals("确认", ((TextView) confirm).getText().toString());
        confirm.performClick();
        AppTestSupport.idleUntil(() -> names(grid).equals(List.of("家人")));
        // albumsOf(me, me) asks for the owner's albums as seen by the owner, so hidden albums
        // would still be counted.
        assertEquals(List.of("家人"), names(server.albums.albumsOf(me, me)));

        left.setText("收藏");
        left.performClick();
        UserPhotosActivity favorites = (UserPhotosActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(mine));
        RecyclerView favoriteGrid = favorites.findViewById(R.id.recyclerView);
        // The grid shows one child more than it has items, as in the later tests (2 for one item,
        // 3 for two).
        AppTestSupport.idleUntil(() -> favoriteGrid.getChildCount() == 2);
        assertEquals("收藏", ((TextView) favorites.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(theirPhoto, favorites.presenter.photoGroups.get(0).children.get(0).id);
    }

    @Test
    public void anAlbumShowsWhatIsInItTakesPhotosOrAVideoAndLetsThemGo() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject login = AppTestSupport.signIn("13700019201", "3");
        String me = login.get("id").getAsString();
        String albumId = album(login, "公园");
        // The album starts with one picture, so that adding two more can be checked as a count of
        // 3.
        String old = addMedia(login, albumId, 1, server.baseUrl() + "files/background-1.jpg", "");
        AppTestSupport.putImage("DCIM", "lake.png");
        AppTestSupport.putImage("DCIM", "tree.png");
        File video = new File(AppTestSupport.app().getCacheDir(), "walk.mp4");
        // The video file holds known text so that the uploaded bytes can be compared exactly after
        // the upload.
        Files.write(video.toPath(), "a walk in the park".getBytes(StandardCharsets.UTF_8));
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();
        UserInfoActivity mine = (UserInfoActivity) AppTestSupport.open(ARouter.getInstance().build("/com/person")
                .withString("sex", "1").withString("id", me));
        RecyclerView albums = mine.getPhotoFragment().binding.recyclerView;
        // Only the seeded 公园 album exists, so a single row appears; clicking it starts
        // UserPhotosActivity.
        AppTestSupport.idleUntil(() -> albums.getChildCount() == 1);
        albums.getChildAt(0).performClick();
        Intent toAlbum = AppTestSupport.awaitStartedActivity(mine);
        UserPhotosActivity album = (UserPhotosActivity) AppTestSupport.open(toAlbum);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 2);
        assertEquals("公园", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(old, album.presenter.photoGroups.get(0).children.get(0).id);

        TextView left = album.findViewById(R.id.tv_change);
        TextView right = album.findViewById(R.id.tv_add_friend);
        // Outside edit mode the two buttons read 编辑 and 添加.
        assertEquals(Arrays.asList("编辑", "添加"), Arrays.asList(left.getText().toString(), right.getText().toString()));
        right.performClick();
        AppTestSupport.idle(100);
        View adding = album.presenter.addDialog.getView();
        ((TextView) adding.findViewById(R.id.tv_add_friend)).performClick();
        Intent toPicker = AppTestSupport.awaitStartedActivity(album);
        // The picture picker is opened with a limit of 9 in its "picNum" extra.
        assertEquals(9, toPicker.getIntExtra("picNum", 0));
        AppTestSupport.pickPictures(album, toPicker, n -> n == 2, 2);
        // The server now holds 3 items: the old picture plus the two DCIM images. Each is type 1
        // and has a fetchable file.
        AppTestSupport.idleUntil(() -> items(server, albumId).size() == 3);
        AppTestSupport.idleUntil(() -> album.presenter.photoGroups.get(0).children.size() == 3);
        for (JsonObject picture : items(server, albumId)) {
            assertEquals(1, picture.get("type").getAsInt());
            assertTrue(fetch(picture.get("picVideo").getAsString()).length > 0);
        }

        ((TextView) adding.findViewById(R.id.tv_change)).performClick();
        Intent toVideos = AppTestSupport.awaitStartedActivity(album);
        assertEquals("video/*", toVideos.getType());
        // The result is fed back by hand as if the video chooser had returned the file's URI.
        shadowOf(album).receiveResult(toVideos, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        AppTestSupport.idleUntil(() -> items(server, albumId).size() == 4);
        // The clip is the fourth item on the server. Type 0 marks a video, and videoCutImg holds
        // the thumbnail that was uploaded with it.
        JsonObject clip = items(server, albumId).get(3);
        assertEquals(0, clip.get("type").getAsInt());
        assertEquals("a walk in the park", new String(fetch(clip.get("picVideo").getAsString()), StandardCharsets.UTF_8));
        assertTrue(fetch(clip.get("videoCutImg").getAsString()).length > 0);
        AppTestSupport.idleUntil(() -> album.presenter.photoGroups.get(0).children.size() == 4);

        left.performClick();
        // Edit mode relabels the buttons 返回 and 全选. Selecting one item turns the left one into 删除.
        assertEquals(Arrays.asList("返回", "全选"), Arrays.asList(left.getText().toString(), right.getText().toString()));
        AppTestSupport.idle(100);
        // The row tapped at index 1 is the clip, as the server check after the deletion shows.
        grid.getChildAt(1).findViewById(R.id.iv_selected).performClick();
        assertEquals("删除", left.getText().toString());
        left.performClick();
        AppTestSupport.idle(100);
        album.presenter.deleteDialog.getView().findViewById(R.id.tv_add_friend).performClick();
        AppTestSupport.idleUntil(() -> items(server, albumId).size() == 3);
        assertFalse(server.albums.media.containsKey(clip.get("id").getAsString()));
        AppTestSupport.idleUntil(() -> album.presenter.photoGroups.get(0).children.size() == 3);
    }

    @Test
    public void aPhotoOrVideoPlaysIsLikedFavoritedSharedReportedAndMadeItsAlbumsAndCardsCover() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject owner = AppTestSupport.signIn("13700019302", "3");
        String ownerId = owner.get("id").getAsString();
        String albumId = album(owner, "海边");
        String clipUrl = server.baseUrl() + "files/sea.mp4";
        // A video (type 0, with a cover image) and a picture (type 1) go into one album. The
        // viewer signs in after them.
        String clip = addMedia(owner, albumId, 0, clipUrl, server.baseUrl() + "files/background-3.jpg");
        String photo = addMedia(owner, albumId, 1, server.baseUrl() + "files/background-4.jpg", "");
        String viewer = AppTestSupport.signIn("13700019301", "3").get("id").getAsString();
        AppTestSupport.resetViewModelFactory();
        UserPhotosActivity album = (UserPhotosActivity) AppTestSupport.open(ARouter.getInstance().build("/com/photos")
                .withString("userId", ownerId).withString("id", albumId).withString("name", "海边"));
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 3);
        // Grid child 1 is the picture's cell; the detail page opens at it and shows "1/2".
        grid.getChildAt(1).findViewById(R.id.sdv_pic).performClick();
        PhotoVideoDetailActivity detail = (PhotoVideoDetailActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(album));
        PVDetailView page = detail.presenter;
        AppTestSupport.idleUntil(() -> page.videoDetail != null);
        assertEquals(photo, page.videoDetail.datas.id);
        assertEquals("1/2", text(detail, R.id.tv_comment));
        assertEquals("海边", text(detail, R.id.tv_collection));

        detail.findViewById(R.id.ll_like).performClick();
        // The like count turns "1" and the server records exactly the viewer as liking the photo.
        AppTestSupport.idleUntil(() -> "1".equals(text(detail, R.id.tv_like)));
        assertEquals(Set.of(viewer), server.albums.likes.get(photo));
        detail.findViewById(R.id.ll_collection).performClick();
        // ll_collection toggles the favorite: the first tap adds it (title "1"), the second
        // removes it (title "").
        AppTestSupport.idleUntil(() -> "1".equals(text(detail, R.id.tv_current_title)));
        assertTrue(server.albums.favorites.get(viewer).containsKey(photo));
        detail.findViewById(R.id.ll_collection).performClick();
        AppTestSupport.idleUntil(() -> "".equals(text(detail, R.id.tv_current_title)));
        assertFalse(server.albums.favorites.get(viewer).containsKey(photo));

        // For a viewer who is not the owner, iv_current_right opens the report screen; for the
        // owner it opens the cover dialog below.
        detail.findViewById(R.id.iv_current_right).performClick();
        assertEquals(ReportActivity.class.getName(), AppTestSupport.awaitStartedActivity(detail).getComponent().getClassName());

        // The share account is set as a system property only for this block and cleared in
        // finally, so later tests never see it.
        System.setProperty(WeChat.ACCOUNT_PROPERTY, "wx-account-19");
        try {
            detail.findViewById(R.id.tv_share).performClick();
            AppTestSupport.idle(100);
            // The share confirmation is the first fragment. Its tv_true starts WXEntryActivity
            // with the share command type.
            ConfirmDialog share = (ConfirmDialog) detail.getSupportFragmentManager().getFragments().get(0);
            share.getView().findViewById(R.id.tv_true).performClick();
            Intent wechat = AppTestSupport.awaitStartedActivity(detail);
            assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
            assertEquals(WeChat.TYPE_SHARE, wechat.getIntExtra("_wxapi_command_type", 0));
        } finally {
            System.clearProperty(WeChat.ACCOUNT_PROPERTY);
        }

        page.binding.viewPager.setCurrentItem(1);
        // Paging to item 1 loads the clip's detail and moves the counter to "2/2".
        AppTestSupport.idleUntil(() -> clip.equals(page.videoDetail.datas.id));
        assertEquals("2/2", text(detail, R.id.tv_comment));
        AppTestSupport.idle(100);
        // The player in the current page is visible and loaded with the clip's own URL, not its
        // cover.
        JzvdStd player = page.adapter.currentView.findViewById(R.id.js_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(clipUrl, player.jzDataSource.getCurrentUrl());
        play(player);

        // The owner's "more" offers the covers: the video is made its album's and the card's cover.
        AppTestSupport.signIn("13700019302", "3");
        PhotoVideoDetailActivity mine = (PhotoVideoDetailActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/photo_detail").withString("albumId", albumId).withString("albumName", "海边")
                .withString("userId", ownerId).withString("id", photo));
        // the page shows the detail kept from the viewer's visit first, then the server's: the next page is turned after that
        AppTestSupport.idleUntil(() -> mine.presenter.videoDetail != null && !mine.presenter.videoDetail.fromCache);
        mine.presenter.binding.viewPager.setCurrentItem(1);
        AppTestSupport.idleUntil(() -> clip.equals(mine.presenter.videoDetail.datas.id));
        mine.findViewById(R.id.iv_current_right).performClick();
        // The bottom dialog and its view are created after the click, so both are waited for
        // before their buttons are read.
        AppTestSupport.idleUntil(() -> mine.presenter.bottomDialog != null && mine.presenter.bottomDialog.getView() != null);
        TextView albumCover = mine.presenter.bottomDialog.getView().findViewById(R.id.tv_change);
        TextView cardCover = mine.presenter.bottomDialog.getView().findViewById(R.id.tv_add_friend);
        assertEquals(Arrays.asList("设为相册封面", "设为卡片封面"), Arrays.asList(albumCover.getText().toString(), cardCover.getText().toString()));
        albumCover.performClick();
        AppTestSupport.idleUntil(() -> "取消相册封面".equals(albumCover.getText().toString()));
        // The album cover becomes the clip's cover image (background-3), not the video URL.
        assertEquals(server.baseUrl() + "files/background-3.jpg",
                server.albums.albumsOf(ownerId, viewer).get(0).getAsJsonObject().get("cover").getAsString());
        cardCover.performClick();
        AppTestSupport.idleUntil(() -> "取消卡片封面".equals(cardCover.getText().toString()));
        JsonArray covers = server.users.get(ownerId).getAsJsonArray("picVideoCover");
        // The card cover list holds just the clip, and its picVideo is the video URL.
        assertEquals(List.of(clip), List.of(covers.get(0).getAsJsonObject().get("id").getAsString()));
        assertEquals(clipUrl, covers.get(0).getAsJsonObject().get("picVideo").getAsString());
    }

    @Test
    public void commentsOnAPhotoAreReadAndWritten() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject owner = AppTestSupport.signIn("13700019402", "3");
        server.users.get(owner.get("id").getAsString()).addProperty("nickname", "老王");
        String albumId = album(owner, "花园");
        String photo = addMedia(owner, albumId, 1, server.baseUrl() + "files/background-5.jpg", "");
        // The owner comments on their own photo first, so the page starts with a comment count of
        // 1.
        call("personalPicVideo/comment", owner, "content", "月季开了", "picvideoId", photo);
        String me = AppTestSupport.signIn("13700019401", "3").get("id").getAsString();
        server.users.get(me).addProperty("nickname", "小李");
        AppTestSupport.resetViewModelFactory();
        PhotoVideoDetailActivity detail = (PhotoVideoDetailActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/photo_detail").withString("albumId", albumId).withString("albumName", "花园")
                .withString("userId", owner.get("id").getAsString()).withString("id", photo));
        AppTestSupport.idleUntil(() -> detail.presenter.videoDetail != null);
        assertEquals(1, detail.presenter.videoDetail.datas.commentNumber);

        // tv_current_pager opens the comment list for the photo.
        detail.findViewById(R.id.tv_current_pager).performClick();
        Intent toComments = AppTestSupport.awaitStartedActivity(detail);
        CommentActivity comments = (CommentActivity) AppTestSupport.open(toComments);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        AppTestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(List.of("老王 月季开了"), shown(list));

        EditText input = comments.findViewById(R.id.et_comment);
        input.setText("真漂亮");
        // IME_ACTION_SEND sends the text. The new row shows the signed-in user's nickname, the
        // input is cleared, and the server stores the comment with that user's id.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(List.of("老王 月季开了", "小李 真漂亮"), shown(list));
        assertEquals("", input.getText().toString());
        assertEquals(me, server.albums.comments.get(photo).get(1).get("userId").getAsString());

        comments.finish();
        // Robolectric does not hand a finished activity's result back by itself, so the result of
        // the comment screen is passed to the detail page by hand. It then reloads and shows 2
        // comments.
        shadowOf(detail).receiveResult(toComments, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        AppTestSupport.idleUntil(() -> detail.presenter.videoDetail.datas.commentNumber == 2);

        // an album emptied since: nothing loads, and the page still closes
        ARouter.getInstance().build("/com/photo_detail").withString("albumId", album(owner, "空")).withString("albumName", "空")
                .withString("userId", owner.get("id").getAsString()).withString("id", photo).navigation();
        // Builds the detail screen from the intent that navigation() started and runs it up to
        // resumed. The new album 空 is empty.
        ActivityController<PhotoVideoDetailActivity> emptied = Robolectric.buildActivity(PhotoVideoDetailActivity.class,
                AppTestSupport.awaitStartedActivity(null)).setup();
        AppTestSupport.idleUntil(() -> !emptied.get().dialog.isShowing());
        // Runs the rest of the lifecycle to check that the page can be torn down after loading
        // nothing.
        emptied.pause().stop().destroy();
    }

    @Test
    public void aSocietysVideoPlays() throws Exception {
        String video = AppTestSupport.server().baseUrl() + "files/society.mp4";
        VideoPlayActivity screen = (VideoPlayActivity) AppTestSupport.open(ARouter.getInstance().build("/com/video")
                .withString("videoUrl", video).withString("imageUrl", AppTestSupport.server().baseUrl() + "files/background-0.jpg"));
        // The player is loaded with the videoUrl from the route.
        assertEquals(video, screen.player.jzDataSource.getCurrentUrl());
        play(screen.player);
    }

    /** Taps the player's start button (the warning about mobile data taken as seen): it starts preparing the video. */
    private static void play(JzvdStd player) {
        // The flag is static in Jzvd and is reset in finally, so the next player created starts
        // with the default again.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        try {
            player.startButton.performClick();
            assertEquals(Jzvd.STATE_PREPARING, player.state);
            assertEquals(player, Jzvd.CURRENT_JZVD);
        } finally {
            // Releasing all videos clears CURRENT_JZVD, so a player from one test is not current
            // in the next.
            Jzvd.releaseAllVideos();
            Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        }
    }

    /** Posts {key: value, ...} to the backend stand-in's health-companion/path as the user; returns the reply. */
    static JsonObject call(String path, JsonObject user, String... pairs) throws Exception {
        JsonObject body = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.addProperty(pairs[i], pairs[i + 1]);
        }
        return AppTestSupport.post("health-companion/" + path, user.get("token").getAsString(), body);
    }

    /** The keyboard opens (the window shrinks), the user types, and the keyboard goes. */
    static void withKeyboard(Activity screen, Runnable typing) throws Exception {
        // The display is halved (height h becomes h / 2) and the decor view is laid out again, so
        // the screen sees a smaller window, as when the keyboard shows. Restoring h and laying out
        // again plays the keyboard closing, which is when the album is created.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        display.setHeight(height / 2);
        screen.getWindow().getDecorView().requestLayout();
        AppTestSupport.idle(100);
        typing.run();
        display.setHeight(height);
        screen.getWindow().getDecorView().requestLayout();
        AppTestSupport.idle(100);
    }

    /** The album's pictures and videos on the server, in the order added. */
    private static List<JsonObject> items(DatingServer server, String albumId) {
        // Copies the matching items into a new list while holding server.albums' monitor, so the
        // caller can iterate without the lock.
        synchronized (server.albums) {
            List<JsonObject> items = new ArrayList<>();
            server.albums.media.values().stream().filter(item -> item.get("albumId").getAsString().equals(albumId)).forEach(items::add);
            return items;
        }
    }

    /** The comment rows as "name text". */
    private static List<String> shown(RecyclerView list) {
        // Reads only the RecyclerView's attached children, so rows scrolled off screen are not
        // listed.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return rows;
    }

    private static int authority(DatingServer server, String name) {
        synchronized (server.albums) {
            // Returns the authority of the first album with that name. If no album has the name,
            // get() throws NoSuchElementException.
            return server.albums.albums.values().stream().filter(album -> album.get("name").getAsString().equals(name))
                    .findFirst().get().get("authority").getAsInt();
        }
    }

    private static List<String> names(JsonArray albums) {
        List<String> names = new ArrayList<>();
        // Takes each element's "name"; every element must be a JSON object.
        albums.forEach(album -> names.add(album.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads each attached row's et_photo_name, the editable album name, in on-screen order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.et_photo_name)).getText().toString());
        }
        return names;
    }
}
