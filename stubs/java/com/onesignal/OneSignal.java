/*
 * Stand-in for the OneSignal push SDK 4.x (com.onesignal:OneSignal, not served by the registry; it
 * registers the device with OneSignal's servers). Everything stays in this process: after
 * initWithContext + setAppId the device gets a user (player) id, tags and the external user id are
 * kept in memory, and a notification handed to handleNotificationReceived / handleNotificationOpen
 * (what the SDK does when a push arrives or is tapped) reaches the app's handlers.
 */
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    private static Context appContext;
    private static String appId;
    private static String userId;
    private static String email;
    private static String externalUserId;
    private static final Map<String, String> tags = new HashMap<>();
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();
    private static OSNotificationWillShowInForegroundHandler willShowInForegroundHandler;
    private static OSNotificationOpenedHandler openedHandler;

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    public interface ChangeTagsUpdateHandler {
        void onSuccess(JSONObject tags);

        void onFailure(SendTagsError error);
    }

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static class SendTagsError {
        private final int code;
        private final String message;

        SendTagsError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        subscribe();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
        subscribe();
    }

    /** Once both the context and the app id are known the device is registered: it gets its id. */
    private static void subscribe() {
        OSSubscriptionState from;
        List<OSSubscriptionObserver> observers;
        synchronized (OneSignal.class) {
            if (appContext == null || appId == null || userId != null) return;
            from = new OSSubscriptionState(null);
            // The player id is a random UUID made in this process, and observers hear of it at
            // once on the calling thread; the SDK gets the id from its server and reports it
            // later.
            userId = UUID.randomUUID().toString();
            observers = new ArrayList<>(subscriptionObservers);
        }
        OSSubscriptionStateChanges changes = new OSSubscriptionStateChanges(from, new OSSubscriptionState(userId));
        for (OSSubscriptionObserver observer : observers) {
            observer.onOSSubscriptionChanged(changes);
        }
    }

    public static OSDeviceState getDeviceState() {
        synchronized (OneSignal.class) {
            return appContext == null ? null : new OSDeviceState(userId, email);
        }
    }

    public static synchronized void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        willShowInForegroundHandler = handler;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public static void sendTags(JSONObject keyValues) {
        sendTags(keyValues, null);
    }

    public static void sendTags(JSONObject keyValues, ChangeTagsUpdateHandler handler) {
        synchronized (tags) {
            for (Iterator<String> keys = keyValues.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = keyValues.opt(key);
                if (value == null || value == JSONObject.NULL || "".equals(value)) {
                    tags.remove(key);
                } else {
                    tags.put(key, value.toString());
                }
            }
        }
        // The handler is called at once, on the caller's thread, with the very object passed in;
        // the SDK answers only after its server replies.
        if (handler != null) {
            handler.onSuccess(keyValues);
        }
    }

    public static void deleteTag(String key) {
        synchronized (tags) {
            tags.remove(key);
        }
    }

    public static void getTags(OSGetTagsHandler handler) {
        JSONObject result = new JSONObject();
        synchronized (tags) {
            try {
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ignored) {
            }
        }
        // The handler gets a copy of the in-memory tags at once, on the caller's thread; the SDK
        // fetches tags from its server and answers later.
        handler.tagsAvailable(result);
    }

    public static synchronized void setEmail(String newEmail) {
        email = newEmail;
    }

    public static synchronized void logoutEmail() {
        email = null;
    }

    public static synchronized void setExternalUserId(String id) {
        externalUserId = id;
    }

    /**
     * A push has arrived: the notification service extension named in the manifest's meta-data
     * (com.onesignal.NotificationServiceExtension) sees it first, then, with the app in the
     * foreground, the will-show handler decides whether it is shown.
     */
    public static void handleNotificationReceived(Context context, OSNotification notification) {
        Context ctx = context.getApplicationContext();
        OSNotificationReceivedEvent extensionEvent = new OSNotificationReceivedEvent(ctx, notification);
        OSRemoteNotificationReceivedHandler extension = serviceExtension(ctx);
        if (extension != null) {
            extension.remoteNotificationReceived(ctx, extensionEvent);
        }
        OSNotification toShow = extension != null ? extensionEvent.getCompletedNotification() : notification;
        if (toShow == null) return;
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(ctx, toShow);
        // The will-show handler is called whether or not the app is in the foreground; the SDK
        // calls it only while the app is in the foreground.
        if (willShowInForegroundHandler != null) {
            willShowInForegroundHandler.notificationWillShowInForeground(event);
        } else {
            event.complete(toShow);
        }
    }

    /** The user has tapped a notification. */
    public static void handleNotificationOpen(Context context, OSNotification notification) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
        }
    }

    private static OSRemoteNotificationReceivedHandler serviceExtension(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString("com.onesignal.NotificationServiceExtension");
            if (name == null) return null;
            return (OSRemoteNotificationReceivedHandler) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
