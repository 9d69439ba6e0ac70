/*
 * Abstract base for the crop-screen binding. It keeps the crop editor, the result image, a
 * container and three texts as fields, and several of these views are reachable under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.isseiaoki.simplecropview.CropImageView;

public abstract class CropImageBaseBinding extends ViewDataBinding {
    /** The views under the names the crop screen uses: the crop editor, the cropped result, the crop text (tv_edit) and the finish text (tv_finish). */
    public final CropImageView cropLayout;
    public final SimpleDraweeView resultImage;
    public final TextView cropButton;
    public final TextView confirmButton;
    public final CropImageView cropView;
    public final SimpleDraweeView avatarView;
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView ageText;
    public final TextView extraText;

    public CropImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CropImageView cropView
        , SimpleDraweeView photoView
        , LinearLayout container
        , TextView nameText
        , TextView ageText
        , TextView extraText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // cropLayout and cropView hold the same CropImageView, and resultImage and avatarView hold
        // the same SimpleDraweeView. cropButton is the nameText view and confirmButton is the
        // ageText view. A change through either name therefore reaches the same view.
        this.cropLayout = cropView;
        this.resultImage = photoView;
        this.cropButton = nameText;
        this.confirmButton = ageText;
        this.cropView = cropView;
        this.avatarView = photoView;
        this.container = container;
        this.nameText = nameText;
        this.ageText = ageText;
        this.extraText = extraText;
    }
}
