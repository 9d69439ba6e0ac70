/*
 * View model for paged lists, exposing refreshing and hasMoreData as LiveData that the refresh
 * screens observe to end their refresh and load-more animations.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.BaseResult;

import app.base.RequestViewModel;

import java.util.List;

public class ListViewModel extends RequestViewModel {
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreData = new MutableLiveData<>();

    public ListViewModel(Application application) {
        super(application);
    }

    public void onDataLoaded(BaseResult result, List<?> list) {
        Boolean showLoadMore = true;
        refreshing.setValue(showLoadMore);
        // A page shorter than getPageSize marks the end. With the page size of 10, a list of 7
        // items sets hasMoreData to false and a list of 10 sets it to true.
        if (result == null || list == null || list.size() < getPageSize()) {
            showLoadMore = false;
        }
        hasMoreData.setValue(showLoadMore);
    }

    public void stopRefreshing() {
        refreshing.setValue(false);
    }

    public int getPageSize() {
        return 10;
    }
}
