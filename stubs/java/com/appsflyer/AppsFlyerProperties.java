/* Stand-in for AppsFlyer's AppsFlyerProperties (see AppsFlyerLib). */
package com.appsflyer;

public class AppsFlyerProperties {
    public enum EmailsCryptType {
        NONE,
        SHA256
    }
}
