/*
 * Renders one diary entry. A header inflated into the comment list holds the title, an HTML body
 * in a web view, either a video player or an image banner, the counters and four action buttons;
 * the comments follow below. onBindView wires this in a fixed order: setupCommentList creates the
 * adapter and, through setupHeader, the header views; setupListeners then uses itemLayout from
 * that header; initFaces fills the pager with emoji pages. The activity feeds showDetails and
 * showComments once data arrives. setCommentInputVisible swaps the top bar for the comment input
 * bar, emoji taps return through onFaceSelected, and the keyboard callbacks hide or restore the
 * emoji pager.
 */
package com.welviren.dating.viewimpl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.common.util.CommonUtils;

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.view.log.LogDetailActivity;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.youth.banner.Banner;

import app.adapter.LogCommentBinder;
import app.adapter.TabPagerAdapter;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.ViewPagerBinding;
import app.home.FaceFragment;
import app.im.session.ImageLoaderImpl;
import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;
import app.listener.FaceCallback;
import app.ui.callback.NoOpWxCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class LogDetailView extends SimpleBaseView<ViewPagerBinding, LogDetailActivity> implements KeyboardHeightMonitor.KeyboardHeightListener, FaceCallback {
    public ViewPagerBinding binding;
    public TextView titleView;
    public TextView mainTitleView;
    public QMUIWebView contentWebView;
    public LinearLayout itemLayout;
    public TextView commentNumView;
    public TextView likeNumView;
    public TextView shareNumView;
    public JzvdStd videoPlayer;
    public Banner banner;
    public ImageView likeIcon;
    public ImageView collectionIcon;
    /**
     * Created in setupCommentList; showComments rebinds it to the presenter's commentList.
     */
    public LogCommentBinder commentAdapter;
    public LogDetailsBean details;
    /**
     * Image URLs stored by showDetails when an entry has no video; share uses the first one as the
     * thumbnail.
     */
    public List<String> pictures;
    /**
     * Appended after the entry's HTML so that, when the page runs, every img and video element is
     * stretched to full width with automatic height.
     */
    public String imageScaleScript = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}var videos = document.getElementsByTagName('video');for(var i = 0; i<videos.length; i++){videos[i].style.width = '100%';videos[i].style.height = 'auto';}</script>";
    /**
     * Handles the four action children of itemLayout by index: 0 toggles the comment input, 1 and
     * 2 call into the activity, and 3 shares.
     */
    private final class ActionClickListener implements View.OnClickListener {
        public int position;

        public ActionClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View view) {
            switch (position) {
                case 0:
                    // Passes true while the top bar is visible, so the first tap opens the input;
                    // when the input is already open, the top bar is gone and the tap closes it.
                    setCommentInputVisible(binding.topBar.getVisibility() == View.VISIBLE);
                    break;
                case 1:
                    viewModel.refreshLog();
                    break;
                case 2:
                    viewModel.loadLogDetail();
                    break;
                case 3:
                    share();
                    break;
            }
        }
    }

    public void setupCommentList() {
        binding.list.setHasFixedSize(true);
        binding.list.setNestedScrollingEnabled(false);
        ToastUtils.initRecyclerView(1, viewModel, binding.list);
        commentAdapter = new LogCommentBinder(R.layout.item_log_comment);
        // setupHeader adds the header to commentAdapter, so the adapter must be created before it
        // and attached only afterwards.
        setupHeader();
        binding.list.setAdapter(commentAdapter);
    }

    public void setupHeader() {
        // Inflated without a parent; the adapter takes it as a header view below.
        View container = LayoutInflater.from(viewModel).inflate(R.layout.log_detail_header, null);
        itemLayout = container.findViewById(R.id.ll_item);
        mainTitleView = container.findViewById(R.id.tv_main_title);
        contentWebView = container.findViewById(R.id.wv_content);
        videoPlayer = container.findViewById(R.id.video);
        banner = container.findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoaderImpl());
        commentNumView = container.findViewById(R.id.tv_comment_num);
        likeNumView = container.findViewById(R.id.tv_like_num);
        shareNumView = container.findViewById(R.id.tv_share_num);
        likeIcon = container.findViewById(R.id.iv_like);
        collectionIcon = container.findViewById(R.id.iv_collection);
        // Fills the header fields that setupListeners and showDetails use, so this must run before
        // either of them.
        commentAdapter.addHeaderView(container, 1);
        initWebView();
    }

    public void setupListeners() {
        binding.titleText.setOnClickListener(view -> ARouter.getInstance().build("/com/release_log").withInt("type", 2)
                .withString("id", details.datas.id).navigation());
        binding.counterText.setOnClickListener(view -> share());

        // Child i gets the listener for position i, so itemLayout needs at least four children.
        for (int i = 0; i < 4; i++) {
            itemLayout.getChildAt(i).setOnClickListener(new ActionClickListener(i));
        }

        // Hides the keyboard and shows the emoji pager again, undoing onKeyboardShown.
        binding.backIcon.setOnClickListener(view -> {
            CommonUtils.hideKeyboard(viewModel);
            binding.pager.setVisibility(View.VISIBLE);
        });

        new KeyboardHeightMonitor(viewModel, this);
    }

    public List<String> emojiList;
    /**
     * Holds the full pages first, then the remainder page; getLastFacePage uses its size as its
     * start index.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public int pageSize = CommentView.PAGE_SIZE;

    public void initFaces() {
        List<String> list = new ArrayList<>();
        // Builds one string per code point from 128512 to 128591 inclusive, 80 entries in all.
        // Character.toChars is used because values above 65535 need two UTF-16 chars.
        int head = 128512;
        int end = 128591;
        for (int i = head; i <= end; i++) {
            list.add(new String(Character.toChars(i)));
        }
        emojiList = list;
        if (emojiList == null || emojiList.size() == 0) {
            return;
        }
        // Integer division gives the number of full pages, and one more page takes any remainder.
        // For example, a page size of 20 gives 4 full pages and no extra page; a page size of 21
        // gives 3 pages of 21 and a last page of 17.
        int pageCount = emojiList.size() / pageSize;
        for (int page = 0; page < pageCount; page++) {
            Fragment fragment = new FaceFragment(this);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("faceList", getFacePage(page));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        if (emojiList.size() % pageSize != 0) {
            Fragment fragment = new FaceFragment(this);
            Bundle bundle = new Bundle();
            // Must run after the full pages are added, because the start index is fragments.size()
            // times pageSize.
            bundle.putStringArrayList("faceList", getLastFacePage());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabPagerAdapter adapter = new TabPagerAdapter(viewModel.getSupportFragmentManager(), fragments);
        binding.pager.setAdapter(adapter);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_log_detail;
    }



    /**
     * 获取每一页的表情名
     */
    public ArrayList<String> getFacePage(int page) {
        ArrayList<String> faces = new ArrayList<>();
        // Page n covers indices n*pageSize up to, but not including, (n+1)*pageSize. Callers pass
        // only full-page numbers, so the indices stay inside the list.
        for (int i = page * pageSize; i < (page + 1) * pageSize; i++) {
            faces.add(emojiList.get(i));
        }
        return faces;
    }

    /**
     * 填充表情到编辑框
     */
    @Override
    public void onFaceSelected(String str) {
        // Appends the chosen emoji to the end of the text, wherever the cursor was, then puts the
        // cursor after it.
        String originalText = binding.searchInput.getText().toString();
        String newText = originalText + str;
        binding.searchInput.setText(newText);
        binding.searchInput.setSelection(binding.searchInput.getText().length());
    }

    public ArrayList<String> getLastFacePage() {
        ArrayList<String> faces = new ArrayList<>();
        for (int i = fragments.size() * pageSize; i < emojiList.size(); i++) {
            faces.add(emojiList.get(i));
        }
        return faces;
    }

    @Override
    public void onBindView(View view, ViewPagerBinding binding) {
        this.binding = binding;
        titleView = view.findViewById(R.id.tv_title);
        titleView.setMaxLines(2);

        // Order matters: setupListeners reads itemLayout, which setupHeader (called from
        // setupCommentList) assigns.
        setupCommentList();
        setupListeners();
        applyGenderColor();
        initFaces();
    }

    public void applyGenderColor() {
        String sex = SpHelper.getInstance().getStringOrNull(viewModel, "sex");
        if (sex.equals("1")) {
            binding.topBar.setBackgroundColor(viewModel.getResources().getColor(R.color.man));
        } else {
            binding.topBar.setBackgroundColor(viewModel.getResources().getColor(R.color.women));
        }
    }

    public void initWebView() {
        // JavaScript has to be on for imageScaleScript to run in the loaded page.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.getSettings().setDomStorageEnabled(true);
        contentWebView.getSettings().setGeolocationEnabled(true);
        contentWebView.getSettings().setBuiltInZoomControls(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setVerticalScrollbarOverlay(true);
        contentWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public void showDetails(LogDetailsBean details) {
        this.details = details;
        // log_detail_title is a format string filled with the date and then the time, and the
        // result is rendered as HTML.
        titleView.setText(Html.fromHtml(String.format(viewModel.getResources()
                        .getString(R.string.log_detail_title),
                details.datas.date,
                details.datas.time)));
        mainTitleView.setText(details.datas.personalHeadline);
        // Loaded with a null base URL, with the scaling script placed after the entry's HTML.
        contentWebView.loadDataWithBaseURL(null, details.datas.personalInformation + imageScaleScript,
                "text/html", "UTF-8", null);

        // A video takes precedence: the banner is made invisible, and the image string is not read
        // even when it has content.
        if (CommonUtils.hasContent(details.datas.personalVideo)) {
            videoPlayer.setVisibility(View.VISIBLE);
            banner.setVisibility(View.INVISIBLE);
            String videoUrl = details.datas.personalVideo;
            String pictureUrl = details.datas.videoCutImg;

            // Hides the fullscreen button, sets up the video with an empty title and uses Glide to
            // load the cut image into the poster view.
            videoPlayer.fullscreenButton.setVisibility(View.GONE);
            videoPlayer.setUp(
                    videoUrl,
                    "");
            RequestBuilder<Drawable> builder = Glide.with(viewModel).asDrawable();
            builder.load(pictureUrl);
            builder.into(videoPlayer.posterImageView);
        } else if (CommonUtils.hasContent(details.datas.personalImagesStr)) {
            String imagesTxt = details.datas.personalImagesStr;
            pictures = splitImages(imagesTxt);
            banner.update(pictures);
        }

        // A zero comment or like count shows a text label instead of a number; the share count
        // always shows its number, including 0.
        commentNumView.setText(details.datas.commentNumber == 0 ? "评论 " : details.datas.commentNumber + "");
        likeNumView.setText(details.datas.likeNumber == 0 ? "点赞 " : details.datas.likeNumber + "");
        shareNumView.setText(details.datas.shareNumber + "");
        likeIcon.setImageResource(details.datas.likeFlag ? R.mipmap.icon_log_good_true : R.mipmap.icon_log_good);
        collectionIcon.setImageResource(details.datas.collect ? R.mipmap.icon_log_collection_true : R.mipmap.icon_log_collection);

        // Always ends with the comment input closed and the top bar visible.
        setCommentInputVisible(false);
    }

    /**
     * Splits on commas with no trimming: "a.jpg,b.jpg" gives two entries. String.split drops
     * trailing empty strings, so "a.jpg," gives one entry.
     */
    public List<String> splitImages( String origin) {
        List<String> list = new ArrayList<>();
        String[] parts = origin.split(",");
        for (int i = 0; i < parts.length; i++) {
            list.add(parts[i]);
        }
        return list;
    }

    public void showComments(LogCommentBean comments) {
        setCommentInputVisible(false);
        // Null or empty data is replaced by UserSession's empty comment list, so the presenter's
        // commentList always holds a value before the adapter is bound to it.
        if (comments.datas != null && comments.datas.size() != 0) {
            viewModel.getPresenter().commentList.setValue(comments.datas);
        } else {
            viewModel.getPresenter().commentList.setValue(UserSession.createEmptyCommentList());
        }
        commentAdapter.setLiveData(viewModel.getPresenter().commentList);
        commentAdapter.notifyDataSetChanged();
    }

    public final void share() {
        // Sharing does nothing until showDetails has set a headline.
        if (TextUtils.isEmpty(mainTitleView.getText().toString())) {
            return;
        }

        ToastUtils.showShareDialog("分享到", "微信好友", "微信朋友圈", o -> {
            String picture = null;
            // The thumbnail is the first stored image, or null when there is none.
            if (pictures != null && pictures.size() > 0) {
                picture = pictures.get(0);
            }
            // A null argument from the dialog callback sets isZone to true; any non-null argument
            // shares with isZone false.
            boolean isZone = o == null;
            ToastUtils.shareWebPage(mainTitleView.getText().toString(), "发现你关心的文章", "https://developers.weixin.qq.com/doc/oplatform/Mobile_App/Share_and_Favorites/Android.html", picture, isZone, NoOpWxCallback.INSTANCE);
        });
    }

    /**
     * Left empty; keyboard changes are handled by onKeyboardShown and onKeyboardOffsetChanged.
     */
    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    @Override
    public void onKeyboardShown(int height) {
        // Hides the emoji pager while the keyboard is up; the back icon shows it again.
        binding.pager.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardOffsetChanged(int height, int offset) {
        KeyboardCallbackHelper.notifyKeyboardChanged(this, height, offset);
    }

    /**
     * Opening hides the top bar, shows the bottom input bar and divider, and focuses the input.
     * Closing reverses this and clears focus.
     */
    public final void setCommentInputVisible(boolean visible) {
        if (visible) {
            binding.topBar.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.searchInput.requestFocus();
            binding.searchInput.setFocusable(true);
            binding.searchInput.setFocusableInTouchMode(true);
        } else {
            binding.topBar.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.searchInput.clearFocus();
        }
    }

    public JzvdStd getVideoPlayer() {
        return videoPlayer;
    }
}
