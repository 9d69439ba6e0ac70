package app.ui.callback;

import com.welviren.dating.viewimpl.LabelView;

import f.q.a.a.a_2;

/**
 * Only keeps a reference to labelView. No callback is overridden here.
 */
public class LabelViewListener implements a_2 {
    public final LabelView labelView;

    public LabelViewListener(LabelView labelView) {
        this.labelView = labelView;
    }
}
