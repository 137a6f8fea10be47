// Stand-in for the Rainbow app's REST server, which can't be had: home page, categories, courses
// and their videos, live classes, teachers, master and training packages, exams, and the user's
// watch records, favourites, play records, notes and homework.
package stubserver;

import static stubserver.Backend.B;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Backend.Fail;
import stubserver.Backend.Req;

class CourseRoutes {

    private final Backend b;

    CourseRoutes(Backend backend) {
        b = backend;
    }

    void register() {
        b.on("/loading/getHome", this::home);
        b.on("/loading/getStartBanner", r -> b.seedObject("startBanner"));
        b.on("/category/getPerfesional", r -> categories(r.l("pid")));
        b.on("/szrz/getCategory", r -> categories(0));
        // courses
        b.on("/course/getCourses", r -> courseList(r, 3));
        b.on("/course/getMasterClasses", r -> courseList(r, 1));
        b.on("/course/getSearch", r -> {
            long pid = b.pidOf(r);
            String keyword = r.s("keyword");
            int type = r.i("courseType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : b.all("courses")) {
                String teacherName = S(b.teacher(L(c, "teacherId")), "name");
                if ((type <= 0 || I(c, "courseType") == type)
                        && (contains(S(c, "name"), keyword) || contains(S(c, "introduce"), keyword) || contains(teacherName, keyword))) {
                    list.add(b.courseListBean(c, pid));
                }
            }
            return page(list, r);
        });
        b.on("/course/getVideo", r -> b.courseDetail(needCourse(r.l("courseId")), r.l("chapterId"), 0, b.pidOf(r)));
        b.on("/course/getVideo2", r -> b.courseDetail(needCourse(r.l("courseId")), r.l("chapterId"), r.l("packageId"), b.pidOf(r)));
        b.on("/mycourse/getCourseChapters", r -> b.courseDetail(needCourse(r.l("courseId")), 0, 0, b.pidOf(r)));
        b.on("/mycourse/getCourseChapters2", r -> b.courseDetail(needCourse(r.l("courseId")), 0, 0, b.pidOf(r)));
        b.on("/mycourse/getVideo", r -> b.courseDetail(needCourse(r.l("courseId")), r.l("chapterId"), 0, b.pidOf(r)));
        b.on("/mycourse/getLive", this::myCourseLive);
        b.on("/my/getLastCourse", this::lastCourse);
        b.on("/my/getLastCourse2", this::lastCourse);
        b.on("/my/getLive", r -> {
            long pid = b.pidOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : b.all("lives")) {
                if (I(l, "liveStatus") != 2 && (b.paid(pid, 5, L(l, "id")) || b.reserved(pid, L(l, "id")))) {
                    list.add(b.liveView(l, pid));
                }
            }
            return list;
        });
        // lives
        b.on("/live/getLive", this::live);
        b.on("/live/getReservation", r -> b.liveView(b.need("lives", "id", r.l("liveId"), "直播"), b.pidOf(r)));
        b.on("/live/setReservation", this::reserve);
        b.on("/live/cancelReservation", r -> {
            long pid = L(b.member(r), "passportId");
            b.mReservations.removeIf(x -> L(x, "passportId") == pid && L(x, "liveId") == r.l("liveId"));
            return true;
        });
        b.on("/live/getMasterlives", r -> {
            long pid = b.pidOf(r);
            int grade = r.i("grade");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : b.all("lives")) {
                if (grade <= 0 || I(l, "grade") == grade) {
                    list.add(b.liveView(l, pid));
                }
            }
            return page(list, r);
        });
        b.on("/live/getSearch", r -> {
            long pid = b.pidOf(r);
            String keyword = r.s("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : b.all("lives")) {
                if (contains(S(l, "roomTitle"), keyword) || contains(S(l, "courseTitle"), keyword)
                        || contains(S(b.teacher(L(l, "teacherId")), "name"), keyword)) {
                    list.add(b.liveView(l, pid));
                }
            }
            return page(list, r);
        });
        b.on("/live/join", r -> online(r, true));
        b.on("/live/leave", r -> online(r, false));
        b.on("/liveMic/setLiveMic", r -> {
            long pid = L(b.member(r), "passportId");
            List<Long> queue = b.mMicQueues.computeIfAbsent(r.l("liveId"), k -> new ArrayList<>());
            if (queue.contains(pid)) {
                throw new Fail("in_queue", "您已在连麦队列中，请耐心等待");
            }
            queue.add(pid);
            return queue.size();
        });
        b.on("/liveMic/cancel", r -> leaveMic(r));
        b.on("/liveMic/finish", r -> leaveMic(r));
        // teachers
        b.on("/teacher/getTeachers", r -> {
            // grouped by name letter, as the list's letter headers and index bar expect
            List<JsonObject> list = teachers(b.all("teachers"));
            list.sort(Comparator.comparing(t -> S(t, "letterIndex")));
            return page(list, r);
        });
        b.on("/teacher/getQATeachers", r -> page(teachers(filter(b.all("teachers"), t -> B(t, "_qa"))), r));
        b.on("/teacher/getSearch", r -> page(teachers(filter(b.all("teachers"), t -> contains(S(t, "name"), r.s("keyword"))
                || contains(S(t, "title"), r.s("keyword")) || contains(S(t, "introduce"), r.s("keyword")))), r));
        b.on("/teacher/getTeacher", this::teacherDetail);
        // master packages
        b.on("/masterPackage/getMasterPackagelist", r -> {
            long pid = b.pidOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : after(b.all("masterPackages"), "showIndex", r)) {
                JsonObject view = masterPackage(p, pid, false);
                view.addProperty("videoQuota", String.valueOf(I(p, "videoQuota")));
                view.addProperty("showIndex", I(p, "showIndex"));
                view.remove("videolist");
                list.add(view);
            }
            return list;
        });
        b.on("/masterPackage/getMasterPackage", r -> masterPackage(b.need("masterPackages", "id", r.l("packageId"), "课包"), b.pidOf(r), false));
        b.on("/masterPackage/getMyMasterPackage", r -> masterPackage(b.need("masterPackages", "id", r.l("packageId"), "课包"), b.pidOf(r), true));
        b.on("/masterPackage/getMasterVideo", this::masterVideo);
        b.on("/masterPackage/setVideoSelection", this::selectVideo);
        b.on("/getPackageIsBuy", r -> b.paid(b.pidOf(r), 12, r.l("id")));
        // training packages
        b.on("/trainingCourse/getTrainingCourselist", r -> trainingList(r, false));
        b.on("/trainingCourse/getMyTrainingCourselist", r -> trainingList(r, true));
        b.on("/trainingCourse/getCoursePackage", this::trainingPackage);
        b.on("/trainingCourse/getCourseWatchProgressed", this::progress);
        // exams
        b.on("/exam/getAllQuestion", r -> examQuestions(r, 0));
        b.on("/exam/getQuestion", r -> examQuestions(r, r.i("orderid")));
        b.on("/exam/setAnswer", this::answer);
        b.on("/exam/saveTestPaper", this::saveTestPaper);
        // the user's records
        b.on("/mywatch/setWatch", this::setWatch);
        b.on("/mywatch/getWatch", r -> watchViews(b.mWatches, b.pidOf(r)));
        b.on("/mywatch/cancelWatch", r -> remove(b.mWatches, r));
        b.on("/mywatch/setFavorites", this::setFavorite);
        b.on("/mywatch/getFavorites", r -> watchViews(b.mFavorites, b.pidOf(r)));
        b.on("/mywatch/cancelFavorites", r -> remove(b.mFavorites, r));
        b.on("/playRecord/create2", this::playRecord);
        b.on("/note/setNote", this::setNote);
        b.on("/note/getNotes", r -> {
            long pid = b.pidOf(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject note : b.mNotes) {
                if (pid != 0 && L(note, "passportId") == pid && L(note, "chapterId") == r.l("chapterId")) {
                    list.add(note);
                }
            }
            return list;
        });
        b.on("/mywork/createWork", this::createWork);
        b.on("/mywork/getWork", r -> workView(b.need("works", "id", r.l("id"), "作业")));
        b.on("/mywork/getWorkByChapterId", r -> {
            JsonObject work = b.latestWork(b.pidOf(r), r.l("chapterId"));
            return work == null ? JsonNull.INSTANCE : workView(work);
        });
        b.on("/mywork/cancelWork", this::cancelWork);
        b.on("/mywork/getVideoReviews", this::review);
        b.on("/mywork/getWorks", this::myWorks);
        b.on("/mywork/createVODTask", r -> {
            long pid = L(b.member(r), "passportId");
            long id = b.nextId();
            String object = "works/" + pid + "/" + r.l("studentWorkId") + "-" + id + ".mp4";
            b.mVodObjects.put(id, object);
            return obj("id", id, "studentWorkId", r.l("studentWorkId"), "runId", "run-" + id, "objectName", object,
                    "fileName", object.substring(object.lastIndexOf('/') + 1), "inputUrl", Backend.VIDEO + "upload/" + object,
                    "outputUrl", Backend.VIDEO + object);
        });
    }

    // ------------------------------------------------------------------ home and catalogue

    private Object home(Req r) {
        long pid = b.pidOf(r);
        JsonObject seed = b.mSeed;
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject banner : b.all("homeBanner")) {
            JsonObject view = pub(banner);
            if (I(banner, "bannerType") == 1) {
                JsonObject live = b.find("lives", "id", Long.parseLong(S(banner, "relationInfo")));
                view.addProperty("liveStatus", I(live, "liveStatus"));
                view.addProperty("liveIsBuy", live != null && b.paid(pid, 5, L(live, "id")));
            }
            banners.add(view);
        }
        List<JsonObject> recommended = filter(b.all("courses"), c -> I(c, "recommend") > 0);
        recommended.sort(Comparator.comparingInt(c -> I(c, "recommend")));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : recommended) {
            courses.add(obj("courseId", L(c, "id"), "appTitle", S(c, "name"), "imageUrl", S(c, "image"),
                    "courseUrl", "", "showIndex", I(c, "recommend"), "coursePrice", I(c, "price")));
        }
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject l : b.all("lives")) {
            if (I(l, "liveStatus") != 2) {
                lives.add(b.liveView(l, pid));
            }
        }
        List<JsonObject> columns = new ArrayList<>();
        for (JsonObject column : b.all("columns")) {
            columns.add(ContentRoutes.column(b, column));
        }
        return obj("homeBanner", banners, "homeCategory", seed.get("homeCategory"), "honoursList", seed.get("honoursList"),
                "courseRecommends", courses, "masterLives", lives, "perfesionalCategory", categories(0),
                "zlList", columns, "shareView", b.share(""));
    }

    private List<JsonObject> categories(long parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : b.all("categories")) {
            if (L(c, "pid") == parent) {
                JsonObject view = pub(c);
                view.addProperty("firstCateGoryId", parent);
                view.addProperty("modifyDateStr", "2025-01-01 00:00:00");
                list.add(view);
            }
        }
        list.sort(Comparator.comparingInt(c -> I(c, "showIndex")));
        return list;
    }

    private JsonObject needCourse(long id) {
        JsonObject c = b.course(id);
        if (c == null) {
            throw new Fail("-404", "课程不存在");
        }
        return c;
    }

    /** Courses of a type, by grade and by category (a category also matches its sub-categories). */
    private Object courseList(Req r, int type) {
        long pid = b.pidOf(r);
        int grade = r.i("grade");
        long category = r.l("perfesionalCategoryId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : b.all("courses")) {
            long own = L(c, "categoryId");
            boolean inCategory = category <= 0 || own == category || L(b.find("categories", "id", own), "pid") == category;
            if (I(c, "courseType") == type && (grade <= 0 || I(c, "grade") == grade) && inCategory) {
                list.add(b.courseListBean(c, pid));
            }
        }
        return page(list, r);
    }

    private Object lastCourse(Req r) {
        long pid = b.pidOf(r);
        List<JsonObject> mine = b.myCourses(pid);
        if (mine.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject last = mine.get(0);
        long lastTime = -1;
        for (JsonObject c : mine) {
            for (JsonObject w : b.mWatches) {
                if (L(w, "passportId") == pid && L(w, "courseId") == L(c, "id") && L(w, "time") > lastTime) {
                    last = c;
                    lastTime = L(w, "time");
                }
            }
        }
        return b.courseDetail(last, 0, 0, pid);
    }

    private Object myCourseLive(Req r) {
        long pid = b.pidOf(r);
        JsonObject c = needCourse(r.l("courseId"));
        JsonObject detail = b.courseDetail(c, r.l("chapterId"), 0, pid);
        JsonObject live = null;
        for (JsonObject l : b.all("lives")) {
            if (S(l, "courseTitle").equals(S(c, "name"))) {
                live = l;
            }
        }
        if (live != null) {
            JsonObject view = b.liveView(live, pid);
            for (Map.Entry<String, JsonElement> e : view.entrySet()) {
                if (!e.getKey().equals("teacherId")) {
                    detail.add(e.getKey(), e.getValue());
                }
            }
        }
        return detail;
    }

    // ------------------------------------------------------------------ lives

    private Object live(Req r) {
        long pid = b.pidOf(r);
        JsonObject l = b.need("lives", "id", r.l("liveId"), "直播");
        long id = L(l, "id");
        JsonObject view = b.liveView(l, pid);
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonObject other : b.all("lives")) {
            if (L(other, "teacherId") == L(l, "teacherId") && I(other, "liveStatus") == 2 && L(other, "id") != id) {
                reviews.add(b.liveView(other, pid));
            }
        }
        view.add("review", Backend.arr(reviews));
        view.addProperty("imGroupId", "live-" + id);
        view.addProperty("imUserAccount", pid == 0 ? "" : "u" + pid);
        view.addProperty("imUserSign", pid == 0 ? "" : "sign-" + Integer.toHexString(("u" + pid).hashCode()));
        view.addProperty("imSdkAppId", "0");
        view.addProperty("showVote", b.find("liveVotes", "liveId", id) != null ? 1 : 0);
        List<Long> queue = b.mMicQueues.getOrDefault(id, new ArrayList<>());
        if (queue.contains(pid)) {
            view.addProperty("myLiveMicAccountId", "u" + pid);
            view.addProperty("myLiveMicPassportId", pid);
            view.addProperty("myLiveMicId", queue.indexOf(pid) + 1);
            view.addProperty("myLiveMicPullUrl", "rtmp://127.0.0.1/mic/" + id + "-" + pid);
        }
        view.addProperty("favoritesId", 0);
        return view;
    }

    private Object reserve(Req r) {
        long pid = L(b.member(r), "passportId");
        JsonObject l = b.need("lives", "id", r.l("liveId"), "直播");
        if (I(l, "liveStatus") == 2) {
            throw new Fail("-14", "直播已结束，无法预约");
        }
        for (JsonObject reservation : b.mReservations) {
            if (L(reservation, "passportId") == pid && L(reservation, "liveId") == L(l, "id")) {
                return reservation;
            }
        }
        JsonObject reservation = obj("id", b.nextId(), "liveId", L(l, "id"), "passportId", pid);
        b.mReservations.add(reservation);
        return reservation;
    }

    private Object online(Req r, boolean join) {
        b.need("lives", "id", r.l("liveId"), "直播");
        String who = !r.s("imUserAccount").isEmpty() ? r.s("imUserAccount") : "p" + b.pidOf(r);
        java.util.Set<String> people = b.mOnline.computeIfAbsent(r.l("liveId"), k -> new java.util.HashSet<>());
        if (join) {
            people.add(who);
        } else {
            people.remove(who);
        }
        return people.size();
    }

    private Object leaveMic(Req r) {
        long pid = L(b.member(r), "passportId");
        List<Long> queue = b.mMicQueues.getOrDefault(r.l("liveId"), new ArrayList<>());
        if (!queue.remove(pid)) {
            throw new Fail("-15", "您不在连麦队列中");
        }
        return 1;
    }

    // ------------------------------------------------------------------ teachers

    private List<JsonObject> teachers(List<JsonObject> items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : items) {
            JsonObject view = pub(t);
            view.addProperty("isShowLetter", false);
            list.add(view);
        }
        return list;
    }

    /** TeacherDetail: teacherCourse's videoType is 0 for a course, 1 for a live; teacherVideo's 2 for recorded, 0 for a live. */
    private Object teacherDetail(Req r) {
        long pid = b.pidOf(r);
        JsonObject t = b.need("teachers", "id", r.l("teacherId"), "老师");
        long id = L(t, "id");
        List<JsonObject> courses = new ArrayList<>();
        List<JsonObject> videos = new ArrayList<>();
        String nextLive = "";
        for (JsonObject c : b.all("courses")) {
            if (L(c, "teacherId") == id) {
                boolean bought = b.courseBought(pid, L(c, "id"));
                courses.add(obj("id", L(c, "id"), "courseId", L(c, "id"), "name", S(c, "name"), "image", S(c, "image"),
                        "videoType", 0, "liveId", 0, "liveStatus", 0, "price", I(c, "price"), "startTime", "", "endTime", "",
                        "checkIsBuy", bought));
                JsonObject first = objects(c.getAsJsonArray("chapters")).get(0);
                videos.add(obj("id", L(c, "id"), "name", S(c, "name") + " " + S(first, "name"), "url", Backend.videoUrl(L(first, "id")),
                        "image", S(c, "image"), "videoType", 2, "liveId", 0, "liveStatus", 0, "pullUrl", "",
                        "videoIsBuy", bought, "videoPrice", I(c, "price")));
            }
        }
        for (JsonObject l : b.all("lives")) {
            if (L(l, "teacherId") == id) {
                JsonObject live = b.liveView(l, pid);
                courses.add(obj("id", L(l, "id"), "courseId", 0, "name", S(l, "roomTitle"), "image", S(l, "imageUrl"),
                        "videoType", 1, "liveId", L(l, "id"), "liveStatus", I(l, "liveStatus"), "price", I(l, "price"),
                        "startTime", S(l, "startTime"), "endTime", S(l, "endTime"), "checkIsBuy", B(live, "liveIsBuy")));
                videos.add(obj("id", L(l, "id"), "name", S(l, "roomTitle"), "url", S(live, "videoUrl"), "image", S(l, "imageUrl"),
                        "videoType", 0, "liveId", L(l, "id"), "liveStatus", I(l, "liveStatus"), "pullUrl", S(live, "pullUrl"),
                        "videoIsBuy", B(live, "liveIsBuy"), "videoPrice", I(l, "price")));
                if (I(l, "liveStatus") == 0 && nextLive.isEmpty()) {
                    nextLive = S(l, "startTime") + " " + S(l, "roomTitle");
                }
            }
        }
        return obj("id", String.valueOf(id), "name", S(t, "name"), "title", S(t, "title"), "introduce", S(t, "introduce"),
                "avatar", S(t, "avatar"), "letterIndex", S(t, "letterIndex"), "createDate", 1704038400000L,
                "modifyDate", 1704038400000L, "nextLive", nextLive, "teacherCourse", courses, "teacherVideo", videos,
                "shareView", b.share(S(t, "name") + " " + S(t, "title")));
    }

    // ------------------------------------------------------------------ master packages

    private JsonObject selection(long pid, long packageId, long videoId) {
        for (JsonObject s : b.mSelections) {
            if (L(s, "passportId") == pid && L(s, "packageId") == packageId && L(s, "videoId") == videoId) {
                return s;
            }
        }
        return null;
    }

    private int selectCount(long pid, long packageId) {
        return filter(b.mSelections, s -> L(s, "passportId") == pid && L(s, "packageId") == packageId).size();
    }

    private JsonObject masterVideoView(JsonObject p, JsonObject v, long pid) {
        JsonObject t = b.teacher(L(p, "teacherId"));
        JsonObject chosen = selection(pid, L(p, "id"), L(v, "videoId"));
        int[] watch = b.watched(pid, L(v, "videoId"), 0);
        return obj("packageId", L(p, "id"), "videoId", L(v, "videoId"), "videoName", S(v, "videoName"),
                "introduce", S(v, "introduce"), "image", Backend.IMG + "mv" + L(v, "videoId") + ".png",
                "teacherId", L(t, "id"), "teacherName", S(t, "name"), "teacherTitle", S(t, "title"),
                "teacherAvatar", S(t, "avatar"), "isSelection", chosen != null, "watchTime", watch[0],
                "watchMinute", (watch[0] / 60) + "分钟", "videoUrl", chosen != null ? Backend.videoUrl(L(v, "videoId")) : "");
    }

    /** MasterClassBean; "mine" lists only the videos the user chose. */
    private JsonObject masterPackage(JsonObject p, long pid, boolean mine) {
        JsonObject t = b.teacher(L(p, "teacherId"));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : objects(p.getAsJsonArray("videos"))) {
            JsonObject view = masterVideoView(p, v, pid);
            if (!mine || B(view, "isSelection")) {
                videos.add(view);
            }
        }
        return obj("id", L(p, "id"), "name", S(p, "name"), "image", S(p, "image"), "introduce", S(p, "introduce"),
                "price", I(p, "price"), "videoQuota", I(p, "videoQuota"), "packageIsBuy", b.paid(pid, 12, L(p, "id")),
                "selectCount", selectCount(pid, L(p, "id")), "nickName", S(t, "name"), "avatar", S(t, "avatar"),
                "videolist", videos, "shareView", b.share(S(p, "name")));
    }

    private Object masterVideo(Req r) {
        JsonObject p = b.need("masterPackages", "id", r.l("packageId"), "课包");
        for (JsonObject v : objects(p.getAsJsonArray("videos"))) {
            if (L(v, "videoId") == r.l("videoId")) {
                return masterVideoView(p, v, b.pidOf(r));
            }
        }
        throw new Fail("-404", "视频不存在");
    }

    /** Chooses a video of a bought package, up to its quota. */
    private Object selectVideo(Req r) {
        long pid = L(b.member(r), "passportId");
        JsonObject p = b.need("masterPackages", "id", r.l("packageId"), "课包");
        long videoId = r.l("videoId");
        if (filter(objects(p.getAsJsonArray("videos")), v -> L(v, "videoId") == videoId).isEmpty()) {
            throw new Fail("-404", "视频不存在");
        }
        if (!b.paid(pid, 12, L(p, "id"))) {
            throw new Fail("-17", "请先购买该大师课包");
        }
        JsonObject chosen = selection(pid, L(p, "id"), videoId);
        if (chosen != null) {
            return chosen;
        }
        if (selectCount(pid, L(p, "id")) >= I(p, "videoQuota")) {
            throw new Fail("-18", "已达到可选视频数量上限");
        }
        chosen = obj("id", b.nextId(), "packageId", L(p, "id"), "videoId", videoId, "passportId", pid,
                "watchTime", 0, "watchMinute", "0分钟");
        b.mSelections.add(chosen);
        return chosen;
    }

    // ------------------------------------------------------------------ training packages

    private Object trainingList(Req r, boolean mine) {
        long pid = b.pidOf(r);
        int source = r.i("sourcetype");
        List<JsonObject> items = filter(b.all("trainingPackages"), p -> (source <= 0 || I(p, "sourcetype") == source)
                && (!mine || b.paid(pid, 10, L(p, "id"))));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : after(items, "showindex", r)) {
            JsonObject view = pub(p);
            view.remove("courseIds");
            view.addProperty("packageId", L(p, "id"));
            view.addProperty("packageIsBuy", b.paid(pid, 10, L(p, "id")));
            list.add(view);
        }
        return list;
    }

    private Object trainingPackage(Req r) {
        long pid = b.pidOf(r);
        JsonObject p = b.need("trainingPackages", "id", r.l("packageId"), "培训课程");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("courseIds")) {
            JsonObject c = b.course(id.getAsLong());
            JsonObject t = b.teacher(L(c, "teacherId"));
            courses.add(obj("courseId", L(c, "id"), "courseName", S(c, "name"), "image", S(c, "image"),
                    "coursePrice", I(c, "price"), "introduce", S(c, "introduce"), "packageId", L(p, "id"),
                    "teacherId", L(t, "id"), "teacherName", S(t, "name"), "teacherTitle", S(t, "title")));
        }
        return obj("id", L(p, "id"), "name", S(p, "appName"), "appName", S(p, "appName"), "price", I(p, "price"),
                "image", S(p, "image"), "introduce", S(p, "introduce"), "packageIsBuy", b.paid(pid, 10, L(p, "id")),
                "courselist", courses, "shareView", b.share(S(p, "appName")));
    }

    private Object progress(Req r) {
        JsonObject me = b.user(r);
        long pid = L(me, "passportId");
        long courseId = r.l("courseId");
        if (courseId == 0) {
            // without a course (the union menu's 学习进度): the first course of the user's bought training package
            for (JsonObject p : b.all("trainingPackages")) {
                if (courseId == 0 && b.paid(pid, 10, L(p, "id"))) {
                    courseId = p.getAsJsonArray("courseIds").get(0).getAsLong();
                }
            }
            if (courseId == 0) {
                return obj("id", 0, "name", S(me, "nickName"), "avatar", S(me, "avatar"), "passportId", pid,
                        "courseName", "暂无师训课程", "chapterNumber", 0, "completeChapter", 0, "groupType", 0, "chapters", new JsonArray());
            }
        }
        JsonObject c = needCourse(courseId);
        List<JsonObject> chapters = b.chapterViews(c, pid, r.l("packageId"));
        int complete = filter(chapters, ch -> I(ch, "watchComplete") == 1).size();
        JsonObject view = obj("id", L(c, "id"), "name", S(me, "nickName"), "avatar", S(me, "avatar"), "passportId", pid,
                "courseId", L(c, "id"), "courseName", S(c, "name"), "chapterNumber", chapters.size(),
                "completeChapter", complete, "groupType", I(c, "groupType"), "packageId", r.l("packageId"), "chapters", chapters);
        if (I(c, "groupType") == 1) {
            view.add("lectures", Backend.arr(b.lectureViews(c, pid, r.l("packageId"))));
        }
        return view;
    }

    // ------------------------------------------------------------------ exams

    /** The user's open test record of a test, made when there is none. */
    private JsonObject testRecord(long pid, long testconfigId) {
        for (JsonObject record : b.mTestRecords) {
            if (L(record, "passportId") == pid && L(record, "testconfigId") == testconfigId && !B(record, "complete")) {
                return record;
            }
        }
        JsonObject record = obj("id", b.nextId(), "passportId", pid, "testconfigId", testconfigId,
                "answers", new JsonObject(), "complete", false, "score", 0);
        b.mTestRecords.add(record);
        return record;
    }

    private JsonObject ownRecord(Req r) {
        long pid = L(b.user(r), "passportId");
        for (JsonObject record : b.mTestRecords) {
            if (L(record, "id") == r.l("testRecordId") && L(record, "passportId") == pid) {
                return record;
            }
        }
        throw new Fail("-404", "测试记录不存在");
    }

    private Object examQuestions(Req r, int afterOrder) {
        long pid = L(b.user(r), "passportId");
        JsonObject exam = b.need("exams", "testconfigId", r.l("testconfigId"), "试卷");
        JsonObject record = testRecord(pid, L(exam, "testconfigId"));
        List<JsonObject> questions = objects(exam.getAsJsonArray("questions"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : questions) {
            if (I(q, "orderid") <= afterOrder) {
                continue;
            }
            JsonElement answer = record.getAsJsonObject("answers").get(String.valueOf(L(q, "id")));
            JsonObject a = answer == null ? null : answer.getAsJsonObject();
            JsonObject view = pub(q);
            view.addProperty("testRecordId", L(record, "id"));
            view.addProperty("passportId", pid);
            view.addProperty("testTitle", S(exam, "title"));
            view.addProperty("allorder", String.valueOf(questions.size()));
            view.addProperty("score", Math.round(100.0 / questions.size()));
            view.addProperty("isanswer", a == null ? 0 : 1);
            view.addProperty("isright", a != null && B(a, "right") ? 1 : 0);
            view.addProperty("chooseResult", a == null ? "" : S(a, "choose"));
            view.addProperty("isAnswerNow", false);
            list.add(view);
        }
        return list;
    }

    private static String letters(String choice) {
        String[] parts = choice.replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts);
    }

    /** 1 right, 0 wrong, 2 answered before. */
    private Object answer(Req r) {
        JsonObject record = ownRecord(r);
        JsonObject exam = b.find("exams", "testconfigId", L(record, "testconfigId"));
        JsonObject question = null;
        for (JsonObject q : objects(exam.getAsJsonArray("questions"))) {
            if (L(q, "id") == r.l("id")) {
                question = q;
            }
        }
        if (question == null) {
            throw new Fail("-404", "题目不存在");
        }
        JsonObject answers = record.getAsJsonObject("answers");
        if (answers.has(String.valueOf(r.l("id")))) {
            return 2;
        }
        boolean right = letters(r.s("chooseResult")).equals(letters(S(question, "_right")));
        answers.add(String.valueOf(r.l("id")), obj("choose", r.s("chooseResult"), "right", right));
        return right ? 1 : 0;
    }

    private Object saveTestPaper(Req r) {
        JsonObject record = ownRecord(r);
        JsonObject me = b.user(r);
        JsonObject exam = b.find("exams", "testconfigId", L(record, "testconfigId"));
        int total = exam.getAsJsonArray("questions").size();
        int answered = 0;
        int right = 0;
        for (Map.Entry<String, JsonElement> e : record.getAsJsonObject("answers").entrySet()) {
            answered++;
            right += B(e.getValue().getAsJsonObject(), "right") ? 1 : 0;
        }
        double score = Math.round(100.0 * right / total);
        record.addProperty("score", score);
        record.addProperty("complete", true);
        JsonObject c = b.course(L(exam, "courseId"));
        JsonObject[] chapter = b.chapter(L(exam, "chapterId"));
        return obj("id", L(record, "id"), "score", score, "currorder", answered, "allorder", total,
                "testType", 1, "testTitle", S(exam, "title"), "isComplete", answered == total ? 0 : 1, "username", S(me, "nickName"),
                "coursename", S(c, "name"), "chaptername", chapter == null ? "" : S(chapter[1], "name"), "lecturename", "",
                "teachername", S(b.teacher(L(c, "teacherId")), "name"), "testconfigId", L(exam, "testconfigId"),
                "shareView", b.share("我在《" + S(exam, "title") + "》中得了" + (int) score + "分"));
    }

    // ------------------------------------------------------------------ watch records, favourites, notes

    private Object setWatch(Req r) {
        long pid = L(b.user(r), "passportId");
        b.mWatches.removeIf(w -> L(w, "passportId") == pid && L(w, "courseId") == r.l("courseId")
                && L(w, "chapterId") == r.l("chapterId"));
        b.mWatches.add(obj("id", b.nextId(), "passportId", pid, "courseId", r.l("courseId"), "chapterId", r.l("chapterId"),
                "videoId", r.l("videoId"), "time", System.nanoTime()));
        return true;
    }

    private Object setFavorite(Req r) {
        long pid = L(b.member(r), "passportId");
        needCourse(r.l("courseId"));
        JsonObject favorite = b.favoriteOf(pid, r.l("courseId"), r.l("chapterId"));
        if (favorite == null) {
            favorite = obj("id", b.nextId(), "passportId", pid, "courseId", r.l("courseId"), "chapterId", r.l("chapterId"),
                    "videoId", r.l("vedioId"), "liveId", 0, "time", System.nanoTime());
            b.mFavorites.add(favorite);
        }
        JsonObject view = favorite.deepCopy();
        view.remove("time");
        return view;
    }

    private Object remove(List<JsonObject> records, Req r) {
        long pid = L(b.member(r), "passportId");
        if (!records.removeIf(x -> L(x, "id") == r.l("id") && L(x, "passportId") == pid)) {
            throw new Fail("-404", "记录不存在");
        }
        return true;
    }

    /** CourseWatch entries, newest first. */
    private List<JsonObject> watchViews(List<JsonObject> records, long pid) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i);
            JsonObject c = b.course(L(record, "courseId"));
            if (L(record, "passportId") != pid || c == null) {
                continue;
            }
            JsonObject[] found = b.chapter(L(record, "chapterId"));
            JsonObject ch = found != null ? found[1] : objects(c.getAsJsonArray("chapters")).get(0);
            JsonObject t = b.teacher(L(c, "teacherId"));
            list.add(obj("id", L(record, "id"), "name", S(ch, "name"), "videoType", 1, "videoPrice", I(ch, "price"),
                    "courseId", L(c, "id"), "courseName", S(c, "name"), "chapterId", L(record, "chapterId"),
                    "teacherId", L(t, "id"), "teacherName", S(t, "name"), "teacherTitle", S(t, "title"),
                    "teacherAvatar", S(t, "avatar"), "image", S(c, "image"), "coursePrice", I(c, "price"),
                    "pauseOnSecond", b.watched(pid, L(c, "id"), L(ch, "id"))[0], "url", Backend.videoUrl(L(ch, "id"))));
        }
        return list;
    }

    /** Stores what was watched (spans in "data"); answers the record id. */
    private Object playRecord(Req r) {
        long pid = L(b.user(r), "passportId");
        int seconds = 0;
        try {
            for (JsonElement span : JsonParser.parseString(r.s("data")).getAsJsonArray()) {
                JsonObject o = span.getAsJsonObject();
                seconds += Math.max(0, I(o, "end") - I(o, "start"));
            }
        } catch (RuntimeException e) {
            seconds = 0;
        }
        JsonObject record = null;
        for (JsonObject x : b.mPlayRecords) {
            if (L(x, "passportId") == pid && L(x, "dataId") == r.l("dataId") && L(x, "dataId2") == r.l("dataId2")) {
                record = x;
            }
        }
        if (record == null) {
            record = obj("id", b.nextId(), "passportId", pid, "dataId", r.l("dataId"), "dataId2", r.l("dataId2"), "_seconds", 0);
            b.mPlayRecords.add(record);
        }
        record.addProperty("dataType", r.i("dataType"));
        record.addProperty("packageId", r.l("packageId"));
        record.addProperty("videoSecond", r.i("videoSecond"));
        record.addProperty("data", r.s("data"));
        record.addProperty("_seconds", Math.max(I(record, "_seconds"), seconds));
        return L(record, "id");
    }

    private Object setNote(Req r) {
        long pid = L(b.member(r), "passportId");
        if (r.s("contents").isEmpty()) {
            throw new Fail("-21", "笔记内容不能为空");
        }
        JsonObject note = obj("id", b.nextId(), "passportId", pid, "courseId", r.l("courseId"), "chapterId", r.l("chapterId"),
                "videoId", r.l("vedioId"), "contents", r.s("contents"), "times", r.s("times"));
        b.mNotes.add(note);
        return note;
    }

    // ------------------------------------------------------------------ homework

    private JsonObject workView(JsonObject work) {
        JsonObject view = pub(work);
        view.add("shareView", b.share(S(work, "workContent")));
        return view;
    }

    private Object createWork(Req r) {
        long pid = L(b.member(r), "passportId");
        if (r.s("vedioUrl").isEmpty()) {
            throw new Fail("-22", "请先上传作业视频");
        }
        JsonObject[] found = b.chapter(r.l("chapterId"));
        JsonObject c = found != null ? found[0] : needCourse(r.l("courseId"));
        long now = System.currentTimeMillis();
        JsonObject work = obj("id", b.nextId(), "passportId", pid, "teacherId", L(c, "teacherId"), "courseId", L(c, "id"),
                "chapterId", r.l("chapterId"), "createDate", now, "createDateStr", Backend.date(now), "modifyDate", now,
                "modifyDateStr", Backend.date(now), "imageUrl", r.s("imageUrl"),
                // a VOD task's upload is the work's video
                "vedioUrl", b.mVodObjects.containsKey(r.l("taskId")) ? Backend.VIDEO + b.mVodObjects.get(r.l("taskId")) : r.s("vedioUrl"),
                "workContent", found != null ? S(found[1], "name") : S(c, "workTitle"), "score", 0, "commentStatus", 0,
                "commentTime", "");
        b.addTo("works", work);
        return workView(work);
    }

    private Object cancelWork(Req r) {
        long pid = L(b.member(r), "passportId");
        JsonObject work = b.need("works", "id", r.l("id"), "作业");
        if (L(work, "passportId") != pid) {
            throw new Fail("-404", "作业不存在");
        }
        if (I(work, "commentStatus") == 1) {
            throw new Fail("-23", "作业已点评，不能撤回");
        }
        JsonArray works = b.mSeed.getAsJsonArray("works");
        works.remove(work);
        return true;
    }

    private Object review(Req r) {
        JsonObject work = b.need("works", "id", r.l("swId"), "作业");
        JsonArray reviews = work.has("_reviews") ? work.getAsJsonArray("_reviews").deepCopy() : new JsonArray();
        return obj("id", L(work, "id"), "passportId", L(work, "passportId"), "courseId", L(work, "courseId"),
                "chapterId", L(work, "chapterId"), "imageUrl", S(work, "imageUrl"), "vedioUrl", S(work, "vedioUrl"),
                "workContent", S(work, "workContent"), "commentTime", S(work, "commentTime"),
                "intcommentStatus", I(work, "commentStatus"), "intscore", I(work, "score"),
                "demoUrl", Backend.videoUrl(L(work, "chapterId")), "videoReviews", reviews, "studentOpernReviews", new JsonArray());
    }

    /** The user's homework grouped by course (MyWorks). */
    private Object myWorks(Req r) {
        long pid = b.pidOf(r);
        Map<Long, List<JsonObject>> byCourse = new LinkedHashMap<>();
        for (JsonObject work : b.all("works")) {
            if (pid != 0 && L(work, "passportId") == pid) {
                byCourse.computeIfAbsent(L(work, "courseId"), k -> new ArrayList<>()).add(work);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byCourse.entrySet()) {
            JsonObject c = b.course(e.getKey());
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject work : e.getValue()) {
                JsonObject[] found = b.chapter(L(work, "chapterId"));
                works.add(obj("id", L(work, "id"), "courseId", L(work, "courseId"), "chapterId", L(work, "chapterId"),
                        "vedioUrl", S(work, "vedioUrl"), "imageUrl", S(work, "imageUrl"), "passportId", pid,
                        "score", I(work, "score"), "commentStatus", I(work, "commentStatus"),
                        "commentTime", S(work, "commentTime"), "courseName", S(c, "name"),
                        "chapterName", found == null ? "" : S(found[1], "name")));
            }
            list.add(obj("courseId", e.getKey(), "courseName", S(c, "name"), "chapterWorks", works,
                    "shareView", b.share(S(c, "name") + "的作业")));
        }
        return list;
    }
}
