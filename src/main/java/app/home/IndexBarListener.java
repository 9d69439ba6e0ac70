/*
 * Handles the friend list's letter index bar. While it is dragged, the titleText bubble follows
 * the finger and shows the letter; on release the bubble hides. A tap scrolls the list or passes a
 * menu filter to the view model. Layout params and the height below the header are cached on
 * FriendFragment through its static accessors, and every binding lookup returns that fragment's
 * single binding.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ContactsBindingBase;

import com.welviren.dating.component.IndexBar;

import com.blankj.utilcode.util.LogUtils;

public class IndexBarListener implements IndexBar.OnIndexSelectListener {
    public final FriendFragment owner;

    public IndexBarListener(FriendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTouchEnd() {
        LogUtils.d(new Object[]{"onEnd:"});
        ((ContactsBindingBase) FriendFragment.findListBinding(owner)).titleText.setVisibility(View.GONE);
    }

    @Override
    public void onLetterScroll(int oldY, int newY, String letter) {
        LogUtils.d(new Object[]{"onscroll:" + oldY + " -- " + letter});
        if (FriendFragment.getSearchLayoutParams(owner) == null) {
            FriendFragment.setSearchLayoutParams(owner, (ConstraintLayout.LayoutParams) ((ContactsBindingBase) FriendFragment.findRecyclerBinding(owner)).titleText.getLayoutParams());
        }
        // Places the bubble centred on the finger and measured below the search header; for
        // example, oldY 500, a bubble 100 high and a header 120 high give 500 - 50 - 120 = 330.
        int top = oldY - FriendFragment.getSearchLayoutParams(owner).height / 2 - FriendFragment.getHeaderBinding(owner).getRoot().getHeight();
        if (FriendFragment.getHeaderHeight(owner) <= 0) {
            // Measured only once, on the first scroll that finds no stored height; later size
            // changes of the list are not picked up.
            FriendFragment.setHeaderHeight(owner, ((ContactsBindingBase) FriendFragment.findFocusBinding(owner)).recyclerView.getHeight() - FriendFragment.getHeaderBinding(owner).getRoot().getHeight());
        }
        // Clamps the bubble so its bottom stays within the list; with a stored height of 1000 and
        // a bubble 100 high, top is capped at 900.
        top = Math.min(top, FriendFragment.getHeaderHeight(owner) - FriendFragment.getSearchLayoutParams(owner).height);
        FriendFragment.getSearchLayoutParams(owner).setMargins(0, top, FriendFragment.getSearchLayoutParams(owner).rightMargin, 0);
        // Digit-only labels are menu entries rather than letters, so the bubble is hidden and
        // emptied; an empty label also counts as digit-only.
        if (TextUtils.isDigitsOnly(letter)) {
            ((ContactsBindingBase) FriendFragment.findScrollBinding(owner)).titleText.setVisibility(View.GONE);
            ((ContactsBindingBase) FriendFragment.findTextBinding(owner)).titleText.setText("");
        } else {
            ((ContactsBindingBase) FriendFragment.findTitleBinding(owner)).titleText.setVisibility(View.VISIBLE);
            ((ContactsBindingBase) FriendFragment.findIconBinding(owner)).titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((ContactsBindingBase) FriendFragment.findNameBinding(owner)).titleText.setText(letter);
        }
    }

    @Override
    public void onLetterClick(int oldY, int newY, String letter) {
        LogUtils.d(new Object[]{"onClick: -- " + letter});
        // One fixed label value scrolls the list back to position 0, search header included.
        if (letter.equals("2131558464")) {
            ((LinearLayoutManager) ((ContactsBindingBase) FriendFragment.findSwipeBinding(owner)).recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        } else {
            // Digit-only labels are passed to the view model as a filter instead of a scroll
            // target.
            if (TextUtils.isDigitsOnly(letter)) {
                owner.viewModel.filterByMenu(letter);
            } else {
                // The + 1 skips the search header; a letter at data index 4 brings adapter
                // position 5 to the top.
                int index = owner.viewModel.findLetterPosition(letter) + 1;
                ((LinearLayoutManager) ((ContactsBindingBase) FriendFragment.findContentBinding(owner)).recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
            }
        }
    }
}
