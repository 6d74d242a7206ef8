package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in (see StubServer): PPT lessons. A document (Learn) is cut into
 * chapters of up to five pages; GET /api/ppt/generate streams a lesson PPT of a chapter, a slide
 * and its narration for each page, built from the page's text with the user's chapter setting.
 * The narration is voiced sentence by sentence over the WebSocket /api/ppt/ws and by POST
 * /api/tts. There is no speech engine here: the audio is silent MP3 frames as long as the
 * sentence would take to read (about 0.2 s a character at voiceSpeed 100). Read positions, the
 * recent play list, the time played and the days and chapters played (the reading calendar), the slogan,
 * comments and settings are kept per user in memory. The explanation of a
 * search answer (GET /api/session/{sid}/result/{rid}/explain) narrates the answer of Searches.
 */
final class Lessons {

    static final class Chapter {
        final String id = Searches.newId();
        final Learn.Document doc;
        final String name;
        final String chapterNo;
        final int startPage;
        final int endPage;
        final boolean custom;
        /** 0: a document's chapter; 2: a question of an exam paper (sourceId the paper). */
        volatile int sourceType;
        volatile String sourceId;
        volatile String pptId = "";
        final Map<String, Integer> progress = new ConcurrentHashMap<>();
        final List<JsonObject> comments = new CopyOnWriteArrayList<>();

        Chapter(Learn.Document doc, String name, String chapterNo, int startPage, int endPage, boolean custom) {
            this.doc = doc;
            this.name = name;
            this.chapterNo = chapterNo;
            this.startPage = startPage;
            this.endPage = endPage;
            this.custom = custom;
        }

        /** A PptChapterVO (and PptChapter) as the user who of who sees it. */
        JsonObject json(String who) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("docId", doc.id);
            o.addProperty("chapterNo", chapterNo);
            o.addProperty("startPage", startPage);
            o.addProperty("endPage", endPage);
            o.addProperty("custom", custom);
            o.addProperty("pptId", pptId);
            o.addProperty("style", "");
            o.addProperty("progress", who == null ? 0 : progress.getOrDefault(who, 0));
            o.addProperty("sourceType", sourceType);
            o.addProperty("sourceId", sourceId == null ? doc.id : sourceId);
            o.addProperty("horizontalDocument", false);
            return o;
        }

        JsonObject json() {
            return json(null);
        }
    }

    static final class Page {
        final String id = Searches.newId();
        final int pageNum;
        final String outline;
        final String html;
        final String voiceMd;

        Page(int pageNum, String outline, String voiceMd) {
            this.pageNum = pageNum;
            this.outline = outline;
            this.html = Texts.slide(outline, pageNum);
            this.voiceMd = voiceMd;
        }
    }

    static final class Ppt {
        final String id = Searches.newId();
        final Chapter chapter;
        final String style;
        final int generateType;
        final int level;
        final JsonObject setting;
        final List<Page> pages = new ArrayList<>();
        final List<JsonObject> questions = new CopyOnWriteArrayList<>();

        Ppt(Chapter chapter, String style, int generateType, int level, JsonObject setting) {
            this.chapter = chapter;
            this.style = style;
            this.generateType = generateType;
            this.level = level;
            this.setting = setting;
        }

        JsonArray pagesJson() {
            JsonArray a = new JsonArray();
            for (Page p : pages) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("pageNum", p.pageNum);
                o.addProperty("html", p.html);
                o.addProperty("voiceMd", p.voiceMd);
                o.addProperty("animationText", "");
                a.add(o);
            }
            return a;
        }
    }

    static final Map<String, Chapter> CHAPTERS = new ConcurrentHashMap<>();
    static final Map<String, Ppt> PPTS = new ConcurrentHashMap<>();
    /** Per user (uid, or "guest"): the chapter setting, read positions by ppt or result, the recent play list. */
    private static final Map<String, JsonObject> SETTINGS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> POSITIONS = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> PLAYED = new ConcurrentHashMap<>();
    private static final Map<String, Integer> DURATIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> SLOGANS = new ConcurrentHashMap<>();
    /** Per user, the days (yyyy-MM-dd) on which lessons played, each with the chapters played that day. */
    private static final Map<String, Map<String, java.util.Set<String>>> READ = new ConcurrentHashMap<>();
    private static final java.util.Set<String> EXPLAINED = ConcurrentHashMap.newKeySet();

    private Lessons() {
    }

    static void register() {
        StubServer.route("GET", "api/chapter", Lessons::chapters);
        StubServer.route("PUT", "api/chapter/custom", Lessons::custom);
        StubServer.route("GET", "/api/ppt/config", c -> c.ok(CONFIG));
        StubServer.route("GET", "/api/chapter/setting", c -> c.ok(setting(who(c))));
        StubServer.route("PUT", "/api/chapter/setting", c -> {
            JsonObject s = setting(who(c));
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) if (!e.getValue().isJsonNull()) s.add(e.getKey(), e.getValue());
            c.ok(s);
        });
        StubServer.route("GET", "/api/chapter/statistics", Lessons::statistics);
        StubServer.route("GET", "/api/chapter/{id}", c -> withChapter(c, ch -> c.ok(ch.json(who(c)))));
        StubServer.route("GET", "/api/chapter/{id}/meta", Lessons::meta);
        StubServer.route("POST", "/api/chapter/{id}/progress", c -> withChapter(c, ch -> {
            ch.progress.put(who(c), Presentations.num(Presentations.str(c.json(), "progress"), 0));
            c.ok(null);
        }));
        StubServer.route("GET", "api/chapter/{id}/comment", Lessons::comments);
        StubServer.route("PUT", "/api/chapter/{id}/comment", Lessons::comment);
        StubServer.route("GET", "api/chapter/{id}/exam/rank", Lessons::rank);
        StubServer.route("GET", "/ppt-examination/{id}", Lessons::examination);
        StubServer.route("GET", "/api/ppt/generate", Lessons::generate);
        StubServer.socket("/api/ppt/ws", c -> new Http.WsListener() {
            @Override
            public void onText(Http.Ws ws, String text) throws IOException {
                JsonObject req = JsonParser.parseString(text).getAsJsonObject();
                String action = Presentations.str(req, "action");
                if ("heartbeat".equalsIgnoreCase(action)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "heartbeat_response");
                    o.addProperty("timestamp", System.currentTimeMillis());
                    ws.send(o);
                } else if (Presentations.str(req, "text") != null && !Presentations.str(req, "text").isEmpty()) {
                    ws.send(voice(req, setting(who(ws.call))));
                }
            }
        });
        StubServer.route("POST", "/api/tts", c -> {
            JsonObject req = c.json();
            if (Presentations.str(req, "text") == null || Presentations.str(req, "text").isBlank()) c.fail(400, "文本为空");
            else c.ok(voice(req, setting(who(c))));
        });
        StubServer.route("GET", "/api/ppt/last-read", c -> {
            List<String> played = PLAYED.getOrDefault(who(c), List.of());
            c.ok(played.isEmpty() ? null : lastRead(who(c), played.get(0)));
        });
        StubServer.route("DELETE", "/api/ppt/last-read", c -> {
            List<String> played = PLAYED.getOrDefault(who(c), new ArrayList<>());
            if (!played.isEmpty()) played.remove(0);
            c.ok(null);
        });
        StubServer.route("POST", "/api/ppt/recent_play_list/delete-batch", c -> removePlayed(c, "chapterIds"));
        StubServer.route("POST", "/api/ppt/recent_play_list/delete-result-batch", c -> removePlayed(c, "resultIds"));
        StubServer.route("GET", "/api/ppt/{id}/read-position", c -> c.ok(POSITIONS.get(who(c) + "/" + c.param("id"))));
        StubServer.route("PUT", "/api/ppt/{id}/read-position", c -> {
            POSITIONS.put(who(c) + "/" + c.param("id"), position(c.json()));
            c.ok(null);
        });
        StubServer.route("GET", "/api/session/{id}/result/{resultId}/explain/read-position",
                c -> c.ok(POSITIONS.get(who(c) + "/" + c.param("resultId"))));
        StubServer.route("PUT", "/api/session/{id}/result/{resultId}/explain/read-position", c -> {
            POSITIONS.put(who(c) + "/" + c.param("resultId"), position(c.json()));
            c.ok(null);
        });
        StubServer.route("GET", "/api/ppt/{id}/question", c -> {
            Ppt ppt = PPTS.get(c.param("id"));
            c.ok(ppt == null ? List.of() : ppt.questions);
        });
        StubServer.route("DELETE", "/api/ppt/{id}/question/{questionId}", c -> {
            Ppt ppt = PPTS.get(c.param("id"));
            boolean gone = ppt != null && ppt.questions.removeIf(q -> q.get("id").getAsString().equals(c.param("questionId"))
                    && q.get("uid").getAsString().equals(who(c)));
            c.json(200, Http.envelope(gone ? 0 : 404, gone ? "" : "问题不存在"));
        });
        StubServer.route("GET", "/api/ppt/info/{pptId}", Lessons::pptInfo);
        StubServer.route("POST", "/api/chapter/{id}/comment/{commentId}/like", c -> withChapter(c, ch -> {
            for (JsonObject o : ch.comments) {
                if (!o.get("id").getAsString().equals(c.param("commentId"))) continue;
                synchronized (o) {
                    boolean like = !o.get("ilike").getAsBoolean();
                    o.addProperty("ilike", like);
                    o.addProperty("likeCount", o.get("likeCount").getAsInt() + (like ? 1 : -1));
                }
                c.json(200, Http.envelope(0, ""));
                return;
            }
            c.json(200, Http.envelope(404, "评论不存在"));
        }));
        StubServer.route("GET", "/api/ppt/recent_play_list_v2", c -> {
            List<String> played = PLAYED.getOrDefault(who(c), List.of());
            int page = Math.max(0, Presentations.num(c.query("pageIndex"), 0));
            int size = Math.max(1, Presentations.num(c.query("pageSize"), 10));
            JsonArray a = new JsonArray();
            for (int i = page * size; i < Math.min(played.size(), (page + 1) * size); i++) a.add(lastRead(who(c), played.get(i)));
            c.ok(a);
        });
        StubServer.route("DELETE", "/api/ppt/recent_play_list/clear", c -> {
            PLAYED.remove(who(c));
            c.ok(null);
        });
        StubServer.route("PUT", "/api/ppt/user/info/duration", c -> {
            int seconds = Presentations.num(Presentations.str(c.json(), "duration"), 0);
            DURATIONS.merge(who(c), seconds, Integer::sum);
            Ppt ppt = PPTS.get(String.valueOf(Presentations.str(c.json(), "pptId")));
            if (seconds > 0) {
                java.util.Set<String> day = READ.computeIfAbsent(who(c), k -> new java.util.concurrent.ConcurrentSkipListMap<>())
                        .computeIfAbsent(java.time.LocalDate.now().toString(), k -> new java.util.concurrent.CopyOnWriteArraySet<>());
                if (ppt != null) day.add(ppt.chapter.id);
            }
            c.json(200, Http.envelope(0, ""));
        });
        StubServer.route("GET", "/api/ppt/user/info", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", who(c));
            o.addProperty("slogan", SLOGANS.get(who(c)));
            o.addProperty("appPlayDuration", DURATIONS.getOrDefault(who(c), 0));
            o.addProperty("pcPlayDuration", 0);
            o.addProperty("playDuration", DURATIONS.getOrDefault(who(c), 0));
            c.ok(o);
        });
        StubServer.route("PUT", "/api/ppt/user/info/slogan", c -> {
            String slogan = Presentations.str(c.json(), "slogan");
            if (slogan == null || slogan.isBlank()) c.fail(400, "Slogan为空");
            else {
                SLOGANS.put(who(c), slogan);
                c.ok(slogan);
            }
        });
        StubServer.route("GET", "/api/ppt/read-record", Lessons::readRecord);
        StubServer.route("GET", "/api/ppt-page/{id}/highlight", Lessons::highlight);
        StubServer.route("GET", "/api/session/{sessionId}/result/{resultId}/explain", Lessons::explain);
    }

    /** The user a call stands for: the uid, or "guest". */
    static String who(Http.Call c) {
        Accounts.User u = Accounts.user(c);
        return u == null ? "guest" : u.uid;
    }

    private interface ChapterWork {
        void run(Chapter ch) throws Exception;
    }

    private static void withChapter(Http.Call c, ChapterWork work) throws Exception {
        Chapter ch = CHAPTERS.get(c.param("id"));
        if (ch == null) c.fail(404, "章节不存在");
        else work.run(ch);
    }

    /** The user's ChapterSetting; a new user's: level 2, Chinese, captions on, speed 100. */
    /**
     * PPTSettingData: the choices of the lesson and presentation settings, each {default, label, value}; the defaults
     * are the ones setting() starts a user with.
     */
    private static final JsonObject CONFIG = new JsonObject();

    static {
        CONFIG.add("userLevel", options("2", "1", "入门", "2", "进阶", "3", "专业"));
        CONFIG.add("scenes", options("课堂", "课堂", "课堂", "会议", "会议", "演讲", "演讲"));
        CONFIG.add("pptLanguage", options("cn", "cn", "中文", "en", "English"));
        CONFIG.add("ttsLanguage", options("cn", "cn", "中文", "en", "English"));
        CONFIG.add("femaleTimbres", options("uk_woman16", "uk_woman16", "女声"));
        CONFIG.add("maleTimbres", options("", "uk_man8", "男声"));
        CONFIG.add("accentTimbres", options("", "uk_accent1", "方言"));
        CONFIG.add("presentationLanguage", options("cn", "cn", "中文", "en", "English"));
        CONFIG.add("presentationContentDensity", options("medium", "low", "简洁", "medium", "适中", "high", "详细"));
        CONFIG.add("presentationPageCount", options("10", "5", "5页", "10", "10页", "20", "20页"));
        CONFIG.add("presentationTheme", options("default", "default", "默认", "dark", "深色"));
        CONFIG.add("outputTheme", options("default", "default", "默认", "dark", "深色"));
        CONFIG.add("imgStyle", options("none", "none", "无图", "photo", "照片"));
    }

    /** The options value, label, value, label...; the one whose value is def is the default. */
    private static JsonArray options(String def, String... valueLabel) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < valueLabel.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("default", valueLabel[i].equals(def));
            o.addProperty("label", valueLabel[i + 1]);
            o.addProperty("value", valueLabel[i]);
            list.add(o);
        }
        return list;
    }

    private static JsonObject setting(String who) {
        return SETTINGS.computeIfAbsent(who, k -> {
            JsonObject s = new JsonObject();
            s.addProperty("level", 2);
            s.addProperty("pptLanguage", "cn");
            s.addProperty("scene", "课堂");
            s.addProperty("ttsTimbre", "uk_woman16");
            s.addProperty("voiceLanguage", "cn");
            s.addProperty("showCaptions", true);
            s.addProperty("voiceSpeed", 100);
            return s;
        });
    }

    private static JsonObject position(JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("pageIndex", Presentations.num(Presentations.str(body, "pageIndex"), 0));
        o.addProperty("sentenceIndex", Presentations.num(Presentations.str(body, "sentenceIndex"), 0));
        o.add("sessionType", body.get("sessionType"));
        return o;
    }

    static Chapter customChapter(Learn.Document d, String name, int from, int to, Accounts.User u) {
        Chapter ch = new Chapter(d, name, "", Math.max(1, from), Math.min(Math.max(from, to), d.pages.size()), true);
        CHAPTERS.put(ch.id, ch);
        return ch;
    }

    /** The chapters of a document, made on first use: up to five pages each. */
    private static List<Chapter> chaptersOf(Learn.Document d) {
        List<Chapter> list = new ArrayList<>();
        synchronized (d) {
            for (Chapter ch : CHAPTERS.values()) if (ch.doc == d && !ch.custom && ch.sourceType == 0) list.add(ch);
            if (list.isEmpty()) {
                for (int from = 1, n = 1; from <= d.pages.size(); from += 5, n++) {
                    int to = Math.min(d.pages.size(), from + 4);
                    String first = Texts.sentences(d.pages.get(from - 1)).stream().findFirst().orElse(d.title);
                    Chapter ch = new Chapter(d, "第" + n + "章 " + Texts.title(first), String.valueOf(n), from, to, false);
                    CHAPTERS.put(ch.id, ch);
                    list.add(ch);
                }
            }
        }
        list.sort(java.util.Comparator.comparingInt(ch -> ch.startPage));
        return list;
    }

    // GET api/chapter?docId&sourceId&sourceType -> ChapterResp {chapters, recentChapter (the
    // chapter of the document the user last played)}.
    private static void chapters(Http.Call c) throws IOException {
        Learn.Document d = Learn.DOCUMENTS.get(String.valueOf(c.query("docId")));
        if (d == null) {
            c.fail(404, "文档不存在");
            return;
        }
        String who = who(c);
        JsonArray list = new JsonArray();
        String paper = "2".equals(c.query("sourceType")) ? c.query("sourceId") : null;
        List<Chapter> chapters = new ArrayList<>();
        if (paper != null) {
            for (Chapter ch : CHAPTERS.values()) if (paper.equals(ch.sourceId) && ch.doc == d) chapters.add(ch);
            chapters.sort(java.util.Comparator.comparing(ch -> ch.chapterNo));
        } else {
            chapters = chaptersOf(d);
        }
        for (Chapter ch : chapters) list.add(ch.json(who));
        JsonObject o = new JsonObject();
        o.add("chapters", list);
        o.add("recentChapter", null);
        for (String id : PLAYED.getOrDefault(who, List.of())) {
            Chapter ch = CHAPTERS.get(id);
            if (ch != null && ch.doc == d) {
                o.add("recentChapter", ch.json(who));
                break;
            }
        }
        c.ok(o);
    }

    // PUT api/chapter/custom {docId, name, startPage, endPage} -> PptChapter.
    private static void custom(Http.Call c) throws IOException {
        JsonObject b = c.json();
        Learn.Document d = Learn.DOCUMENTS.get(String.valueOf(Presentations.str(b, "docId")));
        int from = Presentations.num(Presentations.str(b, "startPage"), 1);
        int to = Presentations.num(Presentations.str(b, "endPage"), from);
        if (d == null) c.fail(404, "文档不存在");
        else if (from < 1 || from > d.pages.size() || to < from) c.fail(400, "页码范围无效");
        else c.ok(customChapter(d, String.valueOf(Presentations.str(b, "name")), from, to, Accounts.user(c)).json(who(c)));
    }

    // GET /api/chapter/{id}/meta -> PptChapterMetaData: the first sentences as golden sentences,
    // the document's cover (as the shelf draws it); a chapter can be answered when its pages hold
    // questions.
    private static void meta(Http.Call c) throws Exception {
        withChapter(c, ch -> {
            List<String> sentences = Texts.sentences(ch.doc.text(ch.startPage, ch.endPage));
            JsonObject o = new JsonObject();
            o.addProperty("answered", false);
            o.addProperty("documentTitle", ch.doc.title);
            o.add("goldenSentence", Http.GSON.toJsonTree(sentences.subList(0, Math.min(3, sentences.size()))));
            o.add("chapterVO", ch.json(who(c)));
            o.addProperty("coverImageBase64", java.util.Base64.getEncoder().encodeToString(
                    Presentations.card(150, 200, 0x2E5A88, Texts.title(ch.doc.title), "")));
            o.addProperty("authors", "");
            o.addProperty("canAnswer", canAnswer(ch));
            c.ok(o);
        });
    }

    /** A chapter can be answered when its pages hold questions. */
    private static boolean canAnswer(Chapter ch) {
        return Texts.sentences(ch.doc.text(ch.startPage, ch.endPage)).stream().anyMatch(s -> s.matches(".*[?？]$"));
    }

    // GET /api/ppt/read-record -> the days the user played lessons on; ?day -> [RecordChapterData], the
    // chapters played that day.
    private static void readRecord(Http.Call c) throws IOException {
        Map<String, java.util.Set<String>> days = READ.getOrDefault(who(c), Map.of());
        if (c.query("day") == null) {
            c.ok(new ArrayList<>(days.keySet()));
            return;
        }
        JsonArray a = new JsonArray();
        for (String id : days.getOrDefault(c.query("day"), java.util.Set.of())) {
            Chapter ch = CHAPTERS.get(id);
            JsonObject o = new JsonObject();
            o.addProperty("chapterId", ch.id);
            o.addProperty("docId", ch.doc.id);
            o.addProperty("chapterName", ch.name);
            o.addProperty("chapterNo", ch.chapterNo);
            o.addProperty("sourceType", ch.sourceType);
            o.addProperty("canAnswer", canAnswer(ch));
            o.addProperty("correctCount", 0);
            o.addProperty("answerTotalCount", 0);
            o.addProperty("learnProgress", ch.progress.getOrDefault(who(c), 0));
            a.add(o);
        }
        c.ok(a);
    }

    // GET /api/chapter/statistics?chapterId -> ChapterStatistics: its comments and the users who
    // played it.
    private static void statistics(Http.Call c) throws IOException {
        Chapter ch = CHAPTERS.get(String.valueOf(c.query("chapterId")));
        if (ch == null) {
            c.fail(404, "章节不存在");
            return;
        }
        int watchers = 0;
        for (List<String> played : PLAYED.values()) if (played.contains(ch.id)) watchers++;
        JsonObject o = new JsonObject();
        o.addProperty("commentCount", ch.comments.size());
        o.addProperty("watcherCount", Math.max(1, watchers));
        for (String k : new String[]{"clapCount", "flowerCount", "likeCount"}) o.addProperty(k, 0);
        for (String k : new String[]{"giveClap", "giveFlower", "giveLike", "answered"}) o.addProperty(k, false);
        for (String k : new String[]{"clapRemainingCount", "flowerRemainingCount", "likeRemainingCount"}) o.addProperty(k, 1);
        c.ok(o);
    }

    // GET api/chapter/{id}/comment?pageNumber (from 1)&pageSize -> [PptComment], the latest first.
    private static void comments(Http.Call c) throws Exception {
        withChapter(c, ch -> {
            int page = Math.max(1, Presentations.num(c.query("pageNumber"), 1));
            int size = Math.max(1, Presentations.num(c.query("pageSize"), 10));
            List<JsonObject> all = new ArrayList<>(ch.comments);
            java.util.Collections.reverse(all);
            c.ok(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        });
    }

    // PUT /api/chapter/{id}/comment {comment} -> the PptComment kept.
    private static void comment(Http.Call c) throws Exception {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        withChapter(c, ch -> {
            String text = Presentations.str(c.json(), "comment");
            if (text == null || text.isBlank()) {
                c.json(200, Http.envelope(400, "评论不能为空"));
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Searches.newId());
            o.addProperty("chapterId", ch.id);
            o.addProperty("comment", text.trim());
            o.addProperty("uid", u.uid);
            o.addProperty("createTime", Searches.time(System.currentTimeMillis()));
            o.addProperty("headImgUrl", u.headImgUrl);
            o.addProperty("userName", u.userName);
            o.addProperty("likeCount", 0);
            o.addProperty("ilike", false);
            ch.comments.add(o);
            c.ok(o);
        });
    }

    // GET api/chapter/{id}/exam/rank -> PptUserAnswerData: no answers are kept, so nobody ranks.
    private static void rank(Http.Call c) throws Exception {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        withChapter(c, ch -> {
            JsonObject me = new JsonObject();
            me.addProperty("uid", u.uid);
            me.addProperty("count", 0);
            me.addProperty("headImgUrl", u.headImgUrl);
            me.addProperty("userName", u.userName);
            me.addProperty("correctCount", 0);
            me.addProperty("rank", 0);
            JsonObject o = new JsonObject();
            o.add("userAnswerDetails", new JsonArray());
            o.add("curUser", me);
            o.addProperty("index", 0);
            o.addProperty("percentage", 0);
            c.ok(o);
        });
    }

    // GET /ppt-examination/{chapterId}: the chapter's exam page (the app's web front-end), plain: the
    // questions that the chapter's pages ask, and the choices that the page hands to the app's
    // nativeHandler (finishToAnswer, playNextChapter, gotoRecommendChapter). Nothing is marked.
    private static void examination(Http.Call c) throws Exception {
        withChapter(c, ch -> {
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(Texts.escape(ch.name)).append("</title><script>function post(t){window.nativeHandler&&")
                    .append("nativeHandler.postMessage(JSON.stringify({type:t}))}</script></head><body><h3>")
                    .append(Texts.escape(ch.name)).append("</h3><ol>");
            for (String s : Texts.sentences(ch.doc.text(ch.startPage, ch.endPage))) {
                if (s.matches(".*[?？]$")) b.append("<li>").append(Texts.escape(s)).append("</li>");
            }
            b.append("</ol>");
            String[][] choices = {{"finishToAnswer", "交卷"}, {"playNextChapter", "下一章"}, {"gotoRecommendChapter", "看推荐"}};
            for (String[] t : choices) b.append("<button onclick=\"post('").append(t[0]).append("')\">").append(t[1]).append("</button> ");
            c.send(200, "text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    /** The narration of a slide in the setting's voice language; level 3 and up add the page's terms. */
    private static String narration(String outline, int pageNum, String voiceLanguage, int level) {
        String text;
        if ("en".equalsIgnoreCase(voiceLanguage)) {
            StringBuilder b = new StringBuilder("Page ").append(pageNum).append(": ").append(Texts.heading(outline).replaceAll("[。！？.!?；;]+$", "")).append(".");
            int i = 0;
            for (String line : outline.split("\n")) if (line.startsWith("- ")) b.append(" Point ").append(++i).append(": ").append(line.substring(2).replaceAll("[。！？.!?；;]+$", "")).append(".");
            text = b.toString();
        } else {
            text = Texts.narration(outline, pageNum);
        }
        if (level >= 3) {
            List<String> terms = Texts.terms(outline.replaceFirst("^#+", ""));
            text += "本页共有" + terms.size() + "个关键词：" + String.join("、", terms.subList(0, Math.min(5, terms.size()))) + "。";
        }
        return text;
    }

    // GET /api/ppt/generate?chapterId&generateType&level&scene&pptLanguage&voiceLanguage...: SSE
    // ppt-initialized, the outline pages, then per page its html, narration (voice-text) and
    // animation, generated {result: {pptId, style, pages}}, [DONE]. The chapter joins the user's
    // recent play list.
    private static void generate(Http.Call c) throws Exception {
        Chapter ch = CHAPTERS.get(String.valueOf(c.query("chapterId")));
        Http.Sse sse = c.sse();
        if (ch == null) {
            sse.send(Presentations.error(404, "章节不存在"));
            return;
        }
        String who = who(c);
        JsonObject setting = setting(who);
        String voiceLanguage = c.query("voiceLanguage") != null ? c.query("voiceLanguage") : Presentations.str(setting, "voiceLanguage");
        int level = Presentations.num(c.query("level") != null ? c.query("level") : Presentations.str(setting, "level"), 2);
        boolean landscape = "2".equals(c.query("generateType"));
        JsonObject used = setting.deepCopy();
        for (String k : new String[]{"scene", "pptLanguage", "voiceLanguage"}) if (c.query(k) != null) used.addProperty(k, c.query(k));
        Ppt ppt = new Ppt(ch, ".slide{padding:24px;font-family:sans-serif;aspect-ratio:" + (landscape ? "16/9" : "9/16") + "}",
                landscape ? 2 : 1, level, used);
        for (int n = ch.startPage; n <= ch.endPage; n++) {
            String outline = Texts.outlines(ch.doc.pages.get(n - 1), 1).get(0);
            ppt.pages.add(new Page(n, outline, narration(outline, n, voiceLanguage, level)));
        }
        PPTS.put(ppt.id, ppt);
        ch.pptId = ppt.id;
        List<String> played = PLAYED.computeIfAbsent(who, k -> new CopyOnWriteArrayList<>());
        played.remove(ch.id);
        played.add(0, ch.id);
        JsonObject init = new JsonObject();
        init.addProperty("id", ppt.id);
        sse.send(Presentations.dataEvent("ppt-initialized", init));
        Presentations.appendText(sse, "style", ppt.style, false);
        for (Page p : ppt.pages) sse.send(Presentations.idEvent("outline-page-start", p.id, p.pageNum));
        for (Page p : ppt.pages) {
            sse.send(Presentations.idEvent("page-start", p.id, 0));
            Presentations.appendText(sse, "html", p.html, true);
            sse.send(Presentations.idEvent("voice-page-start", p.id, 0));
            Presentations.appendText(sse, "voice-text", p.voiceMd, true);
            sse.send(Presentations.idEvent("animation-page-start", p.id, 0));
        }
        JsonObject result = new JsonObject();
        result.addProperty("pptId", ppt.id);
        result.addProperty("style", ppt.style);
        result.add("pages", ppt.pagesJson());
        JsonObject generated = Searches.event("generated");
        generated.add("result", result);
        sse.send(generated);
        sse.send("[DONE]");
    }

    /**
     * A PptVoice for the request's sentence: silent MP3 frames (MPEG-1 Layer III, 32 kbit/s,
     * 44.1 kHz, mono; 26 ms each) as long as reading the text takes at the setting's speed.
     */
    static JsonObject voice(JsonObject req, JsonObject setting) {
        String text = Presentations.str(req, "text");
        int speed = Math.max(50, Presentations.num(Presentations.str(setting, "voiceSpeed"), 100));
        double seconds = Math.max(0.5, text.codePointCount(0, text.length()) * 0.2 * 100 / speed);
        int frames = (int) Math.ceil(seconds / (1152 / 44100.0));
        StringBuilder hex = new StringBuilder(frames * 208);
        String frame = "fffb10c4" + "00".repeat(100);
        for (int i = 0; i < frames; i++) hex.append(frame);
        JsonObject o = new JsonObject();
        o.addProperty("sentenceText", text);
        o.addProperty("sentenceId", Presentations.num(Presentations.str(req, "sentenceId"), 0));
        o.addProperty("pageId", String.valueOf(Presentations.str(req, "pageId")).replace("null", ""));
        o.addProperty("pageIndex", Presentations.num(Presentations.str(req, "pageIndex"), 0));
        o.addProperty("audio", hex.toString());
        o.addProperty("duration", frames * 1152 / 44100.0);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.addProperty("taskId", String.valueOf(Presentations.str(req, "taskId")).replace("null", ""));
        o.addProperty("chunkId", 0);
        o.addProperty("type", "");
        o.addProperty("errorMsg", "");
        return o;
    }

    /** A PptLastReadData of the user's played chapter id. */
    private static JsonObject lastRead(String who, String chapterId) {
        Chapter ch = CHAPTERS.get(chapterId);
        JsonObject o = new JsonObject();
        o.addProperty("id", chapterId);
        o.addProperty("sourceType", 0);
        if (ch == null) return o;
        o.addProperty("pptId", ch.pptId);
        o.add("chapter", ch.json(who));
        o.addProperty("title", ch.doc.title + " " + ch.name);
        o.addProperty("progress", ch.progress.getOrDefault(who, 0));
        o.add("readPosition", POSITIONS.get(who + "/" + ch.pptId));
        o.add("documentInfo", ch.doc.json());
        Ppt ppt = PPTS.get(ch.pptId);
        o.addProperty("pptPageCount", ppt == null ? 0 : ppt.pages.size());
        return o;
    }

    // POST .../delete-batch {chapterIds} | .../delete-result-batch {resultIds}: off the play list.
    private static void removePlayed(Http.Call c, String key) throws IOException {
        JsonElement ids = c.json().get(key);
        List<String> played = PLAYED.getOrDefault(who(c), new ArrayList<>());
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) played.remove(e.getAsString());
        c.ok(null);
    }

    // GET /api/ppt-page/{id}/highlight -> SearchParams.ReferenceItem: the document page the slide
    // was made from.
    private static void highlight(Http.Call c) throws IOException {
        for (Ppt ppt : PPTS.values()) {
            for (Page p : ppt.pages) {
                if (!p.id.equals(c.param("id"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("title", ppt.chapter.doc.title);
                o.addProperty("snippet", ppt.chapter.doc.pages.get(p.pageNum - 1));
                o.addProperty("page", p.pageNum);
                o.addProperty("docId", ppt.chapter.doc.id);
                c.ok(o);
                return;
            }
        }
        c.fail(404, "页面不存在");
    }

    // GET /api/session/{sid}/result/{rid}/explain?lang: SSE append-text {text} pieces of a
    // narration of the answer, generated {data: the whole narration}, [DONE].
    private static void explain(Http.Call c) throws Exception {
        Searches.Session s = Searches.SESSIONS.get(c.param("sessionId"));
        Http.Sse sse = c.sse();
        Searches.Result r = null;
        if (s != null && Searches.allowed(Accounts.user(c), s.owner)) {
            for (Searches.Result x : s.results) if (x.id.equals(c.param("resultId"))) r = x;
        }
        if (r == null) {
            sse.send(Presentations.error(404, "搜索结果不存在"));
            return;
        }
        String answer = r.shownAnswer().replaceAll("\\[\\[\\d+]]|[#*]", "");
        StringBuilder b = new StringBuilder();
        List<String> outlines = Texts.outlines(answer, 3);
        for (int i = 0; i < outlines.size(); i++) b.append(narration(outlines.get(i), i + 1, c.query("lang"), 2));
        String text = b.toString();
        // Explained before: the whole narration at once; else streamed piece by piece.
        if (!EXPLAINED.add(r.id)) {
            sse.send(Presentations.dataEvent("generated", text));
            sse.send("[DONE]");
            return;
        }
        for (String chunk : Texts.chunks(text, 16)) {
            JsonObject o = Searches.event("append-text");
            o.addProperty("text", chunk);
            sse.send(o);
            Thread.sleep(Searches.CHUNK_MS);
        }
        sse.send("[DONE]");
    }

    /** A question asked (a search with pptId) about a lesson PPT, kept as its PageQuestions. */
    static void asked(String pptId, String question, String answer, Accounts.User u) {
        Ppt ppt = pptId == null ? null : PPTS.get(pptId);
        if (ppt == null) return;
        JsonObject q = new JsonObject();
        String now = Searches.time(System.currentTimeMillis());
        q.addProperty("createTime", now);
        q.addProperty("updateTime", now);
        q.addProperty("id", Searches.newId());
        q.addProperty("pptId", pptId);
        q.addProperty("question", question);
        q.addProperty("answer", answer);
        q.addProperty("uid", u == null ? "guest" : u.uid);
        ppt.questions.add(0, q);
    }

    /** The chapters of an exam paper: one for each chosen question, on the page that holds it. */
    static List<Chapter> paper(Learn.Document d, String paperId, List<String> questions) {
        List<Chapter> list = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            int page = 1;
            for (int p = 1; p <= d.pages.size(); p++) if (d.pages.get(p - 1).contains(questions.get(i))) page = p;
            Chapter ch = new Chapter(d, Texts.title(questions.get(i)), String.format("%03d", i + 1), page, page, false);
            ch.sourceType = 2;
            ch.sourceId = paperId;
            CHAPTERS.put(ch.id, ch);
            list.add(ch);
        }
        return list;
    }

    // GET /api/ppt/info/{pptId} -> CirclePptInfoData: the lesson PPT with its chapter, setting and document.
    private static void pptInfo(Http.Call c) throws IOException {
        Ppt ppt = PPTS.get(c.param("pptId"));
        if (ppt == null) {
            c.fail(404, "PPT不存在");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("pptId", ppt.id);
        o.addProperty("chapterId", ppt.chapter.id);
        o.addProperty("generateType", ppt.generateType);
        o.add("pages", ppt.pagesJson());
        o.add("chapterVO", ppt.chapter.json(who(c)));
        o.addProperty("level", ppt.level);
        for (String k : new String[]{"scene", "pptLanguage", "voiceLanguage"}) o.add(k, ppt.setting.get(k));
        o.add("documentInfoVO", ppt.chapter.doc.json());
        c.ok(o);
    }
}
