package com.norvovia.model.enums

/**
 * Each constant ties a Kotlin name to the string in `value`. Event names, parameter keys, point
 * values and parameter values all live in this one enum, so several strings appear under more than
 * one constant, often in different sections. `valueOf` and `entries` work on the constant name,
 * not on `value`: `FAenums.valueOf("cart")` throws, while `valueOf("CART")` returns CART. A lookup
 * that scans `entries` comparing `value` returns the first match in declaration order, so for a
 * shared string the order of declaration decides which constant comes back.
 */
enum class FAenums(val value: String) {
    // ***********************************************************************************************
    //    event name
    // ***********************************************************************************************
    CART("cart"), //장바구니 담기
    VIEW_CART("view_cart"), //장바구니 보기
    ITEM_CLICK("item_click"), //상품 클릭
    ITEM_SEARCH("item_search"), //상품 검색
    ITEM_FILTER("item_filter"), //상품 필터
    ITEM_DETAIL_FILTER("item_detail_filter"), //상품 상세 필터
    /**
     * This constant sends "coupon"; COUPON_ISSUED further down is a separate event with the value
     * "coupon_issued".
     */
    ISSUE_COUPON("coupon"), //할인 쿠폰 발급
    CLICK_COUPON_APPLICABLE_PRODUCTS("click_coupon_applicable_product"), //적용 가능 상품보기 클릭
    SIGN_UP("sign_up"), //회원가입
    SIGN_UP_DONE("sign_up_done"), //회원가입 완료
    SOCIAL_LOGIN_CLICK("social_login_click"), //소셜 로그인 클릭
    EMAIL_SIGN_IN_CLICK("email_sign_in_click"), //이메일 로그인 클릭
    EMAIL_SIGN_UP_CLICK("email_sign_up_click"), //이메일 회원가입 클릭
    LOGIN("login"), //로그인
    LOG_OUT("log_out"), //로그아웃
    COORDI_CLICK("coordi_click"), //코디 클릭
    /**
     * Same string as POINT_VALUE_COORDI_SEARCH.
     */
    COORDI_SEARCH("coordi_search"), //코디 검색
    COORDI_FILTER("coordi_filter"), //코디 필터
    COORDI_LIKE("coordi_like"), //코디 좋아요 클릭
    /**
     * The constant name and value differ: this sends "category_click", and SUB_CATEGORY_CLICK
     * sends "category_sub_click".
     */
    MAIN_CATEGORY_CLICK("category_click") , //메인 카테고리 클릭
    SUB_CATEGORY_CLICK("category_sub_click"), //서브카테고리 클릭
    KAKAO_SHARE_NAME("kakao_share"), //공유하기 (카카오)
    SIZE_MEMO_CLICK("size_memo"), //사이즈메모 클릭
    REVIEW_WRITE("review_write"), //리뷰 작성
    VIEW_EVENT_POPUP("view_event_popup"), // 이벤트 팝업 보기
    CLICK_NOT_SHOW_EVENT_POPUP("click_not_show_event_popup"), // 이벤트 팝업 코치마크 그만보기 클릭
    BANNER_MORE("event_banner_more"),
    BANNER_CLICK("banner_click"),
    BANNER_RANK_TOP_CLICK("banner_rank_top_click"),
    CLICK_WRITE_PRODUCT_QUESTION_START("click_write_product_question_start"), // 상품 문의 작성 클릭
    CLICK_WRITE_PRODUCT_QUESTION_COMPLETE("click_write_product_question_complete"), // 상품 문의 작성 완료
    SHARE("share"), // 공유하기
    /**
     * Same string as POINT_VALUE_PIN.
     */
    PIN("pin"), // 핀 이동
    PIN_DETAIL("pin_detail"),
    PIN_FILTER("pin_filter"), //핀 필터
    PIN_DELETE("pin_delete"), //핀 삭제
    PHONE_AUTH_START("phone_auth_start"), //휴대폰 인증 요청
    PHONE_AUTH_REQUEST_CODE("phone_auth_request_code"), //휴대폰 인증번호
    PHONE_AUTH_CHECK_VALID("phone_auth_check_valid"), //휴대폰 인증 확인
    PHONE_AUTH_SUCCESS("phone_auth_success"), //휴대폰 인증 완료
    ADD_SHIPPING_INFO("add_shipping_info"), //배송지 정보 입력
    REMOVE_SHIPPING_INFO("remove_shipping_info"), //배송지 정보 삭제
    PURCHASE_START("purchase_start"), //구매 시작
    /**
     * Same string as ITEM_FILTER. An event sent with either constant carries the name
     * "item_filter", and the two cannot be told apart by that string; changing one value splits
     * them.
     */
    ITEM_FILTER_APPLIED("item_filter"), //상품 필터 적용 완료
    ITEM_ORDER_APPLIED("item_order_applied"), //상품 정렬 완료
    ITEM_ORDER_SHOW("item_order_show"), //상품 정렬 선택창
    STORE_CLICK("store_click"), //스토어 클릭
    STORE_LIKE("store_like"), //스토어 좋아요 클릭
    /**
     * Same string as POINT_VALUE_FAVORITES and STORE_CLICK_POINT_AT_FAVORITES.
     */
    STORE_FAVORITE("favorites"), // 스토어 즐겨찾기
    /**
     * Same string as POINT_VALUE_INTEGRATED_SEARCH.
     */
    INTEGRATED_SEARCH("integrated_search"), //통합검색
    SEARCH_RESULT_MORE_COORDI("search_result_more_coordi"), //코디 검색 결과 더보기
    SEARCH_RESULT_MORE_PRODUCT("search_result_more_product"), //상품 검색 결과 더보기
    POPULAR_KEYWORD_CLICK("popular_keyword_click"), //실시간 인기 키워드 클릭
    RECENT_KEYWORD_CLICK("recent_keyword_click"), //최근 검색어 클릭
    PRODUCT_MORE_SIZE_REVIEW("product_more_size_review"), //예상디자인 코멘트 더보기
    PRODUCT_MORE_PHOTO_REVIEW("product_more_photo_review"), //포토리뷰 더보기
    PRODUCT_MORE_INTERNAL_REVIEW("product_more_internal_review"),
    PRODUCT_MORE_EXTERNAL_REVIEW("product_more_external_review"),
    PRODUCT_QUESTION_CLICK_REPLY("product_question_click_reply"), //상품문의 답변
    APP_STORE_REVIEW_POPUP_SHOWN("app_store_review_popup_shown"), //앱스토어 리뷰 이동 팝업 노출
    APP_STORE_REVIEW_POPUP_WRITE_CLICK("app_store_review_popup_write_click"), //앱스토어 리뷰 이동 팝업 작성 클릭
    APP_STORE_REVIEW_POPUP_CLOSE_CLICK("app_store_review_popup_close_click"), //앱스토어 리뷰 이동 팝업 닫기 클릭
    COORDI_TAG_FILTER("coordi_tag_filter"),
    COORDI_TAG_FILTER_RESET("coordi_tag_filter_reset"),
    CATEGORY_ASSOCIATED_KEYWORD_CLICKED("category_associated_keyword_clicked"),
    TREND_KEYWORD_ITEM_CLICK("trend_keyword_item_click"),
    TREND_KEYWORD_ITEM_MORE("trend_keyword_item_more"),
    TREND_KEYWORD("trend_keyword"),
    HOME_BRAND_MORE("home_brand_more"), // 상단 '더보기' 클릭
    BANNER("banner"), // 상단 '배너 클릭
    RANK("rank"), // 상단 '랭킹' 클릭
    /**
     * Same string as POINT_VALUE_MENU_BRAND.
     */
    BRAND("brand"), // 상단 '브랜드' 클릭
    HOME_MENU("home_menu"),
    ONLY_BRAND_FILTER("only_brand_filter"),
    STYLE_TAG("style_tag"), // 스토어 > OO에서 더들러보기
    STYLE_BANNER("style_banner"), // 스토어 > 배너
    STYLE_STORE_CLICK("style_store_click"), // 스토어 > 랭킹 스토어 클릭
    COORDI_SEARCH_CLICK("coordi_search_click"), // 코디 검색 화면 - 검색 아이콘 클릭
    COORDI_CATEGORY_CLICK("coordi_category_click"), // 코디 카테고리 화면 - 대분류 클릭
    COORDI_SET_KEYWORD("coordi_set_keyword"), // 코디 검색 화면 - 검색어 클릭
    COORDI_CATEGORY_SUB_CLICK("coordi_category_sub_click"), // 코디 카테고리 화면 - 서브 카테고리 클릭
    COORDI_FILTER_RESET("coordi_filter_reset"), // 코디 검색 화면 - 필터 초기화 버튼
    SEARCH_CLICK("search_click"), //홈 - 검색
    /**
     * Same string as POINT_VALUE_SEARCH_IN_STORE.
     */
    SEARCH_IN_STORE("search_in_store"), //홈 - 스토어 인 검색
    STORE_DETAIL_SEARCH_MENU("store_detail_search_menu"), //스토어 상세 - 스토어 인 검색 메뉴 클릭
    STORE_DETAIL_MENU("store_detail_menu"), //스토어 상세 - Bottom Navigation 클릭
    COORDI_ITEM_VIEW("coordi_item_view"), //코디 상세 - 상품 정보 보기
    HOME_BRAND_RANKING_TAB("home_brand_ranking_tab"), //홈 - 스토어 랭킹 '브랜드' 탭 클릭
    /**
     * Same string as POINT_VALUE_HOME_BRAND_RANKING_STORE.
     */
    HOME_BRAND_RANKING_STORE("home_brand_ranking_store"), //홈 - 스토어 랭킹 브랜드 유저 클릭
    PIN_SHORT_CUT("pin_shortcut"), //핀탭 - 바로가기 버튼 클릭
    PIN_RECOMMEND_ITEM("pin_recommend_item"), //핀탭 - 개인화 추천 상품 클릭
    COUPON_BOX_CLICK("coupon_box_click"), //쿠폰 - 쿠폰 진입
    /**
     * Same string as POINT_VALUE_COUPON_ITEM_MORE.
     */
    COUPON_ITEM_MORE("coupon_item_more"), //쿠폰 - 상품 더보기 클릭
    HOME_RANKING_GROUP("home_ranking_group"), //홈 - 전체/샵/브랜드 중 택
    /**
     * Same string as POINT_VALUE_ITEM_DETAIL_COORDI.
     */
    ITEM_DETAIL_COORDI("item_detail_coordi"), //상품 상세 - 같이 입으면 좋아요
    COORDI_OMNIOUS_FILTER("coordi_omnious_filter"), //코디 - 추천 필터
    PIN_MENU("pin_menu"), //핀 - 메뉴
    TOOLTIP("tooltip"), //핀 - 마이핀 추천 상품 툴팁 클릭
    CLOSET_DATE("closet_date"), //마이핀 - 달력 변경
    CLOSET_ITEM_LIST("closet_item_list"), //마이핀 - 상품 목록
    CLOSET_ITEM_LIST_CLICK("closet_item_list_click"), //마이핀 - 상품 목록 클릭
    CLOSET_ITEM_COLOR_CLICK("closet_item_color_click"), //마이핀 - 상품 색상 클릭
    CLOSET_ITEM_COLOR_CHANGE("closet_item_color_change"), //마이핓 - 상품 색상 변경
    /**
     * Same string as POINT_VALUE_CLOSET_COORDI_MORE.
     */
    CLOSET_COORDI_MORE("closet_coordi_more"), //마이핀 - 코디 더보기
    CLOSET_COORDI_LIST("closet_coordi_list"), //마이핀 - 코디 리스트
    SEARCH_BAR_CLICK("search_bar_click"), //홈 - 상단 검색바 클릭
    CART_CLICK("cart_click"), //홈 - 장바구니 아이콘 클릭
    PRODUCT_CATEGORY_CLICK("product_category_click"), // 카테고리 토글
    HOME_RANKING_CATEGORY("home_ranking_category"), // 전체 카테고리 - 카테고리 클릭
    HOME_STORE_GROUP("home_store_group"), // 전체 아이템을 스토어 별 아이템으로 바꿀 때
    HOME_SALE_MORE_CLICK("home_sale_more_click"),
    MOVE("move"),// 홈-배너 클릭 시 (하단 네비 등 화면 이동 시 입력)
    HOME_CLICK("home_click"),
    SHARE_CLICK("share_click"), // 상품 상세 - 공유하기 아이콘 클릭
    ITEM_DETAIL_RECOMMEND_VIEW("item_detail_recommend_view"), // 상품 상세 - 추천 상품 보기
    TAB_CLICK("tab_click"), // 스토어 탭 클릭
    MORE_PRODUCT_INFO_CLICK("more_product_info_click"), // 상품 상세 - 상품별 정보 제공 고시
    OPTION_SELECT_START("option_select_start"), // 상품 상세 - 옵션 선택 시작 ('구매하기', '장바구니' 모두 포함)
    MOVE_PURCHASE_SCREEN("move_purchase_screen"),
    OPTION_SELECT_EXIT("option_select_exit"), // 상품 상세 - 옵션 선택 창 종료
    EXIT("exit"), // 코디 상세 - 상단 '나가기' 클릭
    PRODUCT_CONTEXT_SOURCE("product_context_source"),
    ORDER_POINT("order_point"), // 상품 정렬 Event Name
    COORDI_FILTER_APPLY("coordi_filter_apply"),
    COORDI_OMNIOUS_FILTER_APPLY("coordi_omnious_filter_apply"), // 코디 - 추천 필터 적용
    /**
     * Same string as POINT_VALUE_COORDI_DETAIL_PRODUCT_VIEW.
     */
    COORDI_DETAIL_PRODUCT_VIEW("coordi_detail_product_view"), // 코디 상세 - 상품별 자세히 보기
    /**
     * Same string as POINT_VALUE_COORDI_SHARE.
     */
    COORDI_SHARE("coordi_share"), // 코디 - 공유
    COORDI_BANNER_CLICK("coordi_banner_click"), //배너 클릭
    CART_PRODUCT_CLICK("cart_product_click"), // 장바구니 내 상품 클릭
    PIN_PRODUCTS_CATEGORY_CLICK("pin_products_category_click"), // 핀 핀 상세에서 카테고리 변경
    INTEGRATED_SEARCH_TAB("integrated_search_tab"), // 통합검색 - 탭 이동
    PRODUCT_ORDER_FILTER("product_order_filter"), //상품 정렬
    PRODUCT_FILTER("product_filter"), //상품 필터
    PRODUCT_FILTER_RESET("product_filter_reset"), //상품 필터 초기화
    SEARCH_IN_STORE_START("search_in_store_start"), //스토어 인 검색 실행
    TAB_MENU_IN_STORE("tab_menu_in_store"), //스토어 상세 내 하단 탭 클릭
    TAB_MENU_IN_STORE_DETAIL_SEARCH("tab_menu_in_store_detail_search"), //스토어 상세 내 스토어 인 검색 탭 클릭
    COORDI_ORDER_FILTER("coordi_order_filter"), //코디 순위 정렬
    APP_STARTING_PATH("app_starting_path"), // 앱 시작 경로
    LAUNCH_APP("launch_app"),
    APP_START("app_start"),
    STORE_CLICK_MORE("store_click_more"), //홈 - 오늘 특가 핫스토어 더보기
    PRODUCT_SUB_CATEGORY_CLICK("product_sub_category_click"), // 제품군 내부로 들어간 상태에서 소분류 카테고리 선택
    PRODUCT_ASSOCIATED_CATEGORY_KEYWORD_CLICK("product_associated_category_keyword_click"), //제품군 연관 키워드 선택
    MAIN_TAB_MOVE("main_tab_move"),
    /**
     * HOME through MY_NORVOVIA are uppercase and equal their own constant names, so `.name` and
     * `.value` give the same text for these five. Comparison is case-sensitive, so "HOME" here
     * does not match the lowercase "home" of POINT_VALUE_HOME and its siblings.
     */
    HOME("HOME"),
    COORDI("COORDI"),
    CLOSET("CLOSET"),
    CATEGORY("CATEGORY"),
    MY_NORVOVIA("MY_NORVOVIA"),
    /**
     * Unlike the five entries above, `.name` gives "PIN_TAB_MOVE" while `.value` gives "PIN"; only
     * `value` yields the tab string.
     */
    PIN_TAB_MOVE("PIN"),
    HOME_BACK_CLICK("home_back_click"),
    EXCLUDE_SOLD_OUT("exclude_sold_out"),
    PIN_PRODUCT_MORE_CLICK("pin_product_more_click"),
    PIN_RECENT_MORE_CLICK("pin_recent_more_click"),
    PIN_RECOMMEND_PRODUCT_VIEW_MORE_CLICK("pin_recommend_product_view_more_click"),
    PRODUCT_GROUP_FILTER("product_group_filter"),
    COUPON_ISSUED("coupon_issued"),
    CLOSET_ITEM_CLICK("closet_item_click"),
    PRODUCT_FILTER_APPLY("product_filter_apply"),
    PRODUCT_OMNIOUS_FILTER_APPLY("product_omnious_filter_apply"),
    /**
     * Same string as PARAM_OMNIOUS_FILTER.
     */
    OMNIOUS_FILTER("omnious_filter"),
    OMNIOUS_FILTER_APPLY("omnious_filter_apply"),
    COORDI_KEYWORD_SEARCH_CATEGORY("coordi_keyword_search_category"),
    PURCHASE_DECISION_CLICK("purchase_decision_click"),
    DETAILED_REVIEW_WRITING_START("detailed_review_writing_start"),
    CLOSET_MOVING("closet_moving"),
    REVIEW_COMPLETION_MESSAGE("review_completion_message"),
    /**
     * Same string as POINT_VALUE_REVIEW_COMPLETION_POPUP.
     */
    REVIEW_COMPLETION_POPUP("review_completion_popup"),
    BADGE_CLICK("badge_click"),
    /**
     * Same string as POINT_VALUE_ORDER_LIST.
     */
    ORDER_LIST("order_list"),
    SIMPLE_REVIEW_WRITING_START("simple_review_writing_start"),
    PHOTO_REVIEW_WRITING_START("photo_review_writing_start"),
    REVIEW_WRITING_COMPLETION("review_writing_completion"),
    REVIEW_MOVING("review_moving"),
    REVIEW_FILTER("review_filter"),
    TEXT_FILTER("text_filter"),
    NO_REVIEW_RESULT("no_review_result"),
    CLOSET_REGISTER_BUTTON_CLICK("closet_register_button_click"),
    CLOSET_ITEM_MENU_CLICK("closet_item_menu_click"),
    CLOSET_REGISTER_CATEGORY_DONE("closet_register_category_done"),
    CLOSET_REGISTER_COLOR_DONE("closet_register_color_done"),
    CLOSET_REGISTER_DETAIL_DONE("closet_register_detail_done"),
    CLOSET_REGISTER_ITEM_DONE("closet_register_item_done"),
    CLOSET_EDIT_BUTTON_CLICK("closet_edit_button_click"),
    CLOSET_EDIT_PURCHASE_FILTER_CLICK("closet_edit_purchase_filter_click"),
    CLOSET_ITEM_DELETE("closet_item_delete"),
    CLOSET_ITEM_ORDER_CHANGE("closet_item_order_change"),
    NO_PURCHASE_INFO_RESULT("no_purchase_info_result"),
    CLOSET_COMBINATION_KEYWORD_CLICK("closet_combination_keyword_click"),
    CLOSET_COMBINATION_ITEM_MORE("closet_combination_item_more"),
    HOME_FILTER_CLICK("home_filter_click"),
    MORE_CLICK("more_click"),
    CLOSET_SIMPLE_REGISTER_BUTTON_CLICK("closet_simple_register_button_click"),
    CLOSET_SIMPLE_REGISTER_TRY_BUTTON_CLICK("closet_simple_register_try_button_click"),
    RANDOM_STYLE_FILTER("random_style_filter"),
    RECOMMEND_INFO("recommend_info"),
    PRODUCT_AGE_FILTER_CLICK("product_age_filter_click"),
    PRODUCT_AGE_FILTER_APPLY("product_age_filter_apply"),
    AGE_REGISTER("age_register"),
    HOME_CURATION_MORE("home_curation_more"),
    HOME_CURATION_TITLE("home_curation_title"),
    FORTUNE_IN("fortune_in"),
    MATCH_PREDICTION_IN("match_prediction_in"),
    PRODUCT_CONDITION_FILTER_APPLY("product_condition_filter_apply"),
    EVENT_POPUP_IN("event_popup_in"),
    COORDI_ONBOARDING_POPUP("coordi_onboarding_popup"),
    COORDI_ONBOARDING_POPUP_CONFIRM("coordi_onboarding_popup_confirm"),
    STORE_DETAIL_RANKING("store_detail_ranking"),
    STORE_DETAIL_RANKING_GROUP("store_detail_ranking_group"),
    COORDI_FILTER_COMBINATION("coordi_filter_combination"),
    RELATION_COORDI_BOTTOM_SHEET("relation_coordi_bottom_sheet"),
    TOTAL_REVENUE("total_revenue"),
    COORDI_COMBINATION_FLOATING_BUTTON_CLICK("coordi_combination_floating_button_click"),
    REC_ONBOARDING("rec_onboarding"),
    BIRTH_ONBOARDING_COMPLETED("birth_onboarding_completed"),
    /**
     * The value starts with "45" while the constant name moves the digits inward, because a Kotlin
     * identifier cannot begin with a digit. The string actually sent is
     * "45_birth_onboarding_completed".
     */
    BIRTH_45_ONBOARDING_COMPLETED("45_birth_onboarding_completed"),
    /**
     * Same pattern as the entry above: the value begins with "45_" although the constant name does
     * not.
     */
    PURPOSE_45_ONBOARDING_COMPLETED("45_purpose_onboarding_completed"),
    REC_ONBOARDING_COMPLETED("rec_onboarding_completed"),
    ITEM_ORDER_AT_CATEGORY_DETAIL("item_order_at_category_detail"),

    // ***********************************************************************************************
    //    parameter
    // ***********************************************************************************************
    PARAM_POINT("point"), //point > 유입경로
    PARAM_ACTION("action"), //action
    PARAM_SCREEN("screen"), //screen
    PARAM_NAME("name"), //name
    PARAM_KEYWORD_COUNT("keyword_count"), //keyword_count(입력한 키워드 글자수)
    PARAM_ORDER("order"), //order
    PARAM_QUERY("query"), //query
    PARAM_PRODUCT_ID("product_id"), //product_id
    PARAM_STORE_ID("store_id"),//store_id
    PARAM_TYPE("type"), //type
    PARAM_SOCIAL_TYPE("social_type"), //소셜타입(카카오,네이버,이메일)
    PARAM_RATE("rate"), //rate (동대문 쿠폰의 경우)
    PARAM_BANNER_ID("banner_id"), //banner_id
    PARAM_POSITION("position"), //position
    PARAM_LENGTH("length"), //length(총 길이, 총 제품 수)
    PARAM_CONTENT("content"), //content
    PARAM_TARGET("target"), //target
    PARAM_INCLUDE_SOLD_OUT("include_sold_out"),
    PARAM_INCLUDE_CATEGORY("include_category"), //include_category
    PARAM_COUPON_ID("coupon_id"), //coupon_id
    PARAM_URL("url"), //카카오 공유 URL
    PARAM_COORDI_ID("coordi_id"),//id(코디)
    PARAM_FILTER("filter"), //filter(컬러, 코디, 상태, 색상)
    PARAM_TIME_COST("time_cost"), //time_cost(코디 상세 재생시간)
    /**
     * Keys are matched as exact strings. This key, PARAM_LOGIN_STATUS and PARAM_IS_PURCHASED are
     * camelCase while the rest are snake_case, so converting them to snake_case changes the key
     * that is sent.
     */
    PARAM_COORDI_TAGS("coordiTags"), //key(컬러, 코디, 상태, 색상)
    PARAM_KEYWORD("keyword"), //key(컬러, 코디, 상태, 색상)
    PARAM_MENU("menu"), //menu(스토어 상세)
    PARAM_TAG("tag"),
    PARAM_STORE("store"), //store(스토어 인 검색)
    PARAM_KEYWORDS("keywords"), //keywords(장바구니)
    PARAM_EVENT_ID("event_id"), //event_id(이벤트 팝업)
    PARAM_TAB("tab"),
    PARAM_ITEM_NUM("item_num"),
    PARAM_ITEM_ID("item_id"), //(item_id)(필터)
    PARAM_TITLE("title"), //title(상품 필터 값의 조합)
    PARAM_PRICE("price"), //float
    PARAM_OMNIOUS_FILTER("omnious_filter"),
    PARAM_DATA("data"),
    PARAM_DATE("date"),
    PARAM_COUNT("count"),
    PARAM_ID("id"),
    PARAM_COLORS("colors"),
    PARAM_STORE_NAME("store_name"),
    PARAM_CODE("code"),
    PARAM_REDIRECT_URL("redirect_url"),
    /**
     * The constant says KR but the key ends in "_ko"; PARAM_NEXT_SCREEN_KR likewise sends
     * "next_screen_ko".
     */
    PARAM_CURRENT_SCREEN_KR("current_screen_ko"),
    PARAM_CURRENT_SCREEN_EN("current_screen_en"),
    PARAM_NEXT_SCREEN_KR("next_screen_ko"),
    PARAM_NEXT_SCREEN_EN("next_screen_en"),
    PARAM_VIRTUAL_BRAND_NAME("virtual_brand_name"),
    PARAM_PREV("prev"),
    /**
     * Same string as the MOVE event name.
     */
    PARAM_MOVE("move"),

    PARAM_DIVISION_1_NAME("division1_name"),
    PARAM_DIVISION_2_NAME("division2_name"),
    PARAM_ASSOCIATED_KEYWORD("associated_keyword"),
    PARAM_PURCHASE_TYPE("purchase_type"),
    PARAM_STARTING_PATH("starting_path"),
    PARAM_CURRENT_TAB("current_tab"),
    PARAM_NEXT_TAB("next_tab"),
    PARAM_GROUP("group"),


    //리스트형태
    // exmaple:: 상품(id(역대 판매 제품번호)), 카테고리 분류(division1(대분류), division2(소분류), 네비 depth(깊이, 예: 2), store(스토어명))
    PARAM_PRODUCT_CONTEXT("product_context"),

    //이벤트 관련 parameter
    PARAM_EVENT_TYPE("event_type"),
    PARAM_EVENT_VALUE("event_value"),

    // 사이즈 메모
    PARAM_SIZE("size"),

    /**
     * Same string as POINT_VALUE_MENU_CATEGORY. It does not match the CATEGORY entry, whose value
     * is uppercase.
     */
    PARAM_CATEGORY("category"),
    PARAM_SUB_MENU("sub_menu"),
    PARAM_LOGIN_STATUS("loginStatus"),
    PARAM_IS_PURCHASED("isPurchased"),
    /**
     * The key has no underscore before the digit ("division1"), unlike the constant name;
     * PARAM_DIVISION_2 likewise sends "division2".
     */
    PARAM_DIVISION_1("division1"),
    PARAM_DIVISION_2("division2"),
    PARAM_INFO("info"),
    PARAM_RECOMMEND_MODEL("recommend_model"),
    PARAM_TEST_TYPE("test_type"),
    PARAM_COLOR("color"),
    PARAM_RECOMMEND_USER_INFO("recommend_user_info"),
    /**
     * Same string as the RECOMMEND_INFO event name.
     */
    PARAM_RECOMMEND_INFO("recommend_info"),
    PARAM_HOME_CATEGORY_TAB_ENABLE("home_category_tab_enable"),
    PARAM_SIZE_MEASUREMENTS_TEST("size_measurements_test"),
    PARAM_PRODUCT_CONDITION_FILTER_TEST("product_condition_filter_test"),
    PARAM_SPLASH_GROUP_INFO("splash_group_info"),
    PARAM_NEW_COUPON_AB_TEST("new_coupon_ab_test"),
    PARAM_HOME_DETAIL_STORE_RANKING_TEST("home_detail_store_ranking_test"),
    PARAM_DETAIL_RANKING_NAME("detail_ranking_name"),
    PARAM_RECOMMEND_COORDIS_BOTTOM_SHEET("recommend_coordis_bottom_sheet"),
    PARAM_IS_PURCHASE_SHIPPING_INFO_TOP("is_purchase_shipping_info_top"),
    PARAM_PRODUCT_CATEGORY_SEARCH_COORDI_BUTTON_GROUP_TEST("product_category_search_coordi_button_group_test"),
    PARAM_COMPLETE("complete"),
    PARAM_BIRTH("birth"),
    PARAM_CHILD("child"),

    // ***********************************************************************************************
    //    point
    // ***********************************************************************************************
    POINT_VALUE_FAST_REVIEW("fast"), //태그 기반 리뷰, event name : login  -> type 값으로 나눠줌 (fast 값 / normal 값)
    POINT_VALUE_NORMAL_REVIEW("normal"), //상세 리뷰, event name : login -> type 값으로 나눠줌 (fast 값 / normal 값)
    /**
     * The slash is part of a single value: "normal/photo" is sent as one string, distinct from
     * POINT_VALUE_NORMAL_REVIEW's "normal".
     */
    POINT_VALUE_NORMAL_PHOTO_REVIEW("normal/photo"), //포토 리뷰
    /**
     * "store" is also the value of POINT_VALUE_MENU_STORE and PARAM_STORE.
     */
    POINT_VALUE_STORE("store"), //나의 관심 쇼핑몰
    POINT_VALUE_STORE_DETAIL("store_detail"), //점포홈
    POINT_VALUE_TODAY("today"), //우클릭 "오늘"
    /**
     * Same string as POINT_VALUE_SALE_TODAY.
     */
    POINT_VALUE_TODAY_SPECIAL("sale_today"), //우클릭 "오늘 특가"
    POINT_VALUE_COORDI_MAIN("coordi_main"), // 코디 - 메인 코디
    POINT_VALUE_COORDI_MY("coordi_my"), // 코디 - 내가 좋아한 코디 (마이핀 제외)
    POINT_VALUE_COORDI_SEARCH("coordi_search"), // 코디 - 코디 검색
    POINT_VALUE_COORDI_SHARE("coordi_share"), // 코디 - 코디 공유
    POINT_VALUE_SEARCH("search"), //검색
    POINT_VALUE_TODAY_NEW("today_new"), // 신상 스토어 더보기
    POINT_VALUE_TODAY_PIN("today_pin"), // 마이핀 더보기
    POINT_VALUE_TODAY_RANK("today_rank"), // 랭킹 아이템 더보기
    POINT_VALUE_TODAY_FAST("today_fast"), //빠른 리뷰
    POINT_VALUE_TODAY_RECOMMEND("today_recommend"),
    POINT_VALUE_TODAY_SPECIAL_MORE("today_special_more"),
    POINT_VALUE_TODAY_NEW_MORE("today_new_more"), // 신상 스토어 더보기 안에서 발생된 이벤트(핀커머스 만들기)
    POINT_VALUE_TODAY_RANK_MORE("today_rank_more"),
    POINT_VALUE_TODAY_FAST_MORE("today_fast_more"),
    POINT_VALUE_PRODUCT_DETAIL("product_detail"),
    POINT_VALUE_COUPON_REG("coupon_code_reg"),
    POINT_VALUE_MY_NORVOVIA("mylookpin"), // 핀, 마이핀
    POINT_VALUE_ITEM_SHARE("item_share"),
    POINT_VALUE_MY_REVIEWS("my_reviews"), // 나의 리뷰
    POINT_VALUE_ORDER_LIST("order_list"), // 주문 내역
    POINT_VALUE_ORDER_DETAIL("order_detail"), // 주문 상세
    POINT_VALUE_MY_NORVOVIA_PIN_PREVIEW("pin_my_norvovia"),
    POINT_VALUE_RECENT("recent"),
    POINT_VALUE_RECENT_MORE("recent_more"),
    POINT_VALUE_SALE_PRIVATE("sale_private"), // 홈 - 오늘특가 하단
    POINT_VALUE_SALE_RANKING("sale_ranking"), // 홈 - 핫스토어 더보기
    POINT_VALUE_TODAY_TOP("today_top"),
    POINT_VALUE_TODAY_BOTTOM("today_bottom"),
    POINT_VALUE_RANK_TOP("rank_top"),
    POINT_VALUE_RANK_BOTTOM("rank_bottom"),
    POINT_VALUE_LAUNCH_POPUP("launch_popup"), // 홈 - 팝업
    POINT_VALUE_SALE_MIDDLE("sale_middle"),
    POINT_VALUE_BANNER_MORE("banner_more"),
    POINT_VALUE_PIN("pin"), // 핀(하단 네비)
    /**
     * Same string as POINT_VALUE_ITEM_DETAIL.
     */
    POINT_VALUE_AT_ITEM_DETAIL("item_detail"),
    POINT_VALUE_SETTING("setting"),
    POINT_VALUE_IN_EVENT("event"),
    POINT_VALUE_MY_INFORMATION("information"),
    POINT_VALUE_CS_CENTER("customer_center"),
    POINT_VALUE_APPLICABLE("applicable"), // 적용 가능 상품보기
    POINT_VALUE_COUPON_DOWNLOAD("coupon_download"),
    /**
     * This value contains an apostrophe, the only character in these values other than letters,
     * digits, underscores and the slash in "normal/photo". Anything that quotes these values as
     * text must escape it.
     */
    POINT_VALUE_MDS_PICK("md's_pick"),
    POINT_VALUE_MAIN("main"),
    POINT_VALUE_MY_COUPONS("my_coupons"), // 나의 쿠폰
    POINT_VALUE_MY_QNA("my_qna"), // 나의 고객 문의
    POINT_VALUE_SALE_MAIN("sale_main"), // 홈 - 오늘특가 메인
    POINT_VALUE_PIN_PIN("pin_pin"), // 핀핀
    POINT_VALUE_PIN_RECENT("pin_recent"), // 최근본상품
    POINT_VALUE_PIN_PIN_MORE("pin_pin_more"),
    POINT_VALUE_PIN_RECENT_MORE("pin_recent_more"),
    POINT_VALUE_PIN_STORE("pin_store"),// 핀 상세를 코디 상세에서 들어갔을 때/상품
    POINT_VALUE_PIN_COORDI("pin_coordi"),// 핀 상세를 코디 상세에서 들어갔을 때/상품
    POINT_VALUE_FAVORITES("favorites"), // 스토어 즐겨찾기
    POINT_VALUE_SALE_TODAY("sale_today"), // 오늘특가 탭 메인
    POINT_VALUE_PURCHASE("purchase"), //주문/결제
    POINT_VALUE_HOME_BRAND("home_brand"), //브랜드 홈 상단 더보기
    POINT_VALUE_HOME_BRAND_RANKING("home_brand_ranking_item"), //브랜드 홈 - 랭킹 아이템
    POINT_VALUE_HOME_BRAND_NEW("home_brand_new"),
    POINT_VALUE_HOME_BRAND_TOP("home_brand_top"),
    POINT_VALUE_HOME_BRAND_BOTTOM("home_brand_bottom"),
    POINT_VALUE_TREND_KEYWORD_ITEM("trend_keyword_item"),
    /**
     * Same string as POINT_VALUE_HOME_RANKING.
     */
    POINT_VALUE_RANKING_SUB_TAB("home_ranking"),
    POINT_VALUE_RANKING_SHOP("home_ranking_shop"),
    POINT_VALUE_RANKING_SHOP_NEW("home_ranking_shop_new"),
    POINT_VALUE_RANKING_BRAND("home_ranking_brand"),
    POINT_VALUE_RANKING_BRAND_NEW("home_ranking_brand_new"),
    POINT_VALUE_HOME_BRAND_TREND_KEYWORD("home_brand_trend_keyword"),
    POINT_VALUE_HOME_BRAND_BANNER("home_brand_banner"),
    POINT_VALUE_HOME_TOP("home_home_top"),
    POINT_VALUE_HOME_TOP_XS("home_home_top_xs"),
    /**
     * Same string as POINT_VALUE_HOME_HOME.
     */
    POINT_VALUE_HOME_TAB_CATEGORY("home_home"),
    POINT_VALUE_HOME_HOME_BEST("home_home_best"),
    POINT_VALUE_MENU_HOME("home"), // 홈 메뉴 진입
    POINT_VALUE_MENU_BRAND("brand"), // 브랜드 메뉴 진입
    POINT_VALUE_MENU_RANKING("ranking"), // 랭킹 메뉴 진입
    POINT_VALUE_MENU_SALES("sales"), // 할인 메뉴 진입
    POINT_VALUE_MENU_SALE("sale"),
    POINT_VALUE_MENU_STORE("store"),
    POINT_VALUE_HOME_SALE("home_sale"),
    POINT_VALUE_MENU_CATEGORY("category"),
    POINT_VALUE_HOME_SALE_MAIN("home_sale_main"),
    POINT_VALUE_HOME_SALE_TODAY("home_sale_today"),
    POINT_VALUE_HOME_SALE_TODAY_MORE("home_sale_today_more"),
    POINT_VALUE_INTEGRATED_SEARCH("integrated_search"), //통합 검색
    POINT_VALUE_CATEGORY_SEARCH("category_search"), //카테고리 검색, 제품군 별 탭 클릭
    POINT_VALUE_STYLE_BEST("style_best"),// 스토어 > 상단 랭킹 배너
    POINT_VALUE_STYLE_COORDI("style_coordi"), // 스토어 > OOO에서 더들러보기 > 코디
    POINT_VALUE_STYLE_COORDI_MORE("style_coordi_more"),
    POINT_VALUE_STYLE("style"),
    POINT_VALUE_STYLE_MORE("style_more"),
    POINT_VALUE_INTEGRATED_SEARCH_PRD_TAB("integrated_search_item"), // 통합검색 - 상품 탭
    /**
     * Same value as POINT_VALUE_INTEGRATED_SEARCH_STORE.
     */
    POINT_VALUE_INTEGRATED_SEARCH_STORE_TAB("integrated_search_store"), // 통합검색 - 스토어 탭
    /**
     * The value uses "cody", so it differs from POINT_VALUE_INTEGRATED_SEARCH_COORDI's
     * "integrated_search_coordi"; the two are separate strings.
     */
    POINT_VALUE_INTEGRATED_SEARCH_COORDI_TAB("integrated_search_cody"), // 통합검색 - 코디 탭
    POINT_VALUE_INTEGRATED_SEARCH_STORE_DETAIL("integrated_search_store_detail"), // 통합검색 - 상품 클릭
    POINT_VALUE_HOME_RANKING_ITEM_ALL("home_ranking_item_all"),
    POINT_VALUE_HOME_RANKING_ITEM_SHOP("home_ranking_item_shop"),
    POINT_VALUE_HOME_RANKING_ITEM_BRAND("home_ranking_item_brand"),
    POINT_VALUE_HOME_RANKING_STORE_SHOP("home_ranking_store_shop"),
    POINT_VALUE_HOME_RANKING_STORE_BRAND("home_ranking_store_brand"),
    /**
     * The values of POINT_VALUE_HOME_RANKING_STORE_SHOP and POINT_VALUE_HOME_RANKING_STORE_BRAND
     * begin with this string; for example, "home_ranking_store" + "_shop" gives
     * "home_ranking_store_shop".
     */
    POINT_VALUE_HOME_RANKING_STORE_PREFIX("home_ranking_store"),
    POINT_VALUE_COORDI_SEARCH_BEFORE("coordi_search_before"), //코디 검색 노출 전
    POINT_VALUE_COORDI_CATEGORY("coordi_category"), //코디 카테고리
    POINT_VALUE_STORE_DETAIL_SEARCH("store_detail_search"), //스토어 상세 - 스토어 인 검색
    POINT_VALUE_ITEM("item"), //코디 상세 필터 point
    POINT_VALUE_COORDI("coordi"), //코디 상세 필터 point
    POINT_VALUE_INFOS("infos"), //코디 상세 필터 point
    POINT_VALUE_STORE_DETAIL_RECOMMEND("store_detail_recommend"), //스토어 상세 - 같이 입으면 좋아요
    POINT_VALUE_COORDI_DETAIL("coordi_detail"), // 코디 상세 - 상품정보
    POINT_VALUE_COORDI_DETAIL_CLICK_TOGETHER("coordi_detail_click_together"), // 코디 상세 - 상품 정보 > 같이 구매하면 좋아요
    POINT_VALUE_COORDI_DETAIL_STORE_HOT("coordi_detail_store_hot"),
    POINT_VALUE_COORDI_DETAIL_POPUP("coordi_detail_popup"),
    POINT_VALUE_HOME_BRAND_KEYWORD_ITEM_MAIN("home_brand_keyword_item_main"),
    POINT_VALUE_HOME_BRAND_KEYWORD_ITEM_DETAIL("home_brand_keyword_item_detail"),
    POINT_VALUE_HOT_BRAND("hot_brand"),
    POINT_VALUE_HOT_BRAND_ITEM("hot_brand_item"),
    POINT_VALUE_HOME_BRAND_RANKING_STORE("home_brand_ranking_store"),
    POINT_VALUE_HOME_HOT_BRAND_ITEM("home_hot_brand_item"),
    POINT_VALUE_HOME_BRAND_KEYWORD_MAIN("home_brand_keyword_main"),
    POINT_VALUE_COORDI_BANNER_DETAIL("coordi_banner_detail"), //코디의 배너
    POINT_VALUE_COORDI_BANNER("coordi_banner"), //코디의 배너
    POINT_VALUE_PIN_RECOMMEND_INTEGRATED_SEARCH("pin_recommend_integrated_search"), //핀핀 개인화 추천-통합검색
    POINT_VALUE_PIN_RECOMMEND_CATEGORY_SEARCH("pin_recommend_category_search"), //핀핀 개인화 추천-카테고리검색
    POINT_VALUE_PIN_RECOMMEND_COORDI_DETAIL("pin_recommend_coordi_detail"), //핀핀 개인화 추천-코디 상세
    POINT_VALUE_STYLE_STORE("style_store"), //스토어 상세 - OO에서 더 둘러보기 - 스토어
    POINT_VALUE_HOME_SALE_TOP("home_sale_top"), //홈 - 좋아요 핫 스토어 더보기
    POINT_VALUE_MAIN_SALE("main_sale"),
    POINT_VALUE_MAIN_MYLOOKPIN("main_mylookpin"),
    POINT_VALUE_COUPON_BOX("coupon_box"), //쿠폰 - 쿠폰 (1:1)
    POINT_VALUE_COUPON_ITEM_MORE("coupon_item_more"), //쿠폰 - 바로 구매하기(1:1)
    POINT_VALUE_COUPON_BOX_MY("coupon_box_my"), //쿠폰 - MY 쿠폰 진입
    POINT_VALUE_COUPON_BOX_LIST("coupon_box_list"), //쿠폰 - 전체 쿠폰 (NEW)
    POINT_VALUE_COUPON_BOX_LIST_ISSUED("coupon_box_list_issued"), //쿠폰 - 전체 쿠폰 발급 (NEW)
    POINT_VALUE_COUPON_BOX_ITEM_MORE("coupon_box_item_more"), //쿠폰 - 바로구매하기
    POINT_VALUE_HOME_RANKING("home_ranking"), //홈 - 전체 핫 아이템 > 전체/샵/브랜드
    POINT_VALUE_HOME_STORE("home_store"), //홈 - 좋아요 핫 스토어
    POINT_VALUE_ITEM_DETAIL_COORDI("item_detail_coordi"), //상품 상세 - 같이 입으면 좋아요
    POINT_VALUE_COORDI_DETAIL_SIMILAR("coordi_detail_similar"),// 코디 상세 - 상품 정보 > 비슷한 상품
    POINT_VALUE_COORDI_TYPING("coordi_typing"), // 코디 - 자동완성 검색어
    POINT_VALUE_COORDI_SUGGESTION("coordi_suggestion"), // 코디 - 추천 검색어 (자동완성)
    POINT_VALUE_COORDI_SEARCH_MIDDLE("coordi_search_middle"), // 코디 - 전체 코디
    POINT_VALUE_COORDI_CTG_MIDDLE("coordi_category_middle"), // 코디 - 카테고리 중단
    POINT_VALUE_COORDI_CATEGORY_HOT("coordi_category_hot"), // 코디 - 카테고리 실시간 인기 코디
    POINT_VALUE_COORDI_SEARCH_HOT("coordi_search_hot"), // 코디 - 검색 전 중단
    POINT_VALUE_PIN_RECOMMEND("pin_recommend"), //핀 - 개인화 상품
    POINT_VALUE_PIN_RECOMMEND_MORE("pin_recommend_more"), //핀 - 개인화 상품 더보기
    POINT_VALUE_PIN_PIN_CATEGORY("pin_pin_category"), //핀 - 마이 상품
    POINT_VALUE_PIN_PIN_MORE_CATEGORY("pin_pin_more_category"), //핀 - 마이 상품 - 더보기
    POINT_VALUE_HOME_MIDDLE_1("home_home_middle_1"),
    POINT_VALUE_HOME_MIDDLE_2("home_home_middle_2"),
    POINT_VALUE_HOME_MIDDLE_3("home_home_middle_3"),
    POINT_VALUE_HOME_MD("home_home_md"),
    POINT_VALUE_HOME_MD_A("home_home_md_a"),
    POINT_VALUE_HOME_MD_B("home_home_md_b"),
    POINT_VALUE_HOME_MD_C("home_home_md_c"),
    POINT_VALUE_CLOSET_MAIN("closet_main"),
    POINT_VALUE_CLOSET_DETAIL("closet_detail"),
    POINT_VALUE_CLOSET_COORDI_MORE("closet_coordi_more"),
    POINT_VALUE_CLOSET_COLOR("closet_color"),
    POINT_VALUE_CLOSET_ITEM_MATCH_COORDI("closet_item_match_coordi"),
    POINT_VALUE_CLOSET_ITEM_ASSOCIATE_COORDI("closet_item_associate_coordi"),
    POINT_VALUE_CLOSET_RECENT_ITEM_COORDI("closet_recent_item_coordi"),
    POINT_VALUE_CLOSET_ITEM_MATCH_COORDI_MORE("closet_item_match_coordi_more"),
    POINT_VALUE_CLOSET_ITEM_ASSOCIATE_COORDI_MORE("closet_item_associate_coordi_more"),
    POINT_VALUE_CLOSET_CLICK_TOGETHER_ITEM("closet_click_together_item"),
    POINT_VALUE_CLOSET_PURCHASE_ITEM("closet_purchase_item"),
    POINT_VALUE_CLOSET_RECENT_ITEM("closet_recent_item"),
    POINT_VALUE_HOME_HOME("home_home"),
    POINT_VALUE_HOME_BRAND_KEYWORD_DETAIL("home_brand_keyword_detail"),
    /**
     * The value is "home", not "home_ranking_store". It equals POINT_VALUE_MENU_HOME and
     * POINT_VALUE_HOME, so these three constants send identical text.
     */
    POINT_VALUE_HOME_RANKING_STORE("home"),
    POINT_VALUE_HOME_SALE_MIDDLE("home_sale_middle"),
    POINT_VALUE_ITEM_DETAIL_TOP("item_detail_top"),
    POINT_VALUE_ITEM_DETAIL_RECOMMEND("item_detail_recommend"),
    POINT_VALUE_ITEM_DETAIL_SIMILAR("item_detail_similar"),
    POINT_VALUE_ITEM_DETAIL_MATCH_TOGETHER("item_detail_match_together"),
    POINT_VALUE_ITEM_DETAIL_CLICK_TOGETHER("item_detail_click_together"),
    POINT_VALUE_COORDI_CATEGORY_SEARCH("coordi_category_search"),
    POINT_VALUE_ONLY_COORDI_SEARCH("only_coordi_search"),
    POINT_VALUE_COORDI_CATEGORY_SEARCH_POPULAR_COORDI("coordi_category_search_popular_coordi"), // 코디 - 실시간 인기 코디
    POINT_VALUE_COORDI_CATEGORY_SEARCH_MIDDLE("coordi_category_search_middle"), // 코디 - 전체 코디 중단
    POINT_VALUE_COORDI_SEARCH_REALTIME_POPULAR("coordi_search_realtime_popular"), //핀핀 탭 - 검색창 아래 실시간 인기 아이템 클릭
    POINT_VALUE_COORDI_DETAIL_PRODUCT_VIEW("coordi_detail_product_view"), //(공통) 코디 상세로 진입
    POINT_VALUE_COORDI_DETAIL_STORE_POPULAR_COORDI("coordi_detail_store_popular_coordi"), //(여성/남성) 스토어 - 인기 스토어 코디 (모아보기)
    POINT_VALUE_COORDI_DETAIL_TOGETHER("coordi_detail_together"), //(공통) 같이 구매하면 좋아요
    POINT_VALUE_PIN_PRODUCT("pin_product"),//상품
    POINT_VALUE_PRODUCT("product"),//상품 - 기타 경로
    POINT_VALUE_PIN_RECENT_PRODUCT_VIEW("pin_recent_product_view"), //최근 본 상품 내 상품
    /**
     * Same string as POINT_VALUE_PERSONAL_RECOMMEND.
     */
    POINT_VALUE_PIN_RECOMMEND_PRODUCT("personal_recommend"), //개인화 추천 내 상품
    POINT_VALUE_INTEGRATED_SEARCH_MAIN("integrated_search_main"), //통합검색_검색 전_메인
    POINT_VALUE_INTEGRATED_SEARCH_RECENT("integrated_search_recent"), //통합검색_검색 전_최근본 상품
    POINT_VALUE_INTEGRATED_SEARCH_POPULAR("integrated_search_popular"), //통합검색_검색 전_실시간 인기 아이템
    POINT_VALUE_INTEGRATED_SEARCH_BOTTOM("integrated_search_bottom"), //통합검색_검색 전_추천 검색어
    POINT_VALUE_INTEGRATED_SEARCH_PRODUCT("integrated_search_product"), //상품
    POINT_VALUE_INTEGRATED_SEARCH_COORDI("integrated_search_coordi"), //코디
    POINT_VALUE_INTEGRATED_SEARCH_STORE("integrated_search_store"), //스토어
    POINT_VALUE_PRODUCT_CATEGORY_SEARCH("product_category_search"), //카테고리 검색 화면
    POINT_VALUE_INFO("info"),
    POINT_VALUE_SEARCH_IN_STORE("search_in_store"), //스토어 상세 - 스토어 인 검색에서 상품 클릭
    POINT_VALUE_HOME("home"), //핀 -카테고리, 매치, 스타일을 TEST하러 온 유저들 중 장바구니 구매
    POINT_VALUE_CLOSET_PURCHASE_ITEM_MORE("closet_purchase_item_more"), //마이핀 - 구매 상품 세부 정보 바로 구매하기
    POINT_VALUE_CLOSET_MATCH("closet_match"),
    POINT_VALUE_CLOSET_TOGETHER_VIEW("closet_together_view"), //마이핀 - 함께보면 좋아요
    POINT_VALUE_PERSONAL_RECOMMEND("personal_recommend"), //마이핀 - 개인화추천
    POINT_VALUE_COORDI_DETAIL_TOGETHER_VIEW("coordi_detail_together_view"), //코디 상세 - 함께보면 좋아요
    POINT_VALUE_COORDI_DETAIL_STORE_POPULAR("coordi_detail_store_popular"), //코디 - 실시간 인기 코디
    POINT_VALUE_COORDI_CATEGORY_SEARCH_REALTIME_POPULAR("coordi_category_search_realtime_popular"), //코디 - 실시간 인기 코디
    POINT_VALUE_ONLY_COORDI_SEARCH_REALTIME_POPULAR("only_coordi_search_realtime_popular"), //코디 - 실시간 인기 코디
    POINT_VALUE_ITEM_DETAIL_RECOMMEND_COORDI("item_detail_recommend_coordi"), //상품 상세 - 추천 상품
    POINT_VALUE_CART("cart"), //장바구니
    POINT_VALUE_ORDER_FINISH_PURCHASE_TOGETHER("order_finish_purchase_together"), //주문 완료
    POINT_VALUE_EVENT_BANNER("event_banner"),
    POINT_VALUE_ITEM_DETAIL_MATCH("item_detail_match"), //상품 상세 - 매치
    POINT_VALUE_PIN_MY("pin_my"),//마이 상품
    POINT_VALUE_RECENT_MY("recent_my"),//최근본 상품 - 마이 상품
    POINT_VALUE_ASSOCIATED_TAG("associated_tag"),//추천 검색어, 추천 키워드
    POINT_VALUE_PIN_PRODUCT_MORE("pin_product_more"), //마이핀 - 내 상품 더보기
    /**
     * Same string as POINT_VALUE_PIN_RECENT_PRODUCT_VIEW_MORE.
     */
    POINT_VALUE_PIN_RECENT_VIEW_MORE("pin_recent_product_view_more"), //마이핀 - 최근본 상품 더보기
    POINT_VALUE_PIN_RECOMMEND_PRODUCT_MORE("personal_recommend_more"), //마이핀 - 사용자 추천 상품 더보기
    POINT_VALUE_PIN_RECENT_PRODUCT_VIEW_MORE("pin_recent_product_view_more"), //마이핀 - 최근본 상품 더보기
    POINT_VALUE_SEARCH_IN_STORE_COORDI("search_in_store_coordi"), //스토어 - 코디가 포함된 상품 더보기
    POINT_VALUE_STORE_DETAIL_COORDI("store_detail_coordi"), // 스토어 상세 진입(코디가 포함된 상품)
    POINT_VALUE_CLOSET_RECOMMEND_ITEM("closet_recommend_item"), //마이핀 - 추천 상품 클릭
    POINT_VALUE_ONLY_COORDI_SEARCH_MIDDLE("only_coordi_search_middle"), //코디 - 전체 코디 중단
    POINT_VALUE_PURCHASE_DECISION_POPUP("purchase_decision_popup"), //후기작성 유도 모달 - 팝업
    POINT_VALUE_SIMPLE_REVIEW_COMPLETION_POPUP("simple_review_completion_popup"), //후기작성 완료 모달 - 간편 후기 작성
    POINT_VALUE_REVIEW_COMPLETION_POPUP("review_completion_popup"), //후기작성 완료 모달 - 상세 후기 작성
    POINT_VALUE_KEEP_WRITING("keep_writing"), //후기작성 완료 후 마이핀으로 이동 - 상세 후기 작성하기
    POINT_VALUE_TAB_MY_NORVOVIA("tab_mylookpin"), //마이핀(하단네비)
    POINT_VALUE_MY_NORVOVIA_MIDDLE("mylookpin_middle"), //마이핀 중단
    POINT_VALUE_ALL("all"), //마이핀 - 주문 내역 전체
    POINT_VALUE_ORDER_LIST_PAYMENT("order_list_payment"), //입금 완료
    POINT_VALUE_ORDER_LIST_PREPARING("order_list_preparing"), //배송 준비
    POINT_VALUE_ORDER_LIST_SHIPPING("order_list_shipping"), //배송 중
    POINT_VALUE_ORDER_LIST_COMPLETION("order_list_completion"), //구매 확정
    POINT_VALUE_ORDER_LIST_CANCELLATION("order_list_cancellation"), //취소 교환반품
    POINT_VALUE_ORDER_LIST_SHIPPING_DETAIL("order_list_shipping_detail"), //배송중 상세
    POINT_VALUE_ORDER_LIST_COMPLETION_DETAIL("order_list_completion_detail"), //구매확정 상세
    POINT_VALUE_ORDER_LIST_CANCELLATION_DETAIL("order_list_cancellation_detail"), //취소,교환,반품 상세
    POINT_VALUE_ORDER_LIST_DETAIL("order_list_detail"), //주문내역 상세
    POINT_VALUE_ORDER_LIST_AFTER_SIMPLE("order_list_after_simple"), //주문내역 상세
    POINT_VALUE_ORDER_LIST_AFTER_SIMPLE_DETAIL("order_list_after_simple_detail"), //주문내역 상세
    POINT_VALUE_SIMPLE_REVIEW("simple_review"),
    POINT_VALUE_DETAILED_REVIEW("detailed_review"),
    POINT_VALUE_MY_ITEM_REVIEW("my_item_review"), //구매확정 상품 재구매 시
    POINT_VALUE_AFTER_SIMPLE_MY_ITEM_REVIEW("after_simple_my_item_review"), //후기작성 전 간편후기 작성한 상품 재구매 시
    POINT_VALUE_ITEM_DETAIL("item_detail"), //상품 상세
    POINT_VALUE_MY_BODY_TYPE_QUESTION("my_body_type_question"), //몸무게 질문 모달
    POINT_VALUE_MY_BODY_TYPE("my_body_type"), //나에게 더 잘 맞는 핏을 찾기 위해
    POINT_VALUE_MY_SIZE("my_size"), //내 신체 사이즈 입력하기
    POINT_VALUE_ITEM_DETAIL_NORVOVIA("item_detail_norvovia"), //실제 입었을 때 착용감
    POINT_VALUE_ITEM_DETAIL_STORE("item_detail_store"), // 상품상세 - 스토어 제품 더보기 클릭
    POINT_VALUE_CLOSET_EMPTY("closet_empty"), //옷장 없음
    POINT_VALUE_CLOSET_REGISTER_ITEM("closet_register_item"), //상품 등록
    POINT_VALUE_CLOSET_REGISTER_ITEM_MORE("closet_register_item_more"), //간편 상품 등록
    POINT_VALUE_CLOSET_EDIT("closet_edit"), //옷장 편집 버튼
    POINT_VALUE_CLOSET_REGISTER_ITEM_EDIT("closet_register_item_edit"), //등록된 상품 편집 버튼
    POINT_VALUE_CLOSET_PURCHASE_ITEM_EDIT("closet_purchase_item_edit"), //구매 목록 편집 버튼
    POINT_VALUE_NORVOVIA_REVIEW("norvovia_review"), //룩핀 후기
    POINT_VALUE_PURCHASE_INFO("purchase_info"), //구매 정보
    /**
     * These three values match the social types listed beside PARAM_SOCIAL_TYPE.
     */
    POINT_VALUE_KAKAO("kakao"), //카카오
    POINT_VALUE_NAVER("naver"), //네이버
    POINT_VALUE_EMAIL("email"), //이메일
    POINT_VALUE_CLOSET_COMBINATION_ITEM("closet_combination_item"), //옷장 - 코디 만들기
    POINT_VALUE_CLOSET_COMBINATION_ITEM_MORE("closet_combination_item_more"), //옷장 - 코디 만들기 더보기
    POINT_VALUE_HOME_CURATION_GROUP("home_product_or_coordi_curation_group"), //홈 - 에디터 큐레이션
    POINT_VALUE_HOME_HOME_TEST("home_home_test"),
    POINT_VALUE_CLOSET_REGISTER_DONE("closet_register_done"),
    POINT_VALUE_CLOSET_SIMPLE_REGISTER_DONE("closet_simple_register_done"),
    POINT_VALUE_HOME_HOME_AI("home_home_ai"),

    POINT_VALUE_HOME_CATEGORY("home_category"), //카테고리 메뉴
    POINT_VALUE_INTEGRATED_SEARCH_EVENT_KEYWORD("integrated_search_event_keyword"), //(검색 전) 연관 태그/추천 검색어
    POINT_VALUE_INTEGRATED_SEARCH_CURATION_KEYWORD("integrated_search_curation_keyword"), //(검색 전) 연관 태그/추천 검색어
    POINT_VALUE_HOME_CURATION("home_curation"), //큐레이션 메뉴
    /**
     * Same string as the HOME_CURATION_MORE event name.
     */
    POINT_VALUE_HOME_CURATION_MORE("home_curation_more"),
    POINT_VALUE_CATEGORY_SEARCH_TAB("category_search_tab"), //카테고리 검색 탭
    POINT_VALUE_CLOSET("closet"), //옷장
    POINT_VALUE_PIN_CLOSET("pin_closet"), //마이핀 - 옷장
    POINT_VALUE_PRODUCT_CATEGORY_SEARCH_TOP("product_category_search_top"),
    POINT_VALUE_PRODUCT_CATEGORY_SEARCH_TOP_MORE("product_category_search_top_more"),
    POINT_VALUE_CONDITION_POPUP("condition_popup"),
    /**
     * Same string as the STORE_DETAIL_RANKING event name.
     */
    POINT_VALUE_STORE_DETAIL_RANKING("store_detail_ranking"),
    POINT_VALUE_PIN_MORE("pin_more"),
    /**
     * Same string as the VIEW_CART event name.
     */
    POINT_VALUE_VIEW_CART("view_cart"),
    POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET_ITEM_DETAIL("relation_coordi_bottom_sheet_item_detail"),
    /**
     * Same string as the RELATION_COORDI_BOTTOM_SHEET event name.
     */
    POINT_VALUE_RELATION_COORDI_BOTTOM_SHEET("relation_coordi_bottom_sheet"),
    POINT_VALUE_ITEM_DETAIL_RELATION_COORDI_BOTTOM_SHEET("item_detail_relation_coordi_bottom_sheet"),
    POINT_VALUE_INTEGRATED_SEARCH_PRODUCT_RELATION_COORDI_BOTTOM_SHEET("integrated_search_product_relation_coordi_bottom_sheet"),
    POINT_VALUE_PRODUCT_CATEGORY_SEARCH_RELATION_COORDI_BOTTOM_SHEET("product_category_search_relation_coordi_bottom_sheet"),
    POINT_VALUE_PRODUCT_CATEGORY_SEARCH_FLOATING("product_category_search_floating"),
    POINT_VALUE_HOME_REC_ONBOARDING("home_rec_onboarding"),
    POINT_VALUE_HOME_REC_ONBOARDING_MORE("home_rec_onboarding_more"),

    // ***********************************************************************************************
    //    param_value
    // ***********************************************************************************************
    ITEM_CLICK_POINT_SIMILAR("item_detail_similar"), //상품상세 - 상품 상세 - 비슷한 제품 클릭
    ITEM_CLICK_POINT_CLICK_TOGETHER("item_detail_click_together"), //같이 입으면 좋아요
    ITEM_CLICK_POINT_MATCH_TOGETHER("item_detail_match_together"), //같이 구매하면 좋아요
    ITEM_MATCH_COORDI("item_match_coordi"), //같이 구매하면 좋아요
    ITEM_ASSOCIATE_COORDI("item_associate_coordi"), //구매한 옷으로 만들 수 있는 코디
    RECENT_ITEM_COORDI("recent_item_coordi"), //구매한 상품이 없을 경우 최근 본 상품으로 만들 수 있는 코디(Param : null_coordi)
    NULL_COORDI("null_coordi"), //구매한 상품이 없고, 최근 본 상품도 없을 경우 FW 추천으로 만들 수 있는 코디('null_coordi')
    /**
     * Same string as PARAM_DIVISION_1_NAME.
     */
    DIVISION_1_NAME("division1_name"),
    /**
     * "best_all" is repeated by CART_IN_POINT_BEST_ALL, PIN_POINT_BEST_ALL and
     * PURCHASE_POINT_BEST_ALL.
     */
    ITEM_CLICK_POINT_BEST_ALL("best_all"),
    /**
     * "cart" is also the value of the CART event, POINT_VALUE_CART and PURCHASE_POINT_CART.
     */
    ITEM_CLICK_POINT_CART("cart"),
    ITEM_CLICK_POINT_TOGETHER("together"),
    /**
     * Same string as POINT_VALUE_ORDER_FINISH_PURCHASE_TOGETHER, CART_IN_POINT_PURCHASE_TOGETHER
     * and PURCHASE_POINT_PURCHASE_TOGETHER.
     */
    ITEM_CLICK_POINT_PURCHASE_TOGETHER("order_finish_purchase_together"),

    CART_IN_POINT_BEST_ALL("best_all"),
    CART_IN_POINT_SIMILAR("item_detail_similar"),
    CART_IN_POINT_TOGETHER("together"),
    CART_IN_POINT_PURCHASE_TOGETHER("order_finish_purchase_together"),

    STORE_CLICK_POINT_MAIN_STORE("main_store"),
    STORE_CLICK_POINT_MAIN_BRAND("main_brand"),

    STORE_CLICK_POINT_AT_FAVORITES("favorites"),

    PIN_POINT_BEST_ALL("best_all"),
    /**
     * This value differs from the other *_PURCHASE_TOGETHER constants, which all hold
     * "order_finish_purchase_together".
     */
    PIN_POINT_PURCHASE_TOGETHER("purchase_together_product_recommend"),

    PURCHASE_POINT_BEST_ALL("best_all"),
    PURCHASE_POINT_CART("cart"),
    PURCHASE_POINT_SIMILAR("item_detail_similar"),
    PURCHASE_POINT_TOGETHER("together"),
    PURCHASE_POINT_CLICK_TOGETHER("item_detail_click_together"),
    PURCHASE_POINT_PURCHASE_TOGETHER("order_finish_purchase_together"),

    PURCHASE_DETAIL_COUNT("detail_count"),
    PURCHASE_DETAIL_TOTAL("detail_total"),
    PURCHASE_DETAIL_POINT("detail_point"),
    PURCHASE_DETAIL_GENDER("detail_gender"),

    /**
     * These two keys extend SIZE_MEMO_CLICK's "size_memo" with "_open" and "_save".
     */
    SIZE_MEMO_OPEN_KEY("size_memo_open"),
    SIZE_MEMO_SAVE_KEY("size_memo_save"),

    /**
     * This is the last entry, so it carries the semicolon that ends the entry list. A constant
     * added after it needs the semicolon moved to the new last entry, because anything after the
     * semicolon parses as a class member.
     */
    NOT_SET("not_set");
}
