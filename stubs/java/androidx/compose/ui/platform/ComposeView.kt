/* Stand-in for Jetpack Compose's ComposeView (compose-ui needs androidx.activity 1.7+, lifecycle 2.6+ and an androidx.core whose resources the build's aapt cannot read): an empty FrameLayout that keeps its content and draws nothing. */
package androidx.compose.ui.platform

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var content: (() -> Unit)? = null

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) = Unit

    fun setContent(content: () -> Unit) {
        this.content = content
    }
}
