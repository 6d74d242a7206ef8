package com.dalrarix.main.editor.bean

/**
 * State every editor tool shares: whether it is on at the caret (active) and whether it can be
 * used there (available).
 */
open class Base(
    open var active: Boolean = false,
    open var available: Boolean = true,
)
