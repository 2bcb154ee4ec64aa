/*
 * Pairs a map from key to combined filter entry sets with a mutable map from key to division sets,
 * both empty by default.
 */
package com.norvovia.model.entity.filter

data class FilterV4DetailCombinedModel(
    val combinedMap: Map<String, Set<FilterV4DetailCombinedEntity>> = mapOf(),
    val filterGroupDivisionsMap: MutableMap<String, MutableSet<String>> = mutableMapOf()
)
