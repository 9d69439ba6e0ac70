/*
 * Compares two InterestLabelBeanItem values so that larger clicks counts come first; the
 * constructor ignores its view argument.
 */
package app.ui.callback;

import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.viewimpl.UserLabelView;

import java.util.Comparator;

public class InterestLabelDescComparatorAlt implements Comparator {
    public InterestLabelDescComparatorAlt(final UserLabelView view) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        InterestLabelBeanItem m1 = (InterestLabelBeanItem) o1;
        InterestLabelBeanItem m2 = (InterestLabelBeanItem) o2;
        int diff = m1.clicks - m2.clicks;
        // Negating the difference puts higher counts first: clicks 3 and 7 give a diff of -4, the
        // method returns 4, and the item with 7 is placed ahead.
        return -diff;
    }
}
