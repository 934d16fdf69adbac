/*
 * Dagger module that builds each repository implementation from shared dependencies: an
 * ExternalApiWrapper, a PreferenceWrapper, and update and settings providers. Every method is
 * @GlobalScope, so within one component each repository, and the PreferenceWrapper, is created
 * once and shared by all injection targets. Several repositories take the same scoped
 * PreferenceWrapper, so they work on one shared object. Context, ObjectParser, ExternalApiWrapper,
 * ModuleUpdateProvider and ApplicationSettingsProvider are not bound here and must come from
 * elsewhere in the graph.
 */
package com.selmerex.internal.module;

import android.content.Context;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.scope.GlobalScope;
import com.selmerex.internal.update.ModuleUpdateProvider;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ObjectParser;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.repository.entities.ApplicationStateRepository;
import com.selmerex.repository.entities.ApplicationUpdateRepository;
import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.CommentsRepository;
import com.selmerex.repository.entities.MatchRepository;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.repository.entities.UserRepository;
import com.selmerex.repository.entities.WidgetsRepository;
import com.selmerex.repository.implementations.ApplicationConfigRepositoryImpl;
import com.selmerex.repository.implementations.ApplicationSettingsProvider;
import com.selmerex.repository.implementations.ApplicationStateRepositoryImpl;
import com.selmerex.repository.implementations.ApplicationUpdateRepositoryImpl;
import com.selmerex.repository.implementations.CategoryRepositoryImpl;
import com.selmerex.repository.implementations.CommentsRepositoryImpl;
import com.selmerex.repository.implementations.MatchRepositoryImpl;
import com.selmerex.repository.implementations.NewsRepositoryImpl;
import com.selmerex.repository.implementations.UserRepositoryImpl;
import com.selmerex.repository.implementations.WidgetsRepositoryImpl;

import dagger.Provides;

@dagger.Module
public class RepositoriesModule {

    /**
     * Takes both the API wrapper and the preference wrapper; the latter is the same scoped
     * instance given to the state and user repositories.
     */
    @Provides
    @GlobalScope
    CategoryRepository provideCategoryRepository(ExternalApiWrapper externalApiWrapper, PreferenceWrapper preferenceWrapper) {
        return new CategoryRepositoryImpl(externalApiWrapper, preferenceWrapper);
    }

    /**
     * The news, update, comments, match and widgets repositories each depend only on the
     * ExternalApiWrapper.
     */
    @Provides
    @GlobalScope
    NewsRepository provideNewsRepository(ExternalApiWrapper externalApiWrapper) {
        return new NewsRepositoryImpl(externalApiWrapper);
    }

    @Provides
    @GlobalScope
    ApplicationUpdateRepository provideApplicationUpdateRepository(ExternalApiWrapper externalApiWrapper) {
        return new ApplicationUpdateRepositoryImpl(externalApiWrapper);
    }

    /**
     * Depends only on the shared PreferenceWrapper, so it uses the same instance as the category
     * and user repositories.
     */
    @Provides
    @GlobalScope
    ApplicationStateRepository provideApplicationStateRepository(PreferenceWrapper preferenceWrapper) {
        return new ApplicationStateRepositoryImpl(preferenceWrapper);
    }

    /**
     * Scoped, so every repository that needs a PreferenceWrapper gets the same object; Context and
     * ObjectParser must be supplied by other bindings in the component.
     */
    @Provides
    @GlobalScope
    PreferenceWrapper providePreferenceWrapper(Context context, ObjectParser objectParser) {
        return new PreferenceWrapper(context, objectParser);
    }

    /**
     * The only repository here built from the update and settings providers instead of either
     * wrapper.
     */
    @Provides
    @GlobalScope
    ApplicationConfigRepository provideApplicationConfigRepository(ModuleUpdateProvider moduleUpdateProvider, ApplicationSettingsProvider applicationSettingsProvider) {
        return new ApplicationConfigRepositoryImpl(moduleUpdateProvider,applicationSettingsProvider);
    }

    /**
     * Argument order follows UserRepositoryImpl's constructor: the preference wrapper comes first,
     * then the API wrapper, which is the reverse of the category repository.
     */
    @Provides
    @GlobalScope
    UserRepository provideUserRepository(PreferenceWrapper preferenceWrapper, ExternalApiWrapper externalApiWrapper) {
        return new UserRepositoryImpl(preferenceWrapper,externalApiWrapper);
    }

    @Provides
    @GlobalScope
    CommentsRepository provideCommentsRepository(ExternalApiWrapper externalApiWrapper) {
        return new CommentsRepositoryImpl(externalApiWrapper);
    }

    @Provides
    @GlobalScope
    MatchRepository provideMatchRepository(ExternalApiWrapper externalApiWrapper) {
        return new MatchRepositoryImpl(externalApiWrapper);
    }

    @Provides
    @GlobalScope
    WidgetsRepository provideWidgetsRepository(ExternalApiWrapper externalApiWrapper) {
        return new WidgetsRepositoryImpl(externalApiWrapper);
    }
}
