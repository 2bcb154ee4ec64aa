/*
 * Builds the app's shared objects from the Application and bundles them into one Environment.
 * These include preferences, managers, session holders, the Room database, Gson, the OkHttp and
 * Retrofit stack and Firebase Remote Config. Providers take their dependencies as parameters and
 * never call one another, so a caller must build them in dependency order. For example,
 * AppVersionInfo must exist before the database, the interceptors and the remote-config settings,
 * and UserSessionManager before MemberSessionManager. No provider stores what it returns, so
 * keeping a single shared instance is up to the caller, and the open providers let a subclass swap
 * in other instances.
 */
package com.norlanor.norvovia

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import androidx.room.Room
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norlanor.norvovia.api.base.ApiClientFactory
import com.norlanor.norvovia.api.base.ApiServiceProvider
import com.norlanor.norvovia.api.base.AuthHeaderInterceptor
import com.norlanor.norvovia.api.base.DateDeserializer
import com.norlanor.norvovia.api.base.JusoClientFactory
import com.norlanor.norvovia.api.base.RxErrorCallAdapterFactory
import com.norlanor.norvovia.api.base.TokenAuthenticator
import com.norlanor.norvovia.libs.room.AppDatabase
import com.norlanor.norvovia.libs.room.dao.KeywordDao
import com.norlanor.norvovia.libs.room.repository.DataRepository
import com.norlanor.norvovia.libs.room.repository.KeywordRepository
import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.manager.CoordiTagViewFactory
import com.norlanor.norvovia.manager.DeviceHelper
import com.norlanor.norvovia.manager.OneSignalManager
import com.norlanor.norvovia.manager.PhotoCaptureManager
import com.norlanor.norvovia.manager.PinProductManager
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker
import com.norlanor.norvovia.utils.AppVersionInfo
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.utils.MemberSessionManager
import com.norlanor.norvovia.utils.UserSessionManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The Application is the only state held here, and it is also the Context handed out, so
 * Context-taking objects get an application-scoped context rather than an Activity one.
 */
open class AppModule(private val application: Application) {

    fun provideContext(): Context{
        return application
    }
    /**
     * The file name and MODE_PRIVATE fix where stored preferences live; renaming the file would
     * make AppPreferences start from an empty file.
     */
    open fun provideSharedPreferences(): SharedPreferences {
        return application.getSharedPreferences("norvovia_preference", Context.MODE_PRIVATE)
    }
    fun providePreferencesManager(sharedPreferences: SharedPreferences): AppPreferences {
        return AppPreferences(sharedPreferences)
    }
    open fun provideAppUpdateManager(context: Context): AppUpdateManager{
        return AppUpdateManagerFactory.create(context)
    }
    fun provideEnvironment(
        applicationContext: Context,
        apiManager: ApiServiceProvider,
        addressApiManager: JusoClientFactory,
        pushApiManager: ApiClientFactory,
        currentMember: MemberSessionManager,
        currentUser: UserSessionManager,
        preferencesManager: AppPreferences,
        oneSignalManager: OneSignalManager,
        analyticsManager: AnalyticsTracker,
        deviceManager: DeviceHelper,
        photoManager: PhotoCaptureManager,
        pinManager: PinProductManager,
        tagManager: CoordiTagViewFactory,
        remoteConfig: FirebaseRemoteConfig,
        build: AppVersionInfo,
        appUpdateManager: AppUpdateManager,
        dataRepository: DataRepository
    ): Environment {
        // Pure aggregation that passes each argument through by name. Adding a field to
        // Environment means adding a parameter here and having the caller build that dependency
        // first.
        return Environment(
            applicationContext = applicationContext,
            apiManager = apiManager,
            addressApiManager = addressApiManager,
            pushApiManager = pushApiManager,
            currentMember = currentMember,
            currentUser = currentUser,
            preferencesManager = preferencesManager,
            oneSignalManager = oneSignalManager,
            analyticsManager = analyticsManager,
            deviceManager = deviceManager,
            photoManager = photoManager,
            pinManager = pinManager,
            tagManager = tagManager,
            remoteConfig = remoteConfig,
            build = build,
            appUpdateManager = appUpdateManager,
            dataRepository = dataRepository
        )
    }
    /**
     * Keyword data flows from AppDatabase to KeywordDao to KeywordRepository to DataRepository,
     * and each layer takes the one before it as its only argument.
     */
    fun provideKeywordRepository(keywordDao: KeywordDao): KeywordRepository {
        return KeywordRepository(keywordDao)
    }
    fun provideDataRepository(keywordRepository: KeywordRepository): DataRepository {
        return DataRepository(keywordRepository)
    }
    fun provideKeywordDao(appDatabase: AppDatabase): KeywordDao {
        return appDatabase.keywordDao()
    }
    fun providePinManager(preferencesManager: AppPreferences): PinProductManager {
        return PinProductManager(preferencesManager)
    }
    fun providePhotoManager(deviceManager: DeviceHelper): PhotoCaptureManager {
        return PhotoCaptureManager(deviceManager)
    }
    open fun provideDeviceManager(preferencesManager: AppPreferences): DeviceHelper {
        return DeviceHelper(preferencesManager)
    }
    open fun provideAnalyticsManager(context: Context, preferencesManager: AppPreferences): AnalyticsTracker {
        return AnalyticsTracker(context, preferencesManager)
    }
    fun provideOneSignalManager(context: Context, preferencesManager: AppPreferences): OneSignalManager{
        return OneSignalManager(context,preferencesManager)
    }
    open fun provideCurrentUser(
        context: Context, gson: Gson,
        preferencesManager: AppPreferences,
        oneSignalManager: OneSignalManager,
        analyticsManager: AnalyticsTracker
    ): UserSessionManager{
        return UserSessionManager(context,gson,preferencesManager,oneSignalManager,analyticsManager)
    }
    /**
     * Also takes the UserSessionManager, so provideCurrentUser has to run first and its result be
     * passed in here.
     */
    open fun provideCurrentMember(context: Context, gson: Gson,
                             preferencesManager: AppPreferences,
                             oneSignalManager: OneSignalManager,
                             analyticsManager: AnalyticsTracker,
                             currentUser: UserSessionManager
    ): MemberSessionManager{
        return MemberSessionManager(context, gson, preferencesManager, oneSignalManager, analyticsManager,currentUser)
    }

    fun provideGson(dateDeserializer: DateDeserializer): Gson {

        // Lenient parsing tolerates slightly malformed JSON. The naming policy maps a field such
        // as createdAt to the key created_at when reading and writing. Date fields are read
        // through the DateDeserializer passed in.
        return GsonBuilder()
            .setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date::class.java, dateDeserializer)
            .create()
    }

    fun provideStethoInterceptor(): StethoInterceptor {
        return StethoInterceptor()
    }
    fun provideApiManager(
        context: Context,
        retrofit: Retrofit,
        currentUser: UserSessionManager,
        currentMember: MemberSessionManager
    ): ApiServiceProvider{
        return ApiServiceProvider(context, retrofit, currentUser, currentMember)
    }

    fun providePushApiManager(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        stethoInterceptor: StethoInterceptor,
        buildInfo: AppVersionInfo
    ): ApiClientFactory {

        return ApiClientFactory(httpLoggingInterceptor, stethoInterceptor, buildInfo)
    }

    fun provideAddressApiManager(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        stethoInterceptor: StethoInterceptor,
        buildInfo: AppVersionInfo
    ): JusoClientFactory {

        return JusoClientFactory(httpLoggingInterceptor, stethoInterceptor, buildInfo)
    }
    /**
     * getInstance returns the default app's single instance, so repeated calls configure the same
     * object. The settings and defaults calls return Tasks that are not awaited, so values read
     * immediately afterwards may not yet reflect the remote_config_defaults resource.
     */
    open fun provideRemoteConfig(config: FirebaseRemoteConfigSettings): FirebaseRemoteConfig {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setConfigSettingsAsync(config)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        return firebaseRemoteConfig
    }

    open fun provideBuildInfo(packageInfo: PackageInfo): AppVersionInfo = AppVersionInfo(packageInfo)

    /**
     * Flags 0 requests only the basic package fields, with no optional sections such as activities
     * or signatures.
     */
    open fun providePackageInfo(context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    fun provideAppDatabase(context: Context, build: AppVersionInfo): AppDatabase {
        // Debug and release builds keep their data in differently named database files.
        val dbName = if(build.isDebug) "norvovia-debug-database" else "norvovia-database"
        // When the schema version changes without a matching Migration,
        // fallbackToDestructiveMigration makes Room drop and recreate all tables, so stored rows
        // are lost instead of the open failing.
        return Room.databaseBuilder(context, AppDatabase::class.java, dbName)
            .fallbackToDestructiveMigration()
            .build()
    }
    fun provideRemoteConfigSettings(build: AppVersionInfo): FirebaseRemoteConfigSettings {
        // Debug builds may fetch on every request (interval 0). Release builds reuse fetched
        // values for at least 1000 seconds, about 16.7 minutes, before contacting the server
        // again.
        return FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(if (build.isDebug) 0L else 1000L)
            .build()
    }
    fun provideHttpLoggingInterceptor(build: AppVersionInfo): HttpLoggingInterceptor {

        val interceptor = HttpLoggingInterceptor(NetworkLogger)

        // BODY logs headers and full bodies of every request and response. BASIC logs only the
        // request line and the response status, size and timing, which keeps payloads out of
        // release logs.
        interceptor.level = if (build.isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC

        return interceptor
    }
    fun provideTagManager(analyticsManager: AnalyticsTracker): CoordiTagViewFactory {
        return CoordiTagViewFactory(analyticsManager)
    }
    /**
     * TokenAuthenticator and AuthHeaderInterceptor take the same four dependencies, and both are
     * consumed by provideOkHttpClient.
     */
    fun provideApiAuthenticator(currentUser: UserSessionManager, currentMember: MemberSessionManager, build: AppVersionInfo, preferencesManager: AppPreferences): TokenAuthenticator {
        return TokenAuthenticator(currentUser, currentMember, build, preferencesManager)
    }
    fun provideDateDeserializer(): DateDeserializer {
        return DateDeserializer()
    }

    /**
     * The base URL is read from NorvoviaApplication.apiBaseUrl at call time, and whatever value it
     * holds then is fixed into this Retrofit instance. Bodies are converted with the Gson passed
     * in, and call adaptation goes through RxErrorCallAdapterFactory.
     */
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {

        return Retrofit.Builder()
            .baseUrl(NorvoviaApplication.apiBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }
    fun provideApiRequestInterceptor(currentUser: UserSessionManager, currentMember: MemberSessionManager, build: AppVersionInfo, preferencesManager: AppPreferences): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(currentUser, currentMember, build, preferencesManager)
    }
    fun provideOkHttpClient(apiAuthenticator: TokenAuthenticator, apiRequestInterceptor: AuthHeaderInterceptor, httpLoggingInterceptor: HttpLoggingInterceptor, stethoInterceptor: StethoInterceptor, build: AppVersionInfo): OkHttpClient {

        // Application interceptors run in the order added, so AuthHeaderInterceptor edits the
        // request before the logger sees it and logged requests include its headers. OkHttp calls
        // the authenticator on a 401 response; it returns a request to retry or null to give up.
        // Each 60-second timeout applies to one phase (connect, read or write), not the whole
        // call. Stetho is added as a network interceptor, so it sees requests as sent on the wire,
        // after all application interceptors.
        val builder = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .authenticator(apiAuthenticator)
            .addInterceptor(apiRequestInterceptor)
            .addInterceptor(httpLoggingInterceptor)

        // Stetho inspection is only attached to debug builds
        if (build.isDebug) builder.addNetworkInterceptor(stethoInterceptor)

        val retValue = builder.build()

        return retValue
    }

    // Forwards HTTP log lines to the app's logger
    private object NetworkLogger : HttpLoggingInterceptor.Logger {

        /**
         * Every log line goes out at debug level; with BODY this includes full payloads, sent to
         * whatever Timber trees are planted.
         */
        override fun log(message: String) {
            Timber.d(message)
        }
    }
}
