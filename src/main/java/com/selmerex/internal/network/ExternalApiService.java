/*
 * Declares the app's HTTP endpoints as a Retrofit interface; a Retrofit instance generates the
 * implementation, and each method returns a Call that the caller must execute or enqueue, getting
 * the body converted into the declared type. Fixed paths begin with a slash, so Retrofit resolves
 * them from the host root of the base URL. Methods that take an @Url argument get their whole
 * address at call time instead. Most methods send the same static JSON headers plus x-from-front
 * and origin markers. The URL-only match and version calls send fewer headers or none.
 */
package com.selmerex.internal.network;

import com.selmerex.dto.ActivateUserRequest;
import com.selmerex.dto.AddCommentResponse;
import com.selmerex.dto.ApproveDisapproveRequest;
import com.selmerex.dto.AuthRequest;
import com.selmerex.dto.AuthResponse;
import com.selmerex.dto.Category;
import com.selmerex.dto.ChangeDataRequest;
import com.selmerex.dto.Comment;
import com.selmerex.dto.CommentSaveRequest;
import com.selmerex.dto.ForgotPasswordRequest;
import com.selmerex.dto.Journalist;
import com.selmerex.dto.LikeDislikeResponse;
import com.selmerex.dto.LivePost;
import com.selmerex.dto.NavigationResponse;
import com.selmerex.dto.NewsStory;
import com.selmerex.dto.SearchRequest;
import com.selmerex.dto.SocialRegistrationActivationRequest;
import com.selmerex.dto.Suggestion;
import com.selmerex.dto.User;
import com.selmerex.dto.date.RegisterRequest;
import com.selmerex.dto.favorites.AddFavoriteRequest;
import com.selmerex.dto.favorites.AddFavoriteResponse;
import com.selmerex.dto.favorites.FavoriteNewsRequest;
import com.selmerex.dto.favorites.RemoveFavoriteRequest;
import com.selmerex.dto.favorites.RemoveFavoriteResponse;
import com.selmerex.dto.live.LiveSportsWrapper;
import com.selmerex.dto.marks.PlayerRatingsDTO;
import com.selmerex.dto.match.Match;
import com.selmerex.dto.najava.NajavaMatch;
import com.selmerex.dto.stories.GetFakeUsersResponse;
import com.selmerex.dto.stories.GetStoriesResponse;
import com.selmerex.dto.upcoming.UpcomingDays;
import com.selmerex.internal.update.ApplicationConfigResponse;
import com.selmerex.internal.update.dto.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Each returned Call can run only once; a retry needs clone() or a fresh call to the method.
 */
public interface ExternalApiService {

	/**
	 * Sends no static headers, and the response body is read as a plain array rather than a list.
	 */
	@GET
	Call<UpdateConfig[]> versionCheck(@Url String url);

	// region: =========== category endpoints  ===========

	@GET("/all-archive-infinite-news/{limit}/{offset}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getAllArchiveNews(@Path("limit") int limit,
			@Path("offset") long offset);

	/**
	 * Uses the same path template as getNewsByCategoryId but takes the date as a String. Retrofit
	 * URL-encodes each path value, so a slash inside catId or date becomes %2F rather than a new
	 * segment; catId "7", limit 10 and offset 30 give /news-by-category-id/7/10/30/ followed by
	 * the date.
	 */
	@GET("/news-by-category-id/{cat_id}/{limit}/{offset}/{date}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getArchiveByCategoryId(@Path("cat_id") String catId,
			@Path("limit") int limit,
			@Path("offset") long offset,
			@Path("date") String date);

	/**
	 * The category list comes from a caller-given URL and carries no headers, unlike the fixed
	 * news paths.
	 */
	@GET
	Call<ArrayList<Category>> getCategories(@Url String url);
	// endregion ======== category endpoints ========


	// region: =========== news endpoints  ===========

	@GET("/betting-news-by-date-desc/{limit}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getBettingNews(@Path("limit") int limit);

	/**
	 * Neither this call nor getRestNews takes an argument, so the client cannot choose how many
	 * stories come back or where they start.
	 */
	@GET("/get-main-news")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getMainNews();

	/**
	 * The result is declared as List, not ArrayList, so callers get only the List interface.
	 */
	@GET("/get-nav-mobile")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<List<NavigationResponse>> getNavCategories();

	/**
	 * Sends the same static headers as getMainNews.
	 */
	@GET("/get-rest-news")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getRestNews();

	/**
	 * The id is written into the path as its decimal text.
	 */
	@GET("/get-editors-pick/{id}")
	@Headers({"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getEditorsPick(@Path("id") long id);

	/**
	 * Here the date is an int written as its decimal text, so this call and getArchiveByCategoryId
	 * build the same URL when the string holds the same digits.
	 */
	@GET("/news-by-category-id/{cat_id}/{limit}/{offset}/{date}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getNewsByCategoryId(@Path("cat_id") String catId,
			@Path("limit") int limit,
			@Path("offset") long offset,
			@Path("date") int date);

	/**
	 * Pages by limit and offset: tagId 3, limit 20 and offset 40 build /news-by-tag-id/3/20/40.
	 */
	@GET("/news-by-tag-id/{tag_id}/{limit}/{offset}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getNewsByTagId(@Path("tag_id") long tagId,
			@Path("limit") int limit,
			@Path("offset") long offset);

	/**
	 * Like getBettingNews, this takes only a limit and no offset, so the client cannot ask for a
	 * later page.
	 */
	@GET("/news-by-date-desc/{limit}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getNewestNews(@Path("limit") int limit);

	/**
	 * Takes no arguments, as getMostCommentedNews does.
	 */
	@GET("/get-news-by-views")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getMostReadNews();

	/**
	 * Same headers and list type as getMostReadNews; only the route differs.
	 */
	@GET("/get-most-commented-news")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getMostCommentedNews();

	/**
	 * A single article still arrives as a list, so callers read it from the list, and an empty
	 * list means no story came back.
	 */
	@GET("/single-article/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getNewsDetails(@Path("id") long id);

	/**
	 * Keyed by the article id, as getNewsDetails is.
	 */
	@GET("/get-live-posts-by-article/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<LivePost>> getLivePostsForNews(@Path("id") long id);

	/**
	 * This call and the next two take the same article id and differ only in route name, so one id
	 * serves all three comment lists.
	 */
	@GET("/get-comments-by-article-id/{article_id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<List<Comment>> getComments(@Path("article_id") long id);

	/**
	 * Returns the same Comment list type as getComments.
	 */
	@GET("/get-comments-by-dislikes/{article_id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<List<Comment>> getCommentsByDislikes(@Path("article_id") long id);

	/**
	 * Returns the same Comment list type as getComments.
	 */
	@GET("/get-comments-by-likes/{article_id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<List<Comment>> getCommentsByLikes(@Path("article_id") long id);

	/**
	 * getRelatedNews calls this same route but parses the body as NewsStory items, so both DTOs
	 * must match the same JSON.
	 */
	@GET("/get-suggestions-by-article/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<Suggestion>> getSuggestions(@Path("id") long id);

	/**
	 * Retrofit ignores the order of annotations; the SearchRequest is serialized as the JSON body
	 * of the POST.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/search-articles-by-query")
	Call<ArrayList<NewsStory>> searchNews(@Body SearchRequest body);
	// endregion ======== news endpoints ========

	//region: ============= keepUp endpoints ==============
	@GET("/get-suggestions-by-article/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getRelatedNews(@Path("id") long id);
	// endregion ======== keepUp endpoints ========

	// region: =========== comments endpoints  ===========

	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/like-dislike")
	Call<LikeDislikeResponse> approveDisapproveComments(@Body ApproveDisapproveRequest body);

	/**
	 * Takes a JSON body and returns an AddCommentResponse, as approveDisapproveComments does with
	 * its own types.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"})
	@POST("/save-comment")
	Call<AddCommentResponse> saveComment(@Body CommentSaveRequest body);
	// endregion ======== comments endpoints ========


	// region: ================== matches endpoints ===================
	@GET
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8"
	})
	Call<UpcomingDays> getUpcomingMatches(@Url String apiUrl);

	/**
	 * Like getUpcomingMatches and getMatchDetails, this sends only the content-type headers,
	 * without x-from-front or origin.
	 */
	@GET
	@Headers({
			"Content-Type: application/json", "Content-type: application/json; charset=UTF-8"
	})
	Call<LiveSportsWrapper> getLiveMatches(@Url String apiUrl);

	/**
	 * The full match address is given by the caller for each request.
	 */
	@GET
	@Headers({
			"Content-Type: application/json", "Content-type: application/json; charset=UTF-8"
	})
	Call<Match> getMatchDetails(@Url String apiUrl);

	/**
	 * Unlike the three match calls above, this URL-driven request also sends x-from-front and
	 * origin.
	 */
	@GET
	@Headers({
			"Content-Type: application/json", "Content-type: application/json; charset=UTF-8",
			"x-from-front:true", "origin:android"
	})
	Call<NajavaMatch> getSingleMatchWidgetOffer(@Url String apiUrl);
	//endregion ============== matches endpoints ==============

	// region: =========== authentication endpoints  ===========
	@Headers({
			"Content-Type: application/json", "x-from-front:true", "origin:android"
	})
	@POST("/login")
	Call<AuthResponse> login(@Body AuthRequest request);
	/**
	 * The register, password-reset, verify, social-login and change-data calls all read an
	 * AuthResponse, so their results are parsed in one shape.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/register")
	Call<AuthResponse> register(@Body RegisterRequest request);

	/**
	 * Sends a ForgotPasswordRequest as a JSON body and reads an AuthResponse.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/forgot-pass")
	Call<AuthResponse> resetPassword(@Body ForgotPasswordRequest request);

	/**
	 * Sends an ActivateUserRequest as a JSON body and reads an AuthResponse.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/verify-user")
	Call<AuthResponse> verifyRegistrationCode(@Body ActivateUserRequest request);

	/**
	 * Sends a SocialRegistrationActivationRequest as a JSON body and reads an AuthResponse.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/social-login")
	Call<AuthResponse> sendProfileData(@Body SocialRegistrationActivationRequest request);

	/**
	 * Sends a ChangeDataRequest as a JSON body and reads an AuthResponse.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/change-data")
	Call<AuthResponse> changeUserData(@Body ChangeDataRequest request);
	// endregion ======== authentication endpoints ========

	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/add-my-favorite")
	Call<AddFavoriteResponse> addMyFavorite(@Body AddFavoriteRequest addFavoriteRequest);

	@HTTP(method = "DELETE", path = "/remove-favorite", hasBody = true)
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<RemoveFavoriteResponse> removeFavorite(@Body RemoveFavoriteRequest removeFavoriteRequest);

	/**
	 * Uses POST so that the favorites filter travels as a JSON body rather than in the path.
	 */
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	@POST("/get-by-tag-cat")
	Call<ArrayList<NewsStory>> getByTagCat(@Body FavoriteNewsRequest request);


	/**
	 * The Authorization value is set per call; Retrofit leaves the header out when the value is
	 * null.
	 */
	@GET("/me")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<User> currentUser(@Header("Authorization") String authHeader);

	// region : =========== player_rating endpoints  ===========
	@GET("/marks-by-collection-id-with-players/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<PlayerRatingsDTO> getPlayerRatings(@Path("id") long id);
	// endregion ======== player_rating endpoints ========

	// region: ============== version check service ================
	@GET
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"origin:android"
	})
	Call<ApplicationConfigResponse> getModuleUpdateConfig(@Url String apiUrl, @Query("marketId") Integer marketId);

	@Streaming
	@GET
	Call<ResponseBody> downloadUpdate(@Url String apiUrl);
	// endregion ============== version check service ================


	// region: ============= story endpoints  ==============

	@GET("/list-active-stories")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<GetStoriesResponse> getActiveStories();

	/**
	 * Takes no arguments and returns one response object, not a list.
	 */
	@GET("/list-all-fake-users")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})

	Call<GetFakeUsersResponse> getStoryUsers();


	/**
	 * Pages by limit and offset like getNewsByTagId: writerId 5, limit 10 and offset 20 build
	 * /news-by-writer-id/5/10/20.
	 */
	@GET("/news-by-writer-id/{id}/{limit}/{offset}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<NewsStory>> getNewsByWriterID(@Path("id") long writerId, @Path("limit") int limit,
			@Path("offset") long offset);

	/**
	 * Takes a single id but reads the body as a list of Journalist objects.
	 */
	@GET("/admins/{id}")
	@Headers({
			"Content-Type: application/json",
			"Content-type: application/json; charset=UTF-8",
			"x-from-front:true",
			"origin:android"
	})
	Call<ArrayList<Journalist>> getAdmin(@Path("id") long writerId);
	//endregion ============= story endpoints ==============
}
