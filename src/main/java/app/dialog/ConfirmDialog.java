/*
 * DialogFragment that shows either a caller's layout (layoutRes not 0) or the default base_dialog.
 * The default layout has a content text, a cancel button that reports position 0 and a confirm
 * button that reports position 1 to resultListener. Callers set the public fields through a
 * constructor or directly before showing. onActivityCreated applies cancelability, animation,
 * gravity and width to the window, and onStart applies the dim amount. The fields are not written
 * to the instance state, so an instance re-created through the no-argument constructor starts from
 * the field defaults.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import androidx.fragment.app.DialogFragment;
import app.common.util.CommonUtils;

import app.binding.LayoutIds;
import app.StyleIds;
import app.binding.ViewIds;

/**
 * 确认框
 *
 */
public class ConfirmDialog extends DialogFragment {
    /*布局资源*/
    public @LayoutRes
    int layoutRes;
    /*背景变暗*/
    public float dimAmount;
    /*初始化监听器*/
    public ViewInitListener viewInitListener;
    /*初始化监听器 (set under this name by some screens; runs after viewInitListener)*/
    public ViewInitListener initListener;
    /*结果监听器*/
    public ResultListener resultListener;
    /*能否取消*/
    public boolean cancelable = true;
    /*展示动画*/
    public boolean isBottom;
    /*确认按钮文案*/
    public String confirmText;
    /*取消按钮文案*/
    public String cancelText;
    /**
     * Used only by the default layout, where it fills tv_content.
     */
    public String title;
    /**
     * Written into the window params every time; 0 is Gravity.NO_GRAVITY.
     */
    public int gravity;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * A window width in pixels; 0 keeps the width the dialog style gives.
     */
    public int width;

    /**
     * Used by the framework when it re-creates the fragment.
     */
    public ConfirmDialog() {
        super();
    }

    /**
     * For custom layouts: cancelable stays true, and the confirm and cancel texts stay null
     * because only the default layout uses them.
     */
    public ConfirmDialog(int layoutRes, int width, int gravity, String title, float dimAmount, boolean isBottom) {
        super();
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.width = width;
        this.title = title;
        this.dimAmount = dimAmount;
        this.isBottom = isBottom;
    }

    /**
     * 默认提示框类型
     */
    public ConfirmDialog(String title, String confirmText, String cancelText, boolean cancelable) {
        // layoutRes stays 0, which selects base_dialog. A dimAmount of -1 makes onStart keep the
        // style's dim.
        this.gravity = Gravity.CENTER;
        this.title = title;
        this.dimAmount= -1;
        this.cancelable = cancelable;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Only the non-cancelable case is applied; when cancelable is true the dialog keeps its
        // own defaults.
        if (!cancelable) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        Window window = dialog.getWindow();//获取window对象
        @SuppressWarnings("ConstantConditions")
        WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数值

        // This runs before the tag check, so a dialog shown with the tag "map_user_info" gets
        // ScaleDialog even when isBottom is set.
        if (isBottom) {
            params.windowAnimations = StyleIds.BottomCustomDialog;
        }

        // 设置地图得活动得弹框类型
        if ("map_user_info".equals(getTag())) {
            params.windowAnimations = StyleIds.ScaleDialog; //设置窗口动画

        }

        params.gravity = gravity;
        // For example, width 600 sets a 600-pixel window, and 0 leaves params.width as it was.
        if (width != 0) {
            params.width = width;
        }
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only works before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, StyleIds.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutRes of 0 selects base_dialog, which onViewCreated then fills in.
        return inflater.inflate(layoutRes == 0 ? LayoutIds.base_dialog : layoutRes, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss dismisses only while the view still exists, and
        // dismissListener is told on every dismiss.
        super.onDismiss(dialog);


        // Runs after super.onDismiss, so the listener sees the fragment already being removed.
        if (dismissListener!=null){
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        @SuppressWarnings("ConstantConditions")
        WindowManager.LayoutParams params = window.getAttributes();
        // A negative value, such as the -1 from the default constructor, keeps the style's dim; 0
        // turns the dimming off.
        if (dimAmount >= 0) {
            params.dimAmount = dimAmount;
        }
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both listeners run for custom and default layouts, viewInitListener first.
        if (viewInitListener != null) {
            viewInitListener.initComponent(view);
        }
        if (initListener != null) {
            initListener.initComponent(view);
        }

        //自定义界面不需要下面的操作
        if (layoutRes != 0) {
            // Custom layouts stop here, so the text and button wiring below applies to base_dialog
            // only.
            return;
        }

        TextView title = view.findViewById(ViewIds.tv_content);
        TextView cancel = view.findViewById(ViewIds.tv_cancel);
        TextView trueTxt = view.findViewById(ViewIds.tv_true);

        // A non-cancelable dialog hides the cancel button and its divider, so cancelText is
        // ignored and only confirm remains.
        if (!cancelable) {
            cancel.setVisibility(View.GONE);
            view.findViewById(ViewIds.line).setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(new ButtonClickListener(0));
            if (!TextUtils.isEmpty(cancelText)) {
                cancel.setText(cancelText);
            }
        }

        // An empty or null confirmText keeps the label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            trueTxt.setText(confirmText);
        }
        trueTxt.setOnClickListener(new ButtonClickListener(1));

        // The layout's own text stays unless CommonUtils.hasContent accepts the title.
        if (CommonUtils.hasContent(this.title)
        ) {
            title.setText(this.title);
        }
    }

    public interface ViewInitListener {
        void initComponent(View view);
    }

    /** The init listener under its other name. */
    public interface OnInitListener extends ViewInitListener {
    }

    /**
     * Closes the dialog; with allowStateLoss it may close after the host saved its state.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnSaveInstanceState) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * position is 0 for the cancel button and 1 for the confirm button of the default layout.
     */
    public interface ResultListener {
        void onResult(ConfirmDialog dialog, int position);
    }

    public static void dismissDialog(ConfirmDialog dialog) {

    }

    /**
     * One instance per button, carrying the position that is passed to resultListener.
     */
    private final class ButtonClickListener implements View.OnClickListener {
        public int position;

        public ButtonClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            dismissDialog(ConfirmDialog.this);
            // Without a resultListener, only dismissDialog runs for the click.
            if (resultListener != null) {
                resultListener.onResult(ConfirmDialog.this, position);
            }
        }
    }
}
