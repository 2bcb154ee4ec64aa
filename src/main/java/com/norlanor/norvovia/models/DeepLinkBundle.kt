/*
 * Pairs a deep link type with an optional path and title, both null unless given.
 */
package com.norlanor.norvovia.models

import com.norlanor.norvovia.utils.DeepLinkParser

data class DeepLinkBundle (val type: DeepLinkParser.DeepLinkType, val path: String? = null, val title: String? = null)
