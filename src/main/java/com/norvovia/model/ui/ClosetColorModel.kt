/*
 * Describes a closet color whose identity for comparison and hashing rests on name and code alone.
 */
package com.norvovia.model.ui

data class ClosetColorModel(
    val name: String,
    val code: String,
    val colorHexCode: String
) {
    // Equality and hash ignore colorHexCode
    override fun equals(other: Any?): Boolean {
        return other is ClosetColorModel
                && name == other.name
                && code == other.code
    }

    /**
     * Both hashes are multiplied by 31 and then added, e.g. name hash 2 and code hash 3 give 62 +
     * 93 = 155, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return name.hashCode() * 31 + code.hashCode() * 31
    }
}
