/*
 * Stand-in for Play services' SmsRetrieverClient (play-services-auth-api-phone; see SmsRetriever):
 * starting the retriever always succeeds.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
