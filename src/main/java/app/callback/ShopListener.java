/*
 * Callback for shop data: an item click, a refresh carrying an error flag, an error message and an
 * empty result, plus user main-page and active detail data, each delivered through its own method.
 */
package app.callback;

import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.UserMainPagerBean;

public interface ShopListener {
    void onShopItemClick(ShopBean shop);
    void onShopRefreshed(boolean error);
    void onShopError(String msg);
    void onUserMainPageShown(UserMainPagerBean bean);
    void onActiveDetailLoaded(ActiveDetailBean active);
    void onShopEmpty();
}
