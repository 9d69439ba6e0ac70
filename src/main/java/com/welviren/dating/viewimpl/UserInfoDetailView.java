/*
 * Drives a profile detail screen: it inflates the layout, binds profile data, and lets rows be
 * edited through wheel pickers. onBindView stores the binding, wires row clicks, and starts a
 * thread that builds the three-level province, city and area lists from an asset file. The
 * work-area row opens the address picker only after dataLoaded is set; the other rows open a
 * one-level options picker or a time picker. The time picker's pickerView and the highlighted
 * selectedView are shared with the inner ToggleClickListener through the static accessors at the
 * end. bindUserInfo fills every field from a MapDialogUserBean.
 */
package com.welviren.dating.viewimpl;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.component.selector.JsonBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.view.user.UserInfoDetailActivity;

import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.core.UserSession;
import app.databinding.ActivityUserInfoDetailBinding;
import app.ui.callback.UserInfoCustomViewBinder;
import app.ui.callback.NoOpUserInfoPickerListener;
import app.ui.callback.NoOpUserInfoPickerListenerAlt;
import app.ui.callback.UserInfoMarriageListener;
import app.ui.callback.UserInfoRefreshRunnable;
import app.ui.callback.UserInfoAddressListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Implements View.OnTouchListener so that onBindView can register the view itself on contentLayout
 * and hide the keyboard on touch.
 */
public class UserInfoDetailView extends SimpleBaseView<ActivityUserInfoDetailBinding, UserInfoDetailActivity> implements View.OnTouchListener {

    /**
     * Assigned in onBindView, so every method that touches views only works after that call.
     */
    public ActivityUserInfoDetailBinding binding;
    /**
     * Null until showTimePicker runs, and replaced on each call; ToggleClickListener reaches it
     * through getPickerView.
     */
    public TimePickerView pickerView;
    /**
     * The three lists are parallel by index: provinces.get(i) has its city names in
     * cityNames.get(i) and its areas in areaNames.get(i).get(j), one entry per city j.
     */
    public List<JsonBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();

    //是否加载完毕
    public boolean dataLoaded = false;

    /**
     * Holds only the most recent options picker, since showOptionsPicker replaces it on every
     * call.
     */
    public OptionsPickerView optionsPicker;

    /**
     * Tab last highlighted by ToggleClickListener; it stays null until the first click, which the
     * null check in onClick handles.
     */
    public TextView selectedView;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    public void onBindView(View view, ActivityUserInfoDetailBinding binding) {
        // Must be stored before initListeners, because the lambdas and the switch colouring read
        // the field, not the parameter.
        this.binding = binding;
        binding.contentLayout.setOnTouchListener(this);
        initListeners();
        // Listeners are wired first, so a work-area click before loading finishes is simply
        // ignored by the dataLoaded check.
        startLoadingAddress();
    }

    public void initListeners() {
        binding.birthdayLayout.setOnClickListener((v) -> showTimePicker());
        binding.incomeLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getIncomeOptions(), binding.incomeText));
        binding.workAreaLayout.setOnClickListener((v) -> {
            // Without this guard the picker would open on lists still empty or being filled by the
            // loading thread.
            if (dataLoaded)
                showAddressPicker();
        });
        binding.purposeLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getRelationshipOptions(), binding.purposeText));
        binding.maritalStatusLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getMaritalStatusOptions(),
                binding.maritalStatusText));
        binding.thingLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getChildrenOptions(), binding.thingText));
        binding.housingLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getHousingOptions(), binding.housingText));
        binding.carLayout.setOnClickListener((v) -> showOptionsPicker(UserSession.getCarStatusOptions(), binding.carText));
        binding.settingButton.setOnClickListener((v) -> {
            AppUtils.navigate("/com/setting");
        });
        // Colour comes from the stored "sex" string: exactly "1" gives the man colour, any other
        // value gives the women colour.
        binding.friendVisibleSwitch.setBackgroundColorChecked(viewModel.getResources().getColor(SpHelper.getInstance().getString
                (viewModel, "sex").equals("1") ? R.color.man : R.color.women));
        binding.closeFriendVisibleSwitch.setBackgroundColorChecked(viewModel.getResources().getColor(SpHelper.getInstance().getString
                (viewModel, "sex").equals("1") ? R.color.man : R.color.women));
        binding.userLabelLayout.setOnClickListener((v) -> {
            // viewModel is cast to UserInfoDetailActivity to pass the viewed profile's id to the
            // label screen.
            ARouter.getInstance().build("/com/user_label").withString("userId",
                    ((UserInfoDetailActivity) viewModel).getProfileUserId()).navigation();
        });
    }

    public void showOptionsPicker(List<String> option, TextView textView) {
        AppCompatActivity context = viewModel;
        // The listener is given the same list passed to setPicker and the clicked row's TextView,
        // so a picked index can be matched to its text.
        UserInfoMarriageListener selectListener = new UserInfoMarriageListener(this, textView, option);
        PickerOptions options = new PickerOptions(1);
        options.context = context;
        options.optionsSelectListener = selectListener;
        options.optionsSelectChangeListener = new NoOpUserInfoPickerListenerAlt(this);
        options.textColorCancel = viewModel.getResources().getColor(R.color.user_upload_header);
        options.textColorConfirm = viewModel.getResources().getColor(R.color.text_main_color);
        optionsPicker = new OptionsPickerView<>(options);
        // Only the first level is given; the null second and third lists make this a single-column
        // picker.
        optionsPicker.setPicker(option, null, null);
        // Index 0 preselects the first entry of the list.
        optionsPicker.setSelectOptions(0, 1, 1);
        optionsPicker.show();
    }

    public void showTimePicker() {
        AppCompatActivity context = viewModel;
        NoOpUserInfoPickerListener timeSelectListener = new NoOpUserInfoPickerListener(this);
        PickerOptions options = new PickerOptions(2);
        options.context = context;
        options.timeSelectListener = timeSelectListener;
        UserInfoCustomViewBinder customListener = new UserInfoCustomViewBinder(this);
        // The custom layout replaces the default time picker layout, and UserInfoCustomViewBinder
        // is set as its customListener.
        options.layoutRes = R.layout.pickerview_custom_time;
        options.customListener = customListener;
        pickerView = new TimePickerView(options);
        pickerView.show();
    }

    /**
     * Parses a JSON array into JsonBean entries. A parse failure is caught, and the list built so
     * far is returned: an empty or malformed string gives an empty list. An element that is not an
     * object throws on toString and ends the loop, keeping earlier entries.
     */
    public ArrayList<JsonBean> parseProvinces(String json) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i)
                                .toString(),
                        JsonBean.class);
                detail.add(entity);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }


    public void startLoadingAddress() {
        // A new thread is started on each call; the work itself comes from UserInfoRefreshRunnable
        // built with this view.
        Thread thread = new Thread(new UserInfoRefreshRunnable(this));
        thread.start();
    }

    /**
     * 异步解析省市区
     */
    public static void loadAddressData(UserInfoDetailView view) {
        // viewModel is the activity, used here only as the Context that supplies the assets.
        Context context = view.viewModel;
        StringBuilder builder = new StringBuilder();

        AssetManager assetManager;
        try {
            assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("province.json")));
            String line;
            // readLine strips line breaks, so the lines are concatenated with no separators.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening or reading the asset failed, the builder holds whatever was read (possibly
        // nothing), and parsing yields few or no provinces.
        ArrayList<JsonBean> provinces = view.parseProvinces(builder.toString());
        view.provinces = provinces;
        // Example: a province with cities A (areas x, y, z) and B (area w) appends [A, B] to
        // cityNames and [[x, y, z], [w]] to areaNames. New entries are appended, never cleared.
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cityNames1 = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames1 = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                cityNames1.add(((JsonBean.CityBean) provinces.get(i).getCityList().get(j)).getName());
                ArrayList<String> areas = new ArrayList<>();
                areas.addAll(((JsonBean.CityBean) provinces.get(i).getCityList().get(j)).getArea());
                areaNames1.add(areas);
            }
            view.cityNames.add(cityNames1);
            view.areaNames.add(areaNames1);
        }
        // Raised only after all three lists are built; this is the flag the work-area click
        // checks.
        view.dataLoaded = true;
    }


    public void showAddressPicker() {
        AppCompatActivity context = viewModel;
        UserInfoAddressListener selectListener = new UserInfoAddressListener(this);
        PickerOptions options = new PickerOptions(1);
        options.context = context;
        options.optionsSelectListener = selectListener;
        options.textColorCancel = viewModel.getResources().getColor(R.color.user_upload_header);
        options.textColorConfirm = viewModel.getResources().getColor(R.color.text_main_color);
        // The title reads "city selection".
        options.textContentTitle = "城市选择";
        options.dividerColor = android.graphics.Color.BLACK;
        options.textColorCenter = android.graphics.Color.BLACK;
        options.textSizeContent = 20;
        OptionsPickerView picker = new OptionsPickerView<>(options);
        // Three linked levels: choosing province i shows cityNames.get(i), and then city j shows
        // areaNames.get(i).get(j).
        picker.setPicker(provinces, cityNames, areaNames);
        picker.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the content area hides the soft keyboard. Returning false leaves the event
        // unconsumed, so scrolling and child clicks still work.
        CommonUtils.hideKeyboard(viewModel);
        return false;

    }

    /**
     * Click handler for a calendar tab: mode switches the time picker between solar and lunar, and
     * tabView is the tab text to highlight.
     */
    public final class ToggleClickListener implements View.OnClickListener {

        public int mode;
        public TextView tabView;

        public ToggleClickListener(int mode, TextView tabView) {
            this.mode = mode;
            this.tabView = tabView;
        }

        @Override
        public void onClick(View view) {
            // Mode 0 sets solar and mode 1 sets lunar; other values leave the calendar as it is.
            // pickerView must already exist, so this only works after showTimePicker.
            switch (mode) {
                case 0:
                    getPickerView(UserInfoDetailView.this).setLunarCalendar(false);
                    break;
                case 1:
                    getPickerView(UserInfoDetailView.this).setLunarCalendar(true);
                    break;
            }
            // The calendar switch above still runs when the same tab is clicked again; only the
            // recolouring is skipped.
            if (tabView == getSelectedView(UserInfoDetailView.this)) {
                return;
            }
            tabView.setTextColor(viewModel.getResources().getColor(R.color.text_main_color));
            // Null on the first click, when no tab has been highlighted yet.
            if (getSelectedView(UserInfoDetailView.this) != null) {
                getSelectedView(UserInfoDetailView.this).setTextColor(viewModel.getResources().getColor(R.color
                        .user_upload_header));
            }
            setSelectedView(UserInfoDetailView.this, tabView);
        }
    }

    /**
     * Copies the profile into the views. Coded fields map 1 to the first label and any other value
     * to the second: gender 1 shows 男, otherwise 女.
     */
    public void bindUserInfo(MapDialogUserBean mapDialogUserBean) {

        binding.avatarImage.setImageURI(Uri.parse(mapDialogUserBean.datas.avatar));
        binding.nicknameText.setText(mapDialogUserBean.datas.nickname);
        binding.userNumberText.setText(mapDialogUserBean.datas.userNumber);
        binding.genderText.setText(mapDialogUserBean.datas.gender == 1 ? "男" : "女");
        binding.signatureText.setText(mapDialogUserBean.datas.personalSignature);
        binding.nameText.setText(mapDialogUserBean.datas.name);
        binding.phoneText.setText(mapDialogUserBean.datas.phoneNumber);
        binding.birthdayText.setText(mapDialogUserBean.datas.birthday);
        binding.heightText.setText(mapDialogUserBean.datas.height);
        binding.weightText.setText(mapDialogUserBean.datas.weight);
        binding.incomeText.setText(mapDialogUserBean.datas.monthlyIncome);
        binding.workAreaText.setText(mapDialogUserBean.datas.workArea);
        binding.purposeText.setText(mapDialogUserBean.datas.purpose == 1 ? "伙伴" : "婚恋");
        binding.maritalStatusText.setText(mapDialogUserBean.datas.maritalStatus == 1 ? "未婚" : "已婚");
        // Unlike the neighbouring fields, the children text is produced by
        // UserSession.getThingText rather than a 1-or-other choice.
        binding.thingText.setText(UserSession.getThingText(mapDialogUserBean.datas.thing));
        binding.housingText.setText(mapDialogUserBean.datas.housingSituation);
        binding.carText.setText(mapDialogUserBean.datas.carPurchase == 1 ? "未买车" : "已买车");

        binding.avatarImage.setOnClickListener((v) -> {
            ARouter.getInstance().build("/com/image").withString("image", mapDialogUserBean.datas
                    .avatar).navigation(viewModel);
        });

        // Grade 0 hides the badge; any other grade is looked up through
        // UserSession.getMembershipIcon. This branch never makes the badge visible again.
        if (mapDialogUserBean.datas.membershipGrade == 0) {
            binding.membershipImage.setVisibility(View.GONE);
        } else {
            int imageResId = UserSession.getMembershipIcon(mapDialogUserBean.datas.membershipGrade);
            binding.membershipImage.setImageResource(imageResId);
        }

        // Only a value of 0 checks the switch; any other value leaves the switch's current state
        // unchanged.
        if (mapDialogUserBean.datas.isFriendVisible == 0) {
            binding.friendVisibleSwitch.setChecked(true);
        }
        if (mapDialogUserBean.datas.isCloseFriendVisible == 0) {
            binding.closeFriendVisibleSwitch.setChecked(true);
        }
        // Here the colour follows the bound gender field, while initListeners coloured the
        // switches from the stored "sex" string.
        binding.settingButton.setBackgroundColor(mapDialogUserBean.datas.gender == 1 ? viewModel
                .getResources().getColor(R.color.man) : viewModel
                .getResources().getColor(R.color.women));
    }


    /**
     * These static accessors hand out the live fields themselves, so callers see and change the
     * same lists and views.
     */
    public static List getProvinces(UserInfoDetailView $this) {
        return $this.provinces;
    }

    public static ArrayList getCityNames(UserInfoDetailView $this) {
        return $this.cityNames;
    }

    public static ArrayList getAreaNames(UserInfoDetailView $this) {
        return $this.areaNames;
    }

    public static TextView getSelectedView(UserInfoDetailView $this) {
        return $this.selectedView;
    }

    public static TimePickerView getPickerView(UserInfoDetailView $this) {
        return $this.pickerView;
    }

    /**
     * Returns its argument, so the call can also be used as an expression.
     */
    public static TextView setSelectedView(UserInfoDetailView $this, TextView textView) {
        $this.selectedView = textView;
        return textView;
    }
}
