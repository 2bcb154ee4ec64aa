/*
 * Drives a point guide screen. On creation it publishes the scheme page from saved state and
 * subscribes to the event bus, so that every account event other than a member one starts the
 * login screen with request code 4096. A cancelled result for that request code is then surfaced
 * through loginFailed for the screen to observe.
 */
package com.norlanor.norvovia.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvovia.model.rxbus.AccountEvent
import com.norlanor.norvovia.base.ActivityIntents
import com.norlanor.norvovia.base.ActivityViewModel
import com.norlanor.norvovia.ui.account.LoginV2Activity
import bus.EventBus
import ef.SchedulerProvider
import oe.ActivityResultHandler
import io.reactivex.rxkotlin.addTo

class PointGuideViewModel : ActivityViewModel(){

    private val schemePageLive = MutableLiveData<Int>()
    private val loginFailLive = MutableLiveData<Unit>()


    override fun onScreenCreated() {
        super.onScreenCreated()

        // Falls back to page 0 when saved state has no value under this key.
        val schemePage = savedStateHandle.get<Int>("com_norlanor_norvovia_intent_scheme_page") ?: 0
        this.schemePageLive.value = schemePage

        // Any account event other than a member login opens the login screen
        val disposable = EventBus.listen(Any::class.java)
            .filter { it is AccountEvent && it !is AccountEvent.Member }.observeOn(SchedulerProvider.mainThread())
            .doOnNext {
                postResult(
                    ActivityIntents.ActivityIntentBuilder(LoginV2Activity::class).requestCode(
                        4096
                    )
                )
            }
            .subscribe()

        // Held in compositeDisposable so the bus subscription is disposed along with that
        // container instead of outliving it.
        disposable.addTo(compositeDisposable)

    }

    /**
     * Matches the 4096 request code sent above and receives only a RESULT_CANCELED return;
     * postValue lets this update come from any thread.
     */
    @ActivityResultHandler(requestCode = 4096, resCode = Activity.RESULT_CANCELED)
    fun onLoginFail(bundle: Bundle){
        this.loginFailLive.postValue(Unit)
    }

    val loginFailed: LiveData<Unit>
        get() = this.loginFailLive

    val schemePage: LiveData<Int>
        get() = this.schemePageLive
}
