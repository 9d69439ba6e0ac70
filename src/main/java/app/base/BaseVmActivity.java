package app.base;

import androidx.lifecycle.ViewModelProviders;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

public abstract class BaseVmActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity<DB> {
    /**
     * ViewModel for the class.
     */
    public VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so binding exists before the view model is created.
        super.onCreate(savedInstanceState);
        //初始化viewModel
        Class vmClass = CommonUtils.getViewModelClass(this);
        // With no class found, viewModel stays null and getViewModel returns null.
        if(vmClass != null){
            viewModel = (VM)ViewModelProviders.of(this).get(vmClass);
        }
    }

    /**
     * 获取viewModel
     *
     * @return viewModel
     */
    public VM getViewModel() {
        return viewModel;
    }
}
