/*
 * Holds the group info screen's view references and its two bound variables, a GroupInfoActivity
 * and a GroupInfoModel, for a data binding subclass to fill in. The constructor only stores the
 * views it is handed. The abstract setters leave it to the subclass to record each variable and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.GroupInfoModel;

import com.welviren.dating.view.im.GroupInfoActivity;

public abstract class GroupInfoBaseBinding extends ViewDataBinding {
    /**
     * Receives the screen's clicks; it is set through setActivity() and read when a click arrives,
     * so it stays null until a setter has run.
     */
    public GroupInfoActivity activity;
    public final View dividerFifth;
    public final View dividerFirst;
    public final View dividerFourth;
    public final View dividerSecond;
    public final View dividerSixth;
    public final View dividerThird;
    public final TextView actionText;
    public final TextView clearHistoryText;
    public final TextView dismissText;
    public final EditText groupNameEdit;
    public final EditText groupNickEdit;
    public final TextView inviteText;
    public final RecyclerView memberList;
    public final TextView muteText;
    public final TextView reportText;
    public final TextView transferText;
    public GroupInfoModel viewModel;

    /**
     * Keeps a subset of the views passed in. The view passed as hideText is stored as actionText,
     * the button that GroupInfoBinding labels by ownership and attaches the quit handler to.
     */
    public GroupInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText groupNameEdit, EditText groupNickEdit, NestedScrollView nsv, RecyclerView memberList, TextView hideText, TextView inviteText, TextView muteText, TextView clearHistoryText, TextView reportText, TextView tvGroupNick, TextView transferText, TextView dismissText, View view, View dividerFirst, View dividerSecond, View viewLine2, View dividerThird, View viewLine4, View dividerFourth, View dividerFifth, View dividerSixth) {
        super(bindingComponent, root, localFieldCount);
        this.groupNameEdit = groupNameEdit;
        this.groupNickEdit = groupNickEdit;
        this.memberList = memberList;
        this.actionText = hideText;
        this.inviteText = inviteText;
        this.muteText = muteText;
        this.clearHistoryText = clearHistoryText;
        this.reportText = reportText;
        this.dismissText = dismissText;
        this.transferText = transferText;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerFourth = dividerFourth;
        this.dividerFifth = dividerFifth;
        this.dividerSixth = dividerSixth;
    }

    public abstract void setActivity(GroupInfoActivity activity);

    /**
     * The implementation stores the model and marks it dirty, so its LiveData fields are
     * registered on the next bind pass.
     */
    public abstract void setViewModel(GroupInfoModel viewModel);
}
