package app.ui.callback;

import androidx.lifecycle.Observer;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.viewimpl.InterestView;

import app.common.util.SpHelper;

/**
 * 根据选中的内容切换按钮背景色
 */
public class InterestColorObserver implements Observer {

    public final InterestView interestView;

    public InterestColorObserver(InterestView interestView) {
        this.interestView = interestView;
    }

    @Override
    public void onChanged(Object o) {
        // The observed value must be a String.
        String selected = (String)o;
        // When CommonUtils.hasContent accepts the selection, the button takes the man colour if stored sex equals
        // "1", otherwise the women colour. If not, it takes log_text.
        if (CommonUtils.hasContent(selected)) {
            InterestView.getBinding(interestView).confirmButton.setBackgroundColor(interestView.activity.getResources().getColor(SpHelper.getInstance().getStringOrNull(interestView.activity, "sex").equals("1") ? R.color.man : R.color.women));
        } else {
            InterestView.getBinding(interestView).confirmButton.setBackgroundColor(interestView.activity.getResources().getColor(R.color.log_text));
        }
    }
}
