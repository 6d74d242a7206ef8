// Stand-in for MarkdownView (com.github.tiagohm.MarkdownView fork): a WebView that shows the markdown given to it as an HTML
// page. The page is built here (style sheets, options as window.markdownOptions, scripts, the rendered markdown); it loads
// once the view is set up, and later markdown is put into the loaded page by script, so the page does not load again.
// Once loaded, the page tells the app's "markdownHandler" bridge, where one is added, with an onPageLoaded message.
package br.tiagohm.markdownview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import br.tiagohm.markdownview.css.CssRuleBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarkdownView extends WebView {
    /** Script that highlights code blocks. The stand-in ships no script files, so a page that adds it renders code unhighlighted. */
    public static final String HIGHLIGHT_JS = "file:///android_asset/js/highlight.min.js";
    /** Script that typesets $...$ math. The stand-in ships no script files, so a page that adds it shows math as text. */
    public static final String MATHJAX = "file:///android_asset/js/mathjax.js";

    private final List<String> styleSheets = new ArrayList<>();
    private final List<String> scripts = new ArrayList<>();
    private final Map<String, String> options = new LinkedHashMap<>();
    private String markdown = "";
    private boolean finished = true;
    /** The markdown the page was built with, or last put into it. */
    private String pageMarkdown;
    private boolean pageLoaded;
    private boolean pageReady;
    private boolean loadPosted;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MarkdownView(Context context) {
        this(context, null);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MarkdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), "markdownViewPage");
        scheduleLoad();
    }

    /** The markdown shown now. */
    public String getMarkdown() {
        return markdown;
    }

    /** Replaces the style sheets with this one. */
    public void setCss(CssRuleBuilder css) {
        styleSheets.clear();
        addStyleSheet(css);
    }

    public void addStyleSheet(CssRuleBuilder css) {
        styleSheets.add(css.toCss());
        reloadIfShown();
    }

    /** Adds a script file to the page. */
    public void addJavascript(String scriptUrl) {
        if (!scripts.contains(scriptUrl)) scripts.add(scriptUrl);
        reloadIfShown();
    }

    /** Options the page reads as window.markdownOptions. */
    public void setOptions(Map<String, String> options) {
        this.options.clear();
        if (options != null) this.options.putAll(options);
        reloadIfShown();
    }

    public void setMarkdown(String markdown) {
        setMarkdown(markdown, true, false);
    }

    public void setMarkdown(String markdown, Map<String, String> options) {
        setOptions(options);
        setMarkdown(markdown);
    }

    /**
     * Shows markdown in the page: finished says whether the text is complete (a streamed answer is not until its end),
     * scrollToEnd keeps the end of the content in view.
     */
    public void setMarkdown(String markdown, boolean finished, boolean scrollToEnd) {
        this.markdown = markdown == null ? "" : markdown;
        this.finished = finished;
        if (pageReady) {
            pushContent(scrollToEnd);
        } else if (!pageLoaded) {
            scheduleLoad();
        }
        // Otherwise the page is loading; it shows this markdown once it is ready.
    }

    /** setMarkdown(markdown, finished, scrollToEnd) with these page options; the page loads anew only when they change. */
    public void setMarkdown(String markdown, boolean finished, boolean scrollToEnd, Map<String, String> options) {
        if (!this.options.equals(options == null ? new LinkedHashMap<>() : options)) setOptions(options);
        setMarkdown(markdown, finished, scrollToEnd);
    }

    /** The same as setMarkdown(String, boolean, boolean). */
    public void loadContent(String markdown, boolean finished, boolean scrollToEnd) {
        setMarkdown(markdown, finished, scrollToEnd);
    }

    /** Loads the page anew with this markdown. */
    public void loadMarkdown(String markdown) {
        this.markdown = markdown == null ? "" : markdown;
        this.finished = true;
        pageReady = false;
        scheduleLoad();
    }

    public void loadMarkdown(String markdown, Map<String, String> options) {
        this.options.clear();
        if (options != null) this.options.putAll(options);
        loadMarkdown(markdown);
    }

    private void reloadIfShown() {
        if (pageLoaded) {
            pageReady = false;
            scheduleLoad();
        }
    }

    private void scheduleLoad() {
        if (loadPosted) return;
        loadPosted = true;
        mainHandler.post(() -> {
            loadPosted = false;
            loadPage();
        });
    }

    private void loadPage() {
        pageLoaded = true;
        pageReady = false;
        pageMarkdown = markdown;
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        for (String css : styleSheets) page.append("<style>").append(css).append("</style>");
        page.append("<script>window.markdownOptions = ").append(new JSONObject(options)).append(";")
                .append("function setMarkdownContent(html, finished, scrollToEnd) {")
                .append(" var c = document.getElementById('markdown-content'); c.innerHTML = html;")
                .append(" c.setAttribute('data-finished', finished);")
                .append(" if (scrollToEnd) window.scrollTo(0, document.body.scrollHeight); }")
                .append("document.addEventListener('DOMContentLoaded', function() { window.markdownViewPage.onReady();")
                .append(" if (window.markdownHandler && window.markdownHandler.postMessage)")
                .append(" window.markdownHandler.postMessage(JSON.stringify({type: 'onPageLoaded'})); });")
                .append("</script>");
        for (String src : scripts) page.append("<script src=\"").append(MarkdownRenderer.escape(src)).append("\"></script>");
        page.append("</head><body><div id=\"markdown-content\" data-finished=\"").append(finished).append("\">")
                .append(MarkdownRenderer.render(markdown)).append("</div></body></html>");
        loadDataWithBaseURL("file:///android_asset/", page.toString(), "text/html", "utf-8", null);
    }

    private void pushContent(boolean scrollToEnd) {
        pageMarkdown = markdown;
        evaluateJavascript("setMarkdownContent(" + JSONObject.quote(MarkdownRenderer.render(markdown)) + ", "
                + finished + ", " + scrollToEnd + ")", null);
    }

    /** Told by the page when it has loaded; markdown set while it loaded is put in then. */
    public final class PageBridge {
        @JavascriptInterface
        public void onReady() {
            mainHandler.post(() -> {
                pageReady = true;
                if (!markdown.equals(pageMarkdown)) pushContent(false);
            });
        }
    }
}
