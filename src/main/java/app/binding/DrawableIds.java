/*
 * Named compile-time int constants; as static final primitives, their values are copied into each
 * caller when compiled, so a change needs callers rebuilt.
 */
package app.binding;

public final class DrawableIds {


    public static final int ic_launcher = 2131558400;
    public static final int ic_launcher_round = 2131558401;


    public static final int icon_back = 2131558408;
    public static final int icon_back_right = 2131558409;

    public static final int icon_default = 2131558437;
    public static final int icon_default_small = 2131558438;


}
