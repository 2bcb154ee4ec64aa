/*
 * A toolbar that shows its title in its own centered TextView instead of the built-in title. The
 * init block reads the title text appearance from attributes, falling back to default styles. The
 * TextView is created lazily with that appearance on the first setCenteredTitle call.
 */
package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.norlanor.norvovia.R

class CenteredTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {


    @StyleRes
    private val titleStyleRes: Int

    init {
        // The style falls back to NorvoViaToolbar, and the title style (index 0) falls back to
        // NorvoViaText_H2_Medium.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CenteredTitleToolbar,
            defStyleAttr,
            R.style.NorvoViaToolbar
        )
        // Read in init so it is set before the lazy TextView first uses it; the typed array is
        // recycled right after.
        titleStyleRes = typedArray.getResourceId(0, R.style.NorvoViaText_H2_Medium)
        typedArray.recycle()
    }

    // Created and added to the toolbar on first use.
    private val centeredTitle: TextView by lazy {
        TextView(context).apply {
            TextViewCompat.setTextAppearance(this, titleStyleRes)
            // -2 is WRAP_CONTENT on both axes, so center gravity centers the text within the
            // toolbar.
            layoutParams = Toolbar.LayoutParams(-2, -2).apply {
                gravity = Gravity.CENTER
            }
            // Resolves to the toolbar's addView because TextView is not a ViewGroup, so the label
            // becomes a child of the toolbar.
            addView(this)
        }
    }

    fun setCenteredTitle(@StringRes resId: Int) {
        // Resolves the resource to a string and reuses the CharSequence overload.
        setCenteredTitle(context.getString(resId))
    }

    fun setCenteredTitle(title: CharSequence) {
        centeredTitle.text = title
    }

}
