package com.selmerex.repository.entities;

import com.selmerex.dto.AuthResponse;
import com.selmerex.dto.User;

/**
 * Session, login and profile operations. Most of them report their result as an AuthResponse.
 */
public interface UserRepository {

    boolean isSessionAlive();

    boolean isSocialLogin();

    void logout();

    User getCurrentUser(boolean onLine);

    AuthResponse register(String username, String email, String password);

    AuthResponse login(String username, String password);

    AuthResponse verifyRegistrationCode(String key);

    void saveCurrentUser(User user);

    /**
     * The first argument may be either an email address or a phone number.
     */
    AuthResponse resetPassword(String emailOrPhone, String key);

    AuthResponse changePassword(String oldPassword, String newPassword);

    AuthResponse sendProfileData(String displayName, String about, String sex, String country, String city);

    AuthResponse changeProfilePicture(String picturePath);

}
