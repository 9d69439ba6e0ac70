package app.ui.callback;

import android.view.ViewGroup;

import b.u.N;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.LogCollectionListView;

import f.B.a.l_2;
import f.B.a.n_2;
import f.B.a.o_2;

/**
 * 收藏列表 —— 左划删除
 */
public class LogCollectionSwipeMenuCreator implements n_2 {
    public final LogCollectionListView listView;

    public LogCollectionSwipeMenuCreator(LogCollectionListView listView) {
        this.listView = listView;
    }

    /**
     * Adds one delete item to the right menu of every row. viewType is ignored and the left menu
     * stays empty.
     */
    @Override
    public void a(l_2 leftMenu,
                           l_2 rightMenu, int viewType) {
        o_2 deleteItem = new o_2(listView.activity);
        deleteItem.e = 12;
        deleteItem.b(listView.activity.getResources().getColor(R.color.white));
        // Width is N.c(100.0F), against 60 in the map list menu.
        deleteItem.h = N.c(100.0F);
        deleteItem.i = ViewGroup.LayoutParams.MATCH_PARENT;
        deleteItem.c = "删除";
        deleteItem.a(listView.activity.getResources().getColor(R.color.women));
        rightMenu.b.add(deleteItem);
    }
}
