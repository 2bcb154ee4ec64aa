/*
 * Builds the completion message for the closet-add dialog and exposes it as LiveData, while both
 * dialog buttons emit the same unit signal. postCompleteMessage joins a start string, a coloured
 * bold point string and an end string into one SpannableStringBuilder, then posts it to message.
 */
package com.norlanor.norvovia.ui.closet_my.add.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norlanor.norvovia.base.FragmentViewModel
import com.norlanor.norvovia.R
import ye.ResourceManager

class MyClosetAddCompleteDialogViewModel(private val resourceManager: ResourceManager) : FragmentViewModel(){

    private val messageData by lazy { MutableLiveData<CharSequence>() }
    val message: LiveData<CharSequence>
        get() = messageData

    fun onCloseClick() {
        emitUnitSignal()
    }

    fun onConfirmClick() {
        emitUnitSignal()
    }

    /**
     * A point of zero or less returns early, so message keeps its previous value and observers get
     * nothing new.
     */
    fun postCompleteMessage(point: Int) {
        if (point <= 0) return

        val builder = SpannableStringBuilder()
        builder.append(resourceManager.getString(R.string.closet_add_complete_message_start))
        builder.append(" ")
        val color = resourceManager.getColor(R.color.point_highlight)
        val text = String.format(resourceManager.getString(R.string.point_format), point)
        // With a size of 16 and the dip flag true, AbsoluteSizeSpan renders the point string at
        // 16dp.
        appendStyledText(builder, color, text, 16, true)
        builder.append(resourceManager.getString(R.string.closet_add_complete_message_end))
        // LiveData.setValue must run on the main thread; the builder itself is posted, spans
        // included.
        messageData.value = builder
    }

    // A textSize of -1 keeps the builder's default size
    private fun appendStyledText(
        builder: SpannableStringBuilder,
        color: Int,
        text: String,
        textSize: Int,
        bold: Boolean
    ) {
        // The offset is taken before appending, so the size and bold spans cover only the newly
        // appended text and not the message start.
        val start = builder.length
        builder.append(text, ForegroundColorSpan(color), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (textSize != -1) builder.setSpan(AbsoluteSizeSpan(textSize, true), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if(bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
