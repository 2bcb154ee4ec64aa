/*
 * Turns on stable item ids for every adapter that extends this class.
 */
package com.norlanor.norvovia.view.section

import com.norlanor.norvovia.view.base.SectionedAdapter

abstract class SectionAdapter : SectionedAdapter() {
    init {
        setHasStableIds(true)
    }
}
