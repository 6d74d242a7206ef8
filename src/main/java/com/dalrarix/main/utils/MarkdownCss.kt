/*
 * Builds the stylesheet for rendered Markdown by appending CSS rules to the inherited
 * CssRuleBuilder, all from the constructor, so an instance is complete once created and its
 * arguments are never read again. The base font size feeds most text rules, while the flags add
 * justification, a quote bar, a text color override and larger top-level headings. Append order
 * matters: when two rules have equal specificity, the later one wins in CSS. That is how the
 * dark-mode block, appended last, replaces earlier light colors.
 */
package com.dalrarix.main.utils

import br.tiagohm.markdownview.css.CssRuleBuilder
import app.lifecycle.ScreenUtils

class MarkdownCss(
	fontSize: Int = 16,
	scaleHeadings: Boolean = false,
	textColor: String = "",
	forceDark: Boolean = false,
	justified: Boolean = false,
	styleQuoteBar: Boolean = false,
) : CssRuleBuilder() {
	init {
		appendRule("body", "font-size: ${fontSize}px", "line-height: 1.6", "padding: 0px")
		if (justified) {
			// Paragraphs and list items are set flush with both margins.
			appendRule("p, li", "text-align: justify")
		}
		if (styleQuoteBar) {
			// Quotes get a bar down their left edge.
			appendRule("blockquote", "border-left: 3px solid #FFFFFF66", "margin-left: 0px", "padding-left: 8px")
		}
		if (textColor.isNotEmpty()) {
			// Excluding pre and code keeps code blocks on their own colors. This selector is also
			// more specific than the plain p and li rules in the dark block, so a supplied
			// textColor still wins over them.
			appendRule("body *:not(pre):not(code)", "color: ${textColor}")
		}

		// With scaleHeadings and fontSize 16, h1 gets 16 * 1.75 = 28.0, written as "28.0px";
		// without the flag it stays at "16px".
		appendRule(
			"h1",
			"width: fit-content;",
			"font-size: ${if (scaleHeadings) (fontSize * 1.75).toString() else fontSize.toString()}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		// Scaled h2 is fontSize * 1.5, so 24.0px at a base of 16.
		appendRule(
			"h2",
			"width: fit-content;",
			"font-size: ${if (scaleHeadings) (fontSize * 1.5).toString() else fontSize.toString()}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		// Scaled h3 is fontSize * 1.25, so 20.0px at a base of 16.
		appendRule(
			"h3",
			"width: fit-content;",
			"font-size: ${if (scaleHeadings) (fontSize * 1.25).toString() else fontSize.toString()}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		// h4 to h6 always use the base size, whatever scaleHeadings says; only bold weight sets
		// them apart from body text.
		appendRule(
			"h4",
			"width: fit-content;",
			"font-size: ${fontSize}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"h5",
			"width: fit-content;",
			"font-size: ${fontSize}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"h6",
			"width: fit-content;",
			"font-size: ${fontSize}px",
			"font-weight: bold;",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"p",
			"font-size: ${fontSize}px",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"li",
			"font-size: ${fontSize}px",
			"margin-bottom: 0",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"ol",
			"font-size: ${fontSize}px",
			"margin-top: 10px",
			"margin-left: 0px;",
			"margin-bottom: 10px",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		appendRule(
			"ul",
			"font-size: ${fontSize}px",
			"margin-top: 0",
			"margin-bottom: 10px",
			"line-height: 1.6",
			"white-space: normal",
			"word-wrap: break-word;",
			"word-break: break-word",
		)
		// Nested lists drop their bottom margin so the outer list keeps a single 10px gap below
		// it.
		appendRule("ol ol", "margin-top: 10px", "margin-bottom: 0", "line-height: 1.6")
		appendRule("ol li", "margin-top: 10px", "margin-bottom: 0", "line-height: 1.6")
		appendRule("ol ul", "margin-bottom: 0")
		appendRule("ul ol", "margin-bottom: 0")
		appendRule("ul ul", "margin-bottom: 0")
		appendRule(
			".container",
			"padding-right: 0px",
			"padding-left: 0px",
			"margin-right: 0px",
			"margin-left: 0px",
		)
		appendRule(
			"code",
			"padding: 2px 4px",
			"font-size: ${fontSize}px",
			"color: #2a2e31",
			"background-color: #f0f1f3",
			"white-space: pre-wrap",
			"border-radius: 4px",
			"font-family: Menlo,Monaco,Consolas,\"Courier New\",monospace",
			"word-wrap: break-word",
		)
		// The relative position gives the absolutely placed language label appended further down
		// an anchor at the block's top-right corner.
		appendRule(
			"pre",
			"position: relative",
			"padding: 16px 14px",
			"border: 0",
			"border-radius: 3px",
			"background-color: #1b1b28",
		)
		appendRule(
			"pre code",
			"position: relative",
			"line-height: 1.45",
			"color: #adafc1",
			"background-color: #1b1b28",
			"font-size: ${fontSize}px",
			"font-weight: bold",
		)
		// Every second table row gets a light background; the dark block later replaces it with a
		// dark one.
		appendRule(
			"table tr:nth-child(2n)",
			"font-size: ${fontSize}px",
			"background-color: #f6f8fa",
		)
		appendRule("table th", "font-size: ${fontSize}px", "padding: 6px 13px", "border: 1px solid #dfe2e5")
		appendRule("table td", "font-size: ${fontSize}px", "padding: 6px 13px", "border: 1px solid #dfe2e5")
		appendRule(
			"kbd",
			"color: #444d56",
			"font-family: Consolas, \"Liberation Mono\", Menlo, Courier, monospace",
			"background-color: #fcfcfc",
			"border: solid 1px #c6cbd1",
			"border-bottom-color: #959da5",
			"border-radius: 3px",
			"box-shadow: inset 0 -1px 0 #959da5",
		)

		// When a pre carries a language attribute, its value is drawn as a small uppercase label
		// in the corner. Blocks without one get tighter padding, since no label needs room.
		appendRule("pre[language]::before", "content: attr(language)", "position: absolute", "top: 0", "right: 5px", "padding: 2px 1px", "text-transform: uppercase", "color: #666", "font-size: 8.5px")
		appendRule("pre:not([language])", "padding: 6px 10px")

		appendRule(".footnotes li p:last-of-type", "display: inline")
		appendRule(".yt-player", "box-shadow: 0px 0px 12px rgba(0,0,0,0.2)")
		appendRule(".scrollup", "background-color: #00BF4C")
		// The !important flag keeps the bottom margin at zero against any non-important margin
		// rule for body.
		appendRule("body", "margin-bottom: 0px !important")

		// Normal white-space lets MathJax output wrap instead of running off the side of narrow
		// screens.
		appendRule("mjx-math", "white-space: normal!important")
		appendRule("mjx-container", "white-space: normal!important")
		appendRule(".MJX-TEX", "white-space: normal!important")

		// The three document-type badge groups share shape and spacing here, and each group gets
		// its own color in the rules after it.
		appendRule(
			".PDF-border, .Word-border, .PPT-border",
			"font-size: 0.5em",
			"display: inline-block",
			"cursor: pointer",
			"border-radius: 100px",
			"padding: 0 2px",
			"margin: 0 2px",
			"vertical-align: 0.3em",
		)
		appendRule(
			".PDF-divider, .Word-divider, .PPT-divider",
			"display: inline-block",
			"cursor: pointer",
			"width: 1px",
			"height: 0.7em",
			"opacity: 0.5",
			"margin: 0 2px",
		)
		appendRule(".PDF-border", "color: #FF1200", "border: 1px solid #FF1200")
		appendRule(".Word-border", "color: #015CAB", "border: 1px solid #015CAB")
		appendRule(".PPT-border", "color: #FF6D00", "border: 1px solid #FF6D00")
		appendRule(".PDF-divider", "background-color: #FDA29B")
		appendRule(".Word-divider", "background-color: #A4BCFD")
		appendRule(".PPT-divider", "background-color: #FEC84B")

		appendRule(
			".PDF-color, .Word-color, .PPT-color",
			"font-size: 70%;",
			"text-decoration: none",
			"word-wrap: break-word",
			"vertical-align: top;",
			"user-select: none;",
			"display: inline-flex",
			"text-indent: 0",
		)
		appendRule(".PDF-color", "color: #D92D20")
		appendRule(".Word-color", "color: #194185")
		appendRule(".PPT-color", "color: #FF6D00")

		appendRule(".fixed-point-body", "position: relative", "transition: opacity 0.5s ease-in-out", "padding: 5px")
		// The triangle is positioned against the relative .fixed-point-body. The title variant
		// sits 22px down instead of 8px.
		appendRule(".fixed-point-triangle", "position: absolute", "top: 8px", "z-index: 1", "width: 20px", "height: 20px", "fill: #667085")
		appendRule(".fixed-point-triangle-title", "position: absolute", "top: 22px", "z-index: 1", "width: 20px", "height: 20px", "fill: #667085")
		appendRule(".fixed-point-triangle-placeholder", "text-indent: 2em")
		appendRule(".fixed-point-list", "list-style-position: inside", "padding-inline-start: 0px")
		appendRule(".fixed-point-body-selected", "background: #F7F7F7")


		// This block runs after all light rules, so its equal-specificity rules override them when
		// ScreenUtils reports dark mode or forceDark is set.
		if (ScreenUtils.isDarkMode() || forceDark) {
			appendRule(".fixed-point-body-selected", "background: #303848")
			appendRule("body", "color: #C9D1D9")
			appendRule("p", "color: #C9D1D9")
			// Paragraphs inside .nodeLabel stay black, overriding the light p color set just above
			// through !important.
			appendRule(".nodeLabel p", "color: black !important")
			appendRule("li", "color: #C9D1D9")
			appendRule("code", "background-color: #6E768166", "color: #C9D1D9")
			appendRule("table tr:nth-child(2n)", "background-color: #161B22")
			appendRule(".fixed-point-triangle", "fill: #BBBBBB")
		}
	}
}
