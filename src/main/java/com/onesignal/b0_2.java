/*
 * Wraps a JSONObject and exposes only lookups, each forwarding to a has or opt call, so missing or
 * mistyped keys yield defaults rather than exceptions.
 */
package com.onesignal;

import org.json.JSONObject;

/**
 * read-only wrapper around JSONObject
 */
class b0_2 {

    private final JSONObject a;

    public b0_2() {
        a = new JSONObject();
    }

    /**
     * Keeps the caller's object as is, so later changes made through the caller's reference show
     * through here.
     */
    public b0_2(JSONObject json) {
        this.a = json;
    }

    public boolean a(String name) { return a.has(name); }

    /**
     * optBoolean without a default gives false for a missing key.
     */
    public boolean b(String name) { return a.optBoolean(name); }
    public boolean c(String name, boolean defaultValue) { return a.optBoolean(name, defaultValue); }

    public int d(String name, int defaultValue) { return a.optInt(name, defaultValue); }

    /**
     * Returns null when the key is absent or its value is not an object.
     */
    public JSONObject e(String name) {
        return a.optJSONObject(name);
    }

    public String f(String name) { return a.optString(name); }
    public String g(String name, String defaultValue) { return a.optString(name, defaultValue); }

    @Override
    public String toString() {
        return "ImmutableJSONObject{" +
                "jsonObject=" + a +
                '}';
    }
}
