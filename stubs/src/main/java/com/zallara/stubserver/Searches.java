package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in (see StubServer): the AI search and the history.
 * GET /api/searchV2 streams, as SSE events, an answer that Texts computes from the question (and a
 * photo search's picture, imgId: its size, light and colour), with one reference for each of its
 * first terms; each question is a result of a search session kept in memory, which can be reopened,
 * stopped and deleted. The history lists the signed-in user's
 * sessions and chats (Chats) page by page. Guests may search and chat (the app counts their free
 * searches itself); what they start belongs to nobody until api/copy-session gives it to the user
 * who signs in.
 */
final class Searches {

    /** The MessageStatus values of the app. */
    static final int WIP = 1;
    static final int FINISHED = 2;
    static final int ABORTED = 3;
    /** The pause between two streamed pieces of an answer. */
    static final long CHUNK_MS = 20;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    static final class Result {
        final String id = newId();
        final String question;
        final String mode;
        final String model;
        final String answer;
        final List<JsonObject> references = new ArrayList<>();
        final List<String> related;
        /** A photo search's category (imgCategory, e.g. problem for 解题); null for a question alone. */
        final String imgCategory;
        final String day = java.time.LocalDate.now().toString();
        /** How many code points of the answer have been streamed. */
        volatile int sent;
        volatile int status = WIP;
        volatile boolean stopRequested;

        Result(String question, String mode, String model, String sessionId, String base, String imgId, String imgCategory) {
            this.question = question;
            this.imgCategory = imgCategory;
            this.mode = mode;
            this.model = model;
            List<String> terms = Texts.terms(question);
            int n = Math.min(5, terms.size());
            this.answer = Texts.answer(question, n) + Images.describe(imgId);
            String[] lines = answer.split("\n");
            for (int i = 0; i < n; i++) {
                JsonObject ref = new JsonObject();
                String id = newId();
                ref.addProperty("id", id);
                ref.addProperty("index", i);
                ref.addProperty("sessionId", sessionId);
                ref.addProperty("title", terms.get(i));
                ref.addProperty("link", base + "/reference/" + id);
                ref.addProperty("url", base + "/reference/" + id);
                for (String line : lines) {
                    if (line.startsWith((i + 1) + ". ")) ref.addProperty("snippet", line.replaceAll("\\[\\[\\d+]]|\\*\\*", ""));
                }
                ref.addProperty("date", java.time.LocalDate.now().toString());
                ref.addProperty("type", "web");
                references.add(ref);
                REFERENCES.put(id, ref);
            }
            this.related = Texts.related(question);
        }

        /** The answer as far as it stands: cut where it was stopped. */
        String shownAnswer() {
            if (status != ABORTED) return answer;
            int end = answer.offsetByCodePoints(0, Math.min(sent, answer.codePointCount(0, answer.length())));
            return answer.substring(0, end);
        }

        /** A SearchParams.SearchResultItem. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("resultId", id);
            o.addProperty("question", question);
            o.addProperty("mode", mode);
            o.addProperty("model", model);
            o.add("deepResearchModel", null);
            o.addProperty("answer", shownAnswer());
            o.addProperty("label", "");
            o.add("references", Http.GSON.toJsonTree(references));
            o.addProperty("notFound", false);
            o.addProperty("debugId", "");
            o.addProperty("aborted", status == ABORTED);
            o.add("recommendedQuestions", Http.GSON.toJsonTree(related));
            return o;
        }
    }

    static final class Session {
        final String id = newId();
        volatile String owner;
        final String question;
        final String engineType;
        final String mode;
        final String languageDomain;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        final List<Result> results = new CopyOnWriteArrayList<>();
        /** The code of its share link, once shared. */
        volatile String shareKey;

        Session(String owner, String question, String engineType, String mode, String languageDomain) {
            this.owner = owner;
            this.question = question;
            this.engineType = engineType;
            this.mode = mode;
            this.languageDomain = languageDomain;
        }

        Result last() {
            return results.isEmpty() ? null : results.get(results.size() - 1);
        }

        /** A SearchParams.SearchData. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            Result last = last();
            o.addProperty("id", id);
            o.addProperty("resultId", last == null ? null : last.id);
            o.addProperty("question", question);
            o.addProperty("owner", owner == null ? "" : owner);
            o.addProperty("accessKey", "");
            o.addProperty("engineType", engineType);
            o.addProperty("mode", mode);
            o.add("searchType", null);
            JsonArray results = new JsonArray();
            for (Result r : this.results) results.add(r.json());
            o.add("results", results);
            o.addProperty("groupId", "");
            o.addProperty("languageDomain", languageDomain);
            o.addProperty("flowId", "");
            return o;
        }

        /** A SearchParams.HistoryContent, sessionType 0. */
        HistoryItem history() {
            Result last = last();
            return new HistoryItem(updated, historyContent(id, question, mode, engineType, created, updated,
                    results.size(), last == null ? "" : last.shownAnswer(), "", 0, languageDomain));
        }
    }

    /** One entry of the history and when it last changed. */
    static final class HistoryItem {
        final long updated;
        final JsonObject json;

        HistoryItem(long updated, JsonObject json) {
            this.updated = updated;
            this.json = json;
        }
    }

    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> REFERENCES = new ConcurrentHashMap<>();

    private Searches() {
    }

    static void register() {
        StubServer.route("GET", "/api/searchV2", Searches::search);
        StubServer.route("GET", "/api/session/{searchID}", Searches::session);
        StubServer.route("GET", "/api/session/{searchId}/stop", Searches::stop);
        StubServer.route("DELETE", "/api/session/{searchID}", Searches::delete);
        StubServer.route("DELETE", "/api/search/{resultId}", Searches::deleteResult);
        StubServer.route("GET", "api/reference/{referenceId}", c -> {
            JsonObject ref = REFERENCES.get(c.param("referenceId"));
            if (ref == null) c.fail(404, "资料不存在");
            else c.ok(ref);
        });
        StubServer.route("GET", "/reference/{referenceId}", c -> referencePage(c, c.param("referenceId")));
        StubServer.route("GET", "/h5-share", Searches::sharedWebPage);
        StubServer.route("GET", "/mind-mapping", c -> Presentations.page(c, MIND_PAGE));
        StubServer.route("GET", "/api/search-historyV2", Searches::history);
        StubServer.route("DELETE", "/api/clear-history", Searches::clearHistory);
        StubServer.route("POST", "api/copy-session", Searches::copySession);
        StubServer.route("GET", "/api/search-result/{id}/mind-mapping", Searches::mindMapping);
        StubServer.route("POST", "api/search-v2/{id}/share", Searches::share);
        // SearchTemplateData: no template of the user's own is kept here (creating one is not
        // served), and without "system" the app keeps the skills it ships with.
        StubServer.route("GET", "/api/search-template", c -> {
            JsonObject o = new JsonObject();
            o.add("customized", new JsonArray());
            c.ok(o);
        });
        StubServer.route("GET", "/api/official-website", Searches::officialWebsite);
        StubServer.route("GET", "/api/advance-usage", Searches::advanceUsage);
    }

    /**
     * A SearchParams.AdvanceUsage: a signed-in user's free deep reasoning today (3, as the
     * screenshot assistant tells), less the photo 解题 searches the user asked today (the app asks
     * deep reasoning as a 解题 search).
     */
    private static void advanceUsage(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String today = java.time.LocalDate.now().toString();
        int used = 0;
        for (Session s : SESSIONS.values()) {
            if (!u.uid.equals(s.owner)) continue;
            for (Result r : s.results) if ("problem".equals(r.imgCategory) && today.equals(r.day)) used++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("total", 3);
        o.addProperty("count", Math.max(0, 3 - used));
        o.addProperty("useUp", used >= 3);
        o.addProperty("date", today);
        o.addProperty("type", "advance");
        c.ok(o);
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /** Whether the caller u (null for a guest) may see or change what owner (a uid; null: a guest's) holds. */
    static boolean allowed(Accounts.User u, String owner) {
        return owner == null || (u != null && u.uid.equals(owner));
    }

    /** A LoginResponse: {errCode, errMsg, data, code, msg}. */
    static void loginResponse(Http.Call c, int code, String msg) throws IOException {
        JsonObject o = Http.envelope(code, msg);
        o.addProperty("data", code == 0);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        c.json(200, o);
    }

    static JsonObject historyContent(String id, String question, String mode, String engineType, long created,
                                     long updated, int resultCount, String result, String description,
                                     int sessionType, String languageDomain) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("question", question);
        o.addProperty("title", question);
        o.addProperty("mode", mode);
        o.addProperty("createTime", time(created));
        o.addProperty("updateTime", time(updated));
        o.add("searchType", null);
        o.addProperty("label", "");
        o.addProperty("engineType", engineType);
        o.addProperty("resultCount", resultCount);
        o.addProperty("isLocal", false);
        o.addProperty("isMerge", false);
        o.addProperty("result", result);
        o.addProperty("cost", 0);
        o.addProperty("description", description);
        o.addProperty("dataId", "");
        o.addProperty("sessionType", sessionType);
        o.addProperty("languageDomain", languageDomain);
        return o;
    }

    private static String param(Http.Call c, String name, String fallback) {
        String v = c.query(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    static JsonObject event(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = event("error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    // GET /api/searchV2?question&mode&lang&engineType&model&sessionId...: SSE session-created,
    // set-step, set-reference, append-text..., related-questions, set-title, done. With the
    // sessionId of a session the question follows up in it; a reconnect while the same question
    // is still being answered gets its answer again from the start.
    private static void search(Http.Call c) throws Exception {
        Accounts.User u = Accounts.user(c);
        String question = c.query("question") == null ? "" : c.query("question").trim();
        String sessionId = c.query("sessionId");
        Http.Sse sse = c.sse();
        if (question.isEmpty()) {
            sse.send(error(400, "问题不能为空"));
            return;
        }
        Session s = sessionId == null ? null : SESSIONS.get(sessionId);
        if (s != null && !allowed(u, s.owner)) {
            sse.send(error(403, "无权访问该会话"));
            return;
        }
        if (s == null) {
            s = new Session(u == null ? null : u.uid, question, param(c, "engineType", "search"),
                    param(c, "mode", "concise"), param(c, "lang", "all"));
            SESSIONS.put(s.id, s);
        }
        Result r = s.last();
        if (r == null || r.status != WIP || !r.question.equals(question)) {
            r = new Result(question, param(c, "mode", s.mode), c.query("model"), s.id, "http://" + c.header("host"),
                    c.query("imgId"), c.query("imgCategory"));
            s.results.add(r);
        }
        s.updated = System.currentTimeMillis();
        JsonObject created = event("session-created");
        JsonObject data = new JsonObject();
        data.addProperty("id", s.id);
        data.addProperty("question", s.question);
        data.addProperty("mode", s.mode);
        data.addProperty("model", r.model);
        data.addProperty("createTime", time(s.created));
        data.addProperty("updateTime", time(s.updated));
        data.addProperty("languageDomain", s.languageDomain);
        data.addProperty("groupId", "");
        created.add("data", data);
        sse.send(created);
        try {
            sse.send(step("分析问题：共 " + Texts.terms(question).size() + " 个要点"));
            JsonObject refs = event("set-reference");
            refs.addProperty("resultId", r.id);
            refs.add("list", Http.GSON.toJsonTree(r.references));
            sse.send(refs);
            sse.send(step("整理 " + r.references.size() + " 条资料"));
            int pos = 0;
            for (String chunk : Texts.chunks(r.answer, 8)) {
                if (r.stopRequested) return;
                JsonObject text = event("append-text");
                text.addProperty("text", chunk);
                sse.send(text);
                pos += chunk.codePointCount(0, chunk.length());
                r.sent = Math.max(r.sent, pos);
                Thread.sleep(CHUNK_MS);
            }
            if (r.stopRequested) return;
            JsonObject related = event("related-questions");
            related.add("list", Http.GSON.toJsonTree(r.related));
            sse.send(related);
            if (s.results.size() == 1) {
                JsonObject title = event("set-title");
                title.addProperty("text", Texts.title(s.question));
                sse.send(title);
            }
            r.status = FINISHED;
            Lessons.asked(c.query("pptId"), question, r.answer, u);
            sse.send(event("done"));
        } finally {
            // A client that goes away leaves the answer whole, as a server that answers on would.
            if (r.status == WIP) r.status = r.stopRequested ? ABORTED : FINISHED;
            s.updated = System.currentTimeMillis();
        }
    }

    private static JsonObject step(String text) {
        JsonObject o = event("set-step");
        o.addProperty("text", text);
        return o;
    }

    /** The result with this id and the session it is in, when the caller may see it. */
    private static Result result(Http.Call c, String id) {
        for (Session s : SESSIONS.values()) {
            for (Result r : s.results) if (r.id.equals(id) && allowed(Accounts.user(c), s.owner)) return r;
        }
        return null;
    }

    // GET /api/search-result/{id}/mind-mapping -> the markdown of the answer's mind map: the
    // question, then each reference under it with its line of the answer.
    private static void mindMapping(Http.Call c) throws IOException {
        Result r = result(c, c.param("id"));
        if (r == null) {
            c.fail(404, "该回答已删除或不存在");
            return;
        }
        StringBuilder md = new StringBuilder("# ").append(Texts.title(r.question)).append('\n');
        for (JsonObject ref : r.references) {
            md.append("## ").append(ref.get("title").getAsString()).append('\n');
            if (ref.has("snippet")) md.append("- ").append(ref.get("snippet").getAsString()).append('\n');
        }
        c.ok(md.toString());
    }

    // GET /h5-share?cb&sessionId: a web page shared from the app's web view (its copied link): the source's page when cb
    // is a source's page here, else a link to cb.
    private static void sharedWebPage(Http.Call c) throws IOException {
        String cb = c.query("cb") == null ? "" : c.query("cb");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/reference/([^/?#&]+)").matcher(cb);
        if (m.find()) referencePage(c, m.group(1));
        else Presentations.page(c, cb, "<p><a href=\"" + Texts.escape(cb) + "\">" + Texts.escape(cb) + "</a></p>");
    }

    // GET /reference/{id}: the page of a source: its title, its site and its line of the answer.
    private static void referencePage(Http.Call c, String id) throws IOException {
        JsonObject ref = REFERENCES.get(id);
        if (ref == null) {
            Presentations.page(c, "资料不存在", "<p>这条资料已删除或不存在。</p>");
            return;
        }
        Presentations.page(c, ref.get("title").getAsString(), "<p>" + Texts.escape(java.net.URI.create(ref.get("link").getAsString()).getAuthority())
                + "</p><p>" + Texts.escape(ref.has("snippet") ? ref.get("snippet").getAsString() : "") + "</p>");
    }

    /** The mind-map page: tells the app it is loaded, then shows the headings of the answer that PostMessage({resultId}) names. */
    private static final String MIND_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>脑图</title></head><body>"
            + "<div id=\"m\"></div><script>function post(m){window.nativeHandler&&nativeHandler.postMessage(JSON.stringify(m))}"
            + "function PostMessage(s){var m=JSON.parse(s);if(!m.resultId)return;"
            + "fetch('/api/search-result/'+encodeURIComponent(m.resultId)+'/mind-mapping').then(function(r){return r.json()})"
            + ".then(function(e){var top=document.createElement('ul'),at=[{d:0,ul:top}];"
            + "(e.data||'').split('\\n').forEach(function(l){var h=/^(#+) (.*)/.exec(l)||/^()- (.*)/.exec(l);if(!h)return;"
            + "var d=h[1].length||9;while(at[at.length-1].d>=d)at.pop();var li=document.createElement('li'),ul=document.createElement('ul');"
            + "li.textContent=h[2];li.appendChild(ul);at[at.length-1].ul.appendChild(li);at.push({d:d,ul:ul})});"
            + "var el=document.getElementById('m');el.textContent='';el.appendChild(top)})}"
            + "post({type:'page-loaded'})</script></body></html>";

    // POST api/search-v2/{sessionId}/share {leafNodeId} -> the share code of the session (or of the chat).
    private static void share(Http.Call c) throws IOException {
        Session s = SESSIONS.get(c.param("id"));
        if (s == null && Chats.CONVERSATIONS.containsKey(c.param("id"))) {
            Chats.share(c);
            return;
        }
        if (s == null || !allowed(Accounts.user(c), s.owner)) {
            c.fail(404, "该搜索已删除或不存在");
            return;
        }
        if (s.shareKey == null) s.shareKey = newId().substring(0, 8);
        c.ok(s.shareKey);
    }

    // GET /s/{code} of a shared search (its share code, above) -> a page of its questions and answers; false when no
    // search has that code.
    static boolean sharedSearch(Http.Call c) throws IOException {
        for (Session s : SESSIONS.values()) {
            if (!c.param("code").equals(s.shareKey)) continue;
            StringBuilder body = new StringBuilder();
            for (Result r : s.results) {
                body.append("<h4>").append(Texts.escape(r.question)).append("</h4>");
                for (String line : Exports.plainLines(r.answer)) body.append("<p>").append(Texts.escape(line)).append("</p>");
            }
            Presentations.page(c, s.question, body.toString());
            return true;
        }
        return false;
    }

    // GET /api/official-website?question -> OfficialWebsite when the question names a web address
    // (such as "example.com"), else data null.
    private static void officialWebsite(Http.Call c) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:https?://)?((?:[A-Za-z0-9-]+\\.)+[A-Za-z]{2,})")
                .matcher(c.query("question") == null ? "" : c.query("question"));
        if (!m.find()) {
            c.ok(null);
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("icon", "");
        o.addProperty("slogan", m.group(1));
        o.addProperty("name", m.group(1));
        o.addProperty("url", "https://" + m.group(1));
        c.ok(o);
    }

    // GET /api/session/{id} -> SearchData; errCode 404 when there is none.
    private static void session(Http.Call c) throws IOException {
        Session s = SESSIONS.get(c.param("searchID"));
        if (s == null) {
            c.fail(404, "该搜索已删除或不存在");
        } else if (!allowed(Accounts.user(c), s.owner)) {
            c.fail(403, "无权访问该会话");
        } else {
            c.ok(s.json());
        }
    }

    // GET /api/session/{id}/stop -> LoginResponse: the answer being streamed stops where it is.
    private static void stop(Http.Call c) throws IOException {
        Session s = SESSIONS.get(c.param("searchId"));
        if (s == null) {
            loginResponse(c, 404, "该搜索已删除或不存在");
            return;
        }
        if (!allowed(Accounts.user(c), s.owner)) {
            loginResponse(c, 403, "无权访问该会话");
            return;
        }
        for (Result r : s.results) {
            if (r.status == WIP) {
                r.stopRequested = true;
                r.status = ABORTED;
            }
        }
        loginResponse(c, 0, "");
    }

    // DELETE /api/session/{id} -> LoginResponse: a search session, a chat, a topic chat, a PPT or a recording of the history.
    private static void delete(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String id = c.param("searchID");
        Session s = SESSIONS.get(id);
        if (s != null && u.uid.equals(s.owner)) {
            SESSIONS.remove(id);
            loginResponse(c, 0, "");
        } else if (Chats.delete(id, u)
                || Topics.CONVERSATIONS.values().removeIf(conv -> conv.id.equals(id) && u.uid.equals(conv.owner))
                || Presentations.PRESENTATIONS.values().removeIf(p -> p.id.equals(id) && u.uid.equals(p.owner))
                || Voice.RECORDINGS.values().removeIf(r -> r.id.equals(id) && u.uid.equals(r.owner))) {
            loginResponse(c, 0, "");
        } else {
            loginResponse(c, 404, "该记录已删除或不存在");
        }
    }

    // DELETE /api/search/{resultId} -> {errCode, errMsg}: one answer of a session; the session
    // goes with its last answer.
    private static void deleteResult(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String id = c.param("resultId");
        for (Session s : SESSIONS.values()) {
            if (!u.uid.equals(s.owner) || !s.results.removeIf(r -> r.id.equals(id))) continue;
            if (s.results.isEmpty()) SESSIONS.remove(s.id);
            else s.updated = System.currentTimeMillis();
            c.json(200, Http.envelope(0, ""));
            return;
        }
        c.json(200, Http.envelope(404, "该回答已删除或不存在"));
    }

    // GET /api/search-historyV2?pageIndex&pageSize&s&extraTypes -> HistoryData, a page (from 0)
    // of the user's searches (sessionType 0) and of the extraTypes it asks for (1: PPTs, 4: topic chats, 5: chats, 6: recordings), the
    // latest first; s keeps those whose question holds it.
    private static void history(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        int page = Math.max(0, Presentations.num(c.query("pageIndex"), 0));
        int size = Math.max(1, Presentations.num(c.query("pageSize"), 20));
        String key = c.query("s") == null ? "" : c.query("s").trim();
        List<String> types = c.queryLists.getOrDefault("extraTypes", List.of());
        List<HistoryItem> items = new ArrayList<>();
        for (Session s : SESSIONS.values()) if (u.uid.equals(s.owner)) items.add(s.history());
        if (types.contains("1")) items.addAll(Presentations.history(u));
        if (types.contains("4")) items.addAll(Topics.history(u));
        if (types.contains("5")) items.addAll(Chats.history(u));
        if (types.contains("6")) items.addAll(Voice.history(u));
        items.removeIf(i -> !i.json.get("question").getAsString().contains(key));
        items.sort(Comparator.comparingLong((HistoryItem i) -> i.updated).reversed());
        List<JsonObject> json = new ArrayList<>();
        for (HistoryItem i : items) json.add(i.json);
        c.ok(Topics.page(json, page, size));
    }

    // DELETE /api/clear-history -> LoginResponse: every search, chat, topic chat, PPT and recording of the user's history.
    private static void clearHistory(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        SESSIONS.values().removeIf(s -> u.uid.equals(s.owner));
        Chats.clear(u);
        Topics.CONVERSATIONS.values().removeIf(conv -> u.uid.equals(conv.owner));
        Presentations.PRESENTATIONS.values().removeIf(p -> u.uid.equals(p.owner) && p.generateType != 5 && !p.pages.isEmpty());
        Voice.RECORDINGS.values().removeIf(r -> u.uid.equals(r.owner) && r.text.length() > 0);
        loginResponse(c, 0, "");
    }

    // POST api/copy-session {sessionIds} -> LoginResponse: the guest's searches and chats with
    // these ids become the signed-in user's.
    private static void copySession(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonElement ids = c.json().get("sessionIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = e.getAsString();
                Session s = SESSIONS.get(id);
                if (s != null && s.owner == null) s.owner = u.uid;
                Chats.adopt(id, u);
            }
        }
        loginResponse(c, 0, "");
    }
}
