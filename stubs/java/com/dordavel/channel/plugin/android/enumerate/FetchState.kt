/* Stand-in for the Channel.io plugin's FetchState (the SDK is not served by the registry): the four states LoadState maps. */
package com.dordavel.channel.plugin.android.enumerate

enum class FetchState {
    LOADING,
    FAILED,
    EMPTY,
    COMPLETE
}
