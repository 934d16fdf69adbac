/*
 * Drives the home screen. It holds the view only from onResume until onPause or onDestroy, and
 * every asynchronous result checks that reference, so results that arrive while paused are
 * dropped. loadCategories leads into loadNews, which runs either a query search or one of four
 * filter loads and sends the list to present or the error to showError. The HOME filter also
 * starts loadStoryUsers, whose result leads the view to call loadStories. lastFilter and query are
 * shared state read by refreshNews and by later loadNews calls.
 */
package com.selmerex.ui.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.selmerex.dto.stories.FakeUser;
import com.selmerex.dto.stories.Story;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.activities.ArchiveActivity;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.MatchFeature;
import com.selmerex.ui.features.NewsFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed presenter: categories, the filtered news list with its match rows, search and the
 * stories strip.
 */
public class HomePresenter implements Presenter<HomePresenter.View> {

    private MatchFeature matchFeature;
    private CategoryFeature categoryFeature;
    private NewsFeature newsFeature;
    private LoginFeature loginFeature;
    private PreferenceWrapper preferenceWrapper;
    private Context context;
    private View parentView;
    /**
     * Set through setQuery; while it is non-empty every loadNews call searches it instead of
     * loading the filter, and null or empty restores filter loading.
     */
    private String query;
    /**
     * The filter pull-to-refresh reloads. "ARCHIVE" opens another screen and is never kept here.
     */
    private String lastFilter = "HOME";

    public interface View {

        void presentCategories(List<CategoryItem> categories);

        void presentNews(List<NewsItem> news);

        void setErrorNetwork();

        void setNoNews();

        void presentAvatar(String photo_url);

        void setStoryUsers(ArrayList<FakeUser> storyUsers);

        void presentStories(ArrayList<Story> stories);

        Context getContext();
    }

    public HomePresenter(MatchFeature matchFeature, CategoryFeature categoryFeature, NewsFeature newsFeature,
                         LoginFeature loginFeature, PreferenceWrapper preferenceWrapper, Context context) {
        this.matchFeature = matchFeature;
        this.categoryFeature = categoryFeature;
        this.newsFeature = newsFeature;
        this.loginFeature = loginFeature;
        this.preferenceWrapper = preferenceWrapper;
        this.context = context;
    }

    @Override
    public void onResume(View parentView) {
        // Results that arrive before this call or after onPause are discarded, not queued.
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
     * HomeActivity reads the first category and loads the chosen filter's news from
     * presentCategories, so an empty or failed category list loads the HOME news directly instead.
     */
    public void loadCategories() {
        categoryFeature.getCategories().subscribe(categories -> {
            if (parentView != null) {
                if (categories.isEmpty()) {
                    loadNews("HOME");
                } else {
                    parentView.presentCategories(categories);
                }
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                loadNews("HOME");
            }
        });
    }

    /**
     * Null (the divider) does nothing and "ARCHIVE" opens the archive screen. Otherwise a non-empty
     * query wins over the filter.
     */
    public void loadNews(String filter) {
        if (filter == null) {
            return;
        }
        if (filter.equals("ARCHIVE")) {
            if (parentView != null) {
                ArchiveActivity.openActivity(parentView.getContext());
            }
            return;
        }
        // Stored even when the query search below runs instead, so clearing the query and
        // refreshing returns to this filter.
        lastFilter = filter;

        if (!TextUtils.isEmpty(query)) {
            newsFeature.getNewsByQuery(query).subscribe(this::present, this::showError);
            return;
        }

        // Any other filter string is still stored in lastFilter but loads nothing and leaves the
        // current list as it is.
        switch (filter) {
            case "HOME":
                // Main news, then rest news, then the match rows. A failed match call only drops
                // the match rows.
                newsFeature.getMainNews().subscribe(mainNews ->
                        newsFeature.getRestNews("").subscribe(restNews -> {
                            // Copies mainNews instead of appending to the emitted list; for
                            // example, 3 main and 20 rest stories give 23 rows before the match
                            // rows.
                            List<NewsItem> news = new ArrayList<>(mainNews);
                            news.addAll(restNews);
                            matchFeature.getMatches()
                                    .onErrorReturn(err -> {
                                        err.printStackTrace();
                                        return new ArrayList<>();
                                    })
                                    .subscribe(matches -> {
                                        // Match rows go after all news, and present runs only
                                        // after the match call resolves, so the feed waits for it.
                                        news.addAll(matches);
                                        present(news);
                                    });
                        }, this::showError), this::showError);
                // Started right after the news chain is subscribed, without waiting for it, on
                // every HOME load and refresh.
                loadStoryUsers();
                break;
            case "NEWEST":
                newsFeature.getNewestNews().subscribe(this::present, this::showError);
                break;
            case "MOST_READ":
                newsFeature.getMostReadNews().subscribe(this::present, this::showError);
                break;
            case "MOST_COMMENTED":
                newsFeature.getMostCommentedNews().subscribe(this::present, this::showError);
                break;
        }
    }

    public void refreshNews() {
        // Repeats the last stored filter, or the query search if a query is set; before any load
        // this is HOME.
        loadNews(lastFilter);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * HomeActivity.setStoryUsers calls loadStories back once the users are stored.
     */
    private void loadStoryUsers() {
        newsFeature.getStoryUsers().subscribe(response -> {
            if (parentView != null) {
                // A null user list becomes an empty one, so the view never receives null.
                parentView.setStoryUsers(response.getFakeUsers() != null ? response.getFakeUsers() : new ArrayList<>());
            }
        }, err -> err.printStackTrace());
    }

    public void loadStories() {
        newsFeature.getActiveStories().subscribe(response -> {
            if (parentView != null) {
                parentView.presentStories(response.getStories() != null ? response.getStories() : new ArrayList<>());
            }
        }, err -> err.printStackTrace());
    }

    private void present(List<NewsItem> news) {
        if (parentView != null) {
            // setNoNews does not replace the list: presentNews still runs afterwards with the
            // empty list.
            if (news.isEmpty()) {
                parentView.setNoNews();
            }
            parentView.presentNews(news);
        }
    }

    /**
     * Every load failure ends here; with the view detached it is only logged.
     */
    private void showError(Throwable err) {
        err.printStackTrace();
        if (parentView != null) {
            parentView.setErrorNetwork();
        }
    }

    public boolean isSessionAlive() {
        // Answers synchronously, unlike the other loaders.
        return loginFeature.isSessionActive();
    }

    public void getProfileURL() {
        // A failure presents a null photo URL instead of reporting an error.
        loginFeature.getCurrentUser(false).subscribe(user -> {
            if (parentView != null) {
                parentView.presentAvatar(user.getPhoto_url());
            }
        }, err -> {
            if (parentView != null) {
                parentView.presentAvatar(null);
            }
        });
    }

    public String getUsername() {
        return loginFeature.getUsername();
    }
}
