/*
 * Screen view for comments: a vertical RecyclerView fed by LogCommentBinder, plus an emoji pager
 * built from a fixed range of code points with one FaceFragment per page. The face button shows or
 * hides the pager, and a chosen emoji comes back through FaceCallback and is appended to the
 * activity's input.
 */
package com.welviren.dating.viewimpl;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.view.user.CommentActivity;

import app.adapter.LogCommentBinder;
import app.adapter.TabPagerAdapter;
import app.databinding.CommentEditBaseBinding;
import app.home.FaceFragment;
import app.listener.FaceCallback;

import java.util.ArrayList;
import java.util.List;

/** View of a photo or video's comment screen (activity_comment): comments, input and emoji pages. */
public class CommentView extends SimpleBaseView<CommentEditBaseBinding, CommentActivity> implements FaceCallback {
    /** Emoji per page, as on the log detail page. */
    public static final int PAGE_SIZE = 21;

    public CommentEditBaseBinding binding;
    public LogCommentBinder commentAdapter;
    public List<String> emojiList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int provideLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void onBindView(View rootView, CommentEditBaseBinding binding) {
        this.binding = binding;
        binding.listView.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new LogCommentBinder(R.layout.item_log_comment);
        binding.listView.setAdapter(commentAdapter);
        initFaces();
        // Each tap flips the pager between shown and gone.
        binding.faceView.setOnClickListener(v -> binding.pagerView.setVisibility(
                binding.pagerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /** Shows the loaded comments, newest list replacing the old one. */
    public void showComments(List<LogCommentBean.LogCommentBeanItem> comments) {
        // A null list becomes an empty one, so the adapter always gets a list and shows no rows.
        commentAdapter.setData(comments == null ? new ArrayList<>() : comments);
    }

    /** The emoji U+1F600..U+1F64F, PAGE_SIZE to a page. */
    public void initFaces() {
        // 80 code points, 128512 to 128591 inclusive.
        for (int codePoint = 128512; codePoint <= 128591; codePoint++) {
            emojiList.add(new String(Character.toChars(codePoint)));
        }
        // Paging example: starts of 0, 21, 42 and 63 give pages of 21, 21, 21 and 17 emoji, and
        // Math.min keeps the last sublist inside the list.
        for (int start = 0; start < emojiList.size(); start += PAGE_SIZE) {
            Fragment fragment = new FaceFragment(this);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("faceList",
                    new ArrayList<>(emojiList.subList(start, Math.min(start + PAGE_SIZE, emojiList.size()))));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The fragments are paged with the activity's fragment manager, and each one has this view
        // as its callback.
        binding.pagerView.setAdapter(new TabPagerAdapter(activity.getSupportFragmentManager(), fragments));
    }

    @Override
    public void onFaceSelected(String face) {
        activity.appendText(face);
    }
}
