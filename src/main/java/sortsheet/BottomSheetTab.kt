package sortsheet

/** The tab a sort/filter sheet opens on. */
enum class BottomSheetTab { SORT, FILTER }
