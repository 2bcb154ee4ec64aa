package com.norlanor.norvovia.ui.review_dialog.model

/** Which after-review dialog is shown: after which kind of review, and from where. */
enum class ReviewDialogType {
    FAST_REVIEW,
    FAST_EDIT_REVIEW,
    NORMAL_REVIEW,
    NORMAL_REVIEW_ADD_PHOTO,
    NORMAL_REVIEW_CLOSET_TAB,
    NORMAL_REVIEW_CLOSET_TAB_ADD_PHOTO,
    NORMAL_REVIEW_HOME_RANKING_TAB,
    NORMAL_REVIEW_HOME_RANKING_TAB_ADD_PHOTO
}
