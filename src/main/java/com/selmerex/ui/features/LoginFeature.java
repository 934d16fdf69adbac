package com.selmerex.ui.features;

import android.content.Context;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AccessControlList;
import com.amazonaws.services.s3.model.GroupGrantee;
import com.amazonaws.services.s3.model.Permission;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.selmerex.R;
import com.selmerex.dto.AuthResponse;
import com.selmerex.dto.User;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.UserRepository;
import com.selmerex.ui.adapters.items.AvatarItem;
import com.selmerex.ui.adapters.items.Divider;
import com.selmerex.ui.adapters.items.FavouriteProfileItem;
import com.selmerex.ui.adapters.items.InputProfileItem;
import com.selmerex.ui.adapters.items.ProfileItem;
import com.selmerex.ui.adapters.items.SmallProfileHeader;
import com.selmerex.ui.adapters.items.TextItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Worker class for handling bussiness logic related to login and register
 */
public class LoginFeature implements FavouriteProfileItem.StateListener {

    public static final String ONESIGNAL_NOTIFICATIONS = "ONESIGNAL_NOTIFICATIONS";
    /**
     * Instance of {@link UserRepository} used for performing data requests
     */
    private UserRepository repository;

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM");
    /**
     * List of chosen favorites
     */
    private HashMap<String, Boolean> favorites = new HashMap<>();
    /**
     * List of chosen notifications
     */
    private HashMap<String, Boolean> favoritesNotifications = new HashMap<>();
    private PreferenceWrapper preferenceWrapper;

    /**
     * Single parametrize constructor
     *
     * @param repository instance of {@link UserRepository} used for performing data requests
     */
    @Inject
    public LoginFeature(UserRepository repository, PreferenceWrapper preferenceWrapper) {
        this.repository = repository;
        this.preferenceWrapper = preferenceWrapper;
    }

    /**
     *  This method is designed for loggin member.
     *
     * @param username username of the user
     * @param password password that user tipped
     * @return instance of {@link Observable}
     */
    public Observable<AuthResponse> login(String username, String password) {
        return Observable.create((Observable.OnSubscribe<AuthResponse>) subscriber -> subscriber.onNext(repository.login(username, password)))
                .doOnNext(authResponse -> {
                    if(!TextUtils.isEmpty(authResponse.getToken())){
                        authResponse.getUser().setJwt(authResponse.getToken());
                        repository.saveCurrentUser(authResponse.getUser());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**This method is designed for registering member
     *
     * @param fullName FullName of the user
     * @param email email of the user
     * @param password password that user tipped
     * @param referralCode Referal Code
     * @return instance of {@link Observable}
     */
    public Observable<AuthResponse> register(String fullName, String email, String password, String referralCode) {
        return Observable.create((Observable.OnSubscribe<AuthResponse>) subscriber -> subscriber.onNext(repository.register(fullName,email,password)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method checks if user is logged
     *
     * @return true if the session is active
     */
    public boolean isSessionActive() {
        return repository.isSessionAlive();
    }


    /**
     * Logs out current user
     */
    public void logout(){
         repository.logout();
    }

    /**
     * This method let member reseeting the password
     *
     * @param email       email of the user
     * @param displayName display name of the user
     * @return instance of {@link Observable} which emits {@link AuthResponse}
     */
    public Observable<AuthResponse> resetPassword(String email, String displayName) {
        return Observable.create((Observable.OnSubscribe<AuthResponse>) subscriber -> subscriber.onNext(repository.resetPassword(email, displayName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets display name of current user
     *
     * @return display name of current user
     */
    public String getUsername() {
        return repository.getCurrentUser(false) != null ? repository.getCurrentUser(false).getDisplay_name() : "";
    }

    /**
     * Gets list of elements based on user type as above view elements
     *
     * @return instance of {@link Observable} with instance of {@link List} that contains elements in profile
     */
    public Observable<List<ProfileItem>> loadProfileData(Context context) {
        return Observable.create((Observable.OnSubscribe<List<ProfileItem>>) subscriber -> {
            List<ProfileItem> items = new ArrayList<>();
            User user = repository.getCurrentUser(true);
            items.add(new AvatarItem(user.getPhoto_url()));
            items.add(new Divider());
            items.add(new TextItem(user.getDisplay_name()));
            if (!repository.isSocialLogin()) {
                items.add(new SmallProfileHeader(context.getString(R.string.change_password)));
                items.add(new InputProfileItem(new InputProfileItem.InputListener() {
                    @Override
                    public void submitNewValue(String oldValue, String value, Context context) {
                        changePassword(context, oldValue, value);
                    }

                    @Override
                    public String getHint() {
                        return context.getString(R.string.new_password);
                    }

                    @Override
                    public String getOldValueHint() {
                        return context.getString(R.string.old_password);
                    }

                    @Override
                    public String getValue() {
                        return "";
                    }
                }, InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,true));
            }
            subscriber.onNext(items);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void changePassword(Context context, String oldPassword, String newPassword) {
        Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            try {
                subscriber.onNext(repository.changePassword(oldPassword, newPassword).getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onNext(e.getLocalizedMessage());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> Toast.makeText(context,message,Toast.LENGTH_SHORT).show(),throwable -> throwable.printStackTrace());
    }

    /**
     * Getter of specific favorite
     *
     * @param favoriteCategoryUuid UUID of favorite
     * @return true if is chosen as favorite else false
     */
    @Override
    public boolean isFavorite(String favoriteCategoryUuid) {
        Boolean isFavorite = favorites.get(favoriteCategoryUuid);
        return isFavorite != null ? isFavorite : false;
    }

    @Override
    public void setFavorite(String favoriteCategoryUuid, boolean isFavorite) {
        favorites.put(favoriteCategoryUuid, isFavorite);
    }

    /**
     * Getter of notification favorites
     *
     * @param favoriteCategoryUuid UUID of favorite
     * @return true if is chosen as favorite else false
     */
    @Override
    public boolean isReceiveNotifications(String favoriteCategoryUuid) {
        Boolean isReceiveNotifications = favoritesNotifications.get(favoriteCategoryUuid);
        return isReceiveNotifications != null ? isReceiveNotifications : false;
    }

    @Override
    public void setReceiveNotifications(String favoriteCategoryUuid, boolean isReceiveNotifications) {
        favoritesNotifications.put(favoriteCategoryUuid, isReceiveNotifications);
    }

    /**
     * Returns current user for reconfiguring view
     *
     * @return instance of {@link Observable} with instance of {@link User}
     */
    public Observable<User> getCurrentUser(boolean checkIfSessionIsActive) {
        return Observable.create((Observable.OnSubscribe<User>) subscriber -> subscriber.onNext(repository.getCurrentUser(checkIfSessionIsActive)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Method used for retry verification registration code. It returns the message of the
     * verification response.
     *
     * @param code activation code from the e-mailed link
     * @return instance of {@link Observable}
     */
    public Observable<String> verifyRegistrationCode(String code) {
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> subscriber.onNext(repository.verifyRegistrationCode(code).getMessage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Method used for sending new user profile data.
     *
     * @return instance of {@link Observable}
     */
    public Observable<AuthResponse> sendProfileData(String providerName, String email, String displayName, String photoUrl, String providerId) {
        return Observable.create((Observable.OnSubscribe<AuthResponse>) subscriber -> {
            AuthResponse response = repository.sendProfileData(providerName, email, displayName, photoUrl, providerId);
            repository.saveCurrentUser(response.getUser());
            subscriber.onNext(response);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Getter for JWT
     * @return String which represents JWT token if exist
     */
    public String getJWT(){
        return repository.getCurrentUser(false).getJwt();
    }

    public Observable<String> uploadImage(Context context, File image) {
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            try {
                final Uri uri = Uri.fromFile(image);
                Calendar calendar = Calendar.getInstance();
                String path = "upload/Account/Image/"+dateFormat.format(calendar.getTime())+"/"+"memberProfile"+"_"+calendar.getTimeInMillis()+"."+ MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String photoUrl = "https://s3.eu-central-1.amazonaws.com/cdn3.mediahub.example/"+path;
                BasicAWSCredentials credentials = new BasicAWSCredentials(context.getString(R.string.ac_key),context.getString(R.string.secret_key));
                AmazonS3Client client = new AmazonS3Client(credentials, Region.getRegion(Regions.EU_WEST_3));

                PutObjectRequest request = new PutObjectRequest("cdn3.mediahub.example",path,image);

                AccessControlList acl = new AccessControlList();
                acl.grantPermission(GroupGrantee.AllUsers, Permission.Read);
                request.setAccessControlList(acl);

                client.putObject(request);
                Observable.<String>create(messageSubscriber -> {
                    try {
                        messageSubscriber.onNext(repository.changeProfilePicture(photoUrl).getMessage());
                        User user = repository.getCurrentUser(false);
                        user.setPhoto_url(photoUrl);
                        repository.saveCurrentUser(user);
                        messageSubscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        messageSubscriber.onError(e);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(message -> {
                            Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                            subscriber.onNext(photoUrl);
                            subscriber.onCompleted();
                        }, throwable -> subscriber.onError(throwable));



            } catch (Exception e) {
                subscriber.onError(e);
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
