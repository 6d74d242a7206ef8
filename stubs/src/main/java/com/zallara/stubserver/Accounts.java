package com.zallara.stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StubServer): the start's config, signing in with an SMS code
 * (the code is made here and printed in the server's log), the sid cookie session, the user
 * (my-info, logout, log off), the slider captcha and the event reports. Nobody is paid: no user
 * has credits or a membership.
 */
final class Accounts {

    /** The codes the app's errorcode.PhoneErrorCode names. */
    static final int PHONE_NON_EXISTENT = 2701;
    static final String PHONE_NON_EXISTENT_MSG = "手机号未注册";
    static final int PHONE_SEND_MANY = 2702;
    static final String PHONE_SEND_MANY_MSG = "验证码发送太频繁，请稍后再试";
    static final int NEED_CAPTCHA = 2704;
    static final int WRONG_CODE = 2703;
    static final int UNAUTHORIZED = 401;

    static final class User {
        final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        /** The number without its country code (see number), as the account page reads and masks it. */
        volatile String phone;
        final String timeCreate = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        String userName;
        String headImgUrl = "";
        String signature = "";
        String sex = "";
        String birthday = "";
        String email = "";
        String inviteCode = "";
        String password;
        /** The preferred (type 0) and unwanted (type 1) sites: {id, url, type, createTime, updateTime}. */
        final List<JsonObject> sources = new java.util.concurrent.CopyOnWriteArrayList<>();

        User(String phone) {
            this.phone = number(phone);
            String digits = phone.replaceAll("\\D", "");
            this.userName = "用户" + digits.substring(Math.max(0, digits.length() - 4));
        }

        /** The fields of the app's network.model.User. */
        JsonObject json(String sid) {
            JsonObject o = new JsonObject();
            o.addProperty("userName", userName);
            o.addProperty("phone", phone);
            o.addProperty("amount", 0.0);
            o.addProperty("searchCount", 0);
            o.addProperty("timeCreate", timeCreate);
            o.addProperty("inviteCode", inviteCode);
            o.addProperty("creditTotal", 0);
            o.addProperty("creditRest", 0);
            o.add("expiryDate", null);
            o.addProperty("token", sid);
            o.addProperty("icon", headImgUrl);
            o.addProperty("headImgUrl", headImgUrl);
            o.addProperty("email", email);
            o.add("password", null);
            o.addProperty("sid", sid);
            o.addProperty("uid", uid);
            o.addProperty("shoudContinueSignup", false);
            o.addProperty("signature", signature);
            o.addProperty("sex", sex);
            o.addProperty("birthday", birthday);
            o.addProperty("showTopicRedDot", false);
            return o;
        }
    }

    static final class Session {
        volatile String uid;
        /** The phone that an SMS code was sent to from this session. */
        volatile String phone;
        volatile boolean signupChecked;
        /** The phone whose SMS code this session checked last. */
        volatile String verifiedPhone;
    }

    private static final class SmsCode {
        final String code;
        final String type;
        final long sentAt = System.currentTimeMillis();

        SmsCode(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }

    static final Map<String, User> USERS = new ConcurrentHashMap<>();          // by number(phone)
    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();    // by sid
    private static final Map<String, SmsCode> CODES = new ConcurrentHashMap<>();  // by number(phone) or email
    private static final Map<String, List<Long>> SENDS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> CAPTCHAS = new ConcurrentHashMap<>(); // token -> gap x
    private static final Map<String, Boolean> CAPTCHA_PASSED = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final List<JsonObject> FEEDBACK = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final List<JsonObject> EVENTS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {
    }

    static void register() {
        StubServer.route("GET", "/api/study-app-config", c -> c.ok(appConfig("http://" + c.header("host"))));
        StubServer.route("GET", "/download/{name}", Accounts::download);
        StubServer.route("GET", "/api/dalrarix-ai-config", c -> c.ok(aiConfig()));
        StubServer.route("POST", "/verify", Accounts::postVerify);
        StubServer.route("GET", "/verify", Accounts::getVerify);
        StubServer.route("POST", "/login", Accounts::login);
        StubServer.route("POST", "/user", Accounts::signUp);
        // The carrier's one-tap sign-in is a service this stand-in doesn't have: it never signs in.
        StubServer.route("GET", "/api/study/dx-login", c -> loginFail(c, 4003, "一键登录不可用"));
        StubServer.route("GET", "/api/my-info", Accounts::myInfo);
        // The topic tab's red dot (showTopicRedDot) is never raised here, so clearing it finds nothing to clear.
        StubServer.route("POST", "/api/clear-topic-red-dot", c -> c.ok(null));
        StubServer.route("GET", "/login/binding", c -> {
            if (user(c) == null) c.fail(UNAUTHORIZED, "未登录");
            else c.ok(true);
        });
        StubServer.route("POST", "/api/logout", Accounts::logout);
        StubServer.route("POST", "/logout", Accounts::logout);
        StubServer.route("POST", "/user/logoff", Accounts::logoff);
        StubServer.route("GET", "/api/usage", Accounts::usage);
        StubServer.route("PATCH", "/user/{uid}", Accounts::modifyUser);
        StubServer.route("POST", "/password", Accounts::password);
        StubServer.route("GET", "api/source-preference", c -> {
            User u = requireUser(c);
            if (u != null) c.ok(u.sources);
        });
        StubServer.route("POST", "api/source-preference", Accounts::saveSource);
        StubServer.route("DELETE", "api/source-preference/{id}", c -> {
            User u = requireUser(c);
            if (u != null) u.sources.removeIf(o -> c.param("id").equals(Presentations.str(o, "id")));
        });
        StubServer.route("POST", "api/feed-back", Accounts::feedback);
        StubServer.route("POST", "/upload", Accounts::upload);
        StubServer.route("GET", "/upload/{key}", c -> {
            byte[] image = UPLOADS.get(c.param("key"));
            if (image == null) c.json(404, Http.envelope(404, "no such file"));
            else c.send(200, "image/png", image);
        });
        StubServer.route("POST", "/api/captcha/get", Accounts::captchaGet);
        StubServer.route("POST", "/api/captcha/check", Accounts::captchaCheck);
        StubServer.route("POST", "/api/captcha/verify", Accounts::captchaVerify);
        // The app's own web pages (policies, about, default browser, account cancelling): each
        // page says what it is; the member centre shows the user's membership and points.
        String[][] pages = {
                {"/private-policy", "隐私政策", "本应用的隐私政策：收集哪些个人信息、为何使用、如何保管与删除。"},
                {"/user-policy", "用户协议", "本应用的用户协议：使用本应用与其服务时双方的权利与义务。"},
                {"/meta-private-policy", "隐私政策", "本应用的隐私政策（设置页）：收集哪些个人信息、为何使用、如何保管与删除。"},
                {"/meta-user-policy", "用户协议", "本应用的用户协议（设置页）：使用本应用与其服务时双方的权利与义务。"},
                {"/study-private-policy", "学习版隐私政策", "学习版的隐私政策：收集哪些个人信息、为何使用、如何保管与删除。"},
                {"/study-user-policy", "学习版用户协议", "学习版的用户协议：使用学习版与其服务时双方的权利与义务。"},
                {"/study-user-info", "个人信息收集清单", "学习版收集的个人信息清单：每项信息及其用途。"},
                {"/study-sdk-info", "第三方信息共享清单", "学习版与第三方共享的信息清单：每个第三方服务及其所得信息。"},
                {"/about-us", "关于我们", "关于本应用：一款 AI 搜索与学习应用，以及它的开发者。"},
                {"/browser-setting", "设为默认浏览器", "如何把本应用设为默认浏览器：在系统设置的默认应用里选它。"},
                {"/study-cancel-account", "注销账号须知", "注销账号前请读：注销后账号及其数据将被删除，无法恢复。"},
        };
        for (String[] p : pages) {
            StubServer.route("GET", p[0], c -> Presentations.page(c, p[1], "<p>" + Texts.escape(p[2]) + "</p>"));
        }
        StubServer.route("GET", "/top-up", c -> memberCenter(c, "会员中心"));
        StubServer.route("GET", "/top-up/manage", c -> memberCenter(c, "会员管理"));
        for (String path : new String[]{"/admin/user/event_report", "/api/app/analytics/v2/conversion",
                "/api/app/analytics/conversion/tencent", "/api/app/analytics/conversion/bili"}) {
            StubServer.route("POST", path, c -> {
                JsonObject event = c.json();
                event.addProperty("path", c.path);
                synchronized (EVENTS) {
                    EVENTS.add(event);
                }
                c.json(200, Http.envelope(0, ""));
            });
        }
    }

    /** The number a phone stands for: "86-13900139002" and "13900139002" are one number, as for the real service. */
    static String number(String phone) {
        return phone == null ? null : phone.replaceFirst("^(\\+?86-?)(?=\\d{11}$)", "");
    }

    static String code(String target) {
        SmsCode sent = CODES.get(number(target));
        return sent == null ? null : sent.code;
    }

    /** The signed-in user of the call's sid cookie, or null. */
    static User user(Http.Call c) {
        Session s = session(c);
        if (s == null || s.uid == null) return null;
        for (User u : USERS.values()) if (u.uid.equals(s.uid)) return u;
        return null;
    }

    /** The signed-in user; answers errCode 401 and gives null when there is none. */
    static User requireUser(Http.Call c) throws IOException {
        User u = user(c);
        if (u == null) c.fail(UNAUTHORIZED, "未登录");
        return u;
    }

    private static Session session(Http.Call c) {
        String sid = c.cookie("sid");
        return sid == null ? null : SESSIONS.get(sid);
    }

    private static Session openSession(Http.Call c) {
        Session s = session(c);
        if (s != null) return s;
        String sid = UUID.randomUUID().toString().replace("-", "");
        s = new Session();
        SESSIONS.put(sid, s);
        c.setCookie("sid", sid);
        return s;
    }

    private static String newSignedInSession(Http.Call c, User u) {
        String old = c.cookie("sid");
        if (old != null) SESSIONS.remove(old);
        String sid = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session();
        s.uid = u.uid;
        s.phone = u.phone;
        SESSIONS.put(sid, s);
        c.setCookie("sid", sid);
        c.setCookie("uid", u.uid);
        return sid;
    }

    /** A LoginResponse: {data, code, msg, errCode, errMsg, realIp}. */
    private static void loginResponse(Http.Call c, int code, String msg) throws IOException {
        JsonObject o = Http.envelope(0, code == 0 ? "" : msg);
        o.addProperty("data", code == 0);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("realIp", "127.0.0.1");
        c.json(200, o);
    }

    // POST /verify?type: sends a code to body.phone or body.email; with ?sid, checks it as the code
    // that was sent there instead.
    private static void postVerify(Http.Call c) throws IOException {
        JsonObject body = c.json();
        String target = body.has("phone") && !body.get("phone").isJsonNull() ? body.get("phone").getAsString()
                : body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString() : null;
        String type = c.query("type") == null ? "sms" : c.query("type");
        if (target == null || target.isBlank()) {
            loginResponse(c, 400, "请输入手机号");
            return;
        }
        String maybeCode = c.query("sid");
        if (maybeCode != null) {
            check(c, target, maybeCode);
            return;
        }
        send(c, target, type);
    }

    // GET /verify?type&content&sid: content is the code sent to this session's phone (checked
    // here), or else a phone or email to send a code to.
    private static void getVerify(Http.Call c) throws IOException {
        String content = c.query("content") == null ? "" : c.query("content");
        String type = c.query("type") == null ? "sms" : c.query("type");
        Session s = session(c);
        if (content.matches("\\d{4,6}") && s != null && s.phone != null) {
            check(c, s.phone, content);
        } else if (content.isBlank()) {
            loginResponse(c, 400, "请输入手机号");
        } else {
            send(c, content, type);
        }
    }

    private static void send(Http.Call c, String target, String type) throws IOException {
        if (type.equals("login_sms") && !USERS.containsKey(number(target))) {
            loginResponse(c, PHONE_NON_EXISTENT, PHONE_NON_EXISTENT_MSG);
            return;
        }
        long now = System.currentTimeMillis();
        List<Long> sends = SENDS.computeIfAbsent(type + ":" + number(target), k -> new ArrayList<>());
        synchronized (sends) {
            sends.removeIf(t -> now - t > 3_600_000L);
            if (!sends.isEmpty() && now - sends.get(sends.size() - 1) < 60_000L) {
                loginResponse(c, PHONE_SEND_MANY, PHONE_SEND_MANY_MSG);
                return;
            }
            // After three codes in an hour, a slider captcha (api/captcha/verify) lifts the lock.
            if (sends.size() >= 3 && CAPTCHA_PASSED.remove(type + ":" + number(target)) == null) {
                loginResponse(c, NEED_CAPTCHA, "请先完成人机验证");
                return;
            }
            sends.add(now);
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(number(target), new SmsCode(code, type));
        Session s = openSession(c);
        s.phone = target;
        s.signupChecked = false;
        StubServer.log("SMS code for " + target + " (" + type + "): " + code);
        loginResponse(c, 0, "");
    }

    private static void check(Http.Call c, String target, String code) throws IOException {
        SmsCode sent = CODES.get(number(target));
        if (sent == null || !sent.code.equals(code) || System.currentTimeMillis() - sent.sentAt > 300_000L) {
            loginResponse(c, WRONG_CODE, "验证码错误或已过期");
            return;
        }
        Session s = openSession(c);
        s.phone = target;
        s.signupChecked = sent.type.equals("signup");
        s.verifiedPhone = target;
        loginResponse(c, 0, "");
    }

    // POST /login {login_by, phone, sms_code, account, pwd, code} -> BaseResponse<User>, sets sid.
    private static void login(Http.Call c) throws IOException {
        JsonObject body = c.json();
        String by = Presentations.str(body, "login_by");
        String phone = Presentations.str(body, "phone");
        if ("account".equals(by)) {
            accountLogin(c, Presentations.str(body, "account"), Presentations.str(body, "pwd"));
            return;
        }
        if (!"sms".equals(by)) {
            // The app-to-app and one-tap sign-ins go through services this stand-in doesn't have.
            loginFail(c, 4003, "不支持的登录方式");
            return;
        }
        String code = Presentations.str(body, "sms_code");
        SmsCode sent = phone == null ? null : CODES.get(number(phone));
        if (sent == null || code == null || !sent.code.equals(code.replaceAll("\\.0$", ""))
                || System.currentTimeMillis() - sent.sentAt > 300_000L) {
            loginFail(c, WRONG_CODE, "验证码错误或已过期");
            return;
        }
        User u = USERS.get(number(phone));
        if (u == null) {
            loginFail(c, PHONE_NON_EXISTENT, PHONE_NON_EXISTENT_MSG);
            return;
        }
        CODES.remove(number(phone));
        String sid = newSignedInSession(c, u);
        StubServer.log("signed in " + phone + " (uid " + u.uid + ")");
        c.ok(u.json(sid));
    }

    // login_by account: the account is the phone (with or without its country code) or the user
    // name, and pwd the password set through /password, as the app sends it.
    private static void accountLogin(Http.Call c, String account, String pwd) throws IOException {
        User found = null;
        for (User u : USERS.values()) {
            if (account != null && (u.phone.equals(number(account)) || u.phone.endsWith("-" + account) || u.userName.equals(account))) found = u;
        }
        if (found == null || found.password == null || !found.password.equals(pwd)) {
            loginFail(c, 4001, "账号或密码错误");
            return;
        }
        String sid = newSignedInSession(c, found);
        StubServer.log("signed in " + found.phone + " with a password");
        c.ok(found.json(sid));
    }

    private static void loginFail(Http.Call c, int code, String msg) throws IOException {
        JsonObject o = Http.envelope(code, msg);
        o.add("data", null);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        c.json(200, o);
    }

    // POST /user {interest, invite_code, method}: signs up the phone whose signup code this
    // session checked, and signs it in.
    private static void signUp(Http.Call c) throws IOException {
        Session s = session(c);
        if (s == null || s.phone == null || !s.signupChecked) {
            loginFail(c, WRONG_CODE, "请先验证手机号");
            return;
        }
        User u = USERS.computeIfAbsent(number(s.phone), k -> new User(s.phone));
        String invite = Presentations.str(c.json(), "invite_code");
        if (invite != null) u.inviteCode = invite;
        CODES.remove(number(s.phone));
        String sid = newSignedInSession(c, u);
        StubServer.log("signed up " + u.phone + " (uid " + u.uid + ")");
        c.ok(u.json(sid));
    }

    // GET /api/my-info -> UserDataInfo {errCode, errMsg, data: {user}}
    private static void myInfo(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        JsonObject data = new JsonObject();
        data.add("user", u.json(c.cookie("sid")));
        c.ok(data);
    }

    private static void logout(Http.Call c) throws IOException {
        String sid = c.cookie("sid");
        if (sid != null) SESSIONS.remove(sid);
        c.setCookie("sid", "");
        JsonObject r = new JsonObject();
        r.addProperty("data", true);
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        c.ok(r);
    }

    // PATCH /user/{uid}: changes the signed-in user (the app sends either ModifyUserInfoReq form).
    private static void modifyUser(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        JsonObject body = c.json();
        if (Presentations.str(body, "nickname") != null) u.userName = Presentations.str(body, "nickname");
        if (Presentations.str(body, "headimgurl") != null) u.headImgUrl = Presentations.str(body, "headimgurl");
        if (Presentations.str(body, "avatar") != null) u.headImgUrl = Presentations.str(body, "avatar");
        if (Presentations.str(body, "description") != null) u.signature = Presentations.str(body, "description");
        if (Presentations.str(body, "email") != null) u.email = Presentations.str(body, "email");
        String phone = Presentations.str(body, "phone");
        if (phone != null && !number(phone).equals(number(u.phone))) {
            // A new phone is taken once this session has checked its SMS code (POST /verify with the code).
            Session s = session(c);
            if (s == null || !number(phone).equals(number(s.verifiedPhone)) || USERS.containsKey(number(phone))) {
                loginFail(c, 4005, "更换手机号需要验证码");
                return;
            }
            USERS.remove(number(u.phone));
            u.phone = number(phone);
            USERS.put(number(phone), u);
        }
        c.json(200, Http.envelope(0, ""));
    }

    // POST api/feed-back {feedback: {description, contactInformation, ...}, feedbackImageList}: kept in
    // memory; a feedback without a description is refused.
    private static void feedback(Http.Call c) throws IOException {
        JsonObject body = c.json();
        JsonObject f = body.has("feedback") && body.get("feedback").isJsonObject() ? body.getAsJsonObject("feedback") : new JsonObject();
        String description = Presentations.str(f, "description");
        if (description == null || description.isBlank()) {
            c.fail(400, "请填写反馈内容");
            return;
        }
        FEEDBACK.add(body);
        c.json(200, Http.envelope(0, ""));
    }

    // POST /password {pwd}: the signed-in user's password, kept as the app sends it.
    private static void password(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        String pwd = Presentations.str(c.json(), "pwd");
        if (pwd == null || pwd.isEmpty()) {
            c.fail(400, "请输入密码");
            return;
        }
        u.password = pwd;
        c.json(200, Http.envelope(0, ""));
    }

    // POST api/source-preference {url, type, id?}: a new site, or the one with that id changed.
    private static void saveSource(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        JsonObject body = c.json();
        String url = Presentations.str(body, "url");
        if (url == null || url.isBlank()) {
            c.fail(400, "请输入网址");
            return;
        }
        String id = Presentations.str(body, "id");
        JsonObject site = u.sources.stream().filter(o -> Presentations.str(o, "id").equals(id)).findFirst().orElse(null);
        String now = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        if (site == null) {
            site = new JsonObject();
            site.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            site.addProperty("createTime", now);
            u.sources.add(site);
        }
        site.addProperty("url", url.trim());
        site.addProperty("type", body.has("type") ? body.get("type").getAsInt() : 0);
        site.addProperty("updateTime", now);
        c.ok(true);
    }

    // POST /upload {data (base64), acl, src} -> {src, key}: the image is served at src.
    private static void upload(Http.Call c) throws IOException {
        if (requireUser(c) == null) return;
        String data = Presentations.str(c.json(), "data");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(data == null ? "" : data.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            c.fail(400, "图片为空");
            return;
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        UPLOADS.put(key, image);
        JsonObject o = Http.envelope(0, "");
        o.addProperty("src", "http://" + c.header("host") + "/upload/" + key);
        o.addProperty("key", key);
        c.json(200, o);
    }

    // POST /user/logoff: deletes the signed-in user and every session of it.
    private static void logoff(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        USERS.remove(number(u.phone));
        SESSIONS.values().removeIf(s -> u.uid.equals(s.uid));
        c.setCookie("sid", "");
        StubServer.log("logged off " + u.phone);
        JsonObject r = new JsonObject();
        r.addProperty("data", true);
        r.addProperty("code", 0);
        r.addProperty("msg", "");
        c.ok(r);
    }

    // GET /top-up?tab=points|membership, /top-up/manage: the user's membership and points as held
    // here (nobody has paid); there is no payment service, so nothing can be bought.
    private static void memberCenter(Http.Call c, String title) throws IOException {
        User u = user(c);
        StringBuilder b = new StringBuilder();
        if (u == null) {
            b.append("<p>未登录：登录后可查看会员与积分。</p>");
        } else {
            JsonObject o = u.json("");
            b.append("<p>").append(Texts.escape(u.userName)).append("</p><ul><li")
                    .append("points".equals(c.query("tab")) ? "" : " style=\"font-weight:bold\"").append(">会员：")
                    .append(o.get("expiryDate").isJsonNull() ? "未开通" : "有效期至 " + Texts.escape(o.get("expiryDate").getAsString()))
                    .append("</li><li").append("points".equals(c.query("tab")) ? " style=\"font-weight:bold\"" : "").append(">积分：")
                    .append(o.get("creditRest").getAsInt()).append(" / ").append(o.get("creditTotal").getAsInt()).append("</li></ul>");
        }
        Presentations.page(c, title, b.append("<p>此处不收款：没有可用的支付服务。</p>").toString());
    }

    // GET api/usage -> ResearchUseData: the user's credits; nobody has paid, so there are none.
    private static void usage(Http.Call c) throws IOException {
        User u = requireUser(c);
        if (u == null) return;
        JsonObject pack = new JsonObject();
        pack.addProperty("rest", 0);
        pack.addProperty("total", 0);
        pack.addProperty("dbRest", 0);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("count", 0);
        o.addProperty("total", 0);
        o.addProperty("date", java.time.LocalDate.now().toString());
        o.addProperty("type", "research");
        o.addProperty("useUp", true);
        o.add("externalPackage", pack);
        c.ok(o);
    }

    // The block-puzzle captcha: a 310x155 picture with a 47px gap at a random x, and the piece.
    private static void captchaGet(Http.Call c) throws IOException {
        int gapX = 60 + RANDOM.nextInt(200);
        int gapY = 20 + RANDOM.nextInt(80);
        String token = UUID.randomUUID().toString().replace("-", "");
        CAPTCHAS.put(token, gapX);
        BufferedImage back = new BufferedImage(310, 155, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = back.createGraphics();
        g.setColor(new Color(0x4A7FB5));
        g.fillRect(0, 0, 310, 155);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(gapX, gapY, 47, 47);
        g.dispose();
        BufferedImage piece = new BufferedImage(47, 155, BufferedImage.TYPE_INT_ARGB);
        g = piece.createGraphics();
        g.setColor(new Color(0xE08A2C));
        g.fillRect(0, gapY, 47, 47);
        g.dispose();
        JsonObject rep = captchaData("blockPuzzle", token, null, false);
        rep.addProperty("originalImageBase64", png(back));
        rep.addProperty("jigsawImageBase64", png(piece));
        rep.addProperty("secretKey", "");
        JsonObject o = new JsonObject();
        o.addProperty("repCode", "0000");
        o.add("repData", rep);
        o.addProperty("repMsg", "");
        o.addProperty("success", true);
        c.json(200, o);
    }

    // pointJson {"x":..,"y":..} (sent in plain text, as secretKey is blank) must hit the gap.
    private static void captchaCheck(Http.Call c) throws IOException {
        JsonObject body = c.json();
        String token = Presentations.str(body, "token");
        String pointJson = Presentations.str(body, "pointJson");
        Integer gapX = token == null ? null : CAPTCHAS.get(token);
        boolean hit = false;
        try {
            double x = com.google.gson.JsonParser.parseString(pointJson).getAsJsonObject().get("x").getAsDouble();
            hit = gapX != null && Math.abs(x - gapX) <= 6;
        } catch (RuntimeException ignored) {
        }
        if (!hit && token != null) CAPTCHAS.remove(token);
        else if (hit) CAPTCHAS.put(token, -1);   // -1: passed, waiting for verify
        JsonObject o = new JsonObject();
        o.addProperty("repCode", hit ? "0000" : "6111");
        o.add("repData", captchaData("blockPuzzle", token, pointJson, hit));
        o.addProperty("repMsg", hit ? "" : "验证失败");
        o.addProperty("success", hit);
        c.json(200, o);
    }

    // captchaVerification "token---pointJson": lifts the SMS lock of the phone.
    private static void captchaVerify(Http.Call c) throws IOException {
        JsonObject body = c.json();
        String verification = Presentations.str(body, "captchaVerification");
        String phone = Presentations.str(body, "phone") != null ? Presentations.str(body, "phone") : Presentations.str(body, "target");
        String token = verification == null ? null : verification.split("---")[0];
        Integer state = token == null ? null : CAPTCHAS.remove(token);
        if (state == null || state != -1) {
            JsonObject o = Http.envelope(6111, "验证失败");
            o.addProperty("data", false);
            o.addProperty("code", 6111);
            o.addProperty("msg", "验证失败");
            c.json(200, o);
            return;
        }
        if (phone != null) {
            CAPTCHA_PASSED.put(phone, true);
            for (String known : new ArrayList<>(SENDS.keySet())) if (known.endsWith(number(phone))) CAPTCHA_PASSED.put(known, true);
        }
        loginResponse(c, 0, "");
    }

    private static JsonObject captchaData(String type, String token, String pointJson, boolean result) {
        JsonObject rep = new JsonObject();
        for (String k : new String[]{"browserInfo", "captchaFontSize", "captchaFontType", "captchaId",
                "captchaOriginalPath", "captchaVerification", "clientUid", "jigsawImageBase64",
                "originalImageBase64", "point", "pointList", "projectCode", "secretKey", "ts", "wordList"}) {
            rep.add(k, null);
        }
        rep.addProperty("captchaType", type);
        rep.addProperty("token", token);
        rep.addProperty("pointJson", pointJson);
        rep.addProperty("result", result);
        return rep;
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(image, "png", b);
        return Base64.getEncoder().encodeToString(b.toByteArray());
    }

    /** The latest Android build that the app config offers: the setting stub.upgrade.build, 0 (none) when unset. */
    private static int latestBuild() {
        return Presentations.num(System.getProperty("stub.upgrade.build"), 0);
    }

    // The UpgradeConfig of /api/study-app-config: the latest build from the settings stub.upgrade.build, .notes and
    // .force (none by default), its download served here; nothing under review.
    private static Map<String, Object> appConfig(String base) {
        int build = latestBuild();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("androidBuildNumber", build);
        m.put("androidUpdateDes", System.getProperty("stub.upgrade.notes", ""));
        m.put("androidUpdateUrl", build > 0 ? base + "/download/app-" + build + ".apk" : "");
        m.put("androidVersion", "");
        m.put("forceLogin", 0);
        m.put("id", "1");
        m.put("iosBuildNumber", 0);
        m.put("iosUpdateDes", "");
        m.put("iosUpdateUrl", "");
        m.put("iosVersion", "");
        for (String k : new String[]{"is360Examining", "isALiExamining", "isAndroidCanCheckUpdate",
                "isAndroidForceUpdate", "isAppleExamining", "isBaiDuExamining", "isContentSuggestOpen",
                "isHuaWeiExamining", "isIosCanCheckUpdate", "isIosForceUpdate", "isLenovoExamining",
                "isOppoExamining", "isSamsungExamining", "isTencentExamining", "isVivoExamining",
                "isXiaoMiExamining"}) {
            m.put(k, 0);
        }
        m.put("isAndroidCanCheckUpdate", build > 0 ? 1 : 0);
        m.put("isAndroidForceUpdate", Boolean.getBoolean("stub.upgrade.force") ? 1 : 0);
        // Extra keeps its own defaults for what is absent; the learn home's quick actions follow its own two
        // (explain, photo): upload a file and the study plan. The answer models are listed, as the server marks which
        // of them a topic may use (the topic screens offer only those).
        List<Map<String, Object>> models = new ArrayList<>();
        String[][] named = {{"极速", "fast", "快如闪电，直给答案"}, {"快思考", "fast_thinking", "快速思考，强信息整合能力"},
                {"长思考", "ds-v3.1", "DeepSeek-V3.1 模型"}, {"长思考·R1", "ds-r1", "DeepSeek-R1-0528模型"}};
        for (String[] n : named) {
            models.add(Map.of("name", n[0], "value", n[1], "des", n[2], "hasThinking", !n[1].equals("fast"),
                    "isR1", n[1].equals("ds-r1"), "isDefault", n[1].equals("fast_thinking"), "canTopicUse", true));
        }
        // The topic API sheet's request samples, as TopicApi.fill completes them (the topic's id, the user's key, the
        // question): a question to this server's topic chat, the route the app's own topic chat streams from (the key
        // goes as a bearer token, which the stand-in does not check).
        String chat = base + "/api/knowledge/chat";
        String body = "{\"topicId\": \"TOPIC_ID\", \"messages\": [{\"role\": \"user\", \"content\": \"QUESTION\"}]}";
        List<Map<String, String>> apis = List.of(
                Map.of("language", "curl", "code", "curl -N " + chat + " \\\n  -H \"Authorization: Bearer API_KEY\" \\\n"
                        + "  -H \"Content-Type: application/json\" \\\n  -d '" + body + "'"),
                Map.of("language", "Python", "code", "import requests\n\nr = requests.post(\"" + chat + "\",\n"
                        + "    headers={\"Authorization\": \"Bearer API_KEY\"},\n    json=" + body + ", stream=True)\n"
                        + "for line in r.iter_lines():\n    print(line.decode())"));
        m.put("extra", "{\"homeQuickActions\": [{\"type\": \"upload_file\", \"title\": \"上传文件\", \"visible\": true},"
                + " {\"type\": \"study_plan\", \"title\": \"学习计划\", \"visible\": true}],"
                + " \"newModels\": " + Http.GSON.toJson(models) + ", \"topicApis\": " + Http.GSON.toJson(apis) + "}");
        return m;
    }

    // GET /download/app-{build}.apk: the package of the offered build; no real APK can be built here, so it is a zip
    // that names the build and its notes.
    private static void download(Http.Call c) throws IOException {
        int build = latestBuild();
        if (build == 0 || !c.param("name").equals("app-" + build + ".apk")) {
            c.json(404, Http.envelope(404, "no such file"));
            return;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(b)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("build.txt"));
            zip.write(("build " + build + "\n" + System.getProperty("stub.upgrade.notes", "")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        c.send(200, "application/vnd.android.package-archive", b.toByteArray());
    }

    // The DemoData of /api/dalrarix-ai-config: the guest quota.
    private static Map<String, Object> aiConfig() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", 1);
        m.put("pcDemoCount", 0);
        m.put("pcDemoMaxWordCount", 0);
        m.put("pcDemos", "[]");
        m.put("appDemoCount", 0);
        m.put("appDemoMaxWordCount", 0);
        m.put("appDemos", "[]");
        m.put("appMessage", "");
        m.put("extraInfo", null);
        m.put("guestSearchCount", 3);
        m.put("guestResearchSearchCount", 1);
        return m;
    }
}
