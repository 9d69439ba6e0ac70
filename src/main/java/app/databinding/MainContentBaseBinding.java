/*
 * Abstract base that keeps ten of the twenty views a concrete profile-page binding passes in. The
 * content RecyclerView is published under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.component.measure.UserInfoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public abstract class MainContentBaseBinding extends ViewDataBinding {
    /** The member grid (rv_content) under the name the shop screen uses. */
    public final RecyclerView userRecycler;
  public final CalculationScrollView scrollView;
  public final ImageView gradeView;
  public final SimpleDraweeView headerView;
  public final QMUITabSegment tabSegment;
  /**
   * The same rv_content instance as userRecycler.
   */
  public final RecyclerView contentList;
  public final TextView nameView;
  public final TextView signView;
  public final TextView bottomLeftView;
  public final TextView bottomRightView;
  public final UserInfoViewPager viewPager;
  /**
   * Only ivGrade, ivUserHeader, qTab, rvContent, svContent, tvBottomLeft, tvBottomRight,
   * tvUserName, tvUserSign and viewPager are stored. The other ten parameters are accepted but not
   * kept, yet a subclass must still pass all twenty in this order.
   */
  public MainContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final ConstraintLayout clTopDetail
      , final ImageView ivBack
      , final ImageView ivCode
      , final ImageView ivGrade
      , final SimpleDraweeView ivUserHeader
      , final LinearLayout llBottomEdit
      , final QMUITabSegment qTab
      , final RelativeLayout rlTitle
      , final RecyclerView rvContent
      , final SimpleDraweeView sdvBg
      , final CalculationScrollView svContent
      , final TextView tvAge
      , final TextView tvBottomLeft
      , final TextView tvBottomRight
      , final TextView tvNotice
      , final TextView tvRight
      , final TextView tvTitle
      , final TextView tvUserName
      , final TextView tvUserSign
      , final UserInfoViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    // rvContent is written to userRecycler here and to contentList below, so both names refer to
    // one list.
    this.userRecycler = rvContent;
    this.scrollView = svContent;
    this.gradeView = ivGrade;
    this.headerView = ivUserHeader;
    this.tabSegment = qTab;
    this.contentList = rvContent;
    this.nameView = tvUserName;
    this.signView = tvUserSign;
    this.bottomLeftView = tvBottomLeft;
    this.bottomRightView = tvBottomRight;
    this.viewPager = viewPager;
  }
}
