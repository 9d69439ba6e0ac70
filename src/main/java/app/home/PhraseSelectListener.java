/*
 * Posts the chosen common phrase through MapSquareFragment, then dismisses its fast-phrase dialog;
 * the clicked data must be a FastListBean.FastListBeanItem or the cast throws.
 */
package app.home;

import com.welviren.dating.model.FastListBean;

import app.adapter2.BindingAdapter;

public class PhraseSelectListener implements
        BindingAdapter.AdapterItemClickListener {
    private final MapSquareFragment fragment;

    public PhraseSelectListener(MapSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object data, int position) {
        FastListBean.FastListBeanItem fastItem = (FastListBean.FastListBeanItem) data;
        fragment.postText(fastItem.personalCommonPhrases);
        fragment.getFastDialog().dismiss();
    }
}
