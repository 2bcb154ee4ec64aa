package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.model.body.FindEmailBody
import com.norvovia.model.body.SmsAuthBody
import com.norvovia.model.body.SmsAuthVerify
import com.norvovia.model.entity.FindEmailEntity
import com.norvovia.model.entity.OrderPointsHistoryEntity
import com.norvovia.model.entity.point.MyPointInfoEntity
import com.norvovia.model.ui.MyNorvoviaBadgeModel
import com.norvovia.model.ui.product_category_search.ProductDimensionSizeModel
import io.reactivex.Completable
import io.reactivex.Single

interface MemberRepository {
    fun getSizeDimensionsUser(): Single<ProductDimensionSizeModel>
    fun findEmail(body: FindEmailBody): Single<FindEmailEntity>
    fun requestSmsCode(body: SmsAuthBody): Single<Boolean>
    fun verifySmsCode(body: SmsAuthVerify): Single<Boolean>
    fun updateAgeInfoInput(body: AgeInfoInputBody): Single<Boolean>
    fun updateCrmPushData(enable: Boolean?): Single<Boolean>
    fun updateCrmPushTag(enable: Boolean?, tag: String?): Single<Boolean>
    fun updateIds(): Single<Boolean>
    fun clearTables(): Completable
    fun getMyBadge(): Single<MyNorvoviaBadgeModel>
    fun getPointDetail(): Single<MyPointInfoEntity>
    fun getPointHistories(page: Int): Single<List<OrderPointsHistoryEntity>>
    fun getMemberSizeRange(key: String?, isReview: Boolean): List<Int>
    fun getMemberSizeRangeLabels(key: String): List<String>
    fun withdraw(): Single<EmptyResponse>
}
