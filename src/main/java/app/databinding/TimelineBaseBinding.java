/*
 * Abstract base for the create-timeline binding. It holds the presenter and activity variables,
 * the edit text, the media picker, and the cancel and publish texts. It declares the two setters
 * that CreateTimelineBinding implements to store a variable, mark it dirty and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.view.timeline.CreateTimelineActivity;

import app.viewmodel.ProfileViewModel;

public abstract class TimelineBaseBinding extends ViewDataBinding {
    /**
     * Both variable fields stay null until their setters run. CreateTimelineBinding checks each
     * for null before using it.
     */
    public ProfileViewModel mPresenter;
    public CreateTimelineActivity mActivity;
    public final AppCompatEditText editText;
    public final MediaRecycleViewAdd mediaAdd;
    public final TextView cancelText;
    public final TextView publishText;

    public TimelineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText editText
        , View line
        , MediaRecycleViewAdd mediaAdd
        , TextView cancelText
        , TextView publishText
        , View bottomBg
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.mediaAdd = mediaAdd;
        this.cancelText = cancelText;
        this.publishText = publishText;
    }

    public abstract void setActivity(CreateTimelineActivity activity);

    public abstract void setPresenter(ProfileViewModel presenter);
}
