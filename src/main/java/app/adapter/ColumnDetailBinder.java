/*
 * Binds one column diary entry into a PostItemBinding row. It picks a single picture URI, then
 * fills the like and comment counts and three text fields from the entry.
 */
package app.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.model.ColumnDetailBean;

import app.adapter2.BindingAdapter;
import app.databinding.PostItemBinding;

public class ColumnDetailBinder extends BindingAdapter {
    public ColumnDetailBinder(int layoutId, androidx.lifecycle.MutableLiveData items) {
        super(layoutId, items);
    }

    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        PostItemBinding binding2 = (PostItemBinding) binding;
        ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql log =(ColumnDetailBean.ColumnDetailBeanItem.SelectPersonalDiaryRespSql) item;
        // Each bind starts with the picture hidden, so it shows only when one of the image fields
        // below supplies a URI.
        binding2.picture.setVisibility(View.GONE);
        // The array takes precedence over the plain string, and only its first element is shown.
        if(log.personalImagesStr!=null&&log.personalImagesStr.length>0){
            binding2.picture.setVisibility(View.VISIBLE);
            binding2.picture.setImageURI(Uri.parse(log.personalImagesStr[0]));
        }else if(!TextUtils.isEmpty(log.personalImages)){
            binding2.picture.setVisibility(View.VISIBLE);
            binding2.picture.setImageURI(Uri.parse(log.personalImages));
        }
        // This is checked after the image fields, so a video thumbnail, when present, replaces any
        // image set above.
        if(CommonUtils.hasContent(log.videoCutImg)){
            binding2.picture.setVisibility(View.VISIBLE);
            binding2.picture.setImageURI(Uri.parse(log.videoCutImg));
        }
        binding2.tvLikeNumber.setText(log.likeNumber + "");
        binding2.tvCommentNumber.setText(log.commentNumber + "");
        binding2.tvTime.setText(log.personalHeadline);
        binding2.ivGood.setText(log.subheading);
        binding2.tvGood.setText(log.lastModifiedDateL);
    }
}
