/*
 * Drives the form that creates or edits a column. A type flag picks the title, button text and
 * colors. The cover comes from a routed picture screen, and a visibility option comes from a
 * one-column picker built on first use. Before saving, the form is checked for missing fields. The
 * hosting activity (viewModel) supplies the type and the local picture path, and fillForm stores
 * the remote cover URL from a loaded bean. onBindView must run first, because every other method
 * uses the binding it stores.
 */
package com.welviren.dating.viewimpl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.view.log.LogColumnEditActivity;

import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.EditProfileBinding;
import app.ui.callback.LogColumnEditOptionListener;
import app.ui.callback.LogColumnEditPickerListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class LogColumnEditView extends SimpleBaseView<EditProfileBinding, LogColumnEditActivity> implements View.OnTouchListener {
    public TextView titleView;
    public OptionsPickerView picker;
    /**
     * Request code passed with the picture-route navigation, so the result comes back under this
     * value; it is static and mutable, so changing it affects every instance.
     */
    public static int picRequestCode = 1;
    public EditProfileBinding binding;
    /**
     * Remote cover URL, set only by fillForm; isInputComplete requires it whenever the type is not
     * 0.
     */
    public String columnPicUrl;

    /**
     * Reads the stored "sex" preference: "1" gives the man color and any other value gives the
     * women color.
     */
    public int getGenderColorRes() {
        String sex = SpHelper.getInstance().getStringOrNull(viewModel, "sex");
        return sex.equals("1") ? R.color.man : R.color.women;
    }

    @Override
    public void onBindView(View view, EditProfileBinding binding) {
        this.binding = binding;
        titleView = view.findViewById(R.id.tv_title);
        binding.headerLayout.setOnClickListener(view1 -> {
            // The picture route is opened, asking for one picture, only when checkPermissions
            // returns true for both storage permissions.
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                ARouter.getInstance().build("/com/phone").withInt("picNum", 1).navigation(viewModel, picRequestCode);
            }
        });
        // Tapping the save text opens the visibility picker, filled from the session's option
        // list.
        binding.saveText.setOnClickListener(view1 -> showPicker(UserSession.getVisibilityOptions()));
        // Any touch on the container goes to onTouch below, which hides the keyboard.
        binding.container.setOnTouchListener(this);
    }

    public void showCover(String cover) {
        binding.backIcon.setVisibility(View.GONE);
        // cover is a local file path, so a file scheme is prepended to make an image URI; the back
        // icon is hidden once a cover is shown.
        binding.avatar.setImageURI("file://" + cover);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_log_column_edit;
    }

    public void showPicker(List<String> list) {
        // The picker is built only on the first call and reused after that, so the picker and its
        // option listener keep the list from that first call.
        if (picker == null) {
            LogColumnEditOptionListener optionListener = new LogColumnEditOptionListener(this, list);
            PickerOptions options = new PickerOptions(1);
            options.context = viewModel;
            options.optionsSelectListener = optionListener;
            options.optionsSelectChangeListener = new LogColumnEditPickerListener(this);
            options.textColorCancel = viewModel.getResources().getColor(R.color.user_upload_header);
            options.textColorConfirm = viewModel.getResources().getColor(R.color.text_main_color);
            picker = new OptionsPickerView<>(options);
            picker.setPicker(list, null, null);
            // Preselects index 0 of the single column; the second and third option lists were
            // passed as null above.
            picker.setSelectOptions(0, 1, 1);
        }
        picker.show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        CommonUtils.hideKeyboard(viewModel);
        // Returns false so the touch is not consumed and the container still receives it.
        return false;
    }

    /**
     * type 0 means create: create texts, a gender-colored header and a visible back icon. Any
     * other type gives edit texts, a translucent header and a hidden back icon. The save button
     * gets the gender color in both cases.
     */
    public void updateTitle(int type) {
        titleView.setText(type == 0 ? "创建专栏" : "编辑专栏");
        binding.saveText.setText(type == 0 ? "我要创建" : "保存");
        binding.headerLayout.setBackgroundColor(viewModel.getResources()
                .getColor( type == 0 ? getGenderColorRes() : R.color.translucent));
        binding.saveText.setBackgroundColor(viewModel.getResources().getColor(getGenderColorRes()));
        binding.backIcon.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the cover, then the name, then the description, and stops at the first missing one
     * with the same toast. In create mode the cover is the picked local path; otherwise it is the
     * URL from fillForm. Name and description are trimmed, so whitespace-only input fails.
     */
    public boolean isInputComplete() {
        if (viewModel.getType() == 0) {
            if (!CommonUtils.hasContent(viewModel.getPicPath())) {
                ToastUtils.showToast("请完善专栏信息");
                return false;
            }
        } else {
            if (!CommonUtils.hasContent(columnPicUrl)) {
                ToastUtils.showToast("请完善专栏信息");
                return false;
            }
        }

        if (!CommonUtils.hasContent( binding.nameInput.getText().toString().trim())) {
            ToastUtils.showToast("请完善专栏信息");
            return false;
        }

        if (!CommonUtils.hasContent(binding.detailInput.getText().toString().trim())) {
            ToastUtils.showToast("请完善专栏信息");
            return false;
        }

        return true;
    }

    /**
     * Loads an existing column into the form; keeping columnPicUrl lets edit mode pass the cover
     * check without a new pick.
     */
    public void fillForm(ColumnEditBean bean) {
        columnPicUrl = bean.datas.columnPic;
        binding.avatar.setImageURI(columnPicUrl);
        binding.nameInput.setText(bean.datas.columnName);
        binding.detailInput.setText(bean.datas.columnDescribe);
    }
}
