// Stand-in for the app's PHP backend, for local runs and tests.
// The in-memory state: seeded from the class-path resource backend/data.json, changed by requests.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final class User {
        String id, account, password, name, gender;
        int power1, power2;
        String token;            // current token, null until the first login
        String logo;             // path of an uploaded avatar, null means the generated default one
        List<String> htHistory = new ArrayList<>();   // contract ids, newest first
        List<String> yrHistory = new ArrayList<>();   // actor ids, newest first
        List<String> downloads = new ArrayList<>();   // contract ids, newest first
    }

    static final class Category { int id; String tree; int parent; String name; }

    static final class Contract { String id; int category; String name; String sign; }

    static final class Actor {
        String id, name, part, gender, intro, fee;
        int age, pics;
        List<String> works;
    }

    static final class Collection { String id, user, actor; }

    static final class Message { String id, title, content, addtime; }

    static final class Upload {
        final byte[] data; final String type;
        Upload(byte[] data, String type) { this.data = data; this.type = type; }
    }

    static final class Seed {
        String servicePhone, newestVersion;
        List<User> users;
        List<Category> categories;
        List<Contract> contracts;
        List<Actor> actors;
        List<Collection> collections;
        List<Message> messages;
    }

    String servicePhone;
    String newestVersion;
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final List<Contract> contracts = new ArrayList<>();
    final List<Actor> actors = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private int nextCollectionId;
    private int nextUploadId;

    /** Drops all state and loads the seed data again. */
    void load() {
        Seed seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/data.json")) {
            if (in == null) throw new IllegalStateException("class-path resource backend/data.json not found");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/data.json", e);
        }
        servicePhone = seed.servicePhone;
        newestVersion = seed.newestVersion;
        users.clear();
        for (User u : seed.users) users.put(u.id, u);
        categories.clear();
        categories.addAll(seed.categories);
        contracts.clear();
        contracts.addAll(seed.contracts);
        actors.clear();
        actors.addAll(seed.actors);
        collections.clear();
        collections.addAll(seed.collections);
        messages.clear();
        messages.addAll(seed.messages);
        feedback.clear();
        uploads.clear();
        nextCollectionId = 1;
        for (Collection c : collections) nextCollectionId = Math.max(nextCollectionId, Integer.parseInt(c.id) + 1);
        nextUploadId = 1;
    }

    // ---- look-ups ----

    User userById(String id) { return id == null ? null : users.get(id); }

    User userByAccount(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        return null;
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Category category(String id) {
        try {
            return id == null ? null : category(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    boolean hasChildren(Category c) {
        for (Category x : categories) if (x.parent == c.id) return true;
        return false;
    }

    List<Category> children(String tree, int parent) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories) if (c.tree.equals(tree) && c.parent == parent) out.add(c);
        return out;
    }

    /** True when category id is ancestorId or lies below it. */
    boolean within(int id, int ancestorId) {
        for (int guard = 0; id != 0 && guard < 100; guard++) {
            if (id == ancestorId) return true;
            Category c = category(id);
            if (c == null) return false;
            id = c.parent;
        }
        return false;
    }

    Contract contract(String id) {
        for (Contract c : contracts) if (c.id.equals(id)) return c;
        return null;
    }

    Actor actor(String id) {
        for (Actor a : actors) if (a.id.equals(id)) return a;
        return null;
    }

    Collection collectionOf(User u, String actorId) {
        if (u == null) return null;
        for (Collection c : collections) if (c.user.equals(u.id) && c.actor.equals(actorId)) return c;
        return null;
    }

    // ---- changes ----

    String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Adds a collection, or returns the one the user already has for that actor. */
    Collection collect(User u, Actor a) {
        Collection c = collectionOf(u, a.id);
        if (c != null) return c;
        c = new Collection();
        c.id = String.valueOf(nextCollectionId++);
        c.user = u.id;
        c.actor = a.id;
        collections.add(c);
        return c;
    }

    /** Removes the listed collections that belong to the user; returns how many were removed. */
    int uncollect(User u, List<String> ids) {
        int before = collections.size();
        collections.removeIf(c -> c.user.equals(u.id) && ids.contains(c.id));
        return before - collections.size();
    }

    static void remember(List<String> history, String id) {
        history.remove(id);
        history.add(0, id);
    }

    String storeUpload(byte[] data, String type, String ext) {
        String path = "/files/upload/" + (nextUploadId++) + "." + ext;
        uploads.put(path, new Upload(data, type));
        return path;
    }

    void addFeedback(User u, String phone, String type, String content) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("user_id", u == null ? "" : u.id);
        f.put("phone", phone == null ? "" : phone);
        f.put("type", type == null ? "" : type);
        f.put("content", content);
        f.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        feedback.add(f);
    }

    // ---- reply items; base is "http://<host>" ----

    Map<String, Object> categoryItem(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ht_id", String.valueOf(c.id));
        m.put("name", c.name);
        m.put("fl", hasChildren(c) ? 1 : 0);
        return m;
    }

    static String contractPath(Contract c) {
        return "/files/contract/" + c.id + ("1".equals(c.sign) ? ".pdf" : ".doc");
    }

    Map<String, Object> contractItem(Contract c, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ht_id", c.id);
        m.put("name", c.name);
        m.put("sign", c.sign);
        m.put("url", base + contractPath(c));
        return m;
    }

    Map<String, Object> actorItem(Actor a, User u, String base) {
        Collection c = collectionOf(u, a.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("yr_id", a.id);
        m.put("name", a.name);
        m.put("part", a.part);
        m.put("logo", base + "/files/actor/" + a.id + "/logo.png");
        m.put("sc", c == null ? "0" : "1");
        m.put("sc_id", c == null ? "" : c.id);
        return m;
    }

    String logoUrl(User u, String base) {
        return base + (u.logo != null ? u.logo : "/files/avatar/" + u.id + ".png");
    }
}
