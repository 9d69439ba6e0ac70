/*
 * Sends taps on names in a praise list through ARouter. A gender value up to 2 opens /com/person
 * with the user's id and the value as "sex"; higher values open /com/shop_society with it as
 * "type". The other-click callback does nothing.
 */
package app.ui.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.component.PraiseTextView;
import com.welviren.dating.model.MapLogBean;

public final class PraiseClickListener implements PraiseTextView.OnPraiseClickListener {


    @Override
    public void onUserClick(int position, MapLogBean.UserInfo user) {
        if (user.gender <= 2){
            ARouter.getInstance().build("/com/person")
                    .withString("id", user.id)
                    .withString("sex",user.gender + "")
                    .navigation();
        }else {
            ARouter.getInstance().build("/com/shop_society")
                    .withString("id", user.id)
                    .withString("type", "" + user.gender)
                    .navigation();
        }
    }

    @Override
    public void onOtherClick() {
        
    }

}
