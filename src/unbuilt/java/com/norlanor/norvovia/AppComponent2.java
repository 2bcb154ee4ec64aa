package com.norlanor.norvovia;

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

/**
 * Wires every shared object from one AppModule. Some field names do not match their type
 * parameter, so go by the type: utilsProvider holds MemberSessionManager, deviceInfoProvider holds
 * AppVersionInfo, and userManagerProvider holds DeviceHelper.
 */
public final class AppComponent2 implements AppComponent {
    private g.a.a<d.c.a.f.a.a.b_2> firebaseDbProvider;
    private g.a.a<AppDatabase> appDatabaseProvider;
    private g.a.a<KeywordDao> roomDbProvider;
    private g.a.a<KeywordRepository> roomDaoProvider;
    private g.a.a<DataRepository> daoProvider;
    private g.a.a<Environment> environmentProvider;

    private g.a.a<Context> contextProvider;
    private g.a.a<DateDeserializer> dateDeserializerProvider;
    private g.a.a<com.google.gson.f_2> gsonProvider;
    private g.a.a<SharedPreferences> sharedPreferencesProvider;
    private g.a.a<AppPreferences> managerProvider;
    private g.a.a<OneSignalManager> oneSignalManagerProvider;
    private g.a.a<AnalyticsTracker> dataManagerProvider;
    private g.a.a<UserSessionManager> preferenceHelperProvider;
    private g.a.a<MemberSessionManager> utilsProvider;
    private g.a.a<PackageInfo> packageInfoProvider;
    private g.a.a<AppVersionInfo> deviceInfoProvider;
    private g.a.a<TokenAuthenticator> apiBaseProvider;
    private g.a.a<AuthHeaderInterceptor> apiInterceptorProvider;
    private g.a.a<i.h0.a> okHttpBuilderProvider;
    private g.a.a<StethoInterceptor> stethoInterceptorProvider;
    private g.a.a<i.x> okHttpClientProvider;
    private g.a.a<retrofit2.r> retrofitProvider;
    private g.a.a<ApiServiceProvider> apiClientProvider;
    private g.a.a<JusoClientFactory> apiHelperProvider;
    private g.a.a<ApiClientFactory> apiSessionProvider;
    private g.a.a<DeviceHelper> userManagerProvider;
    private g.a.a<PhotoCaptureManager> pinManagerProvider;
    private g.a.a<PinProductManager> likeManagerProvider;
    private g.a.a<CoordiTagViewFactory> favoriteManagerProvider;
    private g.a.a<FirebaseRemoteConfigSettings> remoteConfigSettingsProvider;
    private g.a.a<FirebaseRemoteConfig> remoteConfigProvider;

    /**
     * Private, so instances come only from Builder.build, which hands over the module.
     */
    private AppComponent2(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each create call reads the fields passed to it at that moment, so a
     * field must be assigned above every line that passes it. Moving a line above its dependency
     * would hand null to the factory. For example, gsonProvider needs dateDeserializerProvider
     * from the line before.
     */
    private void initialize(AppModule appModule) {
        this.contextProvider = e.a.a.a(ContextFactory.create(appModule));
        this.dateDeserializerProvider = e.a.a.a(DateDeserializerFactory.create(appModule));
        this.gsonProvider = e.a.a.a(GsonFactory.create(appModule, dateDeserializerProvider));
        this.sharedPreferencesProvider = e.a.a.a(SharedPreferencesFactory.create(appModule));
        this.managerProvider = e.a.a.a(AppPreferencesFactory.create(appModule, sharedPreferencesProvider));
        this.oneSignalManagerProvider = e.a.a.a(OneSignalManagerFactory.create(appModule, contextProvider, managerProvider));
        this.dataManagerProvider = e.a.a.a(AnalyticsTrackerFactory.create(appModule, contextProvider, managerProvider));
        // The UserSessionManager source must exist before the next line, which takes it as its
        // last input.
        this.preferenceHelperProvider = e.a.a.a(PreferenceHelperFactory.create(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider));
        this.utilsProvider = e.a.a.a(SharedHelperFactory.create(appModule, contextProvider, gsonProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider, preferenceHelperProvider));
        this.packageInfoProvider = e.a.a.a(PackageInfoFactory.create(appModule, contextProvider));
        this.deviceInfoProvider = e.a.a.a(DeviceInfoFactory.create(appModule, packageInfoProvider));
        // TokenAuthenticator and AuthHeaderInterceptor take the same four inputs, and both must be
        // set before the OkHttp client line below.
        this.apiBaseProvider = e.a.a.a(TokenAuthenticatorFactory.create(appModule, preferenceHelperProvider, utilsProvider, deviceInfoProvider, managerProvider));
        this.apiInterceptorProvider = e.a.a.a(AuthHeaderInterceptorFactory.create(appModule, preferenceHelperProvider, utilsProvider, deviceInfoProvider, managerProvider));
        this.okHttpBuilderProvider = e.a.a.a(HttpBuilderFactory.create(appModule, deviceInfoProvider));
        this.stethoInterceptorProvider = e.a.a.a(StethoInterceptorFactory.create(appModule));
        // The client takes both auth pieces, the builder, the Stetho interceptor and
        // AppVersionInfo. retrofitProvider on the next line needs it in turn.
        this.okHttpClientProvider = e.a.a.a(OkHttpClientFactory.create(appModule, apiBaseProvider, apiInterceptorProvider, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        this.retrofitProvider = e.a.a.a(RetrofitFactory.create(appModule, gsonProvider, okHttpClientProvider));
        this.apiClientProvider = e.a.a.a(ApiServiceProviderFactory.create(appModule, contextProvider, retrofitProvider, preferenceHelperProvider, utilsProvider));
        // These two client factories reuse the builder and the Stetho interceptor. They are not
        // handed okHttpClientProvider, the authenticator or the auth header interceptor.
        this.apiHelperProvider = e.a.a.a(JusoClientFactoryFactory.create(appModule, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        this.apiSessionProvider = e.a.a.a(ApiClientFactoryFactory.create(appModule, okHttpBuilderProvider, stethoInterceptorProvider, deviceInfoProvider));
        this.userManagerProvider = e.a.a.a(ApiManagerFactory.create(appModule, managerProvider));
        this.pinManagerProvider = e.a.a.a(PhotoCaptureManagerFactory.create(appModule, userManagerProvider));
        this.likeManagerProvider = e.a.a.a(PinProductManagerFactory.create(appModule, managerProvider));
        this.favoriteManagerProvider = e.a.a.a(CoordiTagViewFactoryFactory.create(appModule, dataManagerProvider));
        this.remoteConfigSettingsProvider = e.a.a.a(RemoteConfigSettingsFactory.create(appModule, deviceInfoProvider));
        this.remoteConfigProvider = e.a.a.a(RemoteConfigFactory.create(appModule, remoteConfigSettingsProvider));
        // Despite the field name, this value comes from AppModule.provideAppUpdateManager.
        this.firebaseDbProvider = e.a.a.a(LocalDbProviderFactory.create(appModule, contextProvider));
        // The database chain runs AppDatabase, then KeywordDao, then KeywordRepository, then
        // DataRepository. Each line needs the one before it.
        this.appDatabaseProvider = e.a.a.a(AppDatabaseFactory.create(appModule, contextProvider, deviceInfoProvider));
        this.roomDbProvider = e.a.a.a(DatabaseFactory.create(appModule, appDatabaseProvider));
        this.roomDaoProvider = e.a.a.a(DaoFactory2.create(appModule, roomDbProvider));
        this.daoProvider = e.a.a.a(DaoFactory.create(appModule, roomDaoProvider));
        // Assigned last because it takes eighteen of the fields above. Any new dependency of
        // Environment must be assigned earlier in this method.
        this.environmentProvider = e.a.a.a(EnvironmentFactory.create(appModule, contextProvider, apiClientProvider, apiHelperProvider, apiSessionProvider, utilsProvider, preferenceHelperProvider, managerProvider, oneSignalManagerProvider, dataManagerProvider, userManagerProvider, pinManagerProvider, likeManagerProvider, favoriteManagerProvider, remoteConfigProvider, deviceInfoProvider, firebaseDbProvider, daoProvider));
    }

    /**
     * Each inject call asks environmentProvider for an Environment at that moment. Whether
     * services share one instance depends on what e.a.a.a returned for it.
     */
    private PinFetchJobIntentService injectPinFetchJobIntentService(PinFetchJobIntentService instance) {
        PinFetchJobIntentServiceInjector.injectEnvironment(instance, environmentProvider.get());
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
     * This is the same source the fetch services are given.
     */
    @Override
    public Environment getEnvironment() {
        return environmentProvider.get();
    }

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
     * Holds the module until build. appModule stays null if setAppModule is never called.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = e.a.b_2.b(appModule);
            return this;
        }

        public AppComponent build() {
            // The module is passed, together with AppModule.class, to e.a.b_2.a before the
            // component is created.
            e.a.b_2.a(appModule, AppModule.class);
            return new AppComponent2(appModule);
        }
    }
}
