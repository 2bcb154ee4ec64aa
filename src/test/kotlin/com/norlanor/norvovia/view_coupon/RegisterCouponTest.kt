/*
 * Drives RegisterCouponPresenter directly against a recording fake view, with a member logged in
 * first. Three codes go in order: an empty one answered at once with a string resource, an unknown
 * one answered with a server message, and one whose issued coupon arrives on CouponBus and
 * finishes the view. Requests run off the main thread, so the local waitFor pumps the looper until
 * the view records an outcome.
 */
package com.norlanor.norvovia.view_coupon

import android.os.Looper
import com.google.gson.Gson
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.R
import com.norlanor.norvovia.events.CouponBus
import com.norlanor.norvovia.models.Member
import com.norlanor.norvovia.models.MyCoupon
import com.norlanor.norvovia.view_coupon.contract.RegisterCouponContract
import com.norlanor.norvovia.view_coupon.presenter.RegisterCouponPresenter
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Registering a coupon code: an empty code is refused on the spot, an unknown code
 * is refused with the server's message, a known one is issued to the member and announced.
 */
@RunWith(AppTestRunner::class)
class RegisterCouponTest {

    /**
     * Stands in for the screen: messages by text and by resource id are kept in arrival order, and
     * finish only sets a flag the assertions read.
     */
    private class RecordingView : RegisterCouponContract.View {
        val messages = mutableListOf<String>()
        val messageRes = mutableListOf<Int>()
        var finished = false
        /**
         * A fresh subject that never emits, so no lifecycle event ever reaches the presenter.
         */
        override fun lifecycleEvents(): Observable<ActivityEvent> = PublishSubject.create()
        override fun finish() { finished = true }
        override fun showMessage(message: String) { messages += message }
        override fun showMessageRes(resId: Int) { messageRes += resId }
        override fun setApplyEnabled(isEnabled: Boolean) {}
        override fun setCode(code: String) {}
    }

    /**
     * Returns at the 20-second deadline even if done never held, so a miss shows up as the next
     * assertion failing rather than a hang.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20) // the request runs on an Rx io thread
        }
    }

    @Test
    fun onlyAKnownCodeIsIssuedToTheMember() {
        val environment = (RuntimeEnvironment.getApplication() as NorvoviaApplication).appComponent.environment
        environment.currentMember.login(Gson().fromJson("""{"id":1,"email":"tester@example.com","token":"member-token-1"}""", Member::class.java))
        val announced = mutableListOf<MyCoupon>()
        CouponBus.toObservable().subscribe { announced += it }
        val view = RecordingView()
        val presenter = RegisterCouponPresenter(view, environment)
        presenter.onCreate()

        // The empty code is refused before any request, so messageRes is checked at once with no
        // wait.
        presenter.reqRegisterCoupon("")
        assertEquals(listOf(R.string.message_coupon_register_input), view.messageRes)

        presenter.reqRegisterCoupon("NOSUCHCODE")
        waitFor { view.messages.isNotEmpty() }
        assertTrue(view.messages.single().isNotBlank())
        assertFalse(view.finished)

        presenter.reqRegisterCoupon("WIN TER")
        waitFor { view.finished }
        assertTrue(view.messageRes.contains(R.string.message_coupon_register_success))
        // The code was sent with a space inside; the announced coupon's name holds it without one.
        assertEquals("Code WINTER", announced.single().oldDiscountCoupon.name)
    }
}
