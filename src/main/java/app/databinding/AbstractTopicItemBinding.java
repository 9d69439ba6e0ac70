/*
 * Base binding for a topic row that keeps the row's ImageView and a topic field, which the
 * concrete binding fills and reads when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.TopicResult;

public abstract class AbstractTopicItemBinding extends ViewDataBinding {

    public final ImageView ivImage;

    public TopicResult.TopicBean topic;

    public AbstractTopicItemBinding(Object bindingComponent, View root_, int localFieldCount,
                                    ImageView ivImage) {
        super(bindingComponent, root_, localFieldCount);
        this.ivImage = ivImage;
    }

}
