/*
 * Clickable span over one user's name in a PraiseTextView. A click sets the view's span-clicked
 * flag, which PraiseClickListener clears and uses to skip its text click. It then passes position
 * and the UserInfo at that index of the user list to onUserClick. It draws without an underline,
 * in the view's name color.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welviren.dating.component.PraiseTextView.OnPraiseClickListener;

import com.welviren.dating.component.PraiseTextView;
import com.welviren.dating.model.MapLogBean;

public class PraiseSpan extends ClickableSpan {
    public final PraiseTextView praiseView;
    public final int position;

    public PraiseSpan(PraiseTextView view, int position) {
        this.praiseView = view;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // The flag is set before the null check, so even with no listener this tap still
        // suppresses PraiseClickListener's onTextClick.
        PraiseTextView.setSpanClicked(praiseView, true);
        if (PraiseTextView.getListener(praiseView) != null) {
            ((OnPraiseClickListener) PraiseTextView.getListener(praiseView)).onUserClick(position,
                    (MapLogBean.UserInfo) PraiseTextView.getUserList(praiseView).get(position));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //去掉点击文字下面的下划线
        ds.setUnderlineText(false);
        //更改所需要显示文字的颜色
        ds.setColor(PraiseTextView.getNameColor(praiseView));
    }
}
