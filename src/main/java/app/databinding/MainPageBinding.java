/*
 * Binds the map page layout. It builds the view array from the root and hands each view to
 * MainPageBaseBinding in the base constructor's parameter order. After that no expression is
 * bound: executeBindings only clears its dirty bits, setVariable takes id 15 without storing it,
 * and no field is observed, so outside code fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapter.SquareMsgBinder;

import com.welviren.dating.R;

public class MainPageBinding extends MainPageBaseBinding {

    /**
     * Maps view ids to slots 2 to 26 of the 27-slot array. Slots 0 and 1, the CoordinatorLayout
     * root and the ConstraintLayout, are found through their binding tags, which the constructor
     * then clears.
     */
    public static final SparseIntArray ID_TO_VIEW;

    static {
        ID_TO_VIEW = new SparseIntArray();
        ID_TO_VIEW.put(R.id.map, 2);
        ID_TO_VIEW.put(R.id.bv, 3);
        ID_TO_VIEW.put(R.id.view_empty, 4);
        ID_TO_VIEW.put(R.id.ll_left_btn, 5);
        ID_TO_VIEW.put(R.id.ll_msg, 6);
        ID_TO_VIEW.put(R.id.iv_msg, 7);
        ID_TO_VIEW.put(R.id.mv, 8);
        ID_TO_VIEW.put(R.id.ll_qr_code, 9);
        ID_TO_VIEW.put(R.id.ll_location, 10);
        ID_TO_VIEW.put(R.id.lottie_animation, 11);
        ID_TO_VIEW.put(R.id.design_bottom_sheet, 12);
        ID_TO_VIEW.put(R.id.ll_input, 13);
        ID_TO_VIEW.put(R.id.iv_message, 14);
        ID_TO_VIEW.put(R.id.iv_voice, 15);
        ID_TO_VIEW.put(R.id.ll_middle_input, 16);
        ID_TO_VIEW.put(R.id.tv_fast, 17);
        ID_TO_VIEW.put(R.id.et_input, 18);
        ID_TO_VIEW.put(R.id.record_voice, 19);
        ID_TO_VIEW.put(R.id.iv_user, 20);
        ID_TO_VIEW.put(R.id.q_tab, 21);
        ID_TO_VIEW.put(R.id.view_line, 22);
        ID_TO_VIEW.put(R.id.vp_bottom, 23);
        ID_TO_VIEW.put(R.id.ll_bottom_edit, 24);
        ID_TO_VIEW.put(R.id.tv_navigation_type, 25);
        ID_TO_VIEW.put(R.id.tv_navigation_exit, 26);
    }

    public MainPageBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is the array size and must exceed the highest slot used, 26, for tv_navigation_exit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, ID_TO_VIEW));
    }

    private MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange never has anything to handle. Each cast
        // picks a slot by number, and the position in this argument list, not the id's name,
        // decides which base field receives that view. Reordering either list rebinds fields
        // without a compile error whenever the types still match.
        super(bindingComponent, root, 0
                , (com.welviren.dating.component.BarrageView) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.welviren.dating.component.measure.MapLogLinearLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[20]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (com.airbnb.lottie.LottieAnimationView) bindings[11]
                , (com.amap.api.maps.TextureMapView) bindings[2]
                , (com.welviren.dating.component.MessageView) bindings[8]
                , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[21]
                , (com.welviren.dating.component.RecordVoiceButton) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[25]
                , (com.welviren.dating.component.measure.MapControllerLinearLayout) bindings[4]
                , (android.view.View) bindings[22]
                , (com.welviren.dating.component.MViewPager) bindings[23]
        );
        this.coordinatorRoot.setTag(null);
        this.constraintRoot.setTag(null);

        // Stores this binding on the root under the library's dataBinding id, so it can be fetched
        // from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class uses. It keeps hasPendingBindings true until the
            // scheduled pass clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for id 15 after nothing but the cast, so a value of the wrong type still
        // throws ClassCastException. Any other id returns false.
        if (15 == variableId) {
            // the variable is accepted but not bound to any view
            SquareMsgBinder adapter = (SquareMsgBinder) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the bits is all this pass does; afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
