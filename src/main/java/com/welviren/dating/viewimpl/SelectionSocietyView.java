/*
 * Lets the user narrow a list by one age range and any number of interest labels, then returns the
 * choice to the calling activity. Both lists live in the presenter's ageData and interestData. The
 * adapters read those lists, and the tap handlers flip select flags in place and then call
 * notifyDataSetChanged; selectedCount tracks how many labels are on. New labels arrive through
 * appendInterests or refreshInterests, which move page forward for the next request. tvSecond
 * packs the age, a type code and the selected ids into a bundle and finishes with RESULT_OK, while
 * tvFirst clears every choice.
 */
package com.welviren.dating.viewimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welviren.dating.R;
import com.welviren.dating.adapter.AgaAdapter;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.main.SelectionSocietyActivity;

import app.adapter.InterestLabelBinder;
import app.dating.core.base.recycler.adapter.BaseRecyclerAdapter;
import app.common.util.ToastUtils;
import app.databinding.AbstractChatListBinding;

import java.util.List;

public class SelectionSocietyView extends SimpleBaseView<AbstractChatListBinding, SelectionSocietyActivity> implements AgaAdapter.OnItemClickListener, BaseRecyclerAdapter.AdapterItemClickListener {
    public AbstractChatListBinding binding;
    public AgaAdapter ageAdapter;
    public InterestLabelBinder interestAdapter;
    public TextView titleView;
    /**
     * Holds the list last stored into interestData by appendInterests or refreshInterests;
     * refreshInterests writes replacement labels into it when it keeps the selected ones.
     */
    public List<InterestLabelBeanItem> selectedInterests;
    /**
     * Must equal the number of interest items whose select is set, because getSelectedIds sizes
     * its array from it.
     */
    public int selectedCount = 0;
    /**
     * The next label page to request; pageSize is how many labels one page shows, selected ones
     * included.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_selection_society;
    }

    public String[] getSelectedIds() {
        String[] ids;
        // 没有选中项时返回只含空串的数组
        if (selectedCount == 0) {
            ids = new String[]{""};
        } else {
            ids = new String[selectedCount];
        }
        // Fills the array with the ids of selected labels in list order. For example, with labels
        // 2 and 5 selected and selectedCount 2, the result is {id2, id5}. When nothing is selected
        // the result is {""}, and callers test element 0 against "" to tell the two cases apart.
        int count = 0;
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().interestData.getValue().get(i);
            if (interestLabelBeanItem.select) {
                ids[count] = interestLabelBeanItem.id;
                count++;
            }
        }
        return ids;
    }

    public void bindClickListeners() {
        binding.tvChangeText.setOnClickListener(v -> changeLabels());
        binding.tvFirst.setOnClickListener(v -> {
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
            selectedCount = 0;
            interestAdapter.notifyDataSetChanged();
        });
        binding.tvSecond.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("age", getSelectedAge());
            // Activity type 0 is sent as "2", and any other type as "3".
            bundle.putString("type", activity.getType() == 0 ? "2" : "3");
            bundle.putStringArray("ids", getSelectedIds());
            // The whole bundle travels as one extra under "selectionStr", not as top-level extras.
            intent.putExtra("selectionStr", bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    public void initAdapters() {
        ToastUtils.initGridLayout(activity, binding.rvMessages, 6);
        ageAdapter = new AgaAdapter(R.layout.item_age, activity.getPresenter().ageData.getValue(), 0);
        ageAdapter.setOnItemClickListener(this);
        binding.rvMessages.setAdapter(ageAdapter);
        ToastUtils.initGridLayout(activity, binding.rvOthers, 5);
        interestAdapter = new InterestLabelBinder(R.layout.item_interest, activity.getPresenter().interestData);
        interestAdapter.listener = this;
        binding.rvOthers.setAdapter(interestAdapter);
    }


    public void changeLabels() {
        // Asks only for enough labels to fill the free slots and passes the selected ids with the
        // request; with pageSize 10 and 3 labels selected it asks for 7.
        activity.loadLabels(page, pageSize - (getSelectedIds()[0].equals("") ? 0 : getSelectedIds().length), getSelectedIds());
    }

    @Override
    public void onBindView(View view, AbstractChatListBinding binding) {
        this.binding = binding;
        // updateTitle writes to titleView, so it only works after onBindView has run.
        titleView = view.findViewById(R.id.tv_title);
        initAdapters();
        bindClickListeners();
    }

    public void appendInterests(List<InterestLabelBeanItem> data) {
        // Replaces the whole label list with data and moves page forward; the earlier labels and
        // their select flags are no longer shown.
        page++;
        selectedInterests = data;
        activity.getPresenter().interestData.setValue(data);
        interestAdapter.notifyDataSetChanged();
    }

    public void refreshInterests(List<InterestLabelBeanItem> data) {
        // The page moves forward only when a full batch of free slots arrived. With 3 selected and
        // pageSize 10, 7 or more items move page on, and fewer send it back to 1 so the labels
        // cycle.
        if (data.size() >= pageSize - (getSelectedIds()[0].equals("") ? 0 : getSelectedIds().length)) {
            page++;
        } else {
            page = 1;
        }
        // With nothing selected, an empty result keeps the current labels on screen; any other
        // result replaces them all.
        if (getSelectedIds().length == 1 && getSelectedIds()[0].equals("")) {
            // 直接刷新全部
            if (data.size() == 0) {
                return;
            }
            selectedInterests = data;
            activity.getPresenter().interestData.setValue(data);
            interestAdapter.notifyDataSetChanged();
        } else {
            // 保留已选中的项，只替换未选中的项
            for (int i = 0, j = 0; i < pageSize; i++) {
                if (activity.getPresenter().interestData.getValue().size() < pageSize) {
                    return;
                }
                if (activity.getPresenter().interestData.getValue().get(i).select) {
                    continue;
                }
                if (j < data.size()) {
                    selectedInterests.set(i, data.get(j));
                    j++;
                }
            }
            interestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdapterItemClick(Object data, int position) {
        for (int i = 0; i < activity.getPresenter().interestData.getValue().size(); i++) {
            // Only the item at position changes: its select flag flips, selectedCount follows it,
            // and color becomes 2 when selected or 0 when not.
            if (position == i) {
                InterestLabelBeanItem interestLabelBeanItem = activity.getPresenter().interestData.getValue().get(i);
                if (interestLabelBeanItem.select) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                interestLabelBeanItem.select = !interestLabelBeanItem.select;
                interestLabelBeanItem.color = interestLabelBeanItem.select ? 2 : 0;
                activity.getPresenter().interestData.getValue().set(i, interestLabelBeanItem);
            }
        }
        interestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, int type) {
        // Age is a single choice: the tapped age gets select true and color 2, and every other age
        // loses select but keeps its color.
        for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
            if (position == i) {
                AgeBean ageBean = activity.getPresenter().ageData.getValue().get(position);
                ageBean.select = true;
                ageBean.color = 2;
                activity.getPresenter().ageData.getValue().set(position, ageBean);
            } else {
                AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
                ageBean.select = false;
                activity.getPresenter().ageData.getValue().set(i, ageBean);
            }
        }
        ageAdapter.notifyDataSetChanged();
    }

    public void updateTitle(int index) {
        if (index == 0) {
            titleView.setText("社团筛选");
            binding.tvThird.setText("社团类型");
        } else {
            titleView.setText("店铺筛选");
            binding.tvThird.setText("主营类目");
        }
    }

    public String getSelectedAge() {
        // Returns the content of the first selected age, or "" when none is selected.
        for (int i = 0; i < activity.getPresenter().ageData.getValue().size(); i++) {
            AgeBean ageBean = activity.getPresenter().ageData.getValue().get(i);
            if (ageBean.select) {
                return ageBean.content;
            }
        }
        return "";
    }
}
