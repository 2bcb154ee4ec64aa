/*
 * Shows a special-price header with a countdown to the bound model's endTime, refreshing the
 * remaining hours, minutes and seconds every second. The countdown starts when the view attaches
 * or the hosting lifecycle resumes, and stops on detach or stop; each start replaces any timer
 * already running. The hosting lifecycle owner is looked up once the view is attached and released
 * on detach. When the deadline passes, or the timer stream fails, a view model of type
 * SpecialPriceProductsViewModel, if one was given, is asked to clear its placeholders.
 */
package com.norlanor.norvovia.ui.viewholders.v2

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norlanor.norvovia.BR
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.viewmodels.SpecialPriceProductsViewModel
import com.norlanor.norvovia.databinding.ItemSpecialPriceHeaderBinding
import extensions.findHost
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.norlanor.norvovia.R.layout as LayoutIds
import io.reactivex.Observable
import util.DateUtil
import ef.SchedulerProvider

class SpecialPriceHeaderViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) : BaseViewHolder2<ItemSpecialPriceHeaderBinding>(parent, LayoutIds.special_price_header), LifecycleObserver {

    /**
     * Set on attach, to the view tree's owner or else to the host found by findHost; null before
     * attachment, after detach, or when neither is found.
     */
    var lifecycleOwner: LifecycleOwner? = null

    init {
        // Any other view model, or none, leaves vm unset, so expiry and error handling then do
        // nothing.
        if (viewModel is SpecialPriceProductsViewModel) {
            binding.setVariable(BR.vm, viewModel)
        }
        // Observe the lifecycle of the hosting owner once the item is attached
        if (itemView.isAttachedToWindow) {
            lifecycleOwner = itemView.findViewTreeLifecycleOwner()?.apply {
                lifecycle.a(this@SpecialPriceHeaderViewHolder)
            } ?: itemView.findHost()?.apply {
                lifecycle.a(this@SpecialPriceHeaderViewHolder)
            }
        } else {
            // Runs once, because the listener removes itself on the first attach.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    itemView.removeOnAttachStateChangeListener(this)
                    lifecycleOwner = v.findViewTreeLifecycleOwner()?.apply {
                        lifecycle.a(this@SpecialPriceHeaderViewHolder)
                    } ?: v.findHost()?.apply {
                        lifecycle.a(this@SpecialPriceHeaderViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }

            })
        }
        // Stop observing and release the timer once the item is detached
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // This listener also removes itself, so this cleanup runs on the first detach only.
            override fun onViewDetachedFromWindow(v: View) {
                itemView.removeOnAttachStateChangeListener(this)
                lifecycleOwner?.lifecycle?.d(this@SpecialPriceHeaderViewHolder)
                lifecycleOwner = null
                closeDisposable()
            }

        })
    }

    /**
     * Holds the running countdown subscription; it is non-null only between initTime and the next
     * closeDisposable.
     */
    private var timeDisposable: Disposable? = null

    private fun closeDisposable() {
        timeDisposable?.dispose()
        timeDisposable = null
    }

    private fun initTime(endTime: Long) {
        // An endTime of -1 starts no countdown and leaves the text as it is.
        if (endTime == -1L) return
        // A deadline that has already passed clears the placeholders once instead of starting a
        // timer.
        if (System.currentTimeMillis() >= endTime) {
            binding.vm?.runCatching { clearPlaceholders() }
            return
        }
        // Without this, repeated attach and resume calls would stack several timers on the same
        // text view.
        if (timeDisposable != null)
            closeDisposable()
        // Ticks every second and shows the remaining time until endTime
        timeDisposable =
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .takeUntil { System.currentTimeMillis() > endTime }
                .compose(SchedulerProvider.applySchedulers())
                .doOnComplete {
                    binding.vm?.let { viewModel ->
                        if (System.currentTimeMillis() > endTime) {
                            viewModel.runCatching { clearPlaceholders() }
                        }
                    }
                }
                .subscribe({
                    // Example: 3,725,400 ms left gives interval 3725 s, hour 1, min 62 - 60 = 2
                    // and sec 5, each passed to DateUtil.getDateString. Hours are not capped at
                    // 24.
                    val interval = (endTime - System.currentTimeMillis()) / 1000
                    val hour = interval / 3600
                    val min = (interval / 60 - hour * 60)
                    val sec = interval % 60
                    binding.tvRemainTime.text = "%s : %s : %s".format(
                        DateUtil.getDateString(hour.toInt()),
                        DateUtil.getDateString(min.toInt()),
                        DateUtil.getDateString(sec.toInt())
                    )
                }, {
                    // A stream error is handled like expiry and clears the placeholders.
                    binding.vm?.let { viewModel ->
                        viewModel.runCatching { clearPlaceholders() }
                    }
                })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // runCatching swallows any failure from reading endTime or from initTime.
        binding.model?.let { model ->
            model.runCatching { initTime(endTime) }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Stopping only pauses the countdown; the next resume or attach restarts it from the
        // current clock, so the time shown stays correct.
        closeDisposable()
    }

    override fun onBindView(item: Any) {
        binding.setVariable(BR.model, item)
    }

    override fun onViewAttachedToWindow() {
        // Attaching starts the countdown as well, so it runs even when the owner had already
        // resumed before this holder was observing it.
        binding.model?.let { model ->
            model.runCatching { initTime(endTime) }
        }
    }

    override fun onViewDetachedFromWindow() {
        closeDisposable()
    }
}
