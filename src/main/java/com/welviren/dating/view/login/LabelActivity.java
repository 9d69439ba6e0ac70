/*
 * Runs the label step of setup around a bubble picker held by the presenter. initData hides the
 * title, sends the back icon and back key to the presenter's exit dialog, registers this activity
 * as both listeners and loads 15 labels from lastId 1 with the presenter's selected ids. Each
 * label result reaches LabelDataConsumer one second later on the main thread. submitLabels sends
 * the selected ids with the stored user id. onRefresh marks login_status "3", opens the main route
 * and finishes.
 */
package com.welviren.dating.view.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.LabelView;

import app.base.ui.BaseVmActivity;
import app.callback.InterestLabelListener;
import app.callback.RefreshListener;
import app.common.util.SpHelper;
import app.login.listener.LabelDataConsumer;
import app.viewmodel.UserInterestViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/label")
public class LabelActivity extends BaseVmActivity<UserInterestViewModel, LabelView> implements InterestLabelListener, RefreshListener {


    @Override
    public void onUserMainPageLoaded(UserMainPagerBean data) {

    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onRefresh() {
        SpHelper.getInstance().putString(LabelActivity.this,"login_status","3");
        ARouter.getInstance().build("/com/main").navigation();
        finish();
    }

    @Override
    public  CompositeDisposable createDisposable(){
        return new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens the exit dialog instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The picker may not exist yet, so pause and resume are forwarded only when it does.
        if(presenter.getBubblePicker() != null){
            presenter.getBubblePicker().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(presenter.getBubblePicker() != null){
            presenter.getBubblePicker().onResume();
        }
    }

    @Override
    public void initData() {
        ((TextView)findViewById(R.id.tv_title)).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
           presenter.showExitDialog();
        });
        viewModel.setUserListener(this);
        viewModel.setActionListener(LabelActivity.this);
        loadLabels(1,15);
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean data, String id) {
        // Delays delivery by one second, timing on an io thread. The subscription joins
        // this.disposable so it can be cleared along with the activity's others.
        Disposable disposable =
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LabelDataConsumer(this,data));
        this.disposable.add(disposable);
    }

    public void loadLabels(int lastId, int rows){
        showProgress(false);
        // The presenter's currently selected ids are sent with each load request.
        viewModel.loadInterestLabels(lastId,rows,presenter.getSelectedIds(),progressDialog);
    }

    public void submitLabels(){
        showProgress(false);
        // Sends the selected ids to removeInterestLabels with the stored user id. A missing id is
        // passed as null.
        viewModel.removeInterestLabels(presenter.getSelectedIds(),SpHelper.getInstance().getStringOrNull(LabelActivity.this,"id"),progressDialog);
    }

    @Override
    public LabelView createPresenter() {
        return new LabelView();
    }

    // Accessor for the label data callback.
    public static LabelView getBaseView(LabelActivity activity) {
        return activity.presenter;
    }
}
