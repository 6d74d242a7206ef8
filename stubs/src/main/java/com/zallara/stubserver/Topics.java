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
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StubServer): topics / knowledge bases. A signed-in user
 * creates, lists, renames and deletes topics; each topic has a root folder (dirRootId) holding
 * folders and files, and conversations whose answers POST /api/knowledge/chat streams as SSE
 * chunks that Texts computes from the question. All state is in memory. Nothing is sold here: a
 * chargeable topic can't be subscribed for free and every order stays unpaid.
 */
final class Topics {

    static final class Topic {
        final String id = Searches.newId();
        final String dirRootId = Searches.newId();
        final String owner;
        volatile String name;
        volatile String description;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        volatile boolean chargeable;
        volatile boolean published;
        /** What the owner set with PUT /api/knowledge/{id}/subscription-setting (price, trial limits, ...). */
        final JsonObject setting = new JsonObject();
        final List<String> subscribers = new CopyOnWriteArrayList<>();
        final Map<String, Long> subscribedAt = new ConcurrentHashMap<>();
        /** The uids of the users who work on the topic with its owner. */
        final List<String> cooperators = new CopyOnWriteArrayList<>();
        /** The questions asked on the topic's Q&A tab (ChatItem objects, each with its replies), newest first. */
        final List<JsonObject> qa = new CopyOnWriteArrayList<>();
        /** What the owner set with POST api/topic/{id}/share (active, canEdit, password, ...), and the link's url. */
        final JsonObject link = new JsonObject();
        /** The answers of its chats kept as articles (NewArticleItem objects), newest first. */
        final List<JsonObject> articles = new CopyOnWriteArrayList<>();
        /** What the owner set with POST /api/knowledge/{id}/info (ownerPanel, recommendedQuestions, initialConversation, ...). */
        final JsonObject info = new JsonObject();

        Topic(String owner, String name, String description) {
            this.owner = owner;
            this.name = name;
            this.description = description;
        }

        int files() {
            int n = 0;
            for (FileNode f : FILES.values()) if (!f.folder && dirRootId.equals(f.root)) n++;
            return n;
        }

        int questions() {
            int n = 0;
            for (Conversation conv : CONVERSATIONS.values()) if (conv.topicId.equals(id)) n += conv.messages.size() / 2;
            return n;
        }

        Accounts.User ownerUser() {
            for (Accounts.User a : Accounts.USERS.values()) if (a.uid.equals(owner)) return a;
            return null;
        }

        /** A TopicResp, also read as a KnowledgeBase. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("dirRootId", dirRootId);
            o.addProperty("name", name);
            o.addProperty("description", description);
            o.addProperty("ownerId", owner);
            o.addProperty("byUser", ownerUser() == null ? "" : ownerUser().userName);
            o.add("publisher", o.get("byUser"));
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("contentUpdateTime", Searches.time(updated));
            o.addProperty("collect", false);
            o.addProperty("deleteStatus", 0);
            o.addProperty("share", false);
            o.addProperty("shareActive", false);
            o.addProperty("permissionType", 3);
            o.addProperty("knowledgeNum", files());
            o.addProperty("questionNum", questions());
            o.addProperty("subscriptionCount", subscribers.size());
            o.add("coverUrl", null);
            o.add("coverId", null);
            return o;
        }

        /** A SubjectData: the topic as the user u (null: a guest) may use it. */
        JsonObject detail(Accounts.User u) {
            boolean isOwner = u != null && u.uid.equals(owner);
            boolean subscribed = u != null && subscribers.contains(u.uid);
            JsonObject o = json();
            o.addProperty("coverPosition", 0);
            o.add("mobileCoverId", null);
            o.addProperty("mobileCoverPosition", 0);
            o.add("mobileCoverUrl", null);
            o.addProperty("canDownload", isOwner);
            o.addProperty("closeFilePermission", false);
            o.add("visitRecord", null);
            JsonObject p = new JsonObject();
            p.addProperty("subscribed", subscribed);
            p.addProperty("chargeable", chargeable);
            p.addProperty("owner", isOwner);
            p.addProperty("cooperator", u != null && cooperators.contains(u.uid));
            p.addProperty("trial", !isOwner && !subscribed);
            p.addProperty("subscriptionCount", subscribers.size());
            int permissionType = isOwner || u != null && cooperators.contains(u.uid) ? 2 : 1;
            p.addProperty("permissionType", permissionType);
            o.addProperty("permissionType", permissionType);
            boolean sees = isOwner || subscribed || !chargeable;
            p.addProperty("canViewKnowledgeList", sees);
            p.addProperty("trialCanViewKnowledgeList", !chargeable);
            p.addProperty("canViewFile", sees);
            p.addProperty("canDownloadFile", isOwner);
            p.addProperty("canViewArticle", sees);
            p.addProperty("canViewComment", sees);
            p.addProperty("onlyConversationPermission", false);
            p.addProperty("needShowSubscribeBanner", !isOwner && !subscribed);
            o.add("permission", p);
            o.add("subscriptionSetting", subscriptionSetting());
            o.addProperty("owner", isOwner);
            o.addProperty("subscriber", subscribed);
            o.addProperty("collaborator", false);
            Accounts.User by = ownerUser();
            JsonObject panel = new JsonObject();
            panel.addProperty("show", by != null);
            panel.addProperty("name", by == null ? "" : by.userName);
            panel.addProperty("avatar", by == null ? "" : by.headImgUrl);
            panel.addProperty("description", by == null ? "" : by.signature);
            o.add("ownerPanel", panel);
            o.add("recommendedQuestions", Http.GSON.toJsonTree(Texts.related(name)));
            synchronized (info) {
                for (Map.Entry<String, JsonElement> e : info.entrySet()) o.add(e.getKey(), e.getValue());
            }
            // The reply persona: the mode and custom text that the owner saved, and the default persona (the
            // topic's own: its name, description, owner and knowledge) that the Default tab shows.
            JsonObject persona = o.get("personalityPrompt") instanceof JsonObject saved ? saved.deepCopy() : new JsonObject();
            if (!persona.has("mode")) persona.addProperty("mode", "default");
            String ownerName = Presentations.str(o.getAsJsonObject("ownerPanel"), "name");
            persona.addProperty("systemPrompt", "你是「" + name + "」的知识助手"
                    + (ownerName == null || ownerName.isEmpty() ? "" : "，代岛主" + ownerName + "回答") + "。"
                    + (description.isEmpty() ? "" : "专题简介：" + description + "。")
                    + "依据专题中的 " + files() + " 份知识作答，引用时注明出处。");
            o.add("personalityPrompt", persona);
            return o;
        }

        /** A SubscriptionSetting: the defaults, then what the owner set. */
        JsonObject subscriptionSetting() {
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("ownerId", owner);
            s.addProperty("chargeable", chargeable);
            s.addProperty("price", "0");
            s.addProperty("canViewKnowledgeList", true);
            s.addProperty("canViewFile", true);
            s.addProperty("canDownloadFile", false);
            s.addProperty("trialChatCountLimit", 0);
            s.addProperty("trialCanViewArticleComment", true);
            s.addProperty("trialCanViewKnowledgeList", true);
            s.add("alipayReceiveAccount", null);
            s.addProperty("published", published);
            s.addProperty("topicName", name);
            s.addProperty("onlyCollaboratorCanUse", false);
            synchronized (setting) {
                for (Map.Entry<String, JsonElement> e : setting.entrySet()) s.add(e.getKey(), e.getValue());
            }
            s.addProperty("chargeable", chargeable);
            return s;
        }

        /** A ShareTopicResp: the share link off, then what the owner set; its password for the owner only. */
        JsonObject shareLink(Accounts.User u) {
            boolean isOwner = u != null && u.uid.equals(owner);
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            for (String k : SHARE_FLAGS) s.addProperty(k, false);
            synchronized (link) {
                for (Map.Entry<String, JsonElement> e : link.entrySet()) s.add(e.getKey(), e.getValue());
            }
            if (!isOwner) s.remove("password");
            s.addProperty("owner", isOwner);
            return s;
        }
    }

    private static final List<String> SHARE_FLAGS = List.of("active", "canEdit", "canDownload", "hideLeftMenu",
            "noLoginCanVisit", "closeFilePermission", "needVerifyPassword");

    /** A folder or a file of a topic's tree. */
    static final class FileNode {
        final String id = Searches.newId();
        volatile String root;
        volatile String parentId;
        final String owner;
        final boolean folder;
        volatile String fileName;
        final String contentType;
        final long size;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        /** A file's bytes as uploaded (a text file's, a PDF of its lines); a link's, the one-page PDF the shelf makes for links (Learn.linkLines). */
        volatile byte[] bytes;

        FileNode(String root, String parentId, String owner, boolean folder, String fileName, String contentType, long size) {
            this.root = root;
            this.parentId = parentId;
            this.owner = owner;
            this.folder = folder;
            this.fileName = fileName;
            this.contentType = contentType;
            this.size = size;
        }

        /** A FileContent (processed at once: its progress is 100, as api/file/progress/batch answers). */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("fileName", fileName);
            o.addProperty("parentId", parentId);
            o.addProperty("contentType", contentType);
            o.addProperty("size", size);
            o.addProperty("ownerId", owner);
            o.addProperty("folder", folder);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("page", 1);
            o.addProperty("locked", false);
            o.addProperty("progress", 100);
            return o;
        }
    }

    static final class Message {
        final String id = Searches.newId();
        final String parentId;
        final String role;
        final String text;
        volatile int status = Searches.WIP;
        final long created = System.currentTimeMillis();
        /** The id of the topic's article that keeps this answer, if it was collected. */
        volatile String articleId;

        Message(String parentId, String role, String text) {
            this.parentId = parentId;
            this.role = role;
            this.text = text;
        }

        /** A TopicMessage; the text in one stage, as the app reads an answer. */
        JsonObject json(String conversationId) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("conversationId", conversationId);
            o.addProperty("parentId", parentId);
            o.addProperty("role", role);
            JsonObject item = new JsonObject();
            item.addProperty("text", text);
            item.addProperty("type", "text");
            JsonArray texts = new JsonArray();
            texts.add(item);
            JsonObject stage = new JsonObject();
            stage.add("texts", texts);
            JsonArray stages = new JsonArray();
            stages.add(stage);
            JsonObject content = new JsonObject();
            content.addProperty("text", text);
            content.add("stages", stages);
            o.add("content", content);
            o.addProperty("status", status);
            o.addProperty("articleId", articleId);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(created));
            return o;
        }
    }

    static final class Conversation {
        final String id = Searches.newId();
        final String topicId;
        final String owner;
        final String title;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        final List<Message> messages = new CopyOnWriteArrayList<>();

        Conversation(String topicId, String owner, String title) {
            this.topicId = topicId;
            this.owner = owner;
            this.title = title;
        }

        /** A params.Conversation. */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", title);
            o.addProperty("uid", owner == null ? "" : owner);
            o.addProperty("sourceId", topicId);
            o.addProperty("sourceType", 0);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("deleted", false);
            o.addProperty("rootMessageId", messages.isEmpty() ? "" : messages.get(0).id);
            o.addProperty("currentLeafId", messages.isEmpty() ? "" : messages.get(messages.size() - 1).id);
            return o;
        }

        Message message(String id) {
            for (Message m : messages) if (m.id.equals(id)) return m;
            return null;
        }

        /** Deletes message id, with what follows it (its children, theirs, ...) when deleteChild; false if there is none. */
        boolean delete(String id, boolean deleteChild) {
            List<String> gone = new ArrayList<>(List.of(id));
            // A message comes after its parent.
            if (deleteChild) for (Message m : messages) if (gone.contains(m.parentId)) gone.add(m.id);
            return messages.removeIf(m -> gone.contains(m.id));
        }
    }

    static final Map<String, Topic> TOPICS = new ConcurrentHashMap<>();
    static final Map<String, FileNode> FILES = new ConcurrentHashMap<>();
    /** Chunked uploads under way: chunk id (the id of the file it becomes) -> the file and its parts by number. */
    private static final Map<String, Object[]> UPLOADS = new ConcurrentHashMap<>();
    static final Map<String, Conversation> CONVERSATIONS = new ConcurrentHashMap<>();
    /** Each user's API keys (uid -> {createdAt, name, sensitiveId}). */
    private static final Map<String, List<JsonObject>> API_KEYS = new ConcurrentHashMap<>();

    private Topics() {
    }

    static void register() {
        StubServer.route("PUT", "api/topic", Topics::create);
        StubServer.route("GET", "api/topic", Topics::list);
        StubServer.route("POST", "api/topic/{id}/rename", Topics::rename);
        StubServer.route("POST", "/api/knowledge/{id}/info", Topics::info);
        StubServer.route("POST", "api/topic/trash", Topics::trash);
        StubServer.route("POST", "/api/knowledge/trash", Topics::trash);
        StubServer.route("POST", "/api/knowledge/quit", Topics::quit);
        StubServer.route("GET", "api/topic/{topicId}/detail", Topics::detail);
        StubServer.route("GET", "api/knowledge/{topicId}/detail", Topics::detail);
        StubServer.route("GET", "/api/knowledge/detail/{topicId}", Topics::detail);
        StubServer.route("GET", "/api/knowledge/page", Topics::page);
        StubServer.route("GET", "/api/knowledge/circle/page", Topics::circle);
        StubServer.route("POST", "/api/knowledge/{id}/publish", Topics::publish);
        StubServer.route("GET", "/api/knowledge/{id}/recommend", Topics::recommend);
        StubServer.route("POST", "/api/knowledge/{id}/share", Topics::share);
        StubServer.route("GET", "api/topic/{id}/share", Topics::shareLink);
        StubServer.route("POST", "api/topic/{id}/share", Topics::saveShareLink);
        StubServer.route("POST", "api/edit_api_key", Topics::editApiKey);
        StubServer.route("GET", "/api/knowledge/{id}/cooperator", Topics::cooperators);
        StubServer.route("POST", "/api/knowledge/{id}/cooperator", Topics::addCooperator);
        StubServer.route("DELETE", "/api/knowledge-cooperator/{id}", Topics::deleteCooperator);
        StubServer.route("POST", "/api/knowledge/{id}/conversation/share", Topics::shareConversation);
        StubServer.route("POST", "/api/knowledge/{id}/share-img", Topics::shareImage);
        StubServer.route("GET", "/api/knowledge/{id}/articles", c -> c.ok(articles(c)));
        StubServer.route("GET", "api/topic/{topicId}/article", Topics::searchRecords);
        StubServer.route("POST", "/api/article/{id}/pin", c -> pin(c, true));
        StubServer.route("DELETE", "/api/article/{id}/unpin", c -> pin(c, false));
        StubServer.route("PUT", "/api/article", Topics::renameArticle);
        StubServer.route("DELETE", "api/article/{id}", Topics::deleteArticle);
        StubServer.route("POST", "/api/article/{id}/import", Topics::importArticle);
        // The article page the articles tab opens (TopicHelper.openMilkdownEditor) and, at the editor's address
        // (/?articleId), the old-version editor (EditorActivity): its title over its text.
        for (String path : new String[] {"/milkdown-webview", "/"}) StubServer.route("GET", path, c -> {
            JsonObject a = null;
            for (Topic t : TOPICS.values()) if (a == null) a = article(t, c.query("articleId"));
            if (a == null) Presentations.page(c, "文章不存在", "<p>这篇文章已删除或不存在。</p>");
            else Presentations.page(c, a.get("title").getAsString(),
                    "<p>" + Exports.plainHtml(a.get("content").getAsString()) + "</p>");
        });
        StubServer.route("GET", "/api/knowledge/subscription/data/page", Topics::subscriptions);
        StubServer.route("GET", "/api/knowledge/{id}/subscription/members", Topics::subscriptions);
        StubServer.route("GET", "api/cover-images", Topics::covers);
        StubServer.route("GET", "/api/cover-image/{color}", Topics::cover);
        // The topic cards' default covers (KnowledgeIslandAdapter: /cover/1.png to /cover/8.png), a colour each.
        StubServer.route("GET", "/cover/{n}.png", c -> c.send(200, "image/png",
                Presentations.card(160, 90, Color.HSBtoRGB(Presentations.num(c.param("n"), 1) / 8f, 0.35f, 0.85f) & 0xFFFFFF, "", "")));
        StubServer.route("GET", "/api/knowledge/editable", Topics::page);
        StubServer.route("GET", "api/knowledge/simple", Topics::simple);
        StubServer.route("GET", "/api/knowledge/{id}/statistics", Topics::statistics);
        StubServer.route("GET", "/api/knowledge/{id}/deletePermission", Topics::deletePermission);
        StubServer.route("GET", "/api/knowledge/{id}/recently", c -> c.ok(new JsonArray()));
        // The topic chat's latest article: NewArticleItem, null while the topic has none.
        StubServer.route("GET", "/api/knowledge/{id}/article-latest", c -> {
            Topic t = TOPICS.get(c.param("id"));
            c.ok(t == null || t.articles.isEmpty() ? null : t.articles.get(0));
        });
        StubServer.route("POST", "/api/knowledge/{id}/read", c -> c.ok(null));
        StubServer.route("POST", "/api/knowledge/member/read", c -> c.ok(null));
        StubServer.route("GET", "api/file/{dirRootId}/folder", Topics::folder);
        StubServer.route("PUT", "api/file/{dirRootId}/folder", Topics::createFolder);
        StubServer.route("PUT", "/api/file/{dirRootId}/byUrl", Topics::addLink);
        StubServer.route("PUT", "api/file/{dirRootId}/chunk", Topics::startUpload);
        StubServer.route("PUT", "api/file/{chunkId}/chunk/upload", Topics::uploadPart);
        StubServer.route("POST", "api/file/{chunkId}/chunk/complete", Topics::completeUpload);
        StubServer.route("POST", "api/file/{chunkId}/chunk/cancel", Topics::cancelUpload);
        StubServer.route("POST", "api/file/progress/batch", Topics::progress);
        StubServer.route("POST", "api/file/{fileId}/rename", Topics::renameFile);
        StubServer.route("POST", "api/file/trash", Topics::trashFiles);
        StubServer.route("POST", "api/file/{dirRootId}/move", Topics::moveFiles);
        StubServer.route("POST", "api/file/{dirRootId}/copy", Topics::copyFiles);
        StubServer.route("GET", "/api/knowledge/{id}/search", Topics::search);
        StubServer.route("GET", "/api/knowledge/search", Topics::search);
        StubServer.route("GET", "/api/topic/{id}/search", Topics::search);
        StubServer.route("GET", "api/file/{dirRootId}/classify-task", Topics::classifyTask);
        StubServer.route("GET", "/api/knowledge/{id}/conversation", Topics::conversations);
        StubServer.route("GET", "/api/knowledge/{id}/conversations", Topics::conversations);
        StubServer.route("GET", "/api/conversation/{id}/message", Topics::messages);
        StubServer.route("POST", "/api/knowledge/chat", Topics::chat);
        StubServer.route("POST", "/api/knowledge/conversation/message/{id}/favorite", Topics::favorite);
        StubServer.route("DELETE", "/api/knowledge/conversation/message/{id}/unfavorite", Topics::unfavorite);
        StubServer.route("GET", "/api/knowledge/{id}/qa", Topics::qa);
        StubServer.route("PUT", "/api/knowledge/{id}/qa", Topics::ask);
        StubServer.route("POST", "/api/knowledge/{id}/subscription", Topics::subscribe);
        StubServer.route("PUT", "/api/knowledge/{id}/subscription-setting", Topics::subscriptionSetting);
        StubServer.route("PUT", "api/knowledge/{id}/subscription/order", Topics::order);
        // The topic order poll: a SubscriptionData once paid, null while unpaid (always, here).
        StubServer.route("GET", "api/knowledge/{id}/subscription/order/{orderId}", c -> {
            if (Accounts.requireUser(c) != null) c.ok(null);
        });
        StubServer.route("POST", "/orders", Topics::order);
        StubServer.route("GET", "/orders/{orderId}/status", Topics::orderStatus);
    }

    private static List<String> ids(Http.Call c) {
        List<String> ids = new ArrayList<>();
        JsonElement e = c.json().get("ids");
        if (e != null && e.isJsonArray()) for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
        return ids;
    }

    /** The user's own topics, the latest change first. */
    private static List<Topic> owned(Accounts.User u) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : TOPICS.values()) if (u.uid.equals(t.owner) || t.subscribers.contains(u.uid)) list.add(t);
        list.sort(Comparator.comparingLong((Topic t) -> t.updated).reversed());
        return list;
    }

    /** The topic of the path's id that the user owns; answers the failure and gives null if none. */
    private static Topic mine(Http.Call c, Accounts.User u, String id) throws IOException {
        Topic t = id == null ? null : TOPICS.get(id);
        if (t == null) c.fail(404, "专题不存在");
        else if (!u.uid.equals(t.owner)) c.fail(403, "无权操作该专题");
        else return t;
        return null;
    }

    /** The topic of a root or a folder (the path's dirRootId) that the user owns; answers the failure and gives null if none. */
    private static Topic ownerOf(Http.Call c, Accounts.User u, String parent) throws IOException {
        FileNode p = FILES.get(parent);
        Topic t = byRoot(p == null ? parent : p.root);
        if (t != null && u.uid.equals(t.owner)) return t;
        c.fail(403, "无权操作该专题");
        return null;
    }

    /** The path's folder (dirRootId): a root or a folder, or a topic's id taken as its root. */
    private static String dir(Http.Call c) {
        Topic t = TOPICS.get(c.param("dirRootId"));
        return t == null ? c.param("dirRootId") : t.dirRootId;
    }

    private static Topic byRoot(String dirRootId) {
        for (Topic t : TOPICS.values()) if (t.dirRootId.equals(dirRootId)) return t;
        return null;
    }

    // PUT api/topic {name, description, v4?, hidden?} -> TopicResp
    private static void create(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject body = c.json();
        String name = Presentations.str(body, "name") == null ? "" : Presentations.str(body, "name").trim();
        if (name.isEmpty()) {
            c.fail(400, "名称不能为空");
            return;
        }
        Topic t = new Topic(u.uid, name, Presentations.str(body, "description") == null ? "" : Presentations.str(body, "description"));
        TOPICS.put(t.id, t);
        c.ok(t.json());
    }

    // GET api/topic?v4 -> [TopicResp]
    private static void list(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonArray a = new JsonArray();
        for (Topic t : owned(u)) a.add(t.json());
        c.ok(a);
    }

    // POST api/topic/{id}/rename {newName, newDescription}
    private static void rename(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        JsonObject body = c.json();
        String name = Presentations.str(body, "newName");
        if (name == null || name.isBlank()) {
            c.fail(400, "名称不能为空");
            return;
        }
        t.name = name.trim();
        if (Presentations.str(body, "newDescription") != null) t.description = Presentations.str(body, "newDescription");
        t.updated = System.currentTimeMillis();
        c.ok(null);
    }

    // POST /api/knowledge/{id}/info {title, ownerPanel, recommendedQuestions, personalityPrompt, initialConversation}: the
    // owner's settings; the title renames the topic, the others are what its detail then says.
    private static void info(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        JsonObject body = c.json();
        String title = Presentations.str(body, "title");
        if (title != null && !title.isBlank()) t.name = title.trim();
        synchronized (t.info) {
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                if (!e.getKey().equals("title") && !e.getValue().isJsonNull()) t.info.add(e.getKey(), e.getValue());
        }
        t.updated = System.currentTimeMillis();
        c.ok(null);
    }

    // POST api/topic/trash | /api/knowledge/trash {ids}: the user's topics, their files and chats go.
    private static void trash(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        for (String id : ids(c)) {
            Topic t = TOPICS.get(id);
            if (t == null || !u.uid.equals(t.owner)) continue;
            TOPICS.remove(id);
            FILES.values().removeIf(f -> f.root.equals(t.dirRootId));
            CONVERSATIONS.values().removeIf(conv -> conv.topicId.equals(id));
        }
        c.ok(null);
    }

    // POST /api/knowledge/quit {ids}: the user no longer subscribes to these topics.
    private static void quit(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        for (String id : ids(c)) {
            Topic t = TOPICS.get(id);
            if (t != null) t.subscribers.remove(u.uid);
        }
        c.ok(null);
    }

    // GET .../{topicId}/detail?shareKey&pwd -> SubjectData
    private static void detail(Http.Call c) throws IOException {
        Topic t = TOPICS.get(c.param("topicId"));
        if (t == null) c.fail(404, "专题不存在");
        else c.ok(t.detail(Accounts.user(c)));
    }

    // GET /api/knowledge/page?source&s&pageIndex&pageSize and /api/knowledge/editable -> a page of KnowledgeBase:
    // source CREATE the user's own topics, CHARGEABLE the own ones that are sold, SUBSCRIPTION the others' ones
    // the user subscribes to.
    private static void page(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String s = c.query("s") == null ? "" : c.query("s").trim();
        String source = String.valueOf(c.query("source"));
        List<JsonObject> items = new ArrayList<>();
        for (Topic t : owned(u)) {
            boolean own = u.uid.equals(t.owner);
            if ((c.path.endsWith("editable") || source.equals("CREATE")) && !own) continue;
            if (source.equals("CHARGEABLE") && !(own && t.chargeable)) continue;
            if (source.equals("SUBSCRIPTION") && own) continue;
            if (t.name.contains(s)) items.add(t.json());
        }
        c.ok(page(items, Presentations.num(c.query("pageIndex"), 0), Presentations.num(c.query("pageSize"), 20)));
    }

    // GET api/knowledge/simple -> [TopicSimpleResp]
    private static void simple(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonArray a = new JsonArray();
        for (Topic t : owned(u)) {
            if (!u.uid.equals(t.owner)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("topicId", t.id);
            o.addProperty("dirRootId", t.dirRootId);
            o.addProperty("name", t.name);
            a.add(o);
        }
        c.ok(a);
    }

    // GET /api/knowledge/{id}/statistics -> KnowledgeStat
    private static void statistics(Http.Call c) throws IOException {
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) {
            c.fail(404, "专题不存在");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("articleCount", t.articles.size());
        o.addProperty("chatQaCount", t.qa.size());
        o.addProperty("knowledgeCount", t.files());
        o.addProperty("subscriptionCount", t.subscribers.size());
        c.ok(o);
    }

    // GET /api/knowledge/{id}/deletePermission -> SubscriptionStatusData
    private static void deletePermission(Http.Call c) throws IOException {
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) {
            c.fail(404, "专题不存在");
            return;
        }
        Accounts.User u = Accounts.user(c);
        boolean subscribed = u != null && t.subscribers.contains(u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("subscribed", subscribed);
        o.addProperty("owner", u != null && u.uid.equals(t.owner));
        o.addProperty("cooperator", false);
        o.addProperty("trial", false);
        o.addProperty("chargeable", t.chargeable);
        o.addProperty("subscriptionCount", t.subscribers.size());
        o.addProperty("hasSubscribers", !t.subscribers.isEmpty());
        o.addProperty("subscribedActive", subscribed);
        c.ok(o);
    }

    // GET api/file/{dirRootId}/folder?pageIndex&pageSize&pwd -> KnowledgeList: what a folder (or a root) holds.
    private static void folder(Http.Call c) throws IOException {
        String dir = dir(c);
        List<JsonObject> items = new ArrayList<>();
        for (FileNode f : sorted()) if (dir.equals(f.parentId)) items.add(f.json());
        c.ok(page(items, Presentations.num(c.query("pageIndex"), 0), Presentations.num(c.query("pageSize"), 9999)));
    }

    private static List<FileNode> sorted() {
        List<FileNode> list = new ArrayList<>(FILES.values());
        list.sort(Comparator.comparing((FileNode f) -> !f.folder).thenComparingLong(f -> -f.updated));
        return list;
    }

    // PUT api/file/{dirRootId}/folder {name} -> FileContent: a folder in a root or another folder.
    private static void createFolder(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = dir(c);
        Topic t = ownerOf(c, u, parent);
        if (t == null) return;
        String name = Presentations.str(c.json(), "name");
        if (name == null || name.isBlank()) {
            c.fail(400, "名称不能为空");
            return;
        }
        FileNode f = new FileNode(t.dirRootId, parent, u.uid, true, name.trim(), "folder", 0);
        FILES.put(f.id, f);
        t.updated = System.currentTimeMillis();
        c.ok(f.json());
    }

    // POST api/file/{fileId}/rename {newName} -> FileContent
    private static void renameFile(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        FileNode f = FILES.get(c.param("fileId"));
        String name = Presentations.str(c.json(), "newName");
        if (f == null || !u.uid.equals(f.owner)) {
            c.fail(404, "文件不存在");
        } else if (name == null || name.isBlank()) {
            c.fail(400, "名称不能为空");
        } else {
            f.fileName = name.trim();
            f.updated = System.currentTimeMillis();
            c.ok(f.json());
        }
    }

    // POST api/file/trash {ids}: the files, and what the folders among them hold.
    private static void trashFiles(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        for (FileNode f : withContents(ownRows(c, u))) FILES.remove(f.id);
        c.ok(null);
    }

    // POST api/file/{dirRootId}/move {ids}: the user's files and folders go into the folder (or a root), with what
    // the folders hold, also into another of the user's topics.
    private static void moveFiles(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = dir(c);
        Topic t = ownerOf(c, u, parent);
        if (t == null) return;
        List<FileNode> moved = ownRows(c, u);
        for (FileNode f : moved) {
            f.parentId = parent;
            f.updated = System.currentTimeMillis();
        }
        for (FileNode f : withContents(moved)) f.root = t.dirRootId;
        t.updated = System.currentTimeMillis();
        c.ok(null);
    }

    /** The user's own files and folders among the ids the call names. */
    private static List<FileNode> ownRows(Http.Call c, Accounts.User u) {
        List<FileNode> rows = new ArrayList<>();
        for (String id : ids(c)) {
            FileNode f = FILES.get(id);
            if (f != null && u.uid.equals(f.owner)) rows.add(f);
        }
        return rows;
    }

    /** The given rows and everything the folders among them hold, each folder before its rows. */
    private static List<FileNode> withContents(List<FileNode> rows) {
        for (int i = 0; i < rows.size(); i++) {
            for (FileNode f : FILES.values()) if (f.parentId.equals(rows.get(i).id) && !rows.contains(f)) rows.add(f);
        }
        return rows;
    }

    // POST api/file/{dirRootId}/copy {ids} -> [FileContent]: copies of the user's files and folders, with what the
    // folders hold, as new rows in the folder (or a root), also of another of the user's topics; a book of the user's
    // shelf (named by its file id) joins the folder as a file of its bytes, as an uploaded one does.
    private static void copyFiles(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = dir(c);
        Topic t = ownerOf(c, u, parent);
        if (t == null) return;
        Map<String, String> copies = new HashMap<>();
        JsonArray made = new JsonArray();
        for (FileNode f : withContents(ownRows(c, u))) {
            FileNode n = new FileNode(t.dirRootId, copies.getOrDefault(f.parentId, parent), u.uid, f.folder, f.fileName,
                    f.contentType, f.size);
            n.bytes = f.bytes;
            copies.put(f.id, n.id);
            FILES.put(n.id, n);
            made.add(n.json());
        }
        for (String id : ids(c)) {
            Books.Book b = Books.BOOKS.get(id);
            if (b == null || b.folder || !u.uid.equals(b.owner)) continue;
            FileNode n = new FileNode(t.dirRootId, parent, u.uid, false, b.fileName == null ? b.title : b.fileName,
                    b.contentType, b.bytes == null ? 0 : b.bytes.length);
            n.bytes = b.bytes;
            FILES.put(n.id, n);
            made.add(n.json());
        }
        t.updated = System.currentTimeMillis();
        c.ok(made);
    }

    // GET /api/knowledge/{id}/search?parentId&s, /api/topic/{id}/search?s and /api/knowledge/search?parentId&s (no
    // topic: the topic of the folder parentId) -> KnowledgeList: the topic's files and folders (those in the folder
    // parentId, when given) whose name holds s.
    private static void search(Http.Call c) throws IOException {
        String s = c.query("s") == null ? "" : c.query("s").trim();
        String parent = c.query("parentId") == null ? "" : c.query("parentId");
        FileNode p = FILES.get(parent);
        Topic t = c.param("id") != null ? TOPICS.get(c.param("id")) : byRoot(p == null ? parent : p.root);
        List<JsonObject> items = new ArrayList<>();
        if (t != null) for (FileNode f : sorted()) {
            if (f.root.equals(t.dirRootId) && (parent.isEmpty() || parent.equals(f.parentId)) && f.fileName.contains(s)) items.add(f.json());
        }
        c.ok(page(items, 0, 9999));
    }

    // GET api/file/{dirRootId}/classify-task -> TopicSearchData {dirRootId, progress, suggestTopic, data: {SampleQuestion,
    // KeyTerm, StudyGuide, Summary, topic_type, topic, references}}: the topic search page's sample questions and its
    // key terms, study guide and summary, made from the topic's name, description and the names of its files.
    private static void classifyTask(Http.Call c) throws IOException {
        Topic t = byRoot(c.param("dirRootId"));
        if (t == null) {
            c.fail(404, "专题不存在");
            return;
        }
        List<String> files = new ArrayList<>();
        for (FileNode f : sorted()) if (!f.folder && f.root.equals(t.dirRootId)) files.add(f.fileName);
        List<String> questions = new ArrayList<>(Texts.related(t.name));
        StringBuilder terms = new StringBuilder("## 关键词\n\n");
        for (String term : Texts.terms(t.name + " " + t.description)) terms.append("- **").append(term).append("**\n");
        StringBuilder guide = new StringBuilder("## 学习指南\n\n");
        StringBuilder summary = new StringBuilder("## 概要\n\n专题「").append(t.name).append("」收有 ").append(files.size())
                .append(" 份知识。").append(t.description.isEmpty() ? "" : t.description).append("\n\n");
        for (int i = 0; i < files.size(); i++) {
            questions.add("「" + files.get(i) + "」讲了什么？");
            guide.append(i + 1).append(". 阅读「").append(files.get(i)).append("」\n");
            summary.append("- ").append(files.get(i)).append("\n");
        }
        JsonObject data = new JsonObject();
        data.add("SampleQuestion", Http.GSON.toJsonTree(questions));
        data.addProperty("KeyTerm", terms.toString());
        data.addProperty("StudyGuide", guide.toString());
        data.addProperty("Summary", summary.toString());
        data.addProperty("topic_type", "knowledge_base");
        data.add("topic", new JsonArray());
        data.add("references", new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("dirRootId", t.dirRootId);
        o.add("data", data);
        o.addProperty("progress", 100);
        o.addProperty("suggestTopic", t.name);
        c.ok(o);
    }

    // GET /api/knowledge/{id}/conversation(s)?page&pageSize -> [Conversation], the latest first.
    private static void conversations(Http.Call c) throws IOException {
        Accounts.User u = Accounts.user(c);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conv : CONVERSATIONS.values()) {
            if (conv.topicId.equals(c.param("id")) && Searches.allowed(u, conv.owner)) list.add(conv);
        }
        list.sort(Comparator.comparingLong((Conversation conv) -> conv.updated).reversed());
        int size = Presentations.num(c.query("pageSize"), list.size() == 0 ? 1 : list.size());
        int from = Presentations.num(c.query("page"), 0) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) a.add(list.get(i).json());
        c.ok(a);
    }

    // GET /api/conversation/{id}/message -> TopicMessageResp {messages}
    private static void messages(Http.Call c) throws IOException {
        Conversation conv = CONVERSATIONS.get(c.param("id"));
        if (conv == null || !Searches.allowed(Accounts.user(c), conv.owner)) {
            c.fail(404, "对话不存在");
            return;
        }
        JsonArray a = new JsonArray();
        for (Message m : conv.messages) a.add(m.json(conv.id));
        JsonObject o = new JsonObject();
        o.add("messages", a);
        c.ok(o);
    }

    /** The user's topic chats as history items (type 4: the topic in dataId), the last message as description. */
    static List<Searches.HistoryItem> history(Accounts.User u) {
        List<Searches.HistoryItem> items = new ArrayList<>();
        for (Conversation conv : CONVERSATIONS.values()) {
            Topic t = TOPICS.get(conv.topicId);
            if (t == null || !u.uid.equals(conv.owner) || conv.messages.isEmpty()) continue;
            JsonObject o = Searches.historyContent(conv.id, conv.title, "", "knowledge_base", conv.created, conv.updated,
                    conv.messages.size() / 2, "", conv.messages.get(conv.messages.size() - 1).text, 4, "");
            o.addProperty("dataId", t.id);
            o.addProperty("topicName", t.name);
            items.add(new Searches.HistoryItem(conv.updated, o));
        }
        return items;
    }

    // POST /api/knowledge/chat {messages: [{id, role, content, model}], topicId, conversationId?,
    // parentMessageId | messageIdToRegenerate | messageIdToResume}: SSE conversation_init,
    // user_message_init, response_message_init, chunks {choices: [{delta: {content}}]},
    // generated {data: TopicMessage}, [DONE]. A regenerated or resumed answer is asked again.
    private static void chat(Http.Call c) throws Exception {
        Accounts.User u = Accounts.user(c);
        JsonObject body = c.json();
        Http.Sse sse = c.sse();
        Topic t = TOPICS.get(String.valueOf(Presentations.str(body, "topicId")));
        if (t == null) {
            sse.send(Chats.error(404, "专题不存在"));
            return;
        }
        String convId = Presentations.str(body, "conversationId");
        Conversation conv = convId == null || convId.isEmpty() ? null : CONVERSATIONS.get(convId);
        if (conv != null && (!conv.topicId.equals(t.id) || !Searches.allowed(u, conv.owner))) {
            sse.send(Chats.error(403, "无权访问该对话"));
            return;
        }
        String known = Presentations.str(body, "messageIdToRegenerate") != null ? Presentations.str(body, "messageIdToRegenerate") : Presentations.str(body, "messageIdToResume");
        String text = null;
        String parentId = Presentations.str(body, "parentMessageId");
        if (known != null && conv != null) {
            for (Message m : conv.messages) {
                if (!m.id.equals(known)) continue;
                for (Message q : conv.messages) if (q.id.equals(m.parentId)) text = q.text;
                parentId = m.parentId;
            }
        } else {
            JsonElement messages = body.get("messages");
            if (messages != null && messages.isJsonArray() && messages.getAsJsonArray().size() > 0) {
                text = Presentations.str(messages.getAsJsonArray().get(0).getAsJsonObject(), "content");
            }
        }
        if (text == null || text.isBlank()) {
            sse.send(Chats.error(400, "问题不能为空"));
            return;
        }
        if (conv == null) {
            conv = new Conversation(t.id, u == null ? null : u.uid, Texts.title(text.trim()));
            CONVERSATIONS.put(conv.id, conv);
        }
        Message question = known != null ? null : new Message(parentId, "USER", text.trim());
        if (question != null) {
            question.status = Searches.FINISHED;
            conv.messages.add(question);
        }
        Message answer = new Message(question != null ? question.id : parentId, "ASSISTANT", Texts.answer(text.trim()));
        conv.messages.add(answer);
        sse.send(Chats.idEvent("conversation_init", conv.id));
        if (question != null) sse.send(Chats.idEvent("user_message_init", question.id));
        sse.send(Chats.idEvent("response_message_init", answer.id));
        try {
            for (String piece : Texts.chunks(answer.text, 8)) {
                sse.send(Chats.deltaChunk(piece));
                Thread.sleep(Searches.CHUNK_MS);
            }
        } finally {
            answer.status = Searches.FINISHED;
            conv.updated = System.currentTimeMillis();
            t.updated = conv.updated;
        }
        JsonObject generated = Searches.event("generated");
        generated.add("data", answer.json(conv.id));
        sse.send(generated);
        sse.send("[DONE]");
    }

    // GET /api/knowledge/{id}/qa: the topic's questions with their replies (none yet: no replies field).
    private static void qa(Http.Call c) throws IOException {
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) { c.fail(404, "专题不存在"); return; }
        JsonArray list = new JsonArray();
        for (JsonObject q : t.qa) list.add(q);
        c.ok(list);
    }

    // PUT /api/knowledge/{id}/qa {topicId, content, replyId}: a question, or a reply to the question replyId.
    private static void ask(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = TOPICS.get(c.param("id"));
        String content = Presentations.str(c.json(), "content");
        String replyId = Presentations.str(c.json(), "replyId");
        if (t == null) { c.fail(404, "专题不存在"); return; }
        if (content == null || content.trim().isEmpty()) { c.fail(400, "内容不能为空"); return; }
        JsonObject parent = null;
        for (JsonObject q : t.qa) if (q.get("id").getAsString().equals(replyId)) parent = q;
        if (replyId != null && parent == null) { c.fail(404, "问题不存在"); return; }
        String now = Searches.time(System.currentTimeMillis());
        JsonObject user = new JsonObject();
        user.addProperty("id", u.uid);
        user.addProperty("name", u.userName);
        user.addProperty("avatar", u.headImgUrl);
        user.addProperty("role", u.uid.equals(t.owner) ? "OWNER" : "USER");
        JsonObject item = new JsonObject();
        item.addProperty("id", Searches.newId());
        item.addProperty("type", parent == null ? "QUESTION" : "REPLY");
        item.addProperty("content", content.trim());
        if (replyId != null) item.addProperty("replyId", replyId);
        item.addProperty("pinned", false);
        item.addProperty("createTime", now);
        item.addProperty("updateTime", now);
        item.add("chatUser", user);
        if (parent == null) t.qa.add(0, item);
        else {
            if (!parent.has("replies")) parent.add("replies", new JsonArray());
            parent.getAsJsonArray("replies").add(item);
        }
        c.ok(item);
    }

    // POST /api/knowledge/{id}/subscription: a free topic is subscribed; a chargeable one must be paid for.
    private static void subscribe(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) {
            c.fail(404, "专题不存在");
        } else if (t.chargeable && !u.uid.equals(t.owner)) {
            c.fail(402, "该专题需付费订阅");
        } else {
            if (!t.subscribers.contains(u.uid) && !u.uid.equals(t.owner)) {
                t.subscribers.add(u.uid);
                t.subscribedAt.put(u.uid, System.currentTimeMillis());
            }
            c.ok(null);
        }
    }

    // PUT /api/knowledge/{id}/subscription-setting {chargeable, price, canViewFile, ...}: the owner's charge setting;
    // the fields sent are kept (null ones left as they were) -> SubscriptionSetting.
    private static void subscriptionSetting(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = TOPICS.get(c.param("id"));
        if (t == null || !u.uid.equals(t.owner)) {
            c.fail(403, "只有岛主可以设置付费");
            return;
        }
        JsonObject body = c.json();
        for (String k : List.of("chargeable", "price", "canViewKnowledgeList", "canViewFile", "canDownloadFile",
                "trialChatCountLimit", "trialCanViewKnowledgeList", "trialCanViewArticleComment", "alipayReceiveAccount",
                "onlyCollaboratorCanUse")) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                synchronized (t.setting) {
                    t.setting.add(k, body.get(k));
                }
            }
        }
        if (t.setting.has("chargeable")) t.chargeable = t.setting.get("chargeable").getAsBoolean();
        t.updated = System.currentTimeMillis();
        c.ok(t.subscriptionSetting());
    }

    // PUT api/knowledge/{id}/subscription/order?payType&tradeType and POST /orders {pay_type, product_id, ...}: there is
    // no payment service here.
    private static void order(Http.Call c) throws IOException {
        if (Accounts.requireUser(c) != null) c.fail(402, "支付服务不可用");
    }

    // GET /orders/{orderId}/status -> PaymentStatusData: never paid.
    private static void orderStatus(Http.Call c) throws IOException {
        if (Accounts.requireUser(c) == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.param("orderId"));
        o.addProperty("paid", false);
        o.addProperty("status", 0);
        c.ok(o);
    }

    // GET /api/knowledge/circle/page?search&page&size -> KnowledgeIslandData: the published topics of all users.
    private static void circle(Http.Call c) throws IOException {
        String s = c.query("search") == null ? "" : c.query("search").trim();
        c.ok(page(published(t -> t.name.contains(s)), Presentations.num(c.query("page"), 0), Presentations.num(c.query("size"), 10)));
    }

    /** The published topics that keep takes, the last updated first. */
    private static List<JsonObject> published(java.util.function.Predicate<Topic> keep) {
        List<Topic> list = new ArrayList<>(TOPICS.values());
        list.sort(Comparator.comparingLong((Topic t) -> t.updated).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Topic t : list) if (t.published && keep.test(t)) items.add(t.json());
        return items;
    }

    // GET /api/knowledge/{id}/recommend -> [KnowledgeBase]: the other published topics, as the circle lists them.
    private static void recommend(Http.Call c) throws IOException {
        c.ok(published(t -> !t.id.equals(c.param("id"))));
    }

    // POST /api/knowledge/{id}/publish: the owner lists the topic in the circle.
    private static void publish(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        t.published = true;
        c.ok(null);
    }

    static final Map<String, String[]> SHARES = new ConcurrentHashMap<>();

    // POST /api/knowledge/{id}/share {refresh} -> the topic's share key (a new one on refresh).
    private static void share(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) {
            c.fail(404, "专题不存在");
            return;
        }
        boolean refresh = c.json().has("refresh") && c.json().get("refresh").getAsBoolean();
        for (Map.Entry<String, String[]> e : SHARES.entrySet()) {
            if (!refresh && e.getValue()[0].equals(t.id) && e.getValue()[1] == null) {
                c.ok(e.getKey());
                return;
            }
        }
        String key = Searches.newId();
        SHARES.put(key, new String[]{t.id, null, null});
        c.ok(key);
    }

    // GET /s/{code} that is no shelf short link: a topic's share link, by its share key (/api/knowledge/{id}/share) or
    // the url of its share settings while active -> a page of the topic's name, description and owner; a conversation's
    // share key (/api/knowledge/{id}/conversation/share) -> a page of its topic's name over its questions and answers up
    // to the shared answer; a shared search's or chat's code -> its page (Searches.sharedSearch, Chats.sharedChat); a
    // PPT's share key -> its page (Presentations.shared); else not found.
    static void sharedTopic(Http.Call c) throws IOException {
        String[] shared = SHARES.get(c.param("code"));
        Conversation conv = shared == null || shared[1] == null ? null : CONVERSATIONS.get(shared[1]);
        if (conv != null && TOPICS.containsKey(conv.topicId)) {
            String chat = "";
            for (Message m = conv.message(shared[2]); m != null; m = conv.message(m.parentId))
                chat = (m.role.equals("USER") ? "<h4>" + Texts.escape(m.text).replace("\n", "<br>") + "</h4>" : "<p>" + Exports.plainHtml(m.text) + "</p>") + chat;
            Presentations.page(c, TOPICS.get(conv.topicId).name, chat);
            return;
        }
        Topic t = shared == null || shared[1] != null ? null : TOPICS.get(shared[0]);
        for (Topic o : TOPICS.values()) if (("/s/" + c.param("code")).equals(Presentations.str(o.shareLink(null), "url"))) t = o;
        if (t == null) {
            if (!Searches.sharedSearch(c) && !Chats.sharedChat(c) && !Presentations.shared(c)) c.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else Presentations.page(c, t.name, "<p>" + Texts.escape(t.description) + "</p><p>" + Texts.escape(t.json().get("byUser").getAsString()) + "</p>");
    }

    // GET api/topic/{id}/share?pwd -> ShareTopicResp: the topic's share link settings.
    private static void shareLink(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = TOPICS.get(c.param("id"));
        if (t == null) c.fail(404, "专题不存在");
        else c.ok(t.shareLink(u));
    }

    // POST api/topic/{id}/share {active, canEdit, canDownload, reGenerate, hideLeftMenu} or {closeFilePermission,
    // canDownload, noLoginCanVisit, needVerifyPassword, password}: the owner's share link settings; the fields sent are
    // kept (null ones left as they were). An active link has a url (a new one on reGenerate); a closed one loses it
    // -> ShareTopicResp.
    private static void saveShareLink(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        JsonObject body = c.json();
        synchronized (t.link) {
            for (String k : body.keySet()) {
                if ((SHARE_FLAGS.contains(k) || k.equals("password")) && !body.get(k).isJsonNull()) t.link.add(k, body.get(k));
            }
            boolean active = t.link.has("active") && t.link.get("active").getAsBoolean();
            if (!active) t.link.remove("url");
            else if (!t.link.has("url") || (body.has("reGenerate") && body.get("reGenerate").getAsBoolean())) {
                t.link.addProperty("url", "/s/" + Searches.newId());
            }
        }
        c.ok(t.shareLink(u));
    }

    // POST api/edit_api_key {action, name, createdAt, redactedKey} -> CreateApiResp: "create" makes the user a key (kept
    // as {createdAt, name, sensitiveId}, the whole key answered to its owner, who pastes it into the API sheet's code);
    // "delete" removes the user's key of that createdAt and redactedKey (the sensitiveId the app kept) -> null.
    private static void editApiKey(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject body = c.json();
        String action = Presentations.str(body, "action");
        List<JsonObject> keys = API_KEYS.computeIfAbsent(u.uid, k -> new CopyOnWriteArrayList<>());
        if ("create".equals(action)) {
            String key = "sk-" + Searches.newId();
            JsonObject o = new JsonObject();
            o.addProperty("createdAt", System.currentTimeMillis());
            String name = Presentations.str(body, "name");
            o.addProperty("name", name == null ? "" : name);
            o.addProperty("sensitiveId", key);
            keys.add(o);
            c.ok(o);
        } else if ("delete".equals(action)) {
            keys.removeIf(o -> Presentations.str(o, "sensitiveId").equals(Presentations.str(body, "redactedKey"))
                    && Presentations.str(o, "createdAt").equals(Presentations.str(body, "createdAt")));
            c.ok(null);
        } else c.fail(400, "未知操作");
    }

    // GET /api/knowledge/{id}/cooperator?pageIndex&pageSize -> TopicCooperatorData: who works on the owner's topic.
    private static void cooperators(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        List<JsonObject> all = new ArrayList<>();
        for (String uid : t.cooperators) for (Accounts.User a : Accounts.USERS.values()) if (a.uid.equals(uid)) all.add(cooperator(t, a));
        c.ok(paged(c, all));
    }

    /** {list, page}: the page of all that the call's pageIndex and pageSize (10 unless given) ask for. */
    private static JsonObject paged(Http.Call c, List<JsonObject> all) {
        int index = Math.max(0, Presentations.num(c.query("pageIndex"), 0));
        int size = Math.max(1, Presentations.num(c.query("pageSize"), 10));
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(Math.min(all.size(), index * size), Math.min(all.size(), (index + 1) * size))) list.add(o);
        int pages = (all.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", index);
        page.addProperty("pageSize", size);
        page.addProperty("totalElements", all.size());
        page.addProperty("totalPages", pages);
        page.addProperty("hasPrevious", index > 0);
        page.addProperty("hasNext", index < pages - 1);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("page", page);
        return o;
    }

    /** A TopicCooperator: the user a working on t; its id is the topic's and the user's. */
    private static JsonObject cooperator(Topic t, Accounts.User a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id + "-" + a.uid);
        o.addProperty("uid", a.uid);
        o.addProperty("userName", a.userName);
        o.addProperty("headImgUrl", a.headImgUrl);
        return o;
    }

    // POST /api/knowledge/{id}/cooperator {receiver: phone} -> TopicCooperator: the owner adds the account of that phone.
    private static void addCooperator(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic t = mine(c, u, c.param("id"));
        if (t == null) return;
        String receiver = Presentations.str(c.json(), "receiver");
        Accounts.User a = receiver == null ? null : Accounts.USERS.get(Accounts.number(receiver));
        if (a == null) {
            c.fail(404, "该手机号未注册");
            return;
        }
        if (!t.cooperators.contains(a.uid)) t.cooperators.add(a.uid);
        c.ok(cooperator(t, a));
    }

    // DELETE /api/knowledge-cooperator/{id}: the owner removes a cooperator (an id of cooperator()).
    private static void deleteCooperator(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String[] k = c.param("id").split("-", 2);
        Topic t = mine(c, u, k[0]);
        if (t == null) return;
        if (k.length < 2 || !t.cooperators.remove(k[1])) c.fail(404, "协作者不存在");
        else c.ok(true);
    }

    // POST /api/knowledge/{id}/conversation/share {conversationId, leafNodeId} -> the share key of the
    // conversation up to that answer.
    private static void shareConversation(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject body = c.json();
        Conversation conv = CONVERSATIONS.get(String.valueOf(Presentations.str(body, "conversationId")));
        String leaf = Presentations.str(body, "leafNodeId");
        boolean known = false;
        if (conv != null) for (Message m : conv.messages) known |= m.id.equals(leaf);
        if (conv == null || !conv.topicId.equals(c.param("id")) || !Searches.allowed(u, conv.owner) || !known) {
            c.fail(404, "对话不存在");
            return;
        }
        String key = Searches.newId();
        SHARES.put(key, new String[]{conv.topicId, conv.id, leaf});
        c.ok(key);
    }

    // POST /api/knowledge/{id}/share-img {shareKey, shareUrl, showQRCode, shareType} -> a base64 PNG poster of the
    // shared topic (14) or conversation (13): its name, the question of the shared answer and the link.
    private static void shareImage(Http.Call c) throws IOException {
        JsonObject body = c.json();
        String[] shared = SHARES.get(String.valueOf(Presentations.str(body, "shareKey")));
        Topic t = shared == null ? null : TOPICS.get(shared[0]);
        if (t == null || !t.id.equals(c.param("id"))) {
            c.fail(404, "分享不存在");
            return;
        }
        String question = "";
        Conversation conv = shared[1] == null ? null : CONVERSATIONS.get(shared[1]);
        if (conv != null) for (Message m : conv.messages) if (m.id.equals(shared[2])) question = Texts.title(text(conv, m.parentId));
        BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1570EF));
        g.fillRect(0, 0, 600, 800);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
        g.drawString(t.name, 40, 120);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
        g.drawString(question, 40, 200);
        if (body.has("showQRCode") && body.get("showQRCode").getAsBoolean()) g.drawString(String.valueOf(Presentations.str(body, "shareUrl")), 40, 740);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(image, "png", b);
        c.ok(Base64.getEncoder().encodeToString(b.toByteArray()));
    }

    private static String text(Conversation conv, String messageId) {
        Message m = conv.message(messageId);
        return m == null ? "" : m.text;
    }

    /** The user's chat, in a topic they own (put in topic[0]), that holds the path's message; answers the failure and gives null if none. */
    private static Conversation ownChat(Http.Call c, Accounts.User u, Topic[] topic) throws IOException {
        for (Conversation conv : CONVERSATIONS.values()) {
            if (conv.message(c.param("id")) == null || !Searches.allowed(u, conv.owner)) continue;
            topic[0] = mine(c, u, conv.topicId);
            return topic[0] == null ? null : conv;
        }
        c.fail(404, "消息不存在");
        return null;
    }

    private static JsonObject article(Topic t, String id) {
        for (JsonObject a : t.articles) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    // POST /api/knowledge/conversation/message/{id}/favorite -> FavoriteData: the answer is kept as an
    // article of its topic (its articles tab), titled after its question; the message keeps the article's id.
    private static void favorite(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic[] t = new Topic[1];
        Conversation conv = ownChat(c, u, t);
        if (conv == null) return;
        Message m = conv.message(c.param("id"));
        JsonObject a = article(t[0], m.articleId);
        if (a == null) {
            String now = Searches.time(System.currentTimeMillis());
            a = new JsonObject();
            a.addProperty("id", Searches.newId());
            a.addProperty("title", Texts.title(text(conv, m.parentId)));
            a.addProperty("uid", u.uid);
            a.addProperty("sourceId", m.id);
            a.addProperty("sourceType", 0);
            a.addProperty("viewCount", 0);
            a.addProperty("content", m.text);
            a.addProperty("createTime", now);
            a.addProperty("updateTime", now);
            a.addProperty("pinned", false);
            a.add("pinnedTime", null);
            a.addProperty("topicAbstract", false);
            t[0].articles.add(0, a);
            t[0].updated = System.currentTimeMillis();
            m.articleId = a.get("id").getAsString();
        }
        c.ok(a);
    }

    // DELETE /api/knowledge/conversation/message/{id}/unfavorite: the answer's article leaves its topic.
    private static void unfavorite(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic[] t = new Topic[1];
        Conversation conv = ownChat(c, u, t);
        if (conv == null) return;
        removeArticle(t[0], article(t[0], conv.message(c.param("id")).articleId));
        c.ok(null);
    }

    /** Takes article a (none if null) from topic t; the chat answer it was collected from is no longer collected. */
    private static void removeArticle(Topic t, JsonObject a) {
        if (a == null || !t.articles.remove(a)) return;
        for (Conversation conv : CONVERSATIONS.values()) {
            Message m = conv.message(a.get("sourceId").getAsString());
            if (m != null) m.articleId = null;
        }
    }

    /** The article id in a topic the user owns (put in topic[0]); answers the failure and gives null if none. */
    private static JsonObject ownArticle(Http.Call c, Accounts.User u, Topic[] topic, String id) throws IOException {
        for (Topic t : TOPICS.values()) {
            JsonObject a = article(t, id);
            if (a == null) continue;
            topic[0] = mine(c, u, t.id);
            return topic[0] == null ? null : a;
        }
        c.fail(404, "文章不存在");
        return null;
    }

    // POST /api/article/{id}/pin, DELETE /api/article/{id}/unpin: a pinned article heads its topic's
    // articles (the latest pinned first); articles() orders them.
    private static void pin(Http.Call c, boolean pinned) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject a = ownArticle(c, u, new Topic[1], c.param("id"));
        if (a == null) return;
        a.addProperty("pinned", pinned);
        a.addProperty("pinnedTime", pinned ? Searches.time(System.currentTimeMillis()) : null);
        c.ok(null);
    }

    // PUT /api/article {id, title} (ChangeArticleTitleReq): the article's new title.
    private static void renameArticle(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject a = ownArticle(c, u, new Topic[1], Presentations.str(c.json(), "id"));
        if (a == null) return;
        a.addProperty("title", Presentations.str(c.json(), "title"));
        a.addProperty("updateTime", Searches.time(System.currentTimeMillis()));
        c.ok(null);
    }

    // DELETE api/article/{id}: the article leaves its topic.
    private static void deleteArticle(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic[] t = new Topic[1];
        JsonObject a = ownArticle(c, u, t, c.param("id"));
        if (a == null) return;
        removeArticle(t[0], a);
        t[0].updated = System.currentTimeMillis();
        c.ok(null);
    }

    // POST /api/article/{id}/import: a copy of the article becomes a document of its topic's knowledge files.
    private static void importArticle(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Topic[] t = new Topic[1];
        JsonObject a = ownArticle(c, u, t, c.param("id"));
        if (a != null) c.ok(document(t[0], u, a.get("title").getAsString(), a.get("content").getAsString()).json());
    }

    /** A markdown document of text, named title, put in topic t's root by u. */
    static FileNode document(Topic t, Accounts.User u, String title, String text) {
        FileNode f = new FileNode(t.dirRootId, t.dirRootId, u.uid, false, title, "md",
                text.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
        f.bytes = Exports.pdf(List.of(text.split("\n")));
        FILES.put(f.id, f);
        t.updated = f.created;
        return f;
    }

    // GET /api/knowledge/{id}/articles?pageIndex&pageSize -> NewArticleData: the topic's articles, a page of them.
    private static JsonObject articles(Http.Call c) {
        Topic t = TOPICS.get(c.param("id"));
        List<JsonObject> all = t == null ? new ArrayList<>() : new ArrayList<>(t.articles);
        // Pinned ones first, the latest pinned first; the others stay newest first.
        all.sort(Comparator.comparing((JsonObject a) -> a.get("pinned").getAsBoolean() ? a.get("pinnedTime").getAsString() : "").reversed());
        return paged(c, all);
    }

    // GET api/topic/{topicId}/article?pwd -> [QuestionAnswer]: the old topic page's search records, the topic's articles
    // (newest first) to those who may read them; the pwd is not checked, as by the topic's other routes.
    private static void searchRecords(Http.Call c) throws IOException {
        Topic t = TOPICS.get(c.param("topicId"));
        if (t == null) {
            c.fail(404, "专题不存在");
            return;
        }
        JsonArray list = new JsonArray();
        if (t.detail(Accounts.user(c)).getAsJsonObject("permission").get("canViewArticle").getAsBoolean()) {
            for (JsonObject a : t.articles) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("question", a.get("title"));
                o.add("answer", a.get("content"));
                o.add("createTime", a.get("createTime"));
                o.add("updateTime", a.get("updateTime"));
                list.add(o);
            }
        }
        c.ok(list);
    }

    // GET /api/knowledge/subscription/data/page?ids and /api/knowledge/{id}/subscription/members ->
    // SubscriptionUserContentData: who subscribes to the user's topics (to one of them when an id is given).
    private static void subscriptions(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String id = c.param("id") != null ? c.param("id") : c.query("ids");
        JsonArray a = new JsonArray();
        for (Topic t : owned(u)) {
            if (!u.uid.equals(t.owner) || (id != null && !id.isEmpty() && !id.equals(t.id))) continue;
            for (Accounts.User s : Accounts.USERS.values()) {
                if (!t.subscribers.contains(s.uid)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id + "-" + s.uid);
                o.addProperty("topicId", t.id);
                o.addProperty("userId", s.uid);
                o.addProperty("startTime", Searches.time(t.subscribedAt.getOrDefault(s.uid, t.created)));
                o.add("endTime", null);
                o.addProperty("status", "ACTIVE");
                o.addProperty("topicName", t.name);
                o.addProperty("userName", s.userName);
                o.addProperty("userHeadImgUrl", s.headImgUrl);
                o.addProperty("paidAmount", "0");
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("content", a);
        c.ok(o);
    }

    private static final String[][] COVERS = {{"1570EF", "湖蓝"}, {"2E9E6B", "松绿"}, {"E07B39", "橙"}, {"7A4FD0", "紫"}};

    // GET api/cover-images -> ImageData: one group of plain colour covers, served by cover().
    private static void covers(Http.Call c) throws IOException {
        JsonArray images = new JsonArray();
        for (String[] cover : COVERS) {
            JsonObject i = new JsonObject();
            i.addProperty("id", cover[0]);
            i.addProperty("url", StubServer.baseUrl() + "/api/cover-image/" + cover[0]);
            i.addProperty("thumbnailUrl", StubServer.baseUrl() + "/api/cover-image/" + cover[0] + "?thumbnail=true");
            images.add(i);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", 1);
        group.addProperty("title", "纯色");
        group.add("images", images);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject o = new JsonObject();
        o.add("groupImages", groups);
        c.ok(o);
    }

    // GET /api/cover-image/{color}?thumbnail: a PNG cover of one colour (rrggbb).
    private static void cover(Http.Call c) throws IOException {
        boolean thumbnail = c.query("thumbnail") != null;
        BufferedImage image = new BufferedImage(thumbnail ? 160 : 750, thumbnail ? 90 : 420, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(c.param("color").replaceAll("[^0-9A-Fa-f]", "0"), 16) & 0xFFFFFF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(image, "png", b);
        c.send(200, "image/png", b.toByteArray());
    }

    // POST api/file/progress/batch {ids} -> {id: percent}: the stand-in reads a file or a link at once, so each is done.
    private static void progress(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject o = new JsonObject();
        for (String id : ids(c)) {
            FileNode f = FILES.get(id);
            if (f != null && u.uid.equals(f.owner)) o.addProperty(id, 100);
        }
        c.ok(o);
    }

    // PUT /api/file/{dirRootId}/byUrl {url} -> FileContent: a web page added to a root or a folder by its link.
    private static void addLink(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = dir(c);
        Topic t = ownerOf(c, u, parent);
        if (t == null) return;
        String url = link(c);
        if (url == null) return;
        FileNode f = new FileNode(t.dirRootId, parent, u.uid, false, url, "text/html", url.length());
        f.bytes = Exports.pdf(Learn.linkLines(url));
        FILES.put(f.id, f);
        t.updated = System.currentTimeMillis();
        c.ok(f.json());
    }

    // PUT api/file/{dirRootId}/chunk {contentType, type, name, size} -> FileContent: a file to be sent in parts into a
    // root or a folder; its id is the chunk id the parts go to.
    private static void startUpload(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = dir(c);
        Topic t = ownerOf(c, u, parent);
        if (t == null) return;
        JsonObject body = c.json();
        FileNode f = new FileNode(t.dirRootId, parent, u.uid, false, String.valueOf(Presentations.str(body, "name")),
                Presentations.str(body, "contentType"), body.has("size") ? body.get("size").getAsLong() : 0);
        UPLOADS.put(f.id, new Object[]{f, new ConcurrentHashMap<Integer, byte[]>()});
        c.ok(f.json());
    }

    /** The user's upload of the path's chunkId; answers the failure and gives null if none. */
    private static Object[] upload(Http.Call c, Accounts.User u) throws IOException {
        Object[] up = UPLOADS.get(c.param("chunkId"));
        if (up != null && u.uid.equals(((FileNode) up[0]).owner)) return up;
        c.fail(404, "上传不存在");
        return null;
    }

    // PUT api/file/{chunkId}/chunk/upload (multipart: file, partNum): one part of the file.
    @SuppressWarnings("unchecked")
    private static void uploadPart(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Object[] up = upload(c, u);
        if (up == null) return;
        Map<String, Http.Part> parts = c.parts();
        ((Map<Integer, byte[]>) up[1]).put(Presentations.num(parts.get("partNum").text().trim(), 0), parts.get("file").bytes);
        c.ok(null);
    }

    // POST api/file/{chunkId}/chunk/complete?partCount -> FileContent: parts 1 to partCount make the file, which joins
    // its folder when they hold the size it was started with.
    @SuppressWarnings("unchecked")
    private static void completeUpload(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        Object[] up = upload(c, u);
        if (up == null) return;
        FileNode f = (FileNode) up[0];
        Topic t = ownerOf(c, u, f.parentId);
        if (t == null) return;
        Map<Integer, byte[]> parts = (Map<Integer, byte[]>) up[1];
        int count = Presentations.num(c.query("partCount"), 0);
        boolean whole = parts.size() == count;
        long size = 0;
        for (int i = 1; i <= count; i++) whole &= parts.containsKey(i);
        for (byte[] part : parts.values()) size += part.length;
        if (!whole || size != f.size) {
            c.fail(400, "文件不完整，请重新上传");
            return;
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (int i = 1; i <= count; i++) file.write(parts.get(i));
        // The reader opens a PDF: a file sent as text is kept as a PDF of its lines, as the service converts it (as the shelf's).
        f.bytes = String.valueOf(f.contentType).startsWith("text/")
                ? Exports.pdf(List.of(Learn.text(file.toByteArray()).split("\n"))) : file.toByteArray();
        UPLOADS.remove(f.id);
        FILES.put(f.id, f);
        t.updated = System.currentTimeMillis();
        c.ok(f.json());
    }

    // POST api/file/{chunkId}/chunk/cancel: the upload and its parts are dropped.
    private static void cancelUpload(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        if (upload(c, u) != null) {
            UPLOADS.remove(c.param("chunkId"));
            c.ok(null);
        }
    }

    /** The body's url, trimmed; null, with a 400 sent, when it is no web link. */
    static String link(Http.Call c) throws IOException {
        String url = Presentations.str(c.json(), "url");
        if (url != null && url.trim().matches("https?://\\S+")) return url.trim();
        c.fail(400, "请输入正确的网址");
        return null;
    }

    /** A Spring page of items. */
    static JsonObject page(List<JsonObject> items, int page, int size) {
        page = Math.max(0, page);
        size = Math.max(1, size);
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) content.add(items.get(i));
        int pages = (items.size() + size - 1) / size;
        JsonObject sort = new JsonObject();
        sort.addProperty("sorted", true);
        sort.addProperty("unsorted", false);
        sort.addProperty("empty", false);
        JsonObject pageable = new JsonObject();
        pageable.add("sort", sort);
        pageable.addProperty("pageNumber", page);
        pageable.addProperty("pageSize", size);
        pageable.addProperty("offset", page * size);
        pageable.addProperty("paged", true);
        pageable.addProperty("unpaged", false);
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("pageable", pageable);
        o.addProperty("totalPages", pages);
        o.addProperty("totalElements", items.size());
        o.addProperty("last", page >= pages - 1);
        o.addProperty("first", page == 0);
        o.addProperty("numberOfElements", content.size());
        o.add("sort", sort);
        o.addProperty("size", size);
        o.addProperty("number", page);
        o.addProperty("empty", content.size() == 0);
        return o;
    }
}
