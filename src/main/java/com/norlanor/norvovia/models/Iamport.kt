/*
 * Wraps a single non-null url string in a plain data class that has no parceling.
 */
package com.norlanor.norvovia.models

data class Iamport (
    val url:String
)
