package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): the AI chat. POST /api/search/chat streams,
 * as OpenAI-like SSE chunks between the conversation_init, user_message_init,
 * response_message_init and generated events, an answer that Texts computes from the question.
 * Conversations are trees of messages kept in memory: a question hangs under the answer it
 * follows, a regenerated answer is a sibling of the first, and the branch shown is the one last
 * switched to. Messages can be stopped and deleted; an answer can be kept in a topic (favourite)
 * and be asked for its sources (export); the conversations are part of the history (Searches).
 */
final class Chats {

    private static final String[] SETTINGS = {"engineType", "mode", "model", "filter", "outputStyle", "outputTheme", "outputHtml"};

    static final class Message {
        final String id = Searches.newId();
        String parentId;
        final String role;
        /** A question: the content list that the app sent. */
        final JsonElement content;
        final String question;
        final JsonObject settings;
        int depth;
        final int sequenceNumber;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        final List<Message> children = new ArrayList<>();
        String activeChildId;
        /** An answer: the whole text, how many code points of it have been streamed, its status. */
        final String answer;
        volatile int sent;
        volatile int status;
        volatile boolean stopRequested;
        /** An answer kept in a topic (favourite): that topic. */
        volatile Topics.Topic topic;

        Message(Message parent, String role, JsonElement content, String question, JsonObject settings, int sequenceNumber) {
            this.parentId = parent == null ? null : parent.id;
            this.role = role;
            this.content = content;
            this.question = question;
            this.settings = settings;
            this.depth = parent == null ? 0 : parent.depth + 1;
            this.sequenceNumber = sequenceNumber;
            boolean user = role.equals("user");
            // A regenerated answer (its question already has answers) says which version it is.
            int earlier = user || parent == null ? 0 : parent.children.size();
            this.answer = user ? null : Texts.answer(question) + Images.describe(Images.idIn(parent == null ? null : parent.content))
                    + (earlier == 0 ? "" : "\n\n（第 " + (earlier + 1) + " 版回答）");
            this.status = user ? Searches.FINISHED : Searches.WIP;
        }

        String shownAnswer() {
            if (answer == null || status != Searches.ABORTED) return answer;
            return answer.substring(0, answer.offsetByCodePoints(0, Math.min(sent, answer.codePointCount(0, answer.length()))));
        }

        /** A network.bean.SearchMessage; with its children, as the message tree holds it. */
        JsonObject json(String conversationId, boolean withChildren) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("conversationId", conversationId);
            o.addProperty("parentId", parentId);
            o.addProperty("role", role);
            if (answer == null) {
                // As the app sent it: a JSON list of {text, type} and {image_url, type} items.
                o.addProperty("content", Http.GSON.toJson(content));
                o.addProperty("markdownContent", question);
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("text", shownAnswer());
                item.addProperty("type", "text");
                JsonArray texts = new JsonArray();
                texts.add(item);
                JsonObject stage = new JsonObject();
                stage.add("texts", texts);
                JsonArray stages = new JsonArray();
                stages.add(stage);
                JsonObject body = new JsonObject();
                body.add("text", null);
                body.add("stages", stages);
                o.add("content", body);
                o.addProperty("markdownContent", shownAnswer());
                // The id of its completion chunks, as the stream sent it: the result id of its sources.
                o.addProperty("chatId", "chatcmpl-" + id);
            }
            o.addProperty("depth", depth);
            o.addProperty("activeChildId", activeChildId);
            o.addProperty("sequenceNumber", sequenceNumber);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("deleted", false);
            o.addProperty("status", status);
            if (topic != null) {
                o.addProperty("topicId", topic.id);
                o.addProperty("topicName", topic.name);
            }
            for (String k : SETTINGS) o.add(k, settings.get(k));
            if (withChildren) {
                JsonArray list = new JsonArray();
                for (Message child : children) list.add(child.json(conversationId, true));
                o.add("children", list);
            }
            return o;
        }
    }

    static final class Conversation {
        final String id = Searches.newId();
        volatile String owner;
        final String title;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        final Map<String, Message> messages = new LinkedHashMap<>();
        final List<Message> roots = new ArrayList<>();
        String currentLeafId;
        String shareKey;
        int sequence;

        Conversation(String owner, String title) {
            this.owner = owner;
            this.title = title;
        }

        /** A new message under parent (null: a root), which becomes the branch shown. */
        synchronized Message add(Message parent, String role, JsonElement content, String question, JsonObject settings) {
            Message m = new Message(parent, role, content, question, settings, ++sequence);
            messages.put(m.id, m);
            if (parent == null) roots.add(m);
            else parent.children.add(m);
            show(m);
            updated = m.created;
            return m;
        }

        /** Shows the branch of m: each of its ancestors points at it, and the path goes on down from it. */
        synchronized void show(Message m) {
            for (Message child = m, p = parent(m); p != null; child = p, p = parent(p)) p.activeChildId = child.id;
            Message leaf = m;
            while (leaf.activeChildId != null && messages.containsKey(leaf.activeChildId)) leaf = messages.get(leaf.activeChildId);
            currentLeafId = leaf.id;
        }

        Message parent(Message m) {
            return m.parentId == null ? null : messages.get(m.parentId);
        }

        /** The messages shown, from the first question down to the current leaf. */
        synchronized List<Message> activePath() {
            List<Message> path = new ArrayList<>();
            for (Message m = currentLeafId == null ? null : messages.get(currentLeafId); m != null; m = parent(m)) path.add(m);
            Collections.reverse(path);
            return path;
        }

        /** Deletes m, with what follows it when deleteChild, else its children move up to its parent. */
        synchronized void delete(Message m, boolean deleteChild) {
            Message parent = parent(m);
            List<Message> siblings = parent == null ? roots : parent.children;
            int at = siblings.indexOf(m);
            siblings.remove(m);
            messages.remove(m.id);
            if (deleteChild) {
                List<Message> gone = new ArrayList<>(m.children);
                for (int i = 0; i < gone.size(); i++) {
                    messages.remove(gone.get(i).id);
                    gone.addAll(gone.get(i).children);
                }
            } else {
                siblings.addAll(at, m.children);
                List<Message> moved = new ArrayList<>(m.children);
                for (Message child : m.children) child.parentId = m.parentId;
                for (int i = 0; i < moved.size(); i++) {
                    moved.get(i).depth--;
                    moved.addAll(moved.get(i).children);
                }
            }
            if (parent != null && m.id.equals(parent.activeChildId)) {
                parent.activeChildId = parent.children.isEmpty() ? null : parent.children.get(parent.children.size() - 1).id;
            }
            if (!messages.containsKey(currentLeafId)) {
                Message from = parent != null ? parent : roots.isEmpty() ? null : roots.get(roots.size() - 1);
                if (from == null) currentLeafId = null;
                else show(from);
            }
            updated = System.currentTimeMillis();
        }

        /** The last answer of the branch shown: the text the history shows. */
        synchronized String lastAnswer() {
            List<Message> path = activePath();
            for (int i = path.size() - 1; i >= 0; i--) if (path.get(i).answer != null) return path.get(i).shownAnswer();
            return "";
        }
    }

    static final Map<String, Conversation> CONVERSATIONS = new ConcurrentHashMap<>();

    private Chats() {
    }

    static void register() {
        StubServer.route("POST", "/api/search/chat", Chats::chat);
        StubServer.route("GET", "/api/conversation/{id}/branched-messages", Chats::branched);
        StubServer.route("POST", "/api/conversation/{cid}/message/{mid}/switch", Chats::switchBranch);
        StubServer.route("GET", "/api/conversation/message/{id}/stop", Chats::stop);
        StubServer.route("DELETE", "/api/conversation/{conversationId}/message/{messageId}", Chats::deleteMessage);
        StubServer.route("POST", "/api/search-result", Chats::citations);
        StubServer.route("POST", "/api/search-result/{id}/favorite", Chats::favorite);
        StubServer.route("GET", "/api/search-result/{id}/entity-extraction", Chats::entities);
        StubServer.route("GET", "/api/search-result/{id}/event-extraction", Chats::events);
    }

    /** The conversation that holds message id, or null. */
    private static Conversation holding(String id) {
        for (Conversation conv : CONVERSATIONS.values()) {
            synchronized (conv) {
                if (conv.messages.containsKey(id)) return conv;
            }
        }
        return null;
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = Searches.event("error");
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("showToast", true);
        return o;
    }

    /** A streamed piece of an answer in the chat-completion form: {choices: [{delta: {content}}]}. */
    static JsonObject deltaChunk(String content) {
        JsonObject delta = new JsonObject();
        delta.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.add("delta", delta);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        chunk.add("choices", choices);
        return chunk;
    }

    static JsonObject idEvent(String type, String id) {
        JsonObject o = Searches.event(type);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        o.add("data", data);
        return o;
    }

    // POST /api/search/chat {engineType, mode, model, filter, conversationId?, parentMessageId?,
    // messages: [{content, markdownContent, ...}] | messageIdToRegenerate | messageIdToResume}:
    // SSE conversation_init, user_message_init, response_message_init, chunks
    // {id, choices: [{delta: {content}}]}, generated {data: SearchMessage}, [DONE].
    private static void chat(Http.Call c) throws Exception {
        Accounts.User u = Accounts.user(c);
        JsonObject body = c.json();
        String convId = Presentations.str(body, "conversationId");
        String regenerate = Presentations.str(body, "messageIdToRegenerate");
        String resume = Presentations.str(body, "messageIdToResume");
        Http.Sse sse = c.sse();
        Conversation conv = convId == null || convId.isEmpty() ? null : CONVERSATIONS.get(convId);
        String known = resume != null ? resume : regenerate;
        if (conv == null && known != null) conv = holding(known);
        if ((conv == null && (convId != null && !convId.isEmpty() || known != null))) {
            sse.send(error(404, "对话不存在"));
            return;
        }
        if (conv != null && !Searches.allowed(u, conv.owner)) {
            sse.send(error(403, "无权访问该对话"));
            return;
        }
        JsonObject settings = new JsonObject();
        for (String k : SETTINGS) settings.add(k, body.has(k) ? body.get(k) : null);
        Message question;
        Message answer;
        if (known != null) {
            Message m;
            synchronized (conv) {
                m = conv.messages.get(known);
            }
            if (m == null || m.answer == null) {
                sse.send(error(404, "消息不存在"));
                return;
            }
            question = conv.parent(m);
            answer = resume != null ? m : conv.add(question, "assistant", null, question.question, settings);
        } else {
            JsonArray messages = body.has("messages") && body.get("messages").isJsonArray() ? body.getAsJsonArray("messages") : new JsonArray();
            JsonObject item = messages.size() > 0 && messages.get(0).isJsonObject() ? messages.get(0).getAsJsonObject() : new JsonObject();
            JsonElement content = item.has("content") ? item.get("content") : new JsonArray();
            String text = Presentations.str(item, "markdownContent");
            if ((text == null || text.isEmpty()) && content.isJsonArray()) {
                for (JsonElement e : content.getAsJsonArray()) {
                    if (e.isJsonObject() && "text".equals(Presentations.str(e.getAsJsonObject(), "type"))) text = Presentations.str(e.getAsJsonObject(), "text");
                }
            }
            if (text == null || text.isBlank()) {
                sse.send(error(400, "问题不能为空"));
                return;
            }
            if (conv == null) {
                conv = new Conversation(u == null ? null : u.uid, text.trim());
                CONVERSATIONS.put(conv.id, conv);
            }
            String parentId = Presentations.str(body, "parentMessageId");
            Message parent;
            synchronized (conv) {
                parent = parentId == null ? null : conv.messages.get(parentId);
            }
            question = conv.add(parent, "user", content, text.trim(), settings);
            answer = conv.add(question, "assistant", null, question.question, settings);
        }
        sse.send(idEvent("conversation_init", conv.id));
        sse.send(idEvent("user_message_init", question.id));
        sse.send(idEvent("response_message_init", answer.id));
        try {
            int pos = 0;
            long created = System.currentTimeMillis() / 1000;
            for (String piece : Texts.chunks(answer.answer, 8)) {
                if (answer.stopRequested) break;
                JsonObject delta = new JsonObject();
                delta.addProperty("role", "assistant");
                delta.addProperty("content", piece);
                JsonObject choice = new JsonObject();
                choice.add("delta", delta);
                choice.addProperty("index", 0);
                JsonArray choices = new JsonArray();
                choices.add(choice);
                JsonObject chunk = new JsonObject();
                chunk.addProperty("id", "chatcmpl-" + answer.id);
                chunk.addProperty("object", "chat.completion.chunk");
                chunk.addProperty("created", created);
                chunk.add("model", answer.settings.get("model"));
                chunk.add("choices", choices);
                sse.send(chunk);
                pos += piece.codePointCount(0, piece.length());
                answer.sent = Math.max(answer.sent, pos);
                Thread.sleep(Searches.CHUNK_MS);
            }
            answer.status = answer.stopRequested ? Searches.ABORTED : Searches.FINISHED;
            answer.updated = System.currentTimeMillis();
            conv.updated = answer.updated;
            JsonObject generated = Searches.event("generated");
            generated.add("data", answer.json(conv.id, false));
            sse.send(generated);
            sse.send("[DONE]");
        } finally {
            // A client that goes away leaves the answer whole, as a server that answers on would.
            if (answer.status == Searches.WIP) answer.status = Searches.FINISHED;
        }
    }

    /** The conversation of the path's id that the caller may see; answers the failure and gives null if none. */
    private static Conversation visible(Http.Call c, String id) throws IOException {
        Conversation conv = CONVERSATIONS.get(id);
        if (conv == null) {
            c.fail(404, "对话不存在");
            return null;
        }
        if (!Searches.allowed(Accounts.user(c), conv.owner)) {
            c.fail(403, "无权访问该对话");
            return null;
        }
        return conv;
    }

    // GET /api/conversation/{id}/branched-messages -> SearchChat {uid, conversationId, title,
    // rootMessageId, createTime, updateTime, currentLeafId, messageTree (the first questions, each
    // with its children), activePathMessages (the branch shown)}.
    private static void branched(Http.Call c) throws IOException {
        Conversation conv = visible(c, c.param("id"));
        if (conv == null) return;
        JsonObject o = new JsonObject();
        synchronized (conv) {
            o.addProperty("uid", conv.owner == null ? "" : conv.owner);
            o.addProperty("conversationId", conv.id);
            o.addProperty("title", conv.title);
            o.addProperty("rootMessageId", conv.roots.isEmpty() ? "" : conv.roots.get(0).id);
            o.addProperty("createTime", Searches.time(conv.created));
            o.addProperty("updateTime", Searches.time(conv.updated));
            o.addProperty("currentLeafId", conv.currentLeafId == null ? "" : conv.currentLeafId);
            JsonArray tree = new JsonArray();
            for (Message m : conv.roots) tree.add(m.json(conv.id, true));
            o.add("messageTree", tree);
            JsonArray path = new JsonArray();
            for (Message m : conv.activePath()) path.add(m.json(conv.id, false));
            o.add("activePathMessages", path);
        }
        c.ok(o);
    }

    // POST /api/conversation/{cid}/message/{mid}/switch -> BaseResponse<Any>: shows mid's branch.
    private static void switchBranch(Http.Call c) throws IOException {
        Conversation conv = visible(c, c.param("cid"));
        if (conv == null) return;
        synchronized (conv) {
            Message m = conv.messages.get(c.param("mid"));
            if (m == null) {
                c.fail(404, "消息不存在");
                return;
            }
            conv.show(m);
        }
        c.ok(true);
    }

    // GET /api/conversation/message/{id}/stop -> {errCode, errMsg}: the answer stops where it is.
    private static void stop(Http.Call c) throws IOException {
        String id = c.param("id");
        Conversation conv = holding(id);
        if (conv == null || !Searches.allowed(Accounts.user(c), conv.owner)) {
            c.json(200, Http.envelope(404, "消息不存在"));
            return;
        }
        Message m;
        synchronized (conv) {
            m = conv.messages.get(id);
        }
        if (m != null && m.status == Searches.WIP) m.stopRequested = true;
        c.json(200, Http.envelope(0, ""));
    }

    // DELETE /api/conversation/{cid}/message/{mid}?deleteChild -> {errCode, errMsg}; a
    // conversation left empty is deleted. A topic's chat is held by Topics.
    private static void deleteMessage(Http.Call c) throws IOException {
        Conversation conv = CONVERSATIONS.get(c.param("conversationId"));
        Topics.Conversation topicChat = Topics.CONVERSATIONS.get(c.param("conversationId"));
        if (conv == null && topicChat == null || !Searches.allowed(Accounts.user(c), conv != null ? conv.owner : topicChat.owner)) {
            c.json(200, Http.envelope(404, "对话不存在"));
            return;
        }
        boolean deleteChild = "true".equals(c.query("deleteChild"));
        boolean found;
        if (conv == null) found = topicChat.delete(c.param("messageId"), deleteChild);
        else synchronized (conv) {
            Message m = conv.messages.get(c.param("messageId"));
            found = m != null;
            if (found) conv.delete(m, deleteChild);
            if (conv.messages.isEmpty()) CONVERSATIONS.remove(conv.id);
        }
        c.json(200, Http.envelope(found ? 0 : 404, found ? "" : "消息不存在"));
    }

    /** The answer of id (or of its chunks' id "chatcmpl-" + id) that the caller may see; answers the failure and gives null if none. */
    private static Message answer(Http.Call c, String id) throws IOException {
        String messageId = id == null ? "" : id.replaceFirst("^chatcmpl-", "");
        Conversation conv = holding(messageId);
        Message m = null;
        if (conv != null) {
            synchronized (conv) {
                m = conv.messages.get(messageId);
            }
        }
        if (m == null || m.answer == null) {
            c.fail(404, "结果不存在");
            return null;
        }
        if (!Searches.allowed(Accounts.user(c), conv.owner)) {
            c.fail(403, "无权访问该结果");
            return null;
        }
        return m;
    }

    // POST /api/search-result {resultId, query?} -> CitationData {citations, not_citations}: the
    // sources of an answer. A chat answer is written without sources, so both lists are empty.
    private static void citations(Http.Call c) throws IOException {
        if (answer(c, Presentations.str(c.json(), "resultId")) == null) return;
        JsonObject o = new JsonObject();
        o.add("citations", new JsonArray());
        o.add("not_citations", new JsonArray());
        c.ok(o);
    }

    // POST /api/search-result/{id}/favorite?topicId -> BaseResponse<Any>: the answer is kept in the
    // user's topic, as a document of its root named after the question.
    private static void favorite(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Message m = answer(c, c.param("id"));
        if (m == null) return;
        Topics.Topic t = c.query("topicId") == null ? null : Topics.TOPICS.get(c.query("topicId"));
        if (t == null || !u.uid.equals(t.owner)) {
            c.fail(403, "无权操作该专题");
            return;
        }
        Topics.document(t, u, Texts.title(m.question), m.shownAnswer());
        m.topic = t;
        c.ok(true);
    }

    // GET /api/search-result/{id}/entity-extraction -> PeopleData {people, orgnization}: the people and
    // organisations the answer names. Answers here are made of the question's terms and name none.
    private static void entities(Http.Call c) throws IOException {
        if (answer(c, c.param("id")) == null) return;
        JsonObject o = new JsonObject();
        o.add("people", new JsonArray());
        o.add("orgnization", new JsonArray());
        c.ok(o);
    }

    // GET /api/search-result/{id}/event-extraction -> [EventItem]: the events the answer tells of; none, as above.
    private static void events(Http.Call c) throws IOException {
        if (answer(c, c.param("id")) == null) return;
        c.ok(new JsonArray());
    }

    // POST api/search-v2/{conversationId}/share (Searches.share for a chat) -> the chat's share code.
    static void share(Http.Call c) throws IOException {
        Conversation conv = visible(c, c.param("id"));
        if (conv == null) return;
        synchronized (conv) {
            if (conv.shareKey == null) conv.shareKey = Searches.newId().substring(0, 8);
            c.ok(conv.shareKey);
        }
    }

    // GET /s/{code} of a shared chat (its share code, above) -> a page of its title over the questions and answers
    // shown; false when no chat has that code.
    static boolean sharedChat(Http.Call c) throws IOException {
        for (Conversation conv : CONVERSATIONS.values()) {
            if (!c.param("code").equals(conv.shareKey)) continue;
            StringBuilder body = new StringBuilder();
            for (Message m : conv.activePath())
                body.append(m.answer == null ? "<h4>" + Texts.escape(m.question) + "</h4>"
                        : "<p>" + Exports.plainHtml(m.shownAnswer()) + "</p>");
            Presentations.page(c, conv.title, body.toString());
            return true;
        }
        return false;
    }

    /** Deletes the user's conversation id; false if it has none by that id. */
    static boolean delete(String id, Accounts.User u) {
        Conversation conv = CONVERSATIONS.get(id);
        return conv != null && u.uid.equals(conv.owner) && CONVERSATIONS.remove(id) != null;
    }

    static void clear(Accounts.User u) {
        CONVERSATIONS.values().removeIf(conv -> u.uid.equals(conv.owner));
    }

    /** A guest's conversation id becomes the user's. */
    static void adopt(String id, Accounts.User u) {
        Conversation conv = CONVERSATIONS.get(id);
        if (conv != null && conv.owner == null) conv.owner = u.uid;
    }

    /** The user's conversations as history entries (sessionType 5). */
    static List<Searches.HistoryItem> history(Accounts.User u) {
        List<Searches.HistoryItem> items = new ArrayList<>();
        for (Conversation conv : CONVERSATIONS.values()) {
            if (!u.uid.equals(conv.owner)) continue;
            synchronized (conv) {
                Message first = conv.roots.isEmpty() ? null : conv.roots.get(0);
                JsonObject s = first == null ? new JsonObject() : first.settings;
                int answers = 0;
                for (Message m : conv.messages.values()) if (m.answer != null) answers++;
                items.add(new Searches.HistoryItem(conv.updated, Searches.historyContent(conv.id, conv.title,
                        Presentations.str(s, "mode"), Presentations.str(s, "engineType"), conv.created, conv.updated, answers, "",
                        conv.lastAnswer(), 5, Presentations.str(s, "filter"))));
            }
        }
        return items;
    }
}
