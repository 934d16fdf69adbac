/*
 * Backs a comments screen for one news story. It loads the story header, then its comments, which
 * can also be reloaded ordered by likes or by dislikes. loadNewsHeader stores the story that share
 * later needs to build the link, so sharing works only after a header has loaded. The context is
 * taken from the attached view and serves the banner id lookups, and every view callback is
 * skipped once the view is detached.
 */
package com.selmerex.ui.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selmerex.R;
import com.selmerex.dto.Attachment;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;

import java.util.List;

public class CommentsListPresenter implements Presenter<CommentsListPresenter.View> {

    private LoginFeature loginFeature;
    private NewsFeature newsFeature;
    private CommentsFeature commentsFeature;
    private View parentView;
    private Context context;
    /**
     * Set by loadNewsHeader from the first returned item; null until then.
     */
    private NewsStory story;
    private CategoryFeature categoryFeature;


    public interface View {
        void present(List<NewsItem> comments);

        void presentHeader(NewsStory story, Attachment attachment);

        void setNoNews();

        void setErrorNetwork();
    }

    public CommentsListPresenter(LoginFeature loginFeature, NewsFeature newsFeature, CommentsFeature commentsFeature,
                                 CategoryFeature categoryFeature) {
        this.loginFeature = loginFeature;
        this.newsFeature = newsFeature;
        this.commentsFeature = commentsFeature;
        this.categoryFeature = categoryFeature;
    }

    @Override
    public void onResume(View parentView) {
        this.parentView = parentView;
        // The view must be an Activity, or this cast throws ClassCastException.
        this.context = (Activity) parentView;
    }

    @Override
    public void onPause() {
        this.parentView = null;
        this.context = null;
    }

    @Override
    public void onDestroy() {
        this.parentView = null;
        this.context = null;
    }

    public void loadNewsHeader(long id) {
        newsFeature.loadNewsHeader(id).subscribe(news -> {
            if (parentView != null) {
                // An empty result keeps the previous story and shows no header, yet comments still
                // load.
                if (news.size() > 0) {
                    story = news.get(0).getNewsStory();
                    // The header is shown only when the story has attachments, and it carries the
                    // image attachment picked from them.
                    if (!story.getAttachments().isEmpty()) {
                        Attachment attachment = story.getImageAttachment();
                        parentView.presentHeader(story, attachment);
                    }
                }
                // Comments load only after a successful header response with a view attached; a
                // header error loads none.
                loadComments(id);
                // loadComments is asynchronous, so this runs before the comments arrive.
                parentView.setNoNews();
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void loadComments(long id) {
        commentsFeature.loadComments(id).subscribe(items -> {
            if (parentView != null) {
                parentView.present(items);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void loadCommentsByLikes(long id) {
        commentsFeature.loadCommentsByLikes(id).subscribe(items -> {
            if (parentView != null) {
                parentView.present(items);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void loadCommentsByDislikes(long id) {
        commentsFeature.loadCommentsByDislikes(id).subscribe(items -> {
            if (parentView != null) {
                parentView.present(items);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void share(Context context) {
        // Uses the stored story, so loadNewsHeader must have delivered one first.
        share(context, categoryFeature, story);
    }

    /**
     * Shares the story's link; the article and new-comment screens share through it too.
     */
    static void share(Context context, CategoryFeature categoryFeature, NewsStory story) {
        // The link needs the category name, so nothing is shared until that lookup succeeds; a
        // failure is only printed.
        categoryFeature.getCategoryName(story.getPrimary_category())
                .subscribe(categoryName -> {
                    // The link is built as portal, lower-cased category, share segment, story url
                    // and id joined by slashes. For example, portal P, category Sport, segment S,
                    // url u and id 7 give P/sport/S/u/7.
                    String shareString = context.getResources().getString(R.string.portal);
                    shareString += "/";
                    shareString += categoryName.toLowerCase() + "/";
                    shareString += context.getResources().getString(R.string.share_news_ext);
                    shareString += "/";
                    shareString += story.getUrl().replaceAll("\"", "\\\"");
                    shareString += "/";
                    shareString += story.getId();

                    // Sends the subject and link as plain text through the system chooser, started
                    // from the passed context rather than the presenter's.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, story.getTitle());
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareString);
                    context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_subject)));
                }, err -> err.printStackTrace());
    }

    public String getHeaderBannerId(long catId) {
        // Ids 1 to 3 have their own header banner; any other id gets the fourth. This needs the
        // context, so it works only while a view is attached.
        if (catId == 1) {
            return context.getResources().getString(R.string.first_comments_header_id);
        }
        if (catId == 2) {
            return context.getResources().getString(R.string.second_comments_header_id);
        }
        if (catId == 3) {
            return context.getResources().getString(R.string.third_comments_header_id);
        }
        return context.getResources().getString(R.string.fourth_comments_header_id);
    }

    public String getFooterBannerId(long catId) {
        if (catId == 1) {
            return context.getResources().getString(R.string.first_comments_footer_id);
        }
        if (catId == 2) {
            return context.getResources().getString(R.string.second_comments_footer_id);
        }
        if (catId == 3) {
            return context.getResources().getString(R.string.third_comments_footer_id);
        }
        return context.getResources().getString(R.string.fourth_comments_footer_id);
    }
}
