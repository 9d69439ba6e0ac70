/*
 * setData turns a list of users into one text, with each nickname under its own PraiseSpan holding
 * that user's index, joined by the separator. It also attaches a PraiseClickListener to the whole
 * view. The static accessors take the view as an argument and expose the listener set through
 * setOnPraiseClickListener, the user list, the name colour and the spanClicked flag.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welviren.dating.model.MapLogBean;

import app.ui.listener.PraiseClickListener;
import app.ui.listener.PraiseSpan;

import java.util.List;

/** The names of the users who liked a post, each a link to its user. */
public class PraiseTextView extends AppCompatTextView {

    public interface OnPraiseClickListener {
        void onUserClick(int position, MapLogBean.UserInfo user);

        void onOtherClick();

        /** A tap on the text outside the names. */
        default void onTextClick() {
            // Implementers that don't override it get onOtherClick for text taps too.
            onOtherClick();
        }
    }

    public String separator = "，";
    public int nameColor = Color.parseColor("#FF5B6A91"); // 昵称颜色
    public List<MapLogBean.UserInfo> users;
    public OnPraiseClickListener listener;
    /** Set by a name tap, so the click on the whole view that follows it is ignored once. */
    public boolean spanClicked;

    public PraiseTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public PraiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Builds the text from the list given here: one link per user, in list order.
     */
    public void setData(List<MapLogBean.UserInfo> users) {
        this.users = users;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list throws here. E.g. users A, B and C give "A，B，C" with spans for indexes 0, 1
        // and 2; no separator follows the last.
        for (int i = 0; i < users.size(); i++) {
            // A missing nickname becomes an empty, zero-length link.
            String name = users.get(i).nickName == null ? "" : users.get(i).nickName;
            SpannableString span = new SpannableString(name);
            span.setSpan(new PraiseSpan(this, i), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);
            if (i != users.size() - 1) {
                builder.append(separator);
            }
        }
        // LinkMovementMethod lets the text hand taps to its click spans; the transparent highlight
        // stops a tapped name from being tinted.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(builder);
        setOnClickListener(new PraiseClickListener(this));
    }

    public PraiseTextView setOnPraiseClickListener(OnPraiseClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static boolean isSpanClicked(PraiseTextView view) {
        return view.spanClicked;
    }

    /**
     * Returns the value it stored, so a caller can set and test in one step.
     */
    public static boolean setSpanClicked(PraiseTextView view, boolean clicked) {
        view.spanClicked = clicked;
        return clicked;
    }

    public static OnPraiseClickListener getListener(PraiseTextView view) {
        return view.listener;
    }

    public static List getUserList(PraiseTextView view) {
        return view.users;
    }

    public static int getNameColor(PraiseTextView view) {
        return view.nameColor;
    }
}
