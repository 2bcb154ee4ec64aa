/*
 * Stand-in for Play services' GoogleApiClient (play-services-base, which also holds the
 * GoogleApiAvailability that stubs/java replaces, so the library stays out): the type alone, as
 * OneSignal's y_2 names it; that class reaches connect/disconnect by reflection only.
 */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
