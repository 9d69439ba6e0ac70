/*
 * Binds a profile-style layout of twenty id-mapped views under a ConstraintLayout root.
 * mapBindings fills a 21-slot array, the private constructor casts each slot to its view type for
 * MainContentBaseBinding, and it keeps slot 0 as the root. No variables exist, so invalidateAll
 * only sets flag 0x1 and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.component.measure.UserInfoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class MainContentBinding extends MainContentBaseBinding {
  /**
   * Maps each view id to a slot from 1 to 20. The slot numbers follow the layout, not the base
   * constructor's parameter order.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.sv_content, 1);
    viewIdMap.put(R.id.cl_top_detail, 2);
    viewIdMap.put(R.id.sdv_bg, 3);
    viewIdMap.put(R.id.tv_user_name, 4);
    viewIdMap.put(R.id.iv_code, 5);
    viewIdMap.put(R.id.tv_age, 6);
    viewIdMap.put(R.id.tv_user_sign, 7);
    viewIdMap.put(R.id.iv_user_header, 8);
    viewIdMap.put(R.id.iv_grade, 9);
    viewIdMap.put(R.id.rv_content, 10);
    viewIdMap.put(R.id.q_tab, 11);
    viewIdMap.put(R.id.viewPager, 12);
    viewIdMap.put(R.id.rl_title, 13);
    viewIdMap.put(R.id.iv_back, 14);
    // This title id is looked up in io.rong.imkit.R, not in the app's R class.
    viewIdMap.put(io.rong.imkit.R.id.tv_title, 15);
    viewIdMap.put(R.id.tv_right, 16);
    viewIdMap.put(R.id.tv_notice, 17);
    viewIdMap.put(R.id.ll_bottom_edit, 18);
    viewIdMap.put(R.id.tv_bottom_left, 19);
    viewIdMap.put(R.id.tv_bottom_right, 20);
  }

  // views
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long dirtyFlags = -1;
  public MainContentBinding(final DataBindingComponent bindingComponent, final View root) {
    // 21 slots: slot 0 for the root plus the twenty mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap)
    );
  }
  private MainContentBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is reordered to match the base constructor. For example, slot 2 (cl_top_detail)
    // comes first, slot 10 (rv_content) fills both userRecycler and contentList, slot 1
    // (sv_content) becomes scrollView and slot 12 becomes viewPager. Swapping two TextView slots
    // would compile but bind the wrong text views.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[2]
      , (ImageView) bindings[14]
      , (ImageView) bindings[5]
      , (ImageView) bindings[9]
      , (SimpleDraweeView) bindings[8]
      , (LinearLayout) bindings[18]
      , (QMUITabSegment) bindings[11]
      , (RelativeLayout) bindings[13]
      , (RecyclerView) bindings[10]
      , (SimpleDraweeView) bindings[3]
      , (CalculationScrollView) bindings[1]
      , (TextView) bindings[6]
      , (TextView) bindings[19]
      , (TextView) bindings[20]
      , (TextView) bindings[17]
      , (TextView) bindings[16]
      , (TextView) bindings[15]
      , (TextView) bindings[4]
      , (TextView) bindings[7]
      , (UserInfoViewPager) bindings[12]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    // Stores this binding on the root under the data-binding tag key, so the library can find it
    // from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than OR-ing into them. With a single flag, that makes no
      // difference.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared, so every id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock means a concurrent invalidateAll is either
    // handled now or keeps its flag for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
