package lib.common.core.base;

import com.welviren.dating.R;

/**
 * Text colours under the names the common views use.
 */
public class ColorIds {
    public static final int text_main_color = R.color.text_main_color;
    public static final int text_main2_color = R.color.text_main2_color;
    public static final int text_main4_color = R.color.text_main4_color;
}
