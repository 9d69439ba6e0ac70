/*
 * Abstract binding for the friend screen that keeps the three tab radio buttons and the pager, and
 * declares setters for the FriendActivity and DialogViewModel variables that a concrete binding
 * fills in and reads while binding. The constructor forwards component, root and observed-field
 * count to ViewDataBinding; the back icon, radio group and divider line are accepted but not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.common.view.NoScrollViewPager;
import com.welviren.dating.view.im.FriendActivity;

import app.viewmodel.DialogViewModel;

public abstract class BaseFriendBinding extends ViewDataBinding {

    public FriendActivity activity;
    public DialogViewModel viewModel;
    public final RadioButton tabOne;
    public final RadioButton tabTwo;
    public final RadioButton tabThree;
    public final NoScrollViewPager viewPager;

    public BaseFriendBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView ivBack, RadioGroup rgTabBar, RadioButton tabOne, RadioButton tabTwo, RadioButton tabThree, View viewLine, NoScrollViewPager viewPager) {
        super(dataBindingComponent, root, localFieldCount);
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.viewPager = viewPager;
    }

    public abstract void setActivity(FriendActivity activity);
    public abstract void setViewModel(DialogViewModel viewModel);
}
