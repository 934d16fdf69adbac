/*
 * Dagger component that joins the HTTP, repository and presenter modules under GlobalScope. Each
 * inject method fills the @Inject members of the given activity, service, adapter, fragment or
 * widget from that graph. Bindings marked @GlobalScope are built once per component instance and
 * shared by every injected object. An object's injected fields stay unset until inject has been
 * called on it.
 */
package com.selmerex.internal.component;

import com.selmerex.internal.module.HttpClientModule;
import com.selmerex.internal.module.RepositoriesModule;
import com.selmerex.internal.module.UIPresentersModule;
import com.selmerex.internal.scope.GlobalScope;
import com.selmerex.service.CheckForUpdateService;
import com.selmerex.service.ProgressiveDownloadFileService;
import com.selmerex.ui.activities.ArchiveActivity;
import com.selmerex.ui.activities.CategoryDetailsActivity;
import com.selmerex.ui.activities.CommentsListActivity;
import com.selmerex.ui.activities.DownloadUpdateScreen;
import com.selmerex.ui.activities.HomeActivity;
import com.selmerex.ui.activities.LoginActivity;
import com.selmerex.ui.activities.NewCommentActivity;
import com.selmerex.ui.activities.NewsDetailsActivity;
import com.selmerex.ui.activities.ProfileActivity;
import com.selmerex.ui.activities.RootActivity;
import com.selmerex.ui.activities.SettingsActivity;
import com.selmerex.ui.activities.SuccessRegistrationActivity;
import com.selmerex.ui.adapters.FavoritesAdapter;
import com.selmerex.ui.fragments.ProfileFragment;
import com.selmerex.ui.widget.MenuFiller;

import dagger.Component;

@Component(modules = {
        HttpClientModule.class,
        RepositoriesModule.class,
        UIPresentersModule.class
})
@GlobalScope
public interface SelmeRexComponent {
    // A new injection target needs its own overload here; Dagger picks the overload by static
    // type, so a subclass passed as its parent gets only the parent's members.
    void inject(DownloadUpdateScreen downloadUpdateScreen);
    void inject(RootActivity rootActivity);
    void inject(HomeActivity homeActivity);
    void inject(CategoryDetailsActivity categoryDetailsActivity);
    void inject(LoginActivity loginActivity);
    void inject(NewsDetailsActivity newsDetailsActivity);
    void inject(ProfileActivity profileActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(CommentsListActivity commentsListActivity);
    void inject(NewCommentActivity newCommentActivity);
    void inject(FavoritesAdapter favoritesAdapter);
    void inject(ArchiveActivity archiveActivity);
    void inject(MenuFiller menuFiller);
    void inject(CheckForUpdateService checkForUpdateService);
    void inject(ProgressiveDownloadFileService progressiveDownloadFileService);
    void inject(ProfileFragment profileFragment);
    void inject(SuccessRegistrationActivity successRegistrationActivity);
}
