/* Stand-in for OneSignal 4.x's OSSubscriptionState (see OneSignal). */
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
