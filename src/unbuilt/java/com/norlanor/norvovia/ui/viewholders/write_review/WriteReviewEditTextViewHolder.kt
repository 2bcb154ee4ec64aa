/*
 * Drives a review text box in a list, where typed text goes through a text watcher into the bound
 * model and the view model. A guide question above the box cycles on a 3-second Rx interval,
 * fading out and back in and swapping its text at the faded midpoint. The timer starts on bind and
 * on lifecycle resume. It stops on pause or when the item view detaches. This needs the holder
 * registered as a lifecycle observer: the init block does it directly when the view is already
 * attached, and otherwise AttachLifecycleListener does it.
 */
package com.norlanor.norvovia.ui.viewholders.write_review

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.norlanor.norvovia.base.BaseViewHolder2
import com.norlanor.norvovia.ui.write_review.NormalEditReviewFragmentViewModel
import com.norlanor.norvovia.ui.write_review.NormalWriteReviewFragmentViewModel
import com.norlanor.norvovia.R
import core.applyFocusing
import com.norlanor.norvovia.databinding.WriteReviewEditTextBinding
import interpolator.SmoothScrollInterpolator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import listener.TextWatcherAdapter
import model.WriteReviewEditTextModel
import com.norlanor.norvovia.utils.ViewUtils

class WriteReviewEditTextViewHolder(
    parent: ViewGroup,
    viewModel: ViewModel? = null
) :
    BaseViewHolder2<WriteReviewEditTextBinding>(parent, R.layout.launch_list_v_write_review_edit_text),
    LifecycleEventObserver {

    private var switchingDisposable: Disposable? = null
    private val delayTime = 3000L

    /**
     * runCatching swallows any exception inside, and a null or other view model type only updates
     * the model text.
     */
    private val textChangedListener = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable?) {
            if (editable == null) return
            runCatching {
                val inputText = editable.toString()
                binding.item?.text = inputText
                when (viewModel) {
                    is NormalWriteReviewFragmentViewModel -> viewModel.setReviewText(inputText)
                    is NormalEditReviewFragmentViewModel -> viewModel.setReviewText(inputText)
                }
                // Pushes the new model text into the layout now instead of on the next frame.
                binding.executePendingBindings()
            }
        }
    }

    init {
        when (ViewCompat.isAttachedToWindow(itemView)) {
            true -> itemView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this) ?: ViewUtils.findActivity(itemView)?.lifecycle?.addObserver(this)
            else -> itemView.addOnAttachStateChangeListener(AttachLifecycleListener(itemView, this))
        }

        // Same split for cleanup. If not attached, stop observing and drop the timer now; in
        // every case also do it on detach.
        when (ViewCompat.isAttachedToWindow(itemView)) {
            false -> {
                itemView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this) ?: ViewUtils.findActivity(itemView)?.lifecycle?.removeObserver(this)
                closeSwitchDisposable()
                itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
            }
            else -> itemView.addOnAttachStateChangeListener(DetachLifecycleListener(itemView, this))
        }

        binding.etText.removeTextChangedListener(textChangedListener)
        binding.etText.addTextChangedListener(textChangedListener)
        setEditFocusing()
    }

    /**
     * Fades the view from 1 to 0 over 400 ms, then back to 1 through one reversed repeat, 800 ms
     * in all.
     */
    private fun alphaAni(view: AppCompatTextView) {
        val alphaFrom = 1.toFloat()
        val alphaTo = 0.toFloat()
        val ani = ObjectAnimator.ofFloat(view, View.ALPHA, alphaFrom, alphaTo)
        ani.interpolator = SmoothScrollInterpolator()
        ani.repeatCount = 1
        ani.repeatMode = ValueAnimator.REVERSE
        ani.duration = 400L
        ani.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                // DO NOTHING
            }

            override fun onAnimationEnd(animator: Animator) {
                // DO NOTHING
            }

            // Fires once, at the fully transparent point, so the text swap is not seen.
            override fun onAnimationRepeat(animator: Animator) {
                changeGuideText(view)
            }

            override fun onAnimationStart(animator: Animator) {
                // DO NOTHING
            }
        })
        ani.start()
    }

    private fun changeGuideText(view: AppCompatTextView) {
        binding.item?.run {
            runCatching {
                if (guideLocked.not()) {
                    // Wraps around: with three guide texts lastIndex is 2, so index 2 gives 2 < 3
                    // and returns to 0, while index 1 moves to 2.
                    index = if (guideTexts.lastIndex < index + 1) 0 else index + 1
                    view.text = guideTexts[index]
                    // The lock blocks further changes until the next interval tick clears it.
                    guideLocked = true
                }
            }
        }
    }

    /**
     * Can be called when no timer is running; internal so DetachLifecycleListener can call it.
     */
    internal fun closeSwitchDisposable() {
        switchingDisposable?.dispose()
        switchingDisposable = null
    }

    private fun handleChangeGuideTextAni() {
        // Disposes any running timer first, so repeated binds or resumes do not stack timers.
        if (switchingDisposable != null) closeSwitchDisposable()

        // The first tick is immediate, then one comes every 3000 ms; onBackpressureDrop discards
        // ticks the main thread cannot take in time.
        switchingDisposable = Flowable.interval(0, delayTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .onBackpressureDrop()
            .doOnNext {
                binding.item?.guideLocked = false
                alphaAni(binding.tvQuestion)
            }
            .subscribe()
    }

    private fun setEditFocusing() {
        // Down and move ask the parent chain not to intercept, so a drag inside the box scrolls
        // its own text rather than the list; other actions hand control back.
        binding.etText.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> view.parent.requestDisallowInterceptTouchEvent(true)
                else -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }
    }

    private fun showDelayFocusing(item: WriteReviewEditTextModel) {
        // focusingShown lives on the model, so rebinding the same model does not refocus or
        // overwrite the text.
        when (item.focusingShown) {
            false -> {
                binding.etText.applyFocusing(item.focusAction)
                item.text?.run {
                    if (isNotEmpty()) {
                        // setText fires afterTextChanged, which writes the same text back to the
                        // model and the view model.
                        binding.etText.setText(this, TextView.BufferType.EDITABLE)
                    }
                }
                item.focusingShown = true
            }
        }
    }

    override fun onBindView(item: Any) {
        if (item !is WriteReviewEditTextModel) return
        // binding variable id of the item
        binding.setVariable(28, item)
        showDelayFocusing(item)
        // Each bind restarts the guide timer from an immediate tick.
        handleChangeGuideTextAni()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The rotation runs only while the lifecycle owner is resumed.
            Lifecycle.Event.ON_RESUME -> handleChangeGuideTextAni()
            Lifecycle.Event.ON_PAUSE -> closeSwitchDisposable()
            else -> { }
        }
    }

}
