/*
 * Abstract binding that keeps a layout's list, tab bar, two text views and divider as final
 * fields. It also declares setters for two variables, a view model and a fragment, which a
 * concrete binding must implement. The class itself never assigns the variable fields, so their
 * values depend entirely on the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.home.ConversationListFragment;
import app.viewmodel.ConversationViewModel;

public abstract class TabListBinding extends ViewDataBinding {
    public ConversationViewModel topicModel;
    public ConversationListFragment articleModel;
    /** The two variables as the concrete binding stores them. */
    public ConversationViewModel mTopicModel;
    public ConversationListFragment mArticleModel;
    public final RecyclerView listView;
    public final TabLayout tabLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final View divider;

    public TabListBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView listView
            , TabLayout tabLayout
            , TextView firstText
            , TextView secondText
            , View divider, View view4) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observable-field
        // listeners from it.
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    /**
     * setEventHandler routes through this method, so an implementation here also decides what
     * setEventHandler does.
     */
    public abstract void setArticleModel(ConversationListFragment ArticleModel);

    public abstract void setTopicModel(ConversationViewModel TopicModel);

    /** The fragment that handles the two buttons; same variable as setArticleModel. */
    public void setEventHandler(ConversationListFragment handler) {
        setArticleModel(handler);
    }
}
