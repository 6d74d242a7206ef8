package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

/**
 * Part of the backend stand-in (see StubServer): the documents that lessons are made of and the
 * learn variant. A document is a file uploaded with PUT api/book/addLocalFile: its text
 * (plain text, or the strings of a PDF's text operators) is split into pages; a picture, or pictures sent with
 * POST api/book/upload-file-by-images, make a document of a page each. Documents can be
 * read, searched and recommended (by shared terms); exam questions are the question sentences of a
 * page range; PPT circles are poster cards made from a lesson PPT, which can be published, viewed,
 * shared and searched.
 */
final class Learn {

    static final class Document {
        final String id = Searches.newId();
        final String owner;
        final String title;
        final List<String> pages;
        final long created = System.currentTimeMillis();
        volatile int reads;

        Document(String owner, String title, List<String> pages) {
            this.owner = owner;
            this.title = title;
            this.pages = pages;
        }

        String text(int from, int to) {
            StringBuilder b = new StringBuilder();
            for (int i = Math.max(1, from); i <= Math.min(to, pages.size()); i++) b.append(pages.get(i - 1)).append('\n');
            return b.toString();
        }

        /** A LearnParams.DocumentData (and the fields of DocumentInfo). */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("docId", id);
            o.addProperty("title", title);
            o.addProperty("authors", "");
            o.addProperty("summary", Texts.title(text(1, pages.size()).replace('\n', ' ')));
            o.addProperty("coverBase64", "");
            o.add("coverUrl", null);
            o.add("publisher", null);
            o.addProperty("date", Searches.time(created).substring(0, 10));
            o.addProperty("reads", reads);
            o.addProperty("pageCount", pages.size());
            o.add("originUrl", null);
            o.add("topic", null);
            o.addProperty("ownerBook", true);
            return o;
        }
    }

    static final class Circle {
        final String id = Searches.newId();
        final String pptId;
        final String uid;
        final String publisher;
        final String name;
        final int posterType;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        volatile int views;
        volatile int state;
        volatile String shareId;

        Circle(String pptId, Accounts.User u, String name, int posterType) {
            this.pptId = pptId;
            this.uid = u == null ? "" : u.uid;
            this.publisher = u == null ? "" : u.userName;
            this.name = name;
            this.posterType = posterType;
        }

        /** A CircleCardData. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("pptId", pptId);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("cardName", name);
            o.addProperty("views", String.valueOf(views));
            o.addProperty("publisher", publisher);
            o.addProperty("uid", uid);
            o.addProperty("cardState", state);
            o.addProperty("shareId", shareId);
            o.addProperty("label", "");
            o.addProperty("posterType", posterType);
            o.addProperty("reportId", "");
            o.addProperty("htmlId", pptId);
            o.add("coverUrl", null);
            return o;
        }
    }

    static final Map<String, Document> DOCUMENTS = new ConcurrentHashMap<>();
    static final Map<String, Circle> CIRCLES = new ConcurrentHashMap<>();
    /** Extracted questions: extract id -> the document and {question id -> text}. */
    private static final Map<String, Object[]> EXTRACTS = new ConcurrentHashMap<>();

    private Learn() {
    }

    static void register() {
        StubServer.route("PUT", "api/book/addLocalFile", Learn::addLocalFile);
        StubServer.route("POST", "/api/book/addLocalFileByUrl", Learn::addLocalFileByUrl);
        StubServer.route("POST", "/api/book/upload-file-by-images", Learn::uploadFileByImages);
        StubServer.route("GET", "/api/document/recommend", Learn::recommend);
        StubServer.route("GET", "/api/document/search", c -> c.ok(list(find(c.query("s"), null))));
        StubServer.route("POST", "/api/document/lesson-recommend", c -> {
            Document d = DOCUMENTS.get(String.valueOf(Presentations.str(c.json(), "docId")));
            c.ok(list(d == null ? List.of() : find(null, d)));
        });
        StubServer.route("GET", "/api/document/{id}", c -> {
            Document d = DOCUMENTS.get(c.param("id"));
            if (d == null) c.fail(404, "文档不存在");
            else c.ok(d.json());
        });
        StubServer.route("GET", "/api/document/{id}/cover/thumbnail", c -> {
            Document d = DOCUMENTS.get(c.param("id"));
            if (d == null) c.json(404, Http.envelope(404, "文档不存在"));
            else c.send(200, "image/png", Presentations.card(150, 200, 0x2E5A88, Texts.title(d.title), ""));
        });
        StubServer.route("POST", "/api/document/{docId}/read", c -> {
            Document d = DOCUMENTS.get(c.param("docId"));
            if (d != null) d.reads++;
            c.json(200, Http.envelope(d == null ? 404 : 0, d == null ? "文档不存在" : ""));
        });
        StubServer.route("GET", "/api/test-paper/extract", Learn::extract);
        StubServer.route("POST", "/api/test-paper/confirm", Learn::confirm);
        StubServer.route("GET", "/api/ppt-circle/generate", Learn::generateCircle);
        StubServer.route("GET", "/api/ppt-circle/list", c -> c.ok(page(c, CIRCLES.values().stream().filter(x -> x.state == 1).toList())));
        StubServer.route("GET", "/api/ppt-circle/search", c -> {
            String s = c.query("s") == null ? "" : c.query("s");
            c.ok(page(c, CIRCLES.values().stream().filter(x -> x.state == 1 && x.name.contains(s)).toList()));
        });
        StubServer.route("GET", "/api/ppt-circle/from-ppt/{id}", c -> {
            JsonArray list = new JsonArray();
            for (Circle x : CIRCLES.values()) if (x.pptId.equals(c.param("id"))) list.add(x.json());
            c.ok(list);
        });
        StubServer.route("GET", "/api/ppt-circle/{id}", c -> {
            Circle x = CIRCLES.get(c.param("id"));
            if (x == null) c.fail(404, "卡片不存在");
            else c.ok(x.json());
        });
        // The card's cover: its name and publisher on a colour of its own.
        StubServer.route("GET", "/api/ppt-circle/{id}/cover", c -> {
            Circle x = CIRCLES.get(c.param("id"));
            if (x == null) c.json(404, Http.envelope(404, "卡片不存在"));
            else c.send(200, "image/png", Presentations.card(240, 320, x.id.hashCode() & 0x7F7F7F, x.name, x.publisher));
        });
        // The card's page (by id; its share link names it by shareId): its name, cover and publisher.
        StubServer.route("GET", "/ppt-circle-webview", c -> {
            Circle x = CIRCLES.values().stream()
                    .filter(y -> y.id.equals(c.query("id")) || y.shareId != null && y.shareId.equals(c.query("shareId"))).findFirst().orElse(null);
            if (x == null) Presentations.page(c, "卡片不存在", "<p>这张卡片已删除或不存在。</p>");
            else Presentations.page(c, x.name, "<img src=\"/api/ppt-circle/" + x.id + "/cover\" alt=\"" + Texts.escape(x.name)
                    + "\" style=\"width:100%\"><p>发布者：" + Texts.escape(x.publisher) + "</p>");
        });
        StubServer.route("GET", "/api/ppt-circle/{id}/view", c -> {
            Circle x = CIRCLES.get(c.param("id"));
            if (x != null) x.views++;
            c.json(200, Http.envelope(x == null ? 404 : 0, x == null ? "卡片不存在" : ""));
        });
        StubServer.route("POST", "/api/ppt-circle/{id}/share", c -> {
            Circle x = CIRCLES.get(c.param("id"));
            if (x == null) {
                c.fail(404, "卡片不存在");
                return;
            }
            if (x.shareId == null) x.shareId = Searches.newId().substring(0, 8);
            c.ok(x.shareId);
        });
        StubServer.route("POST", "/api/ppt-circle/{id}/publish", c -> {
            Accounts.User u = Accounts.requireUser(c);
            if (u == null) return;
            Circle x = CIRCLES.get(c.param("id"));
            if (x == null || !x.uid.equals(u.uid)) {
                c.json(200, Http.envelope(404, "卡片不存在"));
                return;
            }
            x.state = Presentations.num(Presentations.str(c.json(), "state"), 1);
            x.updated = System.currentTimeMillis();
            c.ok(x.json());
        });
    }

    /**
     * The readable text of a file: a PDF's text strings page by page (form feeds between; a hex string read as UCS-2,
     * as the stand-in's own PDFs set it, Exports.pdf), else the bytes as UTF-8.
     */
    static String text(byte[] bytes) {
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!raw.startsWith("%PDF")) return new String(bytes, StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        Matcher m = Pattern.compile("stream\\r?\\n").matcher(raw);
        while (m.find()) {
            int end = raw.indexOf("endstream", m.end());
            if (end < 0) break;
            byte[] data = raw.substring(m.end(), end).getBytes(StandardCharsets.ISO_8859_1);
            String content = raw.substring(m.end(), end);
            try {
                Inflater inflater = new Inflater();
                inflater.setInput(data);
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                while (!inflater.finished()) {
                    int n = inflater.inflate(buf);
                    if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                    b.write(buf, 0, n);
                }
                if (b.size() > 0) content = b.toString(StandardCharsets.ISO_8859_1);
            } catch (Exception ignored) {
                // not deflated
            }
            Matcher t = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*(?:Tj|')|\\[([^]]*)]\\s*TJ|<((?:[0-9A-Fa-f]{2})+)>\\s*Tj").matcher(content);
            StringBuilder page = new StringBuilder();
            while (t.find()) {
                if (t.group(3) != null) {
                    page.append(new String(java.util.HexFormat.of().parseHex(t.group(3)), StandardCharsets.UTF_16BE)).append(' ');
                    continue;
                }
                String s = t.group(1) != null ? t.group(1) : t.group(2).replaceAll("\\)[^(]*\\(|^[^(]*\\(|\\)[^)]*$", "");
                page.append(s.replaceAll("\\\\(.)", "$1")).append(' ');
            }
            if (page.length() > 0) out.append(page.toString().trim()).append('\f');
        }
        return out.toString();
    }

    // PUT api/book/addLocalFile (multipart: file, type, paper) -> BookshelfResp.Content: a
    // document of the file's pages (a PDF page each; a text file a page for every 10 lines; a picture one page).
    private static void addLocalFile(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Map<String, Http.Part> parts = c.parts();
        for (Http.Part part : parts.values()) {
            if (part.fileName == null) continue;
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image != null) {
                List<String> page = List.of(picturePage(1, image));
                shelve(c, u, parts, part.fileName + ".pdf", "pdf", Exports.pdf(page), page, true);
                return;
            }
            String text = text(part.bytes);
            String ext = parts.containsKey("type") ? parts.get("type").text().trim() : part.fileName.replaceFirst(".*\\.", "");
            List<String> pages = new ArrayList<>();
            if (text.contains("\f")) {
                for (String p : text.split("\f")) if (!p.isBlank()) pages.add(p.trim());
            } else {
                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i += 10) {
                    String p = String.join("\n", java.util.Arrays.copyOfRange(lines, i, Math.min(lines.length, i + 10))).trim();
                    if (!p.isEmpty()) pages.add(p);
                }
            }
            if (pages.isEmpty()) {
                c.fail(400, "文件中没有可读的文字");
                return;
            }
            // The reader opens a PDF: a document sent as text is read as a PDF of its lines, as the service converts it.
            shelve(c, u, parts, part.fileName, ext, "pdf".equalsIgnoreCase(ext) ? part.bytes : Exports.pdf(List.of(text.split("\n"))), pages, false);
            return;
        }
        c.fail(400, "文件为空");
    }

    // POST /api/book/addLocalFileByUrl {url} -> AddUrlLocalData: a web page put on the shelf by its link. No outside
    // page is fetched here (the link is checked as a topic's is), so its document is what the link itself says: a page of its address, site and words,
    // titled by the words of its last path segment (else its site).
    private static void addLocalFileByUrl(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String url = Topics.link(c);
        if (url == null) return;
        String[] path = url.replaceFirst("^https?://", "").replaceFirst("[?#].*", "").split("/+");
        List<String> lines = linkLines(url);
        String title = String.join(" ", Texts.terms(path[path.length - 1]));
        shelve(c, u, Map.of(), title + ".html", "html", Exports.pdf(lines), List.of(String.join("\n", lines)), false);
    }

    /** The page the shelf makes for a link: its address, site and words. */
    static List<String> linkLines(String url) {
        String[] path = url.replaceFirst("^https?://", "").replaceFirst("[?#].*", "").split("/+");
        return List.of(url, "网站：" + path[0], "关键词：" + String.join("、", Texts.terms(String.join(" ", path))));
    }

    // POST /api/book/upload-file-by-images (multipart: files, one a page, and paper) -> BookshelfResp.Content: a
    // document of the pictures, a page each, which says what each picture measures (no text is read from them).
    private static void uploadFileByImages(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Map<String, Http.Part> parts = c.parts();
        List<String> pages = new ArrayList<>();
        for (Http.Part part : parts.containsKey("files") ? parts.get("files").all() : List.<Http.Part>of()) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.bytes));
            if (image == null) {
                c.fail(400, "无法识别的图片");
                return;
            }
            pages.add(picturePage(pages.size() + 1, image));
        }
        if (pages.isEmpty()) {
            c.fail(400, "文件为空");
            return;
        }
        String title = parts.get("files").fileName == null ? "图片" : parts.get("files").fileName;
        shelve(c, u, parts, title + ".pdf", "pdf", Exports.pdf(pages), pages, true);
    }

    /** Page n of a document of pictures: what the picture measures. */
    private static String picturePage(int n, BufferedImage image) {
        String id = Searches.newId();
        Images.IMAGES.put(id, image);
        return "第 " + n + " 页" + Images.describe(id).replaceFirst("^\\s+图片", "");
    }

    /** Keeps the document of pages, puts its file on the owner's shelf and answers the BookshelfResp.Content. */
    private static void shelve(Http.Call c, Accounts.User u, Map<String, Http.Part> parts, String fileName, String ext,
                               byte[] file, List<String> pages, boolean pictures) throws IOException {
        Document d = new Document(u.uid, fileName.replaceFirst("\\.[^.]*$", ""), pages);
        DOCUMENTS.put(d.id, d);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("fileId", d.id);
        o.addProperty("fileName", fileName);
        o.addProperty("title", d.title);
        o.addProperty("size", file.length);
        o.addProperty("totalPage", pages.size());
        o.addProperty("createTime", Searches.time(d.created));
        o.addProperty("contentType", ext);
        o.addProperty("url", "");
        // The app takes the document's id from fileMeta._id.
        JsonObject meta = new JsonObject();
        meta.addProperty("_id", d.id);
        meta.addProperty("type", ext);
        meta.addProperty("url", "/api/file/" + d.id + "/preview");
        meta.addProperty("summary", d.json().get("summary").getAsString());
        meta.addProperty("examPaper", "1".equals(parts.containsKey("paper") ? parts.get("paper").text().trim() : ""));
        // A document made of pictures is extracted as one (extractType 3).
        if (pictures) meta.addProperty("imgPdf", true);
        o.add("fileMeta", meta);
        Books.added(u.uid, d.id, fileName, ext, file, pages.size(), meta);
        c.ok(o);
    }

    /** The documents whose title or text holds s; or those sharing a term with like (not like itself), most shared first. */
    private static List<Document> find(String s, Document like) {
        List<Document> found = new ArrayList<>();
        List<String> terms = like == null ? List.of() : Texts.terms(like.title + " " + like.text(1, like.pages.size()));
        for (Document d : DOCUMENTS.values()) {
            String all = d.title + " " + d.text(1, d.pages.size());
            if (like == null ? s != null && !s.isBlank() && all.contains(s.trim())
                    : d != like && terms.stream().anyMatch(all::contains)) found.add(d);
        }
        if (like != null) found.sort(Comparator.comparingLong(d -> -terms.stream().filter((d.title + d.text(1, d.pages.size()))::contains).count()));
        return found;
    }

    private static JsonArray list(List<Document> docs) {
        JsonArray a = new JsonArray();
        for (Document d : docs) a.add(d.json());
        return a;
    }

    // GET /api/document/recommend -> [RecommendDocument {label, list}]: the most read documents
    // and the latest ones.
    private static void recommend(Http.Call c) throws IOException {
        List<Document> docs = new ArrayList<>(DOCUMENTS.values());
        JsonArray groups = new JsonArray();
        docs.sort(Comparator.comparingInt((Document d) -> -d.reads));
        groups.add(group("最多阅读", docs.subList(0, Math.min(10, docs.size()))));
        docs.sort(Comparator.comparingLong((Document d) -> -d.created));
        groups.add(group("最新上传", docs.subList(0, Math.min(10, docs.size()))));
        c.ok(groups);
    }

    private static JsonObject group(String label, List<Document> docs) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.add("list", list(docs));
        return o;
    }

    /** A CircleListResponseData page of the circles, the latest first. */
    private static JsonObject page(Http.Call c, List<Circle> all) {
        List<Circle> items = new ArrayList<>(all);
        items.sort(Comparator.comparingLong((Circle x) -> -x.updated));
        List<JsonObject> json = new ArrayList<>();
        for (Circle x : items) json.add(x.json());
        return Topics.page(json, Presentations.num(c.query("pageIndex"), 0), Presentations.num(c.query("pageSize"), 20));
    }

    // GET /api/test-paper/extract?docId&startPage&endPage&extractType: SSE extract-init {data:
    // {id}}, extract-item {data: PptQuestion} for each question sentence of the pages,
    // custom-text-document-chapter-generated {data: {chapters: [the pages as a chapter]}},
    // generated {data: {id}}, [DONE]. From pictures (extractType 3) each page is a question: no text is read from them.
    private static void extract(Http.Call c) throws Exception {
        Document d = DOCUMENTS.get(String.valueOf(c.query("docId")));
        Http.Sse sse = c.sse();
        if (d == null) {
            sse.send(Presentations.error(404, "文档不存在"));
            return;
        }
        int from = Presentations.num(c.query("startPage"), 1);
        int to = Presentations.num(c.query("endPage"), d.pages.size());
        String id = Searches.newId();
        JsonObject init = new JsonObject();
        init.addProperty("id", id);
        sse.send(Presentations.dataEvent("extract-init", init));
        int n = 0;
        Map<String, String> questions = new java.util.LinkedHashMap<>();
        EXTRACTS.put(id, new Object[]{d, questions});
        boolean pictures = "3".equals(c.query("extractType"));
        for (String s : pictures ? List.of(d.text(from, to).split("\n")) : Texts.sentences(d.text(from, to))) {
            if (!pictures && !s.matches(".*[?？]$")) continue;
            JsonObject q = new JsonObject();
            q.addProperty("id", id + "-" + (++n));
            q.addProperty("content", s);
            q.addProperty("type", "问答");
            q.addProperty("analysis", "");
            q.addProperty("answer", "");
            q.addProperty("stage", "");
            questions.put(id + "-" + n, s);
            sse.send(Presentations.dataEvent("extract-item", q));
        }
        if (n == 0) {
            sse.send(Presentations.error(404, "所选页面中没有题目"));
            return;
        }
        JsonObject chapters = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(Lessons.customChapter(d, d.title + " p." + from + "-" + to, from, to, Accounts.user(c)).json());
        chapters.add("chapters", list);
        sse.send(Presentations.dataEvent("custom-text-document-chapter-generated", chapters));
        sse.send(Presentations.dataEvent("generated", init));
        sse.send("[DONE]");
    }

    // GET /api/ppt-circle/generate?pptId&posterType: SSE generated {data: CircleCardData}, [DONE]:
    // a card for the lesson PPT, named after its first slide.
    private static void generateCircle(Http.Call c) throws Exception {
        Accounts.User u = Accounts.user(c);
        Lessons.Ppt ppt = Lessons.PPTS.get(String.valueOf(c.query("pptId")));
        Http.Sse sse = c.sse();
        if (ppt == null) {
            sse.send(Presentations.error(404, "PPT不存在"));
            return;
        }
        Circle x = new Circle(ppt.id, u, Texts.title(Texts.heading(ppt.pages.get(0).outline)),
                Presentations.num(c.query("posterType"), 0));
        CIRCLES.put(x.id, x);
        sse.send(Presentations.dataEvent("generated", x.json()));
        // The card closes the app's progress dialog; the stream ends a moment later, as a poster's does.
        Thread.sleep(500);
        sse.send("[DONE]");
    }

    // POST /api/test-paper/confirm {extractId, questionIds} -> PptQuestionsConfirmResp {paperId,
    // chapters}: an exam paper of the chosen questions, a chapter (sourceType 2) each.
    @SuppressWarnings("unchecked")
    private static void confirm(Http.Call c) throws IOException {
        JsonObject body = c.json();
        Object[] extract = EXTRACTS.get(String.valueOf(Presentations.str(body, "extractId")));
        if (extract == null) {
            c.fail(404, "题目不存在，请重新识别");
            return;
        }
        Map<String, String> questions = (Map<String, String>) extract[1];
        List<String> chosen = new ArrayList<>();
        if (body.has("questionIds") && body.get("questionIds").isJsonArray()) {
            for (var e : body.getAsJsonArray("questionIds")) if (questions.containsKey(e.getAsString())) chosen.add(questions.get(e.getAsString()));
        }
        if (chosen.isEmpty()) {
            c.fail(400, "请选择题目");
            return;
        }
        String paperId = Searches.newId();
        JsonArray chapters = new JsonArray();
        for (Lessons.Chapter ch : Lessons.paper((Document) extract[0], paperId, chosen)) chapters.add(ch.json(Lessons.who(c)));
        JsonObject o = new JsonObject();
        o.addProperty("paperId", paperId);
        o.add("chapters", chapters);
        c.ok(o);
    }
}
