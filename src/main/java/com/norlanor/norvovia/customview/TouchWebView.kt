package com.norlanor.norvovia.customview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view that layout fragment_product_info names (its binding holds it as a WebView the
 * product info tab loads and sizes); no file of the app held the class.
 */
class TouchWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
