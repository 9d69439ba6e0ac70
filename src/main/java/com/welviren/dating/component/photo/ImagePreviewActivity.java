/*
 * Full-screen preview of one image, reached through the "/com/image" route. initData injects the
 * image path from the intent and finds the pager. It then builds a PhotoView loaded through
 * BarUtils.loadImage and hands the list to a ViewPagerAdapter. Tapping the photo closes the
 * activity.
 */
package com.welviren.dating.component.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.util.BarUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;

import app.adapter.ViewPagerAdapter;
import app.base.ui.BaseVmActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

@Route(path = "/com/image")
public class ImagePreviewActivity extends BaseVmActivity implements OnPhotoTapListener {
    @Autowired(name = "image")
    public String imagePath;
    /**
     * Gets one view for each setupAdapter call.
     */
    public List<PhotoView> photos = new ArrayList();
    public ViewPager viewPager;

    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public void initData() {
        // Injection must come before setupAdapter, because addPhoto reads imagePath.
        ARouter.getInstance().inject(this);
        viewPager = findViewById(R.id.viewPage);
        setupAdapter();
    }

    public void setupAdapter() {
        addPhoto();
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
    }

    public void addPhoto() {
        PhotoView photoView = new PhotoView(this);
        // Registering the activity as the tap listener is what makes onPhotoTap close the preview.
        photoView.setOnPhotoTapListener(this);
        BarUtils.loadImage(this,  imagePath,photoView);
        photos.add(photoView);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    public void onOutsidePhotoTap() {

    }
}
