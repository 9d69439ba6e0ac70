/*
 * Holds an InterestLabelBean given at construction and, when any Long value arrives, hides the
 * progress indicator and passes the bean's datas to the activity's LabelView. The emitted value
 * itself is unused; it only decides when the labels appear.
 */
package app.login.listener;

import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.view.login.LabelActivity;
import com.welviren.dating.viewimpl.LabelView;

import io.reactivex.functions.Consumer;

public class LabelDataConsumer implements Consumer {
    public final LabelActivity activity;
    public final InterestLabelBean labelBean;

    public LabelDataConsumer(LabelActivity labelActivity, InterestLabelBean labelBean) {
        this.activity = labelActivity;
        this.labelBean = labelBean;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Long l = (Long) obj;
        activity.dismissProgress();
        ((LabelView) LabelActivity.getBaseView(activity)).setLabels(labelBean.datas);
    }
}
