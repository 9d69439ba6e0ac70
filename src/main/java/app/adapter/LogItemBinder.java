/*
 * Binds one diary entry into a PostItemBinding row, showing at most one picture along with the
 * entry's counts and texts.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.model.LogBean;

import app.adapter2.BindingAdapter;
import app.databinding.PostItemBinding;

public class LogItemBinder extends BindingAdapter {
    public LogItemBinder(int layoutId, androidx.lifecycle.MutableLiveData items) {
        super(layoutId, items);
    }

    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        PostItemBinding binding2 = (PostItemBinding) binding;
        LogBean.LogBeanItem logBeanItem =(LogBean.LogBeanItem) item;
        // The picture starts hidden, so it shows only when one of the two fields below has
        // content.
        binding2.picture.setVisibility(View.GONE);
        if(CommonUtils.hasContent(logBeanItem.personalImages)){
            binding2.picture.setVisibility(View.VISIBLE);
            // The whole personalImages string is parsed as one URI, with no splitting.
            binding2.picture.setImageURI(Uri.parse(logBeanItem.personalImages));
        }
        // This is checked last, so a video thumbnail replaces an image set just above.
        if(CommonUtils.hasContent(logBeanItem.videoCutImg)){
            binding2.picture.setVisibility(View.VISIBLE);
            binding2.picture.setImageURI(Uri.parse(logBeanItem.videoCutImg));
        }
        // Counts become text through string concatenation; for example, 0 is shown as 0.
        binding2.tvLikeNumber.setText(logBeanItem.likeNumber + "");
        binding2.tvCommentNumber.setText(logBeanItem.commentNumber + "");
        binding2.tvTime.setText(logBeanItem.personalHeadline);
        binding2.ivGood.setText(logBeanItem.subheading);
        binding2.tvGood.setText(logBeanItem.lastModifiedDateL);
    }
}
