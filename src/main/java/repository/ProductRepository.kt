package repository

import com.norvovia.model.base.JSendList
import com.norvovia.model.body.ProductListReviewSummaryBody
import com.norvovia.model.entity.CategoryEntity
import com.norvovia.model.entity.ProductDetailEntity
import com.norvovia.model.entity.TabCategoryEntity
import com.norvovia.model.entity.reviews.ProductListReviewSummaryEntity
import com.norvovia.model.meta.ProductDetailMeta
import com.norvovia.model.ui.product_category_search.ProductCategorySearchCoordiButtonGroupModel
import com.norvovia.model.ui.product_condition.ProductConditionPopupUiModel
import io.reactivex.Observable
import io.reactivex.Single

interface ProductRepository {
    fun addPinProduct(productId: Long, path: String?): Single<Boolean>
    fun removePinProduct(productId: Long): Single<Boolean>
    fun getPinProductsCategories(isFromRemote: Boolean): Observable<List<CategoryEntity>>
    fun getProductDetail(productId: Long): Single<Pair<ProductDetailMeta, ProductDetailEntity>>
    fun getFilterV4Categories(): Single<List<TabCategoryEntity>>
    fun getProductCategoryCombineGroups(): Single<ProductCategorySearchCoordiButtonGroupModel>
    fun getProductConditions(): Single<ProductConditionPopupUiModel>
    fun reviewSummary(body: ProductListReviewSummaryBody): Single<JSendList<ProductListReviewSummaryEntity>>
    fun fetchFilterCategories(): Single<JSendList<TabCategoryEntity>>
}
