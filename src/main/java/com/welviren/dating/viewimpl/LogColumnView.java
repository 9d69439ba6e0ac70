/*
 * Shows one column's header and its list of diary entries, and routes taps to the edit, publish,
 * image and entry-detail screens. showColumn stores the detail bean, fills the header and pushes
 * the entries into the items LiveData. It then builds the recycler view with an adapter bound to
 * that LiveData. toggleOwnerActions compares the user id from preferences with the owner id and
 * enables the swipe menu only on a match. The click handlers set in onBindView read detail when
 * tapped, so they rely on showColumn having run first.
 */
package com.welviren.dating.viewimpl;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.view.log.LogColumnActivity;

import app.adapter.ColumnDetailBinder;
import app.adapter2.BindingAdapter;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.databinding.DetailListBaseBinding;
import app.ui.callback.LogColumnItemClickListener;
import app.ui.callback.LogColumnSwipeMenuCreator;
import app.widget.decoration.DividerDecoration;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class LogColumnView extends SimpleBaseView<DetailListBaseBinding, LogColumnActivity> implements BindingAdapter.AdapterItemClickListener {
    public ColumnDetailBinder adapter;
    public DetailListBaseBinding binding;
    public ColumnDetailBean detail;
    public TextView titleView;
    /**
     * Passed to the adapter in showColumn; showItems replaces its value.
     */
    public MutableLiveData<List<ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql>> items = new MutableLiveData<>();


    @Override
    public int provideLayoutId() {
        return R.layout.activity_log_column;
    }

    @Override
    public void onBindView(View view, DetailListBaseBinding binding) {
        this.binding = binding;
        titleView = view.findViewById(R.id.tv_title);
        initClicks();
    }

    /**
     * Turns on swipe menus for the list, with a menu creator and a menu-click listener that both
     * receive this view; reached only through toggleOwnerActions for the owner.
     */
    public void initSwipeMenu() {
        LogColumnSwipeMenuCreator swipeMenuCreator = new LogColumnSwipeMenuCreator(this);
        LogColumnItemClickListener itemClickListener = new LogColumnItemClickListener(this);
        binding.recyclerView.setSwipeItemMenuEnabled(true);
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerView.setOnItemMenuClickListener(itemClickListener);
    }

    public void showColumn(ColumnDetailBean detail) {
        this.detail = detail;
        titleView.setText(detail.datas.columnName);
        binding.avatar.setImageURI(detail.datas.columnPic);
        binding.actionText.setText(detail.datas.columnDescribe);
        // Entries are set before the adapter is created, so the adapter receives a LiveData that
        // already holds them.
        showItems(detail.datas.selectPersonalDiaryRespSql);
        ToastUtils.initRecyclerView(1, viewModel, binding.recyclerView);
        // Divider thickness is 0.6 dp converted to pixels.
        DividerDecoration decoration = new DividerDecoration(viewModel, CommonUtils.dp2px(0.6F));
        binding.recyclerView.addItemDecoration(decoration);
        adapter = new ColumnDetailBinder(R.layout.item_public_log, items);
        binding.recyclerView.setAdapter(adapter);
        // Registers this view for row taps, which arrive in onItemClick below.
        adapter.listener = this;
        applyGenderColor();
    }

    public void showItems(List<ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql> logItems) {
        items.setValue(logItems);
    }

    /**
     * A non-owner gets the container hidden; the owner keeps it and gets the swipe menu. This is
     * the same container that applyGenderColor colors.
     */
    public void toggleOwnerActions(String ownerId) {
        String myUserId = SpHelper.getInstance().getStringOrNull(viewModel, "id");
        if (!myUserId.equals(ownerId)) {
            binding.container.setVisibility(View.GONE);
        } else {
            initSwipeMenu();
        }
    }

    public void initClicks() {
        // Passes the activity's log id and type 1, and uses request code 1 for the result.
        binding.nameText.setOnClickListener(view -> ARouter.getInstance().build("/com/edit").withString("id", viewModel.getLogId())
                .withInt("type", 1).navigation(viewModel, 1));
        // Reads the column id, name and description from detail at tap time, so detail must
        // already be set by showColumn.
        binding.signText.setOnClickListener(view -> ARouter.getInstance().build("/com/release_log").withString("columnId", detail.datas.id)
                .withString("columnName", detail.datas.columnName).withString("columnDescribe", detail.datas.columnDescribe)
                .withInt("type", 1).navigation(viewModel, 1));
        binding.avatar.setOnClickListener(view -> ARouter.getInstance().build("/com/image").withString("image", detail.datas.columnPic).navigation());
    }

    public void applyGenderColor() {
        String sex = SpHelper.getInstance().getStringOrNull(viewModel, "sex");
        binding.container.setBackgroundColor(viewModel.getResources()
                .getColor( sex.equals("1") ? R.color.man : R.color.women));
    }

    /**
     * Entries written by the current user open the log_detail route and all others open
     * log_person_detail; both pass the entry id. item is cast to the entry type.
     */
    @Override
    public void onItemClick(Object item, int position) {
        String myUserId = SpHelper.getInstance().getStringOrNull(viewModel, "id");
        ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql bean = (ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql) item;
        if (myUserId.equals(bean.userId)) {
            ARouter.getInstance().build("/com/log_detail").withString("logId", bean.id).navigation();
        } else {
            ARouter.getInstance().build("/com/log_person_detail").withString("logId", bean.id).navigation();
        }
    }
}
