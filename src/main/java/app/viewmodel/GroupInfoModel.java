/*
 * Backs a group chat's info screen. It loads the group and its members, works out whether the
 * current user is the owner or a manager, and sends the management writes: adding, kicking and
 * muting members, setting managers, renaming, changing the cover, transferring ownership, and
 * leaving or dismissing the group. The flags isOwner and isManager feed two derived values, the
 * height of the options area and whether the management menu shows. Writes report through
 * actionResult, and those that change members call loadMembers(true) so the grid follows the
 * server. groupId must be set first, and the member helpers read memberList, so loadMembers must
 * have filled it.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.FileUploadBean.FileUploadBeanItem;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.FriendBean.FriendBeanItem;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.GroupInfoResult.GroupInfoBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.ChatActivity;

import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.ProfileApi;
import app.common.util.FileUtils;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.ui.ScreenViewModel;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.rong.imlib.model.Conversation;

import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GroupInfoModel extends ScreenViewModel implements ItemCounter {
    /**
     * Pixel height of the options area. Each role flag's source writes its own value, so the flag
     * that emits last decides. An owner gives 303dp, a manager 217dp, and false from either gives
     * 87dp.
     */
    public MediatorLiveData<Integer> listHeight = new MediatorLiveData<>();
    //是否群主或群管理员
    public MutableLiveData<Boolean> isOwner = new MutableLiveData<>();
    public MutableLiveData<Boolean> isManager = new MutableLiveData<>();
    //是否显示管理选项
    public MediatorLiveData<Boolean> showMenu = new MediatorLiveData<>();
    /**
     * The group last fetched by loadMembers. updateGroupInfo edits this same object in place and
     * posts it again.
     */
    public MutableLiveData<GroupInfoBean> groupInfo = new MutableLiveData<>();
    /**
     * Holds the members from lstGroupShip followed by placeholder tiles: gender -1 for the invite
     * tile and, for owners and managers, gender -2 for the delete tile. filterMembers tells real
     * members apart by gender > 0.
     */
    public ListLiveData<FriendBeanItem> memberList = new ListLiveData<>();
    /**
     * Outcome of the latest write: true on success, false on most failures. The leave and dismiss
     * paths only ever post true.
     */
    public MutableLiveData<Boolean> actionResult = new MutableLiveData<>();
    /**
     * Sent as "id" or "groupId" in every request, so the screen must assign it before calling
     * anything here.
     */
    public String groupId;

    public GroupInfoModel(Application application) {
        super(application);
        // Both flags start at false because getValue() is unboxed to boolean below and in
        // showMenu, and unboxing null would throw.
        isOwner.setValue(false);
        isManager.setValue(false);
        //listHeight随isOwner和isManager变化而更新
        listHeight.addSource(isOwner, member -> listHeight.setValue(CommonUtils.dp2px(member?303f:87f)));
        listHeight.addSource(isManager, member -> listHeight.setValue(CommonUtils.dp2px(member?217f:87f)));
        //showMenu随isOwner和isManager变化而更新
        showMenu.addSource(isOwner, member -> showMenu.setValue(isManager.getValue() || isOwner.getValue()));
        showMenu.addSource(isManager, member -> showMenu.setValue(isManager.getValue() || isOwner.getValue()));
    }

    /**
     * Sends the current user's exit from the group rather than loading anything. The owner
     * dismisses the group and anyone else quits it, and in both cases members holds only the
     * current user.
     */
    public void loadGroupInfo() {
        if (isOwner.getValue()) {
            //群主解散该群
            Map<String, Object> param = new HashMap<>();
            String userId = UserSession.getUserId();
            String name = UserSession.getUsername();
            List<GroupBean> list = Collections.singletonList(new GroupBean(userId, name));
            param.put("groupOwner", userId);
            param.put("id", groupId);
            param.put("userId", userId);
            param.put("isGroupOwner", "1");
            param.put("members", list);
            // On success the group's conversation goes, and this screen and the chat close.
            addDisposable(NetworkClient.getInstance().getService(FriendGroupService.class)
                    .dismissGroup(param)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ResponseHandler<SuccessBean>() {
                        @Override
                        public void onSuccess(SuccessBean dataBean) {
                            // The handler's onSuccess is called directly, so the dismiss finishes
                            // through DismissGroupHandler's steps.
                            new DismissGroupHandler(GroupInfoModel.this).onSuccess(dataBean);

                        }

                        @Override
                        public void onFailure(String message) {
                            // Failure goes only to the base handler, so actionResult is not
                            // changed on this path.
                            super.onFailure(message);
                        }
                    }));
        } else {
            //退出该群
            Map<String, Object> param = new HashMap<>();
            String userId = UserSession.getUserId();
            String name = UserSession.getUsername();
            param.put("id", groupId);
            param.put("userId",userId);
            // lstUserId and members each carry just the current user. kickMembers uses the same
            // quitGroup endpoint with other users' ids.
            List<String> lstUserId = Collections.singletonList(userId);
            List<GroupBean> list = Collections.singletonList(new GroupBean(userId, name));
            param.put("lstUserId",lstUserId);
            param.put("members", list);
            addDisposable(NetworkClient.getInstance().getService(FriendGroupService.class).quitGroup(param)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ResponseHandler<SuccessBean>() {
                        @Override
                        public void onSuccess(SuccessBean dataBean) {
                            new QuitGroupHandler(GroupInfoModel.this).onSuccess(dataBean);

                        }

                        @Override
                        public void onFailure(String message) {
                            super.onFailure(message);
                        }
                    }));
        }
    }

    /**
     * Posts the ids of the chosen members to setGroupAdmin, along with groupId and the acting
     * user; null entries are skipped. Success reloads the members so their flags and tiles come
     * from the server.
     */
    public void deleteMembers(List<FriendBeanItem> deleteList) {
        Map<String, Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("groupId", groupId);
        param.put("userId", userId);
        List<String> ids = new ArrayList<>();
        // fromIterable over a list with no scheduler emits synchronously, so ids is complete when
        // subscribe returns; dispose() only releases the finished subscription. The same pattern
        // builds the lists in the methods below.
        Observable.fromIterable(deleteList)
                .subscribe(item -> {
                    if (item != null) {
                        ids.add(item.id);
                    }
                })
                .dispose();
        param.put("ids", ids);
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .setGroupAdmin(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        actionResult.setValue(true);
                        loadMembers(true);
                    }
                }));
    }

    /**
     * Collects members whose isManager() is true, skipping null entries. memberList must already
     * hold a value, because the loop reads it without a null check.
     */
    public ArrayList<FriendBeanItem> getManagerList() {
        ArrayList<FriendBeanItem> managerList = new ArrayList<>();
        List<FriendBeanItem> memberDataList = memberList.getValue();
        for (FriendBeanItem data : memberDataList) {
            if (data != null && data.isManager()) {
                managerList.add(data);
            }
        }
        return managerList;
    }

    /**
     * refresh chooses the first argument of getGroupInfo: true sends 1 and false sends 2. On
     * success, this method sets the role flags only to true.
     */
    public void loadMembers(boolean refresh) {
        addDisposable(NetworkClient
                .getInstance()
                .getService(FriendGroupService.class)
                .getGroupInfo(refresh ? 1 : 2, groupId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<GroupInfoResult>() {
                    @Override
                    public void onSuccess(GroupInfoResult groupInfoResult) {
                        // groupInfo and the ChatManager copy are updated before the null check
                        // below, so a null datas is still posted.
                        groupInfo.setValue(groupInfoResult.datas);
                        ChatManager.getInstance().saveGroupInfo(groupInfoResult.datas);
                        String myId = UserSession.getUserId();
                        // Ownership is first taken from the group's groupOwner field, compared
                        // with the current user's id.
                        if (groupInfoResult.datas != null && myId.equals(groupInfoResult.datas.groupOwner)) {
                            isOwner.setValue(true);
                        }
                        if (groupInfoResult.datas == null) {
                            return;
                        }
                        List<FriendBean.FriendBeanItem> list = new ArrayList<>();
                        if (groupInfoResult.datas.lstGroupShip != null) {
                            list.addAll(groupInfoResult.datas.lstGroupShip);
                            //判断自己是否管理员
                            if (!isOwner.getValue()) {
                                for (FriendBean.FriendBeanItem datas : groupInfoResult.datas.lstGroupShip) {
                                    if (datas != null && myId.equals(datas.id)) {

                                        if (datas.isManager()) {
                                            isManager.setValue(true);
                                        } else if (datas.isOwner()) {
                                            isOwner.setValue(true);
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        //添加邀请按钮
                        FriendBeanItem inviteItem = new FriendBeanItem();
                        // The invite tile is always appended after the real members.
                        inviteItem.gender = -1;
                        list.add(inviteItem);
                        if (isOwner.getValue() || isManager.getValue()) {
                            //添加删除按钮
                            FriendBeanItem deleteItem = new FriendBeanItem();
                            // The delete tile is added only for owners and managers, so the list
                            // ends [members..., invite, delete] for them and [members..., invite]
                            // for others.
                            deleteItem.gender = -2;
                            list.add(deleteItem);
                        }
                        // a reload replaces the members shown
                        memberList.clear();
                        memberList.appendList(list);
                    }
                }));
    }

    /**
     * 更新列表成员禁言状态
     * 将存在于新列表中，不存在于旧列表中的成员禁言
     * 将存在于旧列表中，不存在于新列表中的成员解除禁言
     * @param selectedMembers 新组中被禁言的用户
     */
    public void updateMemberGag(List<FriendBeanItem> selectedMembers) {
        // Compares the members gagged now with the new selection by id through containsMember.
        // Example: gagged {A, B} and selected {B, C} sends A to muteMembers (removeGroupMute) and
        // C to unmuteMembers (muteGroupMember), while B is left alone. Both requests can run, and
        // each one sets actionResult and reloads. filterMembers also sets showSelect on the gagged
        // members it returns.
        List<FriendBeanItem> gagMembers = filterMembers(FriendBeanItem::isGag);

        //被禁言成员为0，全部解除禁言
        if (selectedMembers == null || selectedMembers.isEmpty()) {
            //原有成员禁言0，不用调接口
            if (gagMembers == null || gagMembers.isEmpty()) {
                // Nothing is gagged and nothing is selected, so success is reported without any
                // request.
                actionResult.setValue(true);
            } else {
                // An empty selection sends every currently gagged member to muteMembers, which
                // posts them to removeGroupMute.
                muteMembers(gagMembers);
            }
            return;
        }

        //将存在于旧列表中，不存在于新列表中的成员解除禁言
        List<FriendBeanItem> needLiftGag = new ArrayList<>();
        for (FriendBeanItem gagMember : gagMembers) {
            if (!containsMember(selectedMembers,gagMember)) {
                needLiftGag.add(gagMember);
            }
        }
        if (needLiftGag.size() > 0) {
            muteMembers(needLiftGag);
        }

        //将存在于新列表中，不存在于旧列表中的成员禁言
        List<FriendBeanItem> needGag = new ArrayList<>();
        for (FriendBeanItem selectedMember : selectedMembers) {
            if (!containsMember(gagMembers, selectedMember)) {
                needGag.add(selectedMember);
            }
        }
        if (needGag.size() > 0) {
            unmuteMembers(needGag);
        }
    }

    /**
     * Posts the given members to muteGroupMember with "minute" set to "0". Each GroupBean carries
     * the id, the name and a third argument of 0, and null entries are skipped.
     */
    public void unmuteMembers(List<FriendBeanItem> unmuteList) {
        Map<String, Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("groupId", groupId);
        param.put("userId", userId);
        List<GroupBean> members = new ArrayList<>();
        Observable.fromIterable(unmuteList)
                .subscribe(bean -> {
                    if (bean != null) {
                        members.add(new GroupBean(bean.id, bean.getName(), 0));
                    }
                })
                .dispose();
        param.put("members", members);
        param.put("minute", "0");
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .muteGroupMember(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        actionResult.setValue(true);
                        loadMembers(true);
                    }
                }));
    }

    /**
     * Posts the given members to removeGroupMute, with no "minute" field. On success it reloads
     * the members so the gag flags come from the server.
     */
    public void muteMembers(List<FriendBeanItem> muteList) {
        Map<String, Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("groupId", groupId);
        param.put("userId", userId);
        List<GroupBean> members = new ArrayList<>();
        Observable.fromIterable(muteList)
                .subscribe(bean -> {
                    if (bean != null) {
                        members.add(new GroupBean(bean.id, bean.getName(), 0));
                    }
                })
                .dispose();
        param.put("members", members);
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .removeGroupMute(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        actionResult.setValue(true);
                        loadMembers(true);
                    }
                }));

    }

    /**
     * Builds lstUserId and members in the same order from the same non-null entries, so the two
     * lists stay parallel.
     */
    public void addMembers(List<FriendBeanItem> selectedMembers) {
        Map<String, Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("id", groupId);
        param.put("userId", userId);
        List<String> friendIds = new ArrayList<>();
        List<GroupBean> members = new ArrayList<>();
        Observable.fromIterable(selectedMembers)
                .subscribe(bean -> {
                    if (bean != null) {
                        friendIds.add(bean.id);
                        members.add(new GroupBean(bean.id, bean.getName(), 0));
                    }
                })
                .dispose();
        param.put("lstUserId", friendIds);
        param.put("members", members);
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .addGroupMember(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        actionResult.setValue(true);
                        loadMembers(true);
                    }
                }));
    }

    /**
     * Unlike filterMembers, this keeps any entry flagged by isGag() without the gender > 0 test
     * and leaves showSelect untouched. It also needs memberList to hold a value.
     */
    public ArrayList<FriendBeanItem> getGagMembers() {
        ArrayList<FriendBeanItem> gagList = new ArrayList<>();
        List<FriendBeanItem> memberDataList = memberList.getValue();
        for (FriendBeanItem data : memberDataList) {
            if (data != null && data.isGag()) {
                gagList.add(data);
            }
        }
        return gagList;
    }

    /**
     * Matches by id. A list entry with a null or empty id never matches, so members {id "7"} and
     * {id ""} contain a member with id "7" but none with id "".
     */
    public final boolean containsMember(List<FriendBeanItem> list, FriendBeanItem member) {
        if (list == null || list.isEmpty() || member == null) {
            return false;
        }
        for (FriendBeanItem bean : list) {
            if (!TextUtils.isEmpty(bean.id) && bean.id.equals(member.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null arguments still go into the map as keys with null values. The success handler then
     * changes only the fields that were passed non-empty.
     */
    public void updateGroupInfo(String groupName, String groupCover, String groupNickName) {
        Map<String, Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("id", groupId);
        param.put("userId", userId);
        param.put("groupName", groupName);
        param.put("groupCover", groupCover);
        param.put("groupNickname", groupNickName);
        if (!TextUtils.isEmpty(groupCover)) {//群聊封面更改，自动变为活跃群
            param.put("activeStatus", "1");
        }
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .updateGroupInfo(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        // Patching groupInfo.getValue() needs a group already loaded by loadMembers. Each
                        // non-empty field re-posts the same object.
                        actionResult.setValue(true);
                        //更新群聊封面
                        if (!TextUtils.isEmpty(groupCover)) {
                            groupInfo.getValue().groupCover = groupCover;
                            groupInfo.setValue(groupInfo.getValue());
                            showToast("群封面更新成功");
                        }

                        //更新群聊名称
                        if (!TextUtils.isEmpty(groupName)) {
                            groupInfo.getValue().groupName = groupName;
                            groupInfo.setValue(groupInfo.getValue());
                        }

                        //更新个人群聊昵称
                        if (!TextUtils.isEmpty(groupNickName)) {
                            groupInfo.getValue().groupNickname = groupNickName;
                            groupInfo.setValue(groupInfo.getValue());
                            // Only the current user's own tile takes the new nickname. return ends
                            // the handler at the first match, which is safe because the nickname
                            // is its last step.
                            for(FriendBeanItem data : memberList.getValue()) {
                                if(userId.equals(data.id)) {
                                    data.displayName = groupNickName;
                                    memberList.refresh();
                                    return;
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Reuses the updateGroupInfo endpoint with groupOwner set to the new owner. Success clears
     * isOwner, which through the sources sets listHeight to 87dp and recomputes showMenu from
     * isManager. The member list is not reloaded here.
     */
    public void transferOwner(String userId) {
        Map<String,Object> param = new HashMap<>();
        String myId = UserSession.getUserId();
        param.put("id", groupId);
        param.put("userId", myId);
        param.put("groupOwner", userId);
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .updateGroupInfo(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        actionResult.setValue(true);
                        isOwner.setValue(false);
                    }
                }));
    }

    /**
     * Uses the same quitGroup endpoint as leaving, but lstUserId and members list the chosen
     * members, while userId stays the acting user.
     */
    public void kickMembers(List<FriendBeanItem> removeList) {
        Map<String,Object> param = new HashMap<>();
        String userId = UserSession.getUserId();
        param.put("id", groupId);
        param.put("userId", userId);
        List<String> friendIds = new ArrayList<>();
        List<GroupBean> members = new ArrayList<>();
        Observable.fromIterable(removeList)
                .subscribe(bean -> {
                    if (bean != null) {
                        friendIds.add(bean.id);
                        members.add(new GroupBean(bean.id, bean.getName(), 0));
                    }
                })
                .dispose();
        param.put("lstUserId", friendIds);
        param.put("members", members);
        addDisposable(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .quitGroup(param)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean dataBean) {
                        actionResult.setValue(true);
                        loadMembers(true);
                    }
                }));

    }

    /**
     * Reads the whole file into memory and posts it as the multipart part "file", typed image/jpeg
     * and named with the current milliseconds plus ".jpg". Success chains into updateGroupInfo
     * with only the cover path, so that second request sets actionResult. An empty result list or
     * an empty first path gives a toast and false.
     */
    public void uploadGroupCover(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), FileUtils.readBytes(file));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", requestFile);
        addDisposable(NetworkClient.getInstance().getService(ProfileApi.class).uploadFile(part).compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<FileUploadBean>() {
                    @Override
                    public void onSuccess(FileUploadBean datas) {
                        List<FileUploadBeanItem> _datas = datas.datas;
                        if (_datas != null && _datas.size() > 0 && !TextUtils.isEmpty(datas.datas.get(0).getPath())) {
                            updateGroupInfo(null,datas.datas.get(0).getPath(),null);
                        } else {
                            ToastUtils.show("图片上传失败");
                            actionResult.setValue(false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        actionResult.setValue(false);
                    }
                }));
    }

    /**
     * fromWhere picks a filter: 3 and 4 exclude the owner, 6 also marks managers as selected, and
     * 7 also marks gagged members and, for non-owners, leaves out managers. Any other value
     * returns Collections.emptyList(), which cannot be modified. The filters set select on the
     * shared member objects, and nothing here sets it back to false, so marks stay between calls.
     */
    public List<FriendBean.FriendBeanItem> getSelectableMembers(int fromWhere) {
        Predicate<FriendBeanItem> filter = null;

        if (fromWhere == 3) {

            //不选群主
            filter = member -> !member.isOwner();

        } else if (fromWhere == 4) {

            //不选群主
            filter = member -> !member.isOwner();

        } else if (fromWhere == 6) {

            //不选群主，已是管理员的成员默认选中
            filter = member -> {
                if (member.isOwner()) {
                    return false;
                }
                if (member.isManager()) {
                    member.select = true;
                }
                return true;
            };

        } else if (fromWhere == 7) {

            filter = member -> {
                if (member.isOwner()) {//不选群主
                    return false;
                }

                // isOwner is read when the filter runs, not when it is built, so a manager is
                // offered only ordinary members while the owner also sees managers.
                if (!isOwner.getValue() && member.isManager()) {//非群主时只选普通成员
                    return false;
                }

                //已禁言的成员默认选中
                if (member.isGag()) {
                    member.select = true;
                }

                return true;
            };

        }
        if (filter == null) {
            return Collections.emptyList();
        }
        return filterMembers(filter);
    }

    /**
     * Drops the placeholder tiles by requiring gender > 0, then applies memberFilter. showSelect
     * is set on each kept member; these are the same objects held in memberList, so the grid's
     * items change too. The list is built synchronously, like the others in this class.
     */
    public List<FriendBeanItem> filterMembers(Predicate<FriendBeanItem> memberFilter) {
        List<FriendBeanItem> result = new ArrayList<>();
        Observable.fromIterable(memberList.getValue())
                .filter(friendBeanItem -> friendBeanItem.gender > 0)
                .filter(memberFilter)
                .subscribe(member -> {
                    member.showSelect = true;
                    result.add(member);
                })
                .dispose();
        return result;
    }

    @Override
    public int count() {
        return ConfigHelper.countOf(this);
    }

    /** Keeps the request so it is disposed with this view model. */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        enqueue(disposable);
    }

    /** Height of the screen's root: the screen height. */
    public MutableLiveData<Integer> status = screenHeight;
    /** The members as the member grid binds them. */
    public ListLiveData<FriendBeanItem> members = memberList;
    /** Whether the management options show: for the owner and the managers. */
    public MediatorLiveData<Boolean> manageVisible = showMenu;
    /** Height of the options area, which grows with the user's role. */
    public MediatorLiveData<Integer> dividerHeight = listHeight;

    /** Colour of the quit / dismiss button. */
    public int getActionBackgroundColor() {
        return count();
    }

    /**
     * Runs after a successful dismiss: it posts true, removes the group's conversation from
     * ChatManager, finishes the top activity and then any ChatActivity.
     */
    public static class DismissGroupHandler extends ResponseHandler<SuccessBean> {
        /**
         * Its groupId names the conversation to remove.
         */
        public final GroupInfoModel viewModel;

        public DismissGroupHandler(GroupInfoModel groupInfoModel) {
            this.viewModel = groupInfoModel;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            this.viewModel.actionResult.setValue(Boolean.valueOf(true));
            ChatManager.getInstance().removeConversation(Conversation.ConversationType.GROUP, this.viewModel.groupId, 0);
            CommonUtils.getTopActivity().finish();
            CommonUtils.finishActivity(ChatActivity.class);
        }
    }

    /**
     * Runs after a successful quit and takes the same steps as DismissGroupHandler.
     */
    public static class QuitGroupHandler extends ResponseHandler<SuccessBean> {
        public final GroupInfoModel viewModel;

        public QuitGroupHandler(GroupInfoModel groupInfoModel) {
            this.viewModel = groupInfoModel;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            this.viewModel.actionResult.setValue(Boolean.valueOf(true));
            ChatManager.getInstance().removeConversation(Conversation.ConversationType.GROUP, this.viewModel.groupId, 0);
            CommonUtils.getTopActivity().finish();
            CommonUtils.finishActivity(ChatActivity.class);
        }
    }
}
