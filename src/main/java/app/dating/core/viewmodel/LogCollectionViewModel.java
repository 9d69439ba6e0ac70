/*
 * Adds only a second name for the diary list to DiaryViewModel.
 */
package app.dating.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.LogBean;

import app.viewmodel.DiaryViewModel;

import java.util.List;

/**
 * View model of the collected logs screen: the diary requests plus the list of collected logs
 * shown, which is the diary list that the swipe menu reads its rows from.
 */
public class LogCollectionViewModel extends DiaryViewModel {
    /**
     * Same LiveData object as diaryList, read after the super constructor has run, so values set
     * on either reach the observers of both.
     */
    public MutableLiveData<List<LogBean.LogBeanItem>> loglist = diaryList;

    public LogCollectionViewModel(Application application) {
        super(application);
    }
}
