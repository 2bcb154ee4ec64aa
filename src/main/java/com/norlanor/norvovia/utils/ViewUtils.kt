/*
 * Static view helpers for visibility, dp conversion, height, click wiring, and finding the hosting
 * activity or fragment.
 */
package com.norlanor.norvovia.utils

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norlanor.norvovia.setOnSingleClickListener

object ViewUtils {
    @JvmStatic
    fun View.visibleIf(visible: Boolean) {
        // False maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Members the MVVM views and holders call on the same object.
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun toDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

    fun setHeight(view: View, height: Int) {
        // When layoutParams is null the apply is skipped and null is assigned back, so nothing
        // changes. Otherwise, reassigning the params makes the view request a new layout.
        view.layoutParams = view.layoutParams?.apply { this.height = height }
    }

    fun setVisible(view: View, visible: Boolean) = view.visibleIf(visible)

    fun updateVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    // The activity showing [view], found through the context wrappers.
    fun findActivity(view: View): FragmentActivity? {
        var context = view.context
        // The loop stops at the first Activity or at a context that is not a wrapper; an Activity
        // that is not a FragmentActivity yields null.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? FragmentActivity
    }

    fun setOnSingleClickListener(view: View, action: (View) -> Unit) = view.setOnSingleClickListener(action)

    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    fun setClickListener(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    /** The fragment whose view holds [view], or null outside any fragment. */
    fun findFragment(view: View): Fragment? = runCatching { FragmentManager.findFragment<Fragment>(view) }.getOrNull()
}
