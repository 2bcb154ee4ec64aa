/* Stand-in for Jetpack Compose's ViewCompositionStrategy (see ComposeView): only the strategy callers name. */
package androidx.compose.ui.platform

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
}
