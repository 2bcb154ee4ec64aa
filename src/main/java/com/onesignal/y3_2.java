/*
 * Fetch interface: a() takes a context and URL, and a_2 receives the response data string and HTTP
 * status.
 */
package com.onesignal;

import android.content.Context;

public interface y3_2 {
    interface a_2 {
        void a(String data, int httpStatus);
    }

    void a(Context context, String url, a_2 callback);
}
