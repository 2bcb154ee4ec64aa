/*
 * Holds one page limit, DEFAULT, whose count is 2.
 */
package com.norlanor.norvovia.analytics

enum class PageLimit (val count:Int){
    DEFAULT(2)
}
