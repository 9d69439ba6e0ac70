/*
 * Filter screen where the user picks at most one age and up to three interest labels, then returns
 * them to the calling activity as a result. The age and interest lists live in
 * SelectionViewModel's LiveData and are edited in place, with each adapter redrawn through
 * notifyDataSetChanged. loadSocietyInterests is started with a last argument of 0 on first load
 * and 1 from the swap button. showInterests takes the same two flag values to choose between
 * replacing the whole list and swapping only unselected labels. selectedCount must match the
 * number of interest items with select set, because getSelectedInterestIds sizes its array from
 * it.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.adapter.AgaAdapter;
import com.welviren.dating.model.AgeBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.InterestLabelBeanItem;

import app.adapter.InterestLabelBinder;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.callback.EmptyListener;
import app.common.util.ToastUtils;
import app.databinding.AbstractChatListBinding;
import app.viewmodel.SelectionViewModel;

import java.util.List;

public class SelectionSocietyFragment extends BaseFragment<ViewDataBinding, SelectionViewModel> implements AgaAdapter.OnItemClickListener, BindingAdapter.AdapterItemClickListener, EmptyListener {

    public AgaAdapter ageAdapter;

    public AbstractChatListBinding binding;
    /**
     * page is the next page to request, and pageSize is the number of interest labels on screen.
     */
    public int page = 1;
    public int pageSize = 10;

    public List<InterestLabelBeanItem> interests;
    public InterestLabelBinder interestAdapter;

    /**
     * Number of interest items marked selected; onItemClick caps it at 3 and the clear button
     * resets it to 0.
     */
    public int selectedCount = 0;

    public SelectionSocietyFragment() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection_society;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding1) {

        binding = ((AbstractChatListBinding) binding1);

        // Ages are laid out six per row; interests below use five per row.
        ToastUtils.setGridLayout(getContext(), binding.rvMessages, 6);

        ageAdapter = new AgaAdapter(R.layout.item_age, ((SelectionViewModel) viewModel).ages.getValue(), 0);
        ageAdapter.setOnItemClickListener(this);
        binding.rvMessages.setAdapter(ageAdapter);

        ToastUtils.setGridLayout(getContext(), binding.rvOthers, 5);
        interestAdapter = new InterestLabelBinder(R.layout.item_interest, ((SelectionViewModel) viewModel).interests);
        interestAdapter.listener = this;
        binding.rvOthers.setAdapter(interestAdapter);

        binding.tvChangeText.setOnClickListener(v -> {

            // Requests only as many new labels as there are unselected slots: with pageSize 10 and
            // 3 selected, num is 7. The [0] check catches the placeholder {""} returned when
            // nothing is selected, so num is then 10.
            int num = (pageSize - (getSelectedInterestIds()[0].equals("") ? 0 : getSelectedInterestIds().length));
            String[] ids = getSelectedInterestIds();
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            ((SelectionViewModel) viewModel).loadSocietyInterests(page, num, 3, ids,
                    dialog, 1);

        });

        // Clear button: deselects every age and interest and resets selectedCount, so the
        // three-label cap starts over.
        binding.tvFirst.setOnClickListener(v -> {

            for (int i = 0; i < ((SelectionViewModel) viewModel).ages.getValue().size(); i++) {

                AgeBean ageBean = ((SelectionViewModel) viewModel).ages.getValue().get(i);
                ageBean.select = false;
                ((SelectionViewModel) viewModel).ages.getValue().set(i, ageBean);
            }
            ageAdapter.notifyDataSetChanged();

            for (int i = 0; i < ((SelectionViewModel) viewModel).interests.getValue().size(); i++) {

                InterestLabelBeanItem interestItem = ((SelectionViewModel) viewModel).interests.getValue().get(i);
                interestItem.select = false;
                ((SelectionViewModel) viewModel).interests.getValue().set(i, interestItem);
            }
            selectedCount = 0;
            interestAdapter.notifyDataSetChanged();

        });

        // Confirm button: returns type 2, the first selected age's content (an empty string if
        // none) and the selected interest ids in a bundle under the "selectionStr" extra, then
        // finishes the activity.
        binding.tvSecond.setOnClickListener(v -> {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);

            String age = "";
            for (int i = 0; i < ((SelectionViewModel) viewModel).ages.getValue().size(); i++) {

                AgeBean ageBean = ((SelectionViewModel) viewModel).ages.getValue().get(i);
                if (ageBean.select) {
                    age = ageBean.content;
                    break;
                }
            }
            bundle.putString("age", age);
            bundle.putStringArray("ids", getSelectedInterestIds());
            intent.putExtra("selectionStr", bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        });
        ((SelectionViewModel) viewModel).setView(this);

        // First load: page 1, ten labels, no kept ids, flag 0.
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        ((SelectionViewModel) viewModel).loadSocietyInterests(1, 10, 3, null,
                dialog, 0);

    }

    /**
     * Builds an array of the selected interest ids in list order, sized by selectedCount. With
     * nothing selected it returns the one-element array {""} rather than an empty array, and
     * callers test for that through [0].equals("").
     */
    public String[] getSelectedInterestIds() {

        String[] ids = selectedCount == 0 ? new String[]{""} : new String[selectedCount];
        int index = 0;
        for (int i = 0; i < ((SelectionViewModel) viewModel).interests.getValue().size(); i++) {

            InterestLabelBeanItem interestItem = ((SelectionViewModel) viewModel).interests.getValue().get(i);
            if (interestItem.select) {
                ids[index++] = interestItem.id;
            }
        }

        return ids;
    }

    @Override
    public void onItemClick(int position, int value) {

        for (int i = 0; i < ((SelectionViewModel) viewModel).ages.getValue().size(); i++) {

            if (position == i) {
                AgeBean ageBean = ((SelectionViewModel) viewModel).ages.getValue().get(position);
                ageBean.select = true;
                ageBean.color = 2;
                ((SelectionViewModel) viewModel).ages.getValue().set(position, ageBean);
            } else {

                AgeBean ageBean = ((SelectionViewModel) viewModel).ages.getValue().get(i);
                ageBean.select = false;
                ((SelectionViewModel) viewModel).ages.getValue().set(i, ageBean);
            }
        }
        ageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object clickItem, int position) {

        // Refuses a fourth selection, but a selected item can still be toggled off while three are
        // chosen.
        if (selectedCount == 3 && !((SelectionViewModel) viewModel).interests.getValue().get(position).select) {
            ToastUtils.showToast(R.string.max_three);

            return;
        }

        for (int i = 0; i < ((SelectionViewModel) viewModel).interests.getValue().size(); i++) {

            if (position == i) {

                InterestLabelBeanItem interest = ((SelectionViewModel) viewModel).interests.getValue().get(i);
                if (interest.select) {
                    selectedCount--;
                } else {
                    selectedCount++;
                }
                interest.select = !interest.select;
                // Color 2 marks a selected label and 0 an unselected one, matching the age items.
                interest.color = interest.select ? 2 : 0;
                ((SelectionViewModel) viewModel).interests.getValue().set(i, interest);
            }
        }
        interestAdapter.notifyDataSetChanged();
    }

    public void showInterests(InterestLabelBean interestLabelBean, int flag) {

        // Flag 0 (first load): the response replaces the whole list and page moves forward.
        if (flag == 0) {

            page = page + 1;
            interests = (interestLabelBean.datas);
            ((SelectionViewModel) viewModel).interests.setValue(interests);
            interestAdapter.notifyDataSetChanged();
            return;
        }
        int i = 0;
        int j = 0;

        List<InterestLabelBeanItem> newBeans = interestLabelBean.datas;

        // If the response filled every requested slot, page advances; otherwise it wraps to 1, so
        // the next swap starts over. For example, 7 slots requested and 5 returned resets page to
        // 1.
        page = newBeans.size() >= ((pageSize - (getSelectedInterestIds()[0].equals("") ? 0 : getSelectedInterestIds().length))) ? page + 1 : 1;

        // With nothing selected, the response replaces the list outright; an empty response leaves
        // the current labels in place.
        if (getSelectedInterestIds().length == 1 && getSelectedInterestIds()[0].equals("")) {

            if (newBeans.size() == 0) return;
            interests = (newBeans);
            ((SelectionViewModel) viewModel).interests.setValue(newBeans);
            interestAdapter.notifyDataSetChanged();

            return;
        }

        // Keep the selected labels and replace the unselected ones with the new page
        while (i < pageSize) {

            // Stops if the shown list is shorter than pageSize, because the loop indexes up to
            // pageSize - 1.
            if (((SelectionViewModel) viewModel).interests.getValue().size() < pageSize) return;
            // Fills unselected slots in order from the response, so with 5 new labels only the
            // first 5 unselected slots change. The write goes through the interests field, which
            // this method also stores into the view model's LiveData.
            if (!((SelectionViewModel) viewModel).interests.getValue().get(i).select && j < newBeans.size()) {
                interests.set(i, newBeans.get(j));
                j++;
            }

            i++;
        }
        interestAdapter.notifyDataSetChanged();

    }
}
