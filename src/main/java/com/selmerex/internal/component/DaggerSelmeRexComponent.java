/*
 * Builds the object graph for the app's activities, fragment, services, adapter and menu helper
 * from three modules. The Builder collects the modules, the private constructor keeps the
 * presenters module and calls initialize, which creates every repository provider once. Each
 * inject call then fills the target's members by pulling the memoized repositories and building
 * new feature and presenter objects through the private getters. Repositories reach the network
 * through an ExternalApiWrapper built over Retrofit, and reach local settings through a
 * PreferenceWrapper built from the module's Context.
 */
package com.selmerex.internal.component;

import android.content.Context;

import com.selmerex.internal.module.HttpClientModule;
import com.selmerex.internal.module.HttpClientModule_ProvideRetrofitFactory;
import com.selmerex.internal.module.RepositoriesModule;
import com.selmerex.internal.module.RepositoriesModule_ProvideCategoryRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideApplicationConfigRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideApplicationStateRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideApplicationUpdateRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideCommentsRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideMatchRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideNewsRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvidePreferenceWrapperFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideUserRepositoryFactory;
import com.selmerex.internal.module.RepositoriesModule_ProvideWidgetsRepositoryFactory;
import com.selmerex.internal.module.UIPresentersModule;
import com.selmerex.internal.module.UIPresentersModule_GetContextFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideArchivePresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideCategoryDetailsPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideCommentsListPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideDownloadUpdatePresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideHomePresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideLoginPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideNewCommentPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideNewsDetailsPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideProfilePresenterDetailsFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideProfilePresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideSettingsPresenterFactory;
import com.selmerex.internal.module.UIPresentersModule_ProvideSuccessRegistrationPresenterFactory;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.network.ExternalApiWrapper_Factory;
import com.selmerex.internal.network.ResponseBodyAnalyzer_Factory;
import com.selmerex.internal.update.ModuleUpdateProvider;
import com.selmerex.internal.update.ModuleUpdateProvider_Factory;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ObjectParser_Factory;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.repository.entities.ApplicationStateRepository;
import com.selmerex.repository.entities.ApplicationUpdateRepository;
import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.CommentsRepository;
import com.selmerex.repository.entities.MatchRepository;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.repository.entities.UserRepository;
import com.selmerex.repository.entities.WidgetsRepository;
import com.selmerex.repository.implementations.ApplicationSettingsProvider;
import com.selmerex.repository.implementations.ApplicationSettingsProvider_Factory;
import com.selmerex.service.CheckForUpdateService;
import com.selmerex.service.CheckForUpdateService_MembersInjector;
import com.selmerex.service.ProgressiveDownloadFileService;
import com.selmerex.service.ProgressiveDownloadFileService_MembersInjector;
import com.selmerex.ui.activities.ArchiveActivity;
import com.selmerex.ui.activities.ArchiveActivity_MembersInjector;
import com.selmerex.ui.activities.CategoryDetailsActivity;
import com.selmerex.ui.activities.CategoryDetailsActivity_MembersInjector;
import com.selmerex.ui.activities.CommentsListActivity;
import com.selmerex.ui.activities.CommentsListActivity_MembersInjector;
import com.selmerex.ui.activities.DownloadUpdateScreen;
import com.selmerex.ui.activities.DownloadUpdateScreen_MembersInjector;
import com.selmerex.ui.activities.HomeActivity;
import com.selmerex.ui.activities.HomeActivity_MembersInjector;
import com.selmerex.ui.activities.LoginActivity;
import com.selmerex.ui.activities.LoginActivity_MembersInjector;
import com.selmerex.ui.activities.NewCommentActivity;
import com.selmerex.ui.activities.NewCommentActivity_MembersInjector;
import com.selmerex.ui.activities.NewsDetailsActivity;
import com.selmerex.ui.activities.NewsDetailsActivity_MembersInjector;
import com.selmerex.ui.activities.ProfileActivity;
import com.selmerex.ui.activities.ProfileActivity_MembersInjector;
import com.selmerex.ui.activities.RootActivity;
import com.selmerex.ui.activities.RootActivity_MembersInjector;
import com.selmerex.ui.activities.SettingsActivity;
import com.selmerex.ui.activities.SettingsActivity_MembersInjector;
import com.selmerex.ui.activities.SuccessRegistrationActivity;
import com.selmerex.ui.activities.SuccessRegistrationActivity_MembersInjector;
import com.selmerex.ui.adapters.FavoritesAdapter;
import com.selmerex.ui.adapters.FavoritesAdapter_MembersInjector;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.MatchFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.features.OfferFeature;
import com.selmerex.ui.fragments.ProfileFragment;
import com.selmerex.ui.fragments.ProfileFragment_MembersInjector;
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
import com.selmerex.ui.widget.MenuFiller;
import com.selmerex.ui.widget.MenuFiller_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements SelmeRexComponent by wiring three modules into providers. Repositories wrapped in
 * DoubleCheck are created once per component instance, so two components built from separate
 * builders hold separate repository sets. Features and presenters are rebuilt on every request.
 */
public final class DaggerSelmeRexComponent implements SelmeRexComponent {
  /**
   * Not wrapped in DoubleCheck, so this component does not memoize it. Each repository factory
   * that reads it may receive its own wrapper, because nothing here caches the instance.
   */
  private Provider<ExternalApiWrapper> externalApiWrapperProvider;

  /**
   * Its only input is the preference wrapper provider, and its only consumer is the application
   * config repository factory. It is not memoized here.
   */
  private Provider<ApplicationSettingsProvider> applicationSettingsProvider;

  /**
   * Its only consumer is the application config repository factory. Like the API wrapper provider,
   * it is not memoized by this component.
   */
  private Provider<ModuleUpdateProvider> moduleUpdateProvider;

  /**
   * This is the most widely shared object in the graph. It feeds the category, user and
   * application state repository factories and ApplicationSettingsProvider, and it is injected
   * straight into most targets. Because it is memoized, every one of these sees the same
   * PreferenceWrapper for the life of the component.
   */
  private Provider<PreferenceWrapper> providePreferenceWrapperProvider;

  /**
   * Its only consumer is the ExternalApiWrapper factory. It is not memoized here.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * CategoryFeature and NewsFeature read the CategoryRepository from here.
   */
  private Provider<CategoryRepository> provideCategoryRepositoryProvider;

  /**
   * Read by CategoryFeature and LoginFeature, which both receive the same memoized repository.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Read by OfferFeature, NewsFeature and CommentsFeature, and injected raw into FavoritesAdapter.
   * All of them share one instance per component.
   */
  private Provider<NewsRepository> provideNewsRepositoryProvider;

  /**
   * Backs both ApplicationSettingsFeature and AbstractConfigUpdateFeature.
   */
  private Provider<ApplicationConfigRepository> provideApplicationConfigRepositoryProvider;

  /**
   * Its only consumer is OfferFeature.
   */
  private Provider<WidgetsRepository> provideWidgetsRepositoryProvider;

  /**
   * Its only consumer is MatchFeature.
   */
  private Provider<MatchRepository> provideMatchRepositoryProvider;

  /**
   * Its only consumer is ApplicationStateFeature.
   */
  private Provider<ApplicationStateRepository> provideApplicationStateRepositoryProvider;

  /**
   * Its only consumer is DownloadUpdateFeature.
   */
  private Provider<ApplicationUpdateRepository> provideApplicationUpdateRepositoryProvider;

  /**
   * Its only consumer is CommentsFeature.
   */
  private Provider<CommentsRepository> provideCommentsRepositoryProvider;

  /**
   * Assigned as a side effect inside initialize, and read only by the preference wrapper factory.
   * The presenter getters call the static getContext method on the module instead.
   */
  private Provider<Context> getContextProvider;

  /**
   * Kept as a field because the getters call this module's methods on every request. The other two
   * modules are needed only while initialize builds the providers.
   */
  private final UIPresentersModule uIPresentersModule;

  /**
   * Private, so a component can only come from Builder.build. That keeps initialize running before
   * any inject or getter can touch the provider fields.
   */
  private DaggerSelmeRexComponent(
      HttpClientModule httpClientModuleParam,
      RepositoriesModule repositoriesModuleParam,
      UIPresentersModule uIPresentersModuleParam) {
    this.uIPresentersModule = uIPresentersModuleParam;
    initialize(httpClientModuleParam, repositoriesModuleParam, uIPresentersModuleParam);
  }

  /**
   * Each call returns an independent builder, and components built from different builders share
   * nothing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new feature on every call, wrapping the two memoized repositories.
   */
  private CategoryFeature getCategoryFeature() {
    return new CategoryFeature(provideCategoryRepositoryProvider.get(), provideUserRepositoryProvider.get());
  }

  /**
   * Reached only through getNewsFeature, so each NewsFeature carries its own OfferFeature.
   */
  private OfferFeature getOfferFeature() {
    return new OfferFeature(provideNewsRepositoryProvider.get(), provideWidgetsRepositoryProvider.get());
  }

  /**
   * Called from many places, and each call makes a new wrapper around the one memoized config
   * repository.
   */
  private ApplicationSettingsFeature getApplicationSettingsFeature() {
    return new ApplicationSettingsFeature(provideApplicationConfigRepositoryProvider.get());
  }

  /**
   * Each call also builds a fresh OfferFeature and ApplicationSettingsFeature. NewsRepository
   * arrives twice, directly and inside OfferFeature, but both are the same memoized object.
   */
  private NewsFeature getNewsFeature() {
    return new NewsFeature(provideNewsRepositoryProvider.get(), provideCategoryRepositoryProvider.get(), getOfferFeature(), providePreferenceWrapperProvider.get(), getApplicationSettingsFeature());
  }

  /**
   * Combines the memoized user repository with the shared PreferenceWrapper.
   */
  private LoginFeature getLoginFeature() {
    return new LoginFeature(provideUserRepositoryProvider.get(), providePreferenceWrapperProvider.get());
  }

  /**
   * Brings its own ApplicationSettingsFeature, separate from the one inside NewsFeature.
   */
  private MatchFeature getMatchFeature() {
    return new MatchFeature(provideMatchRepositoryProvider.get(), getApplicationSettingsFeature());
  }

  /**
   * A worked example of the cost of one call: it builds CategoryFeature, NewsFeature (plus its
   * OfferFeature and ApplicationSettingsFeature), LoginFeature, and MatchFeature (plus a second
   * ApplicationSettingsFeature). That is six feature objects, two of them
   * ApplicationSettingsFeature, while ApplicationConfigRepository is still created at most once.
   * Arguments are positional and must follow the module method's parameter order.
   */
  private HomePresenter getHomePresenter() {
    return UIPresentersModule_ProvideHomePresenterFactory.provideHomePresenter(uIPresentersModule, getCategoryFeature(), getNewsFeature(), getLoginFeature(), getMatchFeature(), providePreferenceWrapperProvider.get(), UIPresentersModule_GetContextFactory.getContext(uIPresentersModule));
  }

  /**
   * Same features as the home presenter minus MatchFeature, plus the PreferenceWrapper and no
   * Context.
   */
  private CategoryDetailsPresenter getCategoryDetailsPresenter() {
    return UIPresentersModule_ProvideCategoryDetailsPresenterFactory.provideCategoryDetailsPresenter(uIPresentersModule, getCategoryFeature(), getNewsFeature(), getLoginFeature(), providePreferenceWrapperProvider.get());
  }

  /**
   * Receives three fresh features and no PreferenceWrapper.
   */
  private NewsDetailsPresenter getNewsDetailsPresenter() {
    return UIPresentersModule_ProvideNewsDetailsPresenterFactory.provideNewsDetailsPresenter(uIPresentersModule, getCategoryFeature(), getNewsFeature(), getLoginFeature());
  }

  /**
   * The presenter's only dependency is a new LoginFeature.
   */
  private LoginPresenter getLoginPresenter() {
    return UIPresentersModule_ProvideLoginPresenterFactory.provideLoginPresenter(uIPresentersModule, getLoginFeature());
  }

  /**
   * Wraps the memoized application state repository.
   */
  private ApplicationStateFeature getApplicationStateFeature() {
    return new ApplicationStateFeature(provideApplicationStateRepositoryProvider.get());
  }

  /**
   * Unlike most features, which are constructed directly in this class, this one comes from a
   * module method. That method, not this class, decides the concrete type.
   */
  private AbstractConfigUpdateFeature getAbstractConfigUpdateFeature() {
    return UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory.provideAbstractConfigUpdateFeature(uIPresentersModule, provideApplicationConfigRepositoryProvider.get(), providePreferenceWrapperProvider.get());
  }

  /**
   * Nests its own AbstractConfigUpdateFeature, obtained by a separate call to the module method.
   */
  private DownloadUpdateFeature getDownloadUpdateFeature() {
    return new DownloadUpdateFeature(provideApplicationUpdateRepositoryProvider.get(), getAbstractConfigUpdateFeature(), UIPresentersModule_GetContextFactory.getContext(uIPresentersModule));
  }

  /**
   * Calls getAbstractConfigUpdateFeature twice, once nested in the download feature and once
   * directly. Whether the presenter and the download feature end up with the same object depends
   * on the module method.
   */
  private DownloadUpdatePresenter getDownloadUpdatePresenter() {
    return UIPresentersModule_ProvideDownloadUpdatePresenterFactory.provideDownloadUpdatePresenter(uIPresentersModule, getApplicationStateFeature(), getDownloadUpdateFeature(), getAbstractConfigUpdateFeature(), getApplicationSettingsFeature());
  }

  /**
   * Same dependencies as the category details presenter, in the same positional order.
   */
  private ArchivePresenter getArchivePresenter() {
    return UIPresentersModule_ProvideArchivePresenterFactory.provideArchivePresenter(uIPresentersModule, getCategoryFeature(), getNewsFeature(), getLoginFeature(), providePreferenceWrapperProvider.get());
  }

  /**
   * Built from a new LoginFeature only.
   */
  private ProfilePresenter getProfilePresenter() {
    return UIPresentersModule_ProvideProfilePresenterFactory.provideProfilePresenter(uIPresentersModule, getLoginFeature());
  }

  /**
   * Pairs the memoized comments repository with the same NewsRepository the news features use.
   */
  private CommentsFeature getCommentsFeature() {
    return new CommentsFeature(provideCommentsRepositoryProvider.get(), provideNewsRepositoryProvider.get());
  }

  /**
   * The feature arguments here follow a different order from the comments list presenter. Each
   * call must match its own module method's parameter order.
   */
  private NewCommentPresenter getNewCommentPresenter() {
    return UIPresentersModule_ProvideNewCommentPresenterFactory.provideNewCommentPresenter(uIPresentersModule, getCommentsFeature(), getNewsFeature(), getLoginFeature(), getCategoryFeature());
  }

  /**
   * Comments, news, login and category features are all created fresh for this presenter.
   */
  private CommentsListPresenter getCommentsListPresenter() {
    return UIPresentersModule_ProvideCommentsListPresenterFactory.provideCommentsListPresenter(uIPresentersModule, getNewsFeature(), getLoginFeature(), getCommentsFeature(), getCategoryFeature());
  }

  /**
   * Built from a new LoginFeature only.
   */
  private ProfilePresenterDetails getProfilePresenterDetails() {
    return UIPresentersModule_ProvideProfilePresenterDetailsFactory.provideProfilePresenterDetails(uIPresentersModule, getLoginFeature());
  }

  /**
   * Needs nothing but the shared PreferenceWrapper.
   */
  private SettingsPresenter getSettingsPresenter() {
    return UIPresentersModule_ProvideSettingsPresenterFactory.provideSettingsPresenter(uIPresentersModule, providePreferenceWrapperProvider.get());
  }

  /**
   * Built from a new LoginFeature only.
   */
  private SuccessRegistrationPresenter getSuccessRegistrationPresenter() {
    return UIPresentersModule_ProvideSuccessRegistrationPresenterFactory.provideSuccessRegistrationPresenter(uIPresentersModule, getLoginFeature());
  }

  /**
   * Statement order matters here. Each factory's create call captures the provider objects passed
   * at that moment, so a field read before it is assigned would be captured as null.
   * DoubleCheck.provider defers creation until the first get, so this method builds providers and
   * no repositories.
   */
  private void initialize(final HttpClientModule httpClientModuleParam,
      final RepositoriesModule repositoriesModuleParam,
      final UIPresentersModule uIPresentersModuleParam) {
    // Comes first because the category, user and application state repositories and
    // ApplicationSettingsProvider all take this provider. The Context provider is assigned inline
    // as part of the same call.
    this.providePreferenceWrapperProvider = DoubleCheck.provider(RepositoriesModule_ProvidePreferenceWrapperFactory.create(repositoriesModuleParam, getContextProvider = UIPresentersModule_GetContextFactory.create(uIPresentersModuleParam), ObjectParser_Factory.create()));
    // Nested assignments create the Retrofit provider and then the ExternalApiWrapper provider.
    // This line must stay above every later line that reads externalApiWrapperProvider.
    this.provideCategoryRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideCategoryRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider = ExternalApiWrapper_Factory.create(provideRetrofitProvider = HttpClientModule_ProvideRetrofitFactory.create(httpClientModuleParam), ResponseBodyAnalyzer_Factory.create()), providePreferenceWrapperProvider));
    this.provideUserRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideUserRepositoryFactory.create(repositoriesModuleParam, providePreferenceWrapperProvider, externalApiWrapperProvider));
    this.provideNewsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideNewsRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider));
    this.provideWidgetsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideWidgetsRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider));
    // Both of these unmemoized providers must be assigned before the config repository factory on
    // the next lines captures them.
    this.moduleUpdateProvider = ModuleUpdateProvider_Factory.create(externalApiWrapperProvider);
    this.applicationSettingsProvider = ApplicationSettingsProvider_Factory.create(providePreferenceWrapperProvider);
    this.provideApplicationConfigRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideApplicationConfigRepositoryFactory.create(repositoriesModuleParam, moduleUpdateProvider, applicationSettingsProvider));
    this.provideMatchRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideMatchRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider));
    this.provideApplicationStateRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideApplicationStateRepositoryFactory.create(repositoriesModuleParam, providePreferenceWrapperProvider));
    this.provideApplicationUpdateRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideApplicationUpdateRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider));
    this.provideCommentsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvideCommentsRepositoryFactory.create(repositoriesModuleParam, externalApiWrapperProvider));
  }

  /**
   * Every public inject delegates to a private helper that returns the instance, and that return
   * value is discarded here.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(CategoryDetailsActivity activity) {
    injectCategoryDetailsActivity(activity);
  }

  @Override
  public void inject(NewsDetailsActivity activity) {
    injectNewsDetailsActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(DownloadUpdateScreen activity) {
    injectDownloadUpdateScreen(activity);
  }

  @Override
  public void inject(ProgressiveDownloadFileService service) {
    injectProgressiveDownloadFileService(service);
  }

  @Override
  public void inject(CheckForUpdateService service) {
    injectCheckForUpdateService(service);
  }

  @Override
  public void inject(ArchiveActivity activity) {
    injectArchiveActivity(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  @Override
  public void inject(NewCommentActivity activity) {
    injectNewCommentActivity(activity);
  }

  @Override
  public void inject(CommentsListActivity activity) {
    injectCommentsListActivity(activity);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(SuccessRegistrationActivity activity) {
    injectSuccessRegistrationActivity(activity);
  }

  @Override
  public void inject(RootActivity activity) {
    injectRootActivity(activity);
  }

  @Override
  public void inject(FavoritesAdapter adapter) {
    injectFavoritesAdapter(adapter);
  }

  @Override
  public void inject(MenuFiller menuFiller) {
    injectMenuFiller(menuFiller);
  }

  /**
   * The member declared for RootActivity is filled first, then the subclass's own members. The
   * preference wrapper is set twice with the same memoized object.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    HomeActivity_MembersInjector.injectPresenter(instance, getHomePresenter());
    HomeActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    return instance;
  }

  /**
   * Base preference wrapper first, then a presenter built fresh for this activity.
   */
  private CategoryDetailsActivity injectCategoryDetailsActivity(CategoryDetailsActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    CategoryDetailsActivity_MembersInjector.injectPresenter(instance, getCategoryDetailsPresenter());
    return instance;
  }

  /**
   * The injected settings feature is a separate object from the ApplicationSettingsFeature nested
   * inside the presenter's NewsFeature.
   */
  private NewsDetailsActivity injectNewsDetailsActivity(NewsDetailsActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    NewsDetailsActivity_MembersInjector.injectPresenter(instance, getNewsDetailsPresenter());
    NewsDetailsActivity_MembersInjector.injectSettingsFeature(instance, getApplicationSettingsFeature());
    return instance;
  }

  /**
   * Like HomeActivity, it receives the memoized preference wrapper both through the RootActivity
   * injector and its own.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
    LoginActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    return instance;
  }

  /**
   * This target does not receive the RootActivity preference wrapper; only its presenter is set.
   */
  private DownloadUpdateScreen injectDownloadUpdateScreen(DownloadUpdateScreen instance) {
    DownloadUpdateScreen_MembersInjector.injectPresenter(instance, getDownloadUpdatePresenter());
    return instance;
  }

  /**
   * The download feature nests its own AbstractConfigUpdateFeature, and the next injection asks
   * the module method for another. Whether the two are the same object depends on that method.
   */
  private ProgressiveDownloadFileService injectProgressiveDownloadFileService(
      ProgressiveDownloadFileService instance) {
    ProgressiveDownloadFileService_MembersInjector.injectDownloadFeature(instance, getDownloadUpdateFeature());
    ProgressiveDownloadFileService_MembersInjector.injectUpdateFeature(instance, getAbstractConfigUpdateFeature());
    ProgressiveDownloadFileService_MembersInjector.injectApplicationStateFeature(instance, getApplicationStateFeature());
    return instance;
  }

  /**
   * All three features are new per injection, each wrapping memoized repositories.
   */
  private CheckForUpdateService injectCheckForUpdateService(CheckForUpdateService instance) {
    CheckForUpdateService_MembersInjector.injectConfigUpdateFeature(instance, getAbstractConfigUpdateFeature());
    CheckForUpdateService_MembersInjector.injectApplicationStateFeature(instance, getApplicationStateFeature());
    CheckForUpdateService_MembersInjector.injectApplicationSettingsFeature(instance, getApplicationSettingsFeature());
    return instance;
  }

  /**
   * Base preference wrapper, then a newly built archive presenter.
   */
  private ArchiveActivity injectArchiveActivity(ArchiveActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    ArchiveActivity_MembersInjector.injectPresenter(instance, getArchivePresenter());
    return instance;
  }

  /**
   * Base preference wrapper, then a profile presenter around a new LoginFeature.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    ProfileActivity_MembersInjector.injectPresenter(instance, getProfilePresenter());
    return instance;
  }

  /**
   * Base preference wrapper, then a presenter that builds four features.
   */
  private NewCommentActivity injectNewCommentActivity(NewCommentActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    NewCommentActivity_MembersInjector.injectPresenter(instance, getNewCommentPresenter());
    return instance;
  }

  /**
   * Base preference wrapper, then a presenter that builds four features.
   */
  private CommentsListActivity injectCommentsListActivity(CommentsListActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    CommentsListActivity_MembersInjector.injectPresenter(instance, getCommentsListPresenter());
    return instance;
  }

  /**
   * The fragment gets the details variant of the profile presenter and no preference wrapper.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectPresenter(instance, getProfilePresenterDetails());
    return instance;
  }

  /**
   * Base preference wrapper, then a presenter that also holds the same wrapper.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    SettingsActivity_MembersInjector.injectPresenter(instance, getSettingsPresenter());
    return instance;
  }

  /**
   * Base preference wrapper, then a presenter around a new LoginFeature.
   */
  private SuccessRegistrationActivity injectSuccessRegistrationActivity(
      SuccessRegistrationActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    SuccessRegistrationActivity_MembersInjector.injectPresenter(instance, getSuccessRegistrationPresenter());
    return instance;
  }

  /**
   * RootActivity itself receives only the shared preference wrapper.
   */
  private RootActivity injectRootActivity(RootActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    return instance;
  }

  /**
   * Takes the raw memoized NewsRepository rather than a feature, so it works on the same
   * repository instance as every news feature in this component.
   */
  private FavoritesAdapter injectFavoritesAdapter(FavoritesAdapter instance) {
    FavoritesAdapter_MembersInjector.injectNewsRepository(instance, provideNewsRepositoryProvider.get());
    FavoritesAdapter_MembersInjector.injectPreferenceWrapper(instance, providePreferenceWrapperProvider.get());
    return instance;
  }

  /**
   * A new ApplicationSettingsFeature per injection, backed by the memoized config repository.
   */
  private MenuFiller injectMenuFiller(MenuFiller instance) {
    MenuFiller_MembersInjector.injectApplicationSettingsFeature(instance, getApplicationSettingsFeature());
    return instance;
  }

  /**
   * Holds the chosen modules until build. The fields stay set afterwards, so a second build reuses
   * the same module objects but yields a new component with its own repositories.
   */
  public static final class Builder {
    private HttpClientModule httpClientModule;

    private RepositoriesModule repositoriesModule;

    private UIPresentersModule uIPresentersModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so passing null cannot reset a module to
     * its default.
     */
    public Builder httpClientModule(HttpClientModule httpClientModule) {
      this.httpClientModule = Preconditions.checkNotNull(httpClientModule);
      return this;
    }

    /**
     * Null is rejected the same way. Leaving it unset lets build supply a default.
     */
    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    /**
     * This is the one module with no default. Skipping this call makes build fail.
     */
    public Builder uIPresentersModule(UIPresentersModule uIPresentersModule) {
      this.uIPresentersModule = Preconditions.checkNotNull(uIPresentersModule);
      return this;
    }

    /**
     * The HTTP and repository modules fall back to new default instances. A missing presenters
     * module makes checkBuilderRequirement throw IllegalStateException naming UIPresentersModule,
     * before any component is created.
     */
    public SelmeRexComponent build() {
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      Preconditions.checkBuilderRequirement(uIPresentersModule, UIPresentersModule.class);
      return new DaggerSelmeRexComponent(httpClientModule, repositoriesModule, uIPresentersModule);
    }
  }
}
