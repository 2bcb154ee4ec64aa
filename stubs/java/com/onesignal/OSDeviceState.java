/* Stand-in for OneSignal 4.x's OSDeviceState (see OneSignal): this device's push registration. */
package com.onesignal;

public class OSDeviceState {
    private final String userId;
    private final String emailAddress;

    OSDeviceState(String userId, String emailAddress) {
        this.userId = userId;
        this.emailAddress = emailAddress;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isSubscribed() {
        return userId != null;
    }
}
