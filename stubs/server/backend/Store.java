// Stand-in replacement of the app's backend server: its state, the seed loading and the JSON views built from it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state. Relations are kept as "a>b" keys mapped to the unix time they were made. Callers hold the lock. */
final class Store {
    static final String[] SETTING_KEYS = {"receive_notice", "comment_notice", "like_notice", "follow_notice",
            "download_video", "see_like_list", "dynamic_dover", "no_wifi_autoplay"};
    static final String[] THIRD = {"other", "weixin", "qq", "weibo"};
    static final int EMBEDDED_REPLIES = 3;
    static final SecureRandom RND = new SecureRandom();

    static final class User {
        int id, sex, birth, status = 1, type, lastLogin, lastDevice, registerDevice;
        String account, username = "", nickname = "", avatar = "", background = "", signature = "", mobile = "";
        String salt = "", pwHash = "", jpush = "", lastIp = "", registerIp = "127.0.0.1";
        long created, updated;
        final Map<String, String> third = new HashMap<>();
        final Map<String, String> setting = new LinkedHashMap<>();
    }

    static final class Video {
        int id, authorId, gameId, horizontal, plays, shares, published;
        String title = "", content = "", cover = "", dynCover = "", playUrl = "", kind = "", vodId = "";
        boolean deleted;
        final Map<String, Integer> daily = new HashMap<>();
    }

    static final class Comment {
        int id, videoId, userId, rootId, replyTo, created;
        String content;
        boolean deleted;
    }

    static final class Notice {
        int id, to, actor, videoId, commentId, isComment, created, status;
        String kind, content;
    }

    static final class Message {
        int id, created, contentType;
        String kind, title, content, url, image;
    }

    static final class Game {
        int id, created;
        String name, icon, banner, intro;
    }

    static final class Upload {
        String videoId, objectKey, title;
        int userId, created;
        boolean used;
    }

    static final class Obj {
        byte[] data;
        String type, etag;
        long modified;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<Integer, Video> videos = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Game> games = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Integer> msgRead = new HashMap<>();
    final Map<String, Integer> follows = new LinkedHashMap<>();
    final Map<String, Integer> likes = new LinkedHashMap<>();
    final Map<String, Integer> commentLikes = new HashMap<>();
    final Map<String, Integer> blacklist = new LinkedHashMap<>();
    final Map<String, Integer> dislikes = new HashMap<>();
    final Map<String, Integer> favorites = new HashMap<>();
    final Map<String, Integer> events = new LinkedHashMap<>();
    final JSONArray reports = new JSONArray(), feedback = new JSONArray(), devices = new JSONArray();
    final JSONArray packages = new JSONArray(), rates = new JSONArray();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Obj> objects = new HashMap<>();
    final Set<String> buckets = new HashSet<>();
    final List<String> banned = new ArrayList<>();
    JSONArray banners = new JSONArray(), sections = new JSONArray();
    JSONObject version = new JSONObject();
    int nextUser = 10001, nextVideo = 1, nextComment = 1, nextNotice = 1;

    // ---- seed

    Store() {
        JSONObject s = JSON.parseObject(readSeed());
        int now = now();
        for (Object w : s.getJSONArray("banned_words")) banned.add(w.toString().toLowerCase());
        buckets.add(s.getString("oss_bucket"));
        buckets.add("vod-upload");
        version = s.getJSONObject("version");
        banners = s.getJSONArray("banners");
        sections = s.getJSONArray("sections");
        for (JSONObject j : list(s, "users")) {
            User u = newUser(j.getIntValue("id"), j.getString("nickname"), now - j.getIntValue("age_days") * 86400);
            u.account = j.getString("account");
            u.username = str(j.getString("username"));
            u.mobile = str(j.getString("mobile"));
            u.sex = j.getIntValue("sex");
            u.birth = j.getIntValue("birth");
            u.signature = str(j.getString("signature"));
            if (j.containsKey("password")) setPassword(u, j.getString("password"));
            JSONObject third = j.getJSONObject("third");
            if (third != null) for (String k : third.keySet()) u.third.put(k, third.getString(k));
            JSONObject set = j.getJSONObject("setting");
            if (set != null) for (String k : set.keySet()) u.setting.put(k, set.getString(k));
        }
        for (JSONObject j : list(s, "games")) {
            Game g = new Game();
            g.id = j.getIntValue("id");
            g.name = j.getString("name");
            g.intro = j.getString("introduction");
            g.icon = "/media/cover/icon-game" + g.id + ".png";
            g.banner = "/media/cover/banner-game" + g.id + ".png";
            g.created = now - j.getIntValue("age_days") * 86400;
            games.put(g.id, g);
        }
        String today = today();
        for (JSONObject j : list(s, "videos")) {
            Video v = new Video();
            v.id = j.getIntValue("id");
            v.authorId = j.getIntValue("author_id");
            v.gameId = j.getIntValue("game_id");
            v.kind = str(j.getString("kind"));
            v.title = j.getString("title");
            v.content = str(j.getString("content"));
            v.horizontal = j.getIntValue("is_horizontal");
            v.plays = j.getIntValue("play_count");
            v.daily.put(today, j.getIntValue("plays_today"));
            v.shares = j.getIntValue("forwarded_count");
            v.published = now - j.getIntValue("age_hours") * 3600;
            v.cover = "/media/cover/video" + v.id + (v.horizontal == 1 ? "-h" : "") + ".png";
            v.playUrl = "/media/video/" + v.id + ".mp4";
            videos.put(v.id, v);
            nextVideo = Math.max(nextVideo, v.id + 1);
        }
        for (Object o : s.getJSONArray("follows")) {
            JSONArray a = (JSONArray) o;
            follow(a.getIntValue(0), a.getIntValue(1), now - a.getIntValue(2) * 3600);
        }
        for (Object o : s.getJSONArray("likes")) {
            JSONArray a = (JSONArray) o;
            like(a.getIntValue(0), a.getIntValue(1), now - a.getIntValue(2) * 3600);
        }
        for (JSONObject j : list(s, "comments")) {
            Comment c = addComment(j.getIntValue("video_id"), j.getIntValue("user_id"), j.getIntValue("reply_to"),
                    j.getString("content"), now - j.getIntValue("age_hours") * 3600);
            if (c.id != j.getIntValue("id")) throw new IllegalStateException("seed comment ids must run 1,2,3...");
        }
        for (JSONObject j : list(s, "messages")) {
            Message m = new Message();
            m.id = messages.size() + 1;
            m.kind = j.getString("kind");
            m.title = str(j.getString("title"));
            m.content = str(j.getString("content"));
            m.contentType = j.getIntValue("content_type");
            m.url = str(j.getString("message_url"));
            m.image = str(j.getString("image_url"));
            m.created = now - j.getIntValue("age_hours") * 3600;
            messages.add(m);
        }
    }

    static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> list(JSONObject s, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.getJSONArray(key)) out.add((JSONObject) o);
        return out;
    }

    // ---- users, tokens, codes

    User newUser(int id, String nickname, long created) {
        User u = new User();
        u.id = id > 0 ? id : nextUser;
        nextUser = Math.max(nextUser, u.id + 1);
        u.account = String.valueOf(u.id);
        u.nickname = nickname == null || nickname.trim().isEmpty() ? "用户" + u.id : nickname.trim();
        u.avatar = "/media/cover/avatar-" + u.id + ".png";
        u.background = "/media/cover/bg-" + u.id + ".png";
        u.created = u.updated = created;
        String[] defaults = {"1", "1", "1", "1", "1", "1", "0", "0"};
        for (int i = 0; i < SETTING_KEYS.length; i++) u.setting.put(SETTING_KEYS[i], defaults[i]);
        users.put(u.id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User byThird(String kind, String openid) {
        for (User u : users.values()) if (openid.equals(u.third.get(kind))) return u;
        return null;
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.account) || account.equals(u.username) || account.equals(u.mobile)) return u;
        }
        return null;
    }

    String issueToken(User u, String ip) {
        String t = hex(24);
        tokens.put(t, u.id);
        u.lastLogin = now();
        u.lastIp = ip;
        return t;
    }

    void setPassword(User u, String password) {
        u.salt = hex(8);
        u.pwHash = sha256(u.salt + password);
    }

    boolean checkPassword(User u, String password) {
        return !u.pwHash.isEmpty() && u.pwHash.equals(sha256(u.salt + password));
    }

    String newCode(String mobile) {
        String code = String.format("%04d", RND.nextInt(10000));
        codes.put(mobile, new String[]{code, String.valueOf(now() + 300), "0"});
        return code;
    }

    /** The code sent to this mobile, for in-process tests (the server also prints it). */
    String peekCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Checks and uses up the code; five wrong tries also use it up. */
    boolean useCode(String mobile, String code) {
        String[] c = codes.get(mobile);
        if (c == null || Integer.parseInt(c[1]) < now()) return false;
        boolean right = code != null && c[0].equals(code.trim());
        c[2] = String.valueOf(Integer.parseInt(c[2]) + 1);
        if (right || Integer.parseInt(c[2]) >= 5) codes.remove(mobile);
        return right;
    }

    String bannedWord(String text) {
        String t = text.toLowerCase();
        for (String w : banned) if (t.contains(w)) return w;
        return null;
    }

    // ---- relations

    static String k(int a, int b) {
        return a + ">" + b;
    }

    /** Ids related to id, newest first: the right sides of "id>x" (left=true) or the left sides of "x>id". */
    static List<Integer> related(Map<String, Integer> rel, int id, boolean left) {
        List<Integer> out = new ArrayList<>();
        String pre = id + ">", suf = ">" + id;
        for (String key : rel.keySet()) {
            if (left && key.startsWith(pre)) out.add(Integer.valueOf(key.substring(pre.length())));
            if (!left && key.endsWith(suf)) out.add(Integer.valueOf(key.substring(0, key.length() - suf.length())));
        }
        Collections.reverse(out);
        return out;
    }

    boolean follows(int a, int b) {
        return follows.containsKey(k(a, b));
    }

    boolean blocked(int owner, int other) {
        return blacklist.containsKey(k(owner, other));
    }

    void follow(int a, int b, int t) {
        if (follows.containsKey(k(a, b))) return;
        follows.put(k(a, b), t);
        notify(b, "fans", a, 0, 0, 0, "关注了你", t);
    }

    void like(int u, int v, int t) {
        if (likes.containsKey(k(u, v))) return;
        likes.put(k(u, v), t);
        notify(videos.get(v).authorId, "like", u, v, 0, 0, "赞了你的视频", t);
    }

    Comment addComment(int videoId, int userId, int replyTo, String content, int t) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.videoId = videoId;
        c.userId = userId;
        c.content = content;
        c.created = t;
        if (replyTo > 0) {
            Comment target = comments.get(replyTo);
            c.rootId = target.rootId > 0 ? target.rootId : target.id;
            c.replyTo = target.id;
            notify(target.userId, "comment", userId, videoId, c.id, 0, content, t);
        } else {
            notify(videos.get(videoId).authorId, "comment", userId, videoId, c.id, 1, content, t);
        }
        comments.put(c.id, c);
        return c;
    }

    /** Records a notification; a like or fans notice from the same actor on the same thing replaces the older one. */
    void notify(int to, String kind, int actor, int videoId, int commentId, int isComment, String content, int t) {
        if (to == actor || blocked(to, actor) || !users.containsKey(to)) return;
        if (!kind.equals("comment")) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                Notice n = notices.get(i);
                if (n.to == to && n.kind.equals(kind) && n.actor == actor && n.videoId == videoId && n.commentId == commentId) {
                    notices.remove(i);
                }
            }
        }
        Notice n = new Notice();
        n.id = nextNotice++;
        n.to = to;
        n.kind = kind;
        n.actor = actor;
        n.videoId = videoId;
        n.commentId = commentId;
        n.isComment = isComment;
        n.content = content;
        n.created = t;
        notices.add(n);
    }

    // ---- counts

    Video video(int id) {
        Video v = videos.get(id);
        return v == null || v.deleted ? null : v;
    }

    boolean alive(Comment c) {
        if (c == null || c.deleted || video(c.videoId) == null) return false;
        return c.rootId == 0 || !comments.get(c.rootId).deleted;
    }

    int likeCount(int videoId) {
        return related(likes, videoId, false).size();
    }

    int commentCount(int videoId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.videoId == videoId && alive(c)) n++;
        return n;
    }

    List<Comment> replies(int rootId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.rootId == rootId && alive(c)) out.add(c);
        return out;
    }

    List<Video> worksOf(int userId) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos.values()) if (v.authorId == userId && !v.deleted) out.add(v);
        out.sort((a, b) -> b.published != a.published ? b.published - a.published : b.id - a.id);
        return out;
    }

    List<Video> likedBy(int userId) {
        List<Video> out = new ArrayList<>();
        for (int id : related(likes, userId, true)) if (video(id) != null) out.add(video(id));
        return out;
    }

    int receivedLikes(int userId) {
        int n = 0;
        for (Video v : worksOf(userId)) n += likeCount(v.id);
        return n;
    }

    int todayFans(int userId) {
        int start = (int) LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), n = 0;
        for (int fan : related(follows, userId, false)) if (follows.get(k(fan, userId)) >= start) n++;
        return n;
    }

    int todayPlays(Video v) {
        Integer n = v.daily.get(today());
        return n == null ? 0 : n;
    }

    int gamePlays(int gameId) {
        int n = 0;
        for (Video v : videos.values()) if (v.gameId == gameId && !v.deleted) n += v.plays;
        return n;
    }

    // ---- JSON views

    static String abs(String base, String url) {
        return url == null || url.isEmpty() ? "" : url.startsWith("/") ? base + url : url;
    }

    JSONObject videoJson(Video v, int viewer, String base) {
        User a = users.get(v.authorId);
        JSONArray tags = new JSONArray();
        Game g = games.get(v.gameId);
        if (g != null) tags.add(o("id", g.id, "name", g.name, "icon", abs(base, g.icon)));
        JSONArray dyn = new JSONArray();
        if (!v.dynCover.isEmpty()) dyn.add(abs(base, v.dynCover));
        return o("id", v.id, "author_id", v.authorId, "author_nickname", a.nickname, "author_avatar", abs(base, a.avatar),
                "author_fans_nums", String.valueOf(related(follows, a.id, false).size()),
                "title", v.title, "content", v.content, "cover", arr(abs(base, v.cover)), "dynamic_cover", dyn,
                "play_url", abs(base, v.playUrl), "is_horizontal", v.horizontal,
                "is_like", viewer > 0 && likes.containsKey(k(viewer, v.id)) ? 1 : 0,
                "is_follow", viewer > 0 && follows(viewer, v.authorId) ? 1 : 0,
                "like_count", String.valueOf(likeCount(v.id)), "comment_count", String.valueOf(commentCount(v.id)),
                "forwarded_count", String.valueOf(v.shares), "play_count", String.valueOf(v.plays),
                "publish_time", v.published, "game_id", v.gameId, "video_tags", tags);
    }

    JSONObject settingJson(User u) {
        JSONObject s = new JSONObject(true);
        for (String key : SETTING_KEYS) s.put(key, u.setting.get(key));
        return s;
    }

    /** The user as /auth/me and every login reply show it. */
    JSONObject meJson(User u, String base) {
        return o("id", u.id, "account", u.account, "username", u.username, "nickname", u.nickname,
                "avatar", abs(base, u.avatar), "sex", u.sex, "mobile", u.mobile, "birth", u.birth, "signature", u.signature,
                "background", abs(base, u.background), "last_login_ip", u.lastIp, "last_login_time", u.lastLogin,
                "last_login_device_id", u.lastDevice, "register_ip", u.registerIp, "register_device_id", u.registerDevice,
                "jpush_reg_id", u.jpush, "setting", settingJson(u), "created", datetime(u.created),
                "updated", datetime(u.updated), "status", u.status, "type", u.type);
    }

    /** A follow/fans list row; idKey is user_id or fan_id. */
    JSONObject userRow(User row, int viewer, String idKey, String base) {
        return o(idKey, row.id, "avatar", abs(base, row.avatar), "nickname", row.nickname, "signature", row.signature,
                "account", row.account, "is_follow", viewer > 0 && follows(viewer, row.id) ? 1 : 0,
                "each_other", viewer > 0 && follows(viewer, row.id) && follows(row.id, viewer) ? 1 : 0);
    }

    JSONObject commentJson(Comment c, int viewer, String base) {
        User u = users.get(c.userId);
        JSONObject j = o("id", c.id, "user_id", c.userId, "nickname", u.nickname, "avatar", abs(base, u.avatar),
                "content", c.content, "created", String.valueOf(c.created),
                "like_count", String.valueOf(related(commentLikes, c.id, false).size()),
                "is_like", viewer > 0 && commentLikes.containsKey(k(viewer, c.id)) ? 1 : 0,
                "is_author", c.userId == videos.get(c.videoId).authorId ? 1 : 0);
        if (c.rootId > 0) {
            Comment to = comments.get(c.replyTo);
            j.put("parent_nickname", to != null && to.rootId > 0 ? users.get(to.userId).nickname : "");
        } else {
            List<Comment> rs = replies(c.id);
            JSONArray first = new JSONArray();
            for (int i = 0; i < rs.size() && i < EMBEDDED_REPLIES; i++) first.add(commentJson(rs.get(i), viewer, base));
            j.put("comment_nums", rs.size());
            j.put("rest_comment_nums", rs.size() - first.size());
            j.put("comment_list", first);
        }
        return j;
    }

    JSONObject videoInfo(int videoId, String base) {
        Video v = videos.get(videoId);
        return o("id", videoId, "cover", arr(v == null ? "" : abs(base, v.cover)));
    }

    // ---- helpers

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        Collections.addAll(a, items);
        return a;
    }

    static String str(String s) {
        return s == null ? "" : s;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String datetime(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000));
    }

    static String isoUtc(long secs) {
        return Instant.ofEpochSecond(secs).toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return toHex(b);
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String sha256(String s) {
        return digest("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String alg, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(alg).digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
