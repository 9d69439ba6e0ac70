/*
 * Shows an app update dialog built from the UpdateAppResult.Data in its arguments, with a progress
 * bar whose pixel width comes from a percentage. Progress reported before the view exists is kept
 * in pendingProgress and replayed in onViewCreated, but only when the data argument is present.
 * The confirm handler ok drops fast repeat clicks and forwards to the listener given by
 * setOnClickListener. showFinished marks the download done and needs the binding.
 */
package app.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.UpdateAppResult;

import app.common.util.ToastUtils;
import app.databinding.UpdateAppDialogBinding;
import app.ui.BaseDialogFragment;

public class UpdateAppDialog extends BaseDialogFragment {

    public UpdateAppResult.Data data;
    /**
     * -1 means nothing is pending; any value of 0 or more is replayed once the binding exists.
     */
    public int pendingProgress = -1;
    /**
     * Full bar width in pixels, converted from 220dp when the dialog is constructed.
     */
    public int barWidth;
    public View.OnClickListener clickListener;
    /** The base's binding as this layout's type; null until onViewCreated. */
    public UpdateAppDialogBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    public UpdateAppDialog() {
        super();
        barWidth = CommonUtils.dp2px(220.0F);
    }

    public static UpdateAppDialog newInstance(UpdateAppResult.Data m) {
        UpdateAppDialog frg = new UpdateAppDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", m);
        frg.setArguments(args);
        return frg;
    }

    public void setProgress(int value) {
        // Before onViewCreated only the latest value is kept. Afterwards maxValue gets the raw
        // value and progressValue its pixel width, and loading is turned on for non-negative
        // values unless the binding's forceUpdate is set.
        if (binding == null) {
            pendingProgress = value;
            return;
        }
        binding.setMaxValue(value);
        binding.setProgressValue(getProgressWidth(value));
        if (value >= 0 && !binding.forceUpdate) {
            binding.setLoading(true);
        }
    }

    public void showFinished() {
        binding.setLoading(false);
        binding.confirmButton.setText("下载完成");
    }

    public void ok(View v) {
        if (ToastUtils.isFastClick()) return;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches never close the dialog, and back-cancel is also disabled when isForced
        // is 0.
        if (data != null && data.isForced == 0) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the early return, so the binding exists even when there is no data
        // argument.
        binding = (UpdateAppDialogBinding) super.binding;
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelable("data");
        }
        if (data == null) return;
        binding.setUpdateData(data);
        binding.setHandler(this);
        if (pendingProgress >= 0) {
            setProgress(pendingProgress);
        }
    }

    public int getProgressWidth(int progress) {
        // Width is clamped to 0..100 and values under 10 get 3 added. With barWidth 660, progress
        // 5 becomes 8 and gives 52 after integer division, 50 gives 330, 150 gives 660, and -1
        // gives 0.
        if (progress < 0) return 0;
        if (progress > 100) progress = 100;
        if (progress < 10) progress += 3;
        return barWidth * progress / 100;
    }

    public UpdateAppDialog setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Returns this so it can be chained after newInstance.
        return this;
    }
}
