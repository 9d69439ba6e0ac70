// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imkit.widget.provider.UnknownMessageItemProvider;
import io.rong.imkit.widget.provider.VoiceMessageItemProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * IMKit's context: the conversation click listener, the user-info cache and the message
 * templates (providers) of the conversation screen.
 */
public class RongContext extends ContextWrapper {
    public static RongContext sContext;

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider>
            sTemplates = new ConcurrentHashMap<>();
    private static final IContainerItemProvider.MessageProvider sUnknownTemplate =
            new UnknownMessageItemProvider();
    private static final Map<String, UserInfo> sUserInfoCache = new ConcurrentHashMap<>();
    private static RongIM.UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo = true;

    static {
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageTemplate(new VoiceMessageItemProvider());
    }

    private RongIM.ConversationClickListener mConversationClickListener;

    protected RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (sContext == null) {
            Context app = context.getApplicationContext();
            sContext = new RongContext(app != null ? app : context);
        }
    }

    public static RongContext getInstance() {
        return sContext;
    }

    public void setConversationClickListener(RongIM.ConversationClickListener listener) {
        mConversationClickListener = listener;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return mConversationClickListener;
    }

    /** The cached user, or else the one the app's provider gives (cached if asked so), or null. */
    public UserInfo getUserInfoFromCache(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = sUserInfoCache.get(userId);
        if (info == null && sUserInfoProvider != null) {
            info = sUserInfoProvider.getUserInfo(userId);
            if (info != null && sCacheUserInfo) {
                sUserInfoCache.put(userId, info);
            }
        }
        return info;
    }

    /** The provider that shows this kind of content, or the one for unknown messages. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(
            Class<? extends MessageContent> type) {
        IContainerItemProvider.MessageProvider provider = type == null ? null : sTemplates.get(type);
        return provider != null ? provider : sUnknownTemplate;
    }

    static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new RuntimeException("ProviderTag not def MessageContent type");
        }
        sTemplates.put(tag.messageContent(), provider);
    }

    static void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        sUserInfoProvider = provider;
        sCacheUserInfo = cache;
    }

    static void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            sUserInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }
}
