// Stand-in for the Rainbow app's REST server, which can't be had: the server's state (seed data,
// accounts and tokens, orders, the user's records) and the helpers the route classes share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** State and shared helpers; the routes live in AccountRoutes, CourseRoutes and ContentRoutes. */
class Backend {

    /** One call: the path after "/restapi", query and form parameters, and the two headers used. */
    static class Req {
        String method;
        String path;
        Map<String, String> params;
        String token;
        String deviceKey;
        /** The Host header: this server's address as the app reaches it. */
        String host;

        String s(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        long l(String key) {
            String value = s(key);
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }

        int i(String key) {
            return (int) l(key);
        }

        /** Page size: "size", 20 when missing, at most 100. */
        int size() {
            int size = i("size");
            return size <= 0 ? 20 : Math.min(size, 100);
        }
    }

    /** A business error: answered as success false with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        Object call(Req r);
    }

    static final Gson GSON = new Gson();
    /** Seed prefixes of pictures and videos, which StubServer answers on its own address and serves. */
    static final String IMG = "http://127.0.0.1/img/";
    static final String VIDEO = "http://127.0.0.1/video/";
    /** Seed prefix of the sound files, which this server serves itself (StubServer). */
    static final String AUDIO = "http://127.0.0.1/audio/";

    private final Map<String, Route> mRoutes = new HashMap<>();
    /** Every top-level key of every data file; arrays are edited in place (votes, answers, ...). */
    final JsonObject mSeed = new JsonObject();

    final Map<String, Long> mTokens = new HashMap<>();
    final Map<Long, JsonObject> mAccounts = new LinkedHashMap<>();
    final Map<String, Long> mDeviceAccounts = new HashMap<>();
    final Map<String, String> mCodes = new HashMap<>();
    final List<JsonObject> mOrders = new ArrayList<>();
    final List<JsonObject> mFavorites = new ArrayList<>();
    final List<JsonObject> mWatches = new ArrayList<>();
    final List<JsonObject> mPlayRecords = new ArrayList<>();
    final List<JsonObject> mNotes = new ArrayList<>();
    final List<JsonObject> mReservations = new ArrayList<>();
    final List<JsonObject> mFeedbacks = new ArrayList<>();
    final List<JsonObject> mSelections = new ArrayList<>();
    final List<JsonObject> mTestRecords = new ArrayList<>();
    /** "kind:passportId:id" for votes, gifts and share rewards, each allowed once. */
    final Set<String> mOnce = new HashSet<>();
    final Map<Long, Set<String>> mOnline = new HashMap<>();
    final Map<Long, List<Long>> mMicQueues = new HashMap<>();
    /** Uploaded files by key (see StubServer.sendFile), and each VOD task's object key. */
    final Map<String, byte[]> mObjects = new ConcurrentHashMap<>();
    final Map<Long, String> mVodObjects = new HashMap<>();
    private final Random mRandom = new Random();
    private long mNextId = 100000;

    Backend(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IOException("no seed data (*.json) in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                JsonObject content = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : content.entrySet()) {
                    if (!entry.getKey().startsWith("_")) {
                        mSeed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        for (JsonObject account : all("accounts")) {
            account.addProperty("login", true);
            mAccounts.put(L(account, "passportId"), account);
        }
        for (JsonObject work : all("works")) {
            work.addProperty("createDateStr", date(L(work, "createDate")));
            work.addProperty("modifyDate", L(work, "createDate"));
            work.addProperty("modifyDateStr", date(L(work, "createDate")));
        }
        // a live to come starts _inDays after the server starts, at the seed's time of day
        for (JsonObject live : all("lives")) {
            if (live.has("_inDays")) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + L(live, "_inDays") * 86400000L));
                live.addProperty("startTime", day + " " + S(live, "startTime"));
                live.addProperty("endTime", day + " " + S(live, "endTime"));
            }
        }
        new AccountRoutes(this).register();
        new CourseRoutes(this).register();
        new ContentRoutes(this).register();
    }

    void on(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** Runs the route of the call; one call at a time, since all state is plain collections. */
    synchronized JsonElement call(Req req) {
        String path = req.path;
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Route route = mRoutes.get(path);
        if (route == null) {
            throw new Fail("404", "unknown path");
        }
        Object data = route.call(req);
        return data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(o, (String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else if (value instanceof Collection) {
            o.add(key, arr((Collection<?>) value));
        } else {
            o.addProperty(key, value.toString());
        }
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        }
        return array;
    }

    static long L(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) D(o, key);
        }
    }

    static int I(JsonObject o, String key) {
        return (int) L(o, key);
    }

    static double D(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String S(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static boolean B(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** A deep copy without the server-only keys (those starting with '_'). */
    static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            if (entry.getKey().startsWith("_")) {
                continue;
            }
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                value = pub(value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                JsonArray array = new JsonArray();
                for (JsonElement item : value.getAsJsonArray()) {
                    array.add(item.isJsonObject() ? pub(item.getAsJsonObject()) : item.deepCopy());
                }
                value = array;
            } else {
                value = value.deepCopy();
            }
            copy.add(entry.getKey(), value);
        }
        return copy;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The live objects of a seed array (edits stay). */
    List<JsonObject> all(String key) {
        JsonElement e = mSeed.get(key);
        return e != null && e.isJsonArray() ? objects(e.getAsJsonArray()) : new ArrayList<>();
    }

    JsonObject seedObject(String key) {
        JsonElement e = mSeed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    void addTo(String key, JsonObject item) {
        if (!mSeed.has(key)) {
            mSeed.add(key, new JsonArray());
        }
        mSeed.getAsJsonArray(key).add(item);
    }

    JsonObject find(String key, String field, long value) {
        for (JsonObject o : all(key)) {
            if (L(o, field) == value) {
                return o;
            }
        }
        return null;
    }

    JsonObject need(String key, String field, long value, String what) {
        JsonObject o = find(key, field, value);
        if (o == null) {
            throw new Fail("-404", what + "不存在");
        }
        return o;
    }

    static <T> List<T> filter(Collection<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** Page style: page (from 1) and size. Past the end: an empty list. */
    static <T> List<T> page(List<T> items, Req r) {
        int page = Math.max(1, r.i("page"));
        int size = r.size();
        int from = (page - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Cursor style: items whose field is above minid, ascending, at most size of them. */
    static List<JsonObject> after(List<JsonObject> items, String field, Req r) {
        long minId = r.l("minid");
        List<JsonObject> list = filter(items, o -> L(o, field) > minId);
        list.sort(Comparator.comparingLong(o -> L(o, field)));
        return list.size() > r.size() ? new ArrayList<>(list.subList(0, r.size())) : list;
    }

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    long nextId() {
        return ++mNextId;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** True the first time for this key, false later (votes, gifts, share rewards). */
    boolean once(String key) {
        return mOnce.add(key);
    }

    JsonObject share(String title) {
        JsonObject share = seedObject("shareView").deepCopy();
        if (title != null && !title.isEmpty()) {
            share.addProperty("shareTitle", title);
        }
        return share;
    }

    // ------------------------------------------------------------------ accounts and tokens

    JsonObject userOrNull(Req r) {
        Long pid = r.token.isEmpty() ? null : mTokens.get(r.token);
        return pid == null ? null : mAccounts.get(pid);
    }

    /** The caller's account (any token the server issued), else "非法请求". */
    JsonObject user(Req r) {
        JsonObject account = userOrNull(r);
        if (account == null) {
            throw new Fail("-1", "非法请求");
        }
        return account;
    }

    /** The caller's account if it has signed in with a phone, else "请先登录". */
    JsonObject member(Req r) {
        JsonObject account = user(r);
        if (!B(account, "login")) {
            throw new Fail("-2", "请先登录");
        }
        return account;
    }

    /** The caller's passportId, 0 for none. */
    long pidOf(Req r) {
        return L(userOrNull(r), "passportId");
    }

    String newToken(long passportId) {
        String token = "tk" + Long.toHexString(mRandom.nextLong() & Long.MAX_VALUE) + Long.toHexString(nextId());
        mTokens.put(token, passportId);
        return token;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject account : mAccounts.values()) {
            if (!phone.isEmpty() && phone.equals(S(account, "mobilePhone"))) {
                return account;
            }
        }
        return null;
    }

    JsonObject newAccount(boolean login, String phone, String password) {
        long pid = nextId();
        String name = login ? "彩虹学员" + phone.substring(Math.max(0, phone.length() - 4)) : "游客" + pid;
        JsonObject account = obj("passportId", pid, "nickName", name,
                "avatar", "", "birthdate", "", "gender", 2, "score", 0, "redPacket", 0.0, "login", login);
        if (login) {
            account.addProperty("mobilePhone", phone);
            account.addProperty("_password", password);
        }
        mAccounts.put(pid, account);
        return account;
    }

    /** The anonymous account of the caller's device, made on first use. */
    JsonObject deviceAccount(Req r) {
        String device = !r.deviceKey.isEmpty() ? r.deviceKey : r.s("deviceKey");
        Long pid = device.isEmpty() ? null : mDeviceAccounts.get(device);
        if (pid != null && mAccounts.containsKey(pid)) {
            return mAccounts.get(pid);
        }
        JsonObject account = newAccount(false, "", "");
        if (!device.isEmpty()) {
            mDeviceAccounts.put(device, L(account, "passportId"));
        }
        return account;
    }

    boolean isTeacher(long pid) {
        return pid != 0 && find("teachers", "passportId", pid) != null;
    }

    /** Whether the question is in the teacher's inbox: put to the teacher, and free or paid by its asker. */
    boolean inbox(JsonObject q, long teacher) {
        return L(q, "answerPassportid") == teacher
                && (D(q, "_price") == 0 || B(q, "_paid") || paid(L(q, "passportid"), 14, L(q, "id")));
    }

    /** Ranked students: the seed's plus every signed-in account, by score. */
    List<JsonObject> ranking() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject student : all("students")) {
            list.add(student);
        }
        for (JsonObject account : mAccounts.values()) {
            if (B(account, "login") && !isTeacher(L(account, "passportId"))) {
                list.add(obj("id", L(account, "passportId"), "passportId", L(account, "passportId"),
                        "name", S(account, "nickName"), "avatar", S(account, "avatar"), "score", L(account, "score")));
            }
        }
        list.sort((a, b) -> Long.compare(L(b, "score"), L(a, "score")));
        List<JsonObject> ranked = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject entry = pub(list.get(i));
            entry.addProperty("ranking", i + 1);
            ranked.add(entry);
        }
        return ranked;
    }

    int rankOf(long pid) {
        for (JsonObject entry : ranking()) {
            if (L(entry, "passportId") == pid) {
                return I(entry, "ranking");
            }
        }
        return 0;
    }

    /** Name and avatar of any passport: account, seeded student or teacher. */
    String[] person(long pid) {
        JsonObject account = mAccounts.get(pid);
        if (account != null) {
            return new String[]{S(account, "nickName"), S(account, "avatar")};
        }
        JsonObject student = find("students", "passportId", pid);
        if (student != null) {
            return new String[]{S(student, "name"), S(student, "avatar")};
        }
        JsonObject teacher = find("teachers", "passportId", pid);
        if (teacher != null) {
            return new String[]{S(teacher, "name"), S(teacher, "avatar")};
        }
        return new String[]{"学员" + pid, ""};
    }

    /** UserAccount as the app reads it. */
    JsonObject userAccount(JsonObject account, String token) {
        long pid = L(account, "passportId");
        JsonObject card = find("cards", "_passportId", pid);
        JsonObject courseInfo = obj("courseMessage", S(card, "courseMessage"), "coursePrice", card == null ? "0" : S(card, "coursePrice"),
                "courseOrg", S(card, "courseOrg"), "courseId", L(card, "courseId"), "cardId", L(card, "cardId"), "chapterId", 0,
                "noPay", filter(mOrders, o -> L(o, "passportId") == pid && B(o, "paid")).isEmpty(),
                "existCourse", hasCourse(pid));
        return obj("accessToken", token, "passportId", pid, "nickName", S(account, "nickName"),
                "avatar", S(account, "avatar"), "birthdate", S(account, "birthdate"), "gender", I(account, "gender"),
                "score", I(account, "score"), "ranking", B(account, "login") ? rankOf(pid) : 0,
                "login", B(account, "login"), "courseInfo", courseInfo);
    }

    String lastValidCode(String phone) {
        synchronized (this) {
            return mCodes.get(phone);
        }
    }

    // ------------------------------------------------------------------ orders and what they open

    /** The purchase form's ids: [key id, second id] per purchaseType (see AccountApi.getEntity). */
    static long[] purchaseIds(Req r, int type) {
        switch (type) {
            case 1:
            case 2:
                return new long[]{r.l("courseId"), 0};
            case 3:
                return new long[]{r.l("chapterId"), r.l("courseId")};
            case 4:
                return new long[]{r.l("videoId"), 0};
            case 5:
                return new long[]{r.l("liveId"), 0};
            case 10:
            case 12:
                return new long[]{r.l("packageId"), 0};
            case 11:
                return new long[]{r.l("accompanimentId"), 0};
            case 14:
                return new long[]{r.l("questionId"), 0};
            case 15:
                return new long[]{r.l("yszyVideoId"), 0};
            default:
                return new long[]{0, 0};
        }
    }

    /** What a purchase buys: {title, price, image, courseId, chapterId, liveId, videoId, packageId}, or null. */
    JsonObject item(int type, long id) {
        switch (type) {
            case 1:
            case 2: {
                JsonObject card = type == 1 ? find("cards", "cardId", id) : null;
                JsonObject course = find("courses", "id", card != null ? L(card, "courseId") : id);
                return course == null ? null : obj("title", S(course, "name"), "price", D(course, "price"),
                        "image", S(course, "image"), "courseId", L(course, "id"), "teacherId", L(course, "teacherId"));
            }
            case 3:
            case 4: {
                JsonObject[] found = chapter(id);
                return found == null ? null : obj("title", S(found[0], "name") + " " + S(found[1], "name"),
                        "price", D(found[1], "price"), "image", S(found[0], "image"), "courseId", L(found[0], "id"),
                        "chapterId", id, "videoId", id, "teacherId", L(found[0], "teacherId"));
            }
            case 5: {
                JsonObject live = find("lives", "id", id);
                return live == null ? null : obj("title", S(live, "roomTitle"), "price", D(live, "price"),
                        "image", S(live, "imageUrl"), "liveId", id, "teacherId", L(live, "teacherId"),
                        "liveStatus", I(live, "liveStatus"));
            }
            case 10: {
                JsonObject p = find("trainingPackages", "id", id);
                return p == null ? null : obj("title", S(p, "appName"), "price", D(p, "price"), "image", S(p, "image"), "packageId", id);
            }
            case 12: {
                JsonObject p = find("masterPackages", "id", id);
                return p == null ? null : obj("title", S(p, "name"), "price", D(p, "price"), "image", S(p, "image"),
                        "packageId", id, "teacherId", L(p, "teacherId"));
            }
            case 11: {
                JsonObject a = find("accompaniments", "id", id);
                return a == null ? null : obj("title", S(a, "name"), "price", D(a, "price"), "image", S(a, "images"));
            }
            case 14: {
                JsonObject q = find("questions", "id", id);
                return q == null ? null : obj("title", S(q, "description"), "price", D(q, "_price"), "image", "");
            }
            case 15: {
                JsonObject v = find("perVotes", "id", id);
                return v == null ? null : obj("title", S(v, "title"), "price", D(v, "price"), "image", S(v, "imageUrl"), "videoId", id);
            }
            default:
                return null;
        }
    }

    JsonObject newOrder(long pid, int type, long id, JsonObject item, boolean paid, String payWay) {
        JsonObject order = obj("orderCode", "RB" + System.currentTimeMillis() + nextId(), "passportId", pid,
                "purchaseType", type, "id", id, "price", D(item, "price"), "paid", paid, "payWay", payWay,
                "createDate", System.currentTimeMillis());
        mOrders.add(order);
        return order;
    }

    boolean paid(long pid, int type, long id) {
        for (JsonObject order : mOrders) {
            if (L(order, "passportId") == pid && I(order, "purchaseType") == type && L(order, "id") == id && B(order, "paid")) {
                return true;
            }
        }
        return false;
    }

    boolean courseBought(long pid, long courseId) {
        if (pid == 0) {
            return false;
        }
        if (paid(pid, 2, courseId) || paid(pid, 1, courseId)) {
            return true;
        }
        for (JsonObject card : all("cards")) {
            if (L(card, "courseId") == courseId && paid(pid, 1, L(card, "cardId"))) {
                return true;
            }
        }
        for (JsonObject p : all("trainingPackages")) {
            if (paid(pid, 10, L(p, "id"))) {
                for (JsonElement c : p.getAsJsonArray("courseIds")) {
                    if (c.getAsLong() == courseId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean chapterBought(long pid, long courseId, long chapterId) {
        return courseBought(pid, courseId) || paid(pid, 3, chapterId) || paid(pid, 4, chapterId);
    }

    /** Whether the user already owns what a purchase of this type and id would buy. */
    boolean owned(long pid, int type, long id) {
        switch (type) {
            case 1:
            case 2: {
                JsonObject card = type == 1 ? find("cards", "cardId", id) : null;
                return card != null ? paid(pid, 1, id) : courseBought(pid, id);
            }
            case 3:
            case 4: {
                JsonObject[] found = chapter(id);
                return found != null && chapterBought(pid, L(found[0], "id"), id);
            }
            default:
                return paid(pid, type, id);
        }
    }

    /** Courses the user may study: bought alone, through a chapter, a card or a package. */
    List<JsonObject> myCourses(long pid) {
        return filter(all("courses"), c -> {
            if (courseBought(pid, L(c, "id"))) {
                return true;
            }
            for (JsonObject ch : objects(c.getAsJsonArray("chapters"))) {
                if (paid(pid, 3, L(ch, "id")) || paid(pid, 4, L(ch, "id"))) {
                    return true;
                }
            }
            return false;
        });
    }

    boolean hasCourse(long pid) {
        return pid != 0 && !myCourses(pid).isEmpty();
    }

    void markPaid(long pid, int type, long id) {
        synchronized (this) {
            for (JsonObject order : mOrders) {
                if (L(order, "passportId") == pid && I(order, "purchaseType") == type && L(order, "id") == id && !B(order, "paid")) {
                    order.addProperty("paid", true);
                    return;
                }
            }
            JsonObject item = item(type, id);
            newOrder(pid, type, id, item == null ? new JsonObject() : item, true, "test");
        }
    }

    // ------------------------------------------------------------------ catalogue lookups and views

    JsonObject course(long id) {
        return find("courses", "id", id);
    }

    JsonObject teacher(long id) {
        JsonObject t = find("teachers", "id", id);
        return t == null ? new JsonObject() : t;
    }

    /** [course, chapter] for a chapter id, or null. */
    JsonObject[] chapter(long chapterId) {
        for (JsonObject c : all("courses")) {
            for (JsonObject ch : objects(c.getAsJsonArray("chapters"))) {
                if (L(ch, "id") == chapterId) {
                    return new JsonObject[]{c, ch};
                }
            }
        }
        return null;
    }

    static String videoUrl(long id) {
        return VIDEO + id + ".mp4";
    }

    /** CourseListBean. */
    JsonObject courseListBean(JsonObject c, long pid) {
        JsonObject t = teacher(L(c, "teacherId"));
        return obj("id", L(c, "id"), "appName", S(c, "name"), "price", I(c, "price"), "image", S(c, "image"),
                "teacherName", S(t, "name"), "teacherTitle", S(t, "title"), "perfesionalCategoryId", L(c, "categoryId"),
                "gradeCategoryId", L(c, "grade"), "courseType", I(c, "courseType"), "courseIsBuy", courseBought(pid, L(c, "id")));
    }

    /** The user's seconds watched of a course chapter (sum of the reported spans) and the video length. */
    int[] watched(long pid, long dataId, long dataId2) {
        for (JsonObject record : mPlayRecords) {
            if (L(record, "passportId") == pid && L(record, "dataId") == dataId && L(record, "dataId2") == dataId2) {
                return new int[]{I(record, "_seconds"), I(record, "videoSecond")};
            }
        }
        return new int[]{0, 0};
    }

    /** Latest finished score of a test, 0 when none. */
    double testScore(long pid, long testconfigId) {
        double score = 0;
        for (JsonObject record : mTestRecords) {
            if (L(record, "passportId") == pid && L(record, "testconfigId") == testconfigId && B(record, "complete")) {
                score = D(record, "score");
            }
        }
        return score;
    }

    /** Whether the user has handed in a paper of the test: its chapter then shows the score (isShowTest 2). */
    boolean testTaken(long pid, long testconfigId) {
        for (JsonObject record : mTestRecords) {
            if (L(record, "passportId") == pid && L(record, "testconfigId") == testconfigId && B(record, "complete")) {
                return true;
            }
        }
        return false;
    }

    JsonObject latestWork(long pid, long chapterId) {
        JsonObject latest = null;
        for (JsonObject work : all("works")) {
            if (L(work, "passportId") == pid && L(work, "chapterId") == chapterId) {
                latest = work;
            }
        }
        return latest;
    }

    /** One chapter in every shape the app reads (VideoChapter, CourseChapter, StudyChapterBean). */
    JsonObject chapterView(JsonObject c, JsonObject ch, int index, long pid, long packageId) {
        JsonObject t = teacher(L(c, "teacherId"));
        long id = L(ch, "id");
        long test = L(ch, "testconfigId");
        int[] watch = watched(pid, L(c, "id"), id);
        JsonObject work = latestWork(pid, id);
        boolean bought = chapterBought(pid, L(c, "id"), id);
        // homework: 1 may upload (none yet, or handed in and not reviewed), 2 reviewed, -1 none to do
        int workStatus = work != null ? (I(work, "commentStatus") == 1 ? 2 : 1) : bought && !S(c, "workTitle").isEmpty() ? 1 : -1;
        return obj("id", id, "videoId", id, "name", S(ch, "name"), "videoName", S(ch, "name"), "image", S(c, "image"),
                "lectureId", L(ch, "lectureId"), "courseId", L(c, "id"), "courseName", S(c, "name"),
                "teacherId", L(t, "id"), "teacherName", S(t, "name"), "type", 1, "chapterPrice", I(ch, "price"),
                "packageId", packageId, "showIndex", index, "showIndexText", "第" + index + "课",
                "chapterIsBuy", bought, "score", testScore(pid, test),
                "isShowTest", test <= 0 ? 0 : testTaken(pid, test) ? 2 : 1, "testconfigId", test, "liveId", 0,
                // a recorded chapter is always there to watch back, as a live that is over (2)
                "liveStatus", 2, "liveTime", "",
                "startTime", "", "videoUrl", videoUrl(id), "workScore", work == null ? 0 : I(work, "score"),
                "studentWorkStatus", workStatus, "studentWorkId", L(work, "id"),
                "watchMinute", (watch[0] / 60) + "分钟", "lastWatchTime", watch[0],
                "watchComplete", watch[1] > 0 && watch[0] * 10 >= watch[1] * 9 ? 1 : 0,
                "shareView", share(S(c, "name") + " " + S(ch, "name")));
    }

    List<JsonObject> chapterViews(JsonObject c, long pid, long packageId) {
        List<JsonObject> list = new ArrayList<>();
        int index = 1;
        for (JsonObject ch : objects(c.getAsJsonArray("chapters"))) {
            list.add(chapterView(c, ch, index++, pid, packageId));
        }
        return list;
    }

    /** Lectures with their sections (VideoLecture, CourseLecture, StudyLectureBean), for groupType 1. */
    List<JsonObject> lectureViews(JsonObject c, long pid, long packageId) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> chapters = chapterViews(c, pid, packageId);
        int index = 1;
        for (JsonObject lecture : objects(c.getAsJsonArray("lectures"))) {
            long lectureId = L(lecture, "id");
            List<JsonObject> sections = filter(chapters, ch -> L(ch, "lectureId") == lectureId);
            int price = 0;
            for (JsonObject section : sections) {
                price += I(section, "chapterPrice");
            }
            list.add(obj("id", lectureId, "title", S(lecture, "title"), "name", S(lecture, "title"), "summany", "",
                    "courseId", L(c, "id"), "lectureIsBuy", courseBought(pid, L(c, "id")), "lecturePrice", price,
                    "packageId", packageId, "showIndex", index, "showIndexText", "第" + index + "单元",
                    "testconfigId", 0, "score", 0, "isShowTest", 0, "sections", sections));
            index++;
        }
        return list;
    }

    JsonObject favoriteOf(long pid, long courseId, long chapterId) {
        for (JsonObject f : mFavorites) {
            if (L(f, "passportId") == pid && L(f, "courseId") == courseId && L(f, "chapterId") == chapterId) {
                return f;
            }
        }
        return null;
    }

    /**
     * A course with its current chapter, in every shape the app reads (VideoInfo, Course,
     * MyCourseVideoInfo). Without a bought course or chapter, a priced chapter pauses at 60 s; an
     * open one (bought or free) answers chapterIsBuy, which the player takes as bought.
     */
    JsonObject courseDetail(JsonObject c, long chapterId, long packageId, long pid) {
        List<JsonObject> chapters = objects(c.getAsJsonArray("chapters"));
        JsonObject current = chapters.isEmpty() ? new JsonObject() : chapters.get(0);
        if (chapterId == 0) {
            long lastTime = 0;
            for (JsonObject record : mWatches) {
                if (L(record, "passportId") == pid && L(record, "courseId") == L(c, "id") && L(record, "time") >= lastTime) {
                    JsonObject[] found = chapter(L(record, "chapterId"));
                    if (found != null && found[0] == c) {
                        current = found[1];
                        lastTime = L(record, "time");
                    }
                }
            }
        }
        for (JsonObject ch : chapters) {
            if (L(ch, "id") == chapterId) {
                current = ch;
            }
        }
        long courseId = L(c, "id");
        long currentId = L(current, "id");
        JsonObject t = teacher(L(c, "teacherId"));
        boolean bought = courseBought(pid, courseId);
        boolean open = bought || chapterBought(pid, courseId, currentId) || D(current, "price") == 0;
        JsonObject lecture = null;
        for (JsonObject l : objects(c.getAsJsonArray("lectures"))) {
            if (L(l, "id") == L(current, "lectureId")) {
                lecture = l;
            }
        }
        JsonObject favorite = favoriteOf(pid, courseId, currentId);
        if (favorite == null) {
            favorite = favoriteOf(pid, courseId, 0);
        }
        long test = L(current, "testconfigId");
        JsonObject detail = obj("id", currentId, "videoId", currentId, "name", S(current, "name"), "image", S(c, "image"),
                "chapterImage", S(c, "image"), "teacherId", L(t, "id"), "teacherName", S(t, "name"), "teacherTitle", S(t, "title"),
                "teacherIntroduce", S(t, "introduce"), "teacherAvatar", S(t, "avatar"),
                "courseId", courseId, "courseName", S(c, "name"), "courseIntroduce", S(c, "introduce"), "summany", S(c, "summany"),
                "courseType", I(c, "courseType"), "courseIsBuy", bought, "chapterIsBuy", open, "isPay", bought ? 1 : 0, "coursePrice", I(c, "price"),
                "price", D(c, "price"), "purchaseType", 2, "courseSource", 0, "groupType", I(c, "groupType"),
                "courseIsFavorites", favorite != null, "favoritesId", L(favorite, "id"),
                "workTitle", S(c, "workTitle"), "workDescription", S(c, "workDescription"),
                "currLectureId", L(lecture, "id"), "currLectureTitle", S(lecture, "title"), "currLectureSummany", "",
                "chapterId", currentId, "chapterName", S(current, "name"), "chapterPrice", I(current, "price"),
                "videoPrice", I(current, "price"), "packageId", packageId, "videoType", 1, "url", videoUrl(currentId),
                "pause", open ? 0 : 1, "pauseOnSecond", open ? 0 : 60, "pauseText", open ? "" : "试看结束，购买后可观看完整课程",
                "testconfigId", test, "isShowTest", test <= 0 ? 0 : testTaken(pid, test) ? 2 : 1, "liveStatus", 0, "liveId", 0,
                "score", testScore(pid, test), "shareView", share(S(c, "name")),
                "chapters", chapterViews(c, pid, packageId));
        if (I(c, "groupType") == 1) {
            detail.add("lectures", arr(lectureViews(c, pid, packageId)));
        }
        return detail;
    }

    boolean reserved(long pid, long liveId) {
        for (JsonObject reservation : mReservations) {
            if (L(reservation, "passportId") == pid && L(reservation, "liveId") == liveId) {
                return true;
            }
        }
        return false;
    }

    /** A live class in every shape the app reads (LiveInfo, LiveSearchResult, ReservationInfo, LiveCourse, HomeMaster, LiveReview). */
    JsonObject liveView(JsonObject l, long pid) {
        long id = L(l, "id");
        JsonObject t = teacher(L(l, "teacherId"));
        int status = I(l, "liveStatus");
        boolean bought = paid(pid, 5, id);
        boolean free = D(l, "price") == 0;
        int reservations = 0;
        for (JsonObject reservation : mReservations) {
            if (L(reservation, "liveId") == id) {
                reservations++;
            }
        }
        return obj("id", id, "liveId", id, "roomTitle", S(l, "roomTitle"), "appTitle", S(l, "roomTitle"),
                "courseTitle", S(l, "courseTitle"), "imageUrl", S(l, "imageUrl"), "summary", S(l, "summary"),
                "startTime", S(l, "startTime"), "endTime", S(l, "endTime"), "previewTime", S(l, "startTime"),
                "liveStatus", status, "liveType", 1, "price", I(l, "price"), "gradeCategoryId", L(l, "grade"),
                "teacherId", L(t, "id"), "teacherName", S(t, "name"), "teacherTitle", S(t, "title"),
                "teacherAvatar", S(t, "avatar"), "teacherIntroduce", S(t, "introduce"),
                "videoType", status == 2 ? 2 : 1, "videoUrl", status == 2 ? videoUrl(id) : "",
                "pullUrl", status == 1 ? "rtmp://127.0.0.1/live/" + id : "",
                "liveIsBuy", bought, "courseIsBuy", false, "reservation", reserved(pid, id),
                "reservationCount", L(l, "reservationCount") + reservations,
                "auditionSecond", bought || free ? 0 : 300, "shareView", share(S(l, "roomTitle")));
    }

    /** Article-like items (yszy, szrz, columns, union, cases): type 2 opens a course, 3 a live. */
    JsonObject article(JsonObject a, long pid) {
        JsonObject view = pub(a);
        int type = I(a, "type");
        if (type == 2) {
            JsonObject c = course(L(a, "dataId"));
            view.addProperty("courseIsBuy", c != null && courseBought(pid, L(c, "id")));
            if (!a.has("price")) {
                view.addProperty("price", c == null ? 0 : I(c, "price"));
            }
        } else if (type == 3) {
            JsonObject l = find("lives", "id", L(a, "dataId"));
            view.addProperty("liveIsBuy", l != null && paid(pid, 5, L(l, "id")));
            view.addProperty("liveStatus", I(l, "liveStatus"));
            view.addProperty("reservation", l != null && reserved(pid, L(l, "id")));
            if (!a.has("price")) {
                view.addProperty("price", I(l, "price"));
            }
        }
        return view;
    }

    List<JsonObject> articles(List<JsonObject> items, long pid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            list.add(article(item, pid));
        }
        return list;
    }
}
