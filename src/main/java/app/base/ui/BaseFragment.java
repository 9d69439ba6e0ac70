package app.base.ui;

import a.a.a.a.a.p;

import app.dialog.LoadingDialog;
import app.base.RequestViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.k.f_2;
import b.m.a.i_2;
import b.u.N;

public abstract class BaseFragment<MDataBinding extends ViewDataBinding, MViewModel extends RequestViewModel> extends i_2 {

    public MViewModel viewModel;
    public LoadingDialog progressDialog;
    public f.w.a.d.a.a_2 dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment's view is attached elsewhere.
        ViewDataBinding binding = f_2.a(inflater.inflate(getLayoutId(), container, false));
        binding.a(getActivity());
        // The cast is unchecked, so the layout's binding must really be of type MDataBinding.
        bind(binding.l, (MDataBinding) binding);
        return binding.l;
    }

    public abstract int getLayoutId();

    public abstract void bind(View view, MDataBinding binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Class vmClass = N.a(this);
        // viewModel stays null when no class is found, so subclasses must check it.
        if (vmClass != null) {
            viewModel = (MViewModel) (p.a(this).a(vmClass));
        }
    }

    public void showDialog(int type, String message, View view) {
        f.w.a.d.a.a_2.a_3 builder = new f.w.a.d.a.a_2.a_3(getActivity());
        builder.a = type;
        builder.c = message;
        // Overwrites the previous dialog reference; a dismisser already posted will close this one
        // instead.
        dialog = builder.a();
        dialog.show();
        // every type except 1 is dismissed after two seconds
        if (type != 1) {
            if (view != null) {
                view.postDelayed(new FragmentDialogDismisser(this), 2000);
            }
        }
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
