/*
 * Turns stored news stories into lists of adapter items for the screen: article lists, story rows
 * and a single-article detail list. Each list method builds an RxJava observable that reads from
 * the news repository on the IO scheduler and delivers the result on the Android main thread. For
 * list screens, each story gets a category name from the category repository and becomes a small
 * or large row item. For one article, its HTML body is parsed with Jsoup into a mix of native
 * items and web view items that share the stylesheet prefix built in the constructor. The image
 * URL prefix is also fixed in the constructor and reused by every item that loads images.
 */
package com.selmerex.ui.features;

import android.graphics.Color;
import android.text.TextUtils;

import com.selmerex.dto.Attachment;
import com.selmerex.dto.Category;
import com.selmerex.dto.Journalist;
import com.selmerex.dto.LivePost;
import com.selmerex.dto.NewsStory;
import com.selmerex.dto.Suggestion;
import com.selmerex.dto.favorites.Condition;
import com.selmerex.dto.marks.PlayerRatingsDTO;
import com.selmerex.dto.stories.GetFakeUsersResponse;
import com.selmerex.dto.stories.GetStoriesResponse;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.ui.adapters.items.EditorsPickItem;
import com.selmerex.ui.adapters.items.FavoritesListItem;
import com.selmerex.ui.adapters.items.GalleryItem;
import com.selmerex.ui.adapters.items.ImageDetailsItem;
import com.selmerex.ui.adapters.items.IntroItem;
import com.selmerex.ui.adapters.items.JournalistItem;
import com.selmerex.ui.adapters.items.LivePostNewsItem;
import com.selmerex.ui.adapters.items.MatchDetailsItem;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.adapters.items.NewsLargeItem;
import com.selmerex.ui.adapters.items.NewsSmallItem;
import com.selmerex.ui.adapters.items.PlayerRatingsItem;
import com.selmerex.ui.adapters.items.RelatedNewsTitleItem;
import com.selmerex.ui.adapters.items.SectionHeaderItem;
import com.selmerex.ui.adapters.items.SofaScoreItem;
import com.selmerex.ui.adapters.items.SuggestionItem;
import com.selmerex.ui.adapters.items.TagFlowItemLayout;
import com.selmerex.ui.adapters.items.VuukleItem;
import com.selmerex.ui.adapters.items.WVNewsDetailsItem;
import com.selmerex.ui.adapters.items.YouTubeItem;
import com.selmerex.ui.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFeature {
    private final NewsRepository repository;
    private final CategoryRepository categoryRepository;
    private final OfferFeature offerFeature;
    private final PreferenceWrapper preferenceWrapper;
    private final ApplicationSettingsFeature settingsFeature;
    /**
     * HTML head and opening body built once in the constructor; it prefixes every web view chunk.
     * It has no closing tags, so whoever flushes a chunk must append the closing body and html
     * tags.
     */
    private String STYLESHEET;
    private String LIVE_STYLESHEET;
    private String imagePrefix;

    /**
     * Reads the image prefix and the theme once, so a later theme or settings change is not
     * reflected in this instance's stylesheet or prefix.
     */
    @Inject
    public NewsFeature(NewsRepository repository, CategoryRepository categoryRepository, OfferFeature offerFeature, PreferenceWrapper preferenceWrapper, ApplicationSettingsFeature settingsFeature) {
        this.repository = repository;
        this.categoryRepository = categoryRepository;
        this.offerFeature = offerFeature;
        this.preferenceWrapper = preferenceWrapper;
        this.settingsFeature = settingsFeature;

        this.imagePrefix = settingsFeature.getSettings().getImagePrefix();
        if (this.imagePrefix == null || !this.imagePrefix.startsWith("https://")) {
            this.imagePrefix = "https://" + imagePrefix;
        }

        // The theme preference picks the body text colour: white for the dark theme constant,
        // black for any other value.
        int theme = preferenceWrapper.getInt("global:theme");
        int textColor = theme == UIUtils.DARK_THEME ? Color.WHITE : Color.BLACK;

        // The colour is written as separate red, green and blue parts, so white yields "rgb(255,
        // 255, 255)" and black "rgb(0, 0, 0)". The style block sets full-width images and the
        // bet-ticket table look for the HTML kept inside web views.
        STYLESHEET = "<html><head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width\">" + "\n\n" +
                "</head><body style = \"font-family:'muli',sans-serif; color: rgb(" + Color.red(textColor) + ", " + Color.green(textColor) + ", " + Color.blue(textColor) + "); " +
                "font-size:16px;" +
                "margin-left: 24px;margin-right: 24px;margin-bottom: 4px;margin-top: 24px;line-height:22px;\">" +
                "<link href=\"https://fonts.googleapis.com/css?family=Muli&display=swap\" rel=\"stylesheet\">" +
                "<script async src=\"//www.instagram.com/embed.js\"></script>" +
                "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>" +
                "<script async src=\"https://static.apester.com/js/sdk/latest/apester-sdk.js\"></script>\n" +
                "<script async defer src=\"https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v3.2\"></script>" +
                "<style>\n" +
                ".ql-facebook { margin-left: -12px; !important } " +
                ".bet-ticket { border-collapse: collapse; border-spacing: 0; width: 100%; } " +
                ".yellow {background:#f5b223;color:#022b55; font-size: 1.10rem; vertical-align: middle;} " +
                "img {" +
                "width: 100%; " +
                " height: auto; " +
                " } " +
                "thead { " +
                "border-collapse: collapse;" +
                "border-spacing: 0;} " +
                "thead > tr > th { padding: 4px 10px; font-weight: normal; background-color: #1e2128; color: #fff; border: 0;} " +
                "tbody tr td { padding: 4px 10px; border: 1px solid #ddd; } " +
                "tbody tr td .label  { " +
                "display: inline; " +
                "padding: .2em .6em .3em; " +
                "font-size: 75%; " +
                "font-weight: bold; " +
                "line-height: 1; " +
                "color: #fff; " +
                "text-align: center; " +
                "white-space: nowrap; " +
                "vertical-align: baseline; " +
                "border-radius: .25em; " +
                "} tbody tr td .label.label-primary { background-color: #022b55;} " +
                "tbody tr td .label.label-success { background-color: #5cb85c; } " +
                "tbody tr td .label.label-danger { " +
                "background-color: #dc3545;} " +
                "a { " +
                "color: #20517f; !important" +
                " } " +
                "</style>";
    }

    /**
     * Emits the main-news list as one list: the first story becomes a large item and every later
     * one a small item, in repository order.
     */
    public Observable<List<NewsItem>> getMainNews() {
        // A one-element array so the lambda below can flip it; it is created once per call of this
        // method and set to false after the first story is mapped.
        final boolean[] isFirst = {true};

        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getMainNews();
            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    // A missing category leaves the stored name as the empty string rather than
                    // null; the item's label comes from a separate name lookup by the same id.
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }

                    NewsItem item;

                    // the first story is shown as a large item
                    if (isFirst[0]) {
                        isFirst[0] = false;
                        // The category name is stored on the story after the item has been built
                        // with the name looked up by id.
                        item = new NewsLargeItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);
                        newsStory.setCategoryName(categoryName);
                    } else {
                        item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);
                        newsStory.setCategoryName(categoryName);
                    }

                    return item;
                })
                .toList()
                .map(list -> list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits every "rest" story as a small item in repository order, with the category name set on
     * each story before its item is built.
     */
    public Observable<List<NewsItem>> getRestNews(String noImage) {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getRestNews();
            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }

                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .map(list -> list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same mapping as getRestNews without the identity map; loadNews uses it to append the "Other
     * news" block under an article.
     */
    public Observable<List<NewsItem>> getRestNewsWithoutBanners(String noImage) {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getRestNews();

            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one page of a category's stories. The offset is page times pageSize, so page numbering
     * starts at zero: page 0 with size 20 reads the first 20 stories.
     */
    public Observable<List<NewsItem>> loadCategoryNews(long categoryId, int page, int pageSize) {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
                    // The repository receives pageSize and page * pageSize. For example, page 3 and
                    // pageSize 20 give 20 and 60.
                    List<NewsStory> newsStories = repository.getCategoryNews(String.valueOf(categoryId), pageSize, page * pageSize);

                    subscriber.onNext(newsStories);
                    subscriber.onCompleted();
                }
        )
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    // When the primary category is 0, the label falls back to the story's category
                    // id; otherwise the primary category names the item.
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category() == 0 ? newsStory.getCategory_id() : newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Builds the full detail list for one article: intro, parsed body content, type-specific
     * extras, journalist, favourites, tags, the comment item, and then the "Other news" list. Only
     * one list is emitted, after the nested rest-news load finishes.
     */
    public Observable<List<NewsItem>> loadNews (long id) {

        return Observable.create((Observable.OnSubscribe<List<NewsItem>>) subscriber -> {
            NewsStory newsStory = repository.getNews(id);
            List<NewsItem> items = new ArrayList<>();
            items.add(new IntroItem(newsStory));
            parseNewsForItems(items, newsStory);
            try {
                // Type 13 appends one item per live post and type 15 one item per suggestion; any
                // other type adds neither.
                if (newsStory.getNews_type_id() == 13) {
                    List<LivePost> live = repository.getLivePostsForNews(id);
                    for (LivePost livePost : live) {
                        LivePostNewsItem postNewsItem = new LivePostNewsItem(livePost);
                        items.add(postNewsItem);
                    }
                }
                else if (newsStory.getNews_type_id() == 15) {
                    List<Suggestion> suggestions = repository.getSuggestions(id);
                    for (Suggestion suggestion : suggestions) {
                        items.add(new SuggestionItem(suggestion));
                    }
                }
                // A writer id of 0 or less means no journalist item is added.
                if (newsStory.getWriter_id() > 0) {
                    Journalist journalist = repository.getJournalist(newsStory.getWriter_id());
                    JournalistItem journalistItem = new JournalistItem (journalist);
                    items.add(journalistItem);
                }
            }
            catch (Exception e) {
                // Any failure while loading live posts, suggestions or the journalist is printed
                // and ignored, so items added before the failure stay and the rest of the list is
                // still built.
                e.printStackTrace();
            }

            // The favourites and tags items appear only when the story's lists are non-empty.
            if (!newsStory.getFavorites().isEmpty()) {
                 items.add(new FavoritesListItem(newsStory));
            }
            if (!newsStory.getTags().isEmpty()) {
                items.add(new TagFlowItemLayout(newsStory));
            }
            // The comment item always follows the tags and gets the same image prefix as the other
            // image-bearing items.
            VuukleItem vuukleItem = new VuukleItem(newsStory);
            vuukleItem.setImagePrefix(imagePrefix);
            items.add(vuukleItem);

            // The emission waits on this nested subscription, so the outer observable emits only
            // after the rest news arrive; an error there becomes this observable's error and no
            // partial list is sent.
            getRestNewsWithoutBanners("").subscribe(restNews -> {
                items.add(new SectionHeaderItem("Other news"));
                items.addAll(restNews);

                // Because the nested observable observes on the main thread, the header and rest
                // news are added there before the complete list is passed on.
                subscriber.onNext(items);
                subscriber.onCompleted();
            }, throwable -> {
                subscriber.onError((throwable));
            });
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A lighter detail load that emits only the intro item for the story, with no body parsing or
     * extra repository calls.
     */
    public Observable<List<NewsItem>> loadNewsHeader (long id) {

        return Observable.create((Observable.OnSubscribe<List<NewsItem>>) subscriber -> {
                NewsStory newsStory = repository.getNews(id);
                List<NewsItem> items = new ArrayList<>();
                items.add(new IntroItem(newsStory));
                subscriber.onNext(items);
                subscriber.onCompleted();

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the newest stories as small items, labelled by their primary category.
     */
    public Observable<List<NewsItem>> getNewestNews() {

        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getNewestNews();

            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one page of the archive, optionally filtered by category and date, as small items.
     */
    public Observable<List<NewsItem>> getArchiveNews(String categoryId, int size, int page, String date) {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories;

            // Only when both categoryId and date are "0" is the unfiltered archive used. Otherwise
            // both are passed through. page * size is passed on, so size 20 and page 2 give 40.
            if (categoryId.equals("0") && date.equals("0")) {
                newsStories = repository.getAllArchiveNews(size, page * size);
                subscriber.onNext(newsStories);
                subscriber.onCompleted();
            }
            else {
                newsStories = repository.getArchiveNews(categoryId, size, page * size, date);
                subscriber.onNext(newsStories);
                subscriber.onCompleted();
            }
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    // Unlike most list methods, the label comes from the story's category id,
                    // while the stored category name still comes from the primary category.
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getCategory_id()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits betting stories as small items using the shared primary-category mapping.
     */
    public Observable<List<NewsItem>> getBettingNews() {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getBettingNews();

            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the most commented stories as small items using the shared primary-category mapping.
     */
    public Observable<List<NewsItem>> getMostCommentedNews() {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getMostCommentedNews();

            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the most read stories as small items.
     */
    public Observable<List<NewsItem>> getMostReadNews() {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getMostReadNews();

            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    // This mapping skips the Category lookup and never sets the category name on
                    // the story; only the label from the name lookup is passed to the item.
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Splits the article HTML into adapter items. Plain top-level elements collect in a builder
     * that starts with the stylesheet. When a recognised element appears, the collected HTML is
     * first flushed as one web view item, then the native item is added, so the on-screen order
     * matches the article order. The branches are tried in order and the first match wins.
     */
    private void parseNewsForItems(List<NewsItem> items, NewsStory newsStory) {
        // Only direct children of the body are examined; nested markers are found only when a
        // branch looks inside its element.
        Elements elements = Jsoup.parse(newsStory.getContent()).body().children();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(STYLESHEET);
        // The stylesheet length marks an empty chunk: the builder holds real content only while
        // its length is greater than this. Every new builder starts with the same stylesheet, so
        // one value works for all chunks.
        int lengthWithStylesheet = stringBuilder.length();

        // For example, paragraph, paragraph, match marker, paragraph gives one web view with the
        // first two paragraphs, a match item, and a final web view with the last paragraph.
        for (Element element : elements) {
            if (element.tagName().equals("div") && element.classNames().contains("linked-news")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                Elements linkedArticles = element.children();
                try {
                    for (Element elementIn : linkedArticles) {
                        // The empty branch drops linked-news images; only title children produce
                        // items.
                        if (elementIn.className().equals("linked-news-image")) {
                            // linked news images are not shown
                        } else if (elementIn.className().equals("linked-news-title")) {

                            String imageSpanTitle = elementIn.child(0).text();
                            // The first child's href loses its first character before being joined
                            // to the base URL, so "/news/7" gives the base followed by "news/7". A
                            // failure here ends the loop, and titles added before it are kept.
                            String redirectURL = "https://www.newsportal.example/en#/" + elementIn.child(0).attr("href").substring(1);

                            items.add(new RelatedNewsTitleItem(imageSpanTitle, redirectURL));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (element.tagName().equals("p") && element.classNames().contains("najava-placeholder")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                // The element's id attribute must parse as a long; it selects the match shown by
                // the item, which also gets the offer feature.
                long id = Long.parseLong(element.attributes().get("id"));
                MatchDetailsItem item = new MatchDetailsItem(newsStory, null, id, offerFeature);
                items.add(item);
            } else if (element.tagName().equals("div") && element.classNames().contains("single-match")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                // The match id comes from the first child's "matchid" attribute, not from the div
                // itself.
                Element firstChild = element.children().get(0);
                long id = Long.parseLong(firstChild.attributes().get("matchid"));
                MatchDetailsItem item = new MatchDetailsItem(newsStory, null, id, offerFeature);
                items.add(item);
            } else if (element.tagName().equals("iframe") &&
                    !TextUtils.isEmpty(element.attr("src")) && element.attr("src").contains("www.youtube.com/embed")) {
                // Only iframes whose src contains the YouTube embed path reach this branch; other
                // bare iframes fall through to the later branches.
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                String videoId;
                String videoUrl = element.attr("src");
                if (videoUrl.contains("?")) {
                    // The id runs from just after "embed/" to the last "?", so
                    // ".../embed/abc123?rel=0" gives "abc123" and ".../embed/abc123" without a
                    // query also gives "abc123".
                    videoId = videoUrl.substring(videoUrl.indexOf("embed/") + 6, videoUrl.lastIndexOf("?"));
                } else {
                    videoId = videoUrl.substring(videoUrl.indexOf("embed/") + 6);
                }
                items.add(new YouTubeItem(videoId));
            } else if (element.tagName().equals("div") && element.children().first() != null && element.children().first().tagName().contains("iframe") && !TextUtils.isEmpty(element.children().first().attr("src"))
                    && element.children().first().attr("src").contains("www.sofascore.com")) {
                // Divs whose first child is an iframe pointing at the sofascore host become a
                // dedicated item that receives the iframe src; this check must come before the
                // general iframe-div branch below.
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                SofaScoreItem item = new SofaScoreItem(newsStory);
                item.setUrl(element.children().first().attr("src"));
                items.add(item);
            } else if (element.tagName().equals("div") && element.children().first() != null && element.children().first().tagName().contains("iframe")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                String category = categoryRepository.getCategoryNameById(newsStory.getPrimary_category());
                // This item gets the element's raw outer HTML without the stylesheet prefix or
                // closing tags, unlike the chunks built in the builder.
                items.add(new WVNewsDetailsItem(newsStory, category, element.outerHtml(), preferenceWrapper.getInt("global:theme")));
            } else if (element.outerHtml().contains("<img ")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                Element imgEl = element.selectFirst("img");
                // A src starting with "http" is used as is; otherwise the prefix and a slash are
                // added, so "pics/a.jpg" becomes prefix + "/pics/a.jpg".
                String imgSrcOutbrainLink = imgEl.attributes().get("src").startsWith("http") ? imgEl.attributes().get("src") : imagePrefix + "/" + imgEl.attributes().get("src");
                String imgDesc = null;

                // the last caption found wins
                for (Element e : element.children()) {
                    if (e.hasAttr("class") && e.attr("class").equals("image-caption")) {
                        // Takes the raw text between the first ">" and the next "<", so `<p
                        // class="image-caption">Goal</p>` gives "Goal". When several children
                        // match, the last one wins, and the caption stays null when none match.
                        imgDesc = e.toString().split(">")[1].split("<")[0];
                    }
                }

                Attributes attributes = imgEl.attributes();

                String category = categoryRepository.getCategoryNameById(newsStory.getPrimary_category());
                // Width prefers the "width" attribute, then "data-width", and stays 0 when neither
                // exists; height below follows the same order.
                int width = 0;
                if (attributes.hasKey("width")) {
                    width = Integer.parseInt(attributes.get("width"));
                } else if (attributes.hasKey("data-width")) {
                    width = Integer.parseInt(attributes.get("data-width"));
                }

                int height = 0;
                if (attributes.hasKey("height")) {
                    height = Integer.parseInt(attributes.get("height"));
                } else if (attributes.hasKey("data-height")) {
                    height = Integer.parseInt(attributes.get("data-height"));
                }
                // The caption is set after construction, so a null caption is passed on unchanged
                // when none was found.
                ImageDetailsItem imageDetailsItem = new ImageDetailsItem(newsStory, category, imgSrcOutbrainLink, width, height);
                imageDetailsItem.setImageCaption(imgDesc);
                items.add(imageDetailsItem);

            } else if (element.hasAttr("class") && element.attr("class").equals("najava-placeholder")) {
                // This catches the match-marker class on elements other than p, which the earlier
                // branch already handled; here the id is parsed before the pending HTML is
                // flushed.
                Long id = Long.parseLong(element.id());
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                MatchDetailsItem item = new MatchDetailsItem(newsStory, null, id, offerFeature);
                items.add(item);
            } else if (element.hasAttr("class") && element.attr("class").equals("gallery-placeholder")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                ArrayList<String> urls = new ArrayList<>();
                for (Attachment a : newsStory.getAttachments()) {
                    if ("NewsGalleries".equals(a.getType())) {
                        // The prefix is joined directly to the directory with no slash between
                        // them, then "/" and the file name.
                        urls.add((imagePrefix + a.getDir() + "/" + a.getFilename()));
                    }
                }
                // Without gallery attachments no item is added, but the pending HTML has already
                // been flushed, so the marker still splits the surrounding text.
                if (!urls.isEmpty()) {
                    items.add(new GalleryItem(urls));
                }
            } else if (element.classNames().contains("bet-ticket")) {
                // A bet ticket stays in web view HTML: after the flush it begins a fresh chunk, so
                // following plain elements join the same web view.
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                // Descendants marked with the "mobile-hide-ticket" class are removed from the
                // parsed tree before the HTML is copied.
                Elements mobileHideElements = element.getElementsByClass("mobile-hide-ticket");
                for (Element mEl : mobileHideElements) {
                    mEl.remove();
                }
                stringBuilder.append(element.outerHtml());
            } else if (element.hasAttr("class") && element.attr("class").equals("editors-placeholder")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                // The editors' pick list is loaded synchronously from the repository here, on
                // whatever thread the parse runs.
                ArrayList<NewsStory> editorsPick = repository.getEditorsPick(newsStory.getId());
                EditorsPickItem item = new EditorsPickItem(newsStory, editorsPick);
                item.setImagePrefix(imagePrefix);
                items.add(item);
            } else if (element.hasAttr("class") && element.attr("class").equals("playerRatings-placeholder")) {
                stringBuilder = addWebViewItemIfNeeded(items, newsStory, stringBuilder, lengthWithStylesheet);
                // The marker's own text is split on "_" and the third part loses its last two
                // characters; "a_b_42xy" gives "42", which must parse as a long to load the
                // ratings.
                String[] textParsing = element.ownText().split("_");
                String playerRatingsId = textParsing[2].substring(0, textParsing[2].length() - 2);
                PlayerRatingsDTO playerRatingsDTO = repository.getPlayerRatings(Long.parseLong(playerRatingsId));
                items.add(new PlayerRatingsItem(newsStory, playerRatingsDTO));

            } else {
                // Unrecognised elements keep their markup and collect in the current web view
                // chunk.
                stringBuilder.append(element.outerHtml());
            }
        }

        // Content left after the last marker becomes a final web view item; a body made only of
        // markers leaves nothing to flush.
        if (stringBuilder.length() > lengthWithStylesheet) {
            stringBuilder.append("</body></html>");
            String category = categoryRepository.getCategoryNameById(newsStory.getPrimary_category());
            WVNewsDetailsItem item = new WVNewsDetailsItem(newsStory, category, stringBuilder.toString(), preferenceWrapper.getInt("global:theme"));
            items.add(item);
        }
        // inline the table style of bet tickets in all web view items
        for (NewsItem item : items) {
            // This pass covers every web view item in the list, including the raw iframe items,
            // and adds inline table styling to each bet-ticket table opening tag so the layout
            // holds where class rules from the head are not applied.
            if (item instanceof WVNewsDetailsItem) {
                WVNewsDetailsItem wvItem = (WVNewsDetailsItem) item;
                String updatedHTML = wvItem.getHTMLContent().replace("table class=\"bet-ticket", "table style=\" border-collapse:collapse;\n" +
                        "   border-spacing: 0;\n" +
                        "   width: 100%;\" class=\"bet-ticket");
                wvItem.setHtml(updatedHTML);
            }
        }
    }


    /**
     * Flushes the pending chunk as a web view item and returns a new builder that holds only the
     * stylesheet. When the chunk is empty it returns the same builder untouched. Callers must keep
     * the returned builder, or the flushed HTML would be emitted again in a later chunk.
     */
    private StringBuilder addWebViewItemIfNeeded(List<NewsItem> items, NewsStory newsStory, StringBuilder stringBuilder, int lengthWithStylesheet) {
        if (stringBuilder.length() > lengthWithStylesheet) {
            stringBuilder.append("</body></html>");
            String category = categoryRepository.getCategoryNameById(newsStory.getPrimary_category());
            String html = stringBuilder.toString();
            items.add(new WVNewsDetailsItem(newsStory, category, html, preferenceWrapper.getInt("global:theme")));
            stringBuilder = new StringBuilder();
            stringBuilder.append(STYLESHEET);
        }

        return stringBuilder;
    }

    /**
     * Emits search results for the query as small items, labelled by their primary category.
     */
    public Observable<List<NewsItem>> getNewsByQuery(String query) {
        return Observable.create((Observable.OnSubscribe<List<NewsStory>>) subscriber -> {
            List<NewsStory> newsStories = repository.getNewsByQuery(query);
            subscriber.onNext(newsStories);
            subscriber.onCompleted();

        })
                .flatMap(Observable::from)
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category()), imagePrefix);
                    // The category name is set on the story after the item has been built, the
                    // same order as in getMainNews.
                    newsStory.setCategoryName(categoryName);

                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Loads one page of a tag's stories with offset page times pageSize; the untyped create needs
     * the cast in flatMap.
     */
    public Observable<List<NewsItem>> loadTagNews(long tagId, int page, int pageSize) {
        return Observable.create(subscriber -> {
            // For example, page 1 with page size 15 asks for 15 stories starting at offset 15.
            List<NewsStory> newsStories = repository.getTagNews(tagId, pageSize, page * pageSize);
            subscriber.onNext(newsStories);
            subscriber.onCompleted();

        })
                .flatMap(list -> Observable.from((List<NewsStory>) list))
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category() == 0 ? newsStory.getCategory_id() : newsStory.getPrimary_category()), imagePrefix);

                    return item;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads one page of a writer's stories; the limit is pageSize cast to int, while the offset
     * page * pageSize is a long, so page 2 with size 10 gives limit 10 and offset 20.
     */
    public Observable<List<NewsItem>> loadNewsByWriterId(long id, int page, long pageSize){
        return Observable.create(subscriber -> {
            // pageSize is cast to int for the limit argument, while page * pageSize is computed as a
            // long.
            List<NewsStory> newsStories = repository.getNewsByWriterId(id, (int) pageSize, page * pageSize);
            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(list -> Observable.from((List<NewsStory>) list))
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category() == 0 ? newsStory.getCategory_id() : newsStory.getPrimary_category()), imagePrefix);
                    return item;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the favourite stories matching the condition and search text, labelled by primary
     * category, or by the category id when the primary category is 0.
     */
    public Observable<List<NewsItem>> loadFavoriteNews(Condition clause, String searchText){
        return Observable.create(subscriber -> {
            List<NewsStory> newsStories = repository.getFavoriteNews(clause, searchText);
            subscriber.onNext(newsStories);
            subscriber.onCompleted();
        })
                .flatMap(list -> Observable.from((List<NewsStory>) list))
                .map(newsStory -> {
                    Category category = categoryRepository.getCategoryById(newsStory.getPrimary_category());
                    String categoryName = "";
                    if (category != null) {
                        categoryName = category.getName();
                    }
                    newsStory.setCategoryName(categoryName);
                    NewsItem item = new NewsSmallItem(newsStory, categoryRepository.getCategoryNameById(newsStory.getPrimary_category() == 0 ? newsStory.getCategory_id() : newsStory.getPrimary_category()), imagePrefix);
                    return item;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Passes the repository's story-users response through unchanged, read on the IO scheduler and
     * delivered on the main thread.
     */
    public Observable<GetFakeUsersResponse> getStoryUsers() {
        return Observable.create((Observable.OnSubscribe<GetFakeUsersResponse>) subscriber -> {
            subscriber.onNext(repository.getStoryUsers());
            subscriber.onCompleted();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Passes the repository's active-stories response through unchanged, with the same threading
     * as getStoryUsers.
     */
    public Observable<GetStoriesResponse> getActiveStories() {
        return Observable.create((Observable.OnSubscribe<GetStoriesResponse>) subscriber -> {
            subscriber.onNext(repository.getActiveStories());
            subscriber.onCompleted();
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
