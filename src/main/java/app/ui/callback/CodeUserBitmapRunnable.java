/*
 * Copies the bitmap that QrCodeGenerateTask left in view.qrBitmap into the view's qrCodeImage; a
 * null bitmap leaves the image view with no image.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.CodeUserView;

public class CodeUserBitmapRunnable implements Runnable {
    public final QrCodeGenerateTask holder;

    public CodeUserBitmapRunnable(QrCodeGenerateTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        CodeUserView view = holder.view;
        view.binding.qrCodeImage.setImageBitmap(view.qrBitmap);
    }
}
