/*
 * Contract for a sink that can be reset and fed CSS rules, HTML fragments and script text.
 */
package com.dalrarix.main.utils

interface CssWriter {
	fun reset()
	fun appendRule(rule: String)
	fun appendHtml(html: String)
	fun appendScript(script: String)
}
