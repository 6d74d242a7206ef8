package com.zallara.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): the bookshelf (J9). Each signed-in user has a
 * shelf of books and groups (folders); a book is a file uploaded with PUT api/book/addLocalFile
 * (see Learn) or one added by its file meta and URL with POST /api/book. Books can be listed
 * (by page, title, type and group), renamed, grouped, ungrouped and deleted; a group is deleted
 * with or without its books. A file is processed as it is uploaded: its book is done (progress
 * 100) and has a cover (thumbImg, served at /api/book/image/{thumbImg}). The uploaded bytes are
 * served at /api/file/{id}/preview|download and /api/public-file/preview?fileName={id}.pdf, and
 * the reading position is kept per book.
 */
final class Books {

    static final class Book {
        final String id;
        final String owner;
        final boolean folder;
        final long created = System.currentTimeMillis();
        volatile long updated = created;
        volatile String title;
        volatile String parentId;
        volatile String url = "";
        volatile String fileName;
        volatile String contentType = "";
        volatile JsonObject fileMeta;
        volatile byte[] bytes;
        volatile int totalPage;
        volatile int lastPage;

        Book(String id, String owner, boolean folder, String title) {
            this.id = id;
            this.owner = owner;
            this.folder = folder;
            this.title = title;
        }

        /** A BookshelfResp.Content (and the fields of BookInfo). */
        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("fileId", folder ? null : id);
            o.addProperty("fileName", fileName);
            o.addProperty("title", title);
            o.addProperty("folder", folder);
            o.addProperty("createTime", Searches.time(created));
            o.addProperty("updateTime", Searches.time(updated));
            o.addProperty("size", bytes == null ? 0 : bytes.length);
            o.addProperty("contentType", contentType);
            o.addProperty("url", url);
            o.addProperty("totalPage", totalPage);
            o.addProperty("lastPage", lastPage);
            o.addProperty("progress", 100);
            o.addProperty("thumbImg", folder ? null : id + ".png");
            o.addProperty("hasPpt", false);
            o.add("fileMeta", fileMeta);
            if (folder) {
                JsonArray children = new JsonArray();
                for (Book b : shelf(owner)) if (id.equals(b.parentId)) children.add(b.json());
                o.add("children", children);
            }
            return o;
        }
    }

    static final Map<String, Book> BOOKS = new ConcurrentHashMap<>();

    private Books() {
    }

    static void register() {
        StubServer.route("GET", "/api/book/v2", Books::list);
        StubServer.route("GET", "/api/book/groups", c -> {
            Accounts.User u = Accounts.requireUser(c);
            if (u == null) return;
            JsonArray a = new JsonArray();
            for (Book b : shelf(u.uid)) if (b.folder) a.add(b.json());
            c.ok(a);
        });
        StubServer.route("POST", "/api/book/group", Books::createGroup);
        StubServer.route("POST", "/api/book/{id}/group-batch", Books::group);
        StubServer.route("POST", "/api/book/group/batch", Books::removeBatch);
        StubServer.route("POST", "api/book/remove-batch", Books::removeBatch);
        // Shared PPTs on the shelf are named by their share keys; this stand-in's shelf holds none, so there is
        // nothing to take away.
        StubServer.route("POST", "/api/book/remove-share-ppt/batch", c -> {
            if (Accounts.requireUser(c) != null) c.ok(true);
        });
        StubServer.route("POST", "/api/short-url", Books::shortUrl);
        StubServer.route("GET", "/s/{code}", c -> {
            String url = SHORT.get(c.param("code"));
            if (url == null) c.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else c.send(200, "text/html; charset=utf-8",
                    ("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"></head></html>")
                            .getBytes(StandardCharsets.UTF_8));
        });
        StubServer.route("POST", "api/book/{id}/rename", Books::rename);
        StubServer.route("DELETE", "api/book/{id}", c -> {
            Book b = own(c, c.param("id"));
            if (b == null) return;
            remove(b, true);
            c.ok(true);
        });
        StubServer.route("POST", "/api/book", Books::add);
        StubServer.route("GET", "/api/book/url", c -> {
            Accounts.User u = Accounts.requireUser(c);
            if (u == null) return;
            String url = c.query("url");
            for (Book b : shelf(u.uid)) {
                if (!b.folder && b.url.equals(url)) {
                    c.ok(b.json());
                    return;
                }
            }
            c.ok(null);
        });
        StubServer.route("PUT", "api/book/{id}/page", c -> {
            Book b = own(c, c.param("id"));
            if (b == null) return;
            JsonElement page = c.json().get("page");
            if (page != null && !page.isJsonNull()) b.lastPage = page.getAsInt();
            b.updated = System.currentTimeMillis();
            c.ok(true);
        });
        StubServer.route("POST", "api/book/progress/batch", c -> {
            Accounts.User u = Accounts.requireUser(c);
            if (u == null) return;
            JsonArray a = new JsonArray();
            JsonElement ids = c.json().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    Book b = BOOKS.get(id.getAsString());
                    if (b != null && b.owner.equals(u.uid)) a.add(b.json());
                }
            }
            c.ok(a);
        });
        StubServer.route("GET", "/api/file/{id}/preview", c -> file(c, BOOKS.get(c.param("id"))));
        StubServer.route("GET", "/api/file/{id}/download", c -> file(c, BOOKS.get(c.param("id"))));
        StubServer.route("GET", "/api/public-file/preview",
                c -> file(c, BOOKS.get(String.valueOf(c.query("fileName")).replaceFirst("\\.pdf$", ""))));
        StubServer.route("GET", "/api/book/image/{name}", c -> {
            Book b = BOOKS.get(c.param("name").replaceFirst("\\.png$", ""));
            if (b == null) c.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else c.send(200, "image/png", Presentations.card(150, 200, 0x2E5A88, Texts.title(b.title), ""));
        });
    }

    /** Puts an uploaded file on its owner's shelf, under the document's id (called by Learn.addLocalFile). */
    static void added(String owner, String id, String fileName, String contentType, byte[] bytes, int pages, JsonObject meta) {
        Book b = new Book(id, owner, false, fileName.replaceFirst("\\.[^.]*$", ""));
        b.fileName = fileName;
        b.contentType = contentType;
        b.bytes = bytes;
        b.totalPage = pages;
        b.fileMeta = meta;
        b.url = "/api/file/" + id + "/preview";
        BOOKS.put(id, b);
    }

    private static List<Book> shelf(String owner) {
        List<Book> list = new ArrayList<>();
        for (Book b : BOOKS.values()) if (b.owner.equals(owner)) list.add(b);
        list.sort(Comparator.comparingLong((Book b) -> -b.updated));
        return list;
    }

    /** The signed-in user's book or group of that id; answers the failure itself and gives null. */
    private static Book own(Http.Call c, String id) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return null;
        Book b = id == null ? null : BOOKS.get(id);
        if (b == null || !b.owner.equals(u.uid)) {
            c.fail(404, "书籍不存在");
            return null;
        }
        return b;
    }

    // GET /api/book/v2?pageIndex&pageSize&s&type&parentId -> BookshelfResp: a group's books when
    // parentId is given, else the shelf's top level; type "group" keeps the groups, "file" the
    // books, "ppt" the books with a PPT; s filters by title.
    private static void list(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        String parent = c.query("parentId");
        String s = c.query("s");
        String type = c.query("type");
        List<Book> found = new ArrayList<>();
        for (Book b : shelf(u.uid)) {
            if (parent != null && !parent.isEmpty() ? !parent.equals(b.parentId) : b.parentId != null) continue;
            if (s != null && !s.isEmpty() && !b.title.contains(s)) continue;
            if ("group".equals(type) && !b.folder || "file".equals(type) && b.folder || "ppt".equals(type)) continue;
            found.add(b);
        }
        int index = Math.max(0, number(c.query("pageIndex"), 0));
        int size = Math.max(1, number(c.query("pageSize"), 20));
        int from = Math.min(found.size(), index * size);
        int to = Math.min(found.size(), from + size);
        JsonArray content = new JsonArray();
        for (Book b : found.subList(from, to)) content.add(b.json());
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", found.size());
        o.addProperty("totalPages", (found.size() + size - 1) / size);
        o.addProperty("numberOfElements", to - from);
        o.addProperty("number", index);
        o.addProperty("size", size);
        o.addProperty("first", index == 0);
        o.addProperty("last", to >= found.size());
        o.addProperty("empty", to == from);
        c.ok(o);
    }

    // POST /api/book/group {title} -> the new group.
    private static void createGroup(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonElement name = c.json().get("title");
        if (name == null || name.isJsonNull() || name.getAsString().isBlank()) {
            c.fail(400, "分组名称不能为空");
            return;
        }
        Book g = new Book(Searches.newId(), u.uid, true, name.getAsString().trim());
        BOOKS.put(g.id, g);
        c.ok(g.json());
    }

    // POST /api/book/{id}/group-batch {ids, keys}: moves the books into group id.
    private static void group(Http.Call c) throws IOException {
        Book g = own(c, c.param("id"));
        if (g == null) return;
        if (!g.folder) {
            c.fail(400, "不是分组");
            return;
        }
        for (Book b : books(c)) if (!b.folder) b.parentId = g.id;
        g.updated = System.currentTimeMillis();
        c.ok(true);
    }

    // POST api/book/remove-batch and /api/book/group/batch {ids, deleteBook}: deleteBook (the default) deletes the
    // books and groups, a group with its books; without it a book leaves its group for the top level and a group
    // goes, its books back to the top level.
    private static void removeBatch(Http.Call c) throws IOException {
        if (Accounts.requireUser(c) == null) return;
        JsonElement deleteBook = c.json().get("deleteBook");
        boolean delete = deleteBook == null || deleteBook.isJsonNull() || deleteBook.getAsBoolean();
        for (Book b : books(c)) {
            if (b.folder || delete) remove(b, delete);
            else b.parentId = null;
        }
        c.ok(true);
    }

    static final Map<String, String> SHORT = new ConcurrentHashMap<>();

    // POST /api/short-url {url, dataId, urlType} -> {data: a short link to url, served at /s/{code}}.
    private static void shortUrl(Http.Call c) throws IOException {
        JsonElement url = c.json().get("url");
        if (url == null || url.isJsonNull() || url.getAsString().isBlank()) {
            c.fail(400, "链接不能为空");
            return;
        }
        String code = Integer.toString(Math.abs(url.getAsString().hashCode()), 36);
        SHORT.put(code, url.getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("data", StubServer.start() + "/s/" + code);
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.addProperty("errCode", 0);
        o.addProperty("errMsg", "");
        c.json(200, o);
    }

    private static void remove(Book b, boolean withBooks) {
        BOOKS.remove(b.id);
        Learn.DOCUMENTS.remove(b.id);
        if (!b.folder) return;
        for (Book child : shelf(b.owner)) {
            if (!b.id.equals(child.parentId)) continue;
            if (withBooks) remove(child, true);
            else child.parentId = null;
        }
    }

    // POST api/book/{id}/rename {title}
    private static void rename(Http.Call c) throws IOException {
        Book b = own(c, c.param("id"));
        if (b == null) return;
        JsonElement title = c.json().get("title");
        if (title == null || title.isJsonNull() || title.getAsString().isBlank()) {
            c.fail(400, "名称不能为空");
            return;
        }
        b.title = title.getAsString().trim();
        b.updated = System.currentTimeMillis();
        c.ok(true);
    }

    // POST /api/book {fileMeta, title, url} -> BookInfo: puts a file known by its meta and URL
    // on the shelf, or gives the book already there for that URL.
    private static void add(Http.Call c) throws IOException {
        Accounts.User u = Accounts.requireUser(c);
        if (u == null) return;
        JsonObject req = c.json();
        String url = req.has("url") && !req.get("url").isJsonNull() ? req.get("url").getAsString() : "";
        for (Book b : shelf(u.uid)) {
            if (!b.folder && !url.isEmpty() && b.url.equals(url)) {
                c.ok(b.json());
                return;
            }
        }
        String title = req.has("title") && !req.get("title").isJsonNull() ? req.get("title").getAsString() : "";
        Book b = new Book(Searches.newId(), u.uid, false, title.isBlank() ? url : title);
        b.url = url;
        if (req.has("fileMeta") && req.get("fileMeta").isJsonObject()) {
            b.fileMeta = req.getAsJsonObject("fileMeta");
            if (b.fileMeta.has("type")) b.contentType = b.fileMeta.get("type").getAsString();
        }
        BOOKS.put(b.id, b);
        c.ok(b.json());
    }

    // GET /api/file/{id}/preview|download, /api/public-file/preview?fileName={id}.pdf: the uploaded bytes.
    private static void file(Http.Call c, Book b) throws IOException {
        if (b == null || b.bytes == null) {
            c.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        c.send(200, "pdf".equalsIgnoreCase(b.contentType) ? "application/pdf" : "application/octet-stream", b.bytes);
    }

    /** The signed-in user's books named by the body's ids. */
    private static List<Book> books(Http.Call c) {
        List<Book> list = new ArrayList<>();
        Accounts.User u = Accounts.user(c);
        JsonElement ids = c.json().get("ids");
        if (u == null || ids == null || !ids.isJsonArray()) return list;
        for (JsonElement id : ids.getAsJsonArray()) {
            Book b = BOOKS.get(id.getAsString());
            if (b != null && b.owner.equals(u.uid)) list.add(b);
        }
        return list;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
