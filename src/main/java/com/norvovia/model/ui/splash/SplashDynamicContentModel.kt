/*
 * Holds one splash content item with an inclusive display window and a display duration. The
 * secondary constructor maps a config entity: it trims the names, turns missing strings into empty
 * ones, parses dates as "yyyy-MM-dd-HH:mm" or uses the current time, and raises takeSeconds to at
 * least 3.
 */
package com.norvovia.model.ui.splash

import com.norvovia.model.entity.config.SplashGroupContentEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class SplashDynamicContentModel(
    val groupName: String,
    val contentName: String,
    val imageUrl: String,
    val startDate: Date,
    val endDate: Date,
    val visibleSeconds: Double = 0.0
) {
    /**
     * A startAt or endAt that is present but does not match the pattern throws ParseException out
     * of this constructor.
     */
    @Throws(ParseException::class)
    constructor(groupName: String, entity: SplashGroupContentEntity) :
        this(
            groupName = groupName.trim().toString(),
            contentName = entity.name?.let { it.trim().toString() }.orEmpty(),
            imageUrl = entity.imageUrl.orEmpty(),
            startDate = entity.startAt?.let { SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.KOREA).parse(it) } ?: Date(),
            endDate = entity.endAt?.let { SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.KOREA).parse(it) } ?: Date(),
            visibleSeconds = entity.takeSeconds?.run { maxOf(3.0, this.toDouble()) } ?: 3.0
        )

    /**
     * Truncates toward zero: 3.5 seconds gives 3500 and 0.0004 gives 0.
     */
    val visibleMs: Long
        get() = (visibleSeconds * 1000).toLong()

    var isStaffUser = false

    /**
     * Both bounds are inclusive, so a currentDate exactly equal to endDate still counts as
     * visible.
     */
    fun isVisibleContents(currentDate: Date): Boolean {
        val startTime = startDate.time
        val endTime = endDate.time
        val currentTime = currentDate.time
        return startTime <= currentTime && currentTime <= endTime
    }
}
