/*
 * Bundles the app's shared services, managers, remote configuration and repository into one value
 * that can be passed around together. It also keeps one viewer state per instance. Because
 * viewerState is not a constructor parameter, the data class's equals, hashCode, toString and copy
 * ignore it, and a copy starts with a fresh ViewerState.
 */
package com.norlanor.norvovia.utils

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norlanor.norvovia.api.base.ApiClientFactory
import com.norlanor.norvovia.api.base.ApiServiceProvider
import com.norlanor.norvovia.api.base.JusoClientFactory
import com.norlanor.norvovia.libs.room.repository.DataRepository
import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.manager.CoordiTagViewFactory
import com.norlanor.norvovia.manager.DeviceHelper
import com.norlanor.norvovia.manager.OneSignalManager
import com.norlanor.norvovia.manager.PhotoCaptureManager
import com.norlanor.norvovia.manager.PinProductManager
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker

data class Environment(
        val applicationContext: Context,
        val apiManager: ApiServiceProvider,
        val addressApiManager: JusoClientFactory,
        val pushApiManager: ApiClientFactory,
        val currentMember: MemberSessionManager,
        val currentUser: UserSessionManager,
        val preferencesManager: AppPreferences,
        val oneSignalManager: OneSignalManager,
        val analyticsManager: AnalyticsTracker,
        val deviceManager: DeviceHelper,
        val photoManager: PhotoCaptureManager,
        val pinManager: PinProductManager,
        val tagManager: CoordiTagViewFactory,
        val remoteConfig: FirebaseRemoteConfig,
        val build: AppVersionInfo,
        val appUpdateManager: AppUpdateManager,
        val dataRepository: DataRepository
) {
    // The product detail screen's image viewer state, one per environment.
    private val viewerState = ViewerState()

    /**
     * Returns the same instance on every call, so all callers holding this Environment share one
     * viewer state.
     */
    fun viewerState() = viewerState
}
