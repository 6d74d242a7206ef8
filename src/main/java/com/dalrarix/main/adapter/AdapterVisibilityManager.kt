/*
 * Registers adapters in a fixed order and adds them to or removes them from a ConcatAdapter, so
 * that the enabled ones always appear in that same relative order. Each entry records whether its
 * adapter is currently inside the ConcatAdapter. Enabling an entry finds its insert index by
 * counting the enabled entries registered before it. addAdapter only records the flag and does not
 * touch the ConcatAdapter, so an entry registered as enabled is treated as already present.
 */
package com.dalrarix.main.adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

class AdapterVisibilityManager(private val concatAdapter: ConcatAdapter) {

    private val wrappers = mutableListOf<AdapterEntry>()

    fun addAdapter(adapter: RecyclerView.Adapter<*>, enabled: Boolean = false) {
        wrappers.add(AdapterEntry(adapter, enabled ))
    }

    fun setAdapterEnabled(
        adapter: RecyclerView.Adapter<*>,
        enabled: Boolean,
        notifyUnchanged: Boolean = false,
    ) {
        // With notifyUnchanged, only an adapter that is already enabled stays enabled
        if (notifyUnchanged) {
            if (wrappers.firstOrNull { it.adapter == adapter }?.enabled == enabled && enabled) {
                enableAdapter(adapter)
                return
            }
        } else if (enabled) {
            enableAdapter(adapter)
            return
        }
        // Reached when enabled is false, or under notifyUnchanged when the stored and requested
        // flags are not both true; an unregistered adapter is ignored by disableAdapter.
        disableAdapter(adapter)
    }

    fun enableAdapter(adapter: RecyclerView.Adapter<*>) {
        val wrapper = wrappers.firstOrNull { it.adapter == adapter } ?: return
        if (!wrapper.enabled) {
            // Example: entries A (enabled), B (disabled), C; enabling C inserts it at index 1,
            // because only A before it is enabled.
            concatAdapter.addAdapter(wrapper.getEnabledOffset(), adapter)
            wrapper.enabled = true
        }
    }

    fun disableAdapter(adapter: RecyclerView.Adapter<*>) {
        val wrapper = wrappers.firstOrNull { it.adapter == adapter } ?: return
        if (wrapper.enabled) {
            concatAdapter.removeAdapter(adapter)
            wrapper.enabled = false
        }
    }

    // Number of enabled entries registered before this one
    fun AdapterEntry.getEnabledOffset() = (0 until wrappers.indexOf(this))
        .count {
            wrappers[it].enabled
        }

    fun isAdapterEnabled(adapter: RecyclerView.Adapter<*>) =
        wrappers.firstOrNull { it.adapter == adapter }?.enabled == true

    /**
     * Gives the adapter's index among the enabled adapters, or the index it would be inserted at
     * if it is disabled; an unregistered adapter gives -1.
     */
    fun getAdapterPosition(adapter: RecyclerView.Adapter<*>) = wrappers.firstOrNull {
        it.adapter == adapter
    }?.getEnabledOffset() ?: -1
}
