/*
 * Runs the news, category, comment, match and widget repositories from the app's Dagger component
 * against StandIn, and checks the ids, names and order each returns for the fixture data. The ids
 * used here, such as club 103 or story 9, must exist in that data. The navigation test also covers
 * the category cache: it clears the in-memory list, switches StandIn offline through a system
 * property, and backdates the last-update time to show when the cache stops being used. Comment
 * tests tag their entries with a unique user name because the server is shared across runs.
 */
package com.selmerex.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selmerex.dto.Category;
import com.selmerex.dto.Comment;
import com.selmerex.dto.Journalist;
import com.selmerex.dto.NewsStory;
import com.selmerex.dto.Suggestion;
import com.selmerex.dto.live.LiveSport;
import com.selmerex.dto.match.Participant;
import com.selmerex.dto.upcoming.UpcomingCompetition;
import com.selmerex.dto.upcoming.UpcomingMatch;
import com.selmerex.dto.upcoming.UpcomingSport;
import com.selmerex.dto.upcoming.UpcomingSportsWrapper;
import com.selmerex.exception.APIException;
import com.selmerex.exception.APIJsonFormatException;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.CommentsRepository;
import com.selmerex.repository.entities.MatchRepository;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.repository.entities.WidgetsRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The news data jobs through the app's own graph against the servers' stand-in (stubs/standin-data.json). */
@RunWith(RobolectricTestRunner.class)
public class NewsDataTest {

    private final NewsRepository news = Graph.provided("provideNewsRepositoryProvider");

    /**
     * This is a small stream helper so each assertion compares plain lists of names or ids.
     */
    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    private static List<Long> ids(List<NewsStory> stories) {
        return map(stories, NewsStory::getId);
    }

    @Test
    public void navigationComesFromTheServerThenFromTheOneDayCache() {
        CategoryRepository categories = Graph.provided("provideCategoryRepositoryProvider");
        PreferenceWrapper preferences = Graph.provided("providePreferenceWrapperProvider");
        // The first call loads navigation from the server: five top entries, with Football second.
        List<Category> navigation = categories.getNavigation();
        assertEquals(List.of("Favourites", "Football", "Basketball", "Tennis", "Betting tips"), map(navigation, Category::getName));
        assertEquals(List.of("Premier Division", "Liga Sol"), map(navigation.get(1).getChildren(), Category::getName));
        // 103 is a club two levels down, and the lookup must climb to its top-level category.
        assertEquals("Football", categories.getCategoryNameById(103));   // a club names its top category

        // An empty list clears the in-memory categories, so the next lookup has to load them
        // again.
        categories.setCategories(new ArrayList<>());
        assertEquals("Basketball", categories.getCategoryNameById(22));    // loaded from the backup file, and cached
        // StandIn reads this property. It is cleared in finally so later tests don't run offline.
        System.setProperty("standin.offline", "1");
        try {
            categories.setCategories(new ArrayList<>());
            // With the server offline and the last update recent, navigation still comes from the
            // cache.
            assertEquals(5, categories.getNavigation().size());
            // Backdating by 25 hours passes the one-day limit. With the server offline there is
            // then no source, and getNavigation must throw. The key must match the app's spelling
            // exactly.
            preferences.putLong("app:last_udpate", System.currentTimeMillis() - 25 * 3600_000L);
            categories.setCategories(new ArrayList<>());
            assertThrows(APIException.class, categories::getNavigation);
        } finally {
            System.clearProperty("standin.offline");
        }
    }

    @Test
    public void aReplyOfAnotherShapeIsAJsonFormatError() {
        // The active-stories URL returns a different JSON shape, which can't convert into
        // categories.
        ExternalApiWrapper api = Graph.provided("externalApiWrapperProvider");
        assertThrows(APIJsonFormatException.class, () -> api.getCategories("https://api.sportnews.example/list-active-stories"));
    }

    @Test
    public void homeListsAreTheServersSelection() {
        assertEquals(List.of(4L, 1L, 2L, 3L), ids(news.getMainNews()));
    }

    @Test
    public void pagedListsTakeCategoryTagWriterLimitAndOffset() {
        // the first number is the page size and the second the offset, as NewsFeature passes them on
        assertEquals(List.of(2L, 3L, 9L), ids(news.getCategoryNews("1", 3, 2)));   // Football with its leagues and clubs
        assertEquals(List.of(3L, 6L), ids(news.getTagNews(2, 10, 0)));
        // This is writer 1's second page of two stories.
        assertEquals(List.of(3L, 9L), ids(news.getNewsByWriterId(1, 2, 2)));
        assertEquals(List.of(11L, 12L), ids(news.getAllArchiveNews(2, 10)));
        assertEquals(List.of(5L, 10L), ids(news.getBettingNews()));
        // The text query matches story 1 only.
        assertEquals(List.of(1L), ids(news.getNewsByQuery("derby header")));
    }

    @Test
    public void archiveOfADayKeepsItsCategory() {
        // The same formatter, in the default zone, makes the day and checks each result, so the
        // comparison is consistent whatever the zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String day = format.format(new Date(news.getNews(7).getPublish_date().getTimeInMillis()));
        // The category id is passed as a string, with a page of 10 from the start.
        List<NewsStory> basketball = news.getArchiveNews("2", 10, 0, day);
        assertTrue(ids(basketball).contains(7L));
        for (NewsStory story : basketball) {
            assertEquals(day, format.format(new Date(story.getPublish_date().getTimeInMillis())));
            assertEquals(2, story.getPrimary_category());
        }
    }

    @Test
    public void articleDetailsWithLivePostsSuggestionsWriterAndRatings() {
        NewsStory live = news.getNews(4);
        assertEquals("LIVE: Atletico Brava against Porto Azul", live.getTitle());
        assertEquals(13, live.getNews_type_id());
        // containsAll is used because the order of live posts isn't checked.
        assertTrue(map(news.getLivePostsForNews(4), p -> p.getTitle()).containsAll(List.of("Yellow card", "Goal!", "Kick-off")));
        List<Suggestion> tips = news.getSuggestions(5);
        assertEquals(List.of("Riverside City", "Capital Hawks"), map(tips, Suggestion::getHome));
        // The odd is compared as its string form.
        assertEquals("1.85", tips.get(0).getSuggestionOddValue());
        Journalist writer = news.getJournalist(news.getNews(1).getWriter_id());
        assertEquals("Maya Lind", writer.getFirst_name() + " " + writer.getLast_name());
        assertEquals(List.of(9, 7, 6), map(news.getPlayerRatings(7).getMarks(), m -> m.getMark()));
        // The argument 2 yields two picks.
        assertEquals(List.of(3L, 7L), ids(news.getEditorsPick(2)));
    }

    @Test
    public void commentsAreSavedAndVotedOn() {
        CommentsRepository comments = Graph.provided("provideCommentsRepositoryProvider");
        // A name unique to this run lets the filters skip comments left by earlier runs.
        String me = "reader" + System.nanoTime();
        int before = news.getNews(9).getComments_count();
        for (String text : List.of("a", "b", "c")) {
            // A null parent id makes each of these a top-level comment.
            comments.saveComment(me, text, 9, null, null);
        }
        Function<List<Comment>, List<String>> mine = list -> list.stream().filter(c -> c.getUsername().equals(me))
                .map(Comment::getContent).collect(Collectors.toList());
        // Each call reloads the comments and picks the first of this user's entries with that
        // text. get() throws if there is none.
        Function<String, Long> id = text -> comments.getComments(9).stream()
                .filter(c -> c.getUsername().equals(me) && c.getContent().equals(text)).findFirst().get().getId();
        // Passing the id of "a" as the parent makes this a reply.
        comments.saveComment(me, "reply to a", 9, id.apply("a"), null);
        // The count must rise by four, which includes the reply.
        assertEquals(before + 4, news.getNews(9).getComments_count());
        assertTrue(mine.apply(comments.getComments(9)).containsAll(List.of("a", "b", "c", "reply to a")));

        long a = id.apply("a");
        comments.likeComment(a, 1);
        comments.getComments(9);   // getCommentById reads the last loaded list
        // A new comment starts with no likes, so one like gives 1.
        assertEquals(1, comments.getCommentById(a).getLikes());
    }

    @Test
    public void storiesAndTheirUsers() {
        assertEquals(List.of("Sport News Daily", "Match Day"), map(news.getStoryUsers().getFakeUsers(), u -> u.getName()));
        assertTrue(map(news.getActiveStories().getStories(), s -> s.getText()).contains("Derby day in Northbridge"));
    }

    @Test
    public void matchWidgets() {
        MatchRepository matches = Graph.provided("provideMatchRepositoryProvider");
        WidgetsRepository widgets = Graph.provided("provideWidgetsRepositoryProvider");
        List<LiveSport> live = matches.getLiveMatches().getSports();
        assertEquals(List.of("Football", "Basketball"), map(live, LiveSport::getSportName));
        assertEquals("1:1", live.get(0).getMatches().get(0).getScore().getScore());
        List<Long> upcoming = new ArrayList<>();
        // The nested loops flatten days, sports, competitions and matches into one list of match
        // ids.
        for (UpcomingSportsWrapper day : matches.getUpcomingMatches().getDays())
            for (UpcomingSport sport : day.getSports())
                for (UpcomingCompetition competition : sport.getCompetitions())
                    for (UpcomingMatch match : competition.getMatches()) upcoming.add(match.getMatchId());
        assertTrue(upcoming.containsAll(List.of(9101L, 9102L, 9103L)));
        // Participants are compared in the order the widget offer lists them.
        assertEquals(List.of("Porto Azul", "Atletico Brava"),
                map(widgets.getSingleMatchWidgetOffer(9102).getParticipants(), Participant::getName));
    }
}
