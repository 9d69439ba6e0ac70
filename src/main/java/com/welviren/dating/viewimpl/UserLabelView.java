/*
 * Shows a user's interest labels as circular bubbles in a flow layout and lets the user pick
 * exactly eight of them. showSelectedLabels places the labels the user already has, all selected.
 * bindLabelBean keeps the chosen bubbles and appends a new batch of gray, unselected ones. A
 * LabelClickListener on each bubble moves it in or out of the shared selectedLayouts and
 * selectedIds lists. Bubble size follows each batch's sort order, while screen position is
 * shuffled by generateRandomOrder, and the buttons bound in bindClicks hand page, pageSize and the
 * selected ids to the LabelActivity.
 */
package com.welviren.dating.viewimpl;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.InterestLabelBeanItem;
import com.welviren.dating.view.user.LabelActivity;

import app.ui.callback.InterestLabelDescComparator;
import app.ui.callback.InterestLabelDescComparatorAlt;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.databinding.LabelBaseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class UserLabelView extends SimpleBaseView<LabelBaseBinding, LabelActivity> {

    public LabelBaseBinding binding;
    /**
     * Bubbles built by showSelectedLabels for the labels the user already has, kept in sorted
     * order.
     */
    public List<LinearLayout> initialLayouts = new ArrayList<>();
    /**
     * Ids in the order they were chosen, sent by every save. The eight-label checks count
     * selectedLayouts instead, so each select or deselect updates both lists.
     */
    public List<String> selectedIds = new ArrayList<>();
    /**
     * Bubbles currently selected; refreshSelectedViews re-adds exactly these to the flow, which is
     * how a chosen label survives a change of batch.
     */
    public List<LinearLayout> selectedLayouts = new ArrayList<>();
    /**
     * Bubbles of the current batch in sorted order; shuffledIndexes maps a display slot to an
     * index in this list.
     */
    public List<LinearLayout> randomLayouts = new ArrayList<>();
    public int[] shuffledIndexes;
    /**
     * Label diameter before scaling by CommonUtils.dp2px. createLabelView shrinks it for each label, and
     * addLabelViews resets it to 83 for every batch.
     */
    public int layoutSize = 83;
    public int sex;
    /**
     * Page sent with the next batch request; bindLabelBean advances it after a full batch and sets
     * it back to 1 after a short or empty one.
     */
    public int page = 1;
    public int pageSize = 8;

    @Override
    public void onBindView(View view, LabelBaseBinding viewBinding) {
        binding = viewBinding;
        bindClicks();
    }

    /**
     * Hides the label container unless userId matches the id stored under "id" in SpHelper.
     */
    public void hideIfOwnProfile(String userId) {
        if (userId.equals(SpHelper.getInstance().getString(viewModel, "id"))) {
            return;
        }
        binding.container.setVisibility(View.GONE);
    }

    public String[] getSelectedIds() {
        String[] ids = new String[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            ids[i] = selectedIds.get(i);
        }
        return ids;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_user_label;
    }

    public void bindLabelBean(InterestLabelBean bean, String userId) {
        if (bean.datas == null || bean.datas.size() == 0) {
            page = 1;
            return;
        }
        // Hiding the edit button also unlocks clicks in LabelClickListener.
        setButtonState(false, "保存", "换一批");
        refreshSelectedViews();
        // Example with pageSize 8: a batch of 8 moves page from 1 to 2, while a batch of 5 sets it
        // back to 1, so the next request starts over.
        if (bean.datas.size() < pageSize) {
            page = 1;
        } else {
            page++;
        }
        addLabelViews(bean.datas);
        if (binding.labelFlow.getChildCount() > 8) {
            binding.labelText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * editText and rightText both request another batch with the current page; leftText saves only
     * when exactly eight bubbles are selected.
     */
    public void bindClicks() {
        binding.editText.setOnClickListener(v -> {
            ((LabelActivity) viewModel).saveLabels(page, pageSize, getSelectedIds());
        });
        binding.leftText.setOnClickListener(v -> {
            if (selectedLayouts.size() != 8) {
                ToastUtils.show("标签需选8个哦");
            } else {
                ((LabelActivity) viewModel).saveSelectedLabels(getSelectedIds());
            }
        });
        binding.rightText.setOnClickListener(v -> {
            ((LabelActivity) viewModel).saveLabels(page, pageSize, getSelectedIds());
        });
    }

    // Fills shuffledIndexes with every index below count exactly once.
    public void generateRandomOrder(int count) {
        Random random = new Random();
        Set<Integer> set = new HashSet<>();
        // Draws until every value from 0 to count - 1 has appeared. count must be positive because
        // Random.nextInt rejects 0, and both callers return early on empty lists. The final order
        // is the set's iteration order, not the draw order.
        do {
            set.add(random.nextInt(count));
        } while (set.size() != count);
        shuffledIndexes = new int[set.size()];
        int i = 0;
        Iterator<Integer> it = set.iterator();
        while (it.hasNext()) {
            shuffledIndexes[i] = it.next();
            i++;
        }
    }

    public void refreshSelectedViews() {
        // removeAllViews detaches the kept bubbles first, since Android's addView rejects a child
        // that still has a parent.
        binding.labelFlow.removeAllViews();
        for (int i = 0; i < selectedLayouts.size(); i++) {
            binding.labelFlow.addView(selectedLayouts.get(i));
        }
    }

    /**
     * Shows the edit button again, which makes every bubble ignore clicks, clears both button
     * texts and leaves only the chosen bubbles.
     */
    public void reset() {
        setButtonState(true, "", "");
        refreshSelectedViews();
        binding.labelText.setVisibility(View.GONE);
    }

    /**
     * When random is true, builds a gray, unselected batch bubble; otherwise the bubble starts
     * selected, gets the sex colour and joins selectedLayouts. Size trace after the reset in
     * addLabelViews: positions 0 to 3 get 83, 83, 81 and 77 dp.
     */
    public LinearLayout createLabelView(InterestLabelBeanItem item, int position, boolean random) {
        item.select = !random;
        LinearLayout layout = new LinearLayout(viewModel);
        layout.setOnClickListener(new LabelClickListener(item, layout));
        if (item.select) {
            selectedLayouts.add(layout);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2px(layoutSize), CommonUtils.dp2px(layoutSize));
        if (!random) {
            applySexBackground(layout);
        } else {
            layout.setBackgroundResource(R.mipmap.icon_circle_gray);
        }
        layout.setGravity(Gravity.CENTER);
        // Left and right margins are fixed at 12 and 10 dp; top and bottom each get a separate 1
        // to 15 dp from randomMargin.
        params.setMargins(CommonUtils.dp2px(12.0f), CommonUtils.dp2px(randomMargin()), CommonUtils.dp2px(10.0f), CommonUtils.dp2px(randomMargin()));
        layout.setLayoutParams(params);
        TextView textView = new TextView(viewModel);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setText(item.labelName);
        textView.setTextColor(viewModel.getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        // Later labels are drawn smaller.
        layoutSize -= position * 2;
        return layout;
    }

    public void addLabelViews(List<InterestLabelBeanItem> items) {
        layoutSize = 83;
        randomLayouts.clear();
        // Sorting decides which label gets the largest bubble, because createLabelView shrinks by
        // list position. The shuffle below only changes where each bubble is placed.
        Collections.sort(items, new InterestLabelDescComparator(this));
        for (int i = 0; i < items.size(); i++) {
            randomLayouts.add(createLabelView(items.get(i), i, true));
        }
        generateRandomOrder(items.size());
        for (int i2 = 0; i2 < randomLayouts.size(); i2++) {
            binding.labelFlow.addView(randomLayouts.get(shuffledIndexes[i2]));
        }
    }

    /**
     * Sex 1 and 2 each pick a bubble image and also tint the whole container; any other value
     * leaves both unchanged.
     */
    public void applySexBackground(LinearLayout layout) {
        int i = sex;
        if (i != 1) {
            if (i == 2) {
                layout.setBackgroundResource(R.mipmap.icon_circle_red);
                binding.container.setBackgroundColor(viewModel.getResources().getColor(R.color.women));
                return;
            }
            return;
        }
        layout.setBackgroundResource(R.mipmap.icon_circle);
        binding.container.setBackgroundColor(viewModel.getResources().getColor(R.color.man));
    }

    private final class LabelClickListener implements View.OnClickListener {
        public InterestLabelBeanItem item;
        public LinearLayout layout;

        public LabelClickListener(InterestLabelBeanItem item, LinearLayout layout) {
            this.item = item;
            this.layout = layout;
        }

        @Override
        public void onClick(View view) {
            // While the edit button is shown (no batch loaded), every label ignores clicks.
            if (binding.editText.getVisibility() == View.VISIBLE) {
                return;
            }
            // Selecting is refused once eight bubbles are selected; deselecting is always allowed.
            if (!item.select) {
                if (selectedLayouts.size() == 8) {
                    ToastUtils.show("标签最多只能选着8个哦");
                    return;
                }
                applySexBackground(layout);
                selectedLayouts.add(layout);
                selectedIds.add(item.id);
            } else {
                selectedIds.remove(item.id);
                selectedLayouts.remove(layout);
                layout.setBackgroundResource(R.mipmap.icon_circle_gray);
            }
            item.select = !item.select;
        }
    }

    public void setButtonState(boolean editVisible, String leftText, String rightText) {
        binding.editText.setVisibility(editVisible ? View.VISIBLE : View.GONE);
        binding.leftText.setText(leftText);
        binding.rightText.setText(rightText);
    }

    /**
     * Math.random() * 15 + 1 lies in [1, 16), so the cast yields 1 to 15.
     */
    public int randomMargin() {
        return (int) ((Math.random() * 15.0d) + 1.0d);
    }

    /**
     * Stores sex first because createLabelView reads it through applySexBackground, then adds
     * every label as selected and appends its id to selectedIds.
     */
    public void showSelectedLabels(int sex, List<InterestLabelBeanItem> labels) {
        this.sex = sex;
        initialLayouts.clear();
        if (labels == null || labels.size() == 0) {
            return;
        }
        // Sorted with InterestLabelDescComparatorAlt, so the first label after sorting gets the
        // largest bubble.
        Collections.sort(labels, new InterestLabelDescComparatorAlt(this));
        for (int i = 0; i < labels.size(); i++) {
            initialLayouts.add(createLabelView(labels.get(i), i, false));
            selectedIds.add(labels.get(i).id);
        }
        generateRandomOrder(labels.size());
        for (int i2 = 0; i2 < initialLayouts.size(); i2++) {
            binding.labelFlow.addView(initialLayouts.get(shuffledIndexes[i2]));
        }
    }
}
