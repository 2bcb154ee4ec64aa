/*
 * Receives the Play services SMS-retrieved broadcast and forwards the result to one listener.
 * registerListener registers this receiver on the given activity, guarded by the SMS retriever
 * send permission, and stores the listener only if registration does not throw. onReceive ignores
 * other actions. It treats missing extras, a missing status or a TIMEOUT status as a timeout, and
 * otherwise passes on a non-null message text.
 */
package com.norlanor.norvovia.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.norvovia.model.error.SmsReceiverException
import logging.Logger

class SmsReceiver : BroadcastReceiver() {
    private var listener: SmsListener? = null

    @Suppress("DEPRECATION")
    fun registerListener(act: FragmentActivity, listener: SmsListener) {
        try {
            // From API 33 the overload with a flags argument is used to mark the receiver
            // exported; lower levels only have the overload without flags.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The broadcast comes from Play services, so the receiver must be exported
                act.registerReceiver(
                    this,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                act.registerReceiver(
                    this,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null
                )
            }
            // Assigned only after registerReceiver returns; on an exception the listener stays
            // unset and the error is logged.
            this.listener = listener
        } catch (e: Exception) {
            Logger.instance.error(SmsReceiverException(e))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.instance.debug("onReceive: $intent")
        if (intent == null || SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) {
            return
        }
        try {
            val extras = intent.extras
            if (extras == null) {
                listener?.onTimeout()
                return
            }

            // The getParcelable overload that takes a class exists only from API 33; lower levels
            // use the untyped, deprecated form.
            val status: Status? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable(SmsRetriever.EXTRA_STATUS)
            }
            if (status == null) {
                listener?.onTimeout()
                return
            }
            if (status.statusCode == CommonStatusCodes.TIMEOUT) {
                listener?.onTimeout()
                return
            }

            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
            Logger.instance.debug("Status $status Message $message")
            // A status other than TIMEOUT that carries no message text calls no listener method at
            // all.
            if (message != null) {
                listener?.onSmsReceived(message)
            }
        } catch (e: Exception) {
            // Exceptions from reading extras or from listener code are logged here and not
            // rethrown.
            Logger.instance.error(SmsReceiverException(e))
        }
    }

    interface SmsListener {
        fun onSmsReceived(message: String)
        fun onTimeout()
    }
}
