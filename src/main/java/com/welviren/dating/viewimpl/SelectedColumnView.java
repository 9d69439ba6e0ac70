/*
 * Shows a one-column list of columns for the user to pick from and returns the pick to the calling
 * activity as its result. onBindView stores the binding and then runs initView, which builds the
 * adapter over the view model's columnData. setColumns later marks an item in that same data and
 * redraws. Tapping an item finishes the activity with RESULT_OK and the item's id, name and
 * description. Tapping the root layout opens another screen for a result with request code 1.
 */
package com.welviren.dating.viewimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.view.log.SelectedColumnActivity;

import app.adapter.ColumnBinder;
import app.dating.core.base.recycler.adapter.BaseRecyclerAdapter;
import app.common.util.ToastUtils;
import app.databinding.SlideRecyclerBinding;
import app.viewmodel.ColumnViewModel;

import java.util.List;

public class SelectedColumnView extends SimpleBaseView<SlideRecyclerBinding, SelectedColumnActivity> implements BaseRecyclerAdapter.AdapterItemClickListener {
    public ColumnBinder columnAdapter;
    public SlideRecyclerBinding binding;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_selected_column;
    }

    public void initView() {
        ToastUtils.initListLayout(1, activity, binding.recyclerView);
        // The adapter receives columnData itself, not its current value, so setColumns can swap
        // the value and a plain notifyDataSetChanged is enough to redraw.
        columnAdapter = new ColumnBinder(R.layout.item_selected_column, ((ColumnViewModel) activity.getViewModel()).columnData);
        columnAdapter.listener = this;
        binding.recyclerView.setAdapter(columnAdapter);
        binding.rootLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/com/edit").withInt("type", 0).navigation(activity, 1);
        });
    }

    @Override
    public void onBindView(View view, SlideRecyclerBinding binding) {
        // The binding must be stored before initView runs, because initView reads recyclerView and
        // rootLayout from it.
        this.binding = binding;
        initView();
    }

    public void setColumns(List<ColumnBean.ColumnBeanItem> columns, final String columnId) {
        // A null or empty list leaves the current data and selection untouched, which also keeps
        // markSelectedColumn from reading item 0 of an empty list.
        if (columns != null) {
            if (columns.size() != 0) {
                ((ColumnViewModel) activity.getViewModel()).columnData.setValue(markSelectedColumn(columns, columnId));
                columnAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks items in place and returns the same list. When CommonUtils.hasContent(columnId) is false, only the first
     * item is marked, so the list must not be empty. Otherwise every item whose id equals columnId
     * is marked. Flags that are already set are never cleared here.
     */
    public List<ColumnBean.ColumnBeanItem> markSelectedColumn(List<ColumnBean.ColumnBeanItem> result, final String columnId) {
        if (!CommonUtils.hasContent(columnId)) {
            result.get(0).isSelected = true;
        } else {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).id.equals(columnId)) {
                    result.get(i).isSelected = true;
                }
            }
        }
        return result;
    }

    @Override
    public void onAdapterItemClick(Object data, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The casts assume every item the adapter reports is a ColumnBean.ColumnBeanItem, and the
        // caller reads the three strings back under these keys.
        bundle.putString("columnId", ((ColumnBean.ColumnBeanItem) data).id);
        bundle.putString("columnName", ((ColumnBean.ColumnBeanItem) data).columnName);
        bundle.putString("columnDescribe", ((ColumnBean.ColumnBeanItem) data).columnDescribe);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
