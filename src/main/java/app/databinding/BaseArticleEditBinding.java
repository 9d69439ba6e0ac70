/*
 * Holds final references to a layout's views, one field per view, set once by the constructor from
 * views a concrete binding has already mapped; subclasses supply all binding logic. The title edit
 * field is exposed under two names, titleInput and titleEditor, which hold the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseArticleEditBinding extends ViewDataBinding {
    /** The title input under the name the release screen uses. */
    public final androidx.appcompat.widget.AppCompatEditText titleInput;
    public final ConstraintLayout rootLayout;
    public final jp.wasabeef.richeditor.RichEditor contentEditor;
    public final androidx.appcompat.widget.AppCompatEditText titleEditor;
    public final LinearLayout bottomEditLayout;
    public final LinearLayout actionLayout;
    public final RelativeLayout columnLayout;
    public final RecyclerView pictureVideoList;
    public final TextView columnText;
    public final TextView saveText;
    public final TextView releaseText;
    public final TextView topicText;

    /**
     * Parameters are positional and several share a type. A caller that swaps two TextViews or two
     * LinearLayouts still compiles, so the order shown here is the only thing deciding which view
     * each field receives.
     */
    public BaseArticleEditBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , jp.wasabeef.richeditor.RichEditor contentEditor
            , androidx.appcompat.widget.AppCompatEditText titleEditor
            , LinearLayout bottomEditLayout
            , LinearLayout actionLayout
            , RelativeLayout columnLayout
            , RecyclerView pictureVideoList
            , TextView columnText
            , TextView saveText
            , TextView releaseText
            , TextView topicText) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
        // listeners from it; ArticleEditBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        // Both title fields get the same parameter, so text or listeners set through either one
        // act on the single view.
        this.titleInput = titleEditor;
        this.rootLayout = rootLayout;
        this.contentEditor = contentEditor;
        this.titleEditor = titleEditor;
        this.bottomEditLayout = bottomEditLayout;
        this.actionLayout = actionLayout;
        this.columnLayout = columnLayout;
        this.pictureVideoList = pictureVideoList;
        this.columnText = columnText;
        this.saveText = saveText;
        this.releaseText = releaseText;
        this.topicText = topicText;
    }
}
