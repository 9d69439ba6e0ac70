/*
 * Click callback for a user entry, giving the UserBean and its position.
 */
package app.callback;

import com.welviren.dating.model.UserBean;

public interface UserItemListener {
    void onUserItemClick(UserBean bean, int position);
}
