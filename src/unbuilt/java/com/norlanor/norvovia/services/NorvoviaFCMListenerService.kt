/*
 * Ignores FCM data messages carrying the Airbridge uninstall-tracking key and hands each new FCM
 * token to Airbridge; other messages get no handling here.
 */
package com.norlanor.norvovia.services

import co.ab180.airbridge.Airbridge
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NorvoviaFCMListenerService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey("airbridge-uninstall-tracking")) {
            // 앱 삭제 측정 푸시이므로 무시
            return
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Airbridge.registerPushToken(token)
    }
}
