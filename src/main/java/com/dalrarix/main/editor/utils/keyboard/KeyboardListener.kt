/*
 * Receives keyboard animation stages in order: prepare, start, repeated height changes, then end.
 */
package com.dalrarix.main.editor.utils.keyboard

interface KeyboardListener {
	/**
	 * 键盘状态切换的准备阶段
	 */
	fun onKeyboardPrepare()

	/**
	 * 键盘状态切换的开始阶段
	 */
	fun onKeyboardStart(height : Int)

	/**
	 * 键盘状态切换完毕
	 */
	fun onKeyboardEnd()


	/**
	 * 过程监听(原点为左上角)
	 * ↑：(0，-)
	 * ↓：(0，+)
	 * ←：(-，0)
	 * →：(+，0)
	 */
	fun onKeyboardHeightChange(offsetX: Int, offsetY: Int)
}
