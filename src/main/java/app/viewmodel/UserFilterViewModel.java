/*
 * Prepares the option lists of the user filter screen and sends the two filter requests through
 * ProfileApi. The constructor turns each of the three label arrays into a list of AgeBean items,
 * each tagged with a color derived from the stored sex preference, and publishes them through
 * LiveData. loadInterestLabels reports to resultListener and filterUsers to refreshListener, so
 * the matching setter must be called first; each request runs on io, delivers on the main thread
 * and closes the given dialog when it ends.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.InterestLabelBeanItem;

import app.dialog.LoadingDialog;
import app.base.RequestViewModel;
import app.callback.InterestLabelListener;
import app.callback.RefreshListener;
import app.common.util.SpHelper;
import app.network.NetworkClient;
import app.network.api.ProfileApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserFilterViewModel extends RequestViewModel {
    public MutableLiveData<List<AgeBean>> ageList = new MutableLiveData<>();
    public MutableLiveData<List<InterestLabelBeanItem>> interestLabels = new MutableLiveData<>();
    /**
     * The three arrays set both the labels and the order of the AgeBean lists built in the
     * constructor: ageList gets six items, statusList four and thingsList five.
     */
    public String[] ageFilter = new String[]{"50后", "60后", "70后", "80后", "90后", "00后"};
    public String[] statusFilter = new String[]{"未婚", "已婚", "离异", "丧偶"};
    public String[] thingsFilter = new String[]{"无", "1个", "2个", "3个", "多个"};


    public MutableLiveData<List<AgeBean>> statusList = new MutableLiveData<>();
    public MutableLiveData<List<AgeBean>> thingsList = new MutableLiveData<>();
    public RefreshListener refreshListener;

    public UserFilterViewModel(Application application) {
        super(application);


        // Every item gets the same color, the stored sex value minus one, so 2 gives 1 and 1 gives
        // 0. The value is read and parsed again on each pass, and Integer.parseInt throws if it is
        // missing or not a number, so the sex preference must hold an integer before this view
        // model is created.
        List<AgeBean> list = new ArrayList<>();
        for (int i = 0; i < ageFilter.length; i++) {
            AgeBean fileBean = new AgeBean();
            fileBean.content = ageFilter[i];
            String sex = SpHelper.getInstance().getStringOrNull(application.getApplicationContext(), "sex");
            int sexInt = Integer.parseInt(sex);
            int id = sexInt - 1;
            fileBean.color = id;

            list.add(fileBean);
        }
        // setValue is used rather than postValue, so construction must happen on the main thread.
        ageList.setValue(list);


        List<AgeBean> list1 = new ArrayList<>();
        for (int i = 0; i < statusFilter.length; i++) {
            AgeBean fileBean = new AgeBean();
            fileBean.content = statusFilter[i];
            String sex = SpHelper.getInstance().getStringOrNull(application.getApplicationContext(), "sex");
            int sexInt = Integer.parseInt(sex);
            int id = sexInt - 1;
            fileBean.color = id;

            list1.add(fileBean);
        }
        statusList.setValue(list1);


        // Same construction as the two lists above; only the source array differs.
        List<AgeBean> list2 = new ArrayList<>();
        for (int i = 0; i < thingsFilter.length; i++) {
            AgeBean fileBean = new AgeBean();
            fileBean.content = thingsFilter[i];
            String sex = SpHelper.getInstance().getStringOrNull(application.getApplicationContext(), "sex");
            int sexInt = Integer.parseInt(sex);
            int id = sexInt - 1;
            fileBean.color = id;

            list2.add(fileBean);
        }
        thingsList.setValue(list2);
    }

    /**
     * 获取用户权限兴趣爱好标签
     *
     * @param page
     * @param rows
     * @param label
     */
    public void loadInterestLabels(int page, int rows, String[] label, android.app.Dialog loadingDialog) {

        Map params = new HashMap<>();
        // The whole label array is sent under key id; the result goes to resultListener with an
        // empty second argument, and the listener is called before the dialog closes.
        params.put("id", label);
        enqueue(
                NetworkClient.getInstance().getService(ProfileApi.class).selectInterestLabels(page, rows, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<InterestLabelBean>() {
                            @Override
                            public void onSuccess(InterestLabelBean labelBean) {
                                resultListener.onInterestLabelSelected(labelBean, "");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                loadingDialog.dismiss();
                            }

                        })
        );

    }

    /**
     * 用户筛选
     *
     * @param ages
     * @param hobby
     * @param id
     * @param purpose
     * @param status
     * @param things
     * @param loadingDialog
     */
    public void filterUsers(String ages, String[] hobby, String id, String purpose, String status, String things, android.app.Dialog loadingDialog) {

        // loginStatus is fixed at "2" and hobby is the array as given; the request goes to
        // updatePersonalData, and its InterestLabelBean is not passed on, since success only
        // triggers refreshListener.onRefresh.
        Map params = new HashMap<>();
        params.put("age", ages);
        params.put("loginStatus", "2");
        params.put("hobby", hobby);
        params.put("id", id);
        params.put("purpose", purpose);
        params.put("maritalStatus", status);
        params.put("thing", things);
        enqueue(
                NetworkClient.getInstance()
                        .getService(ProfileApi.class)
                        .updatePersonalData(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<InterestLabelBean>() {
                            @Override
                            public void onSuccess(InterestLabelBean updateBasicInfoBean) {
                                //返回筛选结果

                                refreshListener.onRefresh();
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                // The base handler runs first; refreshListener is not told of a
                                // failure.
                                super.onFailure(message);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                loadingDialog.dismiss();
                            }

                        })
        );

    }

    /**
     * Declared after its use in loadInterestLabels, which Java allows; it stays null until
     * setResultListener runs.
     */
    public InterestLabelListener resultListener;

    public void setResultListener(InterestLabelListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Stores into refreshListener; there is no separate filterListener field.
     */
    public void setFilterListener(RefreshListener filterListener) {

        this.refreshListener = filterListener;
    }

    /** The lists under the names the interest screen reads them by. */
    public MutableLiveData<List<InterestLabelBeanItem>> interestList = interestLabels;
    /**
     * Field initializers run in declaration order, and the copied fields are initialized earlier,
     * so each alias holds the same LiveData instance: a value set on statusList is seen through
     * marriageList, and one set on thingsList through childrenList.
     */
    public MutableLiveData<List<AgeBean>> marriageList = statusList;
    public MutableLiveData<List<AgeBean>> childrenList = thingsList;
}
