package screen

/** The list a product or coordi cell is shown in, for tracking (only the constants callers name). */
enum class ProductContextType {
    COORDI_CATEGORY,
    COORDI_CATEGORY_HOT
}
