/*
 * A dialog fragment offering two choices, each of which closes the dialog and routes through
 * ARouter with the int extra type set to 1: articleView to /com/release_log, wenwenView to
 * /com/createtimeline. The lifecycle order matters: onCreate sets the style, onCreateView inflates
 * dialog_create_article into binding, onViewCreated wires the clicks on that binding, and
 * onActivityCreated, once the Dialog exists, makes it cancelable and sizes its window.
 */
package app.main.listener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import app.common.util.CommonUtils;

import com.welviren.dating.R;

import app.databinding.TwoTextBaseBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateArticleDialog extends DialogFragment {
    public TwoTextBaseBinding binding;

    public CreateArticleDialog() {
        // An empty arguments Bundle is attached at construction, so getArguments returns a Bundle
        // rather than null.
        setArguments(new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is only set once the dialog has been built, which happens before the view is
        // created, so the window can be adjusted here but not in onCreate.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both sizes go through CommonUtils.dp2px (238 and 280). The attributes take effect only when written
        // back with setAttributes.
        layoutParams.height = CommonUtils.dp2px(238.0F);
        layoutParams.width = CommonUtils.dp2px(280.0F);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TwoTextBaseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_create_article, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.articleView.setOnClickListener(v -> {
            // dismiss runs before navigation, so the dialog is already closing when the next
            // screen opens.
            dismiss();
            ARouter.getInstance().build("/com/release_log").withInt("type", 1).navigation();
        });
        binding.wenwenView.setOnClickListener(v -> {
            dismiss();
            ARouter.getInstance().build("/com/createtimeline").withInt("type", 1).navigation();
        });
    }
}
