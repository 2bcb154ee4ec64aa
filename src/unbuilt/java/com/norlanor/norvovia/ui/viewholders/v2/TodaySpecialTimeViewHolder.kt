/*
 * Shows a live countdown to a special-price end time and, once that time has passed, asks a
 * ChildSaleFragmentViewModel to drop the special-price items. A one-second Rx interval, held in
 * timeDisposable, works out the remaining hours, minutes and seconds and writes them to
 * countdownText on the UI scheduler. The timer starts from the bound model's endTime whenever the
 * view attaches or the hosting lifecycle resumes. It is torn down on detach or stop. The init
 * block registers the holder with the lifecycle owner found through the view tree or the enclosing
 * fragment, and removes it again on detach.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.main_home.ChildSaleFragmentViewModel
import ef.SchedulerProvider
import ef.TimeFormatter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import navigation.ProductNavigator
import com.norlanor.norvovia.onClick as click
import mf.findFragment
import com.norlanor.norvovia.R.layout as LayoutIds
import com.norlanor.norvovia.databinding.TodaySpecialTimeBinding
import java.util.concurrent.TimeUnit

class TodaySpecialTimeViewHolder(parent: ViewGroup,private val viewModel: ViewModel?=null) :
    BaseViewHolder2<TodaySpecialTimeBinding>(parent, LayoutIds.n8), LifecycleObserver {

    /**
     * Subscription of the running countdown. It is null when no timer runs, and each close resets
     * it to null.
     */
    private var timeDisposable: Disposable? = null

    /**
     * Owner whose lifecycle this holder observes. It is set on attach and cleared on detach, so
     * resume and stop events only arrive while the view is attached.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private fun closeTimeDisposable() {
        timeDisposable?.dispose()
        timeDisposable = null
    }

    /**
     * Starts the countdown for an end time given in epoch milliseconds, which is compared against
     * System.currentTimeMillis().
     */
    private fun initTimer(time: Long) {

        // -1 means there is no end time, so neither a timer nor item removal happens.
        if(time==-1L)return

        // An end time already reached removes the special-price items at once instead of starting
        // a timer.
        if(System.currentTimeMillis()>=time) {

            if(viewModel is ChildSaleFragmentViewModel){
                viewModel.removeSpecialPriceItems()
            }
            return
        }

        // Any earlier timer is disposed first, so repeated attach and resume calls never leave two
        // intervals writing the same text.
        if (timeDisposable != null) {
            closeTimeDisposable()
        }

        // The first tick comes at 0 ms, then one each second. Ticks at or after the end time are
        // filtered out, so the text stops changing while the interval keeps running until
        // disposed.
        timeDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .filter { System.currentTimeMillis() < time }
            .observeOn(SchedulerProvider.Schedulers.ui())
            .doOnDispose {
                // Disposal after the end time removes the special-price items. Disposal before it,
                // as on stop or detach, leaves them in place.
                if (viewModel is ChildSaleFragmentViewModel
                    &&
                    System.currentTimeMillis() > time
                ) {
                    viewModel.removeSpecialPriceItems()
                }
            }
            .subscribe({
                // Example: 3,725,000 ms left gives 3725 s, so hour is 1, minute is 62 - 60 = 2 and
                // second is 5. Each value then goes through TimeFormatter.pad.
                val stateDuration = time - System.currentTimeMillis()
                val hour = (stateDuration / 1000).div(3600)
                val minute = (stateDuration / 1000).div(60) - (hour * 60)
                val second = (stateDuration / 1000) % 60


                binding.countdownText.text =
                    "${TimeFormatter.pad(hour.toInt())} : ${TimeFormatter.pad(minute.toInt())} : ${TimeFormatter.pad(
                        second.toInt()
                    )}"
            }, {
                // A stream error is handled the same way as disposal: items are removed only if
                // the end time has passed.
                if (viewModel is ChildSaleFragmentViewModel
                    &&
                    System.currentTimeMillis() > time
                ) {
                    viewModel.removeSpecialPriceItems()
                }
            })


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        binding.model?.let {
            // runCatching swallows any exception from initTimer, so a resume with an unusable
            // model does not throw.
            runCatching { initTimer(it.endTime) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        closeTimeDisposable()
    }

    override fun onBindView(item: Any) {
        // data-binding variable id of the bound item
        binding.setVariable(28, item)
    }

    /**
     * Reattaching a recycled row restarts the countdown from the bound model's end time.
     */
    override fun onViewAttachedToWindow() {
        binding.model?.let {
            runCatching { initTimer(it.endTime) }
        }
    }

    override fun onViewDetachedFromWindow() {
        closeTimeDisposable()
    }

    init {

        // The view is already attached at construction, so the holder registers with the current
        // owner right away.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            lifecycleOwner =
                (ViewTreeLifecycleOwner.get(itemView) ?: itemView.findFragment())
                    ?.apply { lifecycle.addObserver(this@TodaySpecialTimeViewHolder) }
        } else {
            // The view is not yet attached, so the holder registers on attach and undoes the
            // registration and the timer on detach. On detach the listener also removes itself.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    lifecycleOwner?.lifecycle?.removeObserver(this@TodaySpecialTimeViewHolder)
                    lifecycleOwner = null
                    closeTimeDisposable()
                }

                override fun onViewAttachedToWindow(view: View) {
                    lifecycleOwner = (ViewTreeLifecycleOwner.get(view) ?: view.findFragment())
                        ?.apply { lifecycle.addObserver(this@TodaySpecialTimeViewHolder) }
                }
            })
        }
        // For a view attached at construction, this separate listener performs the same cleanup on
        // detach.
        if (ViewCompat.isAttachedToWindow(itemView)) {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(view: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    lifecycleOwner?.lifecycle?.removeObserver(this@TodaySpecialTimeViewHolder)
                    lifecycleOwner = null
                    closeTimeDisposable()
                }

                override fun onViewAttachedToWindow(view: View) = Unit
            })
        } else {
            // When the view was unattached at construction, this clears the owner and the timer,
            // which are both still null at this point.
            lifecycleOwner?.lifecycle?.removeObserver(this)
            lifecycleOwner = null
            closeTimeDisposable()
        }

        // A tap anywhere on the row opens the special-deal screen.
        itemView.click {
            ProductNavigator.openSpecialDeal(it.context)

        }

    }
}
