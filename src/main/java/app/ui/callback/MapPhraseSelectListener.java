/*
 * On a tap in the common-phrase dialog, passes the item's personalCommonPhrases to requestByKey
 * and then closes the dialog.
 */
package app.ui.callback;

import com.welviren.dating.model.FastListBean;
import com.welviren.dating.viewimpl.MapView;

import app.adapter2.BindingAdapter;

/**
 * 常用语弹窗列表的点击监听器
 */
public class MapPhraseSelectListener implements BindingAdapter.AdapterItemClickListener {
    public final MapView mapView;

    public MapPhraseSelectListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Items must be FastListBeanItem or this cast throws; position is not used.
        FastListBean.FastListBeanItem phraseBean = (FastListBean.FastListBeanItem) item;
        mapView.activity.requestByKey(phraseBean.personalCommonPhrases);
        // 关闭常用语弹窗
        mapView.fastDialog.dismiss();
    }
}
