/*
 * Bundles app-wide dependencies into one value handed to each presenter constructor in these
 * contracts. They are the application context, account and preference managers, build info, the
 * data repository and analytics managers.
 */
package com.norlanor.norvovia.libs

import android.content.Context
import data.DataRepository
import analytics.AirBridgeManager
import analytics.AmplitudeManager
import analytics.AnalyticsManager
import analytics.ChannelTalkManager
import core.AccountManager
import core.BuildInfo
import core.PrefManager

/**
 * Being a data class, copy can build a variant with one dependency swapped.
 */
data class Environment(
    val applicationContext: Context,
    val accountManager: AccountManager,
    val preferencesManager: PrefManager,
    val analyticsManager: AnalyticsManager,
    val build: BuildInfo,
    val dataRepository: DataRepository,
    val airBridgeManager: AirBridgeManager,
    val channelTalkManager: ChannelTalkManager,
    val amplitudeManager: AmplitudeManager
)
