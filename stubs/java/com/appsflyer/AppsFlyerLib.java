/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk). The registry serves it, but it
 * reports every launch and event to AppsFlyer's servers; an attribution service gets a plain
 * stand-in. Events go nowhere. A registered conversion listener hears, as from a launch that came
 * from no campaign, organic conversion data (af_status "Organic"), posted to the main thread. Only a
 * test's own call of setDeferredDeepLink makes the install come from a campaign link: the first
 * launch then hears non-organic data carrying that deep_link_value. The first launch is kept in the
 * app's own preferences, as the SDK keeps it, so a fresh install launches first again.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String customerUserId;
    private String deferredDeepLink;

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDeferredDeepLink(String deepLinkValue) {
        deferredDeepLink = deepLinkValue;
    }

    public void registerConversionListener(Context context, final AppsFlyerConversionListener listener) {
        final Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", deferredDeepLink == null ? "Organic" : "Non-organic");
        if (deferredDeepLink != null) conversionData.put("deep_link_value", deferredDeepLink);
        SharedPreferences data = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        synchronized (this) {
            conversionData.put("is_first_launch", !data.getBoolean("launched", false));
            data.edit().putBoolean("launched", true).apply();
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
