package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser (written once for the alias packages callers name). */
fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
