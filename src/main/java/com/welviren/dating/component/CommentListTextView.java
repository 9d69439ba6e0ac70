/*
 * Renders a list of comments as one spannable text, a line per comment, with separate spans over
 * the commenter name, the replied-to name and the rest of each line. setData stores the list,
 * builds the text with getCommentString, enables span taps and sets a whole-view click listener.
 * The span and click helper classes are handed this view, and the static accessors expose its
 * expanded flag, listener, colors and comments given an instance.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welviren.dating.model.LogCommentBean;

import app.ui.listener.CommentClickListener;
import app.ui.listener.CommentAuthorSpan;
import app.ui.listener.CommentContentSpan;
import app.ui.listener.CommentReplySpan;

import java.util.List;

public class CommentListTextView extends AppCompatTextView {

    public interface OnCommentClickListener {
        /** A tap on the text outside the names (list collapsed). */
        void onOtherClick();

        /** A tap on the commenter's name of the comment at position. */
        void onUserClick(int position, LogCommentBean.LogCommentBeanItem comment);

        /** A tap on the replied-to name of the comment at position. */
        void onReplyUserClick(int position, LogCommentBean.LogCommentBeanItem comment);

    }

    public boolean expanded = false;

    public int maxLines = 6;

    public OnCommentClickListener clickListener;

    public String moreStr = "查看全部评论";    // 查看全部评论文案
    public String replyStr = "回复";      // 回复文案
    public int nameColor = Color.parseColor("#FF5B6A91"); // 昵称颜色
    public int commentColor = Color.parseColor("#FF222222"); // 正文颜色
    public int talkColor = Color.parseColor("#FF222222");

    public List<LogCommentBean.LogCommentBeanItem> comments; // 评论内容列表

    public CommentListTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Each line is nickname, then replyStr and tonickname only when tonickname is non-empty, then
     * "：" and the comment. For Ann replying to Bo with "hi" the line is "Ann回复Bo：hi" (length 10):
     * author span 0–3, reply-word color 3–5, content span over Bo at 5–7, reply span 7–10; without
     * a reply, "Ann：hi" gets author 0–3 and reply 3–6.
     */
    private SpannableStringBuilder getCommentString() {

        SpannableStringBuilder mSpannable = new SpannableStringBuilder();
        // comments and every nickname must be non-null, as both are dereferenced without checks.
        for (int i = 0; i < comments.size(); i++) {
            LogCommentBean.LogCommentBeanItem commentItem = comments.get(i);
            String str;
            if (null != commentItem.getTonickname() && !commentItem.getTonickname().equals("")) {
                str = commentItem.getNickname() + replyStr + commentItem.getTonickname() + "：" + commentItem.getComment();
            } else {
                str = commentItem.getNickname() + "：" + commentItem.getComment();
            }
            Spannable span = new SpannableString(str);
            //nickName
            int startIndex, endIndex;
            startIndex = 0;
            endIndex = commentItem.getNickname().length();
            // Each span receives this view and the comment's index i.
            span.setSpan(new CommentAuthorSpan(this, i), startIndex, endIndex, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = endIndex;

            if (null != commentItem.getTonickname() && !commentItem.getTonickname().equals("")) //回复
            {
                span.setSpan(new ForegroundColorSpan(talkColor), commentItem.getNickname().length(), commentItem.getNickname()
                        .length() + replyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = commentItem.getNickname().length() + replyStr.length();
                endIndex = commentItem.getNickname().length() + replyStr.length() + commentItem.getTonickname().length();
                span.setSpan(new CommentContentSpan(this, i), startIndex, endIndex, Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex = endIndex;
            }

            endIndex = str.length();
            // startIndex is the end of the last name span, so this span covers the colon and the
            // comment text.
            span.setSpan(new CommentReplySpan(this, i), startIndex, endIndex, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannable.append(span);
            //断开换行
            if (i != comments.size() - 1) {
                mSpannable.append("\r\n");
            }
        }
        return mSpannable;
    }

    public int getCommentColor() {
        return commentColor;
    }

    public int getMaxlines() {
        return maxLines;
    }

    public String getMoreStr() {
        return moreStr;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getTalkColor() {
        return talkColor;
    }

    public String getTalkStr() {
        return replyStr;
    }

    public void setData(List<LogCommentBean.LogCommentBeanItem> comments) {
        this.comments = comments;
        // LinkMovementMethod routes taps to clickable spans in the text; the transparent highlight
        // keeps a tapped span from being tinted.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(getCommentString());

        // A click on the view as a whole goes to CommentClickListener, which is handed this view.
        setOnClickListener(new CommentClickListener(this));
    }

    public CommentListTextView setOnCommentClickListener(OnCommentClickListener mOnDynamicClickListener) {
        this.clickListener = mOnDynamicClickListener;
        return this;
    }

    /**
     * Sets the flag and returns the value set, so a caller can change and read it in one
     * expression.
     */
    public static boolean setExpanded(CommentListTextView commentListTextView, boolean z) {
        commentListTextView.expanded = z;
        return z;
    }

    public static boolean isExpanded(CommentListTextView commentListTextView) {
        return commentListTextView.expanded;
    }

    public static OnCommentClickListener  getClickListener(CommentListTextView commentListTextView) {
        return commentListTextView.clickListener;
    }

    public static int getNameColorOf(CommentListTextView commentListTextView) {
        return commentListTextView.nameColor;
    }

    public static List<LogCommentBean.LogCommentBeanItem> getCommentsOf(CommentListTextView commentListTextView) {
        return commentListTextView.comments;
    }

    public static int getCommentColorOf(CommentListTextView commentListTextView) {
        return commentListTextView.commentColor;
    }
}
