/*
 * LoaderManager callbacks for the picker: onCreateLoader queries every external image, newest
 * first, and onLoadFinished passes the cursor to PhotoDataHelper, which builds the folders.
 */
package app.lib.core.photo.data;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.welviren.dating.component.photo.PhotoSelectActivity;

/** Loads the device's images, newest first, from MediaStore for the photo picker. */
public class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * DATA supplies the path and BUCKET_DISPLAY_NAME the folder name that PhotoDataHelper reads.
     */
    public static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED
    };

    public final PhotoSelectActivity activity;
    public final PhotoDataHelper dataHelper;

    public PhotoLoaderCallbacks(PhotoSelectActivity activity, PhotoDataHelper dataHelper) {
        this.activity = activity;
        this.dataHelper = dataHelper;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Null selection and arguments take all images; DATE_ADDED DESC puts the newest row first.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        dataHelper.onPhotosLoaded(cursor);
    }

    /**
     * Nothing to release: the helper copies the paths out of the cursor and keeps no reference to
     * it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
