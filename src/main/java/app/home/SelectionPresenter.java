/*
 * Filter screen fragment where the user picks a sex and one of two tabs, one age and one marriage
 * and children status, up to three interests and up to eight labels, then returns the choices to
 * its activity. Click handlers wired in bindView change the select and color flags on items in the
 * SelectionViewModel's lists, then refresh the matching adapter. The counters selectInterestNum
 * and selectLabelNum mirror how many items are flagged, and getInterestIds and getLabelIds size
 * their arrays from them. The activity loads pages of interests and labels and hands them back
 * through onInterestDataLoaded or appendData, which advance or reset the page counters.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.adapter.AgaAdapter;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.main.SelectionDetailActivity;

import app.adapter.InterestLabelBinder;
import app.adapter.HotLabelBinder;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.common.util.ToastUtils;
import app.databinding.SelectionBinding;
import app.viewmodel.SelectionViewModel;

import java.util.List;

public class SelectionPresenter extends BaseFragment<ViewDataBinding, SelectionViewModel> implements AgaAdapter.OnItemClickListener, BindingAdapter.AdapterItemClickListener, HotLabelBinder.OnLabelClickListener {
    /**
     * Set in bindView, and every handler and helper reads it, so none may run before bindView.
     */
    public SelectionBinding binding;
    public AgaAdapter ageAdapter;
    /**
     * Built on the interestData holder itself rather than on its current list, and shown in
     * labelRecycler.
     */
    public InterestLabelBinder interestAdapter;
    /**
     * Label adapter, also built on the holder, shown in marriageRecycler.
     */
    public HotLabelBinder labelAdapter;
    /**
     * The marriage adapter is shown in childrenRecycler, and the children adapter in
     * interestRecycler.
     */
    public AgaAdapter marriageAdapter;
    public AgaAdapter childrenAdapter;
    /**
     * Which tab is chosen: 1 for ageText, 2 for friendText, -1 for neither, in which case
     * updateSexColor tints nothing.
     */
    public int sexTab = -1;
    /**
     * 0 means no sex chosen, reasonText sets 1 and marriageText sets 2, and the result bundle
     * carries it as a string.
     */
    public int sex = 0;
    /**
     * Number of flagged labels, capped at 8 in onLabelClick. It must equal the flags, because
     * getLabelIds sizes its array from it.
     */
    public int selectLabelNum = 0;
    public List<InterestLabelBeanItem> labelList;
    /**
     * Next label page to request. It advances after each load and returns to 1 when a refresh
     * comes back short.
     */
    public int labelPage = 1;
    /**
     * Slots per page: with n labels selected, a refresh asks for 10 - n new ones.
     */
    public int labelPageSize = 10;

    /**
     * Number of flagged interests, capped at 3 in the interest click handler.
     */
    public int selectInterestNum = 0;
    public List<InterestLabelBeanItem> interestList;
    public int interestPage = 1;
    public int interestPageSize = 10;

    @Override
    public void bindView(View view, ViewDataBinding dataBinding) {
        binding = (SelectionBinding) dataBinding;
        // Sex 1 paints reasonText as the selected left half and writes color index 0 into every
        // item.
        binding.reasonText.setOnClickListener(v -> {
            sex = 1;
            applySexTheme(R.drawable.blue_radius_left, R.drawable.white_stroke_radius_right, R.color.man, 0);

        });
        binding.marriageText.setOnClickListener(v -> {

            sex = 2;
            // Sex 2 passes index 1, so applySexTheme tints marriageText instead of reasonText.
            applySexTheme(R.drawable.white_stroke_radius_left, R.drawable.blue_radius_right, R.color.women, 1);

        });
        binding.ageText.setOnClickListener(v -> {
            // sexTab is stored before updateSexTab runs, because updateSexColor reads it to pick
            // which tab to tint.
            sexTab = 1;
            updateSexTab(R.drawable.blue_radius_left, R.drawable.white_stroke_radius_right);
        });
        binding.friendText.setOnClickListener(v -> {
            sexTab = 2;
            updateSexTab(R.drawable.white_stroke_radius_left, R.drawable.blue_radius_right);
        });

        // Asks for as many new interests as there are free slots, excluding the selected ids. The
        // [""] sentinel counts as zero, so with 2 selected it asks for 10 - 2 = 8.
        binding.interestChangeText.setOnClickListener(v -> {
            ((SelectionDetailActivity) getActivity()).loadInterests(interestPage, interestPageSize - (getInterestIds()[0].equals("") ? 0 : getInterestIds().length), getInterestIds(), 1, "interest");
        });
        // Same request for labels, sized by the free label slots.
        binding.labelChangeText.setOnClickListener(v -> {
            ((SelectionDetailActivity) getActivity()).loadLabels(labelPage, labelPageSize - (getLabelIds()[0].equals("") ? 0 : getLabelIds().length), getLabelIds(), 1, "label");
        });
        // Resets every choice: both toggle pairs get unselected backgrounds, all select flags are
        // cleared, and both counters are zeroed so the id arrays fall back to [""]. Item colors
        // and the bottom bar color are left as they are.
        binding.manText.setOnClickListener(v -> {
            sex = 0;
            binding.reasonText.setBackgroundResource(R.drawable.white_stroke_radius_left);
            binding.marriageText.setBackgroundResource(R.drawable.white_stroke_radius_right);
            sexTab = -1;
            binding.ageText.setBackgroundResource(R.drawable.white_stroke_radius_left);
            binding.friendText.setBackgroundResource(R.drawable.white_stroke_radius_right);
            for (int i = 0; i < ((SelectionViewModel) viewModel).ageData.getValue().size(); i++) {
                AgeBean agaBean = ((SelectionViewModel) viewModel).ageData.getValue().get(i);
                agaBean.select = false;
                ((SelectionViewModel) viewModel).ageData.getValue().set(i, agaBean);
            }
            ageAdapter.notifyDataSetChanged();
            for (int i = 0; i < ((SelectionViewModel) viewModel).interestData.getValue().size(); i++) {
                InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).interestData.getValue().get(i);
                InterestLabelBeanItem.select = false;
                ((SelectionViewModel) viewModel).interestData.getValue().set(i, InterestLabelBeanItem);
            }
            interestAdapter.notifyDataSetChanged();
            for (int i = 0; i < ((SelectionViewModel) viewModel).labelData.getValue().size(); i++) {
                InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).labelData.getValue().get(i);
                InterestLabelBeanItem.select = false;
                ((SelectionViewModel) viewModel).labelData.getValue().set(i, InterestLabelBeanItem);
            }
            labelAdapter.notifyDataSetChanged();
            for (int i = 0; i < ((SelectionViewModel) viewModel).marriageData.getValue().size(); i++) {
                AgeBean agaBean = ((SelectionViewModel) viewModel).marriageData.getValue().get(i);
                agaBean.select = false;
                ((SelectionViewModel) viewModel).marriageData.getValue().set(i, agaBean);
            }
            marriageAdapter.notifyDataSetChanged();
            for (int i = 0; i < ((SelectionViewModel) viewModel).childrenData.getValue().size(); i++) {
                AgeBean agaBean = ((SelectionViewModel) viewModel).childrenData.getValue().get(i);
                agaBean.select = false;
                ((SelectionViewModel) viewModel).childrenData.getValue().set(i, agaBean);
            }
            childrenAdapter.notifyDataSetChanged();
            // The counters are zeroed together with the cleared flags, which keeps the two in
            // step.
            selectLabelNum = 0;
            selectInterestNum = 0;

        });
        // Builds the result bundle under selectionStr, sets result code 2 on the activity and
        // closes it.
        binding.womenText.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("sex", sex + "");
            String age = "";
            // Only the first selected age is sent, and with none selected age stays an empty
            // string.
            for (int i = 0; i < ((SelectionViewModel) viewModel).ageData.getValue().size(); i++) {
                AgeBean agaBean = ((SelectionViewModel) viewModel).ageData.getValue().get(i);
                if (agaBean.select) {
                    age = agaBean.content;
                    break;
                }
            }
            bundle.putString("age", age);
            String[] interestId = getInterestIds();
            String[] labelId = getLabelIds();
            // Interest ids come first, then label ids. Each part keeps its [""] sentinel when it
            // is empty, so no interests plus labels a and b gives ["", a, b].
            String[] allId = new String[interestId.length + labelId.length];
            for (int i = 0; i < interestId.length; i++) {
                allId[i] = interestId[i];
            }
            for (int i = interestId.length; i < interestId.length + labelId.length; i++) {
                allId[i] = labelId[i - interestId.length];
            }
            bundle.putStringArray("interestId", allId);
            intent.putExtra("selectionStr", bundle);
            getActivity().setResult(2, intent);
            getActivity().finish();
        });

        // All five grids have nested scrolling turned off and are declared fixed-size.
        binding.ageRecycler.setHasFixedSize(true);
        binding.ageRecycler.setNestedScrollingEnabled(false);
        binding.labelRecycler.setHasFixedSize(true);
        binding.labelRecycler.setNestedScrollingEnabled(false);
        binding.marriageRecycler.setHasFixedSize(true);
        binding.marriageRecycler.setNestedScrollingEnabled(false);
        binding.childrenRecycler.setHasFixedSize(true);
        binding.childrenRecycler.setNestedScrollingEnabled(false);
        binding.interestRecycler.setHasFixedSize(true);
        binding.interestRecycler.setNestedScrollingEnabled(false);

        // Spans per row: age 6, interests 5, labels 5, marriage 4, children 5. Each layout is set
        // before its adapter is attached.
        ToastUtils.setGridLayout(getActivity(), binding.ageRecycler, 6);
        // The last argument 0, 1 or 2 matches the cases in onItemClick's switch for age, marriage
        // and children.
        ageAdapter = new AgaAdapter(R.layout.item_age, ((SelectionViewModel) viewModel).ageData.getValue(), 0);
        ageAdapter.setOnItemClickListener(this);
        binding.ageRecycler.setAdapter(ageAdapter);
        ToastUtils.setGridLayout(getActivity(), binding.labelRecycler, 5);
        //interests
        interestAdapter = new InterestLabelBinder(R.layout.item_interest, ((SelectionViewModel) viewModel).interestData);
        // The interest adapter reports clicks through onItemClick(Object, int) on this fragment.
        interestAdapter.listener = this;
        binding.labelRecycler.setAdapter(interestAdapter);
        ToastUtils.setGridLayout(getActivity(), binding.marriageRecycler, 5);
        //tags
        labelAdapter = new HotLabelBinder(R.layout.item_interest, ((SelectionViewModel) viewModel).labelData);
        // Label clicks arrive in onLabelClick.
        labelAdapter.setOnLabelClickListener(this);
        binding.marriageRecycler.setAdapter(labelAdapter);
        ToastUtils.setGridLayout(getActivity(), binding.childrenRecycler, 4);
        marriageAdapter = new AgaAdapter(R.layout.item_marriage_status, ((SelectionViewModel) viewModel).marriageData.getValue(), 1);
        marriageAdapter.setOnItemClickListener(this);
        binding.childrenRecycler.setAdapter(marriageAdapter);
        ToastUtils.setGridLayout(getActivity(), binding.interestRecycler, 5);
        childrenAdapter = new AgaAdapter(R.layout.item_children_status, ((SelectionViewModel) viewModel).childrenData.getValue(), 2);
        childrenAdapter.setOnItemClickListener(this);
        binding.interestRecycler.setAdapter(childrenAdapter);
    }

    /**
     * Single choice for age (0), marriage (1) or children (2). The clicked item is flagged and
     * every other item is cleared, so clicking the selected item again keeps it selected.
     */
    @Override
    public void onItemClick(int pos, int i) {
        switch (i) {
            case 0:
                for (int j = 0; j < ((SelectionViewModel) viewModel).ageData.getValue().size(); j++) {
                    if (pos == j) {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).ageData.getValue().get(pos);
                        agaBean.select = true;
                        ((SelectionViewModel) viewModel).ageData.getValue().set(pos, agaBean);
                    } else {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).ageData.getValue().get(j);
                        agaBean.select = false;
                        ((SelectionViewModel) viewModel).ageData.getValue().set(j, agaBean);
                    }
                }
                ageAdapter.notifyDataSetChanged();
                break;
            case 1:
                for (int j = 0; j < ((SelectionViewModel) viewModel).marriageData.getValue().size(); j++) {
                    if (pos == j) {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).marriageData.getValue().get(pos);
                        agaBean.select = true;
                        ((SelectionViewModel) viewModel).marriageData.getValue().set(pos, agaBean);
                    } else {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).marriageData.getValue().get(j);
                        agaBean.select = false;
                        ((SelectionViewModel) viewModel).marriageData.getValue().set(j, agaBean);
                    }
                }
                marriageAdapter.notifyDataSetChanged();
                break;
            case 2:
                for (int j = 0; j < ((SelectionViewModel) viewModel).childrenData.getValue().size(); j++) {
                    if (pos == j) {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).childrenData.getValue().get(pos);
                        agaBean.select = true;
                        ((SelectionViewModel) viewModel).childrenData.getValue().set(pos, agaBean);
                    } else {
                        AgeBean agaBean = ((SelectionViewModel) viewModel).childrenData.getValue().get(j);
                        agaBean.select = false;
                        ((SelectionViewModel) viewModel).childrenData.getValue().set(j, agaBean);
                    }
                }
                childrenAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection;
    }

    /**
     * Toggles the clicked label and moves the counter with the flag, which keeps getLabelIds in
     * step.
     */
    @Override
    public void onLabelClick(int pos) {
        for (int i = 0; i < ((SelectionViewModel) viewModel).labelData.getValue().size(); i++) {
            if (pos == i) {
                InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).labelData.getValue().get(i);
                if (InterestLabelBeanItem.select) {
                    selectLabelNum--;
                } else {
                    // The cap is checked only when adding: at 8 a ninth is refused with a toast
                    // and no refresh, while a selected label can still be cleared.
                    if (selectLabelNum == 8) {
                        ToastUtils.showToast(R.string.label_num);
                        return;
                    }
                    selectLabelNum++;
                }
                InterestLabelBeanItem.select = !InterestLabelBeanItem.select;
                ((SelectionViewModel) viewModel).labelData.getValue().set(i, InterestLabelBeanItem);
            }
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the ids of flagged interests in list order, or [""] when the counter is 0. Its
     * length comes from selectInterestNum, so the counter must equal the number of flags: more
     * flags than the count overflow the array, and fewer leave null slots.
     */
    public String[] getInterestIds() {
        int num = 0;
        String[] strings;
        // The one-element empty-string array is the "none" sentinel that callers test with
        // [0].equals("").
        if (selectInterestNum == 0) {
            strings = new String[1];
            strings[0] = "";
        } else {
            strings = new String[selectInterestNum];
        }

        for (int i = 0; i < ((SelectionViewModel) viewModel).interestData.getValue().size(); i++) {
            InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).interestData.getValue().get(i);
            if (InterestLabelBeanItem.select) {
                strings[num] = InterestLabelBeanItem.id;
                num++;
            }
        }
        return strings;
    }

    /**
     * Takes a fresh page: "interest" updates interests, and any other type updates labels. The
     * page counter advances and the shown list is replaced by the new one.
     */
    public void onInterestDataLoaded(List<InterestLabelBeanItem> datas, String type) {
        if (type.equals("interest")) {
            interestPage += 1;
            // interestList holds the same list the view model now holds, so appendData can
            // overwrite its slots in place.
            interestList = datas;
            ((SelectionViewModel) viewModel).interestData.setValue(datas);
            interestAdapter.notifyDataSetChanged();
        } else {
            labelPage += 1;
            // markHot flags each item in place, so the stored list carries the hot mark whichever
            // side of the ternary below is used.
            markHot(datas);
            labelList = datas;
            ((SelectionViewModel) viewModel).labelData.setValue(labelPage == 1 ? markHot(datas) : datas);
            labelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as getInterestIds but for labels, sized from selectLabelNum, with the same [""]
     * sentinel.
     */
    public String[] getLabelIds() {
        int num = 0;
        String[] strings;
        if (selectLabelNum == 0) {
            strings = new String[1];
            strings[0] = "";
        } else {
            strings = new String[selectLabelNum];
        }
        for (int i = 0; i < ((SelectionViewModel) viewModel).labelData.getValue().size(); i++) {
            InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).labelData.getValue().get(i);
            if (InterestLabelBeanItem.select) {
                strings[num] = InterestLabelBeanItem.id;
                num++;
            }
        }
        return strings;

    }

    /**
     * Sets the two tab backgrounds, then tints the chosen tab with the sex color. With no sex
     * chosen, the tab keeps its plain resource color.
     */
    public void updateSexTab(int sexRes, int other) {
        binding.ageText.setBackgroundResource(sexRes);
        binding.friendText.setBackgroundResource(other);
        if (sex == 0) {
            return;
        }
        int colorSex = sex == 1 ? R.color.man : R.color.women;
        updateSexColor(colorSex);
    }

    /**
     * Tints the background of the tab chosen by sexTab, and with -1 nothing changes. The
     * background must inflate to a GradientDrawable, or the cast throws.
     */
    public void updateSexColor(int colorSex) {
        if (sexTab == 1) {
            GradientDrawable drawable = (GradientDrawable) binding.ageText.getBackground();
            drawable.setColor(getActivity().getResources().getColor(colorSex));
        } else if (sexTab == 2) {
            GradientDrawable drawable = (GradientDrawable) binding.friendText.getBackground();
            drawable.setColor(getActivity().getResources().getColor(colorSex));
        }
    }

    /**
     * Paints the sex buttons and the bottom bar in the given color and retints the chosen tab. The
     * parameter sex (0 or 1) shadows the field: it picks reasonText or marriageText to tint, and
     * it is written as the color index of every item in all five lists.
     */
    public void applySexTheme(int left, int right, int color, int sex) {
        binding.reasonText.setBackgroundResource(left);
        binding.marriageText.setBackgroundResource(right);
        // The background is read after setBackgroundResource, so it is the new drawable that gets
        // tinted.
        GradientDrawable drawable = sex == 0 ? (GradientDrawable) binding.reasonText.getBackground()
                : (GradientDrawable) binding.marriageText.getBackground();
        drawable.setColor(getActivity().getResources().getColor(color));
        binding.bottomLayout.setBackgroundColor(getActivity().getResources().getColor(color));
        updateSexColor(color);

        // Each list gets the index and then its adapter is refreshed, so the items redraw in the
        // new color.
        for (int i = 0; i < ((SelectionViewModel) viewModel).ageData.getValue().size(); i++) {
            AgeBean agaBean = ((SelectionViewModel) viewModel).ageData.getValue().get(i);
            agaBean.color = sex;
            ((SelectionViewModel) viewModel).ageData.getValue().set(i, agaBean);
        }
        ageAdapter.notifyDataSetChanged();


        for (int i = 0; i < ((SelectionViewModel) viewModel).interestData.getValue().size(); i++) {
            InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).interestData.getValue().get(i);
            InterestLabelBeanItem.color = sex;
            ((SelectionViewModel) viewModel).interestData.getValue().set(i, InterestLabelBeanItem);
        }
        interestAdapter.notifyDataSetChanged();


        for (int i = 0; i < ((SelectionViewModel) viewModel).labelData.getValue().size(); i++) {
            InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).labelData.getValue().get(i);
            InterestLabelBeanItem.color = sex;
            ((SelectionViewModel) viewModel).labelData.getValue().set(i, InterestLabelBeanItem);
        }
        labelAdapter.notifyDataSetChanged();

        for (int i = 0; i < ((SelectionViewModel) viewModel).marriageData.getValue().size(); i++) {
            AgeBean agaBean = ((SelectionViewModel) viewModel).marriageData.getValue().get(i);
            agaBean.color = sex;
            ((SelectionViewModel) viewModel).marriageData.getValue().set(i, agaBean);
        }
        marriageAdapter.notifyDataSetChanged();


        for (int i = 0; i < ((SelectionViewModel) viewModel).childrenData.getValue().size(); i++) {
            AgeBean agaBean = ((SelectionViewModel) viewModel).childrenData.getValue().get(i);
            agaBean.color = sex;
            ((SelectionViewModel) viewModel).childrenData.getValue().set(i, agaBean);
        }
        childrenAdapter.notifyDataSetChanged();
    }


    /**
     * Merges a refresh page into the shown list. The page counter advances when the page filled
     * every free slot and wraps to 1 otherwise: with 2 interests selected, 8 new items advance it
     * and 5 reset it. With nothing selected the whole list is replaced; otherwise new items
     * overwrite unselected slots in order, so selected items keep their place.
     */
    public void appendData(List<InterestLabelBeanItem> datas, String type) {
        if (type.equals("interest")) {
            if (datas.size() >= (interestPageSize - (getInterestIds()[0].equals("") ? 0 : getInterestIds().length))) {
                interestPage++;
            } else {
                interestPage = 1;
            }
            // With no selection, an empty page leaves the current list shown, although the page
            // counter has already been reset.
            if (getInterestIds().length == 1 && getInterestIds()[0].equals("")) {
                if (datas.size() == 0) {
                    return;
                }
                interestList = datas;
                ((SelectionViewModel) viewModel).interestData.setValue(datas);
                interestAdapter.notifyDataSetChanged();
            } else {
                // Writes go through interestList, which must be the list the view model holds, set
                // by an earlier load.
                for (int index = 0, indexAdd = 0; index < interestPageSize; index++) {
                    // If the shown list is shorter than a page, it is left unchanged.
                    if (((SelectionViewModel) viewModel).interestData.getValue().size() < interestPageSize) {
                        return;
                    }
                    // Only as many unselected slots change as there are new items: with 3 new
                    // items, only the first 3 unselected slots are replaced.
                    if (!((SelectionViewModel) viewModel).interestData.getValue().get(index).select && (indexAdd < datas.size())) {
                        interestList.set(index, datas.get(indexAdd));
                        indexAdd++;
                    }
                }
                interestAdapter.notifyDataSetChanged();
            }
        } else {
            // Labels test the size of the new page against the free slots.
            if (datas != null && datas.size() >= (labelPageSize - (getLabelIds()[0].equals("") ? 0 : getLabelIds().length))) {
                labelPage++;
            } else {
                // A null page also lands here, so labelPage returns to 1.
                labelPage = 1;
            }
            if (getLabelIds().length == 1 && getLabelIds()[0].equals("")) {
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // After a reset to page 1, the items of the first page get the hot mark.
                if (labelPage == 1) {
                    markHot(datas);
                }
                labelList = datas;
                ((SelectionViewModel) viewModel).labelData.setValue(labelPage == 1 ? markHot(datas) : datas);
                labelAdapter.notifyDataSetChanged();
            } else {
                // Same in-place merge as for interests, but writing through labelList.
                for (int index = 0, indexAdd = 0; index < labelPageSize; index++) {
                    if (((SelectionViewModel) viewModel).labelData.getValue().size() < labelPageSize) {
                        return;
                    }
                    InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).labelData.getValue().get(index);
                    // On page 1, each shown item, selected or not, is marked hot before any
                    // replacement.
                    if (labelPage == 1) {
                        InterestLabelBeanItem.isShowHot = true;
                    }
                    if (!InterestLabelBeanItem.select && datas != null && (indexAdd < datas.size())) {
                        labelList.set(index, datas.get(indexAdd));
                        indexAdd++;
                    }
                }
                labelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flags every item as hot in place and returns the same list, so callers may ignore the
     * result.
     */
    public List<InterestLabelBeanItem> markHot(List<InterestLabelBeanItem> datas) {
        for (int i = 0; i < datas.size(); i++) {
            InterestLabelBeanItem InterestLabelBeanItem = datas.get(i);
            InterestLabelBeanItem.isShowHot = true;
        }
        return datas;
    }


    /**
     * Click from the interest adapter: toggles the item at pos and moves the counter with the
     * flag. The data argument is not used.
     */
    @Override
    public void onItemClick(Object data, int pos) {
        // The cap check runs before any change, so a refused fourth pick leaves the flags and the
        // counter as they were, while clearing a selected item is always allowed.
        if (selectInterestNum == 3 && !((SelectionViewModel) viewModel).interestData.getValue().get(pos).select) {
            //最多3个
            ToastUtils.showToast(R.string.max_three);
            return;
        }
        for (int i = 0; i < ((SelectionViewModel) viewModel).interestData.getValue().size(); i++) {
            if (pos == i) {
                InterestLabelBeanItem InterestLabelBeanItem = ((SelectionViewModel) viewModel).interestData.getValue().get(i);
                if (InterestLabelBeanItem.select) {
                    selectInterestNum--;
                } else {
                    selectInterestNum++;
                }
                InterestLabelBeanItem.select = !InterestLabelBeanItem.select;
                ((SelectionViewModel) viewModel).interestData.getValue().set(i, InterestLabelBeanItem);
            }
        }
        interestAdapter.notifyDataSetChanged();
    }
}
