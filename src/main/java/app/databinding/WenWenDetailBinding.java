/*
 * Abstract binding base for a detail screen bound to a WenWenDetailViewModel and a
 * WenWenDetailActivity. Its constructor takes twenty-four views in a fixed order and keeps eleven
 * of them as public final fields, plus three extra names that point at views already kept. The
 * view model and the activity each have two public fields, viewModel and mData, activity and
 * mActivity, and the abstract setters decide which of them a subclass fills.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WenWenDetailViewModel;

import com.welviren.dating.view.main.WenWenDetailActivity;

public abstract class WenWenDetailBinding extends ViewDataBinding {

    public WenWenDetailViewModel viewModel;

    public WenWenDetailActivity activity;

    public final EditText inputField;

    public final ImageView closeImage;

    public final ImageView shareImage;

    public final ImageView likeImage;

    public final ImageView commentImage;

    public final TextView titleView;

    public final TextView authorView;

    public final TextView timeView;

    public final TextView countView;

    public final TextView likeView;

    public final TextView commentView;

    /** The names the detail binding uses: the author's name, the back text, the send button, and its two variables. */
    public final TextView nameView;
    public final TextView backView;
    public final TextView replyView;
    /**
     * Separate from viewModel and activity; writing one field of a pair does not update the other.
     */
    public WenWenDetailViewModel mData;
    public WenWenDetailActivity mActivity;

    /**
     * Many parameters share the TextView or Guideline type, so the compiler cannot catch two of
     * them passed in swapped positions.
     */
    public WenWenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divLeft
        , EditText inputField
        , Group group
        , Guideline guidelineOne
        , Guideline guidelineTwo
        , Guideline guidelineThree
        , Guideline guidelineFour
        , View line
        , ImageView closeImage
        , ImageView shareImage
        , ImageView likeImage
        , ImageView commentImage
        , View viewLine
        , NestedScrollView scrollView
        , TextView titleView
        , TextView countTitleView
        , TextView authorView
        , CheckBox likePinnedCheckBox
        , TextView timeTitleView
        , TextView timeView
        , TextView countView
        , TextView likeView
        , TextView commentView
        , TextView commentTitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.likeImage = likeImage;
        this.commentImage = commentImage;
        this.titleView = titleView;
        this.authorView = authorView;
        this.timeView = timeView;
        this.countView = countView;
        this.likeView = likeView;
        this.commentView = commentView;
        // nameView, backView and replyView alias authorView, likeView and countView; setting text
        // through an alias changes the same on-screen view as the original name.
        this.nameView = authorView;
        this.backView = likeView;
        this.replyView = countView;
    }

    public abstract void setActivity(WenWenDetailActivity activity);

    public abstract void setViewModel(WenWenDetailViewModel viewModel);

}
