/*
 * Holds every view that any of several list-row layouts might contain, and prepares whichever ones
 * the inflated layout actually has. The constructor first lets ButterKnife fill the annotated
 * fields through NewsViewHolder_ViewBinding. That binding leaves a field null when its id is
 * missing from the layout, so each setup block below runs only for views that exist. WebViews get
 * JavaScript and storage enabled, and nested lists get linear layout managers. The horizontal
 * highlights list becomes a snapping pager whose height is taken from the screen width.
 */
package com.selmerex.ui.adapters.vh;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gemius.sdk.adocean.internal.billboard.BillboardAdView;
import com.github.abdularis.civ.CircleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.selmerex.R;
import com.selmerex.ui.activities.RootActivity;
import com.selmerex.ui.decorator.CirclePagerIndicatorDecoration;
import com.selmerex.ui.widget.OddValuesView;
import com.selmerex.ui.widget.ScoreHeadersView;
import com.selmerex.ui.widget.ScorePartsView;
import com.nex3z.flowlayout.FlowLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.smarteist.autoimageslider.SliderView;

import rx.Subscription;

/**
 * All fields are public so adapters read and write the views directly; because one holder type
 * serves many layouts, callers must null-check any field their row layout may lack.
 */
public class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.background) public ImageView background;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.comments) public TextView comments;
    @BindView(R.id.sport) public TextView sport;
    @BindView(R.id.gradient) public TextView gradient;
    @BindView(R.id.ago) public TextView agoTime;
    @BindView(R.id.web_content) public WebView content;
    @BindView(R.id.highlights) public RecyclerView highlightsList;
    @BindView(R.id.time) public TextView time;
    @BindView(R.id.count) public TextView count;
    @BindView(R.id.profile_icon) public ImageView profileIcon;
    @BindView(R.id.username) public TextView username;
    @BindView(R.id.up) public ImageView upIcon;
    @BindView(R.id.up_count) public TextView upCount;
    @BindView(R.id.down) public ImageView downIcon;
    @BindView(R.id.down_count) public TextView downCount;
    @BindView(R.id.reply) public TextView reply;

    @BindView(R.id.text) public TextView text;
    @BindView(R.id.intro) public TextView intro;
    @BindView(R.id.flow_layout) public FlowLayout flowLayout;
    @BindView(R.id.league_name) public TextView leagueName;
    @BindView(R.id.home) public TextView home;
    @BindView(R.id.visitor) public TextView visitor;
    @BindView(R.id.odds) public OddValuesView oddsContainer;
    @BindView(R.id.src_image) public PhotoView srcImage;
    @BindView(R.id.text_html) public TextView textHtml;
    @BindView(R.id.match_time) public TextView matchTime;
    @BindView(R.id.sport_icon) public ImageView sportIcon;
    @BindView(R.id.game_name) public TextView gameName;
    @BindView(R.id.sport_image_preview) public ImageView sportImagePreview;
    @BindView(R.id.odd_name_1) public TextView oddName1;
    @BindView(R.id.odd_name_2) public TextView oddName2;
    @BindView(R.id.odd_name_3) public TextView oddName3;
    @BindView(R.id.select) public View select;
    @BindView(R.id.imageSlider) public SliderView imageSlider;
    @BindView(R.id.score_parts_view) public ScorePartsView scorePartsView;
    @BindView(R.id.score_headers_view) public ScoreHeadersView scoreHeadersView;
    @BindView(R.id.vuukle_web_view) public WebView vuukleWebView;
    @BindView(R.id.gemius_view) public BillboardAdView gemiusWebView;
    @BindView(R.id.youtube_player_view) public YouTubePlayerView youTubePlayerView;
    @BindView(R.id.background_post) public View backgroundPost;
    @BindView(R.id.icon) public ImageView icon;
    @BindView(R.id.journalist_icon) public CircleImageView journalistIcon;
    @BindView(R.id.type) public TextView type;
    @BindView(R.id.odd_name) public TextView oddName;
    @BindView(R.id.match_id) public TextView matchId;
    @BindView(R.id.match_name) public TextView matchName;
    @BindView(R.id.line) public View line;
    @BindView(R.id.name) public TextView name;
    @BindView(R.id.email) public TextView email;
    @BindView(R.id.image_caption) public TextView imageCaption;
    @BindView(R.id.favs_view) public RecyclerView favoritesView;
    @BindView(R.id.editors_widget) public RecyclerView editorsPickView;
    @BindView(R.id.sofa_score_item) public WebView sofaScoreView;
    @BindView(R.id.share_btn) public ImageView shareCommentBtn;
    @BindView(R.id.marks_view) public RecyclerView playerRatingsView;
    /**
     * Left null by the constructor; nothing in this class assigns it or unsubscribes it.
     */
    public Subscription subscription;

    /**
     * The item view's context must be a RootActivity whenever the layout has a highlights list,
     * because that block casts the context to read the display size.
     */
    public NewsViewHolder(View itemView) {
        super(itemView);
        // Must run first: every null check below tests fields that bind has just assigned, and
        // before this call all of them are null.
        ButterKnife.bind(this, itemView);

        if (content != null) {
            // bringToFront moves a view to the end of its parent's child order. Calling it on the
            // title and then on content draws the WebView above the title when they share a
            // parent.
            if(title != null) title.bringToFront();
            content.bringToFront();
            content.setPadding(0,0,0,0);
            content.setWebChromeClient(new WebChromeClient());
            // Overview mode lets a wide page start zoomed out to fit, and built-in zoom allows
            // pinching. With setDisplayZoomControls(false), pinch zoom still works but no
            // on-screen buttons appear.
            content.getSettings().setLoadWithOverviewMode(true);
            content.getSettings().setPluginState(WebSettings.PluginState.ON);
            content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            content.getSettings().setJavaScriptEnabled(true);
            content.getSettings().setAllowFileAccess(true);
            content.getSettings().setDomStorageEnabled(true);
            content.getSettings().setBuiltInZoomControls(true);
            content.getSettings().setDisplayZoomControls(false);
            // setMediaPlaybackRequiresUserGesture exists only from API 17, so the guard keeps
            // older devices from calling a missing method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                content.getSettings().setMediaPlaybackRequiresUserGesture(true);
            }
            // Mixed-content modes exist only from API 21; on older versions this setting is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }

        if (highlightsList != null) {
            highlightsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            highlightsList.addItemDecoration(new CirclePagerIndicatorDecoration());
            // The snap helper stops scrolling with one item aligned, so the horizontal list pages
            // one highlight at a time.
            new PagerSnapHelper().attachToRecyclerView(highlightsList);

            Point size = new Point();
            ((RootActivity) itemView.getContext()).getWindowManager().getDefaultDisplay().getSize(size);

            // The height is 0.5625 (9/16) of the screen width in pixels, truncated: a 1080 px wide
            // display gives 607.5, stored as 607.
            highlightsList.getLayoutParams().height = (int) (size.x * 0.5625);
        }

        // The constructor sets only layout managers on these vertical lists, never adapters.
        if (favoritesView != null) {
            favoritesView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (editorsPickView != null) {
            editorsPickView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (playerRatingsView != null) {
            playerRatingsView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        // setSupportMultipleWindows(true) needs a WebChromeClient to receive new-window requests,
        // which is why one is installed next.
        if(vuukleWebView != null) {
            vuukleWebView.getSettings().setJavaScriptEnabled(true);
            vuukleWebView.getSettings().setDomStorageEnabled(true);
            vuukleWebView.getSettings().setSupportMultipleWindows(true);
            vuukleWebView.setWebChromeClient(new WebChromeClient());
        }
    }

    /**
     * Returns the display width as a percentage of 360 px, truncated toward zero. For example,
     * 1080 px gives 1080 / 360 * 100 = 300, and 720 px gives 200.
     */
    public int getScale() {
        Display display = ((WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Boxing into Double forces floating-point division, so a width such as 1000 px keeps its
        // fraction (277.7…) until intValue truncates it to 277.
        Double valueWidth = Double.valueOf(new Double(display.getWidth()));
        Double valueHeight = Double.valueOf(new Double(360));
        Double val = (valueWidth / valueHeight) * 100d;
        return val.intValue();
    }
}
