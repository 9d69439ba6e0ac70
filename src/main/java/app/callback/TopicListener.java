/*
 * Callback delivering a list of topic beans, a loaded LogDetailBean, or an error message.
 */
package app.callback;

import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.TopicResult;

import java.util.List;

public interface TopicListener {
    void onTopicsLoaded(List<TopicResult.TopicBean> list);
    void onLogDetailLoaded(LogDetailBean bean);
    void onTopicError(String msg);
}
