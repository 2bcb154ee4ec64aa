/*
 * Stand-in for Play services' SMS Retriever (play-services-auth-api-phone; the real client talks to
 * the Google Play services app, which is not on a test device). startSmsRetriever() succeeds at
 * once; the message itself arrives as the device would deliver it: a broadcast of
 * SMS_RETRIEVED_ACTION with EXTRA_STATUS (a Status) and EXTRA_SMS_MESSAGE.
 */
package com.google.android.gms.auth.api.phone;

import android.app.Activity;
import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }

    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient(activity);
    }
}
