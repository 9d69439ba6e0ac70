/*
 * Inverse text listener that copies inputField's current text into the content LiveData of the
 * bound WenWenDetailViewModel. It does nothing while the binding has no model or the model has no
 * content LiveData.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.WenWenDetailViewModel;

public class CommentTextCallback implements InverseBindingListener {
    public final ActivityWenWenDetailBinding mBinding;
    public CommentTextCallback(ActivityWenWenDetailBinding binding) {
        this.mBinding = binding;
    }
    @Override
    public void onChange(){
        java.lang.String comment = TextViewBindingAdapter.getTextString(this.mBinding.inputField);
        WenWenDetailViewModel data = mBinding.mData;

        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
            MutableLiveData contentData = data.content;

            boolean contentDataJavaLangObjectNull = false;
            contentDataJavaLangObjectNull = (contentData) != (null);
            if (contentDataJavaLangObjectNull) {
                // LiveData.setValue must run on the main thread. When content is observed, the new
                // value then sets the content bit on the binding through onChangeLiveText.
                contentData.setValue((comment));
            }
        }
    }
}
