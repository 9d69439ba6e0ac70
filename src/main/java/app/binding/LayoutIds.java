/*
 * Constants that copy R.layout ids so dialog code can refer to them from this package.
 */
package app.binding;

import com.welviren.dating.R;

/**
 * Layout ids under the names the dialogs use.
 */
public class LayoutIds {
    public static final int one_adapter_item = R.layout.one_adapter_item;
    public static final int base_dialog = R.layout.base_dialog;
    public static final int loading_dialog = R.layout.loading_dialog;
}
