/*
 * Maps layout ids to the binding classes that wrap inflated views, and root tags back to layout
 * ids. A static table gives each layout id a local id, either 1 to 216 or 1001 to 1223.
 * getDataBinder requires a view tag. It sends local ids above 1000 to getDataBinderHolders and the
 * rest to one of five helpers chosen by (id - 1) / 50, where each case checks the tag against one
 * string before it builds its binding. A second getDataBinder serves the 23 layouts whose bindings
 * take a view array, and two nested tables answer getLayoutId and convertBrIdToString.
 */
package com.norlanor.norvovia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlanor.norvovia.databinding.AddressSearchBinding;
import com.norlanor.norvovia.databinding.RecyclerRefreshBindingImpl;
import com.norlanor.norvovia.databinding.ImageViewBinding;
import com.norlanor.norvovia.databinding.CartBinding;
import com.norlanor.norvovia.databinding.ClaimRefundBindingImpl;
import com.norlanor.norvovia.databinding.RefundAccountInfoBinding;
import com.norlanor.norvovia.databinding.CoordiDetailBinding;
import com.norlanor.norvovia.databinding.CoordiLikeInfoBinding;
import com.norlanor.norvovia.databinding.SearchResultsBinding;
import com.norlanor.norvovia.databinding.ActivityCouponProductsBindingImpl;
import com.norlanor.norvovia.databinding.CouponSelectFragmentBindingImpl;
import com.norlanor.norvovia.databinding.CouponSelectProductBinding;
import com.norlanor.norvovia.databinding.CropImageBindingImpl;
import com.norlanor.norvovia.databinding.ToolbarWebViewBinding;
import com.norlanor.norvovia.databinding.AccountLinkBindingImpl;
import com.norlanor.norvovia.databinding.LoginFormBinding;
import com.norlanor.norvovia.databinding.ActivityExistedEmailLoginBindingImpl;
import com.norlanor.norvovia.databinding.FavoriteListBindingImpl;
import com.norlanor.norvovia.databinding.ActivityFindEmailResultsBindingImpl;
import com.norlanor.norvovia.databinding.NamedImageItemBinding;
import com.norlanor.norvovia.databinding.TimerHeaderBinding;
import com.norlanor.norvovia.databinding.CategoryCountBinding;
import com.norlanor.norvovia.databinding.SelectableOptionsBinding;
import com.norlanor.norvovia.databinding.ToolbarTabPagerBinding;
import com.norlanor.norvovia.databinding.ActivityPointGuideBindingImpl;
import com.norlanor.norvovia.databinding.ActivitySettingBindingImpl;
import com.norlanor.norvovia.databinding.BannerPositionBinding;
import com.norlanor.norvovia.databinding.ContentShimmerSaleRankingBindingImpl;
import com.norlanor.norvovia.databinding.FilterBinding;
import com.norlanor.norvovia.databinding.MyPageBinding;
import com.norlanor.norvovia.databinding.HomeBinding;
import com.norlanor.norvovia.databinding.CoordiItemBinding;
import com.norlanor.norvovia.databinding.OrderQnaItemBinding;
import com.norlanor.norvovia.databinding.RankItemBinding;
import com.norlanor.norvovia.databinding.ContentHeaderListBinding;
import com.norlanor.norvovia.databinding.PhotoReviewSliderBinding;
import com.norlanor.norvovia.databinding.RecyclerTitleBinding;
import com.norlanor.norvovia.databinding.ProductOptionFormBinding;
import com.norlanor.norvovia.databinding.ListEmptyBindingImpl;
import com.norlanor.norvovia.databinding.ProductDetailBindingImpl;
import com.norlanor.norvovia.databinding.AddressEditBindingImpl;
import com.norlanor.norvovia.databinding.SingleTextBindingImpl;
import com.norlanor.norvovia.databinding.VeilListBindingImpl;
import com.norlanor.norvovia.databinding.PeriodFilterBindingImpl;
import com.norlanor.norvovia.databinding.PhotoPickerBindingImpl;
import com.norlanor.norvovia.databinding.RecentSearchBindingImpl;
import com.norlanor.norvovia.databinding.ReviewItemBindingImpl;
import com.norlanor.norvovia.databinding.ImageBindingImpl;
import com.norlanor.norvovia.databinding.ReviewDetailBinding;
import com.norlanor.norvovia.databinding.HeaderListBinding;
import com.norlanor.norvovia.databinding.PhotoItemBinding;
import com.norlanor.norvovia.databinding.ActionButtonBinding;
import com.norlanor.norvovia.databinding.ReviewWriteBinding;
import com.norlanor.norvovia.databinding.MyProductsBinding;
import com.norlanor.norvovia.databinding.ProductQuestionsBinding;
import com.norlanor.norvovia.databinding.SignUpFormBinding;
import com.norlanor.norvovia.databinding.LabelBinding;
import com.norlanor.norvovia.databinding.ContentShimmerStoreRankingBindingImpl;
import com.norlanor.norvovia.databinding.PermissionGuideBinding;
import com.norlanor.norvovia.databinding.OrderPointBinding;
import com.norlanor.norvovia.databinding.EventBannerBinding;
import com.norlanor.norvovia.databinding.StoreFavoritesItemBinding;
import com.norlanor.norvovia.databinding.ItemPointHistoryBindingImpl;
import com.norlanor.norvovia.databinding.RatingBinding;
import com.norlanor.norvovia.databinding.EmailDialogBinding;
import com.norlanor.norvovia.databinding.ProductReviewBinding;
import com.norlanor.norvovia.databinding.SocialLoginBinding;
import com.norlanor.norvovia.databinding.ListItemBinding;
import com.norlanor.norvovia.databinding.ContentStockCountBindingImpl;
import com.norlanor.norvovia.databinding.DialogSelectableBottomSheetBindingImpl;
import com.norlanor.norvovia.databinding.ImageScrollBinding;
import com.norlanor.norvovia.databinding.FragmentSaleTabBindingImpl;
import com.norlanor.norvovia.databinding.CheckItemBinding;
import com.norlanor.norvovia.databinding.ImageItemBinding;
import com.norlanor.norvovia.databinding.RankingProductItemBinding;
import com.norlanor.norvovia.databinding.ItemholderWritableReviewBindingImpl;
import com.norlanor.norvovia.databinding.SimpleTextItemBinding;
import com.norlanor.norvovia.databinding.HighlightItemBinding;
import com.norlanor.norvovia.databinding.ViewSearchBarBindingImpl;
import com.norlanor.norvovia.databinding.OrderDetailBindingImpl;
import com.norlanor.norvovia.databinding.PurchaseOrderBindingImpl;
import com.norlanor.norvovia.databinding.SpecialPriceBindingImpl;
import com.norlanor.norvovia.databinding.OrderStatusBindingImpl;
import com.norlanor.norvovia.databinding.StoreItemBindingImpl;
import com.norlanor.norvovia.databinding.GenderSelectBindingImpl;
import com.norlanor.norvovia.databinding.FlowLayoutBindingImpl;
import com.norlanor.norvovia.databinding.TitleRecyclerBindingImpl;
import com.norlanor.norvovia.databinding.ItemFitSelectColumnBindingImpl;
import com.norlanor.norvovia.databinding.ImageOnlyBindingImpl;
import com.norlanor.norvovia.databinding.NameBindingImpl;
import com.norlanor.norvovia.databinding.ImageViewBindingImpl;
import com.norlanor.norvovia.databinding.ProductInfoBindingImpl;
import com.norlanor.norvovia.databinding.TextPairBindingImpl;
import com.norlanor.norvovia.databinding.KeywordFilterBindingImpl;
import com.norlanor.norvovia.databinding.OrderDashboardBinding;
import com.norlanor.norvovia.databinding.ProductGridBinding;
import com.norlanor.norvovia.databinding.SplashBinding;
import com.norlanor.norvovia.databinding.RankKeywordItemBinding;
import com.norlanor.norvovia.databinding.LinearTextBinding;
import com.norlanor.norvovia.databinding.StoreCategoryFilterBinding;
import com.norlanor.norvovia.databinding.WebViewDialogBinding;
import com.norlanor.norvovia.databinding.FragmentStoreRankingBindingImpl;
import com.norlanor.norvovia.databinding.ItemFitSelectHeadBindingImpl;
import com.norlanor.norvovia.databinding.ImageCardBinding;
import com.norlanor.norvovia.databinding.AddressInfoBinding;
import com.norlanor.norvovia.databinding.MenuItemBinding;
import com.norlanor.norvovia.databinding.ReviewItemBinding;
import com.norlanor.norvovia.databinding.ViewNorvoviaBasicProductInfoBindingImpl;
import com.norlanor.norvovia.databinding.ThumbnailItemBinding;
import com.norlanor.norvovia.databinding.PhoneVerificationBinding;
import com.norlanor.norvovia.databinding.EmptyViewListBinding;
import com.norlanor.norvovia.databinding.RefundAccountBinding;
import com.norlanor.norvovia.databinding.ProductSearchBinding;
import com.norlanor.norvovia.databinding.OrderPriceBinding;
import com.norlanor.norvovia.databinding.SelectionSpinnerBinding;
import com.norlanor.norvovia.databinding.ExternalReviewBinding;
import com.norlanor.norvovia.databinding.WeeklyPopupBinding;
import com.norlanor.norvovia.databinding.EmptyRecyclerBinding;
import com.norlanor.norvovia.databinding.ItemFitSelectRowBindingImpl;
import com.norlanor.norvovia.databinding.ProductItemBindingImpl;
import com.norlanor.norvovia.databinding.ProductCardBindingImpl;
import com.norlanor.norvovia.databinding.TextItemBindingImpl;
import com.norlanor.norvovia.databinding.SpOptionItemBindingImpl;
import com.norlanor.norvovia.databinding.ThumbnailItemBindingImpl;
import com.norlanor.norvovia.databinding.TitleSubItemBindingImpl;
import com.norlanor.norvovia.databinding.SelectGenderBinding;
import com.norlanor.norvovia.databinding.PasswordChangeBinding;
import com.norlanor.norvovia.databinding.CouponRegisterBinding;
import com.norlanor.norvovia.databinding.ActivityTodayTabProductListBindingImpl;
import com.norlanor.norvovia.databinding.PaymentMethodBinding;
import com.norlanor.norvovia.databinding.CheckableItemBinding;
import com.norlanor.norvovia.databinding.ImageTextItemBinding;
import com.norlanor.norvovia.databinding.RecyclerListBinding;
import com.norlanor.norvovia.databinding.FragmentWrittenReviewBindingImpl;
import com.norlanor.norvovia.databinding.ModelBodyBindingImpl;
import com.norlanor.norvovia.databinding.ImageOverlayBindingImpl;
import com.norlanor.norvovia.databinding.ItemStoreBindingImpl;
import com.norlanor.norvovia.databinding.LottieLoadingBindingImpl;
import com.norlanor.norvovia.databinding.ThreeImagesBindingImpl;
import com.norlanor.norvovia.databinding.OrderItemBindingImpl;
import com.norlanor.norvovia.databinding.OrderDetailsBindingImpl;
import com.norlanor.norvovia.databinding.ActivityIssuableCouponBindingImpl;
import com.norlanor.norvovia.databinding.PasswordResetBinding;
import com.norlanor.norvovia.databinding.MainTabBinding;
import com.norlanor.norvovia.databinding.ActivityVerifyPhoneBindingImpl;
import com.norlanor.norvovia.databinding.InquiryFormBinding;
import com.norlanor.norvovia.databinding.ProductItemBinding;
import com.norlanor.norvovia.databinding.FragmentCoordiTabBindingImpl;
import com.norlanor.norvovia.databinding.FragmentProductInfoBindingImpl;
import com.norlanor.norvovia.databinding.CouponItemBinding;
import com.norlanor.norvovia.databinding.MoreImageBinding;
import com.norlanor.norvovia.databinding.ImageBinding;
import com.norlanor.norvovia.databinding.ProductRankItemBinding;
import com.norlanor.norvovia.databinding.OverallSatisfactionItemBindingImpl;
import com.norlanor.norvovia.databinding.OptionStockBinding;
import com.norlanor.norvovia.databinding.OrderProcessStatusBinding;
import com.norlanor.norvovia.databinding.WithdrawBinding;
import com.norlanor.norvovia.databinding.PayResultBinding;
import com.norlanor.norvovia.databinding.ActivitySearchBindingImpl;
import com.norlanor.norvovia.databinding.WebViewBinding;
import com.norlanor.norvovia.databinding.ShippingAddressBinding;
import com.norlanor.norvovia.databinding.DialogClothTypeBottomSheetBindingImpl;
import com.norlanor.norvovia.databinding.CouponListBinding;
import com.norlanor.norvovia.databinding.PurchaseBarBinding;
import com.norlanor.norvovia.databinding.ImageTitleBinding;
import com.norlanor.norvovia.databinding.ItemMyCouponBindingImpl;
import com.norlanor.norvovia.databinding.SurfaceBinding;
import com.norlanor.norvovia.databinding.BannerBinding;
import com.norlanor.norvovia.databinding.PayProductInfoItemBindingImpl;
import com.norlanor.norvovia.databinding.OptionCountBinding;
import com.norlanor.norvovia.databinding.ProductSummaryBinding;
import com.norlanor.norvovia.databinding.LoginFragmentBindingImpl;
import com.norlanor.norvovia.databinding.WebViewFragmentBindingImpl;
import com.norlanor.norvovia.databinding.SearchFragmentBindingImpl;
import com.norlanor.norvovia.databinding.InquiryFragmentBindingImpl;
import com.norlanor.norvovia.databinding.StoreProductFragmentBindingImpl;
import com.norlanor.norvovia.databinding.FilterFragmentBindingImpl;
import com.norlanor.norvovia.databinding.TabFragmentBindingImpl;
import com.norlanor.norvovia.databinding.QnaFragmentBindingImpl;
import com.norlanor.norvovia.databinding.StoreNameBinding;
import com.norlanor.norvovia.databinding.QuestionItemBinding;
import com.norlanor.norvovia.databinding.RankedProductBinding;
import com.norlanor.norvovia.databinding.ItemTodayFastShippingProductBindingImpl;
import com.norlanor.norvovia.databinding.ReviewSectionBinding;
import com.norlanor.norvovia.databinding.ReviewOptionBinding;
import com.norlanor.norvovia.databinding.ViewProductPriceBindingImpl;
import com.norlanor.norvovia.databinding.BannerThumbnailBinding;
import com.norlanor.norvovia.databinding.PhotoReviewDetailBinding;
import com.norlanor.norvovia.databinding.ActivityStoreDetailBindingImpl;
import com.norlanor.norvovia.databinding.WriteProductQuestionBinding;
import com.norlanor.norvovia.databinding.ShimmerProductGridBinding;
import com.norlanor.norvovia.databinding.GenderSelectBinding;
import com.norlanor.norvovia.databinding.HomeFragmentBinding;
import com.norlanor.norvovia.databinding.FragmentProductRankingTabBindingImpl;
import com.norlanor.norvovia.databinding.CartItemBinding;
import com.norlanor.norvovia.databinding.BrandPinItemBinding;
import com.norlanor.norvovia.databinding.ItemProductForSlideBindingImpl;
import com.norlanor.norvovia.databinding.ClickableHeaderListBinding;
import com.norlanor.norvovia.databinding.PhotoReviewGridItemBinding;
import com.norlanor.norvovia.databinding.ReviewWriterInfoBinding;
import com.norlanor.norvovia.databinding.ViewReviewFastBindingImpl;
import com.norlanor.norvovia.databinding.MainBindingImpl;
import com.norlanor.norvovia.databinding.PhotoReviewGridBindingImpl;
import com.norlanor.norvovia.databinding.ContactUsBindingImpl;
import com.norlanor.norvovia.databinding.ReviewWriteBindingImpl;
import com.norlanor.norvovia.databinding.SkeletonRecyclerBinding;
import com.norlanor.norvovia.databinding.DialogModelChangeBindingImpl;
import com.norlanor.norvovia.databinding.FragmentMyCouponsBindingImpl;
import com.norlanor.norvovia.databinding.PhotoReviewBinding;
import com.norlanor.norvovia.databinding.ItemCoordiBindingImpl;
import com.norlanor.norvovia.databinding.OrderProductItemBinding;
import com.norlanor.norvovia.databinding.ItemProductQuestionBindingImpl;
import com.norlanor.norvovia.databinding.ContentClickableListBinding;
import com.norlanor.norvovia.databinding.PhotoCountItemBinding;
import com.norlanor.norvovia.databinding.SizeMemoBinding;
import com.norlanor.norvovia.databinding.ReviewFooterBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static. It is filled while this class and its two nested lookup classes initialize,
 * and nothing here writes to it afterwards, so every instance gives the same answers and none has
 * fields of its own. Four places must change together when a layout is added, renamed or removed:
 * its entry in layoutIds, the case with that local id in its group's helper or in
 * getDataBinderHolders, its tag entry in InnerLayoutIdLookup, and, for a binding built from a view
 * array, the case in the array-based getDataBinder. Leaving one out gives null or an exception
 * instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids and values are the local ids the helper switches use. SparseIntArray.get
   * returns 0 for a missing key, so every stored local id must be positive, and getDataBinder
   * reads 0 as a layout this mapper does not know. The 216 is only an initial capacity: the static
   * block stores 439 entries, 216 numbered 1 to 216 and 223 numbered 1001 to 1223, and the array
   * grows past its starting size while loading. Putting the same layout id twice would keep only
   * the later local id and quietly move that layout to another case.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(216);

  static {
    // The first block runs from 1 to 216 without gaps, and each number has one case in one helper.
    // Here 1 goes through (1 - 1) / 50 = 0 to getDataBinder1, which builds AddressSearchBinding
    // once the tag matches. A local id that is in this table but not in its helper's switch would
    // fall out of that switch and return null, so the caller would get no binding for a layout
    // this table says it knows.
    layoutIds.put(R.layout.activity_address_search, 1);
    // Class names and layout names follow no fixed pairing: local id 2 becomes
    // RecyclerRefreshBindingImpl in getDataBinder1. The case for a local id is the only place that
    // says which class a layout gets. Changing the binding class of a layout means editing that
    // case. This table only has to change when the layout itself is added, removed or renumbered.
    layoutIds.put(R.layout.activity_banner_list, 2);
    // Local id 3 builds ImageViewBinding. ImageViewBindingImpl is a separate class despite the
    // shared stem, and it is built for itemview_event_banner at local id 174 in getDataBinder4.
    // Each case names exactly one of the two and neither accepts the other's tag, so a search by
    // class name alone can lead to the wrong layout.
    layoutIds.put(R.layout.activity_basic_guide, 3);
    // activity_basket builds CartBinding in getDataBinder1. item_basket_header at 128 builds
    // StoreNameBinding and item_basket_product at 129 builds CartItemBinding, both in
    // getDataBinder3. item_basket_horizontal_divider at 1075 belongs to the other block and builds
    // ItemBasketHorizontalDividerBinding through getDataBinderHolders, so four basket-named
    // layouts are handled by three different methods.
    layoutIds.put(R.layout.activity_basket, 4);
    // activity_claim at 5 builds ClaimRefundBindingImpl and activity_claim_virtual_account at 6
    // builds RefundAccountInfoBinding. activity_refund_account_setting at 46 builds
    // RefundAccountBinding, a third class with a similar name. All three are in group 0, since (46
    // - 1) / 50 = 0, so their cases are all in getDataBinder1.
    layoutIds.put(R.layout.activity_claim, 5);
    layoutIds.put(R.layout.activity_claim_virtual_account, 6);
    layoutIds.put(R.layout.activity_coordi_detail, 7);
    layoutIds.put(R.layout.activity_coordi_like, 8);
    layoutIds.put(R.layout.activity_coordi_search, 9);
    // The coupon layouts at 10, 11 and 12 build ActivityCouponProductsBindingImpl,
    // CouponSelectFragmentBindingImpl and CouponSelectProductBinding. coupon_select_product_item
    // at 86 is a different layout and builds CheckableItemBinding from a view array, so
    // CouponSelectProductBinding and that item's binding cannot stand in for each other.
    layoutIds.put(R.layout.activity_coupon_products, 10);
    layoutIds.put(R.layout.activity_coupon_select, 11);
    layoutIds.put(R.layout.activity_coupon_select_product, 12);
    layoutIds.put(R.layout.activity_crop_image, 13);
    layoutIds.put(R.layout.activity_default_web, 14);
    layoutIds.put(R.layout.activity_edit_profile, 15);
    layoutIds.put(R.layout.activity_email_login, 16);
    layoutIds.put(R.layout.activity_existed_email_login, 17);
    // activity_favorite_stores at 18 builds FavoriteListBindingImpl, and item_favorite_store at
    // 133 builds StoreFavoritesItemBinding. The two are handled by getDataBinder1 and
    // getDataBinder3, because (18 - 1) / 50 = 0 and (133 - 1) / 50 = 2.
    layoutIds.put(R.layout.activity_favorite_stores, 18);
    layoutIds.put(R.layout.activity_find_email_results, 19);
    // Local id 20 builds PhoneVerificationBinding in getDataBinder1, while activity_verify_phone
    // at 61 builds ActivityVerifyPhoneBindingImpl in getDataBinder2, since (20 - 1) / 50 = 0 and
    // (61 - 1) / 50 = 1. Layouts with similar names can sit in different helpers, and each must be
    // edited in its own helper.
    layoutIds.put(R.layout.activity_find_email_verify_phone, 20);
    // Local id 21 builds SelectGenderBinding. Two more classes use nearly the same words:
    // GenderSelectBinding for dialog_gender_setting_bottom_sheet at 90, and
    // GenderSelectBindingImpl for dialog_size_gender_bottom_sheet at 96. Each is tied to its own
    // layout and tag, and only the Impl suffix separates the last two.
    layoutIds.put(R.layout.activity_gender_category_settings, 21);
    layoutIds.put(R.layout.activity_issuable_coupon, 22);
    layoutIds.put(R.layout.activity_leave_service, 23);
    // Four login layouts build four classes. activity_email_login at 16 gives LoginFormBinding,
    // activity_existed_email_login at 17 gives ActivityExistedEmailLoginBindingImpl,
    // activity_login at 24 gives LoginFragmentBindingImpl, and activity_no_email_login at 30 gives
    // EmailDialogBinding. All four are in group 0 and handled by getDataBinder1.
    layoutIds.put(R.layout.activity_login, 24);
    layoutIds.put(R.layout.activity_norvovia_basic_intro, 25);
    layoutIds.put(R.layout.activity_main, 26);
    layoutIds.put(R.layout.activity_my_coupon, 27);
    layoutIds.put(R.layout.activity_my_product_question, 28);
    layoutIds.put(R.layout.activity_my_products, 29);
    layoutIds.put(R.layout.activity_no_email_login, 30);
    layoutIds.put(R.layout.activity_order_details, 31);
    layoutIds.put(R.layout.activity_order_history, 32);
    layoutIds.put(R.layout.activity_order_question, 33);
    layoutIds.put(R.layout.activity_password_change, 34);
    layoutIds.put(R.layout.activity_password_reset, 35);
    layoutIds.put(R.layout.activity_pay_result, 36);
    layoutIds.put(R.layout.activity_pay_web, 37);
    layoutIds.put(R.layout.activity_photo_review_detail, 38);
    layoutIds.put(R.layout.activity_photo_review_grid, 39);
    layoutIds.put(R.layout.activity_point_guide, 40);
    layoutIds.put(R.layout.activity_product_details, 41);
    layoutIds.put(R.layout.activity_product_question, 42);
    layoutIds.put(R.layout.activity_product_reviews, 43);
    layoutIds.put(R.layout.activity_purchase, 44);
    layoutIds.put(R.layout.activity_recently_viewed_products, 45);
    layoutIds.put(R.layout.activity_refund_account_setting, 46);
    layoutIds.put(R.layout.activity_register_coupon, 47);
    layoutIds.put(R.layout.activity_review, 48);
    // Three search layouts sit on both sides of the first group boundary. activity_search at 49
    // and activity_search_in_store_detail at 50 go to getDataBinder1, but
    // activity_search_with_text at 51 goes to getDataBinder2, because (50 - 1) / 50 = 0 while (51
    // - 1) / 50 = 1. Subtracting 1 before dividing is what keeps 50 in the lower group.
    layoutIds.put(R.layout.activity_search, 49);
    layoutIds.put(R.layout.activity_search_in_store_detail, 50);
    layoutIds.put(R.layout.activity_search_with_text, 51);
    layoutIds.put(R.layout.activity_service_center, 52);
    layoutIds.put(R.layout.activity_setting, 53);
    layoutIds.put(R.layout.activity_shipping_info_change, 54);
    layoutIds.put(R.layout.activity_sign_up, 55);
    layoutIds.put(R.layout.activity_social_account_setting, 56);
    // activity_special_price_products builds SpecialPriceBindingImpl. Other special-price names
    // map elsewhere: content_shimmer_special_price_product at 80 builds VeilListBindingImpl,
    // dialog_subscribe_special_price_bottom_sheet at 97 builds StoreCategoryFilterBinding,
    // item_special_product at 163 builds ProductCardBindingImpl, and special_price_header at 1202
    // builds ItemSpecialPriceHeaderBinding through getDataBinderHolders.
    layoutIds.put(R.layout.activity_special_price_products, 57);
    layoutIds.put(R.layout.activity_splash, 58);
    layoutIds.put(R.layout.activity_store_detail, 59);
    layoutIds.put(R.layout.activity_today_tab_product_list, 60);
    layoutIds.put(R.layout.activity_verify_phone, 61);
    layoutIds.put(R.layout.activity_web_event_banner, 62);
    layoutIds.put(R.layout.activity_write_order_question, 63);
    layoutIds.put(R.layout.activity_write_product_question, 64);
    // activity_write_review builds ReviewWriteBindingImpl from one view, while view_review_normal
    // at 210 builds ReviewWriteBinding, without Impl, from a view array. The almost identical
    // names lead to two different constructors, and only 210 has a case in the array-based
    // getDataBinder.
    layoutIds.put(R.layout.activity_write_review, 65);
    layoutIds.put(R.layout.banner_indicator_view, 66);
    layoutIds.put(R.layout.content_clickable_header, 67);
    layoutIds.put(R.layout.content_coordi_tag_chip, 68);
    layoutIds.put(R.layout.content_deleteable_chip, 69);
    layoutIds.put(R.layout.content_order_dashboard, 70);
    layoutIds.put(R.layout.content_popular_keywords_ranking, 71);
    layoutIds.put(R.layout.content_purchase_order_details, 72);
    layoutIds.put(R.layout.content_purchase_payment, 73);
    layoutIds.put(R.layout.content_purchase_request_memo, 74);
    layoutIds.put(R.layout.content_purchase_shipping_info, 75);
    layoutIds.put(R.layout.content_search_results, 76);
    // The shimmer layouts 77 to 81 build ShimmerProductGridBinding, SkeletonRecyclerBinding,
    // ContentShimmerSaleRankingBindingImpl, VeilListBindingImpl and
    // ContentShimmerStoreRankingBindingImpl, all in getDataBinder2.
    // shimmer_product_horizontal_type8 at 1201 is in the other block and builds
    // ItemShimmerProductHorizontalType8Binding.
    layoutIds.put(R.layout.content_shimmer_product_for_grid, 77);
    layoutIds.put(R.layout.content_shimmer_product_review, 78);
    layoutIds.put(R.layout.content_shimmer_sale_ranking, 79);
    layoutIds.put(R.layout.content_shimmer_special_price_product, 80);
    layoutIds.put(R.layout.content_shimmer_store_ranking, 81);
    // Local id 82 is the first id in the table whose binding takes a view array. Each such id
    // needs two cases with the same number. One is in the single-view helper, which wraps the
    // view, and the other is in the array-based getDataBinder, which passes the caller's array. 23
    // local ids in this block are built this way.
    layoutIds.put(R.layout.content_stock_count, 82);
    // content_store_info builds StoreItemBindingImpl here. ItemStoreBindingImpl, the same two
    // words in reverse order, is the class for item_store at 164. The first is reached through
    // getDataBinder2 and the second through getDataBinder4.
    layoutIds.put(R.layout.content_store_info, 83);
    layoutIds.put(R.layout.coupon_select_info_list_item, 84);
    layoutIds.put(R.layout.coupon_select_info_list_item_background_view, 85);
    layoutIds.put(R.layout.coupon_select_product_item, 86);
    layoutIds.put(R.layout.deletable_product_item, 87);
    layoutIds.put(R.layout.dialog_cloth_type_bottom_sheet, 88);
    layoutIds.put(R.layout.dialog_detail_filter_bottom_sheet, 89);
    layoutIds.put(R.layout.dialog_gender_setting_bottom_sheet, 90);
    layoutIds.put(R.layout.dialog_model_change, 91);
    layoutIds.put(R.layout.dialog_my_product_filter, 92);
    layoutIds.put(R.layout.dialog_period_bottom_sheet, 93);
    layoutIds.put(R.layout.dialog_permissions_notice, 94);
    // dialog_selectable_bottom_sheet at 95 builds DialogSelectableBottomSheetBindingImpl, and
    // item_selectable_bottom_sheet at 161 builds NameBindingImpl. The dialog's case is in
    // getDataBinder2 and the item's is in getDataBinder4, and each checks its own tag.
    layoutIds.put(R.layout.dialog_selectable_bottom_sheet, 95);
    layoutIds.put(R.layout.dialog_size_gender_bottom_sheet, 96);
    layoutIds.put(R.layout.dialog_subscribe_special_price_bottom_sheet, 97);
    layoutIds.put(R.layout.external_review_evaluation_info_item, 98);
    layoutIds.put(R.layout.filter_category_keyword, 99);
    // Local id 100 is the top of group 1: (100 - 1) / 50 = 1 keeps it in getDataBinder2, while 101
    // gives 100 / 50 = 2 and starts getDataBinder3. Every helper boundary falls on a multiple of
    // 50 in the same way.
    layoutIds.put(R.layout.fragment_coordi_tab, 100);
    layoutIds.put(R.layout.fragment_coupon_download, 101);
    // fragment_fit_change_dialog at 102 builds TabFragmentBindingImpl and
    // fragment_product_fit_select at 112 builds RecyclerListBinding. The item_fit_select layouts
    // from 134 to 137 build CheckItemBinding and three ItemFitSelect Impl classes. All six
    // fit-named layouts are in group 2 and handled by getDataBinder3.
    layoutIds.put(R.layout.fragment_fit_change_dialog, 102);
    layoutIds.put(R.layout.fragment_norvovia_today, 103);
    layoutIds.put(R.layout.fragment_my_coupons, 104);
    layoutIds.put(R.layout.fragment_my_norvovia, 105);
    layoutIds.put(R.layout.fragment_photo_method_chooser_bottom_sheet, 106);
    layoutIds.put(R.layout.fragment_point_history, 107);
    layoutIds.put(R.layout.fragment_point_level_system, 108);
    layoutIds.put(R.layout.fragment_popular_keywords, 109);
    layoutIds.put(R.layout.fragment_popup_notice_dialog, 110);
    layoutIds.put(R.layout.fragment_popup_slider_dialog, 111);
    layoutIds.put(R.layout.fragment_product_fit_select, 112);
    layoutIds.put(R.layout.fragment_product_info, 113);
    layoutIds.put(R.layout.fragment_product_option_bottom_sheet, 114);
    layoutIds.put(R.layout.fragment_product_question, 115);
    layoutIds.put(R.layout.fragment_product_ranking_tab, 116);
    layoutIds.put(R.layout.fragment_product_reviews, 117);
    layoutIds.put(R.layout.fragment_ranking_tab, 118);
    layoutIds.put(R.layout.fragment_recent_search_keywords, 119);
    layoutIds.put(R.layout.fragment_sale_store_image_slider, 120);
    layoutIds.put(R.layout.fragment_sale_tab, 121);
    layoutIds.put(R.layout.fragment_share_bottom_sheet, 122);
    layoutIds.put(R.layout.fragment_store_ranking, 123);
    // The writable and written review layouts are spread over both blocks.
    // fragment_writable_review at 124 builds EmptyRecyclerBinding, fragment_written_review at 125
    // builds FragmentWrittenReviewBindingImpl, itemholder_writable_review at 173 builds
    // ItemholderWritableReviewBindingImpl, and view_writable_review at 216 builds
    // OrderDetailsBindingImpl. my_writable_review and my_written_review, at 1126 and 1127, build
    // MyWritableReviewBinding and MyWrittenReviewBinding.
    layoutIds.put(R.layout.fragment_writable_review, 124);
    layoutIds.put(R.layout.fragment_written_review, 125);
    // Three issuable-coupon layouts, local ids 22, 126 and 147, build three unrelated classes:
    // ActivityIssuableCouponBindingImpl, CouponItemBinding and ImageItemBinding. 22 is handled by
    // getDataBinder1, and both 126 and 147 by getDataBinder3, since (126 - 1) / 50 and (147 - 1) /
    // 50 both equal 2.
    layoutIds.put(R.layout.issuable_coupon_item, 126);
    layoutIds.put(R.layout.item_app, 127);
    layoutIds.put(R.layout.item_basket_header, 128);
    layoutIds.put(R.layout.item_basket_product, 129);
    layoutIds.put(R.layout.item_coordi, 130);
    layoutIds.put(R.layout.item_coordi_like, 131);
    layoutIds.put(R.layout.item_external_product_review, 132);
    layoutIds.put(R.layout.item_favorite_store, 133);
    layoutIds.put(R.layout.item_fit_select, 134);
    layoutIds.put(R.layout.item_fit_select_column, 135);
    layoutIds.put(R.layout.item_fit_select_head, 136);
    layoutIds.put(R.layout.item_fit_select_row, 137);
    layoutIds.put(R.layout.item_model_option, 138);
    layoutIds.put(R.layout.item_more_count_for_slide, 139);
    // item_my_coupon at 140 builds ItemMyCouponBindingImpl. The other my-coupon layouts are
    // activity_my_coupon at 27 with ToolbarTabPagerBinding and fragment_my_coupons at 104 with
    // FragmentMyCouponsBindingImpl. In the other block, child_my_coupon at 1019 builds
    // ChildMyCouponBinding, and its two download layouts follow at 1020 and 1021.
    layoutIds.put(R.layout.item_my_coupon, 140);
    layoutIds.put(R.layout.item_my_product_question, 141);
    layoutIds.put(R.layout.item_new_product, 142);
    layoutIds.put(R.layout.item_order, 143);
    layoutIds.put(R.layout.item_order_question, 144);
    layoutIds.put(R.layout.item_pin_product, 145);
    layoutIds.put(R.layout.item_point_history, 146);
    layoutIds.put(R.layout.item_private_issuable_coupon, 147);
    layoutIds.put(R.layout.item_private_issued_coupon, 148);
    layoutIds.put(R.layout.item_private_needs_verification, 149);
    // Local id 150 ends group 2 with (150 - 1) / 50 = 2, while 151 gives 150 / 50 = 3, so the next
    // entry starts getDataBinder4.
    layoutIds.put(R.layout.item_private_product, 150);
    layoutIds.put(R.layout.item_private_purchased, 151);
    layoutIds.put(R.layout.item_product_detail_main_image, 152);
    layoutIds.put(R.layout.item_product_detail_main_video, 153);
    layoutIds.put(R.layout.item_product_for_grid, 154);
    layoutIds.put(R.layout.item_product_for_slide, 155);
    layoutIds.put(R.layout.item_product_question, 156);
    layoutIds.put(R.layout.item_product_ranking, 157);
    layoutIds.put(R.layout.item_product_review, 158);
    layoutIds.put(R.layout.item_recommend_product, 159);
    layoutIds.put(R.layout.item_sale_ranking, 160);
    layoutIds.put(R.layout.item_selectable_bottom_sheet, 161);
    layoutIds.put(R.layout.item_shipping_search_info, 162);
    layoutIds.put(R.layout.item_special_product, 163);
    layoutIds.put(R.layout.item_store, 164);
    layoutIds.put(R.layout.item_store_ranking, 165);
    // item_today_banner builds BannerBinding. banner_indicator_view at 66 builds
    // BannerPositionBinding, and the layout at 25 builds BannerThumbnailBinding. A search for
    // Banner in class names therefore finds three unrelated cases in getDataBinder1,
    // getDataBinder2 and getDataBinder4.
    layoutIds.put(R.layout.item_today_banner, 166);
    // The six item_today_ layouts from 167 to 172 build ItemTodayFastShippingProductBindingImpl,
    // ClickableHeaderListBinding, ContentClickableListBinding, ContentHeaderListBinding,
    // HeaderListBinding and TimerHeaderBinding, all in getDataBinder4. Only the first keeps its
    // layout name in its class name.
    layoutIds.put(R.layout.item_today_fast_shipping_product, 167);
    layoutIds.put(R.layout.item_today_new_product, 168);
    layoutIds.put(R.layout.item_today_pin_product, 169);
    layoutIds.put(R.layout.item_today_product_ranking, 170);
    layoutIds.put(R.layout.item_today_recommend_product, 171);
    layoutIds.put(R.layout.item_today_special_product, 172);
    layoutIds.put(R.layout.itemholder_writable_review, 173);
    layoutIds.put(R.layout.itemview_event_banner, 174);
    layoutIds.put(R.layout.itemview_main_category, 175);
    layoutIds.put(R.layout.itemview_sub_category, 176);
    // loading_dialog at 177 and view_holder_loading at 1214 both have loading in their names but
    // are in different blocks. 177 takes the group route, (177 - 1) / 50 = 3, to getDataBinder4.
    // 1214 skips the division and goes straight to getDataBinderHolders, which builds
    // ViewHolderLoadingBinding.
    layoutIds.put(R.layout.loading_dialog, 177);
    // overall_satisfaction_item at 178 builds OverallSatisfactionItemBindingImpl from one view,
    // while view_satisfaction_rating at 211 builds RatingBinding from a view array. Only the
    // second has a case in the array-based getDataBinder.
    layoutIds.put(R.layout.overall_satisfaction_item, 178);
    layoutIds.put(R.layout.pay_product_info_item, 179);
    layoutIds.put(R.layout.pay_product_info_tab_review_item, 180);
    layoutIds.put(R.layout.photo_review_grid_item_holder, 181);
    layoutIds.put(R.layout.photo_review_item, 182);
    layoutIds.put(R.layout.photo_review_slider_item, 183);
    layoutIds.put(R.layout.photo_with_delete_btn_item, 184);
    // The spinner layouts build CategoryCountBinding (185, product_category_spinner_item) and
    // SpOptionItemBindingImpl (189, product_options_spinner_row). SelectionSpinnerBinding belongs
    // to coupon_select_info_list_item at 84 and is built from a view array.
    layoutIds.put(R.layout.product_category_spinner_item, 185);
    // Local ids 186 and 187 are a pair built from a view array, ProductInfoBindingImpl and
    // SimpleTextItemBinding, with the same name pattern as 84 and 85. In the array-based
    // getDataBinder their cases come after 213, out of numeric order, which makes no difference to
    // an int switch.
    layoutIds.put(R.layout.product_info_list_item, 186);
    layoutIds.put(R.layout.product_info_list_item_background_view, 187);
    layoutIds.put(R.layout.product_my_review_item, 188);
    layoutIds.put(R.layout.product_options_spinner_row, 189);
    layoutIds.put(R.layout.representative_products_view, 190);
    layoutIds.put(R.layout.results_with_only_quantity_view, 191);
    layoutIds.put(R.layout.results_with_option_info_item, 192);
    // review_evaluation_info_item at 193 builds ReviewOptionBinding, and
    // external_review_evaluation_info_item at 98 builds ExternalReviewBinding.
    // review_user_info_item at 194 builds ReviewWriterInfoBinding. 98 and 193 differ only by a
    // prefix, yet they are handled by getDataBinder2 and getDataBinder4.
    layoutIds.put(R.layout.review_evaluation_info_item, 193);
    layoutIds.put(R.layout.review_user_info_item, 194);
    layoutIds.put(R.layout.size_memo_view, 195);
    // store_tag_item at 196 builds RecyclerTitleBinding and tag_item at 197 builds
    // ActionButtonBinding. child_store_detail_tag at 1027 builds ChildStoreDetailTagBinding
    // through getDataBinderHolders, so the three tag layouts reach two different methods.
    layoutIds.put(R.layout.store_tag_item, 196);
    layoutIds.put(R.layout.tag_item, 197);
    layoutIds.put(R.layout.title_and_message_horizontal_view, 198);
    layoutIds.put(R.layout.view_highlight_box, 199);
    // Local id 200 ends group 3. 201 gives (201 - 1) / 50 = 4 and starts getDataBinder5, the last
    // and smallest group, with 16 cases.
    layoutIds.put(R.layout.view_input_text_guide, 200);
    layoutIds.put(R.layout.view_norvovia_basic_product_info, 201);
    // Local id 202 builds ThumbnailItemBindingImpl, and view_store_thumbnail at 214 builds
    // ThumbnailItemBinding. Both are single-view cases in getDataBinder5, and only the Impl suffix
    // tells them apart.
    layoutIds.put(R.layout.view_norvovia_basic_thumbnail, 202);
    // 203 to 211 is the longest unbroken run of array-built bindings, nine ids. view_search_bar at
    // 212 breaks it with a single-view binding, and view_search_filter at 213 is built from an
    // array again, the last such id in the table.
    layoutIds.put(R.layout.view_order_product, 203);
    layoutIds.put(R.layout.view_order_status_guide, 204);
    layoutIds.put(R.layout.view_paid_info, 205);
    layoutIds.put(R.layout.view_product_price, 206);
    layoutIds.put(R.layout.view_review_fast, 207);
    layoutIds.put(R.layout.view_review_guide_button, 208);
    layoutIds.put(R.layout.view_review_info, 209);
    layoutIds.put(R.layout.view_review_normal, 210);
    layoutIds.put(R.layout.view_satisfaction_rating, 211);
    layoutIds.put(R.layout.view_search_bar, 212);
    layoutIds.put(R.layout.view_search_filter, 213);
    layoutIds.put(R.layout.view_store_thumbnail, 214);
    layoutIds.put(R.layout.view_title_with_subtext, 215);
    // 216 is the highest id in the first block: (216 - 1) / 50 = 4 puts it in getDataBinder5,
    // whose cases stop at 216. Every case of the array-based getDataBinder is also in this block,
    // between 82 and 213.
    layoutIds.put(R.layout.view_writable_review, 216);
    // Layouts of the MVVM view holders (ui/viewholders), indices from 1001 in alphabetical order.
    // They sit apart from 1..216 and are all handled by getDataBinderHolders.
    layoutIds.put(R.layout.a4, 1001);
    layoutIds.put(R.layout.b4, 1002);
    // The second block is one switch with no grouping. Adding a layout here needs this entry, a
    // case with the same number in getDataBinderHolders, and a tag entry in InnerLayoutIdLookup.
    // No holder case is built from a view array, so the array-based getDataBinder needs no change.
    layoutIds.put(R.layout.child_coordi_external_color_filter, 1003);
    layoutIds.put(R.layout.child_coordi_external_detail_filter, 1004);
    layoutIds.put(R.layout.child_coordi_external_filter_empty, 1005);
    layoutIds.put(R.layout.child_coordi_external_size_filter, 1006);
    layoutIds.put(R.layout.child_coordi_filter_price_category, 1007);
    layoutIds.put(R.layout.child_coordi_filter_style_tag, 1008);
    // The child_filter_v4_ items from 1009 to 1014 and the filter_v4_ layouts from 1059 to 1063
    // are eleven separate entries, each with its own ChildFilterV4 or FilterV4 binding class.
    // Nothing in this mapper links a child item to its root layout.
    layoutIds.put(R.layout.child_filter_v4_color_item, 1009);
    layoutIds.put(R.layout.child_filter_v4_detail_item, 1010);
    layoutIds.put(R.layout.child_filter_v4_empty_item, 1011);
    layoutIds.put(R.layout.child_filter_v4_price_item, 1012);
    layoutIds.put(R.layout.child_filter_v4_product_category_item, 1013);
    layoutIds.put(R.layout.child_filter_v4_size_item, 1014);
    layoutIds.put(R.layout.child_home_bottom_banner, 1015);
    layoutIds.put(R.layout.child_home_curation_selection, 1016);
    layoutIds.put(R.layout.child_home_top_banner, 1017);
    layoutIds.put(R.layout.child_home_top_small_banner, 1018);
    layoutIds.put(R.layout.child_my_coupon, 1019);
    layoutIds.put(R.layout.child_my_coupon_download, 1020);
    layoutIds.put(R.layout.child_my_coupon_download_products, 1021);
    layoutIds.put(R.layout.child_product_coupon, 1022);
    layoutIds.put(R.layout.child_product_detail_full_contents, 1023);
    layoutIds.put(R.layout.child_product_detail_info_contents, 1024);
    layoutIds.put(R.layout.child_sort, 1025);
    layoutIds.put(R.layout.child_store_detail_info, 1026);
    layoutIds.put(R.layout.child_store_detail_tag, 1027);
    layoutIds.put(R.layout.closet_body_color_matching_empty, 1028);
    layoutIds.put(R.layout.closet_body_coordi_recommend, 1029);
    layoutIds.put(R.layout.closet_body_empty_type, 1030);
    layoutIds.put(R.layout.closet_body_product_recommend, 1031);
    layoutIds.put(R.layout.closet_body_recommend_title, 1032);
    layoutIds.put(R.layout.closet_body_select_product, 1033);
    layoutIds.put(R.layout.closet_header_default_type, 1034);
    layoutIds.put(R.layout.closet_header_empty_type, 1035);
    layoutIds.put(R.layout.closet_header_recent_type, 1036);
    layoutIds.put(R.layout.closet_header_simple_add_products, 1037);
    layoutIds.put(R.layout.closet_header_tab, 1038);
    layoutIds.put(R.layout.closet_header_title_count, 1039);
    layoutIds.put(R.layout.closet_more_product_filter, 1040);
    layoutIds.put(R.layout.closet_more_product_list_select_combination, 1041);
    layoutIds.put(R.layout.closet_prd_list_empty_type, 1042);
    layoutIds.put(R.layout.content_coordi_banner_type, 1043);
    layoutIds.put(R.layout.content_coordi_type, 1044);
    layoutIds.put(R.layout.content_event_banner, 1045);
    layoutIds.put(R.layout.content_product, 1046);
    layoutIds.put(R.layout.coordi_banner_item, 1047);
    layoutIds.put(R.layout.coordi_child, 1048);
    layoutIds.put(R.layout.coordi_child_img_type, 1049);
    layoutIds.put(R.layout.coordi_horizontal_type7, 1050);
    layoutIds.put(R.layout.coordi_horizontal_type9, 1051);
    layoutIds.put(R.layout.coordi_main_category_horizontal_item, 1052);
    layoutIds.put(R.layout.coordi_main_category_vertical_item, 1053);
    layoutIds.put(R.layout.coordi_search_category_item, 1054);
    layoutIds.put(R.layout.coordination_search_popular_combined, 1055);
    layoutIds.put(R.layout.coordination_search_suggestion_root, 1056);
    layoutIds.put(R.layout.f4, 1057);
    layoutIds.put(R.layout.f5, 1058);
    layoutIds.put(R.layout.filter_v4_color_root, 1059);
    layoutIds.put(R.layout.filter_v4_detail_root, 1060);
    layoutIds.put(R.layout.filter_v4_product_category_root, 1061);
    layoutIds.put(R.layout.filter_v4_product_category_title, 1062);
    layoutIds.put(R.layout.filter_v4_size_root, 1063);
    // home_category at 1064 and the three home_category_tab_ layouts from 1065 to 1067 build
    // HomeCategoryBinding and the HomeCategoryTab Large, Small and Title item classes. None of
    // them is HomeBinding or HomeFragmentBinding, which belong to 118 and 103 in the first block.
    layoutIds.put(R.layout.home_category, 1064);
    layoutIds.put(R.layout.home_category_tab_large_item, 1065);
    layoutIds.put(R.layout.home_category_tab_small_item, 1066);
    layoutIds.put(R.layout.home_category_tab_title_item, 1067);
    layoutIds.put(R.layout.home_onboarding_coordi_recommend, 1068);
    layoutIds.put(R.layout.home_tab_coordi_curation, 1069);
    layoutIds.put(R.layout.home_tab_product_curation, 1070);
    // Two divider layouts, 1071 and 1075, build HorizontalDividerBinding and
    // ItemBasketHorizontalDividerBinding. They are separate entries with separate tags, so neither
    // tag is accepted for the other's id.
    layoutIds.put(R.layout.horizontal_divider, 1071);
    layoutIds.put(R.layout.i5, 1072);
    layoutIds.put(R.layout.integrated_search_keyword, 1073);
    layoutIds.put(R.layout.item_address, 1074);
    layoutIds.put(R.layout.item_basket_horizontal_divider, 1075);
    layoutIds.put(R.layout.item_brand_banner, 1076);
    layoutIds.put(R.layout.item_brand_ranking_tab, 1077);
    layoutIds.put(R.layout.item_brand_special_exhibition, 1078);
    layoutIds.put(R.layout.item_child_closet_coordi_color_filter, 1079);
    layoutIds.put(R.layout.item_child_closet_header_default_type, 1080);
    layoutIds.put(R.layout.item_child_closet_more_product_keyword, 1081);
    layoutIds.put(R.layout.item_child_closet_simple_add_product, 1082);
    layoutIds.put(R.layout.item_child_middle_image_banner, 1083);
    // The my-closet add layouts differ by prefix. item_child_my_closet_add_category and
    // _add_detail, at 1084 and 1085, build ItemChildMyClosetAdd classes.
    // item_my_closet_add_category_select and _add_detail_select, at 1099 and 1101, build
    // MyClosetAddCategorySelectBinding and MyClosetAddDetailSelectBinding, without the Item
    // prefix.
    layoutIds.put(R.layout.item_child_my_closet_add_category, 1084);
    layoutIds.put(R.layout.item_child_my_closet_add_detail, 1085);
    layoutIds.put(R.layout.item_child_product_question, 1086);
    layoutIds.put(R.layout.item_child_sale_ranking_product, 1087);
    layoutIds.put(R.layout.item_closet_body_best_products_list, 1088);
    layoutIds.put(R.layout.item_closet_detail_products_empty, 1089);
    layoutIds.put(R.layout.item_crema_review_child, 1090);
    layoutIds.put(R.layout.item_empty, 1091);
    layoutIds.put(R.layout.item_genuine_brand_info, 1092);
    layoutIds.put(R.layout.item_home_md_banners, 1093);
    layoutIds.put(R.layout.item_home_md_group_header, 1094);
    layoutIds.put(R.layout.item_home_md_list_header, 1095);
    layoutIds.put(R.layout.item_home_product_header, 1096);
    layoutIds.put(R.layout.item_home_top_banner, 1097);
    layoutIds.put(R.layout.item_home_top_small_banner, 1098);
    layoutIds.put(R.layout.item_my_closet_add_category_select, 1099);
    layoutIds.put(R.layout.item_my_closet_add_clothes, 1100);
    layoutIds.put(R.layout.item_my_closet_add_detail_select, 1101);
    layoutIds.put(R.layout.item_my_closet_edit, 1102);
    layoutIds.put(R.layout.item_my_order_question, 1103);
    layoutIds.put(R.layout.item_order_confirm_member_info_child, 1104);
    layoutIds.put(R.layout.item_product_detail_questions_empty, 1105);
    layoutIds.put(R.layout.item_product_detail_questions_guide, 1106);
    layoutIds.put(R.layout.item_product_detail_questions_more, 1107);
    layoutIds.put(R.layout.item_product_detail_questions_secret_info, 1108);
    layoutIds.put(R.layout.item_product_detail_store_info, 1109);
    // item_product_type2 and type5, at 1110 and 1111, are apart from product_horizontal_type3,
    // type4 and type8_with_rank (1172 to 1174) and product_type1_with_rank (1176). Numbering here
    // follows layout names, not the type numbers, and each of the six builds a class named after
    // its own layout.
    layoutIds.put(R.layout.item_product_type2, 1110);
    layoutIds.put(R.layout.item_product_type5, 1111);
    layoutIds.put(R.layout.item_purchase_start_shipping, 1112);
    layoutIds.put(R.layout.item_purchase_start_shipping_request, 1113);
    layoutIds.put(R.layout.item_purchase_start_store_title, 1114);
    layoutIds.put(R.layout.item_purchase_start_title, 1115);
    layoutIds.put(R.layout.item_recommend_coordi, 1116);
    layoutIds.put(R.layout.item_sale_top_banner, 1117);
    layoutIds.put(R.layout.item_store_tab, 1118);
    layoutIds.put(R.layout.item_sub_category, 1119);
    layoutIds.put(R.layout.item_write_review_add_photo, 1120);
    layoutIds.put(R.layout.item_write_review_confirm, 1121);
    layoutIds.put(R.layout.launch_list_v_write_review_edit_text, 1122);
    layoutIds.put(R.layout.launch_list_v_write_review_notice, 1123);
    layoutIds.put(R.layout.launch_list_v_write_review_questions_select, 1124);
    layoutIds.put(R.layout.list_title_header, 1125);
    layoutIds.put(R.layout.my_writable_review, 1126);
    layoutIds.put(R.layout.my_written_review, 1127);
    layoutIds.put(R.layout.n8, 1128);
    layoutIds.put(R.layout.onboarding_style_select_item, 1129);
    // The four order_history_ child layouts from 1130 to 1133 build their own OrderHistory
    // classes. They are separate from activity_order_history at 32, which builds
    // OrderDashboardBinding in getDataBinder1.
    layoutIds.put(R.layout.order_history_pay_child, 1130);
    layoutIds.put(R.layout.order_history_period_child, 1131);
    layoutIds.put(R.layout.order_history_purchase_confirm_closet_type_child, 1132);
    layoutIds.put(R.layout.order_history_ship_ing_child, 1133);
    layoutIds.put(R.layout.order_review_child, 1134);
    layoutIds.put(R.layout.order_review_member_info_title, 1135);
    layoutIds.put(R.layout.order_review_more_empty, 1136);
    layoutIds.put(R.layout.order_review_simple_question_child, 1137);
    layoutIds.put(R.layout.pin_store_header, 1138);
    layoutIds.put(R.layout.popular_combined_coordi, 1139);
    layoutIds.put(R.layout.popular_combined_coordi_item, 1140);
    // The prd_category_search_ layouts take six consecutive ids, 1141 to 1146, and each builds a
    // PrdCategorySearch class that keeps the prd stem. Being consecutive does not matter to the
    // switch; it only needs each number to have its own case.
    layoutIds.put(R.layout.prd_category_search_empty, 1141);
    layoutIds.put(R.layout.prd_category_search_filter, 1142);
    layoutIds.put(R.layout.prd_category_search_main_item, 1143);
    layoutIds.put(R.layout.prd_category_search_related_keyword, 1144);
    layoutIds.put(R.layout.prd_category_search_tab_item, 1145);
    layoutIds.put(R.layout.prd_category_search_top_contents, 1146);
    layoutIds.put(R.layout.product_age_sort, 1147);
    layoutIds.put(R.layout.product_condition_preview_contents, 1148);
    layoutIds.put(R.layout.product_condition_preview_not_enough, 1149);
    layoutIds.put(R.layout.product_condition_preview_undefined, 1150);
    // The product_detail_ layouts take 1151 to 1170, twenty ids, the longest run in the table.
    // Several of their classes start with Item, such as ItemProductDetailPopularReviewBinding at
    // 1156, even though the layout name does not.
    layoutIds.put(R.layout.product_detail_info, 1151);
    layoutIds.put(R.layout.product_detail_info_title_and_message, 1152);
    layoutIds.put(R.layout.product_detail_main_image, 1153);
    layoutIds.put(R.layout.product_detail_order_member_info_child, 1154);
    layoutIds.put(R.layout.product_detail_order_member_info_more, 1155);
    layoutIds.put(R.layout.product_detail_popular_review, 1156);
    layoutIds.put(R.layout.product_detail_popular_review_more, 1157);
    layoutIds.put(R.layout.product_detail_recommend_coordi_v2, 1158);
    layoutIds.put(R.layout.product_detail_recommend_root, 1159);
    layoutIds.put(R.layout.product_detail_review_body_filter, 1160);
    layoutIds.put(R.layout.product_detail_review_empty, 1161);
    layoutIds.put(R.layout.product_detail_review_info_v2, 1162);
    layoutIds.put(R.layout.product_detail_review_tab_contents_root, 1163);
    layoutIds.put(R.layout.product_detail_review_tab_more, 1164);
    layoutIds.put(R.layout.product_detail_review_tab_order_confirm_root, 1165);
    layoutIds.put(R.layout.product_detail_review_tab_summary, 1166);
    layoutIds.put(R.layout.product_detail_review_tab_title, 1167);
    layoutIds.put(R.layout.product_detail_shipping_and_point, 1168);
    layoutIds.put(R.layout.product_detail_simple_review_child, 1169);
    layoutIds.put(R.layout.product_detail_web_info, 1170);
    layoutIds.put(R.layout.product_horizontal_more_count, 1171);
    layoutIds.put(R.layout.product_horizontal_type3, 1172);
    layoutIds.put(R.layout.product_horizontal_type4, 1173);
    layoutIds.put(R.layout.product_horizontal_type8_with_rank, 1174);
    layoutIds.put(R.layout.product_image_item, 1175);
    layoutIds.put(R.layout.product_type1_with_rank, 1176);
    // The purchase_completed_ layouts from 1177 to 1181 and the purchase_coupon_product_ layouts
    // from 1182 to 1185 each build one class named after the layout. They are separate from
    // activity_purchase at 44, whose binding is PurchaseOrderBindingImpl.
    layoutIds.put(R.layout.purchase_completed_bank_pay, 1177);
    layoutIds.put(R.layout.purchase_completed_price, 1178);
    layoutIds.put(R.layout.purchase_completed_title, 1179);
    layoutIds.put(R.layout.purchase_completed_title_and_contents, 1180);
    layoutIds.put(R.layout.purchase_completed_total_price, 1181);
    layoutIds.put(R.layout.purchase_coupon_product, 1182);
    layoutIds.put(R.layout.purchase_coupon_product_select, 1183);
    layoutIds.put(R.layout.purchase_coupon_product_select_title, 1184);
    layoutIds.put(R.layout.purchase_coupon_product_store_title, 1185);
    layoutIds.put(R.layout.purchase_start_agreement, 1186);
    layoutIds.put(R.layout.purchase_start_coupon, 1187);
    layoutIds.put(R.layout.r3, 1188);
    layoutIds.put(R.layout.ranking_child_store, 1189);
    layoutIds.put(R.layout.ranking_store_child_product_more, 1190);
    // recent_keyword_item at 1191 builds RecentKeywordItemBinding, while
    // fragment_recent_search_keywords at 119 in the first block builds RecentSearchBindingImpl.
    // recommend_keyword_item and recommend_keywords, at 1192 and 1193, build
    // RecommendKeywordItemBinding and RecommendKeywordsBinding.
    layoutIds.put(R.layout.recent_keyword_item, 1191);
    layoutIds.put(R.layout.recommend_keyword_item, 1192);
    layoutIds.put(R.layout.recommend_keywords, 1193);
    // review_body_filter at 1194 and product_detail_review_body_filter at 1160 build
    // ReviewBodyFilterBinding and ProductDetailReviewBodyFilterBinding, two separate classes.
    // review_empty at 1195 and product_detail_review_empty at 1161 are split the same way.
    layoutIds.put(R.layout.review_body_filter, 1194);
    layoutIds.put(R.layout.review_empty, 1195);
    layoutIds.put(R.layout.review_text_tag_filter, 1196);
    layoutIds.put(R.layout.review_text_tag_filter_child, 1197);
    layoutIds.put(R.layout.sale_ranking_header_category, 1198);
    layoutIds.put(R.layout.sale_ranking_header_v2, 1199);
    layoutIds.put(R.layout.search_store_root, 1200);
    layoutIds.put(R.layout.shimmer_product_horizontal_type8, 1201);
    layoutIds.put(R.layout.special_price_header, 1202);
    layoutIds.put(R.layout.store_detail_info, 1203);
    layoutIds.put(R.layout.t3, 1204);
    layoutIds.put(R.layout.tpo_style_keyword_item, 1205);
    layoutIds.put(R.layout.tpo_style_keywords, 1206);
    layoutIds.put(R.layout.v3, 1207);
    layoutIds.put(R.layout.vh_item_home_store_tab_header, 1208);
    layoutIds.put(R.layout.vh_item_integrated_search_child_keyword_banner, 1209);
    layoutIds.put(R.layout.vh_item_integrated_search_child_keyword_curation_type1, 1210);
    layoutIds.put(R.layout.vh_item_integrated_search_child_keyword_curation_type2, 1211);
    layoutIds.put(R.layout.view_holder_integrated_search_keyword_banner, 1212);
    layoutIds.put(R.layout.view_holder_integrated_search_keyword_curation, 1213);
    layoutIds.put(R.layout.view_holder_loading, 1214);
    layoutIds.put(R.layout.view_purchase_start_customs_clearance, 1215);
    layoutIds.put(R.layout.view_purchase_start_payment, 1216);
    layoutIds.put(R.layout.view_purchase_start_point, 1217);
    layoutIds.put(R.layout.view_purchase_start_price, 1218);
    layoutIds.put(R.layout.view_purchase_start_product, 1219);
    layoutIds.put(R.layout.view_purchase_start_product_divider, 1220);
    layoutIds.put(R.layout.w4, 1221);
    layoutIds.put(R.layout.write_review_simple_rating_animation_type, 1222);
    layoutIds.put(R.layout.write_review_simple_rating_item, 1223);
  }

  /**
   * Lists the mappers this one depends on. The list has a single entry, the mapper for the data
   * binding library's base adapters. Each call builds a new list and a new mapper instance, so
   * nothing is shared between calls, and a caller may keep or change the returned list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package because it has the same simple name, DataBinderMapperImpl, as
    // this class. Java does not allow a file to import a type whose simple name matches a type the
    // file declares, so the full name is the only way to refer to it here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 to 50, group 0 of getDataBinder's (id - 1) / 50. Every case has the same
   * shape: compare the tag with one 'layout/<name>_0' string, build that layout's binding from
   * component and view if it matches, and otherwise throw IllegalArgumentException naming the
   * layout and the tag received. The tag has already been read and null-checked by getDataBinder,
   * so this method never calls view.getTag.
   */
  private final ViewDataBinding getDataBinder1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the local id, not the layout id. getDataBinder sends only 1 to 50 here and
    // each of those has a case, so such a call always ends inside the switch, with either a
    // binding or an exception.
    switch(internalId) {
          case 1: {
            // equals is called on the literal, not on tag, so a tag of another type, such as an
            // Integer, just fails the test instead of throwing. Only the exact text matches; there
            // is no trimming or case folding.
            if ("layout/activity_address_search_0".equals(tag)) {
              return new AddressSearchBinding(component, view);
            }
            // A wrong tag is treated as an error rather than a null result: the id names one
            // layout and the view's tag names something else. The message text is fixed for each
            // case, so a view tagged 'layout/activity_basket_0' passed with
            // activity_address_search's id reports 'The tag for activity_address_search is
            // invalid. Received: layout/activity_basket_0', with the tag converted to text by
            // string concatenation.
            throw new IllegalArgumentException("The tag for activity_address_search is invalid. Received: " + tag);
          }
          case 2: {
            // Only the _0 form is accepted. A view tagged with this layout's name and any other
            // suffix fails here and throws below, so each layout in this mapper has exactly one
            // accepted tag, and it must be the same string that InnerLayoutIdLookup stores for
            // that layout.
            if ("layout/activity_banner_list_0".equals(tag)) {
              return new RecyclerRefreshBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_banner_list is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/activity_basic_guide_0".equals(tag)) {
              return new ImageViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_basic_guide is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/activity_basket_0".equals(tag)) {
              // A new binding object is built on every call and nothing is cached, so two calls
              // for the same view return two separate bindings, each wrapping that view.
              return new CartBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_basket is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_claim_0".equals(tag)) {
              // component is passed to the constructor unchanged. This mapper never reads or
              // checks it, so whatever the caller gives, including null, reaches the binding as it
              // is.
              return new ClaimRefundBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_claim is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/activity_claim_virtual_account_0".equals(tag)) {
              return new RefundAccountInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_claim_virtual_account is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/activity_coordi_detail_0".equals(tag)) {
              return new CoordiDetailBinding(component, view);
            }
            // The throw below cannot run when the tag matches, because the return leaves the
            // method first. For the same reason no case needs a break, and none falls through into
            // the next case.
            throw new IllegalArgumentException("The tag for activity_coordi_detail is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/activity_coordi_like_0".equals(tag)) {
              return new CoordiLikeInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coordi_like is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/activity_coordi_search_0".equals(tag)) {
              // activity_coordi_search builds SearchResultsBinding, while content_search_results
              // at 76 builds StoreProductFragmentBindingImpl. The layout named for search results
              // is not the one that gets SearchResultsBinding, so the case, not the name, decides.
              return new SearchResultsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coordi_search is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/activity_coupon_products_0".equals(tag)) {
              return new ActivityCouponProductsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_products is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/activity_coupon_select_0".equals(tag)) {
              return new CouponSelectFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_select is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/activity_coupon_select_product_0".equals(tag)) {
              return new CouponSelectProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_select_product is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/activity_crop_image_0".equals(tag)) {
              return new CropImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/activity_default_web_0".equals(tag)) {
              return new ToolbarWebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_default_web is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/activity_edit_profile_0".equals(tag)) {
              return new AccountLinkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/activity_email_login_0".equals(tag)) {
              return new LoginFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/activity_existed_email_login_0".equals(tag)) {
              return new ActivityExistedEmailLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_existed_email_login is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/activity_favorite_stores_0".equals(tag)) {
              return new FavoriteListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_favorite_stores is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout/activity_find_email_results_0".equals(tag)) {
              return new ActivityFindEmailResultsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_find_email_results is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/activity_find_email_verify_phone_0".equals(tag)) {
              return new PhoneVerificationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_find_email_verify_phone is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/activity_gender_category_settings_0".equals(tag)) {
              return new SelectGenderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_gender_category_settings is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/activity_issuable_coupon_0".equals(tag)) {
              return new ActivityIssuableCouponBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_issuable_coupon is invalid. Received: " + tag);
          }
          case 23: {
            if ("layout/activity_leave_service_0".equals(tag)) {
              return new WithdrawBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_leave_service is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/activity_login_0".equals(tag)) {
              return new LoginFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/activity_norvovia_basic_intro_0".equals(tag)) {
              return new BannerThumbnailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_norvovia_basic_intro is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/activity_my_coupon_0".equals(tag)) {
              return new ToolbarTabPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/activity_my_product_question_0".equals(tag)) {
              // activity_my_product_question builds ListEmptyBindingImpl, activity_order_question
              // at 33 builds EmptyViewListBinding, and fragment_writable_review at 124 builds
              // EmptyRecyclerBinding. Three classes with empty in their names, each checked
              // against its own tag and not interchangeable.
              return new ListEmptyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_product_question is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/activity_my_products_0".equals(tag)) {
              return new MyProductsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_products is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/activity_no_email_login_0".equals(tag)) {
              return new EmailDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_no_email_login is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/activity_order_details_0".equals(tag)) {
              // activity_order_details builds OrderDetailBindingImpl, singular.
              // OrderDetailsBindingImpl, plural, is built for view_writable_review at local id 216
              // in getDataBinder5, a layout with a different name, so check the case before
              // changing either class.
              return new OrderDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/activity_order_history_0".equals(tag)) {
              return new OrderDashboardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_order_history is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/activity_order_question_0".equals(tag)) {
              return new EmptyViewListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_order_question is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/activity_password_change_0".equals(tag)) {
              return new PasswordChangeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_password_change is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/activity_password_reset_0".equals(tag)) {
              return new PasswordResetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/activity_pay_result_0".equals(tag)) {
              return new PayResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/activity_pay_web_0".equals(tag)) {
              // Four web-named classes belong to four layouts: WebViewFragmentBindingImpl here for
              // activity_pay_web, ToolbarWebViewBinding for activity_default_web at 14,
              // WebViewBinding for activity_web_event_banner at 62, and WebViewDialogBinding for
              // fragment_popup_notice_dialog at 110.
              return new WebViewFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_pay_web is invalid. Received: " + tag);
          }
          case 38: {
            if ("layout/activity_photo_review_detail_0".equals(tag)) {
              return new PhotoReviewDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_photo_review_detail is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/activity_photo_review_grid_0".equals(tag)) {
              return new PhotoReviewGridBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_photo_review_grid is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/activity_point_guide_0".equals(tag)) {
              return new ActivityPointGuideBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_point_guide is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/activity_product_details_0".equals(tag)) {
              // activity_product_details builds ProductDetailBindingImpl through getDataBinder1.
              // The many product_detail_ layouts of the second block build their ProductDetail
              // classes in getDataBinderHolders instead, so product-detail bindings are found in
              // both switches.
              return new ProductDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/activity_product_question_0".equals(tag)) {
              return new ProductQuestionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_product_question is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/activity_product_reviews_0".equals(tag)) {
              return new ProductReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_product_reviews is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/activity_purchase_0".equals(tag)) {
              return new PurchaseOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
          }
          case 45: {
            if ("layout/activity_recently_viewed_products_0".equals(tag)) {
              // activity_recently_viewed_products builds ProductGridBinding, and
              // content_shimmer_product_for_grid at 77 builds ShimmerProductGridBinding.
              // item_product_for_grid at 154 builds neither and gets RankedProductBinding.
              return new ProductGridBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_recently_viewed_products is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/activity_refund_account_setting_0".equals(tag)) {
              return new RefundAccountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_refund_account_setting is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/activity_register_coupon_0".equals(tag)) {
              return new CouponRegisterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_coupon is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/activity_review_0".equals(tag)) {
              return new MainTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/activity_search_0".equals(tag)) {
              return new ActivitySearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/activity_search_in_store_detail_0".equals(tag)) {
              // This is the last case of group 0. Tags are checked per id, so even a view tagged
              // for activity_search at 49, one id lower, is rejected here and causes the throw
              // below.
              return new SearchFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_search_in_store_detail is invalid. Received: " + tag);
          }
      }
      // The switch has no default, so Java needs this return for the method to compile.
      // getDataBinder sends only 1 to 50 here and each has a case, so this line runs only for a
      // local id this helper was never meant to receive.
      return null;
  }

  /**
   * Same pattern as getDataBinder1, for local ids 51 to 100, group 1. It is the first helper with
   * array-built bindings: cases 82, 84, 85, 86 and 99 build their class from a new one-element
   * array holding the given view, while the other 45 cases pass the view directly.
   */
  private final ViewDataBinding getDataBinder2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          case 51: {
            if ("layout/activity_search_with_text_0".equals(tag)) {
              return new ProductSearchBinding(component, view);
            }
            // IllegalArgumentException is unchecked, so it leaves getDataBinder and reaches the
            // caller without being declared or caught anywhere in this class.
            throw new IllegalArgumentException("The tag for activity_search_with_text is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/activity_service_center_0".equals(tag)) {
              return new ContactUsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
          }
          case 53: {
            if ("layout/activity_setting_0".equals(tag)) {
              return new ActivitySettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
          }
          case 54: {
            if ("layout/activity_shipping_info_change_0".equals(tag)) {
              return new AddressEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shipping_info_change is invalid. Received: " + tag);
          }
          case 55: {
            if ("layout/activity_sign_up_0".equals(tag)) {
              return new SignUpFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/activity_social_account_setting_0".equals(tag)) {
              return new SocialLoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_social_account_setting is invalid. Received: " + tag);
          }
          case 57: {
            if ("layout/activity_special_price_products_0".equals(tag)) {
              return new SpecialPriceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_special_price_products is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new SplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case 59: {
            if ("layout/activity_store_detail_0".equals(tag)) {
              return new ActivityStoreDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
          }
          case 60: {
            if ("layout/activity_today_tab_product_list_0".equals(tag)) {
              return new ActivityTodayTabProductListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_today_tab_product_list is invalid. Received: " + tag);
          }
          case 61: {
            if ("layout/activity_verify_phone_0".equals(tag)) {
              return new ActivityVerifyPhoneBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
          }
          case 62: {
            if ("layout/activity_web_event_banner_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_web_event_banner is invalid. Received: " + tag);
          }
          case 63: {
            if ("layout/activity_write_order_question_0".equals(tag)) {
              // activity_write_order_question builds InquiryFragmentBindingImpl, while
              // content_purchase_request_memo at 74 builds InquiryFormBinding. The two inquiry
              // classes are separate and each accepts only its own layout's tag.
              return new InquiryFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_write_order_question is invalid. Received: " + tag);
          }
          case 64: {
            if ("layout/activity_write_product_question_0".equals(tag)) {
              return new WriteProductQuestionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_write_product_question is invalid. Received: " + tag);
          }
          case 65: {
            if ("layout/activity_write_review_0".equals(tag)) {
              return new ReviewWriteBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_write_review is invalid. Received: " + tag);
          }
          case 66: {
            if ("layout/banner_indicator_view_0".equals(tag)) {
              return new BannerPositionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for banner_indicator_view is invalid. Received: " + tag);
          }
          case 67: {
            if ("layout/content_clickable_header_0".equals(tag)) {
              return new SingleTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_clickable_header is invalid. Received: " + tag);
          }
          case 68: {
            if ("layout/content_coordi_tag_chip_0".equals(tag)) {
              return new LabelBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_coordi_tag_chip is invalid. Received: " + tag);
          }
          case 69: {
            if ("layout/content_deleteable_chip_0".equals(tag)) {
              return new ListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_deleteable_chip is invalid. Received: " + tag);
          }
          case 70: {
            if ("layout/content_order_dashboard_0".equals(tag)) {
              // content_order_dashboard builds OrderStatusBindingImpl here, while
              // OrderDashboardBinding belongs to activity_order_history at 32, and
              // view_order_status_guide at 204 builds OrderProcessStatusBinding from a view array.
              // The dashboard-named layout does not get the dashboard-named class.
              return new OrderStatusBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_order_dashboard is invalid. Received: " + tag);
          }
          case 71: {
            if ("layout/content_popular_keywords_ranking_0".equals(tag)) {
              return new RankKeywordItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_popular_keywords_ranking is invalid. Received: " + tag);
          }
          case 72: {
            if ("layout/content_purchase_order_details_0".equals(tag)) {
              // The content_purchase_ layouts from 72 to 75 build OrderPriceBinding,
              // PaymentMethodBinding, InquiryFormBinding and ShippingAddressBinding. They are
              // consecutive single-view cases in this helper, with nothing in their class names
              // pointing back to purchase.
              return new OrderPriceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_purchase_order_details is invalid. Received: " + tag);
          }
          case 73: {
            if ("layout/content_purchase_payment_0".equals(tag)) {
              return new PaymentMethodBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_purchase_payment is invalid. Received: " + tag);
          }
          case 74: {
            if ("layout/content_purchase_request_memo_0".equals(tag)) {
              return new InquiryFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_purchase_request_memo is invalid. Received: " + tag);
          }
          case 75: {
            if ("layout/content_purchase_shipping_info_0".equals(tag)) {
              return new ShippingAddressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_purchase_shipping_info is invalid. Received: " + tag);
          }
          case 76: {
            if ("layout/content_search_results_0".equals(tag)) {
              return new StoreProductFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_search_results is invalid. Received: " + tag);
          }
          case 77: {
            if ("layout/content_shimmer_product_for_grid_0".equals(tag)) {
              return new ShimmerProductGridBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_shimmer_product_for_grid is invalid. Received: " + tag);
          }
          case 78: {
            if ("layout/content_shimmer_product_review_0".equals(tag)) {
              return new SkeletonRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for content_shimmer_product_review is invalid. Received: " + tag);
          }
          case 79: {
            if ("layout/content_shimmer_sale_ranking_0".equals(tag)) {
              return new ContentShimmerSaleRankingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_shimmer_sale_ranking is invalid. Received: " + tag);
          }
          case 80: {
            if ("layout/content_shimmer_special_price_product_0".equals(tag)) {
              return new VeilListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_shimmer_special_price_product is invalid. Received: " + tag);
          }
          case 81: {
            if ("layout/content_shimmer_store_ranking_0".equals(tag)) {
              return new ContentShimmerStoreRankingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_shimmer_store_ranking is invalid. Received: " + tag);
          }
          case 82: {
            if ("layout/content_stock_count_0".equals(tag)) {
              // ContentStockCountBindingImpl is built here with a View array, so the single view
              // is wrapped in a new one-element array. A caller with several root views should use
              // the array-based getDataBinder, whose case 82 passes every view instead of just
              // one.
              return new ContentStockCountBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for content_stock_count is invalid. Received: " + tag);
          }
          case 83: {
            if ("layout/content_store_info_0".equals(tag)) {
              return new StoreItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for content_store_info is invalid. Received: " + tag);
          }
          case 84: {
            if ("layout/coupon_select_info_list_item_0".equals(tag)) {
              // Cases 84, 85 and 86 all wrap their view the same way, and each has a matching case
              // with the same number in the array-based getDataBinder. Removing one side without
              // the other leaves that layout buildable from only one entry point.
              return new SelectionSpinnerBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for coupon_select_info_list_item is invalid. Received: " + tag);
          }
          case 85: {
            if ("layout/coupon_select_info_list_item_background_view_0".equals(tag)) {
              return new LinearTextBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for coupon_select_info_list_item_background_view is invalid. Received: " + tag);
          }
          case 86: {
            if ("layout/coupon_select_product_item_0".equals(tag)) {
              return new CheckableItemBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for coupon_select_product_item is invalid. Received: " + tag);
          }
          case 87: {
            if ("layout/deletable_product_item_0".equals(tag)) {
              // deletable_product_item uses ProductItemBinding. The similarly named
              // ProductItemBindingImpl and ItemStoreBindingImpl belong to item_private_product
              // and item_store, further down.
              return new ProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for deletable_product_item is invalid. Received: " + tag);
          }
          case 88: {
            if ("layout/dialog_cloth_type_bottom_sheet_0".equals(tag)) {
              return new DialogClothTypeBottomSheetBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_cloth_type_bottom_sheet is invalid. Received: " + tag);
          }
          case 89: {
            if ("layout/dialog_detail_filter_bottom_sheet_0".equals(tag)) {
              // dialog_detail_filter_bottom_sheet builds FilterFragmentBindingImpl, and
              // dialog_my_product_filter, three ids later at 92, builds FilterBinding. The two
              // classes are separate, and each accepts only its own layout's tag.
              return new FilterFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_detail_filter_bottom_sheet is invalid. Received: " + tag);
          }
          case 90: {
            if ("layout/dialog_gender_setting_bottom_sheet_0".equals(tag)) {
              return new GenderSelectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_gender_setting_bottom_sheet is invalid. Received: " + tag);
          }
          case 91: {
            if ("layout/dialog_model_change_0".equals(tag)) {
              return new DialogModelChangeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_model_change is invalid. Received: " + tag);
          }
          case 92: {
            if ("layout/dialog_my_product_filter_0".equals(tag)) {
              return new FilterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_my_product_filter is invalid. Received: " + tag);
          }
          case 93: {
            if ("layout/dialog_period_bottom_sheet_0".equals(tag)) {
              return new PeriodFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_period_bottom_sheet is invalid. Received: " + tag);
          }
          case 94: {
            if ("layout/dialog_permissions_notice_0".equals(tag)) {
              return new PermissionGuideBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_permissions_notice is invalid. Received: " + tag);
          }
          case 95: {
            if ("layout/dialog_selectable_bottom_sheet_0".equals(tag)) {
              return new DialogSelectableBottomSheetBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_selectable_bottom_sheet is invalid. Received: " + tag);
          }
          case 96: {
            if ("layout/dialog_size_gender_bottom_sheet_0".equals(tag)) {
              return new GenderSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_size_gender_bottom_sheet is invalid. Received: " + tag);
          }
          case 97: {
            if ("layout/dialog_subscribe_special_price_bottom_sheet_0".equals(tag)) {
              return new StoreCategoryFilterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_subscribe_special_price_bottom_sheet is invalid. Received: " + tag);
          }
          case 98: {
            if ("layout/external_review_evaluation_info_item_0".equals(tag)) {
              return new ExternalReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for external_review_evaluation_info_item is invalid. Received: " + tag);
          }
          case 99: {
            if ("layout/filter_category_keyword_0".equals(tag)) {
              // This is the last array-built layout of group 1. The next one in the table is 186,
              // in getDataBinder4.
              return new ImageTextItemBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for filter_category_keyword is invalid. Received: " + tag);
          }
          case 100: {
            if ("layout/fragment_coordi_tab_0".equals(tag)) {
              // FragmentCoordiTabBindingImpl, like every class in the five grouped helpers, is
              // referred to by its simple name through an import at the top. The holder switch
              // writes out the package instead, so moving a layout between blocks also changes how
              // its class is named in code.
              return new FragmentCoordiTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_coordi_tab is invalid. Received: " + tag);
          }
      }
      // This return is needed because the switch has no default. getDataBinder only sends 51 to
      // 100 here and every one has a case, so the line runs only if this helper is given an id
      // outside its group.
      return null;
  }

  /**
   * Handles local ids 101 to 150, group 2, since (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. No
   * case in this group takes a view array, so every binding here is built directly from the single
   * view, and none of these ids has a case in the array-based getDataBinder.
   */
  private final ViewDataBinding getDataBinder3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          case 101: {
            if ("layout/fragment_coupon_download_0".equals(tag)) {
              // fragment_coupon_download builds CouponListBinding. The download layouts of the
              // second block, child_my_coupon_download and its products layout at 1020 and 1021,
              // build ChildMyCouponDownload classes in the holder switch.
              return new CouponListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_coupon_download is invalid. Received: " + tag);
          }
          case 102: {
            if ("layout/fragment_fit_change_dialog_0".equals(tag)) {
              return new TabFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fit_change_dialog is invalid. Received: " + tag);
          }
          case 103: {
            if ("layout/fragment_norvovia_today_0".equals(tag)) {
              // Local id 103 builds HomeFragmentBinding, and fragment_ranking_tab at 118 builds
              // HomeBinding. Despite the shared stem they are two separate classes in this same
              // helper, each guarded by its own tag.
              return new HomeFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_norvovia_today is invalid. Received: " + tag);
          }
          case 104: {
            if ("layout/fragment_my_coupons_0".equals(tag)) {
              return new FragmentMyCouponsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_coupons is invalid. Received: " + tag);
          }
          case 105: {
            if ("layout/fragment_my_norvovia_0".equals(tag)) {
              return new MyPageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_my_norvovia is invalid. Received: " + tag);
          }
          case 106: {
            if ("layout/fragment_photo_method_chooser_bottom_sheet_0".equals(tag)) {
              return new PhotoPickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_photo_method_chooser_bottom_sheet is invalid. Received: " + tag);
          }
          case 107: {
            if ("layout/fragment_point_history_0".equals(tag)) {
              // fragment_point_history builds OrderPointBinding, while ItemPointHistoryBindingImpl
              // belongs to item_point_history at local id 146, a few cases further down in this
              // helper.
              return new OrderPointBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_point_history is invalid. Received: " + tag);
          }
          case 108: {
            if ("layout/fragment_point_level_system_0".equals(tag)) {
              return new ImageScrollBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_point_level_system is invalid. Received: " + tag);
          }
          case 109: {
            if ("layout/fragment_popular_keywords_0".equals(tag)) {
              // fragment_popular_keywords builds FlowLayoutBindingImpl, and
              // content_popular_keywords_ranking at 71 builds RankKeywordItemBinding. The two
              // popular-keyword layouts are in groups 2 and 1, since (109 - 1) / 50 = 2 and (71 -
              // 1) / 50 = 1.
              return new FlowLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_popular_keywords is invalid. Received: " + tag);
          }
          case 110: {
            if ("layout/fragment_popup_notice_dialog_0".equals(tag)) {
              return new WebViewDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_popup_notice_dialog is invalid. Received: " + tag);
          }
          case 111: {
            if ("layout/fragment_popup_slider_dialog_0".equals(tag)) {
              return new WeeklyPopupBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_popup_slider_dialog is invalid. Received: " + tag);
          }
          case 112: {
            if ("layout/fragment_product_fit_select_0".equals(tag)) {
              return new RecyclerListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_fit_select is invalid. Received: " + tag);
          }
          case 113: {
            if ("layout/fragment_product_info_0".equals(tag)) {
              return new FragmentProductInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_info is invalid. Received: " + tag);
          }
          case 114: {
            if ("layout/fragment_product_option_bottom_sheet_0".equals(tag)) {
              return new PurchaseBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_option_bottom_sheet is invalid. Received: " + tag);
          }
          case 115: {
            if ("layout/fragment_product_question_0".equals(tag)) {
              // fragment_product_question builds QnaFragmentBindingImpl, activity_product_question
              // at 42 builds ProductQuestionsBinding, and item_product_question at 156 builds
              // ItemProductQuestionBindingImpl. These are three product-question layouts in three
              // helpers: getDataBinder3, getDataBinder1 and getDataBinder4.
              return new QnaFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_question is invalid. Received: " + tag);
          }
          case 116: {
            if ("layout/fragment_product_ranking_tab_0".equals(tag)) {
              return new FragmentProductRankingTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_ranking_tab is invalid. Received: " + tag);
          }
          case 117: {
            if ("layout/fragment_product_reviews_0".equals(tag)) {
              // fragment_product_reviews builds PhotoReviewBinding. The other photo-review classes
              // are PhotoReviewDetailBinding at 38, PhotoReviewGridBindingImpl at 39,
              // PhotoReviewGridItemBinding at 181 and PhotoReviewSliderBinding at 183, spread by
              // the group arithmetic over getDataBinder1, this helper and getDataBinder4.
              return new PhotoReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_product_reviews is invalid. Received: " + tag);
          }
          case 118: {
            if ("layout/fragment_ranking_tab_0".equals(tag)) {
              return new HomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_ranking_tab is invalid. Received: " + tag);
          }
          case 119: {
            if ("layout/fragment_recent_search_keywords_0".equals(tag)) {
              return new RecentSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recent_search_keywords is invalid. Received: " + tag);
          }
          case 120: {
            if ("layout/fragment_sale_store_image_slider_0".equals(tag)) {
              return new EventBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sale_store_image_slider is invalid. Received: " + tag);
          }
          case 121: {
            if ("layout/fragment_sale_tab_0".equals(tag)) {
              return new FragmentSaleTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sale_tab is invalid. Received: " + tag);
          }
          case 122: {
            if ("layout/fragment_share_bottom_sheet_0".equals(tag)) {
              return new TitleRecyclerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_bottom_sheet is invalid. Received: " + tag);
          }
          case 123: {
            if ("layout/fragment_store_ranking_0".equals(tag)) {
              // fragment_store_ranking builds FragmentStoreRankingBindingImpl,
              // content_shimmer_store_ranking at 81 builds ContentShimmerStoreRankingBindingImpl,
              // and item_store_ranking at 165 builds ProductRankItemBinding, so the store-ranking
              // layouts are spread over getDataBinder2, this helper and getDataBinder4.
              return new FragmentStoreRankingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_store_ranking is invalid. Received: " + tag);
          }
          case 124: {
            if ("layout/fragment_writable_review_0".equals(tag)) {
              return new EmptyRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_writable_review is invalid. Received: " + tag);
          }
          case 125: {
            if ("layout/fragment_written_review_0".equals(tag)) {
              return new FragmentWrittenReviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_written_review is invalid. Received: " + tag);
          }
          case 126: {
            if ("layout/issuable_coupon_item_0".equals(tag)) {
              return new CouponItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for issuable_coupon_item is invalid. Received: " + tag);
          }
          case 127: {
            if ("layout/item_app_0".equals(tag)) {
              return new ImageTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
          }
          case 128: {
            if ("layout/item_basket_header_0".equals(tag)) {
              return new StoreNameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_basket_header is invalid. Received: " + tag);
          }
          case 129: {
            if ("layout/item_basket_product_0".equals(tag)) {
              return new CartItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_basket_product is invalid. Received: " + tag);
          }
          case 130: {
            if ("layout/item_coordi_0".equals(tag)) {
              // Adjacent ids swap the word order: item_coordi at 130 builds ItemCoordiBindingImpl,
              // and item_coordi_like at 131 builds CoordiItemBinding. CoordiLikeInfoBinding
              // belongs to activity_coordi_like at 7, not to either of these.
              return new ItemCoordiBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coordi is invalid. Received: " + tag);
          }
          case 131: {
            if ("layout/item_coordi_like_0".equals(tag)) {
              return new CoordiItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_coordi_like is invalid. Received: " + tag);
          }
          case 132: {
            if ("layout/item_external_product_review_0".equals(tag)) {
              // item_external_product_review builds ReviewItemBindingImpl, while ReviewItemBinding
              // without Impl is built for product_my_review_item at 188 in getDataBinder4.
              // ExternalReviewBinding, at 98, belongs to external_review_evaluation_info_item.
              return new ReviewItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_external_product_review is invalid. Received: " + tag);
          }
          case 133: {
            if ("layout/item_favorite_store_0".equals(tag)) {
              return new StoreFavoritesItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_favorite_store is invalid. Received: " + tag);
          }
          case 134: {
            if ("layout/item_fit_select_0".equals(tag)) {
              return new CheckItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fit_select is invalid. Received: " + tag);
          }
          case 135: {
            if ("layout/item_fit_select_column_0".equals(tag)) {
              return new ItemFitSelectColumnBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fit_select_column is invalid. Received: " + tag);
          }
          case 136: {
            if ("layout/item_fit_select_head_0".equals(tag)) {
              return new ItemFitSelectHeadBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fit_select_head is invalid. Received: " + tag);
          }
          case 137: {
            if ("layout/item_fit_select_row_0".equals(tag)) {
              return new ItemFitSelectRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_fit_select_row is invalid. Received: " + tag);
          }
          case 138: {
            if ("layout/item_model_option_0".equals(tag)) {
              return new ModelBodyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_model_option is invalid. Received: " + tag);
          }
          case 139: {
            if ("layout/item_more_count_for_slide_0".equals(tag)) {
              // item_more_count_for_slide at 139 builds MoreImageBinding, and
              // item_product_for_slide at 155 builds ItemProductForSlideBindingImpl. They fall on
              // either side of the 150 boundary, so one is in this helper and the other in
              // getDataBinder4.
              return new MoreImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_more_count_for_slide is invalid. Received: " + tag);
          }
          case 140: {
            if ("layout/item_my_coupon_0".equals(tag)) {
              return new ItemMyCouponBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_my_coupon is invalid. Received: " + tag);
          }
          case 141: {
            if ("layout/item_my_product_question_0".equals(tag)) {
              return new QuestionItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_my_product_question is invalid. Received: " + tag);
          }
          case 142: {
            if ("layout/item_new_product_0".equals(tag)) {
              // item_new_product builds BrandPinItemBinding and item_today_new_product at 168
              // builds ClickableHeaderListBinding. item_pin_product at 145 and
              // item_today_pin_product at 169 likewise build ImageBindingImpl and
              // ContentClickableListBinding, so the today variants never share a class with the
              // plain ones.
              return new BrandPinItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_new_product is invalid. Received: " + tag);
          }
          case 143: {
            if ("layout/item_order_0".equals(tag)) {
              return new OrderProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
          }
          case 144: {
            if ("layout/item_order_question_0".equals(tag)) {
              return new OrderQnaItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_order_question is invalid. Received: " + tag);
          }
          case 145: {
            if ("layout/item_pin_product_0".equals(tag)) {
              // item_pin_product builds ImageBindingImpl. ImageBinding, without Impl, is the class
              // for item_product_detail_main_image at 152, the second case of getDataBinder4.
              return new ImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pin_product is invalid. Received: " + tag);
          }
          case 146: {
            if ("layout/item_point_history_0".equals(tag)) {
              return new ItemPointHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_point_history is invalid. Received: " + tag);
          }
          case 147: {
            if ("layout/item_private_issuable_coupon_0".equals(tag)) {
              return new ImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_issuable_coupon is invalid. Received: " + tag);
          }
          case 148: {
            if ("layout/item_private_issued_coupon_0".equals(tag)) {
              // The item_private_ layouts from 147 to 151 build ImageItemBinding,
              // ImageOnlyBindingImpl, ImageCardBinding, ProductItemBindingImpl and
              // ImageOverlayBindingImpl. The last of them, at 151, is past the group boundary and
              // is handled by getDataBinder4.
              return new ImageOnlyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_issued_coupon is invalid. Received: " + tag);
          }
          case 149: {
            if ("layout/item_private_needs_verification_0".equals(tag)) {
              return new ImageCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_needs_verification is invalid. Received: " + tag);
          }
          case 150: {
            if ("layout/item_private_product_0".equals(tag)) {
              return new ProductItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_product is invalid. Received: " + tag);
          }
      }
      // The switch has no default, so the method needs this return to compile. Ids 101 to 150 all
      // have cases above, so a call from getDataBinder does not get here.
      return null;
  }

  /**
   * Handles local ids 151 to 200, group 3. Cases 186, 187, 190, 191, 192, 195, 198 and 200 build
   * their bindings from a one-element array, and the other 42 take the view directly, the largest
   * mix of the two forms in any helper.
   */
  private final ViewDataBinding getDataBinder4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          case 151: {
            if ("layout/item_private_purchased_0".equals(tag)) {
              return new ImageOverlayBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_private_purchased is invalid. Received: " + tag);
          }
          case 152: {
            if ("layout/item_product_detail_main_image_0".equals(tag)) {
              return new ImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_detail_main_image is invalid. Received: " + tag);
          }
          case 153: {
            if ("layout/item_product_detail_main_video_0".equals(tag)) {
              return new SurfaceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_detail_main_video is invalid. Received: " + tag);
          }
          case 154: {
            if ("layout/item_product_for_grid_0".equals(tag)) {
              return new RankedProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_for_grid is invalid. Received: " + tag);
          }
          case 155: {
            if ("layout/item_product_for_slide_0".equals(tag)) {
              return new ItemProductForSlideBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_for_slide is invalid. Received: " + tag);
          }
          case 156: {
            if ("layout/item_product_question_0".equals(tag)) {
              return new ItemProductQuestionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_question is invalid. Received: " + tag);
          }
          case 157: {
            if ("layout/item_product_ranking_0".equals(tag)) {
              // item_product_ranking builds RankItemBinding. The other rank-named classes are
              // RankKeywordItemBinding at 71, RankingProductItemBinding at 160,
              // ProductRankItemBinding at 165 for item_store_ranking, and RankedProductBinding at
              // 154 for item_product_for_grid.
              return new RankItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_ranking is invalid. Received: " + tag);
          }
          case 158: {
            if ("layout/item_product_review_0".equals(tag)) {
              // item_product_review builds ReviewDetailBinding, while ProductReviewBinding is the
              // class for activity_product_reviews at 43. The item does not get the class whose
              // name matches it.
              return new ReviewDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
          }
          case 159: {
            if ("layout/item_recommend_product_0".equals(tag)) {
              // item_recommend_product builds NamedImageItemBinding, whereas
              // ProductRecommendBinding belongs to closet_body_product_recommend at 1031 in the
              // holder switch.
              return new NamedImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_recommend_product is invalid. Received: " + tag);
          }
          case 160: {
            if ("layout/item_sale_ranking_0".equals(tag)) {
              return new RankingProductItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sale_ranking is invalid. Received: " + tag);
          }
          case 161: {
            if ("layout/item_selectable_bottom_sheet_0".equals(tag)) {
              return new NameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_selectable_bottom_sheet is invalid. Received: " + tag);
          }
          case 162: {
            if ("layout/item_shipping_search_info_0".equals(tag)) {
              return new AddressInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_shipping_search_info is invalid. Received: " + tag);
          }
          case 163: {
            if ("layout/item_special_product_0".equals(tag)) {
              return new ProductCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_special_product is invalid. Received: " + tag);
          }
          case 164: {
            if ("layout/item_store_0".equals(tag)) {
              return new ItemStoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
          }
          case 165: {
            if ("layout/item_store_ranking_0".equals(tag)) {
              return new ProductRankItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_store_ranking is invalid. Received: " + tag);
          }
          case 166: {
            if ("layout/item_today_banner_0".equals(tag)) {
              return new BannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_banner is invalid. Received: " + tag);
          }
          case 167: {
            if ("layout/item_today_fast_shipping_product_0".equals(tag)) {
              return new ItemTodayFastShippingProductBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_fast_shipping_product is invalid. Received: " + tag);
          }
          case 168: {
            if ("layout/item_today_new_product_0".equals(tag)) {
              return new ClickableHeaderListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_new_product is invalid. Received: " + tag);
          }
          case 169: {
            if ("layout/item_today_pin_product_0".equals(tag)) {
              return new ContentClickableListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_pin_product is invalid. Received: " + tag);
          }
          case 170: {
            if ("layout/item_today_product_ranking_0".equals(tag)) {
              return new ContentHeaderListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_product_ranking is invalid. Received: " + tag);
          }
          case 171: {
            if ("layout/item_today_recommend_product_0".equals(tag)) {
              return new HeaderListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_recommend_product is invalid. Received: " + tag);
          }
          case 172: {
            if ("layout/item_today_special_product_0".equals(tag)) {
              return new TimerHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_special_product is invalid. Received: " + tag);
          }
          case 173: {
            if ("layout/itemholder_writable_review_0".equals(tag)) {
              return new ItemholderWritableReviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for itemholder_writable_review is invalid. Received: " + tag);
          }
          case 174: {
            if ("layout/itemview_event_banner_0".equals(tag)) {
              return new ImageViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for itemview_event_banner is invalid. Received: " + tag);
          }
          case 175: {
            if ("layout/itemview_main_category_0".equals(tag)) {
              return new MenuItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for itemview_main_category is invalid. Received: " + tag);
          }
          case 176: {
            if ("layout/itemview_sub_category_0".equals(tag)) {
              // itemview_sub_category builds TextItemBindingImpl here, while item_sub_category, a
              // different layout at 1119, builds ItemSubCategoryBinding in getDataBinderHolders.
              // Layouts with similar names can sit in different blocks and reach different
              // branches of getDataBinder.
              return new TextItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for itemview_sub_category is invalid. Received: " + tag);
          }
          case 177: {
            if ("layout/loading_dialog_0".equals(tag)) {
              return new LottieLoadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
          }
          case 178: {
            if ("layout/overall_satisfaction_item_0".equals(tag)) {
              return new OverallSatisfactionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for overall_satisfaction_item is invalid. Received: " + tag);
          }
          case 179: {
            if ("layout/pay_product_info_item_0".equals(tag)) {
              // pay_product_info_item at 179 keeps its name in PayProductInfoItemBindingImpl, but
              // pay_product_info_tab_review_item at 180, one id later, builds
              // ReviewSectionBinding.
              return new PayProductInfoItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_product_info_item is invalid. Received: " + tag);
          }
          case 180: {
            if ("layout/pay_product_info_tab_review_item_0".equals(tag)) {
              return new ReviewSectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pay_product_info_tab_review_item is invalid. Received: " + tag);
          }
          case 181: {
            if ("layout/photo_review_grid_item_holder_0".equals(tag)) {
              return new PhotoReviewGridItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for photo_review_grid_item_holder is invalid. Received: " + tag);
          }
          case 182: {
            if ("layout/photo_review_item_0".equals(tag)) {
              // photo_review_item builds PhotoCountItemBinding and photo_with_delete_btn_item at
              // 184 builds PhotoItemBinding. PhotoReviewGridItemBinding at 181 and
              // PhotoReviewSliderBinding at 183 take the ids around them.
              return new PhotoCountItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for photo_review_item is invalid. Received: " + tag);
          }
          case 183: {
            if ("layout/photo_review_slider_item_0".equals(tag)) {
              return new PhotoReviewSliderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for photo_review_slider_item is invalid. Received: " + tag);
          }
          case 184: {
            if ("layout/photo_with_delete_btn_item_0".equals(tag)) {
              return new PhotoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for photo_with_delete_btn_item is invalid. Received: " + tag);
          }
          case 185: {
            if ("layout/product_category_spinner_item_0".equals(tag)) {
              return new CategoryCountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for product_category_spinner_item is invalid. Received: " + tag);
          }
          case 186: {
            if ("layout/product_info_list_item_0".equals(tag)) {
              // This is the first of this helper's eight array-built cases. The array is created
              // fresh on every call, so the binding never shares it with the caller or with
              // another binding.
              return new ProductInfoBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for product_info_list_item is invalid. Received: " + tag);
          }
          case 187: {
            if ("layout/product_info_list_item_background_view_0".equals(tag)) {
              return new SimpleTextItemBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for product_info_list_item_background_view is invalid. Received: " + tag);
          }
          case 188: {
            if ("layout/product_my_review_item_0".equals(tag)) {
              return new ReviewItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for product_my_review_item is invalid. Received: " + tag);
          }
          case 189: {
            if ("layout/product_options_spinner_row_0".equals(tag)) {
              return new SpOptionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for product_options_spinner_row is invalid. Received: " + tag);
          }
          case 190: {
            if ("layout/representative_products_view_0".equals(tag)) {
              return new ThreeImagesBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for representative_products_view is invalid. Received: " + tag);
          }
          case 191: {
            if ("layout/results_with_only_quantity_view_0".equals(tag)) {
              // Cases 190 to 192 wrap the view in the same way for ThreeImagesBindingImpl,
              // OptionStockBinding and OptionCountBinding. Their matching cases in the array-based
              // getDataBinder appear in the same 190, 191, 192 order.
              return new OptionStockBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for results_with_only_quantity_view is invalid. Received: " + tag);
          }
          case 192: {
            if ("layout/results_with_option_info_item_0".equals(tag)) {
              return new OptionCountBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for results_with_option_info_item is invalid. Received: " + tag);
          }
          case 193: {
            if ("layout/review_evaluation_info_item_0".equals(tag)) {
              return new ReviewOptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for review_evaluation_info_item is invalid. Received: " + tag);
          }
          case 194: {
            if ("layout/review_user_info_item_0".equals(tag)) {
              return new ReviewWriterInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for review_user_info_item is invalid. Received: " + tag);
          }
          case 195: {
            if ("layout/size_memo_view_0".equals(tag)) {
              // SizeMemoBinding, without Impl, is built from an array like the Impl classes around
              // it, so the constructor's parameter type, not the class name, decides whether a
              // case wraps the view.
              return new SizeMemoBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for size_memo_view is invalid. Received: " + tag);
          }
          case 196: {
            if ("layout/store_tag_item_0".equals(tag)) {
              return new RecyclerTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for store_tag_item is invalid. Received: " + tag);
          }
          case 197: {
            if ("layout/tag_item_0".equals(tag)) {
              return new ActionButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
          }
          case 198: {
            if ("layout/title_and_message_horizontal_view_0".equals(tag)) {
              return new SelectableOptionsBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for title_and_message_horizontal_view is invalid. Received: " + tag);
          }
          case 199: {
            if ("layout/view_highlight_box_0".equals(tag)) {
              return new HighlightItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_highlight_box is invalid. Received: " + tag);
          }
          case 200: {
            if ("layout/view_input_text_guide_0".equals(tag)) {
              // This is the last array-built case in this helper and the last case of group 3.
              return new TextPairBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_input_text_guide is invalid. Received: " + tag);
          }
      }
      // Needed because the switch has no default. Every id from 151 to 200 has a case, so
      // getDataBinder does not reach this line.
      return null;
  }

  /**
   * Handles local ids 201 to 216, group 4, with only 16 cases. Ten of them, 203 to 211 and 213,
   * build their binding from a one-element array; 201, 202, 212, 214, 215 and 216 take the view
   * directly.
   */
  private final ViewDataBinding getDataBinder5(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          case 201: {
            if ("layout/view_norvovia_basic_product_info_0".equals(tag)) {
              return new ViewNorvoviaBasicProductInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_norvovia_basic_product_info is invalid. Received: " + tag);
          }
          case 202: {
            if ("layout/view_norvovia_basic_thumbnail_0".equals(tag)) {
              return new ThumbnailItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_norvovia_basic_thumbnail is invalid. Received: " + tag);
          }
          case 203: {
            if ("layout/view_order_product_0".equals(tag)) {
              // view_order_product builds OrderItemBindingImpl from an array.
              // OrderProductItemBinding, a different class despite the similar words, belongs to
              // item_order at 143 and takes a single view.
              return new OrderItemBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_order_product is invalid. Received: " + tag);
          }
          case 204: {
            if ("layout/view_order_status_guide_0".equals(tag)) {
              return new OrderProcessStatusBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_order_status_guide is invalid. Received: " + tag);
          }
          case 205: {
            if ("layout/view_paid_info_0".equals(tag)) {
              return new ProductSummaryBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_paid_info is invalid. Received: " + tag);
          }
          case 206: {
            if ("layout/view_product_price_0".equals(tag)) {
              // view_product_price at 206 builds ViewProductPriceBindingImpl from an array.
              // content_purchase_order_details at 72 builds OrderPriceBinding, and the price
              // layouts of the second block, 1178, 1181 and 1218, build PurchaseCompleted and
              // PurchaseStart classes from single views.
              return new ViewProductPriceBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_product_price is invalid. Received: " + tag);
          }
          case 207: {
            if ("layout/view_review_fast_0".equals(tag)) {
              return new ViewReviewFastBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_review_fast is invalid. Received: " + tag);
          }
          case 208: {
            if ("layout/view_review_guide_button_0".equals(tag)) {
              return new ReviewFooterBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_review_guide_button is invalid. Received: " + tag);
          }
          case 209: {
            if ("layout/view_review_info_0".equals(tag)) {
              return new ProductOptionFormBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_review_info is invalid. Received: " + tag);
          }
          case 210: {
            if ("layout/view_review_normal_0".equals(tag)) {
              return new ReviewWriteBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_review_normal is invalid. Received: " + tag);
          }
          case 211: {
            if ("layout/view_satisfaction_rating_0".equals(tag)) {
              return new RatingBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_satisfaction_rating is invalid. Received: " + tag);
          }
          case 212: {
            if ("layout/view_search_bar_0".equals(tag)) {
              // 212 sits between array-built neighbours but takes the view directly, and it has no
              // case in the array-based getDataBinder, which returns null for it even when the tag
              // is correct.
              return new ViewSearchBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_search_bar is invalid. Received: " + tag);
          }
          case 213: {
            if ("layout/view_search_filter_0".equals(tag)) {
              return new KeywordFilterBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for view_search_filter is invalid. Received: " + tag);
          }
          case 214: {
            if ("layout/view_store_thumbnail_0".equals(tag)) {
              return new ThumbnailItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_store_thumbnail is invalid. Received: " + tag);
          }
          case 215: {
            if ("layout/view_title_with_subtext_0".equals(tag)) {
              return new TitleSubItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_title_with_subtext is invalid. Received: " + tag);
          }
          // Case 216 is the highest id in the first block and the last case in any of the five
          // grouped helpers. (216 - 1) / 50 = 4 sends it here.
          case 216: {
            if ("layout/view_writable_review_0".equals(tag)) {
              return new OrderDetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_writable_review is invalid. Received: " + tag);
          }
      }
      // Only ids 201 to 216 have cases here. Ids 217 to 250 would also compute group 4 and return
      // null here if added to layoutIds without a case. Java requires the return because the
      // switch has no default.
      return null;
  }

  /**
   * Handles the view-holder layouts, local indices from 1001. Same rule as the other helpers: the
   * root tag must match, otherwise IllegalArgumentException.
   */
  private final ViewDataBinding getDataBinderHolders(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Unlike the five grouped helpers, this one switch covers all 223 local ids from 1001 to 1223.
    // getDataBinder reaches it for any local id above 1000 without calculating a group, and the
    // numbers are used as they are, with no offset subtracted.
    switch(internalId) {
      case 1001: {
        if ("layout/a4_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordinationSearchSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for a4 is invalid. Received: " + tag);
      }
      case 1002: {
        if ("layout/b4_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordinationSearchPopularCombinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for b4 is invalid. Received: " + tag);
      }
      case 1003: {
        if ("layout/child_coordi_external_color_filter_0".equals(tag)) {
          // No case here is built from a view array: each constructor takes the single view, and
          // the array-based getDataBinder has no case above 1000, so it returns null for every one
          // of these layouts.
          return new com.norlanor.norvovia.databinding.ChildCoordiExternalColorFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_external_color_filter is invalid. Received: " + tag);
      }
      case 1004: {
        if ("layout/child_coordi_external_detail_filter_0".equals(tag)) {
          // Classes in this switch are written with their full package instead of being imported,
          // so a new case needs no import. The simple names used in the five grouped helpers come
          // from the imports at the top.
          return new com.norlanor.norvovia.databinding.ChildCoordiExternalDetailFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_external_detail_filter is invalid. Received: " + tag);
      }
      case 1005: {
        if ("layout/child_coordi_external_filter_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordiExternalFilterEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_external_filter_empty is invalid. Received: " + tag);
      }
      case 1006: {
        if ("layout/child_coordi_external_size_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordiExternalSizeFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_external_size_filter is invalid. Received: " + tag);
      }
      case 1007: {
        if ("layout/child_coordi_filter_price_category_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordiFilterPriceCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_filter_price_category is invalid. Received: " + tag);
      }
      case 1008: {
        if ("layout/child_coordi_filter_style_tag_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildCoordiFilterStyleTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_coordi_filter_style_tag is invalid. Received: " + tag);
      }
      case 1009: {
        if ("layout/child_filter_v4_color_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4ColorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_color_item is invalid. Received: " + tag);
      }
      case 1010: {
        if ("layout/child_filter_v4_detail_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4DetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_detail_item is invalid. Received: " + tag);
      }
      case 1011: {
        if ("layout/child_filter_v4_empty_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4EmptyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_empty_item is invalid. Received: " + tag);
      }
      case 1012: {
        if ("layout/child_filter_v4_price_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_price_item is invalid. Received: " + tag);
      }
      case 1013: {
        if ("layout/child_filter_v4_product_category_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4ProductCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_product_category_item is invalid. Received: " + tag);
      }
      case 1014: {
        if ("layout/child_filter_v4_size_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFilterV4SizeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_v4_size_item is invalid. Received: " + tag);
      }
      case 1015: {
        if ("layout/child_home_bottom_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildHomeBottomBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_home_bottom_banner is invalid. Received: " + tag);
      }
      case 1016: {
        if ("layout/child_home_curation_selection_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildHomeCurationSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_home_curation_selection is invalid. Received: " + tag);
      }
      case 1017: {
        if ("layout/child_home_top_banner_0".equals(tag)) {
          // child_home_top_banner builds ChildHomeTopBannerBinding, and item_home_top_banner at
          // 1097 builds ItemHomeTopBannerBinding. The small-banner pair at 1018 and 1098 is split
          // the same way, and each pair shares a stem but not a tag.
          return new com.norlanor.norvovia.databinding.ChildHomeTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_home_top_banner is invalid. Received: " + tag);
      }
      case 1018: {
        if ("layout/child_home_top_small_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildHomeTopSmallBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_home_top_small_banner is invalid. Received: " + tag);
      }
      case 1019: {
        if ("layout/child_my_coupon_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildMyCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_my_coupon is invalid. Received: " + tag);
      }
      case 1020: {
        if ("layout/child_my_coupon_download_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildMyCouponDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_my_coupon_download is invalid. Received: " + tag);
      }
      case 1021: {
        if ("layout/child_my_coupon_download_products_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildMyCouponDownloadProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_my_coupon_download_products is invalid. Received: " + tag);
      }
      case 1022: {
        if ("layout/child_product_coupon_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildProductCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_product_coupon is invalid. Received: " + tag);
      }
      case 1023: {
        if ("layout/child_product_detail_full_contents_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildProductDetailFullContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_product_detail_full_contents is invalid. Received: " + tag);
      }
      case 1024: {
        if ("layout/child_product_detail_info_contents_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildProductDetailInfoContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_product_detail_info_contents is invalid. Received: " + tag);
      }
      case 1025: {
        if ("layout/child_sort_0".equals(tag)) {
          // child_sort at 1025 builds ChildSortBinding, and product_age_sort at 1147 builds
          // ProductAgeSortBinding. Nothing in this mapper links the two; each is a separate case
          // with a separate tag.
          return new com.norlanor.norvovia.databinding.ChildSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_sort is invalid. Received: " + tag);
      }
      case 1026: {
        if ("layout/child_store_detail_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildStoreDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_store_detail_info is invalid. Received: " + tag);
      }
      case 1027: {
        if ("layout/child_store_detail_tag_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildStoreDetailTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for child_store_detail_tag is invalid. Received: " + tag);
      }
      case 1028: {
        if ("layout/closet_body_color_matching_empty_0".equals(tag)) {
          // Several closet_body_ classes drop the closet prefix: closet_body_color_matching_empty
          // gives ColorMatchingEmptyBinding, and its neighbours give CoordiRecommendBinding,
          // EmptyTypeBinding, ProductRecommendBinding, RecommendTitleBinding and
          // SelectProductBinding. Most closet_header_ layouts keep a Closet prefix.
          return new com.norlanor.norvovia.databinding.ColorMatchingEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_color_matching_empty is invalid. Received: " + tag);
      }
      case 1029: {
        if ("layout/closet_body_coordi_recommend_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_coordi_recommend is invalid. Received: " + tag);
      }
      case 1030: {
        if ("layout/closet_body_empty_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.EmptyTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_empty_type is invalid. Received: " + tag);
      }
      case 1031: {
        if ("layout/closet_body_product_recommend_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_product_recommend is invalid. Received: " + tag);
      }
      case 1032: {
        if ("layout/closet_body_recommend_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RecommendTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_recommend_title is invalid. Received: " + tag);
      }
      case 1033: {
        if ("layout/closet_body_select_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.SelectProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_body_select_product is invalid. Received: " + tag);
      }
      case 1034: {
        if ("layout/closet_header_default_type_0".equals(tag)) {
          // closet_header_default_type builds HeaderDefaultTypeBinding.
          // item_child_closet_header_default_type at 1080 builds
          // ChildClosetHeaderDefaultTypeBinding, a separate class with its own case and tag.
          return new com.norlanor.norvovia.databinding.HeaderDefaultTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_default_type is invalid. Received: " + tag);
      }
      case 1035: {
        if ("layout/closet_header_empty_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetHeaderEmptyTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_empty_type is invalid. Received: " + tag);
      }
      case 1036: {
        if ("layout/closet_header_recent_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetHeaderRecentTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_recent_type is invalid. Received: " + tag);
      }
      case 1037: {
        if ("layout/closet_header_simple_add_products_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetHeaderSimpleAddProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_simple_add_products is invalid. Received: " + tag);
      }
      case 1038: {
        if ("layout/closet_header_tab_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetHeaderTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_tab is invalid. Received: " + tag);
      }
      case 1039: {
        if ("layout/closet_header_title_count_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetHeaderTitleCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_header_title_count is invalid. Received: " + tag);
      }
      case 1040: {
        if ("layout/closet_more_product_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetMoreProductFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_more_product_filter is invalid. Received: " + tag);
      }
      case 1041: {
        if ("layout/closet_more_product_list_select_combination_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetMoreProductListSelectCombinationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_more_product_list_select_combination is invalid. Received: " + tag);
      }
      case 1042: {
        if ("layout/closet_prd_list_empty_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetPrdListEmptyTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for closet_prd_list_empty_type is invalid. Received: " + tag);
      }
      case 1043: {
        if ("layout/content_coordi_banner_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ContentCoordiBannerTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_coordi_banner_type is invalid. Received: " + tag);
      }
      case 1044: {
        if ("layout/content_coordi_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ContentCoordiTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_coordi_type is invalid. Received: " + tag);
      }
      case 1045: {
        if ("layout/content_event_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ContentEventBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_event_banner is invalid. Received: " + tag);
      }
      case 1046: {
        if ("layout/content_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ContentProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_product is invalid. Received: " + tag);
      }
      case 1047: {
        if ("layout/coordi_banner_item_0".equals(tag)) {
          // coordi_banner_item at 1047 builds CoordiBannerItemBinding and
          // content_coordi_banner_type at 1043 builds ContentCoordiBannerTypeBinding. Both are
          // single-view cases in this switch and are not linked to each other here.
          return new com.norlanor.norvovia.databinding.CoordiBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_banner_item is invalid. Received: " + tag);
      }
      case 1048: {
        if ("layout/coordi_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_child is invalid. Received: " + tag);
      }
      case 1049: {
        if ("layout/coordi_child_img_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiChildImgTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_child_img_type is invalid. Received: " + tag);
      }
      case 1050: {
        if ("layout/coordi_horizontal_type7_0".equals(tag)) {
          // coordi_horizontal_type7 and type9, at 1050 and 1051, each build a class that keeps its
          // type number. There are no cases for other numbers in between, because numbering
          // follows layout names and only these two exist.
          return new com.norlanor.norvovia.databinding.CoordiHorizontalType7Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_horizontal_type7 is invalid. Received: " + tag);
      }
      case 1051: {
        if ("layout/coordi_horizontal_type9_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiHorizontalType9Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_horizontal_type9 is invalid. Received: " + tag);
      }
      case 1052: {
        if ("layout/coordi_main_category_horizontal_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiMainCategoryHorizontalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_main_category_horizontal_item is invalid. Received: " + tag);
      }
      case 1053: {
        if ("layout/coordi_main_category_vertical_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiMainCategoryVerticalItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_main_category_vertical_item is invalid. Received: " + tag);
      }
      case 1054: {
        if ("layout/coordi_search_category_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordiSearchCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordi_search_category_item is invalid. Received: " + tag);
      }
      case 1055: {
        if ("layout/coordination_search_popular_combined_0".equals(tag)) {
          // coordination_search_popular_combined builds CoordinationSearchPopularCombinedBinding.
          // popular_combined_coordi and popular_combined_coordi_item, at 1139 and 1140, build
          // PopularCombinedCoordiBinding and PopularCombinedCoordiItemBinding, separate classes
          // further down this switch.
          return new com.norlanor.norvovia.databinding.CoordinationSearchPopularCombinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordination_search_popular_combined is invalid. Received: " + tag);
      }
      case 1056: {
        if ("layout/coordination_search_suggestion_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CoordinationSearchSuggestionRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coordination_search_suggestion_root is invalid. Received: " + tag);
      }
      case 1057: {
        if ("layout/f4_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildFavoriteStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for f4 is invalid. Received: " + tag);
      }
      case 1058: {
        if ("layout/f5_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildSaleCouponDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for f5 is invalid. Received: " + tag);
      }
      case 1059: {
        if ("layout/filter_v4_color_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.FilterV4ColorRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_v4_color_root is invalid. Received: " + tag);
      }
      case 1060: {
        if ("layout/filter_v4_detail_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.FilterV4DetailRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_v4_detail_root is invalid. Received: " + tag);
      }
      case 1061: {
        if ("layout/filter_v4_product_category_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.FilterV4ProductCategoryRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_v4_product_category_root is invalid. Received: " + tag);
      }
      case 1062: {
        if ("layout/filter_v4_product_category_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.FilterV4ProductCategoryTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_v4_product_category_title is invalid. Received: " + tag);
      }
      case 1063: {
        if ("layout/filter_v4_size_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.FilterV4SizeRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_v4_size_root is invalid. Received: " + tag);
      }
      case 1064: {
        if ("layout/home_category_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category is invalid. Received: " + tag);
      }
      case 1065: {
        if ("layout/home_category_tab_large_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeCategoryTabLargeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category_tab_large_item is invalid. Received: " + tag);
      }
      case 1066: {
        if ("layout/home_category_tab_small_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeCategoryTabSmallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category_tab_small_item is invalid. Received: " + tag);
      }
      case 1067: {
        if ("layout/home_category_tab_title_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeCategoryTabTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category_tab_title_item is invalid. Received: " + tag);
      }
      case 1068: {
        if ("layout/home_onboarding_coordi_recommend_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeOnboardingCoordiRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_onboarding_coordi_recommend is invalid. Received: " + tag);
      }
      case 1069: {
        if ("layout/home_tab_coordi_curation_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeTabCoordiCurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_coordi_curation is invalid. Received: " + tag);
      }
      case 1070: {
        if ("layout/home_tab_product_curation_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HomeTabProductCurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_tab_product_curation is invalid. Received: " + tag);
      }
      case 1071: {
        if ("layout/horizontal_divider_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.HorizontalDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_divider is invalid. Received: " + tag);
      }
      case 1072: {
        if ("layout/i5_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildShareAppBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for i5 is invalid. Received: " + tag);
      }
      case 1073: {
        if ("layout/integrated_search_keyword_0".equals(tag)) {
          // integrated_search_keyword at 1073 builds IntegratedSearchKeywordBinding. The other
          // integrated-search layouts, from 1209 to 1213, build classes without a Binding suffix,
          // so the name of this one does not show how the others are named.
          return new com.norlanor.norvovia.databinding.IntegratedSearchKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for integrated_search_keyword is invalid. Received: " + tag);
      }
      case 1074: {
        if ("layout/item_address_0".equals(tag)) {
          // item_address builds AddressBinding. The other address classes are AddressSearchBinding
          // at 1, AddressEditBindingImpl at 54 for activity_shipping_info_change, and
          // AddressInfoBinding at 162 for item_shipping_search_info, each reached through a
          // different grouped helper.
          return new com.norlanor.norvovia.databinding.AddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case 1075: {
        if ("layout/item_basket_horizontal_divider_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemBasketHorizontalDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_basket_horizontal_divider is invalid. Received: " + tag);
      }
      case 1076: {
        if ("layout/item_brand_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.BrandBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_banner is invalid. Received: " + tag);
      }
      case 1077: {
        if ("layout/item_brand_ranking_tab_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.BrandRankingTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_ranking_tab is invalid. Received: " + tag);
      }
      case 1078: {
        if ("layout/item_brand_special_exhibition_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.BrandSpecialExhibitionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_special_exhibition is invalid. Received: " + tag);
      }
      case 1079: {
        if ("layout/item_child_closet_coordi_color_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildClosetCoordiColorFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_closet_coordi_color_filter is invalid. Received: " + tag);
      }
      case 1080: {
        if ("layout/item_child_closet_header_default_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildClosetHeaderDefaultTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_closet_header_default_type is invalid. Received: " + tag);
      }
      case 1081: {
        if ("layout/item_child_closet_more_product_keyword_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildClosetMoreProductKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_closet_more_product_keyword is invalid. Received: " + tag);
      }
      case 1082: {
        if ("layout/item_child_closet_simple_add_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildClosetSimpleAddProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_closet_simple_add_product is invalid. Received: " + tag);
      }
      case 1083: {
        if ("layout/item_child_middle_image_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildMiddleImageBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_middle_image_banner is invalid. Received: " + tag);
      }
      case 1084: {
        if ("layout/item_child_my_closet_add_category_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemChildMyClosetAddCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_my_closet_add_category is invalid. Received: " + tag);
      }
      case 1085: {
        if ("layout/item_child_my_closet_add_detail_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemChildMyClosetAddDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_my_closet_add_detail is invalid. Received: " + tag);
      }
      case 1086: {
        if ("layout/item_child_product_question_0".equals(tag)) {
          // item_child_product_question builds ProductQuestionChildBinding, with the words in a
          // different order from the layout name. The item_product_detail_questions_ layouts from
          // 1105 to 1108 build four more ProductDetailQuestions classes in this switch.
          return new com.norlanor.norvovia.databinding.ProductQuestionChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_product_question is invalid. Received: " + tag);
      }
      case 1087: {
        if ("layout/item_child_sale_ranking_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.SaleRankingProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_sale_ranking_product is invalid. Received: " + tag);
      }
      case 1088: {
        if ("layout/item_closet_body_best_products_list_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetBodyBestProductsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_closet_body_best_products_list is invalid. Received: " + tag);
      }
      case 1089: {
        if ("layout/item_closet_detail_products_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ClosetDetailProductsEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_closet_detail_products_empty is invalid. Received: " + tag);
      }
      case 1090: {
        if ("layout/item_crema_review_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.CremaReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crema_review_child is invalid. Received: " + tag);
      }
      case 1091: {
        if ("layout/item_empty_0".equals(tag)) {
          // item_empty builds EmptyBinding. Several other empty-named layouts have their own
          // class, such as ClosetDetailProductsEmptyBinding at 1089,
          // ProductDetailReviewEmptyBinding at 1161 and ReviewEmptyBinding at 1195, so a shared
          // word in the name never means a shared binding.
          return new com.norlanor.norvovia.databinding.EmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      case 1092: {
        if ("layout/item_genuine_brand_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.GenuineBrandInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_genuine_brand_info is invalid. Received: " + tag);
      }
      case 1093: {
        if ("layout/item_home_md_banners_0".equals(tag)) {
          // The three item_home_md_ layouts, 1093 to 1095, build ItemHomeMdBannersBinding,
          // ItemHomeMdGroupHeaderBinding and ItemHomeMdListHeaderBinding. Their class names repeat
          // the layout names word for word.
          return new com.norlanor.norvovia.databinding.ItemHomeMdBannersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_md_banners is invalid. Received: " + tag);
      }
      case 1094: {
        if ("layout/item_home_md_group_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemHomeMdGroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_md_group_header is invalid. Received: " + tag);
      }
      case 1095: {
        if ("layout/item_home_md_list_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemHomeMdListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_md_list_header is invalid. Received: " + tag);
      }
      case 1096: {
        if ("layout/item_home_product_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemHomeProductHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_product_header is invalid. Received: " + tag);
      }
      case 1097: {
        if ("layout/item_home_top_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemHomeTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_banner is invalid. Received: " + tag);
      }
      case 1098: {
        if ("layout/item_home_top_small_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemHomeTopSmallBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_small_banner is invalid. Received: " + tag);
      }
      case 1099: {
        if ("layout/item_my_closet_add_category_select_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.MyClosetAddCategorySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_closet_add_category_select is invalid. Received: " + tag);
      }
      case 1100: {
        if ("layout/item_my_closet_add_clothes_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemMyClosetAddClothesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_closet_add_clothes is invalid. Received: " + tag);
      }
      case 1101: {
        if ("layout/item_my_closet_add_detail_select_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.MyClosetAddDetailSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_closet_add_detail_select is invalid. Received: " + tag);
      }
      case 1102: {
        if ("layout/item_my_closet_edit_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.MyClosetEditItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_closet_edit is invalid. Received: " + tag);
      }
      case 1103: {
        if ("layout/item_my_order_question_0".equals(tag)) {
          // item_my_order_question builds MyOrderQuestionItemBinding. item_order_question, a
          // first-block layout at 144, builds OrderQnaItemBinding, and item_my_product_question at
          // 141 builds QuestionItemBinding.
          return new com.norlanor.norvovia.databinding.MyOrderQuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order_question is invalid. Received: " + tag);
      }
      case 1104: {
        if ("layout/item_order_confirm_member_info_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderConfirmMemberInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_confirm_member_info_child is invalid. Received: " + tag);
      }
      case 1105: {
        if ("layout/item_product_detail_questions_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailQuestionsEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_questions_empty is invalid. Received: " + tag);
      }
      case 1106: {
        if ("layout/item_product_detail_questions_guide_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailQuestionsGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_questions_guide is invalid. Received: " + tag);
      }
      case 1107: {
        if ("layout/item_product_detail_questions_more_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailQuestionsMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_questions_more is invalid. Received: " + tag);
      }
      case 1108: {
        if ("layout/item_product_detail_questions_secret_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailQuestionsSecretInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_questions_secret_info is invalid. Received: " + tag);
      }
      case 1109: {
        if ("layout/item_product_detail_store_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductDetailStoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_detail_store_info is invalid. Received: " + tag);
      }
      case 1110: {
        if ("layout/item_product_type2_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductType2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_type2 is invalid. Received: " + tag);
      }
      case 1111: {
        if ("layout/item_product_type5_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductType5Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_type5 is invalid. Received: " + tag);
      }
      case 1112: {
        if ("layout/item_purchase_start_shipping_0".equals(tag)) {
          // Purchase-start layouts are spread over this switch by name: item_purchase_start_ at
          // 1112 to 1115, purchase_start_ at 1186 and 1187, and view_purchase_start_ at 1215 to
          // 1220, all building PurchaseStart classes. None of them goes through the grouped
          // helpers.
          return new com.norlanor.norvovia.databinding.PurchaseStartShippingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_start_shipping is invalid. Received: " + tag);
      }
      case 1113: {
        if ("layout/item_purchase_start_shipping_request_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartShippingRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_start_shipping_request is invalid. Received: " + tag);
      }
      case 1114: {
        if ("layout/item_purchase_start_store_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartStoreTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_start_store_title is invalid. Received: " + tag);
      }
      case 1115: {
        if ("layout/item_purchase_start_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_start_title is invalid. Received: " + tag);
      }
      case 1116: {
        if ("layout/item_recommend_coordi_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemRecommendCoordiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_coordi is invalid. Received: " + tag);
      }
      case 1117: {
        if ("layout/item_sale_top_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.SaleTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_top_banner is invalid. Received: " + tag);
      }
      case 1118: {
        if ("layout/item_store_tab_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.StoreTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_tab is invalid. Received: " + tag);
      }
      case 1119: {
        if ("layout/item_sub_category_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemSubCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_category is invalid. Received: " + tag);
      }
      case 1120: {
        if ("layout/item_write_review_add_photo_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewAddPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_write_review_add_photo is invalid. Received: " + tag);
      }
      case 1121: {
        if ("layout/item_write_review_confirm_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_write_review_confirm is invalid. Received: " + tag);
      }
      case 1122: {
        if ("layout/launch_list_v_write_review_edit_text_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewEditTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for launch_list_v_write_review_edit_text is invalid. Received: " + tag);
      }
      case 1123: {
        if ("layout/launch_list_v_write_review_notice_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for launch_list_v_write_review_notice is invalid. Received: " + tag);
      }
      case 1124: {
        if ("layout/launch_list_v_write_review_questions_select_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewQuestionsSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for launch_list_v_write_review_questions_select is invalid. Received: " + tag);
      }
      case 1125: {
        if ("layout/list_title_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ListTitleHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_title_header is invalid. Received: " + tag);
      }
      case 1126: {
        if ("layout/my_writable_review_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.MyWritableReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_writable_review is invalid. Received: " + tag);
      }
      case 1127: {
        if ("layout/my_written_review_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.MyWrittenReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_written_review is invalid. Received: " + tag);
      }
      case 1128: {
        if ("layout/n8_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.TodaySpecialTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for n8 is invalid. Received: " + tag);
      }
      case 1129: {
        if ("layout/onboarding_style_select_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OnboardingStyleSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_style_select_item is invalid. Received: " + tag);
      }
      case 1130: {
        if ("layout/order_history_pay_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderHistoryPayChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_pay_child is invalid. Received: " + tag);
      }
      case 1131: {
        if ("layout/order_history_period_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderHistoryPeriodChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_period_child is invalid. Received: " + tag);
      }
      case 1132: {
        if ("layout/order_history_purchase_confirm_closet_type_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderHistoryPurchaseConfirmClosetTypeChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_purchase_confirm_closet_type_child is invalid. Received: " + tag);
      }
      case 1133: {
        if ("layout/order_history_ship_ing_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderHistoryShipIngChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_history_ship_ing_child is invalid. Received: " + tag);
      }
      case 1134: {
        if ("layout/order_review_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderReviewChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_review_child is invalid. Received: " + tag);
      }
      case 1135: {
        if ("layout/order_review_member_info_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderReviewMemberInfoTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_review_member_info_title is invalid. Received: " + tag);
      }
      case 1136: {
        if ("layout/order_review_more_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderReviewMoreEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_review_more_empty is invalid. Received: " + tag);
      }
      case 1137: {
        if ("layout/order_review_simple_question_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.OrderReviewSimpleQuestionChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_review_simple_question_child is invalid. Received: " + tag);
      }
      case 1138: {
        if ("layout/pin_store_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PinStoreHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_store_header is invalid. Received: " + tag);
      }
      case 1139: {
        if ("layout/popular_combined_coordi_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PopularCombinedCoordiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popular_combined_coordi is invalid. Received: " + tag);
      }
      case 1140: {
        if ("layout/popular_combined_coordi_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PopularCombinedCoordiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popular_combined_coordi_item is invalid. Received: " + tag);
      }
      case 1141: {
        if ("layout/prd_category_search_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_empty is invalid. Received: " + tag);
      }
      case 1142: {
        if ("layout/prd_category_search_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_filter is invalid. Received: " + tag);
      }
      case 1143: {
        if ("layout/prd_category_search_main_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchMainItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_main_item is invalid. Received: " + tag);
      }
      case 1144: {
        if ("layout/prd_category_search_related_keyword_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchRelatedKeywordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_related_keyword is invalid. Received: " + tag);
      }
      case 1145: {
        if ("layout/prd_category_search_tab_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchTabItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_tab_item is invalid. Received: " + tag);
      }
      case 1146: {
        if ("layout/prd_category_search_top_contents_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PrdCategorySearchTopContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for prd_category_search_top_contents is invalid. Received: " + tag);
      }
      case 1147: {
        if ("layout/product_age_sort_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductAgeSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_age_sort is invalid. Received: " + tag);
      }
      case 1148: {
        if ("layout/product_condition_preview_contents_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductConditionPreviewContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_condition_preview_contents is invalid. Received: " + tag);
      }
      case 1149: {
        if ("layout/product_condition_preview_not_enough_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductConditionPreviewNotEnoughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_condition_preview_not_enough is invalid. Received: " + tag);
      }
      case 1150: {
        if ("layout/product_condition_preview_undefined_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductConditionPreviewUndefinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_condition_preview_undefined is invalid. Received: " + tag);
      }
      case 1151: {
        if ("layout/product_detail_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_info is invalid. Received: " + tag);
      }
      case 1152: {
        if ("layout/product_detail_info_title_and_message_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailInfoTitleAndMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_info_title_and_message is invalid. Received: " + tag);
      }
      case 1153: {
        if ("layout/product_detail_main_image_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailMainImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_main_image is invalid. Received: " + tag);
      }
      case 1154: {
        if ("layout/product_detail_order_member_info_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailOrderMemberInfoChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_order_member_info_child is invalid. Received: " + tag);
      }
      case 1155: {
        if ("layout/product_detail_order_member_info_more_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailOrderMemberInfoMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_order_member_info_more is invalid. Received: " + tag);
      }
      case 1156: {
        if ("layout/product_detail_popular_review_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductDetailPopularReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_popular_review is invalid. Received: " + tag);
      }
      case 1157: {
        if ("layout/product_detail_popular_review_more_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductDetailPopularReviewMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_popular_review_more is invalid. Received: " + tag);
      }
      case 1158: {
        if ("layout/product_detail_recommend_coordi_v2_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemProductDetailRecommendCoordiV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_recommend_coordi_v2 is invalid. Received: " + tag);
      }
      case 1159: {
        if ("layout/product_detail_recommend_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailRecommendRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_recommend_root is invalid. Received: " + tag);
      }
      case 1160: {
        if ("layout/product_detail_review_body_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewBodyFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_body_filter is invalid. Received: " + tag);
      }
      case 1161: {
        if ("layout/product_detail_review_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_empty is invalid. Received: " + tag);
      }
      case 1162: {
        if ("layout/product_detail_review_info_v2_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewInfoV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_info_v2 is invalid. Received: " + tag);
      }
      case 1163: {
        if ("layout/product_detail_review_tab_contents_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewTabContentsRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_tab_contents_root is invalid. Received: " + tag);
      }
      case 1164: {
        if ("layout/product_detail_review_tab_more_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewTabMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_tab_more is invalid. Received: " + tag);
      }
      case 1165: {
        if ("layout/product_detail_review_tab_order_confirm_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewTabOrderConfirmRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_tab_order_confirm_root is invalid. Received: " + tag);
      }
      case 1166: {
        if ("layout/product_detail_review_tab_summary_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewTabSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_tab_summary is invalid. Received: " + tag);
      }
      case 1167: {
        if ("layout/product_detail_review_tab_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailReviewTabTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_review_tab_title is invalid. Received: " + tag);
      }
      case 1168: {
        if ("layout/product_detail_shipping_and_point_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailShippingAndPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_shipping_and_point is invalid. Received: " + tag);
      }
      case 1169: {
        if ("layout/product_detail_simple_review_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailSimpleReviewChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_simple_review_child is invalid. Received: " + tag);
      }
      case 1170: {
        if ("layout/product_detail_web_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductDetailWebInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail_web_info is invalid. Received: " + tag);
      }
      case 1171: {
        if ("layout/product_horizontal_more_count_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductHorizontalMoreCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_horizontal_more_count is invalid. Received: " + tag);
      }
      case 1172: {
        if ("layout/product_horizontal_type3_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductHorizontalType3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_horizontal_type3 is invalid. Received: " + tag);
      }
      case 1173: {
        if ("layout/product_horizontal_type4_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductHorizontalType4Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_horizontal_type4 is invalid. Received: " + tag);
      }
      case 1174: {
        if ("layout/product_horizontal_type8_with_rank_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductHorizontalType8WithRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_horizontal_type8_with_rank is invalid. Received: " + tag);
      }
      case 1175: {
        if ("layout/product_image_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_image_item is invalid. Received: " + tag);
      }
      case 1176: {
        if ("layout/product_type1_with_rank_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ProductType1WithRankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_type1_with_rank is invalid. Received: " + tag);
      }
      case 1177: {
        if ("layout/purchase_completed_bank_pay_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCompletedBankPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_completed_bank_pay is invalid. Received: " + tag);
      }
      case 1178: {
        if ("layout/purchase_completed_price_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCompletedPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_completed_price is invalid. Received: " + tag);
      }
      case 1179: {
        if ("layout/purchase_completed_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCompletedTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_completed_title is invalid. Received: " + tag);
      }
      case 1180: {
        if ("layout/purchase_completed_title_and_contents_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCompletedTitleAndContentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_completed_title_and_contents is invalid. Received: " + tag);
      }
      case 1181: {
        if ("layout/purchase_completed_total_price_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCompletedTotalPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_completed_total_price is invalid. Received: " + tag);
      }
      case 1182: {
        if ("layout/purchase_coupon_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCouponProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_coupon_product is invalid. Received: " + tag);
      }
      case 1183: {
        if ("layout/purchase_coupon_product_select_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCouponProductSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_coupon_product_select is invalid. Received: " + tag);
      }
      case 1184: {
        if ("layout/purchase_coupon_product_select_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCouponProductSelectTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_coupon_product_select_title is invalid. Received: " + tag);
      }
      case 1185: {
        if ("layout/purchase_coupon_product_store_title_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseCouponProductStoreTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_coupon_product_store_title is invalid. Received: " + tag);
      }
      case 1186: {
        if ("layout/purchase_start_agreement_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_start_agreement is invalid. Received: " + tag);
      }
      case 1187: {
        if ("layout/purchase_start_coupon_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for purchase_start_coupon is invalid. Received: " + tag);
      }
      case 1188: {
        if ("layout/r3_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.BasketHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for r3 is invalid. Received: " + tag);
      }
      case 1189: {
        if ("layout/ranking_child_store_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RankingChildStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ranking_child_store is invalid. Received: " + tag);
      }
      case 1190: {
        if ("layout/ranking_store_child_product_more_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RankingStoreChildProductMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ranking_store_child_product_more is invalid. Received: " + tag);
      }
      case 1191: {
        if ("layout/recent_keyword_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RecentKeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_keyword_item is invalid. Received: " + tag);
      }
      case 1192: {
        if ("layout/recommend_keyword_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RecommendKeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommend_keyword_item is invalid. Received: " + tag);
      }
      case 1193: {
        if ("layout/recommend_keywords_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.RecommendKeywordsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recommend_keywords is invalid. Received: " + tag);
      }
      case 1194: {
        if ("layout/review_body_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ReviewBodyFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_body_filter is invalid. Received: " + tag);
      }
      case 1195: {
        if ("layout/review_empty_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ReviewEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_empty is invalid. Received: " + tag);
      }
      case 1196: {
        if ("layout/review_text_tag_filter_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ReviewTextTagFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_text_tag_filter is invalid. Received: " + tag);
      }
      case 1197: {
        if ("layout/review_text_tag_filter_child_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ReviewTextTagFilterChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_text_tag_filter_child is invalid. Received: " + tag);
      }
      case 1198: {
        if ("layout/sale_ranking_header_category_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.SaleRankingHeaderCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sale_ranking_header_category is invalid. Received: " + tag);
      }
      case 1199: {
        if ("layout/sale_ranking_header_v2_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemSaleRankingHeaderV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for sale_ranking_header_v2 is invalid. Received: " + tag);
      }
      case 1200: {
        if ("layout/search_store_root_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemSearchStoreRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_store_root is invalid. Received: " + tag);
      }
      case 1201: {
        if ("layout/shimmer_product_horizontal_type8_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemShimmerProductHorizontalType8Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_product_horizontal_type8 is invalid. Received: " + tag);
      }
      case 1202: {
        if ("layout/special_price_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemSpecialPriceHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for special_price_header is invalid. Received: " + tag);
      }
      case 1203: {
        if ("layout/store_detail_info_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ItemStoreDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_detail_info is invalid. Received: " + tag);
      }
      case 1204: {
        if ("layout/t3_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.BasketProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for t3 is invalid. Received: " + tag);
      }
      case 1205: {
        if ("layout/tpo_style_keyword_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.TpoStyleKeywordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tpo_style_keyword_item is invalid. Received: " + tag);
      }
      case 1206: {
        if ("layout/tpo_style_keywords_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.TpoStyleKeywordsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tpo_style_keywords is invalid. Received: " + tag);
      }
      case 1207: {
        if ("layout/v3_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildBrandTopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for v3 is invalid. Received: " + tag);
      }
      case 1208: {
        if ("layout/vh_item_home_store_tab_header_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderItemHomeStoreTabHeader(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_item_home_store_tab_header is invalid. Received: " + tag);
      }
      case 1209: {
        if ("layout/vh_item_integrated_search_child_keyword_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordBanner(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_item_integrated_search_child_keyword_banner is invalid. Received: " + tag);
      }
      case 1210: {
        if ("layout/vh_item_integrated_search_child_keyword_curation_type1_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordCurationType1(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_item_integrated_search_child_keyword_curation_type1 is invalid. Received: " + tag);
      }
      case 1211: {
        if ("layout/vh_item_integrated_search_child_keyword_curation_type2_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderItemIntegratedSearchChildKeywordCurationType2(component, view);
        }
        throw new IllegalArgumentException("The tag for vh_item_integrated_search_child_keyword_curation_type2 is invalid. Received: " + tag);
      }
      case 1212: {
        if ("layout/view_holder_integrated_search_keyword_banner_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderIntegratedSearchKeywordBanner(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_integrated_search_keyword_banner is invalid. Received: " + tag);
      }
      case 1213: {
        if ("layout/view_holder_integrated_search_keyword_curation_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderIntegratedSearchCurationKeyword(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_integrated_search_keyword_curation is invalid. Received: " + tag);
      }
      case 1214: {
        if ("layout/view_holder_loading_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ViewHolderLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_loading is invalid. Received: " + tag);
      }
      case 1215: {
        if ("layout/view_purchase_start_customs_clearance_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartCustomsClearanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_customs_clearance is invalid. Received: " + tag);
      }
      case 1216: {
        if ("layout/view_purchase_start_payment_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_payment is invalid. Received: " + tag);
      }
      case 1217: {
        if ("layout/view_purchase_start_point_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_point is invalid. Received: " + tag);
      }
      case 1218: {
        if ("layout/view_purchase_start_price_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_price is invalid. Received: " + tag);
      }
      case 1219: {
        if ("layout/view_purchase_start_product_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_product is invalid. Received: " + tag);
      }
      case 1220: {
        if ("layout/view_purchase_start_product_divider_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.PurchaseStartProductDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_start_product_divider is invalid. Received: " + tag);
      }
      case 1221: {
        if ("layout/w4_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.ChildMainCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for w4 is invalid. Received: " + tag);
      }
      case 1222: {
        if ("layout/write_review_simple_rating_animation_type_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewSimpleRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for write_review_simple_rating_animation_type is invalid. Received: " + tag);
      }
      case 1223: {
        if ("layout/write_review_simple_rating_item_0".equals(tag)) {
          return new com.norlanor.norvovia.databinding.WriteReviewSimpleRatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for write_review_simple_rating_item is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if(localizedLayoutId > 1000) {
        return getDataBinderHolders(component, view, localizedLayoutId, tag);
      }
      // Layouts are split into groups of 50 per helper method.
      int previousGroupId = (localizedLayoutId - 1) / 50;
      switch(previousGroupId) {
        case 0: {
          return getDataBinder1(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return getDataBinder2(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return getDataBinder3(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return getDataBinder4(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return getDataBinder5(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 82: {
          if ("layout/content_stock_count_0".equals(tag)) {
            return new ContentStockCountBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for content_stock_count is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/filter_category_keyword_0".equals(tag)) {
            return new ImageTextItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for filter_category_keyword is invalid. Received: " + tag);
        }
        case 195: {
          if ("layout/size_memo_view_0".equals(tag)) {
            return new SizeMemoBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for size_memo_view is invalid. Received: " + tag);
        }
        case 198: {
          if ("layout/title_and_message_horizontal_view_0".equals(tag)) {
            return new SelectableOptionsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for title_and_message_horizontal_view is invalid. Received: " + tag);
        }
        case 200: {
          if ("layout/view_input_text_guide_0".equals(tag)) {
            return new TextPairBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_input_text_guide is invalid. Received: " + tag);
        }
        case 213: {
          if ("layout/view_search_filter_0".equals(tag)) {
            return new KeywordFilterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_search_filter is invalid. Received: " + tag);
        }
        case 186: {
          if ("layout/product_info_list_item_0".equals(tag)) {
            return new ProductInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for product_info_list_item is invalid. Received: " + tag);
        }
        case 187: {
          if ("layout/product_info_list_item_background_view_0".equals(tag)) {
            return new SimpleTextItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for product_info_list_item_background_view is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/coupon_select_info_list_item_0".equals(tag)) {
            return new SelectionSpinnerBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for coupon_select_info_list_item is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/coupon_select_info_list_item_background_view_0".equals(tag)) {
            return new LinearTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for coupon_select_info_list_item_background_view is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/coupon_select_product_item_0".equals(tag)) {
            return new CheckableItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for coupon_select_product_item is invalid. Received: " + tag);
        }
        case 190: {
          if ("layout/representative_products_view_0".equals(tag)) {
            return new ThreeImagesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for representative_products_view is invalid. Received: " + tag);
        }
        case 191: {
          if ("layout/results_with_only_quantity_view_0".equals(tag)) {
            return new OptionStockBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for results_with_only_quantity_view is invalid. Received: " + tag);
        }
        case 192: {
          if ("layout/results_with_option_info_item_0".equals(tag)) {
            return new OptionCountBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for results_with_option_info_item is invalid. Received: " + tag);
        }
        case 203: {
          if ("layout/view_order_product_0".equals(tag)) {
            return new OrderItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_order_product is invalid. Received: " + tag);
        }
        case 204: {
          if ("layout/view_order_status_guide_0".equals(tag)) {
            return new OrderProcessStatusBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_order_status_guide is invalid. Received: " + tag);
        }
        case 205: {
          if ("layout/view_paid_info_0".equals(tag)) {
            return new ProductSummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_paid_info is invalid. Received: " + tag);
        }
        case 206: {
          if ("layout/view_product_price_0".equals(tag)) {
            return new ViewProductPriceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_product_price is invalid. Received: " + tag);
        }
        case 207: {
          if ("layout/view_review_fast_0".equals(tag)) {
            return new ViewReviewFastBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_fast is invalid. Received: " + tag);
        }
        case 208: {
          if ("layout/view_review_guide_button_0".equals(tag)) {
            return new ReviewFooterBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_guide_button is invalid. Received: " + tag);
        }
        case 209: {
          if ("layout/view_review_info_0".equals(tag)) {
            return new ProductOptionFormBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_info is invalid. Received: " + tag);
        }
        case 210: {
          if ("layout/view_review_normal_0".equals(tag)) {
            return new ReviewWriteBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_normal is invalid. Received: " + tag);
        }
        case 211: {
          if ("layout/view_satisfaction_rating_0".equals(tag)) {
            return new RatingBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_satisfaction_rating is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a BR id, as the data binding runtime asks for it in its messages; null for an id BR
   * does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.visible, "visible");
      sKeys.put(BR.coach, "coach");
      sKeys.put(BR.floatingView, "floatingView");
      sKeys.put(BR.granteeCouponItem, "granteeCouponItem");
      sKeys.put(BR.layoutManager, "layoutManager");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.packageManager, "packageManager");
      sKeys.put(BR.popupAdapter, "popupAdapter");
      sKeys.put(BR.vm, "vm");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(216);

    static {
      sKeys.put("layout/activity_address_search_0", com.norlanor.norvovia.R.layout.activity_address_search);
      sKeys.put("layout/activity_banner_list_0", com.norlanor.norvovia.R.layout.activity_banner_list);
      sKeys.put("layout/activity_basic_guide_0", com.norlanor.norvovia.R.layout.activity_basic_guide);
      sKeys.put("layout/activity_basket_0", com.norlanor.norvovia.R.layout.activity_basket);
      sKeys.put("layout/activity_claim_0", com.norlanor.norvovia.R.layout.activity_claim);
      sKeys.put("layout/activity_claim_virtual_account_0", com.norlanor.norvovia.R.layout.activity_claim_virtual_account);
      sKeys.put("layout/activity_coordi_detail_0", com.norlanor.norvovia.R.layout.activity_coordi_detail);
      sKeys.put("layout/activity_coordi_like_0", com.norlanor.norvovia.R.layout.activity_coordi_like);
      sKeys.put("layout/activity_coordi_search_0", com.norlanor.norvovia.R.layout.activity_coordi_search);
      sKeys.put("layout/activity_coupon_products_0", com.norlanor.norvovia.R.layout.activity_coupon_products);
      sKeys.put("layout/activity_coupon_select_0", com.norlanor.norvovia.R.layout.activity_coupon_select);
      sKeys.put("layout/activity_coupon_select_product_0", com.norlanor.norvovia.R.layout.activity_coupon_select_product);
      sKeys.put("layout/activity_crop_image_0", com.norlanor.norvovia.R.layout.activity_crop_image);
      sKeys.put("layout/activity_default_web_0", com.norlanor.norvovia.R.layout.activity_default_web);
      sKeys.put("layout/activity_edit_profile_0", com.norlanor.norvovia.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_email_login_0", com.norlanor.norvovia.R.layout.activity_email_login);
      sKeys.put("layout/activity_existed_email_login_0", com.norlanor.norvovia.R.layout.activity_existed_email_login);
      sKeys.put("layout/activity_favorite_stores_0", com.norlanor.norvovia.R.layout.activity_favorite_stores);
      sKeys.put("layout/activity_find_email_results_0", com.norlanor.norvovia.R.layout.activity_find_email_results);
      sKeys.put("layout/activity_find_email_verify_phone_0", com.norlanor.norvovia.R.layout.activity_find_email_verify_phone);
      sKeys.put("layout/activity_gender_category_settings_0", com.norlanor.norvovia.R.layout.activity_gender_category_settings);
      sKeys.put("layout/activity_issuable_coupon_0", com.norlanor.norvovia.R.layout.activity_issuable_coupon);
      sKeys.put("layout/activity_leave_service_0", com.norlanor.norvovia.R.layout.activity_leave_service);
      sKeys.put("layout/activity_login_0", com.norlanor.norvovia.R.layout.activity_login);
      sKeys.put("layout/activity_norvovia_basic_intro_0", com.norlanor.norvovia.R.layout.activity_norvovia_basic_intro);
      sKeys.put("layout/activity_main_0", com.norlanor.norvovia.R.layout.activity_main);
      sKeys.put("layout/activity_my_coupon_0", com.norlanor.norvovia.R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_product_question_0", com.norlanor.norvovia.R.layout.activity_my_product_question);
      sKeys.put("layout/activity_my_products_0", com.norlanor.norvovia.R.layout.activity_my_products);
      sKeys.put("layout/activity_no_email_login_0", com.norlanor.norvovia.R.layout.activity_no_email_login);
      sKeys.put("layout/activity_order_details_0", com.norlanor.norvovia.R.layout.activity_order_details);
      sKeys.put("layout/activity_order_history_0", com.norlanor.norvovia.R.layout.activity_order_history);
      sKeys.put("layout/activity_order_question_0", com.norlanor.norvovia.R.layout.activity_order_question);
      sKeys.put("layout/activity_password_change_0", com.norlanor.norvovia.R.layout.activity_password_change);
      sKeys.put("layout/activity_password_reset_0", com.norlanor.norvovia.R.layout.activity_password_reset);
      sKeys.put("layout/activity_pay_result_0", com.norlanor.norvovia.R.layout.activity_pay_result);
      sKeys.put("layout/activity_pay_web_0", com.norlanor.norvovia.R.layout.activity_pay_web);
      sKeys.put("layout/activity_photo_review_detail_0", com.norlanor.norvovia.R.layout.activity_photo_review_detail);
      sKeys.put("layout/activity_photo_review_grid_0", com.norlanor.norvovia.R.layout.activity_photo_review_grid);
      sKeys.put("layout/activity_point_guide_0", com.norlanor.norvovia.R.layout.activity_point_guide);
      sKeys.put("layout/activity_product_details_0", com.norlanor.norvovia.R.layout.activity_product_details);
      sKeys.put("layout/activity_product_question_0", com.norlanor.norvovia.R.layout.activity_product_question);
      sKeys.put("layout/activity_product_reviews_0", com.norlanor.norvovia.R.layout.activity_product_reviews);
      sKeys.put("layout/activity_purchase_0", com.norlanor.norvovia.R.layout.activity_purchase);
      sKeys.put("layout/activity_recently_viewed_products_0", com.norlanor.norvovia.R.layout.activity_recently_viewed_products);
      sKeys.put("layout/activity_refund_account_setting_0", com.norlanor.norvovia.R.layout.activity_refund_account_setting);
      sKeys.put("layout/activity_register_coupon_0", com.norlanor.norvovia.R.layout.activity_register_coupon);
      sKeys.put("layout/activity_review_0", com.norlanor.norvovia.R.layout.activity_review);
      sKeys.put("layout/activity_search_0", com.norlanor.norvovia.R.layout.activity_search);
      sKeys.put("layout/activity_search_in_store_detail_0", com.norlanor.norvovia.R.layout.activity_search_in_store_detail);
      sKeys.put("layout/activity_search_with_text_0", com.norlanor.norvovia.R.layout.activity_search_with_text);
      sKeys.put("layout/activity_service_center_0", com.norlanor.norvovia.R.layout.activity_service_center);
      sKeys.put("layout/activity_setting_0", com.norlanor.norvovia.R.layout.activity_setting);
      sKeys.put("layout/activity_shipping_info_change_0", com.norlanor.norvovia.R.layout.activity_shipping_info_change);
      sKeys.put("layout/activity_sign_up_0", com.norlanor.norvovia.R.layout.activity_sign_up);
      sKeys.put("layout/activity_social_account_setting_0", com.norlanor.norvovia.R.layout.activity_social_account_setting);
      sKeys.put("layout/activity_special_price_products_0", com.norlanor.norvovia.R.layout.activity_special_price_products);
      sKeys.put("layout/activity_splash_0", com.norlanor.norvovia.R.layout.activity_splash);
      sKeys.put("layout/activity_store_detail_0", com.norlanor.norvovia.R.layout.activity_store_detail);
      sKeys.put("layout/activity_today_tab_product_list_0", com.norlanor.norvovia.R.layout.activity_today_tab_product_list);
      sKeys.put("layout/activity_verify_phone_0", com.norlanor.norvovia.R.layout.activity_verify_phone);
      sKeys.put("layout/activity_web_event_banner_0", com.norlanor.norvovia.R.layout.activity_web_event_banner);
      sKeys.put("layout/activity_write_order_question_0", com.norlanor.norvovia.R.layout.activity_write_order_question);
      sKeys.put("layout/activity_write_product_question_0", com.norlanor.norvovia.R.layout.activity_write_product_question);
      sKeys.put("layout/activity_write_review_0", com.norlanor.norvovia.R.layout.activity_write_review);
      sKeys.put("layout/banner_indicator_view_0", com.norlanor.norvovia.R.layout.banner_indicator_view);
      sKeys.put("layout/content_clickable_header_0", com.norlanor.norvovia.R.layout.content_clickable_header);
      sKeys.put("layout/content_coordi_tag_chip_0", com.norlanor.norvovia.R.layout.content_coordi_tag_chip);
      sKeys.put("layout/content_deleteable_chip_0", com.norlanor.norvovia.R.layout.content_deleteable_chip);
      sKeys.put("layout/content_order_dashboard_0", com.norlanor.norvovia.R.layout.content_order_dashboard);
      sKeys.put("layout/content_popular_keywords_ranking_0", com.norlanor.norvovia.R.layout.content_popular_keywords_ranking);
      sKeys.put("layout/content_purchase_order_details_0", com.norlanor.norvovia.R.layout.content_purchase_order_details);
      sKeys.put("layout/content_purchase_payment_0", com.norlanor.norvovia.R.layout.content_purchase_payment);
      sKeys.put("layout/content_purchase_request_memo_0", com.norlanor.norvovia.R.layout.content_purchase_request_memo);
      sKeys.put("layout/content_purchase_shipping_info_0", com.norlanor.norvovia.R.layout.content_purchase_shipping_info);
      sKeys.put("layout/content_search_results_0", com.norlanor.norvovia.R.layout.content_search_results);
      sKeys.put("layout/content_shimmer_product_for_grid_0", com.norlanor.norvovia.R.layout.content_shimmer_product_for_grid);
      sKeys.put("layout/content_shimmer_product_review_0", com.norlanor.norvovia.R.layout.content_shimmer_product_review);
      sKeys.put("layout/content_shimmer_sale_ranking_0", com.norlanor.norvovia.R.layout.content_shimmer_sale_ranking);
      sKeys.put("layout/content_shimmer_special_price_product_0", com.norlanor.norvovia.R.layout.content_shimmer_special_price_product);
      sKeys.put("layout/content_shimmer_store_ranking_0", com.norlanor.norvovia.R.layout.content_shimmer_store_ranking);
      sKeys.put("layout/content_stock_count_0", com.norlanor.norvovia.R.layout.content_stock_count);
      sKeys.put("layout/content_store_info_0", com.norlanor.norvovia.R.layout.content_store_info);
      sKeys.put("layout/coupon_select_info_list_item_0", com.norlanor.norvovia.R.layout.coupon_select_info_list_item);
      sKeys.put("layout/coupon_select_info_list_item_background_view_0", com.norlanor.norvovia.R.layout.coupon_select_info_list_item_background_view);
      sKeys.put("layout/coupon_select_product_item_0", com.norlanor.norvovia.R.layout.coupon_select_product_item);
      sKeys.put("layout/deletable_product_item_0", com.norlanor.norvovia.R.layout.deletable_product_item);
      sKeys.put("layout/dialog_cloth_type_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_cloth_type_bottom_sheet);
      sKeys.put("layout/dialog_detail_filter_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_detail_filter_bottom_sheet);
      sKeys.put("layout/dialog_gender_setting_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_gender_setting_bottom_sheet);
      sKeys.put("layout/dialog_model_change_0", com.norlanor.norvovia.R.layout.dialog_model_change);
      sKeys.put("layout/dialog_my_product_filter_0", com.norlanor.norvovia.R.layout.dialog_my_product_filter);
      sKeys.put("layout/dialog_period_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_period_bottom_sheet);
      sKeys.put("layout/dialog_permissions_notice_0", com.norlanor.norvovia.R.layout.dialog_permissions_notice);
      sKeys.put("layout/dialog_selectable_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_selectable_bottom_sheet);
      sKeys.put("layout/dialog_size_gender_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_size_gender_bottom_sheet);
      sKeys.put("layout/dialog_subscribe_special_price_bottom_sheet_0", com.norlanor.norvovia.R.layout.dialog_subscribe_special_price_bottom_sheet);
      sKeys.put("layout/external_review_evaluation_info_item_0", com.norlanor.norvovia.R.layout.external_review_evaluation_info_item);
      sKeys.put("layout/filter_category_keyword_0", com.norlanor.norvovia.R.layout.filter_category_keyword);
      sKeys.put("layout/fragment_coordi_tab_0", com.norlanor.norvovia.R.layout.fragment_coordi_tab);
      sKeys.put("layout/fragment_coupon_download_0", com.norlanor.norvovia.R.layout.fragment_coupon_download);
      sKeys.put("layout/fragment_fit_change_dialog_0", com.norlanor.norvovia.R.layout.fragment_fit_change_dialog);
      sKeys.put("layout/fragment_norvovia_today_0", com.norlanor.norvovia.R.layout.fragment_norvovia_today);
      sKeys.put("layout/fragment_my_coupons_0", com.norlanor.norvovia.R.layout.fragment_my_coupons);
      sKeys.put("layout/fragment_my_norvovia_0", com.norlanor.norvovia.R.layout.fragment_my_norvovia);
      sKeys.put("layout/fragment_photo_method_chooser_bottom_sheet_0", com.norlanor.norvovia.R.layout.fragment_photo_method_chooser_bottom_sheet);
      sKeys.put("layout/fragment_point_history_0", com.norlanor.norvovia.R.layout.fragment_point_history);
      sKeys.put("layout/fragment_point_level_system_0", com.norlanor.norvovia.R.layout.fragment_point_level_system);
      sKeys.put("layout/fragment_popular_keywords_0", com.norlanor.norvovia.R.layout.fragment_popular_keywords);
      sKeys.put("layout/fragment_popup_notice_dialog_0", com.norlanor.norvovia.R.layout.fragment_popup_notice_dialog);
      sKeys.put("layout/fragment_popup_slider_dialog_0", com.norlanor.norvovia.R.layout.fragment_popup_slider_dialog);
      sKeys.put("layout/fragment_product_fit_select_0", com.norlanor.norvovia.R.layout.fragment_product_fit_select);
      sKeys.put("layout/fragment_product_info_0", com.norlanor.norvovia.R.layout.fragment_product_info);
      sKeys.put("layout/fragment_product_option_bottom_sheet_0", com.norlanor.norvovia.R.layout.fragment_product_option_bottom_sheet);
      sKeys.put("layout/fragment_product_question_0", com.norlanor.norvovia.R.layout.fragment_product_question);
      sKeys.put("layout/fragment_product_ranking_tab_0", com.norlanor.norvovia.R.layout.fragment_product_ranking_tab);
      sKeys.put("layout/fragment_product_reviews_0", com.norlanor.norvovia.R.layout.fragment_product_reviews);
      sKeys.put("layout/fragment_ranking_tab_0", com.norlanor.norvovia.R.layout.fragment_ranking_tab);
      sKeys.put("layout/fragment_recent_search_keywords_0", com.norlanor.norvovia.R.layout.fragment_recent_search_keywords);
      sKeys.put("layout/fragment_sale_store_image_slider_0", com.norlanor.norvovia.R.layout.fragment_sale_store_image_slider);
      sKeys.put("layout/fragment_sale_tab_0", com.norlanor.norvovia.R.layout.fragment_sale_tab);
      sKeys.put("layout/fragment_share_bottom_sheet_0", com.norlanor.norvovia.R.layout.fragment_share_bottom_sheet);
      sKeys.put("layout/fragment_store_ranking_0", com.norlanor.norvovia.R.layout.fragment_store_ranking);
      sKeys.put("layout/fragment_writable_review_0", com.norlanor.norvovia.R.layout.fragment_writable_review);
      sKeys.put("layout/fragment_written_review_0", com.norlanor.norvovia.R.layout.fragment_written_review);
      sKeys.put("layout/issuable_coupon_item_0", com.norlanor.norvovia.R.layout.issuable_coupon_item);
      sKeys.put("layout/item_app_0", com.norlanor.norvovia.R.layout.item_app);
      sKeys.put("layout/item_basket_header_0", com.norlanor.norvovia.R.layout.item_basket_header);
      sKeys.put("layout/item_basket_product_0", com.norlanor.norvovia.R.layout.item_basket_product);
      sKeys.put("layout/item_coordi_0", com.norlanor.norvovia.R.layout.item_coordi);
      sKeys.put("layout/item_coordi_like_0", com.norlanor.norvovia.R.layout.item_coordi_like);
      sKeys.put("layout/item_external_product_review_0", com.norlanor.norvovia.R.layout.item_external_product_review);
      sKeys.put("layout/item_favorite_store_0", com.norlanor.norvovia.R.layout.item_favorite_store);
      sKeys.put("layout/item_fit_select_0", com.norlanor.norvovia.R.layout.item_fit_select);
      sKeys.put("layout/item_fit_select_column_0", com.norlanor.norvovia.R.layout.item_fit_select_column);
      sKeys.put("layout/item_fit_select_head_0", com.norlanor.norvovia.R.layout.item_fit_select_head);
      sKeys.put("layout/item_fit_select_row_0", com.norlanor.norvovia.R.layout.item_fit_select_row);
      sKeys.put("layout/item_model_option_0", com.norlanor.norvovia.R.layout.item_model_option);
      sKeys.put("layout/item_more_count_for_slide_0", com.norlanor.norvovia.R.layout.item_more_count_for_slide);
      sKeys.put("layout/item_my_coupon_0", com.norlanor.norvovia.R.layout.item_my_coupon);
      sKeys.put("layout/item_my_product_question_0", com.norlanor.norvovia.R.layout.item_my_product_question);
      sKeys.put("layout/item_new_product_0", com.norlanor.norvovia.R.layout.item_new_product);
      sKeys.put("layout/item_order_0", com.norlanor.norvovia.R.layout.item_order);
      sKeys.put("layout/item_order_question_0", com.norlanor.norvovia.R.layout.item_order_question);
      sKeys.put("layout/item_pin_product_0", com.norlanor.norvovia.R.layout.item_pin_product);
      sKeys.put("layout/item_point_history_0", com.norlanor.norvovia.R.layout.item_point_history);
      sKeys.put("layout/item_private_issuable_coupon_0", com.norlanor.norvovia.R.layout.item_private_issuable_coupon);
      sKeys.put("layout/item_private_issued_coupon_0", com.norlanor.norvovia.R.layout.item_private_issued_coupon);
      sKeys.put("layout/item_private_needs_verification_0", com.norlanor.norvovia.R.layout.item_private_needs_verification);
      sKeys.put("layout/item_private_product_0", com.norlanor.norvovia.R.layout.item_private_product);
      sKeys.put("layout/item_private_purchased_0", com.norlanor.norvovia.R.layout.item_private_purchased);
      sKeys.put("layout/item_product_detail_main_image_0", com.norlanor.norvovia.R.layout.item_product_detail_main_image);
      sKeys.put("layout/item_product_detail_main_video_0", com.norlanor.norvovia.R.layout.item_product_detail_main_video);
      sKeys.put("layout/item_product_for_grid_0", com.norlanor.norvovia.R.layout.item_product_for_grid);
      sKeys.put("layout/item_product_for_slide_0", com.norlanor.norvovia.R.layout.item_product_for_slide);
      sKeys.put("layout/item_product_question_0", com.norlanor.norvovia.R.layout.item_product_question);
      sKeys.put("layout/item_product_ranking_0", com.norlanor.norvovia.R.layout.item_product_ranking);
      sKeys.put("layout/item_product_review_0", com.norlanor.norvovia.R.layout.item_product_review);
      sKeys.put("layout/item_recommend_product_0", com.norlanor.norvovia.R.layout.item_recommend_product);
      sKeys.put("layout/item_sale_ranking_0", com.norlanor.norvovia.R.layout.item_sale_ranking);
      sKeys.put("layout/item_selectable_bottom_sheet_0", com.norlanor.norvovia.R.layout.item_selectable_bottom_sheet);
      sKeys.put("layout/item_shipping_search_info_0", com.norlanor.norvovia.R.layout.item_shipping_search_info);
      sKeys.put("layout/item_special_product_0", com.norlanor.norvovia.R.layout.item_special_product);
      sKeys.put("layout/item_store_0", com.norlanor.norvovia.R.layout.item_store);
      sKeys.put("layout/item_store_ranking_0", com.norlanor.norvovia.R.layout.item_store_ranking);
      sKeys.put("layout/item_today_banner_0", com.norlanor.norvovia.R.layout.item_today_banner);
      sKeys.put("layout/item_today_fast_shipping_product_0", com.norlanor.norvovia.R.layout.item_today_fast_shipping_product);
      sKeys.put("layout/item_today_new_product_0", com.norlanor.norvovia.R.layout.item_today_new_product);
      sKeys.put("layout/item_today_pin_product_0", com.norlanor.norvovia.R.layout.item_today_pin_product);
      sKeys.put("layout/item_today_product_ranking_0", com.norlanor.norvovia.R.layout.item_today_product_ranking);
      sKeys.put("layout/item_today_recommend_product_0", com.norlanor.norvovia.R.layout.item_today_recommend_product);
      sKeys.put("layout/item_today_special_product_0", com.norlanor.norvovia.R.layout.item_today_special_product);
      sKeys.put("layout/itemholder_writable_review_0", com.norlanor.norvovia.R.layout.itemholder_writable_review);
      sKeys.put("layout/itemview_event_banner_0", com.norlanor.norvovia.R.layout.itemview_event_banner);
      sKeys.put("layout/itemview_main_category_0", com.norlanor.norvovia.R.layout.itemview_main_category);
      sKeys.put("layout/itemview_sub_category_0", com.norlanor.norvovia.R.layout.itemview_sub_category);
      sKeys.put("layout/loading_dialog_0", com.norlanor.norvovia.R.layout.loading_dialog);
      sKeys.put("layout/overall_satisfaction_item_0", com.norlanor.norvovia.R.layout.overall_satisfaction_item);
      sKeys.put("layout/pay_product_info_item_0", com.norlanor.norvovia.R.layout.pay_product_info_item);
      sKeys.put("layout/pay_product_info_tab_review_item_0", com.norlanor.norvovia.R.layout.pay_product_info_tab_review_item);
      sKeys.put("layout/photo_review_grid_item_holder_0", com.norlanor.norvovia.R.layout.photo_review_grid_item_holder);
      sKeys.put("layout/photo_review_item_0", com.norlanor.norvovia.R.layout.photo_review_item);
      sKeys.put("layout/photo_review_slider_item_0", com.norlanor.norvovia.R.layout.photo_review_slider_item);
      sKeys.put("layout/photo_with_delete_btn_item_0", com.norlanor.norvovia.R.layout.photo_with_delete_btn_item);
      sKeys.put("layout/product_category_spinner_item_0", com.norlanor.norvovia.R.layout.product_category_spinner_item);
      sKeys.put("layout/product_info_list_item_0", com.norlanor.norvovia.R.layout.product_info_list_item);
      sKeys.put("layout/product_info_list_item_background_view_0", com.norlanor.norvovia.R.layout.product_info_list_item_background_view);
      sKeys.put("layout/product_my_review_item_0", com.norlanor.norvovia.R.layout.product_my_review_item);
      sKeys.put("layout/product_options_spinner_row_0", com.norlanor.norvovia.R.layout.product_options_spinner_row);
      sKeys.put("layout/representative_products_view_0", com.norlanor.norvovia.R.layout.representative_products_view);
      sKeys.put("layout/results_with_only_quantity_view_0", com.norlanor.norvovia.R.layout.results_with_only_quantity_view);
      sKeys.put("layout/results_with_option_info_item_0", com.norlanor.norvovia.R.layout.results_with_option_info_item);
      sKeys.put("layout/review_evaluation_info_item_0", com.norlanor.norvovia.R.layout.review_evaluation_info_item);
      sKeys.put("layout/review_user_info_item_0", com.norlanor.norvovia.R.layout.review_user_info_item);
      sKeys.put("layout/size_memo_view_0", com.norlanor.norvovia.R.layout.size_memo_view);
      sKeys.put("layout/store_tag_item_0", com.norlanor.norvovia.R.layout.store_tag_item);
      sKeys.put("layout/tag_item_0", com.norlanor.norvovia.R.layout.tag_item);
      sKeys.put("layout/title_and_message_horizontal_view_0", com.norlanor.norvovia.R.layout.title_and_message_horizontal_view);
      sKeys.put("layout/view_highlight_box_0", com.norlanor.norvovia.R.layout.view_highlight_box);
      sKeys.put("layout/view_input_text_guide_0", com.norlanor.norvovia.R.layout.view_input_text_guide);
      sKeys.put("layout/view_norvovia_basic_product_info_0", com.norlanor.norvovia.R.layout.view_norvovia_basic_product_info);
      sKeys.put("layout/view_norvovia_basic_thumbnail_0", com.norlanor.norvovia.R.layout.view_norvovia_basic_thumbnail);
      sKeys.put("layout/view_order_product_0", com.norlanor.norvovia.R.layout.view_order_product);
      sKeys.put("layout/view_order_status_guide_0", com.norlanor.norvovia.R.layout.view_order_status_guide);
      sKeys.put("layout/view_paid_info_0", com.norlanor.norvovia.R.layout.view_paid_info);
      sKeys.put("layout/view_product_price_0", com.norlanor.norvovia.R.layout.view_product_price);
      sKeys.put("layout/view_review_fast_0", com.norlanor.norvovia.R.layout.view_review_fast);
      sKeys.put("layout/view_review_guide_button_0", com.norlanor.norvovia.R.layout.view_review_guide_button);
      sKeys.put("layout/view_review_info_0", com.norlanor.norvovia.R.layout.view_review_info);
      sKeys.put("layout/view_review_normal_0", com.norlanor.norvovia.R.layout.view_review_normal);
      sKeys.put("layout/view_satisfaction_rating_0", com.norlanor.norvovia.R.layout.view_satisfaction_rating);
      sKeys.put("layout/view_search_bar_0", com.norlanor.norvovia.R.layout.view_search_bar);
      sKeys.put("layout/view_search_filter_0", com.norlanor.norvovia.R.layout.view_search_filter);
      sKeys.put("layout/view_store_thumbnail_0", com.norlanor.norvovia.R.layout.view_store_thumbnail);
      sKeys.put("layout/view_title_with_subtext_0", com.norlanor.norvovia.R.layout.view_title_with_subtext);
      sKeys.put("layout/view_writable_review_0", com.norlanor.norvovia.R.layout.view_writable_review);
      sKeys.put("layout/a4_0", com.norlanor.norvovia.R.layout.a4);
      sKeys.put("layout/b4_0", com.norlanor.norvovia.R.layout.b4);
      sKeys.put("layout/child_coordi_external_color_filter_0", com.norlanor.norvovia.R.layout.child_coordi_external_color_filter);
      sKeys.put("layout/child_coordi_external_detail_filter_0", com.norlanor.norvovia.R.layout.child_coordi_external_detail_filter);
      sKeys.put("layout/child_coordi_external_filter_empty_0", com.norlanor.norvovia.R.layout.child_coordi_external_filter_empty);
      sKeys.put("layout/child_coordi_external_size_filter_0", com.norlanor.norvovia.R.layout.child_coordi_external_size_filter);
      sKeys.put("layout/child_coordi_filter_price_category_0", com.norlanor.norvovia.R.layout.child_coordi_filter_price_category);
      sKeys.put("layout/child_coordi_filter_style_tag_0", com.norlanor.norvovia.R.layout.child_coordi_filter_style_tag);
      sKeys.put("layout/child_filter_v4_color_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_color_item);
      sKeys.put("layout/child_filter_v4_detail_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_detail_item);
      sKeys.put("layout/child_filter_v4_empty_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_empty_item);
      sKeys.put("layout/child_filter_v4_price_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_price_item);
      sKeys.put("layout/child_filter_v4_product_category_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_product_category_item);
      sKeys.put("layout/child_filter_v4_size_item_0", com.norlanor.norvovia.R.layout.child_filter_v4_size_item);
      sKeys.put("layout/child_home_bottom_banner_0", com.norlanor.norvovia.R.layout.child_home_bottom_banner);
      sKeys.put("layout/child_home_curation_selection_0", com.norlanor.norvovia.R.layout.child_home_curation_selection);
      sKeys.put("layout/child_home_top_banner_0", com.norlanor.norvovia.R.layout.child_home_top_banner);
      sKeys.put("layout/child_home_top_small_banner_0", com.norlanor.norvovia.R.layout.child_home_top_small_banner);
      sKeys.put("layout/child_my_coupon_0", com.norlanor.norvovia.R.layout.child_my_coupon);
      sKeys.put("layout/child_my_coupon_download_0", com.norlanor.norvovia.R.layout.child_my_coupon_download);
      sKeys.put("layout/child_my_coupon_download_products_0", com.norlanor.norvovia.R.layout.child_my_coupon_download_products);
      sKeys.put("layout/child_product_coupon_0", com.norlanor.norvovia.R.layout.child_product_coupon);
      sKeys.put("layout/child_product_detail_full_contents_0", com.norlanor.norvovia.R.layout.child_product_detail_full_contents);
      sKeys.put("layout/child_product_detail_info_contents_0", com.norlanor.norvovia.R.layout.child_product_detail_info_contents);
      sKeys.put("layout/child_sort_0", com.norlanor.norvovia.R.layout.child_sort);
      sKeys.put("layout/child_store_detail_info_0", com.norlanor.norvovia.R.layout.child_store_detail_info);
      sKeys.put("layout/child_store_detail_tag_0", com.norlanor.norvovia.R.layout.child_store_detail_tag);
      sKeys.put("layout/closet_body_color_matching_empty_0", com.norlanor.norvovia.R.layout.closet_body_color_matching_empty);
      sKeys.put("layout/closet_body_coordi_recommend_0", com.norlanor.norvovia.R.layout.closet_body_coordi_recommend);
      sKeys.put("layout/closet_body_empty_type_0", com.norlanor.norvovia.R.layout.closet_body_empty_type);
      sKeys.put("layout/closet_body_product_recommend_0", com.norlanor.norvovia.R.layout.closet_body_product_recommend);
      sKeys.put("layout/closet_body_recommend_title_0", com.norlanor.norvovia.R.layout.closet_body_recommend_title);
      sKeys.put("layout/closet_body_select_product_0", com.norlanor.norvovia.R.layout.closet_body_select_product);
      sKeys.put("layout/closet_header_default_type_0", com.norlanor.norvovia.R.layout.closet_header_default_type);
      sKeys.put("layout/closet_header_empty_type_0", com.norlanor.norvovia.R.layout.closet_header_empty_type);
      sKeys.put("layout/closet_header_recent_type_0", com.norlanor.norvovia.R.layout.closet_header_recent_type);
      sKeys.put("layout/closet_header_simple_add_products_0", com.norlanor.norvovia.R.layout.closet_header_simple_add_products);
      sKeys.put("layout/closet_header_tab_0", com.norlanor.norvovia.R.layout.closet_header_tab);
      sKeys.put("layout/closet_header_title_count_0", com.norlanor.norvovia.R.layout.closet_header_title_count);
      sKeys.put("layout/closet_more_product_filter_0", com.norlanor.norvovia.R.layout.closet_more_product_filter);
      sKeys.put("layout/closet_more_product_list_select_combination_0", com.norlanor.norvovia.R.layout.closet_more_product_list_select_combination);
      sKeys.put("layout/closet_prd_list_empty_type_0", com.norlanor.norvovia.R.layout.closet_prd_list_empty_type);
      sKeys.put("layout/content_coordi_banner_type_0", com.norlanor.norvovia.R.layout.content_coordi_banner_type);
      sKeys.put("layout/content_coordi_type_0", com.norlanor.norvovia.R.layout.content_coordi_type);
      sKeys.put("layout/content_event_banner_0", com.norlanor.norvovia.R.layout.content_event_banner);
      sKeys.put("layout/content_product_0", com.norlanor.norvovia.R.layout.content_product);
      sKeys.put("layout/coordi_banner_item_0", com.norlanor.norvovia.R.layout.coordi_banner_item);
      sKeys.put("layout/coordi_child_0", com.norlanor.norvovia.R.layout.coordi_child);
      sKeys.put("layout/coordi_child_img_type_0", com.norlanor.norvovia.R.layout.coordi_child_img_type);
      sKeys.put("layout/coordi_horizontal_type7_0", com.norlanor.norvovia.R.layout.coordi_horizontal_type7);
      sKeys.put("layout/coordi_horizontal_type9_0", com.norlanor.norvovia.R.layout.coordi_horizontal_type9);
      sKeys.put("layout/coordi_main_category_horizontal_item_0", com.norlanor.norvovia.R.layout.coordi_main_category_horizontal_item);
      sKeys.put("layout/coordi_main_category_vertical_item_0", com.norlanor.norvovia.R.layout.coordi_main_category_vertical_item);
      sKeys.put("layout/coordi_search_category_item_0", com.norlanor.norvovia.R.layout.coordi_search_category_item);
      sKeys.put("layout/coordination_search_popular_combined_0", com.norlanor.norvovia.R.layout.coordination_search_popular_combined);
      sKeys.put("layout/coordination_search_suggestion_root_0", com.norlanor.norvovia.R.layout.coordination_search_suggestion_root);
      sKeys.put("layout/f4_0", com.norlanor.norvovia.R.layout.f4);
      sKeys.put("layout/f5_0", com.norlanor.norvovia.R.layout.f5);
      sKeys.put("layout/filter_v4_color_root_0", com.norlanor.norvovia.R.layout.filter_v4_color_root);
      sKeys.put("layout/filter_v4_detail_root_0", com.norlanor.norvovia.R.layout.filter_v4_detail_root);
      sKeys.put("layout/filter_v4_product_category_root_0", com.norlanor.norvovia.R.layout.filter_v4_product_category_root);
      sKeys.put("layout/filter_v4_product_category_title_0", com.norlanor.norvovia.R.layout.filter_v4_product_category_title);
      sKeys.put("layout/filter_v4_size_root_0", com.norlanor.norvovia.R.layout.filter_v4_size_root);
      sKeys.put("layout/home_category_0", com.norlanor.norvovia.R.layout.home_category);
      sKeys.put("layout/home_category_tab_large_item_0", com.norlanor.norvovia.R.layout.home_category_tab_large_item);
      sKeys.put("layout/home_category_tab_small_item_0", com.norlanor.norvovia.R.layout.home_category_tab_small_item);
      sKeys.put("layout/home_category_tab_title_item_0", com.norlanor.norvovia.R.layout.home_category_tab_title_item);
      sKeys.put("layout/home_onboarding_coordi_recommend_0", com.norlanor.norvovia.R.layout.home_onboarding_coordi_recommend);
      sKeys.put("layout/home_tab_coordi_curation_0", com.norlanor.norvovia.R.layout.home_tab_coordi_curation);
      sKeys.put("layout/home_tab_product_curation_0", com.norlanor.norvovia.R.layout.home_tab_product_curation);
      sKeys.put("layout/horizontal_divider_0", com.norlanor.norvovia.R.layout.horizontal_divider);
      sKeys.put("layout/i5_0", com.norlanor.norvovia.R.layout.i5);
      sKeys.put("layout/integrated_search_keyword_0", com.norlanor.norvovia.R.layout.integrated_search_keyword);
      sKeys.put("layout/item_address_0", com.norlanor.norvovia.R.layout.item_address);
      sKeys.put("layout/item_basket_horizontal_divider_0", com.norlanor.norvovia.R.layout.item_basket_horizontal_divider);
      sKeys.put("layout/item_brand_banner_0", com.norlanor.norvovia.R.layout.item_brand_banner);
      sKeys.put("layout/item_brand_ranking_tab_0", com.norlanor.norvovia.R.layout.item_brand_ranking_tab);
      sKeys.put("layout/item_brand_special_exhibition_0", com.norlanor.norvovia.R.layout.item_brand_special_exhibition);
      sKeys.put("layout/item_child_closet_coordi_color_filter_0", com.norlanor.norvovia.R.layout.item_child_closet_coordi_color_filter);
      sKeys.put("layout/item_child_closet_header_default_type_0", com.norlanor.norvovia.R.layout.item_child_closet_header_default_type);
      sKeys.put("layout/item_child_closet_more_product_keyword_0", com.norlanor.norvovia.R.layout.item_child_closet_more_product_keyword);
      sKeys.put("layout/item_child_closet_simple_add_product_0", com.norlanor.norvovia.R.layout.item_child_closet_simple_add_product);
      sKeys.put("layout/item_child_middle_image_banner_0", com.norlanor.norvovia.R.layout.item_child_middle_image_banner);
      sKeys.put("layout/item_child_my_closet_add_category_0", com.norlanor.norvovia.R.layout.item_child_my_closet_add_category);
      sKeys.put("layout/item_child_my_closet_add_detail_0", com.norlanor.norvovia.R.layout.item_child_my_closet_add_detail);
      sKeys.put("layout/item_child_product_question_0", com.norlanor.norvovia.R.layout.item_child_product_question);
      sKeys.put("layout/item_child_sale_ranking_product_0", com.norlanor.norvovia.R.layout.item_child_sale_ranking_product);
      sKeys.put("layout/item_closet_body_best_products_list_0", com.norlanor.norvovia.R.layout.item_closet_body_best_products_list);
      sKeys.put("layout/item_closet_detail_products_empty_0", com.norlanor.norvovia.R.layout.item_closet_detail_products_empty);
      sKeys.put("layout/item_crema_review_child_0", com.norlanor.norvovia.R.layout.item_crema_review_child);
      sKeys.put("layout/item_empty_0", com.norlanor.norvovia.R.layout.item_empty);
      sKeys.put("layout/item_genuine_brand_info_0", com.norlanor.norvovia.R.layout.item_genuine_brand_info);
      sKeys.put("layout/item_home_md_banners_0", com.norlanor.norvovia.R.layout.item_home_md_banners);
      sKeys.put("layout/item_home_md_group_header_0", com.norlanor.norvovia.R.layout.item_home_md_group_header);
      sKeys.put("layout/item_home_md_list_header_0", com.norlanor.norvovia.R.layout.item_home_md_list_header);
      sKeys.put("layout/item_home_product_header_0", com.norlanor.norvovia.R.layout.item_home_product_header);
      sKeys.put("layout/item_home_top_banner_0", com.norlanor.norvovia.R.layout.item_home_top_banner);
      sKeys.put("layout/item_home_top_small_banner_0", com.norlanor.norvovia.R.layout.item_home_top_small_banner);
      sKeys.put("layout/item_my_closet_add_category_select_0", com.norlanor.norvovia.R.layout.item_my_closet_add_category_select);
      sKeys.put("layout/item_my_closet_add_clothes_0", com.norlanor.norvovia.R.layout.item_my_closet_add_clothes);
      sKeys.put("layout/item_my_closet_add_detail_select_0", com.norlanor.norvovia.R.layout.item_my_closet_add_detail_select);
      sKeys.put("layout/item_my_closet_edit_0", com.norlanor.norvovia.R.layout.item_my_closet_edit);
      sKeys.put("layout/item_my_order_question_0", com.norlanor.norvovia.R.layout.item_my_order_question);
      sKeys.put("layout/item_order_confirm_member_info_child_0", com.norlanor.norvovia.R.layout.item_order_confirm_member_info_child);
      sKeys.put("layout/item_product_detail_questions_empty_0", com.norlanor.norvovia.R.layout.item_product_detail_questions_empty);
      sKeys.put("layout/item_product_detail_questions_guide_0", com.norlanor.norvovia.R.layout.item_product_detail_questions_guide);
      sKeys.put("layout/item_product_detail_questions_more_0", com.norlanor.norvovia.R.layout.item_product_detail_questions_more);
      sKeys.put("layout/item_product_detail_questions_secret_info_0", com.norlanor.norvovia.R.layout.item_product_detail_questions_secret_info);
      sKeys.put("layout/item_product_detail_store_info_0", com.norlanor.norvovia.R.layout.item_product_detail_store_info);
      sKeys.put("layout/item_product_type2_0", com.norlanor.norvovia.R.layout.item_product_type2);
      sKeys.put("layout/item_product_type5_0", com.norlanor.norvovia.R.layout.item_product_type5);
      sKeys.put("layout/item_purchase_start_shipping_0", com.norlanor.norvovia.R.layout.item_purchase_start_shipping);
      sKeys.put("layout/item_purchase_start_shipping_request_0", com.norlanor.norvovia.R.layout.item_purchase_start_shipping_request);
      sKeys.put("layout/item_purchase_start_store_title_0", com.norlanor.norvovia.R.layout.item_purchase_start_store_title);
      sKeys.put("layout/item_purchase_start_title_0", com.norlanor.norvovia.R.layout.item_purchase_start_title);
      sKeys.put("layout/item_recommend_coordi_0", com.norlanor.norvovia.R.layout.item_recommend_coordi);
      sKeys.put("layout/item_sale_top_banner_0", com.norlanor.norvovia.R.layout.item_sale_top_banner);
      sKeys.put("layout/item_store_tab_0", com.norlanor.norvovia.R.layout.item_store_tab);
      sKeys.put("layout/item_sub_category_0", com.norlanor.norvovia.R.layout.item_sub_category);
      sKeys.put("layout/item_write_review_add_photo_0", com.norlanor.norvovia.R.layout.item_write_review_add_photo);
      sKeys.put("layout/item_write_review_confirm_0", com.norlanor.norvovia.R.layout.item_write_review_confirm);
      sKeys.put("layout/launch_list_v_write_review_edit_text_0", com.norlanor.norvovia.R.layout.launch_list_v_write_review_edit_text);
      sKeys.put("layout/launch_list_v_write_review_notice_0", com.norlanor.norvovia.R.layout.launch_list_v_write_review_notice);
      sKeys.put("layout/launch_list_v_write_review_questions_select_0", com.norlanor.norvovia.R.layout.launch_list_v_write_review_questions_select);
      sKeys.put("layout/list_title_header_0", com.norlanor.norvovia.R.layout.list_title_header);
      sKeys.put("layout/my_writable_review_0", com.norlanor.norvovia.R.layout.my_writable_review);
      sKeys.put("layout/my_written_review_0", com.norlanor.norvovia.R.layout.my_written_review);
      sKeys.put("layout/n8_0", com.norlanor.norvovia.R.layout.n8);
      sKeys.put("layout/onboarding_style_select_item_0", com.norlanor.norvovia.R.layout.onboarding_style_select_item);
      sKeys.put("layout/order_history_pay_child_0", com.norlanor.norvovia.R.layout.order_history_pay_child);
      sKeys.put("layout/order_history_period_child_0", com.norlanor.norvovia.R.layout.order_history_period_child);
      sKeys.put("layout/order_history_purchase_confirm_closet_type_child_0", com.norlanor.norvovia.R.layout.order_history_purchase_confirm_closet_type_child);
      sKeys.put("layout/order_history_ship_ing_child_0", com.norlanor.norvovia.R.layout.order_history_ship_ing_child);
      sKeys.put("layout/order_review_child_0", com.norlanor.norvovia.R.layout.order_review_child);
      sKeys.put("layout/order_review_member_info_title_0", com.norlanor.norvovia.R.layout.order_review_member_info_title);
      sKeys.put("layout/order_review_more_empty_0", com.norlanor.norvovia.R.layout.order_review_more_empty);
      sKeys.put("layout/order_review_simple_question_child_0", com.norlanor.norvovia.R.layout.order_review_simple_question_child);
      sKeys.put("layout/pin_store_header_0", com.norlanor.norvovia.R.layout.pin_store_header);
      sKeys.put("layout/popular_combined_coordi_0", com.norlanor.norvovia.R.layout.popular_combined_coordi);
      sKeys.put("layout/popular_combined_coordi_item_0", com.norlanor.norvovia.R.layout.popular_combined_coordi_item);
      sKeys.put("layout/prd_category_search_empty_0", com.norlanor.norvovia.R.layout.prd_category_search_empty);
      sKeys.put("layout/prd_category_search_filter_0", com.norlanor.norvovia.R.layout.prd_category_search_filter);
      sKeys.put("layout/prd_category_search_main_item_0", com.norlanor.norvovia.R.layout.prd_category_search_main_item);
      sKeys.put("layout/prd_category_search_related_keyword_0", com.norlanor.norvovia.R.layout.prd_category_search_related_keyword);
      sKeys.put("layout/prd_category_search_tab_item_0", com.norlanor.norvovia.R.layout.prd_category_search_tab_item);
      sKeys.put("layout/prd_category_search_top_contents_0", com.norlanor.norvovia.R.layout.prd_category_search_top_contents);
      sKeys.put("layout/product_age_sort_0", com.norlanor.norvovia.R.layout.product_age_sort);
      sKeys.put("layout/product_condition_preview_contents_0", com.norlanor.norvovia.R.layout.product_condition_preview_contents);
      sKeys.put("layout/product_condition_preview_not_enough_0", com.norlanor.norvovia.R.layout.product_condition_preview_not_enough);
      sKeys.put("layout/product_condition_preview_undefined_0", com.norlanor.norvovia.R.layout.product_condition_preview_undefined);
      sKeys.put("layout/product_detail_info_0", com.norlanor.norvovia.R.layout.product_detail_info);
      sKeys.put("layout/product_detail_info_title_and_message_0", com.norlanor.norvovia.R.layout.product_detail_info_title_and_message);
      sKeys.put("layout/product_detail_main_image_0", com.norlanor.norvovia.R.layout.product_detail_main_image);
      sKeys.put("layout/product_detail_order_member_info_child_0", com.norlanor.norvovia.R.layout.product_detail_order_member_info_child);
      sKeys.put("layout/product_detail_order_member_info_more_0", com.norlanor.norvovia.R.layout.product_detail_order_member_info_more);
      sKeys.put("layout/product_detail_popular_review_0", com.norlanor.norvovia.R.layout.product_detail_popular_review);
      sKeys.put("layout/product_detail_popular_review_more_0", com.norlanor.norvovia.R.layout.product_detail_popular_review_more);
      sKeys.put("layout/product_detail_recommend_coordi_v2_0", com.norlanor.norvovia.R.layout.product_detail_recommend_coordi_v2);
      sKeys.put("layout/product_detail_recommend_root_0", com.norlanor.norvovia.R.layout.product_detail_recommend_root);
      sKeys.put("layout/product_detail_review_body_filter_0", com.norlanor.norvovia.R.layout.product_detail_review_body_filter);
      sKeys.put("layout/product_detail_review_empty_0", com.norlanor.norvovia.R.layout.product_detail_review_empty);
      sKeys.put("layout/product_detail_review_info_v2_0", com.norlanor.norvovia.R.layout.product_detail_review_info_v2);
      sKeys.put("layout/product_detail_review_tab_contents_root_0", com.norlanor.norvovia.R.layout.product_detail_review_tab_contents_root);
      sKeys.put("layout/product_detail_review_tab_more_0", com.norlanor.norvovia.R.layout.product_detail_review_tab_more);
      sKeys.put("layout/product_detail_review_tab_order_confirm_root_0", com.norlanor.norvovia.R.layout.product_detail_review_tab_order_confirm_root);
      sKeys.put("layout/product_detail_review_tab_summary_0", com.norlanor.norvovia.R.layout.product_detail_review_tab_summary);
      sKeys.put("layout/product_detail_review_tab_title_0", com.norlanor.norvovia.R.layout.product_detail_review_tab_title);
      sKeys.put("layout/product_detail_shipping_and_point_0", com.norlanor.norvovia.R.layout.product_detail_shipping_and_point);
      sKeys.put("layout/product_detail_simple_review_child_0", com.norlanor.norvovia.R.layout.product_detail_simple_review_child);
      sKeys.put("layout/product_detail_web_info_0", com.norlanor.norvovia.R.layout.product_detail_web_info);
      sKeys.put("layout/product_horizontal_more_count_0", com.norlanor.norvovia.R.layout.product_horizontal_more_count);
      sKeys.put("layout/product_horizontal_type3_0", com.norlanor.norvovia.R.layout.product_horizontal_type3);
      sKeys.put("layout/product_horizontal_type4_0", com.norlanor.norvovia.R.layout.product_horizontal_type4);
      sKeys.put("layout/product_horizontal_type8_with_rank_0", com.norlanor.norvovia.R.layout.product_horizontal_type8_with_rank);
      sKeys.put("layout/product_image_item_0", com.norlanor.norvovia.R.layout.product_image_item);
      sKeys.put("layout/product_type1_with_rank_0", com.norlanor.norvovia.R.layout.product_type1_with_rank);
      sKeys.put("layout/purchase_completed_bank_pay_0", com.norlanor.norvovia.R.layout.purchase_completed_bank_pay);
      sKeys.put("layout/purchase_completed_price_0", com.norlanor.norvovia.R.layout.purchase_completed_price);
      sKeys.put("layout/purchase_completed_title_0", com.norlanor.norvovia.R.layout.purchase_completed_title);
      sKeys.put("layout/purchase_completed_title_and_contents_0", com.norlanor.norvovia.R.layout.purchase_completed_title_and_contents);
      sKeys.put("layout/purchase_completed_total_price_0", com.norlanor.norvovia.R.layout.purchase_completed_total_price);
      sKeys.put("layout/purchase_coupon_product_0", com.norlanor.norvovia.R.layout.purchase_coupon_product);
      sKeys.put("layout/purchase_coupon_product_select_0", com.norlanor.norvovia.R.layout.purchase_coupon_product_select);
      sKeys.put("layout/purchase_coupon_product_select_title_0", com.norlanor.norvovia.R.layout.purchase_coupon_product_select_title);
      sKeys.put("layout/purchase_coupon_product_store_title_0", com.norlanor.norvovia.R.layout.purchase_coupon_product_store_title);
      sKeys.put("layout/purchase_start_agreement_0", com.norlanor.norvovia.R.layout.purchase_start_agreement);
      sKeys.put("layout/purchase_start_coupon_0", com.norlanor.norvovia.R.layout.purchase_start_coupon);
      sKeys.put("layout/r3_0", com.norlanor.norvovia.R.layout.r3);
      sKeys.put("layout/ranking_child_store_0", com.norlanor.norvovia.R.layout.ranking_child_store);
      sKeys.put("layout/ranking_store_child_product_more_0", com.norlanor.norvovia.R.layout.ranking_store_child_product_more);
      sKeys.put("layout/recent_keyword_item_0", com.norlanor.norvovia.R.layout.recent_keyword_item);
      sKeys.put("layout/recommend_keyword_item_0", com.norlanor.norvovia.R.layout.recommend_keyword_item);
      sKeys.put("layout/recommend_keywords_0", com.norlanor.norvovia.R.layout.recommend_keywords);
      sKeys.put("layout/review_body_filter_0", com.norlanor.norvovia.R.layout.review_body_filter);
      sKeys.put("layout/review_empty_0", com.norlanor.norvovia.R.layout.review_empty);
      sKeys.put("layout/review_text_tag_filter_0", com.norlanor.norvovia.R.layout.review_text_tag_filter);
      sKeys.put("layout/review_text_tag_filter_child_0", com.norlanor.norvovia.R.layout.review_text_tag_filter_child);
      sKeys.put("layout/sale_ranking_header_category_0", com.norlanor.norvovia.R.layout.sale_ranking_header_category);
      sKeys.put("layout/sale_ranking_header_v2_0", com.norlanor.norvovia.R.layout.sale_ranking_header_v2);
      sKeys.put("layout/search_store_root_0", com.norlanor.norvovia.R.layout.search_store_root);
      sKeys.put("layout/shimmer_product_horizontal_type8_0", com.norlanor.norvovia.R.layout.shimmer_product_horizontal_type8);
      sKeys.put("layout/special_price_header_0", com.norlanor.norvovia.R.layout.special_price_header);
      sKeys.put("layout/store_detail_info_0", com.norlanor.norvovia.R.layout.store_detail_info);
      sKeys.put("layout/t3_0", com.norlanor.norvovia.R.layout.t3);
      sKeys.put("layout/tpo_style_keyword_item_0", com.norlanor.norvovia.R.layout.tpo_style_keyword_item);
      sKeys.put("layout/tpo_style_keywords_0", com.norlanor.norvovia.R.layout.tpo_style_keywords);
      sKeys.put("layout/v3_0", com.norlanor.norvovia.R.layout.v3);
      sKeys.put("layout/vh_item_home_store_tab_header_0", com.norlanor.norvovia.R.layout.vh_item_home_store_tab_header);
      sKeys.put("layout/vh_item_integrated_search_child_keyword_banner_0", com.norlanor.norvovia.R.layout.vh_item_integrated_search_child_keyword_banner);
      sKeys.put("layout/vh_item_integrated_search_child_keyword_curation_type1_0", com.norlanor.norvovia.R.layout.vh_item_integrated_search_child_keyword_curation_type1);
      sKeys.put("layout/vh_item_integrated_search_child_keyword_curation_type2_0", com.norlanor.norvovia.R.layout.vh_item_integrated_search_child_keyword_curation_type2);
      sKeys.put("layout/view_holder_integrated_search_keyword_banner_0", com.norlanor.norvovia.R.layout.view_holder_integrated_search_keyword_banner);
      sKeys.put("layout/view_holder_integrated_search_keyword_curation_0", com.norlanor.norvovia.R.layout.view_holder_integrated_search_keyword_curation);
      sKeys.put("layout/view_holder_loading_0", com.norlanor.norvovia.R.layout.view_holder_loading);
      sKeys.put("layout/view_purchase_start_customs_clearance_0", com.norlanor.norvovia.R.layout.view_purchase_start_customs_clearance);
      sKeys.put("layout/view_purchase_start_payment_0", com.norlanor.norvovia.R.layout.view_purchase_start_payment);
      sKeys.put("layout/view_purchase_start_point_0", com.norlanor.norvovia.R.layout.view_purchase_start_point);
      sKeys.put("layout/view_purchase_start_price_0", com.norlanor.norvovia.R.layout.view_purchase_start_price);
      sKeys.put("layout/view_purchase_start_product_0", com.norlanor.norvovia.R.layout.view_purchase_start_product);
      sKeys.put("layout/view_purchase_start_product_divider_0", com.norlanor.norvovia.R.layout.view_purchase_start_product_divider);
      sKeys.put("layout/w4_0", com.norlanor.norvovia.R.layout.w4);
      sKeys.put("layout/write_review_simple_rating_animation_type_0", com.norlanor.norvovia.R.layout.write_review_simple_rating_animation_type);
      sKeys.put("layout/write_review_simple_rating_item_0", com.norlanor.norvovia.R.layout.write_review_simple_rating_item);
    }
  }
}
