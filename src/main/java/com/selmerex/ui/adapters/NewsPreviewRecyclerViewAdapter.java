/*
 * Binds a mixed feed of news-related items to a RecyclerView. Each item reports an integer type.
 * getItemViewType returns that type for the filtered list, getLayout maps it to a layout, and
 * onCreateViewHolder inflates that layout into the single NewsViewHolder class shared by all rows.
 * onBindViewHolder casts the item to its concrete class by the same number and fills only the
 * views that layout contains. Rows can open other screens or apps, load web content and media,
 * nest further adapters, and send comment votes through the item's listener. Match rows (type 11)
 * subscribe to an observable, and every open subscription is kept in one adapter-wide list so
 * destroySubscriptions can cancel them together.
 */
package com.selmerex.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gemius.sdk.adocean.AdOceanConfig;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.dto.Tag;
import com.selmerex.dto.najava.NajavaOdd;
import com.selmerex.ui.activities.CategoryDetailsActivity;
import com.selmerex.ui.activities.NewCommentActivity;
import com.selmerex.ui.activities.NewsDetailsActivity;
import com.selmerex.ui.activities.RootActivity;
import com.selmerex.ui.adapters.items.BannerView;
import com.selmerex.ui.adapters.items.CommentItem;
import com.selmerex.ui.adapters.items.EditorsPickItem;
import com.selmerex.ui.adapters.items.FavoritesListItem;
import com.selmerex.ui.adapters.items.GalleryItem;
import com.selmerex.ui.adapters.items.ImageDetailsItem;
import com.selmerex.ui.adapters.items.IntroItem;
import com.selmerex.ui.adapters.items.JournalistItem;
import com.selmerex.ui.adapters.items.LiveMatchItem;
import com.selmerex.ui.adapters.items.LivePostNewsItem;
import com.selmerex.ui.adapters.items.MatchDetailsItem;
import com.selmerex.ui.adapters.items.NewsHeaderItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.adapters.items.NewsLargeItem;
import com.selmerex.ui.adapters.items.NewsSmallItem;
import com.selmerex.ui.adapters.items.PlayerRatingsItem;
import com.selmerex.ui.adapters.items.RelatedNewsImageItem;
import com.selmerex.ui.adapters.items.RelatedNewsTitleItem;
import com.selmerex.ui.adapters.items.SectionHeaderItem;
import com.selmerex.ui.adapters.items.SofaScoreItem;
import com.selmerex.ui.adapters.items.SportHeaderItem;
import com.selmerex.ui.adapters.items.SuggestionItem;
import com.selmerex.ui.adapters.items.TagFlowItemLayout;
import com.selmerex.ui.adapters.items.TextHtmlItem;
import com.selmerex.ui.adapters.items.VideoItem;
import com.selmerex.ui.adapters.items.VuukleItem;
import com.selmerex.ui.adapters.items.WVNewsDetailsItem;
import com.selmerex.ui.adapters.items.YouTubeItem;
import com.selmerex.ui.adapters.vh.GalleryVH;
import com.selmerex.ui.adapters.vh.NewsViewHolder;
import com.selmerex.ui.util.UIUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import rx.Subscription;

/**
 * Builds on the searchable base adapter, which provides items, filteredItems, getItem and
 * setItems; view types are read from filteredItems, while binding goes through getItem.
 */
public class NewsPreviewRecyclerViewAdapter extends SearchableRecyclerViewAdapter<NewsItem, NewsViewHolder> {

    /**
     * One formatter shared by all match rows: 24-hour hours and minutes in the application's
     * locale, so a match starting at 18:05 shows "18:05".
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm", SelmeRexApplication.locale);
    /**
     * Match subscriptions opened by this adapter. A rebind removes its holder's old entry before
     * adding the new one, and destroySubscriptions cancels and clears whatever is left.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    /**
     * The list is handed to the base adapter; section header rows later insert into and remove
     * from it directly.
     */
    public NewsPreviewRecyclerViewAdapter(List<NewsItem> items) {
        super(items);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, so RecyclerView adds it
        // itself. Because every type shares NewsViewHolder, the layout for a type must contain
        // every view its bind branch touches.
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Each branch below casts this item by its type number, so an item whose getType does not
        // match its class throws ClassCastException.
        NewsItem item = getItem(position);

        if(item.getType() == 1) {
            final NewsLargeItem newsLargeItem = (NewsLargeItem) item;

            // Screen size comes from the hosting window, so the adapter must be used inside a
            // RootActivity or this cast fails.
            Point size = new Point();
            ((RootActivity)holder.itemView.getContext()).getWindowManager().getDefaultDisplay().getSize(size);
            // The row is fixed at 16:9 of the screen width: a 1080 px wide screen gives 1080 *
            // 0.5625 = 607 px.
            holder.itemView.getLayoutParams().height = (int)(size.x * 0.5625);
            // The image is cropped to that same width and height, keeping its top part, and both
            // the source and the transformed result are cached on disk.
            Glide.with(holder.itemView.getContext()).load(newsLargeItem.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CropTransformation(size.x, (int)(size.x * 0.5625), CropTransformation.CropType.TOP)).into(holder.background);

            holder.title.setText(newsLargeItem.getTitle());
            holder.comments.setText(newsLargeItem.getComments());
            // The sport label is upper-cased, so a null sport throws here.
            holder.sport.setText(newsLargeItem.getSport().toUpperCase());
            // Tapping the sport label opens its category, while a tap anywhere else on the row
            // opens the story.
            holder.sport.setOnClickListener(v -> {
                CategoryDetailsActivity.openDetails(holder.itemView.getContext(), item.getCategoryObj());
            });

            holder.itemView.setOnClickListener(v -> {
                NewsDetailsActivity.openNewsDetails(holder.itemView.getContext(), item.getNewsId());
            });
        }
        else if(item.getType() == 2) {
            final NewsSmallItem newsSmallItem = (NewsSmallItem) item;

            Point size = new Point();
            ((RootActivity)holder.itemView.getContext()).getWindowManager().getDefaultDisplay().getSize(size);
            // Small previews size the image by their layout and center-crop it, with no
            // screen-based sizing.
            Glide.with(holder.itemView.getContext()).load(newsSmallItem.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.background);

            holder.title.setText(newsSmallItem.getTitle());
            // The relative time text is built by the item from the context's resources.
            holder.agoTime.setText(newsSmallItem.getAgoTime(holder.itemView.getContext()));
            holder.sport.setText(newsSmallItem.getSport().toUpperCase());

            holder.itemView.setOnClickListener(v -> {
                NewsDetailsActivity.openNewsDetails(holder.itemView.getContext(), item.getNewsId());
            });
        }
        else if(item.getType() == 3) {
            final WVNewsDetailsItem wvNewsDetailsItem = (WVNewsDetailsItem) item;

            holder.content.setBackgroundColor(wvNewsDetailsItem.getBackgroundColor(holder.content.getContext()));
            // HTML is loaded with the portal as base URL so relative links and resources resolve
            // against it; the last argument is the history URL.
            holder.content.loadDataWithBaseURL("http://newsportal.example/", wvNewsDetailsItem.getHTMLContent(), "text/html; charset=utf-8", "UTF-8", "");
            holder.content.setBackgroundColor(Color.TRANSPARENT);
        }
        else if(item.getType() == 4) {
            final HighlightsListItem highlightsListItem = (HighlightsListItem) item;

            // A highlights row nests a new instance of this same adapter over its stories, so the
            // inner rows use the same type numbers and layouts; a fresh adapter is created on
            // every bind.
            holder.highlightsList.setAdapter(new NewsPreviewRecyclerViewAdapter(highlightsListItem.getStories()));
        }
        else if(item.getType() == 5) {
            final NewsHeaderItem newsHeaderItem = (NewsHeaderItem) item;

            holder.title.setText(newsHeaderItem.getTitle());
            // Reading count and full date share one text view on two lines.
            holder.time.setText(newsHeaderItem.getReadingsCount(holder.itemView.getContext()) + "\n" + newsHeaderItem.getFullDate());
        }
        else if(item.getType() == 6) {
            final SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) item;
            holder.title.setText(sectionHeaderItem.getTitle());
            holder.count.setText(sectionHeaderItem.getCount());
            // Toggles the section's child rows; isExpanded still holds the state before this
            // click, because the flag is flipped only after the list changes.
            holder.select.setOnClickListener(view -> {
                if (sectionHeaderItem.isExpanded()) {
                    // Collapsing removes the children by equality through removeAll, wherever they
                    // now sit in the list.
                    items.removeAll(sectionHeaderItem.getItems());
                } else {
                    // Expanding inserts the children right after the header, using the position
                    // captured when this row was bound; a header at 3 with two children puts them
                    // at 4 and 5.
                    items.addAll(position + 1, sectionHeaderItem.getItems());
                }
                // The changed list is passed to setItems before the whole list is redrawn, since
                // an unknown number of rows moved.
                setItems(items);

                sectionHeaderItem.setExpanded(!sectionHeaderItem.isExpanded());
                notifyDataSetChanged();
            });
        }
        else if(item.getType() == 7) {
            // Video rows use the header layout and show only their title and full date.
            VideoItem videoItem = (VideoItem) item;
            holder.title.setText(videoItem.getTitle());
            holder.time.setText(videoItem.getFullDate());
        }
        else if(item.getType() == 8) {
            CommentItem commentItem = (CommentItem) item;

            // Replies are indented 32 dp on the left. Top-level comments are reset to zero because
            // a recycled holder may last have shown a reply.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (commentItem.isCommentReply()) {
                layoutParams.setMargins(RootActivity.dpToPx(32), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }

            final Context context = holder.itemView.getContext();
            holder.itemView.setLayoutParams(layoutParams);

            // The profile icon is tinted on every bind so the tint does not depend on what the
            // holder showed before.
            holder.profileIcon.setColorFilter(ContextCompat.getColor(context, R.color.regular_color), PorterDuff.Mode.SRC_IN);

            holder.username.setText(commentItem.getUsername());
            holder.time.setText(commentItem.getTime(holder.itemView.getContext()));

            // The reply button shows only when the item allows a reply; it opens the comment
            // composer with the news id and this comment's id as parent.
            holder.reply.setVisibility(commentItem.replyAvailable() ? View.VISIBLE : View.GONE);
            holder.reply.setOnClickListener(v -> NewCommentActivity.openNewComment(context, commentItem.getNewsId(), commentItem.getCommentId()));

            holder.upCount.setText(String.valueOf(commentItem.getUpCount()));
            // Icon colors follow the stored vote state: green when liked, red when disliked, light
            // gray otherwise.
            holder.upIcon.setColorFilter(context.getResources().getColor(commentItem.isLiked() ? R.color.green : R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
            holder.downCount.setText(String.valueOf(commentItem.getDownCount()));
            holder.downIcon.setColorFilter(context.getResources().getColor(commentItem.isDisLiked() ? R.color.red : R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
            // The vote handlers do nothing once the comment is already liked or disliked. The
            // count and icon change at once, before the request answers, and the new count is
            // stored on the item so a rebound row keeps it. A non-null answer is shown as a toast,
            // and the count and icon are put back.
            View.OnClickListener onUpClick = v -> {
                if (commentItem.alreadyLikedOrDisliked()) {
                    return;
                }
                // The current count is parsed from the visible text, so that text must stay a
                // plain integer; "12" becomes 13 on screen and on the item.
                int upCount = Integer.parseInt(holder.upCount.getText().toString());
                holder.upCount.setText(String.valueOf(upCount + 1));
                commentItem.setUpCount(upCount + 1);
                // The request gets the comment id and the count read before the increment (12 in
                // the example above). An emitted null counts as success and changes nothing.
                commentItem.getListener().likeComment(commentItem.getCommentId(), upCount).subscribe(message -> {
                    if (message != null) {
                        Toast.makeText(holder.itemView.getContext(), message, Toast.LENGTH_SHORT).show();
                        commentItem.setUpCount(upCount);
                        holder.upCount.setText(String.valueOf(upCount));
                        holder.upIcon.setColorFilter(context.getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
                    }
                }, Throwable::printStackTrace);
                holder.upIcon.setColorFilter(context.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
            };
            View.OnClickListener onDownClick = v -> {
                if (commentItem.alreadyLikedOrDisliked()) {
                    return;
                }
                // Same flow as the up vote, using the down count and the red icon.
                int downCount = Integer.parseInt(holder.downCount.getText().toString());
                holder.downCount.setText(String.valueOf(downCount + 1));
                commentItem.setDownCount(downCount + 1);
                // As with likes, the count passed is the one before the increment, and a non-null
                // message rolls back both the item and the view.
                commentItem.getListener().dislikeComment(commentItem.getCommentId(), downCount).subscribe(message -> {
                    if (message != null) {
                        Toast.makeText(holder.itemView.getContext(), message, Toast.LENGTH_SHORT).show();
                        commentItem.setDownCount(downCount);
                        holder.downCount.setText(String.valueOf(downCount));
                        holder.downIcon.setColorFilter(context.getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);
                    }
                }, Throwable::printStackTrace);
                holder.downIcon.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            };
            // Sharing works only when the item carries its story; without one the tap does
            // nothing.
            View.OnClickListener onShareClick = view -> {
                if (commentItem.getNewsStory() != null) {
                    // The link joins the portal base, the story's category id, the share path
                    // string, the story URL slug, the news id, and "/comments?" followed by the
                    // comment id; category 5, slug "a-b", news 10 and comment 7 end in "/5/<share
                    // path>/a-b/10/comments?7".
                    String url = context.getResources().getString(R.string.portal) + "/" +
                            commentItem.getNewsStory().getCategory_id() + "/" +
                            context.getResources().getString(R.string.share_news_ext) + "/" +
                            commentItem.getNewsStory().getUrl().replaceAll("\"", "\\\"") + "/" +
                            commentItem.getNewsId() + "/comments?" + commentItem.getCommentId();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                    // The link is sent as plain text through a chooser, so the user picks the
                    // receiving app.
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_comment)));
                }
            };

            // The count and the icon react to taps the same way.
            holder.upCount.setOnClickListener(onUpClick);
            holder.upIcon.setOnClickListener(onUpClick);
            holder.downCount.setOnClickListener(onDownClick);
            holder.downIcon.setOnClickListener(onDownClick);
            holder.shareCommentBtn.setOnClickListener(onShareClick);

            holder.text.setText(commentItem.getContent());
        }
        else if(item.getType() == 9) {
            IntroItem introItem = (IntroItem) item;
            holder.intro.setText(introItem.getIntro());
        }
        else if(item.getType() == 10) {
            TagFlowItemLayout tagFlowItemLayout = (TagFlowItemLayout) item;

            // Old tag views are cleared first, since a recycled holder may still show another
            // item's tags.
            holder.flowLayout.removeAllViews();
            for (Tag tag : tagFlowItemLayout.getTags()) {
                // Inflated with no parent, so the tag layout's root layout attributes are not
                // applied; addView then gives the view the flow layout's default params.
                TextView tagView = (TextView) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_tag, null);
                tagView.setText(tag.getName());
                // The Tag object is stored on its view, and the click handler reads it back from
                // the clicked view.
                tagView.setTag(tag);

                tagView.setOnClickListener(v -> {
                    Tag clickedTag = (Tag) v.getTag();
                    CategoryDetailsActivity.openDetails(holder.itemView.getContext(), clickedTag.getId(), clickedTag.getName());
                });

                holder.flowLayout.addView(tagView);
            }
        }
        else if(item.getType() == 11) {
            MatchDetailsItem matchDetailsItem = (MatchDetailsItem) item;

            // A recycled holder may still own a subscription for another match. It is cancelled
            // and dropped from the list so a late result cannot write into the reused views.
            if (holder.subscription != null) {
                holder.subscription.unsubscribe();
                subscriptions.remove(holder.subscription);
                holder.subscription = null;
            }

            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Read before the height is zeroed below; the success callback restores this value. A
            // recycled holder whose match never arrived is still at 0, so it gets the layout's
            // wrap_content back.
            int originalHeight = layoutParams.height != 0 ? layoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;

            // Hidden until the match data arrives
            layoutParams.height = 0;
            // The callbacks may run after this bind has returned; they write through the holder
            // captured here.
            holder.subscription = matchDetailsItem.subscribeToMatch().subscribe(najavaMatch -> {
                holder.itemView.getLayoutParams().height = originalHeight;

                // The sport icon resource is looked up by the match's sport id.
                holder.sportIcon.setImageResource(UIUtils.getSportDrawableByName(holder.itemView.getContext(), najavaMatch.getSportId()));

                if (najavaMatch.getStartTime() != null) {
                    // The start time is formatted as HH:mm through the shared formatter; a match
                    // without a start time shows an empty time.
                    holder.matchTime.setText(format.format(new Date(najavaMatch.getStartTime().getTimeInMillis())));
                } else {
                    holder.matchTime.setText("");
                }

                // The first participant is read without a check; the visitor is filled only when a
                // second one exists, else cleared.
                holder.home.setText(najavaMatch.getParticipants().get(0).getName());
                if (najavaMatch.getParticipants().size() > 1) {
                    holder.visitor.setText(najavaMatch.getParticipants().get(1).getName());

                } else {
                    holder.visitor.setText("");
                }
                // String.valueOf shows the text "null" when the competition name is missing.
                holder.leagueName.setText(String.valueOf(najavaMatch.getCompetitionName()));

                // Only the first odd is shown. A special value of "-1" selects the values-only
                // display; any other special value is passed along as the handicap.
                NajavaOdd odd = najavaMatch.getOdds().get(0);
                if (odd.getSpecialOddValue().equals("-1")) {
                    holder.oddsContainer.displayNajavaValuesOnly(odd.getOddValues());
                } else {
                    holder.oddsContainer.displayNajavaValuesWithHandicap(odd.getOddValues(), odd.getSpecialOddValue());
                }

            }, throwable -> {
                // On error the row stays collapsed at zero height and the trace is printed.
                holder.itemView.getLayoutParams().height = 0;
                throwable.printStackTrace();
            });

            // Tracked so destroySubscriptions can cancel it later.
            subscriptions.add(holder.subscription);
        }
        else if(item.getType() == 14) {
            final LiveMatchItem currentMatch = (LiveMatchItem) item;

            // Live match rows bind synchronously from the item, with no subscription.
            holder.sportIcon.setImageResource(UIUtils.getSportDrawableByName(holder.itemView.getContext(), currentMatch.getSportId()));
            holder.matchTime.setText(currentMatch.getTime(holder.itemView.getContext()));
            holder.leagueName.setText(currentMatch.getLeague());
            // The league line is hidden when the league is null or empty, so the row closes the
            // gap.
            holder.leagueName.setVisibility(TextUtils.isEmpty(currentMatch.getLeague()) ? View.GONE : View.VISIBLE);
            holder.home.setText(currentMatch.getHome());
            holder.visitor.setText(currentMatch.getVisitor());
            holder.oddsContainer.displayValuesOnly(currentMatch.getOddValues());
            holder.select.setOnClickListener(v -> {
                PackageManager pm = holder.itemView.getContext().getPackageManager();
                // Matches with scores use the live-match action and pass the match id; others use
                // the sport-match action and pass both match number and id.
                if (currentMatch.hasScores()) {
                    Intent intent = new Intent("com.mozzartbet.LIVEBET_MATCH_OFFER");
                    // resolveActivity checks that an installed app handles the action; if none
                    // does, the match URI from the item is opened with ACTION_VIEW instead.
                    if (intent.resolveActivity(pm) != null) {
                        // The other app's screen is started in a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("livebet:match_id", currentMatch.getMatchId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                    else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentMatch.getMatchURI(v.getContext())));
                        v.getContext().startActivity(browserIntent);
                    }
                }
                else {
                    Intent intent = new Intent("com.mozzartbet.action.OPEN_SPORT_MATCH");
                    if (intent.resolveActivity(pm) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("MATCH_NUMBER", currentMatch.getMatchNumber());
                        intent.putExtra("MATCH_ID", currentMatch.getMatchId());
                        holder.itemView.getContext().startActivity(intent);
                    }
                    else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentMatch.getMatchURI(v.getContext())));
                        v.getContext().startActivity(browserIntent);
                    }
                }
            });

            // Score views are filled for matches with scores and reset otherwise, because a
            // recycled holder may still show another match's scores.
            if (currentMatch.hasScores()) {
                holder.scorePartsView.displayScoreParts(currentMatch.getScores());
                holder.scoreHeadersView.displayScoreHeaders((int)currentMatch.getSportId(), currentMatch.getScores());
            }
            else {
                holder.scorePartsView.resetViews();
                holder.scoreHeadersView.resetViews();
            }

        }
        else if(item.getType() == 15) {
            final SportHeaderItem sportHeaderItem = (SportHeaderItem) item;

            // The sport image is fit inside its view without cropping.
            Glide.with(holder.sportImagePreview.getContext()).load(sportHeaderItem.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(holder.sportImagePreview);
            holder.gameName.setText(sportHeaderItem.getGameName());
        }
        else if(item.getType() == 12) {
            final ImageDetailsItem imageDetailsItem = (ImageDetailsItem) item;
            // Display width comes from the activity's metrics, so the context must be an Activity.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)holder.itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int displayWidth = metrics.widthPixels;

            Context context = holder.itemView.getContext();
            // An image wider than a known display width is scaled down once and the result is
            // stored on the item; a 2000 x 1000 image on a 1080 px display becomes 1080 wide and
            // 1000 * 1080 / 2000 = 540 high.
            if (imageDetailsItem.notScaled() && imageDetailsItem.getWidth(context) > displayWidth && displayWidth > 0) {
                double scaling = ((double)imageDetailsItem.getHeight(context) * displayWidth) / (double)imageDetailsItem.getWidth(context);
                imageDetailsItem.setHeight((int)scaling, context);
                imageDetailsItem.setWidth(displayWidth, context);
            }

            // A height of zero falls back to 200 dp, so an image without size still gets space.
            holder.srcImage.getLayoutParams().height = imageDetailsItem.getHeight(context) == 0 ? UIUtils.dpToPx(200) : imageDetailsItem.getHeight(context);
            holder.srcImage.getLayoutParams().width = imageDetailsItem.getWidth(context);
            holder.srcImage.requestLayout();

            String url = imageDetailsItem.getImageUrl();
            // Glide's override decodes the image at exactly the size set on the view just above.
            Glide.with(holder.srcImage.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(holder.srcImage.getLayoutParams().width, holder.srcImage.getLayoutParams().height).into(holder.srcImage);

            String caption = imageDetailsItem.getImageCaption();
            // Only a null caption hides the caption view; an empty string still leaves it visible.
            if(caption != null) {
                holder.imageCaption.setText(caption);
                holder.imageCaption.setVisibility(View.VISIBLE);
            }
            else {
                holder.imageCaption.setText("");
                holder.imageCaption.setVisibility(View.GONE);
            }
        }
        else if(item.getType() == 13) {
            final TextHtmlItem textHtmlItem = (TextHtmlItem) item;
            // The item fills the text view itself.
            textHtmlItem.populateHtml(holder.textHtml);
        }
        else if(item.getType() == 16) {
            final GalleryItem galleryItem = (GalleryItem) item;

            // A new slider adapter is set on every bind. It reads URLs from this item, and its
            // page count is the size of that list.
            holder.imageSlider.setSliderAdapter(new SliderViewAdapter<GalleryVH>() {
                @Override
                public GalleryVH onCreateViewHolder(ViewGroup parent) {
                    // Each slide is inflated with no parent, and its image is fit inside the view.
                    return new GalleryVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_single_image, null));
                }

                @Override
                public void onBindViewHolder(GalleryVH viewHolder, int position) {
                    Glide.with(viewHolder.itemView.getContext()).load(galleryItem.getUrls().get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(viewHolder.image);
                }

                @Override
                public int getCount() {
                    return galleryItem.getUrls().size();
                }
            });
        }
        else if(item.getType() == 17) {
            final VuukleItem vuukleItem = (VuukleItem) item;

            // The emotes widget page gets the item's id and news URL appended as query values.
            holder.vuukleWebView.loadUrl("https://cdn.vuukle.com/widgets/emotes.html?apiKey=YOUR_VUUKLE_API_KEY&host=newsportal.example&articleId="+vuukleItem.getId()+"&url="+vuukleItem.getNewsURL());
        }
        else if(item.getType() == 18) {
            final BannerView bannerView = (BannerView) item;

            // The ad emitter host is set before each load. The banner is then closed, given this
            // item's placement id and loaded again, so a recycled holder never keeps the old ad.
            AdOceanConfig.setEmitterHost("rs.adocean.pl");

            holder.gemiusWebView.closeWidget();
            holder.gemiusWebView.setPlacementId(bannerView.getPlacementId());
            holder.gemiusWebView.load();
        }
        else if(item.getType() == 19) {
            ((RootActivity)holder.itemView.getContext()).getLifecycle().addObserver(holder.youTubePlayerView);
            // The player view is observed by the activity lifecycle. When it becomes ready, the
            // video is cued at 0 seconds and paused, so it loads without playing.
            holder.youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    youTubePlayer.cueVideo(((YouTubeItem)item).getVideoId(), 0);
                    youTubePlayer.pause();
                }
            });
        }
        else if(item.getType() == 21) {
            final RelatedNewsImageItem relatedNewsItem = (RelatedNewsImageItem) item;
            // The image view is set to 400 px high, while the row itself takes 16:9 of the screen
            // width below.
            holder.srcImage.getLayoutParams().height = 400;
            holder.srcImage.requestLayout();

            String url = relatedNewsItem.getImageUrl();

            Point size = new Point();
            ((RootActivity)holder.itemView.getContext()).getWindowManager().getDefaultDisplay().getSize(size);
            holder.itemView.getLayoutParams().height = (int)(size.x * 0.5625);

            // Cropped from the top to the same 16:9 size as the row, as in large previews.
            Glide.with(holder.itemView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CropTransformation(size.x, (int)(size.x * 0.5625), CropTransformation.CropType.TOP)).into(holder.srcImage);
        }
        else if(item.getType() == 20) {
            final RelatedNewsTitleItem relatedNewsItem = (RelatedNewsTitleItem) item;
            holder.title.setText(relatedNewsItem.getText());

            // Related stories open the details screen with their URL as intent data rather than a
            // news id.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(holder.itemView.getContext(), NewsDetailsActivity.class);
                intent.setData(Uri.parse(relatedNewsItem.getUrl()));
                holder.itemView.getContext().startActivity(intent);
            });
        }
        else if(item.getType() == 22) {
            final LivePostNewsItem livePostNewsItem = (LivePostNewsItem) item;

            holder.time.setText(livePostNewsItem.getTime());
            holder.title.setText(livePostNewsItem.getTitle());
            livePostNewsItem.setIconByName(holder.itemView.getContext(), holder.icon);
            // The post background color comes from the item and shows through the transparent web
            // view.
            holder.backgroundPost.setBackgroundColor(livePostNewsItem.getColor(holder.itemView.getContext()));

            // The title and the embedded HTML share the item's text color; 0xFF336699 gives
            // rgb(51, 102, 153) in the body style.
            int textColor = livePostNewsItem.getTextColor();
            holder.title.setTextColor(textColor);
            String textHtmlIntro = "<html><head>\n" +
                    "<meta name=\"viewport\" content=\"width=device-width\">\n" +
                    "\n" +
                    "</head><body style = \"font-family:'muli',sans-serif; color: rgb(" + Color.red(textColor) + ", " + Color.green(textColor) + ", " + Color.blue(textColor) + "); font-size:16px;margin-left: 24px;margin-right: 24px;margin-bottom: 4px;margin-top: 24px;line-height:22px;><link href=\"https://fonts.googleapis.com/css?family=Muli&display=swap\" rel=\"stylesheet\"><script async src=\"//www.instagram.com/embed.js\"></script><script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script><style> img { width: 100%;  height: auto; } iframe { -webkit-transform: scale(0.8); -moz-transform: scale(0.8); margin-left: -35px; margin-top: -15px; }</style>";
            // A full HTML page is stored on the item: viewport, font, embed scripts, and styles
            // that stretch images and shrink iframes, wrapped around the post's HTML.
            livePostNewsItem.setContent(textHtmlIntro + livePostNewsItem.getHTML() + "</body></html>");

            // The web view uses the portal as base URL and a transparent background over the post
            // color.
            holder.content.loadDataWithBaseURL("http://newsportal.example/", livePostNewsItem.getHTML(), "text/html; charset=utf-8", "UTF-8", "");
            holder.content.setBackgroundColor(Color.TRANSPARENT);
        }
        else if(item.getType() == 23) {
            final SuggestionItem suggestionItem = (SuggestionItem) item;

            holder.time.setText(suggestionItem.getTime());
            holder.type.setText(suggestionItem.getSuggestionType());
            holder.leagueName.setText(suggestionItem.getLeagueName());
            holder.matchName.setText(suggestionItem.getMatchName());

            // One type color paints both the type badge and the side line.
            int color = suggestionItem.getTypeColor(holder.itemView.getContext());
            holder.type.setBackgroundColor(color);
            holder.line.setBackgroundColor(color);

            String textHtml = suggestionItem.getHTML();
            holder.content.loadDataWithBaseURL("http://newsportal.example/", suggestionItem.getHTML(), "text/html; charset=utf-8", "UTF-8", "");
            holder.content.setBackgroundColor(Color.TRANSPARENT);

            holder.gameName.setText(suggestionItem.getGameName());
            holder.oddName.setText(suggestionItem.getOddName());
            holder.matchId.setText("ID: " + suggestionItem.getMatchId());
            // The tap opens the item's match URI with ACTION_VIEW.
            holder.itemView.setOnClickListener(v -> {
                PackageManager pm = holder.itemView.getContext().getPackageManager();
                Intent intent = new Intent("com.mozzartbet.action.OPEN_SPORT_MATCH");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(suggestionItem.getMatchURI(v.getContext())));
                v.getContext().startActivity(browserIntent);
            });
        }
        else if(item.getType() == 24) {
            final JournalistItem journalistItem = (JournalistItem) item;

            holder.name.setText(journalistItem.getName());
            holder.title.setText(journalistItem.getTitle());
            holder.email.setText(journalistItem.getEmail());

            holder.email.setOnClickListener(v -> {
                // The address goes into EXTRA_EMAIL as a one-element array; no subject or body is
                // set, and a chooser lets the user pick the app.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ journalistItem.getEmail() });
                holder.email.getContext().startActivity(Intent.createChooser(email, "Email"));
            });

            Glide.with(holder.journalistIcon.getContext()).load(journalistItem.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(holder.journalistIcon);
            // Tapping the photo opens the writer's page by id and name.
            holder.journalistIcon.setOnClickListener(v -> CategoryDetailsActivity.openWriterDetails(holder.itemView.getContext(), journalistItem.getId(), journalistItem.getName()));
        }
        else if(item.getType() == 25) {
            Context context = holder.itemView.getContext();
            final FavoritesListItem favoritesListItem = (FavoritesListItem) item;

            // The layout manager and adapter are replaced on every bind, with data from the
            // current item.
            holder.favoritesView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            DividerItemDecoration dividerLine = new DividerItemDecoration(context, RecyclerView.VERTICAL);
            dividerLine.setDrawable(context.getResources().getDrawable(R.drawable.fav_divider_shape));
            // One divider per list: a rebound row would otherwise add another and widen the gaps.
            if (holder.favoritesView.getItemDecorationCount() == 0) {
                holder.favoritesView.addItemDecoration(dividerLine);
            }

            holder.favoritesView.setAdapter(new FavoritesAdapter(favoritesListItem.getFavorites(), context));
        }
        else if(item.getType() == 26) {
            Context context = holder.itemView.getContext();
            final EditorsPickItem editorsPickItem = (EditorsPickItem) item;

            // The nested adapter gets the picks, the context and the item's image prefix.
            holder.editorsPickView.setAdapter(new EditorsPickAdapter(editorsPickItem.getEditorsPickItems(), context, editorsPickItem.getImagePrefix()));
        }
        else if(item.getType() == 27) {
            final SofaScoreItem sofaScoreItem = (SofaScoreItem) item;

            // The widget page is loaded from the item's URL over a white background.
            holder.sofaScoreView.loadUrl(sofaScoreItem.getUrl());
            holder.sofaScoreView.setBackgroundColor(Color.WHITE);
        }
        else if(item.getType() == 28) {
            Context context = holder.itemView.getContext();
            final PlayerRatingsItem playerRatingsItem = (PlayerRatingsItem) item;

            // Same pattern as the favorites row: a vertical list with at most one divider.
            holder.playerRatingsView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            DividerItemDecoration dividerLine = new DividerItemDecoration(context, RecyclerView.VERTICAL);
            dividerLine.setDrawable(context.getResources().getDrawable(R.drawable.fav_divider_shape));
            if (holder.playerRatingsView.getItemDecorationCount() == 0) {
                holder.playerRatingsView.addItemDecoration(dividerLine);
            }

            // The nested adapter gets the marks from the item's player ratings data.
            holder.playerRatingsView.setAdapter(new PlayerRatingsAdapter(playerRatingsItem.getPlayerRatingsDTO().getMarks()));
        }
        else {
            // Any type without its own branch is bound as a text HTML item, so another class
            // arriving here fails the cast.
            final TextHtmlItem textHtmlItem = (TextHtmlItem) item;
            textHtmlItem.populateHtml(holder.textHtml);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Read from filteredItems, so positions index the filtered list.
        return filteredItems.get(position).getType();
    }

    /**
     * Types 11 and 14 share the match layout, and a video row (7) shows its title and date in the
     * header layout. Any type not listed here returns 0.
     */
    private int getLayout(int viewType) {
        // Checks are not in numeric order, but each type number appears once, so the order does
        // not change the result.
        if(viewType == 1)
            return R.layout.item_news_preview_large;
        if(viewType == 2)
            return R.layout.item_news_preview_small;
        else if(viewType == 3)
            return R.layout.item_webview_news_details;
        else if(viewType == 4)
            return R.layout.item_highlights;
        else if(viewType == 5)
            return R.layout.item_header;
        else if(viewType == 6)
            return R.layout.item_simple_section_header;
        else if(viewType == 7)
            return R.layout.item_header;
        else if(viewType == 15)
            return R.layout.item_sport_offer_header_item;
        else if(viewType == 8)
            return R.layout.item_comment;
        else if(viewType == 9)
            return R.layout.item_intro;
        else if(viewType == 10)
            return R.layout.item_tag_flow_layout;
        else if(viewType == 11)
            return R.layout.item_match_details;
        else if(viewType == 14)
            return R.layout.item_match_details;
        else if(viewType == 12)
            return R.layout.item_image;
        else if(viewType == 13)
            return R.layout.item_text_html;
        else if(viewType == 16)
            return R.layout.item_gallery;
        else if(viewType == 17)
            return R.layout.item_vuukle;
        else if(viewType == 18)
            return R.layout.item_gemius;
        else if(viewType == 19)
            return R.layout.item_youtube;
        else if(viewType == 21)
            return R.layout.item_related_image;
        else if(viewType == 20)
            return R.layout.item_related_section_header;
        else if(viewType == 22)
            return R.layout.item_live_post;
        else if(viewType == 23)
            return R.layout.item_suggestion;
        else if(viewType == 24)
            return R.layout.item_journalist;
        else if(viewType == 25)
            return R.layout.item_favourite_view;
        else if(viewType == 26)
            return R.layout.item_editors_widget;
        else if(viewType == 27)
            return R.layout.item_sofascore;
        else if(viewType == 28)
            return R.layout.item_player_mark_view;

        return 0;
    }

    /**
     * Cancels every tracked match subscription and empties the list, so pending match requests
     * stop updating views. Match rows bound later open and track new subscriptions.
     */
    public void destroySubscriptions() {
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        // Cleared after cancelling, so a second call does nothing.
        subscriptions.clear();
    }
}
