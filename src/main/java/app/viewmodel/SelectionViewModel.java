/*
 * Builds every filter option list once in the constructor and keeps each in its own
 * MutableLiveData, so observers get ready values from the start. Society interest pages come from
 * societyInterests, which loadSocietyInterests here and SelectionPresenter.loadInterestLabels both
 * wrap. Here the page goes to societyView together with the unchanged int flag.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.InterestLabelBeanItem;

import app.base.RequestViewModel;
import app.core.UserSession;
import app.home.SelectionSocietyFragment;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.SocialFeedApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;

/**
 * Option lists of the two filter tabs (people: age, interests, labels, marriage, children;
 * societies: age, interests) and the society interest request.
 */
public class SelectionViewModel extends RequestViewModel {
    /**
     * Six age options. Both ageData and ages are built from this array, but toOptions makes
     * separate AgeBean lists, so changing a bean in one list leaves the other untouched.
     */
    public String[] ageFilter = new String[]{"50后", "60后", "70后", "80后", "90后", "00后"};

    public MutableLiveData<List<AgeBean>> ageData = new MutableLiveData<>();
    public MutableLiveData<List<InterestLabelBeanItem>> interestData = new MutableLiveData<>();
    public MutableLiveData<List<InterestLabelBeanItem>> labelData = new MutableLiveData<>();
    public MutableLiveData<List<AgeBean>> marriageData = new MutableLiveData<>();
    public MutableLiveData<List<AgeBean>> childrenData = new MutableLiveData<>();

    /**
     * The second tab's own age and interest lists, kept apart from ageData and interestData.
     */
    public MutableLiveData<List<AgeBean>> ages = new MutableLiveData<>();
    public MutableLiveData<List<InterestLabelBeanItem>> interests = new MutableLiveData<>();

    /** Receives the society interest pages (showInterests). */
    public SelectionSocietyFragment societyView;

    public SelectionViewModel(Application application) {
        super(application);
        // Because setValue is used here, the view model has to be created on the main thread.
        ageData.setValue(toOptions(Arrays.asList(ageFilter)));
        marriageData.setValue(toOptions(UserSession.getMaritalStatusOptions()));
        childrenData.setValue(toOptions(UserSession.getChildrenOptions()));
        ages.setValue(toOptions(Arrays.asList(ageFilter)));
        // Interest and label lists start empty rather than null, so observers never see null from
        // these fields at the start.
        interestData.setValue(new ArrayList<>());
        labelData.setValue(new ArrayList<>());
        interests.setValue(new ArrayList<>());
    }

    /**
     * One AgeBean per string, in input order, with only content set; ["a","b"] gives two beans,
     * and an empty list gives an empty result.
     */
    public List<AgeBean> toOptions(List<String> texts) {
        List<AgeBean> list = new ArrayList<>();
        for (String text : texts) {
            AgeBean bean = new AgeBean();
            bean.content = text;
            list.add(bean);
        }
        return list;
    }

    /**
     * Until this runs, societyView is null and loadSocietyInterests drops its results.
     */
    public void setView(SelectionSocietyFragment view) {
        this.societyView = view;
    }

    /**
     * Loads one page of society interest labels, leaving out the selected ids. flag goes back
     * unchanged to showInterests (0 replaces the list, anything else merges).
     */
    public void loadSocietyInterests(int page, int pageSize, int type, String[] ids, QMUITipDialog dialog, int flag) {
        enqueue(societyInterests(page, pageSize, type, ids)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<InterestLabelBean>(dialog) {
                    @Override
                    public void onSuccess(InterestLabelBean result) {
                        super.onSuccess(result);
                        // societyView is read when the reply arrives, so a view set or cleared in
                        // the meantime decides who gets the page.
                        if (societyView != null) {
                            societyView.showInterests(result, flag);
                        }
                    }
                }));
    }

    /** The request for one page of society interest labels of the given type, leaving out ids. */
    public Observable<Result<InterestLabelBean>> societyInterests(int page, int pageSize, int type, String[] ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", ids);
        // type is sent as text, e.g. 3 becomes "3"; the map is typed Object so the ids array and
        // this string can share it.
        params.put("type", "" + type);
        return NetworkClient.getInstance().getService(SocialFeedApi.class)
                .selectSocietyInterests(page, pageSize, params);
    }
}
