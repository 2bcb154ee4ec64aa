/*
 * Receives SMS Retriever broadcasts and hands the outcome to an SmsListener. registerListener
 * registers the receiver on an activity, guarded by the Play services send permission, and
 * onReceive reads the status extra, passing the message text on success or signalling a timeout.
 * The listener lives in one field set by setListener or by a successful registration. Other status
 * codes and malformed extras are only logged.
 */
package com.norlanor.norvovia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsReceiver : BroadcastReceiver() {

    /**
     * Nullable; every callback goes through a safe call, so broadcasts arriving before a listener
     * is set are dropped.
     */
    private var listener: SmsListener? = null

    /**
     * Only swaps the callback; it does not register the receiver for broadcasts.
     */
    fun setListener(listener: SmsListener) {
        this.listener = listener
    }

    /**
     * Registers this receiver for SMS Retriever broadcasts on act, then sets the listener; a failed
     * registration is logged and leaves no listener.
     */
    @Suppress("DEPRECATION")
    fun registerListener(act: FragmentActivity, listener: SmsListener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The broadcast comes from Play services, so the receiver must be exported
                act.registerReceiver(this, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            } else {
                act.registerReceiver(this, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null)
            }
            this.listener = listener
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("onReceive: $intent")

        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            val extras = intent.extras
            // Safe cast: a missing or non-Status extra yields null and reaches the logging branch
            // instead of throwing.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            if (status != null) {

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                        // Returns early so a success without readable text never reaches the
                        // listener.
                        if (message == null) {
                            Timber.d("SmsRetriever.EXTRA_SMS_MESSAGE it null or not String")
                            return
                        }

                        listener?.onSmsRetrieved(message)

                    }
                    // A timeout carries no message, so only onTimeout is called.
                    CommonStatusCodes.TIMEOUT -> listener?.onTimeout()

                    else -> Timber.d("onReceive: ${CommonStatusCodes.getStatusCodeString(status.statusCode)}")
                }

            } else {
                Timber.d("SmsRetriever.EXTRA_STATUS is null or not Status")
            }

        }
    }

    interface SmsListener {
        fun onSmsRetrieved(message: String)
        fun onTimeout()
    }
}
