/*
 * Stores the given Environment, null included, directly into the target PinFetchJobIntentService's
 * environment field.
 */
package com.norlanor.norvovia.service;

import com.norlanor.norvovia.utils.Environment;

public final class PinFetchJobIntentServiceInjector {

    public static void injectEnvironment(PinFetchJobIntentService target, Environment value) {
        target.environment = value;
    }

}
