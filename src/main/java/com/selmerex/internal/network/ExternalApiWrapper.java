/*
 * Gives the app one blocking method per backend operation. Each method asks the Retrofit-built
 * ExternalApiService for a Call, sometimes after filling a request object from plain arguments,
 * and passes it to ResponseBodyAnalyzer.analyze. That method runs the call on the calling thread
 * and returns the parsed body or throws an APIException subtype. Both collaborators arrive through
 * the constructor and are shared by every method, so all calls feed the same analyzer's timing
 * state. Because execution is synchronous, these methods have to be called off any thread that
 * must stay responsive.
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
import com.selmerex.dto.favorites.Condition;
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

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

//class facade to make api calls simpler and encapsulate all network component in one place
public class ExternalApiWrapper {

    /**
     * Retrofit proxy for the endpoint interface, built once in the constructor and reused for
     * every call.
     */
    private ExternalApiService externalApiService;
    /**
     * Executes each Call, records its timing and turns failures into exceptions; every public
     * method ends in its analyze method.
     */
    private ResponseBodyAnalyzer responseBodyAnalazyer;

    @Inject
    public ExternalApiWrapper(Retrofit retrofitClient, ResponseBodyAnalyzer responseBodyAnalyzer) {
        // Retrofit.create builds the interface implementation from the given client's
        // configuration, so that client decides where relative endpoints go and how bodies are
        // parsed.
        this.externalApiService = retrofitClient.create(ExternalApiService.class);
        this.responseBodyAnalazyer = responseBodyAnalyzer;
    }

    /**
     * Returns whatever body analyze yields; a non-2xx status raises an exception instead of
     * returning an empty list.
     */
    public ArrayList<NewsStory> getMainNews() {
        Call<ArrayList<NewsStory>> call = externalApiService.getMainNews();
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getRestNews() {
        Call<ArrayList<NewsStory>> call = externalApiService.getRestNews();
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * pageSize is forwarded unchecked, so zero or negative values reach the server as they are.
     */
    public ArrayList<NewsStory> getNewestNews(int pageSize) {
        Call<ArrayList<NewsStory>> call = externalApiService.getNewestNews(pageSize);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getCategoryNews(String catId, int limit, int offset){
        // The fourth argument is fixed at 0, so callers of this method can vary only category,
        // limit and offset.
        Call<ArrayList<NewsStory>> call = externalApiService.getNewsByCategoryId(catId, limit, offset, 0);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getTagNews(long tagId, int limit, int offset){
        Call<ArrayList<NewsStory>> call = externalApiService.getNewsByTagId(tagId, limit, offset);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getAllArchiveNews(int limit, int offset){
        Call<ArrayList<NewsStory>> call = externalApiService.getAllArchiveNews(limit, offset);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * The endpoint answers with a list even for one story and only its first element is returned,
     * so an empty list ends in IndexOutOfBoundsException and a null body in NullPointerException.
     */
    public NewsStory getNewsDetails(long newsId){
        Call<ArrayList<NewsStory>> call = externalApiService.getNewsDetails(newsId);
        ArrayList<NewsStory> stories = responseBodyAnalazyer.analyze(call);
        return stories.get(0);
    }

    /**
     * url is handed to the service as is, so the caller chooses the category source rather than
     * this method.
     */
    public ArrayList<Category> getCategories(String url) {
        Call<ArrayList<Category>> call = externalApiService.getCategories(url);
        return responseBodyAnalazyer.analyze(call);
    }

    public List<NavigationResponse> getNavCategories() {
        Call<List<NavigationResponse>> call = externalApiService.getNavCategories();
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Returns the raw OkHttp body untouched; the caller owns it and has to read and close it, or
     * the underlying connection is not released.
     */
    public ResponseBody downloadFile(String url) {
        Call<ResponseBody> call = externalApiService.downloadUpdate(url);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Returns the parsed array directly; a non-2xx reply throws rather than yielding an empty
     * array.
     */
    public UpdateConfig[] versionCheck(String url){
        Call<UpdateConfig[]> call = externalApiService.versionCheck(url);
        return responseBodyAnalazyer.analyze(call);
    }

    public ApplicationConfigResponse getModuleUpdateConfig(int marketId){
        // The config address is fixed in this call, and only marketId varies between requests.
        Call<ApplicationConfigResponse> call = externalApiService.getModuleUpdateConfig("https://user-mobile.bookmaker.example/user-management/user-config", marketId);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * limit comes before offset here, as in getCategoryNews and getTagNews.
     */
    public ArrayList<NewsStory> getArchiveNews(String catId, int limit, int offset, String date) {
        // date is forwarded as the given string, and this method makes no format check on it.
        Call<ArrayList<NewsStory>> call = externalApiService.getArchiveByCategoryId(catId, limit, offset, date);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * offset is a long here, and limit again comes before it.
     */
    public ArrayList<NewsStory> getNewsByWriterId(long writerId, int limit, long offset) {
        Call<ArrayList<NewsStory>> call = externalApiService.getNewsByWriterID(writerId, limit, offset);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getMostCommentedNews() {
        Call<ArrayList<NewsStory>> call = externalApiService.getMostCommentedNews();
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getMostReadNews(){
        Call<ArrayList<NewsStory>> call = externalApiService.getMostReadNews();
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getBettingNews(int pageSize){
        Call<ArrayList<NewsStory>> call = externalApiService.getBettingNews(pageSize);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * A 401 reply raises APIAuthenticationException and any other non-2xx status raises
     * APIException, so a rejected login surfaces as an exception only when the server signals it
     * through the status code.
     */
    public AuthResponse login(AuthRequest loginRequest){
        Call<AuthResponse> call = externalApiService.login(loginRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Uses the same error mapping as login: only status 401 becomes APIAuthenticationException.
     */
    public AuthResponse register(RegisterRequest registerRequest){
        Call<AuthResponse> call = externalApiService.register(registerRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public User getCurrentUser(String jwt){
        // The authorization value is built here by prefixing Bearer to the token, so jwt must be
        // the bare token without any scheme.
        Call<User> call = externalApiService.currentUser(" Bearer " + jwt);
        return responseBodyAnalazyer.analyze(call);
    }

    public List<Comment> getComments(long newsId){
        Call<List<Comment>> call = externalApiService.getComments(newsId);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Takes the same newsId as getComments; the three comment methods differ only in which service
     * endpoint they call, and any ordering comes from the server.
     */
    public List<Comment> getCommentsByLikes(long newsId){
        Call<List<Comment>> call = externalApiService.getCommentsByLikes(newsId);
        return responseBodyAnalazyer.analyze(call);
    }

    public List<Comment> getCommentsByDislikes(long newsId){
        Call<List<Comment>> call = externalApiService.getCommentsByDislikes(newsId);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Sends the given request object as is; nothing is filled in or checked here.
     */
    public AddCommentResponse saveComment(CommentSaveRequest commentSaveRequest){
        Call<AddCommentResponse> call = externalApiService.saveComment(commentSaveRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public LikeDislikeResponse approveDisapproveComments(ApproveDisapproveRequest approveDisapproveRequest){
        Call<LikeDislikeResponse> call = externalApiService.approveDisapproveComments(approveDisapproveRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public Match getMatchDetails(long match_id){
        // match_id is appended to a fixed widget address, so this call targets a full address
        // rather than one relative to the Retrofit base.
        Call<Match> call = externalApiService.getMatchDetails("https://widgets.sportsportal.example/offer/portal/match/" + match_id);
        return responseBodyAnalazyer.analyze(call);
    }

    public LiveSportsWrapper getLiveMatches(){
        // Uses a fixed full address like getMatchDetails; the whole live offer comes back wrapped
        // in one object.
        Call<LiveSportsWrapper> call = externalApiService.getLiveMatches("https://widgets.sportsportal.example/livebet");
        return responseBodyAnalazyer.analyze(call);
    }

    public UpcomingDays getUpcomingMatches(){
        Call<UpcomingDays> call = externalApiService.getUpcomingMatches("https://widgets.sportsportal.example/najava");
        return responseBodyAnalazyer.analyze(call);
    }

    public AuthResponse verifyRegistrationCode(String code){
        // Only the activation code is set; every other field of the request keeps its default.
        ActivateUserRequest activateUserRequest = new ActivateUserRequest();
        activateUserRequest.setActivation_code(code);
        Call<AuthResponse> call = externalApiService.verifyRegistrationCode(activateUserRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public AuthResponse resetPassword(String email, String displayName){
        // Both email and display name go into the request, and neither is checked for null or
        // empty here.
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest();
        forgotPasswordRequest.setEmail(email);
        forgotPasswordRequest.setDisplay_name(displayName);
        Call<AuthResponse> call = externalApiService.resetPassword(forgotPasswordRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * All five arguments are Strings, and their order differs from the order of the setters below
     * (provider name first, provider id last), so swapped arguments still compile.
     */
    public AuthResponse sendProfileData(String providerName, String email, String displayName, String photoUrl, String providerId){
        SocialRegistrationActivationRequest socialRegistrationActivationRequest = new SocialRegistrationActivationRequest();
        socialRegistrationActivationRequest.setEmail(email);
        socialRegistrationActivationRequest.setDisplay_name(displayName);
        socialRegistrationActivationRequest.setProvider_name(providerName);
        socialRegistrationActivationRequest.setProvider_id(providerId);
        socialRegistrationActivationRequest.setPhoto_url(photoUrl);
        Call<AuthResponse> call = externalApiService.sendProfileData(socialRegistrationActivationRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public NajavaMatch getSingleMatchWidgetOffer(String singleMatchUrl){
        // singleMatchUrl is passed whole, so the caller supplies the complete address.
        Call<NajavaMatch> call = externalApiService.getSingleMatchWidgetOffer(singleMatchUrl);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Password change and picture change share one endpoint and one request type, and the fields
     * set decide the operation; the token travels in the body here, not in a header as in
     * getCurrentUser.
     */
    public AuthResponse changePassword(String jwt, String oldPassword, String newPassword){
        ChangeDataRequest changeDataRequest = new ChangeDataRequest();
        changeDataRequest.setOld_password(oldPassword);
        changeDataRequest.setNew_password(newPassword);
        changeDataRequest.setJwt(jwt);
        Call<AuthResponse> call = externalApiService.changeUserData(changeDataRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Only photo_url and jwt are set, leaving both password fields at their defaults, which is
     * what separates this request from changePassword.
     */
    public AuthResponse changeProfilePicture(String jwt, String imageUrl){
        ChangeDataRequest changeDataRequest = new ChangeDataRequest();
        changeDataRequest.setPhoto_url(imageUrl);
        changeDataRequest.setJwt(jwt);
        Call<AuthResponse> call = externalApiService.changeUserData(changeDataRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * The term is wrapped in a SearchRequest body; empty or null terms are forwarded unchanged.
     */
    public ArrayList<NewsStory> getNewsByQuery(String search) {
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setTerm(search);
        Call<ArrayList<NewsStory>> call = externalApiService.searchNews(searchRequest);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<NewsStory> getRelatedNews(long news_id) {
        Call<ArrayList<NewsStory>> call = externalApiService.getRelatedNews(news_id);
        return responseBodyAnalazyer.analyze(call);
    }

    /**
     * Takes a story id like getRelatedNews but asks a separate endpoint.
     */
    public ArrayList<NewsStory> getEditorsPick(long news_id) {
        Call<ArrayList<NewsStory>> call = externalApiService.getEditorsPick(news_id);
        return responseBodyAnalazyer.analyze(call);
    }

    public PlayerRatingsDTO getPlayerRatings(long id){
        Call<PlayerRatingsDTO> call = externalApiService.getPlayerRatings(id);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<LivePost> getLivePostsForNews(long id){
        Call<ArrayList<LivePost>> call = externalApiService.getLivePostsForNews(id);
        return responseBodyAnalazyer.analyze(call);
    }

    public ArrayList<Suggestion> getSuggestions(long id) {
        Call<ArrayList<Suggestion>> call = externalApiService.getSuggestions(id);
        return responseBodyAnalazyer.analyze(call);
    }

    public Journalist getJournalist(long id) {
        // The service method is named getAdmin but its result is read as a Journalist list; as in
        // getNewsDetails only the first element is used, so an empty list throws
        // IndexOutOfBoundsException.
        Call<ArrayList<Journalist>> call = externalApiService.getAdmin(id);
        ArrayList<Journalist> journalists = responseBodyAnalazyer.analyze(call);
        return journalists.get(0);
    }

    public AddFavoriteResponse addMyFavorite(long favorite_id, String jwt) {
        // The favorite id and the token both go into the request body; no header is added.
        AddFavoriteRequest request = new AddFavoriteRequest();
        request.setFavorite_id(favorite_id);
        request.setJwt(jwt);
        Call<AddFavoriteResponse> call = externalApiService.addMyFavorite(request);
        return responseBodyAnalazyer.analyze(call);
    }

    public RemoveFavoriteResponse removeFavorite(long favoriteId, String jwt) {
        // The id is stored through setId, unlike the favorite_id field used when adding a
        // favorite.
        RemoveFavoriteRequest request = new RemoveFavoriteRequest();
        request.setId(favoriteId);
        request.setJwt(jwt);
        Call<RemoveFavoriteResponse> call = externalApiService.removeFavorite(request);
        return responseBodyAnalazyer.analyze(call);

    }

    public ArrayList<NewsStory> getFavoriteNews(Condition condition, String jwt) {
        // condition chooses what the server filters favorites on, and the request goes to the
        // getByTagCat endpoint.
        FavoriteNewsRequest request = new FavoriteNewsRequest();
        request.setCondition(condition);
        request.setJwt(jwt);
        Call<ArrayList<NewsStory>> call = externalApiService.getByTagCat(request);
        return responseBodyAnalazyer.analyze(call);
    }

    public GetFakeUsersResponse getStoryUsers() {
        Call<GetFakeUsersResponse> call = externalApiService.getStoryUsers();
        return responseBodyAnalazyer.analyze(call);
    }

    public GetStoriesResponse getActiveStories() {
        Call<GetStoriesResponse> call = externalApiService.getActiveStories();
        return responseBodyAnalazyer.analyze(call);
    }
}
