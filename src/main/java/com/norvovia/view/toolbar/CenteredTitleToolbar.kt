/*
 * A Toolbar with a white background that shows a single-line title, ellipsized at the end, in a
 * TextView centered in the bar. The TextView is built and added on the first setCenteredTitle call
 * and styled with the text appearance read from attributes during init.
 */
package com.norvovia.view.toolbar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import com.norlanor.norvovia.R

/**
 * 中心标题 [Toolbar]
 */
class CenteredTitleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr) {

    /**
     * 外部指定文字内容的格式
     */
    private val titleTextAppearance: Int

    init {
        // R.style.NorvoViaToolbar applies when the theme gives no toolbarStyle. The title
        // appearance falls back to R.style.ToolbarTitleText.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenteredTitleToolbar, defStyleAttr, R.style.NorvoViaToolbar)
        titleTextAppearance = typedArray.getResourceId(R.styleable.CenteredTitleToolbar_centeredTitleTextAppearance, R.style.ToolbarTitleText)
        // White is set after the superclass constructor has applied the style, so it overrides any
        // background from the theme or attributes.
        setBackgroundColor(Color.WHITE)
        typedArray.recycle()
    }

    // 首次使用时创建居中的标题控件并添加到 Toolbar 中
    private val centeredTitle: TextView by lazy {
        // No title view exists until this runs, and the first access from setCenteredTitle creates
        // it once and appends it as the last child.
        TextView(context).apply {
            TextViewCompat.setTextAppearance(this, titleTextAppearance)
            layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            this@CenteredTitleToolbar.addView(this)
        }
    }

    /**
     * 设置中心标题内容
     */
    fun setCenteredTitle(charSequence: CharSequence?) {
        centeredTitle.text = charSequence
    }
}
