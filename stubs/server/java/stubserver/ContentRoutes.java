// Stand-in for the Rainbow app's REST server, which can't be had: columns (zhuanLan), paid
// questions and answers, art performances and votes (yszy), teacher certificates (szrz),
// teaching cases, the education union (jgLm, lmls, gmlm) and live votes.
package stubserver;

import static stubserver.Backend.B;
import static stubserver.Backend.D;
import static stubserver.Backend.I;
import static stubserver.Backend.L;
import static stubserver.Backend.S;
import static stubserver.Backend.after;
import static stubserver.Backend.contains;
import static stubserver.Backend.filter;
import static stubserver.Backend.obj;
import static stubserver.Backend.objects;
import static stubserver.Backend.page;
import static stubserver.Backend.pub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Backend.Fail;
import stubserver.Backend.Req;

class ContentRoutes {

    private final Backend b;

    ContentRoutes(Backend backend) {
        b = backend;
    }

    void register() {
        // columns
        b.on("/zhuanLan/getlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject column : b.all("columns")) {
                list.add(column(b, column));
            }
            return page(list, r);
        });
        b.on("/zhuanLan/getdetail", r -> {
            JsonObject view = column(b, b.need("columns", "id", r.l("id"), "专栏"));
            view.add("shareView", b.share(S(view, "title")));
            return view;
        });
        b.on("/zhuanLan/getArticleList", r -> page(b.articles(filter(b.all("columnArticles"),
                a -> L(a, "zlId") == r.l("zlId")), b.pidOf(r)), r));
        // questions and answers
        b.on("/question/create", this::createQuestion);
        b.on("/question/createQuestionImages", r -> {
            long pid = L(b.member(r), "passportId");
            JsonObject q = b.need("questions", "id", r.l("questionid"), "问题");
            if (L(q, "passportid") != pid) {
                throw new Fail("-26", "只能给自己的问题添加图片");
            }
            images(q).add(obj("id", b.nextId(), "answerid", 0, "url", r.s("url")));
            return true;
        });
        b.on("/question/get", r -> question(b.need("questions", "id", r.l("id"), "问题"), b.pidOf(r)));
        b.on("/question/getQuestions", r -> questions(r, q -> r.l("categoryid") <= 0 || L(q, "categoryid") == r.l("categoryid")));
        b.on("/question/getTecherQuestions", r -> {
            long pid = L(b.user(r), "passportId");
            return questions(r, q -> b.inbox(q, pid));
        });
        b.on("/answer/create", this::createAnswer);
        b.on("/answer/createAnswerImages", r -> {
            long pid = L(b.member(r), "passportId");
            for (JsonObject q : b.all("questions")) {
                JsonObject answer = q.has("answer") ? q.getAsJsonObject("answer") : null;
                if (answer != null && L(answer, "id") == r.l("answerid")) {
                    if (L(q, "answerPassportid") != pid) {
                        throw new Fail("-26", "只能给自己的回答添加图片");
                    }
                    images(answer).add(obj("id", b.nextId(), "answerid", L(answer, "id"), "url", r.s("url")));
                    return true;
                }
            }
            throw new Fail("-404", "回答不存在");
        });
        // art performances
        b.on("/yszy/getAlllist", r -> b.articles(after(b.all("yszyArticles"), "showindex", r), b.pidOf(r)));
        b.on("/yszy/getArticllist", r -> b.articles(after(filter(b.all("yszyArticles"),
                a -> "news".equals(S(a, "_list"))), "showindex", r), b.pidOf(r)));
        b.on("/yszy/getPartnerlist", r -> b.articles(after(filter(b.all("yszyArticles"),
                a -> "partner".equals(S(a, "_list"))), "showindex", r), b.pidOf(r)));
        b.on("/yszy/getVideolist", r -> {
            long pid = b.pidOf(r);
            int type = r.i("videotype");
            String keywords = r.s("keywords");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : after(filter(b.all("perVotes"), v -> (type <= 0 || I(v, "videotype") == type)
                    && (contains(S(v, "title"), keywords) || contains(S(v, "intro"), keywords))), "showindex", r)) {
                list.add(perVote(v, pid));
            }
            return list;
        });
        b.on("/yszy/getVideoInfo", r -> {
            JsonObject view = perVote(b.need("perVotes", "id", r.l("id"), "视频"), b.pidOf(r));
            view.add("shareView", b.share(S(view, "title")));
            return view;
        });
        b.on("/yszy/setVote", r -> vote(r, "perVotes", "yszy"));
        b.on("/yszy/getCategory", r -> obj("category", b.mSeed.get("performanceCategories"), "shareView", b.share("艺术展演")));
        b.on("/yszy/getAccompanimentlist", r -> {
            long pid = b.pidOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : after(b.all("accompaniments"), "showindex", r)) {
                list.add(accompaniment(a, pid, r.host));
            }
            return list;
        });
        b.on("/yszy/getAccompanimentOpern", r -> {
            JsonObject a = b.need("accompaniments", "id", r.l("accompanimentid"), "伴奏");
            List<JsonObject> pages = new ArrayList<>();
            int index = 1;
            for (JsonObject opern : objects(a.getAsJsonArray("opern"))) {
                pages.add(obj("id", index, "showIndex", index, "name", S(opern, "url")));
                index++;
            }
            return obj("category", pages, "shareView", b.share(S(a, "name")));
        });
        b.on("/yszy/getzyzl", r -> b.seedObject("zyzl"));
        // teacher certificates
        b.on("/szrz/getAlllist", r -> b.articles(after(b.all("szrzArticles"), "showindex", r), b.pidOf(r)));
        b.on("/szrz/getSearch", r -> certificates(after(b.all("certificates"), "showindex", r)));
        b.on("/szrz/query", r -> {
            String keys = r.s("keys");
            if (keys.isEmpty()) {
                throw new Fail("-29", "请输入姓名、证书编号或手机号");
            }
            List<JsonObject> found = filter(b.all("certificates"), c -> S(c, "name").equals(keys) || S(c, "szcode").equalsIgnoreCase(keys)
                    || S(c, "idCard").equalsIgnoreCase(keys) || S(c, "mobile").equals(keys));
            if (found.isEmpty()) {
                throw new Fail("-404", "查询不到该用户证书信息，请重新查询！");
            }
            return certificates(found);
        });
        b.on("/szrz/detail", r -> certificates(List.of(b.need("certificates", "id", r.l("id"), "证书"))).get(0));
        // teaching cases
        b.on("/teachingCase/getCategorylist", r -> b.mSeed.get("caseCategories"));
        b.on("/teachingCase/getTeachingCaselist", r -> {
            List<JsonObject> list = b.articles(after(filter(b.all("cases"),
                    c -> r.l("categoryId") <= 0 || L(c, "categoryId") == r.l("categoryId")), "showindex", r), b.pidOf(r));
            for (JsonObject view : list) {
                view.addProperty("categoryName", S(b.find("caseCategories", "id", L(view, "categoryId")), "name"));
            }
            return list;
        });
        b.on("/teachingCase/getTeachingCase", r -> {
            JsonObject c = b.need("cases", "id", r.l("id"), "案例");
            JsonObject view = b.article(c, b.pidOf(r));
            view.addProperty("categoryName", S(b.find("caseCategories", "id", L(c, "categoryId")), "name"));
            view.add("shareView", b.share(S(c, "title")));
            return view;
        });
        // education union: institutions and members
        // institutions of the union (isLive 1: only those with a live room), each opening its own page
        b.on("/jgLm/getlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject jg : filter(b.all("institutions"), jg -> (r.i("isLive") != 1 || I(jg, "isLive") == 1)
                    && contains(S(jg, "name"), r.s("key")))) {
                list.add(institution(jg));
            }
            return page(list, r);
        });
        b.on("/jgLm/getStudentList", r -> page(members(filter(b.all("unionStudents"), s -> (r.l("jgId") <= 0 || L(s, "jgId") == r.l("jgId"))
                && contains(S(s, "name"), r.s("key")))), r));
        b.on("/jgLm/getStudentDetail", r -> members(List.of(b.need("unionStudents", "id", r.l("id"), "学员"))).get(0));
        b.on("/jgLm/getHome", r -> {
            List<JsonObject> institutions = new ArrayList<>();
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject jg : b.all("institutions")) {
                JsonObject view = institution(jg);
                institutions.add(view);
                if (I(jg, "isLive") == 1) {
                    live.add(view);
                }
            }
            return obj("bannerList", unionBanners(b.pidOf(r), "unionBanners"), "jgList", institutions, "stuList", members(b.all("unionStudents")),
                    "liveList", live, "articleList", b.articles(b.all("unionArticles"), b.pidOf(r)));
        });
        b.on("/jgLm/get", r -> unionBanners(b.pidOf(r), "unionList"));
        b.on("/jgLm/getDetail", r -> {
            JsonObject jg = b.need("institutions", "id", r.l("jgId"), "机构");
            JsonObject detail = pub(jg);
            return obj("detail", detail, "stuList", members(filter(b.all("unionStudents"), s -> L(s, "jgId") == L(jg, "id"))),
                    "articleList", b.articles(filter(b.all("unionArticles"), a -> L(a, "jgId") == L(jg, "id")), b.pidOf(r)));
        });
        b.on("/jgLm/getArticleList", r -> page(b.articles(filter(b.all("unionArticles"),
                a -> r.l("jgId") <= 0 || L(a, "jgId") == r.l("jgId")), b.pidOf(r)), r));
        // education union: teachers
        b.on("/lmls/getH5url", r -> unionUrls(""));
        // a union teacher looked up by phone: the page of that teacher
        b.on("/lmls/query", r -> {
            for (JsonObject t : b.all("lmTeachers")) {
                if (!r.s("keys").isEmpty() && r.s("keys").equals(S(t, "_mobile"))) {
                    return unionUrls("?id=" + L(t, "id"));
                }
            }
            throw new Fail("-404", "未查询到该老师");
        });
        b.on("/lmls/getGoodTeachers", r -> lmTeachers(r, "_good"));
        b.on("/lmls/getTopTeachers", r -> lmTeachers(r, "_top"));
        b.on("/gmlm/getLmTeacherlist", r -> lmTeachers(r, "_lm"));
        b.on("/lmls/setVote", r -> vote(r, "lmTeachers", "lmls"));
        b.on("/gmlm/getHome", r -> {
            long pid = b.pidOf(r);
            int source = r.i("sourcetype");
            boolean teacher = pid != 0 && b.find("lmTeachers", "passportId", pid) != null;
            JsonArray roles = new JsonArray();
            if (teacher) {
                roles.add(obj("rolename", "联盟教师", "roletype", 1, "passportid", pid));
            }
            // sourcetype 0 is the in-school (teachers') union, 1 the out-of-school (institutions') one
            return obj("lmBanner", pubs(b.all("lmBanner")), "lmMenu", pubs(filter(b.all("lmMenu"), m -> I(m, "_sourcetype") == source)),
                    "lmArticle", b.articles(filter(b.all("lmArticles"), a -> I(a, "sourcetype") == source), pid),
                    "userRole", roles, "lmXnRole", teacher, "lmXwRole", false);
        });
        b.on("/gmlm/getArticllist", r -> b.articles(after(filter(b.all("lmArticles"),
                a -> I(a, "sourcetype") == r.i("sourcetype")), "showindex", r), b.pidOf(r)));
        // live votes
        b.on("/livevote/getLiveOnlineVoteList", r -> pubs(after(filter(b.all("liveVotes"),
                v -> L(v, "liveId") == r.l("liveId")), "showindex", r)));
        b.on("/livevote/setLiveVote", r -> vote(r, "liveVotes", "live"));
        b.on("/livevote/setVote", r -> vote(r, "liveVotes", "video"));
    }

    static List<JsonObject> pubs(List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items) {
            list.add(pub(item));
        }
        return list;
    }

    /** ColumnBean of a column (its teacher filled in). */
    static JsonObject column(Backend b, JsonObject column) {
        JsonObject view = pub(column);
        JsonObject t = b.teacher(L(column, "teacherId"));
        view.addProperty("teacherName", S(t, "name"));
        view.addProperty("teacherAvatar", S(t, "avatar"));
        view.addProperty("passportId", L(t, "passportId"));
        view.addProperty("type", 0);
        view.addProperty("layout", 1);
        view.addProperty("price", 0);
        return view;
    }

    /** A vote once per user and item; counts it on the item. */
    private Object vote(Req r, String collection, String kind) {
        long pid = L(b.member(r), "passportId");
        JsonObject item = b.need(collection, "id", r.l("id"), "投票对象");
        if (!b.once("vote:" + kind + ":" + pid + ":" + r.l("id"))) {
            throw new Fail("-16", "您已经投过票了");
        }
        item.addProperty("votenum", L(item, "votenum") + 1);
        return true;
    }

    // ------------------------------------------------------------------ questions and answers

    private static JsonArray images(JsonObject o) {
        if (!o.has("images")) {
            o.add("images", new JsonArray());
        }
        return o.getAsJsonArray("images");
    }

    /** QuestionDetailsBean: the answer's text only for the asker, the teacher, buyers, or free questions. */
    private JsonObject question(JsonObject q, long pid) {
        long asker = L(q, "passportid");
        long teacher = L(q, "answerPassportid");
        boolean canLook = D(q, "_price") == 0 || (pid != 0 && (pid == asker || pid == teacher)) || b.paid(pid, 14, L(q, "id"));
        JsonObject view = pub(q);
        String[] askerInfo = b.person(asker);
        String[] teacherInfo = b.person(teacher);
        view.add("images", images(q).deepCopy());
        view.addProperty("questionName", askerInfo[0]);
        view.addProperty("questionAvatar", askerInfo[1]);
        view.addProperty("answerName", teacher == 0 ? "" : teacherInfo[0]);
        view.addProperty("answerAvatar", teacher == 0 ? "" : teacherInfo[1]);
        view.addProperty("isAnswer", q.has("answer"));
        view.addProperty("status", q.has("answer") ? 2 : 1);
        view.addProperty("canLookAnswer", canLook);
        if (q.has("answer")) {
            JsonObject answer = view.getAsJsonObject("answer");
            answer.addProperty("questionid", L(q, "id"));
            if (!answer.has("images")) {
                answer.add("images", new JsonArray());
            }
            if (!canLook) {
                answer.addProperty("contents", "");
                answer.addProperty("videourl", "");
                answer.add("images", new JsonArray());
            }
        }
        return view;
    }

    private Object questions(Req r, java.util.function.Predicate<JsonObject> keep) {
        long pid = b.pidOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : after(filter(b.all("questions"), keep), "orderid", r)) {
            list.add(question(q, pid));
        }
        return list;
    }

    private Object createQuestion(Req r) {
        long pid = L(b.member(r), "passportId");
        if (r.s("description").isEmpty() && r.s("videourl").isEmpty()) {
            throw new Fail("-24", "请输入问题内容");
        }
        long teacher = r.l("answerPassportid");
        if (teacher != 0 && !b.isTeacher(teacher)) {
            throw new Fail("-404", "老师不存在");
        }
        long order = 0;
        for (JsonObject q : b.all("questions")) {
            order = Math.max(order, L(q, "orderid"));
        }
        JsonObject category = b.find("columns", "id", r.l("categoryid"));
        double price = D(category, "qaPrice");
        JsonObject q = obj("id", b.nextId(), "categoryid", r.l("categoryid"), "orderid", order + 1,
                "questiontype", r.i("questiontype"), "contentType", r.i("contentType"), "passportid", pid,
                "answerPassportid", teacher, "description", r.s("description"), "videourl", r.s("videourl"),
                "videoimages", r.s("videoimages"), "timelen", r.s("timelen"), "createDateStr", Backend.now(), "_price", price);
        b.addTo("questions", q);
        return obj("id", L(q, "id"), "description", r.s("description"), "price", (int) Math.round(price), "passportid", pid,
                "contentType", r.i("contentType"), "questiontype", r.i("questiontype"), "answerPassportid", teacher, "status", 1);
    }

    private Object createAnswer(Req r) {
        long pid = L(b.member(r), "passportId");
        JsonObject q = b.need("questions", "id", r.l("questionid"), "问题");
        if (L(q, "answerPassportid") != pid) {
            throw new Fail("-26", "只有被提问的老师才能回答");
        }
        if (q.has("answer")) {
            throw new Fail("-27", "该问题已经回答过了");
        }
        if (r.s("contents").isEmpty() && r.s("videourl").isEmpty()) {
            throw new Fail("-24", "请输入回答内容");
        }
        JsonObject answer = obj("id", b.nextId(), "contents", r.s("contents"), "contentType", r.i("contentType"),
                "videourl", r.s("videourl"), "timelen", r.s("timelen"), "videoimages", r.s("videoimages"),
                "createDateStr", Backend.now(), "images", new JsonArray());
        q.add("answer", answer);
        return obj("id", L(answer, "id"), "contents", r.s("contents"), "questiontype", I(q, "questiontype"),
                "contentType", r.i("contentType"), "timelen", r.s("timelen"), "isadopt", 0,
                "lookprice", (int) Math.round(D(q, "_price")), "questionid", L(q, "id"), "passportid", pid);
    }

    // ------------------------------------------------------------------ art performances

    /** PerVoteBean: priced videos are playable only when bought. */
    private JsonObject perVote(JsonObject v, long pid) {
        JsonObject view = pub(v);
        boolean open = D(v, "price") == 0 || b.paid(pid, 15, L(v, "id"));
        view.addProperty("isPay", open);
        if (!open) {
            view.addProperty("videoUrl", "");
        }
        return view;
    }

    /** ObbligatoDownBean: isPay when free or bought; the app plays and downloads only then, or offers to buy. */
    private JsonObject accompaniment(JsonObject a, long pid, String host) {
        JsonObject view = pub(a);
        // the sound files are served here, at the address the app reached this server by
        for (String key : new String[]{"url", "demonstrationUrl"}) {
            view.addProperty(key, S(view, key).replace(Backend.AUDIO, "http://" + host + "/audio/"));
        }
        boolean open = D(a, "price") == 0 || b.paid(pid, 11, L(a, "id"));
        view.addProperty("isPay", open);
        view.addProperty("pay", open);
        return view;
    }

    private List<JsonObject> certificates(List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : items) {
            JsonObject view = pub(c);
            view.addProperty("issuingDate", S(c, "issuingDateStr"));
            view.add("shareView", b.share(S(c, "name") + "的种子教师证书"));
            list.add(view);
        }
        return list;
    }

    // ------------------------------------------------------------------ union

    private JsonObject institution(JsonObject jg) {
        return obj("id", L(jg, "id"), "jgId", L(jg, "id"), "name", S(jg, "name"), "image", S(jg, "image"),
                "avatar", S(jg, "image"), "introduce", S(jg, "introduce"), "jgName", S(jg, "name"),
                "zqName", S(jg, "zqName"), "isLive", I(jg, "isLive"), "auditStatus", 1);
    }

    private List<JsonObject> members(List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : items) {
            JsonObject view = pub(s);
            JsonObject jg = b.find("institutions", "id", L(s, "jgId"));
            view.addProperty("jgName", S(jg, "name"));
            view.addProperty("zqName", S(jg, "zqName"));
            list.add(view);
        }
        return list;
    }

    private List<JsonObject> unionBanners(long pid, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject banner : b.all(key)) {
            JsonObject view = pub(banner);
            int type = I(banner, "dataType");
            long id = L(banner, "dataId");
            view.addProperty("courseIsBuy", type == 2 && b.courseBought(pid, id));
            JsonObject live = type == 3 ? b.find("lives", "id", id) : null;
            view.addProperty("liveIsBuy", live != null && b.paid(pid, 5, id));
            view.addProperty("liveStatus", I(live, "liveStatus"));
            view.addProperty("reservation", live != null && b.reserved(pid, id));
            list.add(view);
        }
        return list;
    }

    private JsonObject unionUrls(String query) {
        JsonObject urls = b.seedObject("unionUrls");
        return obj("applyUrl", S(urls, "applyUrl"), "queryUrl", S(urls, "queryUrl") + query, "shareView", b.share("教育联盟"));
    }

    private Object lmTeachers(Req r, String flag) {
        return pubs(after(filter(b.all("lmTeachers"), t -> B(t, flag)), "showindex", r));
    }
}
