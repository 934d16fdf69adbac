/*
 * Runs the home screen: a row of filters, a row of categories, a row of stories and a vertical
 * news list, all filled by callbacks from the injected presenter. onCreate binds the views,
 * injects the presenter and preference wrapper, and wires the filter row so that picking a label
 * loads news for its filter key. It then starts the prompt chain of privacy policy first and
 * first-run alert second. On each resume the presenter reloads the avatar and the categories, and
 * presentCategories then asks for fresh news, which arrives in presentNews. setStoryUsers stores
 * the story users before requesting stories, so presentStories can match each story to a user from
 * that stored list.
 */
package com.selmerex.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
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
import com.selmerex.dto.User;
import com.selmerex.dto.stories.FakeUser;
import com.selmerex.dto.stories.Story;
import com.selmerex.dto.stories.StoryModel;
import com.selmerex.dto.stories.UserStoryModel;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.service.CheckForUpdateService;
import com.selmerex.ui.adapters.CategoryAdapter;
import com.selmerex.ui.adapters.FiltersAdapter;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.StoriesAdapter;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.presenters.HomePresenter;
import com.selmerex.ui.widget.DividerItemDecoration;
import com.selmerex.ui.widget.EmptyRecyclerView;
import com.selmerex.ui.widget.MenuFiller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class  HomeActivity extends RootActivity implements HomePresenter.View {

    /**
     * Preference key under which checkForFavorites reads the stored User.
     */
    private static final String USER = "current:user";
    private static final String TOKEN = "current:user:token";
    public static final int SERBIA_ID = 20;
    public static final int CROATIA_ID = 22;
    public static final int KENYA_ID = 23;
    @BindView(R.id.categories) RecyclerView  categoriesList;
    @BindView(R.id.content) EmptyRecyclerView  contentList;
    @BindView(R.id.filters) RecyclerView  filters;
    @BindView(R.id.empty_view) TextView empty_view;
    @BindView(R.id.pull_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stories_recycler_view) RecyclerView  storiesList;

    /**
     * Assigned in onCreateOptionsMenu, so it is null until the toolbar menu has been built.
     */
    SearchView searchView;

    @Inject
    PreferenceWrapper preferenceWrapper;

    @Inject
    HomePresenter presenter;


    private CategoryAdapter categoryAdapter;
    private NewsPreviewRecyclerViewAdapter contentAdapter;
    /**
     * Null until the options menu is built; presentAvatar checks for this, so an avatar result
     * that arrives earlier is dropped.
     */
    private AvatarImageView profileView;
    /**
     * Starts empty and is replaced by setStoryUsers; presentStories groups only stories whose user
     * is in this list.
     */
    private ArrayList<FakeUser> storyUsers = new ArrayList<>();
    private StoriesAdapter storiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        CheckForUpdateService.launch(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Injection must come before checkPrivacyPolicy at the end of onCreate, which reads
        // preferenceWrapper, and before any filter click reaches the presenter.
        SelmeRexApplication app = (SelmeRexApplication)getApplicationContext();
        app.getApplicationComponent().inject(this);
        // Filter labels in display order, with a literal "DIVIDER" entry at index 1; parseFilter
        // has no match for that entry and gives null for it.
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.all_news));
        data.add("DIVIDER");
        data.add(getString(R.string.home_filter));
        data.add(getString(R.string.newest_filter));
        data.add(getString(R.string.most_read));

        // A pick maps the label to a filter key and loads that news; positions above 0 also scroll
        // the list back to the top, so picking the first entry leaves the scroll where it is.
        FiltersAdapter filtersAdapter = new FiltersAdapter(data, this,(String filter, int position) -> {
            presenter.loadNews(parseFilter(filter));
            if(position > 0){
                contentList.smoothScrollToPosition(0);
            }
        });
        filters.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filters.setAdapter(filtersAdapter);
        categoriesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        storiesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        contentList.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows while the list has no items; its text comes from setErrorNetwork or
        // setNoNews.
        contentList.setEmptyView(empty_view);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,R.drawable.divider_shape,1);
        contentList.addItemDecoration(dividerItemDecoration);
        // The refresh spinner started by this gesture is stopped in presentNews.
        swipeRefreshLayout.setOnRefreshListener(()-> {
            presenter.refreshNews();
        });
        checkPrivacyPolicy();
    }

    /**
     * Compares the label against the localized string resources and returns the presenter's filter
     * key; e.g. the newest_filter label gives "NEWEST", while an unmatched label such as "DIVIDER"
     * gives null, which the caller passes straight to loadNews.
     */
    private String parseFilter(String filter) {
        if(filter.equals(getString(R.string.home_filter))){
            return "HOME";
        }
        if(filter.equals(getString(R.string.all_news))){
            return "ARCHIVE";
        }
        if(filter.equals(getString(R.string.newest_filter))){
            return "NEWEST";
        }
        if(filter.equals(getString(R.string.most_read))){
            return "MOST_READ";
        }
        if(filter.equals(getString(R.string.most_comments))){
            return "MOST_COMMENTED";
        }
        return null;
    }




    /**
     * getProfileURL is called only after profileView exists, so the avatar it triggers can be
     * shown in it.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();
        profileView = (AvatarImageView) menu.findItem(R.id.profile).getActionView();
        // The avatar opens the profile when the presenter reports a live session, otherwise the
        // login screen.
        profileView.setOnClickListener(this::openProfileOrLogin);
        presenter.getProfileURL();
        searchView.setQueryHint(getString(R.string.search));
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // searching itself runs from onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reloads only when the query is cleared or has at least five characters: typing
                // "foot" does nothing, "footb" sets the query and loads news, and clearing the
                // field reloads without a query. Each reload uses the "HOME" key, whatever filter
                // is chosen.
                if(TextUtils.isEmpty(newText) || newText.length() >= 5) {
                    presenter.setQuery(newText);
                    presenter.loadNews("HOME");
                }
                return false;
            }
        };
        // Opening the search empties its field: with the empty query set first, that is no change
        // of the query, so opening it reloads nothing.
        searchView.setQuery("", false);
        searchView.setOnQueryTextListener(listener);

        // Sets the bet item's title in bold, using a StyleSpan over its full length.
        MenuItem betItem = menu.findItem(R.id.bet);
        SpannableString s = new SpannableString(betItem.getTitle().toString());
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        betItem.setTitle(s);

        return true;
    }

        private void openProfileOrLogin(View view){
        if (presenter.isSessionAlive()){
            ProfileActivity.openProfile(this);
        } else {
            LoginActivity.openLogin(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selections go to MenuFiller, and its result is returned as whether the item was
        // consumed.
        return new MenuFiller(this).fillMenu(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null) {
            // Passes this activity to the presenter; onPause and onDestroy make the matching
            // calls.
            presenter.onResume(this);
            presenter.getProfileURL();
            // Each resume reloads categories, and presentCategories in turn reloads the chosen
            // filter's news.
            presenter.loadCategories();
            // Requests the home full-screen ad on every resume, not only the first.
            openFullScreenAd(getResources().getString(R.string.home_fullscreen_ad_id));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void presentCategories(List<CategoryItem> categoryItems) {
        // Order matters: the favorites entry is removed first, and the betting entry is then
        // appended at the end. A new adapter replaces any earlier one before news is refreshed.
        checkForFavorites(categoryItems);
        addBettingNewsCategory(categoryItems);
        categoryAdapter = new CategoryAdapter(categoryItems, false, true, null);
        categoryAdapter.setContext(this);
        categoriesList.setAdapter(categoryAdapter);
        presenter.refreshNews();
    }

    /**
     * Appends a built-in category with id -2, not marked as a favorite, whose name comes from
     * resources.
     */
    private void addBettingNewsCategory(List<CategoryItem> categoryItems) {
        Category category = new Category();
        category.setFavorite(false);
        category.setName(getResources().getString(R.string.betting_category));
        category.setCategoryId(-2);
        categoryItems.add(new CategoryItem(category));
    }

    /**
     * Removes the first category only when its name equals the favorites label and the stored user
     * has no favorites, or no user is stored. The list must not be empty, because its first
     * element is read unconditionally.
     */
    private void checkForFavorites(List<CategoryItem> categories) {
        User user = preferenceWrapper.getObject(USER, User.class);
        int favoritesSize = 0;
        if(user != null){
            favoritesSize = user.getFavorites().size();
        }
        if(favoritesSize == 0 && getResources().getString(R.string.fav_category).equals(categories.get(0).getName())){
            categories.remove(0);
        }
    }

    @Override
    public void presentNews(List<NewsItem> news) {
        Parcelable recyclerViewState;
        // The scroll state is saved before the adapter is swapped and restored afterwards, so
        // reloading keeps the reader's place instead of jumping to the top.
        recyclerViewState = contentList.getLayoutManager().onSaveInstanceState();
        contentAdapter = new NewsPreviewRecyclerViewAdapter(news);
        contentList.setAdapter(contentAdapter);
        swipeRefreshLayout.setRefreshing(false);
        contentList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }

    @Override
    public void setErrorNetwork() {
        empty_view.setText(R.string.check_internet);
    }

    @Override
    public void setNoNews() {
        empty_view.setText(R.string.no_news);
    }

    /**
     * There are three outcomes: a loaded image sets state 2; a failed load sets state 1 and shows
     * the username as text; an empty URL sets state 2 with the default profile icon.
     */
    @Override
    public void presentAvatar(String avatarURL) {
        if(profileView != null) {
            if(!TextUtils.isEmpty(avatarURL)) {
                Glide.with(this).load(avatarURL).centerInside()
                        .listener(new RequestListener<Drawable>() {
                                     @Override
                                     public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                         profileView.setState(1);
                                         profileView.setText(presenter.getUsername());
                                         // Returning true stops Glide from applying its own
                                         // failure handling to the view, so the username text
                                         // stays.
                                         return true;
                                     }

                                     @Override
                                     public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                         profileView.setState(2);
                                         // Returning false lets Glide put the loaded drawable into
                                         // profileView.
                                         return false;
                                     }
                                 }
                        ).into(profileView);
            }else{
                profileView.setState(2);
                profileView.setImageResource(R.drawable.ic_action_profile);
            }
        }
    }

    /**
     * "showPolicy" defaults to true, so a fresh install sees the policy dialog first. That dialog
     * calls checkNotifications once it is accepted, so the first-run alert never comes before
     * acceptance.
     */
    public void checkPrivacyPolicy() {
        boolean showPolicy = preferenceWrapper.getBool("showPolicy", true);
        if (showPolicy) {
            showPrivacyPolicy();
        } else {
            checkNotifications();
        }
    }

    public void checkNotifications() {
        boolean firstRun = preferenceWrapper.getBool("isFirstRun", true);
        if (firstRun) {
            showFirstRunAlert();
            // The flag is cleared as soon as the alert is shown, so it appears once whichever
            // button is pressed.
            preferenceWrapper.putBool("isFirstRun", false);
        }
    }

    private void showFirstRunAlert() {
        // The positive button opens settings; the negative one only dismisses the alert.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.first_run_alert_title)).setMessage(getResources().getString(R.string.first_run_alert_message))
                .setPositiveButton(getResources().getString(R.string.first_alert_yes), (dialog, which) -> SettingsActivity.launch(getContext()))
                .setNegativeButton(getResources().getString(R.string.first_alert_no), null).show();
    }

    /**
     * The dialog has no title and cannot be cancelled. Only ticking the box closes it, after
     * storing showPolicy as false; unticking does nothing. Tapping the text opens the privacy
     * document in WebViewActivity.
     */
    private void showPrivacyPolicy() {
        final Dialog privacyPopup = new Dialog(this);
        privacyPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacyPopup.setCancelable(false);
        privacyPopup.setContentView(R.layout.privacy_popup);
        final AppCompatCheckBox checkBox = privacyPopup.findViewById(R.id.terms_popup);
        final TextView text = privacyPopup.findViewById(R.id.accept_terms_popup);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                preferenceWrapper.putBool("showPolicy", false);
                privacyPopup.cancel();
                checkNotifications();
            }
        });
        // The accept_terms string is rendered as HTML in compact mode.
        text.setText(HtmlCompat.fromHtml(getString(R.string.accept_terms), HtmlCompat.FROM_HTML_MODE_COMPACT));
        text.setOnClickListener( v-> WebViewActivity.launch(this,"http://docs.google.com/gview?embedded=true&url="+
                getResources().getString(R.string.url_privacy)));
        privacyPopup.show();
    }

    /**
     * Starts the home screen from another activity, with no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setStoryUsers(ArrayList<FakeUser> storyUsers){
        this.storyUsers = storyUsers;
        // Stories are requested only after the users are stored, so presentStories can match
        // against them.
        presenter.loadStories();
    }

    @Override
    public void presentStories(ArrayList<Story> stories) {

        // Groups stories by user id, keeping the order of the stories list. Users A(1) and B(2)
        // with stories s1(user 2), s2(user 1), s3(user 2) give {1:[s2], 2:[s1,s3]}. Users with no
        // stories get no entry.
        Map<Long, ArrayList<StoryModel>> storiesMap = new HashMap<>();
        for (FakeUser user: storyUsers
             ) {
            for (Story story: stories) {
                if (story.getFake_user() == user.getId()) {
                    ArrayList<StoryModel> tmpStories;
                    if (!storiesMap.containsKey(user.getId())) {
                        tmpStories = new ArrayList<>();
                    } else {
                        tmpStories = storiesMap.get(user.getId());
                    }

                    StoryModel tmpStory = new StoryModel();
                    tmpStory.setImageUrl(story.getBackground());
                    tmpStory.setText(story.getText());
                    tmpStory.setActionUrl(story.getAction_url());
                    // Each story model carries its user's avatar and name, so the adapter needs no
                    // separate user lookup.
                    tmpStory.setAvatarUrl(user.getAvatar_url());
                    tmpStory.setUsername(user.getName());
                    tmpStory.setModified(story.getModified());
                    tmpStories.add(tmpStory);

                    storiesMap.put(user.getId(), tmpStories);
                }
            }
        }


        ArrayList<UserStoryModel> updatedModels = new ArrayList<>();

        // HashMap iteration order is unspecified, so the order shown comes only from the sort
        // below.
        for (Map.Entry<Long, ArrayList<StoryModel>> entry : storiesMap.entrySet()) {
            Long userId = entry.getKey();
            ArrayList<StoryModel> userStories = entry.getValue();
            UserStoryModel userStoryModel = new UserStoryModel();

            userStoryModel.setUserId(userId);
            userStoryModel.setStories(userStories);
            updatedModels.add(userStoryModel);
        }

        try {

            updatedModels = sortModelsByMostRecentStory(updatedModels);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        storiesAdapter = new StoriesAdapter(updatedModels);
        storiesList.setAdapter(storiesAdapter);
    }


    // Orders users so that the one whose first story was modified most recently comes first.
    private ArrayList<UserStoryModel> sortModelsByMostRecentStory(ArrayList<UserStoryModel> userStoryModels) throws ParseException {

        // Exchange sort: each position i is compared with every later j, and they swap when i's
        // date is earlier, so the newest remaining entry settles at i. Dates day1, day3, day2
        // become [3,1,2] and then [3,2,1]. Each model must hold at least one story whose modified
        // string fits the pattern; the 'Z' is matched as a literal letter.
        int lastIndex = userStoryModels.size();
        UserStoryModel tmp;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

        for (int i = 0; i < lastIndex - 1; i++)
        {
            for (int j = i + 1; j < lastIndex; j++)
            {
                Date firstDate = sdf.parse(userStoryModels.get(i).getStories().get(0).getModified());
                Date secondDate = sdf.parse(userStoryModels.get(j).getStories().get(0).getModified());
                if (firstDate.before(secondDate))
                {
                    tmp = userStoryModels.get(i);
                    userStoryModels.set(i, userStoryModels.get(j));
                    userStoryModels.set(j, tmp);
                }
            }
        }

        return userStoryModels;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context, e.g. for SettingsActivity.launch in the
        // first-run alert.
        return this;
    }



}
