package app.home;

import b.u.N;

import com.welviren.dating.R;

import f.B.a.l_2;
import f.B.a.n_2;
import f.B.a.o_2;

public class DeleteMenuCreator implements n_2 {
    private final MapSquareFragment fragment;

    public DeleteMenuCreator(MapSquareFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Builds the same single "删除" item for every position. Only the left menu gets it; the right
     * one is left untouched. The fragment must be attached to an activity.
     */
    @Override
    public void a(
            l_2 rightMenu, l_2 leftMenu, int position) {
        o_2 deleteItem = new o_2(fragment.getActivity());
        deleteItem.e = 12;
        deleteItem.b(fragment.getActivity().getResources()
                .getColor(R.color.white));
        deleteItem.h = N.c(60.0F);
        deleteItem.i = -1;
        deleteItem.c = "删除";
        deleteItem.a(fragment.getActivity().getResources()
                .getColor(R.color.women));
        leftMenu.b.add(deleteItem);
    }
}
