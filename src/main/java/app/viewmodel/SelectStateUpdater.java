/*
 * Sets showSelect and select on each FriendBeanItem it receives to the two values fixed at
 * construction; selectAll runs it over every item. It accepts raw Objects and casts them, so any
 * other element type throws ClassCastException.
 */
package app.viewmodel;

import com.welviren.dating.model.FriendBean;
import io.reactivex.functions.Consumer;

public final class SelectStateUpdater implements Consumer {
    private final boolean showSelect;
    private final boolean select;

    @Override
    public final void accept(Object object) {
        boolean showSelect = this.showSelect;
        boolean select = this.select;
        FriendBean.FriendBeanItem item = (FriendBean.FriendBeanItem) object;
        item.showSelect = showSelect;
        item.select = select;
    }


    public SelectStateUpdater(boolean showSelect, boolean select) {
        this.showSelect = showSelect;
        this.select = select;
    }
}
