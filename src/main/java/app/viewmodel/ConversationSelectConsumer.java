/*
 * Applies the same showSelect and select pair, fixed at construction, to each ConversationBean it
 * receives; any other object type fails the cast.
 */
package app.viewmodel;

import com.welviren.dating.model.ConversationBean;
import io.reactivex.functions.Consumer;

public final class ConversationSelectConsumer implements Consumer {

    private final boolean showSelect;
    private final boolean select;

    public ConversationSelectConsumer(boolean showSelect, boolean select) {
        this.showSelect = showSelect;
        this.select = select;
    }

    @Override
    public final void accept(Object obj) {
        ((ConversationBean) obj).showSelect = this.showSelect;
        ((ConversationBean) obj).select = this.select;
    }
}
