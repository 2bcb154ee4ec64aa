/*
 * Keeps the current user in a BehaviorProcessor of Optional, seeded at construction from JSON in
 * preferences. Subscriptions made in init react to each emission. The first present user starts
 * four background fetch services. Every present user goes to analytics and back into preferences.
 * Users paired with a player ID get push tags while the "member" preference is empty. refreshUser
 * pushes a new user through all of these, while currentUser and userFlowable read the latest
 * value.
 */
package com.norlanor.norvovia.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import com.norlanor.norvovia.events.PlayerIdSubject
import com.norlanor.norvovia.manager.AppPreferences
import com.norlanor.norvovia.manager.OneSignalManager
import com.norlanor.norvovia.manager.analytics.AnalyticsTracker
import com.norlanor.norvovia.models.User
import com.norlanor.norvovia.service.FavoriteFetchJobIntentService
import com.norlanor.norvovia.service.LikeCoordiFetchJobIntentService
import com.norlanor.norvovia.service.LikeReviewFetchJobIntentService
import com.norlanor.norvovia.service.PinFetchJobIntentService
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import timber.log.Timber

class UserSessionManager(
  private val context: Context,
  private val gson: Gson,
  private val preferencesManager: AppPreferences,
  oneSignalManager: OneSignalManager,
  analyticsManager: AnalyticsTracker
) {
  /**
   * BehaviorProcessor replays its latest Optional to each new subscriber, so currentUser and late
   * subscribers see the stored user at once.
   */
  private val userSubject = BehaviorProcessor.create<Optional<User>>()

  fun flowable(): BehaviorProcessor<Optional<User>> = userSubject

  /**
   * Empty Optionals are filtered out, so subscribers receive only actual users.
   */
  val userFlowable: Flowable<User>
    get() = flowable()
      .filter { it.isPresent }
      .map { it.get() }

  val currentUser: User?
    get() {
      val user = userSubject.value
      // Null before any emission or when the latest Optional is empty.
      return if (user?.isEmpty == true) null else user?.get()
    }

  init {
    // On the first stored user, start the background fetches
    userSubject
      .take(1)
      .filter { it.isPresent }
      .subscribe {
        startPinFetchService()
        startFavoriteFetchService()
        startLikeCoordiFetchService()
        startLikeReviewFetchService()
      }

    // Every user that arrives is reported and persisted as JSON
    userSubject
      .filter { it.isPresent }
      .map { it.get() }
      .doOnNext { analyticsManager.setUser(it) }
      .map { gson.toJson(it, User::class.java) }
      .subscribe { preferencesManager.putString("user", it) }

    // Emits whenever the user or the player ID changes, once both have emitted, and passes on only
    // the user. The "member" check runs on each emission, so tags are sent only while that
    // preference is empty.
    Flowable
      .combineLatest(userFlowable, PlayerIdSubject.observePlayerId(), BiFunction<User, String, User> { user, _ -> user })
      .filter { preferencesManager.getString("member").length == 0 }
      .subscribe(
        { oneSignalManager.sendUserTags(it) },
        { Timber.e(it) }
      )

    // Emitted only after the subscriptions exist, so the take(1) chain sees this stored user. If
    // it is empty, that chain completes and later users do not start the fetches.
    val userJson = preferencesManager.getString("user")
    // A null result from fromJson becomes an empty Optional rather than an error.
    val initialUser = Optional(gson.fromJson(userJson, User::class.java))
    userSubject.onNext(initialUser)
  }

  /**
   * Reaches userFlowable subscribers and the tag chain, and is written to preferences.
   */
  fun refreshUser(freshUser: User) {
    Timber.d("Refresh user ${freshUser.id}")
    userSubject.onNext(Optional(freshUser))
  }

  /**
   * Each read and write goes straight to preferences; no copy is kept in memory.
   */
  var authToken: String
    get() = preferencesManager.getString("norvovia_authtoken")
    set(value) = preferencesManager.putString("norvovia_authtoken", value)

  private fun startPinFetchService() {
    val pinIntent = Intent(context, PinFetchJobIntentService::class.java)
    // From Android O, starting background services is restricted, so the work is enqueued through
    // JobIntentService, with a separate job ID for each of the four services.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JobIntentService.enqueueWork(
        context,
        PinFetchJobIntentService::class.java,
        101,
        pinIntent
      )
    } else {
      context.startService(pinIntent)
    }
  }

  private fun startFavoriteFetchService() {
    val favoriteIntent = Intent(context, FavoriteFetchJobIntentService::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JobIntentService.enqueueWork(
        context,
        FavoriteFetchJobIntentService::class.java,
        102,
        favoriteIntent
      )
    } else {
      context.startService(favoriteIntent)
    }
  }

  private fun startLikeCoordiFetchService() {
    val likeCoordiIntent = Intent(context, LikeCoordiFetchJobIntentService::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JobIntentService.enqueueWork(
        context,
        LikeCoordiFetchJobIntentService::class.java,
        103,
        likeCoordiIntent
      )
    } else {
      context.startService(likeCoordiIntent)
    }
  }

  private fun startLikeReviewFetchService() {
    val likeReviewIntent = Intent(context, LikeReviewFetchJobIntentService::class.java)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      JobIntentService.enqueueWork(
        context,
        LikeReviewFetchJobIntentService::class.java,
        104,
        likeReviewIntent
      )
    } else {
      context.startService(likeReviewIntent)
    }
  }
}
