/*
 * Collects the sign-up preferences: one age range, up to three interest labels, a reason (1 or 2),
 * a marriage status and a children status, then submits them through the activity. The option
 * lists live as LiveData in the activity's binding. The adapters built in initAdapters display
 * them, and click callbacks flip each item's select flag in place, while the index fields and
 * selectedCount mirror those choices. After every change, updateInterestText publishes a tip to
 * AppState.registerTip, which an InterestTipObserver on this view watches. The change button pages
 * in new labels through loadLabels, and updateLabels swaps out only the unselected ones.
 * onBindView must run first, since every method uses binding.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.adapter.AgaAdapter;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.login.InterestActivity;

import app.dating.core.adapters.InterestLabelAdapter;
import app.dating.core.base.recycler.adapter.BaseRecyclerAdapter;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.dating.core.callback.InterestTipObserver;
import app.databinding.SelectionBaseBinding;
import app.im.session.AppState;

import java.util.List;

public class InterestView extends SimpleBaseView<SelectionBaseBinding, InterestActivity> implements AgaAdapter.OnItemClickListener, BaseRecyclerAdapter.AdapterItemClickListener {

    public SelectionBaseBinding binding;
    public AgaAdapter ageAdapter;
    public AgaAdapter marriageAdapter;
    public AgaAdapter childrenAdapter;

    /**
     * page is the next label page to request, and pageSize is the number of label slots on screen.
     * updateLabels advances page after a full page and wraps it back to 1 after a short one.
     */
    public int page = 1;
    public int pageSize = 10;
    public List<InterestLabelBeanItem> labels;
    public InterestLabelAdapter labelAdapter;

    /**
     * Each index stays -1 until chosen, and validateInputs refuses to submit while any is -1.
     * reasonIndex is 1 for friendText and 2 for marriageText. The marriage and children indices
     * are stored as position + 1 by onItemClick, so the first option becomes 1.
     */
    public int reasonIndex = -1;
    public int marriageIndex = -1;
    public int childrenIndex = -1;

    /**
     * Number of interest labels whose select flag is set. onAdapterItemClick keeps it in step and
     * caps it at three, and getSelectedIds sizes its array from it.
     */
    public int selectedCount = 0;

    public String interestText = "";

    public void bindListeners() {
        binding.changeText.setOnClickListener(view -> {
            goNext();
        });

        // Submits only after validateInputs passes, so getSelectedAge() is non-null at this point.
        // The indices are sent as strings; for example, marriageIndex 1 becomes "1".
        binding.confirmButton.setOnClickListener(view -> {
            if (!validateInputs()){return;}
            viewModel.submitInterests(getSelectedAge().content,
                    getSelectedIds(),
                    reasonIndex + "",
                    marriageIndex + "",
                    childrenIndex + "");
        });

        // Reason 1 fills the left half of the toggle (blue when storedSex is "1", red otherwise)
        // and outlines the right half; reason 2 does the mirror image.
        binding.friendText.setOnClickListener(view -> {
            reasonIndex = 1;
            setButtonBackgrounds(
                    storedSex().equals("1")?
                            R.drawable.blue_radius_left:R.drawable.red_radius_left,
                    R.drawable.white_stroke_radius_right);
            updateInterestText();

        });

        binding.marriageText.setOnClickListener(view -> {
            // Marriage status 2 rules out reason 2. onItemClick enforces the same pairing from the
            // other side by refusing marriage position 1 while reasonIndex is 2.
            if (marriageIndex == 2){
                ToastUtils.showText("\u5df2\u5a5a\u72b6\u6001\uff0c\u4ea4\u5f80\u76ee\u7684\u4e0d\u53ef\u4e3a\u5a5a\u604b\u54e6");
                return;
            }
            reasonIndex = 2;
            setButtonBackgrounds(
                    R.drawable.white_stroke_radius_left,
                    storedSex().equals("1")?
                            R.drawable.blue_radius_right:R.drawable.red_radius_right);
            updateInterestText();
        });

        // Observed against the activity's lifecycle. The observer receives every value that
        // updateInterestText sets.
        AppState.getInstance().registerTip.observe(viewModel, new InterestTipObserver(this));
    }



    /**
     * Each grid gets an adapter built on the current value of the matching LiveData list.
     * AgaAdapter's last argument (0, 1 or 2) comes back as the type in onItemClick and tells it
     * which list was tapped. The field names do not match the contents: marriageRecycler shows the
     * interest labels, childrenRecycler the marital statuses, and interestRecycler the children
     * statuses.
     */
    public void initAdapters() {
        // 设置RecyclerView属性
        setupRecyclerViews();

        // 年龄适配器
        ToastUtils.setGridLayout(viewModel,binding.ageRecycler,6);
        ageAdapter = new AgaAdapter(R.layout.item_age,
                viewModel.getBinding().ageList.getValue(), 0);
        ageAdapter.setOnItemClickListener(this);
        binding.ageRecycler.setAdapter(ageAdapter);

        // 标签适配器
        ToastUtils.setGridLayout(viewModel,binding.marriageRecycler,5);
        labelAdapter = new InterestLabelAdapter(R.layout.item_interest, viewModel.getBinding().interestList);
        labelAdapter.listener = this;
        binding.marriageRecycler.setAdapter(labelAdapter);

        // 婚姻状态适配器
        ToastUtils.setGridLayout(viewModel,binding.childrenRecycler,4);
        marriageAdapter = new AgaAdapter(R.layout.item_marriage_status,
                viewModel.getBinding().marriageList.getValue(), 1);
        marriageAdapter.setOnItemClickListener(this);
        binding.childrenRecycler.setAdapter(marriageAdapter);

        // 孩子状态适配器
        ToastUtils.setGridLayout(viewModel,binding.interestRecycler,5);
        childrenAdapter = new AgaAdapter(R.layout.item_children_status,
                viewModel.getBinding().childrenList.getValue(), 2);
        childrenAdapter.setOnItemClickListener(this);
        binding.interestRecycler.setAdapter(childrenAdapter);
    }

    @Override
    public void onBindView(View rootView, SelectionBaseBinding binding) {
        this.binding = binding;
        bindListeners();
        initAdapters();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_interest;
    }

    /**
     * Runs the same checks in the same order as validateInputs (age, labels, reason, marriage,
     * children). It always publishes the result to AppState.registerTip, so the observer hears
     * about every selection change.
     */
    public void updateInterestText(){
        if (getSelectedAge() == null){
            interestText = "";
        } else {
            if (selectedCount == 0){
                interestText = "";
            } else {
                if (reasonIndex == -1){
                    interestText = "";
                } else {
                    if (marriageIndex == -1){
                        interestText = "";
                    } else {
                        if (childrenIndex == -1){
                            interestText = "";
                        } else {
                            interestText = "";
                        }
                    }
                }
            }
        }
        AppState.getInstance().registerTip.setValue(interestText);
    }

    /**
     * All four grids get a fixed size and have nested scrolling turned off, so they move with the
     * surrounding page instead of scrolling on their own.
     */
    public void setupRecyclerViews() {
        binding.ageRecycler.setHasFixedSize(true);
        binding.ageRecycler.setNestedScrollingEnabled(false);

        binding.marriageRecycler.setHasFixedSize(true);
        binding.marriageRecycler.setNestedScrollingEnabled(false);

        binding.childrenRecycler.setHasFixedSize(true);
        binding.childrenRecycler.setNestedScrollingEnabled(false);

        binding.interestRecycler.setHasFixedSize(true);
        binding.interestRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the first age item whose select flag is set, or null. onItemClick keeps at most one
     * age selected, so "first" is the only one.
     */
    public AgeBean getSelectedAge() {
        for (int i = 0; i < viewModel.getBinding().ageList.getValue().size(); i++) {
            if (viewModel.getBinding().ageList.getValue().get(i).select){
                return viewModel.getBinding().ageList.getValue().get(i);
            }
        }
        return null;
    }

    /**
     * With no label selected, it returns a one-element array holding the blank string rather than
     * an empty array; callers test element 0 for that marker. Otherwise the array holds exactly
     * selectedCount ids in list order. selectedCount must therefore match the selected items, or
     * ids[p] runs past the end.
     */
    public String[] getSelectedIds(){
        String[] ids;
        if (selectedCount == 0){
            ids = new String[]{""};
        } else {
            ids = new String[selectedCount];
        }
        int p = 0;
        for (int i = 0; i < viewModel.getBinding().interestList.getValue().size(); i++) {
            if (viewModel.getBinding().interestList.getValue().get(i).select){
                ids[p] = viewModel.getBinding().interestList.getValue().get(i).id;
                p++;
            }
        }
        return ids;
    }

    public boolean validateInputs() {
        if (getSelectedAge() == null) {
            ToastUtils.showTextRes(R.string.register_notice_age);
            return false;
        }
        if (selectedCount == 0) {
            ToastUtils.showTextRes(R.string.register_notice_interest);
            return false;
        }
        if (reasonIndex == -1) {
            ToastUtils.showTextRes(R.string.register_notice_interest_reason);
            return false;
        }
        if (marriageIndex == -1) {
            ToastUtils.showTextRes(R.string.register_notice_interest_marriage);
            return false;
        }
        if (childrenIndex == -1) {
            ToastUtils.showTextRes(R.string.register_notice_interest_children);
            return false;
        }
        return true;
    }

    public void setButtonBackgrounds(int left, int right) {
        binding.friendText.setBackgroundResource(left);
        binding.marriageText.setBackgroundResource(right);
    }

    public void goNext() {
        // Asks for pageSize minus the number of selected labels and passes the selected ids along.
        // For example, 10 slots with 3 selected requests 7, and with none selected the full 10 is
        // requested.
        viewModel.loadLabels(page, pageSize - (getSelectedIds()[0].equals("")?0:getSelectedIds().length), getSelectedIds(), 1);
    }

    public void updateLabels(List<InterestLabelBeanItem> labelList) {
        // A page as full as the request means more may follow, so page moves on; a shorter page
        // sends the next request back to page 1.
        if (labelList.size() >= pageSize - (getSelectedIds()[0].equals("")?0:getSelectedIds().length))
            page ++;
        else
            page = 1;

        // No label selected: the loaded list replaces the whole label list. If the loaded list is
        // empty, the current labels stay on screen.
        if (getSelectedIds().length == 1 && getSelectedIds()[0].equals("")) {
            if (labelList.size() == 0) return;
            labels = assignColors(labelList);
            viewModel.getBinding().interestList.setValue(labels);
            labelAdapter.notifyDataSetChanged();
        } else {
            // replace the unselected labels with the newly loaded ones
            int p = 0;
            // Otherwise it walks the first pageSize slots, recolouring each one and filling the
            // unselected slots in order with the new labels until those run out. Selected labels
            // keep their slots. It stops straight away if fewer than pageSize labels are showing.
            // For example, with 10 slots, slots 2 and 5 selected and 8 new labels, slots 0, 1, 3,
            // 4, 6, 7, 8 and 9 receive new labels 0 to 7.
            for (int i = 0; i < pageSize; i++) {
                if (viewModel.getBinding().interestList.getValue().size() < pageSize){
                    return;
                }
                InterestLabelBeanItem bean = viewModel.getBinding().interestList.getValue().get(i);
                bean.color = Integer.parseInt(storedSex())-1;
                if (!bean.select && p < labelList.size()){
                    labels.set(i, assignColor(labelList.get(p)));
                    p ++;
                }
            }
            labelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First page load: it moves page on, colours every label from storedSex and installs the list.
     */
    public void onPageLoaded(List<InterestLabelBeanItem> labelList) {
        page++;
        labels = assignColors(labelList);
        viewModel.getBinding().interestList.setValue(labels);
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the tapped item, clears every other item in the same list so only one stays selected,
     * and then refreshes the tip.
     */
    @Override
    public void onItemClick(int position, int type) {
        switch (type){
            case 0:
                for (int i = 0; i < viewModel.getBinding().ageList.getValue().size(); i++) {
                    if (position == i){
                        AgeBean bean = viewModel.getBinding().ageList.getValue().get(position);
                        bean.select = true;
                        viewModel.getBinding().ageList.getValue().set(position,bean);
                    } else {
                        AgeBean bean = viewModel.getBinding().ageList.getValue().get(i);
                        bean.select = false;
                        viewModel.getBinding().ageList.getValue().set(i,bean);
                    }
                }
                ageAdapter.notifyDataSetChanged();
                break;
            case 1:
                // While reason 2 is chosen, marriage position 1 (stored as index 2) cannot be
                // picked. The early return also skips updateInterestText.
                if (reasonIndex == 2 && position == 1) {
                    ToastUtils.showText("\u5df2\u5a5a\u72b6\u6001\uff0c\u4ea4\u5f80\u76ee\u7684\u4e0d\u53ef\u4e3a\u5a5a\u604b\u54e6");
                    return;
                }
                for (int i = 0; i < viewModel.getBinding().marriageList.getValue().size(); i++) {
                    if (position == i){
                        // Stored 1-based: position 0 becomes 1. The age choice has no index field
                        // and is read back through getSelectedAge.
                        marriageIndex = position+1;
                        AgeBean bean = viewModel.getBinding().marriageList.getValue().get(position);
                        bean.select = true;
                        viewModel.getBinding().marriageList.getValue().set(position,bean);
                    } else {
                        AgeBean bean = viewModel.getBinding().marriageList.getValue().get(i);
                        bean.select = false;
                        viewModel.getBinding().marriageList.getValue().set(i,bean);
                    }
                }
                marriageAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int i = 0; i < viewModel.getBinding().childrenList.getValue().size(); i++) {
                    if (position == i){
                        childrenIndex = position+1;
                        AgeBean bean = viewModel.getBinding().childrenList.getValue().get(position);
                        bean.select = true;
                        viewModel.getBinding().childrenList.getValue().set(position,bean);
                    } else {
                        AgeBean bean = viewModel.getBinding().childrenList.getValue().get(i);
                        bean.select = false;
                        viewModel.getBinding().childrenList.getValue().set(i,bean);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
                break;
        }
        updateInterestText();
    }

    /**
     * Toggles the tapped label and moves selectedCount up or down to match. For example, with 2
     * selected, tapping an unselected label makes it 3.
     */
    @Override
    public void onAdapterItemClick(Object tag, int position) {
        // With three already chosen, only deselecting is allowed; tapping a fourth label just
        // shows a notice.
        if (selectedCount == 3 && !viewModel.getBinding().interestList.getValue().get(position).select){
            ToastUtils.showTextRes(R.string.register_notice_interest_num);
            return;
        }
        for (int i = 0; i < viewModel.getBinding().interestList.getValue().size(); i++) {
            if (position == i){
                InterestLabelBeanItem item = viewModel.getBinding().interestList.getValue().get(i);
                if (item.select){
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                item.select = !item.select;
                viewModel.getBinding().interestList.getValue().set(i,item);
            }
        }
        labelAdapter.notifyDataSetChanged();
        updateInterestText();
    }

    /**
     * Sets every label's colour to storedSex minus one; for example, a stored "2" gives colour 1.
     * The list is changed in place and returned, and storedSex must parse as an integer.
     */
    public List<InterestLabelBeanItem> assignColors(List<InterestLabelBeanItem> labels) {
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).color = Integer.parseInt(storedSex()) - 1;
        }
        return labels;
    }

    public InterestLabelBeanItem assignColor(InterestLabelBeanItem label) {
        int color = Integer.parseInt(storedSex()) - 1;
        label.color = color;
        return label;
    }

    /**
     * The value the screen colours by, read under the code's blank key. When nothing is stored
     * there, the colour the view model gave this screen's options (the user's sex less one) stands
     * for it, so the labels and buttons match the options beside them.
     */
    public String storedSex() {
        String stored = SpHelper.getInstance().getStringOrNull(viewModel, "");
        // The fallback reads ageList item 0, so the age list must be non-empty here. Adding one
        // cancels out the minus one in assignColors.
        return stored != null ? stored : String.valueOf(viewModel.getBinding().ageList.getValue().get(0).color + 1);
    }

    // Accessor used by the colour observer.
    public static SelectionBaseBinding getBinding(InterestView view) {
        return view.binding;
    }
}
