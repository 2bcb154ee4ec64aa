/*
 * Turns sign-in, sign-up and user JWT responses into one token model with parsed expiry times, and
 * converts those times to epoch milliseconds.
 */
package com.norvovia.model.entity.account

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class AccountJWTModel constructor(
    val isMember: Boolean,
    val accessToken: String,
    val accessExpiredAt: LocalDateTime,
    val refreshToken: String,
    val refreshExpiredAt: LocalDateTime
) {
    /**
     * Each entity constructor parses both expiry strings as ISO offset date-times. Text that has
     * no offset, or uses another format, throws DateTimeParseException. The offset is not kept in
     * the resulting LocalDateTime.
     */
    constructor(entity: SignInEmailEntity) : this(
        true,
        entity.accessToken,
        LocalDateTime.parse(entity.accessExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!,
        entity.refreshToken,
        LocalDateTime.parse(entity.refreshExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
    )
    constructor(entity: SignInSocialEntity) : this(
        true,
        entity.accessToken,
        LocalDateTime.parse(entity.accessExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!,
        entity.refreshToken,
        LocalDateTime.parse(entity.refreshExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
    )
    /**
     * This is the only constructor that sets isMember to false; the email and social sign-in and
     * sign-up variants all set it to true.
     */
    constructor(entity: UserJwtEntity) : this(
        false,
        entity.accessToken,
        LocalDateTime.parse(entity.accessExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!,
        entity.refreshToken,
        LocalDateTime.parse(entity.refreshExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
    )
    constructor(entity: SignUpSocialEntity) : this(
        true,
        entity.accessToken,
        LocalDateTime.parse(entity.accessExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!,
        entity.refreshToken,
        LocalDateTime.parse(entity.refreshExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
    )
    constructor(entity: SignUpEmailEntity) : this(
        true,
        entity.accessToken,
        LocalDateTime.parse(entity.accessExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!,
        entity.refreshToken,
        LocalDateTime.parse(entity.refreshExpiredAt, DateTimeFormatter.ISO_OFFSET_DATE_TIME)!!
    )

    /**
     * 만료 시각을 시스템 기본 시간대로 해석하여 millisecond 값으로 변환.
     * */
    fun getAccessExpiredMs() = accessExpiredAt.atZone(ZoneId.systemDefault()).toInstant()
        .toEpochMilli()
    /**
     * Like getAccessExpiredMs, this reads the stored wall-clock time in the device's current
     * default zone, so the same object yields different millis if that zone changes.
     */
    fun getRefreshExpiredMs() = refreshExpiredAt.atZone(ZoneId.systemDefault()).toInstant()
        .toEpochMilli()
}
