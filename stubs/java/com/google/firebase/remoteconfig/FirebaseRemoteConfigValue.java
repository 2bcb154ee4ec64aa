/* Stand-in (see FirebaseRemoteConfig): a Remote Config value; only its source is asked. */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int getSource();
}
