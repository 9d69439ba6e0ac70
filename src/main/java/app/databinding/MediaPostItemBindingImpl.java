/*
 * Fills one post row from a MapLogBean.MapLogBeanItem: the avatar, name, date and detail text, a
 * good-count text, a praise list, a flattened comment list, and either an image list or a video
 * player. setItem stores the item and sets bit 1, and the constructor and invalidateAll set bit 2.
 * executeBindings takes and clears the bits under the lock, derives every value from the item in
 * one block, and then writes every view together. Since either bit leads to the same full
 * recompute, there is no partial update; any change rewrites all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.component.CommentListTextView;
import com.welviren.dating.component.MediaRecycleView;
import com.welviren.dating.component.PraiseTextView;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.MapLogBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ToastUtils;
import app.ui.adapter.CommentListClickListener;
import app.ui.adapter.PraiseClickListener;

/**
 * Binds one MapLogBean.MapLogBeanItem post to its views. Dirty bits: 1 is the item and 2 is a full
 * rebind. Nothing is observed, so a change inside the item redraws only after setItem or invalidateAll().
 */
public class MediaPostItemBindingImpl extends MediaPostItemBinding  {

    /**
     * Slots 13 and 14 of the 15-entry array have no expressions; slots 0 to 12 are bound.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // iv_more and line have ids but no expressions; they reach the base through slots 13 and
        // 14.
        sViewsWithIds.put(R.id.iv_more, 13);
        sViewsWithIds.put(R.id.line, 14);
    }
    // pending binding updates, one bit per observed value
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    /**
     * Slots 0 and 7 are held here rather than in the base class.
     */
    public final View divider;
    /** Slot 3: the author's name; slot 2: the date. */
    public final TextView mboundView3;
    /**
     * Slot 2 holds the date text and slot 3 the name text; both are written at the end of
     * executeBindings().
     */
    public final TextView mboundView2;

    public MediaPostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * Slots are passed in the base constructor's order, starting with slot 10 and ending with the
     * video player in slot 5. Slot 7 is not passed and is kept below as divider.
     */
    private MediaPostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange(int, Object, int) always returning false.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (ImageView) bindings[1]
                , (ImageView) bindings[13]
                , (View) bindings[14]
                , (MediaRecycleView) bindings[4]
                , (TextView) bindings[12]
                , (CommentListTextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (PraiseTextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (JzvdStd) bindings[5]
                );
        // Slots 3 and 2 are also passed to the base above, so the same two TextViews are reachable
        // through two fields.
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView2 = (TextView) bindings[2];
        // Lookup tags are cleared on every view that executeBindings() writes; slots 13 and 14
        // keep theirs.
        this.itemView.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.mediaRecycler.setTag(null);
        this.nameText.setTag(null);
        this.commentText.setTag(null);
        this.detailText.setTag(null);
        this.locationText.setTag(null);
        this.praiseText.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView2.setTag(null);
        this.videoPlayer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This sets bit 2 so the first pass fills every view even before setItem.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the starting -1 and any pending item bit; 2 alone still passes the 0x3
            // mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Any value that is not a MapLogBeanItem makes this cast throw ClassCastException.
            setItem((MapLogBean.MapLogBeanItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(MapLogBean.MapLogBeanItem Item) {
        // The item is stored outside the lock; only the flag update is synchronized.
        mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // The id 1 is the only id setVariable() accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapLogBean.MapLogBeanItem item = mItem;
        List<LogCommentBean.LogCommentBeanItem> ItemCommentDiaryTreeRespDto = null;
        String ItemAvatar = null;
        // Bits 1 and 2 mean the same thing here: everything below is recomputed.
        long dirtyFlagsItem = dirtyFlags & 0x3L;
        // These are assigned in both branches of the next if rather than here, which Java's
        // definite-assignment rule allows.
        List<String> ItemPersonalImagesStr;
        int itemShowComentVISIBLEINVISIBLE;
        String ItemPersonalVideo;
        String ItemVideoCutImg;
        int itemHasCommentVISIBLEGONE;
        List<MapLogBean.UserInfo> ItemSelectNickNameDtos;
        int itemHasGoodVISIBLEGONE;
        int itemHasVideoGONEVISIBLE;
        int itemHasVideoVISIBLEGONE;
        String ItemDate;
        String itemName;
        String itemGetGoodText;
        String ItemPersonalInformation;
        String id;

        if (dirtyFlagsItem != 0) {
            // showComent hides views with INVISIBLE, which keeps their space. The other flags use
            // GONE.
            boolean ItemShowComent;
            boolean itemHasComment;
            boolean itemHasGood;
            boolean itemHasVideo;
            // A null item clears every text and list and treats every flag as false.
            if (item != null) {
                // Some values are plain fields and others come from methods such as hasComment()
                // and getName(), so any logic inside those methods runs on every full bind.
                ItemShowComent = item.showComent;
                ItemCommentDiaryTreeRespDto = item.commentDiaryTreeRespDto;
                itemHasComment = item.hasComment();
                itemGetGoodText = item.getGoodText();
                ItemPersonalInformation = item.personalInformation;
                itemHasGood = item.hasGood();
                ItemSelectNickNameDtos = item.selectNickNameDtos;
                itemHasVideo = item.hasVideo();
                ItemDate = item.date;
                ItemVideoCutImg = item.videoCutImg;
                id = item.id;
                ItemPersonalImagesStr = item.personalImagesStr;
                ItemAvatar = item.avatar;
                itemName = item.getName();
                ItemPersonalVideo = item.personalVideo;
            } else {
                ItemPersonalVideo = null;
                ItemAvatar = null;
                ItemVideoCutImg = null;
                id = null;
                ItemPersonalImagesStr = null;
                ItemSelectNickNameDtos = null;
                itemGetGoodText = null;
                ItemPersonalInformation = null;
                ItemDate = null;
                itemName = null;
                ItemShowComent = false;
                itemHasComment = false;
                itemHasGood = false;
                itemHasVideo = false;
            }
            if (dirtyFlagsItem != 0) {
                // Bits 0x4 to 0x800 record which side of each flag was taken. They go only into
                // the local copy, never into mDirtyFlags, and nothing later in this method reads
                // them.
                dirtyFlags |= ItemShowComent ? 0x200L : 0x100L;
            }
            // Inside this branch (dirtyFlags & 0x3) is already nonzero, so this test and the two
            // after it always pass.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemHasComment ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemHasGood ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The video player and the image recycler are mutually exclusive: with a video the
                // player is VISIBLE and the recycler GONE, and without one it is the reverse.
                if (itemHasVideo) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read Item.showComent ? View.VISIBLE : View.INVISIBLE
            itemShowComentVISIBLEINVISIBLE = ItemShowComent ? View.VISIBLE : View.INVISIBLE;
            // read Item.hasComment() ? View.VISIBLE : View.GONE
            itemHasCommentVISIBLEGONE = itemHasComment ? View.VISIBLE : View.GONE;
            // read Item.hasGood() ? View.VISIBLE : View.GONE
            itemHasGoodVISIBLEGONE = itemHasGood ? View.VISIBLE : View.GONE;
            // read Item.hasVideo() ? View.VISIBLE : View.GONE
            itemHasVideoVISIBLEGONE = itemHasVideo ? View.VISIBLE : View.GONE;
            // read Item.hasVideo() ? View.GONE : View.VISIBLE
            itemHasVideoGONEVISIBLE = itemHasVideo ? View.GONE : View.VISIBLE;
        } else {
            // This branch is reached only with no bits set, for example when executeBindings()
            // runs with nothing pending.
            ItemCommentDiaryTreeRespDto = null;
            ItemPersonalImagesStr = null;
            ItemDate = null;
            itemName = null;
            itemGetGoodText = null;
            ItemPersonalInformation = null;
            id = null;
            ItemSelectNickNameDtos = null;
            ItemPersonalVideo = null;
            ItemVideoCutImg = null;
            // Never applied. Without bit 1 or 2 nothing below writes a view, so these zeros only
            // satisfy definite assignment.
            itemHasGoodVISIBLEGONE = 0;
            itemHasVideoGONEVISIBLE = 0;
            itemHasCommentVISIBLEGONE = 0;
            itemShowComentVISIBLEINVISIBLE = 0;
            itemHasVideoVISIBLEGONE = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The showComent value controls itemView, nameText and locationText together.
            this.itemView.setVisibility(itemShowComentVISIBLEINVISIBLE);
            ToastUtils.loadImage(this.avatarImage, ItemAvatar, null, null, true, 5, 0, 0);
            // divider and praiseText both follow hasGood() and are GONE when it is false.
            this.divider.setVisibility(itemHasGoodVISIBLEGONE);
            this.mediaRecycler.setVisibility(itemHasVideoGONEVISIBLE);
            MediaRecycleView mediaRecycler = this.mediaRecycler;
            if (mediaRecycler != null) {
                // The image list is set even while the recycler is GONE for a video post, and it
                // is passed as is, including null.
                mediaRecycler.setItems(ItemPersonalImagesStr, R.layout.item_media_img);
            }
            this.nameText.setVisibility(itemShowComentVISIBLEINVISIBLE);
            // The comment list is still rebuilt and set below even when this view is GONE.
            this.commentText.setVisibility(itemHasCommentVISIBLEGONE);
            CommentListTextView commentText = this.commentText;
            if (commentText != null) {
                // flatten top-level comments followed by their replies
                List<LogCommentBean.LogCommentBeanItem> diaryTreeRespDtoNewArrayList = new ArrayList<>();
                // Example: A with replies a1 and a2, followed by B, gives A, a1, a2, B. Only one
                // level is flattened. Null top-level entries are skipped, and each reply has its
                // parent bound before it is added.
                if (ItemCommentDiaryTreeRespDto != null && ItemCommentDiaryTreeRespDto.size() > 0) {
                    for (LogCommentBean.LogCommentBeanItem comment : ItemCommentDiaryTreeRespDto) {
                        if (comment == null) {
                            continue;
                        }
                        diaryTreeRespDtoNewArrayList.add(comment);
                        List<LogCommentBean.LogCommentBeanItem> childCommentList = comment.childCommentList;
                        if (childCommentList != null && childCommentList.size() > 0) {
                            for (LogCommentBean.LogCommentBeanItem childComment : comment.childCommentList) {
                                // bindParent is called on the child objects held by the item, not
                                // on copies, and it runs again on every full bind.
                                childComment.bindParent(comment);
                                diaryTreeRespDtoNewArrayList.add(childComment);
                            }
                        }
                    }
                }
                // A null or empty comment list still sets an empty list, so data left from an
                // earlier post is cleared.
                commentText.setData(diaryTreeRespDtoNewArrayList);
                // A new listener is made on each pass and carries this post's id, which is null
                // when the item is null.
                commentText.setOnCommentClickListener(new CommentListClickListener(commentText, id));
            }
            // detailText shows personalInformation, with null when there is no item.
            TextViewBindingAdapter.setText(this.detailText, ItemPersonalInformation);
            this.locationText.setVisibility(itemShowComentVISIBLEINVISIBLE);
            // locationText shows getGoodText(), not a location, and takes its visibility from
            // showComent.
            TextViewBindingAdapter.setText(this.locationText, itemGetGoodText);
            PraiseTextView praiseText = this.praiseText;
            if (praiseText != null) {
                // A null praise list becomes an empty list.
                praiseText.setData(ItemSelectNickNameDtos == null ? new ArrayList<>() : ItemSelectNickNameDtos);
                // A new listener is made on each full bind, replacing the previous one.
                praiseText.setOnPraiseClickListener(new PraiseClickListener());
            }
            this.praiseText.setVisibility(itemHasGoodVISIBLEGONE);
            // The name goes to slot 3 and the date to slot 2 through the fields kept in this
            // class.
            TextViewBindingAdapter.setText(this.mboundView3, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, ItemDate);
            this.videoPlayer.setVisibility(itemHasVideoVISIBLEGONE);
            // Called even when hasVideo is false, passing the item's video and cut image, which
            // may be null.
            ToastUtils.bindVideo(this.videoPlayer, ItemPersonalVideo, ItemVideoCutImg);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing is registered, so this is never asked about a
        // real change.
        return false;
    }
}
