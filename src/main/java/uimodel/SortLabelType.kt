package uimodel

/** Which sorts a list's sort label offers (only the constants callers name). */
enum class SortLabelType {
    TRENDING_AND_NEW
}
