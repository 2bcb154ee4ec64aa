/*
 * Open base holding an optional meta value bounded by Meta, for subclasses to extend.
 */
package com.norlanor.norvovia.models

open class JSendData<M : Meta>(val meta: M? = null)
