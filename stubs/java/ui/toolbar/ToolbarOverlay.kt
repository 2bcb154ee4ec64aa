/* Stand-in for the toolbar library's ToolbarOverlay (not in the first commit, not served): the type ToolbarIcon.getOverlay() returns. */
package ui.toolbar

class ToolbarOverlay
