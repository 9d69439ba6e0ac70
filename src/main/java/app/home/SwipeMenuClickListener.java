/*
 * Handles a tap on a row's swipe menu. It closes the menu, reads the id and personValue of the
 * fast-list entry at the tapped index, shows a loading dialog and asks FriendViewModel to update
 * that value, passing the dialog along.
 */
package app.home;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.viewmodel.FriendViewModel;

public class SwipeMenuClickListener implements OnItemMenuClickListener {
    private final MapSquareFragment fragment;

    public SwipeMenuClickListener(MapSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            SwipeMenuBridge swipeMenuBridge, int i) {
        swipeMenuBridge.closeMenu();
        int adapterPosition = i;
        // The index i is used directly as the position in datas, so it must lie within that list.
        String id = fragment.getFastList().datas.get(adapterPosition).id;
        int state = fragment.getFastList().datas.get(adapterPosition).personValue;
        fragment.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        ((FriendViewModel) fragment.viewModel).updatePersonValue(id, state, fragment.dialog);
    }
}
