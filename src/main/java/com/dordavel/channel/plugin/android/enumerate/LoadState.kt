/*
 * Lists the load states a screen can show and maps each FetchState onto one of them.
 */
package com.dordavel.channel.plugin.android.enumerate

enum class LoadState {
    LOADING,
    ERROR,
    IDLE,
    EMPTY;

    companion object {
        @JvmStatic
        fun fromFetchState(fetchState: FetchState) =
            when(fetchState) {
                // A completed fetch leaves the screen IDLE, because an empty result has its own
                // EMPTY state.
                FetchState.COMPLETE -> IDLE
                FetchState.FAILED -> ERROR
                FetchState.EMPTY -> EMPTY
                FetchState.LOADING -> LOADING
            }
    }
}
