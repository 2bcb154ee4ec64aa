/*
 * Immutable pair of an action kind, Opened or ActionTaken, and an identifier string, both fixed in
 * the constructor.
 */
package com.onesignal;

public class u1_2 {

    public enum a_2 {
        Opened,
        ActionTaken
    }
    private final a_2 a;
    private final String b;

    public u1_2(a_2 actionType, String identifier) {
        this.a = actionType;
        this.b = identifier;
    }
}
