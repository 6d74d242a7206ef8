// Stand-in for MarkdownView (com.github.tiagohm.MarkdownView fork): markdown to HTML, and to plain text.
package br.tiagohm.markdownview;

import android.text.Html;

public final class MarkdownUtils {
    private MarkdownUtils() {
    }

    public static String parseMarkdownAndRender(String markdown) {
        return MarkdownRenderer.render(markdown).trim();
    }

    /** The text of the markdown without its markup. */
    public static String toPlainText(String markdown) {
        return Html.fromHtml(parseMarkdownAndRender(markdown), Html.FROM_HTML_MODE_COMPACT).toString().trim();
    }
}
