package com.dalrarix.main.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 持有 [adapter] 和 [enabled] 状态
 */
class AdapterEntry(
    val adapter: RecyclerView.Adapter<*>,
    enabled: Boolean
) {
    /**
     * Mutable so an entry can be switched on or off while keeping the same adapter.
     */
    var enabled: Boolean = enabled
}
