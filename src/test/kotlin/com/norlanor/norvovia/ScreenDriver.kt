package com.norlanor.norvovia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.norlanor.norvovia.api.MemberApi
import com.norlanor.norvovia.customview.order.OrderProductItemView
import com.norlanor.norvovia.databinding.ViewOrderProductBinding
import com.norlanor.norvovia.models.OrderProducts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the order and review screen tests: opens an activity with the intent the app made,
 * runs the main looper (frames included) while the Rx io threads answer, follows started screens.
 */
object ScreenDriver {
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The screen [from] started last, opened. */
    fun <T : Activity> next(from: Activity): T = open(shadowOf(from).nextStartedActivity!!)

    fun settle(until: () -> Boolean = { false }, ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    fun waitUntil(condition: () -> Boolean) {
        settle(condition, 10_000)
        check(condition()) { "timed out" }
    }

    fun tap(view: View) { view.performClick(); settle() }

    /** The views a custom view or dialog binds (its private `binding`). */
    @Suppress("UNCHECKED_CAST")
    fun <B> bindingOf(owner: Any): B = owner.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(owner) as B

    /** An order product card's views. */
    fun card(view: View): ViewOrderProductBinding = bindingOf(view as OrderProductItemView)

    fun orderProduct(productOrderNum: String): OrderProducts = AccountTestSupport.environment.apiManager.let { api ->
        api.getService(MemberApi::class.java).getOrderProduct(productOrderNum).lift(api.createResponseTransformer())
            .blockingFirst().data!!.orderProductDetail
    }

    fun orderStatus(productOrderNum: String): String? = orderProduct(productOrderNum).currentStatus?.status
}
