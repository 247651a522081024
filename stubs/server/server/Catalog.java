// API stand-in: cities, grades, home page, class search and details, teachers, campuses, lectures, follows.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.num;
import static server.Store.str;

final class Catalog {

    private Catalog() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("appCommonBase/version/getVersion", r -> {
            JsonObject v = st.data.getAsJsonObject("version").deepCopy();
            v.addProperty("path", st.base + "media/app-" + str(v, "versionCode") + ".apk");
            return J.ok(v);
        });

        s.on("appCommonBase/campusRegion/v4/listCity", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.cities.values()) {
                list.add(J.o("cityId", num(c, "id"), "cityName", str(c, "name"), "nameInitials", str(c, "initials"),
                        "isSelected", r.cityId() == num(c, "id")));
            }
            return J.ok(list);
        });

        s.on("appCommonBase/schoolDic/listGradesByCityId", r -> {
            JsonObject city = st.cities.get(r.l("cityId"));
            if (city == null) {
                return J.fail(2001, "城市不存在");
            }
            String mine = r.user == null ? "" : Store.str(st.userView(r.user, null), "gradeName");
            if (!city.getAsJsonArray("grades").contains(J.v(gradeId(st, mine)))) {
                // no student grade here: the first grade that has classes in this city
                mine = "";
                for (JsonObject c : st.classes.values()) {
                    if (num(c, "cityId") == num(city, "id") && city.getAsJsonArray("grades").contains(c.get("gradeId"))) {
                        mine = str(st.grades.get(num(c, "gradeId")), "name");
                        break;
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement g : city.getAsJsonArray("grades")) {
                String name = str(st.grades.get(g.getAsLong()), "name");
                list.add(J.o("gradeName", name, "defaultFlag", name.equals(mine), "isSelected", name.equals(mine)));
            }
            return J.ok(list);
        });

        // Grade groups for the class filter and the student profile.
        ApiServer.Handler grades = r -> {
            JsonObject city = st.cities.get(r.l("cityId"));
            Map<String, JsonArray> sections = new LinkedHashMap<>();
            for (JsonObject g : st.grades.values()) {
                if (city != null && !city.getAsJsonArray("grades").contains(g.get("id"))) {
                    continue;
                }
                sections.computeIfAbsent(str(g, "section"), k -> new JsonArray()).add(J.o("gradeId", num(g, "id"),
                        "gradeName", str(g, "name"), "defaultFlag", "0", "isSelected", false));
            }
            JsonArray list = new JsonArray();
            int order = 0;
            for (Map.Entry<String, JsonArray> e : sections.entrySet()) {
                list.add(J.o("section", e.getKey(), "orderBy", ++order, "isSelected", false, "sectionList", e.getValue()));
            }
            return J.ok(list);
        };
        s.on("appSearch/SearchResource/searchGradeNameList", grades);
        s.on("appCommonBase/schoolDic/v2/listGrades", grades);

        // ------------------------------------------------------------ home page
        s.on("appCommonBase/homepage/listBanner", r -> {
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonElement e : st.data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                list.add(J.o("adId", ++i, "title", str(b, "title"), "pic", st.img("banner" + i), "url", str(b, "url"),
                        "backcolor", str(b, "color"), "linkMode", 1, "keywords", str(b, "url"), "spaceType", 1, "cityId", r.cityId(),
                        "showStartTime", st.today.toString(), "showEndTime", st.today.plusDays(30).toString()));
            }
            return J.ok(list);
        });
        // the fixed entries (one row) and the subject entries
        s.on("appCommonBase/homepage/v2/listFastEntry", r -> {
            JsonObject lists = new JsonObject();
            int i = 0;
            for (String k : new String[]{"default", "subjects"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : st.data.getAsJsonObject("fastEntries").getAsJsonArray(k)) {
                    JsonObject f = e.getAsJsonObject();
                    list.add(J.o("subjectName", str(f, "name"), "jumpUrl", str(f, "url"), "orderBy", list.size() + 1,
                            "subjectIconUrl", st.img("entry" + ++i)));
                }
                lists.add(k.equals("default") ? "defaultList" : "subjectList", list);
            }
            return J.ok(lists);
        });
        s.on("appCommonBase/video/getVideoByCityAndGrade", r -> {
            JsonObject v = st.data.getAsJsonObject("video");
            return J.ok(J.o("id", num(v, "id"), "sourceName", str(v, "name"), "videoLink", st.base + "media/video1.mp4",
                    "coverLink", st.img("video1"), "turnLink", str(v, "turnLink")));
        });
        s.on("appMarketing/messageCenter/getMessageCount", r -> {
            int unread = 0;
            if (r.user != null) {
                for (JsonObject m : st.messages) {
                    unread += r.user.getAsJsonArray("read").contains(m.get("id")) ? 0 : 1;
                }
            }
            return J.ok(J.o("unread", unread > 0, "messageCount", unread));
        });
        s.on("appCommonBase/homepage/info", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("stories")) {
                JsonObject g = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                JsonArray ids = new JsonArray();
                for (JsonElement ie : g.getAsJsonArray("items")) {
                    items.add(story(st, ie.getAsJsonObject(), str(g, "id")));
                    ids.add(str(ie.getAsJsonObject(), "id"));
                }
                list.add(J.o("id", str(g, "id"), "title", str(g, "title"), "icon", st.img("story"), "weights", 1,
                        "h5Link", st.h5("stories/" + str(g, "id")), "voiceStories", items, "voiceStoryIds", ids));
            }
            return J.ok(list);
        });
        s.on("appCommonBase/homepage/storyInfo", r -> {
            for (JsonElement e : st.data.getAsJsonArray("stories")) {
                for (JsonElement ie : e.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject v = ie.getAsJsonObject();
                    if (str(v, "id").equals(r.s("storyId"))) {
                        return J.ok(J.o("storyId", str(v, "id"), "storyTitle", str(v, "title"), "storyIntro", str(v, "intro"),
                                "cover", st.img("story"), "voiceUrl", st.base + "media/" + str(v, "id") + ".mp3",
                                "storyVoiceDuration", num(v, "seconds")));
                    }
                }
            }
            return J.fail(2004, "故事不存在");
        });
        // The pop-up shows until the app reports it shown (clearCache with its advertId); the Mine advert always shows.
        s.on("appCommonBase/advert/getPopup", r -> advert(st, st.data.getAsJsonObject("popup"), r,
                st.seenAdverts.contains(num(st.data.getAsJsonObject("popup"), "id"))));
        s.on("appCommonBase/advert/getAdvert", r -> advert(st, st.data.getAsJsonObject("advert"), r, false));
        s.on("appCommonBase/advert/clearCache", r -> {
            st.seenAdverts.add(r.l("advertId"));
            return J.ok(true);
        });

        // ------------------------------------------------------------ class search
        s.on("appSearch/SearchResource/v4/searchContent", r -> J.ok(J.page(search(st, r), r.i("pageNum", 1),
                r.i("pageSize", 10))));
        // the classes of a joint enrolment offer (jointEnrollId), and how many subjects the student still needs
        s.on("appSearch/SearchResource/classWithCollectBill/listClass", r -> {
            List<JsonObject> found = search(st, r);
            found.removeIf(v -> st.joint(st.classes.get(num(v, "id"))) != st.joints.get(r.l("jointEnrollId")));
            return J.ok(J.o("searchPageInfo", J.page(found, r.i("pageNum", 1), r.i("pageSize", 10)),
                    "joinEnrollBaseResponse", jointRule(st, r)));
        });
        s.on("appSearch/SearchResource/getJoinEnroll", r -> J.ok(jointRule(st, r)));
        ApiServer.Handler conditions = r -> {
            List<JsonObject> found = candidates(st, r);
            JsonObject screen = J.o("courseSeriesNames", names(found, c -> online(c) ? "在线课" : "面授课", "courseSeriesName"),
                    "courseTypeNames", names(found, c -> str(c, "typeName"), "courseTypeName"),
                    "levelNames", names(found, c -> str(c, "level"), "levelName"),
                    "teacherNames", teacherNames(st, found),
                    "timeNames", names(found, c -> str(c, "time").replace("-", "~"), "timeName"),
                    "weekNames", names(found, c -> st.week(c), "weekName"));
            Map<Long, JsonArray> byArea = new LinkedHashMap<>();
            for (JsonObject c : found) {
                JsonObject campus = st.campuses.get(num(c, "campusId"));
                if (campus != null) {
                    JsonArray list = byArea.computeIfAbsent(num(campus, "areaId"), k -> new JsonArray());
                    JsonObject item = J.o("campusName", str(campus, "name"), "isSelected", false);
                    if (list.size() == 0) {
                        list.add(J.o("campusName", "不限", "isSelected", false));
                    }
                    if (!list.contains(item)) {
                        list.add(item);
                    }
                }
            }
            // "不限" first at each level: the app selects it when nothing is chosen
            JsonArray campusNames = J.a(J.o("areaId", 0, "areaName", "不限", "isSelected", false,
                    "campusName", J.a(J.o("campusName", "不限", "isSelected", false))));
            for (Map.Entry<Long, JsonArray> e : byArea.entrySet()) {
                campusNames.add(J.o("areaId", e.getKey(), "areaName", str(st.areas.get(e.getKey()), "name"),
                        "isSelected", false, "campusName", e.getValue()));
            }
            return J.ok(J.o("screenMap", screen, "subjectNames", names(found, c -> str(c, "subject"), "subjectName"),
                    "seasonNames", names(found, c -> str(c, "season"), "seasonName"), "campusNames", campusNames));
        };
        s.on("appSearch/SearchResource/v4/searchCondition", conditions);
        s.on("appSearch/SearchResource/v4/searchScreeCondition", conditions);

        s.on("appCommonBase/classBase/listClassBase", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.classes.values()) {
                if (num(c, "teacherId") == r.l("teacherId") || num(c, "assistantId") == r.l("teacherId")) {
                    if (r.i("isFull", 0) == 1 || st.classStatus(c) != 6) {
                        list.add(st.classListItem(c, r.user));
                    }
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });

        // ------------------------------------------------------------ class detail
        ApiServer.Handler detail = r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            return c == null ? J.fail(2002, "班级不存在") : J.ok(st.classDetail(c, r.user));
        };
        s.on("appCommonBase/classBase/v2/getClassBaseById", detail);
        s.on("appCommonBase/classBase/v4/getOnlineClassBaseById", detail);

        s.on("appCart/cart/getClassBindingList", r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            if (c == null) {
                return J.fail(2002, "班级不存在");
            }
            return J.ok(J.a(binding(st, c, r.l("studentId"))));
        });
        s.user("appCart/cart/checkActivity", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.array("classBindingList")) {
                JsonObject c = st.classes.get(num(e.getAsJsonObject(), "classId"));
                if (c != null && (!e.getAsJsonObject().has("checked") || e.getAsJsonObject().get("checked").getAsBoolean())) {
                    out.add(binding(st, c, r.l("studentId")));
                }
            }
            return out.size() == 0 ? J.fail(2003, "请选择班级") : J.ok(out);
        });

        s.on("appCommonBase/classBase/v2/passwordSharingAnalysis", r -> {
            String text = r.s("passwordSharing");
            for (JsonObject c : st.classes.values()) {
                if (!str(c, "shareCode").isEmpty() && text.contains("¥" + str(c, "shareCode") + "¥")) {
                    String link = online(c) ? "lexuepeiyou://onlineClassDetail?classId=" : "lexuepeiyou://classDetail?classId=";
                    return J.ok(J.o("classId", String.valueOf(num(c, "id")), "className", str(c, "name"),
                            "jumpUrl", link + num(c, "id"), "sharingRemarks", st.shareRemark(c)));
                }
            }
            return J.fail(2005, "口令已失效");
        });

        // ------------------------------------------------------------ teachers
        s.on("appCommonBase/teacher/getTeacherDetailsById", r -> {
            JsonObject t = st.teachers.get(r.l("teacherId"));
            if (t == null) {
                return J.fail(2006, "老师不存在");
            }
            JsonArray gradesOf = new JsonArray();
            for (JsonElement g : t.getAsJsonArray("grades")) {
                gradesOf.add(J.o("gradeName", str(st.grades.get(g.getAsLong()), "name")));
            }
            JsonArray labels = new JsonArray();
            for (JsonElement l : t.getAsJsonArray("labels")) {
                labels.add(J.o("labelName", l.getAsString()));
            }
            int current = 0;
            for (JsonObject c : st.classes.values()) {
                current += num(c, "teacherId") == num(t, "id") && st.classStatus(c) != 8 ? 1 : 0;
            }
            return J.ok(J.o("teacherId", num(t, "id"), "name", str(t, "name"), "nickName", str(t, "name"),
                    "nameInitials", str(t, "initials"), "sex", num(t, "sex"), "age", 0, "headPic", st.img("teacher" + num(t, "id")),
                    "introduction", str(t, "intro"), "graduateFrom", str(t, "school"), "teacherScore", num(t, "score"),
                    "teacherCertificationCode", str(t, "cert"), "teacherCertificationImage", st.img("cert" + num(t, "id")),
                    "teacherCertificationViewFlag", 1, "mobile", "", "mobileShow", 0, "email", "",
                    "currentCourseNum", current, "teacherGrade", gradesOf, "teacherLabel", labels,
                    "teacherSubject", J.a(J.o("subjectName", str(t, "subject"))), "teacherUrl", st.h5("teacher/" + num(t, "id"))));
        });

        // ------------------------------------------------------------ campuses
        s.on("appCommonBase/nearbyCampus/listSchoolByCity", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : st.branches.values()) {
                if (num(b, "cityId") == r.l("cityId")) {
                    list.add(J.o("schoolId", num(b, "id"), "schoolName", str(b, "name"), "isSelected", false));
                }
            }
            return J.ok(list);
        });
        s.on("appCommonBase/nearbyCampus/listNearbyCampus", r -> {
            // -66 for the school or the coordinates: none chosen, no location fix
            double lat = parse(r.s("latitude"));
            double lng = parse(r.s("longitude"));
            boolean located = !Double.isNaN(lat) && !Double.isNaN(lng) && lat != -66 && lng != -66;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.campuses.values()) {
                if ((r.l("cityId") <= 0 || num(c, "cityId") == r.l("cityId"))
                        && (r.l("schoolId") <= 0 || num(c, "schoolId") == r.l("schoolId"))) {
                    // no distance without a location
                    Long d = located ? Math.round(km(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble()) * 1000) : null;
                    list.add(J.o("campusId", num(c, "id"), "schoolId", num(c, "schoolId"), "campusName", str(c, "name"),
                            "address", str(c, "address"), "distance", d));
                }
            }
            if (located) {
                list.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            }
            return J.ok(list);
        });
        s.on("appCommonBase/nearbyCampus/getCampusInfo", r -> {
            JsonObject c = st.campuses.get(r.l("campusId"));
            if (c == null) {
                return J.fail(2007, "校区不存在");
            }
            return J.ok(J.o("campusName", str(c, "name"), "address", str(c, "address"), "contactWay", str(c, "phone"),
                    "latitude", c.get("lat"), "longitude", c.get("lng"), "campusDes", str(c, "desc"),
                    "campusPictureResponseList", J.a(J.o("url", st.img("campus" + num(c, "id")), "width", 750, "height", 420))));
        });

        // ------------------------------------------------------------ lectures (classes of type code 4)
        s.on("appMarketing/lecture/classDetail", r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            if (c == null) {
                return J.fail(2002, "讲座不存在");
            }
            return J.ok(lecture(st, c, r.user));
        });
        s.on("appMarketing/lecture/lectrueStatus", r -> {
            Object[] cl = st.lesson(r.l("classCourseId"));
            if (cl == null) {
                JsonObject c = st.classes.get(r.l("classId"));
                cl = c == null ? null : new Object[]{c, st.lessons(c).get(0)};
            }
            if (cl == null) {
                return J.fail(2002, "讲座不存在");
            }
            JsonObject c = (JsonObject) cl[0];
            boolean registered = r.user != null && st.boughtItem(r.user, num(c, "id"), 0) != null;
            return J.ok(J.o("courseStatus", lectureStatus((Store.Lesson) cl[1]), "registrationStatus", registered));
        });
        s.on("appMarketing/live-client/v1/getResourceAddr", r -> {
            Object[] cl = st.lesson(r.l("csid"));
            if (cl == null) {
                return J.fail(2008, "课程不存在");
            }
            JsonObject c = (JsonObject) cl[0];
            return J.ok(J.o("host", st.base, "path", "media/lesson" + r.l("csid") + ".m3u8", "courseName", str(c, "name"),
                    "coverUrl", st.img("class" + num(c, "id")), "playType", 1));
        });

        // ------------------------------------------------------------ follows
        s.user("appCommonBase/attention/saveAttention", r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            if (c == null) {
                return J.fail(2002, "班级不存在");
            }
            JsonObject a = st.attention(r.user, num(c, "id"));
            if (a == null) {
                a = J.o("id", st.next(), "userId", r.userId(), "classId", num(c, "id"));
                st.attentions.add(a);
            }
            return J.ok(num(a, "id"));
        });
        s.user("appCommonBase/attention/deleteAttention", r -> {
            boolean removed = st.attentions.removeIf(a -> num(a, "id") == r.l("id") && num(a, "userId") == r.userId());
            return removed ? J.ok(true) : J.fail(2009, "未关注该班级");
        });
        s.user("appCommonBase/attention/v2/listAttention", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.attentions.size() - 1; i >= 0; i--) {
                JsonObject a = st.attentions.get(i);
                if (num(a, "userId") == r.userId()) {
                    JsonObject v = st.classListItem(st.classes.get(num(a, "classId")), r.user);
                    v.addProperty("id", num(a, "id"));
                    list.add(v);
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
    }

    /** LectureDetail.Value (and a bought lecture's lectureDetailResponse): the lecture is the class's one lesson. */
    static JsonObject lecture(Store st, JsonObject c, JsonObject user) {
        Store.Lesson l = st.lessons(c).get(0);
        JsonObject t = st.teachers.get(num(c, "teacherId"));
        boolean registered = user != null && st.boughtItem(user, num(c, "id"), 0) != null;
        return J.o("classId", num(c, "id"), "classCourseId", l.id, "courseName", str(c, "name"),
                "courseDate", l.date.format(Store.DAY), "dateStartTime", l.date.format(Store.DAY) + " " + l.start,
                "dateEndTime", l.date.format(Store.DAY) + " " + l.end, "courseBeginTime", l.start, "courseEndTime", l.end,
                "week", l.date.getDayOfWeek().getValue(),
                "weekName", l.week(), "coverUrl", st.img("class" + num(c, "id")), "headerUrl", st.img("class" + num(c, "id")),
                "detailPicParamResponseList", J.a(J.o("url", st.img("class" + num(c, "id")), "width", 750, "height", 500)),
                "lectureLiveUrl", st.h5("lecture/" + l.id + "/live"), "lectureReplayUrl", st.h5("lecture/" + l.id + "/replay"),
                "lectureDetailurl", st.h5("lecture/" + num(c, "id")), "detailUrl", st.h5("lecture/" + num(c, "id")),
                "teacherId", num(t, "id"), "teacherName", str(t, "name"), "teacherIntroduction", str(t, "intro"),
                "teacherType", 1, "playType", 1, "partType", 1, "resourceId", "res" + l.id,
                "registrationNumber", num(c, "enrolled"), "viewNum", num(c, "enrolled"), "courseStatus", lectureStatus(l),
                "registrationStatus", registered, "coursePrice", c.get("price"),
                "passwordSharingRemark", st.shareRemark(c));
    }

    static long gradeId(Store st, String name) {
        for (JsonObject g : st.grades.values()) {
            if (str(g, "name").equals(name)) {
                return num(g, "id");
            }
        }
        return 0;
    }

    static boolean online(JsonObject c) {
        return num(c, "series") == 3;
    }

    /** Lecture course status: 1 not started, 2 live, 3 ended. */
    static int lectureStatus(Store.Lesson l) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        return now.isBefore(l.begin()) ? 1 : now.isBefore(l.finish()) ? 2 : 3;
    }

    static JsonObject advert(Store st, JsonObject a, Req r, boolean seen) {
        return J.ok(J.o("adId", num(a, "id"), "title", str(a, "title"), "url", str(a, "url"),
                "pic", seen ? "" : st.img("advert" + num(a, "id")), "linkMode", 1, "keywords", "", "state", 1,
                "spaceType", 2, "displayPosition", 1, "cityId", r.cityId(), "showStartTime", st.today.toString(),
                "showEndTime", st.today.plusDays(30).toString()));
    }

    static JsonObject story(Store st, JsonObject v, String book) {
        return J.o("id", str(v, "id"), "attributionBookId", book, "title", str(v, "title"), "intro", str(v, "intro"),
                "content", str(v, "intro"), "cover", st.img("story"), "voiceUrl", st.base + "media/" + str(v, "id") + ".mp3",
                "voiceDuration", num(v, "seconds"));
    }

    static JsonObject binding(Store st, JsonObject c, long studentId) {
        return J.o("classId", num(c, "id"), "className", str(c, "name"), "classShortName", str(c, "name"),
                "classFee", st.priceNow(c), "courseNum", st.lessonsLeft(c), "gradeId", num(c, "gradeId"),
                "seasonId", num(c, "seasonId"), "subjectId", num(c, "subjectId"), "studentId", studentId,
                "activityId", 0, "activityType", 0, "checked", true);
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180;
        double a = 0.5 - Math.cos((lat2 - lat1) * p) / 2
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        return 12742 * Math.asin(Math.sqrt(a));
    }

    interface Name {
        String of(JsonObject c);
    }

    /**
     * The joint enrolment offer the request names (jointEnrollId): needCount is the subjects the student's cart lacks. The
     * app's call after an add names the class just added as studentId: the student it is in the cart for is meant.
     */
    static JsonObject jointRule(Store st, Req r) {
        JsonObject j = st.joints.get(r.l("jointEnrollId"));
        long sid = r.l("studentId");
        List<JsonObject> cart = new ArrayList<>();
        for (JsonObject ci : st.carts) {
            if (num(ci, "userId") == r.userId() && st.student(r.user, sid) == null && num(ci, "classId") == sid) {
                sid = num(ci, "studentId");
            }
        }
        for (JsonObject ci : st.carts) {
            if (num(ci, "userId") == r.userId() && num(ci, "studentId") == sid) {
                cart.add(st.classes.get(num(ci, "classId")));
            }
        }
        return J.o("activityContent", str(j, "content"), "maxCount", num(j, "maxCount"),
                "needCount", j == null ? 0 : st.jointNeed(j, cart), "jointEnrollRuleUrl", st.h5("rule/joint"));
    }

    static JsonArray teacherNames(Store st, List<JsonObject> classes) {
        JsonArray out = J.a(J.o("teacherName", "不限", "nameInitials", "#", "isSelected", false));
        Set<Long> seen = new LinkedHashSet<>();
        for (JsonObject c : classes) {
            JsonObject t = st.teachers.get(num(c, "teacherId"));
            if (t != null && seen.add(num(t, "id"))) {
                out.add(J.o("teacherName", str(t, "name"), "nameInitials", str(t, "initials"), "isSelected", false));
            }
        }
        return out;
    }

    static JsonArray names(List<JsonObject> classes, Name name, String key) {
        Set<String> seen = new LinkedHashSet<>();
        seen.add("不限");
        for (JsonObject c : classes) {
            if (!name.of(c).isEmpty()) {
                seen.add(name.of(c));
            }
        }
        JsonArray out = new JsonArray();
        for (String n : seen) {
            out.add(J.o(key, n, "isSelected", false));
        }
        return out;
    }

    /** Classes of the city (online ones everywhere) and grade the request names. */
    static List<JsonObject> candidates(Store st, Req r) {
        List<JsonObject> out = new ArrayList<>();
        long city = r.l("cityId") > 0 ? r.l("cityId") : r.cityId();
        Set<String> grades = set(r.s("gradeName"));
        for (JsonObject c : st.classes.values()) {
            if ((num(c, "cityId") == 0 || city <= 0 || num(c, "cityId") == city)
                    && (grades.isEmpty() || grades.contains(str(st.grades.get(num(c, "gradeId")), "name")))) {
                out.add(c);
            }
        }
        return out;
    }

    /** searchContent: the candidates the filters and the keyword keep, as ClassListBean. */
    static List<JsonObject> search(Store st, Req r) {
        List<JsonObject> out = new ArrayList<>();
        String keyword = r.s("content").trim();
        for (JsonObject c : candidates(st, r)) {
            JsonObject campus = st.campuses.get(num(c, "campusId"));
            String teacher = str(st.teachers.get(num(c, "teacherId")), "name");
            if (match(r, "subjectName", str(c, "subject")) && match(r, "seasonName", str(c, "season"))
                    && match(r, "levelName", str(c, "level")) && match(r, "teacherName", teacher)
                    && match(r, "weekName", st.week(c)) && match(r, "timeName", str(c, "time").replace("-", "~"))
                    && match(r, "courseTypeName", str(c, "typeName"))
                    && match(r, "courseSeriesName", online(c) ? "在线课" : "面授课")
                    && match(r, "campusName", campus == null ? "" : str(campus, "name"))
                    && match(r, "areaName", campus == null ? "" : str(st.areas.get(num(campus, "areaId")), "name"))
                    && Arrays.stream(keyword.split("[\\s\u3000]+")).allMatch((str(c, "name") + str(c, "subject") + teacher)::contains)) {
                out.add(st.classListItem(c, r.user));
            }
        }
        return out;
    }

    static boolean match(Req r, String param, String value) {
        Set<String> wanted = set(r.s(param));
        return wanted.isEmpty() || wanted.contains(value);
    }

    static Set<String> set(String v) {
        Set<String> out = new HashSet<>();
        for (String x : Arrays.asList(v.split("[,，]"))) {
            if (!x.trim().isEmpty() && !x.trim().equals("全部") && !x.trim().equals("不限")) {
                out.add(x.trim());
            }
        }
        return out;
    }
}
