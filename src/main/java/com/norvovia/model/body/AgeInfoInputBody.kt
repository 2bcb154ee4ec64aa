/*
 * Gson request body that sends a birth year and an optional purpose string, built directly or from
 * the Type enum, whose query values are the only purposes it names.
 */
package com.norvovia.model.body

import com.google.gson.annotations.SerializedName

data class AgeInfoInputBody(
    @SerializedName("birth_year")
    val birthYear: Int,
    @SerializedName("purpose")
    val purpose: String? = null,
) {

    /**
     * Maps a Type to its query string, so a null type leaves purpose null.
     */
    constructor(birthYear: Int, type: Type?) : this(birthYear, purpose = type?.query)

    enum class Type(val query: String) {
        OWN(query = "OWN"),
        CHILDREN(query = "CHILDREN"),
        ;
        companion object {
            /**
             * Inverse of query: returns null for null or unrecognised input, e.g. "OTHER".
             */
            fun from(query: String?): Type? {
                return when (query) {
                    OWN.query -> OWN
                    CHILDREN.query -> CHILDREN
                    else -> null
                }
            }
        }
    }

}
