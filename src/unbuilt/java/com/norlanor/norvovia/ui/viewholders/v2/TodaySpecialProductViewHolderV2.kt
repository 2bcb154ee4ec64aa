/*
 * Shows the today-special-price block and keeps its subscribe state in step with login and a
 * stored preference. The holder observes the lifecycle of the view's owner. On resume it
 * subscribes to account events, and on stop it drops that subscription. Each account event, and
 * each change of the is_special_price_subscribed key, runs updateSubscribe, which writes both
 * flags into the bound item and rebinds. Registration waits for window attach, using two one-shot
 * attach-state listeners that register on attach and unregister on detach.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import androidx.databinding.ViewDataBinding

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norvovia.model.enums.FAenums
import com.norvovia.model.enums.FirebaseActionEnum
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.account.LoginV2Activity
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.startActivity
import com.norlanor.norvovia.databinding.ItemTodaySpecialProductBinding
import dialog.SubscribeDialog
import bus.EventBus
import io.reactivex.disposables.Disposable as b_2
import io.reactivex.functions.Consumer as e_2
import navigation.ProductNavigator
import core.PrefManager
import ef.SchedulerProvider
import util.getActivity
import com.norlanor.norvovia.onClick as setOnClick
class TodaySpecialProductViewHolderV2(parent: ViewGroup) :
    BaseViewHolder2<ViewDataBinding>(parent, LayoutIds.item_today_special_product), LifecycleEventObserver {
    /**
     * Holds the account-event subscription between ON_RESUME and ON_STOP, and is null while none
     * is open.
     */
    private var loginDisposable: b_2? = null

    private val prefManager: PrefManager by lazy {
        entryPoint.prefManager()
    }

    /**
     * Reacts only to the is_special_price_subscribed key; changes to any other key are ignored.
     */
    private val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
            when (key) {
                "is_special_price_subscribed" -> updateSubscribe()
            }
        }

    init {
        // Observe the lifecycle and preference changes once the view is attached
        if (ViewCompat.isAttachedToWindow(itemView)) {
            // Prefers the view tree's lifecycle owner and falls back to the hosting activity. If
            // neither is found, no lifecycle observer is added and login checks never start.
            val l = ViewTreeLifecycleOwner.get(itemView)
            if (l != null) {
                l.lifecycle.addObserver(this)
            } else {
                getActivity(itemView)?.lifecycle?.addObserver(this)
            }
            prefManager.registerListener(sharedPreferenceChangeListener)
        } else {
            // Registration is deferred until the view's first attach.
            itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView))
        }

        // Stop observing on detach; runs at once while the view is not attached
        if (!ViewCompat.isAttachedToWindow(itemView)) {
            val l = ViewTreeLifecycleOwner.get(itemView)
            if (l != null) {
                l.lifecycle.removeObserver(this)
            } else {
                getActivity(itemView)?.lifecycle?.removeObserver(this)
            }
            prefManager.unregisterListener(sharedPreferenceChangeListener)
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView))
        } else {
            itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView))
        }

        (binding as ItemTodaySpecialProductBinding).subscribe
            .apply {
                // A subscribed item opens the dialog. Otherwise the tap opens the login screen and
                // sends an analytics event. runCatching keeps any failure here from escaping the
                // click handler.
                setOnClick(this) {
                    (binding as ItemTodaySpecialProductBinding).item
                        ?.run {
                            runCatching {
                                if (isSubscribed()) {
                                    SubscribeDialog(it.context).show()
                                } else {
                                    startActivity(Intent(it.context, LoginV2Activity::class.java))
                                    analyticsManager.sendEvent(
                                        FAenums.POINT_VALUE_TODAY,
                                        FirebaseActionEnum.TODAY_SPECIAL_PRICE_SUBSCRIBE
                                    )
                                }
                            }
                        }
                }
            }

        (binding as ItemTodaySpecialProductBinding).viewAll
            .apply {
                setOnClick(this) {
                    ProductNavigator.openTodaySpecialProducts(it.context)
                    sendUserTracking()
                }
            }
    }

    override fun onBindView(item: Any) {
        (binding as ItemTodaySpecialProductBinding).setVariable(28, item)
    }

    private fun closeLoginDisposable() {
        // Clears loginDisposable after the call; when it is already null, nothing runs.
        loginDisposable?.a()
        loginDisposable = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME and ON_STOP matter. A stop followed by a resume opens a fresh
        // subscription, so account events are handled only between resume and stop.
        if (event == Lifecycle.Event.ON_RESUME) {
            initLoginCheck()
        } else if (event == Lifecycle.Event.ON_STOP) {
            closeLoginDisposable()
        }
    }

    private fun initLoginCheck() {
        // Closing first keeps repeated ON_RESUME events from leaving an earlier subscription open.
        closeLoginDisposable()
        loginDisposable =
            EventBus.instance
                .observeAccountEvents()
                .k(SchedulerProvider.mainThread())
                .subscribe({
                    // Each account event, whatever its content, triggers a full refresh of the
                    // subscribe state.
                    updateSubscribe()
                }, ErrorIgnoringConsumer)
    }

    private fun sendUserTracking() {
        (binding as ItemTodaySpecialProductBinding).item?.run {
            // Failures while sending the tracking event are swallowed by runCatching.
            runCatching {
                amplitudeManager.send(FAenums.HOME_SALE_MORE_CLICK) {
                    addParam(
                        FAenums.PARAM_POINT,
                        FAenums.POINT_VALUE_HOME_SALE_TODAY_MORE
                    )
                }
            }
        }
    }

    private fun updateSubscribe() {
        (binding as ItemTodaySpecialProductBinding).item?.run {
            runCatching {
                // Both flags are read from current state, not from the event, and the preference
                // defaults to false when unset. invalidateAll then forces the binding to redraw
                // from the updated item.
                setLoggedIn(entryPoint.accountManager().isLoggedIn())
                setSpecialPriceSubscribed(prefManager.getBoolean("is_special_price_subscribed", false))
                (binding as ItemTodaySpecialProductBinding).invalidateAll()
            }
        }
    }

    private inner class AttachLifecycleListener(private val anchor: View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removes itself first, so registration happens only on the first attach of this view.
            anchor.removeOnAttachStateChangeListener(this)
            val l = ViewTreeLifecycleOwner.get(v)
            if (l != null) {
                l.lifecycle.addObserver(this@TodaySpecialProductViewHolderV2)
            } else {
                getActivity(v)?.lifecycle?.addObserver(this@TodaySpecialProductViewHolderV2)
            }
            prefManager.registerListener(sharedPreferenceChangeListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    private inner class DetachLifecycleListener(private val anchor: View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            // One-shot like the attach listener: the first detach unregisters both the lifecycle
            // observer and the preference listener.
            anchor.removeOnAttachStateChangeListener(this)
            val l = ViewTreeLifecycleOwner.get(v)
            if (l != null) {
                l.lifecycle.removeObserver(this@TodaySpecialProductViewHolderV2)
            } else {
                getActivity(v)?.lifecycle?.removeObserver(this@TodaySpecialProductViewHolderV2)
            }
            prefManager.unregisterListener(sharedPreferenceChangeListener)
        }
    }

    /**
     * Errors from the account stream reach this consumer and are dropped. Because an error ends
     * the stream, the block then stops updating until the next resume subscribes again.
     */
    private object ErrorIgnoringConsumer : e_2<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
