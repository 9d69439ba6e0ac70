/*
 * Abstract data-binding base for a topic list. It keeps final references to a ConstraintLayout
 * root, an ImageView and a RecyclerView, plus two reassignable inputs: an ArticleModel and an
 * ArticleFragment handler. Subclasses implement the two setters, and TopicListBinding's versions
 * also mark the binding dirty and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ArticleFragment;
import app.viewmodel.ArticleModel;

public abstract class TopicListBaseBinding extends ViewDataBinding {
    public ArticleModel viewModel;

    public ArticleFragment handler;

    public TopicListBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setTopicViewModel(ArticleModel viewModel);

    public abstract void setTopicHandler(ArticleFragment handler);

    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
}
