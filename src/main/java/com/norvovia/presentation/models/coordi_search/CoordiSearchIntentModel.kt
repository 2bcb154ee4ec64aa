/*
 * Holds the search conditions for the coordi search screen and converts them between three forms:
 * a deep-link URI, a Parcel and the result-screen model. One constructor builds it from a home
 * curation base condition plus the selected child filter, using FilterHelper to merge or override
 * the base values. Another constructor parses it back from a URI. buildUri and the URI constructor
 * share the companion's query keys and encode each list filter as one comma-joined string.
 * writeToParcel and ParcelCreator must agree on field order.
 */
package com.norvovia.presentation.models.coordi_search

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.norvovia.model.entity.config.HomeCurationChildFilter
import com.norvovia.model.enums.SortEnum
import com.norvovia.model.ui.coordi_search.CoordiSearchResultIntentModel
import com.norvovia.model.ui.home.ChildHomeCurationBaseCondition

/**
 * The filter fields are private, so other code reaches them only through buildUri,
 * toResultIntentModel and the parcel. A null list means the filter is absent, and buildUri also
 * drops empty lists.
 */
data class CoordiSearchIntentModel(
    val keywords: String,
    val sort: SortEnum = SortEnum.TRENDING,
    private val showTooltip: Boolean = false,
    private val category: String? = null,
    private val colors: List<String>? = null,
    private val sizes: List<String>? = null,
    private val details: List<String>? = null,
    private val priceRanges: List<String>? = null,
    private val priceDivision1Names: List<String>? = null,
    val isFoldExternalFilter: Boolean = false,
) : Parcelable {
    /**
     * Used when search starts from a home curation. Category, details and price division names
     * come straight from the base condition. Keywords, colors, sizes and price ranges combine the
     * base condition with the selected child filter, and the tooltip flag is always set.
     */
    constructor(
        baseCondition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
        currentFilter: HomeCurationChildFilter?
    ) : this(
        keywords = FilterHelper.buildKeywordText(baseCondition, currentFilter),
        showTooltip = true,
        category = baseCondition.category,
        details = baseCondition.details,
        priceDivision1Names = baseCondition.coordiPriceDivisionNames,
        colors = FilterHelper.buildColors(baseCondition, currentFilter),
        sizes = FilterHelper.buildSizes(baseCondition, currentFilter),
        priceRanges = FilterHelper.buildPriceRanges(baseCondition, currentFilter),
    )

    /**
     * Reverses buildUri. A missing keyword becomes an empty string, a missing order falls back to
     * TRENDING's value, and a missing or empty list parameter becomes null. The fold flag comes
     * from the caller, not from the URI's fold parameter.
     */
    constructor(uri: Uri, isFoldExternalFilter: Boolean) : this(
        keywords = uri.getQueryParameter(CoordiSearchIntentModel.multiKeywordQueryKey) ?: "",
        sort = SortEnum.from(
            uri.getQueryParameter(CoordiSearchIntentModel.orderQueryKey) ?: SortEnum.TRENDING.value,
        ),
        showTooltip = uri.getBooleanQueryParameter(
            CoordiSearchIntentModel.showTooltipQueryKey,
            false,
        ),
        category = uri.getQueryParameter(CoordiSearchIntentModel.categoryQueryKey),
        colors = FilterHelper.parseQueryList(uri, CoordiSearchIntentModel.colorsQueryKey),
        sizes = FilterHelper.parseQueryList(uri, CoordiSearchIntentModel.sizesQueryKey),
        details = FilterHelper.parseQueryList(uri, CoordiSearchIntentModel.detailsQueryKey),
        priceRanges = FilterHelper.parseQueryList(uri, CoordiSearchIntentModel.priceRangesQueryKey),
        priceDivision1Names = FilterHelper.parseQueryList(
            uri,
            CoordiSearchIntentModel.CoordiPriceDivisionNames
        ),
        isFoldExternalFilter = isFoldExternalFilter,
    )

    fun buildUri(): Uri {
        val uriBuilder = Uri.Builder()
        uriBuilder.scheme(CoordiSearchIntentModel.scheme)
        uriBuilder.authority(CoordiSearchIntentModel.authority)
        uriBuilder.appendPath(CoordiSearchIntentModel.coordi)
        uriBuilder.appendPath(CoordiSearchIntentModel.search)

        if (keywords.isNotEmpty()) {
            uriBuilder.appendQueryParameter(
                CoordiSearchIntentModel.multiKeywordQueryKey,
                keywords,
            )
        }
        uriBuilder.appendQueryParameter(CoordiSearchIntentModel.orderQueryKey, sort.value)
        // The tooltip and fold flags are written only when true, and their absence reads back as
        // false.
        if (showTooltip) {
            uriBuilder.appendQueryParameter(CoordiSearchIntentModel.showTooltipQueryKey, "true")
        }
        category?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(CoordiSearchIntentModel.categoryQueryKey, it)
            }
        }
        colors?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    CoordiSearchIntentModel.colorsQueryKey,
                    it.joinToString(",")
                )
            }
        }
        sizes?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    CoordiSearchIntentModel.sizesQueryKey,
                    it.joinToString(",")
                )
            }
        }
        details?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    CoordiSearchIntentModel.detailsQueryKey,
                    it.joinToString(",")
                )
            }
        }
        priceRanges?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    CoordiSearchIntentModel.priceRangesQueryKey,
                    it.joinToString(",")
                )
            }
        }
        priceDivision1Names?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    CoordiSearchIntentModel.CoordiPriceDivisionNames,
                    it.joinToString(",")
                )
            }
        }
        if (isFoldExternalFilter) {
            uriBuilder.appendQueryParameter(
                CoordiSearchIntentModel.FoldExternalFilterKey,
                "true"
            )
        }
        return uriBuilder.build()
    }

    /**
     * Every sort other than NEWEST is mapped to TRENDING, so the result model only ever receives
     * one of those two values.
     */
    fun toResultIntentModel(): CoordiSearchResultIntentModel {
        return CoordiSearchResultIntentModel(
            keywords = keywords,
            sort = if (sort == SortEnum.NEWEST) SortEnum.NEWEST else SortEnum.TRENDING,
            showTooltip = showTooltip,
            categoryName = category,
            colors = colors,
            sizes = sizes,
            details = details,
            priceRanges = priceRanges,
            priceDivision1Names = priceDivision1Names,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. ParcelCreator reads in exactly this sequence, so
     * adding or moving a field means changing both. Sort is stored by enum name rather than by its
     * value string, and booleans as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(keywords)
            writeString(sort.name)
            writeInt(if (showTooltip) 1 else 0)
            writeString(category)
            // A null list is written as a null marker, and createStringArrayList turns it back
            // into null, which keeps the absent-filter meaning.
            writeStringList(colors)
            writeStringList(sizes)
            writeStringList(details)
            writeStringList(priceRanges)
            writeStringList(priceDivision1Names)
            writeInt(
                if (isFoldExternalFilter) 1 else 0,
            )
        }
    }

    /**
     * Path pieces and query keys shared by buildUri and the URI constructor. Renaming one changes
     * both the produced and the accepted link format.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoordiSearchIntentModel> = ParcelCreator()

        const val coordi = "coordi"
        const val search = "search"
        const val multiKeywordQueryKey = "multi_keyword"
        const val orderQueryKey = "order"
        const val showTooltipQueryKey = "show_tooltip"
        const val sizesQueryKey = "sizes"
        const val colorsQueryKey = "colors"
        const val priceRangesQueryKey = "price_ranges"
        const val detailsQueryKey = "details"
        const val scheme = "shopapp"
        const val authority = "www.shop.example"
        const val FoldExternalFilterKey = "fold_external_filter"
        const val categoryQueryKey = "category"
        const val CoordiPriceDivisionNames = "price_division1_names"
    }

    class ParcelCreator : Parcelable.Creator<CoordiSearchIntentModel> {
        override fun createFromParcel(`in`: Parcel): CoordiSearchIntentModel {
            return CoordiSearchIntentModel(
                keywords = `in`.readString()!!,
                sort = SortEnum.valueOf(`in`.readString()!!),
                showTooltip = `in`.readInt() != 0,
                category = `in`.readString(),
                colors = `in`.createStringArrayList(),
                sizes = `in`.createStringArrayList(),
                details = `in`.createStringArrayList(),
                priceRanges = `in`.createStringArrayList(),
                priceDivision1Names = `in`.createStringArrayList(),
                isFoldExternalFilter = `in`.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<CoordiSearchIntentModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Helpers for the curation constructor and URI parsing. For colors, sizes and prices, a
     * selected child filter replaces the base values, while for keywords it is appended to them.
     * Each list builder returns null when neither source applies.
     */
    private object FilterHelper {
        // 키워드 생성
        fun buildKeywordText(
            condition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
            filter: HomeCurationChildFilter?,
        ) = mutableListOf<String>().apply {
            // Base keywords come first, and the filter keyword is appended unless it equals the
            // fixed literal. Keywords [a, b] with filter c give "a,b,c".
            addAll(condition.keywords ?: listOf())
            if (filter is HomeCurationChildFilter.Keyword) {
                if (filter.value != "전체") add(filter.value)
            }
        }.run {
            // An empty list yields an empty string, which buildUri leaves out of the link.
            if (size == 0) "" else joinToString(",")
        }

        // 색상 필터 생성
        fun buildColors(
            condition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
            filter: HomeCurationChildFilter?,
        ) = if ((condition.colors.isNullOrEmpty() == false) ||
            filter is HomeCurationChildFilter.Color
        ) {
            // A non-empty selected color wins and is used alone; otherwise each base color's name
            // is added. A Color filter with an empty value and no base colors gives an empty list
            // rather than null.
            listOf<String>().toMutableList().apply {
                val baseColors = condition.colors
                val selectedValue =
                    (filter as? HomeCurationChildFilter.Color)?.value

                if (selectedValue.isNullOrEmpty() == false) {
                    add(selectedValue)
                } else if (baseColors.isNullOrEmpty() == false) {
                    val list = baseColors.map { color -> color.name }
                    addAll(list)
                }
            }
        } else null

        // 사이즈 필터 생성
        fun buildSizes(
            condition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
            filter: HomeCurationChildFilter?,
        ) = if ((condition.sizes.isNullOrEmpty() == false) ||
            filter is HomeCurationChildFilter.Size
        ) {
            listOf<String>().toMutableList().apply {
                val baseSizes = condition.sizes
                val selectedValue =
                    (filter as? HomeCurationChildFilter.Size)?.value

                // The Size filter carries a list, and all of its entries replace the base sizes.
                if (selectedValue.isNullOrEmpty() == false) {
                    addAll(selectedValue)
                } else if (baseSizes.isNullOrEmpty() == false) {
                    addAll(baseSizes)
                }
            }
        } else null

        // 가격 필터 생성
        fun buildPriceRanges(
            condition: ChildHomeCurationBaseCondition.CoordiBaseCondition,
            filter: HomeCurationChildFilter?,
        ) = if ((condition.priceRanges.isNullOrEmpty() == false) ||
            filter is HomeCurationChildFilter.Price
        ) {
            listOf<String>().toMutableList().apply {
                val basePriceRanges = condition.priceRanges
                val safe = filter as? HomeCurationChildFilter.Price
                // No Price filter, or one marked isAll, falls back to the base ranges. Otherwise
                // the filter becomes one min-max range, so minPrice 10000 and maxPrice 30000 give
                // "10000-30000".
                val selectedValue =
                    if (safe == null || safe.isAll == true) null else "${safe.minPrice}-${safe.maxPrice}"

                if (selectedValue.isNullOrEmpty() == false) {
                    add(selectedValue)
                } else if (basePriceRanges.isNullOrEmpty() == false) {
                    addAll(basePriceRanges)
                }
            }
        } else null

        /**
         * Returns null for a missing or empty parameter. Otherwise it splits on commas and drops
         * empty pieces, so "red,,blue" gives [red, blue], and a value of only commas gives an
         * empty list, not null.
         */
        fun parseQueryList(uri: Uri, key: String): List<String>? {
            val raw = uri.getQueryParameter(key)
            if (raw.isNullOrEmpty()) return null

            return raw.split(",").filter { it.isNotEmpty() }
        }
    }
}
