/*
 * Builds the log detail screen. onBindView sets up a comment list whose header holds the title,
 * the HTML body, a video player or image banner, the counts and the four action buttons. It then
 * attaches click and keyboard handlers and fills an emoji pager. bindLogDetail fills the header
 * from a fetched log, and bindComments fills the list, falling back to placeholder comments when
 * none arrive. The emoji pager and the soft keyboard take turns on screen, and a picked emoji
 * reaches the input box through onFaceSelected.
 */
package com.welviren.dating.viewimpl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import com.welviren.dating.view.log.PersonLogDetailActivity;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.youth.banner.Banner;

import app.common.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alibaba.android.arouter.launcher.ARouter;
import app.adapter.LogCommentBinder;
import app.adapter.TabPagerAdapter;
import app.ui.callback.NoOpWxCallbackAlt;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.AbstractCommentInputBinding;
import app.listener.FaceCallback;
import app.im.session.ImageLoaderImpl;
import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;
import app.home.FaceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态 详情页面
 */


public class PersonLogDetailView extends SimpleBaseView<AbstractCommentInputBinding,PersonLogDetailActivity>

        implements KeyboardHeightMonitor.KeyboardHeightListener, FaceCallback {

    public LinearLayout ll_item;
    public TextView mTvTitle, mTvType;

    public TextView mTvCommentNum;
    public TextView mTvLikeNum;
    public TextView mTvShareNum;
    public ImageView iv_like, iv_collection;
    public QMUIWebView wv_content;
    public JzvdStd videoplayer;
    public Banner banner;

    public LogCommentBinder adapter;
    public AbstractCommentInputBinding binding;
    /**
     * Appended after the log body in bindLogDetail, so the script runs after the img and video
     * elements it resizes have been parsed.
     */
    public String content = "<script type=\"text/javascript\">"+
            "var imgs = document.getElementsByTagName('img');"+                     //獲取全部img標籤
            "for(var i = 0; i<imgs.length; i++){" +
            "imgs[i].style.width = '100%';" +                   //改變圖片的width為100%
            "imgs[i].style.height = 'auto';" +                    //讓圖片的height按照width做同等比例的縮放
            "}" +
            "var videos = document.getElementsByTagName('video');" +
            "for(var i = 0; i<videos.length; i++){" +
            "videos[i].style.width = '100%';" +                    //改變視頻的width為100%
            "videos[i].style.height = 'auto';" +                     //讓視頻的height按照width做同等比例的縮放
            "}" +
            "</script>";
    /**
     * Emoji strings built by setupFacePager; both page helpers slice this list.
     */
    public List<String> faceList;



    public JzvdStd getVideoPlayer() {
        return videoplayer;
    }

    /**
     * @desc: 構建RecyclerView
     */
    public void setupRecycler() {
        binding.rvComment.setHasFixedSize(true);
        binding.rvComment.setNestedScrollingEnabled(false);
        ToastUtils.setupLayoutManager(1, viewModel, binding.rvComment);
        // The adapter must exist before initHeaderView runs, because that method adds the header
        // to it.
        adapter = new LogCommentBinder(R.layout.item_log_comment);
        initHeaderView();
        binding.rvComment.setAdapter(adapter);
    }

    /**
     * @desc: 添加头部View
     */
    public void initHeaderView() {
        // Every header field is looked up here, so bindEvents and bindLogDetail work only after
        // this has run.
        View view = LayoutInflater.from(viewModel).inflate(R.layout.log_detail_header, null);
        ll_item = view.findViewById(R.id.ll_item);
        mTvTitle = view.findViewById(R.id.tv_main_title);
        wv_content = view.findViewById(R.id.wv_content);
        videoplayer = view.findViewById(R.id.video);
        banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new ImageLoaderImpl());
        mTvCommentNum = view.findViewById(R.id.tv_comment_num);
        mTvLikeNum = view.findViewById(R.id.tv_like_num);
        mTvShareNum = view.findViewById(R.id.tv_share_num);
        iv_like = view.findViewById(R.id.iv_like);
        iv_collection = view.findViewById(R.id.iv_collection);

        adapter.addHeaderView(view, 1);
        setupWebView();
    }

    public void bindEvents() {
        binding.tvReport.setOnClickListener(v ->ARouter.getInstance()
                .build("/com/report").withString("title", "").navigation());

        // The first four children of ll_item map to indexes 0 to 3; ll_item must hold at least
        // four children, or getChildAt returns null.
        for (int i = 0; i < 4; i++) {
            ll_item.getChildAt(i).setOnClickListener(new IndexClickListener(i));
        }
        // The keyboard is hidden before the emoji pager appears; onKeyboardShown hides the pager
        // again, so the two take turns.
        binding.ivFace.setOnClickListener(v -> {
            CommonUtils.hideKeyboard(viewModel);
            binding.viewPager.setVisibility(View.VISIBLE);
        });
        //添加键盘的监听
        new KeyboardHeightMonitor(viewModel, this);
    }

    /**
     * Faces per emoji page, taken from CommentView; setupFacePager and both page helpers split the
     * list by it.
     */
    public int pageSize=CommentView.PAGE_SIZE;//每页21个表情
    /**
     * Holds the emoji page fragments; getLastPageFaces uses its size, so it must hold only the
     * full pages when the last page is built.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * @desc: 加载表情
     */
    public void setupFacePager() {
        List<String> faceList = new ArrayList<>();
        // 0x1F600 to 0x1F64F inclusive is 80 code points, each above the 16-bit range, so
        // Character.toChars yields a surrogate pair for each.
        for (Integer i = 0x1F600; i <= 0x1F64F; i++) {
            char[] chars = Character.toChars(i);
            String emojiStr = new String(chars);
            faceList.add(emojiStr);
        }
        this.faceList = faceList;

        if (faceList == null || faceList.size() == 0) {
            return;
        }
        // Counts only full pages: with 21 per page, as the field's comment states, 80 faces give 3
        // full pages (faces 0 to 62) and a last page of 17 (faces 63 to 79).
        int pageNum = faceList.size()  / pageSize;

        for (int i = 0; i < pageNum; i++) {
            Fragment fragment = new FaceFragment(this);
            Bundle bundle = new Bundle();
            //取出当前页表示sublist
            ArrayList<String> currentPageFaces = getFacePage(i);

            //把该页表情保存到Bundle中，传到对应的fragment中
            bundle.putStringArrayList("faceList", currentPageFaces);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //最后一页可能不够21个表情，单独处理
        if (faceList.size()  % pageSize != 0) {
            Fragment fragment = new FaceFragment(this);
            Bundle bundle = new Bundle();
            //取出当前页表示sublist
            List<String> lastPageFaces = getLastPageFaces();
            bundle.putStringArrayList("faceList", (ArrayList<String>) lastPageFaces);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabPagerAdapter faceAdapter =
                new TabPagerAdapter(viewModel.getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(faceAdapter);
    }

    /**
     * @desc: 获取最后一页表情，因为最后一页可能表情数不够21个
     */
    public ArrayList<String> getLastPageFaces() {
        // Starts after the last full page, at fragments.size() × pageSize, so it must run before
        // its own fragment is added; for example, 3 pages of 21 start it at index 63.
        ArrayList<String> currentPageFaces = new ArrayList<>();
        //筛选出当前页的表情
        for (int j = fragments.size() * pageSize; j < faceList.size(); j++) {
            //List当前页的表情
            currentPageFaces.add(faceList.get(j));
        }
        return currentPageFaces;
    }

    /**
     * 获取当前页的表情
     *
     * @param page 哪一页
     * @return 当前页的数据
     */
    public ArrayList<String> getFacePage(int page) {
        // Precondition: page must be below the full page count, or faceList.get runs past the end
        // of the list.
        ArrayList<String> currentPageFaces = new ArrayList<>();
        //筛选出当前页的表情
        for (int j = pageSize * page; j < (page + 1) * pageSize; j++) {
            //List当前页的表情
            currentPageFaces.add(faceList.get(j));
        }
        return currentPageFaces;
    }

    /**
     * JavaScript must be on for the resizing script appended to the log body to run.
     */
    public void setupWebView() {
        //开启支持javascript
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_content.getSettings().setDomStorageEnabled(true);
        wv_content.getSettings().setGeolocationEnabled(true);
        wv_content.getSettings().setBuiltInZoomControls(false);
        //设置不显示水平滚动条
        wv_content.setHorizontalScrollBarEnabled(false);
        //设置覆盖滚动条
        wv_content.setVerticalScrollbarOverlay(true);
        //设置滚动条在外边
        wv_content.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

    }

    @Override
    public void onBindView(View propertiesView, AbstractCommentInputBinding binding) {
        this.binding = binding;
        // The type and date line sits in the activity layout, not in the list header.
        mTvType = propertiesView.findViewById(R.id.tv_title);
        // Order matters: setupRecycler inflates the header from which bindEvents reads ll_item,
        // and the face pager needs the binding stored above.
        setupRecycler();
        bindEvents();
        setupFacePager();
    }


    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    @Override
    public void onKeyboardShown(int height) {
        // Keeps the emoji pager and the keyboard from taking the space at once.
        binding.viewPager.setVisibility(View.GONE);

    }

    @Override
    public void onKeyboardOffsetChanged(int keyboardHeight, int offset) {
        KeyboardCallbackHelper.notifyKeyboardChanged(this, keyboardHeight, offset);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_log_person_detail;
    }

    /**
     * @desc: 分割图片
     */
    public List<String> splitImages(String imgs) {
        // String.split drops trailing empty pieces: "a.jpg,b.jpg," gives two entries, while "a,,b"
        // keeps an empty middle entry.
        List<String> images = new ArrayList<>();
        String[] split = imgs.split(",");
        for (int i = 0; i < split.length; i++) {
            images.add(split[i]);
        }
        return images;
    }

    @Override
    public void onFaceSelected(String name) {
        // The face is always appended at the end, whatever the cursor position, and the cursor
        // then moves to the end.
        binding.etInput.setText(binding.etInput.getText().toString() + name);
        binding.etInput.setSelection(binding.etInput.getText().length());
    }

    /**
     * @desc: 点击事件
     */
    private final class IndexClickListener implements View.OnClickListener {
        public int index;

        public IndexClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Index 0 does nothing, 1 calls refreshLog, 2 calls loadLogDetail and 3 opens the
            // share dialog.
            switch (index) {
                case 0:

                    break;
                case 1:
                    viewModel.refreshLog();
                    break;
                case 2:
                    viewModel.loadLogDetail();
                    break;
                case 3:
                    // Sharing is offered only once a title is bound, since shareLog uses that
                    // title.
                    if (!TextUtils.isEmpty(mTvTitle.getText().toString())) {
                        ToastUtils.showShareDialog("",
                                "",
                                "", view -> shareLog(view));
                    }
                    break;
            }
        }
    }

    public List<String> imageUrls;

    /**
     * @desc: 分享日志
     */
    public void shareLog(View view) {
        // Only the first banner image becomes the thumbnail; imageUrls is set only for logs
        // without a video, so video logs are shared with no image.
        String shareImg = null;
        if (null != imageUrls && imageUrls.size() > 0) {
            shareImg = imageUrls.get(0);
        }
        ToastUtils.shareWeb(
                mTvTitle.getText().toString(),
                "发现你关心的文章",
                "https://developers.weixin.qq.com/doc/oplatform/Mobile_App/Share_and_Favorites/Android.html",
                shareImg,
                view == null,
                NoOpWxCallbackAlt.INSTANCE
        );
    }

    /**
     * @desc: 绑定日志详情
     */
    public void bindLogDetail(LogDetailsBean result) {
        String id = result.datas.id;

        // Date and time are formatted into the log_detail_title string, rendered as HTML and
        // capped at two lines.
        mTvType.setMaxLines(2);
        mTvType.setText(Html.fromHtml(String.format(viewModel.getResources().getString(R.string.log_detail_title), result.datas.date, result.datas.time)));

        mTvTitle.setText(result.datas.personalHeadline);

        // Loaded with a null base URL; the resizing script follows the body text.
        wv_content.loadDataWithBaseURL(null,result.datas.personalInformation+content,"text/html", "UTF-8",null);

        // A video wins over images: the banner turns invisible but keeps its space, and the player
        // gets the video plus a poster loaded from videoCutImg with Glide.
        if(CommonUtils.hasContent(result.datas.personalVideo)){
            videoplayer.setVisibility(View.VISIBLE);
            banner.setVisibility(View.INVISIBLE);
            String videoUrl = result.datas.personalVideo;

            String firstFrame = result.datas.videoCutImg;


            videoplayer.fullscreenButton.setVisibility(View.GONE);
            videoplayer.setUp(videoUrl, "");

            RequestBuilder<Drawable> bitmapTypeRequest = Glide.with(viewModel).asDrawable();
            bitmapTypeRequest.load(firstFrame);
            bitmapTypeRequest.into(videoplayer.posterImageView);
        }else {
            // Images arrive as one comma-separated string; see splitImages.
            if (CommonUtils.hasContent(result.datas.personalImagesStr)) {
                imageUrls=splitImages(result.datas.personalImagesStr);
                banner.update(imageUrls);
            }
        }
        // Zero comment and like counts show as empty text; the share count goes through
        // AppUtils.setAppendedText instead.
        mTvCommentNum.setText(result.datas.commentNumber==0?"":AppUtils.appendedText(new StringBuilder(), result.datas.commentNumber, ""));
        mTvLikeNum.setText(result.datas.likeNumber==0?"":AppUtils.appendedText(new StringBuilder(), result.datas.likeNumber, ""));
        AppUtils.setAppendedText(new StringBuilder(), result.datas.shareNumber, "", mTvShareNum);
        iv_like.setImageResource(result.datas.likeFlag ? R.mipmap.icon_log_good_true : R.mipmap.icon_log_good);
        iv_collection.setImageResource(result.datas.collect ? R.mipmap.icon_log_collection_true : R.mipmap.icon_log_collection);
    }

    /**
     * @desc: 绑定回复列表
     */
    public void bindComments(LogCommentBean result) {
        // Null or empty replies put placeholder comments into the presenter's list; either way,
        // the adapter gets that shared list and is redrawn in full.
        if (result.datas == null || result.datas.size() == 0) {
            //没有回复时使用默认列表填充UI
            viewModel.getPresenter().commentData.setList(UserSession.placeholderComments());
        } else {
            viewModel.getPresenter().commentData.setList(result.datas);
        }
        adapter.setData(viewModel.getPresenter().commentData);
        adapter.notifyDataSetChanged();
    }
}
