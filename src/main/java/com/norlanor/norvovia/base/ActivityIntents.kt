package com.norlanor.norvovia.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A screen to open, posted by a view model (eventLiveData) and started by the screen base
 * (ViewModelActivity): the target, its extras and flags, and the request code when a result is
 * wanted. A ForwardResultIntentBuilder's screen hands its result back to this screen's caller.
 */
class ActivityIntents private constructor(builder: ActivityIntentBuilder) {
    val target: KClass<out Activity> = builder.target
    val extras: Bundle = builder.extras
    val requestCode: Int = builder.code
    val forwardResult: Boolean = builder is ForwardResultIntentBuilder
    private val flags: Int = builder.intentFlags
    private val data: Uri? = builder.uri

    fun toIntent(context: Context): Intent = Intent(context, target.java).apply {
        putExtras(this@ActivityIntents.extras)
        addFlags(this@ActivityIntents.flags)
        this@ActivityIntents.data?.let { setData(it) }
        if (forwardResult) addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }

    /** Starts the screen from [activity] (for a result when a request code is set). */
    fun start(activity: Activity) {
        val intent = toIntent(activity)
        if (requestCode >= 0 && !forwardResult) activity.startActivityForResult(intent, requestCode)
        else activity.startActivity(intent)
        if (forwardResult) activity.finish()
    }

    open class ActivityIntentBuilder(val target: KClass<out Activity>) {
        val extras = Bundle()
        val bundle: Bundle get() = extras
        internal var code = -1
        internal var intentFlags = 0
        internal var uri: Uri? = null

        fun addFlags(flags: Int) = apply { intentFlags = intentFlags or flags }
        fun flags(flags: Int) = addFlags(flags)
        fun requestCode(requestCode: Int) = apply { code = requestCode }
        fun setRequestCode(requestCode: Int) = requestCode(requestCode)
        fun forResult(requestCode: Int) = requestCode(requestCode)
        fun setData(data: Uri?) = apply { uri = data }
        fun setUrl(url: String) = setData(Uri.parse(url))
        fun build() = ActivityIntents(this)
    }

    class Builder(target: KClass<out Activity>) : ActivityIntentBuilder(target)

    class ForwardResultIntentBuilder(target: KClass<out Activity>) : ActivityIntentBuilder(target)

    companion object {
        /** Whether the user liked this coordi; no liked-coordi list is kept on the device here, so none is. */
        fun isCoordiLiked(coordiId: Long): Boolean = false
    }
}
