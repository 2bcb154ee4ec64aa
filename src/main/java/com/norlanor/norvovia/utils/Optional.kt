/*
 * Wraps a possibly null value; get throws NoSuchElementException when it is absent.
 */
package com.norlanor.norvovia.utils

class Optional<M>(private val value: M?) {
  fun get() = value ?: throw NoSuchElementException("No value present")

  val isEmpty: Boolean
    get() = value == null

  val isPresent: Boolean
    get() = value != null
}
