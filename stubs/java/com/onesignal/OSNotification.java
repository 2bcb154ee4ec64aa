/* Stand-in for OneSignal 4.x's OSNotification (see OneSignal): one received push. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    /**
     * Only five fields; OneSignal's notification also carries icons, sound, group key and more.
     */
    private final String notificationId;
    private final String title;
    private final String body;
    private final JSONObject additionalData;
    private final String launchURL;

    public OSNotification(String notificationId, String title, String body, JSONObject additionalData, String launchURL) {
        this.notificationId = notificationId;
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
        this.launchURL = launchURL;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public OSMutableNotification mutableCopy() {
        return new OSMutableNotification(this);
    }
}
