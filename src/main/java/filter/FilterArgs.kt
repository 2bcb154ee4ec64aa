package filter

/** What the filter sheet opens with: the screen's filter flags (only what callers use). */
class FilterArgs(val flags: Int)
