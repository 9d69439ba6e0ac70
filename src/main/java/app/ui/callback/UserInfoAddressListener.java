/*
 * Turns a three-level province, city and area picker selection into one address string and shows
 * it in the view's addressText.
 */
package app.ui.callback;

import android.view.View;

import com.welviren.dating.component.selector.JsonBean;
import com.welviren.dating.viewimpl.UserInfoDetailView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;

public class UserInfoAddressListener implements OnOptionsSelectListener {
    public final UserInfoDetailView view;

    public UserInfoAddressListener(UserInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String tx = UserInfoDetailView.getProvinces(view).size() > 0 ?
                ((JsonBean) UserInfoDetailView.getProvinces(view).get(options1)).getPickerViewText()
                : "";
        // Each level falls back to an empty string when its list is empty, so a province with no
        // cities still yields just the province name.
        String tx2 = UserInfoDetailView.getCityNames(view).size() > 0 &&
                ((ArrayList) UserInfoDetailView.getCityNames(view).get(options1)).size() > 0 ?
                (String) ((ArrayList) UserInfoDetailView.getCityNames(view).get(options1)).get(option2)
                : "";
        String tx3 = UserInfoDetailView.getCityNames(view).size() > 0 &&
                ((ArrayList) UserInfoDetailView.getAreaNames(view).get(options1)).size() > 0 &&
                ((ArrayList) ((ArrayList) UserInfoDetailView.getAreaNames(view).get(options1)).get(option2)).size() > 0 ?
                (String) ((ArrayList) ((ArrayList) UserInfoDetailView.getAreaNames(view).get(options1)).get(option2)).get(options3)
                : "";
        // Names are joined with no separator: picks 2, 0 and 1 give province 2's text, then city 0
        // of that province, then area 1 of that city.
        String address = tx + tx2 + tx3;
        view.binding.addressText.setText(address);
    }
}
