/*
 * Builds a styled text showing the total review points and passes dismiss and purchase clicks on
 * to the view as events. The point holder starts with a placeholder title. When the view is
 * created, start fetches the system config and publishes the formatted total into that same
 * holder, which the view observes through getPointLiveData. A purchase click sends a tracking
 * event with a point parameter before the purchase event is published. The subscription is added
 * to the base class's composite disposable.
 */
package com.norlanor.norvovia.ui.order_confirm

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import com.norvovia.model.enums.FAenums
import com.norvovia.model.ui.ConfigModel
import com.norvovia.usertracking.model.AmplitudeEventBuilder
import com.norlanor.norvovia.base.FragmentViewModel
import ef.SchedulerProvider
import jd.GetSystemConfigUseCase
import oe.OnViewCreated
import pe.ActionEvent
import pe.ObservableValue
import io.reactivex.rxkotlin.addTo
import com.norlanor.norvovia.R.color as ColorResIds
import ye.ResourceManager
import com.norlanor.norvovia.R.string as StringRes

class OrderConfirmDialogViewModel(
    private val getSystemConfigUseCase: GetSystemConfigUseCase,
    private val resManager: ResourceManager
) : FragmentViewModel() {

    /**
     * Built on first access from getPointLiveData or start, so resManager is first read then, not
     * at construction.
     */
    private val pointHolder = lazy { ObservableValue(buildTitleText()) }
    /**
     * Each event object is created once on first use, so every caller of its getter gets the same
     * ActionEvent.
     */
    private val purchaseEvent = lazy(ConfirmEventFactory)
    private val dismissEvent = lazy(DismissEventFactory)

    private fun getPointHolder() = pointHolder.value

    fun getDismissEvent(): ActionEvent = dismissEvent.value
    fun getPurchaseEvent(): ActionEvent = purchaseEvent.value

    private fun appendStyledText(
        charSequenceBuilder: SpannableStringBuilder,
        foregroundColor: Int,
        text: String,
        textHeight: Int,
        isBold: Boolean
    ) {

        // Start offset of the new text, so the size and bold spans cover only this piece and not
        // earlier text.
        val textPosition = charSequenceBuilder.length

        charSequenceBuilder.append(
            text,
            ForegroundColorSpan(foregroundColor),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // -1 keeps the default text size
        if (textHeight != -1) {
            // The second argument true makes the size in dp, so the 16 passed from buildPointText
            // means 16dp.
            charSequenceBuilder.setSpan(
                AbsoluteSizeSpan(
                    textHeight,
                    true
                ), textPosition, charSequenceBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (isBold) {
            charSequenceBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                textPosition, charSequenceBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Placeholder shown until the config arrives: the prefix, a dash, a fixed unit and the suffix,
     * all unstyled.
     */
    private fun buildTitleText(): CharSequence {
        val builder = SpannableStringBuilder()
        builder.append(resManager.getString(StringRes.reviewPointPrefix))
        builder.append("-")
        builder.append("원")
        builder.append(resManager.getString(StringRes.reviewPointSuffix))

        return builder
    }

    private fun buildPointText(config: ConfigModel): CharSequence {

        // The three point fields are summed, so 100 + 200 + 500 gives 800, which is then formatted
        // by reviewPointAmountFormat.
        val totalPoint = config.simplePoint + config.contentPoint + config.photoPoint
        val builder = SpannableStringBuilder()
        builder.append(resManager.getString(StringRes.reviewPointPrefix))
        builder.append(" ")

        // Only the amount gets the highlight colour, 16dp size and bold. The prefix and suffix
        // keep the default style.
        appendStyledText(
            builder,
            resManager.getColor(ColorResIds.pointHighlight),
            String.format(resManager.getString(StringRes.reviewPointAmountFormat), totalPoint),
            16,
            true
        )

        builder.append(resManager.getString(StringRes.reviewPointSuffix))

        return builder
    }

    fun onDismissClicked() {
        getDismissEvent().publish(Unit)
    }

    fun onPurchaseClicked() {
        // Tracking is sent before the event is published, so it is recorded even if the observer
        // closes the dialog.
        getTracker().send(FAenums.DETAILED_REVIEW_WRITING_START, PurchaseDecisionLogger)
        getPurchaseEvent().publish(Unit)
    }

    private object ConfirmEventFactory : () -> ActionEvent {
        override fun invoke(): ActionEvent {
            return ActionEvent()
        }
    }

    private object DismissEventFactory : () -> ActionEvent {
        override fun invoke(): ActionEvent {
            return ActionEvent()
        }
    }

    @OnViewCreated
    fun start() {
        // The error handler is empty, so if the config fails nothing is published and the
        // placeholder title stays on screen.
        getSystemConfigUseCase.execute()
            .c(SchedulerProvider.background())
            .k { config ->
                getPointHolder().publish(buildPointText(config))
            }
            .subscribe({ }, { })
            .addTo(getCompositeDisposable())
    }

    fun getPointLiveData(): LiveData<CharSequence> = getPointHolder()

    /**
     * Tags the tracked event with the point value that marks the purchase decision popup.
     */
    private object PurchaseDecisionLogger : (AmplitudeEventBuilder) -> Unit {

        override fun invoke(builder: AmplitudeEventBuilder) {
            builder.putParam(FAenums.PARAM_POINT, FAenums.POINT_VALUE_PURCHASE_DECISION_POPUP)
        }
    }
}
