package app.home;

import f.B.a.j_2;
import f.B.a.m_2;

import app.viewmodel.FriendViewModel;

public class SwipeMenuClickListener implements j_2 {
    private final MapSquareFragment fragment;

    public SwipeMenuClickListener(MapSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(
            m_2 swipeMenuBridge, int i) {
        swipeMenuBridge.a.a();
        // This index must be within getFastList().datas. The row's current personValue is sent
        // with its id after the dialog is shown.
        int adapterPosition = swipeMenuBridge.b;
        String id = fragment.getFastList().datas.get(adapterPosition).id;
        int state = fragment.getFastList().datas.get(adapterPosition).personValue;
        fragment.showDialog(1, "", null);
        ((FriendViewModel) fragment.viewModel).updatePersonValue(id, state, fragment.dialog);
    }
}
