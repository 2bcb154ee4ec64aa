/*
 * Holds the event web screen's state: a page indicator flag read by the activity's back handling,
 * a timed loading indicator and entrance tracking. It also builds keys from the launch title and
 * event id. onFragmentCreated starts both the loading-delay request and the entrance tracking. The
 * other methods read launch values from savedStateHandle under the same extra names the activity
 * reads from its intent.
 */
package com.norlanor.norvovia.ui.event_web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.ui.ScreenTrackModel
import com.norlanor.norvovia.base.ActivityViewModel
import eventpage.GetEventPageIndicatorSecUseCase
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import bs.Logger
import ef.SchedulerProvider
import jd.GetSystemConfigUseCase
import java.util.concurrent.TimeUnit

class EventWebViewModel(
    private val getEventPageIndicatorSecUseCase: GetEventPageIndicatorSecUseCase,
    private val getSystemConfigUseCase: GetSystemConfigUseCase
) : ActivityViewModel() {

    /**
     * Starts false. trackUserEntrance is the only code that sets it true, and only when the URL
     * matches the prediction page.
     */
    private val pageIndicatorLiveData = MutableLiveData<Boolean>(false)
    fun getPageIndicatorLiveData(): LiveData<Boolean> = pageIndicatorLiveData

    private fun requestPageIndicator() {
        // Loading shows on subscribe. It hides after the delay on success, or straight away on
        // error, which is only logged.
        getEventPageIndicatorSecUseCase.invoke()
            .doOnSubscribe { showLoading() }
            // Keeps the loading indicator up for the returned number of milliseconds
            .flatMap { Single.just(it).delay(it, TimeUnit.MILLISECONDS) }
            .doOnSuccess { hideLoading() }
            .doOnError { hideLoading() }
            .subscribe({}, { Logger.log(it.toString()) })
            .addTo(compositeDisposable)
    }


    override fun onFragmentCreated() {
        super.onFragmentCreated()
        requestPageIndicator()
        trackUserEntrance()
    }

    private fun trackUserEntrance() {
        getSystemConfigUseCase()
            .observeOn(SchedulerProvider.ui())
            .doOnSuccess { config ->
                val url = savedStateHandle.get<String>("com_norlanor_norvovia_intent_url") ?: return@doOnSuccess
                // A missing URL has already returned from this block. An empty entrance point
                // later leaves PARAM_POINT off the event.
                val entrance = savedStateHandle.get<String>("com_norlanor_norvovia_entrance_point") ?: ""
                Logger.log("entrancePoint: $entrance")
                val fortuneUrl = config.fortuneWebUrl ?: ""
                val matchPredictionUrl = config.predictionWebUrl ?: ""
                // Empty config URLs are excluded because every string contains the empty string.
                // Fortune is checked first, so a URL matching both counts as FORTUNE_IN and leaves
                // the page indicator false.
                val target = when {
                    (fortuneUrl.length > 0) and (url?.contains(fortuneUrl) == true) -> FAenums.FORTUNE_IN
                    (matchPredictionUrl.length > 0) and (url?.contains(matchPredictionUrl) == true) -> {
                        pageIndicatorLiveData.value = true
                        FAenums.MATCH_PREDICTION_IN
                    }
                    else -> null
                }
                target?.let {
                    userTracker()
                        .send(it) {
                            if (entrance.length > 0) {
                                addParam(FAenums.PARAM_POINT, entrance)
                            }
                        }
                }

            }
            .subscribe({}, { Logger.log(it.toString()) })
            .addTo(compositeDisposable)
    }

    /**
     * For example, event id 12 and title Spring give the POINT_VALUE_EVENT_BANNER value followed
     * by _12_Spring. A missing id becomes the literal text null, and a missing title becomes the
     * default event title.
     */
    fun buildPointKey(): String {
        val title = savedStateHandle.get<String>("com_norlanor_norvovia_intent_title").let {
            if (it.isNullOrEmpty()) "이벤트" else it
        }
        val eventId = savedStateHandle.get<String>("com_norlanor_norvovia_intent_event_id").let {
            if (it.isNullOrEmpty()) "null" else it
        }
        return "${FAenums.POINT_VALUE_EVENT_BANNER.value}_${eventId}_${title}"
    }

    fun getScreenTrackModel(): ScreenTrackModel {
        val title = savedStateHandle.get<String>("com_norlanor_norvovia_intent_title")
        val eventId = savedStateHandle.get<String>("com_norlanor_norvovia_intent_event_id")

        // Each part keeps a leading underscore, so title Spring becomes _Spring and a missing
        // event id becomes _null.
        val titleName = if (title.isNullOrEmpty()) "_이벤트" else "_$title"
        val eventIdName = if (eventId.isNullOrEmpty()) "_null" else "_$eventId"
        return ScreenTrackModel(
            FirebaseScreenEnum.EVENT_WEB,
            mapOf(
                "key_screen_additional_kr" to titleName,
                "key_screen_additional_en" to eventIdName
            ))
    }
}
