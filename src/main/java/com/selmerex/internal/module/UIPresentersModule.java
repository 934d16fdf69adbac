/*
 * Declares how the UI presenters and the config-update feature are built for Dagger injection. The
 * module holds a Context and one AbstractConfigUpdateFeature passed in at construction. getContext
 * exposes that Context, and provideAbstractConfigUpdateFeature sets a repository and a preference
 * wrapper on the held feature and returns it. Each presenter method takes its features from the
 * graph and passes them to a new presenter, so every request yields a fresh presenter, while any
 * presenter asking for AbstractConfigUpdateFeature gets the one held instance.
 */
package com.selmerex.internal.module;

import android.content.Context;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.MatchFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.ArchivePresenter;
import com.selmerex.ui.presenters.CategoryDetailsPresenter;
import com.selmerex.ui.presenters.CommentsListPresenter;
import com.selmerex.ui.presenters.DownloadUpdatePresenter;
import com.selmerex.ui.presenters.HomePresenter;
import com.selmerex.ui.presenters.LoginPresenter;
import com.selmerex.ui.presenters.NewCommentPresenter;
import com.selmerex.ui.presenters.NewsDetailsPresenter;
import com.selmerex.ui.presenters.ProfilePresenter;
import com.selmerex.ui.presenters.ProfilePresenterDetails;
import com.selmerex.ui.presenters.SettingsPresenter;
import com.selmerex.ui.presenters.SuccessRegistrationPresenter;

import dagger.Provides;

@dagger.Module
public class UIPresentersModule {

    /**
     * getContext returns this field, so it is the Context injected into HomePresenter and into
     * anything else that asks the graph for a Context.
     */
    private final Context context;
    /**
     * This is a single shared instance: every provideAbstractConfigUpdateFeature call changes and
     * returns this same object instead of creating a new one.
     */
    private final AbstractConfigUpdateFeature configUpdateFeature;

    /**
     * Neither argument is checked here. A null Context is rejected later by the null check in
     * UIPresentersModule_GetContextFactory, and a null feature fails with a NullPointerException
     * at the first setter call in provideAbstractConfigUpdateFeature.
     */
    public UIPresentersModule(Context context, AbstractConfigUpdateFeature configUpdateFeature) {
        this.context = context;
        this.configUpdateFeature = configUpdateFeature;
    }

    @Provides
    Context getContext() {
        return context;
    }

    @Provides
    AbstractConfigUpdateFeature provideAbstractConfigUpdateFeature(ApplicationConfigRepository applicationConfigRepository,
        PreferenceWrapper preference) {

        // Both setters run on every request, so each injection overwrites the repository and
        // preference wrapper on the shared feature with what the graph supplies at that moment,
        // and code already holding the feature sees the change.
        configUpdateFeature.setApplicationConfigRepository(applicationConfigRepository);
        configUpdateFeature.setPreferenceWrapper(preference);

        return configUpdateFeature;
    }

    @Provides
    HomePresenter provideHomePresenter(CategoryFeature categoryFeature, NewsFeature newsFeature,
                                                LoginFeature loginFeature, MatchFeature matchFeature,
                                                PreferenceWrapper preferenceWrapper, Context context) {
        // The HomePresenter constructor takes matchFeature first, unlike this method's parameter
        // order, so the call must keep that argument order when edited.
        return new HomePresenter(matchFeature, categoryFeature, newsFeature, loginFeature, preferenceWrapper, context);
    }

    /**
     * configUpdateFeature is resolved through provideAbstractConfigUpdateFeature, so the presenter
     * receives the module's shared instance with its repository and preference wrapper already
     * set.
     */
    @Provides
    DownloadUpdatePresenter provideDownloadUpdatePresenter(ApplicationStateFeature applicationStateFeature,
                                                           DownloadUpdateFeature downloadUpdateFeature,
                                                           AbstractConfigUpdateFeature configUpdateFeature,
                                                           ApplicationSettingsFeature applicationSettingsFeature) {

        return new DownloadUpdatePresenter(applicationStateFeature, downloadUpdateFeature, configUpdateFeature, applicationSettingsFeature);
    }

    @Provides
    ArchivePresenter provideArchivePresenter(CategoryFeature categoryFeature, NewsFeature newsFeature,
                                                      LoginFeature loginFeature, PreferenceWrapper preferenceWrapper) {
        return new ArchivePresenter(categoryFeature, newsFeature, loginFeature, preferenceWrapper);
    }

    @Provides
    CategoryDetailsPresenter provideCategoryDetailsPresenter(CategoryFeature categoryFeature, NewsFeature newsFeature,
                                                      LoginFeature loginFeature, PreferenceWrapper preferenceWrapper) {
      return new CategoryDetailsPresenter(categoryFeature, newsFeature, loginFeature, preferenceWrapper);
    }

    @Provides
    NewsDetailsPresenter provideNewsDetailsPresenter(CategoryFeature categoryFeature, NewsFeature newsFeature,
                                                             LoginFeature loginFeature) {
        return new NewsDetailsPresenter(categoryFeature, newsFeature, loginFeature);
    }

    @Provides
    ProfilePresenter provideProfilePresenter(LoginFeature loginFeature) {
        return new ProfilePresenter(loginFeature);
    }

    @Provides
    LoginPresenter provideLoginPresenter(LoginFeature loginFeature) {
        return new LoginPresenter(loginFeature);
    }

    @Provides
    NewCommentPresenter provideNewCommentPresenter(CommentsFeature commentsFeature,
                                                   NewsFeature newsFeature, LoginFeature loginFeature,
                                                   CategoryFeature categoryFeature) {
        return new NewCommentPresenter(commentsFeature, newsFeature, loginFeature, categoryFeature);
    }

    @Provides
    CommentsListPresenter provideCommentsListPresenter(NewsFeature newsFeature, LoginFeature loginFeature,
                                                     CommentsFeature feature, CategoryFeature categoryFeature) {
        // CommentsListPresenter expects loginFeature before newsFeature, the reverse of this
        // method's parameter order.
        return new CommentsListPresenter(loginFeature, newsFeature, feature, categoryFeature);
    }

    @Provides
    ProfilePresenterDetails provideProfilePresenterDetails(LoginFeature loginFeature) {
        return new ProfilePresenterDetails(loginFeature);
    }

    @Provides
    SettingsPresenter provideSettingsPresenter(PreferenceWrapper preferenceWrapper) {
        return new SettingsPresenter(preferenceWrapper);
    }

    @Provides
    SuccessRegistrationPresenter provideSuccessRegistrationPresenter(LoginFeature loginFeature) {
        return new SuccessRegistrationPresenter(loginFeature);
    }
}
