/*
 * Declares five accessors that each return a ConcurrentHashMap: one maps strings to option data,
 * one maps Ints to nested string-to-list maps, and three map strings to string lists.
 */
package com.norlanor.norvovia.models.attribute

import com.norlanor.norvovia.models.PartnerProduct

import java.util.concurrent.ConcurrentHashMap

interface Optionable {
    fun getOptionAdditionalInfoHashMap(): ConcurrentHashMap<String, PartnerProduct.Info.Options.OptionsData>
    fun getOptionsWithOrganizedData(): ConcurrentHashMap<Int, ConcurrentHashMap<String, List<String>>>
    fun getNorvoviaBasicDefaultImageMap(): ConcurrentHashMap<String, List<String>>
    fun getNorvoviaBasicFitImageMap(): ConcurrentHashMap<String, List<String>>
    fun getNorvoviaBasicVideoMap(): ConcurrentHashMap<String, List<String>>
}
