/*
 * Declares the member and account calls. They cover sign-up and sign-in, SMS code request and
 * check, and updates to profile, password and push settings. Points, badges, the My page model,
 * size ranges and withdrawal are also here. Most results arrive as RxJava Singles, but clearTables
 * is a Completable and the two size range lookups return lists directly.
 */
package repository

import com.norvovia.model.base.EmptyResponse
import com.norvovia.model.body.AgeInfoInputBody
import com.norvovia.model.body.FindEmailBody
import com.norvovia.model.body.MemberBody
import com.norvovia.model.body.SignInEmailBody
import com.norvovia.model.body.SignInSocialBody
import com.norvovia.model.body.SignUpEmailBody
import com.norvovia.model.body.SignUpSocialBody
import com.norvovia.model.body.SmsAuthBody
import com.norvovia.model.body.SmsAuthVerify
import com.norvovia.model.entity.FindEmailEntity
import com.norvovia.model.entity.MemberV3Entity
import com.norvovia.model.entity.OrderPointsHistoryEntity
import com.norvovia.model.entity.SubscribeSpecialPriceData
import com.norvovia.model.entity.UserEntity
import com.norvovia.model.entity.point.MyPointInfoEntity
import com.norvovia.model.ui.AccountModel
import com.norvovia.model.ui.MyNorvoviaBadgeModel
import com.norvovia.model.ui.my_norvovia.MyNorvoViaUiModel
import com.norvovia.model.ui.product_category_search.ProductDimensionSizeModel
import io.reactivex.Completable
import io.reactivex.Single

interface MemberRepository {
    fun getSizeDimensionsUser(): Single<ProductDimensionSizeModel>
    fun getMemberInfo(): Single<MemberV3Entity>
    fun getUserInfo(): Single<UserEntity>
    fun getSpecialPriceSubscriptionTopics(): Single<SubscribeSpecialPriceData>
    fun getAccountInfo(): Single<AccountModel>
    fun findEmail(body: FindEmailBody): Single<FindEmailEntity>
    fun postEmailLogin(body: SignInEmailBody): Single<MemberV3Entity>
    /**
     * Social sign-in returns an AccountModel, whereas email login and both sign-up calls return
     * MemberV3Entity.
     */
    fun postSignIn(body: SignInSocialBody): Single<AccountModel>
    fun postSignUp(body: SignUpEmailBody): Single<MemberV3Entity>
    fun postSignUpSocial(body: SignUpSocialBody): Single<MemberV3Entity>
    fun requestSmsCode(body: SmsAuthBody): Single<Boolean>
    fun verifySmsCode(body: SmsAuthVerify): Single<Boolean>
    fun updateAgeInfoInput(body: AgeInfoInputBody): Single<Boolean>
    /**
     * Overloaded by body type: a PhoneNumberBody comes here and an InfoBody goes to the next
     * overload. The compiler picks between them from the argument's static type.
     */
    fun updateMember(body: MemberBody.PhoneNumberBody): Single<MemberV3Entity>
    fun updateMember(body: MemberBody.InfoBody): Single<MemberV3Entity>
    /**
     * The confirmation password is nullable, unlike the current and new passwords.
     */
    fun updateMemberPassword(currentPassword: String, newPassword: String, confirmPassword: String?): Single<MemberV3Entity>
    fun updateCrmPushData(enable: Boolean?): Single<Boolean>
    fun updateCrmPushTag(enable: Boolean?, tag: String?): Single<Boolean>
    fun updateIds(): Single<Boolean>
    /**
     * Signals only completion or an error, with no value.
     */
    fun clearTables(): Completable
    fun getMyBadge(): Single<MyNorvoviaBadgeModel>
    /**
     * The user id and the count may both be null; the login flag is passed alongside them.
     */
    fun getMyNorvoVia(userId: String?, isLoggedIn: Boolean, count: Int?): Single<MyNorvoViaUiModel>
    fun getPointDetail(): Single<MyPointInfoEntity>
    fun getPointHistories(page: Int): Single<List<OrderPointsHistoryEntity>>
    /**
     * Returns the range synchronously within the call. Its key is nullable, unlike the key of the
     * labels lookup below.
     */
    fun getMemberSizeRange(key: String?, isReview: Boolean): List<Int>
    fun getMemberSizeRangeLabels(key: String): List<String>
    fun withdraw(): Single<EmptyResponse>
}
