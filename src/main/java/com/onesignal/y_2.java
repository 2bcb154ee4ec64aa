/*
 * Holds a GoogleApiClient and calls its connect and disconnect methods by reflection, looking them
 * up on the client's runtime class.
 */
package com.onesignal;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
class y_2 {
    private final GoogleApiClient a;
    /**
     * Runtime class taken once in the constructor; getMethod on it also finds inherited public
     * methods.
     */
    private final Class b;

    y_2(GoogleApiClient client) {
        this.a = client;
        this.b = client.getClass();
    }

    void a() {
        try {
            Method connect = b.getMethod("connect");
            connect.invoke(a);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    void b() {
        try {
            Method disconnect = b.getMethod("disconnect");
            disconnect.invoke(a);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    GoogleApiClient c() {
        return a;
    }
}
