/*
 * Declares the user account contract: session and social-login checks, logout, reading and saving
 * the current user, and account operations that each return an AuthResponse, namely registration,
 * login, code verification, password reset and change, social profile submission and profile
 * picture change.
 */
package com.selmerex.repository.entities;

import com.selmerex.dto.AuthResponse;
import com.selmerex.dto.User;

public interface UserRepository {

    boolean isSessionAlive();

    boolean isSocialLogin();

    void logout();

    User getCurrentUser(boolean fetchFromApi);

    AuthResponse register(String displayName, String email, String password);

    AuthResponse login(String email, String password);

    AuthResponse verifyRegistrationCode(String code);

    void saveCurrentUser(User user);

    AuthResponse resetPassword(String emailOrPhone, String displayName);

    AuthResponse changePassword(String oldPassword, String newPassword);

    AuthResponse sendProfileData(String providerName, String email, String displayName, String photoUrl, String providerId);

    AuthResponse changeProfilePicture(String photoUrl);

}
