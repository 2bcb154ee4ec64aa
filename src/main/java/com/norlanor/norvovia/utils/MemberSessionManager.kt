/*
 * Holds the signed-in member as a replayed stream, restores it from preferences at construction
 * and keeps storage, analytics and push tags in step with each new value. A BehaviorProcessor of
 * optional members is the shared state: login and refreshMember push a member, logout pushes an
 * empty value, and the getters read or filter the latest one. The init block attaches its
 * side-effect subscriptions and then pushes the stored member. If that first value holds a member,
 * four background fetch services are started.
 */
package com.norlanor.norvovia.utils

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import com.norlanor.norvovia.events.PlayerIdSubject
import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.manager.OneSignalManager
import com.norlanor.norvovia.manager.PinIdCache
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.service.FavoriteFetchJobIntentService
import com.norlanor.norvovia.service.LikeCoordiFetchJobIntentService
import com.norlanor.norvovia.service.LikeReviewFetchJobIntentService
import com.norlanor.norvovia.service.PinFetchJobIntentService
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import timber.log.Timber

class MemberSessionManager constructor(
    private val context: Context,
    private val gson: Gson,
    private val preferencesManager: AppPreferences,
    private val oneSignalManager: OneSignalManager,
    private val analyticsManager: AnalyticsTracker,
    private val currentUser: UserSessionManager
) {
    /**
     * Rx streams reject null, so the logged-out state is carried as an empty Optional; the
     * processor replays its latest value to each new subscriber.
     */
    private val memberSubject = BehaviorProcessor.create<Optional<Member>>()
    val member: Member?
        get() {
            // Null only until init pushes the restored value at the end of construction.
            val value = memberSubject.value
            return if (value == null || value.isEmpty) null else value.get()
        }
    /**
     * Each access builds a new chain that gets the current member at once and every later one;
     * empty values are dropped, so logouts are seen only through emptyMemberStateFlowable.
     */
    val memberFlowable: Flowable<Member>
        get() = memberSubject
            .filter { it.isPresent }
            .map { it.get() }
    val emptyMemberStateFlowable: Flowable<Optional<Member>>
        get() = memberSubject.filter { it.isEmpty }
    val loginToken: String?
        get() = preferencesManager.getString("login_token")

    // Part of the e-mail address before the first "@"
    val emailDomain: String
        get() {
            val email = this.member?.email ?: ""
            return email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.firstOrNull() ?: ""
        }

    init {
        // On the first stored member: start the fetch jobs
        memberSubject
            .take(1)
            .filter { it.isPresent }
            .subscribe {
                startPinFetchService()
                startFavoriteFetchService()
                startLikeCoordiFetchService()
                startLikeReviewFetchService()
            }

        // Every member that arrives (stored, logged in or refreshed) is reported and persisted
        memberSubject
            .filter { it.isPresent }
            .map { it.get() }
            .doOnNext { analyticsManager.setUserInfo(it) }
            .map { gson.toJson(it, Member::class.java) }
            .subscribe {
                // This also writes the restored member back on startup; empty values never get
                // here, so the removal done in logout is not undone.
                preferencesManager.putString("member", it)
            }

        // Emits only once both a member and a player id have arrived, then again on each new value
        // of either; the id itself is ignored and the member's tags are resent.
        Flowable
            .combineLatest(memberFlowable, PlayerIdSubject.observePlayerId(),
                BiFunction<Member, String, Member> { member, _ -> member })
            .subscribe(
                FunctionConsumer {
                    oneSignalManager.sendMemberTags(it)
                },
                FunctionConsumer { t ->
                    Timber.e(t)
                }
            )

        // If the stored string is null, Gson returns null here and an empty Optional is pushed.
        val savedMember = gson.fromJson(
            preferencesManager.getString("member"),
            Member::class.java
        )
        memberSubject.onNext(Optional(savedMember))
    }

    /**
     * Returns the processor itself, so callers can push values without the token handling in
     * login.
     */
    fun flowable(): BehaviorProcessor<Optional<Member>> = memberSubject

    fun login(newMember: Member) {
        Timber.d("Login member ${newMember.email}")
        saveLoginToken(newMember.token ?: "")
        preferencesManager.putString(
            "login_token",
            newMember.token
        )
        // Emitting runs the init subscriptions, which report the member to analytics and persist
        // it as JSON.
        memberSubject.onNext(Optional(newMember))
    }

    fun logout() {
        analyticsManager.sendLogOutEvent()
        preferencesManager.removePreference("is_special_price_subscribed")
        // The stored member is removed before the empty value goes out.
        preferencesManager.removePreference("member")
        preferencesManager.putString("login_token", "")
        oneSignalManager.clearTags()
        PinIdCache.clear()
        memberSubject.onNext(Optional(null))
        // The other session is refreshed only when it currently has a user.
        currentUser.currentUser?.let { user -> currentUser.refreshUser(user) }
    }

    fun refreshMember(freshMember: Member) {
        Timber.d("Refresh member ${freshMember.email}")
        // Unlike login, the stored token is left untouched; the member is still reported and
        // persisted by the init subscriptions.
        memberSubject.onNext(Optional(freshMember))
    }

    fun saveLoginToken(value: String) {
        preferencesManager.putString(
            "login_token",
            value
        )
    }

    fun hasMember(): Boolean {
        // False after logout, or when nothing was stored and no one has logged in.
        return this.member != null
    }

    /** The name most callers use for hasMember. */
    fun isLoggedIn(): Boolean = hasMember()

    private fun startPinFetchService() {
        context.let {
            val intent = Intent(it, PinFetchJobIntentService::class.java)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // JobIntentService expects one fixed job id per service class; each of the four
                // fetch services uses its own id here.
                JobIntentService.enqueueWork(
                    it,
                    PinFetchJobIntentService::class.java,
                    101,
                    intent
                )
            } else {
                // Below Android O the service is started directly instead of being enqueued.
                it.startService(intent)
            }
        }
    }

    private fun startFavoriteFetchService() {
        context.let {
            val intent = Intent(it, FavoriteFetchJobIntentService::class.java)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                JobIntentService.enqueueWork(
                    it,
                    FavoriteFetchJobIntentService::class.java,
                    102,
                    intent
                )
            } else {
                it.startService(intent)
            }
        }
    }

    private fun startLikeCoordiFetchService() {
        context.let {
            // Uses the captured context instead of it; both refer to the same object.
            val intent = Intent(context, LikeCoordiFetchJobIntentService::class.java)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                JobIntentService.enqueueWork(
                    it,
                    LikeCoordiFetchJobIntentService::class.java,
                    103,
                    intent
                )
            } else {
                it.startService(intent)
            }
        }
    }

    private fun startLikeReviewFetchService() {
        context.let {
            val intent = Intent(it, LikeReviewFetchJobIntentService::class.java)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                JobIntentService.enqueueWork(
                    it,
                    LikeReviewFetchJobIntentService::class.java,
                    104,
                    intent
                )
            } else {
                it.startService(intent)
            }
        }
    }
}
