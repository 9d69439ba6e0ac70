/*
 * Glide bitmap transformation that crops an image to a centered square, draws it as a circle and
 * can stroke a colored ring on top. The constructor decides whether there is a border. transform
 * draws into a pooled bitmap. equals, hashCode and the cache key depend on the border color and
 * width, so Glide caches each style apart.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.common.util.CommonUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Performs border  transformations on a UI.
 */
public class CircleBorderTransform extends BitmapTransformation {

    /**
     * Stays null unless both a positive width and a non-zero color are given; transform then skips
     * the ring.
     */
    public Paint borderPaint;
    public float borderWidth = 0;
    public int borderColor = 0;

    public CircleBorderTransform(int borderDp, int color) {
        if (borderDp > 0 && color != 0) {
            borderWidth = CommonUtils.dp2px(borderDp);
            borderColor = color;
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(color);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // This is the side of the square crop, not a radius. A 200 x 300 image with a 4 px border
        // gives 200 minus 2, which is 198, and the crop starts at (1, 51).
        int radiusInt = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - borderWidth / 2);
        toTransform = Bitmap.createBitmap(toTransform,
                (toTransform.getWidth() - radiusInt) / 2,
                (toTransform.getHeight() - radiusInt) / 2,
                radiusInt,
                radiusInt);
        // Reuses a pooled bitmap of the right size when Glide has one; otherwise a new one is
        // allocated.
        Bitmap bitmap = pool.get(radiusInt, radiusInt, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(radiusInt, radiusInt, Bitmap.Config.ARGB_8888);
        }
        //make the rounded corner bitmap
        Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is inscribed in the square: it is centered at half the side and has half the
        // side as its radius.
        canvas.drawCircle(radiusInt / 2F, radiusInt / 2F, radiusInt / 2F, paint);
        if (borderPaint != null) {
            // Pulling the ring in by half its width keeps the whole stroke inside the bitmap. For
            // a side of 198 and a width of 4, the ring radius is 97.
            float borderRadius = radiusInt / 2F - borderWidth / 2;
            canvas.drawCircle(radiusInt / 2F, radiusInt / 2F, borderRadius, borderPaint);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CircleBorderTransform) {
            CircleBorderTransform t = (CircleBorderTransform) o;
            return borderColor == t.borderColor && borderWidth == t.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(getCacheKey().hashCode(), Util.hashCode(borderColor));
    }

    public String getCacheKey() {
        // For example, color -1 and width 6.0 give the class name followed by "-1-6.0". Without a
        // border both fields stay 0, so every borderless instance shares one key.
        return CircleBorderTransform.class.getName() + borderColor + "-" + borderWidth;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String key = getCacheKey();
        messageDigest.update(key.getBytes(Key.CHARSET));
    }

}
