/*
 * Renders ContactNotificationMessage items, which carry friend-request notices, in the chat list
 * using the item_chat_system_contact layout through UserInfoItemBinding. newView inflates the row,
 * and bindView sets the subtitle and title and shows or hides the title view by the message's
 * operation. The context overload of getContentSummary supplies the message text as the summary.
 * Clicking a row parses the message extra as JSON to decide whose friend page to open. The
 * ProviderTag hides the portrait and progress and shows read state.
 */
package app.ui.chat.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welviren.dating.R;
import com.welviren.dating.model.ContactNotificationMessageData;
import com.welviren.dating.model.ConversationBean;

import app.databinding.UserInfoItemBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

/**
 * 陌生人发来消息需要好友同意的提示消息体
 */
@ProviderTag(
        messageContent = ContactNotificationMessage.class,
        showProgress = false,
        showReadState = true,
        centerInHorizontal = false,
        showPortrait = false,
        showSummaryWithName = false)
public class ContactNotificationProvider extends IContainerItemProvider.MessageProvider {
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ContactNotificationMessage model = (ContactNotificationMessage) content;
        UserInfoItemBinding binding= DataBindingUtil.bind(v);
        // The subtitle gets the default avatar URL for 0 before the null check, so even a null
        // message leaves that value bound.
        binding.setSubtitle(ConversationBean.getDefAvatarUrl(0));

        if(model ==null)return;

        binding.setTitle(model.getMessage());
        // Operations other than these two leave tvTitle's visibility unchanged from whatever it
        // was before this bind.
        if(model.getOperation().equals("AcceptResponse")){
            //接受请求之后不显示主标题
            binding.tvTitle.setVisibility(View.GONE);
        }else if(model.getOperation().equals("Request")){
            //请求消息加好友显示主标题
            binding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(MessageContent content) {
        ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
        // This overload returns null for any content; the overload taking a Context is the one
        // that yields text.
        return null;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // attachToRoot is false, so the row is returned unattached for the list to place.
        View root = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_chat_system_contact, group, false)
                .getRoot();
        return root;
    }


    @Override
    public Spannable getContentSummary(Context context, MessageContent content) {
        ContactNotificationMessage shareTopic = (ContactNotificationMessage) content;
        if (shareTopic != null) {
            return new SpannableString(shareTopic.getMessage());
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        ContactNotificationMessage contactNotificationMessage=(ContactNotificationMessage)content;
        try {
            // A null extra makes Gson return null, so nothing happens; malformed JSON throws into
            // the catch and shows a parse-error toast.
            ContactNotificationMessageData contactData = new Gson().fromJson(contactNotificationMessage.getExtra(), ContactNotificationMessageData.class);
            if(contactData!=null){
                String id=contactData.senderId;
                // Falls back to the message's source user id when senderId is null or empty.
                if(TextUtils.isEmpty(id)){
                    id=contactNotificationMessage.getSourceUserId();
                }
                ARouter.getInstance().build("/com/friend_pass")
                        .withString("id",id)
                        .navigation();
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("数据解析异常");
        }
    }

    @Override
    public void onItemLongClick(View view, int position, MessageContent content, UIMessage message) {
    // Long clicks take no action.
    ContactNotificationMessage contactNotificationMessage=(ContactNotificationMessage)content;
    }
}
