/*
 * Binds one comment entry into a LogCommentItemBinding, passing null for the base adapter's other
 * two constructor arguments.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.model.LogCommentBean;

import app.databinding.LogCommentItemBinding;
import app.ui.adapter.BaseBindingAdapter;

public class LogCommentBinder extends BaseBindingAdapter {

    public LogCommentBinder(int layoutId) {
        super(layoutId, null, null);
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        LogCommentItemBinding binding2 = (LogCommentItemBinding) binding;
        LogCommentBean.LogCommentBeanItem log =(LogCommentBean.LogCommentBeanItem) item;
        // Entries whose id has no content collapse to an empty row. Otherwise the avatar is loaded
        // from its URI and the whole entry is handed to the layout's data binding.
        if(CommonUtils.hasContent(log.id)){
            binding2.contentLayout.setVisibility(View.VISIBLE);
            binding2.avatar.setImageURI(Uri.parse(log.avatar));
            binding2.setItem(log);
        }else {
            binding2.contentLayout.setVisibility(View.GONE);
        }
    }
}
