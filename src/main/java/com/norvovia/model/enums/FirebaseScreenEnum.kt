/*
 * Gives each app screen a Korean label and an English label, grouped by area such as sign-up,
 * home, product detail, search, my page and claims. The enum has no behavior beyond these two
 * strings, and other code reads kr or en when it needs a screen name. Its companion adds one
 * extension, isEquals, which compares two constants by their labels rather than by identity.
 */
package com.norvovia.model.enums

/**
 * Both labels default to an empty string, so a constant may pass only one argument or none.
 */
enum class FirebaseScreenEnum(
    val kr: String = "",
    val en: String = ""
) {
    /**
     * Each constant passes its Korean label first and its English label second.
     */
    SPLASH("스플래쉬", "splash"),

    // SignUp
    LOGIN("로그인", "login"),
    LOGIN_EMAIL_TYPE("이메일_로그인", "email_login"),
    PHONE_VERIFICATION("휴대폰_번호_인증", "phone_verification"),
    SIGN_UP_EMAIL("이메일_회원_가입", "email_sign_up"),

    // Forgot Email
    FORGOT_PASSWORD("비밀번호_찾기", "forgot_password"),
    FORGOT_EMAIL_PHONE_VERIFICATION("이메일_찾기_휴대폰_인증", "forgot_email_phone_verification"),
    FORGOT_EMAIL_RESULT("이메일_찾기_결과", "forgot_email_result"),

    // SNS Login
    EXISTED_SNS_EMAIL("SNS_가입된_이메일_계정", "sns_duplicate_email"),
    NO_SNS_EMAIL("SNS_회원가입_추가_이메일_정보_입력", "sns_no_email"),

    // Home
    HONE_HOME("홈_홈", "home_home"),
    HOME_RANKING("홈_랭킹", "home_ranking"),
    HOME_BRAND("홈_브랜드", "home_brand"),

    HOME_BRAND_KEYWORD_DETAIL("홈_브랜드_키워드_상품_전체보기", "home_brand_keyword_detail"),

    HOME_STORE("홈_스토어", "home_store"),
    HOME_SALE("홈_세일", "home_sale"),
    HOME_CATEGORY("홈_카테고리", "home_category"),

    SALE_TODAY_MORE("오늘만_특가_더보기", "home_sale_today_more"),

    PRD_CTG_SEARCH("상품_카테고리", "product_category_search"),

    COUPON_BOX_IN("쿠폰함_보유_쿠폰", "coupon_box_in"),
    COUPON_BOX_GET("쿠폰함_쿠폰_받기", "coupon_box_get"),
    COUPON_REGISTER("쿠폰등록", "coupon_register"),

    // Cart
    BASKET("장바구니", "cart"),

    // Purchase Option
    PRD_DETAIL_OPTIONS_SELECT("상품_옵션_선택", "item_detail_option_select"),

    // Claim
    ADDR_SEARCH("주소_검색", "address_search"),

    REFUND_ACCOUNT_SETTING("환불_계좌_관리", "refund_account_info_setting"),

    // Purchase
    PURCHASE_START("구매하기", "purchase"),

    // Purchase Complete
    PURCHASE_COMPLETE("주문완료", "purchase_complete"),

    // Coupon
    PURCHASE_COUPON_SELECT("쿠폰_선택", "purchase_coupon_select"),

    // Coupon Divide Get
    PRD_DETAIL_COUPON_GET("할인쿠폰_다운받기", "discount_coupon_get"),

    // Product Detail
    PRD_DETAIL_INFO("상품_상세_상품_정보", "item_detail_product_info"),
    PRD_DETAIL_REVIEW("상품_상세_리뷰", "item_detail_review"),
    PRD_DETAIL_QNA("상품_상세_Q&A", "item_detail_qna"),

    PRD_DETAIL_SIMILAR_BODY_REVIEW("나와_비슷한_체형_리뷰", "similar_body_review"),

    // Review
    PHOTO_REVIEW_MORE("포토_리뷰_목록", "photo_review_list"),
    PHOTO_REVIEW_DETAIL("포토_리뷰_상세", "photo_review_detail"),
    REVIEW_DETAIL("리뷰_상세", "review_detail"),

    NORVOVIA_REVIEW_MORE("룩핀_리뷰", "norvovia_review_list"),
    SHOPPING_MALL_REVIEW_MORE("크리마_리뷰", "crema_review_list"),

    PHOTO_REVIEW_THUMB("포토_리뷰_썸네일", "photo_review_thumb"),
    // Product Q&A
    PRD_QNA_WRITE("상품_Q&A_작성", "product_qna_write"),

    PRD_DETAIL_QNA_ALL("해당_상품_Q&A_전체", "item_detail_qna_all"),

    // Coordi
    COORDI_TAB("코디_텝", "coordi_tab"),
    COORDI_FEATURED("코디_배너", "coordi_banner"),
    COORDI_CTG("코디_카테고리", "coordi_category_search"),

    COORDI_DETAIL("코디_상세", "coordi_detail"),

    // My Closet
    CLOSET_TAB("옷장_텝", "closet_tab"),
    CLOSET_COORDI_MORE("옷장_코디_추천_더_보기", "closet_coordi_more"),
    CLOSET_REFERENCE_COORDI_MORE("옷장_참고할_코디_더보기", "closet_coordi_more_reference"),

    // Look Pin
    PIN_TAB_PRODUCT("핀_텝_상품", "pin_tab_product"),
    PIN_PRODUCT_MORE("핀한_상품_더보기","pin_more"),
    RECENT_PRODUCT_MORE("최근_본_상품_더보기", "recent_more"),
    PERSONAL_RECOMMEND_MORE("추천_상품_더보기", "personal_recommend_more"),

    // Look Pin
    PIN_TAB_STORE("핀_텝_스토어", "pin_tab_store"),
    PIN_TAB_COORDI("핀_텝_코디", "pin_tab_coordi"),

    // 스토어
    STORE_DETAIL_PRODUCT("스토어_상세_상품", "store_detail_product"),
    STORE_DETAIL_COORDI("스토어_상세_코디", "store_detail_coordi"),
    STORE_DETAIL_INFO("스토어_상세_정보", "store_detail_info"),

    // 스토어 내 검색
    STORE_DETAIL_SEARCH("스토어_상세_스토어_내_검색", "store_detail_search"),
    STORE_DETAIL_SEARCH_PRODUCT("스토어_상세_스토어_내_검색_상품", "store_detail_search_product"),
    STORE_DETAIL_SEARCH_COORDI("스토어_상세_스토어_내_검색_코디", "store_detail_search_coordi"),

    // 통합 검색
    INTEGRATED_SEARCH("통합_검색", "integrated_search"),

    INTEGRATED_SEARCH_PRD("통합_검색_검색_결과_상품", "integrated_product_search_result"),
    INTEGRATED_SEARCH_COORDI("통합_검색_검색_결과_코디", "integrated_coordi_search_result"),
    INTEGRATED_SEARCH_STORE("통합_검색_검색_결과_스토어", "integrated_store_search_result"),
    COORDI_SEARCH("코디_검색", "only_coordi_search"),
    COORDI_SEARCH_RESULT("코디_검색_결과", "only_coordi_search_result"),

    // My page - Look Pin
    MY_LOOK_PIN_TAB("마이_룩핀", "my_norvovia"),

    POINT_LEVEL_INFO("적립금_안내_레벨제도", "point_level_info"),

    POINT_HISTORY("적립금_안내_적립내역", "point_history"),

    // My Page - Order

    // Order History
    ORDER_HISTORY("주문내역", "order_history"),

    ORDER_DETAIL("주문상세", "order_detail"),

    // Shipping Info
    SHIPPING_INFO("배송_추적", "ship_info"),

    // Review
    SHORT_REVIEW_WRITE("5초_리뷰", "short_review_write"),
    DEFAULT_REVIEW_WRITE("일반/포토_리뷰", "default_review_write"),
    DEFAULT_REVIEW_EDIT("일반/포토_리뷰_수정", "default_review_edit"),

    LIKE_COORDI("좋아요한_코디", "like_coordi"),

    LIKE_STORE("즐겨찾기_한_스토어", "like_store"),

    MY_PRODUCT_QNA_MORE("나의_상품_Q&A_전체_목록", "my_product_qna_all"),

    MY_PRODUCT_QNA_EDIT("나의_전체_상품_Q&A_수정", "my_product_qna_edit"),

    MY_PRODUCT_1_1_INQUIRE("나의_상품_1:1_문의", "my_product_1_1_inquire"),
    MY_PRODUCT_1_1_INQUIRE_EDIT("나의_상품_문의_수정", "my_product_1_1_edit"),

    MY_PRODUCT_REVIEW_WRITE("상품_리뷰_리뷰작성", "my_product_review_write"),
    MY_PRODUCT_REVIEW_LIST("상품_리뷰_리뷰내역", "my_product_review_list"),

    EVENT_WEB("이벤트_페이지", "event_page"),

    // Claim
    CLAIM_SHIP_WAIT_CANCEL_RECEPTION("배송준비중_주문취소", "ship_wait_cancel_reception"),
    CLAIM_SHIPPING_EXCHANGE_RECEPTION("배송중_교환_접수", "shipping_exchange_reception"),
    CLAIM_EXCHANGE_SHIP_INFO_CHANGE("교환_배송지_변경", "exchange_ship_info_change"),
    CLAIM_CANCEL_REFUND_ACCOUNT_INFO_CERTIFICATION("주문_취소_환불계좌_유효성_인증", "cancel_refund_account_info_certification"),
    CLAIM_SHIPPING_REFUND_RECEPTION("배송중_환불_접수", "shipping_refund_reception"),

    EVENT_MORE("이벤트_더보기", "event_more"),

    POSSIBLE_COUPON_PRODUCTS("쿠폰_적용_가능_상품_목록", "coupon_available_product_list"),

    STORE_DETAIL_RANKING("스토어_상세_랭킹", "store_detail_ranking"),

    RECOMMEND_COORDIS_BOTTOM_SHEET("연관_코디_바텀_시트", "recommend_coordis_bottom_sheet"),

    /**
     * Only one argument is passed, so it fills kr, making kr "NotAssignedScreen", and en keeps its
     * default.
     */
    NOT_NOW("NotAssignedScreen");

    companion object {
        /**
         * It is an extension declared inside the companion, so callers outside the enum need it
         * imported from the companion or a with(FirebaseScreenEnum) scope to call it. It returns
         * true only when both kr and en match. For example, NOT_NOW against NOT_NOW is true, while
         * SPLASH against LOGIN fails on the first check and returns false. Any two constants that
         * happened to share both labels would also count as equal.
         */
        fun FirebaseScreenEnum.isEquals(diffEnum: FirebaseScreenEnum): Boolean {
            // These nested checks act as kr equal and en equal together, and any mismatch falls
            // through to false.
            if (this.kr == diffEnum.kr) {
                if (this.en == diffEnum.en) {
                    return true
                }
            }
            return false
        }
    }
}
