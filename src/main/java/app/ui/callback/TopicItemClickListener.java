/*
 * Makes the topic list single-select. On a tap, it marks every topic whose id equals the tapped
 * topic's id as clicked and clears the rest. It then copies the match's labelName and id into the
 * view's topic text and media URL and refreshes the adapter.
 */
package app.ui.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.viewimpl.ReleaseLogView;

public class TopicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ReleaseLogView view;

    public TopicItemClickListener(ReleaseLogView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click parameter named view shadows the field, hence this.view. Topics are compared
        // by id, so every item sharing the tapped id is marked.
        for (int i = 0; i < ReleaseLogView.getTopics(this.view).size(); i++) {
            if (((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(i)).id
                    .equals(((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(position)).id)) {
                ((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(i)).onClick = true;
                ReleaseLogView.setTopicText(this.view, ((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(i)).labelName);
                ReleaseLogView.setMediaUrl(this.view, ((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(i)).id);
            } else {
                ((TopicResult.TopicBean) ReleaseLogView.getTopics(this.view).get(i)).onClick = false;
            }
        }
        ReleaseLogView.getTopicAdapter(this.view).notifyDataSetChanged();
    }
}
