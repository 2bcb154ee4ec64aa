/* Stand-in for OneSignal 4.x's OSSubscriptionObserver (see OneSignal). */
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
