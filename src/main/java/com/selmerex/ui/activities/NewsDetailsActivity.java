/*
 * Shows one news story: a header image with its caption, the story's content list, and a comment
 * count in the toolbar. The story id is resolved once in onCreate, from a deep link or the intent
 * extra. onResume asks the presenter to load the story until presentNews marks it loaded, and
 * pull-to-refresh reloads it on demand. The presenter answers with presentHeader, which logs an
 * analytics event, builds the image URL and caches the count, and with presentNews, which installs
 * a new list adapter. The toolbar search filters that adapter, and the adapter's subscriptions are
 * released on pause and destroy.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.Attachment;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.presenters.NewsDetailsPresenter;
import com.selmerex.ui.widget.EmptyRecyclerView;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropTransformation;

public class NewsDetailsActivity extends RootActivity implements NewsDetailsPresenter.View {

    @Inject
    ApplicationSettingsFeature settingsFeature;

    /**
     * This size segment goes into the image URL. 825x464 is about 16:9, matching the header's
     * 0.5625 height ratio.
     */
    public String SIZE = "825x464";

    @BindView(R.id.content)
    EmptyRecyclerView contentList;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.header)
    View header;

    @BindView(R.id.author)
    TextView imageAuthor;

    @BindView(R.id.background)
    ImageView background;

    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.pull_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Null until the menu is created. commentCount holds the value for that moment.
     */
    private TextView comments;
    private String commentCount;

    @Inject
    NewsDetailsPresenter presenter;
    private static final String NEWS_ID = "news:id";
    private SearchView searchView;
    private NewsPreviewRecyclerViewAdapter contentAdapter;
    /**
     * False until presentNews runs, so the story is fetched on every resume until one load
     * succeeds, and not after that.
     */
    private boolean newsLoaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((SelmeRexApplication)getApplicationContext()).getApplicationComponent().inject(this);

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // 0.5625 is 9/16, so a 1080-pixel-wide screen gives a 607-pixel header; the int cast
        // truncates 607.5.
        params.height = (int) (size.x * 0.5625);

        contentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The empty view shows when the list has no items. Its text is set by setErrorNetwork or
        // setNoNews.
        contentList.setEmptyView(empty_view);

        // Read once here for pull-to-refresh, the comments button and onResume.
        newsId = getIdFromIntent();
        newsLoaded = false;
        // Reloads the same id. The spinner is stopped only in presentNews.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadNews(newsId));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_details, menu);

        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        comments = (TextView) menu.findItem(R.id.comments).getActionView().findViewById(R.id.comment_view);

        // Applies a count that presentHeader cached before the menu existed.
        if (!TextUtils.isEmpty(commentCount)) {
            comments.setText(commentCount);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter exists only once the news has been loaded
                if (contentAdapter != null) {
                    contentAdapter.setQuery(newText);
                }
                return false;
            }
        });

        menu.findItem(R.id.comments).getActionView().setOnClickListener((view) ->{
            // Uses the id resolved in onCreate, which may be -1.
            CommentsListActivity.openComments(this, newsId);
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.profile: {
                // The session is checked at tap time, so profile or login is chosen by the current
                // state.
                if (presenter.isSessionAlive()) {
                    ProfileActivity.openProfile(NewsDetailsActivity.this);
                } else {
                    LoginActivity.openLogin(NewsDetailsActivity.this);
                }
                return true;
            }
            case R.id.share: {
                presenter.share(NewsDetailsActivity.this);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Defaults to -1 and is overwritten in onCreate before onResume reads it.
     */
    private long newsId = -1;
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(NewsDetailsActivity.this);

            // The id parsed in onCreate, so a deep link that fails to parse launches HomeActivity
            // only once.
            if (!newsLoaded) {
                presenter.loadNews(newsId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        // The adapter exists only after presentNews, hence the null check.
        if(contentAdapter != null){
            contentAdapter.destroySubscriptions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if(contentAdapter != null){
            contentAdapter.destroySubscriptions();
        }
    }

    public static void openNewsDetails(Context context, long newsId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra(NEWS_ID, newsId);

        context.startActivity(intent);
    }

    @Override
    public void presentNews(List<NewsItem> items) {
        // Each load builds a new adapter, for example after pull-to-refresh, replacing the
        // previous one.
        contentAdapter = new NewsPreviewRecyclerViewAdapter(items);
        contentList.setAdapter(contentAdapter);
        // Stops the pull-to-refresh spinner started by the swipe.
        swipeRefreshLayout.setRefreshing(false);
        newsLoaded = true;
    }

    @Override
    public void presentHeader(NewsStory newsStory, Attachment imageAttachment) {
        try {
            Bundle bundle = new Bundle();
            // Analytics errors are caught and printed so that the header still renders.
            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, newsStory.getId());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, newsStory.getTitle());
            FirebaseAnalytics.getInstance(this).logEvent("news_details_open", bundle);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Seven path segments: prefix/upload/size/model/type/date/filename. For example, prefix P,
        // model M, type T, date D and file F give P/upload/825x464/M/T/D/F.
        final String resSizeFormat = "%s/%s/%s/%s/%s/%s/%s";
        String imgUrl = String.format(resSizeFormat, settingsFeature.getSettings().getImagePrefix(), "upload", SIZE, imageAttachment.getModel(), imageAttachment.getType(), newsStory.getPublish_date().getImageDate(), imageAttachment.getFilename());
        // An empty description hides the caption entirely instead of leaving a blank line.
        if(!TextUtils.isEmpty(imageAttachment.getDescription())){
            imageAuthor.setText(imageAttachment.getDescription());
            imageAuthor.setVisibility(View.VISIBLE);
        } else {
            imageAuthor.setText("");
            imageAuthor.setVisibility(View.GONE);
        }

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // Crops the image around its centre to screen width by 9/16 of it, the same height as the
        // header set in onCreate.
        Glide.with(this)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CropTransformation(size.x,(int) (size.x * 0.5625), CropTransformation.CropType.CENTER))
                .into(background);

        // Cached so that a menu created later still shows the count.
        commentCount = String.valueOf(newsStory.getComments_count());
        if (comments != null) {
            comments.setText(String.valueOf(newsStory.getComments_count()));
        }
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
     * A deep link takes precedence over the extra. The id is the text after the last '/', so
     * ".../news/12345" gives 12345. If that text does not parse, for example because of a query
     * string, HomeActivity is launched in place of this screen and -1 is still returned. With
     * neither a link nor an extra, the result is -1.
     */
    private long getIdFromIntent(){
        Uri deepLinkData = getIntent().getData();
        long id = -1;
        try {
            if (deepLinkData != null) {
                String path = deepLinkData.toString();
                // With no '/', lastIndexOf gives -1, so the +1 keeps the whole string.
                String newsIdValue = path.substring(path.lastIndexOf('/') + 1);
                id = Long.parseLong(newsIdValue);
            } else {
                id  = getIntent().getLongExtra(NEWS_ID, -1);
            }
        } catch (Exception e){
            e.printStackTrace();
            HomeActivity.launch(this);
            finish();
        }

        return id;
    }
}
