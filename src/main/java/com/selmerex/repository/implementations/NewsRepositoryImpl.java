/*
 * Serves news, match, journalist, favorite and story data by passing each call straight to the
 * injected ExternalApiWrapper and returning its result as is. It adds no caching, mapping or error
 * handling of its own. Arguments go through unchanged except in getBettingNews and getNewestNews,
 * which take no size from the caller and send the fixed limits 50 and 20. The only state is the
 * wrapper reference, set once in the constructor.
 */
package com.selmerex.repository.implementations;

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
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.NewsRepository;

import java.util.ArrayList;

import javax.inject.Inject;

public class NewsRepositoryImpl implements NewsRepository {

    /**
     * Page size for getBettingNews; callers cannot pass their own size, so every betting request
     * sends 50.
     */
    private static final int BETTING_NEWS_LIMIT = 50;
    /**
     * Page size for getNewestNews, sent as 20 on every call.
     */
    private static final int NEWEST_LIMIT = 20;
    private ExternalApiWrapper externalApiWrapper;

    @Inject
    public NewsRepositoryImpl(ExternalApiWrapper externalApiWrapper) {
        this.externalApiWrapper = externalApiWrapper;
    }

    @Override
    public ArrayList<NewsStory> getMainNews() {
        return externalApiWrapper.getMainNews();
    }

    @Override
    public ArrayList<NewsStory> getRestNews() {
        return externalApiWrapper.getRestNews();
    }

    @Override
    public ArrayList<NewsStory> getBettingNews() {
        return externalApiWrapper.getBettingNews(BETTING_NEWS_LIMIT);
    }

    @Override
    public ArrayList<NewsStory> getMostCommentedNews() {
        return externalApiWrapper.getMostCommentedNews();
    }

    @Override
    public ArrayList<NewsStory> getMostReadNews() {
        return externalApiWrapper.getMostReadNews();
    }

    @Override
    public ArrayList<NewsStory> getCategoryNews(String categoryId, int limit, int offset) {
        // Category ids are strings here, while tag ids in getTagNews are longs; limit and offset
        // go to the wrapper unchanged, so any paging rules are the wrapper's.
        return externalApiWrapper.getCategoryNews(categoryId, limit, offset);
    }

    @Override
    public ArrayList<NewsStory> getTagNews(long tagId, int limit, int offset) {
        return externalApiWrapper.getTagNews(tagId, limit, offset);
    }

    @Override
    public ArrayList<NewsStory> getAllArchiveNews(int limit, int offset) {
        // Unlike getArchiveNews, this archive call takes no category or date filter, only limit
        // and offset.
        return externalApiWrapper.getAllArchiveNews(limit, offset);
    }

    @Override
    public NewsStory getNews(long id) {
        // The repository's getNews maps to the wrapper's getNewsDetails, the single-story call by
        // id.
        return externalApiWrapper.getNewsDetails(id);
    }

    @Override
    public ArrayList<NewsStory> getNewestNews() {
        return externalApiWrapper.getNewestNews(NEWEST_LIMIT);
    }

    @Override
    public ArrayList<NewsStory> getArchiveNews(String categoryId, int limit, int offset, String date) {
        // The date string is passed exactly as given and is not checked here, so it must already
        // be in the form the wrapper expects.
        return externalApiWrapper.getArchiveNews(categoryId, limit, offset, date);
    }

    /**
     * In this call limit comes before offset, as in the other paged calls, and offset is a long.
     */
    @Override
    public ArrayList<NewsStory> getNewsByWriterId(long writerId, int limit, long offset) {
        return externalApiWrapper.getNewsByWriterId(writerId, limit, offset);
    }

    @Override
    public Match getMatchDetails(long matchId) {
        return externalApiWrapper.getMatchDetails(matchId);
    }

    @Override
    public ArrayList<NewsStory> getNewsByQuery(String query) {
        return externalApiWrapper.getNewsByQuery(query);
    }

    @Override
    public ArrayList<NewsStory> getRelatedNews(long newsId) {
        return externalApiWrapper.getRelatedNews(newsId);
    }

    @Override
    public ArrayList<NewsStory> getEditorsPick(long newsId) {
        return externalApiWrapper.getEditorsPick(newsId);
    }

    @Override
    public PlayerRatingsDTO getPlayerRatings(long id) {
        return externalApiWrapper.getPlayerRatings(id);
    }

    @Override
    public ArrayList<LivePost> getLivePostsForNews(long id) {
        return externalApiWrapper.getLivePostsForNews(id);
    }

    @Override
    public ArrayList<Suggestion> getSuggestions(long id) {
        return externalApiWrapper.getSuggestions(id);
    }

    @Override
    public Journalist getJournalist(long id) {
        return externalApiWrapper.getJournalist(id);
    }

    /**
     * Favorite calls take the auth token from the caller; unlike UserRepositoryImpl, this class
     * never reads a stored token.
     */
    @Override
    public AddFavoriteResponse addMyFavorite(long id, String token) {
        return externalApiWrapper.addMyFavorite(id, token);
    }

    @Override
    public RemoveFavoriteResponse removeFavorite(long id, String token) {
        return externalApiWrapper.removeFavorite(id, token);
    }

    @Override
    public ArrayList<NewsStory> getFavoriteNews(Condition condition, String token) {
        return externalApiWrapper.getFavoriteNews(condition, token);
    }

    @Override
    public GetFakeUsersResponse getStoryUsers() {
        return externalApiWrapper.getStoryUsers();
    }

    @Override
    public GetStoriesResponse getActiveStories() {
        return externalApiWrapper.getActiveStories();
    }
}
