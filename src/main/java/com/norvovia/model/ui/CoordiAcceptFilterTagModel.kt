/*
 * Holds TPO and style tag lists alongside mutable builders for their formatted text.
 */
package com.norvovia.model.ui

import com.norvovia.model.entity.coordi.CoordiV3TagEntity

data class CoordiAcceptFilterTagModel(
    val tpo: List<CoordiV3TagEntity>,
    val tpoFormat: StringBuilder,
    val style: List<CoordiV3TagEntity>,
    val styleFormat: StringBuilder,
)
