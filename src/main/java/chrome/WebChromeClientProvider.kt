package chrome

import android.webkit.WebChromeClient

/** The chrome client of the app's web views (the platform default). */
object WebChromeClientProvider {
    fun create() = WebChromeClient()
}
