package com.norlanor.norvovia.ui.order_history

/** Only what the order history's callers use: the type of its list's rows. */
class BaseOrderRecyclerAdapter {
    interface ViewTypeAdapterItem
}
