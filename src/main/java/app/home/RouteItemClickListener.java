/*
 * List click handler that opens a detail page. It routes to the person page with the loaded user's
 * gender and id, or else to the shop page, using the shop's gender as its type.
 */
package app.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MapSquareFragment presenter;

    public RouteItemClickListener(MapSquareFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is not used: the target depends only on whether a user bean is
        // loaded.
        if (presenter.getUserBean() != null) {
            ARouter.getInstance()
                    .build("/com/person")
                    .withString("sex", "" + presenter.getUserBean().datas.gender)
                    .withString("id", presenter.getUserBean().datas.id)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/com/shop_society")
                    .withString("type", "" + presenter.getShopBean().datas.gender)
                    .withString("id", presenter.getShopBean().datas.id)
                    .navigation();
        }
    }
}
