/*
 * Glide bitmap transformation that can center-crop to the target size, then redraws the image with
 * rounded corners and an optional stroked border of the same shape. Sizes come in as dp and are
 * turned into pixels once, in the constructor. The cache key, equals and hashCode all build on the
 * radius, the crop flag and the border, so differently styled requests are cached apart.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.common.util.CommonUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Performs rounded corner transformations on a UI.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    public int radius = 0;
    public boolean centerCrop;
    /**
     * Created only when the border dp is positive and the color is non-zero. The stroke width is
     * kept only inside this paint, and borderKey reads it back from there.
     */
    public Paint borderPaint;

    public RoundedCornerTransform(int radiusDp, boolean centerCrop, int borderDp, int color) {
        radius = CommonUtils.dp2px(radiusDp);
        this.centerCrop = centerCrop;
        if (borderDp > 0 && color != 0) {
            int borderWidth = CommonUtils.dp2px(borderDp);
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(color);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        if (centerCrop) {
            // With centerCrop off, the bitmap keeps its own size and outWidth and outHeight are
            // ignored.
            bitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        }
        if (bitmap == null) {
            return null;
        }
        // The output has the size of the input, cropped or not, and a pooled bitmap is used when
        // one is available.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //draw rounder bitmap
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // The shader paints the image only inside the rounded rectangle, so the corner areas
        // outside the arcs get no image pixels.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (borderPaint != null) {
            // The stroke is centered on the bitmap edge, so only the inner half of its width is
            // visible.
            canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing cache keys makes two instances with equal radius, crop flag, border color and
        // stroke width interchangeable for Glide.
        return o instanceof RoundedCornerTransform
                && getCacheKey().equals(((RoundedCornerTransform) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return Util.hashCode(getCacheKey().hashCode(), Util.hashCode(radius));
    }

    public String getCacheKey() {
        // For example, a 16 px radius with crop on and no border gives the class name followed by
        // "16-true-"; a border adds its color and stroke width, separated by a comma.
        return RoundedCornerTransform.class.getName() + Math.round(radius) + "-" + centerCrop + "-" + borderKey();
    }

    private String borderKey() {
        return borderPaint == null ? "" : borderPaint.getColor() + "," + borderPaint.getStrokeWidth();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String key = getCacheKey();
        messageDigest.update(key.getBytes(Key.CHARSET));
    }
}
