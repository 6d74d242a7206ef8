package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): speech. A plain STAND-IN for iFlytek's dictation
 * socket (/v2/iat, a remote speech service that can't be had here), and the app's own transcript
 * and interview sockets (/api/ws/voice2text, /api/ws/interview) with the recordings they make
 * (/api/vtt/...), their summary and interview report streamed from the recording's text. There is
 * no speech engine: what is "recognised" is computed from the audio received (16 kHz 16-bit mono
 * PCM), one phrase per stretch of sound: its pitch (from the zero crossings), its length and its
 * loudness. The interviewer asks about every third answer. Interview reports are bought: the usage
 * has none left to spend (unpaid).
 */
final class Voice {

    private static final int RATE = 16000;
    /** Root mean square below which a stretch counts as silence (the app's volume floor is 300). */
    private static final double SILENCE = 300;

    static final class Recording {
        final String id = Searches.newId();
        final String owner;
        final StringBuilder text = new StringBuilder();
        /** The seconds of audio heard so far, over every socket that went on with this recording. */
        int seconds;
        volatile String summary;
        volatile String report;
        final long created = System.currentTimeMillis();
        volatile long updated = created;

        Recording(String owner) {
            this.owner = owner;
        }

        /** A SearchParams.Voice2TextInfoData. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("uid", owner == null ? "" : owner);
            o.addProperty("deleted", false);
            o.addProperty("text", text.toString());
            o.add("voiceId", null);
            o.addProperty("summaryText", summary);
            o.addProperty("interviewReport", report);
            o.addProperty("reportGenerated", report != null);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            return o;
        }
    }

    static final Map<String, Recording> RECORDINGS = new ConcurrentHashMap<>();

    private Voice() {
    }

    static void register() {
        StubServer.socket("/v2/iat", c -> new Dictation());
        StubServer.socket("/api/ws/voice2text", c -> new Transcript(Accounts.user(c), false));
        StubServer.socket("/api/ws/interview", c -> new Transcript(Accounts.user(c), true));
        StubServer.route("POST", "/api/vtt/interview", c -> {
            Accounts.User u = Accounts.user(c);
            Recording r = new Recording(u == null ? null : u.uid);
            RECORDINGS.put(r.id, r);
            JsonObject interview = c.json();
            interview.addProperty("id", r.id);
            c.ok(interview);
        });
        StubServer.route("GET", "/api/interview-report-usage", c -> {
            JsonObject usage = new JsonObject();
            usage.addProperty("rest", 0);
            c.ok(usage);
        });
        StubServer.route("GET", "/products", c -> c.ok(products()));
        StubServer.route("GET", "/api/vtt/{sessionId}", c -> {
            Recording r = RECORDINGS.get(c.param("sessionId"));
            if (r == null) c.fail(404, "录音不存在");
            else c.ok(r.json());
        });
        StubServer.route("POST", "/api/vtt/{id}/extract-title", c -> c.ok(title(Presentations.str(c.json(), "text"))));
        StubServer.route("POST", "/api/vtt/{id}/summary", c -> stream(c, false));
        StubServer.route("POST", "/api/vtt/{id}/interview-report", c -> stream(c, true));
    }

    /** The user's recordings with something said, as history entries (sessionType 6) titled with their first sentence. */
    static List<Searches.HistoryItem> history(Accounts.User u) {
        List<Searches.HistoryItem> items = new ArrayList<>();
        for (Recording r : RECORDINGS.values()) {
            String text = r.text.toString();
            if (!u.uid.equals(r.owner) || text.isEmpty()) continue;
            String title = title(text);
            items.add(new Searches.HistoryItem(r.updated, Searches.historyContent(r.id, title, "", "", r.created,
                    r.updated, r.summary == null ? 0 : 1, "", text, 6, "")));
        }
        return items;
    }

    /** A recording's title: the first sentence of its text. */
    static String title(String text) {
        return text == null ? "" : text.split("[。\n]")[0];
    }

    /** The products on sale (a ProductionData): the interview report, one report each. */
    private static JsonObject products() {
        JsonObject report = new JsonObject();
        report.addProperty("_id", "interview-report");
        report.addProperty("name", "meta_ai_search_deep_analysis_report_interview");
        report.addProperty("title", "面试报告");
        report.addProperty("desc", "一次面试的分析报告");
        report.addProperty("origin_price", 2000);
        report.addProperty("price", 2000);
        report.addProperty("status", "on_sale");
        report.addProperty("type", "metasoaibundle");
        report.add("feature", new JsonArray());
        report.addProperty("display_title", "面试报告");
        JsonObject extra = new JsonObject();
        extra.addProperty("unit", 1);
        report.add("extra", extra);
        JsonArray items = new JsonArray();
        items.add(report);
        JsonObject page = new JsonObject();
        page.addProperty("total", 1);
        page.add("previous", null);
        page.addProperty("current", 1);
        page.add("next", null);
        page.addProperty("pages", 1);
        page.addProperty("per_page", 20);
        JsonObject o = new JsonObject();
        o.add("pagination", page);
        o.add("items", items);
        return o;
    }

    /**
     * What a stretch of PCM sounds like, e.g. "440赫兹1.5秒（-12分贝）"; "" for silence. The pitch is
     * the number of periods between the first and the last rising zero crossing (placed between
     * their samples) over the time between them; the loudness is the root mean square in decibels
     * of full scale.
     */
    static String phrase(byte[] pcm, int from, int to) {
        int n = (to - from) / 2;
        if (n <= 0) return "";
        double sum = 0;
        double first = -1;
        double lastRise = -1;
        int rises = 0;
        int last = 0;
        for (int i = 0; i < n; i++) {
            int s = (short) ((pcm[from + 2 * i] & 0xFF) | (pcm[from + 2 * i + 1] << 8));
            sum += (double) s * s;
            if (i > 0 && last < 0 && s >= 0) {
                lastRise = i - 1 + (double) -last / (s - last);
                if (first < 0) first = lastRise;
                rises++;
            }
            last = s;
        }
        double rms = Math.sqrt(sum / n);
        if (rms < SILENCE) return "";
        long hz = rises > 1 ? Math.round((rises - 1) * (double) RATE / (lastRise - first)) : 0;
        long db = Math.round(20 * Math.log10(rms / 32768));
        return String.format("%d赫兹%.1f秒（%d分贝）", hz, n / (double) RATE, db);
    }

    /**
     * The dictation socket as the app's IatWebSocketListener speaks it: JSON frames whose data
     * holds base64 audio (status 0 first, 1 after, 2 at the end without audio). Each half second of
     * sound is answered at once with its phrase appended (pgs "apd"); the end replaces them all
     * (pgs "rpl") with the phrases of the whole audio, a stretch for each pitch, and status 2; that
     * ends the session.
     */
    static final class Dictation implements Http.WsListener {
        private static final int SEGMENT = RATE; // half a second of 16-bit samples
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        private final String sid = "iat" + Searches.newId();
        private int done;
        private int sn;
        private boolean ended;

        @Override
        public void onText(Http.Ws ws, String text) throws IOException {
            if (ended) return; // the session ended with its last frame: what comes after it is not heard
            JsonObject data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
            if (data == null) {
                JsonObject o = new JsonObject();
                o.addProperty("code", 10160);
                o.addProperty("message", "no data in the frame");
                o.addProperty("sid", sid);
                ws.send(o);
                return;
            }
            if (data.has("audio") && !data.get("audio").getAsString().isEmpty()) {
                audio.write(Base64.getDecoder().decode(data.get("audio").getAsString()));
            }
            byte[] pcm = audio.toByteArray();
            for (; done + SEGMENT <= pcm.length; done += SEGMENT) {
                String p = phrase(pcm, done, done + SEGMENT);
                if (!p.isEmpty()) ws.send(result(1, "apd", null, sn == 0 ? p : "，" + p));
            }
            if (data.get("status").getAsInt() != 2) return;
            int replaced = sn;
            ws.send(result(2, "rpl", replaced == 0 ? null : new int[]{1, replaced}, whole(pcm)));
            ended = true;
        }

        /**
         * The phrases of the whole audio: a stretch for each run of half seconds of the same pitch,
         * the last running to the end (audio shorter than half a second is one stretch).
         */
        private static String whole(byte[] pcm) {
            List<String> phrases = new ArrayList<>();
            int start = 0;
            String pitch = "";
            for (int at = 0; at + SEGMENT <= pcm.length; at += SEGMENT) {
                String p = phrase(pcm, at, at + SEGMENT);
                String hz = p.isEmpty() ? "" : p.substring(0, p.indexOf('赫'));
                if (!hz.equals(pitch)) {
                    if (!pitch.isEmpty()) phrases.add(phrase(pcm, start, at));
                    start = at;
                    pitch = hz;
                }
            }
            String rest = phrase(pcm, start, pcm.length);
            if (!pitch.isEmpty() || (phrases.isEmpty() && !rest.isEmpty())) phrases.add(rest);
            return String.join("，", phrases);
        }

        private JsonObject result(int status, String pgs, int[] rg, String words) {
            JsonObject cw = new JsonObject();
            cw.addProperty("sc", 0);
            cw.addProperty("w", words);
            JsonArray cws = new JsonArray();
            cws.add(cw);
            JsonObject w = new JsonObject();
            w.addProperty("bg", 0);
            w.add("cw", cws);
            JsonArray ws = new JsonArray();
            if (!words.isEmpty()) ws.add(w);
            JsonObject result = new JsonObject();
            result.addProperty("sn", ++sn);
            result.addProperty("ls", status == 2);
            result.addProperty("bg", 0);
            result.addProperty("ed", 0);
            result.addProperty("pgs", pgs);
            if (rg != null) result.add("rg", Http.GSON.toJsonTree(rg));
            result.add("ws", ws);
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            data.add("result", result);
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("message", "success");
            o.addProperty("sid", sid);
            o.add("data", data);
            return o;
        }
    }

    /**
     * The transcript socket as VoiceWebSocketClient speaks it: a start message (with the sessionId
     * of a recording to go on with, or none for a new one) answered by a "started" event with the
     * session id; binary PCM frames, each second of sound answered by a final result sentence;
     * pause flushes what is left, end flushes it and answers "end". The interview socket
     * (InterViewWSC, started with its interview's id) answers each sentence as a chat message of the
     * user's, and every third one with the interviewer's question about it.
     */
    static final class Transcript implements Http.WsListener {
        private static final int SECOND = 2 * RATE;
        private final Accounts.User user;
        private final boolean interview;
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        private Recording recording;
        private int done;
        private int answers;

        Transcript(Accounts.User user, boolean interview) {
            this.user = user;
            this.interview = interview;
        }

        @Override
        public void onText(Http.Ws ws, String text) throws IOException {
            JsonObject req = JsonParser.parseString(text).getAsJsonObject();
            String type = Presentations.str(req, "type");
            if ("start".equals(type)) {
                String id = Presentations.str(req, "sessionId");
                recording = id == null ? null : RECORDINGS.get(id);
                if (recording == null) {
                    recording = new Recording(user == null ? null : user.uid);
                    RECORDINGS.put(recording.id, recording);
                }
                ws.send(event("started"));
            } else if (recording == null) {
                ws.send(error(10001, "请先发送 start"));
            } else if ("pause".equals(type) || "end".equals(type)) {
                flush(ws, audio.size());
                if ("end".equals(type)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "end");
                    o.addProperty("sessionId", recording.id);
                    ws.send(o);
                } else {
                    ws.send(event("paused"));
                }
            }
        }

        @Override
        public void onBinary(Http.Ws ws, byte[] data) throws IOException {
            if (recording == null) {
                ws.send(error(10001, "请先发送 start"));
                return;
            }
            audio.write(data);
            flush(ws, audio.size() - audio.size() % SECOND);
        }

        /** Transcribes the audio up to end, a sentence per second; the sentences join the recording's text. */
        private void flush(Http.Ws ws, int end) throws IOException {
            byte[] pcm = audio.toByteArray();
            for (; done < end; done = Math.min(done + SECOND, end)) {
                int seconds = ++recording.seconds;
                String p = phrase(pcm, done, Math.min(done + SECOND, end));
                if (p.isEmpty()) continue;
                String sentence = "第" + seconds + "秒：" + p + "。";
                recording.updated = System.currentTimeMillis();
                JsonObject o = new JsonObject();
                if (!interview) {
                    recording.text.append(sentence);
                    o.addProperty("type", "result");
                    o.addProperty("text", sentence);
                    o.addProperty("isFinal", true);
                } else {
                    JsonArray messages = new JsonArray();
                    messages.add(message("user", sentence));
                    recording.text.append("我：").append(sentence);
                    if (++answers % 3 == 0) {
                        String question = "你在第" + seconds + "秒说的" + p.substring(0, p.indexOf('秒') + 1) + "，能再展开讲讲吗？";
                        messages.add(message("system", question));
                        recording.text.append("面试官：").append(question);
                    }
                    o.addProperty("type", "chat");
                    o.addProperty("text", messages.toString());
                    o.addProperty("isLast", false);
                    o.addProperty("sessionId", recording.id);
                }
                ws.send(o);
            }
        }

        private static JsonObject message(String role, String text) {
            JsonObject m = new JsonObject();
            m.addProperty("role", role);
            m.addProperty("text", text);
            return m;
        }

        private JsonObject event(String eventType) {
            JsonObject o = new JsonObject();
            o.addProperty("type", "event");
            o.addProperty("eventType", eventType);
            o.addProperty("sessionId", recording.id);
            o.addProperty("message", "");
            return o;
        }

        private static JsonObject error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("type", "error");
            o.addProperty("code", code);
            o.addProperty("message", message);
            o.addProperty("needReconnect", false);
            return o;
        }
    }

    /**
     * The summary (or the interview report) of the text sent, as OpenAI-like SSE chunks ended by
     * [DONE], computed from its sentences; it is kept with the recording of the path's id.
     */
    private static void stream(Http.Call c, boolean report) throws Exception {
        String text = Presentations.str(c.json(), "text");
        List<String> sentences = Texts.sentences(text);
        StringBuilder b = new StringBuilder(report ? "## 面试报告\n\n" : "## 录音总结\n\n");
        b.append("这段录音共 ").append(sentences.size()).append(" 句、")
                .append(text == null ? 0 : text.codePointCount(0, text.length())).append(" 个字符。\n\n");
        b.append(report ? "### 回答逐条回顾\n\n" : "### 要点\n\n");
        for (int i = 0; i < sentences.size(); i++) b.append(i + 1).append(". ").append(sentences.get(i)).append('\n');
        if (sentences.isEmpty()) b.append(report ? "没有可评价的回答。\n" : "录音中没有可总结的内容。\n");
        String answer = b.toString();
        Recording r = RECORDINGS.get(c.param("id"));
        if (r != null) {
            if (report) r.report = answer;
            else r.summary = answer;
        }
        Http.Sse sse = c.sse();
        for (String chunk : Texts.chunks(answer, 8)) {
            sse.send(Chats.deltaChunk(chunk));
            Thread.sleep(Searches.CHUNK_MS);
        }
        sse.send("[DONE]");
    }
}
