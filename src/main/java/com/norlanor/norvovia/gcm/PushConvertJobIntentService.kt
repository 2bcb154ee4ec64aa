package com.norlanor.norvovia.gcm

import android.content.Intent
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.NorvoviaApplication
import com.norlanor.norvovia.api.NotificationApi
import com.norlanor.norvovia.utils.Environment
import timber.log.Timber

class PushConvertJobIntentService : JobIntentService() {
    private val environment: Environment
        get() = (applicationContext as NorvoviaApplication).appComponent.environment

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate ${toString()}")
    }
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy ${toString()}")
    }
    override fun onHandleWork(intent: Intent) {
        Timber.d("onHandleWork: ")
        val notificationId = intent.getStringExtra("notification_id")
        // A null or empty id sends no request.
        if (notificationId?.isNotEmpty() == true) {
            // The call runs on the job's worker thread, so the job ends only after the result
            // arrives; errors are logged and absorbed by ConvertErrorHandler.
            environment.pushApiManager.create(NotificationApi::class.java).convertNotification(notificationId)
                .onErrorResumeNext(ConvertErrorHandler)
                .blockingSubscribe()
        }
    }

    companion object
}
