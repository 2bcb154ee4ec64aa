/*
 * Maps a typed input to an Intent, can optionally answer without launching, and parses the
 * returned code and Intent into a typed output.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract<in I : Any?, out O : Any?> {
    abstract fun createIntent(context: Context, input: I): Intent
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<out T>(val value: T)

}
