/*
 * Inflates each layout paired in bindings through DataBindingUtil inside a themed context and
 * checks three things. The binding must be exactly the paired class, its pending expressions must
 * run without throwing, and every non-static view or nested-binding field along its class chain up
 * to ViewDataBinding must be non-null. Failures from all layouts are gathered as "entry-name:
 * detail" lines and reported by one assertion, so a single run lists every broken layout. A second
 * part checks that a pending change in an included binding shows on the binding that holds it and
 * is carried out by that binding's own pass.
 */
package com.norlanor.norvovia

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norlanor.norvovia.databinding.*
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Each layout of the app mapper inflates through DataBindingUtil into its binding class, and the binding finds every view. */
@RunWith(AppTestRunner::class)
class BindingsInflateTest {
    /**
     * Pairs each layout resource with the binding class DataBindingUtil must return for it. The
     * comparison below uses exact class equality, so an entry that names a parent class or a
     * sibling class fails. Layouts also listed in merged are inflated attached to their parent,
     * and all others unattached. Adding a pair here is enough to have the layout checked; a layout
     * left out is never inflated by the loop. Example: activity_basket must produce exactly
     * CartBinding, and anything else, including null, is reported as "activity_basket: " followed
     * by the actual simple name.
     */
    private val bindings = listOf(
        R.layout.activity_address_search to AddressSearchBinding::class.java,
        R.layout.activity_banner_list to RecyclerRefreshBindingImpl::class.java,
        R.layout.activity_basic_guide to ImageViewBinding::class.java,
        R.layout.activity_basket to CartBinding::class.java,
        R.layout.activity_claim to ClaimRefundBindingImpl::class.java,
        R.layout.activity_claim_virtual_account to RefundAccountInfoBinding::class.java,
        R.layout.activity_coordi_detail to CoordiDetailBinding::class.java,
        R.layout.activity_coordi_like to CoordiLikeInfoBinding::class.java,
        R.layout.activity_coordi_search to SearchResultsBinding::class.java,
        R.layout.activity_coupon_products to ActivityCouponProductsBindingImpl::class.java,
        R.layout.activity_coupon_select to CouponSelectFragmentBindingImpl::class.java,
        R.layout.activity_coupon_select_product to CouponSelectProductBinding::class.java,
        R.layout.activity_crop_image to CropImageBindingImpl::class.java,
        R.layout.activity_default_web to ToolbarWebViewBinding::class.java,
        R.layout.activity_edit_profile to AccountLinkBindingImpl::class.java,
        R.layout.activity_email_login to LoginFormBinding::class.java,
        R.layout.activity_existed_email_login to ActivityExistedEmailLoginBindingImpl::class.java,
        R.layout.activity_favorite_stores to FavoriteListBindingImpl::class.java,
        R.layout.activity_find_email_results to ActivityFindEmailResultsBindingImpl::class.java,
        R.layout.activity_find_email_verify_phone to PhoneVerificationBinding::class.java,
        R.layout.activity_gender_category_settings to SelectGenderBinding::class.java,
        R.layout.activity_issuable_coupon to ActivityIssuableCouponBindingImpl::class.java,
        R.layout.activity_leave_service to WithdrawBinding::class.java,
        R.layout.activity_login to LoginFragmentBindingImpl::class.java,
        R.layout.activity_main to MainBindingImpl::class.java,
        R.layout.activity_my_coupon to ToolbarTabPagerBinding::class.java,
        R.layout.activity_my_product_question to ListEmptyBindingImpl::class.java,
        R.layout.activity_my_products to MyProductsBinding::class.java,
        R.layout.activity_no_email_login to EmailDialogBinding::class.java,
        R.layout.activity_norvovia_basic_intro to BannerThumbnailBinding::class.java,
        R.layout.activity_order_details to OrderDetailBindingImpl::class.java,
        R.layout.activity_order_history to OrderDashboardBinding::class.java,
        R.layout.activity_order_question to EmptyViewListBinding::class.java,
        R.layout.activity_password_change to PasswordChangeBinding::class.java,
        R.layout.activity_password_reset to PasswordResetBinding::class.java,
        R.layout.activity_pay_result to PayResultBinding::class.java,
        R.layout.activity_pay_web to WebViewFragmentBindingImpl::class.java,
        R.layout.activity_photo_review_detail to PhotoReviewDetailBinding::class.java,
        R.layout.activity_photo_review_grid to PhotoReviewGridBindingImpl::class.java,
        R.layout.activity_point_guide to ActivityPointGuideBindingImpl::class.java,
        R.layout.activity_product_details to ProductDetailBindingImpl::class.java,
        R.layout.activity_product_question to ProductQuestionsBinding::class.java,
        R.layout.activity_product_reviews to ProductReviewBinding::class.java,
        R.layout.activity_purchase to PurchaseOrderBindingImpl::class.java,
        R.layout.activity_recently_viewed_products to ProductGridBinding::class.java,
        R.layout.activity_refund_account_setting to RefundAccountBinding::class.java,
        R.layout.activity_register_coupon to CouponRegisterBinding::class.java,
        R.layout.activity_review to MainTabBinding::class.java,
        R.layout.activity_search to ActivitySearchBindingImpl::class.java,
        R.layout.activity_search_in_store_detail to SearchFragmentBindingImpl::class.java,
        R.layout.activity_search_with_text to ProductSearchBinding::class.java,
        R.layout.activity_service_center to ContactUsBindingImpl::class.java,
        R.layout.activity_setting to ActivitySettingBindingImpl::class.java,
        R.layout.activity_shipping_info_change to AddressEditBindingImpl::class.java,
        R.layout.activity_sign_up to SignUpFormBinding::class.java,
        R.layout.activity_social_account_setting to SocialLoginBinding::class.java,
        R.layout.activity_special_price_products to SpecialPriceBindingImpl::class.java,
        R.layout.activity_splash to SplashBinding::class.java,
        R.layout.activity_store_detail to ActivityStoreDetailBindingImpl::class.java,
        R.layout.activity_today_tab_product_list to ActivityTodayTabProductListBindingImpl::class.java,
        R.layout.activity_verify_phone to ActivityVerifyPhoneBindingImpl::class.java,
        R.layout.activity_web_event_banner to WebViewBinding::class.java,
        R.layout.activity_write_order_question to InquiryFragmentBindingImpl::class.java,
        R.layout.activity_write_product_question to WriteProductQuestionBinding::class.java,
        R.layout.activity_write_review to ReviewWriteBindingImpl::class.java,
        R.layout.banner_indicator_view to BannerPositionBinding::class.java,
        R.layout.content_clickable_header to SingleTextBindingImpl::class.java,
        R.layout.content_coordi_tag_chip to LabelBinding::class.java,
        R.layout.content_deleteable_chip to ListItemBinding::class.java,
        R.layout.content_order_dashboard to OrderStatusBindingImpl::class.java,
        R.layout.content_popular_keywords_ranking to RankKeywordItemBinding::class.java,
        R.layout.content_purchase_order_details to OrderPriceBinding::class.java,
        R.layout.content_purchase_payment to PaymentMethodBinding::class.java,
        R.layout.content_purchase_request_memo to InquiryFormBinding::class.java,
        R.layout.content_purchase_shipping_info to ShippingAddressBinding::class.java,
        R.layout.content_search_results to StoreProductFragmentBindingImpl::class.java,
        R.layout.content_shimmer_product_for_grid to ShimmerProductGridBinding::class.java,
        R.layout.content_shimmer_product_review to SkeletonRecyclerBinding::class.java,
        R.layout.content_shimmer_sale_ranking to ContentShimmerSaleRankingBindingImpl::class.java,
        R.layout.content_shimmer_special_price_product to VeilListBindingImpl::class.java,
        R.layout.content_shimmer_store_ranking to ContentShimmerStoreRankingBindingImpl::class.java,
        R.layout.content_stock_count to ContentStockCountBindingImpl::class.java,
        R.layout.content_store_info to StoreItemBindingImpl::class.java,
        R.layout.coupon_select_info_list_item to SelectionSpinnerBinding::class.java,
        R.layout.coupon_select_info_list_item_background_view to LinearTextBinding::class.java,
        R.layout.coupon_select_product_item to CheckableItemBinding::class.java,
        R.layout.deletable_product_item to ProductItemBinding::class.java,
        R.layout.dialog_cloth_type_bottom_sheet to DialogClothTypeBottomSheetBindingImpl::class.java,
        R.layout.dialog_detail_filter_bottom_sheet to FilterFragmentBindingImpl::class.java,
        R.layout.dialog_gender_setting_bottom_sheet to GenderSelectBinding::class.java,
        R.layout.dialog_model_change to DialogModelChangeBindingImpl::class.java,
        R.layout.dialog_my_product_filter to FilterBinding::class.java,
        R.layout.dialog_period_bottom_sheet to PeriodFilterBindingImpl::class.java,
        R.layout.dialog_permissions_notice to PermissionGuideBinding::class.java,
        R.layout.dialog_selectable_bottom_sheet to DialogSelectableBottomSheetBindingImpl::class.java,
        R.layout.dialog_size_gender_bottom_sheet to GenderSelectBindingImpl::class.java,
        R.layout.dialog_subscribe_special_price_bottom_sheet to StoreCategoryFilterBinding::class.java,
        R.layout.external_review_evaluation_info_item to ExternalReviewBinding::class.java,
        R.layout.filter_category_keyword to ImageTextItemBinding::class.java,
        R.layout.fragment_coordi_tab to FragmentCoordiTabBindingImpl::class.java,
        R.layout.fragment_coupon_download to CouponListBinding::class.java,
        R.layout.fragment_fit_change_dialog to TabFragmentBindingImpl::class.java,
        R.layout.fragment_my_coupons to FragmentMyCouponsBindingImpl::class.java,
        R.layout.fragment_my_norvovia to MyPageBinding::class.java,
        R.layout.fragment_norvovia_today to HomeFragmentBinding::class.java,
        R.layout.fragment_photo_method_chooser_bottom_sheet to PhotoPickerBindingImpl::class.java,
        R.layout.fragment_point_history to OrderPointBinding::class.java,
        R.layout.fragment_point_level_system to ImageScrollBinding::class.java,
        R.layout.fragment_popular_keywords to FlowLayoutBindingImpl::class.java,
        R.layout.fragment_popup_notice_dialog to WebViewDialogBinding::class.java,
        R.layout.fragment_popup_slider_dialog to WeeklyPopupBinding::class.java,
        R.layout.fragment_product_fit_select to RecyclerListBinding::class.java,
        R.layout.fragment_product_info to FragmentProductInfoBindingImpl::class.java,
        R.layout.fragment_product_option_bottom_sheet to PurchaseBarBinding::class.java,
        R.layout.fragment_product_question to QnaFragmentBindingImpl::class.java,
        R.layout.fragment_product_ranking_tab to FragmentProductRankingTabBindingImpl::class.java,
        R.layout.fragment_product_reviews to PhotoReviewBinding::class.java,
        R.layout.fragment_ranking_tab to HomeBinding::class.java,
        R.layout.fragment_recent_search_keywords to RecentSearchBindingImpl::class.java,
        R.layout.fragment_sale_store_image_slider to EventBannerBinding::class.java,
        R.layout.fragment_sale_tab to FragmentSaleTabBindingImpl::class.java,
        R.layout.fragment_share_bottom_sheet to TitleRecyclerBindingImpl::class.java,
        R.layout.fragment_store_ranking to FragmentStoreRankingBindingImpl::class.java,
        R.layout.fragment_writable_review to EmptyRecyclerBinding::class.java,
        R.layout.fragment_written_review to FragmentWrittenReviewBindingImpl::class.java,
        R.layout.issuable_coupon_item to CouponItemBinding::class.java,
        R.layout.item_app to ImageTitleBinding::class.java,
        R.layout.item_basket_header to StoreNameBinding::class.java,
        R.layout.item_basket_product to CartItemBinding::class.java,
        R.layout.item_coordi to ItemCoordiBindingImpl::class.java,
        R.layout.item_coordi_like to CoordiItemBinding::class.java,
        R.layout.item_external_product_review to ReviewItemBindingImpl::class.java,
        R.layout.item_favorite_store to StoreFavoritesItemBinding::class.java,
        R.layout.item_fit_select to CheckItemBinding::class.java,
        R.layout.item_fit_select_column to ItemFitSelectColumnBindingImpl::class.java,
        R.layout.item_fit_select_head to ItemFitSelectHeadBindingImpl::class.java,
        R.layout.item_fit_select_row to ItemFitSelectRowBindingImpl::class.java,
        R.layout.item_model_option to ModelBodyBindingImpl::class.java,
        R.layout.item_more_count_for_slide to MoreImageBinding::class.java,
        R.layout.item_my_coupon to ItemMyCouponBindingImpl::class.java,
        R.layout.item_my_product_question to QuestionItemBinding::class.java,
        R.layout.item_new_product to BrandPinItemBinding::class.java,
        R.layout.item_order to OrderProductItemBinding::class.java,
        R.layout.item_order_question to OrderQnaItemBinding::class.java,
        R.layout.item_pin_product to ImageBindingImpl::class.java,
        R.layout.item_point_history to ItemPointHistoryBindingImpl::class.java,
        R.layout.item_private_issuable_coupon to ImageItemBinding::class.java,
        R.layout.item_private_issued_coupon to ImageOnlyBindingImpl::class.java,
        R.layout.item_private_needs_verification to ImageCardBinding::class.java,
        R.layout.item_private_product to ProductItemBindingImpl::class.java,
        R.layout.item_private_purchased to ImageOverlayBindingImpl::class.java,
        R.layout.item_product_detail_main_image to ImageBinding::class.java,
        R.layout.item_product_detail_main_video to SurfaceBinding::class.java,
        R.layout.item_product_for_grid to RankedProductBinding::class.java,
        R.layout.item_product_for_slide to ItemProductForSlideBindingImpl::class.java,
        R.layout.item_product_question to ItemProductQuestionBindingImpl::class.java,
        R.layout.item_product_ranking to RankItemBinding::class.java,
        R.layout.item_product_review to ReviewDetailBinding::class.java,
        R.layout.item_recommend_product to NamedImageItemBinding::class.java,
        R.layout.item_sale_ranking to RankingProductItemBinding::class.java,
        R.layout.item_selectable_bottom_sheet to NameBindingImpl::class.java,
        R.layout.item_shipping_search_info to AddressInfoBinding::class.java,
        R.layout.item_special_product to ProductCardBindingImpl::class.java,
        R.layout.item_store to ItemStoreBindingImpl::class.java,
        R.layout.item_store_ranking to ProductRankItemBinding::class.java,
        R.layout.item_today_banner to BannerBinding::class.java,
        R.layout.item_today_fast_shipping_product to ItemTodayFastShippingProductBindingImpl::class.java,
        R.layout.item_today_new_product to ClickableHeaderListBinding::class.java,
        R.layout.item_today_pin_product to ContentClickableListBinding::class.java,
        R.layout.item_today_product_ranking to ContentHeaderListBinding::class.java,
        R.layout.item_today_recommend_product to HeaderListBinding::class.java,
        R.layout.item_today_special_product to TimerHeaderBinding::class.java,
        R.layout.itemholder_writable_review to ItemholderWritableReviewBindingImpl::class.java,
        R.layout.itemview_event_banner to ImageViewBindingImpl::class.java,
        R.layout.itemview_main_category to MenuItemBinding::class.java,
        R.layout.itemview_sub_category to TextItemBindingImpl::class.java,
        R.layout.loading_dialog to LottieLoadingBindingImpl::class.java,
        R.layout.overall_satisfaction_item to OverallSatisfactionItemBindingImpl::class.java,
        R.layout.pay_product_info_item to PayProductInfoItemBindingImpl::class.java,
        R.layout.pay_product_info_tab_review_item to ReviewSectionBinding::class.java,
        R.layout.photo_review_grid_item_holder to PhotoReviewGridItemBinding::class.java,
        R.layout.photo_review_item to PhotoCountItemBinding::class.java,
        R.layout.photo_review_slider_item to PhotoReviewSliderBinding::class.java,
        R.layout.photo_with_delete_btn_item to PhotoItemBinding::class.java,
        R.layout.product_category_spinner_item to CategoryCountBinding::class.java,
        R.layout.product_info_list_item to ProductInfoBindingImpl::class.java,
        R.layout.product_info_list_item_background_view to SimpleTextItemBinding::class.java,
        R.layout.product_my_review_item to ReviewItemBinding::class.java,
        R.layout.product_options_spinner_row to SpOptionItemBindingImpl::class.java,
        R.layout.representative_products_view to ThreeImagesBindingImpl::class.java,
        R.layout.results_with_only_quantity_view to OptionStockBinding::class.java,
        R.layout.results_with_option_info_item to OptionCountBinding::class.java,
        R.layout.review_evaluation_info_item to ReviewOptionBinding::class.java,
        R.layout.review_user_info_item to ReviewWriterInfoBinding::class.java,
        R.layout.size_memo_view to SizeMemoBinding::class.java,
        R.layout.store_tag_item to RecyclerTitleBinding::class.java,
        R.layout.tag_item to ActionButtonBinding::class.java,
        R.layout.title_and_message_horizontal_view to SelectableOptionsBinding::class.java,
        R.layout.view_highlight_box to HighlightItemBinding::class.java,
        R.layout.view_input_text_guide to TextPairBindingImpl::class.java,
        R.layout.view_norvovia_basic_product_info to ViewNorvoviaBasicProductInfoBindingImpl::class.java,
        R.layout.view_norvovia_basic_thumbnail to ThumbnailItemBindingImpl::class.java,
        R.layout.view_order_product to OrderItemBindingImpl::class.java,
        R.layout.view_order_status_guide to OrderProcessStatusBinding::class.java,
        R.layout.view_paid_info to ProductSummaryBinding::class.java,
        R.layout.view_product_price to ViewProductPriceBindingImpl::class.java,
        R.layout.view_review_fast to ViewReviewFastBindingImpl::class.java,
        R.layout.view_review_guide_button to ReviewFooterBinding::class.java,
        R.layout.view_review_info to ProductOptionFormBinding::class.java,
        R.layout.view_review_normal to ReviewWriteBinding::class.java,
        R.layout.view_satisfaction_rating to RatingBinding::class.java,
        R.layout.view_search_bar to ViewSearchBarBindingImpl::class.java,
        R.layout.view_search_filter to KeywordFilterBindingImpl::class.java,
        R.layout.view_store_thumbnail to ThumbnailItemBinding::class.java,
        R.layout.view_title_with_subtext to TitleSubItemBindingImpl::class.java,
        R.layout.view_writable_review to OrderDetailsBindingImpl::class.java
    )

    /** <merge> layouts, inflated into a parent as their custom views do. */
    private val merged = setOf(R.layout.content_stock_count, R.layout.coupon_select_info_list_item, R.layout.coupon_select_info_list_item_background_view, R.layout.coupon_select_product_item, R.layout.filter_category_keyword, R.layout.product_info_list_item, R.layout.product_info_list_item_background_view, R.layout.representative_products_view, R.layout.results_with_only_quantity_view, R.layout.results_with_option_info_item, R.layout.size_memo_view, R.layout.title_and_message_horizontal_view, R.layout.view_input_text_guide, R.layout.view_order_product, R.layout.view_order_status_guide, R.layout.view_paid_info, R.layout.view_product_price, R.layout.view_review_fast, R.layout.view_review_guide_button, R.layout.view_review_info, R.layout.view_review_normal, R.layout.view_satisfaction_rating, R.layout.view_search_filter)

    /**
     * The included-binding check below runs only when every mapped layout has passed, because the
     * assertion before it throws on any recorded problem; a layout failure therefore hides the
     * result of that later check.
     */
    @Test
    fun eachMappedLayoutInflatesIntoItsBindingWithEveryView() {
        // Wrapping the application context in AppTheme lets the theme attributes the layouts refer
        // to resolve during inflation; a view that reads an attribute left unresolved can throw,
        // and each such layout would then be reported.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A single inflater, bound to the themed context, serves every layout in the loop.
        val inflater = LayoutInflater.from(context)
        // Problems are collected instead of asserted one at a time, so a failing layout does not
        // stop the remaining layouts from being checked.
        val problems = mutableListOf<String>()
        for ((layout, type) in bindings) {
            // The resource entry name is the layout file's name without its extension, for example
            // "activity_main", and it prefixes every problem line for that layout.
            val name = context.resources.getResourceEntryName(layout)
            // Any Exception from inflating, binding or reflecting becomes a problem for this
            // layout, and the loop moves on to the next pair.
            try {
                // A fresh FrameLayout for each layout keeps views from earlier merge layouts out
                // of the parent. attachToParent is true only for merged layouts, because
                // LayoutInflater rejects a <merge> root unless it is attached to a parent. For the
                // other layouts the parent only supplies layout params, and the returned root
                // stays detached.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(context), layout in merged)
                // Exact class equality is required. A null binding yields null, which never equals
                // type, and a subclass or superclass of type fails as well. Example: if
                // activity_main produced anything other than MainBindingImpl, the line reads
                // "activity_main: " followed by the actual simple name, or "null".
                if (binding?.javaClass != type) {
                    problems += "$name: ${binding?.javaClass?.simpleName}"
                    // Skipping the field walk for a wrong class matters: reading a field declared
                    // in type from an object of another class would throw IllegalArgumentException
                    // and add a second, misleading problem for the same layout.
                    continue
                }
                // Running the pending bindings now evaluates the layout's binding expressions on
                // this thread, with no variable set. An expression that cannot cope with unset
                // variables throws here, and that failure is recorded as a problem below instead
                // of surfacing later on a screen.
                binding.executePendingBindings()
                // The walk starts at the exact class the binding was just checked to be.
                var c: Class<*> = type
                // The loop ends because type equals the binding's own class, which extends
                // ViewDataBinding, so following superclass links always reaches it. Fields
                // declared in ViewDataBinding itself are not checked.
                while (c != ViewDataBinding::class.java) {
                    // declaredFields includes private fields but not inherited ones, so each class
                    // in the chain has to be visited on its own.
                    for (f in c.declaredFields) {
                        // Static fields belong to no binding instance, so they say nothing about
                        // whether this inflation found its views.
                        if (Modifier.isStatic(f.modifiers)) continue
                        // Only fields that hold a View or another binding, such as an included
                        // layout's binding, are checked; fields of every other type are skipped.
                        if (!View::class.java.isAssignableFrom(f.type) && !ViewDataBinding::class.java.isAssignableFrom(f.type)) continue
                        // Declared fields can be private, so access is opened before the value is
                        // read.
                        f.isAccessible = true
                        // A null value means the binding did not find that view or nested binding
                        // in the inflated tree. The problem reads "<entry name>: <field name> not
                        // found", and checking continues with the next field.
                        if (f.get(binding) == null) problems += "$name: ${f.name} not found"
                    }
                    // Moves one class up, for example from an Impl class to the class it extends,
                    // until ViewDataBinding is reached.
                    c = c.superclass
                }
            } catch (e: Exception) {
                // The exception's toString, which gives its class name and message, becomes the
                // detail. An Error, such as a missing class, is not an Exception, so it ends the
                // whole test at once.
                problems += "$name: $e"
            }
        }
        // The failure message lists every problem on its own line, and the test gets past this
        // point only when the list is empty.
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
        // An included binding is run by the binding that holds it.
        val filter = DataBindingUtil.inflate<PrdCategorySearchFilterBinding>(inflater, R.layout.prd_category_search_filter, FrameLayout(context), false)
        // This first run clears whatever inflation left pending, so the pending state checked next
        // comes only from setItem.
        filter.executePendingBindings()
        // Setting the item variable on the included binding gives that binding a pending change.
        filter.layoutFilterScroll.setItem(Any())
        // The holding binding reports pending bindings only because its included binding has them,
        // since nothing was set on the holder itself.
        assertTrue(filter.hasPendingBindings())
        // Executing the holder is the only call made, and it is expected to run the included
        // binding inside its own pass.
        filter.executePendingBindings()
        // layoutFilterScroll was never executed directly, yet it has nothing left pending, which
        // shows the holder's pass carried out its change.
        assertTrue(!filter.layoutFilterScroll.hasPendingBindings())
    }
}
