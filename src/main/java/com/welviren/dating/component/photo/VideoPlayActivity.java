/*
 * Screen reached through the "/com/video" route that reads the routed videoUrl and imageUrl and
 * hands them, with the layout's player, to ToastUtils.setVideo. Playback follows the activity's
 * life: pausing releases every Jzvd player, and a back press goes to the player before the
 * activity.
 */
package com.welviren.dating.component.photo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;

import app.base.ui.BaseVmActivity;
import app.common.util.ToastUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays one video full screen (the society page's videos): videoUrl in the player that the photo
 * and log pages use, with imageUrl as its cover until it starts.
 */
@Route(path = "/com/video")
public class VideoPlayActivity extends BaseVmActivity {
    @Autowired(name = "videoUrl")
    public String videoUrl;
    @Autowired(name = "imageUrl")
    public String imageUrl;
    public JzvdStd player;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        // Injection has to come first, because the two routed fields stay null until it runs and
        // they are read two lines down.
        ARouter.getInstance().inject(this);
        player = findViewById(R.id.js_video);
        ToastUtils.setVideo(player, videoUrl, imageUrl);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees all players, not only this one, so nothing keeps playing once the screen
        // is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, and then the activity
        // stays open.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }
}
