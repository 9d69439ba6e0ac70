/*
 * Holds the state of one chat screen: its conversation type and target id, a toggle flag, a
 * selected index, a busy flag and the user's saved quick phrases. Adding, editing and deleting a
 * phrase each call SocialFeedApi, and each success calls loadFastList, so fastListData is refilled
 * from the server and not patched locally. openConversation, sendTextMessage and the send listener
 * all read conversationType and targetId, which this class never assigns, so the screen has to set
 * them first. The constructor registers a ReadReceiptSendListener bound to this instance with
 * RongIM, and onCleared removes it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.mvvm.ListLiveData;

import app.common.util.ToastUtils;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.SocialFeedApi;
import app.ui.ScreenViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatViewModel extends ScreenViewModel {
  /**
   * Starts as false in the constructor; nothing else in this class changes it.
   */
  public MutableLiveData<Boolean> toggleState = new MutableLiveData<>();
  /**
   * Written only by GroupInfoHandler after a group-info response: true when the current user's id
   * is not in the member list, false when it is. Private and other conversations never set it.
   */
  public MutableLiveData<Boolean> busyState = new MutableLiveData<>();

  /**
   * Starts at 0 in the constructor.
   */
  public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
  public ListLiveData<FastListBean.FastListBeanItem> fastListData = new ListLiveData<>();
  /**
   * Public and unset here; ReadReceiptSendListener reads it on every send to decide whether to
   * mark a group text message.
   */
  public Conversation.ConversationType conversationType;
  public String targetId;

  public ChatViewModel(Application application) {
    super(application);
    toggleState.setValue(false);
    selectedIndex.setValue(0);
    // Puts a listener on the RongIM singleton that holds this view model; onCleared() sets it back to
    // null.
    RongIM.getInstance().setSendMessageListener(new ReadReceiptSendListener(this));
  }

  /**
   * Deletes one saved phrase by id. personValue is sent as a string, e.g. 3 becomes "3", and the
   * user id comes from UserSession. Only a successful response shows a toast and reloads the list;
   * other outcomes are left to ResponseHandler.
   */
  public void deletePhrase(String id, int personValue) {
    Map<String, Object> params = new HashMap<>();
    params.put("id", id);
    params.put("personValue", "" + personValue);
    params.put("userId", UserSession.getUserId());

    enqueue(
        NetworkClient.getInstance()
            .getService(SocialFeedApi.class)
            .deleteCommonPhrase(params)
            .compose(RxSchedulers.ioToMainTransformer())
            .subscribe(
                new ResponseHandler<SuccessBean>() {
                  @Override
                  public void onSuccess(SuccessBean response) {
                    ToastUtils.show("删除成功");
                    loadFastList();
                  }
                }));
  }

  /**
   * Adds a new phrase for the current user. Unlike updatePhrase and loadFastList, it sends no
   * personValue. On success the whole list is fetched again, so ids and order come from the
   * server.
   */
  public void savePhrase(String personalCommonPhrases) {
    Map<String, Object> params = new HashMap<>();
    params.put("personalCommonPhrases", personalCommonPhrases);
    params.put("userId", UserSession.getUserId());

    enqueue(
        NetworkClient.getInstance()
            .getService(SocialFeedApi.class)
            .addCommonPhrase(params)
            .compose(RxSchedulers.ioToMainTransformer())
            .subscribe(
                new ResponseHandler<SuccessBean>() {
                  @Override
                  public void onSuccess(SuccessBean response) {
                    ToastUtils.show("保存成功");
                    loadFastList();
                  }
                }));
  }

  /**
   * Hands the text to ChatManager with the conversationType and targetId held at the moment of the
   * call.
   */
  public void sendTextMessage(String input) {
    ChatManager.getInstance().sendTextMessage(conversationType, targetId, input);
  }

  /**
   * Always asks with personValue "1". The results replace fastListData's contents.
   */
  public void loadFastList() {
    Map<String, Object> params = new HashMap<>();
    params.put("personValue", "" + 1);
    params.put("userId", UserSession.getUserId());

    enqueue(
        NetworkClient.getInstance()
            .getService(SocialFeedApi.class)
            .selectMyPhrases(params)
            .compose(RxSchedulers.ioToMainTransformer())
            .subscribe(
                new ResponseHandler<FastListBean>() {
                  @Override
                  public void onSuccess(FastListBean fastListBean) {
                    // Only a successful response touches the list, so after a failure the
                    // previously loaded phrases stay in place.
                    fastListData.setValue(fastListBean.datas);
                  }
                }));
  }

  /**
   * Chooses a request by conversationType. GROUP fetches group info, which GroupInfoHandler caches
   * and uses to set busyState. PRIVATE fetches the target's personal data for TargetUserHandler to
   * cache. Any other type, including null, matches neither comparison and only clears the unread
   * count.
   */
  public void openConversation() {
    if (Conversation.ConversationType.GROUP == conversationType) {
      enqueue(
          NetworkClient.getInstance()
              .getService(FriendGroupService.class)
              .getGroupInfo(1, targetId)
              .compose(RxSchedulers.ioToMainTransformer())
              .subscribe(new GroupInfoHandler(this)));

    } else if (Conversation.ConversationType.PRIVATE == conversationType) {
      Map<String, Object> map = new HashMap<>();
      map.put("id", targetId);
      enqueue(
          NetworkClient.getInstance()
              .getService(SocialFeedApi.class)
              .selectPersonalDataById(map)
              .compose(RxSchedulers.ioToMainTransformer())
              .subscribe(new TargetUserHandler(this)));
    } else {
      ChatManager.getInstance().clearUnread(conversationType, targetId);
    }
  }

  /**
   * Edits an existing phrase by id. It always sends personValue "1", the same value loadFastList
   * asks with, and reloads the list on success.
   */
  public void updatePhrase(String id, String input) {
    Map<String, Object> params = new HashMap<>();
    params.put("id", id);
    params.put("personValue", "" + 1);
    params.put("personalCommonPhrases", input);
    params.put("userId", UserSession.getUserId());
    enqueue(
        NetworkClient.getInstance()
            .getService(SocialFeedApi.class)
            .updateCommonPhrase(params)
            .compose(RxSchedulers.ioToMainTransformer())
            .subscribe(
                new ResponseHandler<SuccessBean>() {
                  @Override
                  public void onSuccess(SuccessBean response) {
                    ToastUtils.show("修改成功");
                    loadFastList();
                  }
                }));
  }

  /**
   * Setting the listener back to null stops the RongIM singleton from holding this view model
   * after it is cleared, so later sends are no longer checked against this instance's
   * conversationType.
   */
  @Override
  public void onCleared() {
    super.onCleared();
    RongIM.getInstance().setSendMessageListener(null);
  }

  /**
   * Caches the personal data returned for a private chat's target through ChatManager.saveFriends.
   */
  public static class TargetUserHandler extends ResponseHandler<MapDialogUserBean> {
    public final ChatViewModel viewModel;

    public TargetUserHandler(ChatViewModel chatViewModel) {
      this.viewModel = chatViewModel;
    }

    @Override
    public void onSuccess(MapDialogUserBean data) {
      ChatManager.getInstance().saveFriends(data.datas);
    }
  }

  /**
   * Caches the group info through ChatManager first, then decides busyState by looking for the
   * current user among the group members.
   */
  public static class GroupInfoHandler extends ResponseHandler<GroupInfoResult> {
    public final ChatViewModel viewModel;

    public GroupInfoHandler(ChatViewModel chatViewModel) {
      this.viewModel = chatViewModel;
    }

    @Override
    public void onSuccess(GroupInfoResult data) {
      ChatManager.getInstance().saveGroupInfo(data.datas);
      // When the response has no data or no member list, busyState keeps whatever value it had.
      if (!(data.datas == null || data.datas.lstGroupShip == null)) {
        // true while the current user is not found among the group members
        boolean busy = true;
        String myId = UserSession.getUserId();
        Iterator it = data.datas.lstGroupShip.iterator();
        while (it.hasNext()) {
          // Each member is cast to FriendBean.FriendBeanItem and read as UserBaseInfo only for its
          // id; null entries are skipped.
          UserBaseInfoResult.UserBaseInfo item = (FriendBean.FriendBeanItem) it.next();
          // Example: with member ids A and B and current user B, the match at the second entry
          // sets busy to false and stops the loop. With current user C, every entry is checked and
          // busy stays true.
          if (item != null && myId.equals(item.id)) {
            busy = false;
            break;
          }
        }
        this.viewModel.busyState.setValue(Boolean.valueOf(busy));
      }
    }
  }
}
