/*
 * Builds one "delete" item for each row's swipe menu and adds it to the left menu, leaving the
 * right menu empty. The item is 60dp wide and full height, with 12-size white text on the women
 * colour. The fragment must be attached, since its activity supplies the context and resources.
 */
package app.home;

import app.common.util.CommonUtils;

import com.welviren.dating.R;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class DeleteMenuCreator implements SwipeMenuCreator {
    private final MapSquareFragment fragment;

    public DeleteMenuCreator(MapSquareFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCreateMenu(
            SwipeMenu rightMenu, SwipeMenu leftMenu, int position) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
        deleteItem.setTextSize(12);
        deleteItem.setTextColor(fragment.getActivity().getResources()
                .getColor(R.color.white));
        deleteItem.setWidth(CommonUtils.dp2px(60.0F));
        // -1 is the value of MATCH_PARENT, so the item fills the row's height.
        deleteItem.setHeight(-1);
        deleteItem.setText("删除");
        deleteItem.setBackgroundColor(fragment.getActivity().getResources()
                .getColor(R.color.women));
        leftMenu.addMenuItem(deleteItem);
    }
}
