package rf

/** Where CenterSmoothScroller leaves the target item. */
enum class SnapPosition { START, CENTER, END }
