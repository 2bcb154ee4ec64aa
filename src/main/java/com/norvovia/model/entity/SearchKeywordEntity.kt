/*
 * Search keyword with id, name, type and gender, defaulting to empty values.
 */
package com.norvovia.model.entity

data class SearchKeywordEntity(
    val id: Long = 0,
    val name: String = "",
    val type: String = "",
    val genderId: String = ""
)
