/*
 * Binds a home-feed row to an ArticleViewModel and a ShopInfoDialog. Each setter stores its model
 * and raises a dirty bit, and the library later calls executeBindings. That pass reads the stored
 * models, binds the friends list, loads the avatar image and sets the name text; on a full
 * invalidation it also attaches the click listeners. The friends LiveData is observed as local
 * field 0, so its changes come back through onFieldChange and onListChanged as bit 0x1. Clicks on
 * the six listened views go to onClick with the source id given to their ClickHandler, and every
 * access to mDirtyFlags happens under this binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.generated.callback.ClickHandler;
import app.common.util.ToastUtils;
import app.main.listener.ShopInfoDialog;
import app.viewmodel.ArticleViewModel;

import com.welviren.dating.R;

public class BannerVideoBinding extends HomeBaseBinding
  implements ClickHandler.ClickCallback {

  /**
   * Maps four view ids to slots 8 to 11 of the 12-slot bindings array. mapBindings finds the lower
   * slots through the views' binding tags, and the constructor clears those tags afterwards.
   */
  public static final SparseIntArray ID_TO_VIEW;
  static {
      ID_TO_VIEW = new SparseIntArray();
      ID_TO_VIEW.put(R.id.banner, 8);
      ID_TO_VIEW.put(R.id.video, 9);
      ID_TO_VIEW.put(R.id.view_line, 10);
      ID_TO_VIEW.put(R.id.rv_label, 11);
  }

  public BannerVideoBinding(DataBindingComponent bindingComponent, View root) {
    // 12 is the size of the array and must exceed every slot index used here; the highest is 11,
    // for rv_label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, ID_TO_VIEW));
  }

  private BannerVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields and matches the single LiveData registered as
    // field 0 in executeBindings. Each cast relies on its slot holding that view type; a different
    // type throws ClassCastException here.
    super(bindingComponent, root, 1
          ,(com.youth.banner.Banner) bindings[8]
          ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
          ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          ,(android.widget.ImageView) bindings[1]
          ,(androidx.recyclerview.widget.RecyclerView) bindings[7]
          ,(androidx.recyclerview.widget.RecyclerView) bindings[11]
          ,(android.widget.ImageView) bindings[2]
          ,(android.widget.TextView) bindings[5]
          ,(android.widget.TextView) bindings[6]
          ,(android.widget.TextView) bindings[4]
          ,(cn.jzvd.JzvdStd) bindings[9]
          ,(android.view.View) bindings[10]
          );
    // Clearing the lookup tags frees each view's tag for other code. The root instead stores this
    // binding under the library's dataBinding id, so the binding can be fetched from the view.
    this.headerLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.avatarView.setTag(null);
    this.listView.setTag(null);

    this.backgroundView.setTag(null);
    this.nameView.setTag(null);
    this.timeView.setTag(null);
    this.tagView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
      inputClickListener = new ClickHandler(this, 6);
      // Each ClickHandler carries this binding and a source id, and onClick switches on that id,
      // so the numbers here must match the cases there.
      pictureClickListener = new ClickHandler(this, 4);
      bannerClickListener = new ClickHandler(this, 2);
      timeClickListener = new ClickHandler(this, 5);
      avatarClickListener = new ClickHandler(this, 3);
      rootClickListener = new ClickHandler(this, 1);
    // Runs last, so every view and listener exists before the first bind is scheduled. It also
    // replaces the all-ones initial value of mDirtyFlags with 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough, because 0x8 alone passes the 0xf, 0xb, 0xa and
        // 0x8 tests in executeBindings: 0x8 & 0xa = 0x8, which is non-zero.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit means a scheduled executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for an id this layout does not declare, so the caller can tell the variable
    // was not taken. A value of the wrong type for a known id throws ClassCastException on the
    // cast.
    boolean variableSet = true;
      if (1 == variableId) {
            setArticleViewModel((ArticleViewModel) variable);
        }
      else if (6 == variableId) {
            setChatRoomModel((ShopInfoDialog) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setArticleViewModel(ArticleViewModel ArticleViewModel) {
    // The field is written before the bit is set, so the next pass reads the new model.
    // notifyPropertyChanged(1) informs callbacks registered on this binding, and requestRebind
    // schedules the pass.
    this.mArticleViewModel = ArticleViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setChatRoomModel(ShopInfoDialog ChatRoomModel) {
    // Bit 0x4 passes only the 0xf test. The list is rebound with the new handler, while the
    // avatar, the name and the listeners stay as they were.
    this.mChatRoomModel = ChatRoomModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the friends LiveData, is ever registered. Any other id returns false, so
    // no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onListChanged((com.welviren.dating.mvvm.ListLiveData<com.welviren.dating.model.FriendBean.FriendBeanItem>) object, fieldId);
    }
    return false;
  }
  public final boolean onListChanged(com.welviren.dating.mvvm.ListLiveData<com.welviren.dating.model.FriendBean.FriendBeanItem> articleViewModelFriends, int fieldId) {
    // Field id 0 is the whole-value change that a LiveData reports. Returning true tells the
    // caller a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared under the lock. A setter that runs during this pass
      // therefore raises fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.welviren.dating.model.FriendBean.FriendBeanItem> articleViewModelFriendsGetValue = null;
    ArticleViewModel articleViewModel = mArticleViewModel;
    com.welviren.dating.model.UserBaseInfoResult.UserBaseInfo articleViewModelUserInfo = null;
    ShopInfoDialog chatRoomModel = mChatRoomModel;
    java.lang.String articleViewModelUserInfoName = null;
    com.welviren.dating.mvvm.ListLiveData<com.welviren.dating.model.FriendBean.FriendBeanItem> articleViewModelFriends = null;
    java.lang.String articleViewModelUserInfoAvatar = null;

    // Worked example: after invalidateAll the bits are 0x8, so every block runs. After only a
    // friends change the bits are 0x1, and 0x1 & 0xa is 0, so userInfo is not read and the avatar
    // and name are left untouched.
    if ((dirtyFlags & 0xfL) != 0) {



        if (articleViewModel != null) {
          // read articleViewModel.friends
          articleViewModelFriends = articleViewModel.friends;
        }
        // This runs on any dirty bit, so swapping the view model moves the observation to the new
        // LiveData. With a null model, null is registered and the old observer is dropped.
        updateLiveDataRegistration(0, articleViewModelFriends);


        if ((dirtyFlags & 0xbL) != 0 && articleViewModelFriends != null) {
          // read articleViewModel.friends.getValue()
          articleViewModelFriendsGetValue = articleViewModelFriends.getValue();
        }

        if ((dirtyFlags & 0xaL) != 0) {

            if (articleViewModel != null) {
              // read articleViewModel.userInfo
              articleViewModelUserInfo = articleViewModel.userInfo;
            }


            // A null model or a null userInfo leaves the name and avatar null. Those nulls are
            // still passed to the image loader and the text setter below.
            if (articleViewModelUserInfo != null) {
              // read articleViewModel.userInfo.name
              articleViewModelUserInfoName = articleViewModelUserInfo.getName();
              // read articleViewModel.userInfo.avatar
              articleViewModelUserInfoAvatar = articleViewModelUserInfo.getAvatar();
            }
        }
    }
    // Bit 0x8 is set only by invalidateAll, so the fixed listener objects are attached once per
    // full invalidation rather than on every model change.
    if ((dirtyFlags & 0x8L) != 0) {

      this.headerLayout.setOnClickListener(this.bannerClickListener);
      this.avatarView.setOnClickListener(this.rootClickListener);
      this.listView.setOnClickListener(this.inputClickListener);
      this.nameView.setOnClickListener(this.pictureClickListener);
      this.timeView.setOnClickListener(this.timeClickListener);
      this.tagView.setOnClickListener(this.avatarClickListener);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Receives the LiveData object itself, not its current value, together with the chat model,
      // the row layout and fixed extra arguments.
      ToastUtils.bindList(this.listView, articleViewModelFriends, R.layout.item_shop_group_header, chatRoomModel, false,
            null, 0, 0);
    }
    // Only bit 0x2 (a new view model) or bit 0x8 (a full refresh) reaches this block. A friends
    // change alone, or a chat model change alone, leaves the avatar and name as they were.
    if ((dirtyFlags & 0xaL) != 0) {

      ToastUtils.loadImage(this.backgroundView, articleViewModelUserInfoAvatar, null, null, true, 0, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, articleViewModelUserInfoName);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1:
            {
                ShopInfoDialog chatRoomModel = mChatRoomModel;
                break;
            }
            case 2:
            {
                ShopInfoDialog chatRoomModel = mChatRoomModel;
                break;
            }
            case 3:
            {

        // The field is read once into a local and that local is null-checked. A click before
        // setChatRoomModel, or after it was set to null, therefore does nothing.
        ShopInfoDialog chatRoomModel = mChatRoomModel;
        // chatRoomModel != null
        boolean chatRoomModelJavaLangObjectNull = false;



        chatRoomModelJavaLangObjectNull = (chatRoomModel!= null);
        if (chatRoomModelJavaLangObjectNull) {




            // Source 3 is the listener attached to tagView, so a tap there opens the shop society
            // on the current chat model.
            chatRoomModel.openShopSociety();
        }
                break;
            }
            case 4:
            {

        ShopInfoDialog chatRoomModel = mChatRoomModel;
        // chatRoomModel != null
        boolean chatRoomModelJavaLangObjectNull = false;



        chatRoomModelJavaLangObjectNull = (chatRoomModel!= null);
        if (chatRoomModelJavaLangObjectNull) {




            // Source 4 is the listener attached to nameView and has the same effect as a tap on
            // tagView.
            chatRoomModel.openShopSociety();
        }
                break;
            }
            case 5:
            {

        ShopInfoDialog chatRoomModel = mChatRoomModel;
        // chatRoomModel != null
        boolean chatRoomModelJavaLangObjectNull = false;



        chatRoomModelJavaLangObjectNull = (chatRoomModel!= null);
        if (chatRoomModelJavaLangObjectNull) {




            // Source 5 is the listener attached to timeView; a tap there calls confirmSelection on
            // the chat model.
            chatRoomModel.confirmSelection();
        }
                break;
            }
            case 6:
            {
                ShopInfoDialog chatRoomModel = mChatRoomModel;
                break;
            }
            default:
                break;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): articleViewModel.friends
        flag 1 (0x2L): articleViewModel
        flag 2 (0x4L): chatRoomModel
        flag 3 (0x8L): null
    flag mapping end*/
    public final android.view.View.OnClickListener inputClickListener;
    /**
     * Created once in the constructor and attached in executeBindings: bannerClickListener goes to
     * headerLayout and timeClickListener to timeView.
     */
    public final android.view.View.OnClickListener bannerClickListener;
    public final android.view.View.OnClickListener timeClickListener;

    public final android.view.View.OnClickListener avatarClickListener;
    public final android.view.View.OnClickListener rootClickListener;
    public final android.view.View.OnClickListener pictureClickListener;

}
