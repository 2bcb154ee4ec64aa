package com.norlanor.norvovia.manager

/**
 * It declares no members, so it holds no state and does nothing.
 */
object SharedManager
