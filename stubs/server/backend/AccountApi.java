// Stand-in replacement of the app's backend server: login, account, settings, profiles, follows and the blacklist.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Server.Fail;
import static backend.Server.Req;
import static backend.Server.ok;
import static backend.Store.User;
import static backend.Store.o;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Server s) {
        final Store st = s.st;

        // ---- login
        s.route("/user/one_touch_login", r -> {
            String mobile = mobile(r);
            User u = st.byMobile(mobile);
            if (u == null) u = register(st, r, mobile, null);
            return login(st, r, u);
        });
        s.route("/index/send_verify_code", r -> {
            String mobile = mobile(r);
            String code = st.newCode(mobile);
            System.out.println("[backend] verify code for " + mobile + ": " + code + " (valid 5 minutes)");
            return ok("验证码已发送", o("mobile", mobile, "expires_in", 300));
        });
        s.route("/user/phone_login", r -> {
            String mobile = mobile(r);
            checkCode(st, mobile, r);
            User u = st.byMobile(mobile);
            if (u == null) u = register(st, r, mobile, null);
            return login(st, r, u);
        });
        s.route("/user/account_pwd_login", r -> {
            User u = st.byAccount(r.need("account").trim());
            if (u == null || !st.checkPassword(u, r.need("password"))) {
                throw new Fail(10010, u != null && u.pwHash.isEmpty() ? "该账号未设置密码，请用验证码登录" : "账号或密码错误");
            }
            return login(st, r, u);
        });
        s.route("/auth/app_login", r -> {
            int type = r.intParam("login_type", 0);
            if (type < 0 || type > 3) throw new Fail(400, "不支持的登录方式");
            String kind = Store.THIRD[type], openid = r.need("account");
            User owner = st.byThird(kind, openid);
            if (r.user != null) {
                if (owner != null && owner != r.user) throw new Fail(10020, "该账号已绑定其他用户");
                r.user.third.put(kind, openid);
                JSONObject data = st.meJson(r.user, r.base);
                data.put("access_token", r.token);
                return ok("绑定成功", data);
            }
            if (owner == null) {
                owner = register(st, r, "", r.param("nickname"));
                owner.third.put(kind, openid);
                if (r.param("username") != null) owner.username = r.param("username");
                if (r.param("avatar") != null) owner.avatar = r.param("avatar");
                int sex = r.intParam("sex", 0);
                owner.sex = sex >= 0 && sex <= 2 ? sex : 0;
            }
            return login(st, r, owner);
        });
        s.route("/auth/logout", r -> {
            boolean had = r.token != null && st.tokens.remove(r.token) != null;
            return ok(had ? "已退出登录" : "登录已失效", null);
        });
        s.route("/auth/me", r -> ok("获取成功", st.meJson(r.login(), r.base)));
        s.route("/me/jpush_reg_id", r -> {
            r.login().jpush = r.need("reg_id");
            return ok("保存成功", o("jpush_reg_id", r.user.jpush));
        });

        // ---- password, mobile, third accounts
        s.route("/user/set_password", r -> {
            User u = r.login();
            u.updated = Store.now();
            st.setPassword(u, password(r));
            return ok("密码设置成功", o("password", 1));
        });
        s.route("/user/reset_password", r -> {
            String mobile = mobile(r);
            String password = password(r);
            User u = st.byMobile(mobile);
            if (u == null) throw new Fail(10011, "该手机号未注册");
            checkCode(st, mobile, r);
            st.setPassword(u, password);
            st.tokens.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(r.token));
            return ok("密码重置成功", o("password", 1));
        });
        s.route("/user/check_mobile_bind", r -> ok("查询成功", o("is_bind", st.byMobile(mobile(r)) == null ? 0 : 1)));
        s.route("/user/check_user_bind_mobile", r -> {
            boolean same = mobile(r).equals(r.login().mobile);
            return ok(same ? "手机号验证通过" : r.user.mobile.isEmpty() ? "当前账号未绑定手机号" : "与当前绑定的手机号不一致",
                    o("is_check", same ? 1 : 0));
        });
        s.route("/me/verify_original_mobile", r -> {
            if (!mobile(r).equals(r.login().mobile)) throw new Fail(10013, "与当前绑定的手机号不一致");
            return ok("验证成功", o("is_check", 1));
        });
        Server.Handler bind = r -> {
            User u = r.login();
            String mobile = mobile(r);
            User other = st.byMobile(mobile);
            if (other != null && other != u) throw new Fail(10014, "该手机号已被绑定");
            if (mobile.equals(u.mobile)) throw new Fail(10015, "已绑定该手机号");
            checkCode(st, mobile, r);
            u.mobile = mobile;
            u.updated = Store.now();
            return ok("绑定成功", o("mobile", mobile));
        };
        s.route("/user/bind_mobile", bind);
        s.route("/user/change_mobile", bind);
        s.route("/user/unbind_mobile", r -> {
            User u = r.login();
            String mobile = mobile(r);
            if (!mobile.equals(u.mobile)) throw new Fail(10013, "与当前绑定的手机号不一致");
            if (u.third.isEmpty()) throw new Fail(10016, "解绑后将无法登录，请先绑定第三方账号");
            checkCode(st, mobile, r);
            u.mobile = "";
            return ok("解绑成功", o("mobile", ""));
        });
        s.route("/me/third_account", r -> {
            User u = r.login();
            return ok("获取成功", o("qq", u.third.containsKey("qq") ? "1" : "0", "weibo", u.third.containsKey("weibo") ? "1" : "0",
                    "weixin", u.third.containsKey("weixin") ? "1" : "0"));
        });
        s.route("/user/unbind_third_account", r -> {
            User u = r.login();
            int type = r.needInt("type");
            if (type < 1 || type > 3) throw new Fail(400, "type 只能是 1、2、3");
            if (!u.third.containsKey(Store.THIRD[type])) throw new Fail(10017, "未绑定该账号");
            if (u.third.size() == 1 && u.mobile.isEmpty() && u.pwHash.isEmpty()) throw new Fail(10016, "这是唯一的登录方式，不能解绑");
            u.third.remove(Store.THIRD[type]);
            return ok("解绑成功", null);
        });
        s.route("/me/account_safe", r -> ok("获取成功", o("mobile", r.login().mobile, "password", r.user.pwHash.isEmpty() ? 0 : 1)));

        // ---- profile and settings
        s.route("/me/detail", r -> {
            User u = r.login();
            return ok("获取成功", o("id", u.id, "username", u.username, "nickname", u.nickname, "avatar", Store.abs(r.base, u.avatar),
                    "sex", u.sex, "signature", u.signature, "birth", u.birth));
        });
        s.route("/me/edit", r -> {
            User u = r.login();
            List<String> changed = new ArrayList<>();
            if (r.param("nickname") != null) {
                String n = r.param("nickname").trim();
                if (n.isEmpty() || n.length() > 20) throw new Fail(400, "昵称长度为1-20个字");
                checkText(st, n);
                for (User other : st.users.values()) if (other != u && other.nickname.equals(n)) throw new Fail(10018, "昵称已被使用");
                u.nickname = n;
                changed.add("nickname");
            }
            if (r.param("signature") != null) {
                String sig = r.param("signature").trim();
                if (sig.length() > 60) throw new Fail(400, "签名最多60个字");
                checkText(st, sig);
                u.signature = sig;
                changed.add("signature");
            }
            if (r.param("sex") != null) {
                int sex = r.intParam("sex", 0);
                if (sex < 0 || sex > 2) throw new Fail(400, "性别只能是 0、1、2");
                u.sex = sex;
                changed.add("sex");
            }
            if (r.param("birth") != null) {
                LocalDate d;
                try {
                    d = LocalDate.parse(r.param("birth").trim(), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
                } catch (RuntimeException e) {
                    throw new Fail(400, "生日格式应为 yyyyMMdd");
                }
                if (d.isAfter(LocalDate.now()) || d.getYear() < 1900) throw new Fail(400, "生日不合理");
                u.birth = Integer.parseInt(r.param("birth").trim());
                changed.add("birth");
            }
            for (String key : Arrays.asList("avatar", "background")) {
                String url = r.param(key);
                if (url == null) continue;
                if (!url.startsWith("http://") && !url.startsWith("https://")) throw new Fail(400, "图片地址无效");
                if (key.equals("avatar")) u.avatar = url;
                else u.background = url;
                changed.add(key);
            }
            if (changed.isEmpty()) throw new Fail(400, "没有要修改的内容");
            u.updated = Store.now();
            JSONObject me = st.meJson(u, r.base), data = new JSONObject(true);
            for (String key : changed) data.put(key, me.get(key));
            return ok("修改成功", data);
        });
        s.route("/me/setting", r -> {
            User u = r.login();
            int n = 0;
            for (String key : Store.SETTING_KEYS) {
                String v = r.param(key);
                if (v == null) continue;
                v = v.trim();
                boolean valid = key.equals("see_like_list") ? v.matches("[123]") : v.matches("[01]");
                if (!valid) throw new Fail(400, "设置项 " + key + " 的值无效");
                u.setting.put(key, v);
                n++;
            }
            if (n == 0) throw new Fail(400, "没有要修改的设置");
            return ok("设置成功", st.settingJson(u));
        });
        s.route("/me/privacy_setting", r -> {
            User u = r.login();
            return ok("获取成功", o("download_video", Integer.parseInt(u.setting.get("download_video")),
                    "see_like_list", Integer.parseInt(u.setting.get("see_like_list"))));
        });
        s.route("/me/general_setting", r -> ok("获取成功", settings(r.login(), "dynamic_dover", "no_wifi_autoplay", "download_video")));
        s.route("/me/notice_setting", r -> ok("获取成功", settings(r.login(), "receive_notice", "comment_notice", "like_notice", "follow_notice")));
        s.route("/me/feedback", r -> {
            User u = r.login();
            String q = r.need("question").trim();
            if (q.length() > 500) throw new Fail(400, "问题描述最多500字");
            JSONObject f = o("id", st.feedback.size() + 1, "user_id", u.id, "question", q, "screenshots", Store.str(r.param("screenshots")),
                    "contact", Store.str(r.param("contact")), "created", Store.now());
            st.feedback.add(f);
            return ok("感谢你的反馈", o("id", f.get("id")));
        });

        // ---- home pages
        s.route("/home_page/index", r -> {
            User u = target(st, r, "other_id");
            int viewer = r.viewer();
            return ok("获取成功", o("id", u.id, "username", u.username, "nickname", u.nickname, "avatar", Store.abs(r.base, u.avatar),
                    "background", Store.abs(r.base, u.background), "account", u.account, "signature", u.signature, "age", age(u.birth),
                    "sex", u.sex, "fans_nums", String.valueOf(Store.related(st.follows, u.id, false).size()),
                    "follow_nums", String.valueOf(Store.related(st.follows, u.id, true).size()),
                    "video_like_nums", String.valueOf(st.receivedLikes(u.id)), "like_nums", st.likedBy(u.id).size(),
                    "work_nums", st.worksOf(u.id).size(), "is_follow", viewer > 0 && st.follows(viewer, u.id) ? 1 : 0,
                    "today_fans_nums", st.todayFans(u.id)));
        });
        s.route("/home_page/work_list", r -> {
            User u = target(st, r, "other_id");
            return ContentApi.pagedVideos(st, r, st.worksOf(u.id));
        });
        s.route("/home_page/like_list", r -> {
            User u = target(st, r, "other_id");
            if (u.id != r.viewer() && !"1".equals(u.setting.get("see_like_list"))) throw new Fail(10403, "Ta没有公开喜欢列表");
            return ContentApi.pagedVideos(st, r, st.likedBy(u.id));
        });
        s.route("/home_page/is_follow", r -> {
            User u = target(st, r, "other_id");
            int v = r.login().id;
            return ok("获取成功", o("is_follow", st.follows(v, u.id) ? 1 : 0, "each_other", st.follows(v, u.id) && st.follows(u.id, v) ? 1 : 0));
        });
        s.route("/home_page/share_profile", r -> {
            User u = target(st, r, "user_id");
            return ok("获取成功", o("share_url", r.base + "/share/user/" + u.id, "share_title", u.nickname + "的个人主页",
                    "share_content", u.signature.isEmpty() ? "来看看" + u.nickname + "的作品" : u.signature, "share_image", Store.abs(r.base, u.avatar)));
        });
        s.route("/home_page/report", r -> ContentApi.report(st, r.login(), r, "user", other(st, r, "blacklist_id", r.user).id));
        s.route("/home_page/blacklist", r -> {
            User me = r.login();
            User u = other(st, r, "blacklist_id", me);
            int type = r.intParam("type", 1);
            if (type == 1) {
                if (!st.blocked(me.id, u.id)) st.blacklist.put(Store.k(me.id, u.id), Store.now());
                st.follows.remove(Store.k(me.id, u.id));
                st.follows.remove(Store.k(u.id, me.id));
                return ok("已加入黑名单", o("is_blacklist", 1));
            }
            if (type != 2) throw new Fail(400, "type 只能是 1 或 2");
            if (st.blacklist.remove(Store.k(me.id, u.id)) == null) throw new Fail(10019, "对方不在黑名单中");
            return ok("已移出黑名单", o("is_blacklist", 0));
        });
        s.route("/me/privacy_setting_blacklist", r -> {
            User me = r.login();
            List<Integer> ids = Store.related(st.blacklist, me.id, true);
            JSONArray rows = new JSONArray();
            for (int id : ContentApi.slice(ids, r)) {
                User u = st.users.get(id);
                rows.add(o("id", u.id, "user_id", u.id, "account", u.account, "nickname", u.nickname, "avatar", Store.abs(r.base, u.avatar),
                        "signature", u.signature, "fans_nums", String.valueOf(Store.related(st.follows, u.id, false).size()), "is_blacklist", 1));
            }
            return ok("获取成功", ContentApi.pageObj(rows, r, ids.size()));
        });

        // ---- follows
        s.route("/index/follow_user", r -> {
            User me = r.login();
            User u = other(st, r, "follow_id", me);
            int type = r.intParam("type", 1);
            if (type == 1) {
                if (st.blocked(u.id, me.id)) throw new Fail(10021, "对方已将你拉黑，无法关注");
                if (st.blocked(me.id, u.id)) throw new Fail(10022, "你已将对方拉黑，请先移出黑名单");
                st.follow(me.id, u.id, Store.now());
            } else if (type == 2) {
                st.follows.remove(Store.k(me.id, u.id));
            } else {
                throw new Fail(400, "type 只能是 1 或 2");
            }
            boolean f = st.follows(me.id, u.id);
            return ok(type == 1 ? "关注成功" : "已取消关注", o("is_follow", f ? 1 : 0, "each_other", f && st.follows(u.id, me.id) ? 1 : 0,
                    "fans_nums", String.valueOf(Store.related(st.follows, u.id, false).size())));
        });
        s.route("/me/follow_list", r -> userList(st, r, true));
        s.route("/me/fans_list", r -> userList(st, r, false));
    }

    // ---- helpers

    static JSONObject settings(User u, String... keys) {
        JSONObject d = new JSONObject(true);
        for (String key : keys) d.put(key, u.setting.get(key));
        return d;
    }

    static JSONObject userList(Store st, Req r, boolean following) {
        User u = target(st, r, "other_id");
        List<Integer> ids = Store.related(st.follows, u.id, following);
        JSONArray rows = new JSONArray();
        for (int id : ContentApi.slice(ids, r)) rows.add(st.userRow(st.users.get(id), r.viewer(), following ? "user_id" : "fan_id", r.base));
        return ok("获取成功", rows);
    }

    /** The user named by param key, or the logged-in user when it is absent or not positive. */
    static User target(Store st, Req r, String key) {
        int id = r.intParam(key, 0);
        if (id <= 0) return r.login();
        User u = st.users.get(id);
        if (u == null) throw new Fail(10404, "用户不存在");
        return u;
    }

    /** Another existing user, named by param key. */
    static User other(Store st, Req r, String key, User me) {
        User u = st.users.get(r.needInt(key));
        if (u == null) throw new Fail(10404, "用户不存在");
        if (u == me) throw new Fail(400, "不能对自己进行该操作");
        return u;
    }

    static User register(Store st, Req r, String mobile, String nickname) {
        User u = st.newUser(0, nickname, Store.now());
        u.mobile = mobile;
        u.registerIp = r.ip;
        System.out.println("[backend] new user " + u.id + (mobile.isEmpty() ? "" : " mobile " + mobile));
        return u;
    }

    static JSONObject login(Store st, Req r, User u) {
        if (u.status != 1) throw new Fail(10023, "该账号已被停用");
        String token = st.issueToken(u, r.ip);
        JSONObject data = st.meJson(u, r.base);
        data.put("access_token", token);
        data.put("token_type", "Bearer");
        return ok("登录成功", data);
    }

    static String mobile(Req r) {
        String m = r.need("mobile").trim();
        if (!m.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return m;
    }

    static String password(Req r) {
        String p = r.need("password");
        if (r.param("password2") != null && !p.equals(r.param("password2"))) throw new Fail(400, "两次输入的密码不一致");
        if (p.length() < 6 || p.length() > 32) throw new Fail(400, "密码长度为6-32位");
        return p;
    }

    static void checkCode(Store st, String mobile, Req r) {
        if (!st.useCode(mobile, r.need("code"))) throw new Fail(10024, "验证码错误或已过期");
    }

    static void checkText(Store st, String text) {
        if (st.bannedWord(text) != null) throw new Fail(20012, "含有不符合规范内容");
    }

    static int age(int birth) {
        if (birth <= 0) return 0;
        LocalDate now = LocalDate.now();
        int years = now.getYear() - birth / 10000 - (now.getMonthValue() * 100 + now.getDayOfMonth() < birth % 10000 ? 1 : 0);
        return Math.max(0, years);
    }
}
