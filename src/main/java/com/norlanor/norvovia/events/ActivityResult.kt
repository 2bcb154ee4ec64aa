/*
 * Holds a request code, a result code and a nullable Intent; the private constructor makes
 * Factory.create the only way to build one.
 */
package com.norlanor.norvovia.events

import android.content.Intent

class ActivityResult private constructor(val requestCode: Int, val resultCode: Int, val data: Intent?) {
    companion object Factory {
        fun create(requestCode: Int, resultCode: Int, data: Intent?): ActivityResult =
            ActivityResult(requestCode, resultCode, data)
    }
}
