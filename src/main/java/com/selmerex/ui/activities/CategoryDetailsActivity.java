/*
 * Shows a list of news previews for one source that the launching intent chooses: a category with
 * a sideways strip of subcategories, a writer, or a tag. The search box in the toolbar can swap
 * the list for query results. The static open methods write the source id and title into intent
 * extras. onResume reads them back, adds infinite scroll when the category pages, and asks the
 * injected presenter to load; loadNews decides which presenter call that is. The presenter answers
 * through the View methods: presentNews appends a page, presentSearchNews replaces the list, and
 * presentSubcategories fills the strip.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.abdularis.civ.AvatarImageView;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.Category;
import com.selmerex.ui.adapters.CategoryAdapter;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.presenters.CategoryDetailsPresenter;
import com.selmerex.ui.widget.DividerItemDecoration;
import com.selmerex.ui.widget.EmptyRecyclerView;
import com.selmerex.ui.widget.EndlessScrollListener;
import com.selmerex.ui.widget.MenuFiller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoryDetailsActivity extends RootActivity implements CategoryDetailsPresenter.View {
    /**
     * Intent extra keys. The open methods write them and onResume, loadNews and the refresh
     * listener read them, so each key must match on both sides.
     */
    private static String ID = "category:id";
    private static String TAG_ID = "tag:id";
    public static final String WRITER_ID = "writer:id";
    private static String NAME = "category:name";
    private static String CATEGORY = "current:category";
    private static final int KENYA_ID = 23;

    /**
     * The Category parcelled into the launch intent, read again on each resume. It is null for tag
     * and writer launches, since only the category openDetails stores it.
     */
    Category category;
    @BindView(R.id.categories) RecyclerView categoriesList;
    @BindView(R.id.content) EmptyRecyclerView contentList;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.empty_view) TextView empty_view;
    @BindView(R.id.pull_to_refresh) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by the application component's inject call in onCreate; the lifecycle methods check it
     * for null before using it.
     */
    @Inject CategoryDetailsPresenter presenter;

    private NewsPreviewRecyclerViewAdapter contentAdapter;
    private CategoryAdapter categoriesAdapter;

    /**
     * Shared by contentList and the EndlessScrollListener, so the listener reads the same vertical
     * list's scroll position.
     */
    private LinearLayoutManager lm;
    /**
     * Stays null until the first resume of a paged category. Once it is non-null, later resumes
     * add no second listener.
     */
    private EndlessScrollListener scrollListener;
    private AvatarImageView profileView;

    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((SelmeRexApplication)getApplicationContext()).getApplicationComponent().inject(this);

        // The subcategory strip scrolls sideways; presentSubcategories gives it its adapter.
        categoriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        contentList.setLayoutManager(lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentList.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_shape, 1));
        // Starts empty and lives as long as the activity: presentNews appends pages to this one
        // adapter and presentSearchNews replaces its items.
        contentList.setAdapter(contentAdapter = new NewsPreviewRecyclerViewAdapter(new ArrayList<>()));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Text of five or more characters counts as a search. A five-letter query searches,
            // while a four-letter one falls to the else branch and reloads the launch source.
            String queryText = String.valueOf(searchView.getQuery());
            if(!TextUtils.isEmpty(queryText) && queryText.length() >= 5) {
                // Empties the list at once while the query loads; presentSearchNews sets the
                // results later.
                contentAdapter.setItems(new ArrayList<>());
                presenter.loadQuery(queryText);
            }
            else {
                // Favourite lists and category -2 come back whole, so they are cleared first and
                // each item is not shown twice. Other sources are not cleared, and presentNews
                // appends whatever the reload returns.
                Category currentCategory = getIntent().getParcelableExtra(CATEGORY);
                if(currentCategory != null && (currentCategory.isFavorite() || currentCategory.getCategoryId() == -2L))
                    contentAdapter.setItems(new ArrayList<>());
                // Reloads the source the launch gave: category, writer or tag.
                loadNews();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Hands this activity to the presenter as its view before any load is asked for below.
            presenter.onResume(this);
            // Read again on each resume; a tag or writer launch gives null here.
            category = getIntent().getParcelableExtra(CATEGORY);
            // These cases get no infinite scroll: tag and writer launches (null category),
            // favourites and category -2.
            if(category == null || category.isFavorite() || category.getCategoryId() == -2L){
                contentList.removeOnScrollListener(scrollListener);
                // Favourite lists and category -2 load whole, so the reload below replaces what is
                // shown instead of appending to it, as a pull does.
                if (category != null) contentAdapter.setItems(new ArrayList<>());
            } else if (scrollListener == null) {
                // Infinite scroll: near the end of the list, show the spinner and ask for the next
                // page. presentNews turns the spinner off. Added once, on the first resume.
                contentList.addOnScrollListener(scrollListener = new EndlessScrollListener(lm) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        // Search results are unpaged: no category page is appended to them.
                        if (searchView != null && searchView.getQuery().length() >= 5) return;
                        swipeRefreshLayout.setRefreshing(true);
                        presenter.loadNews();
                    }
                });
            }
            // Returns the category id extra, which is -1 for tag and writer launches; it picks the
            // ad below.
            long categoryId = loadNews();
            // Every open method sets the NAME extra, so the title shows the category, tag or
            // writer name alike.
            toolbar.setTitle(getIntent().getStringExtra(NAME));

            String adId = getAdId(categoryId);
            // Runs on every resume, not only on the first.
            openFullScreenAd(adId);

        }
    }

    /**
     * Picks one source in this order: a category id of 0 or more, then a writer id, then category
     * -2, and otherwise the tag id. Extras that were never set read as -1, so for a tag launch
     * both categoryId and writerId are -1 and loadTag runs. The strip shows only for a real
     * category. The category id is returned so onResume can pick the ad.
     */
    private long loadNews() {
        long categoryId = getIntent().getLongExtra(ID, -1L);
        long tagId = getIntent().getLongExtra(TAG_ID, -1L);
        long writerId = getIntent().getLongExtra(WRITER_ID, -1L);

        if(categoryId >= 0) {
            categoriesList.setVisibility(View.VISIBLE);
            presenter.loadCategory(categoryId, category);
        } else if(writerId >= 0) {
            categoriesList.setVisibility(View.GONE);
            presenter.loadWriterNews(writerId);
        } else {
            categoriesList.setVisibility(View.GONE);
            // Only a Category passed to openDetails can give -2, since the extra is otherwise
            // absent and reads -1. It loads as a category, but with the strip hidden.
            if (categoryId == -2L){
                presenter.loadCategory(categoryId, category);
            }
            else
                presenter.loadTag(tagId);
        }
        return categoryId;
    }

    /**
     * Category ids 1, 2 and 3 get their own full-screen ad id strings. Any other id, including -1
     * for tag and writer screens and -2, gets the fourth.
     */
    private String getAdId(long categoryId){
        String adId;
        if(categoryId == 1)
            adId = getResources().getString(R.string.first_cat_fullscreen_id);
        else if(categoryId == 2)
            adId = getResources().getString(R.string.second_cat_fullscreen_id);
        else if(categoryId == 3)
            adId = getResources().getString(R.string.third_cat_fullscreen_id);
        else
            adId = getResources().getString(R.string.fourth_cat_fullscreen_id);
        return adId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    /**
     * Launch for a category. It stores the id and name, and also the parcelable Category, which
     * onResume needs to decide on paging and which loadCategory receives.
     */
    public static void openDetails(Context context, Category category) {
        Intent intent = new Intent(context, CategoryDetailsActivity.class);
        intent.putExtra(ID, category.getCategoryId());
        intent.putExtra(NAME, category.getName());
        intent.putExtra(CATEGORY, category);
        context.startActivity(intent);
    }

    /**
     * Launch for a tag. With no ID or CATEGORY extra, loadNews falls through to loadTag.
     */
    public static void openDetails(Context context, long tagId, String tagName) {
        Intent intent = new Intent(context, CategoryDetailsActivity.class);
        intent.putExtra(TAG_ID, tagId);
        intent.putExtra(NAME, tagName);
        context.startActivity(intent);
    }

    /**
     * Launch for a writer. WRITER_ID is public, so code outside this class can read or write the
     * same key.
     */
    public static void openWriterDetails(Context context, long writerId, String writerName) {
        Intent intent = new Intent(context, CategoryDetailsActivity.class);
        intent.putExtra(WRITER_ID, writerId);
        intent.putExtra(NAME, writerName);
        context.startActivity(intent);
    }

    @Override
    public void presentSubcategories(List<CategoryItem> catList) {
        categoriesAdapter = new CategoryAdapter(catList, true, true, null);
        // Third-level navigation is on only when the category has children and an id above 6. Id 7
        // with two children turns it on; id 5 leaves it off.
        categoriesAdapter.setThirdLevelNavigation(category.getChildren().size() > 0 && category.getCategoryId() > 6);
        categoriesAdapter.setContext(this);
        categoriesList.setAdapter(categoriesAdapter);
        // Hides the strip when there are no subcategories, overriding the VISIBLE that loadNews
        // set.
        categoriesList.setVisibility(catList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void presentNews(List<NewsItem> newsItems) {
        // Appends rather than replaces, which is how each infinite-scroll page adds to the list.
        // The empty view shows only if the adapter holds nothing after the append.
        contentAdapter.appendItems(newsItems);
        swipeRefreshLayout.setRefreshing(false);
        empty_view.setVisibility(contentAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // searchView and profileView exist only once the menu is inflated.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        profileView = (AvatarImageView) menu.findItem(R.id.profile).getActionView();
        profileView.setOnClickListener(this::openProfileOrLogin);
        // Starts the avatar lookup now that profileView exists to draw into.
        presenter.getProfileURL();
        // Opening the search empties its field: with the empty query set first, that is no change
        // of the query, so opening it reloads nothing.
        searchView.setQuery("", false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the search
                // already runs as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change to five or more characters runs a query, so typing seven letters
                // searches three times: at five, six and seven. One to four characters do nothing.
                if(!TextUtils.isEmpty(newText) && newText.length() >= 5) {
                    presenter.loadQuery(newText);
                }
                else if (TextUtils.isEmpty(newText)){
                    contentAdapter.setItems(new ArrayList<>());
                    // Reloads the source the launch gave, as a pull does.
                    loadNews();
                }
                return false;
            }

        });

        MenuItem betMenuItem = menu.findItem(R.id.bet);
        // Puts a bold span across the whole length of the bet item's title.
        SpannableString betMenuTitle = new SpannableString(betMenuItem.getTitle().toString());
        betMenuTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, betMenuTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        betMenuItem.setTitle(betMenuTitle);
        return true;
    }

    private void openProfileOrLogin(View v) {
        // A live session opens the profile; otherwise the login screen opens.
        if(presenter.isSessionAlive()) {
            ProfileActivity.openProfile(this);
        }
        else {
            LoginActivity.openLogin(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes to MenuFiller, and its result is returned as whether the item was
        // handled.
        return new MenuFiller(this).fillMenu(item);
    }

    @Override
    public void setErrorNetwork() {
        // Changes only the text; presentNews and presentSearchNews decide whether the empty view
        // shows.
        empty_view.setText(R.string.check_internet);
    }

    @Override
    public void presentAvatar(String avatarUrl) {
        // A null or empty URL shows the default profile icon instead of loading anything.
        if(!TextUtils.isEmpty(avatarUrl)) {
            Glide
                    .with(this)
                    .load(avatarUrl)
                    .centerInside()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure it shows state 1 with the username. Returning true tells
                            // Glide the failure is handled, so Glide sets no error drawable on the
                            // view.
                            profileView.setState(1);
                            profileView.setText(presenter.getUsername());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            profileView.setState(2);
                            // Returning false lets Glide put the loaded drawable into profileView
                            // as usual.
                            return false;
                        }
                    })
                    .into(profileView);
        }
        else {
            profileView.setState(2);
            profileView.setImageResource(R.drawable.ic_action_profile);
        }
    }

    @Override
    public void setNoNews() {
        empty_view.setText(R.string.no_news);
    }

    @Override
    public void presentSearchNews(List<NewsItem> newsList) {
        // Replaces the whole list, unlike presentNews, which appends; the empty view follows the
        // result list.
        contentAdapter.setItems(newsList);
        swipeRefreshLayout.setRefreshing(false);
        empty_view.setVisibility(newsList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
