package com.norlanor.norvovia.manager

import android.content.Context
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.PlayerIdSubject
import com.norlanor.norvovia.gcm.NotificationDisplayer
import com.norlanor.norvovia.gcm.NotificationOpenedHandler
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.User
import com.onesignal.n2
import java.util.Calendar
import org.json.JSONObject

class OneSignalManager(
        private val context: Context,
        private val preferencesManager: AppPreferences
) {

    /**
     * Counts failed attempts of the current tag send. Both send methods reset it to 0 before
     * sending.
     */
    private var retryCount = 0

    fun initialize() {
        val oneSignalId = context.getString(R.string.onesignal_app_id)
        m.a.a.a("OneSignal App Id : $oneSignalId")
        n2.N0(context)
        n2.D1(oneSignalId)
        n2.L1(NotificationDisplayer())
        n2.K1(NotificationOpenedHandler(context))
    }

    fun checkSubscriberId() {
        // Setup Observers and Listeners
        n2.a0()?.a()?.let {
            PlayerIdSubject.emitPlayerId(it)
        }

        // Emits only when the value from the second state differs from the first, so an unchanged
        // id is not emitted twice.
        n2.z { stateChanges ->
            if(stateChanges.a().e() != stateChanges.b().e())
                PlayerIdSubject.emitPlayerId(stateChanges.b().e())
        }
    }

    /**
     * On failure this calls itself again until retryCount reaches 5, so one send makes at most six
     * attempts. After that a non-null error is reported with its code and message.
     */
    private fun sendTagsWithRetry(tags: JSONObject) {
        n2.C1(tags, object: n2.x {
            override fun a(json: JSONObject?) {
                // retryCount + 1 is the attempt that succeeded. For example, two failures followed
                // by a success log "3".
                m.a.a.g("OneSignal Tag - sendTags Success in ${retryCount + 1} try: $json.")
            }

            override fun b(error: n2.t0?) {
                m.a.a.d("OneSignal Tag - sendTags Failure : $error")
                if(retryCount < 5) {
                    retryCount++
                    sendTagsWithRetry(tags)
                }
                else if(error != null) m.a.a.b(Throwable("(${error.a()})${error.b()}"))
            }
        })
    }

    fun sendMemberTags(member: Member) {
        val tags = JSONObject().apply {
            put("userable_type", "member")
            put("userable_id", member.id.toString())
            // gender_id falls back to the stored app gender when the member has none.
            // app_gender_id is always the stored app gender.
            put("gender_id", member.genderId ?: preferencesManager.getGender())
            put("app_gender_id", preferencesManager.getGender())
            put("email", member.email)
        }

        m.a.a.a("sendMemberTags: $tags")
        retryCount = 0
        sendTagsWithRetry(tags)
        // A member without an email passes an empty string.
        n2.E1(member.email ?: "")
        n2.G1("member_${member.id}")
    }

    fun sendUserTags(user: User) {
        val tags = JSONObject().apply {
            put("userable_type", "user")
            put("userable_id", user.id.toString())
            put("gender_id", user.genderId ?: preferencesManager.getGender())
            put("app_gender_id", preferencesManager.getGender())
        }

        m.a.a.a("sendUserTags: $tags")
        retryCount = 0
        sendTagsWithRetry(tags)
        n2.X0()
        n2.G1("user_${user.id}")
    }

    fun setAppGenderId(genderId: String?) {
        // A null gender leaves the current value as it is.
        if(genderId != null) {
            n2.A1("app_gender_id", genderId)
        }
    }

    fun setMarketingPushEnabled(marketingEnabled: Boolean) {
        val calendar = Calendar.getInstance()
        // Seconds since the epoch, sent as a string.
        val time = calendar.timeInMillis / 1000
        // The local marketing_push flag and the is_subscribed value sent always match the
        // argument.
        if(marketingEnabled) {
            preferencesManager.putBoolean("marketing_push", true)
            n2.B1(JSONObject().apply {
                put("is_subscribed", "true")
                put("subscribe_changed_at", time.toString())
            })

        } else {
            preferencesManager.putBoolean("marketing_push", false)
            n2.B1(JSONObject().apply {
                put("is_subscribed", "false")
                put("subscribe_changed_at", time.toString())
            })
        }
    }

    fun clearTags() {
        n2.X0()
        n2.F("email")
    }
}
