/*
 * Request body with device identifiers; OneSignal player id and Android id are required,
 * advertising id may stay null.
 */
package com.norlanor.norvovia.models.requests

import com.google.gson.annotations.SerializedName

data class ReactiveBody(
        @SerializedName("onesignal_player_id")
        val oneSignalPlayerId: String,

        @SerializedName("android_id")
        val androidId: String,

        @SerializedName("advertising_id")
        val advertisingId: String? = null)
