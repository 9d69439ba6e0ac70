package app.ui.callback;

import android.view.ViewGroup;

import b.u.N;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.LogColumnView;

import f.B.a.l_2;
import f.B.a.n_2;
import f.B.a.o_2;

/**
 * 日志专栏 —— 左划删除
 */
public class LogColumnSwipeMenuCreator implements n_2 {
    public final LogColumnView columnView;

    public LogColumnSwipeMenuCreator(LogColumnView columnView) {
        this.columnView = columnView;
    }

    /**
     * Adds one delete item, N.c(100.0F) wide, to every row's right menu. viewType is ignored and
     * the left menu stays empty.
     */
    @Override
    public void a(l_2 leftMenu, l_2 rightMenu, int viewType) {
        o_2 deleteItem = new o_2(columnView.activity);
        deleteItem.e = 12;
        deleteItem.b(columnView.activity.getResources().getColor(R.color.white));
        deleteItem.h = N.c(100.0F);
        deleteItem.i = ViewGroup.LayoutParams.MATCH_PARENT;
        deleteItem.c = "删除";
        deleteItem.a(columnView.activity.getResources().getColor(R.color.women));
        rightMenu.b.add(deleteItem);
    }
}
