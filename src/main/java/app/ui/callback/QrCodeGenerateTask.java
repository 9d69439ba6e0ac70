/*
 * Builds the QR code image for CodeUserView. It loads the logo resource, gets the text to encode
 * from view.buildQrContent, encodes it with zxing into a square 250dp on each side, and paints the
 * scaled logo over the centre. The bitmap, or null when the content is empty or encoding fails, is
 * stored in view.qrBitmap. A CodeUserBitmapRunnable is then posted through AppExecutor to display
 * it.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.CodeUserView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.common.util.AppExecutor;
import app.common.util.ImageTask;

import java.util.Hashtable;

public class QrCodeGenerateTask implements ImageTask.Callback {
    public final CodeUserView view;
    public final int qrSize;
    public final int size;
    public final String content;

    public QrCodeGenerateTask(CodeUserView view, String content, int size, int qrSize) {
        this.view = view;
        this.content = content;
        this.size = size;
        this.qrSize = qrSize;
    }

    @Override
    public void doInBackground() {
        Bitmap srcBitmap = BitmapFactory.decodeResource(view.activity.getResources(), R.mipmap.logo);
        // The local content shadows the field, and the size fields are used only here; an empty
        // result takes the early-return path below.
        String content = view.buildQrContent(this.content, size, qrSize);
        int QR_WIDTH = CommonUtils.dp2px(250.0F);
        int QR_HEIGHT = CommonUtils.dp2px(250.0F);
        if (TextUtils.isEmpty(content)) {
            view.qrBitmap = null;
            AppExecutor.getInstance().post(new CodeUserBitmapRunnable(this));
            return;
        }
        Bitmap bitmap = null;
        // These centre offsets matter only once a logo exists; without one, the logo width and
        // height stay 0, so no pixel falls inside the logo rectangle.
        int offsetX = QR_WIDTH / 2;
        int offsetY = QR_HEIGHT / 2;
        Bitmap scaleBitmap = null;
        if (srcBitmap != null) {
            Matrix m = new Matrix();
            // Each axis scale fits the logo into a fifth of the code's side. If the side is 750 px
            // and the logo is 300 by 200, sx is 0.5 and sy is 0.75, so a scale of 0.5 gives a 150
            // by 100 logo.
            float sx = (float) 2 * QR_WIDTH / 10 / srcBitmap.getWidth();
            float sy = (float) 2 * QR_HEIGHT / 10 / srcBitmap.getHeight();
            float scale = Math.min(sx, sy);
            m.postScale(scale, scale);//设置缩放比例
            scaleBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), m, true);
        }
        int scaleBitmapWidth = 0;
        int scaleBitmapHeight = 0;
        if (scaleBitmap != null) {
            scaleBitmapWidth = scaleBitmap.getWidth();
            scaleBitmapHeight = scaleBitmap.getHeight();
            // Continuing that case, the offsets are (750 - 150) / 2 = 300 and (750 - 100) / 2 =
            // 325, which centres the logo.
            offsetX = (QR_WIDTH - scaleBitmapWidth) / 2;
            offsetY = (QR_HEIGHT - scaleBitmapHeight) / 2;
        }
        try {
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is zxing's highest error correction, which helps scanners read the modules
            // the logo covers.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0); //设置二维码边的空度，非负数
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    //确保x, y在logo范围内
                    if (x >= offsetX && x < offsetX + scaleBitmapWidth
                            && y >= offsetY && y < offsetY + scaleBitmapHeight) {
                        int pixel = scaleBitmap.getPixel(x - offsetX, y - offsetY);
                        //logo透明的像素取二维码原有的颜色
                        if (pixel == 0) {
                            if (bitMatrix.get(x, y)) {
                                pixel = 0xff000000;
                            } else {
                                pixel = 0xffffffff;
                            }
                        }
                        // Pixels are stored row by row, so index y * width + x matches the stride
                        // passed to setPixels.
                        pixels[y * QR_WIDTH + x] = pixel;
                    } else {
                        //该位置用于存放二维码信息
                        if (bitMatrix.get(x, y)) {
                            pixels[y * QR_WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;
                        }
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
        } catch (WriterException e) {
            // On a WriterException the bitmap stays null, and that null is still stored and posted
            // below.
            System.out.print(e);
        }
        view.qrBitmap = bitmap;
        AppExecutor.getInstance().post(new CodeUserBitmapRunnable(this));
    }
}
