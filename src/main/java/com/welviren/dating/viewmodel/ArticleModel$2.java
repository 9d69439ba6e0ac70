package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.TopicResult;

import app.viewmodel.ArticleModel;

public class ArticleModel$2 extends ResponseHandler<TopicResult> {
    public final ArticleModel this$0;

    public ArticleModel$2(ArticleModel topicViewModel) {
        this.this$0 = topicViewModel;
    }

    @Override
    public void onSuccess(TopicResult data) {
        this.this$0.topics.setValue(data.datas);
        this.this$0.refreshSelectedTopics(true);
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        this.this$0.requestState.setValue(Boolean.valueOf(false));
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        this.this$0.requestState.setValue(Boolean.valueOf(false));
    }
}
