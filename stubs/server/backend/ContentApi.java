// Stand-in replacement of the app's backend server: videos, uploads, comments, messages, discover, misc and pages.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.esc;
import static backend.Server.ok;
import static backend.Store.Comment;
import static backend.Store.Game;
import static backend.Store.Message;
import static backend.Store.Notice;
import static backend.Store.User;
import static backend.Store.Video;
import static backend.Store.abs;
import static backend.Store.k;
import static backend.Store.o;

final class ContentApi {
    private ContentApi() {
    }

    static void register(Server s) {
        final Store st = s.st;

        // ---- feeds and video actions
        s.route("/index/recommend_list", r -> {
            List<Video> out = new ArrayList<>();
            int me = r.viewer();
            for (Video v : newest(st)) {
                if (!st.dislikes.containsKey(k(me, v.id)) && !st.blocked(me, v.authorId)) out.add(v);
            }
            return pagedVideos(st, r, out);
        });
        s.route("/index/follow_list", r -> {
            int me = r.login().id;
            List<Video> out = new ArrayList<>();
            for (Video v : newest(st)) if (st.follows(me, v.authorId) && !st.blocked(me, v.authorId)) out.add(v);
            return pagedVideos(st, r, out);
        });
        s.route("/index/video_detail", r -> ok("获取成功", st.videoJson(video(st, r), r.viewer(), r.base)));
        s.route("/index/video_like", r -> {
            User me = r.login();
            Video v = video(st, r);
            int type = type(r);
            if (type == 1) st.like(me.id, v.id, Store.now());
            else st.likes.remove(k(me.id, v.id));
            return ok(type == 1 ? "点赞成功" : "已取消点赞", o("video_like_count", String.valueOf(st.likeCount(v.id)),
                    "is_like", type == 1 ? 1 : 0));
        });
        s.route("/video/inc_play_count", r -> {
            Video v = video(st, r);
            v.plays++;
            v.daily.put(Store.today(), st.todayPlays(v) + 1);
            return ok("ok", o("video_id", v.id, "play_count", String.valueOf(v.plays)));
        });
        s.route("/index/share", r -> {
            Video v = video(st, r);
            v.shares++;
            return ok("分享成功", o("video_id", String.valueOf(v.id), "video_share_nums", String.valueOf(v.shares),
                    "share_url", r.base + "/share/video/" + v.id, "share_title", v.title,
                    "share_content", st.users.get(v.authorId).nickname + "发布的视频", "share_image", abs(r.base, v.cover)));
        });
        s.route("/video/copy_link", r -> ok("链接已复制", r.base + "/share/video/" + video(st, r).id));
        s.route("/video/download", r -> {
            Video v = video(st, r);
            User author = st.users.get(v.authorId);
            if (v.authorId != r.viewer() && !"1".equals(author.setting.get("download_video"))) throw new Fail(10025, "作者已关闭下载");
            return ok("获取成功", o("download_url", abs(r.base, v.playUrl)));
        });
        s.route("/video/dislike", r -> {
            User me = r.login();
            Video v = video(st, r);
            if (type(r) == 1) st.dislikes.put(k(me.id, v.id), Store.now());
            else st.dislikes.remove(k(me.id, v.id));
            return ok(type(r) == 1 ? "将减少此类视频的推荐" : "已撤销不感兴趣", null);
        });
        s.route("/video/favorite", r -> {
            User me = r.login();
            Video v = video(st, r);
            if (type(r) == 1) st.favorites.put(k(me.id, v.id), Store.now());
            else st.favorites.remove(k(me.id, v.id));
            return ok(type(r) == 1 ? "收藏成功" : "已取消收藏", o("is_favorite", type(r) == 1 ? 1 : 0));
        });
        s.route("/video/delete_video", r -> {
            User me = r.login();
            Video v = video(st, r);
            if (v.authorId != me.id) throw new Fail(10403, "只能删除自己的作品");
            v.deleted = true;
            return ok("删除成功", o("video_id", v.id, "work_nums", st.worksOf(me.id).size()));
        });
        s.route("/video/report", r -> report(st, r.login(), r, "video", video(st, r).id));
        s.route("/index/video_complate_rate", r -> {
            Video v = video(st, r);
            double rate;
            try {
                rate = Double.parseDouble(r.need("complate_rate").replace("%", "").trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "complate_rate 不是数字");
            }
            if (rate < 0 || rate > 100) throw new Fail(400, "complate_rate 应在 0-100 之间");
            st.rates.add(o("video_id", v.id, "user_id", r.viewer(), "rate", rate, "created", Store.now()));
            return ok("ok", null);
        });

        // ---- upload
        s.route("/index/app_oss_token", r -> o("StatusCode", 200, "AccessKeyId", "STS." + Store.hex(8), "AccessKeySecret", Store.hex(16),
                "SecurityToken", Store.hex(32), "Expiration", Store.isoUtc(Store.now() + 3600)));
        /*
         * Upload contract. The reply carries, at the top level and in data: VideoId, UploadAddress and UploadAuth
         * (base64 JSON, VOD style: {Endpoint, Bucket, FileName} and {AccessKeyId, AccessKeySecret, SecurityToken,
         * Expiration, ExpireUTCTime}) plus upload_url = Endpoint/Bucket/FileName = http://HOST/vod-upload/<VideoId>.<ext>.
         * The uploader PUTs (or POSTs; raw body or one multipart file part) the video bytes to upload_url; the server
         * stores them (reply 200 with ETag). /video/upload_video?aliyun_videoid=<VideoId> then publishes the video,
         * whose play_url is that same URL.
         */
        s.route("/index/create_upload_video", r -> {
            User me = r.login();
            String title = r.need("title").trim();
            AccountApi.checkText(st, title);
            String file = r.need("file_name");
            String ext = file.lastIndexOf('.') > file.lastIndexOf('/') ? file.substring(file.lastIndexOf('.')).toLowerCase() : ".mp4";
            if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".mp4";
            Store.Upload u = new Store.Upload();
            u.videoId = Store.hex(16);
            u.objectKey = "vod-upload/" + u.videoId + ext;
            u.title = title;
            u.userId = me.id;
            u.created = Store.now();
            st.uploads.put(u.videoId, u);
            // The address built here names this server's base URL as the Endpoint and "vod-upload"
            // as the Bucket, so the uploader sends the file back to this server, whereas Aliyun
            // VOD's CreateUploadVideo returns an OSS endpoint and bucket; the UploadAuth keys on
            // the next line are random hex from Store.hex rather than STS credentials issued by
            // Aliyun.
            String address = b64(o("Endpoint", r.base, "Bucket", "vod-upload", "FileName", u.videoId + ext));
            String auth = b64(o("AccessKeyId", "STS." + Store.hex(8), "AccessKeySecret", Store.hex(16), "SecurityToken", Store.hex(32),
                    "Expiration", "3600", "ExpireUTCTime", Store.isoUtc(u.created + 3600)));
            String url = r.base + "/" + u.objectKey;
            JSONObject data = o("VideoId", u.videoId, "UploadAddress", address, "UploadAuth", auth, "upload_url", url);
            JSONObject reply = o("status_code", 200, "message", "获取上传地址成功", "RequestId", Store.hex(16).toUpperCase());
            reply.putAll(data);
            reply.put("videoId", u.videoId);
            reply.put("uploadAddress", address);
            reply.put("uploadAuth", auth);
            reply.put("data", data);
            return reply;
        });
        s.route("/video/upload_video", r -> {
            User me = r.login();
            Store.Upload u = st.uploads.get(r.need("aliyun_videoid").trim());
            if (u == null || u.userId != me.id) throw new Fail(10404, "上传记录不存在");
            if (u.used) throw new Fail(10026, "该视频已发布");
            if (!st.objects.containsKey(u.objectKey)) throw new Fail(10027, "视频文件尚未上传完成");
            String title = r.param("title") == null ? u.title : r.param("title").trim();
            String content = Store.str(r.param("content")).trim();
            AccountApi.checkText(st, title + " " + content);
            Video v = new Video();
            v.id = st.nextVideo++;
            v.authorId = me.id;
            v.title = title;
            v.content = content;
            v.cover = r.param("cover") == null ? "/media/cover/upload" + v.id + ".png" : r.param("cover").trim();
            v.playUrl = "/" + u.objectKey;
            v.vodId = u.videoId;
            v.horizontal = r.intParam("is_horizontal", 0) == 1 ? 1 : 0;
            v.gameId = st.games.containsKey(r.intParam("game_id", 0)) ? r.intParam("game_id", 0) : 0;
            v.published = Store.now();
            st.videos.put(v.id, v);
            u.used = true;
            return ok("发布成功", o("video_id", v.id));
        });

        // ---- comments
        s.route("/index/comment_list", r -> {
            Video v = video(st, r);
            List<Comment> tops = new ArrayList<>();
            for (Comment c : st.comments.values()) if (c.videoId == v.id && c.rootId == 0 && st.alive(c)) tops.add(0, c);
            int from = r.intParam("from_comment_id", 0) > 0 ? r.intParam("from_comment_id", 0) : r.intParam("comment_id", 0);
            Comment f = st.comments.get(from);
            if (f != null && f.videoId == v.id && st.alive(f)) {
                Comment root = f.rootId > 0 ? st.comments.get(f.rootId) : f;
                tops.remove(root);
                tops.add(0, root);
            }
            JSONArray rows = new JSONArray();
            for (Comment c : slice(tops, r)) rows.add(st.commentJson(c, r.viewer(), r.base));
            return ok("获取成功", o("comment_list", rows, "comment_List", rows, "comment_nums", String.valueOf(st.commentCount(v.id)),
                    "current_page", r.page(), "per_page", r.size(), "total", tops.size()));
        });
        s.route("/comment/sub", r -> {
            Comment c = comment(st, r);
            Comment root = c.rootId > 0 ? st.comments.get(c.rootId) : c;
            List<Comment> all = st.replies(root.id);
            int from = r.page() >= 2 ? Store.EMBEDDED_REPLIES + (r.page() - 2) * r.size() : 0;
            int to = Math.min(all.size(), from + r.size());
            JSONArray rows = new JSONArray();
            for (int i = from; i < to; i++) rows.add(st.commentJson(all.get(i), r.viewer(), r.base));
            return ok("获取成功", o("comment_list", rows, "comment_List", rows, "comment_nums", all.size(),
                    "rest_comment_nums", Math.max(0, all.size() - Math.max(to, from))));
        });
        s.route("/index/comment", r -> {
            User me = r.login();
            Video v = video(st, r);
            String text = Store.str(r.param("content")).trim();
            if (text.isEmpty()) throw new Fail(400, "评论内容不能为空");
            if (text.length() > 300) throw new Fail(400, "评论最多300字");
            if (st.bannedWord(text) != null) throw new Fail(400, "评论含有不符合规范内容"); // 20012 passes the app's isResponseOK
            if (st.blocked(v.authorId, me.id)) throw new Fail(10021, "对方已将你拉黑，无法评论");
            int replyTo = r.intParam("comment_id", 0);
            if (replyTo > 0) {
                Comment t = st.comments.get(replyTo);
                if (t == null || t.videoId != v.id || !st.alive(t)) throw new Fail(10404, "回复的评论不存在");
            }
            Comment c = st.addComment(v.id, me.id, Math.max(0, replyTo), text, Store.now());
            JSONObject j = st.commentJson(c, me.id, r.base);
            j.put("video_id", v.id);
            j.put("video_comment_nums", String.valueOf(st.commentCount(v.id)));
            return ok("评论成功", j);
        });
        s.route("/index/comment_like", r -> {
            User me = r.login();
            Comment c = comment(st, r);
            int type = type(r);
            if (type == 1 && !st.commentLikes.containsKey(k(me.id, c.id))) {
                st.commentLikes.put(k(me.id, c.id), Store.now());
                st.notify(c.userId, "like", me.id, c.videoId, c.id, 0, "赞了你的评论", Store.now());
            } else if (type == 2) {
                st.commentLikes.remove(k(me.id, c.id));
            }
            return ok(type == 1 ? "点赞成功" : "已取消点赞", o("comment_like_count",
                    String.valueOf(Store.related(st.commentLikes, c.id, false).size()), "is_like", type == 1 ? 1 : 0));
        });
        s.route("/comment/delete", r -> {
            User me = r.login();
            Comment c = comment(st, r);
            if (c.userId != me.id) throw new Fail(10403, "只能删除自己的评论");
            c.deleted = true;
            return ok("删除成功", o("video_id", c.videoId, "video_comment_nums", String.valueOf(st.commentCount(c.videoId))));
        });
        s.route("/comment/report", r -> report(st, r.login(), r, "comment", comment(st, r).id));

        // ---- messages
        s.route("/msg/center", r -> {
            User me = r.login();
            JSONObject d = unread(st, me);
            d.remove("total");
            d.put("system_message", latest(st, me, "system"));
            d.put("official_message", latest(st, me, "official"));
            return ok("获取成功", d);
        });
        s.route("/msg/un_read_message", r -> ok("获取成功", unread(st, r.login())));
        s.route("/msg/test2", r -> ok("获取成功", unread(st, r.login())));
        s.route("/msg/comment", r -> notices(st, r, "comment"));
        s.route("/msg/like", r -> notices(st, r, "like"));
        s.route("/msg/fans", r -> notices(st, r, "fans"));
        s.route("/msg/system", r -> messages(st, r, "system"));
        s.route("/msg/official", r -> messages(st, r, "official"));

        // ---- discover
        s.route("/discover/detail", r -> {
            Game g = game(st, r);
            int n = 0;
            for (Video v : st.videos.values()) if (v.gameId == g.id && !v.deleted) n++;
            return ok("获取成功", o("id", g.id, "name", g.name, "icon", abs(r.base, g.icon), "banner", abs(r.base, g.banner),
                    "introduction", g.intro, "play_count", String.valueOf(st.gamePlays(g.id)), "video_nums", n));
        });
        s.route("/discover/hot", r -> pagedVideos(st, r, gameVideos(st, game(st, r).id, true)));
        s.route("/discover/new", r -> pagedVideos(st, r, gameVideos(st, game(st, r).id, false)));
        s.route("/discover/game_list", r -> flatVideos(st, r, gameVideos(st, game(st, r).id, false)));
        s.route("/discover/match_hot", r -> flatVideos(st, r, kind(st, "match", true)));
        s.route("/discover/match_new", r -> flatVideos(st, r, kind(st, "match", false)));
        s.route("/discover/express", r -> flatVideos(st, r, kind(st, "express", false)));
        s.route("/discover/today_hot", r -> {
            JSONArray rows = new JSONArray();
            for (Video v : slice(todayHot(st), r)) rows.add(todayJson(st, v, r));
            return ok("获取成功", rows);
        });
        s.route("/discover/index", r -> ok("获取成功", sections(st, r)));
        s.route("/discover/banner", r -> {
            String type = r.need("type");
            JSONArray rows = new JSONArray();
            for (Object o : st.banners) {
                JSONObject b = (JSONObject) o;
                if (b.getString("type").equals(type)) rows.add(o("thumb", abs(r.base, b.getString("thumb")), "video_id", b.getIntValue("video_id")));
            }
            if (rows.isEmpty()) throw new Fail(10404, "没有该位置的横幅：" + type);
            return ok("获取成功", rows);
        });

        // ---- misc
        s.route("/version/check", r -> {
            JSONObject v = st.version;
            String mine = r.param("version_id") == null ? "0" : r.param("version_id");
            if (!v.getString("app_type").equals(Store.str(r.param("app_type")).isEmpty() ? "1" : r.param("app_type"))
                    || compare(v.getString("version_id"), mine) <= 0) {
                throw new Fail(204, "已是最新版本");
            }
            byte[] file = Server.updateFile(v);
            return ok("发现新版本", o("version_id", v.getString("version_id"), "version_name", v.getString("version_name"),
                    "remind", v.getString("remind"), "package_name", v.getString("package_name"),
                    "package_size", String.format("%.2fKB", file.length / 1024.0), "file_md5", Store.digest("MD5", file),
                    "content", v.getString("content"), "update_url", r.base + "/download/" + v.getString("package_name"),
                    "force_upgrade", v.getIntValue("force_upgrade")));
        });
        s.route("/index/device_info", r -> {
            JSONObject d = o("id", st.devices.size() + 1, "device_id", r.need("device_id"), "model", Store.str(r.param("model")),
                    "os_version", Store.str(r.param("os_version")), "user_id", r.viewer(), "ip", r.ip, "created", Store.now());
            st.devices.add(d);
            if (r.user != null) {
                r.user.lastDevice = d.getIntValue("id");
                if (r.user.registerDevice == 0) r.user.registerDevice = d.getIntValue("id");
            }
            return ok("上报成功", o("id", d.get("id")));
        });
        s.route("/index/package_names", r -> {
            JSONArray names = new JSONArray();
            for (String n : r.need("package_names").split(",")) if (!n.trim().isEmpty()) names.add(n.trim());
            st.packages.add(o("user_id", r.viewer(), "package_names", names, "created", Store.now()));
            return ok("上报成功", o("count", names.size()));
        });
        s.route("/index/event_add", r -> {
            String e = r.need("event").trim();
            st.events.merge(e, 1, Integer::sum);
            return ok("ok", o("event", e, "count", st.events.get(e)));
        });
    }

    // ---- lookups

    static Video video(Store st, Req r) {
        Video v = st.video(r.needInt("video_id"));
        if (v == null) throw new Fail(10404, "视频不存在或已删除");
        return v;
    }

    static Comment comment(Store st, Req r) {
        Comment c = st.comments.get(r.needInt("comment_id"));
        if (!st.alive(c)) throw new Fail(10404, "评论不存在或已删除");
        return c;
    }

    static Game game(Store st, Req r) {
        Game g = st.games.get(r.needInt("game_id"));
        if (g == null) throw new Fail(10404, "游戏不存在");
        return g;
    }

    /** Records a report (video, comment or user) with the reason, desc and screenshots sent. */
    static JSONObject report(Store st, User me, Req r, String kind, int target) {
        st.reports.add(o("kind", kind, "target_id", target, "reporter", me.id, "reason", Store.str(r.param("reason")),
                "desc", Store.str(r.param("desc")), "screenshots", Store.str(r.param("screenshots")), "created", Store.now()));
        return ok("举报成功，我们会尽快处理", null);
    }

    static int type(Req r) {
        int t = r.intParam("type", 1);
        if (t != 1 && t != 2) throw new Fail(400, "type 只能是 1 或 2");
        return t;
    }

    // ---- lists

    static <T> List<T> slice(List<T> all, Req r) {
        int from = (r.page() - 1) * r.size();
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + r.size()));
    }

    static JSONObject pageObj(JSONArray rows, Req r, int total) {
        return o("data", rows, "current_page", r.page(), "per_page", r.size(), "total", total,
                "last_page", Math.max(1, (total + r.size() - 1) / r.size()));
    }

    /** A page of videos as {data: [...], current_page, per_page, total, last_page}. */
    static JSONObject pagedVideos(Store st, Req r, List<Video> all) {
        return ok("获取成功", pageObj(flatVideos(st, r, all).getJSONArray("data"), r, all.size()));
    }

    /** A page of videos as a flat data array. */
    static JSONObject flatVideos(Store st, Req r, List<Video> all) {
        JSONArray rows = new JSONArray();
        for (Video v : slice(all, r)) rows.add(st.videoJson(v, r.viewer(), r.base));
        return ok("获取成功", rows);
    }

    static List<Video> newest(Store st) {
        List<Video> out = new ArrayList<>();
        for (Video v : st.videos.values()) if (!v.deleted) out.add(v);
        out.sort((a, b) -> a.published != b.published ? b.published - a.published : b.id - a.id);
        return out;
    }

    static List<Video> hottest(Store st, List<Video> list) {
        list.sort(Comparator.comparingInt((Video v) -> -v.plays).thenComparingInt(v -> -st.likeCount(v.id)).thenComparingInt(v -> -v.id));
        return list;
    }

    static List<Video> gameVideos(Store st, int gameId, boolean hot) {
        List<Video> out = new ArrayList<>();
        for (Video v : newest(st)) if (v.gameId == gameId) out.add(v);
        return hot ? hottest(st, out) : out;
    }

    static List<Video> kind(Store st, String kind, boolean hot) {
        List<Video> out = new ArrayList<>();
        for (Video v : newest(st)) if (v.kind.equals(kind)) out.add(v);
        return hot ? hottest(st, out) : out;
    }

    static List<Video> todayHot(Store st) {
        List<Video> out = hottest(st, newest(st));
        out.sort(Comparator.comparingInt((Video v) -> -st.todayPlays(v)));
        return out;
    }

    /** A today-hot row: play_count is today's plays. */
    static JSONObject todayJson(Store st, Video v, Req r) {
        JSONObject j = st.videoJson(v, r.viewer(), r.base);
        j.put("play_count", String.valueOf(st.todayPlays(v)));
        j.put("total_play_count", String.valueOf(v.plays));
        return j;
    }

    /** The discover sections as the seed names them; "games" lists games in the video shape (id = game id). */
    static JSONArray sections(Store st, Req r) {
        JSONArray out = new JSONArray();
        for (Object o : st.sections) {
            JSONObject sec = (JSONObject) o;
            String src = sec.getString("source");
            int limit = sec.getIntValue("limit");
            JSONArray lists = new JSONArray();
            if (src.equals("games")) {
                List<Game> gs = new ArrayList<>(st.games.values());
                gs.sort((a, b) -> b.created - a.created);
                for (Game g : gs.subList(0, Math.min(limit, gs.size()))) {
                    lists.add(o("id", g.id, "title", g.name, "name", g.name, "icon", abs(r.base, g.icon),
                            "cover", Store.arr(abs(r.base, g.banner)), "introduction", g.intro,
                            "play_count", String.valueOf(st.gamePlays(g.id)), "game_id", g.id));
                }
            } else {
                List<Video> vs = src.equals("today_hot") ? todayHot(st) : kind(st, src, false);
                for (Video v : vs.subList(0, Math.min(limit, vs.size()))) {
                    lists.add(src.equals("today_hot") ? todayJson(st, v, r) : st.videoJson(v, r.viewer(), r.base));
                }
            }
            out.add(o("name", sec.getString("name"), "source", src, "lists", lists));
        }
        return out;
    }

    // ---- messages

    static JSONObject unread(Store st, User me) {
        int like = 0, comment = 0, fans = 0, sys = 0, off = 0;
        for (Notice n : st.notices) {
            if (n.to != me.id || n.status != 0) continue;
            if (n.kind.equals("like")) like++;
            else if (n.kind.equals("comment")) comment++;
            else fans++;
        }
        for (Message m : st.messages) {
            if (st.msgRead.containsKey(k(me.id, m.id))) continue;
            if (m.kind.equals("system")) sys++;
            else off++;
        }
        return o("like_nums", like, "comment_nums", comment, "fans_nums", fans, "system_nums", sys, "official_nums", off,
                "total", like + comment + fans + sys + off);
    }

    static JSONObject latest(Store st, User me, String kind) {
        Message last = null;
        for (Message m : st.messages) if (m.kind.equals(kind) && (last == null || m.created >= last.created)) last = m;
        return last == null ? o("id", 0, "title", "", "content", "", "created", 0)
                : o("id", last.id, "title", last.title, "content", last.content, "created", last.created);
    }

    /** Lists the notices of one kind, newest first, with the status they had; the listed ones become read. */
    static JSONObject notices(Store st, Req r, String kind) {
        User me = r.login();
        List<Notice> mine = new ArrayList<>();
        for (Notice n : st.notices) if (n.to == me.id && n.kind.equals(kind)) mine.add(0, n);
        JSONArray rows = new JSONArray();
        for (Notice n : slice(mine, r)) {
            User a = st.users.get(n.actor);
            JSONObject j = o("id", n.id, "status", n.status, "user_id", a.id, "user_avatar", abs(r.base, a.avatar), "user_nickname", a.nickname);
            if (kind.equals("fans")) {
                boolean back = st.follows(me.id, a.id);
                j.put("is_follow", back ? 1 : 0);
                j.put("each_other", back && st.follows(a.id, me.id) ? 1 : 0);
                j.put("created", String.valueOf(n.created));
            } else {
                j.put("content", n.content);
                j.put("created", n.created);
                j.put("comment_id", n.commentId);
                j.put("is_comment", n.isComment);
                if (kind.equals("comment") || st.video(n.videoId) != null) j.put("video_info", st.videoInfo(n.videoId, r.base));
            }
            rows.add(j);
            n.status = 1;
        }
        return ok("获取成功", rows);
    }

    /** System or official messages, newest first; the listed ones become read for this user. */
    static JSONObject messages(Store st, Req r, String kind) {
        User me = r.login();
        List<Message> all = new ArrayList<>();
        for (Message m : st.messages) if (m.kind.equals(kind)) all.add(m);
        all.sort((a, b) -> b.created - a.created);
        JSONArray rows = new JSONArray();
        for (Message m : slice(all, r)) {
            Integer read = st.msgRead.get(k(me.id, m.id));
            JSONObject j = o("id", m.id, "title", m.title, "content", m.content, "created", m.created, "status", read == null ? 0 : 1);
            if (kind.equals("official")) {
                j.put("content_type", m.contentType);
                j.put("read_time", read == null ? Store.now() : read);
                j.put("message_url", abs(r.base, m.url));
                j.put("image_url", abs(r.base, m.image));
            }
            rows.add(j);
            if (read == null) st.msgRead.put(k(me.id, m.id), Store.now());
        }
        return ok("获取成功", rows);
    }

    // ---- pages

    static Server.Raw html(String title, String body) {
        return Server.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    /** The H5 discover page and the agreement pages (answered under /discover/*.html). */
    static Object page(Server s, Req r, String path) {
        if (path.equals("/discover/user_agreement.html") || path.equals("/discover/privacy_agreement.html")) {
            String title = path.contains("user") ? "用户协议" : "隐私政策";
            return html(title, "<h2>" + title + "</h2><p>协议正文不属于本仓库。</p><p>The agreement text is not part of this repository.</p>");
        }
        if (!path.equals("/discover/index.html")) return Server.envelope(404, "页面不存在：" + path, null);
        StringBuilder h = new StringBuilder("<style>body{font-family:sans-serif;margin:8px}h3{display:flex;justify-content:space-between}"
                + "h3 a{font-size:13px;color:#888}.row{display:flex;overflow-x:auto;gap:8px}.item{flex:0 0 120px;font-size:12px}"
                + ".item img{width:120px;height:90px;object-fit:cover}span{color:#f60}</style>");
        String rank = "[]";
        for (Object o : sections(s.st, r)) {
            JSONObject sec = (JSONObject) o;
            String src = sec.getString("source");
            String type = src.equals("today_hot") ? "rank" : src;
            JSONArray lists = sec.getJSONArray("lists");
            if (type.equals("rank")) rank = lists.toJSONString().replace("</", "<\\/");
            h.append("<h3>").append(esc(sec.getString("name")));
            if (!type.equals("games")) h.append("<a href=\"javascript:jump('").append(type).append("',0)\">更多 &gt;</a>");
            h.append("</h3><div class=\"row\">");
            for (int i = 0; i < lists.size(); i++) {
                JSONObject it = lists.getJSONObject(i);
                h.append("<div class=\"item\" onclick=\"").append(type.equals("games") ? "jump('game'," + i + ")" : "browse('" + type + "'," + i + ")")
                        .append("\"><img src=\"").append(esc(it.getJSONArray("cover").getString(0))).append("\"><p>").append(esc(it.getString("title")))
                        .append("</p>").append(type.equals("games") ? "<span onclick=\"event.stopPropagation();game(" + i + ",0)\">看视频 &gt;</span>"
                        : "<span>" + esc(it.getString("play_count")) + "次播放</span>").append("</div>");
            }
            h.append("</div>");
        }
        h.append("<p id=\"note\"></p><script>var rank=").append(rank).append(";function call(f,a){var x=window.action;if(!x){document.getElementById('note').textContent='action.'+f+JSON.stringify(a);}")
                .append("else if(f==='jump'){x.jump(a[0],a[1]);}else if(f==='browse'){x.browse(a[0],a[1],a[2]);}else{x.browse_game(a[0],a[1],a[2]);}}")
                .append("function jump(t,i){call('jump',[t,i]);}function browse(t,i){call('browse',[t,i,t==='rank'?JSON.stringify(rank):'']);}")
                .append("function game(i,p){call('browse_game',['game',i,p]);}</script>");
        return html("发现", h.toString());
    }

    /** /share/video/ID and /share/user/ID: the pages the share links point at. */
    static Server.Raw sharePage(Server s, Req r, String path) {
        Store st = s.st;
        int id = Server.parseId(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/share/video/") && st.video(id) != null) {
            Video v = st.video(id);
            return html(v.title, "<h3>" + esc(v.title) + "</h3><p>" + esc(st.users.get(v.authorId).nickname) + " · " + v.plays + "次播放 · "
                    + st.likeCount(v.id) + "赞</p><video controls width=\"100%\" poster=\"" + esc(abs(r.base, v.cover)) + "\" src=\""
                    + esc(abs(r.base, v.playUrl)) + "\"></video>");
        }
        User u = path.startsWith("/share/user/") ? st.users.get(id) : null;
        if (u == null) return html("不存在", "<p>内容不存在或已删除</p>");
        return html(u.nickname, "<img width=\"80\" src=\"" + esc(abs(r.base, u.avatar)) + "\"><h3>" + esc(u.nickname) + "</h3><p>"
                + esc(u.signature) + "</p><p>作品 " + st.worksOf(u.id).size() + " · 粉丝 " + Store.related(st.follows, u.id, false).size() + "</p>");
    }

    // ---- helpers

    static String b64(JSONObject j) {
        return Base64.getEncoder().encodeToString(JSON.toJSONString(j).getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted version strings numerically. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Server.parseId(x[i].replaceAll("\\D", "")) : 0, q = i < y.length ? Server.parseId(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
