/*
 * Immutable snapshot of one keyboard animation step, with flags that are true only for the
 * opening-side states.
 */
package com.dalrarix.main.editor.utils.keyboard

data class KeyboardEventValue(
	val animDoing : Boolean,
	val offsetX:Int,
	val offsetY:Int,
	val type: KeyboardState,
){
	val isKeyboardMoving get() = isWillOpen || isOpening || isOpened
	val isWillOpen get() = type == KeyboardState.WillOpen
	val isOpened get() = type == KeyboardState.Opened
	val isOpening get() = type == KeyboardState.Opening
}
