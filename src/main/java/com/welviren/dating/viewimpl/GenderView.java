/*
 * Lets the user pick a gender during sign-up and submit it. A tap on either icon sets
 * selectedGender, and refreshGenderSelection repaints the icons, the bottom bar and its two texts.
 * The left bottom text resets the choice to none and restores the unselected look. The right
 * bottom text submits through the activity, but only after a gender has been picked.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.login.GenderActivity;

import app.common.util.ToastUtils;
import app.databinding.BaseProfileGenderBinding;

public class GenderView extends SimpleBaseView<BaseProfileGenderBinding, GenderActivity> {

    public BaseProfileGenderBinding binding;

    public int selectedGender = 0;  // 0 = none, 1 = male, 2 = female

    public void bindListeners() {
        binding.manIcon.setOnClickListener(view -> {
            selectedGender = 1;
            refreshGenderSelection();
        });
        binding.wumenIcon.setOnClickListener(view -> {
            selectedGender = 2;
            refreshGenderSelection();
        });
        // Reset path: it sets both plain icons and the default colours itself rather than calling
        // refreshGenderSelection, because that method would paint the female state for 0.
        binding.bottomLeftText.setOnClickListener(view -> {
            selectedGender = 0;
            binding.bottomLayout.setBackgroundColor(viewModel.getResources().getColor(R.color.user_main_bg));
            binding.manIcon.setImageResource(R.mipmap.icon_gender_man);
            binding.wumenIcon.setImageResource(R.mipmap.icon_gender_wumen);
            binding.bottomLeftText.setTextColor(viewModel.getResources().getColor(R.color.user_detail_text_num));
            binding.bottomRightText.setTextColor(viewModel.getResources().getColor(R.color.user_detail_text_num));
        });
        binding.bottomRightText.setOnClickListener(view -> {
            if (selectedGender == 0){
                ToastUtils.showText("\u60a8\u8fd8\u672a\u9009\u62e9\u6027\u522b");
                return;
            }
            viewModel.submitGender(selectedGender);
        });
    }

    @Override
    public void onBindView(View rootView, BaseProfileGenderBinding binding) {
        this.binding = binding;
        bindListeners();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_gender;
    }


    /**
     * Only called after 1 or 2 has been picked, so any value other than 1 is drawn as 2. For
     * example, selectedGender 2 shows the plain man icon, the highlighted woman icon and the women
     * colour on the bar.
     */
    public void refreshGenderSelection() {
        binding.manIcon.setImageResource(selectedGender == 1 ?
                R.mipmap.icon_gender_man_true : R.mipmap.icon_gender_man);

        binding.wumenIcon.setImageResource(selectedGender == 1 ?
                R.mipmap.icon_gender_wumen : R.mipmap.icon_gender_wumen_true);

        binding.bottomLayout.setBackgroundColor(viewModel.getResources().getColor(
                selectedGender == 1 ? R.color.man : R.color.women
        ));
        // Both bottom texts turn white on the coloured bar; the reset handler sets them back to
        // the default text colour.
        binding.bottomLeftText.setTextColor(viewModel.getResources().getColor(R.color.white));
        binding.bottomRightText.setTextColor(viewModel.getResources().getColor(R.color.white));
    }
}
