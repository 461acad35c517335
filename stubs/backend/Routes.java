// Stand-in for the app's PHP backend, for local runs and tests.
// One method per route; each computes its reply from the request and the Store (called with the Store locked).
package backend;

import backend.BackendServer.Html;
import backend.BackendServer.Part;
import backend.BackendServer.Refused;
import backend.BackendServer.Req;
import backend.Store.Actor;
import backend.Store.Category;
import backend.Store.Contract;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Routes {

    private Routes() { }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = item("state", 1);
        m.putAll(item(kv));
        return m;
    }

    private static String need(Req q, String name, String message) {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty()) throw new Refused(message);
        return v.trim();
    }

    private static User needUser(Store s, Req q) {
        User u = s.userById(need(q, "user_id", "请先登录"));
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    private static Actor needActor(Store s, Req q) {
        Actor a = s.actor(need(q, "yr_id", "缺少艺人编号"));
        if (a == null) throw new Refused("艺人不存在");
        return a;
    }

    private static Contract needContract(Store s, Req q) {
        Contract c = s.contract(need(q, "ht_id", "缺少合同编号"));
        if (c == null) throw new Refused("合同不存在");
        return c;
    }

    private static Category needCategory(Store s, String id) {
        Category c = s.category(id);
        if (c == null) throw new Refused("分类不存在");
        return c;
    }

    /** Page size 10, pages start at 1; a missing page means 1, a page past the end is empty. */
    static <T> List<T> page(List<T> all, Req q) {
        long p = 1;
        String raw = q.get("page");
        if (raw != null && !raw.isBlank()) {
            try {
                p = Long.parseLong(raw.trim());
            } catch (NumberFormatException e) {
                throw new Refused("页码错误");
            }
        }
        long from = (Math.max(p, 1) - 1) * BackendServer.PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + BackendServer.PAGE_SIZE, all.size())));
    }

    // ---- login ----

    static Object login(Store s, Req q, String base) {
        String account = need(q, "account", "请输入账号");
        String password = q.get("password");
        if (password == null || password.isEmpty()) throw new Refused("请输入密码");
        User u = s.userByAccount(account);
        if (u == null || !u.password.equals(password)) throw new Refused("账号或密码错误");
        s.newToken(u);
        return ok("message", "登录成功", "id", u.id, "account", u.account, "name", u.name, "gender", u.gender,
                "logo", s.logoUrl(u, base), "token", u.token, "power1", u.power1, "power2", u.power2,
                "pwd", md5(u.account + BackendServer.INITIAL_PASSWORD));
    }

    static Object updPassword(Store s, Req q) {
        User u = needUser(s, q);
        if (!u.password.equals(q.get("password"))) throw new Refused("原密码错误");
        String newPassword = q.get("newpassword");
        if (newPassword == null || newPassword.isEmpty()) throw new Refused("请输入新密码");
        u.password = newPassword;
        return ok("message", "密码修改成功");
    }

    static Object agreement(Store s) {
        return new Html(Media.page("用户协议",
                "<p>欢迎使用合同管理。使用本应用即表示您同意以下条款。</p>\n"
                + "<ol><li>本应用提供的合同文本仅供参考，请结合实际情况使用。</li>\n"
                + "<li>请妥善保管您的账号和密码，因个人原因造成的损失由您自行承担。</li>\n"
                + "<li>我们会保护您的个人信息，不会向第三方泄露。</li></ol>\n"
                + "<p>当前共有 " + s.contracts.size() + " 份合同文本、" + s.actors.size() + " 位艺人资料。</p>\n"
                + "<p>客服电话：" + Media.esc(s.servicePhone) + "</p>"));
    }

    // ---- contracts ----

    static Object topCategories(Store s, String tree) {
        List<Object> list = new ArrayList<>();
        for (Category c : s.children(tree, 0)) list.add(s.categoryItem(c));
        return ok("htlist", list);
    }

    static Object subCategories(Store s, String tree, Req q) {
        Category parent = needCategory(s, need(q, "fl_id", "缺少分类编号"));
        if (!parent.tree.equals(tree)) throw new Refused("分类不存在");
        List<Object> list = new ArrayList<>();
        for (Category c : s.children(tree, parent.id)) list.add(s.categoryItem(c));
        return ok("htlist", list);
    }

    static Object contractsOf(Store s, Req q, String base) {
        Category cat = needCategory(s, need(q, "fl_id", "缺少分类编号"));
        List<Object> list = new ArrayList<>();
        for (Contract c : s.contracts) if (c.category == cat.id) list.add(s.contractItem(c, base));
        return ok("htlist", list);
    }

    /** type "0" (or none) searches everything, otherwise type is a category id and its subtree is searched. */
    static Object searchContracts(Store s, Req q, String base) {
        String name = q.get("name") == null ? "" : q.get("name").trim();
        String type = q.get("type") == null ? "0" : q.get("type").trim();
        int within = type.isEmpty() || type.equals("0") ? 0 : needCategory(s, type).id;
        List<Contract> found = new ArrayList<>();
        for (Contract c : s.contracts) {
            if (c.name.contains(name) && (within == 0 || s.within(c.category, within))) found.add(c);
        }
        List<Object> list = new ArrayList<>();
        for (Contract c : page(found, q)) list.add(s.contractItem(c, base));
        return ok("htlist", list);
    }

    // ---- actors ----

    private static Object actorList(Store s, User me, String base, List<Actor> actors) {
        List<Object> list = new ArrayList<>();
        for (Actor a : actors) list.add(s.actorItem(a, me, base));
        return ok("yrlist", list);
    }

    private static List<Actor> actorsWhere(Store s, Predicate<Actor> p) {
        List<Actor> out = new ArrayList<>();
        for (Actor a : s.actors) if (p.test(a)) out.add(a);
        return out;
    }

    static Object actors(Store s, User me, String base) {
        return actorList(s, me, base, s.actors);
    }

    private static int sign(Req q, String name, int max) {
        String raw = q.get(name);
        if (raw == null || raw.isBlank()) return 1;
        try {
            int v = Integer.parseInt(raw.trim());
            if (v >= 1 && v <= max) return v;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refused("筛选条件错误");
    }

    /**
     * sign1: 1 all, 2 male, 3 female. sign2 (age, lower bound inclusive, upper bound exclusive):
     * 1 all, 2 age < 20, 3 20 <= age < 30, 4 30 <= age < 40, 5 age >= 40.
     */
    static Object filterActors(Store s, User me, Req q, String base) {
        int sign1 = sign(q, "sign1", 3), sign2 = sign(q, "sign2", 5);
        List<Actor> found = actorsWhere(s, a -> (sign1 == 1 || a.gender.equals(sign1 == 2 ? "1" : "2"))
                && (sign2 == 1 || (sign2 == 2 && a.age < 20) || (sign2 == 5 && a.age >= 40)
                    || (sign2 >= 3 && sign2 <= 4 && a.age >= 20 + (sign2 - 3) * 10 && a.age < 30 + (sign2 - 3) * 10)));
        return actorList(s, me, base, page(found, q));
    }

    static Object searchActors(Store s, User me, Req q, String base) {
        String name = q.get("name") == null ? "" : q.get("name").trim();
        return actorList(s, me, base, page(actorsWhere(s, a -> a.name.contains(name) || a.part.contains(name)), q));
    }

    static Object actorPictures(Store s, Req q, String base) {
        Actor a = needActor(s, q);
        List<String> pics = new ArrayList<>();
        for (int i = 1; i <= a.pics; i++) pics.add(base + "/files/actor/" + a.id + "/pic" + i + ".png");
        return ok("piclist", pics);
    }

    /** which: 0 profile, 1 works, 2 fee. */
    static Object actorPage(Store s, Req q, int which) {
        Actor a = needActor(s, q);
        String name = Media.esc(a.name);
        if (which == 0) {
            return new Html(Media.page(a.name + " - 个人资料",
                    "<table><tr><td>姓名</td><td>" + name + "</td></tr>\n"
                    + "<tr><td>职业</td><td>" + Media.esc(a.part) + "</td></tr>\n"
                    + "<tr><td>性别</td><td>" + ("1".equals(a.gender) ? "男" : "女") + "</td></tr>\n"
                    + "<tr><td>年龄</td><td>" + a.age + "</td></tr></table>\n"
                    + "<p>" + Media.esc(a.intro) + "</p>"));
        }
        if (which == 1) {
            StringBuilder works = new StringBuilder("<p>" + name + "的主要作品：</p>\n<ul>\n");
            for (String w : a.works) works.append("<li>").append(Media.esc(w)).append("</li>\n");
            return new Html(Media.page(a.name + " - 主要作品", works + "</ul>"));
        }
        return new Html(Media.page(a.name + " - 费用标准",
                "<p>" + name + "（" + Media.esc(a.part) + "）的费用标准：</p>\n<p>" + Media.esc(a.fee) + "</p>"));
    }

    // ---- history, downloads, collections ----

    static Object history(Store s, Req q, boolean contract) {
        User u = needUser(s, q);
        if (contract) Store.remember(u.htHistory, needContract(s, q).id);
        else Store.remember(u.yrHistory, needActor(s, q).id);
        return ok();
    }

    static Object download(Store s, Req q) {
        User u = needUser(s, q);
        Store.remember(u.downloads, needContract(s, q).id);
        return ok();
    }

    static Object collect(Store s, Req q) {
        User u = needUser(s, q);
        return ok("sc_id", s.collect(u, needActor(s, q)).id);
    }

    /** The user's collections, newest first. */
    static Object collection(Store s, Req q, String base) {
        User u = needUser(s, q);
        List<Object> list = new ArrayList<>();
        for (int i = s.collections.size() - 1; i >= 0; i--) {
            Store.Collection c = s.collections.get(i);
            Actor a = s.actor(c.actor);
            if (c.user.equals(u.id) && a != null) list.add(s.actorItem(a, u, base));
        }
        return ok("yrlist", list);
    }

    /** Removes the listed collections that are the user's own; ids of others' collections are ignored. */
    static Object uncollect(Store s, Req q, boolean many) {
        User u = needUser(s, q);
        String raw = need(q, "sc_id", "请选择要取消的收藏");
        List<String> ids = new ArrayList<>();
        for (String id : many ? raw.split(",") : new String[] {raw}) if (!id.isBlank()) ids.add(id.trim());
        int removed = s.uncollect(u, ids);
        if (removed == 0) throw new Refused("收藏不存在");
        return ok("count", removed);
    }

    static Object actorHistory(Store s, Req q, String base) {
        User u = needUser(s, q);
        List<Actor> list = new ArrayList<>();
        for (String id : u.yrHistory) if (s.actor(id) != null) list.add(s.actor(id));
        return actorList(s, u, base, list);
    }

    static Object contractHistory(Store s, Req q, String base) {
        User u = needUser(s, q);
        List<Object> list = new ArrayList<>();
        for (String id : u.htHistory) {
            Contract c = s.contract(id);
            if (c == null) continue;
            Map<String, Object> m = s.contractItem(c, base);
            m.put("fl", 0);
            list.add(m);
        }
        return ok("htlist", list);
    }

    static Object clearHistory(Store s, Req q, boolean contract) {
        User u = needUser(s, q);
        (contract ? u.htHistory : u.yrHistory).clear();
        return ok();
    }

    // ---- me ----

    static Object info(Store s, Req q, String base) {
        User u = needUser(s, q);
        return ok("name", u.name, "gender", u.gender, "logo", s.logoUrl(u, base));
    }

    static Object updateName(Store s, Req q) {
        User u = needUser(s, q);
        u.name = need(q, "name", "姓名不能为空");
        return ok("name", u.name);
    }

    static Object updateGender(Store s, Req q) {
        User u = needUser(s, q);
        String g = q.get("gender") == null ? "" : q.get("gender").trim();
        if (!g.equals("1") && !g.equals("2")) throw new Refused("性别参数错误");
        u.gender = g;
        return ok("gender", g);
    }

    /** Accepts a PNG, JPEG, GIF or WebP file part named logo. */
    static Object updateLogo(Store s, Req q, String base) {
        User u = needUser(s, q);
        Part p = q.files.get("logo");
        if (p == null || p.data().length == 0) throw new Refused("请选择头像图片");
        byte[] d = p.data();
        String ext, type;
        if (starts(d, 0x89, 'P', 'N', 'G')) { ext = "png"; type = "image/png"; }
        else if (starts(d, 0xFF, 0xD8, 0xFF)) { ext = "jpg"; type = "image/jpeg"; }
        else if (starts(d, 'G', 'I', 'F', '8')) { ext = "gif"; type = "image/gif"; }
        else if (starts(d, 'R', 'I', 'F', 'F') && d.length > 12
                && new String(d, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP")) { ext = "webp"; type = "image/webp"; }
        else throw new Refused("头像必须是图片文件");
        u.logo = s.storeUpload(d, type, ext);
        return ok("logo", s.logoUrl(u, base));
    }

    private static boolean starts(byte[] d, int... magic) {
        if (d.length < magic.length) return false;
        for (int i = 0; i < magic.length; i++) if ((d[i] & 0xff) != magic[i]) return false;
        return true;
    }

    static Object feedback(Store s, User me, Req q) {
        String content = need(q, "content", "请输入反馈内容");
        s.addFeedback(me, q.get("phone"), q.get("type"), content);
        return ok("message", "感谢您的反馈");
    }

    static Object version(Store s, String base) {
        StringBuilder path = new StringBuilder();
        for (byte b : s.newestVersion.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if (Character.isLetterOrDigit(c) && c < 128 || c == '.' || c == '-' || c == '_') path.append(c);
            else path.append(String.format("%%%02X", b & 0xff));
        }
        return ok("title", s.newestVersion, "content", base + "/files/apk/htgl-" + path + ".apk");
    }

    static Object messages(Store s) {
        List<Object> list = new ArrayList<>();
        for (Store.Message m : newestFirst(s.messages)) {
            list.add(item("id", m.id, "title", m.title, "content", m.content, "addtime", m.addtime));
        }
        return ok("xxlist", list);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reply items newest first by addtime ("yyyy-MM-dd HH:mm" sorts as text). */
    static List<Store.Message> newestFirst(List<Store.Message> messages) {
        List<Store.Message> out = new ArrayList<>(messages);
        out.sort(Comparator.comparing((Store.Message m) -> m.addtime).reversed());
        return out;
    }

    static Map<String, Object> item(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
