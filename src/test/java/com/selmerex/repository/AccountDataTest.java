/*
 * Exercises UserRepository and NewsRepository as the app's Dagger component provides them, via
 * Graph, against StandIn, so sign-up, verification, login, password changes, logout and favourites
 * run their real request paths. Each test instance uses an email made unique with System.nanoTime,
 * so accounts left on the server by other runs don't clash. signUp follows the order the server
 * needs: register, verify with the code StandIn recorded for that email, then log in. Login stores
 * the token in PreferenceWrapper, where later calls read it.
 */
package com.selmerex.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selmerex.dto.NewsStory;
import com.selmerex.dto.User;
import com.selmerex.dto.favorites.Condition;
import com.selmerex.dto.favorites.Favorite;
import com.selmerex.exception.APIAuthenticationException;
import com.selmerex.exception.APIException;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.repository.entities.UserRepository;
import com.selmerex.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The account and favourites data jobs through the app's own graph against the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest {

    /**
     * This is the preference key under which login must store the session token.
     */
    private static final String TOKEN = "current:user:token";

    private final UserRepository users = Graph.provided("provideUserRepositoryProvider");
    private final PreferenceWrapper preferences = Graph.provided("providePreferenceWrapperProvider");
    private final String email = "member" + System.nanoTime() + "@mail.example";

    /** Registers (the arguments in LoginFeature's order), verifies with the mailed code and signs in. */
    private void signUp(String name, String password) {
        users.register(name, email, password);
        users.verifyRegistrationCode(StandIn.lastCode(email));
        users.login(email, password);
    }

    @Test
    public void registerVerifyLoginAndCurrentUser() {
        users.register("Ana Member", email, "secret1");
        // Logging in before the mailed code is verified must fail.
        assertThrows(APIException.class, () -> users.login(email, "secret1"));   // not verified yet
        users.verifyRegistrationCode(StandIn.lastCode(email));
        String token = users.login(email, "secret1").getToken();
        // Login must persist the token it returns, because later repository calls rely on the
        // stored copy.
        assertEquals(token, preferences.getString(TOKEN));
        User me = users.getCurrentUser(true);
        assertEquals("Ana Member", me.getDisplay_name());
        // Reading with false and with true must give the same user.
        assertEquals(me.getId(), users.getCurrentUser(false).getId());
        assertTrue(users.isSessionAlive());
    }

    @Test
    public void changeDataForgotPasswordAndLogout() {
        signUp("Ben Member", "secret1");
        users.changePassword("secret1", "secret2");
        // After the change the old password is rejected, and the new one is used next.
        assertThrows(APIException.class, () -> users.login(email, "secret1"));
        users.login(email, "secret2");
        users.changeProfilePicture("https://cdn.sportnews.example/upload/avatars/ben.png");
        assertEquals("https://cdn.sportnews.example/upload/avatars/ben.png", users.getCurrentUser(true).getPhoto_url());

        users.resetPassword(email, "Ben Member");
        // resetPassword issues a new password that StandIn records for the email, and it is read
        // back here to log in.
        users.login(email, StandIn.lastPassword(email));
        users.logout();
        assertFalse(users.isSessionAlive());
        assertFalse(users.isSocialLogin());
        // With the session gone, getCurrentUser(true) returns null rather than throwing.
        assertNull(users.getCurrentUser(true));
    }

    @Test
    public void favouritesAddedAndRemovedDecideTheFavouriteNews() {
        NewsRepository news = Graph.provided("provideNewsRepositoryProvider");
        signUp("Cleo Member", "secret1");
        String token = preferences.getString(TOKEN);
        assertFalse(news.addMyFavorite(103, token).isError());
        // A second add of the same id must report an error instead of storing a duplicate.
        assertTrue(news.addMyFavorite(103, token).isError());
        Favorite club = users.getCurrentUser(true).getFavorites().get(0);
        assertEquals("Porto Azul", club.getName());
        Condition condition = new Condition();
        condition.setFavorites(List.of(club));
        // Only stories about the favourite club are expected, newest id first (4, then 3).
        assertEquals(List.of(4L, 3L), news.getFavoriteNews(condition, token).stream().map(NewsStory::getId).collect(Collectors.toList()));

        assertFalse(news.removeFavorite(103, token).isError());
        assertTrue(users.getCurrentUser(true).getFavorites().isEmpty());
        // Once the club is removed, the same condition yields no stories.
        assertTrue(news.getFavoriteNews(condition, token).isEmpty());
    }

    @Test
    public void anExpiredTokenIsAnAuthenticationError() {
        // The server doesn't know this token, so the request must fail as an authentication error
        // rather than a generic one.
        preferences.putString(TOKEN, "token-of-a-session-that-ended");
        assertThrows(APIAuthenticationException.class, () -> users.getCurrentUser(true));
    }
}
