package com.norlanor.norvovia.models.attribute

import com.norlanor.norvovia.models.PartnerProduct

import java.util.concurrent.ConcurrentHashMap

/**
 * Each map is a ConcurrentHashMap, which rejects null keys and values.
 */
interface Optionable {
    fun getOptionAdditionalInfoHashMap(): ConcurrentHashMap<String, PartnerProduct.Info.Options.OptionsData>
    fun getOptionsWithOrganizedData(): ConcurrentHashMap<Int, ConcurrentHashMap<String, MutableList<String>>>
    fun getNorvoviaBasicDefaultImageMap(): ConcurrentHashMap<String, MutableList<String>>
    fun getNorvoviaBasicFitImageMap(): ConcurrentHashMap<String, MutableList<String>>
    fun getNorvoviaBasicVideoMap(): ConcurrentHashMap<String, MutableList<String>>
}
