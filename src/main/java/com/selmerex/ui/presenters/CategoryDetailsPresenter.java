/*
 * Backs a category details screen that shows subcategories and news for a category, the user's
 * stored favorites, a tag, a writer or a search query. A single page counter is shared by the
 * paged loaders: each call sends the current page and then increments it, and the counter resets
 * to 0 when the category, tag or writer id changes. catId and isFavorite, set by loadCategory,
 * select which source loadNews reads, and the tagId stored by loadTag is the source loadNews falls
 * back to. The context comes from the attached view and is needed by the banner lookups.
 */
package com.selmerex.ui.presenters;

import android.app.Activity;
import android.content.Context;

import com.selmerex.R;
import com.selmerex.dto.Category;
import com.selmerex.dto.User;
import com.selmerex.dto.favorites.Condition;
import com.selmerex.dto.favorites.Favorite;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailsPresenter implements Presenter<CategoryDetailsPresenter.View> {

    public static final int PAGE_SIZE = 10;
    private static String CATEGORY = "current:category";
    private LoginFeature loginFeature;
    private View parentView;
    private CategoryFeature categoryFeature;
    private NewsFeature newsFeature;
    private PreferenceWrapper preferenceWrapper;
    private long catId;
    /**
     * The attached view cast to Activity; it is null between onPause and the next onResume, so the
     * banner getters must only run while a view is attached.
     */
    private Context context;
    /**
     * Next page to request; shared by category, tag and writer loads.
     */
    private int page;
    private boolean isFavorite;
    private long tagId;
    private long writerId;

    public interface View {

        void presentSubcategories(List<CategoryItem> subcategories);

        void presentNews(List<NewsItem> news);

        void presentSearchNews(List<NewsItem> news);

        void setNoNews();

        void setErrorNetwork();

        void presentAvatar(String photo_url);
    }

    public CategoryDetailsPresenter(CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature, PreferenceWrapper wrapper) {
        this.categoryFeature = categoryFeature;
        this.newsFeature = newsFeature;
        this.loginFeature = loginFeature;
        this.preferenceWrapper = wrapper;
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
        context = null;
    }

    @Override
    public void onDestroy() {
        this.parentView = null;
        context = null;
    }

    public void loadCategory(long catId, Category category) {
        // Only a change of category restarts paging; reloading the same id continues from the next
        // page.
        if (this.catId != catId) {
            page = 0;
        }
        this.catId = catId;
        // A null category counts as not favorite.
        isFavorite = category != null && category.isFavorite();
        if (isFavorite) {
            //favorites
            List<CategoryItem> categories = new ArrayList<>();
            // catId 0 means all favorites, and each stored favorite becomes a subcategory item. A
            // favorite catId other than 0 presents an empty list.
            if (catId == 0) {
                // Reads the stored user; its favorites list must be present, since it is iterated
                // directly.
                User user = preferenceWrapper.getObject("current:user", User.class);
                List<Favorite> favorites = user.getFavorites();
                for (Favorite f : favorites) {
                    Category dto = new Category();
                    dto.setCategoryId(f.getId());
                    dto.setName(f.getName());
                    dto.setUrl(f.getImage());
                    dto.setFavorite(true);
                    categories.add(new CategoryItem(dto));
                }
            }
            // No null check here, so loadCategory must run while a view is attached.
            parentView.presentSubcategories(categories);
        } else {
            // Only positive ids have subcategories to fetch; 0 and negative ids show none.
            if (catId > 0) {
                categoryFeature.getSubcategoriesById(catId).subscribe(subcategories -> {
                    if (parentView != null) {
                        parentView.presentSubcategories(subcategories);
                    }
                }, throwable -> throwable.printStackTrace());
            }
        }
        loadNews();
    }

    public void loadNews() {
        // Favorite news is not paged; page stays untouched on this path.
        if (isFavorite) {
            Condition condition = new Condition();
            User user = preferenceWrapper.getObject("current:user", User.class);
            if (catId != 0) {
                //only one is selected
                Favorite found = new Favorite();
                for (Favorite f : user.getFavorites()) {
                    if (f.getId() == catId) {
                        found = f;
                        break;
                    }
                }
                List<Favorite> favsFound = new ArrayList<>();
                favsFound.add(found);
                condition.setFavorites(favsFound);
            } else {
                condition.setFavorites(user.getFavorites());
            }

            // The favorites request carries the stored user token.
            String token = preferenceWrapper.getString("current:user:token");
            newsFeature.loadFavoriteNews(condition, token).subscribe(news -> {
                if (parentView != null) {
                    parentView.presentNews(news);
                }
            }, err -> {
                err.printStackTrace();
                if (parentView != null) {
                    parentView.setErrorNetwork();
                }
            });
        } else if(catId > 0) {
            // page++ runs when the request is built, not when it answers, so two quick calls ask
            // for pages 0 and 1.
            newsFeature.loadCategoryNews(catId, page++,PAGE_SIZE).subscribe(news -> {
                if (parentView != null) {
                    parentView.presentNews(news);
                }
            }, err -> {
                err.printStackTrace();
                if (parentView != null) {
                    parentView.setErrorNetwork();
                }
            });
        } else if(catId == -2){
            // catId -2 selects this list, which is not paged.
            newsFeature.getBettingNews().subscribe(news -> {
                if (parentView != null) {
                    parentView.presentNews(news);
                }
            }, err -> {
                err.printStackTrace();
                if (parentView != null) {
                    parentView.setErrorNetwork();
                }
            });
        } else {
            // Any remaining catId, such as 0 outside favorites or -1, loads the tag last set by
            // loadTag, with the shared page.
            newsFeature.loadTagNews(tagId, page++, PAGE_SIZE).subscribe(news -> {
                if (parentView != null) {
                    parentView.presentNews(news);
                }
            }, err -> {
                err.printStackTrace();
                if (parentView != null) {
                    parentView.setErrorNetwork();
                }
            });
        }
    }

    public boolean isSessionAlive() {
        return loginFeature.isSessionActive();
    }

    public void loadTag(long id) {
        // catId is left as it is, so a later loadNews follows the category branch if catId is
        // positive.
        if (this.tagId != id) {
            page = 0;
        }
        this.tagId = id;

        newsFeature.loadTagNews(id, page++, PAGE_SIZE).subscribe(news -> {
            if (parentView != null) {
                parentView.presentNews(news);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void loadWriterNews(long id) {
        // Paging restarts only when the writer changes. Because page is shared, a tag or category
        // load in between also moves the writer's next page.
        if (this.writerId != id) {
            page = 0;
        }
        this.writerId = id;

        newsFeature.loadNewsByWriterId(id, page++, PAGE_SIZE).subscribe(news -> {
            if (parentView != null) {
                parentView.presentNews(news);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                parentView.setErrorNetwork();
            }
        });
    }

    public void getProfileURL() {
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

    public String getHeaderBannerId(long catId) {
        // Ids 1 to 3 map to their own header banner; any other id, including 0 and negatives, gets
        // the fourth.
        if (catId == 1) {
            return context.getResources().getString(R.string.first_cat_banner_id);
        }
        if (catId == 2) {
            return context.getResources().getString(R.string.second_cat_banner_id);
        }
        if (catId == 3) {
            return context.getResources().getString(R.string.third_cat_banner_id);
        }
        return context.getResources().getString(R.string.fourth_cat_banner_id);
    }

    public String getFooterBannerId(long catId) {
        if (catId == 1) {
            return context.getResources().getString(R.string.first_cat_footer_id);
        }
        if (catId == 2) {
            return context.getResources().getString(R.string.second_cat_footer_id);
        }
        if (catId == 3) {
            return context.getResources().getString(R.string.third_cat_footer_id);
        }
        return context.getResources().getString(R.string.fourth_cat_footer_id);
    }

    public void loadQuery(String query) {
        // The search itself is not paged; the reset makes the next paged load start at page 0.
        page = 0;
        newsFeature.getNewsByQuery(query).subscribe(news -> {
            if (parentView != null) {
                parentView.presentSearchNews(news);
            }
        }, err -> {
            err.printStackTrace();
            if (parentView != null) {
                // A failed search both flags no news and reports the network error.
                parentView.setNoNews();
                parentView.setErrorNetwork();
            }
        });
    }
}
