package app.base;

import com.welviren.dating.R;

/**
 * Status bar colours under the names the base activity uses.
 */
public class Colors {
    public static final int white = R.color.white;
    public static final int status_bg = R.color.status_bg;
}
