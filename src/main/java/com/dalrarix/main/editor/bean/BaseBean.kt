/*
 * Tool state that carries only the active and available flags.
 */
package com.dalrarix.main.editor.bean

data class BaseBean(
    override var active: Boolean = false,
    override var available: Boolean = true,
) : Base(active, available)
