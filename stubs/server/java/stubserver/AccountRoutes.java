// Stand-in for the Rainbow app's REST server, which can't be had: accounts, tokens, verification
// codes, cards, purchases and payments (always unpaid unless a test marks an order paid), red
// packets, gifts, feedback, student pages and the study centre.
package stubserver;

import static stubserver.Backend.B;
import static stubserver.Backend.D;
import static stubserver.Backend.I;
import static stubserver.Backend.L;
import static stubserver.Backend.S;
import static stubserver.Backend.filter;
import static stubserver.Backend.obj;
import static stubserver.Backend.objects;
import static stubserver.Backend.page;
import static stubserver.Backend.pub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Backend.Fail;
import stubserver.Backend.Req;

class AccountRoutes {

    private final Backend b;

    AccountRoutes(Backend backend) {
        b = backend;
    }

    void register() {
        // tokens and sign-in
        b.on("/account/createNew", r -> {
            JsonObject guest = b.deviceAccount(r);
            return b.userAccount(guest, b.newToken(L(guest, "passportId")));
        });
        b.on("/account/signInByToken", r -> b.userAccount(b.user(r), r.token));
        b.on("/account/signIn", this::signIn);
        b.on("/account/signOut", this::signOut);
        b.on("/account/checkExists", r -> b.byPhone(r.s("loginName")) != null || byCard(r.s("loginName")) != null);
        b.on("/account/getValidCode", this::getValidCode);
        b.on("/account/checkValidCode", r -> codeOk(r.s("loginName"), r.s("identifyingCode")));
        b.on("/account/findPassword/checkValidCode", r -> codeOk(r.s("loginName"), r.s("identifyingCode")));
        b.on("/account/signUp", this::signUp);
        b.on("/account/resetPassword", this::resetPassword);
        b.on("/account/modifyPassword", this::modifyPassword);
        b.on("/account/checkMobile", this::checkMobile);
        b.on("/account/updateMobile", this::updateMobile);
        // profile
        b.on("/account/changeNickname", r -> {
            JsonObject me = b.member(r);
            if (r.s("nickName").isEmpty()) {
                throw new Fail("-9", "昵称不能为空");
            }
            me.addProperty("nickName", r.s("nickName"));
            return true;
        });
        b.on("/account/setGender", r -> {
            b.member(r).addProperty("gender", r.i("gender"));
            return true;
        });
        b.on("/account/setBirthdate", r -> {
            b.member(r).addProperty("birthdate", r.s("birthdate"));
            return true;
        });
        b.on("/account/setAvatar", r -> {
            JsonObject me = b.member(r);
            if (r.s("avatar").isEmpty()) {
                throw new Fail("-9", "头像不能为空");
            }
            String key = "avatar/" + L(me, "passportId") + "-" + b.nextId() + ".jpg";
            b.mObjects.put(key, Base64.getMimeDecoder().decode(r.s("avatar")));
            String url = Backend.IMG + key;
            me.addProperty("avatar", url);
            return url;
        });
        // cards
        b.on("/account/checkCard", this::checkCard);
        b.on("/account/cardBind", this::cardBind);
        b.on("/account/cardBindExist", this::cardBindExist);
        b.on("/account/cardBuy", r -> {
            JsonObject me = b.member(r);
            bindCard(card(r.l("cardId")), me);
            return b.userAccount(me, r.token);
        });
        // purchases and payments
        b.on("/account/getRedPacket", r -> D(b.user(r), "redPacket"));
        b.on("/account/setAliPay2", this::aliPay);
        b.on("/account/setWxPay", this::wxPay);
        b.on("/account/buyFree", this::buyFree);
        b.on("/account/setRedPacketPay", this::redPacketPay);
        b.on("/account/ordersNotify", r -> {
            for (JsonObject order : b.mOrders) {
                if (S(order, "orderCode").equals(r.s("orderCode"))) {
                    return B(order, "paid");
                }
            }
            return false;
        });
        // 购买的直播: the paid live classes, which the app opens by liveId (courseSource 1)
        b.on("/mypurchase/getPurchase", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : purchaseViews(b.pidOf(r))) {
                if (I(p, "isPay") == 1 && I(p, "purchaseType") == 5) {
                    p.addProperty("courseSource", 1);
                    list.add(p);
                }
            }
            return list;
        });
        b.on("/mypurchase/getAllPurchase", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : purchaseViews(b.pidOf(r))) {
                if (I(p, "isPay") == 1) {
                    list.add(p);
                }
            }
            return list;
        });
        b.on("/mycourse/getCourses", r -> {
            long pid = b.pidOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : b.myCourses(pid)) {
                JsonObject t = b.teacher(L(c, "teacherId"));
                list.add(obj("courseId", L(c, "id"), "chapterId", 0, "courseName", S(c, "name"), "image", S(c, "image"),
                        "teacherName", S(t, "name"), "teacherTitle", S(t, "title"), "price", I(c, "price"), "purchaseType", 2,
                        "courseSource", 0, "packageId", 0, "liveStatus", 0, "type", "course", "show", 1, "buy", 1, "isPay", 1));
            }
            return list;
        });
        // gifts and red packets
        for (String channel : new String[]{"GiveGift", "360Market", "Xiaomi", "Tencent"}) {
            b.on("/course/get" + channel + "Action", r -> {
                boolean claimed = b.mOnce.contains("gift:" + L(b.user(r), "passportId"));
                return obj("courseId", 0, "chapterId", 0, "courseName", "新用户专享红包", "image", Backend.IMG + "gift.png",
                        "type", "redpacket", "redpacket", "2.00", "redpacketMin", "1", "redpacketMax", "5",
                        "show", claimed ? 0 : 1, "buy", claimed ? 1 : 0, "price", 0, "isPay", 0);
            });
        }
        for (String channel : new String[]{"360Market", "Xiaomi", "Tencent"}) {
            b.on("/course/set" + channel + "Action", r -> {
                if (!claimGift(b.member(r))) {
                    throw new Fail("-30", "您已经领取过了");
                }
                return 2;
            });
        }
        b.on("/course/setGiveGiftAction2", r -> claimGift(b.member(r))
                ? obj("type", "redpacket", "redpacket", "2.00") : obj("type", "received", "redpacket", ""));
        b.on("/redPacket/shareCallback", r -> {
            JsonObject me = b.member(r);
            if (!b.once("share:" + L(me, "passportId") + ":" + Backend.today())) {
                throw new Fail("-31", "今天的分享红包已经领过了");
            }
            me.addProperty("redPacket", D(me, "redPacket") + 1.0);
            return 1.0;
        });
        // app
        b.on("/app/getAppVersion", r -> b.seedObject("appVersion"));
        b.on("/app/setFeedback", r -> {
            if (r.s("contents").isEmpty()) {
                throw new Fail("-32", "请填写反馈内容");
            }
            long pid = b.pidOf(r);
            long now = System.currentTimeMillis();
            JsonObject feedback = obj("id", b.nextId(), "accountId", pid, "passportId", pid, "creatorId", pid,
                    "contents", r.s("contents"), "contact", r.s("contact"), "dataFrom", "android",
                    "createDate", now, "createDateStr", Backend.now(), "modifyDate", now, "modifyDateStr", Backend.now());
            b.mFeedbacks.add(feedback);
            return feedback;
        });
        // students
        b.on("/student/getStudents", r -> page(b.ranking(), r));
        b.on("/student/getStudent", this::studentPage);
        b.on("/student/getStudentInfo", this::studentInfo);
        // study centre
        b.on("/my/checkIsStatus", this::studyStatus);
        b.on("/my/getError", this::errors);
        b.on("/my/getMusicianship", this::musicianship);
        b.on("/my/getScore", this::scores);
    }

    // ------------------------------------------------------------------ sign-in

    /** A phone signs its account in; a card number signs in its owner, or answers the unbound card as passportId 0. */
    private Object signIn(Req r) {
        JsonObject account = b.byPhone(r.s("loginName"));
        JsonObject card = byCard(r.s("loginName"));
        if (account == null && card == null) {
            throw new Fail("-3", "该手机号尚未注册");
        }
        if (!S(account != null ? account : card, "_password").equals(r.s("password"))) {
            throw new Fail("0", "密码错误");
        }
        if (account == null) {
            account = b.mAccounts.get(L(card, "_passportId"));
            if (account == null) {
                return cardInfo(b.userAccount(obj("passportId", 0), ""), card);
            }
        }
        return b.userAccount(account, b.newToken(L(account, "passportId")));
    }

    /** The card whose number is this login name, or null. */
    private JsonObject byCard(String loginName) {
        for (JsonObject c : b.all("cards")) {
            if (S(c, "loginName").equals(loginName)) {
                return c;
            }
        }
        return null;
    }

    private Object signOut(Req r) {
        b.user(r);
        b.mTokens.remove(r.token);
        JsonObject guest = b.deviceAccount(r);
        return b.userAccount(guest, b.newToken(L(guest, "passportId")));
    }

    private Object getValidCode(Req r) {
        String phone = r.s("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("-4", "手机号码格式不正确");
        }
        if ("1".equals(r.s("messageType")) && b.byPhone(phone) != null) {
            throw new Fail("-5", "该手机号已注册，请直接登录");
        }
        String code = String.valueOf(100000 + (b.nextId() * 7919) % 900000);
        b.mCodes.put(phone, code);
        return code;
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(b.mCodes.get(phone));
    }

    private void checkCode(Req r) {
        if (!codeOk(r.s("mobilePhone"), r.s("identifyingCode"))) {
            throw new Fail("-6", "验证码错误");
        }
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new Fail("-7", "密码长度应为6到16位");
        }
    }

    private Object signUp(Req r) {
        checkCode(r);
        String phone = r.s("mobilePhone");
        if (b.byPhone(phone) != null) {
            throw new Fail("-5", "该手机号已注册，请直接登录");
        }
        checkPassword(r.s("password"));
        b.mCodes.remove(phone);
        JsonObject account = b.newAccount(true, phone, r.s("password"));
        return b.userAccount(account, b.newToken(L(account, "passportId")));
    }

    private Object resetPassword(Req r) {
        checkCode(r);
        JsonObject account = b.byPhone(r.s("mobilePhone"));
        if (account == null) {
            throw new Fail("-3", "该手机号尚未注册");
        }
        checkPassword(r.s("password"));
        b.mCodes.remove(r.s("mobilePhone"));
        account.addProperty("_password", r.s("password"));
        return true;
    }

    private Object modifyPassword(Req r) {
        JsonObject me = b.member(r);
        if (!S(me, "_password").equals(r.s("password"))) {
            throw new Fail("0", "原密码错误");
        }
        if (!r.s("newPassword").equals(r.s("confirmPassword"))) {
            throw new Fail("-8", "两次输入的新密码不一致");
        }
        checkPassword(r.s("newPassword"));
        me.addProperty("_password", r.s("newPassword"));
        return true;
    }

    private Object checkMobile(Req r) {
        JsonObject me = b.member(r);
        return r.s("mobilePhone").equals(S(me, "mobilePhone")) && r.s("password").equals(S(me, "_password"));
    }

    private Object updateMobile(Req r) {
        JsonObject me = b.member(r);
        checkCode(r);
        JsonObject other = b.byPhone(r.s("mobilePhone"));
        if (other != null && other != me) {
            throw new Fail("-5", "该手机号已被使用");
        }
        b.mCodes.remove(r.s("mobilePhone"));
        me.addProperty("mobilePhone", r.s("mobilePhone"));
        return true;
    }

    // ------------------------------------------------------------------ cards

    private JsonObject card(long cardId) {
        JsonObject card = b.find("cards", "cardId", cardId);
        if (card == null) {
            throw new Fail("-10", "卡号不存在");
        }
        return card;
    }

    private void bindCard(JsonObject card, JsonObject account) {
        long owner = L(card, "_passportId");
        if (owner != 0 && owner != L(account, "passportId")) {
            throw new Fail("-11", "该卡已被其他账号绑定");
        }
        card.addProperty("_passportId", L(account, "passportId"));
    }

    /** Card login: a bound card signs its account in; an unbound one answers the caller with the card's info. */
    private Object checkCard(Req r) {
        JsonObject card = null;
        for (JsonObject c : b.all("cards")) {
            if (S(c, "loginName").equals(r.s("loginName")) && S(c, "_password").equals(r.s("password"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("0", "卡号或密码错误");
        }
        JsonObject owner = b.mAccounts.get(L(card, "_passportId"));
        if (owner != null) {
            return b.userAccount(owner, b.newToken(L(owner, "passportId")));
        }
        return cardInfo(b.userAccount(b.user(r), r.token), card);
    }

    /** The account answer with the card and its course as courseInfo. */
    private static JsonObject cardInfo(JsonObject account, JsonObject card) {
        JsonObject info = account.getAsJsonObject("courseInfo");
        info.addProperty("cardId", L(card, "cardId"));
        info.addProperty("courseId", L(card, "courseId"));
        info.addProperty("courseOrg", S(card, "courseOrg"));
        info.addProperty("courseMessage", S(card, "courseMessage"));
        info.addProperty("coursePrice", S(card, "coursePrice"));
        return account;
    }

    private Object cardBind(Req r) {
        JsonObject card = card(r.l("cardId"));
        checkCode(r);
        JsonObject account = b.byPhone(r.s("mobilePhone"));
        if (account == null) {
            checkPassword(r.s("password"));
            account = b.newAccount(true, r.s("mobilePhone"), r.s("password"));
        } else if (!S(account, "_password").equals(r.s("password"))) {
            throw new Fail("0", "密码错误");
        }
        bindCard(card, account);
        b.mCodes.remove(r.s("mobilePhone"));
        return b.userAccount(account, b.newToken(L(account, "passportId")));
    }

    private Object cardBindExist(Req r) {
        JsonObject card = card(r.l("cardId"));
        JsonObject account = b.byPhone(r.s("mobilePhone"));
        if (account == null) {
            throw new Fail("-3", "该手机号尚未注册");
        }
        if (!S(account, "_password").equals(r.s("password"))) {
            throw new Fail("0", "密码错误");
        }
        bindCard(card, account);
        return b.userAccount(account, b.newToken(L(account, "passportId")));
    }

    // ------------------------------------------------------------------ purchases

    /** The item of a purchase call, after the checks every payment way shares. */
    private JsonObject purchase(Req r, JsonObject me) {
        int type = r.i("purchaseType");
        long id = Backend.purchaseIds(r, type)[0];
        JsonObject item = b.item(type, id);
        if (item == null) {
            throw new Fail("-10", "商品不存在");
        }
        if (b.owned(L(me, "passportId"), type, id)) {
            throw new Fail("-999", "您已购买过该内容");
        }
        item.addProperty("_type", type);
        item.addProperty("_id", id);
        return item;
    }

    /** Free items are opened at once (answered as -999, which the app takes as bought). */
    private void openIfFree(JsonObject me, JsonObject item) {
        if (D(item, "price") == 0) {
            b.newOrder(L(me, "passportId"), I(item, "_type"), L(item, "_id"), item, true, "free");
            throw new Fail("-999", "免费内容，已为您开通");
        }
    }

    private void askWhole(Req r, JsonObject me, JsonObject item) {
        if (I(item, "_type") == 2 && r.i("paying") == 0) {
            JsonObject c = b.course(L(item, "courseId"));
            for (JsonObject ch : objects(c.getAsJsonArray("chapters"))) {
                if (b.paid(L(me, "passportId"), 3, L(ch, "id"))) {
                    throw new Fail("-20", "您已购买过本课程的部分章节，是否继续购买整套课程？");
                }
            }
        }
    }

    /** Alipay: makes an order and answers its pay string; the order stays unpaid. */
    private Object aliPay(Req r) {
        JsonObject me = b.member(r);
        JsonObject item = purchase(r, me);
        openIfFree(me, item);
        askWhole(r, me, item);
        JsonObject order = b.newOrder(L(me, "passportId"), I(item, "_type"), L(item, "_id"), item, false, "alipay");
        // The answered string is fixed and unsigned in this stub: app_id is "stub" and there are
        // no sign_type or sign parameters, unlike an Alipay app-pay order string, which carries
        // both.
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + S(order, "orderCode")
                + "&total_amount=" + String.format("%.2f", D(item, "price")) + "&subject=" + S(item, "title");
    }

    /** WeChat Pay: makes an order and answers a prepay; the order stays unpaid. */
    private Object wxPay(Req r) {
        JsonObject me = b.member(r);
        JsonObject item = purchase(r, me);
        openIfFree(me, item);
        JsonObject order = b.newOrder(L(me, "passportId"), I(item, "_type"), L(item, "_id"), item, false, "wxpay");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // appid and partnerid are fixed values in this stub, and sign is only the hex of Java's
        // String.hashCode over the order code and timestamp, unlike WeChat Pay, whose sign is
        // computed over the payment parameters with the merchant's key.
        return obj("appid", "wx-stub", "partnerid", "1900000000", "prepayid", "wx" + S(order, "orderCode"),
                "noncestr", Long.toHexString(b.nextId()), "timestamp", stamp, "Package", "Sign=WXPay",
                "sign", Integer.toHexString((S(order, "orderCode") + stamp).hashCode()));
    }

    private Object buyFree(Req r) {
        JsonObject me = b.member(r);
        int type = r.i("purchaseType");
        long id = Backend.purchaseIds(r, type)[0];
        JsonObject item = b.item(type, id);
        if (item == null) {
            throw new Fail("-10", "商品不存在");
        }
        if (!b.owned(L(me, "passportId"), type, id)) {
            if (D(item, "price") > 0) {
                throw new Fail("-12", "该内容不是免费内容");
            }
            b.newOrder(L(me, "passportId"), type, id, item, true, "free");
        }
        return true;
    }

    /** Pays from the red-packet balance; fails when the balance does not cover the price. */
    private Object redPacketPay(Req r) {
        JsonObject me = b.member(r);
        JsonObject item = purchase(r, me);
        openIfFree(me, item);
        double balance = D(me, "redPacket");
        if (balance < D(item, "price")) {
            throw new Fail("-13", String.format("红包余额不足（余额%.2f元，需要%.2f元）", balance, D(item, "price")));
        }
        me.addProperty("redPacket", balance - D(item, "price"));
        b.newOrder(L(me, "passportId"), I(item, "_type"), L(item, "_id"), item, true, "redpacket");
        return 1;
    }

    private List<JsonObject> purchaseViews(long pid) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = b.mOrders.size() - 1; i >= 0; i--) {
            JsonObject order = b.mOrders.get(i);
            if (L(order, "passportId") != pid) {
                continue;
            }
            int type = I(order, "purchaseType");
            JsonObject item = b.item(type, L(order, "id"));
            if (item == null) {
                continue;
            }
            JsonObject t = b.teacher(L(item, "teacherId"));
            list.add(obj("courseId", L(item, "courseId"), "chapterId", L(item, "chapterId"), "videoId", L(item, "videoId"),
                    "liveId", L(item, "liveId"), "packageId", L(item, "packageId"), "price", (int) D(order, "price"),
                    "isPay", B(order, "paid") ? 1 : 0, "buy", B(order, "paid") ? 1 : 0, "show", 1, "courseSource", 0,
                    "purchaseType", type, "courseName", S(item, "title"), "image", S(item, "image"),
                    "teacherName", S(t, "name"), "teacherTitle", S(t, "title"), "liveStatus", I(item, "liveStatus"),
                    "videoUrl", L(item, "chapterId") != 0 ? Backend.videoUrl(L(item, "chapterId")) : "", "type", "course"));
        }
        return list;
    }

    private boolean claimGift(JsonObject me) {
        if (!b.once("gift:" + L(me, "passportId"))) {
            return false;
        }
        me.addProperty("redPacket", D(me, "redPacket") + 2.0);
        return true;
    }

    // ------------------------------------------------------------------ students

    private Object studentPage(Req r) {
        long id = r.l("id");
        JsonObject entry = null;
        for (JsonObject e : b.ranking()) {
            if (L(e, "id") == id || L(e, "passportId") == id) {
                entry = e;
            }
        }
        if (entry == null) {
            throw new Fail("-404", "学员不存在");
        }
        long pid = L(entry, "passportId");
        Map<String, List<JsonObject>> byYear = new TreeMap<>((x, y) -> y.compareTo(x));
        for (JsonObject work : b.all("works")) {
            if (L(work, "passportId") == pid) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(L(work, "createDate"));
                byYear.computeIfAbsent(String.valueOf(calendar.get(Calendar.YEAR)), k -> new ArrayList<>()).add(pub(work));
            }
        }
        List<JsonObject> workList = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byYear.entrySet()) {
            workList.add(obj("year", e.getKey(), "studentWorks", e.getValue()));
        }
        entry.add("workList", Backend.arr(workList));
        entry.add("shareView", b.share(S(entry, "name") + "的作品"));
        return entry;
    }

    private Object studentInfo(Req r) {
        JsonObject me = b.user(r);
        long pid = L(me, "passportId");
        int works = filter(b.all("works"), w -> L(w, "passportId") == pid).size();
        int questions = filter(b.all("questions"), q -> b.inbox(q, pid)).size();
        int paidOrders = filter(b.mOrders, o -> L(o, "passportId") == pid && B(o, "paid")).size();
        return obj("name", S(me, "nickName"), "avatar", S(me, "avatar"), "courseCount", b.myCourses(pid).size(),
                "workCount", works, "questionCount", questions, "score", I(me, "score"),
                "ranking", B(me, "login") ? b.rankOf(pid) : 0, "isShowQuestion", b.isTeacher(pid) ? 1 : 0,
                "purchaseCount", paidOrders, "purchaseAllCount", paidOrders, "money", (int) D(me, "redPacket"),
                "shareView", b.share(S(me, "nickName") + "的彩虹主页"));
    }

    // ------------------------------------------------------------------ study centre

    private Object studyStatus(Req r) {
        JsonObject me = b.userOrNull(r);
        long pid = L(me, "passportId");
        boolean login = B(me, "login");
        return obj("login", login, "name", login ? S(me, "nickName") : "", "avatar", S(me, "avatar"),
                "ranking", login ? b.rankOf(pid) : 0, "existCourse", b.hasCourse(pid),
                "marketingMessage", "加入彩虹课堂，跟名师系统学习音乐与艺术",
                "marketingVideo", Backend.VIDEO + "promo.mp4");
    }

    /** Per knowledge tag of the user's answered test questions: [answered, right]. */
    private Map<Long, int[]> tagStats(long pid) {
        Map<Long, int[]> stats = new LinkedHashMap<>();
        for (JsonObject tag : b.all("tags")) {
            stats.put(L(tag, "id"), new int[2]);
        }
        for (JsonObject record : b.mTestRecords) {
            if (L(record, "passportId") != pid) {
                continue;
            }
            JsonObject exam = b.find("exams", "testconfigId", L(record, "testconfigId"));
            JsonObject answers = record.getAsJsonObject("answers");
            for (JsonObject q : objects(exam.getAsJsonArray("questions"))) {
                JsonElement answer = answers.get(String.valueOf(L(q, "id")));
                int[] stat = stats.get(L(q, "tagId"));
                if (answer != null && stat != null) {
                    stat[0]++;
                    stat[1] += B(answer.getAsJsonObject(), "right") ? 1 : 0;
                }
            }
        }
        return stats;
    }

    private String tagName(long id) {
        return S(b.find("tags", "id", id), "name");
    }

    private Object errors(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, int[]> e : tagStats(b.pidOf(r)).entrySet()) {
            int wrong = e.getValue()[0] - e.getValue()[1];
            if (wrong > 0) {
                list.add(obj("knowledgeName", tagName(e.getKey()), "errorTimes", String.valueOf(wrong)));
            }
        }
        return list;
    }

    private Object musicianship(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, int[]> e : tagStats(b.pidOf(r)).entrySet()) {
            int[] stat = e.getValue();
            int score = stat[0] == 0 ? 0 : stat[1] * 100 / stat[0];
            String text = stat[0] == 0 ? "未测评" : score >= 85 ? "优秀" : score >= 60 ? "良好" : "需加强";
            list.add(obj("musicianshipName", tagName(e.getKey()), "score", score, "musicianshipStatusText", text));
        }
        return list;
    }

    /** Latest finished score per test, with the average and best of everyone who finished it. */
    private Object scores(Req r) {
        long pid = b.pidOf(r);
        Map<Long, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject record : b.mTestRecords) {
            if (L(record, "passportId") == pid && B(record, "complete")) {
                latest.put(L(record, "testconfigId"), record);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject record : latest.values()) {
            long test = L(record, "testconfigId");
            double sum = 0;
            double max = 0;
            int n = 0;
            for (JsonObject other : b.mTestRecords) {
                if (L(other, "testconfigId") == test && B(other, "complete")) {
                    sum += D(other, "score");
                    max = Math.max(max, D(other, "score"));
                    n++;
                }
            }
            JsonObject exam = b.find("exams", "testconfigId", test);
            list.add(obj("showText", S(exam, "title"), "score", (int) D(record, "score"),
                    "avgScore", (int) Math.round(sum / n), "maxScore", (int) max));
        }
        return obj("chapterScores", list);
    }
}
