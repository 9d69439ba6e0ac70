/*
 * Broad callback for map-related data, where each loaded bean type has its own method.
 * onMapMatchLoaded and onObjectLoaded also hand the receiver a QMUITipDialog along with the
 * result. A checked flag comes with a toggled dialog user, and onMapNpLoaded adds an int channel
 * next to its bean. Failures arrive in three forms: a message, an empty signal, or a numeric code
 * with its message.
 */
package app.callback;

import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;

public interface MapDataListener {
    void onMapDialogUserChecked(MapDialogUserBean bean, boolean checked);
    void onMapNpLoaded(MapNPBean bean, int channel);
    void onMapLogLoaded(MapLogBean bean);
    void onMapLogUpdated(MapLogBean bean);
    void onMapMatchLoaded(MapMatchBean bean, QMUITipDialog dialog);
    void onShopLoaded(ShopBean bean);
    void onFriendLoaded(FriendBean bean);
    void onFastListLoaded(FastListBean bean);
    void onObjectLoaded(Object obj, QMUITipDialog dialog);
    void onSquareMsgLoaded(SquareMsgBean bean);
    void onFriendListLoaded(ArrayList<FriendBean.FriendBeanItem> items);
    void onStringPairLoaded(String text, String result);
    void onMapDataError(String msg);
    void onMapDataEmpty();
    void onMapCodeMessage(int code, String message);
}
