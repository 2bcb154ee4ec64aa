/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk). The registry serves it, but it
 * reports every launch and event to AppsFlyer's servers; an attribution service gets a plain
 * stand-in. Events go nowhere. A registered conversion listener hears, as from a launch that came
 * from no campaign, organic conversion data (af_status "Organic"), posted to the main thread.
 */
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String customerUserId;
    private boolean launched;

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, final AppsFlyerConversionListener listener) {
        final Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        synchronized (this) {
            conversionData.put("is_first_launch", !launched);
            launched = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataSuccess(conversionData));
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void setCustomerUserId(String id) {
        this.customerUserId = id;
    }

    public void setUserEmails(AppsFlyerProperties.EmailsCryptType cryptMethod, String... emails) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
