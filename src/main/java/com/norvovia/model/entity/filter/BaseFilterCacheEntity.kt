package com.norvovia.model.entity.filter

import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.remote.RemoteFilterV4PriceFilterEntity
import com.norvovia.model.ui.filter.DetailFilterV4ItemModel
import com.norvovia.model.ui.filter.DetailFilterV4Model
import java.text.DecimalFormat

/**
 * 필터 엔티티 캐시
 *
 */
abstract class BaseFilterCacheEntity(
    val selectedPriceFilter: HashMap<String, Pair<Int, Int>> = HashMap(), // 선택된 가격 정보
    val selectedCategoryFilter: HashSet<String> = HashSet(), // 선택된 카테고리 정보
    val selectedColorFilter: HashSet<String> = HashSet(), // 선택된 색상 정보
    val selectedDetailFilter: HashSet<DetailFilterV4ItemModel> = HashSet(), // 선택된 디테일 정보
    val selectedSizeFilter: HashSet<String> = HashSet(), // 선택된 사이즈 정보
    val priceList: MutableList<RemoteFilterV4PriceFilterEntity> = ArrayList(), // 가격 리스트
    val detailCategoryList: MutableList<TabCategoryEntity> = ArrayList(), // 카테고리 리스트
    val colorList: MutableList<FilterV4ColorEntity> = ArrayList(), // 색상 리스트
    val detailMap: MutableMap<String, DetailFilterV4Model> = LinkedHashMap(), // 디테일 리스트
    val sizeList: MutableList<FilterV4SizeEntity> = ArrayList(), // 사이즈 리스트
    var totalCount: Int = 0 // 총 갯수
) {
    /**
     * 필터 캐시 기초 데이터 저장
     */
    abstract fun setCacheData(entity: BaseFilterCacheEntity)

    /**
     * 가격, 카테고리 선택 데이터 저장
     */
    abstract fun setPriceAndCategoryConfirm(entity: BaseFilterCacheEntity)

    /**
     * 색상, 디테일, 사이즈 선택 데이터 저장
     */
    abstract fun setColorAndDetailAndSizeFilterConfirm(entity: BaseFilterCacheEntity)

    /**
     * 모든 필터 선택 캐시 데이터 저장
     */
    abstract fun setCacheSelected(entity: BaseFilterCacheEntity)

    // 모든 캐시 데이터 초기화
    abstract fun clearSelected()
    abstract fun clearData()

    /**
     * The list is cleared and refilled in place rather than reassigned, because the property is a
     * val and holders of this instance see the new contents.
     */
    fun setColorList(newColors: List<FilterV4ColorEntity>) {
        colorList.clear()
        colorList.addAll(newColors)
    }

    fun setCategoryList(newList: List<TabCategoryEntity>) {
        detailCategoryList.clear()
        detailCategoryList.addAll(newList)
    }

    fun setDetailFilterMap(newMap: Map<String, DetailFilterV4Model>) {
        detailMap.clear()
        detailMap.putAll(newMap)
    }

    fun setSizeList(newSizes: List<FilterV4SizeEntity>) {
        sizeList.clear()
        sizeList.addAll(newSizes)
    }

    /** 금액 포맷팅
     * @param price Int 금액
     * @return 포맷팅된 금액
     */
    fun getFmtPrice(price: Int): CharSequence {
        return try {
            // Digits are grouped by thousands, so 1234567 gives "1,234,567". Any formatting
            // exception yields an empty string.
            DecimalFormat("##,###,###").format(price)
        } catch (e: Exception) {
            ""
        }
    }

    /** 선택된 색상 정보
     * @return 색상 정보 Pair
     */
    fun getAcceptColorInfo(): Pair<List<String>, StringBuilder> {
        // This local list shadows the colorList property.
        val colorList = mutableListOf<String>()
        val title = StringBuilder("색상")
        selectedColorFilter.forEach { colorNm ->
            if (colorNm != "전체")
                colorList.add(colorNm)
        }

        // The count is appended only when non-zero, so three colors give "색상 3" and none gives
        // "색상".
        if (colorList.size > 0)
            title.append(" ${colorList.size}")

        return colorList to title
    }

    /** 선택된 디테일 정보
     * @return 디테일 정보 Triple
     */
    fun getAcceptDetailInfo(): Triple<Pair<List<String>, List<String>>, StringBuilder, Int> {
        val codeList = mutableListOf<String>()
        val nameList = mutableListOf<String>()
        val title = StringBuilder("디테일")
        var count = 0
        // No "전체" entry is skipped here, so count equals the number of selected items, or 0 when
        // none.
        selectedDetailFilter.forEach { item ->
            codeList.add(item.code)
            nameList.add(item.name)
        }

        if (codeList.size > 0) {
            count = codeList.size
            title.append(" ${codeList.size}")
        }

        return Triple(codeList to nameList, title, count)
    }

    /** 선택된 사이즈 정보
     * @return 사이즈 정보 Pair
     */
    fun getAcceptSizeInfo(): Pair<List<String>, StringBuilder> {
        val sizeList = mutableListOf<String>()
        val title = StringBuilder("사이즈")
        selectedSizeFilter.forEach { sizeCd ->
            if (sizeCd != "전체")
                sizeList.add(sizeCd)
        }

        if (sizeList.size > 0)
            title.append(" ${sizeList.size}")

        // Sizes sort numerically, and any non-numeric code sorts as 0. So {"100","S","95"} becomes
        // ["S","95","100"], with non-numeric codes keeping their set order because sortedBy is
        // stable.
        return sizeList.sortedBy {
            try {
                Integer.parseInt(it)
            } catch (e: Exception) {
                0
            }
        } to title
    }
}
