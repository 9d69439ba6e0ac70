package app.databinding;

import app.viewmodel.WenWenDetailViewModel;

/**
 * Runs when the detail screen's input field is edited and pushes the current text into the view
 * model's content.
 */
public class CommentTextCallback implements b.k.g_2 {
    public final ActivityWenWenDetailBinding mBinding;
    public CommentTextCallback(ActivityWenWenDetailBinding binding) {
        this.mBinding = binding;
    }
    @Override
    public void a(){
        java.lang.String comment = a.a.a.a.a.p.c(this.mBinding.inputField);
        WenWenDetailViewModel data = mBinding.mData;

        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        // While the view model or its content is still null, nothing is written and that edit is
        // lost.
        if (dataJavaLangObjectNull) {
            b.o.r contentData = data.content;

            boolean contentDataJavaLangObjectNull = false;
            contentDataJavaLangObjectNull = (contentData) != (null);
            if (contentDataJavaLangObjectNull) {
                contentData.b((comment));
            }
        }
    }
}
