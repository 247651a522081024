// API stand-in: student profiles, addresses, messages, help, feedback, uploads, timetable, comments, my classes, class changes, gold.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static server.Store.num;
import static server.Store.str;

final class Mine {

    private Mine() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ student profiles
        ApiServer.Handler students = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : st.studentsOf(r.user)) {
                list.add(st.studentView(x));
            }
            return J.ok(list);
        };
        s.user("appUser/user/listUserStudents", students);
        s.user("appUser/user/listStudentsAndEnrollStatus", students);
        s.user("appUser/user/listSubmitStudentsAndEnrollStatus", students);
        s.user("appUser/user/getStudentsAndEnrollStatus", r -> {
            JsonObject x = st.student(r.user, r.l("studentId"));
            return x == null ? J.fail(4001, "学员不存在") : J.ok(st.studentView(x));
        });
        s.user("appUser/user/student/save", r -> {
            if (r.s("studentName").trim().isEmpty()) {
                return J.fail(4002, "请填写学员姓名");
            }
            long city = r.l("cityId") > 0 ? r.l("cityId") : num(r.user, "cityId");
            JsonObject x = st.addStudent(r.user, 0, r.s("studentName").trim(), r.i("sex", 0), Math.max(0, r.l("grade")), city);
            if (r.l("currentSchoolId") > 0) {
                st.setSchool(x, r.l("currentSchoolId"));
            } else {
                J.put(x, "currentSchool", r.s("currentSchool"), "schoolName", r.s("currentSchool"));
            }
            if (!r.s("headPic").isEmpty()) {
                x.addProperty("headPic", r.s("headPic"));
            }
            x.addProperty("IDNumber", r.s("idCard"));
            if (num(r.user, "cityId") <= 0 && st.cities.containsKey(city)) {
                st.setCity(r.user, city);
            }
            return J.ok(st.studentView(x));
        });
        String[][] updates = {{"updateSex", "sex"}, {"updateGrade", "grade"}, {"updateSchool", "currentSchoolId"},
                {"updateIDNum", "IDNumber"}, {"updateHeadPic", "headPic"}};
        for (String[] u : updates) {
            s.user("appUser/user/student/" + u[0], r -> {
                JsonObject x = st.student(r.user, r.l("studentId"));
                if (x == null) {
                    return J.fail(4001, "学员不存在");
                }
                switch (u[1]) {
                    case "grade":
                        if (!st.grades.containsKey(r.l("grade"))) {
                            return J.fail(4003, "年级不存在");
                        }
                        st.setGrade(x, r.l("grade"));
                        break;
                    case "currentSchoolId":
                        if (st.schools.containsKey(r.l("currentSchoolId"))) {
                            st.setSchool(x, r.l("currentSchoolId"));
                        } else {
                            J.put(x, "currentSchoolId", 0, "currentSchool", r.s("currentSchool"), "schoolName", r.s("currentSchool"));
                        }
                        break;
                    case "sex":
                        x.addProperty("sex", r.i("sex", 0));
                        break;
                    default:
                        x.addProperty(u[1], r.s(u[1]));
                }
                return J.ok(true);
            });
        }
        s.user("appUser/user/existSchoolInCity", r -> J.ok(true));
        s.on("appUser/user/getAreasByCityId", r -> {
            JsonObject city = st.cities.get(r.cityId());
            JsonArray list = new JsonArray();
            if (city != null) {
                for (JsonElement e : city.getAsJsonArray("areas")) {
                    JsonObject a = e.getAsJsonObject();
                    list.add(J.o("id", num(a, "id"), "name", str(a, "name"), "nameInitials", str(a, "initials")));
                }
            }
            return J.ok(list);
        });
        s.on("appUser/user/getschoolsByAreaId", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : st.schools.values()) {
                if (num(x, "areaId") == r.l("areaId")) {
                    list.add(J.o("id", num(x, "id"), "name", str(x, "name"), "nameInitials", str(x, "initials"),
                            "isSelected", false));
                }
            }
            return J.ok(list);
        });
        s.user("appUser/user/listUserStudentSign", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : st.studentsOf(r.user)) {
                list.add(J.o("studentId", num(x, "studentId"), "studentName", str(x, "studentName"), "sex", num(x, "sex"),
                        "headPic", str(x, "headPic"), "cityId", num(x, "cityId"), "cityName", str(x, "cityName"),
                        "verifyFaceUrl", str(x, "signPic")));
            }
            return J.ok(list);
        });

        // ------------------------------------------------------------ uploads (multipart "sourceFile" parts)
        ApiServer.Handler upload = r -> {
            List<String> urls = new ArrayList<>();
            for (Req.Part p : r.files) {
                String key = "upload" + st.next();
                st.uploads.put(key, p.data);
                urls.add(st.img(key));
            }
            if (urls.isEmpty()) {
                return J.fail(4004, "请选择图片");
            }
            if (r.path.endsWith("batchUploadPic")) {
                JsonArray list = new JsonArray();
                for (String u : urls) {
                    list.add(J.o("picUrl", u));
                }
                return J.ok(list);
            }
            if (r.path.endsWith("uploadSignPic") && st.student(r.user, r.l("studentId")) != null) {
                st.student(r.user, r.l("studentId")).addProperty("signPic", urls.get(0));
            }
            return J.ok(urls.get(0));
        };
        s.user("appCommonBase/common/uploadPic", upload);
        s.user("appCommonBase/common/batchUploadPic", upload);
        s.user("appCommonBase/common/uploadSignPic", upload);

        // ------------------------------------------------------------ addresses
        s.user("appCommonBase/userAddress/listUserAddressByUser", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.addresses) {
                if (num(a, "userId") == r.userId()) {
                    list.add(J.o("addressId", num(a, "addressId"), "receiverName", str(a, "receiverName"),
                            "mobile", str(a, "mobile"), "receiverAddress", str(a, "receiverAddress"),
                            "detailArea", str(a, "detailArea"), "defaultFlag", num(a, "defaultFlag"), "selected", false));
                }
            }
            return J.ok(list);
        });
        ApiServer.Handler saveAddress = r -> {
            JsonObject b = r.body();
            JsonObject a;
            if (r.path.contains("update")) {
                a = address(st, r.userId(), num(b, "addressId"));
                if (a == null) {
                    return J.fail(4005, "地址不存在");
                }
            } else {
                a = J.o("addressId", st.next(), "userId", r.userId());
                st.addresses.add(a);
            }
            if (str(b, "receiverName").isEmpty() || !str(b, "mobile").matches("1\\d{10}") || str(b, "address").isEmpty()) {
                if (!r.path.contains("update")) {
                    st.addresses.remove(a);
                }
                return J.fail(4006, "请填写完整的收货信息");
            }
            // an edit that picked no region (ids 0) keeps the stored one
            if (num(b, "provinceId") > 0 || !r.path.contains("update")) {
                J.put(a, "detailArea", str(b, "provinceName") + str(b, "cityName") + str(b, "areaName"),
                        "provinceId", num(b, "provinceId"), "cityId", num(b, "cityId"), "areaId", num(b, "areaId"));
            }
            J.put(a, "receiverName", str(b, "receiverName"), "mobile", str(b, "mobile"),
                    "receiverAddress", str(b, "address"), "address", str(b, "address"), "defaultFlag", num(b, "defaultFlag"));
            if (num(b, "defaultFlag") == 1) {
                for (JsonObject o : st.addresses) {
                    if (o != a && num(o, "userId") == r.userId()) {
                        o.addProperty("defaultFlag", 0);
                    }
                }
            }
            return J.o("code", 0, "message", "保存成功");
        };
        s.user("appCommonBase/userAddress/v2/saveUserAddress", saveAddress);
        s.user("appCommonBase/userAddress/updateUserAddress", saveAddress);
        s.user("appCommonBase/userAddress/deleteUserAddress", r -> {
            JsonObject a = address(st, r.userId(), r.l("addressId"));
            if (a == null) {
                return J.fail(4005, "地址不存在");
            }
            st.addresses.remove(a);
            return J.o("code", 0, "message", "删除成功");
        });
        // the region dictionary: provinces, a province's cities, a city's districts
        s.on("appCommonBase/areaDic/listArea", r -> {
            JsonArray list = new JsonArray();
            // cityId also comes as a common header: only a cityId of the query asks for districts
            boolean districts = r.query.contains("cityId=") && r.l("cityId") > 0 && !r.p.containsKey("provinceId");
            for (JsonElement pe : st.data.getAsJsonArray("regions")) {
                JsonObject p = pe.getAsJsonObject();
                if (!districts && r.l("provinceId") <= 0) {
                    list.add(J.o("areaId", num(p, "id"), "areaName", str(p, "name")));
                }
                for (JsonElement ce : p.getAsJsonArray("cities")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (!districts && num(p, "id") == r.l("provinceId")) {
                        list.add(J.o("areaId", num(c, "id"), "areaName", str(c, "name")));
                    }
                    for (JsonElement a : districts && num(c, "id") == r.l("cityId") ? c.getAsJsonArray("areas") : new JsonArray()) {
                        list.add(J.o("areaId", a.getAsJsonArray().get(0).getAsLong(), "areaName", a.getAsJsonArray().get(1).getAsString()));
                    }
                }
            }
            return J.ok(list);
        });

        // ------------------------------------------------------------ messages, help, feedback
        s.user("appMarketing/messageCenter/getMessagePageList", r -> {
            List<JsonObject> list = new ArrayList<>();
            // the message times are in seconds
            long t = Store.ms(st.today.atStartOfDay()) / 1000;
            for (JsonObject m : st.messages) {
                list.add(J.o("id", num(m, "id"), "messageModelId", num(m, "id"), "userId", r.userId(),
                        "messageType", str(m, "type"), "messageInfo", str(m, "info"), "messageLinkUrl", str(m, "link"),
                        "messageIcon", st.img("message"), "createTime", t - num(m, "id") * 60L, "updateTime", t,
                        "isRead", r.user.getAsJsonArray("read").contains(m.get("id")) ? 1 : 0, "pushId", 0,
                        "pushAppName", "", "pushLogo", ""));
            }
            for (JsonObject m : st.messages) {
                if (!r.user.getAsJsonArray("read").contains(m.get("id"))) {
                    r.user.getAsJsonArray("read").add(m.get("id"));
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 20)));
        });
        s.on("appCommonBase/onlineHelp/contactInformation", r ->
                J.ok(st.data.getAsJsonObject("help").get("phone").getAsString()));
        s.on("appCommonBase/onlineHelp/page", r -> {
            JsonObject help = st.data.getAsJsonObject("help");
            JsonArray cats = new JsonArray();
            int sort = 0;
            for (JsonElement e : help.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray problems = new JsonArray();
                for (JsonElement pe : c.getAsJsonArray("problems")) {
                    problems.add(J.o("problemId", num(pe.getAsJsonObject(), "id"), "question", str(pe.getAsJsonObject(), "q"),
                            "sort", problems.size() + 1, "status", 1));
                }
                cats.add(J.o("categoryId", num(c, "id"), "categoryName", str(c, "name"), "sort", ++sort, "status", 1,
                        "onlineHelpProblemList", problems));
            }
            JsonArray tools = new JsonArray();
            for (JsonElement e : help.getAsJsonArray("tools")) {
                JsonObject t = e.getAsJsonObject();
                tools.add(J.o("toolId", num(t, "id"), "name", str(t, "name"), "url", str(t, "url"),
                        "icon", st.img("tool" + num(t, "id")), "sort", num(t, "id"), "status", 1));
            }
            return J.ok(J.o("onlineHelpCategoryList", cats, "onlineHelpToolList", tools));
        });
        s.on("appCommonBase/feedback/listFeedbackType", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("feedbackTypes")) {
                list.add(J.o("typeId", num(e.getAsJsonObject(), "id"), "typeName", str(e.getAsJsonObject(), "name")));
            }
            return J.ok(list);
        });
        s.on("appCommonBase/feedback/saveFeedback", r -> {
            JsonObject b = r.body();
            if (str(b, "content").trim().isEmpty()) {
                return J.fail(4007, "请填写反馈内容");
            }
            JsonObject f = b.deepCopy();
            J.put(f, "id", st.next(), "userId", r.userId(), "createTime", Store.now());
            st.feedbacks.add(f);
            return J.o("code", 0, "message", "提交成功");
        });

        // ------------------------------------------------------------ timetable and comments
        s.user("appCommonBase/timetable/listTimetableDate", r -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject[] b : st.bought(r.user)) {
                JsonObject c = st.classes.get(num(b[1], "classId"));
                for (Store.Lesson l : st.lessons(c)) {
                    days.add(((Store.Lesson) takenAt(st, b[1], c, l)[1]).date.format(Store.DAY));
                }
            }
            JsonArray list = new JsonArray();
            for (String d : days) {
                list.add(J.o("classDate", d));
            }
            return J.ok(list);
        });
        ApiServer.Handler timetable = r -> {
            String date = r.s("date");
            JsonArray list = new JsonArray();
            for (JsonObject[] b : st.bought(r.user)) {
                JsonObject c = st.classes.get(num(b[1], "classId"));
                for (Store.Lesson own : st.lessons(c)) {
                    Object[] at = takenAt(st, b[1], c, own);
                    Store.Lesson l = (Store.Lesson) at[1];
                    String day = l.date.format(Store.DAY);
                    if (date.isEmpty() ? !l.date.isBefore(st.today) && l.date.isBefore(st.today.plusDays(7)) : day.startsWith(date)) {
                        list.add(lessonView(st, (JsonObject) at[0], l, b[1]));
                    }
                }
            }
            return J.ok(list);
        };
        s.user("appCommonBase/timetable/listTimetable", timetable);
        s.user("appCommonBase/timetable/listTimetableRemind", timetable);
        s.on("appCommonBase/comment/getCommentLabels", r -> J.ok(J.o(
                "score1", labels(st, "1"), "score2", labels(st, "2"), "score3", labels(st, "3"),
                "score4", labels(st, "4"), "score5", labels(st, "5"))));
        s.user("appCommonBase/comment/saveComment", r -> {
            if (r.i("score", 0) < 1 || r.i("score", 0) > 5) {
                return J.fail(4008, "请评分");
            }
            JsonObject c = J.o("id", st.next(), "userId", r.userId(), "classId", r.l("classId"),
                    "classCourseId", r.l("classCourseId"), "studentId", r.l("studentId"), "score", r.i("score", 0),
                    "labels", r.s("labels"), "content", r.s("content"), "createTime", Store.now());
            st.comments.add(c);
            // the answer is the gold the rating earns the child
            st.earn(r.user, r.l("studentId"), 2, "课堂评价");
            return J.ok(2);
        });
        s.user("appCommonBase/comment/countCommentByStudentId", r -> J.ok(commented(st, r.l("studentId"),
                r.l("classCourseId")) ? 1 : 0));

        // ------------------------------------------------------------ my classes
        s.user("appCommonBase/myClass/listOrderClassfindPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject[] b : st.bought(r.user)) {
                JsonObject v = myClass(st, b[1]);
                if (r.i("classAppStatus", 0) == 0 || num(v, "classAppStatus") == r.i("classAppStatus", 0)) {
                    list.add(v);
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.user("appCommonBase/myClass/myClassCourse", r -> {
            JsonObject[] b = st.boughtItem(r.user, r.l("classId"), r.l("studentId"));
            if (b == null) {
                return J.fail(4009, "未购买该班级");
            }
            JsonObject c = st.classes.get(r.l("classId"));
            JsonObject v = st.classDetail(c, r.user);
            JsonArray courses = new JsonArray();
            JsonObject next = null;
            for (Store.Lesson l : st.lessons(c)) {
                JsonObject lv = lessonView(st, c, l, b[1]);
                Object[] at = takenAt(st, b[1], c, l);
                Store.Lesson to = (Store.Lesson) at[1];
                J.put(lv, "courseTimeStr", l.date.format(Store.DAY) + " " + l.week() + " " + l.start + "~" + l.end,
                        "dateStartTime", l.date.format(Store.DAY) + " " + l.start, "dateEndTime", l.date.format(Store.DAY) + " " + l.end,
                        "number", l.number, "classCourseStatus", l.past() ? 1 : 0, "courseStatus", courseStatus(st, l),
                        "quoteStatus", 0, "auditStatus", 1, "goClassStatus", "", "courseChangeMsg", to == l ? ""
                                : "已调至" + str((JsonObject) at[0], "name") + " " + to.date.format(Store.DAY) + " " + to.start + "~" + to.end,
                        "feedBackStatus", l.past(), "feedBackUrl", st.h5("report/" + l.id + "?studentId=" + r.l("studentId")),
                        "nowTime", Store.now(), "teacherName", str(v, "teacherName"));
                courses.add(lv);
                if (next == null && !l.date.isBefore(st.today)) {
                    next = J.put(lv.deepCopy(), "olPlayType", 1);
                }
            }
            // a class that is over names its last lesson as the next one
            next = next != null ? next : J.put(courses.get(courses.size() - 1).getAsJsonObject().deepCopy(), "olPlayType", 1);
            J.put(v, "courseList", courses, "nextCourse", next, "quoteStatus", 0, "showClass", 1,
                    "classroomName", "A101", "detailPic", st.img("class" + num(c, "id")), "lectureLiveUrl", null,
                    "lectureReplayUrl", null, "limitTimeClass", null, "sex", 0, "yearId", 2025, "content", null,
                    "lectureDetailResponse", num(c, "typeCode") == 4 ? Catalog.lecture(st, c, r.user) : null);
            return J.ok(v);
        });
        s.user("appCommonBase/myClass/authType", r -> {
            Object[] cl = st.lesson(r.l("classCourseId"));
            return J.ok(cl != null && ((Store.Lesson) cl[1]).date.isBefore(st.today) ? 2 : 1);
        });

        // ------------------------------------------------------------ adjust a lesson / transfer class
        s.user("appCommonBase/classChange/listCanChangeClass", r -> {
            JsonArray can = new JsonArray();
            JsonArray cannot = new JsonArray();
            for (JsonObject[] b : st.bought(r.user)) {
                JsonObject v = myClass(st, b[1]);
                if (r.i("changeType", 1) == 1) {
                    // the list's remaining count is that of the change asked for: lessons to adjust, or transfers
                    J.put(v, "adjustLimit", num(v, "changeCourseNum"), "adjustTotal", 3);
                }
                (num(v, "classAppStatus") == 3 ? cannot : can).add(v);
            }
            return J.ok(J.o("canChangeClassList", can, "canNotChangeClassList", cannot));
        });
        s.user("appCommonBase/classChange/getOrderClass", r -> {
            JsonObject[] b = st.boughtItem(r.user, r.l("classId"), r.l("studentId"));
            if (b == null) {
                return J.fail(4009, "未购买该班级");
            }
            JsonObject c = st.classes.get(r.l("classId"));
            JsonObject v = myClass(st, b[1]);
            JsonArray courses = new JsonArray();
            for (Store.Lesson l : st.lessons(c)) {
                courses.add(J.o("classId", num(c, "id"), "courseId", l.id, "classDate", l.date.format(Store.DAY),
                        "courseSort", String.valueOf(l.number), "weekName", l.week(), "refundStatus", 0,
                        "isCheck", false, "showStatus", l.past() || adjusted(b[1], l.id) ? 1 : 0));
            }
            J.put(v, "studentsId", num(b[1], "studentId"), "listClassCourse", courses,
                    "teacherPicUrl", str(v, "headPic"));
            return J.ok(v);
        });
        s.user("appCommonBase/classChange/listChangeRuleCondition", r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            if (c == null) {
                return J.fail(2002, "班级不存在");
            }
            // each list starts with its "不限" entry (id 0: no limit), as the screen selects it first
            JsonArray weeks = J.a(J.o("weekCode", 0, "weekName", "不限", "isSelected", false));
            JsonArray times = J.a(J.o("timecode", 0, "timeName", "不限", "isSelected", false));
            JsonArray teachers = J.a(J.o("teacherId", 0, "teacherName", "不限", "nameInitials", "#", "isSelected", false));
            JsonArray campuses = J.a(J.o("campusId", 0, "campusName", "不限", "isSelected", false));
            Map<String, Boolean> seen = new LinkedHashMap<>();
            for (JsonObject o : targets(st, c, 0)) {
                if (seen.put("w" + st.week(o), true) == null) {
                    weeks.add(J.o("weekCode", weekCode(st.week(o)), "weekName", st.week(o), "isSelected", false));
                }
                if (seen.put("t" + str(o, "time"), true) == null) {
                    times.add(J.o("timecode", timeCode(str(o, "time")), "timeName", str(o, "time").replace("-", "~"),
                            "isSelected", false));
                }
                if (seen.put("p" + num(o, "teacherId"), true) == null) {
                    JsonObject t = st.teachers.get(num(o, "teacherId"));
                    teachers.add(J.o("teacherId", num(t, "id"), "teacherName", str(t, "name"),
                            "nameInitials", str(t, "initials"), "isSelected", false));
                }
                if (num(o, "campusId") > 0 && seen.put("c" + num(o, "campusId"), true) == null) {
                    campuses.add(J.o("campusId", num(o, "campusId"), "campusName",
                            str(st.campuses.get(num(o, "campusId")), "name"), "isSelected", false));
                }
            }
            return J.ok(J.o("classId", num(c, "id"), "weekCodeList", weeks, "timeCodeList", times,
                    "teacherList", teachers, "campusList", campuses));
        });
        s.user("appCommonBase/classChange/listChangeClassfindPage", r -> {
            JsonObject c = st.classes.get(r.l("classId"));
            if (c == null) {
                return J.fail(2002, "班级不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : targets(st, c, r.l("studentId"))) {
                if ((r.l("campusId") == 0 || num(o, "campusId") == r.l("campusId"))
                        && (r.l("teacherId") == 0 || num(o, "teacherId") == r.l("teacherId"))
                        && (r.i("weekCode", 0) == 0 || weekCode(st.week(o)) == r.i("weekCode", 0))
                        && (r.i("timeCode", 0) == 0 || timeCode(str(o, "time")) == r.i("timeCode", 0))) {
                    JsonObject v = st.classView(o);
                    J.put(v, "classStatus", String.valueOf(st.classStatus(o)), "classAppStatus", appStatus(st, o),
                            "enrollmentNum", num(o, "enrolled") + "/" + num(o, "numLimit"), "classroomName", "A101",
                            "schedule", "", "subjectSimple", str(o, "subject").substring(0, 1));
                    list.add(v);
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.user("appCommonBase/classChange/saveClassChange", r -> {
            JsonObject b = r.body();
            JsonObject[] item = Shop.orderItem(st, r.userId(), num(b, "orderDetailId"));
            if (item == null) {
                item = st.boughtItem(r.user, num(b, "oldClassId"), num(b, "studentId"));
            }
            JsonObject to = st.classes.get(num(b, "newClassId"));
            JsonObject from = item == null ? null : st.classes.get(num(item[1], "classId"));
            if (from == null || to == null || (to != from && !targets(st, from, 0).contains(to))) {
                return J.fail(4010, "不能调换到该班级");
            }
            int type = (int) num(b, "changeType");
            int lessons = type == 2 ? st.lessonsLeft(to) : Math.max(1, b.has("oldCourseIdList")
                    ? b.getAsJsonArray("oldCourseIdList").size() : 1);
            // the lesson numbers moved, e.g. "5" or "3,4": the lessons picked, or the new class's lessons still to come
            List<String> nums = new ArrayList<>();
            if (type == 2) {
                for (Store.Lesson l : st.lessons(to)) {
                    if (!l.past()) {
                        nums.add(String.valueOf(l.number));
                    }
                }
            } else if (b.has("oldCourseIdList")) {
                for (JsonElement e : b.getAsJsonArray("oldCourseIdList")) {
                    nums.add(str(e.getAsJsonObject(), "courseSort"));
                }
            }
            if (type == 2) {
                if (st.boughtItem(r.user, num(to, "id"), num(item[1], "studentId")) != null) {
                    return J.fail(4011, "已报名目标班级");
                }
                if (num(item[1], "transferred") >= 1) {
                    return J.fail(4013, "转班次数已用完");
                }
                item[1].addProperty("classId", num(to, "id"));
                item[1].addProperty("transferred", num(item[1], "transferred") + 1);
            } else {
                if (num(item[1], "adjusted") + lessons > 3) {
                    return J.fail(4013, "调课次数已用完");
                }
                item[1].addProperty("adjusted", num(item[1], "adjusted") + lessons);
                if (b.has("oldCourseIdList")) {
                    // each lesson moved, by its id, to the class it is now taken in
                    JsonObject moved = item[1].has("moved") ? item[1].getAsJsonObject("moved") : new JsonObject();
                    for (JsonElement e : b.getAsJsonArray("oldCourseIdList")) {
                        moved.addProperty(str(e.getAsJsonObject(), "courseId"), num(to, "id"));
                    }
                    item[1].add("moved", moved);
                }
            }
            st.changes.add(J.o("changeId", st.next(), "userId", r.userId(), "studentId", num(item[1], "studentId"),
                    "changeType", type, "fromClassId", num(from, "id"), "toClassId", num(to, "id"),
                    "lessons", lessons, "lessonNums", String.join(",", nums), "createTime", Store.now()));
            JsonObject v = st.classView(to);
            return J.ok(J.o("changeType", type, "classId", num(to, "id"), "className", str(to, "name"),
                    "camplusName", str(v, "campusName"), "teacherName", str(v, "teacherName"), "weekName", st.week(to),
                    "startTime", str(v, "startTime"), "endTime", str(v, "endTime"), "lessonsNumStr", String.join(",", nums)));
        });
        s.user("appCommonBase/classChange/listClassChangefindPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.changes.size() - 1; i >= 0; i--) {
                JsonObject ch = st.changes.get(i);
                if (num(ch, "userId") != r.userId() || (r.i("changeType", 0) > 0 && num(ch, "changeType") != r.i("changeType", 0))) {
                    continue;
                }
                JsonObject o = J.o("changeId", num(ch, "changeId"), "changeType", num(ch, "changeType"), "changeStatus", 1,
                        "changeTime", str(ch, "createTime"), "createTime", str(ch, "createTime"),
                        "studentName", str(st.students.get(num(ch, "studentId")), "studentName"),
                        "lessonsNumStr", str(ch, "lessonNums"));
                side(st, o, st.classes.get(num(ch, "fromClassId")), "y");
                side(st, o, st.classes.get(num(ch, "toClassId")), "n");
                list.add(o);
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });

        // ------------------------------------------------------------ continue buying (the next classes of bought ones)
        s.user("appCommonBase/classBase/listMySubmitClassCondtion", r -> {
            JsonArray subjects = J.a(J.o("subjectId", 0, "subjectName", "不限", "isSelected", false));
            JsonArray teachers = J.a(J.o("teacherId", 0, "teacherName", "不限", "nameInitials", "#", "isSelected", false));
            Map<String, Boolean> seen = new LinkedHashMap<>();
            for (JsonObject c : continuing(st, r.user)) {
                if (seen.put("s" + num(c, "subjectId"), true) == null) {
                    subjects.add(J.o("subjectId", num(c, "subjectId"), "subjectName", str(c, "subject"), "isSelected", false));
                }
                if (seen.put("t" + num(c, "teacherId"), true) == null) {
                    JsonObject t = st.teachers.get(num(c, "teacherId"));
                    teachers.add(J.o("teacherId", num(t, "id"), "teacherName", str(t, "name"),
                            "nameInitials", str(t, "initials"), "isSelected", false));
                }
            }
            return J.ok(J.o("subject", subjects, "teacher", teachers));
        });
        s.user("appCommonBase/classBase/listMySubmitClass", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : continuing(st, r.user)) {
                if ((r.l("subjectId") == 0 || num(c, "subjectId") == r.l("subjectId"))
                        && (r.l("teacherId") == 0 || num(c, "teacherId") == r.l("teacherId"))) {
                    JsonObject v = st.classView(c);
                    J.put(v, "classStatus", st.classStatus(c, r.user), "jointType", 0,
                            "continueTimeStart", st.today.format(Store.DAY), "continueTimeEnd", str(v, "startTime"));
                    list.add(v);
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });

        // ------------------------------------------------------------ scan to check in
        s.user("appUser/user/scanQrCode", r -> {
            // 7001 the lesson is over, 7002 not yet open (both by its day), 7005 not a lesson's code; otherwise the app
            // goes on to the student choice and the classroom (for a face course, the attendance join) with the lesson.
            String content = r.s("content");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:lessonId|classCourseId)=(\\d+)").matcher(content);
            Object[] cl = m.find() ? st.lesson(Long.parseLong(m.group(1))) : null;
            if (cl == null) {
                return J.fail(7005, "无法识别该二维码");
            }
            Store.Lesson l = (Store.Lesson) cl[1];
            JsonObject lesson = J.o("courseSeries", num((JsonObject) cl[0], "series"), "lessonId", l.id,
                    "scanTime", System.currentTimeMillis() / 1000);
            if (!l.date.isEqual(st.today)) {
                return l.date.isBefore(st.today) ? J.fail(7001, "本节课已结束") : J.fail(7002, "课程尚未开始");
            }
            return J.o("code", 7003, "message", "扫码成功", "value", lesson);
        });

        // ------------------------------------------------------------ gold coins and the gold shop
        s.user("app-mall/gold/myCoin/v2", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : st.studentsOf(r.user)) {
                list.add(J.o("studentId", num(x, "studentId"), "studentName", str(x, "studentName"),
                        "headPic", str(x, "headPic"), "coinTotal", st.earned(num(x, "studentId")), "isSelected", false));
            }
            return J.ok(J.o("coinRemaining", String.valueOf(num(r.user, "gold")), "total", String.valueOf(earned(st, r.user)),
                    "showGoldMenu", true, "showDocUrl", st.h5("gold/rule"), "goldList", list));
        });
        s.user("app-mall/gold/listStudentCoin/v2", r -> {
            // the child's earnings, newest first (the gold shop spends the family's balance, not a child's)
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.coins.size() - 1; i >= 0; i--) {
                JsonObject c = st.coins.get(i);
                if (num(c, "userId") == r.userId() && num(c, "studentId") == r.l("studentId")) {
                    list.add(J.o("coinNum", num(c, "coinNum"), "createTime", str(c, "createTime"), "earnTypeName", str(c, "earnTypeName")));
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        ApiServer.Handler goodsItems = r -> {
            JsonArray emoticons = new JsonArray();
            JsonArray medals = new JsonArray();
            JsonArray physical = new JsonArray();
            for (JsonObject g : st.goods.values()) {
                JsonObject v = goodsView(st, g, r.user);
                (num(g, "type") == 1 ? medals : num(g, "type") == 2 ? emoticons : physical).add(v);
            }
            return J.ok(J.o("medalInfo", medals, "emoticonInfo", emoticons, "physicalGoodsList", physical,
                    "emoticonCommonInfo", emoticons));
        };
        s.user("app-mall/goldCoinGoods/goodsItemList", goodsItems);
        s.user("app-mall/goldCoinGoods/goodsItemListByUserId", r -> {
            JsonObject answer = (JsonObject) goodsItems.handle(r);
            JsonObject v = answer.getAsJsonObject("value");
            JsonObject medal = null;
            for (JsonElement e : v.getAsJsonArray("medalInfo")) {
                if (num(e.getAsJsonObject(), "isUsed") == 1) {
                    medal = e.getAsJsonObject();
                }
            }
            JsonArray mine = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("emoticonInfo")) {
                if (num(e.getAsJsonObject(), "goodsHeld") == 0) {
                    mine.add(e);
                }
            }
            return J.ok(J.o("medalInfo", medal, "emoticonCommonInfo", new JsonArray(), "emoticonInfo", mine));
        });
        s.on("app-mall/goldCoinGoods/goodsInfoInit", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : st.goods.values()) {
                if (num(g, "type") == 2) {
                    JsonObject v = goodsView(st, g, r.user);
                    list.add(J.o("id", num(g, "id"), "itemIconCode", str(v, "itemIconCode"), "itemIconLink", str(v, "itemIconLink"),
                            "showSort", 1, "goodsList", v.get("goodsList")));
                }
            }
            return J.ok(list);
        });
        s.user("app-mall/goldCoinGoods/goodsListByGoodsItemId", r -> {
            JsonObject g = st.goods.get(r.l("goodsItemId"));
            if (g == null) {
                return J.fail(4013, "商品不存在");
            }
            JsonObject v = goodsView(st, g, r.user);
            JsonArray pics = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("goodsList")) {
                pics.add(J.o("iconLink", str(e.getAsJsonObject(), "iconLink")));
            }
            if (pics.size() == 0) {
                pics.add(J.o("iconLink", st.img("goods" + num(g, "id"))));
            }
            return J.ok(J.o("goodsItemId", String.valueOf(num(g, "id")), "goodsItemName", str(g, "name"),
                    "goodsItemPrice", String.valueOf(num(g, "price")), "itemIconLink", st.img("goods" + num(g, "id")),
                    "marketPriceShowFlag", g.has("marketPrice") ? 1 : 0, "marketPrice", str(g, "marketPrice"),
                    "goodsList", pics));
        });
        s.user("app-mall/goodsExchange/exchange", r -> {
            long id = r.l("goodsItemId") > 0 ? r.l("goodsItemId") : r.l("goodsId");
            JsonObject g = st.goods.get(id);
            if (g == null) {
                return J.fail(4013, "商品不存在");
            }
            if (num(r.user, "gold") < num(g, "price")) {
                return J.fail(4014, "金币不足");
            }
            if (num(g, "type") != 3 && held(st, r.userId(), id)) {
                return J.fail(4015, "已兑换过该商品");
            }
            r.user.addProperty("gold", num(r.user, "gold") - num(g, "price"));
            JsonObject e = J.o("goodsExchangeId", st.next(), "userId", r.userId(), "goodsId", id, "price", num(g, "price"),
                    "createTime", Store.now(), "used", 0);
            st.exchanges.add(e);
            return J.ok(J.o("goodsExchangeId", num(e, "goodsExchangeId")));
        });
        s.user("app-mall/goodsExchange/useMedal", r -> {
            long id = r.l("goodsItemId") > 0 ? r.l("goodsItemId") : r.l("goodsId");
            if (!held(st, r.userId(), id)) {
                return J.fail(4016, "尚未兑换该勋章");
            }
            for (JsonObject e : st.exchanges) {
                if (num(e, "userId") == r.userId()) {
                    e.addProperty("used", num(e, "goodsId") == id ? 1 : 0);
                }
            }
            return J.o("code", 0, "message", "佩戴成功");
        });
        s.user("app-mall/goodsExchange/getExchangedGoodsInfo", r -> {
            for (JsonObject e : st.exchanges) {
                if (num(e, "goodsExchangeId") == r.l("goodsExchangeId") && num(e, "userId") == r.userId()) {
                    JsonObject g = st.goods.get(num(e, "goodsId"));
                    return J.ok(J.o("qrCodeParam", "goodsExchangeId=" + num(e, "goodsExchangeId") + "&goodsItemId=" + num(g, "id"), "goodsItemName", str(g, "name"),
                            "writeOffState", 0, "coinNum", String.valueOf(num(e, "price")),
                            "receiveBeginTime", st.today.format(Store.DAY), "receiveEndTime", st.today.plusDays(30).format(Store.DAY)));
                }
            }
            return J.fail(4017, "兑换记录不存在");
        });
        s.user("app-mall/goodsExchange/exchangeList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.exchanges.size() - 1; i >= 0; i--) {
                JsonObject e = st.exchanges.get(i);
                if (num(e, "userId") == r.userId()) {
                    JsonObject g = st.goods.get(num(e, "goodsId"));
                    list.add(J.o("goodsExchangeId", num(e, "goodsExchangeId"), "goodsItemName", str(g, "name"),
                            "itemIconLink", st.img("goods" + num(g, "id")), "coinNum", String.valueOf(num(e, "price")),
                            "createTime", str(e, "createTime")));
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
    }

    static JsonObject address(Store st, long userId, long id) {
        for (JsonObject a : st.addresses) {
            if (num(a, "userId") == userId && num(a, "addressId") == id) {
                return a;
            }
        }
        return null;
    }

    static JsonArray labels(Store st, String score) {
        return st.data.getAsJsonObject("commentLabels").getAsJsonArray(score);
    }

    static boolean commented(Store st, long studentId, long classCourseId) {
        for (JsonObject c : st.comments) {
            if (num(c, "classCourseId") == classCourseId && (studentId == 0 || num(c, "studentId") == studentId)) {
                return true;
            }
        }
        return false;
    }

    /** Lesson course status: 1 not started, 2 today, 3 finished. */
    static int courseStatus(Store st, Store.Lesson l) {
        return l.date.isAfter(st.today) ? 1 : l.date.isEqual(st.today) ? 2 : 3;
    }

    /** Class app status: 1 under way, 2 not started, 3 finished. */
    static int appStatus(Store st, JsonObject c) {
        int left = st.lessonsLeft(c);
        return left == 0 ? 3 : left == num(c, "lessons") ? 2 : 1;
    }

    /** ClassScheduleBean of one lesson of a bought class. */
    static JsonObject lessonView(Store st, JsonObject c, Store.Lesson l, JsonObject item) {
        JsonObject v = st.classView(c);
        return J.put(v, "classCourseId", l.id, "classDate", l.date.format(Store.DAY), "classStartTime", l.start,
                "classEndTime", l.end, "weekName", l.week(), "courseStage", l.number + "/" + num(c, "lessons"),
                "studentId", num(item, "studentId"), "studentName", str(st.students.get(num(item, "studentId")), "studentName"),
                "classAppStatus", l.past() ? 3 : 1, "courseType", num(c, "typeCode"), "classroomId", 1, "classroomName", "A101",
                "isComment", commented(st, num(item, "studentId"), l.id) ? 1 : 0, "number", l.number);
    }

    /** Whether this lesson of a bought order item was adjusted out to another class. */
    static boolean adjusted(JsonObject item, long lessonId) {
        return item.has("moved") && item.getAsJsonObject("moved").has(String.valueOf(lessonId));
    }

    /** Where the student takes lesson l of class c: [class, lesson], the same-numbered lesson of the class it was adjusted into. */
    static Object[] takenAt(Store st, JsonObject item, JsonObject c, Store.Lesson l) {
        JsonObject to = adjusted(item, l.id) ? st.classes.get(num(item.getAsJsonObject("moved"), String.valueOf(l.id))) : null;
        List<Store.Lesson> ls = to == null ? null : st.lessons(to);
        return to == null || l.number > ls.size() ? new Object[]{c, l} : new Object[]{to, ls.get(l.number - 1)};
    }

    /** MyClassListBean of a bought order item. */
    static JsonObject myClass(Store st, JsonObject item) {
        JsonObject c = st.classes.get(num(item, "classId"));
        JsonObject v = st.classView(c);
        int done = (int) num(c, "lessons") - st.lessonsLeft(c);
        return J.put(v, "studentId", num(item, "studentId"), "studentName", str(st.students.get(num(item, "studentId")), "studentName"),
                "orderDetailId", num(item, "orderDetailId"), "classAppStatus", appStatus(st, c),
                "classStatus", String.valueOf(st.classStatus(c)), "schedule", done + "/" + num(c, "lessons"),
                "classroomName", "A101", "enrollmentNum", num(c, "enrolled") + "/" + num(c, "numLimit"),
                "classStartTime", str(v, "classDateStartTime"), "classEndTime", str(v, "classDateEndTime"),
                "changeCourseAlready", num(item, "adjusted"), "changeCourseNum", Math.max(0, 3 - num(item, "adjusted")),
                "adjustLimit", Math.max(0, 1 - num(item, "transferred")), "changeClassAlready", num(item, "transferred"), "adjustTotal", 1, "stuCanShiftStatus", 1, "classIsInValid", false,
                "subjectSimple", str(c, "subject").substring(0, 1), "classifyNum", 0, "stuShiftTime", "", "isCheck", false);
    }

    /** Classes one may move to from c: same subject and grade, still open, not c. */
    static List<JsonObject> targets(Store st, JsonObject c, long studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.classes.values()) {
            int status = st.classStatus(o);
            if (num(o, "id") != num(c, "id") && num(o, "subjectId") == num(c, "subjectId") && num(o, "series") == num(c, "series")
                    && num(o, "gradeId") == num(c, "gradeId") && (status == 3 || status == 5)
                    && str(o, "season").equals(str(c, "season"))) {
                out.add(o);
            }
        }
        return out;
    }

    static int weekCode(String week) {
        for (int i = 0; i < Store.WEEK.length; i++) {
            if (Store.WEEK[i].equals(week)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** 1 morning, 2 afternoon, 3 evening. */
    static int timeCode(String time) {
        int hour = Integer.parseInt(time.substring(0, 2));
        return hour < 12 ? 1 : hour < 18 ? 2 : 3;
    }

    /** One side of a change record: suffix y = before, n = after. */
    static void side(Store st, JsonObject o, JsonObject c, String k) {
        JsonObject v = st.classView(c);
        J.put(o, "className" + k, str(c, "name"), "campusName" + k, str(v, "campusName"), "classTimeName" + k,
                str(v, "classTimeName"), "classroomName" + k, "A101", "startTime" + k, str(v, "startTime"),
                "endTime" + k, str(v, "endTime"), "courseSeries" + k, num(c, "series"), "courseTypeCode" + k,
                num(c, "typeCode"), "subjectSimple" + k, str(c, "subject").substring(0, 1), "teacherName" + k,
                str(v, "teacherName"), "teacherList" + k, v.get("teacherList"), "assistantTeacherList" + k,
                v.get("assistantTeacherList"), "headPic" + k, str(v, "headPic"), "weekName" + k, st.week(c));
    }

    /** Classes that continue (next season of) a class this user bought. */
    static List<JsonObject> continuing(Store st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.classes.values()) {
            if (c.has("continueOf") && !out.contains(c)) {
                for (JsonObject[] b : st.bought(user)) {
                    if (num(b[1], "classId") == num(c, "continueOf")) {
                        out.add(c);
                        break;
                    }
                }
            }
        }
        return out;
    }

    static boolean held(Store st, long userId, long goodsId) {
        for (JsonObject e : st.exchanges) {
            if (num(e, "userId") == userId && num(e, "goodsId") == goodsId) {
                return true;
            }
        }
        return false;
    }

    /** A gold-shop item as GoldGoodsBean's medal / emoticon / physical entries and EmotionResponse.MedalInfo read it. */
    /** Gold earned in all: what is left plus what the exchanges spent. */
    static long earned(Store st, JsonObject user) {
        long spent = 0;
        for (JsonObject e : st.exchanges) {
            spent += num(e, "userId") == num(user, "userId") ? num(e, "price") : 0;
        }
        return num(user, "gold") + spent;
    }

    static JsonObject goodsView(Store st, JsonObject g, JsonObject user) {
        long id = num(g, "id");
        boolean held = user != null && held(st, num(user, "userId"), id);
        int used = 0;
        for (JsonObject e : st.exchanges) {
            used |= user != null && num(e, "userId") == num(user, "userId") && num(e, "goodsId") == id ? (int) num(e, "used") : 0;
        }
        JsonArray list = new JsonArray();
        if (g.has("items")) {
            int i = 0;
            for (JsonElement e : g.getAsJsonArray("items")) {
                i++;
                list.add(J.o("id", id * 10 + i, "goodsId", id * 10 + i, "goodsItemId", id, "goodsName", e.getAsString(),
                        "goodsPrice", 0, "iconCode", "[" + e.getAsString() + "]", "iconLink", st.img("emoji" + id + "_" + i),
                        "pcIconLink", st.img("emoji" + id + "_" + i), "goodsShow", "1", "deleteFlag", "0",
                        "showSort", i, "version", 1, "goodsItemType", num(g, "type")));
            }
        }
        return J.o("id", id, "goodsItemId", String.valueOf(id), "goodsItemName", str(g, "name"),
                "goodsItemPrice", num(g, "price"), "goodsItemType", num(g, "type"), "itemIconCode", "g" + id,
                "itemIconLink", st.img("goods" + id), "keyboardIconLink", st.img("goods" + id),
                "backgroundColor", str(g, "color"), "showSort", id, "goodsVersion", "1", "goodsHeld", held ? 0 : 1,
                "goodsHeId", held ? 1 : 0, "isUsed", used, "introduceIconCode", "", "introduceIconLink", st.img("goods" + id),
                "introduceInfo", str(g, "intro"), "goodsList", list);
    }
}
