/*
 * Collects a full match filter and returns it to the calling activity: sex, a category, one age
 * range, marriage status, children status, and any number of interests and labels. Five presenter
 * lists (ageData, interestData, labelData, marriageData, childrenData) each feed one adapter, and
 * the tap handlers change select flags in place before calling notifyDataSetChanged.
 * selectedInterestCount and selectedLabelCount count the chosen items. New pages arrive through
 * refreshItems or appendItems, keyed by "interest" or any other string for labels. Choosing a sex
 * recolors the buttons and writes a color code into every item. womenText finishes the activity
 * with result code 2 and a bundle, while manText clears the choices.
 */
package com.welviren.dating.viewimpl;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.adapter.AgaAdapter;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.main.SelectionActivity;

import app.adapter.InterestLabelBinder;
import app.adapter.HotLabelBinder;
import app.dating.core.base.recycler.adapter.BaseRecyclerAdapter;
import app.common.util.ToastUtils;
import app.databinding.SelectionBinding;

import java.util.List;

public class SelectionView extends SimpleBaseView<SelectionBinding, SelectionActivity> implements AgaAdapter.OnItemClickListener, BaseRecyclerAdapter.AdapterItemClickListener, HotLabelBinder.OnLabelClickListener {
    public SelectionBinding binding;
    public AgaAdapter ageAdapter;
    public HotLabelBinder labelAdapter;
    /**
     * Holds the label list last stored by refreshItems or appendItems; refreshItems writes
     * replacements into it while keeping the selected labels.
     */
    public List<InterestLabelBeanItem> labelItems;
    public InterestLabelBinder interestAdapter;
    /**
     * Plays the same role for interests that labelItems plays for labels.
     */
    public List<InterestLabelBeanItem> interestItems;
    public AgaAdapter marriageAdapter, childrenAdapter;
    /**
     * Must match the number of labelData items whose select is set, because getSelectedLabelIds
     * sizes its array from it; selectedInterestCount and interestData must match the same way.
     */
    public int selectedLabelCount = 0;
    /**
     * labelPage is the next label page to request and labelPageSize the number of slots per page;
     * the interest pair below works the same way.
     */
    public int labelPage = 1;
    public int labelPageSize = 10;
    public int selectedInterestCount = 0;
    public int interestPage = 1;
    public int interestPageSize = 10;
    /**
     * categoryIndex is -1 for no category, 1 after an ageText tap and 2 after a friendText tap.
     * sexIndex is set to 1 by reasonText, set to 2 by marriageText and reset to 0 by manText.
     */
    public int categoryIndex = -1, sexIndex = 0 /* 0:没有选择,1:男,2:女 */;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_selection;
    }

    @Override
    public void onBindView(View view, SelectionBinding binding) {
        this.binding = binding;
        // The listeners are bound first, but they only touch the adapters when tapped, so it is
        // enough for initAdapters to run after them.
        bindClickListeners();
        initAdapters();
    }

    public void initAdapters() {
        // 禁用 RecyclerView 的嵌套滑动
        disableNestedScrolling();

        ToastUtils.initGridLayout(activity, binding.ageRecycler, 6);
        // The third AgaAdapter argument is the type that comes back in onItemClick: 0 for age, 1
        // for marriage, 2 for children.
        ageAdapter = new AgaAdapter(R.layout.item_age, activity.getPresenter().ageData.getValue(), 0);
        ageAdapter.setOnItemClickListener(this);
        binding.ageRecycler.setAdapter(ageAdapter);

        ToastUtils.initGridLayout(activity, binding.labelRecycler, 5);
        interestAdapter = new InterestLabelBinder(R.layout.item_interest, activity.getPresenter().interestData);
        interestAdapter.listener = this;
        binding.labelRecycler.setAdapter(interestAdapter);

        ToastUtils.initGridLayout(activity, binding.marriageRecycler, 5);
        // Labels go into marriageRecycler, and marriage statuses below go into interestRecycler.
        labelAdapter = new HotLabelBinder(R.layout.item_interest, activity.getPresenter().labelData);
        labelAdapter.setOnLabelClickListener(this);
        binding.marriageRecycler.setAdapter(labelAdapter);

        ToastUtils.initGridLayout(activity, binding.interestRecycler, 4);
        marriageAdapter = new AgaAdapter(R.layout.item_marriage_status, activity.getPresenter().marriageData.getValue(), 1);
        marriageAdapter.setOnItemClickListener(this);
        binding.interestRecycler.setAdapter(marriageAdapter);

        ToastUtils.initGridLayout(activity, binding.childrenRecycler, 5);
        childrenAdapter = new AgaAdapter(R.layout.item_children_status, activity.getPresenter().childrenData.getValue(), 2);
        childrenAdapter.setOnItemClickListener(this);
        binding.childrenRecycler.setAdapter(childrenAdapter);
    }

    // 禁用各 RecyclerView 的嵌套滑动
    public void disableNestedScrolling() {
        // setHasFixedSize(true) lets each RecyclerView skip measuring itself again when the
        // adapter contents change. Turning nested scrolling off stops each grid from taking part
        // in nested scrolls with its parent.
        binding.ageRecycler.setHasFixedSize(true);
        binding.ageRecycler.setNestedScrollingEnabled(false);
        binding.labelRecycler.setHasFixedSize(true);
        binding.labelRecycler.setNestedScrollingEnabled(false);
        binding.marriageRecycler.setHasFixedSize(true);
        binding.marriageRecycler.setNestedScrollingEnabled(false);
        binding.interestRecycler.setHasFixedSize(true);
        binding.interestRecycler.setNestedScrollingEnabled(false);
        binding.childrenRecycler.setHasFixedSize(true);
        binding.childrenRecycler.setNestedScrollingEnabled(false);
    }

    public void bindClickListeners() {
        binding.reasonText.setOnClickListener(this::onReasonClick);
        binding.marriageText.setOnClickListener(this::onMarriageClick);
        binding.ageText.setOnClickListener(this::onAgeClick);
        binding.friendText.setOnClickListener(this::onFriendClick);
        binding.interestChangeText.setOnClickListener(v -> openInterestPicker());
        binding.labelChangeText.setOnClickListener(v -> openLabelPicker());
        binding.manText.setOnClickListener(this::onManClick);
        binding.womenText.setOnClickListener(this::onWomenClick);
    }

    private void onMarriageClick(View v) {
        // Selects sex 2 and tints the marriageText side with the women color; type 1 writes color
        // 1 into every item.
        sexIndex = 2;
        updateSexStyle(R.drawable.white_stroke_radius_left, R.drawable.blue_radius_right, R.color.women, 1);
    }

    private void onReasonClick(View v) {
        // Selects sex 1 with the man color; type 0 writes color 0 into every item.
        sexIndex = 1;
        updateSexStyle(R.drawable.blue_radius_left, R.drawable.white_stroke_radius_right, R.color.man, 0);
    }

    private void onWomenClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // sex is sent as its index string, where "0" means none. interestId holds the interest ids
        // followed by the label ids, as getSelectedIds builds them.
        bundle.putString("sex", sexIndex + "");
        bundle.putString("age", getSelectedAge());
        bundle.putStringArray("interestId", getSelectedIds());
        intent.putExtra("selectionStr", bundle);
        // The activity finishes with result code 2 rather than RESULT_OK, so the caller has to
        // check for 2.
        activity.setResult(2, intent);
        activity.finish();
    }

    private void onManClick(View v) {
        sexIndex = 0;
        // Puts both sex buttons and both category buttons back on their unselected drawables, then
        // clears every select flag and both counters.
        binding.reasonText.setBackgroundResource(R.drawable.white_stroke_radius_left);
        binding.marriageText.setBackgroundResource(R.drawable.white_stroke_radius_right);
        categoryIndex = -1;
        binding.ageText.setBackgroundResource(R.drawable.white_stroke_radius_left);
        binding.friendText.setBackgroundResource(R.drawable.white_stroke_radius_right);
        resetSelection();
    }

    private void onAgeClick(View v) {
        categoryIndex = 1;
        // ageText becomes category 1; its tint only appears once a sex has been chosen.
        updateCategoryStyle(R.drawable.blue_radius_left, R.drawable.white_stroke_radius_right);
    }

    public void openInterestPicker() {
        // Asks only for enough interests to fill the unselected slots; with interestPageSize 10
        // and 4 selected it asks for 6. The selected ids, 1 and the type string that refreshItems
        // and appendItems test are passed along with the request.
        activity.loadInterests(interestPage, interestPageSize - (getSelectedInterestIds()[0].equals("") ? 0 : getSelectedInterestIds().length), getSelectedInterestIds(), 1, "interest");
    }

    public void openLabelPicker() {
        activity.loadLabels(labelPage, labelPageSize - (getSelectedLabelIds()[0].equals("") ? 0 : getSelectedLabelIds().length), getSelectedLabelIds(), 1, "label");
    }


    public String[] getSelectedIds() {
        // Joins the interest ids and then the label ids, and each part keeps its "" placeholder
        // when empty. With two interests and no labels the result is {i1, i2, ""}, and with
        // nothing selected it is {"", ""}.
        String[] interestIds = getSelectedInterestIds();
        String[] labelIds = getSelectedLabelIds();
        String[] ids = new String[interestIds.length + labelIds.length];
        for (int i = 0; i < interestIds.length; i++) {
            ids[i] = interestIds[i];
        }
        for (int j = interestIds.length; j < interestIds.length + labelIds.length; j++) {
            ids[j] = labelIds[j - interestIds.length];
        }
        return ids;
    }

    public String[] getSelectedInterestIds() {
        // Returns the selected interest ids in list order, or {""} when selectedInterestCount is
        // 0.
        String[] ids;
        // 没有选中项时返回只含空串的数组
        if (selectedInterestCount == 0) {
            ids = new String[]{""};
        } else {
            ids = new String[selectedInterestCount];
        }
        int count = 0;
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            InterestLabelBeanItem bean = activity.getPresenter().interestData.getValue().get(i);
            if (bean.select) {
                ids[count] = bean.id;
                count++;
            }
        }
        return ids;
    }

    public String[] getSelectedLabelIds() {
        // Uses the same scheme for labels, with the array sized by selectedLabelCount.
        String[] ids;
        // 没有选中项时返回只含空串的数组
        if (selectedLabelCount == 0) {
            ids = new String[]{""};
        } else {
            ids = new String[selectedLabelCount];
        }
        int count = 0;
        for (int i = 0; i < activity.getPresenter().labelData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().labelData.getValue().get(i);
            if (interestLabelBeanItem.select) {
                ids[count] = interestLabelBeanItem.id;
                count++;
            }
        }
        return ids;
    }

    public String getSelectedAge() {
        // Returns the content of the first selected age, or "" if none is selected.
        for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
            if (ageBean.select) {
                return ageBean.content;
            }
        }
        return "";
    }

    public void refreshItems(List<InterestLabelBeanItem> data, String type) {
        if (type.equals("interest")) {
            // The interest page moves forward when data fills the free slots and otherwise
            // restarts at 1; with pageSize 10 and 4 selected, 6 or more items move it on.
            if (data.size() >= interestPageSize - (getSelectedInterestIds()[0].equals("") ? 0 : getSelectedInterestIds().length)) {
                interestPage++;
            } else {
                interestPage = 1;
            }
            // With no interest selected, an empty reply keeps the current list and any other reply
            // replaces it.
            if (getSelectedInterestIds().length == 1 && getSelectedInterestIds()[0].equals("")) {
                // 直接刷新全部
                if (data.size() == 0) {
                    return;
                }
                interestItems = data;
                activity.getPresenter().interestData.setValue(data);
                interestAdapter.notifyDataSetChanged();
            } else {
                // 保留已选中的项，只替换未选中的项
                for (int i = 0, j = 0; i < interestPageSize; i++) {
                    if (activity.getPresenter().interestData.getValue().size() < interestPageSize) {
                        return;
                    }
                    if (activity.getPresenter().interestData.getValue().get(i).select) {
                        continue;
                    }
                    if (j < data.size()) {
                        interestItems.set(i, data.get(j));
                        j++;
                    }
                }
                interestAdapter.notifyDataSetChanged();
            }
        } else {
            // The label branch mirrors the interest one. A null data resets labelPage to 1, and
            // with no labels selected it leaves the list unchanged.
            if (data != null && data.size() >= labelPageSize - (getSelectedLabelIds()[0].equals("") ? 0 : getSelectedLabelIds().length)) {
                labelPage++;
            } else {
                labelPage = 1;
            }
            if (getSelectedLabelIds().length == 1 && getSelectedLabelIds()[0].equals("")) {
                // 直接刷新全部
                if (data == null || data.size() == 0) {
                    return;
                }
                labelItems = data;
                activity.getPresenter().labelData.setValue(data);
                labelAdapter.notifyDataSetChanged();
            } else {
                // 保留已选中的项，只替换未选中的项
                for (int i = 0, j = 0; i < labelPageSize; i++) {
                    if (activity.getPresenter().labelData.getValue().size() < labelPageSize) {
                        return;
                    }
                    if (activity.getPresenter().labelData.getValue().get(i).select) {
                        continue;
                    }
                    if (data != null && j < data.size()) {
                        labelItems.set(i, data.get(j));
                        j++;
                    }
                }
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    public void appendItems(List<InterestLabelBeanItem> data, String type) {
        if (type.equals("interest")) {
            // Moves the page forward and replaces the whole list of the given type with data; any
            // type other than "interest" is treated as labels.
            interestPage++;
            interestItems = data;
            activity.getPresenter().interestData.setValue(data);
            interestAdapter.notifyDataSetChanged();
        } else {
            labelPage++;
            labelItems = data;
            activity.getPresenter().labelData.setValue(data);
            labelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdapterItemClick(Object data, int position) {
        // Flips the tapped interest and moves selectedInterestCount with it, leaving its color as
        // it is.
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            if (position == i) {
                InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().interestData.getValue().get(i);
                if (interestLabelBeanItem.select) {
                    selectedInterestCount--;
                } else {
                    selectedInterestCount++;
                }
                interestLabelBeanItem.select = !interestLabelBeanItem.select;
                activity.getPresenter().interestData.getValue().set(i, interestLabelBeanItem);
            }
        }
        interestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLabelClick(int position) {
        // Uses the same toggle for labels, kept in step with selectedLabelCount.
        for (int i = 0; i < activity.getPresenter().labelData.getValue().size(); i++) {
            if (position == i) {
                InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().labelData.getValue().get(i);
                if (interestLabelBeanItem.select) {
                    selectedLabelCount--;
                } else {
                    selectedLabelCount++;
                }
                interestLabelBeanItem.select = !interestLabelBeanItem.select;
                activity.getPresenter().labelData.getValue().set(i, interestLabelBeanItem);
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, int type) {
        // Each of the three lists is a single choice: the tapped item is selected and every other
        // item in that list is cleared. Types other than 0, 1 or 2 do nothing.
        switch (type) {
            case 0:
                for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
                    if (position == i) {
                        AgeBean ageBean = activity.getPresenter().ageData.getValue().get(position);
                        ageBean.select = true;
                        activity.getPresenter().ageData.getValue().set(position, ageBean);
                    } else {
                        AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
                        ageBean.select = false;
                        activity.getPresenter().ageData.getValue().set(i, ageBean);
                    }
                }
                ageAdapter.notifyDataSetChanged();
                break;
            case 1:
                for (int i = 0; i < activity.getPresenter().marriageData.getValue().size(); i++) {
                    if (position == i) {
                        AgeBean ageBean = activity.getPresenter().marriageData.getValue().get(position);
                        ageBean.select = true;
                        activity.getPresenter().marriageData.getValue().set(position, ageBean);
                    } else {
                        AgeBean ageBean = activity.getPresenter().marriageData.getValue().get(i);
                        ageBean.select = false;
                        activity.getPresenter().marriageData.getValue().set(i, ageBean);
                    }
                }
                marriageAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < activity.getPresenter().childrenData.getValue().size(); i++) {
                    if (position == i) {
                        AgeBean ageBean = activity.getPresenter().childrenData.getValue().get(position);
                        ageBean.select = true;
                        activity.getPresenter().childrenData.getValue().set(position, ageBean);
                    } else {
                        AgeBean ageBean = activity.getPresenter().childrenData.getValue().get(i);
                        ageBean.select = false;
                        activity.getPresenter().childrenData.getValue().set(i, ageBean);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Swaps the two sex backgrounds, then tints the chosen side with resId (type 0 reasonText, 1
     * marriageText), along with bottomLayout and the chosen category button. It then writes type as
     * color into every item of all five lists.
     */
    public void updateSexStyle(int lefeResId, int rightResId, int resId, int type) {
        binding.reasonText.setBackgroundResource(lefeResId);
        binding.marriageText.setBackgroundResource(rightResId);
        // getBackground must return a GradientDrawable for the cast to work, and setColor then
        // replaces that drawable's fill color.
        GradientDrawable background = type == 0 ? (GradientDrawable) binding.reasonText.getBackground() : (GradientDrawable) binding.marriageText.getBackground();
        background.setColor(activity.getResources().getColor(resId));
        binding.bottomLayout.setBackgroundColor(activity.getResources().getColor(resId));
        updateCategoryColor(resId);
        applyColorToAll(type);
    }

    /**
     * Sets the two category backgrounds and adds a tint only when a sex is chosen: the man color
     * for 1, the women color for 2. With sexIndex 0 the buttons keep their drawable colors.
     */
    public void updateCategoryStyle(int lefeResId, int rightResId) {
        binding.ageText.setBackgroundResource(lefeResId);
        binding.friendText.setBackgroundResource(rightResId);
        if (sexIndex == 0) {
            return;
        }
        updateCategoryColor(sexIndex == 1 ? R.color.man : R.color.women);
    }

    public void updateCategoryColor(int resId) {
        // Tints only the button of the current category; with categoryIndex -1 nothing changes.
        switch (categoryIndex) {
            case 1:
                GradientDrawable ageBackground = (GradientDrawable) binding.ageText.getBackground();
                ageBackground.setColor(activity.getResources().getColor(resId));
                break;
            case 2:
                GradientDrawable friendBackground = (GradientDrawable) binding.friendText.getBackground();
                friendBackground.setColor(activity.getResources().getColor(resId));
                break;
        }
    }

    private void onFriendClick(View v) {
        // friendText becomes category 2.
        categoryIndex = 2;
        updateCategoryStyle(R.drawable.white_stroke_radius_left, R.drawable.blue_radius_right);
    }

    public void applyColorToAll(int type) {
        // The code written here is the type passed from updateSexStyle, 0 or 1, and each list's
        // adapter is redrawn after that list is updated.
        for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
            ageBean.color = type;
            activity.getPresenter().ageData.getValue().set(i, ageBean);
        }
        ageAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().interestData.getValue().get(i);
            interestLabelBeanItem.color = type;
            activity.getPresenter().interestData.getValue().set(i, interestLabelBeanItem);
        }
        interestAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().labelData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().labelData.getValue().get(i);
            interestLabelBeanItem.color = type;
            activity.getPresenter().labelData.getValue().set(i, interestLabelBeanItem);
        }
        labelAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().marriageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().marriageData.getValue().get(i);
            ageBean.color = type;
            activity.getPresenter().marriageData.getValue().set(i, ageBean);
        }
        marriageAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().childrenData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().childrenData.getValue().get(i);
            ageBean.color = type;
            activity.getPresenter().childrenData.getValue().set(i, ageBean);
        }
        childrenAdapter.notifyDataSetChanged();
    }

    public void resetSelection() {
        // Clears select in all five lists and zeroes both counters, so the getSelected id methods
        // fall back to their "" placeholder; item colors stay as they are.
        for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
            ageBean.select = false;
            activity.getPresenter().ageData.getValue().set(i, ageBean);
        }
        ageAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().interestData.getValue().get(i);
            interestLabelBeanItem.select = false;
            activity.getPresenter().interestData.getValue().set(i, interestLabelBeanItem);
        }
        selectedInterestCount = 0;
        interestAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().labelData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().labelData.getValue().get(i);
            interestLabelBeanItem.select = false;
            activity.getPresenter().labelData.getValue().set(i, interestLabelBeanItem);
        }
        selectedLabelCount = 0;
        labelAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().marriageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().marriageData.getValue().get(i);
            ageBean.select = false;
            activity.getPresenter().marriageData.getValue().set(i, ageBean);
        }
        marriageAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.getPresenter().childrenData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().childrenData.getValue().get(i);
            ageBean.select = false;
            activity.getPresenter().childrenData.getValue().set(i, ageBean);
        }
        childrenAdapter.notifyDataSetChanged();
    }
}
