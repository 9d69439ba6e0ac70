/*
 * Abstract view holder for the user profile layout. The constructor receives its views by position
 * and copies them into more fields than there are views, so several fields alias one object: cl
 * backs shareContainer, headerBackground and rootLayout, and etUserSign backs signatureEdit and
 * userSignEdit. Because assignment follows position rather than type, a reordered argument of the
 * same type compiles and lands in a different field. Nothing is bound from data, so every field is
 * fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.component.measure.UserInfoLinearLayout;
import com.welviren.dating.component.measure.UserInfoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Holds views only; it declares no variables or setters, so nothing here is bound from data.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    /** The views under the names the profile screen uses: the header card (shared as image), the QR icon (backImage), the name and signature texts, the user grid, the bottom button labels, the theme-coloured header and bottom bar, the cover, the avatar and the signature input. */
    public final ConstraintLayout shareContainer;
    /**
     * Holds ivCode, not ivBack; ivBack is not kept in any field.
     */
    public final ImageView backImage;
    /**
     * rightText and titleText hold tvUserName and tvUserSign, the same views as userNameText and
     * userSignText; tvRight and tvTitle themselves are not kept.
     */
    public final TextView rightText;
    public final TextView titleText;
    /**
     * Same RecyclerView object, rvContent, as contentRecycler.
     */
    public final RecyclerView userRecycler;
    /**
     * headerTitle and headerSubtitle are the same views as bottomLeftText and bottomRightText.
     */
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final ConstraintLayout headerBackground;
    /**
     * Same LinearLayout, llBottomEdit, as bottomEditLayout.
     */
    public final LinearLayout tabBackground;
    /**
     * coverImage and avatarImage are the same objects as backgroundImage and headerImage, so
     * changing the image in one shows in the other.
     */
    public final SimpleDraweeView coverImage;
    public final SimpleDraweeView avatarImage;
    public final EditText signatureEdit;
    public final ImageView gradeImage;
    /**
     * backgroundImage and headerImage are Fresco SimpleDraweeViews, not plain ImageViews.
     */
    public final SimpleDraweeView backgroundImage;
    public final TextView ageText;
    public final TextView bottomLeftText;
    public final TextView bottomRightText;
    public final LinearLayout bottomEditLayout;
    public final CalculationScrollView contentScroll;
    public final RecyclerView contentRecycler;
    /**
     * Holds ivGrade, the same view as gradeImage, while ivCode is stored in backImage.
     */
    public final ImageView codeImage;
    public final SimpleDraweeView headerImage;
    public final TextView noticeText;
    public final TextView userNameText;
    /**
     * Holds the view passed as cl. UserInfoBinding takes it from slot 2 (cl_top_detail), not from
     * the layout root.
     */
    public final ConstraintLayout rootLayout;
    public final QMUITabSegment tabSegment;
    /**
     * userSignText and titleText share tvUserSign, and userSignEdit and signatureEdit share
     * etUserSign.
     */
    public final TextView userSignText;
    public final EditText userSignEdit;
    public final UserInfoViewPager viewPager;

    /**
     * Arguments are positional and must follow the cast order in UserInfoBinding. ivBack, rlTitle,
     * statusEmpty, tvRight and tvTitle are accepted, but no field keeps them.
     */
    public ActivityUserInfoBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cl, EditText etUserSign, ImageView ivBack, ImageView ivCode, ImageView ivGrade, SimpleDraweeView ivUserHeader, LinearLayout llBottomEdit, QMUITabSegment qTab, RelativeLayout rlTitle, RecyclerView rvContent, SimpleDraweeView sdvBg, UserInfoLinearLayout statusEmpty, CalculationScrollView svContent, TextView tvAge, TextView tvBottomLeft, TextView tvBottomRight, TextView tvNotice, TextView tvRight, TextView tvTitle, TextView tvUserName, TextView tvUserSign, UserInfoViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.shareContainer = cl;
        this.backImage = ivCode;
        this.rightText = tvUserName;
        this.titleText = tvUserSign;
        this.userRecycler = rvContent;
        this.headerTitle = tvBottomLeft;
        this.headerSubtitle = tvBottomRight;
        this.headerBackground = cl;
        this.tabBackground = llBottomEdit;
        this.coverImage = sdvBg;
        this.avatarImage = ivUserHeader;
        this.signatureEdit = etUserSign;
        // rootLayout receives cl, the same object as shareContainer and headerBackground, not the
        // root argument.
        this.rootLayout = cl;
        this.userSignEdit = etUserSign;
        this.codeImage = ivGrade;
        this.gradeImage = ivGrade;
        this.headerImage = ivUserHeader;
        this.bottomEditLayout = llBottomEdit;
        this.tabSegment = qTab;
        this.contentRecycler = rvContent;
        this.backgroundImage = sdvBg;
        this.contentScroll = svContent;
        this.ageText = tvAge;
        this.bottomLeftText = tvBottomLeft;
        this.bottomRightText = tvBottomRight;
        this.noticeText = tvNotice;
        this.userNameText = tvUserName;
        this.userSignText = tvUserSign;
        this.viewPager = viewPager;
    }
}
