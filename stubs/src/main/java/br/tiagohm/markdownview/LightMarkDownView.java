// Stand-in for MarkdownView (com.github.tiagohm.MarkdownView fork): a plain WebView that shows ready-made HTML (such as
// MarkdownUtils.parseMarkdownAndRender's) with a style sheet.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import br.tiagohm.markdownview.css.CssRuleBuilder;

public class LightMarkDownView extends WebView {
    private String css = "";
    private CharSequence html = "";

    public LightMarkDownView(Context context) {
        this(context, null);
    }

    public LightMarkDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightMarkDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCss(CssRuleBuilder css) {
        this.css = css.toCss();
        show();
    }

    public void setHtml(CharSequence html) {
        this.html = html == null ? "" : html;
        show();
    }

    private void show() {
        loadDataWithBaseURL("file:///android_asset/", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>" + css + "</style></head><body>"
                + html + "</body></html>", "text/html", "utf-8", null);
    }
}
