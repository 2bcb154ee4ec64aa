/*
 * Configures the OneSignal push SDK and keeps its user data in sync. initialize sets the app id
 * and notification handlers. checkSubscriberId forwards the device's player id to PlayerIdSubject
 * now and on each later change. sendMemberTags and sendUserTags push tags and the external id,
 * resetting the shared retryCount before the first send attempt. Gender tags fall back to the
 * gender stored in AppPreferences, and marketing consent is written both to preferences and as
 * tags.
 */
package com.norlanor.norvovia.manager

import android.content.Context
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.PlayerIdSubject
import com.norlanor.norvovia.gcm.NotificationDisplayer
import com.norlanor.norvovia.gcm.NotificationOpenedHandler
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.User
import com.onesignal.OneSignal
import java.util.Calendar
import org.json.JSONObject
import timber.log.Timber

class OneSignalManager(
        private val context: Context,
        private val preferencesManager: AppPreferences
) {

    /**
     * Failed attempts of the tag send in progress; sendMemberTags and sendUserTags set it back to
     * 0.
     */
    private var retryCount = 0

    fun initialize() {
        val oneSignalId = context.getString(R.string.onesignal_app_id)
        Timber.d("OneSignal App Id : $oneSignalId")
        OneSignal.initWithContext(context)
        OneSignal.setAppId(oneSignalId)
        OneSignal.setNotificationWillShowInForegroundHandler(NotificationDisplayer())
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(context))
    }

    fun checkSubscriberId() {
        // Setup Observers and Listeners
        OneSignal.getDeviceState()?.userId?.let {
            PlayerIdSubject.emitPlayerId(it)
        }

        OneSignal.addSubscriptionObserver { stateChanges ->
            if(stateChanges.from.userId != stateChanges.to.userId)
                PlayerIdSubject.emitPlayerId(stateChanges.to.userId)
        }
    }

    private fun sendTagsWithRetry(tags: JSONObject) {
        OneSignal.sendTags(tags, object: OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(json: JSONObject?) {
                Timber.i("OneSignal Tag - sendTags Success in ${retryCount + 1} try: $json.")
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                Timber.w("OneSignal Tag - sendTags Failure : $error")
                // Up to 5 retries follow the first failure, so at most 6 attempts; the success log
                // shows retryCount + 1 as the attempt number. After the last retry fails, the
                // error is logged with Timber.e only when it is non-null.
                if(retryCount < 5) {
                    retryCount++
                    sendTagsWithRetry(tags)
                }
                else if(error != null) Timber.e(Throwable("(${error.code})${error.message}"))
            }
        })
    }

    fun sendMemberTags(member: Member) {
        val tags = JSONObject().apply {
            put("userable_type", "member")
            put("userable_id", member.id.toString())
            // The member's own gender wins; when it is null the app gender from preferences is
            // used, while app_gender_id always carries the preference value.
            put("gender_id", member.genderId ?: preferencesManager.gender)
            put("app_gender_id", preferencesManager.gender)
            put("email", member.email)
        }

        Timber.d("sendMemberTags: $tags")
        retryCount = 0
        sendTagsWithRetry(tags)
        // A null email is passed as an empty string.
        OneSignal.setEmail(member.email ?: "")
        OneSignal.setExternalUserId("member_${member.id}")
    }

    fun sendUserTags(user: User) {
        val tags = JSONObject().apply {
            put("userable_type", "user")
            put("userable_id", user.id.toString())
            put("gender_id", user.genderId ?: preferencesManager.gender)
            put("app_gender_id", preferencesManager.gender)
        }

        Timber.d("sendUserTags: $tags")
        retryCount = 0
        sendTagsWithRetry(tags)
        // A user has no email tag, so any email set earlier through sendMemberTags is detached.
        OneSignal.logoutEmail()
        OneSignal.setExternalUserId("user_${user.id}")
    }

    fun setAppGenderId(genderId: String?) {
        if(genderId != null) {
            OneSignal.sendTag("app_gender_id", genderId)
        }
    }

    fun setMarketingPushEnabled(marketingEnabled: Boolean) {
        val calendar = Calendar.getInstance()
        // Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000; these tags are sent
        // once, without the retry used for member and user tags.
        val time = calendar.timeInMillis / 1000
        if(marketingEnabled) {
            preferencesManager.putBoolean("marketing_push", true)
            OneSignal.sendTags(JSONObject().apply {
                put("is_subscribed", "true")
                put("subscribe_changed_at", time.toString())
            })

        } else {
            preferencesManager.putBoolean("marketing_push", false)
            OneSignal.sendTags(JSONObject().apply {
                put("is_subscribed", "false")
                put("subscribe_changed_at", time.toString())
            })
        }
    }

    /**
     * Detaches the email and deletes only the email tag; the other tags stay.
     */
    fun clearTags() {
        OneSignal.logoutEmail()
        OneSignal.deleteTag("email")
    }
}
