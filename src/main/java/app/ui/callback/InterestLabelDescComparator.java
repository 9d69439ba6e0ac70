/*
 * Orders InterestLabelBeanItem values by their clicks count, highest first; the view passed to the
 * constructor is not kept.
 */
package app.ui.callback;

import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.viewimpl.UserLabelView;

import java.util.Comparator;

public class InterestLabelDescComparator implements Comparator {
    public InterestLabelDescComparator(final UserLabelView view) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        InterestLabelBeanItem m1 = (InterestLabelBeanItem) o1;
        InterestLabelBeanItem m2 = (InterestLabelBeanItem) o2;
        int diff = m1.clicks - m2.clicks;
        // Negating the difference makes the order descending: clicks 5 and 9 give a diff of -4 and
        // a result of 4, so the item with 9 sorts first.
        return -diff;
    }
}
