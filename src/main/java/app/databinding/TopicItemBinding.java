/*
 * Binds one topic row to a TopicResult.TopicBean. setTopic stores the bean, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. When either bit is set, executeBindings reads the
 * image, label name and selected flag, loads the image and shows the label in one of two styles
 * chosen by the selected flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.model.TopicResult;

import app.common.util.ToastUtils;

public class TopicItemBinding extends AbstractTopicItemBinding {

    /**
     * With no id map, mapBindings returns only the five tagged views, in slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final TextView tvLabelName;
    public final View viewSelectedLine;
    public final TextView tvLabelNameSecond;

    public TopicItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]);
        ivImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabelName = (TextView) bindings[2];
        this.tvLabelName.setTag(null);
        this.viewSelectedLine = (View) bindings[3];
        this.viewSelectedLine.setTag(null);
        this.tvLabelNameSecond = (TextView) bindings[4];
        this.tvLabelNameSecond.setTag(null);
        // Storing the binding on the root lets it be found from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id returns false.
        if (1 == variableId) {
            setTopic((TopicResult.TopicBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh; together with setTopic's 0x1 it forms the 0x3 mask that
            // executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setTopic(TopicResult.TopicBean Topic) {
        this.topic = Topic;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicResult.TopicBean topic = this.topic;

        String topicImage = null;
        String topicLabelName = null;
        boolean topicSelected = false;
        int tvLabelNameVisibility = 0;
        int viewSelectedLineAndroidVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null topic all three values keep their defaults: null image, null name and
            // not selected.
            if (topic != null) {
                // read topic.image
                topicImage = topic.image;
                // read topic.labelName
                topicLabelName = topic.labelName;
                // read topic.isSelected()
                topicSelected = topic.isSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (topicSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // When selected, tvLabelName is VISIBLE and the line and the second label are GONE;
            // when not selected it is the reverse, so only one label shows at a time.
            viewSelectedLineAndroidVisibility = topicSelected ? android.view.View.GONE : android.view.View.VISIBLE;
            tvLabelNameVisibility = topicSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs with the values read above even when topic is null, in which case the image
            // call gets a null source.
            ToastUtils.loadImage(this.ivImage, topicImage, null, null, true, 0x5, 0x0, 0x0);
            TextViewBindingAdapter.setText(this.tvLabelName, topicLabelName);
            this.tvLabelName.setVisibility(tvLabelNameVisibility);
            this.viewSelectedLine.setVisibility(viewSelectedLineAndroidVisibility);
            // Both labels get the same text; only their visibility tells them apart.
            TextViewBindingAdapter.setText(this.tvLabelNameSecond, topicLabelName);
            this.tvLabelNameSecond.setVisibility(viewSelectedLineAndroidVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered (localFieldCount is 0), so there is never a
        // field change to handle.
        return false;
    }
}
