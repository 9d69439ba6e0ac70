/*
 * Lets the user pick exactly eight interest labels from a floating bubble picker during sign-up.
 * setLabels takes a loaded page, buildBubbles turns the chosen labels and the new page into
 * PickerItems, and setupPicker reattaches the picker with a LabelViewListener built on this view.
 * The selection callbacks keep selectedLabels, the progress ring and the finish text colour in
 * step, and adjust pageSize so the next request fills the gaps. The finish button submits only at
 * exactly eight, and showExitDialog offers a confirm dialog that can close the activity.
 */
package com.welviren.dating.viewimpl;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.login.LabelActivity;
import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;

import app.dialog.ConfirmDialog;
import app.common.util.ToastUtils;
import app.ui.callback.LabelViewListener;
import app.databinding.ActivityLabelBinding;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends SimpleBaseView<ActivityLabelBinding, LabelActivity> implements BubblePickerListener {

    public ActivityLabelBinding binding;
    public BubblePicker picker;
    public View pickerView;
    public ConfirmDialog exitDialog;

    /**
     * pageSize falls by one for each selected bubble and rises by one for each deselection. Chosen
     * bubbles plus a new page therefore stay near 15; for example, with 3 chosen, the next request
     * asks for 12.
     */
    public int page = 1;
    public int pageSize = 15;
    public List<PickerItem> bubbles = new ArrayList<>();
    public List<InterestLabelBeanItem> labels;

    // labels the user has picked
    public List<InterestLabelBeanItem> selectedLabels = new ArrayList<>();

    public BubblePicker getBubblePicker() {
        return picker;
    }

    public void bindListeners() {

        // Submission needs exactly eight labels; with more than eight, this button does nothing.
        binding.finishText.setOnClickListener(view -> {
            if (selectedLabels.size() == 8){
                viewModel.submitLabels();
            }
        });

        binding.changeText.setOnClickListener(view -> {
            // An empty or short page sends the next request back to page 1, and a full page moves
            // on. Since pageSize shrinks with each selection, "full" means the current pageSize,
            // not 15.
            if (labels == null || labels.size() == 0 || labels.size()<pageSize){
                page = 1;
            } else {
                page ++;
            }
            viewModel.loadLabels(page, pageSize);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void OnResume(LifecycleOwner owner) {

    }

    @Override
    public void onBindView(View rootView, ActivityLabelBinding binding) {
        this.binding = binding;

        // The ring counts up to eight, matching the submit rule.
        binding.progressView.setMaxValue(8);
        binding.progressView.setRimColor(viewModel.getResources().getColor(R.color.main_bg_t));
        binding.progressView.setBarColor(viewModel.getResources().getColor(R.color.main_bg));

        // Inflated without a parent so that setupPicker can clear pickerContainer and add this
        // same view each time a page arrives.
        pickerView = LayoutInflater.from(viewModel).inflate(R.layout.bubble_picker, null);
        // The bubble size is 15 when getScreenSize index 1 divided by index 0 exceeds 2, and 50
        // otherwise. For example, 2400 / 1080 ≈ 2.22 gives 15.
        picker = pickerView.findViewById(R.id.picker);
        // smaller bubbles on tall screens
        picker.setBubbleSize(
                ((float)CommonUtils.getScreenSize(viewModel,1)/(float)CommonUtils.getScreenSize(viewModel,0)) >2?15:50);
        picker.setCenterImmediately(true);
        picker.setClipToOutline(true);
        picker.setActivated(true);
        Animation animation = AnimationUtils.loadAnimation(viewModel, R.anim.test_anim);
        picker.setAnimation(animation);
        picker.setListener(this);

        bindListeners();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_label;
    }


    /**
     * The item's custom data must be an InterestLabelBeanItem, as buildBubbles sets. At eight, the
     * finish text takes the main colour. Beyond eight, it takes the label_finish colour, a notice
     * is shown, and the ring stays where it was.
     */
    @Override
    public void onBubbleSelected(PickerItem item) {
        selectedLabels.add((InterestLabelBeanItem) item.getCustomData());
        pageSize--;

        if (selectedLabels.size() <= 8) {
           binding.progressView.setValue(selectedLabels.size());
           if (selectedLabels.size() == 8){
               binding.finishText.setTextColor(viewModel.getResources().getColor(R.color.main_bg));
           }
        } else {
            binding.finishText.setTextColor(viewModel.getResources().getColor(R.color.label_finish));
           ToastUtils.showTextRes(R.string.label_num);
        }
    }
    /**
     * Returns a one-element blank array when nothing is chosen; otherwise it returns the ids in
     * the order they were picked.
     */
    public String[] getSelectedIds() {
        if (selectedLabels.size() == 0){
            return new String[] {""};
        } else {
            String[] strings = new String[selectedLabels.size()];
            for (int i = 0; i <selectedLabels.size() ; i++) {
                strings[i] = selectedLabels.get(i).id;
            }
            return strings;
        }
    }
    /**
     * Labels are matched by title rather than by object, because the bubble and the stored label
     * are separate objects. The ring and the text update only while the count is eight or fewer.
     */
    @Override
    public void onBubbleDeselected(PickerItem item) {
        // 直接通过标签名称匹配
        for (int i = 0; i <selectedLabels.size() ; i++) {
            if (item.getTitle().equals(selectedLabels.get(i).labelName)){
                selectedLabels.remove(i);
            }
        }
        pageSize++;
        if (selectedLabels.size() <= 8) {
            binding.progressView.setValue(selectedLabels.size());
            if (selectedLabels.size() == 8){
                binding.finishText.setTextColor(viewModel.getResources().getColor(R.color.main_bg));
            } else {
                binding.finishText.setTextColor(viewModel.getResources().getColor(R.color.label_finish));
            }
        }
    }

    /**
     * labels is replaced even when the page is empty or null, so the next change press goes back
     * to page 1, while the old bubbles stay on screen.
     */
    public void setLabels(List<InterestLabelBeanItem> labels) {
        this.labels = labels;
        if (labels == null || labels.size() == 0){
            return;
        }
        buildBubbles();
        setupPicker();
    }


    /**
     * Clears bubbles first so earlier pages do not pile up. Chosen labels come first and are
     * flagged selected, so they still appear picked after a page change; the new page follows with
     * the same look. labels must be non-null, which setLabels ensures.
     */
    public void buildBubbles() {
        bubbles.clear();
        if (selectedLabels.size() != 0){
            for (int i = 0; i < selectedLabels.size(); i++) {
                PickerItem item = new PickerItem();
                item.setTitle(selectedLabels.get(i).labelName);
                item.setCustomData(selectedLabels.get(i));
                item.setBackgroundImage(viewModel.getDrawable(R.mipmap.icon_circle));
                item.setColor(viewModel.getResources().getColor(R.color.circle_bg));
                item.setTextColor(viewModel.getResources().getColor(R.color.white));
                item.setTextSize(45);
                item.setSelected(true);
                bubbles.add(item);
            }
        }
        for (int i = 0; i < labels.size(); i++) {
            PickerItem item = new PickerItem();
            item.setTitle(labels.get(i).labelName);
            item.setCustomData(labels.get(i));
            item.setBackgroundImage(viewModel.getDrawable(R.mipmap.icon_circle));
            item.setColor(viewModel.getResources().getColor(R.color.circle_bg));
            item.setTextColor(viewModel.getResources().getColor(R.color.white));
            item.setTextSize(45);
            bubbles.add(item);
        }
    }

    public void setupPicker() {
        binding.pickerContainer.removeAllViews();
        picker.setAdapter(new LabelViewListener(this));
        binding.pickerContainer.addView(pickerView);
    }

    /**
     * Created on the first call and reused on every later call.
     */
    public void showExitDialog() {
        if (exitDialog == null){
            exitDialog = new ConfirmDialog(R.layout.item_map_bottom_friend,
                    CommonUtils.getScreenSize(viewModel,0), Gravity.BOTTOM, "", 0.5f,true);
            exitDialog.viewInitListener = new ExitDialogInitializer();
        }

        exitDialog.show(viewModel.getSupportFragmentManager(), "exit_app");
    }

    private final class ExitDialogInitializer implements ConfirmDialog.ViewInitListener {

        @Override
        public void initComponent(View view) {
            TextView tvSystemNotice = view.findViewById(R.id.tv_system_notice);
            TextView tvChange = view.findViewById(R.id.tv_change);
            TextView tvAddFriend = view.findViewById(R.id.tv_add_friend);

            tvSystemNotice.setText("\u60a8\u8fd8\u672a\u5b8c\u6210\u6ce8\u518c, \u662f\u5426\u9000\u51fa\uff1f");
            tvChange.setText("");
            tvAddFriend.setText("");

            // One button only dismisses the dialog; the other also finishes the activity and
            // leaves sign-up.
            tvChange.setOnClickListener(view1 ->
                    exitDialog.dismiss());
            tvAddFriend.setOnClickListener(view1 -> {
                exitDialog.dismiss();
                viewModel.finish();
            });
        }
    }
}
