package com.selmerex.ui.presenters;

import android.content.Context;

import com.selmerex.dto.Attachment;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;

import java.util.List;

/**
 * Presenter of one story: its rows, the header image and sharing.
 */
public class NewsDetailsPresenter implements Presenter<NewsDetailsPresenter.View> {

    private CategoryFeature categoryFeature;
    private NewsFeature newsFeature;
    private LoginFeature loginFeature;
    private View parentView;
    /**
     * Set by the first successful load; share does nothing before that.
     */
    private NewsStory story;

    public interface View {

        void presentNews(List<NewsItem> items);

        void presentHeader(NewsStory story, Attachment attachment);

        void setErrorNetwork();

        void setNoNews();
    }

    public NewsDetailsPresenter(CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature) {
        this.categoryFeature = categoryFeature;
        this.newsFeature = newsFeature;
        this.loginFeature = loginFeature;
    }

    @Override
    public void onResume(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onPause() {
        this.parentView = null;
    }

    @Override
    public void onDestroy() {
        this.parentView = null;
    }

    /**
     * Item 0 is the intro item carrying the story. The header is shown only when the story has
     * attachments, because the view reads the attachment unguarded.
     */
    public void loadNews(long id) {
        newsFeature.loadNews(id).subscribe(items -> {
            if (parentView != null) {
                if (items.isEmpty()) {
                    parentView.setNoNews();
                } else {
                    story = items.get(0).getNewsStory();
                    if (!story.getAttachments().isEmpty()) {
                        parentView.presentHeader(story, story.getImageAttachment());
                    }
                }
                parentView.presentNews(items);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public boolean isSessionAlive() {
        return loginFeature.isSessionActive();
    }

    /**
     * Shares through CommentsListPresenter; nothing happens before the story loaded.
     */
    public void share(Context context) {
        if (story == null) {
            return;
        }
        CommentsListPresenter.share(context, categoryFeature, story);
    }
}
