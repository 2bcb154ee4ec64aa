/*
 * Wraps a remote config value in one of five typed holders, and each default getter hands back the
 * value only when the receiver is the matching holder, else null. The held values are mutable and
 * nullable, so a matching holder can still yield null.
 */
package com.norvovia.model.entity.remote

interface RemoteConfigType {

    /**
     * Serves both Text and JSON holders, returning the raw string either way.
     */
    fun getString(): String? {
        return when (this) {
            is Text -> this.value
            is JSON -> this.value
            else -> null
        }
    }

    fun getBoolean(): Boolean? {
        return when (this) {
            is Bool -> this.value
            else -> null
        }
    }

    /**
     * Does no conversion, so a NumberLong holding 5 gives null here, not 5.0.
     */
    fun getDouble(): Double? {
        return when (this) {
            is NumberDouble -> this.value
            else -> null
        }
    }

    fun getLong(): Long? {
        return when (this) {
            is NumberLong -> this.value
            else -> null
        }
    }

    /** json string 데이터 */
    data class JSON(
        var value: String? = null
    ) : RemoteConfigType

    /** general string 데이터 */
    data class Text(
        var value: String? = null
    ) : RemoteConfigType

    /** Bool 데이터 */
    data class Bool(
        var value: Boolean? = null
    ) : RemoteConfigType

    /** NumberLong 데이터 */
    data class NumberLong(
        var value: Long? = null
    ) : RemoteConfigType

    /** NumberDouble 데이터 */
    data class NumberDouble(
        var value: Double? = null
    ) : RemoteConfigType
}
