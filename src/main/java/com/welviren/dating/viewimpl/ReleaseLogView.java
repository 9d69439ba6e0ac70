/*
 * Runs the log-editing screen: a rich-text editor with a style toolbar, a topic popup, a
 * visibility picker and a three-column grid of pictures or one video, with a save request passed
 * to the owning activity. onBindView must run first, because it stores the binding and creates
 * richEditor and picAdapter, which later methods use. Pictures and a video cannot be mixed. Both
 * kinds of entry live in picData, a LiveData list that PhotoBinder shares, and a non-empty media
 * path on the activity marks that a video is attached. fillDetail refills all of this from a
 * loaded log, and releaseEditor tears down the editor.
 */
package com.welviren.dating.viewimpl;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.adapter.TopicAdapter;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.PicBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.view.log.ReleaseLogActivity;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.adapter.PhotoBinder;
import app.dialog.ContentPopup;
import app.dialog.ConfirmDialog;
import app.common.util.ToastUtils;
import app.common.util.SpHelper;
import app.widget.decoration.GridSpacingDecoration;
import app.databinding.BaseArticleEditBinding;
import app.im.session.ChatManager;
import app.ui.callback.TopicItemClickListener;
import app.ui.callback.NoOpReleaseLogPickerListener;
import app.ui.callback.ReleaseLogPickerListener;
import com.alibaba.android.arouter.launcher.ARouter;
import app.core.UserSession;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 日志编辑界面View
 */
public class ReleaseLogView extends SimpleBaseView<BaseArticleEditBinding, ReleaseLogActivity>
        implements ConfirmDialog.ViewInitListener, PhotoBinder.OnPicClickListener, View.OnTouchListener {
    /**
     * Built on the first initPicker call and reused after that, so an option list passed on a
     * later call is never applied.
     */
    public OptionsPickerView picker;
    /**
     * Each flag flips on every tap of its toolbar icon and only chooses which of the two icon
     * images to show.
     */
    public boolean boldOn;
    public boolean italicOn;
    public boolean underlineOn;
    public boolean strikeOn;
    public boolean quoteOn;
    public boolean bulletOn;
    public boolean headingOn;
    public boolean alignOn;
    public LinearLayout styleLayout;
    public RichEditor richEditor;
    public RecyclerView topicList;
    public TextView confirmButton;
    public TopicAdapter topicAdapter;

    public ConfirmDialog dialog;
    public ContentPopup popup;
    public PhotoBinder picAdapter;
    public BaseArticleEditBinding binding;



    /**
     * Holds the grid entries, either pictures or a single video entry. PhotoBinder reads the same
     * LiveData, so changes made in place need notifyDataSetChanged. The value stays null until
     * something sets it.
     */
    public MutableLiveData<List<PicBean>> picData = new MutableLiveData<>();


    /**
     * Written through setTopicText. The popup's confirm button copies it to the topic label only
     * when it is non-empty.
     */
    public String topicText;


    /**
     * Sent as the last argument of saveLog, and written through setMediaUrl.
     */
    public String mediaUrl;


    /**
     * Once picData has items, this points at the same list object, so appending to it also changes
     * picData's value.
     */
    public List<PicBean> picList;

    // 专栏id
    public String columnId;
    // 专栏名称
    public String columnName;
    // 标签
    public String selectedTag;

    /**
     * The list object stays the same and is handed to TopicAdapter. addTopics replaces its
     * contents in place, so the adapter always sees the current topics.
     */
    public List<TopicResult.TopicBean> topics = new ArrayList<>();


    /**
     * 初始化组件
     */
    @Override
    public void initComponent(View itemView) {
        TextView imageBtn = itemView.findViewById(R.id.tv_edit);
        TextView videoBtn = itemView.findViewById(R.id.tv_certification);
        View bottomEditLayout = itemView.findViewById(R.id.ll_bottom_edit);
        bottomEditLayout.setBackgroundColor(ChatManager.getInstance().getUserColor());

        imageBtn.setOnClickListener(v -> {
            // A non-empty media path on the activity means a video is attached, so picking
            // pictures is refused.
            if (CommonUtils.hasContent(((ReleaseLogActivity)viewModel).getMediaPath())) {
                ToastUtils.showToast("不可同时发布图片视频");
                return;
            }
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                // Asks the picture picker for nine minus the current count, with request code 2.
                // For example, 4 pictures already added leaves room for 5.
                ARouter.getInstance().build("/com/phone").withInt("", 9 - (picData.getValue() == null ? 0 : picData.getValue().size())).navigation(viewModel, 2);
            }

        });

        videoBtn.setOnClickListener(v -> {
            // Only one video is allowed, and none at all while pictures are present.
            if (CommonUtils.hasContent(((ReleaseLogActivity)viewModel).getMediaPath())) {
                ToastUtils.showToast("视频仅限发布一个");
                return;
            }
            if (picData.getValue()!= null&&picData.getValue().size() != 0) {
                ToastUtils.showToast("不可同时发布图片视频");
                return;
            }
            if (CommonUtils.checkPermissions(viewModel, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"})) {
                // Opens the system content picker for any video type, with request code 3.
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                viewModel.startActivityForResult(intent,3);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard on any touch of the root layout. Returning false lets the touch
        // continue to other handlers.
        CommonUtils.hideKeyboard(viewModel);
        return false;
    }


    /**
     * 绑定样式按钮
     */
    public void bindStyleButtons() {
        // Every child of styleLayout is cast to ImageView. The child's index chooses its action in
        // StyleClickListener.
        for (int i = 0; i < styleLayout.getChildCount(); i++) {
            ImageView item = (ImageView) styleLayout.getChildAt(i);
            item.setOnClickListener(new StyleClickListener(i, item));
        }
    }

    private final class StyleClickListener implements View.OnClickListener {
        public int position;
        public ImageView icon;

        public StyleClickListener(int position, ImageView icon) {
            this.position = position;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            // The flag is read before it flips. With boldOn false, a tap shows
            // icon_public_style2_2 and sets the flag to true. The next tap shows
            // icon_public_style2 again. Positions 8 and 9 open the topic popup and the picture
            // dialog, and any other position does nothing.
            switch (position) {
                case 0:
                    richEditor.setBold();
                    icon.setImageResource(boldOn ? R.mipmap.icon_public_style2 : R.mipmap.icon_public_style2_2);
                    boldOn = !boldOn;
                    break;
                case 1:
                    richEditor.setItalic();
                    icon.setImageResource(italicOn ? R.mipmap.icon_public_style3 : R.mipmap.icon_public_style3_3);
                    italicOn = !italicOn;
                    break;
                case 2:
                    richEditor.setUnderline();
                    icon.setImageResource(underlineOn ? R.mipmap.icon_public_style4 : R.mipmap.icon_public_style4_4);
                    underlineOn = !underlineOn;
                    break;
                case 3:
                    richEditor.setStrikeThrough();
                    icon.setImageResource(strikeOn ? R.mipmap.icon_public_style6 : R.mipmap.icon_public_style6_6);
                    strikeOn = !strikeOn;
                    break;
                case 4:
                    richEditor.setBlockquote();
                    icon.setImageResource(quoteOn ? R.mipmap.icon_public_style7 : R.mipmap.icon_public_style7_7);
                    quoteOn = !quoteOn;
                    break;
                case 5:
                    richEditor.setBullets();
                    icon.setImageResource(bulletOn ? R.mipmap.icon_public_style8 : R.mipmap.icon_public_style8_8);
                    bulletOn = !bulletOn;
                    break;
                case 6:
                    richEditor.setNumbers();
                    icon.setImageResource(headingOn ? R.mipmap.icon_public_style9 : R.mipmap.icon_public_style9_9);
                    headingOn = !headingOn;
                    break;
                case 7:
                    richEditor.setNumbers();
                    icon.setImageResource(alignOn ? R.mipmap.icon_public_style10 : R.mipmap.icon_public_style10_10);
                    alignOn = !alignOn;
                    break;
                case 8: // topic
                    showTopicPopup();
                    break;
                case 9: // image
                    onAddPicClicked();
                    break;
            }
        }
    }

    /**
     * 初始化话题弹窗
     */
    public void setupTopicPopupList() {
        // Lays out the topics in a four-column grid with 10dp spacing.
        ToastUtils.setGridLayoutManager(viewModel, topicList, 4);
        GridSpacingDecoration picItemDecoration = new GridSpacingDecoration(CommonUtils.dp2px(10.0F), 0);
        topicList.addItemDecoration(picItemDecoration);
        topicAdapter = new TopicAdapter(R.layout.item_topic_text, topics);
        topicList.setAdapter(topicAdapter);
        // Item clicks go to TopicItemClickListener, which is given this view.
        topicAdapter.setOnItemClickListener(new TopicItemClickListener(this));
        confirmButton.setOnClickListener(v -> {
            // With an empty topicText the label stays as it was.
            if (CommonUtils.hasContent(topicText)) {
                binding.topicText.setVisibility(View.VISIBLE);
                binding.topicText.setText(topicText);
            }
        });
        // The topic grid stays empty until addTopics supplies a list.
        viewModel.getPresenter().loadTopics();
    }


    /**
     * 添加图片
     */
    public void onAddPicClicked() {
        // At exactly nine entries the picture dialog is refused.
        if (picData.getValue()!= null&&picData.getValue().size() == 9) {
            ToastUtils.showToast("最多只能传9张图片或视频哦");
            return;
        }
        openPicDialog();
    }

    /**
     * 根据性别设置底部编辑栏颜色
     */
    public void applyThemeColor() {
        String sex = SpHelper.getInstance().getString(viewModel,"");
        // Only the exact string "1" selects the man colour. Every other stored value selects the
        // women colour.
        if (sex.equals("1")) {
            binding.bottomEditLayout.setBackgroundColor(viewModel.getResources().getColor(R.color.man));
        } else {
            binding.bottomEditLayout.setBackgroundColor(viewModel.getResources().getColor(R.color.women));
        }
    }


    /**
     * 打开图片选择器底部弹窗
     */
    public void openPicDialog() {
        // The activity is notified before the dialog appears.
        viewModel.onShowPicDialog();
        // The dialog is built once, at the bottom of the screen, with this view as its init
        // listener, and then reused.
        if (dialog == null) {
            dialog = new ConfirmDialog(R.layout.dialog_update_pic, CommonUtils.getScreenSize(viewModel, 0), Gravity.BOTTOM, "", -1f, true);
            dialog.viewInitListener = this;
        }
        dialog.show(viewModel.getSupportFragmentManager(), "ReleaseLogView");
    }


    /**
     * 打开选项选择器
     */
    public void initPicker(List<String> format) {
        // The picker is built once with a single column of options. Selections go to
        // ReleaseLogPickerListener, which holds this view.
        if (picker == null) {
            AppCompatActivity mActivity = viewModel;
            ReleaseLogPickerListener releaseLogPickerListener = new ReleaseLogPickerListener(this);
            PickerOptions config = new PickerOptions(1);
            config.context = mActivity;
            config.optionsSelectListener = releaseLogPickerListener;
            config.optionsSelectChangeListener = new NoOpReleaseLogPickerListener(this);
            config.textColorCancel = viewModel.getResources().getColor(R.color.user_upload_header);
            config.textColorConfirm = viewModel.getResources().getColor(R.color.text_main_color);
            picker = new OptionsPickerView(config);
            picker.setPicker(format, null, null);
            picker.setSelectOptions(0, 1, 1);
        }
        picker.show();
    }

    /**
     * 显示话题弹窗
     */
    public void showTopicPopup() {
        // On the first show this inflates the popup, measures it with unspecified specs, and finds
        // topicList and confirmButton. setupTopicPopupList needs both, so it has to run after
        // them.
        if (popup == null) {
            popup = new ContentPopup();
            popup.setFocusable(true);
            popup.inflateContent(viewModel, R.layout.item_topic_list);
            popup.getContentView().measure(0, 0);
            topicList = popup.contentView.findViewById(R.id.rv_content);
            confirmButton = popup.contentView.findViewById(R.id.tv_true);
            setupTopicPopupList();
        }
        // The popup drops down under the style toolbar.
        popup.showAsDropDown(styleLayout);
    }


    /**
     * Requires binding and richEditor, so bindViews must run first.
     */
    public void bindEvents() {
        binding.rootLayout.setOnTouchListener(this);
        bindStyleButtons();
        binding.releaseText.setOnClickListener(v -> {
            if (validateInput()) {
                // Sends the current column, tag and media list, the trimmed title, the editor HTML
                // and mediaUrl.
                viewModel.saveLog(columnId, columnName, selectedTag, picData.getValue(), 4, binding.titleEditor.getText().toString().trim(), richEditor.getHtml(), "1", mediaUrl);
            }
        });
        binding.saveText.setOnClickListener(v -> {
            CommonUtils.hideKeyboard(viewModel);
            // Hides the keyboard before the picker opens its list of visibility options from
            // UserSession.
            initPicker(UserSession.getVisibilityOptions());
        });

        //选择专栏
        binding.columnLayout.setOnClickListener(v -> ARouter.getInstance().build("/com/selected").withString("columnId", columnId).navigation(viewModel, 4));
    }

    /**
     * bindStyleButtons reads styleLayout and bindEvents reads richEditor, so this must run before
     * bindEvents.
     */
    public void bindViews(View itemView) {
        styleLayout = itemView.findViewById(R.id.ll_text_style);
        richEditor = binding.contentEditor;
        richEditor.setPlaceholder("此时此刻,想和大家分享什么...");
    }

    public void hideExtraStyleIcons() {
        // Hides the first two children of the bottom bar, so the bar needs at least two children.
        for (int i = 0; i < 2; i++) {
            binding.bottomEditLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图片视频列表
     */
    public void initPicRecycler() {
        // A three-column grid with 4dp spacing. The adapter shares picData and calls back
        // onPicClick through listener2.
        ToastUtils.setGridLayoutManager(viewModel, binding.pictureVideoList, 3);
        GridSpacingDecoration decoration = new GridSpacingDecoration(CommonUtils.dp2px(4.0F), 0);
        binding.pictureVideoList.addItemDecoration(decoration);
        picAdapter = new PhotoBinder(R.layout.item_log_pic_video, picData);
        picAdapter.listener2 = this;
        binding.pictureVideoList.setAdapter(picAdapter);
    }

    @Override
    public void onBindView(View view, BaseArticleEditBinding binding) {
        // The binding has to be stored before the calls below, because each of them reads it.
        this.binding = binding;
        bindViews(view);
        bindEvents();
        initPicRecycler();
        applyThemeColor();
    }

    public boolean validateInput() {
        // The title must be non-blank after trimming. The content check only fails on null HTML,
        // so an empty non-null string passes.
        if (!CommonUtils.hasContent(binding.titleEditor.getText().toString().trim())) {
            ToastUtils.showToast("标题不能为空");
            return false;
        }
        if (richEditor.getHtml() == null) {
            ToastUtils.showToast("内容不能为空");
            return false;
        }
        return true;
    }


    /**
     * 回填数据
     */
    public void fillDetail(LogDetailBean logDetailBean) {
        // A column is restored only when its name is non-empty. In that case only columnId and the
        // label are set, and the columnName field is left alone.
        if (CommonUtils.hasContent(logDetailBean.datas.columnName)) {
            columnId = logDetailBean.datas.columnId;
            binding.columnText.setText(logDetailBean.datas.columnName);
        }
            binding.titleEditor.setText(logDetailBean.datas.personalHeadline);

            richEditor.setHtml(logDetailBean.datas.personalInformation);
            if (CommonUtils.hasContent(logDetailBean.datas.personalTopic)) {
                binding.topicText.setVisibility(View.VISIBLE);
                binding.topicText.setText(logDetailBean.datas.personalTopic);
            }
            // Pictures are set first. If a video cover is present, the second setValue replaces
            // them with the single video entry. picAdapter must already exist.
            if (logDetailBean.datas.personalImagesStr != null && logDetailBean.datas.personalImagesStr.length != 0) {
                picData.setValue(buildPicList(logDetailBean));
            }

            if (CommonUtils.hasContent(logDetailBean.datas.videoCutImg)) {
                picData.setValue(buildVideoPics(logDetailBean.datas));
            }
            picAdapter.notifyDataSetChanged();

    }

    /** Shows the loaded log in the editor (same as fillDetail). */
    public void showLogDetail(LogDetailBean logDetailBean) {
        fillDetail(logDetailBean);
    }

    /**
     * 处理专栏选择器的结果
     */
    public void setColumn(String columnId, String columnName, String selectedId) {
        this.columnId = columnId;
        this.columnName = columnName;
        this.selectedTag = selectedId;
        binding.columnText.setText(columnName);
    }

    /**
     * Makes one entry per image path, in order. Returns null when the array is null or empty.
     */
    public List<PicBean> buildPicList(LogDetailBean logDetailBean) {
        List<PicBean> picBeanList = new ArrayList<>();
        PicBean picBean;
        if (logDetailBean.datas.personalImagesStr != null && logDetailBean.datas.personalImagesStr.length != 0) {
            for (int i = 0; i < logDetailBean.datas.personalImagesStr.length; i++) {
                picBean = new PicBean();
                picBean.picVideo = logDetailBean.datas.personalImagesStr[i];
                picBeanList.add(picBean);
            }
            return picBeanList;
        } else {
            return null;
        }
    }


    /**
     * Makes one entry with the cover image and the video URL. It also sets the activity's
     * mediaPath and videoPath, so the button checks see that a video is attached.
     */
    public List<PicBean> buildVideoPics(LogDetailBean.LogDetailBeanItem data) {
        List<PicBean> picBeanList = new ArrayList<>();
        PicBean picBean = new PicBean();
        picBean.picVideo = data.videoCutImg;
        picBean.videoUrl = data.personalVideo;
        viewModel.mediaPath = data.videoCutImg;
        viewModel.videoPath = data.personalVideo;
        picBeanList.add(picBean);
        return picBeanList;
    }

    /**
     * 回调图片处理
     */
    public void onPicsSelected(List<String> picPath, int type) {
        // Type 0 marks a picture selection and clears any video path. Type 1 attaches the video
        // path to each new entry.
        if (picPath == null || picPath.size() == 0) {
            return;
        }
        if (type == 0) {
            viewModel.clearMediaPath();
        }

        // Appends to the current list in place when picData has items. For example, 2 existing
        // entries plus 3 picked become 5 in the same list. With no list yet, a new one is built
        // from the paths.
        if(picData.getValue() != null && picData.getValue().size() != 0){
            picList = picData.getValue();
        }
        if (picList != null) {
            picList.addAll(toPicBeans(picPath, type));
        }
        picData.setValue(picList == null ? toPicBeans(picPath, type) : picList);
        picAdapter.notifyDataSetChanged();

        // Closes the bottom picture dialog if it was ever created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public String[] toPathArray(List<PicBean> picBeanList) {
        // The array has the same length as the list and holds each entry's picVideo, in order.
        String[] picPathArray = new String[picBeanList.size()];
        for (int i = 0; i < picBeanList.size(); i++) {
            picPathArray[i] = picBeanList.get(i).picVideo;
        }
        return picPathArray;
    }


    public List<PicBean> toPicBeans(List<String> pic, int type) {
        List<PicBean> picBeans = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.picVideo = pic.get(i);

            // With type 1, every entry gets the activity's current video path.
            if (type == 1) {
                picBean.videoUrl = viewModel.getVideoPath();
            }
            picBeans.add(picBean);
        }
        return picBeans;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_release_log;
    }

    public void addTopics(List<TopicResult.TopicBean> topics) {
        // A null or empty result keeps the current topics. When the popup has not been opened yet,
        // the list is still updated and the adapter picks it up once it is created.
        if (topics == null || topics.size() == 0) {
            return;
        }
        this.topics.clear();
        this.topics.addAll(topics);
        if (topicAdapter != null) topicAdapter.notifyDataSetChanged();
    }


    /**
     * 释放富文本编辑器
     */
    public void releaseEditor() {
        if (richEditor != null) {
            // Loads a blank page, stops loading, detaches the editor from its parent, clears
            // history and destroys it. The field is then nulled, so a repeated call does nothing.
            richEditor.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            richEditor.stopLoading();
            ViewGroup vg = (ViewGroup) richEditor.getParent();
            if (vg != null) {
                vg.removeView(richEditor);
            }
            richEditor.clearHistory();
            richEditor.destroy();
            richEditor = null;
        }
    }

    @Override
    public void onPicClick(PicBean pic) {
        // Removes the tapped entry. Once the list is empty, the media path is cleared so both
        // picture and video buttons work again.
        picData.getValue().remove(pic);
        if (picData.getValue()== null||picData.getValue().size() == 0) {
            viewModel.clearMediaPath();
        }
        picAdapter.notifyDataSetChanged();

    }

    // Accessors used by the topic, picker and file callbacks.
    public static List<TopicResult.TopicBean> getTopics(ReleaseLogView view) {
        return view.topics;
    }

    public static TopicAdapter getTopicAdapter(ReleaseLogView view) {
        return view.topicAdapter;
    }

    public static String setTopicText(ReleaseLogView view, String topicText) {
        view.topicText = topicText;
        return topicText;
    }

    public static String getMediaUrl(ReleaseLogView view) {
        return view.mediaUrl;
    }

    public static String setMediaUrl(ReleaseLogView view, String mediaUrl) {
        view.mediaUrl = mediaUrl;
        return mediaUrl;
    }

    public static MutableLiveData<List<PicBean>> getPicData(ReleaseLogView view) {
        return view.picData;
    }

    public static String getColumnId(ReleaseLogView view) {
        return view.columnId;
    }

    public static String getColumnName(ReleaseLogView view) {
        return view.columnName;
    }

    public static String getSelectedTag(ReleaseLogView view) {
        return view.selectedTag;
    }

    public static RichEditor getRichEditor(ReleaseLogView view) {
        return view.richEditor;
    }
}
