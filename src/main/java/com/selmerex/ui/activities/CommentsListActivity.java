/*
 * Shows the comments of one news story, given by the news id extra, under a header with its title
 * and date, and lets the user sort them three ways. onResume attaches the presenter and asks for
 * the header; presentHeader and present are the view methods that fill the header and the list.
 * The sort field remembers the last label tapped, so pull-to-refresh reloads in the same order,
 * and the label colours mark which order is active. A button opens a new comment for the same
 * story, and the share item is passed to the presenter.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.Attachment;
import com.selmerex.dto.NewsStory;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.presenters.CommentsListPresenter;
import com.selmerex.ui.widget.EmptyRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class CommentsListActivity extends RootActivity implements CommentsListPresenter.View {
    /**
     * openComments stores the news id under this key; every load reads it back with -1 as the
     * fallback.
     */
    private static final String NEWS_ID = "comments:news_id";
    public static final String COMMENTS_CAT_ID = "comments:category_id";
    public static final String COMMENTS_NEWS_URL = "comments:news_url";

    /**
     * Sort codes kept in sort. The refresh switch treats any value other than the likes or
     * dislikes code as time order.
     */
    private static final int SORT_BY_TIME = 1;
    private static final int SORT_BY_LIKES = 2;
    private static final int SORT_BY_DISLIKES = 3;

    @Inject CommentsListPresenter presenter;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.content) EmptyRecyclerView contentList;
    @BindView(R.id.pull_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view) TextView empty_view;

    @BindView(R.id.time_sort_label)
    TextView timeSortLabel;
    @BindView(R.id.likes_sort_label)
    TextView likesSortLabel;
    @BindView(R.id.dislikes_sort_label)
    TextView dislikesSortLabel;

    /**
     * Starts in time order, so a refresh before any label tap loads by time.
     */
    private int sort = SORT_BY_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((SelmeRexApplication)getApplicationContext()).getApplicationComponent().inject(this);

        contentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // empty_view becomes the list's empty view; setErrorNetwork and setNoNews change only its
        // text.
        contentList.setEmptyView(empty_view);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reloads in the order of the last label tapped.
            switch (sort){
                case SORT_BY_LIKES: {
                    presenter.loadCommentsByLikes(getIntent().getLongExtra(NEWS_ID, -1));
                    break;
                }
                case SORT_BY_DISLIKES: {
                    presenter.loadCommentsByDislikes(getIntent().getLongExtra(NEWS_ID, -1));
                    break;
                }
                default: {
                    presenter.loadComments(getIntent().getLongExtra(NEWS_ID, -1));
                }
            }
        });

        // Each label stores its sort code before loading, so a later pull keeps that order. The
        // tapped label turns regular_color and the other two text_color_primary.
        timeSortLabel.setOnClickListener(view -> {
            sort = SORT_BY_TIME;
            presenter.loadComments(getIntent().getLongExtra(NEWS_ID, -1));
            timeSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.regular_color));
            likesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
            dislikesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
        });

        likesSortLabel.setOnClickListener(view -> {
            sort = SORT_BY_LIKES;
            presenter.loadCommentsByLikes(getIntent().getLongExtra(NEWS_ID, -1));
            timeSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
            likesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.regular_color));
            dislikesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
        });

        dislikesSortLabel.setOnClickListener(view -> {
            sort = SORT_BY_DISLIKES;
            presenter.loadCommentsByDislikes(getIntent().getLongExtra(NEWS_ID, -1));
            timeSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
            likesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color_primary));
            dislikesSortLabel.setTextColor(getApplicationContext().getResources().getColor(R.color.regular_color));
        });
    }

    /**
     * Passes the same news id, with null as the third argument, to the new-comment screen.
     */
    @OnClick(R.id.add_comment) public void addNewComment() {
        NewCommentActivity.openNewComment(CommentsListActivity.this, getIntent().getLongExtra(NEWS_ID, -1), null);
    }

    @Override
    public void presentHeader(NewsStory newsStory, Attachment attachment) {
        title.setText(newsStory.getTitle());
        // The date comes from the attachment's creation time, not from the story.
        time.setText(attachment.getCreated().getFullDate());
    }

    @Override
    public void present(List<NewsItem> items) {
        // A new adapter for each result replaces the whole list, so a new sort order leaves none
        // of the old one. The spinner stops whether the load came from a pull or a tap.
        contentList.setAdapter(new NewsPreviewRecyclerViewAdapter(items));
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
            // The header is asked for on every resume, including a return from the new-comment
            // screen.
            presenter.loadNewsHeader(getIntent().getLongExtra(NEWS_ID, -1));
        }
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_comment, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Profile is taken and does nothing, and share goes to the presenter; both return true.
        // Any other id, such as home, returns the superclass's result.
        switch (item.getItemId()){
            case R.id.profile: {
                break;
            }
            case R.id.share: {
                presenter.share(this);
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void setErrorNetwork() {
        // Changes only the text of the view set as the list's empty view.
        empty_view.setText(R.string.check_internet);
    }

    @Override
    public void setNoNews() {
        empty_view.setText(R.string.no_news);
    }

    /**
     * Stores only the news id, the one extra this activity reads.
     */
    public static void openComments(Context context, long newsId) {
        Intent intent = new Intent(context, CommentsListActivity.class);
        intent.putExtra(NEWS_ID, newsId);
        context.startActivity(intent);
    }
}
