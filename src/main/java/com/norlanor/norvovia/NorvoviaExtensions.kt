/*
 * Extension functions and properties shared by the app's screens: showing and hiding the soft
 * keyboard, click vibration, toasts, typeface and chip styling, list and string helpers, Joda
 * DateTime conversions, and shortcuts to the application object and its appComponent. Fragment and
 * ViewHolder variants forward to the Context versions through the fragment's context or the
 * holder's itemView context, so every toast reaches ToastHelper.show. The Fragment toasts quietly
 * do nothing when the fragment has no context. Fragment.app instead goes through requireActivity
 * and throws when the fragment is detached. No state is kept between calls.
 */
package com.norlanor.norvovia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.norlanor.norvovia.analytics.GridColumns
import com.norlanor.norvovia.customview.DebouncedClickListener
import com.norlanor.norvovia.customview.GridEdgeSpacingDecoration
import com.norlanor.norvovia.customview.deletable.TabSelectedAdapter
import com.norlanor.norvovia.manager.DisplayUtil
import com.norlanor.norvovia.utils.ToastHelper
import com.skydoves.androidveil.VeilRecyclerFrameView
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date

fun Context.showSoftKeyboard(view: View) {
    // Focus is requested first so the view is the active input target when showSoftInput runs;
    // flags 0 asks for no extra behaviour.
    view.requestFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, 0)
}

fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // The click duration comes from an integer resource and is read as milliseconds.
    val ms = resources.getInteger(R.integer.click_vibrator_duration).toLong()
    // API 26 and later take a one-shot VibrationEffect at default amplitude; older versions use
    // the plain millisecond overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(
            VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    } else {
        vibrator.vibrate(ms)
    }
}

fun Activity.hideSoftKeyboard() {
    // With nothing focused, a new View attached to no window is passed, so its windowToken is
    // null.
    hideSoftKeyboard(this.currentFocus ?: View(this))
}

fun Context.hideSoftKeyboard(view: View) {
    // Focus is cleared before hiding so the field stops being the input target.
    view.clearFocus()
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** TabLayout extensions. */
fun TabLayout.setOnTabSelectedCallback(callback: TabSelectedAdapter) {
    addOnTabSelectedListener(callback)
}

fun CharSequence?.hasText(): Boolean {
    // Only null and zero-length give false; a string of spaces counts as text.
    return this != null && this.isNotEmpty()
}

fun Long?.isPositive(): Boolean {
    // Null, zero and negative values all give false.
    return this != null && this > 0L
}

fun Any?.isNull(): Boolean {
    return this == null
}

fun Any?.isNotNull(): Boolean {
    return this != null
}

inline fun View.onClick(crossinline action: (view: View) -> Unit) {
    // setOnClickListener keeps one listener, so this replaces any earlier click handler on the
    // view.
    setOnClickListener(DebouncedClickListener({
        action(it)
    }))
}

/**
 * Take a list and return the third value or if the list doesn't contain
 * three values, return the first value instead.
 */
fun <T> List<T>.third(): T =
    when {
        // An empty list throws; a two-item list [a, b] falls through to first() and yields a.
        isEmpty() -> throw NoSuchElementException("LIST is empty.")
        size >= 3 -> get(2)
        else -> first()
    }

/**
 * Take a list and return the second value or if the list doesn't contain
 * two values, return the first value instead.
 */
fun <T> List<T>.second(): T =
    when {
        // An empty list throws; a one-item list [a] yields a.
        isEmpty() -> throw NoSuchElementException("LIST is empty.")
        size >= 2 -> get(1)
        else -> first()
    }

fun <T : RecyclerView.Adapter<*>> VeilRecyclerFrameView.setUpAsProductGrid(adapter: T) {
    // Installs a grid layout using the COLUMN_2 column count and adds 15 placeholder veiled items.
    this.setAdapter(adapter, GridLayoutManager(context, GridColumns.COLUMN_2.columnCount))
    this.addVeiledItems(15)
    // getDimension returns pixels, so dividing by density turns it back into dp before dpToPx; at
    // density 3.0, a 30px dimension is passed as 10.
    this.getVeiledRecyclerView().addItemDecoration(GridEdgeSpacingDecoration(DisplayUtil.dpToPx(context, resources.getDimension(R.dimen.item_spacing_10) / resources.displayMetrics.density)))
}

fun Date.toDateTime(): DateTime = DateTime(this)

/**
 * ISODateTimeFormat.dateTime() prints date, time with milliseconds and the zone offset.
 */
fun DateTime.toISOString(): String = toString(ISODateTimeFormat.dateTime())

/**
 * The expression returns null and shows nothing when the fragment has no context.
 */
fun Fragment.showToast(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) =
    this.context?.let { context ->
        context.showToast(resId, length)
    }

fun Fragment.showToast(text: String, length: Int = Toast.LENGTH_SHORT) =
    this.context?.let { context ->
        context.showToast(text, length)
    }

fun Context.showToast(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) {
    val text = getString(resId)
    showToast(text, length)
}

fun Context.showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
    ToastHelper.show(this, text, length)
}

fun RecyclerView.ViewHolder.showToast(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) {
    itemView.context.showToast(resId, length)
}

fun RecyclerView.ViewHolder.showToast(text: String, length: Int = Toast.LENGTH_SHORT) {
    itemView.context.showToast(text, length)
}

fun RecyclerView.ViewHolder.startActivity(intent: Intent) {
    itemView.context.startActivity(intent)
}

/**
 * Debug messages always use LENGTH_LONG.
 */
fun showDebugInfo(context: Context, message: String) = context.showToast(message, Toast.LENGTH_LONG)

fun TextInputEditText.setPasswordTypeEditText() {
    this.typeface = ResourcesCompat.getFont(this.context, R.font.spoqa_han_sans_neo_regular)
    // PasswordTransformationMethod masks the typed characters; the regular font is set along with
    // it.
    this.transformationMethod = PasswordTransformationMethod()
}

val Activity.app: NorvoviaApplication
    get() = this.application as NorvoviaApplication

val Fragment.app: NorvoviaApplication
    get() = this.requireActivity().app

val RecyclerView.ViewHolder.app: NorvoviaApplication
    get() = this.itemView.context.applicationContext as NorvoviaApplication

val Activity.appComponent: AppComponent
    get() = this.app.appComponent

val Fragment.appComponent: AppComponent
    get() = this.app.appComponent

val RecyclerView.ViewHolder.appComponent: AppComponent
    get() = this.app.appComponent

fun Context.getNorvoViaFont(): Typeface? {
    return ResourcesCompat.getFont(this, R.font.spoqa_han_sans_neo_regular)
}

fun Context.getNorvoViaMediumFont(): Typeface? {
    return ResourcesCompat.getFont(this, R.font.spoqa_han_sans_neo_medium)
}

fun Context.getNorvoViaBoldFont(): Typeface? {
    return ResourcesCompat.getFont(this, R.font.spoqa_han_sans_neo_bold)
}

fun TextView.setNorvoviaTextFont() {
    this.typeface = context.getNorvoViaFont()
    // Turning off includeFontPadding drops the extra top and bottom font padding.
    this.includeFontPadding = false
}

fun SearchView.setNorvoviaTextFont() {
    // Reaches the SearchView's inner text field by its id; the cast fails if that view is absent
    // or of another type.
    val searchText = (findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete)
    searchText.typeface = context.getNorvoViaFont()
    searchText.includeFontPadding = false
}

fun TextView.setNorvoviaTextFontMedium() {
    this.typeface = context.getNorvoViaMediumFont()
    this.includeFontPadding = false
}

fun TextView.setNorvoviaTextFontBold() {
    this.typeface = context.getNorvoViaBoldFont()
    this.includeFontPadding = false
}

fun RecyclerView.ViewHolder.getString(resId: Int):String = this.itemView.context.getString(resId)

fun RecyclerView.ViewHolder.getString(resId: Int, vararg formatArgs:Any):String =
        this.itemView.context.getString(resId, *formatArgs)

/**
 * Keeps the date and zone and moves the time to the last millisecond of the day, 23:59:59.999.
 */
fun DateTime.withTimeAtEndOfDay(): DateTime = this.withHourOfDay(23)
        .withMinuteOfHour(59)
        .withSecondOfMinute(59)
        .withMillisOfSecond(999)

fun SearchView.setMaxLength(maxLength: Int) {
    val searchTextView = this.findViewById<TextView>(R.id.search_src_text)
    // Replaces all existing input filters with a single length filter.
    searchTextView.filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun truncate(input: String?, maxLength: Int): String? {
    return when {
        // Null or empty input gives "" rather than null.
        input.isNullOrEmpty() -> ""
        // The ".." is added after cutting, so "abcdefgh" with maxLength 5 becomes "abcde..", seven
        // characters.
        input.length > maxLength -> input.substring(0, maxLength) + ".."
        else -> {input}
    }
}

fun Chip.setNorvoviaChipBackground() {
    // Colours follow isChecked at call time, so this must be called again after the checked state
    // changes.
    when (isChecked) {
        true -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.text_color_white))
            this.setChipBackgroundColorResource(R.color.blue)
        }
        false -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.text_color_b0b8bf))
            this.setChipBackgroundColorResource(R.color.background_color_gray_1)
        }
    }
}

fun TextView.setUnderLine() {
    val terms = this.text
    val spanString = SpannableString(terms);
    // The span covers the whole current text; the text is then replaced with the spanned copy.
    spanString.setSpan(UnderlineSpan(), 0, terms.length, 0);
    this.text = spanString
}
