package com.norlanor.norvovia.gcm

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.NotificationApi
import com.norlanor.norvovia.utils.Environment

class PushConvertJobIntentService : JobIntentService() {
    private val disposables = f.b.a0.a()
    private val environment: Environment
        get() = (applicationContext as NorvoviaApplication).component().environment()

    companion object

    override fun onCreate() {
        super.onCreate()
        m.a.a.a("onCreate ${toString()}")
    }
    override fun onDestroy() {
        super.onDestroy()
        m.a.a.a("onDestroy ${toString()}")
    }
    override fun onHandleWork(intent: Intent) {
        m.a.a.a("onHandleWork: ")
        val notificationId = intent.getStringExtra("notification_id")
        // A null or empty id sends no request.
        if (notificationId?.isNotEmpty() == true) {
            // The call is asynchronous, so onHandleWork returns before the result arrives; errors
            // are logged and absorbed by ConvertErrorHandler.
            disposables.b(
                environment.apiClient().create(NotificationApi::class.java).convert(notificationId)
                    .r0(f.b.i0.a.c())
                    .f0(ConvertErrorHandler)
                    .m0(object : f.b.c0.d_2<Any> {
                        override fun b(result: Any?) {
                            // Clears the subscription once the single result arrives.
                            disposables.d()
                        }
                    })
            )
        }
    }
}
