package com.zallara.stubserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's own backend, which can't be had here. A small HTTP server on
 * 127.0.0.1 and a free port that answers the REST paths of ApiService in the {errCode, errMsg,
 * data} envelope, keeps its state in memory, signs in with the sid cookie, streams SSE answers
 * computed from the question (also in topics, Topics) and serves the app's WebSockets. The app reaches it through
 * config.UrlConfig: start() returns the base URL to hand to UrlConfig.setBaseUrl (or to pass
 * as -Dapp.baseUrl). Run alone: java com.zallara.stubserver.StubServer [port].
 */
public final class StubServer {

    private static final class Entry {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Http.Route route;
        final Function<Http.Call, Http.WsListener> socket;

        Entry(String method, String apiPath, Http.Route route, Function<Http.Call, Http.WsListener> socket) {
            this.method = method;
            // As ApiService writes it: with or without the leading slash, a fixed query left out.
            String path = ("/" + apiPath.split("\\?")[0]).replaceAll("/+", "/");
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
            this.route = route;
            this.socket = socket;
        }
    }

    private static final List<Entry> ROUTES = new CopyOnWriteArrayList<>();
    private static ServerSocket serverSocket;
    private static ExecutorService pool;
    private static String baseUrl;

    static {
        Accounts.register();
        Searches.register();
        Chats.register();
        Presentations.register();
        Lessons.register();
        Learn.register();
        Topics.register();
        Books.register();
        Voice.register();
        Exports.register();
        Images.register();
    }

    private StubServer() {
    }

    /** A REST or SSE route; path as in ApiService, {name} for a path parameter. */
    static void route(String method, String path, Http.Route route) {
        ROUTES.add(new Entry(method, path, route, null));
    }

    /** A WebSocket route; one listener per connection. */
    static void socket(String path, Function<Http.Call, Http.WsListener> listener) {
        ROUTES.add(new Entry("GET", path, null, listener));
    }

    /** Starts the server once, on 127.0.0.1 and a free port; returns its base URL. */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (baseUrl != null) return baseUrl;
        try {
            serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind 127.0.0.1:" + port, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        baseUrl = "http://127.0.0.1:" + serverSocket.getLocalPort();
        pool.execute(StubServer::accept);
        log("listening on " + baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
        serverSocket = null;
        baseUrl = null;
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The SMS code last sent to a phone ("86-138...") or email, as the log shows it; null if none. */
    public static String smsCode(String target) {
        return Accounts.code(target);
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Thread.currentThread().join();
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    private static void accept() {
        ServerSocket server = serverSocket;
        while (server != null && !server.isClosed()) {
            try {
                Socket socket = server.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (Http.Call call; (call = Http.read(socket, in, out)) != null; ) {
                dispatch(call, in, out);
                if (!call.keepAlive) break;
            }
        } catch (Exception e) {
            if (!(e instanceof java.net.SocketException)) log("connection failed: " + e);
        }
    }

    private static void dispatch(Http.Call call, InputStream in, OutputStream out) throws Exception {
        boolean pathKnown = false;
        for (Entry entry : ROUTES) {
            Matcher m = entry.pattern.matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!entry.method.equals(call.method)) continue;
            for (int i = 0; i < entry.names.size(); i++) call.pathParams.put(entry.names.get(i), m.group(i + 1));
            if (entry.socket != null) {
                if (!"websocket".equalsIgnoreCase(call.header("upgrade"))) continue;
                Http.upgrade(call, in, out, entry.socket.apply(call));
                return;
            }
            try {
                entry.route.handle(call);
            } catch (Exception e) {
                log(call.method + " " + call.path + " failed: " + e);
                if (!call.answered) call.fail(500, String.valueOf(e.getMessage()));
                else throw e;
            }
            if (!call.answered) call.ok(null);
            return;
        }
        log("no route: " + call.method + " " + call.path);
        call.json(pathKnown ? 405 : 404, Http.envelope(404, "no such path: " + call.method + " " + call.path));
    }
}
