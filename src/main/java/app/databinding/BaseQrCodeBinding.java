/*
 * Holds the views of the QR code card in final fields, each set once by the constructor from the
 * views that QrCodeBinding passes. The first three arguments go on to ViewDataBinding unchanged.
 * The remaining thirteen are the card's images, layouts and text views, given in QrCodeBinding's
 * cast order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseQrCodeBinding extends ViewDataBinding {
    /** The QR code image under the name the card screen uses. */
    public final SimpleDraweeView qrCodeImage;
    public final SimpleDraweeView codeImage;
    public final ImageView gradeIcon;
    public final SimpleDraweeView avatarImage;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout middleLayout;
    /**
     * QrCodeBinding passes its root view here, from slot 0, and clears that view's tag after
     * construction.
     */
    public final ConstraintLayout qrLayout;
    public final LinearLayout oneLayout;
    public final LinearLayout threeLayout;
    public final LinearLayout twoLayout;
    public final TextView nameText;
    public final TextView numText;
    public final TextView txtText;

    /**
     * Several parameters share a type, such as the three LinearLayouts and the three TextViews, so
     * a reordered call still compiles but puts views in the wrong fields.
     */
    public BaseQrCodeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout qrLayout,View middleLayout,ConstraintLayout middleLayout1,SimpleDraweeView codeImage,ImageView gradeIcon, SimpleDraweeView avatarImage,
                                ConstraintLayout bottomLayout ,  LinearLayout oneLayout, LinearLayout threeLayout, LinearLayout twoLayout, TextView nameText, TextView numText, TextView txtText) {
        super(bindingComponent, root, localFieldCount);
        this.qrCodeImage = codeImage;
        this.qrLayout=qrLayout;
        this.middleLayout=middleLayout1;
        this.codeImage = codeImage;
        this.gradeIcon = gradeIcon;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.oneLayout = oneLayout;
        this.threeLayout = threeLayout;
        this.twoLayout = twoLayout;
        this.nameText = nameText;
        this.numText = numText;
        this.txtText = txtText;
    }
}
