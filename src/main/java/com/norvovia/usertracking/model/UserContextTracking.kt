/*
 * Carries the search and filter context that goes along with a user tracking event, and travels
 * between Android components as a Parcelable. The secondary constructors flatten a query, a
 * SortEnum and a division pair into plain fields. The entity-based constructor also turns a
 * CoordiFilterCacheEntity into a UserContextCoordiFilter through the companion helper. Any field
 * not given stays null, except productId, which defaults to -1L.
 */
package com.norvovia.usertracking.model

import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.filter.CoordiFilterCacheEntity
import com.norvovia.model.enums.SortEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserContextTracking(
    val searchText: String? = null,
    val searchMultiText: List<String>? = null,
    val sort: String? = null,
    val filterOptions: UserContextFilterOptions? = null,
    val coordiFilterOptions: UserContextCoordiFilter? = null,
    val division1: String? = null,
    val division2: String? = null,
    var coordiId: Long? = null,
    var entrancePoint: String? = null,
    val pointValueForFA : String? = null,
    val productId: Long = -1L,
    val customPoint: String? = null,
    var amplitudeDetailPoint : HashMap<String, String>? = null,
    val closetId : Long? = null,
    val customProperty : HashMap<String, String>? = null
) : Parcelable {

    companion object {
        /**
         * Builds the tracking filter from the selected coordi filters, or returns null when nothing is selected.
         */
        private fun buildCoordiFilter(entity: CoordiFilterCacheEntity) : UserContextCoordiFilter?{

            val priceFilter = entity.selectedPriceFilter
            val categoryFilter = entity.selectedCategoryFilter
            val tagFilter = entity.selectedTagFilter

            // If price, category and tag selections are all empty, the helper returns null, so
            // coordiFilterOptions stays unset.
            if(priceFilter.isNotEmpty() || categoryFilter.isNotEmpty() || tagFilter.isNotEmpty()){

                val mappingStdk : ArrayList<String> = arrayListOf()
                val mappingTpo : ArrayList<String> = arrayListOf()
                val mappingPrice : ArrayList<UserContextPriceRange> = arrayListOf()

                // Each tag's key is sorted by its division string: "스타일" goes to the style list
                // and "TPO" to the TPO list. Tags with any other division are dropped.
                tagFilter.forEach {
                    if(it.value.division == "스타일"){
                        mappingStdk.add(it.key)
                    }else if(it.value.division == "TPO"){
                        mappingTpo.add(it.key)
                    }
                }

                // Only each price entry's value pair is kept, as a (first, second) range; the map
                // keys are ignored.
                priceFilter.forEach {
                    mappingPrice.add(UserContextPriceRange(
                        it.value.first,
                        it.value.second
                    ))
                }
                // Empty lists become null. For example, a single TPO tag with no other selections
                // yields a tpoList of one item and three null lists.
                return UserContextCoordiFilter(
                    styleList = if(mappingStdk.size > 0) mappingStdk else null,
                    tpoList = if(mappingTpo.size > 0) mappingTpo else null,
                    priceList = if(mappingPrice.size > 0) mappingPrice else null,
                    categoryList = if(categoryFilter.size > 0) categoryFilter.toList() else null,
                )
            }
            return null
        }
    }


    constructor(
        entity: CoordiFilterCacheEntity,
        query: String? = null,
        queryList: List<String>? = null,
        sort: SortEnum? = null,
        division: Pair<String, String>? = null,
        amplitudeDetailPoint: HashMap<String, String>? = null,
    ) : this(
        searchText = query,
        searchMultiText = queryList,
        sort = sort?.value,
        coordiFilterOptions = buildCoordiFilter(entity),
        division1 = division?.first,
        division2 = division?.second,
        amplitudeDetailPoint = amplitudeDetailPoint
    )

    /**
     * Sets no filter options, so both filterOptions and coordiFilterOptions stay null.
     */
    constructor(
        query: String? = null,
        queryList: List<String>? = null,
        sort: SortEnum? = null,
        division: Pair<String, String>? = null
    ) : this(
        searchText = query,
        searchMultiText = queryList,
        sort = sort?.value,
        division1 = division?.first,
        division2 = division?.second
    )
}
