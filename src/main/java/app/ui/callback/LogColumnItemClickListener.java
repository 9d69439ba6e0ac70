package app.ui.callback;

import com.welviren.dating.viewimpl.LogColumnView;

import f.B.a.j_2;
import f.B.a.m_2;

/**
 * 专栏列表 —— 删除菜单的点击监听
 */
public class LogColumnItemClickListener implements j_2 {
    public final LogColumnView columnView;

    public LogColumnItemClickListener(LogColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public void a(m_2 menuBridge, int adapterPosition) {
        menuBridge.a.a();
        // Uses menuBridge.b to index items, so items must still match the rows on screen.
        int position = menuBridge.b;
        columnView.activity.deleteColumn(columnView.items.a().get(position).id);
    }
}
