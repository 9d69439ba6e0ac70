/*
 * Abstract binding base for the name input screen. The constructor keeps two views, and the view
 * model lives in the public mViewModel field that a concrete subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NameInputViewModel;

/**
 * Base for the name input layout. It keeps the edit text, the counter and the view model variable;
 * back, both guidelines, lineGender and the title are accepted but not stored.
 */
public abstract class ActivitySoftkeyBinding extends ViewDataBinding {
    /**
     * Starts null because the constructor never sets it; it is public and not final, so any code
     * can reassign it at any time.
     */
    public NameInputViewModel mViewModel;
    public final EditText editText;
    public final TextView counterText;

    public ActivitySoftkeyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View back
        , EditText editText
        , Guideline guidelineButton
        , Guideline guidelineButton2
        , View lineGender
        , TextView topTitleText
        , TextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.counterText = counterText;
    }

    /**
     * Abstract so the concrete binding handles its own dirty flag.
     */
    public abstract void setViewModel(NameInputViewModel viewModel);
}
