package lib.common.core.base;

import com.welviren.dating.R;

/**
 * The ChangeTextView styleable under the names the view uses.
 */
public class AttrIds {
    public static final int[] ChangeTextView = R.styleable.ChangeTextView;
    public static final int ChangeTextView_pressedColor = R.styleable.ChangeTextView_pressedColor;
    public static final int ChangeTextView_defaultColor = R.styleable.ChangeTextView_defaultColor;
}
