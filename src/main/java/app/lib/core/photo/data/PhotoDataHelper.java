/*
 * Turns the MediaStore cursor into picker folders: groupByDirectory builds an all-pictures folder
 * plus one per bucket, and onPhotosLoaded hands them to the activity and shows the first, which is
 * always the all folder.
 */
package app.lib.core.photo.data;

import android.database.Cursor;
import android.provider.MediaStore;

import com.welviren.dating.component.photo.PhotoSelectActivity;

import app.ui.listener.item.PhotoDirItem;
import app.ui.listener.item.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups the picker's images into folders, an "all pictures" folder first, and shows the first. */
public class PhotoDataHelper {
    /** The name of the folder holding every picture, as the picker's folder button reads. */
    public static final String ALL_PHOTOS = "全部图片";

    public final PhotoSelectActivity activity;

    public PhotoDataHelper(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the folders from the cursor's rows. Each folder's cover is its first (newest) picture.
     */
    public List<PhotoDirItem> groupByDirectory(Cursor cursor) {
        PhotoDirItem all = new PhotoDirItem(ALL_PHOTOS);
        // LinkedHashMap keeps buckets in order of first appearance; with the loader's newest-first
        // sort, a folder's first photo is its newest and becomes its cover.
        Map<String, PhotoDirItem> dirs = new LinkedHashMap<>();
        // An empty or null cursor yields a list holding only the all folder, empty and without a
        // cover set here.
        if (cursor != null && cursor.moveToFirst()) {
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                String path = cursor.getString(pathColumn);
                if (path == null) {
                    // In a do-while, continue jumps to the condition, so moveToNext still runs and
                    // rows without a path are just skipped.
                    continue;
                }
                // getColumnIndex gives -1 when the column is absent; then, like a null name, the
                // photo joins one shared folder with an empty name.
                String bucket = bucketColumn < 0 ? null : cursor.getString(bucketColumn);
                if (bucket == null) {
                    bucket = "";
                }
                PhotoDirItem dir = dirs.get(bucket);
                if (dir == null) {
                    dir = new PhotoDirItem(bucket);
                    dir.cover = path;
                    dirs.put(bucket, dir);
                }
                // One item in both folders, so a tick shows in either.
                PhotoItem photo = new PhotoItem(path);
                dir.photos.add(photo);
                all.photos.add(photo);
            } while (cursor.moveToNext());
        }
        if (!all.photos.isEmpty()) {
            all.cover = all.photos.get(0).path;
        }
        List<PhotoDirItem> result = new ArrayList<>();
        result.add(all);
        // For rows A and C in bucket X and B in bucket Y the result is all [A, B, C], X [A, C], Y
        // [B], each with its first path as cover.
        result.addAll(dirs.values());
        return result;
    }

    /**
     * Hands the folders to the picker and shows the pictures of the first one.
     */
    public void onPhotosLoaded(Cursor cursor) {
        List<PhotoDirItem> directories = groupByDirectory(cursor);
        PhotoSelectActivity.setDirectories(activity, directories);
        List photos = PhotoSelectActivity.getSelectedPhotos(activity);
        photos.clear();
        photos.addAll(directories.get(0).photos);
        PhotoSelectActivity.getPhotoAdapter(activity).notifyDataSetChanged();
    }
}
