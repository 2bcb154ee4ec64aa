/*
 * Shared entity fields; id starts at 0, both dates at construction time.
 */
package com.norlanor.norvovia.libs.room

import java.util.Date

open class BaseEntity {
    var id: Long = 0

    var createdAt: Date = Date()

    var modifiedAt: Date = Date()
}
