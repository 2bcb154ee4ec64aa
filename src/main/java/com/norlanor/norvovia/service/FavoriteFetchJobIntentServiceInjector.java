/*
 * Stores the given Environment, null included, directly into the target
 * FavoriteFetchJobIntentService's environment field.
 */
package com.norlanor.norvovia.service;

import com.norlanor.norvovia.utils.Environment;

public final class FavoriteFetchJobIntentServiceInjector {

    public static void injectEnvironment(FavoriteFetchJobIntentService target, Environment value) {
        target.environment = value;
    }

}
