package app.base.ui;

import androidx.lifecycle.ViewModelProviders;

import app.dialog.LoadingDialog;
import app.base.RequestViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import app.common.util.CommonUtils;

public abstract class BaseFragment<MDataBinding extends ViewDataBinding, MViewModel extends RequestViewModel> extends Fragment {

    public MViewModel viewModel;
    public LoadingDialog progressDialog;
    public com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog;
    /** The dialog of the last showLoading, under the name requests read it by. */
    public com.qmuiteam.qmui.widget.dialog.QMUITipDialog callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment's view is attached elsewhere.
        ViewDataBinding binding = DataBindingUtil.bind(inflater.inflate(getLayoutId(), container, false));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The cast is unchecked, so the layout's binding must really be of type MDataBinding.
        bind(binding.getRoot(), (MDataBinding) binding);
        return binding.getRoot();
    }

    public abstract int getLayoutId();

    public void bind(View view, MDataBinding binding) {
        bindView(view, binding);
    }

    /**
     * Binds the fragment's views; for fragments that do not override bind.
     */
    public void bindView(View view, MDataBinding binding) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class vmClass = CommonUtils.getViewModelClass(this);
        // viewModel stays null when no class is found, so subclasses must check it.
        if (vmClass != null) {
            viewModel = (MViewModel) (ViewModelProviders.of(this).get(vmClass));
        }
    }

    public void showDialog(int type, String message, View view) {
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder builder = new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(getActivity());
        builder.setIconType(type);
        builder.setTipWord(message);
        // Dismisses any earlier dialog before replacing the reference; a pending dismisser only
        // closes the dialog it was posted for.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
        // every type except ICON_TYPE_LOADING is dismissed after two seconds
        if (type != com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING) {
            if (view != null) {
                final com.qmuiteam.qmui.widget.dialog.QMUITipDialog shownDialog = dialog;
                view.postDelayed(() -> {
                    if (shownDialog == dialog) {
                        new FragmentDialogDismisser(this).run();
                    }
                }, 2000);
            }
        }
    }

    /** showDialog under the name some pages call it by; callback then holds the dialog. */
    public void showLoading(int type, String message, View view) {
        showDialog(type, message, view);
        callback = dialog;
    }

    /**
     * show progress
     *
     * @param cancelable is cancelable
     */
    public void showProgress(boolean cancelable) {
        try {
            // cancelable is applied only when the dialog is first created.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getActivity(), cancelable);
            }
            progressDialog.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * dismiss the loading dialog
     */
    public void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
