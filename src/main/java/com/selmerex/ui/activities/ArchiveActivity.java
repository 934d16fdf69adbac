/*
 * Shows a news archive screen: a horizontal category strip, a paged news list, and day buttons
 * plus a date picker that choose which day to show. Each control forwards to an injected
 * ArchivePresenter, which answers through presentCategories, presentNews, appendNews,
 * presentAvatar and the empty-text setters. onCreate binds views and asks for categories, and once
 * they arrive presentCategories asks for all news. Every chosen date is pushed on dateStack, and
 * the up arrow pops back through earlier choices before leaving. The selected category, the "all"
 * switch, the search text and the scroll position together decide what each reload asks for.
 */
package com.selmerex.ui.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.abdularis.civ.AvatarImageView;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.Category;
import com.selmerex.service.CheckForUpdateService;
import com.selmerex.ui.adapters.CategoryAdapter;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.items.CategoryItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.presenters.ArchivePresenter;
import com.selmerex.ui.widget.DividerItemDecoration;
import com.selmerex.ui.widget.EmptyRecyclerView;
import com.selmerex.ui.widget.EndlessScrollListener;
import com.selmerex.ui.widget.MenuFiller;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

public class ArchiveActivity extends RootActivity implements ArchivePresenter.View {

    /**
     * Filled by the members injector, which is why the field is package-private; it stays null
     * until injection runs in onCreate, hence the null checks in the lifecycle methods.
     */
    @Inject
    ArchivePresenter presenter;

    @BindView(R.id.categories)
    RecyclerView categoriesList;
    @BindView(R.id.content)
    EmptyRecyclerView contentList;
    @BindView(R.id.all)
    SwitchCompat allSwitch;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.pull_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.two_days_ago)
    AppCompatButton twoDaysAgo;
    @BindView(R.id.today)
    AppCompatButton today;
    @BindView(R.id.yesterday)
    AppCompatButton yesterday;

    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu exists; onLoadMore checks
     * for that.
     */
    SearchView searchView;
    private AvatarImageView profileView;
    private EndlessScrollListener scrollListener;
    /**
     * Formats a date as its full weekday name in the app's locale; only the two-days-ago button
     * label uses it.
     */
    SimpleDateFormat sdf;

    private CategoryAdapter categoryAdapter;
    private NewsPreviewRecyclerViewAdapter contentAdapter;

    /**
     * Stays null until a category is tapped; until then every reload falls back to a fixed id.
     */
    private Category selectedCategory;
    /**
     * The top entry is the date now shown; onCreate pushes today, each day button and the picker
     * push their date, and onSupportNavigateUp pops.
     */
    private Stack<Calendar> dateStack = new Stack<>();

    @OnClick(R.id.calendar)
    public void openDateChooser() {

        // The picker opens on the presenter's selected date, or on today when the presenter has
        // none.
        Calendar calendar = Calendar.getInstance();
        if (presenter.getSelectedDate() != null)
            calendar.setTimeInMillis(presenter.getSelectedDate().getTimeInMillis());

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DarkDatePickerTheme, (datePicker, year, month, dayOfMonth) -> {
            // Starts from now, so the chosen day keeps the current time of day. The picker's month
            // is zero-based, like Calendar.MONTH, so month goes in unchanged.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            presenter.refreshNews(c);
            // The picker pushes its own fresh calendar directly, without the day-only copy, and
            // leaves the three day buttons' colours as they were.
            dateStack.add(c);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only the last seven days up to now can be picked, e.g. on the 10th only the 3rd through
        // the 10th.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        Calendar calendarLastWeek = Calendar.getInstance();
        calendarLastWeek.add(Calendar.DAY_OF_MONTH, -7);
        datePickerDialog.getDatePicker().setMinDate(calendarLastWeek.getTimeInMillis());
        // setFirstDayOfWeek exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        }
        datePickerDialog.show();

    }

    @OnClick(R.id.today)
    public void openToday() {
        Calendar today = Calendar.getInstance();
        presenter.refreshNews(today);
        addDateToStack(today);
        // The three day handlers differ only in the day offset (0, -1, -2) and in which button is
        // highlighted while the other two are greyed.
        this.today.setTextColor(ContextCompat.getColor(this, R.color.regular_color));
        final int dateUnchooseColor = ContextCompat.getColor(this, R.color.light_gray);
        yesterday.setTextColor(dateUnchooseColor);
        twoDaysAgo.setTextColor(dateUnchooseColor);
    }

    @OnClick(R.id.yesterday)
    public void openYesterday() {
        Calendar yesterdayCalendar = Calendar.getInstance();
        // Calendar.add carries across months, so on March 1 this gives the last day of February.
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
        presenter.refreshNews(yesterdayCalendar);
        addDateToStack(yesterdayCalendar);
        yesterday.setTextColor(ContextCompat.getColor(this, R.color.regular_color));
        final int dateUnchooseColor = ContextCompat.getColor(this, R.color.light_gray);
        today.setTextColor(dateUnchooseColor);
        twoDaysAgo.setTextColor(dateUnchooseColor);
    }

    @OnClick(R.id.two_days_ago)
    public void openTwoDaysAgo() {
        Calendar twoDaysAgoCalendar = Calendar.getInstance();
        twoDaysAgoCalendar.add(Calendar.DAY_OF_MONTH, -2);
        presenter.refreshNews(twoDaysAgoCalendar);
        addDateToStack(twoDaysAgoCalendar);
        twoDaysAgo.setTextColor(ContextCompat.getColor(this, R.color.regular_color));
        final int dateUnchooseColor = ContextCompat.getColor(this, R.color.light_gray);
        today.setTextColor(dateUnchooseColor);
        yesterday.setTextColor(dateUnchooseColor);
    }

    @OnCheckedChanged(R.id.all)
    public void setAll(CompoundButton buttonView, boolean isChecked) {
        // Also fires when a category tap unchecks the switch; when switched off it reloads the
        // selected category, or id "1" when none is selected.
        if (isChecked) {
            presenter.loadAll();
        } else {
            presenter.refreshNews(selectedCategory != null ? String.valueOf(selectedCategory.getCategoryId()) : "1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
        // Views must be bound before anything below touches them.
        ButterKnife.bind(this);

        CheckForUpdateService.launch(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null because the toolbar was just installed; its up arrow is
        // handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((SelmeRexApplication) getApplicationContext()).getApplicationComponent().inject(this);

        categoriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setEmptyView(empty_view);
        // Draws the divider shape between news rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, R.drawable.divider_shape, 0);
        contentList.addItemDecoration(itemDecoration);

        // Each further page loads for the selected category, or id "0" when none is selected or
        // "all" is on. The spinner shows until appendNews or presentNews hides it.
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Search results are unpaged: no page is asked for while a query is set.
                if (searchView != null && searchView.getQuery().length() > 5) return;
                // The pull-to-refresh spinner doubles as the paging indicator.
                swipeRefreshLayout.setRefreshing(true);
                presenter.refreshNews(selectedCategory != null && !allSwitch.isChecked() ? String.valueOf(selectedCategory.getCategoryId()) : "0", page);
            }
        };
        contentList.addOnScrollListener(scrollListener);

        sdf = new SimpleDateFormat("EEEE", SelmeRexApplication.locale);

        final Calendar calendar = Calendar.getInstance(SelmeRexApplication.locale);
        // Today is pushed before the two-day shift, because add changes this same calendar in
        // place.
        addDateToStack(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        String twoDaysAgo = sdf.format(calendar.getTime());
        // Only the first letter is upper-cased, so a locale's lower-case weekday such as "lundi"
        // becomes "Lundi".
        twoDaysAgo = Character.toUpperCase(twoDaysAgo.charAt(0)) + twoDaysAgo.substring(1);
        this.twoDaysAgo.setText(twoDaysAgo);

        // Pull-to-refresh reloads the selected category, or id 0 when none is selected or "all" is on.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshNews(String.valueOf(selectedCategory != null && !allSwitch.isChecked() ? selectedCategory.getCategoryId() : 0L)));

        // Categories come first; presentCategories then asks for all news.
        presenter.loadCategories();

        // Sets the default empty text until setErrorNetwork replaces it.
        setNoNews();
    }

    /**
     * Copies only year, month and day onto a new calendar for now, so the stack keeps its own
     * instance with the current time of day, even when the caller later changes its calendar, as
     * onCreate does.
     */
    private void addDateToStack(Calendar date) {
        Calendar elem = Calendar.getInstance();
        elem.set(Calendar.YEAR, date.get(Calendar.YEAR));
        elem.set(Calendar.MONTH, date.get(Calendar.MONTH));
        elem.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        dateStack.add(elem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        profileView = (AvatarImageView) menu.findItem(R.id.profile).getActionView();
        profileView.setOnClickListener(this::onProfileClicked);
        // profileView is assigned before the avatar URL is requested, so presentAvatar has a view
        // to fill.
        presenter.getProfileURL();
        searchView.setQueryHint(getString(R.string.search));
        // Opening the search empties its field: with the empty query set first, that is no change
        // of the query, so opening it reloads nothing.
        searchView.setQuery("", false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is not handled here; returning false leaves it to SearchView's
                // default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query clears the search and reloads all news; queries of 1 to 5
                // characters do nothing; from 6 characters each change searches, e.g. "footb" is
                // ignored and "footba" searches.
                if (TextUtils.isEmpty(newText)) {
                    presenter.setQuery(newText);
                    presenter.loadAll();
                } else if (newText.length() > 5) {
                    presenter.setQuery(newText);
                    presenter.loadAll();
                }
                return false;
            }
        });

        final MenuItem betItem = menu.findItem(R.id.bet);
        SpannableString s = new SpannableString(betItem.getTitle().toString());
        // Makes the whole bet item title bold.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        betItem.setTitle(s);

        return true;
    }

    private void onProfileClicked(View view) {
        // Opens the profile for a live session, otherwise the login screen.
        if (presenter.isSessionAlive()) {
            ProfileActivity.openProfile(this);
        } else {
            LoginActivity.openLogin(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item selection, including ones MenuFiller does not handle, is answered with
        // MenuFiller's result.
        return new MenuFiller(this).fillMenu(item);
    }

    @Override
    public void presentCategories(List<CategoryItem> items) {
        // When "all" is on, unchecking it fires setAll(false), which already reloads the newly set
        // category, so only the other branch refreshes here and one tap never loads twice.
        categoryAdapter = new CategoryAdapter(items, presenter.isLightTheme(), true, category -> {
            selectedCategory = category;
            if (allSwitch.isChecked()) {
                allSwitch.setChecked(false);
            } else {
                presenter.refreshNews(String.valueOf(selectedCategory.getCategoryId()));
            }
        });
        categoryAdapter.setContext(this);
        categoriesList.setAdapter(categoryAdapter);
        swipeRefreshLayout.setRefreshing(false);
        // Categories shown, the list starts with all news.
        presenter.loadAll();
    }

    @Override
    public void presentNews(List<NewsItem> items) {
        // A new adapter replaces the whole list instead of updating the old one.
        contentAdapter = new NewsPreviewRecyclerViewAdapter(items);
        contentList.setAdapter(contentAdapter);
        scrollListener.resetState();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendNews(List<NewsItem> items) {
        // Needs contentAdapter from an earlier presentNews; the scroll listener is re-armed so the
        // next page can be requested.
        contentAdapter.appendItems(items);
        scrollListener.resetLoad();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setErrorNetwork() {
        // Visible only while the list is empty, through setEmptyView in onCreate.
        empty_view.setText(R.string.check_internet);
    }

    @Override
    public void setNoNews() {
        empty_view.setText(R.string.no_news);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
        }
        // A fullscreen ad is requested with the archive ad id on every resume.
        openFullScreenAd(getResources().getString(R.string.archive_fullscreen_ad_id));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Example: onCreate pushes today and a tap on "yesterday" pushes yesterday; the first up
        // pops yesterday and reloads today, and the second pops today, empties the stack and
        // leaves.
        if (!dateStack.isEmpty()) {
            dateStack.pop();
            if (dateStack.isEmpty()) {
                onBackPressed();
                return true;
            } else {
                presenter.refreshNews(dateStack.peek());
                // Returns false after reloading the previous date, so the screen stays open.
                return false;
            }
        }
        onBackPressed();
        return true;
    }

    @Override
    public void presentAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).centerInside().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the view gets state 1 and the user name; returning true keeps
                    // Glide from handling the failure itself.
                    profileView.setState(1);
                    profileView.setText(presenter.getUsername());
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide place the loaded drawable into profileView.
                    profileView.setState(2);
                    return false;
                }
            }).into(profileView);
        } else {
            // Without a URL the default profile icon is shown.
            profileView.setState(2);
            profileView.setImageResource(R.drawable.ic_action_profile);
        }
    }

    /**
     * Starts this screen from any context.
     */
    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, ArchiveActivity.class));
    }

}
