package mf

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentActivity

// View helpers the MVVM screens and holders call (written once for their alias packages).

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }

fun View.click(action: (View) -> Unit) = setOnClickListener { action(it) }

/** This many dp in pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The activity showing this view, found through the context wrappers. */
fun View.findActivity(): FragmentActivity? {
    var context = context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    return context as? FragmentActivity
}

/** The activity showing this view (findActivity as a property). */
val View.activity: FragmentActivity? get() = findActivity()
