/*
 * Glide transformation that center-crops a bitmap to the aspect ratio of the requested output size
 * and draws it with rounded corners. The crop keeps source resolution: it takes the largest region
 * of the source with the outWidth:outHeight ratio. The radius is scaled by the crop height over
 * outHeight, so corners match once the image is shown at output size. Each corner flag left false
 * has its rounded corner painted back to square. The result bitmap comes from Glide's BitmapPool
 * when one is available.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {

    public BitmapPool mBitmapPool;
    public float radius;
    /**
     * 左上角
     */
    public boolean cornerTopLeft;
    /**
     * 右上角
     */
    public boolean cornerTopRight;
    /**
     * 左下角
     */
    public boolean cornerBottomLeft;
    /**
     * 右下角
     */
    public boolean cornerBottomRight;

    public CornerTransform(Context context, float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform.get();
        int targetWidth, targetHeight;
        // 计算缩放比例
        float widthScale = (float) outWidth;
        float heightScale = (float) outHeight;
        int realOutPutWidth;
        int realOutPutHeight;
        // Landscape output starts from the full source width and derives the height from the
        // ratio, falling back to fitting the height if that overflows. For example, a 1000x800
        // source with a 300x100 output gives a 1000x333 crop.
        if (outWidth > outHeight) {
            realOutPutWidth = bitmap.getWidth();
            realOutPutHeight = (int) (bitmap.getWidth() * (heightScale / widthScale));
            if (realOutPutHeight > bitmap.getHeight()) {
                realOutPutHeight = bitmap.getHeight();
                realOutPutWidth = (int) (bitmap.getHeight() * (widthScale / heightScale));
            }
        } else if (outWidth < outHeight) {
            realOutPutHeight = bitmap.getHeight();
            realOutPutWidth = (int) (bitmap.getHeight() * (widthScale / heightScale));
            if (realOutPutWidth > bitmap.getWidth()) {
                realOutPutWidth = bitmap.getWidth();
                realOutPutHeight = (int) (bitmap.getWidth() * (heightScale / widthScale));
            }
        } else {
            // A square output takes its side from the shorter source edge.
            realOutPutHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
            realOutPutWidth = realOutPutHeight;
        }
        // The radius computed below is converted from output pixels to source pixels. For the
        // 1000x333 crop of a 300x100 output, a radius of 10 becomes 333 / 100 * 10 = 33.3.
        targetWidth = realOutPutWidth;
        targetHeight = realOutPutHeight;
        // 根据缩放比例对圆角半径矫正
        float radius = (float) realOutPutHeight / (float) outHeight * this.radius;

        // Reuses a pooled ARGB_8888 bitmap of the crop size when the pool has one, and otherwise
        // allocates a new one.
        Bitmap result = mBitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }
        //创建画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        //创建着色器，按真实大小，居中为圆图绘制
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Takes half the excess on each axis so the translated shader shows the centered crop. For
        // the 1000x800 source and 1000x333 crop this gives dx = 0 and dy = 233.
        int dx = (bitmap.getWidth() - targetWidth) / 2;
        int dy = (bitmap.getHeight() - targetHeight) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        //画四周的圆角
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // drawRoundRect rounds all four corners, then each disabled corner is overdrawn with a
        // radius-sized square using the same shader, which restores the square image corner.
        if (!cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result together with the pool, so recycling the resource returns the bitmap to
        // the pool.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {

    }
}
