/*
 * Assembles the application's object graph from one AppModule. initialize creates a factory for
 * every binding and wraps each in DoubleCheck, so a value is built lazily on its first get() and
 * then reused for the life of this component. The constructor builds no objects; the first call to
 * getEnvironment, environment or an inject method pulls environmentProvider, which pulls every
 * input it needs down through the chains. Builder must receive a non-null AppModule before build
 * creates the component.
 */
package com.norlanor.norvovia;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import com.google.android.play.core.appupdate.AppUpdateManager;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norlanor.norvovia.api.base.ApiClientFactory;
import com.norlanor.norvovia.api.base.ApiServiceProvider;
import com.norlanor.norvovia.api.base.AuthHeaderInterceptor;
import com.norlanor.norvovia.api.base.DateDeserializer;
import com.norlanor.norvovia.api.base.JusoClientFactory;
import com.norlanor.norvovia.api.base.TokenAuthenticator;
import com.norlanor.norvovia.libs.room.AppDatabase;
import com.norlanor.norvovia.libs.room.dao.KeywordDao;
import com.norlanor.norvovia.libs.room.repository.DataRepository;
import com.norlanor.norvovia.libs.room.repository.KeywordRepository;
import com.norlanor.norvovia.manager.AppPreferences;
import com.norlanor.norvovia.manager.CoordiTagViewFactory;
import com.norlanor.norvovia.manager.DeviceHelper;
import com.norlanor.norvovia.manager.OneSignalManager;
import com.norlanor.norvovia.manager.PhotoCaptureManager;
import com.norlanor.norvovia.manager.PinProductManager;
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker;
import com.norlanor.norvovia.service.FavoriteFetchJobIntentService;
import com.norlanor.norvovia.service.FavoriteFetchJobIntentServiceInjector;
import com.norlanor.norvovia.service.LikeCoordiFetchJobIntentService;
import com.norlanor.norvovia.service.LikeCoordiFetchJobIntentServiceInjector;
import com.norlanor.norvovia.service.LikeReviewFetchJobIntentService;
import com.norlanor.norvovia.service.LikeReviewFetchJobIntentServiceInjector;
import com.norlanor.norvovia.service.PinFetchJobIntentService;
import com.norlanor.norvovia.service.PinFetchJobIntentServiceInjector;
import com.norlanor.norvovia.utils.AppVersionInfo;
import com.norlanor.norvovia.utils.Environment;
import com.norlanor.norvovia.utils.MemberSessionManager;
import com.norlanor.norvovia.utils.UserSessionManager;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Holds the AppUpdateManager from LocalDbProviderFactory; EnvironmentFactory receives it as
     * appUpdateManagerProvider.
     */
    private Provider<AppUpdateManager> firebaseDbProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    /**
     * The KeywordDao derived from the AppDatabase; the next two fields continue the chain to
     * KeywordRepository and DataRepository.
     */
    private Provider<KeywordDao> roomDbProvider;
    private Provider<KeywordRepository> roomDaoProvider;
    private Provider<DataRepository> daoProvider;
    private Provider<Environment> environmentProvider;

    private Provider<Context> contextProvider;
    private Provider<DateDeserializer> dateDeserializerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * The AppPreferences built from SharedPreferences; nine factories in initialize take it as
     * input.
     */
    private Provider<AppPreferences> managerProvider;
    private Provider<OneSignalManager> oneSignalManagerProvider;
    /**
     * dataManagerProvider, preferenceHelperProvider and utilsProvider hold the AnalyticsTracker,
     * UserSessionManager and MemberSessionManager respectively.
     */
    private Provider<AnalyticsTracker> dataManagerProvider;
    private Provider<UserSessionManager> preferenceHelperProvider;
    private Provider<MemberSessionManager> utilsProvider;
    private Provider<PackageInfo> packageInfoProvider;
    /**
     * The AppVersionInfo derived from PackageInfo; it reaches the HTTP stack, remote config, the
     * database and the Environment.
     */
    private Provider<AppVersionInfo> deviceInfoProvider;
    private Provider<TokenAuthenticator> apiBaseProvider;
    private Provider<AuthHeaderInterceptor> apiInterceptorProvider;
    /**
     * Holds the HttpLoggingInterceptor, which the main OkHttpClient and the two other API client
     * factories all take.
     */
    private Provider<HttpLoggingInterceptor> okHttpBuilderProvider;
    private Provider<StethoInterceptor> stethoInterceptorProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ApiServiceProvider> apiClientProvider;
    private Provider<JusoClientFactory> apiHelperProvider;
    private Provider<ApiClientFactory> apiSessionProvider;
    /**
     * userManagerProvider through favoriteManagerProvider hold DeviceHelper, PhotoCaptureManager,
     * PinProductManager and CoordiTagViewFactory, in that order.
     */
    private Provider<DeviceHelper> userManagerProvider;
    private Provider<PhotoCaptureManager> pinManagerProvider;
    private Provider<PinProductManager> likeManagerProvider;
    private Provider<CoordiTagViewFactory> favoriteManagerProvider;
    private Provider<FirebaseRemoteConfigSettings> remoteConfigSettingsProvider;
    private Provider<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Private; a component is made only by Builder.build, which has already checked that appModule
     * is non-null.
     */
    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: create stores the provider object a field holds at that moment, so
     * each field must be set before any later line passes it on, or the factory would keep null
     * and fail on get(). For example, gsonProvider is created only after dateDeserializerProvider,
     * and utilsProvider only after preferenceHelperProvider. No factory is called here, so nothing
     * is built yet.
     */
    private void initialize(AppModule appModule) {
        // DoubleCheck.provider caches the first value the wrapped factory returns, making each
        // binding a single instance per component.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
        this.dateDeserializerProvider = DoubleCheck.provider(DateDeserializerFactory.create(appModule));
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModule, dateDeserializerProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule));
        this.managerProvider = DoubleCheck.provider(AppPreferencesFactory.create(appModule, sharedPreferencesProvider));
        // OneSignalManager and AnalyticsTracker both need Context and AppPreferences, so they
        // follow those two.
        this.oneSignalManagerProvider = DoubleCheck.provider(OneSignalManagerFactory.create(appModule, contextProvider, managerProvider));
        this.dataManagerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(appModule, contextProvider, managerProvider));
        // UserSessionManager needs Gson, AppPreferences, OneSignalManager and AnalyticsTracker, so
        // it comes after all of them.
        this.preferenceHelperProvider = DoubleCheck.provider(PreferenceHelperFactory.create(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider));
        // MemberSessionManager also takes the UserSessionManager from preferenceHelperProvider,
        // which is why it follows it.
        this.utilsProvider = DoubleCheck.provider(SharedHelperFactory.create(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider, preferenceHelperProvider));
        this.packageInfoProvider = DoubleCheck.provider(PackageInfoFactory.create(appModule, contextProvider));
        this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(appModule, packageInfoProvider));
        // The authenticator and the header interceptor take the same four inputs: both session
        // managers, AppVersionInfo and AppPreferences.
        this.apiBaseProvider = DoubleCheck.provider(TokenAuthenticatorFactory.create(appModule, preferenceHelperProvider, utilsProvider, deviceInfoProvider, managerProvider));
        this.apiInterceptorProvider = DoubleCheck.provider(AuthHeaderInterceptorFactory.create(appModule, preferenceHelperProvider, utilsProvider, deviceInfoProvider, managerProvider));
        this.okHttpBuilderProvider = DoubleCheck.provider(HttpBuilderFactory.create(appModule, deviceInfoProvider));
        this.stethoInterceptorProvider = DoubleCheck.provider(StethoInterceptorFactory.create(appModule));
        // One OkHttpClient gathers the authenticator, the header interceptor, the logging and
        // Stetho interceptors and AppVersionInfo; Retrofit then reuses it with the shared Gson,
        // and ApiServiceProvider is built on that Retrofit.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModule, apiBaseProvider, apiInterceptorProvider, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(appModule, gsonProvider, okHttpClientProvider));
        this.apiClientProvider = DoubleCheck.provider(ApiServiceProviderFactory.create(appModule, contextProvider, retrofitProvider, preferenceHelperProvider, utilsProvider));
        // These two client factories are handed the logging and Stetho interceptors but not
        // okHttpClientProvider or the auth providers.
        this.apiHelperProvider = DoubleCheck.provider(JusoClientFactoryFactory.create(appModule, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        this.apiSessionProvider = DoubleCheck.provider(ApiClientFactoryFactory.create(appModule, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        // DeviceHelper depends only on AppPreferences; PhotoCaptureManager is then built from this
        // DeviceHelper.
        this.userManagerProvider = DoubleCheck.provider(ApiManagerFactory.create(appModule, managerProvider));
        this.pinManagerProvider = DoubleCheck.provider(PhotoCaptureManagerFactory.create(appModule, userManagerProvider));
        this.likeManagerProvider = DoubleCheck.provider(PinProductManagerFactory.create(appModule, managerProvider));
        this.favoriteManagerProvider = DoubleCheck.provider(CoordiTagViewFactoryFactory.create(appModule, dataManagerProvider));
        // The remote config settings come from AppVersionInfo, and FirebaseRemoteConfig comes from
        // those settings.
        this.remoteConfigSettingsProvider = DoubleCheck.provider(RemoteConfigSettingsFactory.create(appModule, deviceInfoProvider));
        this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(appModule, remoteConfigSettingsProvider));
        this.firebaseDbProvider = DoubleCheck.provider(LocalDbProviderFactory.create(appModule, contextProvider));
        // Database chain: AppDatabase from Context and AppVersionInfo, then KeywordDao,
        // KeywordRepository and DataRepository, each factory reading the previous provider.
        this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(appModule, contextProvider, deviceInfoProvider));
        this.roomDbProvider = DoubleCheck.provider(DatabaseFactory.create(appModule, appDatabaseProvider));
        this.roomDaoProvider = DoubleCheck.provider(KeywordRepositoryFactory.create(appModule, roomDbProvider));
        this.daoProvider = DoubleCheck.provider(DaoFactory.create(appModule, roomDaoProvider));
        // Environment comes last because it takes seventeen of the providers above; Gson,
        // Retrofit, OkHttpClient and the interceptors reach it only through other bindings. Slots
        // are matched by position, so utilsProvider fills currentMemberProvider and
        // preferenceHelperProvider fills currentUserProvider.
        this.environmentProvider = DoubleCheck.provider(EnvironmentFactory.create(appModule, contextProvider, apiClientProvider, apiHelperProvider, apiSessionProvider, utilsProvider, preferenceHelperProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider, userManagerProvider, pinManagerProvider, likeManagerProvider, favoriteManagerProvider, remoteConfigProvider, deviceInfoProvider, firebaseDbProvider, daoProvider));
    }

    /**
     * Each inject call asks environmentProvider for an Environment at that moment. DoubleCheck
     * keeps the first one it built, so all services share one instance.
     */
    private PinFetchJobIntentService injectPinFetchJobIntentService(PinFetchJobIntentService instance) {
        PinFetchJobIntentServiceInjector.injectEnvironment(instance, environmentProvider.get());
        // The same instance is returned; the public inject methods discard it.
        return instance;
    }

    private FavoriteFetchJobIntentService injectFavoriteFetchJobIntentService(FavoriteFetchJobIntentService instance) {
        FavoriteFetchJobIntentServiceInjector.injectEnvironment(instance, environmentProvider.get());
        return instance;
    }

    private LikeCoordiFetchJobIntentService injectLikeCoordiFetchJobIntentService(LikeCoordiFetchJobIntentService instance) {
        LikeCoordiFetchJobIntentServiceInjector.injectEnvironment(instance, environmentProvider.get());
        return instance;
    }

    private LikeReviewFetchJobIntentService injectLikeReviewFetchJobIntentService(LikeReviewFetchJobIntentService instance) {
        LikeReviewFetchJobIntentServiceInjector.injectEnvironment(instance, environmentProvider.get());
        return instance;
    }

    @Override
    public void injectApplication(NorvoviaApplication application) {

    }

    /**
     * getEnvironment and environment read the same provider, so both return one shared
     * Environment; whichever is called first builds the graph beneath it.
     */
    @Override
    public Environment getEnvironment() {
        return environmentProvider.get();
    }

    @Override
    public Environment environment() {
        return environmentProvider.get();
    }

    /**
     * Each public inject method delegates to its private helper, which sets the Environment on the
     * given service.
     */
    @Override
    public void injectPinFetchJobService(PinFetchJobIntentService service) {
        injectPinFetchJobIntentService(service);
    }

    @Override
    public void injectFavoriteFetchJobService(FavoriteFetchJobIntentService service) {
        injectFavoriteFetchJobIntentService(service);
    }

    @Override
    public void injectLikeCoordiFetchJobService(LikeCoordiFetchJobIntentService service) {
        injectLikeCoordiFetchJobIntentService(service);
    }

    @Override
    public void injectLikeReviewFetchJobService(LikeReviewFetchJobIntentService service) {
        injectLikeReviewFetchJobIntentService(service);
    }

    /**
     * Collects the one AppModule the component needs; setAppModule must be called before build, or
     * build throws IllegalStateException.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // checkNotNull rejects a null module here with NullPointerException, before build is
            // reached.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Each build call creates a new component with its own cached instances, unrelated to
         * those of earlier components.
         */
        public AppComponent build() {
            // The module is checked with Preconditions.checkBuilderRequirement before the component
            // is created.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new DaggerAppComponent(appModule);
        }
    }
}
