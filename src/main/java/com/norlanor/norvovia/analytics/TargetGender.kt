/*
 * Three audience options, each with a lowercase label; no reverse lookup here.
 */
package com.norlanor.norvovia.analytics

enum class TargetGender(val label: String) {
    BOTH("both"),
    MEN("men"),
    WOMEN("women")
}
