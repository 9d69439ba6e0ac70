/*
 * Base binding for a comment list with a bottom input row, a face button, a report label and a
 * ViewPager. It holds these views as final fields that the constructor fills once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCommentInputBinding extends ViewDataBinding {
    /** The comment input under the names the detail screens use. */
    public final androidx.appcompat.widget.AppCompatEditText commentInput;
    public final androidx.appcompat.widget.AppCompatEditText commentEdit;
    public final androidx.appcompat.widget.AppCompatEditText etInput;
    public final ImageView ivFace;
    public final androidx.recyclerview.widget.RecyclerView rvComment;
    public final TextView tvReport;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public AbstractCommentInputBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatEditText etInput
        , android.widget.ImageView ivFace
        , android.widget.RelativeLayout llBottomEdit
        , android.widget.LinearLayout llEdit
        , androidx.recyclerview.widget.RecyclerView rvComment
        , android.widget.TextView tvReport
        , android.view.View viewEditLine
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        // The single etInput view is stored in commentInput, commentEdit and etInput, so all three
        // fields name the same EditText, and a change made through any of them shows through the
        // others.
        this.commentInput = etInput;
        this.commentEdit = etInput;
        this.etInput = etInput;
        this.ivFace = ivFace;
        this.rvComment = rvComment;
        this.tvReport = tvReport;
        this.viewPager = viewPager;
    }

}
