package com.dalrarix.network.bean

/**
 * Each state carries a fixed integer code, from 1 (WIP) to 4 (ERROR).
 */
enum class MessageStatus(val status: Int) {
    WIP(1),         // Work In Progress
    FINISHED(2),    // Finished
    ABORTED(3),     // Aborted
    ERROR(4)        // Error
}
