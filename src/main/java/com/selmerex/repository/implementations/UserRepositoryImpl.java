/*
 * Keeps the signed-in user's session in preferences and forwards account requests to
 * ExternalApiWrapper. The methods share two keys. TOKEN is written by login and sendProfileData
 * and read by getCurrentUser, changePassword and changeProfilePicture. USER is the cached User,
 * written by getCurrentUser and saveCurrentUser and read by isSessionAlive and isSocialLogin. A
 * token must be stored before getCurrentUser can fetch from the API; logout overwrites both keys.
 */
package com.selmerex.repository.implementations;

import android.text.TextUtils;

import com.selmerex.dto.AuthRequest;
import com.selmerex.dto.AuthResponse;
import com.selmerex.dto.User;
import com.selmerex.dto.date.RegisterRequest;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.UserRepository;

public class UserRepositoryImpl implements UserRepository {

    /**
     * Cached User object; its presence alone decides isSessionAlive, and the token is not checked
     * there.
     */
    private static final String USER = "current:user";
    private static final String TOKEN = "current:user:token";
    private PreferenceWrapper preferenceWrapper;
    private ExternalApiWrapper externalApiWrapper;

    public UserRepositoryImpl(PreferenceWrapper preferenceWrapper, ExternalApiWrapper externalApiWrapper) {
        this.preferenceWrapper = preferenceWrapper;
        this.externalApiWrapper = externalApiWrapper;
    }

    @Override
    public AuthResponse login(String email, String password) {
        AuthRequest authRequest = new AuthRequest();
        authRequest.setEmail(email);
        authRequest.setPassword(password);
        AuthResponse response = externalApiWrapper.login(authRequest);
        // Only the token is stored; the user object is cached later, by getCurrentUser(true) or
        // saveCurrentUser.
        preferenceWrapper.putString(TOKEN, response.getToken());
        return response;
    }

    @Override
    public AuthResponse register(String displayName, String email, String password) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setEmail(email);
        registerRequest.setPassword(password);
        registerRequest.setDisplay_name(displayName);
        // Registration stores neither token nor user, so this call alone does not start a session.
        return externalApiWrapper.register(registerRequest);
    }

    @Override
    public User getCurrentUser(boolean fetchFromApi) {
        User user = preferenceWrapper.getObject(USER, User.class);
        // The provider name is read from the cached user before the API copy replaces it, so a
        // name such as "Google" survives a refresh; with no cached user it becomes an empty
        // string.
        String providerName = user != null ? user.getProvider_name() : "";
        if (user != null && !fetchFromApi) {
            return user;
        }
        String token = preferenceWrapper.getString(TOKEN);
        // This point is reached only when fetchFromApi is true or nothing is cached, so a missing
        // or empty token gives null even if a cached user exists.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        user = externalApiWrapper.getCurrentUser(token);
        user.setProvider_name(providerName);
        preferenceWrapper.putObject(USER, user);
        return user;
    }

    @Override
    public void saveCurrentUser(User user) {
        preferenceWrapper.putObject(USER, user);
    }

    @Override
    public boolean isSessionAlive() {
        User user = preferenceWrapper.getObject(USER, User.class);
        return user != null;
    }

    @Override
    public void logout() {
        // TOKEN becomes an empty string, so any later getCurrentUser call that needs the API
        // returns null.
        preferenceWrapper.putObject(USER, null);
        preferenceWrapper.putString(TOKEN, "");
    }

    @Override
    public AuthResponse resetPassword(String email, String displayName) {
        return externalApiWrapper.resetPassword(email, displayName);
    }

    @Override
    public AuthResponse verifyRegistrationCode(String code) {
        return externalApiWrapper.verifyRegistrationCode(code);
    }

    @Override
    public AuthResponse sendProfileData(String providerName, String email, String displayName,String photoUrl, String providerId) {
        AuthResponse response = externalApiWrapper.sendProfileData(providerName, email, displayName,photoUrl, providerId);
        if (response != null) {
            // The provider name is set on the returned user, but that user is not cached here;
            // only the token is stored.
            response.getUser().setProvider_name(providerName);
            preferenceWrapper.putString(TOKEN, response.getToken());
        }
        return response;
    }

    @Override
    public AuthResponse changePassword(String oldPassword, String newPassword) {
        // Sends whatever token is stored, which is the empty string after logout.
        return externalApiWrapper.changePassword(preferenceWrapper.getString(TOKEN), oldPassword, newPassword);
    }

    @Override
    public AuthResponse changeProfilePicture(String photoUrl) {
        return externalApiWrapper.changeProfilePicture(preferenceWrapper.getString(TOKEN), photoUrl);
    }

    @Override
    public boolean isSocialLogin() {
        User user = preferenceWrapper.getObject(USER, User.class);
        // No cached user, as after a logout, is no social login.
        String providerName = user != null ? user.getProvider_name() : null;
        if (TextUtils.isEmpty(providerName)) {
            return false;
        }
        // Exact, case-sensitive match on "Google" or "Facebook"; any other provider name counts as
        // not social.
        return providerName.equals("Google") || providerName.equals("Facebook");
    }

}
