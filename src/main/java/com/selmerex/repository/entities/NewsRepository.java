/*
 * Declares the read and write calls for news content: single stories and player ratings by id,
 * fixed lists of stories, paged lists driven by limit and offset, favorites keyed by a token,
 * match details, live posts, stories and their users, journalists and suggestions. Every list
 * comes back as an ArrayList, and ids are longs except the string categoryId.
 */
package com.selmerex.repository.entities;

import com.selmerex.dto.Journalist;
import com.selmerex.dto.LivePost;
import com.selmerex.dto.NewsStory;
import com.selmerex.dto.Suggestion;
import com.selmerex.dto.favorites.AddFavoriteResponse;
import com.selmerex.dto.favorites.Condition;
import com.selmerex.dto.favorites.RemoveFavoriteResponse;
import com.selmerex.dto.marks.PlayerRatingsDTO;
import com.selmerex.dto.match.Match;
import com.selmerex.dto.stories.GetFakeUsersResponse;
import com.selmerex.dto.stories.GetStoriesResponse;

import java.util.ArrayList;

public interface NewsRepository {

    NewsStory getNews(long newsId);
    PlayerRatingsDTO getPlayerRatings(long playerRatingsId);

    ArrayList<NewsStory> getMainNews();

    /**
     * offset is a long here, while the other paged calls take an int.
     */
    ArrayList<NewsStory> getNewsByWriterId(long writerId, int limit, long offset);

    ArrayList<NewsStory> getRestNews();
    ArrayList<NewsStory> getMostReadNews();
    ArrayList<NewsStory> getMostCommentedNews();
    /**
     * categoryId and date are passed through as plain strings, with no parsing here.
     */
    ArrayList<NewsStory> getArchiveNews(String categoryId, int limit, int offset, String date);

    /**
     * Paged like getCategoryNews and getAllArchiveNews, with int limit and int offset.
     */
    ArrayList<NewsStory> getTagNews(long tagId, int limit, int offset);

    ArrayList<NewsStory> getCategoryNews(String categoryId, int limit, int offset);

    /**
     * The only list call that takes a Condition and a token; addMyFavorite and removeFavorite take
     * the same kind of token alongside a favorite id.
     */
    ArrayList<NewsStory> getFavoriteNews(Condition condition, String token);

    ArrayList<NewsStory> getAllArchiveNews(int limit, int offset);

    ArrayList<NewsStory> getRelatedNews(long newsId);

    Match getMatchDetails(long matchId);

    ArrayList<NewsStory> getEditorsPick(long newsId);

    ArrayList<LivePost> getLivePostsForNews(long newsId);

    ArrayList<NewsStory> getNewsByQuery(String query);

    GetStoriesResponse getActiveStories();

    GetFakeUsersResponse getStoryUsers();

    AddFavoriteResponse addMyFavorite(long favoriteId, String token);

    RemoveFavoriteResponse removeFavorite(long favoriteId, String token);

    Journalist getJournalist(long journalistId);

    ArrayList<NewsStory> getNewestNews();

    ArrayList<Suggestion> getSuggestions(long id);

    ArrayList<NewsStory> getBettingNews();
}
