package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.common.view.ChangeTextView;

/**
 * Base for the selection screen. svSelection, tvAge, tvChildrenStatus, tvInterest,
 * tvMarriageStatus and tvReason are accepted but not stored. The four RecyclerView parameters
 * share a type, so swapping two of them still compiles but wires the wrong list.
 */
public abstract class SelectionBaseBinding extends ViewDataBinding {
    /**
     * The views under the names the interest screen uses: the four lists, the refresh text, the left/right purpose buttons (tv_friend, tv_marriage) and the next button (tv_next).
     * The screen fills marriageRecycler with the interest labels (five a row), childrenRecycler with
     * the marital statuses (four) and interestRecycler with the children choices (five), so each
     * name stands for the list under that heading.
     */
    public final RecyclerView ageRecycler;
    public final RecyclerView childrenRecycler;
    public final RecyclerView interestRecycler;
    public final RecyclerView marriageRecycler;
    public final ChangeTextView changeText;
    public final TextView friendText;
    public final TextView marriageText;
    public final TextView confirmButton;

    // views
    public final RecyclerView rvAge;
    public final RecyclerView rvChildrenStatus;
    public final RecyclerView rvInterest;
    public final RecyclerView rvMarriageStatus;
    public final ChangeTextView tvChange;
    public final TextView tvFriend;
    public final TextView tvMarriage;
    public final TextView tvNext;

    public SelectionBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvAge,
            RecyclerView rvChildrenStatus, RecyclerView rvInterest, RecyclerView rvMarriageStatus,
            ScrollView svSelection, TextView tvAge, ChangeTextView tvChange, TextView tvChildrenStatus,
            TextView tvFriend, TextView tvInterest, TextView tvMarriage, TextView tvMarriageStatus, TextView tvNext,
            TextView tvReason) {
        super(bindingComponent, root, localFieldCount);
        this.ageRecycler = rvAge;
        this.childrenRecycler = rvMarriageStatus;
        this.interestRecycler = rvChildrenStatus;
        this.marriageRecycler = rvInterest;
        this.changeText = tvChange;
        this.friendText = tvFriend;
        this.marriageText = tvMarriage;
        this.confirmButton = tvNext;
        this.rvAge = rvAge;
        this.rvChildrenStatus = rvChildrenStatus;
        this.rvInterest = rvInterest;
        this.rvMarriageStatus = rvMarriageStatus;
        this.tvChange = tvChange;
        this.tvFriend = tvFriend;
        this.tvMarriage = tvMarriage;
        this.tvNext = tvNext;
    }
}
