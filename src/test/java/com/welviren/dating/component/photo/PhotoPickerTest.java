/*
 * Tests the photo picker and the full-screen image viewer by opening their ARouter routes against
 * images that AppTestSupport puts in the media store. The first test checks how pictures are
 * grouped by folder, the cap on how many can be selected, and the result intent. The second test
 * decodes the same file and checks that the viewer's drawable has the same first pixel.
 */
package com.welviren.dating.component.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    @Test
    public void picksUpToTheGivenCountFromTheMediaStoreByFolder() throws Exception {
        // There are three images in two folders, so the expected counts are 3 in all, 2 in DCIM
        // and 1 in Pictures.
        AppTestSupport.putImage("DCIM", "a.png");
        AppTestSupport.putImage("DCIM", "b.png");
        AppTestSupport.putImage("Pictures", "c.png");
        // picNum sets the selection cap, so with a cap of 2 the third checkbox click below must be
        // refused.
        PhotoSelectActivity picker = (PhotoSelectActivity) AppTestSupport.open(
                ARouter.getInstance().build("/com/phone").withInt("picNum", 2));
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid fills asynchronously, and three children means every image has a bound row with
        // a checkbox.
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 3);

        // all pictures first, then a folder each (newest first: pictures added in one second tie)
        Map<String, Integer> folders = new HashMap<>();
        // Entry 0 is the all-pictures directory, so folders are collected from index 1. They go
        // into a map because the test does not check their order.
        for (int i = 1; i < picker.directories.size(); i++) {
            folders.put(picker.directories.get(i).name, picker.directories.get(i).photos.size());
        }
        assertEquals("全部图片", picker.directories.get(0).name);
        assertEquals(3, picker.directories.get(0).photos.size());
        assertEquals(Map.of("DCIM", 2, "Pictures", 1), folders);
        CheckBox first = grid.getChildAt(0).findViewById(R.id.checkbox);
        CheckBox second = grid.getChildAt(1).findViewById(R.id.checkbox);
        CheckBox third = grid.getChildAt(2).findViewById(R.id.checkbox);
        first.performClick();
        second.performClick();
        third.performClick();
        // A click past the cap leaves the box unchecked and raises a toast that names the cap.
        assertFalse(third.isChecked());
        assertEquals("你最多只能选择2", ShadowToast.getTextOfLatestToast());

        // tv_right confirms the selection, and the picker then finishes with RESULT_OK and the
        // selected paths, in selection order, under picPath.
        picker.findViewById(R.id.tv_right).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Arrays.asList(picker.selectedPhotos.get(0).path, picker.selectedPhotos.get(1).path),
                result.getStringArrayListExtra("picPath"));
    }

    @Test
    public void showsTheGivenImageFullScreen() throws Exception {
        String image = AppTestSupport.putImage("DCIM", "d.png");
        Activity preview = AppTestSupport.open(ARouter.getInstance().build("/com/image").withString("image", image));
        ViewPager pager = preview.findViewById(R.id.viewPage);

        // The pager adds its page before the image finishes loading, so the test waits for both
        // the child and its drawable.
        AppTestSupport.idleUntil(() -> pager.getChildCount() == 1
                && ((PhotoView) pager.getChildAt(0)).getDrawable() != null);

        // the picture put (a colour of its own) is what the view shows
        Bitmap shown = ((BitmapDrawable) ((PhotoView) pager.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeFile(image).getPixel(0, 0), shown.getPixel(0, 0));
    }
}
