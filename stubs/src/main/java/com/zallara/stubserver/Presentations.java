package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StubServer): PPT generation from a question, a text, a file or
 * a website and from a search answer. The outline is the source text's sentences
 * shared out over the pages asked for (Texts.outlines); each slide's HTML is built from its
 * outline, and the theme picks the colour of the style; a generated one joins its owner's shelf
 * (Books.shelve). Presentations are kept in memory: they
 * can be read, shared, edited page by page and regenerated. Export is a membership feature and
 * nobody is a member here, so it answers errCode 4002. The two H5 pages that GeneratePptActivity
 * loads are served as minimal pages that show the slides posted to them.
 */
final class Presentations {

    /** The errCode that makes the app offer an upgrade (out of credits / not a member). */
    static final int NOT_PAID = 4002;
    /** The pages of a PPT whose count the server picks: a search answer's, or one asked with a pageNum of 0 or less. */
    static final int OWN_PAGES = 6;

    static final class Page {
        final String id;
        final int pageNum;
        volatile String outline;
        volatile String html;

        /** The id is the presentation's and the page number: a page streamed again keeps its id. */
        Page(String pptId, int pageNum, String outline, String html) {
            this.id = pptId + "-" + pageNum;
            this.pageNum = pageNum;
            this.outline = outline;
            this.html = html;
        }

        /** A network.params.PptPage. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("pageNum", pageNum);
            o.addProperty("html", html);
            o.addProperty("voiceMd", outline);
            o.addProperty("animationText", "");
            return o;
        }
    }

    static final class Presentation {
        final String id = Searches.newId();
        final String owner;
        final String source;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        final String lang;
        final int generateType;
        final int pageNum;
        final int contentDensity;
        volatile String title;
        volatile List<String> outlines = new ArrayList<>();
        volatile String theme = "";
        volatile String imgStyle;
        final List<Page> pages = new CopyOnWriteArrayList<>();
        volatile String shareKey;
        /** The document of the presentation on its owner's shelf (Books.shelve), once it is generated. */
        volatile String docId;

        Presentation(String owner, String source, String lang, int generateType, int pageNum, int contentDensity) {
            this.owner = owner;
            this.source = source;
            this.lang = lang;
            this.generateType = generateType;
            this.pageNum = pageNum;
            this.contentDensity = contentDensity;
            this.title = Texts.title(Texts.sentences(source).isEmpty() ? source : Texts.sentences(source).get(0));
        }

        /** The CSS of the slides: the theme's colour (from its name) behind them. */
        String style() {
            int rgb = (theme == null ? 0 : theme.hashCode()) & 0x7F7F7F;
            return String.format(".slide{background:#%06x;color:#fff;padding:24px;font-family:sans-serif}"
                    + ".slide h1{font-size:28px}.slide footer{text-align:right;opacity:.7}", rgb);
        }

        /** A network.params.GPptChapter. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("pptId", id);
            o.addProperty("uid", owner == null ? "" : owner);
            o.addProperty("lang", lang);
            o.addProperty("title", title);
            o.addProperty("style", pages.isEmpty() ? "" : style());
            o.add("outLines", Http.GSON.toJsonTree(outlines));
            o.addProperty("contentDensity", contentDensity);
            o.addProperty("theme", theme);
            o.addProperty("imgStyle", imgStyle);
            o.addProperty("generateType", generateType);
            o.addProperty("pageNum", pageNum);
            JsonArray list = new JsonArray();
            for (Page p : pages) list.add(p.json());
            o.add("pages", list);
            return o;
        }
    }

    static final Map<String, Presentation> PRESENTATIONS = new ConcurrentHashMap<>();
    /** Files uploaded for generation: id -> text. */
    private static final Map<String, String> FILES = new ConcurrentHashMap<>();
    /** Image styles a user described for the style step (ImageStyleData): id -> {id, uid, style}. */
    private static final Map<String, JsonObject> CUSTOM_STYLES = new ConcurrentHashMap<>();

    private Presentations() {
    }

    static void register() {
        StubServer.route("PUT", "/api/presentation/file", Presentations::uploadFile);
        StubServer.route("POST", "/api/presentation/outline/generate", Presentations::outline);
        StubServer.route("POST", "/api/presentation/prepare", Presentations::prepare);
        StubServer.route("GET", "/api/presentation/generate", Presentations::generate);
        StubServer.route("GET", "/api/presentation/{id}", c -> {
            Presentation p = PRESENTATIONS.get(c.param("id"));
            if (p == null) c.fail(404, "PPT不存在");
            else c.ok(p.json());
        });
        StubServer.route("GET", "/api/presentation/{id}/share", c -> share(c, c.param("id")));
        StubServer.route("PUT", "/api/presentation-page/{id}", Presentations::modifyPage);
        StubServer.route("GET", "/api/presentation-page/{pageId}/regeneration", Presentations::regenerate);
        StubServer.route("POST", "/api/presentation/{id}/export-{type}-create-task", c -> notPaid(c, c.param("id")));
        StubServer.route("GET", "/api/presentation/{id}/export-{type}-progress", c -> c.fail(404, "导出任务不存在"));
        StubServer.route("GET", "/api/presentation/{id}/page-image", Presentations::pageImage);
        StubServer.route("GET", "/api/search-ppt/generate", Presentations::searchPpt);
        StubServer.route("POST", "/api/search-ppt/{id}/share", c -> share(c, c.param("id")));
        StubServer.route("POST", "/api/search-ppt/{id}/download-share", Presentations::downloadShare);
        StubServer.route("POST", "/api/search-ppt/{id}/download-ppt-create-task", c -> notPaid(c, c.param("id")));
        StubServer.route("GET", "/api/search-ppt/{id}/ppt-progress", c -> c.fail(404, "导出任务不存在"));
        StubServer.route("POST", "/api/custom-image-style", Presentations::createStyle);
        StubServer.route("GET", "/api/custom-image-style/{id}/style", c -> {
            JsonObject st = CUSTOM_STYLES.get(c.param("id"));
            String owner = st == null ? "" : st.get("uid").getAsString();
            if (st == null || !Searches.allowed(Accounts.user(c), owner.isEmpty() ? null : owner)) c.fail(404, "风格不存在");
            else c.ok(st.get("style").getAsString());
        });
        StubServer.route("GET", "/ppt-generate-loading-webview", c -> page(c, LOADING_PAGE));
        StubServer.route("GET", "/ppt-mini-webview", c -> page(c, SLIDES_PAGE));
        StubServer.route("GET", "/ppt-mini-loading-webview", c -> page(c, LOADING_PAGE));
    }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    static int num(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = Searches.event("error");
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("showToast", true);
        return o;
    }

    static JsonObject dataEvent(String type, Object data) {
        JsonObject o = Searches.event(type);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : Http.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject idEvent(String type, String id, int pageNum) {
        JsonObject o = Searches.event(type);
        o.addProperty("id", id);
        if (pageNum > 0) o.addProperty("pageNum", pageNum);
        return o;
    }

    /** Streams text as append-text events of textType, then, when endEvent, a text-end. */
    static void appendText(Http.Sse sse, String textType, String text, boolean endEvent) throws Exception {
        for (String chunk : Texts.chunks(text, 40)) {
            JsonObject o = Searches.event("append-text");
            o.addProperty("textType", textType);
            o.addProperty("text", chunk);
            sse.send(o);
            Thread.sleep(Searches.CHUNK_MS / 4);
        }
        if (endEvent) {
            JsonObject o = Searches.event("text-end");
            o.addProperty("textType", textType);
            sse.send(o);
        }
    }

    // PUT /api/presentation/file (multipart) -> FileContent: the file's text is kept for an
    // outline of generateType 3.
    private static void uploadFile(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        for (Http.Part part : c.parts().values()) {
            if (part.fileName == null) continue;
            String id = Searches.newId();
            FILES.put(id, Learn.text(part.bytes));
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("fileId", id);
            o.addProperty("fileName", part.fileName);
            o.addProperty("size", part.bytes.length);
            o.addProperty("contentType", part.fileName.replaceFirst(".*\\.", ""));
            o.addProperty("createTime", Searches.time(System.currentTimeMillis()));
            o.addProperty("updateTime", Searches.time(System.currentTimeMillis()));
            o.addProperty("ownerId", u.uid);
            c.ok(o);
            return;
        }
        c.fail(400, "文件为空");
    }

    // POST /api/presentation/outline/generate {generateType, pageNum, contentDensity, lang,
    // question | text | fileId | websiteUrl}: SSE presentation-init {data: {id}}, outline
    // {data: {text}} for each page (pageNum of them, OWN_PAGES for 0 or less), [DONE].
    private static void outline(Http.Call c) throws Exception {
        Accounts.User u = Accounts.user(c);
        JsonObject body = c.json();
        int type = num(str(body, "generateType"), 2);
        String source;
        switch (type) {
            case 1: source = str(body, "question") == null ? null : Texts.answer(str(body, "question")).replaceAll("[#*]", ""); break;
            case 3: source = FILES.get(String.valueOf(str(body, "fileId"))); break;
            case 4: source = str(body, "websiteUrl"); break;
            default: source = str(body, "text");
        }
        Http.Sse sse = c.sse();
        if (source == null || source.isBlank()) {
            sse.send(error(400, "没有可生成PPT的内容"));
            return;
        }
        int pages = num(str(body, "pageNum"), 8);
        Presentation p = new Presentation(u == null ? null : u.uid, source.trim(), Objects.toString(str(body, "lang"), ""), type,
                pages > 0 ? pages : OWN_PAGES, num(str(body, "contentDensity"), 0));
        p.outlines = Texts.outlines(p.source, p.pageNum);
        PRESENTATIONS.put(p.id, p);
        JsonObject init = new JsonObject();
        init.addProperty("id", p.id);
        sse.send(dataEvent("presentation-init", init));
        for (String o : p.outlines) {
            JsonObject text = new JsonObject();
            text.addProperty("text", o);
            sse.send(dataEvent("outline", text));
            Thread.sleep(Searches.CHUNK_MS);
        }
        sse.send("[DONE]");
    }

    /** The user's generated PPTs as history entries (sessionType 1, dataId the PPT); a search answer's (5) is not one. */
    static List<Searches.HistoryItem> history(Accounts.User u) {
        List<Searches.HistoryItem> items = new ArrayList<>();
        for (Presentation p : PRESENTATIONS.values()) {
            if (!u.uid.equals(p.owner) || p.generateType == 5 || p.pages.isEmpty()) continue;
            JsonObject o = Searches.historyContent(p.id, p.title, "", "", p.created, p.updated, p.pages.size(), "", "", 1, p.lang);
            o.addProperty("dataId", p.id);
            items.add(new Searches.HistoryItem(p.updated, o));
        }
        return items;
    }

    // POST /api/custom-image-style {style} -> ImageStyleData: the described style kept under a new id.
    private static void createStyle(Http.Call c) throws IOException {
        Accounts.User u = Accounts.user(c);
        String style = str(c.json(), "style");
        if (style == null || style.trim().isEmpty()) {
            c.fail(400, "风格描述不能为空");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Searches.newId());
        o.addProperty("uid", u == null ? "" : u.uid);
        o.addProperty("style", style.trim());
        CUSTOM_STYLES.put(o.get("id").getAsString(), o);
        c.ok(o);
    }

    // POST /api/presentation/prepare {id, outlines, theme, imgStyle} -> PptPrepareResp: the
    // outlines as edited and the style chosen, before generate.
    private static void prepare(Http.Call c) throws IOException {
        JsonObject body = c.json();
        Presentation p = PRESENTATIONS.get(String.valueOf(str(body, "id", "presentationId")));
        if (p == null) {
            c.fail(404, "PPT不存在");
            return;
        }
        if (!Searches.allowed(Accounts.user(c), p.owner)) {
            c.fail(403, "无权修改该PPT");
            return;
        }
        JsonElement outlines = body.has("outlines") ? body.get("outlines") : body.get("outlineList");
        if (outlines != null && outlines.isJsonArray() && outlines.getAsJsonArray().size() > 0) {
            List<String> list = new ArrayList<>();
            for (JsonElement e : outlines.getAsJsonArray()) list.add(e.getAsString());
            p.outlines = list;
            p.title = Texts.heading(list.get(0));
        }
        String theme = str(body, "theme", "presentationTheme");
        p.theme = theme != null ? theme : String.valueOf(str(body, "presentationStyleId"));
        p.imgStyle = str(body, "imgStyle");
        p.pages.clear();
        p.updated = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("uid", p.owner == null ? "" : p.owner);
        o.addProperty("lang", p.lang);
        o.addProperty("createTime", Searches.time(p.created));
        o.addProperty("updateTime", Searches.time(p.updated));
        o.addProperty("extraJson", "");
        o.addProperty("contentDensity", p.contentDensity);
        o.add("fromDataId", null);
        o.addProperty("generateType", p.generateType);
        o.addProperty("outlines", Http.GSON.toJson(p.outlines));
        o.addProperty("pageNum", p.outlines.size());
        o.addProperty("status", 0);
        o.add("style", null);
        o.addProperty("theme", p.theme);
        o.addProperty("title", p.title);
        c.ok(o);
    }

    /** Builds p's slides from its outlines and streams them: page-start, html, page-end each. */
    private static void streamPages(Http.Sse sse, Presentation p, boolean outlineEvents) throws Exception {
        p.pages.clear();
        List<Page> pages = new ArrayList<>();
        for (int i = 0; i < p.outlines.size(); i++) pages.add(new Page(p.id, i + 1, p.outlines.get(i), Texts.slide(p.outlines.get(i), i + 1)));
        if (outlineEvents) for (Page page : pages) sse.send(idEvent("outline-page-start", page.id, page.pageNum));
        appendText(sse, "style", p.style(), false);
        for (Page page : pages) {
            sse.send(idEvent("page-start", page.id, page.pageNum));
            appendText(sse, "html", page.html, false);
            sse.send(idEvent("page-end", page.id, page.pageNum));
            p.pages.add(page);
        }
        p.updated = System.currentTimeMillis();
    }

    // GET /api/presentation/generate?id: SSE style, outlines {data: [..]}, title {data}, the
    // pages, generated {result: GPptChapter}, [DONE].
    private static void generate(Http.Call c) throws Exception {
        Presentation p = PRESENTATIONS.get(String.valueOf(c.query("id")));
        Http.Sse sse = c.sse();
        if (p == null) {
            sse.send(error(404, "PPT不存在"));
            return;
        }
        if (!Searches.allowed(Accounts.user(c), p.owner)) {
            sse.send(error(403, "无权生成该PPT"));
            return;
        }
        sse.send(dataEvent("outlines", p.outlines));
        sse.send(dataEvent("title", p.title));
        // On the owner's shelf from the start of its generation.
        if (p.owner != null && p.docId == null) p.docId = Books.shelve(p.owner, p.title, p.outlines);
        streamPages(sse, p, false);
        JsonObject generated = Searches.event("generated");
        generated.add("result", p.json());
        sse.send(generated);
        sse.send("[DONE]");
    }

    /** The presentation and page of a page id, or null. */
    private static Object[] pageOf(String pageId) {
        for (Presentation p : PRESENTATIONS.values()) {
            for (Page page : p.pages) if (page.id.equals(pageId)) return new Object[]{p, page};
        }
        return null;
    }

    // PUT /api/presentation-page/{id} {outline}: the page's outline, regenerated next.
    private static void modifyPage(Http.Call c) throws IOException {
        Object[] found = pageOf(c.param("id"));
        String outline = str(c.json(), "outline");
        if (found == null) {
            c.fail(404, "页面不存在");
        } else if (!Searches.allowed(Accounts.user(c), ((Presentation) found[0]).owner)) {
            c.fail(403, "无权修改该PPT");
        } else if (outline == null || outline.isBlank()) {
            c.fail(400, "大纲不能为空");
        } else {
            Presentation p = (Presentation) found[0];
            Page page = (Page) found[1];
            page.outline = outline;
            List<String> outlines = new ArrayList<>(p.outlines);
            if (page.pageNum - 1 < outlines.size()) outlines.set(page.pageNum - 1, outline);
            p.outlines = outlines;
            p.updated = System.currentTimeMillis();
            c.ok(null);
        }
    }

    // GET /api/presentation-page/{pageId}/regeneration?actionType (0: a new layout, 1: the
    // page's content): SSE title, html of the page from its outline, [DONE].
    private static void regenerate(Http.Call c) throws Exception {
        Object[] found = pageOf(c.param("pageId"));
        Http.Sse sse = c.sse();
        if (found == null) {
            sse.send(error(404, "页面不存在"));
            return;
        }
        Presentation p = (Presentation) found[0];
        Page page = (Page) found[1];
        if (!Searches.allowed(Accounts.user(c), p.owner)) {
            sse.send(error(403, "无权修改该PPT"));
            return;
        }
        String html = Texts.slide(page.outline, page.pageNum);
        // A new layout: the points side by side instead of under each other.
        if ("0".equals(c.query("actionType"))) html = html.replace("<ul>", "<ul style=\"display:flex;gap:16px\">");
        sse.send(dataEvent("title", p.title));
        appendText(sse, "html", html, false);
        page.html = html;
        p.updated = System.currentTimeMillis();
        sse.send("[DONE]");
    }

    // GET .../share -> the share key of the presentation (the app links site/s/{key}).
    private static void share(Http.Call c, String id) throws IOException {
        String key = shareKey(c, id);
        if (key != null) c.ok(key);
    }

    // The presentation's share key, made on first ask; null (404 answered) when there is no such PPT.
    private static String shareKey(Http.Call c, String id) throws IOException {
        Presentation p = PRESENTATIONS.get(id);
        if (p == null) {
            c.fail(404, "PPT不存在");
            return null;
        }
        if (p.shareKey == null) p.shareKey = Searches.newId().substring(0, 8);
        return p.shareKey;
    }

    // GET /s/{code} of a shared PPT (its share key, above) -> a page of its title and its slides' text; false when no
    // PPT has that key.
    static boolean shared(Http.Call c) throws IOException {
        for (Presentation p : PRESENTATIONS.values()) {
            if (!c.param("code").equals(p.shareKey)) continue;
            StringBuilder body = new StringBuilder();
            for (Page page : p.pages) body.append(Texts.slide(page.outline, page.pageNum));
            page(c, p.title, body.toString());
            return true;
        }
        return false;
    }

    // POST /api/search-ppt/{id}/download-share {url} -> DownloadSharePpt: the share key that the PPT is
    // exported under; the export itself is for members (download-ppt-create-task refuses), so never free.
    // A guest gets it too: the app asks for the sign-in only once it has this answer (startExport).
    private static void downloadShare(Http.Call c) throws IOException {
        Accounts.User u = Accounts.user(c);
        String key = shareKey(c, c.param("id"));
        if (key == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("shareUid", u == null ? "" : u.uid);
        o.addProperty("shareUrl", key);
        o.addProperty("downloadFree", false);
        c.ok(o);
    }

    // Export and download: for members only, and nobody is one here.
    private static void notPaid(Http.Call c, String id) throws IOException {
        if (Accounts.requireUser(c) == null) return;
        if (!PRESENTATIONS.containsKey(id)) c.fail(404, "PPT不存在");
        else c.fail(NOT_PAID, "导出PPT为会员功能，请开通会员");
    }

    // GET /api/presentation/{id}/page-image?page (from 1): a PNG thumbnail of the slide, in the
    // theme's colour with the slide's heading.
    private static void pageImage(Http.Call c) throws IOException {
        Presentation p = PRESENTATIONS.get(c.param("id"));
        int n = num(c.query("page"), 1);
        if (p == null || n < 1 || n > p.pages.size()) {
            c.send(404, "text/plain; charset=utf-8", "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        c.send(200, "image/png", card(320, 180, (p.theme == null ? 0 : p.theme.hashCode()) & 0x7F7F7F,
                Texts.title(Texts.heading(p.pages.get(n - 1).outline)), String.valueOf(n)));
    }

    /** A PNG of w x h in colour rgb with a heading at the top left and a mark at the bottom right. */
    static byte[] card(int w, int h, int rgb, String heading, String mark) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString(heading, 16, 40);
        g.drawString(mark, w - 30, h - 15);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(image, "png", b);
        return b.toByteArray();
    }

    // GET /api/search-ppt/generate?searchResultId: SSE ppt-initialized, progress, the outline
    // pages, the slides, generated {result: {pptId, style, pages}}, [DONE]: a PPT of the answer.
    private static void searchPpt(Http.Call c) throws Exception {
        String resultId = c.query("searchResultId");
        Accounts.User u = Accounts.user(c);
        Http.Sse sse = c.sse();
        Searches.Result result = null;
        for (Searches.Session s : Searches.SESSIONS.values()) {
            for (Searches.Result r : s.results) if (r.id.equals(resultId) && Searches.allowed(u, s.owner)) result = r;
        }
        if (result == null) {
            sse.send(error(404, "搜索结果不存在"));
            return;
        }
        String text = result.shownAnswer().replaceAll("\\[\\[\\d+]]|[#*]", "");
        Presentation p = new Presentation(u == null ? null : u.uid, text, "", 5, OWN_PAGES, 0);
        p.title = Texts.title(result.question);
        p.outlines = Texts.outlines(text, p.pageNum);
        PRESENTATIONS.put(p.id, p);
        JsonObject init = new JsonObject();
        init.addProperty("id", p.id);
        sse.send(dataEvent("ppt-initialized", init));
        sse.send(dataEvent("progress", 10));
        JsonObject step = Searches.event("append-text");
        step.addProperty("textType", "text");
        step.addProperty("text", "共 " + p.outlines.size() + " 页：" + p.title);
        sse.send(step);
        streamPages(sse, p, true);
        sse.send(dataEvent("progress", 100));
        JsonObject generated = Searches.event("generated");
        generated.add("result", p.json());
        sse.send(generated);
        sse.send("[DONE]");
    }

    static void page(Http.Call c, String html) throws IOException {
        c.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain page: its title, as heading too, over the body's html. */
    static void page(Http.Call c, String title, String body) throws IOException {
        page(c, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + Texts.escape(title) + "</title></head><body><h3>" + Texts.escape(title) + "</h3>" + body + "</body></html>");
    }

    private static final String POST = "function post(m){window.nativeHandler&&nativeHandler.postMessage(JSON.stringify(m))}";

    /** The slides page: shows the page of the chapter posted to it (ppt-update/refresh, ppt-goto). */
    private static final String SLIDES_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><style id=\"s\"></style></head><body>"
            + "<div id=\"p\"></div><script>" + POST + "var ch=null,at=0;"
            + "function show(){if(!ch||!ch.data.length)return;at=Math.max(0,Math.min(at,ch.data.length-1));"
            + "document.getElementById('s').textContent=ch.style||'';document.getElementById('p').innerHTML=ch.data[at].html;"
            + "post({type:'ppt-content-visible'})}"
            + "addEventListener('message',function(e){var m=e.data||{};"
            + "if(m.type=='ppt-update'||m.type=='ppt-refresh'){ch=m.value;at=m.value.pageIndex||0;show()}"
            + "else if(m.type=='ppt-goto'){at=m.value;show()}});"
            + "document.addEventListener('click',function(){if(ch){at=(at+1)%ch.data.length;show();post({type:'ppt-goto',value:at})}});"
            + "post({type:'ppt-page-loaded'})</script></body></html>";

    /** The loading page: counts the pages streamed to it and reports the progress. */
    private static final String LOADING_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>正在生成 PPT</title></head><body>"
            + "<p id=\"t\">正在生成…</p><script>" + POST + "var n=0,total=0,b='';"
            + "addEventListener('message',function(e){var m=e.data||{};if(m.type!='ppt-stream-message')return;var v=m.value||{};"
            + "if(v.type=='outlines')total=(v.data||[]).length;if(v.type=='title')document.title=v.data;"
            + "if(v.type=='append-text'&&v.textType=='html'){b+=v.text;var k=b.split('</section>').length-1;if(k==n)return;n=k;"
            + "document.getElementById('t').textContent='已生成 '+n+(total?' / '+total:'')+' 页';"
            + "post({type:'ppt-progress-update',value:total?Math.round(n*100/total):0})}});"
            + "post({type:'ppt-page-loaded'})</script></body></html>";
}
