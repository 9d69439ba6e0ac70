/*
 * Binds one map log entry, a MapLogBeanItem, to a row of five images, five texts and a video
 * player. setItem stores the item and raises bit 0x1. The scheduled executeBindings then reads
 * every value it needs from the item at once, turns the item's conditions into visibility values
 * and pushes images, texts and video to the views. Nothing is observed, so onFieldChange always
 * returns false. Images and video go through ToastUtils helpers, and texts through
 * TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.common.util.ToastUtils;

import com.welviren.dating.R;

public class MapLogItemBinding extends VideoItemBaseBinding {

  /**
   * Only the divider with id line is looked up by id, into slot 12. Slots 0 to 11 are located by
   * their binding tags, and the constructor clears those tags.
   */
  public static final SparseIntArray ID_TO_VIEW;
    static {
        ID_TO_VIEW = new SparseIntArray();
        ID_TO_VIEW.put(R.id.line, 12);
    }
  /**
   * The root ConstraintLayout from slot 0. It is kept here because the base class has no field for
   * it, and only its tag is touched.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MapLogItemBinding(DataBindingComponent bindingComponent, View root) {
    // 13 is the array size and must exceed the highest slot used, 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, ID_TO_VIEW));
  }
  private MapLogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes a slot by number. Swapping two slots of the same type would put one image or
    // text in the other's place without any error.
    super(bindingComponent, root, 0
                  ,(android.widget.ImageView) bindings[2]
                  ,(android.widget.ImageView) bindings[4]
                  ,(android.widget.ImageView) bindings[5]
                  ,(android.widget.ImageView) bindings[8]
                  ,(android.widget.ImageView) bindings[11]
                  ,(android.view.View) bindings[12]
                  ,(android.widget.TextView) bindings[6]
                  ,(android.widget.TextView) bindings[1]
                  ,(android.widget.TextView) bindings[7]
                  ,(android.widget.TextView) bindings[9]
                  ,(android.widget.TextView) bindings[10]
                  ,(cn.jzvd.JzvdStd) bindings[3]
        );
    this.firstImageView.setTag(null);
    this.secondImageView.setTag(null);
    this.thirdImageView.setTag(null);
    this.fourthImageView.setTag(null);
    this.fifthImageView.setTag(null);
      // Slot 0 is the root view. Its tag is cleared like the others before root gets the binding
      // stored on it.
      mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      mboundView0.setTag(null);
    this.firstTextView.setTag(null);
    this.secondTextView.setTag(null);
    this.thirdTextView.setTag(null);
    this.fourthTextView.setTag(null);
    this.fifthTextView.setTag(null);
    this.videoPlayer.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 passes the 0x3 test in executeBindings even with bit 0x1 off. A full refresh
        // therefore binds every view even when no item has been set, showing the empty-item state.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 1 is the item variable. Other ids return false, and a value of the wrong type throws on
      // the cast.
      if (1 == variableId) {
            setItem((com.welviren.dating.model.MapLogBean.MapLogBeanItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(com.welviren.dating.model.MapLogBean.MapLogBeanItem Item) {

    // The item is stored before bit 0x1 is set, so the pass that the bit schedules reads it.
    // notifyPropertyChanged(1) informs callbacks registered on this binding.
    this.mMapLogItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are read and cleared under the lock, so a setItem during this pass raises fresh
    // bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.welviren.dating.model.MapLogBean.MapLogBeanItem item = mMapLogItem;
    java.lang.String itemGetImg1 = null;
    java.lang.String itemPersonalHeadline = null;
    boolean itemHasVideo = false;
    int itemHasVideoViewVISIBLEViewGONE = 0;
    java.lang.String itemGetGrade = null;
    java.lang.String itemGetImg2 = null;
    java.lang.String itemPersonalVideo = null;
    java.lang.String itemGetImg0 = null;
    int itemHasImg1ViewVISIBLEViewGONE = 0;
    int itemOnlyImageViewGONEViewVISIBLE = 0;
    int itemOnlyImageViewVISIBLEViewGONE = 0;
    java.lang.String itemDateAndComment = null;
    java.lang.String itemGetName = null;
    int itemHasImg2ViewVISIBLEViewGONE = 0;
    java.lang.String itemVideoCutImg = null;
    java.lang.String itemTopic = null;
    int itemHasColumViewVISIBLEViewGONE = 0;
    boolean itemHasImg2 = false;
    boolean itemHasColum = false;
    boolean itemHasImg1 = false;
    boolean itemOnlyImage = false;

    // Either bit of 0x3, a new item or a full refresh, redoes the whole row; nothing is split
    // finer by field.
    if ((dirtyFlags & 0x3L) != 0) {


            // With a null item every string stays null and every boolean false. Below, that leaves
            // the first image visible and hides the second, third and fifth images, the first text
            // and the video; the null strings still reach the loaders and text setters.
            if (item != null) {
              // read item.img[1]
              itemGetImg1 = item.getImg(1);
              // read item.hasVideo
              itemHasVideo = item.hasVideo();
              // read item.img[2]
              itemGetImg2 = item.getImg(2);
              // read item.personalHeadline
              itemPersonalHeadline = item.personalHeadline;
              // read item.hasImg[1]
              itemHasImg1 = item.hasImg(1);
              // read item.grade
              itemGetGrade = item.getGrade();
              // read item.hasColum
              itemHasColum = item.hasColum();
              // read item.videoCutImg
              itemVideoCutImg = item.videoCutImg;
              // read item.hasImg[2]
              itemHasImg2 = item.hasImg(2);
              // read item.topic
              itemTopic = item.topic;
              // read item.img[0]
              itemGetImg0 = item.getImg(0);
              // read item.onlyImage
              itemOnlyImage = item.onlyImage();
              // read item.dateAndComment
              itemDateAndComment = item.getDateAndComment();
              // read item.name
              itemGetName = item.getName();
              // read item.personalVideo
              itemPersonalVideo = item.personalVideo;
            }
        // These bits, from 0x4 to 0x2000, record which branch each condition took. They go only
        // into the local copy, and the bind below tests only 0x3, so they never change what is
        // bound.
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasVideo) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasImg1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasColum) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemHasImg2) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            // onlyImage sets two bits per branch because it drives two opposite visibilities.
            if(itemOnlyImage) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }


            // read item.hasVideo ? View.VISIBLE : View.GONE
            itemHasVideoViewVISIBLEViewGONE = ((itemHasVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.hasImg[1] ? View.VISIBLE : View.GONE
            itemHasImg1ViewVISIBLEViewGONE = ((itemHasImg1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.hasColum ? View.VISIBLE : View.GONE
            itemHasColumViewVISIBLEViewGONE = ((itemHasColum) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.hasImg[2] ? View.VISIBLE : View.GONE
            itemHasImg2ViewVISIBLEViewGONE = ((itemHasImg2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.onlyImage ? View.GONE : View.VISIBLE
            itemOnlyImageViewGONEViewVISIBLE = ((itemOnlyImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.onlyImage ? View.VISIBLE : View.GONE
            itemOnlyImageViewVISIBLEViewGONE = ((itemOnlyImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Worked example: an item with onlyImage true and hasImg(1) true hides firstImageView and
    // shows fifthImageView with img 0, and shows secondImageView with img 1. Img 0 is loaded into
    // both the first and the fifth image view every time; only visibility decides which one shows.
    if ((dirtyFlags & 0x3L) != 0) {

      this.firstImageView.setVisibility(itemOnlyImageViewGONEViewVISIBLE);
      ToastUtils.loadImage(this.firstImageView, itemGetImg0, null, null, true, 0, 0, 0);
        this.secondImageView.setVisibility(itemHasImg1ViewVISIBLEViewGONE);
        ToastUtils.loadImage(this.secondImageView, itemGetImg1, null, null, true, 0, 0, 0);
        this.thirdImageView.setVisibility(itemHasImg2ViewVISIBLEViewGONE);
        ToastUtils.loadImage(this.thirdImageView, itemGetImg2, null, null, true, 0, 0, 0);
        // fourthImageView gets the grade value and no visibility change here. This call passes
        // false where the other image calls pass true.
        ToastUtils.loadImage(this.fourthImageView, itemGetGrade, null, null, false, 0, 0, 0);
        this.fifthImageView.setVisibility(itemOnlyImageViewVISIBLEViewGONE);
        ToastUtils.loadImage(this.fifthImageView, itemGetImg0, null, null, true, 0, 0, 0);
        this.firstTextView.setVisibility(itemHasColumViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, itemPersonalHeadline);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, itemGetName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthTextView, itemDateAndComment);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthTextView, itemTopic);
        // setVideo receives the personal video and the videoCutImg string together; both are null
        // for a null item.
        this.videoPlayer.setVisibility(itemHasVideoViewVISIBLEViewGONE);
        ToastUtils.setVideo(this.videoPlayer, itemPersonalVideo, itemVideoCutImg);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.hasVideo ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.hasVideo ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.hasImg[1] ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.hasImg[1] ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.hasImg[2] ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.hasImg[2] ? View.VISIBLE : View.GONE
        flag 8 (0x100L): item.hasColum ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.hasColum ? View.VISIBLE : View.GONE
        flag 10 (0x400L): item.onlyImage ? View.GONE : View.VISIBLE
        flag 11 (0x800L): item.onlyImage ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): item.onlyImage ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): item.onlyImage ? View.VISIBLE : View.GONE
    flag mapping end*/
}
