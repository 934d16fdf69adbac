/*
 * Connects a NewsViewHolder to the views of one inflated row and later disconnects it.
 * ButterKnife.bind, called in the holder's constructor, finds this class by its name and runs its
 * constructor. That constructor looks up each id in the source view and stores the match, cast to
 * the field's declared type, in the holder's public field. Every lookup is optional, so an id
 * absent from a layout leaves its field null rather than failing; this is what lets one holder
 * serve many layouts. unbind reverses the work once, nulling every field the constructor set.
 */
package com.selmerex.ui.adapters.vh;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gemius.sdk.adocean.internal.billboard.BillboardAdView;
import com.github.abdularis.civ.CircleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.selmerex.R;
import com.selmerex.ui.widget.OddValuesView;
import com.selmerex.ui.widget.ScoreHeadersView;
import com.selmerex.ui.widget.ScorePartsView;
import com.nex3z.flowlayout.FlowLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.smarteist.autoimageslider.SliderView;

/**
 * Implements Unbinder, so whoever keeps this binding can release the holder's views through
 * unbind.
 */
public class NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null as its "already cleared"
   * marker.
   */
  private NewsViewHolder target;

  /**
   * Each lookup searches source and its descendants for the id. The quoted strings only name the
   * field in the error raised when a view of the wrong type is found.
   */
  public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is missing and otherwise casts the view. If
    // a layout gave R.id.background to, say, a TextView, this line would throw
    // IllegalStateException.
    target.background = Utils.findOptionalViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.comments = Utils.findOptionalViewAsType(source, R.id.comments, "field 'comments'", TextView.class);
    target.sport = Utils.findOptionalViewAsType(source, R.id.sport, "field 'sport'", TextView.class);
    target.gradient = Utils.findOptionalViewAsType(source, R.id.gradient, "field 'gradient'", TextView.class);
    target.agoTime = Utils.findOptionalViewAsType(source, R.id.ago, "field 'agoTime'", TextView.class);
    // NewsViewHolder configures this WebView only if the lookup found one, so a layout without
    // web_content skips that whole setup.
    target.content = Utils.findOptionalViewAsType(source, R.id.web_content, "field 'content'", WebView.class);
    target.highlightsList = Utils.findOptionalViewAsType(source, R.id.highlights, "field 'highlightsList'", RecyclerView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.count = Utils.findOptionalViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.profileIcon = Utils.findOptionalViewAsType(source, R.id.profile_icon, "field 'profileIcon'", ImageView.class);
    target.username = Utils.findOptionalViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.upIcon = Utils.findOptionalViewAsType(source, R.id.up, "field 'upIcon'", ImageView.class);
    target.upCount = Utils.findOptionalViewAsType(source, R.id.up_count, "field 'upCount'", TextView.class);
    target.downIcon = Utils.findOptionalViewAsType(source, R.id.down, "field 'downIcon'", ImageView.class);
    target.downCount = Utils.findOptionalViewAsType(source, R.id.down_count, "field 'downCount'", TextView.class);
    target.reply = Utils.findOptionalViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.intro = Utils.findOptionalViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.flowLayout = Utils.findOptionalViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.leagueName = Utils.findOptionalViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.home = Utils.findOptionalViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.visitor = Utils.findOptionalViewAsType(source, R.id.visitor, "field 'visitor'", TextView.class);
    // Custom widgets are cast the same way, so the element carrying this id must be an
    // OddValuesView or a subclass of it.
    target.oddsContainer = Utils.findOptionalViewAsType(source, R.id.odds, "field 'oddsContainer'", OddValuesView.class);
    target.srcImage = Utils.findOptionalViewAsType(source, R.id.src_image, "field 'srcImage'", PhotoView.class);
    target.textHtml = Utils.findOptionalViewAsType(source, R.id.text_html, "field 'textHtml'", TextView.class);
    target.matchTime = Utils.findOptionalViewAsType(source, R.id.match_time, "field 'matchTime'", TextView.class);
    target.sportIcon = Utils.findOptionalViewAsType(source, R.id.sport_icon, "field 'sportIcon'", ImageView.class);
    target.gameName = Utils.findOptionalViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.sportImagePreview = Utils.findOptionalViewAsType(source, R.id.sport_image_preview, "field 'sportImagePreview'", ImageView.class);
    target.oddName1 = Utils.findOptionalViewAsType(source, R.id.odd_name_1, "field 'oddName1'", TextView.class);
    target.oddName2 = Utils.findOptionalViewAsType(source, R.id.odd_name_2, "field 'oddName2'", TextView.class);
    target.oddName3 = Utils.findOptionalViewAsType(source, R.id.odd_name_3, "field 'oddName3'", TextView.class);
    // select is declared as a plain View, so a direct findViewById needs no cast; a missing id
    // still just yields null.
    target.select = source.findViewById(R.id.select);
    target.imageSlider = Utils.findOptionalViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.scorePartsView = Utils.findOptionalViewAsType(source, R.id.score_parts_view, "field 'scorePartsView'", ScorePartsView.class);
    target.scoreHeadersView = Utils.findOptionalViewAsType(source, R.id.score_headers_view, "field 'scoreHeadersView'", ScoreHeadersView.class);
    target.vuukleWebView = Utils.findOptionalViewAsType(source, R.id.vuukle_web_view, "field 'vuukleWebView'", WebView.class);
    target.gemiusWebView = Utils.findOptionalViewAsType(source, R.id.gemius_view, "field 'gemiusWebView'", BillboardAdView.class);
    target.youTubePlayerView = Utils.findOptionalViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    // This is the same plain-View case as select: a view of any class with this id is accepted.
    target.backgroundPost = source.findViewById(R.id.background_post);
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.journalistIcon = Utils.findOptionalViewAsType(source, R.id.journalist_icon, "field 'journalistIcon'", CircleImageView.class);
    target.type = Utils.findOptionalViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.oddName = Utils.findOptionalViewAsType(source, R.id.odd_name, "field 'oddName'", TextView.class);
    target.matchId = Utils.findOptionalViewAsType(source, R.id.match_id, "field 'matchId'", TextView.class);
    target.matchName = Utils.findOptionalViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
    // line is also a plain View, so it is looked up without a type check.
    target.line = source.findViewById(R.id.line);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findOptionalViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.imageCaption = Utils.findOptionalViewAsType(source, R.id.image_caption, "field 'imageCaption'", TextView.class);
    target.favoritesView = Utils.findOptionalViewAsType(source, R.id.favs_view, "field 'favoritesView'", RecyclerView.class);
    target.editorsPickView = Utils.findOptionalViewAsType(source, R.id.editors_widget, "field 'editorsPickView'", RecyclerView.class);
    target.sofaScoreView = Utils.findOptionalViewAsType(source, R.id.sofa_score_item, "field 'sofaScoreView'", WebView.class);
    target.shareCommentBtn = Utils.findOptionalViewAsType(source, R.id.share_btn, "field 'shareCommentBtn'", ImageView.class);
    // Adding a field to NewsViewHolder needs a matching lookup here and a matching null assignment
    // in unbind. Without them the field either stays unbound or stays referenced after unbinding.
    target.playerRatingsView = Utils.findOptionalViewAsType(source, R.id.marks_view, "field 'playerRatingsView'", RecyclerView.class);
  }

  /**
   * Can succeed only once per binding: a second call finds target null and throws.
   */
  @Override public void unbind() {
    // Copies target to a local first, so the field resets below still reach the holder after
    // this.target is cleared.
    NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets so that any later call fails the check above.
    this.target = null;

    // After these assignments every view field of the holder reads as null, so the holder no
    // longer keeps the row's views reachable through them.
    target.background = null;
    target.title = null;
    target.comments = null;
    target.sport = null;
    target.gradient = null;
    target.agoTime = null;
    target.content = null;
    target.highlightsList = null;
    target.time = null;
    target.count = null;
    target.profileIcon = null;
    target.username = null;
    target.upIcon = null;
    target.upCount = null;
    target.downIcon = null;
    target.downCount = null;
    target.reply = null;
    target.text = null;
    target.intro = null;
    target.flowLayout = null;
    target.leagueName = null;
    target.home = null;
    target.visitor = null;
    target.oddsContainer = null;
    target.srcImage = null;
    target.textHtml = null;
    target.matchTime = null;
    target.sportIcon = null;
    target.gameName = null;
    target.sportImagePreview = null;
    target.oddName1 = null;
    target.oddName2 = null;
    target.oddName3 = null;
    target.select = null;
    target.imageSlider = null;
    target.scorePartsView = null;
    target.scoreHeadersView = null;
    target.vuukleWebView = null;
    target.gemiusWebView = null;
    target.youTubePlayerView = null;
    target.backgroundPost = null;
    target.icon = null;
    target.journalistIcon = null;
    target.type = null;
    target.oddName = null;
    target.matchId = null;
    target.matchName = null;
    target.line = null;
    target.name = null;
    target.email = null;
    target.imageCaption = null;
    target.favoritesView = null;
    target.editorsPickView = null;
    target.sofaScoreView = null;
    target.shareCommentBtn = null;
    // Every field set in the constructor, including the three plain-View ones, has now been
    // cleared.
    target.playerRatingsView = null;
  }
}
