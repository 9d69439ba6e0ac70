/*
 * Abstract binding for a grid of label and detail text views; only the five detail views are kept,
 * each under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextInfoBinding extends ViewDataBinding {
    /** The detail texts under the names the shop screen uses. */
    public final TextView tvId;
    public final TextView tvNickname;
    public final TextView tvAge;
    public final TextView tvTag;
    public final TextView tvIntro;

    public final TextView textIdDetail;
    public final TextView textInfoDetail;
    public final TextView textNameDetail;
    public final TextView textPersonsDetail;
    public final TextView textTypeDetail;

    /**
     * The label views textId, textInfo, textName, textPersons and textType are dropped. Each tv
     * field aliases a detail view: tvNickname is textNameDetail, tvAge is textPersonsDetail, tvTag
     * is textTypeDetail and tvIntro is textInfoDetail, so setting text through either name changes
     * the same view.
     */
    public BaseTextInfoBinding(Object dataBindingComponent, View root, int localFieldCount, TextView textId, TextView textIdDetail, TextView textInfo, TextView textInfoDetail, TextView textName, TextView textNameDetail, TextView textPersons, TextView textPersonsDetail, TextView textType, TextView textTypeDetail) {
        super(dataBindingComponent, root, localFieldCount);
        this.tvId = textIdDetail;
        this.tvNickname = textNameDetail;
        this.tvAge = textPersonsDetail;
        this.tvTag = textTypeDetail;
        this.tvIntro = textInfoDetail;
        this.textIdDetail = textIdDetail;
        this.textInfoDetail = textInfoDetail;
        this.textNameDetail = textNameDetail;
        this.textPersonsDetail = textPersonsDetail;
        this.textTypeDetail = textTypeDetail;
    }
}
