/*
 * Stores the given Environment, null included, directly into the target
 * LikeReviewFetchJobIntentService's environment field.
 */
package com.norlanor.norvovia.service;

import com.norlanor.norvovia.utils.Environment;

public final class LikeReviewFetchJobIntentServiceInjector {

    public static void injectEnvironment(LikeReviewFetchJobIntentService target, Environment value) {
        target.environment = value;
    }

}
