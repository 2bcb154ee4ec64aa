package com.norlanor.norvovia

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.facebook.FacebookSdk
import timber.log.Timber

/**
 * Builds the app component and starts what the app needs before its first screen: logging, the
 * notification channel of gcm/NorvoviaFCMListenerService, the SDKs and OneSignal (so that a push
 * opened while the app is not running is handled).
 */
class NorvoviaApplication : Application() {

    lateinit var appComponent: AppComponent
        private set

    /** The other forms callers use for appComponent. */
    fun appComponent() = appComponent
    fun component() = appComponent
    val component get() = appComponent

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Read before the component is built: AppModule.provideRetrofit reads it once.
        apiBaseUrl = System.getProperty("norvovia.api.base_url") ?: getString(R.string.api_base_url)
        appComponent = DaggerAppComponent.builder().setAppModule(AppModule(this)).build()
        appComponent.injectApplication(this)
        createNotificationChannel()
        FacebookSdk.sdkInitialize(this)
        appComponent.environment.oneSignalManager.initialize()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("norvovia-basic", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    companion object {
        /** Base URL of the REST API: system property norvovia.api.base_url, else R.string.api_base_url. */
        lateinit var apiBaseUrl: String

        /** Base URL of the push-convert client: system property norvovia.push.base_url, else apiBaseUrl. */
        @JvmStatic
        fun getBaseUrl(): String = System.getProperty("norvovia.push.base_url") ?: apiBaseUrl

        @JvmStatic
        fun getDebugMessage(): String = "API: $apiBaseUrl\nPush: ${getBaseUrl()}"
    }
}
