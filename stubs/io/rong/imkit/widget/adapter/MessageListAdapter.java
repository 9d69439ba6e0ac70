// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation screen's message list. Each item shows the sender's portrait and the view the
 * message's provider makes for its content; sent messages sit on the right.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
        RongContext.init(context);
    }

    public void add(UIMessage message) {
        mList.add(message);
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /** Holds an item's views. */
    protected static class ViewHolder {
        public ImageView leftIconView;
        public ImageView rightIconView;
        public TextView nameView;
        public FrameLayout contentView;
        public View providerView;
        public IContainerItemProvider.MessageProvider provider;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        float density = context.getResources().getDisplayMetrics().density;
        int portrait = (int) (40 * density);
        int pad = (int) (8 * density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setPadding(pad, pad, pad, pad);

        ViewHolder holder = new ViewHolder();
        holder.leftIconView = new ImageView(context);
        holder.rightIconView = new ImageView(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, 0, pad, 0);
        holder.nameView = new TextView(context);
        holder.contentView = new FrameLayout(context);
        body.addView(holder.nameView);
        body.addView(holder.contentView);

        item.addView(holder.leftIconView, new LinearLayout.LayoutParams(portrait, portrait));
        item.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        item.addView(holder.rightIconView, new LinearLayout.LayoutParams(portrait, portrait));
        item.setTag(holder);
        return item;
    }

    /**
     * Unlike the SDK's adapter, this one shows no sent time, sending progress, failure mark or
     * read state: ProviderTag's showProgress and showReadState are never read.
     */
    @SuppressWarnings("unchecked")
    protected void bindView(final View v, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final RongContext rongContext = RongContext.getInstance();
        final IContainerItemProvider.MessageProvider provider =
                rongContext.getMessageTemplate(data.getContent() == null ? null : data.getContent().getClass());
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);

        if (holder.provider != provider) {
            holder.contentView.removeAllViews();
            holder.providerView = provider.newView(mContext, holder.contentView);
            holder.contentView.addView(holder.providerView);
            holder.provider = provider;
        }
        provider.bindView(holder.providerView, position, data);

        UserInfo userInfo = data.getUserInfo();
        if (userInfo == null && data.getContent() != null) {
            userInfo = data.getContent().getUserInfo();
        }
        if (userInfo == null) {
            userInfo = rongContext.getUserInfoFromCache(data.getSenderUserId());
        }
        data.setUserInfo(userInfo);

        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portraits = !center && (tag == null || tag.showPortrait());
        ((LinearLayout) v).setGravity(center ? Gravity.CENTER_HORIZONTAL
                : sent ? Gravity.END : Gravity.START);
        ImageView portrait = sent ? holder.rightIconView : holder.leftIconView;
        holder.leftIconView.setVisibility(portraits && !sent ? View.VISIBLE : View.GONE);
        holder.rightIconView.setVisibility(portraits && sent ? View.VISIBLE : View.GONE);
        if (portraits) {
            Glide.with(portrait).load(userInfo == null ? null : userInfo.getPortraitUri()).into(portrait);
        }
        holder.nameView.setText(userInfo == null ? null : userInfo.getName());
        holder.nameView.setVisibility(!sent && !center && userInfo != null ? View.VISIBLE : View.GONE);

        final UserInfo user = userInfo != null ? userInfo : new UserInfo(data.getSenderUserId(), null, null);
        portrait.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = rongContext.getConversationClickListener();
            if (listener != null) {
                listener.onUserPortraitClick(mContext, data.getConversationType(), user, data.getTargetId());
            }
        });
        portrait.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = rongContext.getConversationClickListener();
            return listener != null && listener.onUserPortraitLongClick(mContext,
                    data.getConversationType(), user, data.getTargetId());
        });
        holder.providerView.setOnClickListener(view -> {
            RongIM.ConversationClickListener listener = rongContext.getConversationClickListener();
            if (listener == null || !listener.onMessageClick(mContext, view, data.getMessage())) {
                provider.onItemClick(view, position, data.getContent(), data);
            }
        });
        holder.providerView.setOnLongClickListener(view -> {
            RongIM.ConversationClickListener listener = rongContext.getConversationClickListener();
            if (listener == null || !listener.onMessageLongClick(mContext, view, data.getMessage())) {
                provider.onItemLongClick(view, position, data.getContent(), data);
            }
            return true;
        });
    }
}
