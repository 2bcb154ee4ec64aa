/*
 * Turns the first occurrence of a substring in a TextView's text into a coloured, clickable span.
 * It wraps the current text in a SpannableString, covers the link's range with a ClickableSpan and
 * sets the result back as the text.
 */
package mf

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours [link] inside this view's text; a click on it calls [onClickListener] when [actionNeeded]. */
fun TextView.setLinkText(
    link: String,
    @ColorRes colorRes: Int,
    actionNeeded: Boolean,
    canDisplayLinks: Boolean,
    onClickListener: () -> Unit
) {
    // indexOf finds only the first match: for the text "terms and terms" and the link "terms", the
    // span covers 0..5. When there is no match, the view is left untouched.
    val start = text.indexOf(link)
    if (start < 0) return
    val spannable = SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (actionNeeded) onClickListener()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, colorRes)
        }
    }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
    // Without LinkMovementMethod the span is coloured but taps never reach onClick.
    if (canDisplayLinks) movementMethod = LinkMovementMethod.getInstance()
}
