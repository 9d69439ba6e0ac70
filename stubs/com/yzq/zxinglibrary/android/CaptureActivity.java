// Stand-in for yzq's zxing scan screen (served only from JitPack; it needs a camera): started for
// a result, it hands back the scanned text in the extra "codedContent". The camera's picture is
// the image file that the system property dating.scan.image names (the host supplies it), decoded
// with zxing's core: it finishes at once, with RESULT_OK and the QR code's text, or with
// RESULT_CANCELED when there is no picture or no code in it.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.Collections;

public class CaptureActivity extends Activity {
    /** The system property naming the picture the camera sees. */
    public static final String IMAGE_PROPERTY = "dating.scan.image";
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = System.getProperty(IMAGE_PROPERTY);
        Bitmap picture = image == null ? null : BitmapFactory.decodeFile(image);
        String content = picture == null ? null : decode(picture);
        if (content != null) {
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, content);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The text of the QR code in the picture, or null when it shows none. */
    private static String decode(Bitmap picture) {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        try {
            return new QRCodeMultiReader().decodeMultiple(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                    picture.getWidth(), picture.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, true))[0].getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
