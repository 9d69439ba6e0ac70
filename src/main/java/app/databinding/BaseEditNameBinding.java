/*
 * Holds the views of the edit-name layout in final fields, each set once by the constructor.
 * EditNameBinding picks the views out of its mapped array by slot and passes them here, and the
 * first three arguments go on to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseEditNameBinding extends ViewDataBinding {
    /** The name input under the name the header screen uses. */
    public final AppCompatEditText nicknameEdit;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText nameInput;
    public final SimpleDraweeView headerImage;
    public final TextView finishText;
    public final TextView wechatHeaderText;

    /**
     * Parameter order must match the casts in EditNameBinding. The two TextView parameters share a
     * type, so swapping them still compiles but binds the wrong view.
     */
    public BaseEditNameBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatEditText nameInput, SimpleDraweeView headerImage,TextView finishText, TextView wechatHeaderText) {
        super(bindingComponent, root, localFieldCount);
        this.nicknameEdit = nameInput;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.headerImage = headerImage;
        this.finishText = finishText;
        this.wechatHeaderText = wechatHeaderText;
    }
}
