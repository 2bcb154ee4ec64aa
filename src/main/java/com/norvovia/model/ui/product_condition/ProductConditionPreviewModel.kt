/*
 * Defines the request and result models for a product condition preview screen. A caller sets up a
 * CategorySearch.Builder through chained setters, each of which returns the same builder, and then
 * calls build, which reads the builder's current values into CategorySearch properties. The
 * request holds a category query string, a store group that defaults to ALL, an optional filter,
 * and age and price range lists. Results are modelled as the sealed UI type: Contents carries a
 * title, a product list and a more flag, while NotEnoughContents and Undefined carry only the
 * filter.
 */
package com.norvovia.model.ui.product_condition

import com.norvovia.model.entity.ProductV3Entity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.enums.StoreGroupEnum

/**
 * 商品状態・商品列表プレビュー画面の各種モデル定義。
 */
interface ProductConditionPreviewModel {
    /**
     * リクエストパラメータとして扱うクラス群。
     */
    interface Req : ProductConditionPreviewModel

    /**
     * カテゴリ検索専用のリクエストパラメータ。
     */
    class CategorySearch private constructor(builder: Builder) :
        Req {
        /** カテゴリのクエリパラメータ。 */
        val mainCategoryQueryParams = builder.categoryQueryParams

        /** ストアグループ。 */
        val storeGroup = builder.storeGroup

        /** フィルター検索の値。 */
        val saveAutoFilter = builder.saveFilter

        /** 年代一覧。 */
        val ageList: List<ProductConditionAgeRangeModel> = builder.ageList

        /** 価格帯一覧。 */
        val priceList: List<ProductConditionPriceRangeModel>

        /**
         * priceList is declared without an initializer, so this block must assign it during
         * construction.
         */
        init {
            priceList = builder.priceList
        }

        /**
         * [CategorySearch]のビルダー。
         */
        class Builder {
            /** カテゴリクエリパラメータ */
            var categoryQueryParams: String = ""
            /** ストアグループ。 */
            var storeGroup: StoreGroupEnum = StoreGroupEnum.ALL
            /** フィルター検索の設定値 */
            var saveFilter: ProductConditionFilterModel? = null
            /** 年代一覧。 */
            val ageList = mutableListOf<ProductConditionAgeRangeModel>()
            /** 価格帯一覧 */
            val priceList = mutableListOf<ProductConditionPriceRangeModel>()

            /**
             * ストアグループを設定する。
             * デフォルトは「全て [StoreGroupEnum.ALL]」とする。
             *
             * @param group ストアグループ
             */
            fun setStoreGroup(group: StoreGroupEnum) = apply { storeGroup = group }


            /**
             * ビルダーでの状態をもとに
             * [CategorySearch]を生成する。
             */
            fun build() = CategorySearch(this)

            /**
             * 年代を設定する。
             */
            fun setAgeList(list: List<ProductConditionAgeRangeModel>) = apply {
                // Clearing first makes the call replace the list rather than add to it, so calling
                // with [a] and then [b] leaves only [b].
                ageList.clear()
                ageList.addAll(list)
            }

            /**
             * カテゴリを設定する。
             */
            fun setCategory(category: TabCategoryEntity?) = apply {
                // If the category is null, or its query params are null, the value falls back to
                // an empty string so that it never holds null.
                categoryQueryParams = category?.queryParams ?: ""
            }

            /**
             * フィルター検索の値を設定する。
             */
            fun setFilter(filter: ProductConditionFilterModel?) = apply {
                // A null filter is stored as is, so CategorySearch.saveAutoFilter may be null,
                // while every UI model requires a non-null filter.
                saveFilter = filter
            }

            /**
             * 価格帯を設定する。
             */
            fun setPriceList(list: List<ProductConditionPriceRangeModel>) = apply {
                // As with the age list, the old entries are removed before the new ones are copied
                // in.
                priceList.clear()
                priceList.addAll(list)
            }
        }
    }

    /**
     * レスポンスデータとして扱う用のモデル群。
     */
    sealed class UI(open val saveAutoFilter: ProductConditionFilterModel) : ProductConditionPreviewModel

    /**
     *  コンテンツがある場合に扱うモデル群。
     */
    data class Contents(
        val title: CharSequence,
        val list: List<ProductV3Entity>,
        val isMore: Boolean,
        override val saveAutoFilter: ProductConditionFilterModel
    ) : UI(saveAutoFilter)

    /**
     * コンテンツがない場合に扱うモデル群。
     */
    data class NotEnoughContents(override val saveAutoFilter: ProductConditionFilterModel) : UI(
        saveAutoFilter
    )

    /**
     * 未定義の場合に扱うモデル群。
     */
    data class Undefined(override val saveAutoFilter: ProductConditionFilterModel) : UI(
        saveAutoFilter
    )
}
