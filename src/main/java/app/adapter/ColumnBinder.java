/*
 * Binds one column entry to a checkable row, showing its name as the label and its selected flag
 * as the checkbox state, while the layout id and data list go straight to the base binder.
 */
package app.adapter;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.ColumnBean;

import app.adapter2.BindingAdapter;
import app.databinding.CheckItemBinding;

public class ColumnBinder extends BindingAdapter {
    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        // Both casts assume the layout's binding is a CheckItemBinding and each data object is a
        // ColumnBeanItem, or they throw.
        CheckItemBinding itemBinding = (CheckItemBinding) binding;
        ColumnBean.ColumnBeanItem item = (ColumnBean.ColumnBeanItem) data;
        itemBinding.tvLabel.setText(item.columnName);
        itemBinding.checkBox.setChecked(item.isSelected);
    }

    public ColumnBinder(int layoutId, androidx.lifecycle.MutableLiveData data) {
        super(layoutId, data);
    }
}
