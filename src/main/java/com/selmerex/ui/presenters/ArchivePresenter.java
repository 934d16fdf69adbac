/*
 * Drives an archive news screen. It loads categories, then pages through archive news for a
 * category and an optional date, or runs a text search when a query is set. Results reach the view
 * only while one is attached between onResume and onPause or onDestroy; responses that arrive
 * later are dropped. The offset field is shared by the paging methods: refreshNews(String)
 * advances it after each successful page, the two-argument overload sets it from outside, and
 * loadAll and the date overload reset it to zero.
 */
package com.selmerex.ui.presenters;

import android.text.TextUtils;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ArchivePresenter implements Presenter<ArchivePresenter.View> {

    /**
     * Page size sent with each archive request; the query search takes no limit.
     */
    public static final int LIMIT = 10;
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private LoginFeature loginFeature;
    private View parentView;
    private CategoryFeature categoryFeature;
    private NewsFeature newsFeature;
    private PreferenceWrapper preferenceWrapper;
    /**
     * Category of the last archive load; the date overload reloads this one.
     */
    private String currentCatId;
    /**
     * Paging position sent to the archive request. It grows by one per successful response, not by
     * LIMIT, so after two loaded pages it is 2.
     */
    private int offset = 0;
    /**
     * When non-empty, refreshNews(String) searches instead of loading the archive, and
     * refreshNews(String, int) does nothing.
     */
    private String query;
    /**
     * Date filter; null sends "0" in place of a date.
     */
    private Calendar selected = null;

    public interface View {

        void presentCategories(List<CategoryItem> categories);

        void presentNews(List<NewsItem> news);

        void appendNews(List<NewsItem> news);

        void setNoNews();

        void setErrorNetwork();

        void presentAvatar(String photo_url);
    }

    public ArchivePresenter(CategoryFeature categoryFeature, NewsFeature newsFeature,
                            LoginFeature loginFeature, PreferenceWrapper preferenceWrapper) {
        this.newsFeature = newsFeature;
        this.categoryFeature = categoryFeature;
        this.loginFeature = loginFeature;
        this.preferenceWrapper = preferenceWrapper;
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

    public void refreshNews(String categoryId) {
        if (!TextUtils.isEmpty(query)) {
            // A search is not paged: the offset is cleared and results always replace the list,
            // ignoring category and date.
            offset = 0;
            newsFeature.getNewsByQuery(query).subscribe(news -> {
                if (parentView != null) {
                    // An empty result flags no news, yet the empty list is still passed on.
                    if (news.isEmpty()) {
                        parentView.setNoNews();
                    }
                    parentView.presentNews(news);
                }
            }, err -> {
                err.printStackTrace();
                if (parentView != null) {
                    parentView.setErrorNetwork();
                }
            });
            return;
        }

        if (categoryId != currentCatId) {
            currentCatId = categoryId;
            offset = 0;
        }
        // The date goes out as a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, or as "0" when no date is chosen.
        newsFeature
                .getArchiveNews(categoryId, LIMIT, offset, selected != null ? format.format(selected.getTime()) : "0")
                .subscribe(news -> {
                    if (parentView != null) {
                        if (news.isEmpty()) {
                            parentView.setNoNews();
                        }
                        // The offset increases only in the success callback, after the response.
                        // With offset 0 the page replaces the list and offset becomes 1; the next
                        // call sends 1 and appends.
                        if (offset++ == 0) {
                            parentView.presentNews(news);
                            return;
                        }
                        parentView.appendNews(news);
                    }
                }, err -> {
                    err.printStackTrace();
                    if (parentView != null) {
                        parentView.setErrorNetwork();
                    }
                });
    }

    public void refreshNews(String categoryId, int externalOffset) {
        // Always appends, whatever the offset, and leaves the offset at the given value rather
        // than advancing it.
        if (TextUtils.isEmpty(query)) {
            offset = externalOffset;
            newsFeature
                    .getArchiveNews(categoryId, LIMIT, externalOffset, selected != null ? format.format(selected.getTime()) : "0")
                    .subscribe(news -> {
                        if (parentView != null) {
                            if (news.isEmpty()) {
                                parentView.setNoNews();
                            }
                            parentView.appendNews(news);
                        }
                    }, err -> {
                        err.printStackTrace();
                        if (parentView != null) {
                            parentView.setErrorNetwork();
                        }
                    });
        }
    }

    public void loadCategories() {
        categoryFeature.getCategories().subscribe(categories -> {
            if (parentView != null) {
                parentView.presentCategories(categories);
            }
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Uses parentView without a null check, so it must only run while a view is attached. It
     * clears the list, then loads the first page of category "0".
     */
    public void loadAll() {
        offset = 0;
        parentView.presentNews(new ArrayList<>());
        parentView.setNoNews();
        // If a query is set, this runs the search instead of loading category "0".
        refreshNews("0");
    }

    public boolean isSessionAlive() {
        return loginFeature.isSessionActive();
    }

    public void refreshNews(Calendar selected) {
        // Passing null clears the date filter. The reload targets currentCatId, which is null if
        // no archive load has happened yet.
        offset = 0;
        this.selected = selected;
        refreshNews(currentCatId);
    }

    public boolean isLightTheme() {
        int theme = preferenceWrapper.getInt("global:theme");
        // A stored 0 or -1 counts as light, as does the light theme constant itself.
        return theme == 0 || theme == -1 || theme == UIUtils.LIGHT_THEME;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void getProfileURL() {
        // A failed user lookup presents a null avatar instead of the photo URL.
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

    public Calendar getSelectedDate(){
        return this.selected;
    }
}
