/*
 * Resolves this module's data binding layouts. getDataBinder looks up a layout resource id in
 * layoutIds to get a small index, checks that the root view's tag names the same layout, and
 * constructs the matching binding class. getLayoutId runs the reverse path, from a tag string to a
 * layout id, through LayoutTagMap. Both tables and the switch must agree for every layout: an id
 * missing from layoutIds yields index 0 and falls through to null. collectDependencies hands the
 * runtime two more mappers for layouts this class does not hold. The multi-view path only checks
 * tags and never builds a binding.
 */
package com.norvovia.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.norlanor.norvovia.R;
import com.norlanor.norvovia.databinding.*;

/**
 * Mapper for this module: the MVVM screens' layouts, and the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to the internal index of their binding.
    private static final SparseIntArray layoutIds = new SparseIntArray(50);
    static {
        // Indexes 1 to 50 run in order, and later entries jump to 101, 102, 301 to 304, 251, 252
        // and 151. Any positive value works as long as it is unique and has a case in
        // getDataBinder. SparseIntArray.get returns 0 for a missing key, and an index of 0 or
        // below is treated as absent.
        layoutIds.put(R.layout.activity_content_all_view_coordi, 1);
        layoutIds.put(R.layout.activity_content_all_view_product, 2);
        layoutIds.put(R.layout.activity_coordination_search, 3);
        layoutIds.put(R.layout.activity_coupon_register, 4);
        layoutIds.put(R.layout.activity_edit_order_question, 5);
        layoutIds.put(R.layout.activity_edit_product_question, 6);
        layoutIds.put(R.layout.activity_event_banners, 7);
        layoutIds.put(R.layout.activity_event_web, 8);
        layoutIds.put(R.layout.activity_issuable_coupons, 9);
        layoutIds.put(R.layout.activity_login_v2, 10);
        layoutIds.put(R.layout.activity_my_closet_add, 11);
        layoutIds.put(R.layout.activity_my_closet_edit, 12);
        layoutIds.put(R.layout.activity_my_edit_profile, 13);
        layoutIds.put(R.layout.activity_my_product_questions, 14);
        layoutIds.put(R.layout.activity_my_reviews, 15);
        layoutIds.put(R.layout.activity_network_common_error, 16);
        layoutIds.put(R.layout.activity_order_history_v2, 17);
        layoutIds.put(R.layout.activity_password_change_v2, 18);
        layoutIds.put(R.layout.activity_pin_products, 19);
        layoutIds.put(R.layout.activity_product_condition_more, 20);
        layoutIds.put(R.layout.activity_product_questions, 21);
        layoutIds.put(R.layout.activity_product_review_v2, 22);
        layoutIds.put(R.layout.activity_purchase_v2, 23);
        layoutIds.put(R.layout.activity_recommend_products, 24);
        layoutIds.put(R.layout.activity_report_review, 25);
        layoutIds.put(R.layout.activity_reset_password, 26);
        layoutIds.put(R.layout.activity_scheme, 27);
        layoutIds.put(R.layout.activity_search_v2, 28);
        layoutIds.put(R.layout.activity_settings, 29);
        layoutIds.put(R.layout.activity_store_rank_detail, 30);
        layoutIds.put(R.layout.activity_verify_phone_v2, 31);
        layoutIds.put(R.layout.activity_write_review_v2, 32);
        // basket maps to 33. getDataBinder's case 33 builds BasketBinding once the view tag equals
        // layout/basket_0.
        layoutIds.put(R.layout.basket, 33);
        layoutIds.put(R.layout.bottom_sheet_coupon_selection, 34);
        layoutIds.put(R.layout.brand_keyword_detail, 35);
        layoutIds.put(R.layout.closet_detail, 36);
        layoutIds.put(R.layout.dialog_main_age_input_v2_root, 37);
        layoutIds.put(R.layout.fragment_age_input_picker, 38);
        layoutIds.put(R.layout.fragment_age_owner_select, 39);
        layoutIds.put(R.layout.fragment_age_style_select, 40);
        layoutIds.put(R.layout.fragment_purchase_completed, 41);
        layoutIds.put(R.layout.item_coupon_selection, 42);
        layoutIds.put(R.layout.on_boarding_prd_all_view, 43);
        layoutIds.put(R.layout.photo_review_detail, 44);
        layoutIds.put(R.layout.purchase_start, 45);
        layoutIds.put(R.layout.shipping_list_bottom_sheet, 46);
        layoutIds.put(R.layout.shipping_list_item, 47);
        layoutIds.put(R.layout.view_common_toolbar, 48);
        layoutIds.put(R.layout.view_coordi_filter_applied_header, 49);
        // activity_my_order_questions takes 50 and completes the contiguous block. The initial
        // capacity of 50 is only a sizing hint, and the array grows to hold all 59 entries.
        layoutIds.put(R.layout.activity_my_order_questions, 50);
        // 101 and 102 start a separate range. Switch cases are matched by value, so gaps in the
        // numbering cost nothing.
        layoutIds.put(R.layout.dialog_closet_simple_add, 101);
        layoutIds.put(R.layout.activity_product_detail, 102);
        // 301 to 304 are listed before 251 and 252. Insertion order does not matter, because
        // SparseIntArray keeps its keys sorted for binary search.
        layoutIds.put(R.layout.coordi_banner_detail, 301);
        layoutIds.put(R.layout.coordi_detail_v2, 302);
        layoutIds.put(R.layout.coordi_tag_item, 303);
        layoutIds.put(R.layout.activity_coordi_category, 304);
        layoutIds.put(R.layout.activity_product_category, 251);
        layoutIds.put(R.layout.product_category_header, 252);
        // bottom_sheet_coupon is indexed 151, distinct from bottom_sheet_coupon_selection at 34;
        // each has its own tag and binding class.
        layoutIds.put(R.layout.bottom_sheet_coupon, 151);
    }

    
    /**
     * Holder class: its static table is filled when the class is first used, which happens only
     * when getLayoutId runs, so a mapper that never resolves tags never builds it. Being abstract,
     * it cannot be instantiated.
     */
    private abstract static class LayoutTagMap {

        /**
         * Raw HashMap from tag string to boxed layout id. The int resource ids are autoboxed on
         * put and unboxed in getLayoutId. 59 tags go into a map sized for 50, so it resizes while
         * filling.
         */
        static final HashMap tagToLayoutId = new HashMap(50);
        static {
            // Each key is layout/ plus the layout name plus _0, the same literal getDataBinder
            // expects in the root view's tag. For example, layout/basket_0 resolves here to
            // R.layout.basket, which layoutIds turns into index 33.
            tagToLayoutId.put("layout/activity_content_all_view_coordi_0", R.layout.activity_content_all_view_coordi);
            tagToLayoutId.put("layout/activity_content_all_view_product_0", R.layout.activity_content_all_view_product);
            tagToLayoutId.put("layout/activity_coordination_search_0", R.layout.activity_coordination_search);
            tagToLayoutId.put("layout/activity_coupon_register_0", R.layout.activity_coupon_register);
            tagToLayoutId.put("layout/activity_edit_order_question_0", R.layout.activity_edit_order_question);
            tagToLayoutId.put("layout/activity_edit_product_question_0", R.layout.activity_edit_product_question);
            tagToLayoutId.put("layout/activity_event_banners_0", R.layout.activity_event_banners);
            tagToLayoutId.put("layout/activity_event_web_0", R.layout.activity_event_web);
            tagToLayoutId.put("layout/activity_issuable_coupons_0", R.layout.activity_issuable_coupons);
            tagToLayoutId.put("layout/activity_login_v2_0", R.layout.activity_login_v2);
            tagToLayoutId.put("layout/activity_my_closet_add_0", R.layout.activity_my_closet_add);
            tagToLayoutId.put("layout/activity_my_closet_edit_0", R.layout.activity_my_closet_edit);
            tagToLayoutId.put("layout/activity_my_edit_profile_0", R.layout.activity_my_edit_profile);
            tagToLayoutId.put("layout/activity_my_product_questions_0", R.layout.activity_my_product_questions);
            tagToLayoutId.put("layout/activity_my_reviews_0", R.layout.activity_my_reviews);
            tagToLayoutId.put("layout/activity_network_common_error_0", R.layout.activity_network_common_error);
            tagToLayoutId.put("layout/activity_order_history_v2_0", R.layout.activity_order_history_v2);
            tagToLayoutId.put("layout/activity_password_change_v2_0", R.layout.activity_password_change_v2);
            tagToLayoutId.put("layout/activity_pin_products_0", R.layout.activity_pin_products);
            tagToLayoutId.put("layout/activity_product_condition_more_0", R.layout.activity_product_condition_more);
            tagToLayoutId.put("layout/activity_product_questions_0", R.layout.activity_product_questions);
            tagToLayoutId.put("layout/activity_product_review_v2_0", R.layout.activity_product_review_v2);
            tagToLayoutId.put("layout/activity_purchase_v2_0", R.layout.activity_purchase_v2);
            tagToLayoutId.put("layout/activity_recommend_products_0", R.layout.activity_recommend_products);
            tagToLayoutId.put("layout/activity_report_review_0", R.layout.activity_report_review);
            tagToLayoutId.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
            tagToLayoutId.put("layout/activity_scheme_0", R.layout.activity_scheme);
            tagToLayoutId.put("layout/activity_search_v2_0", R.layout.activity_search_v2);
            tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
            tagToLayoutId.put("layout/activity_store_rank_detail_0", R.layout.activity_store_rank_detail);
            tagToLayoutId.put("layout/activity_verify_phone_v2_0", R.layout.activity_verify_phone_v2);
            tagToLayoutId.put("layout/activity_write_review_v2_0", R.layout.activity_write_review_v2);
            tagToLayoutId.put("layout/basket_0", R.layout.basket);
            tagToLayoutId.put("layout/bottom_sheet_coupon_selection_0", R.layout.bottom_sheet_coupon_selection);
            tagToLayoutId.put("layout/brand_keyword_detail_0", R.layout.brand_keyword_detail);
            tagToLayoutId.put("layout/closet_detail_0", R.layout.closet_detail);
            tagToLayoutId.put("layout/dialog_main_age_input_v2_root_0", R.layout.dialog_main_age_input_v2_root);
            tagToLayoutId.put("layout/fragment_age_input_picker_0", R.layout.fragment_age_input_picker);
            tagToLayoutId.put("layout/fragment_age_owner_select_0", R.layout.fragment_age_owner_select);
            tagToLayoutId.put("layout/fragment_age_style_select_0", R.layout.fragment_age_style_select);
            tagToLayoutId.put("layout/fragment_purchase_completed_0", R.layout.fragment_purchase_completed);
            tagToLayoutId.put("layout/item_coupon_selection_0", R.layout.item_coupon_selection);
            tagToLayoutId.put("layout/on_boarding_prd_all_view_0", R.layout.on_boarding_prd_all_view);
            tagToLayoutId.put("layout/photo_review_detail_0", R.layout.photo_review_detail);
            tagToLayoutId.put("layout/purchase_start_0", R.layout.purchase_start);
            tagToLayoutId.put("layout/shipping_list_bottom_sheet_0", R.layout.shipping_list_bottom_sheet);
            tagToLayoutId.put("layout/shipping_list_item_0", R.layout.shipping_list_item);
            tagToLayoutId.put("layout/view_common_toolbar_0", R.layout.view_common_toolbar);
            tagToLayoutId.put("layout/view_coordi_filter_applied_header_0", R.layout.view_coordi_filter_applied_header);
            tagToLayoutId.put("layout/activity_my_order_questions_0", R.layout.activity_my_order_questions);
            // The tags for the 101, 102, 301 to 304, 251, 252 and 151 layouts follow. Every layout
            // in layoutIds has one tag here, which keeps getLayoutId and getDataBinder symmetric.
            tagToLayoutId.put("layout/dialog_closet_simple_add_0", R.layout.dialog_closet_simple_add);
            tagToLayoutId.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
            tagToLayoutId.put("layout/coordi_banner_detail_0", R.layout.coordi_banner_detail);
            tagToLayoutId.put("layout/coordi_detail_v2_0", R.layout.coordi_detail_v2);
            tagToLayoutId.put("layout/coordi_tag_item_0", R.layout.coordi_tag_item);
            tagToLayoutId.put("layout/activity_coordi_category_0", R.layout.activity_coordi_category);
            tagToLayoutId.put("layout/activity_product_category_0", R.layout.activity_product_category);
            tagToLayoutId.put("layout/product_category_header_0", R.layout.product_category_header);
            // A new layout needs a layoutIds entry, a tag here and a case in getDataBinder.
            // Without the tag, getLayoutId returns 0 for it, while getDataBinder still binds by
            // id.
            tagToLayoutId.put("layout/bottom_sheet_coupon_0", R.layout.bottom_sheet_coupon);
        }

    }
    

    /**
     * The data binding runtime combines these mappers with this one, so layouts they hold are
     * resolved by them. A fresh list and fresh mapper instances are built on each call.
     */
    @Override
    public List collectDependencies() {
        ArrayList dependencies = new ArrayList(2);
        // The androidx base adapters mapper comes first, followed by the com.norvovia.view mapper,
        // which holds the indicator, filter and tab layouts.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.norvovia.view.DataBinderMapperImpl());
        return dependencies;
    }

    /**
     * For a layout held here, the root view's tag decides the result. A null tag throws
     * RuntimeException before the switch, a wrong tag throws IllegalArgumentException naming the
     * layout and the tag received, and a match returns a new binding over that view. Example:
     * R.layout.activity_event_web gives index 7, the tag layout/activity_event_web_0 matches, and
     * an ActivityEventWebBinding is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = DataBinderMapperImpl.layoutIds.get(layoutId);
        // An id this module does not hold gives 0, and no check is made for it.
        if (index > 0 && view.getTag() == null)
        {
            // Thrown only for held layouts. A null tag with an unknown id gets past this check,
            // reaches the switch with index 0 and ends in null.
            throw new RuntimeException("view must have a tag");
        }
        // Each case calls equals on the string literal, so a tag of any type is compared without a
        // cast.
        Object tag = view.getTag();
        // Cases are keyed by the index from layoutIds, not by resource id, so the numbering in the
        // static block and here must stay in step.
        switch (index) {
            case 1:
                if ("layout/activity_content_all_view_coordi_0".equals(tag)) {
                    return new ActivityContentAllViewCoordiBinding(component, view);
                }
                // Reached when the tag names another layout or variant; the message carries the
                // tag as received so the mismatch can be seen.
                throw new IllegalArgumentException("The tag for activity_content_all_view_coordi is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_content_all_view_product_0".equals(tag)) {
                    return new ActivityContentAllViewProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_content_all_view_product is invalid. Received: " + tag);
            // Binding class names do not always follow the layout name:
            // activity_coordination_search builds CoordinationSearchBinding, so renaming either
            // side has to be matched here.
            case 3:
                if ("layout/activity_coordination_search_0".equals(tag)) {
                    return new CoordinationSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coordination_search is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_coupon_register_0".equals(tag)) {
                    return new ActivityCouponRegisterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coupon_register is invalid. Received: " + tag);
            // activity_edit_order_question likewise builds EditOrderQuestionBinding, without the
            // Activity prefix.
            case 5:
                if ("layout/activity_edit_order_question_0".equals(tag)) {
                    return new EditOrderQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_order_question is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_edit_product_question_0".equals(tag)) {
                    return new EditProductQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_product_question is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_event_banners_0".equals(tag)) {
                    return new ActivityEventBannersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_banners is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_event_web_0".equals(tag)) {
                    return new ActivityEventWebBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_web is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_issuable_coupons_0".equals(tag)) {
                    return new ActivityIssuableCouponsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_issuable_coupons is invalid. Received: " + tag);
            // Like every single-view case here, the binding is built from the component and the
            // root view.
            case 10:
                if ("layout/activity_login_v2_0".equals(tag)) {
                    return new ActivityLoginV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_v2 is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_my_closet_add_0".equals(tag)) {
                    return new ActivityMyClosetAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_closet_add is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_my_closet_edit_0".equals(tag)) {
                    return new ActivityMyClosetEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_closet_edit is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_my_edit_profile_0".equals(tag)) {
                    return new ActivityMyEditProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_edit_profile is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_my_product_questions_0".equals(tag)) {
                    return new ActivityMyProductQuestionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_product_questions is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_my_reviews_0".equals(tag)) {
                    return new ActivityMyReviewsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_reviews is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_network_common_error_0".equals(tag)) {
                    return new ActivityNetworkCommonErrorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_network_common_error is invalid. Received: " + tag);
            // activity_order_history_v2 keeps its v2 suffix in ActivityOrderHistoryV2Binding;
            // compare activity_verify_phone_v2 at 31, whose binding drops it.
            case 17:
                if ("layout/activity_order_history_v2_0".equals(tag)) {
                    return new ActivityOrderHistoryV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_history_v2 is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_password_change_v2_0".equals(tag)) {
                    return new ActivityPasswordChangeV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_change_v2 is invalid. Received: " + tag);
            // activity_pin_products builds PinProductsBinding, another class that drops the
            // Activity prefix.
            case 19:
                if ("layout/activity_pin_products_0".equals(tag)) {
                    return new PinProductsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pin_products is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_product_condition_more_0".equals(tag)) {
                    return new ActivityProductConditionMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_condition_more is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_product_questions_0".equals(tag)) {
                    return new ActivityProductQuestionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_questions is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_product_review_v2_0".equals(tag)) {
                    return new ActivityProductReviewV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_review_v2 is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_purchase_v2_0".equals(tag)) {
                    return new ActivityPurchaseV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_v2 is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_recommend_products_0".equals(tag)) {
                    return new ActivityRecommendProductsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_recommend_products is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_report_review_0".equals(tag)) {
                    return new ActivityReportReviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_review is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_reset_password_0".equals(tag)) {
                    return new ActivityResetPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_scheme_0".equals(tag)) {
                    return new ActivitySchemeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_scheme is invalid. Received: " + tag);
            case 28:
                if ("layout/activity_search_v2_0".equals(tag)) {
                    return new ActivitySearchV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_v2 is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            // activity_store_rank_detail maps to StoreRankDetailBinding.
            case 30:
                if ("layout/activity_store_rank_detail_0".equals(tag)) {
                    return new StoreRankDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_store_rank_detail is invalid. Received: " + tag);
            // activity_verify_phone_v2 maps to VerifyPhoneBinding, dropping both the prefix and
            // the suffix.
            case 31:
                if ("layout/activity_verify_phone_v2_0".equals(tag)) {
                    return new VerifyPhoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_verify_phone_v2 is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_write_review_v2_0".equals(tag)) {
                    return new ActivityWriteReviewV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_write_review_v2 is invalid. Received: " + tag);
            case 33:
                if ("layout/basket_0".equals(tag)) {
                    return new BasketBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for basket is invalid. Received: " + tag);
            // bottom_sheet_coupon_selection maps to CouponSelectionBinding; the separate
            // bottom_sheet_coupon layout is case 151.
            case 34:
                if ("layout/bottom_sheet_coupon_selection_0".equals(tag)) {
                    return new CouponSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_coupon_selection is invalid. Received: " + tag);
            case 35:
                if ("layout/brand_keyword_detail_0".equals(tag)) {
                    return new BrandKeywordDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for brand_keyword_detail is invalid. Received: " + tag);
            case 36:
                if ("layout/closet_detail_0".equals(tag)) {
                    return new ClosetDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for closet_detail is invalid. Received: " + tag);
            // The dialog root at 37 and the fragment layouts from 38 to 41 use binding names that
            // mirror their layouts.
            case 37:
                if ("layout/dialog_main_age_input_v2_root_0".equals(tag)) {
                    return new DialogMainAgeInputV2RootBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_main_age_input_v2_root is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_age_input_picker_0".equals(tag)) {
                    return new FragmentAgeInputPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_input_picker is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_age_owner_select_0".equals(tag)) {
                    return new FragmentAgeOwnerSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_owner_select is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_age_style_select_0".equals(tag)) {
                    return new FragmentAgeStyleSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_age_style_select is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_purchase_completed_0".equals(tag)) {
                    return new FragmentPurchaseCompletedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_completed is invalid. Received: " + tag);
            case 42:
                if ("layout/item_coupon_selection_0".equals(tag)) {
                    return new ItemCouponSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coupon_selection is invalid. Received: " + tag);
            case 43:
                if ("layout/on_boarding_prd_all_view_0".equals(tag)) {
                    return new OnBoardingPrdAllViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for on_boarding_prd_all_view is invalid. Received: " + tag);
            // photo_review_detail builds ActivityPhotoReviewDetailV2Binding, whose name differs
            // from the layout. The tag is still checked against the layout name.
            case 44:
                if ("layout/photo_review_detail_0".equals(tag)) {
                    return new ActivityPhotoReviewDetailV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for photo_review_detail is invalid. Received: " + tag);
            case 45:
                if ("layout/purchase_start_0".equals(tag)) {
                    return new PurchaseStartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for purchase_start is invalid. Received: " + tag);
            case 46:
                if ("layout/shipping_list_bottom_sheet_0".equals(tag)) {
                    return new ShippingListBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shipping_list_bottom_sheet is invalid. Received: " + tag);
            case 47:
                if ("layout/shipping_list_item_0".equals(tag)) {
                    return new ShippingListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for shipping_list_item is invalid. Received: " + tag);
            case 48:
                if ("layout/view_common_toolbar_0".equals(tag)) {
                    return new ViewCommonToolbarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_toolbar is invalid. Received: " + tag);
            // view_coordi_filter_applied_header maps to CoordiFilterAppliedHeaderBinding.
            case 49:
                if ("layout/view_coordi_filter_applied_header_0".equals(tag)) {
                    return new CoordiFilterAppliedHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_coordi_filter_applied_header is invalid. Received: " + tag);
            // Index 50 closes the contiguous run; the cases after it use the separate values from
            // the static block.
            case 50:
                if ("layout/activity_my_order_questions_0".equals(tag)) {
                    return new ActivityMyOrderQuestionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_order_questions is invalid. Received: " + tag);
            case 101:
                if ("layout/dialog_closet_simple_add_0".equals(tag)) {
                    return new DialogClosetSimpleAddBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_closet_simple_add is invalid. Received: " + tag);
            // activity_product_detail at 102 builds ProductBinding.
            case 102:
                if ("layout/activity_product_detail_0".equals(tag)) {
                    return new ProductBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
            // The 301 to 304 cases come before 251 and 252 here too. A switch matches by value, so
            // case order carries no meaning.
            case 301:
                if ("layout/coordi_banner_detail_0".equals(tag)) {
                    return new CoordiBannerDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coordi_banner_detail is invalid. Received: " + tag);
            case 302:
                if ("layout/coordi_detail_v2_0".equals(tag)) {
                    return new CoordiDetailV2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for coordi_detail_v2 is invalid. Received: " + tag);
            case 303:
                if ("layout/coordi_tag_item_0".equals(tag)) {
                    return new CoordiTagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for coordi_tag_item is invalid. Received: " + tag);
            case 304:
                if ("layout/activity_coordi_category_0".equals(tag)) {
                    return new ActivityCoordiCategoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_coordi_category is invalid. Received: " + tag);
            // Index 251 is activity_product_category, and 252 is product_category_header.
            case 251:
                if ("layout/activity_product_category_0".equals(tag)) {
                    return new ActivityProductCategoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_category is invalid. Received: " + tag);
            case 252:
                if ("layout/product_category_header_0".equals(tag)) {
                    return new ProductCategoryHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for product_category_header is invalid. Received: " + tag);
            // Index 151, last in both the table and the switch.
            case 151:
                if ("layout/bottom_sheet_coupon_0".equals(tag)) {
                    return new BottomSheetCouponBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_coupon is invalid. Received: " + tag);
        }
        // Reached only when the index is 0 or has no case, which here means a layout id not held
        // by this mapper. A null result lets the combined mapper try the others.
        return null;
    }

    /**
     * Multi-root variant: it never builds a binding from this module's layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View views[], int layoutId) {
        // Only the first view's tag is checked, and only for a held layout; a null or empty array
        // skips the check. Example: R.layout.basket with an untagged views[0] throws, while the
        // same call with a tagged first view returns null.
        if (views != null && views.length != 0 && DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
        {
            throw new RuntimeException("view must have a tag");
        }
        // Every path that does not throw ends here with null.
        return null;
    }

    /**
     * Reverse of getDataBinder's lookup: from a view's tag string to the layout resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0.
        if (tag == null)
        {
            return 0;
        }
        // Example: layout/basket_0 gives R.layout.basket; layout/basket_1 is absent and gives 0.
        Integer integer = (Integer)LayoutTagMap.tagToLayoutId.get(tag);
        return integer != null ? integer.intValue() : 0;
    }

    /**
     * Whatever the id, the result is null, so no binding variable name is resolved through this
     * mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
