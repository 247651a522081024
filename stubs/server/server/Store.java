// The API stand-in's data: seeded from stubs/server/data.json, changed by the calls, and the views the answers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String[] PERIOD = {"上午", "下午", "晚上"};

    final String base;
    final JsonObject data;
    final LocalDate today = LocalDate.now();
    final Random random = new Random();

    final Map<Long, JsonObject> grades = new LinkedHashMap<>();
    final Map<Long, JsonObject> cities = new LinkedHashMap<>();
    final Map<Long, JsonObject> areas = new LinkedHashMap<>();
    final Map<Long, JsonObject> schools = new LinkedHashMap<>();
    final Map<Long, JsonObject> branches = new LinkedHashMap<>();
    final Map<Long, JsonObject> campuses = new LinkedHashMap<>();
    final Map<Long, JsonObject> teachers = new LinkedHashMap<>();
    final Map<Long, JsonObject> classes = new LinkedHashMap<>();
    final Map<Long, JsonObject> coupons = new LinkedHashMap<>();
    final Map<Long, JsonObject> goods = new LinkedHashMap<>();
    final Map<Long, JsonObject> joints = new LinkedHashMap<>();

    // state
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, JsonObject> students = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> issued = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final List<JsonObject> carts = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> draws = new ArrayList<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final List<JsonObject> attentions = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Set<Long> endedLessons = new HashSet<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> changes = new ArrayList<>();
    final List<JsonObject> exchanges = new ArrayList<>();
    final List<JsonObject> coins = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, String> payCodes = new HashMap<>();
    final Set<Long> seenAdverts = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private long seq = 1000000;
    private byte[] placeholder;

    Store(String base) {
        this.base = base;
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("stubs/server/data.json (run from the project root)", e);
        }
        index("grades", grades);
        index("cities", cities);
        for (JsonObject c : cities.values()) {
            for (JsonElement a : c.getAsJsonArray("areas")) {
                a.getAsJsonObject().addProperty("cityId", c.get("id").getAsLong());
                areas.put(a.getAsJsonObject().get("id").getAsLong(), a.getAsJsonObject());
            }
        }
        index("schools", schools);
        index("branches", branches);
        index("campuses", campuses);
        index("teachers", teachers);
        index("classes", classes);
        index("coupons", coupons);
        index("goods", goods);
        index("joints", joints);
        // what the release console published, as the settings name it
        JsonObject version = data.getAsJsonObject("version");
        for (String k : new String[]{"versionCode", "miniVersion", "updateType", "updateLog", "auditStatus"}) {
            if (System.getProperty("server." + k) != null) {
                version.addProperty(k, System.getProperty("server." + k));
            }
        }
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            messages.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject u = newUser(seed.get("mobile").getAsString(), seed.get("userId").getAsLong());
            J.put(u, "password", seed.get("password").getAsString(), "setPwdFlag", 1, "nickName", str(seed, "nickName"),
                    "description", str(seed, "description"));
            setCity(u, seed.get("cityId").getAsLong());
            for (JsonElement s : seed.getAsJsonArray("students")) {
                JsonObject so = s.getAsJsonObject();
                JsonObject st = addStudent(u, so.get("studentId").getAsLong(), str(so, "name"), so.get("sex").getAsInt(),
                        so.get("grade").getAsLong(), u.get("cityId").getAsLong());
                setSchool(st, so.get("schoolId").getAsLong());
                if (num(so, "gold") > 0) {
                    earn(u, num(st, "studentId"), num(so, "gold"), "课堂表现").addProperty("createTime", today.format(DAY));
                }
            }
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                drawCoupon(u, c.getAsLong());
            }
            for (JsonElement o : seed.getAsJsonArray("orders")) {
                JsonObject so = o.getAsJsonObject();
                JsonObject cls = classes.get(so.get("classId").getAsLong());
                JsonObject item = J.o("classId", cls.get("id").getAsLong(), "studentId", so.get("studentId").getAsLong(),
                        "courseNum", lessons(cls).size(), "tuition", cls.get("price").getAsBigDecimal(), "drawId", 0,
                        "discount", BigDecimal.ZERO);
                JsonObject order = newOrder(u, J.a(item), 1, null);
                if (so.get("paid").getAsBoolean()) {
                    pay(order.get("orderCode").getAsString(), 1);
                }
            }
        }
    }

    private void index(String key, Map<Long, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            into.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    long next() {
        return ++seq;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String h5(String path) {
        return base + "h5/" + path;
    }

    static long ms(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    // ---------------------------------------------------------------- images and pages

    byte[] image(String name) {
        String key = name.replaceAll("\\.png$", "");
        if (uploads.containsKey(key)) {
            return uploads.get(key);
        }
        if (placeholder == null) {
            BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(0, 0, 160, 120);
            g.setColor(new Color(0x999999));
            g.drawRect(0, 0, 159, 119);
            g.drawLine(0, 0, 159, 119);
            g.drawLine(0, 119, 159, 0);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    String page(String path, String query) {
        String title = title(path.replaceFirst("^h5/?", "").split("/"), query == null ? "" : query);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页面由本地服务提供。</p></body></html>";
    }

    /** A page's title in words, as the site titles it: a help page its question, any other what it shows. */
    String title(String[] p, String query) {
        String key = String.join("/", p).matches("(gold|rule|class|record)/[a-z]+") ? String.join("/", p) : p[0];
        switch (key) {
            case "kefu":
                for (JsonElement c : data.getAsJsonObject("help").getAsJsonArray("categories")) {
                    for (JsonElement q : c.getAsJsonObject().getAsJsonArray("problems")) {
                        if (("&" + query + "&").contains("&id=" + num(q.getAsJsonObject(), "id") + "&")) {
                            return str(q.getAsJsonObject(), "q");
                        }
                    }
                }
                return "在线帮助";
            case "gold/rule": return "金币规则";
            case "rule/discount": return "优惠券使用规则";
            case "rule/adjust": return "调课规则";
            case "rule/transfer": return "转班规则";
            case "rule/joint": return "联报优惠规则";
            case "class/adjust": return "调课须知";
            case "class/change": return "转班须知";
            case "class/continue": return "续报须知";
            case "record/search": return "成绩查询";
            case "report": return "课堂报告";
            case "teacher": return "教师介绍";
            case "class": return "课程详情";
            case "lecture": return "讲座";
            case "stories":
                for (JsonElement g : data.getAsJsonArray("stories")) {
                    if (str(g.getAsJsonObject(), "id").equals(p.length > 1 ? p[1] : "")) {
                        return str(g.getAsJsonObject(), "title");
                    }
                }
                return "故事";
            default: return "学习服务";
        }
    }

    // ---------------------------------------------------------------- users

    JsonObject userByToken(String token) {
        Long id = tokens.get(token);
        // a log-in lasts the setting "server.sessionSeconds" (a week unless set); then its token is unknown
        if (id != null && System.currentTimeMillis() - issued.get(token) > Long.getLong("server.sessionSeconds", 604800) * 1000) {
            tokens.remove(token);
            return null;
        }
        return id == null ? null : users.get(id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) {
            if (str(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    JsonObject newUser(String mobile, long id) {
        JsonObject u = J.o("userId", id > 0 ? id : next(), "mobile", mobile, "password", "", "setPwdFlag", 0,
                "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "cityId", 0, "cityName", "",
                "gold", 0, "sex", 0, "education", 0, "occupation", 0, "description", "", "wechat", "",
                "read", new JsonArray());
        users.put(u.get("userId").getAsLong(), u);
        return u;
    }

    void setCity(JsonObject u, long cityId) {
        JsonObject c = cities.get(cityId);
        u.addProperty("cityId", c == null ? 0 : cityId);
        u.addProperty("cityName", c == null ? "" : str(c, "name"));
    }

    List<JsonObject> studentsOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : students.values()) {
            if (num(s, "userId") == num(u, "userId")) {
                out.add(s);
            }
        }
        return out;
    }

    /** A student of this user, or null. */
    JsonObject student(JsonObject u, long id) {
        JsonObject s = students.get(id);
        return s != null && u != null && num(s, "userId") == num(u, "userId") ? s : null;
    }

    JsonObject addStudent(JsonObject u, long id, String name, int sex, long grade, long cityId) {
        JsonObject s = J.o("studentId", id > 0 ? id : next(), "userId", num(u, "userId"), "studentName", name, "sex", sex,
                "grade", grade, "cityId", cityId, "headPic", img("avatar"), "IDNumber", "", "schoolId", 0,
                "schoolName", "", "currentSchoolId", 0, "currentSchool", "");
        setGrade(s, grade);
        JsonObject c = cities.get(cityId);
        s.addProperty("cityName", c == null ? "" : str(c, "name"));
        students.put(num(s, "studentId"), s);
        return s;
    }

    void setGrade(JsonObject s, long grade) {
        s.addProperty("grade", grade);
        s.addProperty("gradeName", str(grades.get(grade), "name"));
    }

    void setSchool(JsonObject s, long schoolId) {
        JsonObject sc = schools.get(schoolId);
        String name = sc == null ? "" : str(sc, "name");
        J.put(s, "schoolId", schoolId, "currentSchoolId", schoolId, "schoolName", name, "currentSchool", name);
    }

    /** Gold a child earned: a record of the child's, and as much more on the family's balance the gold shop spends. */
    JsonObject earn(JsonObject u, long studentId, long amount, String type) {
        JsonObject s = student(u, studentId);
        if (s == null && !studentsOf(u).isEmpty()) {
            s = studentsOf(u).get(0);
        }
        JsonObject c = J.o("userId", num(u, "userId"), "studentId", num(s, "studentId"), "coinNum", amount,
                "createTime", now(), "earnTypeName", type);
        coins.add(c);
        u.addProperty("gold", num(u, "gold") + amount);
        return c;
    }

    /** Gold this child earned in all. */
    long earned(long studentId) {
        long n = 0;
        for (JsonObject c : coins) {
            n += num(c, "studentId") == studentId ? num(c, "coinNum") : 0;
        }
        return n;
    }

    /** StudentProfileBean; status 1 = may enrol. */
    JsonObject studentView(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.remove("userId");
        v.addProperty("status", 1);
        return v;
    }

    /** UserInfoDetail / UserInfoBean */
    JsonObject userView(JsonObject u, String token) {
        List<JsonObject> st = studentsOf(u);
        int unpaid = 0;
        int bought = 0;
        for (JsonObject o : orders) {
            if (num(o, "userId") == num(u, "userId")) {
                unpaid += num(o, "status") == 1 ? 1 : 0;
                bought += num(o, "status") == 3 ? 1 : 0;
            }
        }
        int unused = 0;
        for (JsonObject d : draws) {
            unused += num(d, "userId") == num(u, "userId") && num(d, "used") == 0 ? 1 : 0;
        }
        JsonObject v = J.o("userId", num(u, "userId"), "loginMobile", str(u, "mobile"), "loginName", str(u, "mobile"),
                "nickName", str(u, "nickName"), "realName", "", "token", token, "setPwdFlag", num(u, "setPwdFlag"),
                "studentCount", st.size(), "cityId", num(u, "cityId"), "cityName", str(u, "cityName"),
                "sex", num(u, "sex"), "age", 0, "email", "", "userStatus", 1, "education", num(u, "education"),
                "occupation", num(u, "occupation"), "description", str(u, "description"), "wechat", str(u, "wechat"),
                "unpaidOrder", unpaid, "unusedCoupon", unused, "purchaseCourse", bought,
                "educationName", str(u, "educationName"), "occupationName", str(u, "occupationName"));
        if (!st.isEmpty()) {
            v.addProperty("gradeName", str(st.get(st.size() - 1), "gradeName"));
            v.addProperty("studentGrade", str(st.get(st.size() - 1), "gradeName"));
        }
        return v;
    }

    // ---------------------------------------------------------------- classes

    static final class Lesson {
        final long id;
        final int number;
        final LocalDate date;
        final String start;
        final String end;

        Lesson(long id, int number, LocalDate date, String start, String end) {
            this.id = id;
            this.number = number;
            this.date = date;
            this.start = start;
            this.end = end;
        }

        LocalDateTime begin() {
            return date.atTime(java.time.LocalTime.parse(start));
        }

        LocalDateTime finish() {
            return date.atTime(java.time.LocalTime.parse(end));
        }

        boolean past() {
            return finish().isBefore(LocalDateTime.now());
        }

        String week() {
            return WEEK[date.getDayOfWeek().getValue() - 1];
        }
    }

    /** The class's lessons: weekly from today + startDays. */
    List<Lesson> lessons(JsonObject c) {
        List<Lesson> out = new ArrayList<>();
        String[] t = str(c, "time").split("-");
        LocalDate first = today.plusDays(num(c, "startDays"));
        for (int i = 0; i < num(c, "lessons"); i++) {
            out.add(new Lesson(num(c, "id") * 100 + i + 1, i + 1, first.plusWeeks(i), t[0], t[1]));
        }
        return out;
    }

    /** The lesson (class course) with this id, with its class, or null. */
    Object[] lesson(long classCourseId) {
        JsonObject c = classes.get(classCourseId / 100);
        if (c != null) {
            for (Lesson l : lessons(c)) {
                if (l.id == classCourseId) {
                    return new Object[]{c, l};
                }
            }
        }
        return null;
    }

    /** The class's weekday: that of its first lesson (the lessons are weekly). */
    String week(JsonObject c) {
        return WEEK[today.plusDays(num(c, "startDays")).getDayOfWeek().getValue() - 1];
    }

    int lessonsLeft(JsonObject c) {
        int n = 0;
        for (Lesson l : lessons(c)) {
            n += l.past() ? 0 : 1;
        }
        return n;
    }

    /** Class status as this user sees it: an open class that continues one the user bought is 2, re-enrolling. */
    int classStatus(JsonObject c, JsonObject user) {
        return classStatus(c) == 3 && continues(c, user) ? 2 : classStatus(c);
    }

    boolean continues(JsonObject c, JsonObject user) {
        return user != null && c.has("continueOf") && boughtItem(user, num(c, "continueOf"), 0) != null;
    }

    /**
     * The room's mode as the class's data or its teacher set it: 1 normal live, 2 split-screen interactive,
     * 3 plain live (a face class's face live, an online class's plain room), 9 small class.
     */
    int liveMode(JsonObject c) {
        return c.has("liveMode") ? (int) num(c, "liveMode") : str(c, "typeName").equals("直播") ? 2 : 1;
    }

    /** The joint enrolment offer covering this class, or null. */
    JsonObject joint(JsonObject c) {
        for (JsonObject j : joints.values()) {
            if (j.getAsJsonArray("classes").contains(c.get("id"))) {
                return j;
            }
        }
        return null;
    }

    /** Subjects still lacking for the joint offer to apply, with these classes of one student. */
    int jointNeed(JsonObject j, List<JsonObject> classesOfStudent) {
        Set<String> subjects = new HashSet<>();
        for (JsonObject c : classesOfStudent) {
            if (joint(c) == j) {
                subjects.add(str(c, "subject"));
            }
        }
        return Math.max(0, 2 - subjects.size());
    }

    /** The joint enrolment fee taken off c when one student takes these classes together. */
    BigDecimal jointFee(JsonObject c, List<JsonObject> classesOfStudent) {
        JsonObject j = joint(c);
        return j == null || jointNeed(j, classesOfStudent) > 0 ? BigDecimal.ZERO : j.get("amount").getAsBigDecimal();
    }

    /** ClassDetailResponse.JointEnrollBean of the class's offer: its window runs from today for the offer's days. */
    JsonArray jointEnrollList(JsonObject c) {
        JsonObject j = joint(c);
        if (j == null) {
            return new JsonArray();
        }
        LocalDateTime from = today.atStartOfDay();
        LocalDateTime to = today.plusDays(num(j, "days")).atStartOfDay();
        return J.a(J.o("activityType", 1, "activityId", num(j, "id"), "activityTypeName", str(j, "title"),
                "startTime", from.format(STAMP), "endTime", to.format(STAMP), "startTimeLong", ms(from) / 1000,
                "endTimeLong", ms(to) / 1000, "sceneType", 1, "discountType", 1, "discountAmount", num(j, "amount"),
                "ruleDescribe", str(j, "content"), "mainSubjectId", 0,
                "jointEnrollPrice", partPrice(c).subtract(j.get("amount").getAsBigDecimal()).max(BigDecimal.ZERO)));
    }

    /** Class status as the detail pages read it: 3 open, 5 started (part price), 6 full, 8 ended. */
    int classStatus(JsonObject c) {
        int left = lessonsLeft(c);
        if (left == 0) {
            return 8;
        }
        if (num(c, "enrolled") >= num(c, "numLimit")) {
            return 6;
        }
        return left < num(c, "lessons") ? 5 : 3;
    }

    BigDecimal partPrice(JsonObject c) {
        BigDecimal price = c.get("price").getAsBigDecimal();
        return price.multiply(BigDecimal.valueOf(lessonsLeft(c)))
                .divide(BigDecimal.valueOf(Math.max(1, num(c, "lessons"))), 0, RoundingMode.HALF_UP);
    }

    /** The price to pay now: the part price once the class has started. */
    BigDecimal priceNow(JsonObject c) {
        return classStatus(c) == 5 ? partPrice(c) : c.get("price").getAsBigDecimal();
    }

    // master 1 marks an assistant: the app tags master 1 as the assistant, anything else as the main teacher
    JsonObject teacherIcon(long id, int master) {
        JsonObject t = teachers.get(id);
        return J.o("teacherId", id, "teacherName", str(t, "name"), "sex", num(t, "sex"), "master", master,
                "teacherHeadPic", img("teacher" + id));
    }

    JsonArray teacherList(JsonObject c) {
        return J.a(teacherIcon(num(c, "teacherId"), 0));
    }

    JsonArray assistantList(JsonObject c) {
        return num(c, "assistantId") > 0 ? J.a(teacherIcon(num(c, "assistantId"), 1)) : new JsonArray();
    }

    boolean online(JsonObject c) {
        return num(c, "series") == 3;
    }

    /** Fields the class views of lists, carts, orders and details share. */
    JsonObject classView(JsonObject c) {
        List<Lesson> ls = lessons(c);
        Lesson first = ls.get(0);
        Lesson last = ls.get(ls.size() - 1);
        JsonObject campus = campuses.get(num(c, "campusId"));
        JsonObject branch = campus == null ? null : branches.get(num(campus, "schoolId"));
        JsonObject teacher = teachers.get(num(c, "teacherId"));
        String classTimeName = str(c, "time").replace("-", "~");
        return J.o("id", num(c, "id"), "classId", num(c, "id"), "className", str(c, "name"),
                "classShortName", str(c, "name"), "subjectName", str(c, "subject"), "subjectId", num(c, "subjectId"),
                "gradeId", num(c, "gradeId"), "gradeName", str(grades.get(num(c, "gradeId")), "name"),
                "seasonName", str(c, "season"), "seasonId", num(c, "seasonId"), "yearName", str(c, "year"),
                "levelName", str(c, "level"), "courseSeries", num(c, "series"), "courseTypeCode", num(c, "typeCode"),
                "courseTypeName", str(c, "typeName"), "courseSeriesName", online(c) ? "在线课" : "面授课",
                "playType", online(c) ? 1 : 0, "teacherId", num(c, "teacherId"), "teacherName", str(teacher, "name"),
                "teacherList", teacherList(c), "assistantTeacherList", assistantList(c),
                "headPic", img("teacher" + num(c, "teacherId")),
                "campusId", num(c, "campusId"), "campusName", campus == null ? "在线" : str(campus, "name"),
                "address", campus == null ? "在线课堂" : str(campus, "address"),
                "schoolId", campus == null ? 0 : num(campus, "schoolId"), "schoolName", str(branch, "name"),
                "weekName", week(c), "timeName", PERIOD[Mine.timeCode(str(c, "time")) - 1], "classTimeName", classTimeName,
                "classStartTime", first.start, "classEndTime", first.end,
                "startTime", first.date.format(DAY), "endTime", last.date.format(DAY),
                "classDateStartTime", first.date.format(DAY), "classDateEndTime", last.date.format(DAY),
                "numLimit", num(c, "numLimit"), "residueNum", Math.max(0, num(c, "numLimit") - num(c, "enrolled")),
                "classPrice", c.get("price").getAsBigDecimal(), "tuitionFee", c.get("price").getAsBigDecimal(),
                "classPartPrice", partPrice(c), "entryFee", 0, "schoolFee", 0, "occupation", 0,
                "tagList", c.get("tags"), "courseNum", ls.size(), "courseCount", ls.size());
    }

    /** ClassListBean (search, home, teacher, follow lists). */
    JsonObject classListItem(JsonObject c, JsonObject user) {
        JsonObject v = classView(c);
        List<Lesson> ls = lessons(c);
        JsonObject campus = campuses.get(num(c, "campusId"));
        J.put(v, "classStatus", classStatus(c, user), "cityId", num(c, "cityId"),
                "classDateStartTimeLong", ms(ls.get(0).begin()), "classDateEndTimeLong", ms(ls.get(ls.size() - 1).finish()),
                "startTimeLong", ms(ls.get(0).begin()), "endTimeLong", ms(ls.get(ls.size() - 1).finish()),
                "weekNameList", J.a(J.o("weekName", week(c))),
                "timeNameList", J.a(J.o("timeName", str(v, "classTimeName"))),
                "campusNameList", campus == null ? new JsonArray() : J.a(J.o("campusId", num(campus, "id"),
                        "campusName", str(campus, "name"), "areaId", num(campus, "areaId"),
                        "areaName", str(areas.get(num(campus, "areaId")), "name"))),
                "switchOpen", 1, "limitTimeStatus", 0, "timeLimitedFlag", 0, "isInsertClass", classStatus(c) == 5 ? 1 : 0,
                "inCart", user != null && cartItem(user, num(c, "id"), 0) != null ? 1 : 0);
        return v;
    }

    String shareRemark(JsonObject c) {
        return "【" + str(c, "name") + "】¥" + str(c, "shareCode") + "¥#复制這段文字打开App查看";
    }

    /** ClassDetailResponse.ClassDetail */
    JsonObject classDetail(JsonObject c, JsonObject user) {
        JsonObject v = classView(c);
        JsonArray courses = new JsonArray();
        JsonObject teacher = teachers.get(num(c, "teacherId"));
        for (Lesson l : lessons(c)) {
            courses.add(J.o("number", l.number, "classDate", l.date.format(DAY), "classStartTime", l.start,
                    "classEndTime", l.end, "dateStartTime", l.date.format(DAY) + " " + l.start,
                    "dateEndTime", l.date.format(DAY) + " " + l.end, "weekName", l.week(),
                    "courseTimeStr", l.date.format(DAY) + " " + l.week() + " " + l.start + "~" + l.end,
                    "teacherName", str(teacher, "name"), "classCourseStatus", l.past() ? 1 : 0,
                    "playType", num(v, "playType")));
        }
        JsonArray intro = J.a(teacherIntro(num(c, "teacherId"), 0));
        JsonArray assistants = num(c, "assistantId") > 0 ? J.a(teacherIntro(num(c, "assistantId"), 1)) : new JsonArray();
        JsonObject campus = campuses.get(num(c, "campusId"));
        JsonObject att = user == null ? null : attention(user, num(c, "id"));
        int cartSum = 0;
        if (user != null) {
            for (JsonObject ci : carts) {
                cartSum += num(ci, "userId") == num(user, "userId") ? 1 : 0;
            }
        }
        return J.put(v, "courseList", courses, "teacherIntroList", intro, "assistantTeacherIntroList", assistants,
                "classStatus", classStatus(c, user), "showStatus", 1, "cartSum", cartSum,
                "content", str(c, "content"), "phone", campus == null ? data.getAsJsonObject("help").get("phone").getAsString()
                        : str(campus, "phone"),
                "latitude", campus == null ? 0 : campus.get("lat").getAsDouble(),
                "longitude", campus == null ? 0 : campus.get("lng").getAsDouble(),
                "sectionName", str(grades.get(num(c, "gradeId")), "section"),
                "serverTime", now(), "nowTimestamp", System.currentTimeMillis(), "nowDate", today.format(DAY),
                "detailPicList", J.a(J.o("url", img("class" + num(c, "id")), "width", 750, "height", 500)),
                "shareUrl", h5("class/" + num(c, "id")), "shareImgUrl", img("class" + num(c, "id")), "shareStatus", true,
                "passwordSharingRemark", shareRemark(c), "attentionId", att == null ? 0 : num(att, "id"),
                "teacherVideoOssUrl", "", "teacherVideoCover", img("teacher" + num(c, "teacherId")),
                "jointEnrollList", jointEnrollList(c), "isBuildingClass", false, "warn", false, "validWarn", "",
                "partPayClassPrice", partPrice(c), "payAllClassPrice", c.get("price").getAsBigDecimal(),
                "continueTimeStart", "", "continueTimeEnd", "");
    }

    JsonObject teacherIntro(long id, int master) {
        JsonObject t = teachers.get(id);
        return J.o("teacherId", id, "teacherName", str(t, "name"), "headPic", img("teacher" + id),
                "introduction", str(t, "intro"), "master", master, "sex", num(t, "sex"));
    }

    // ---------------------------------------------------------------- cart, coupons, follows

    JsonObject cartItem(JsonObject u, long classId, long studentId) {
        for (JsonObject ci : carts) {
            if (num(ci, "userId") == num(u, "userId") && num(ci, "classId") == classId
                    && (studentId == 0 || num(ci, "studentId") == studentId)) {
                return ci;
            }
        }
        return null;
    }

    JsonObject attention(JsonObject u, long classId) {
        for (JsonObject a : attentions) {
            if (num(a, "userId") == num(u, "userId") && num(a, "classId") == classId) {
                return a;
            }
        }
        return null;
    }

    JsonObject drawCoupon(JsonObject u, long couponId) {
        JsonObject d = J.o("drawId", next(), "couponId", couponId, "userId", num(u, "userId"), "used", 0,
                "start", today.format(DAY), "end", today.plusDays(num(coupons.get(couponId), "days")).format(DAY));
        draws.add(d);
        return d;
    }

    JsonObject draw(long drawId) {
        for (JsonObject d : draws) {
            if (num(d, "drawId") == drawId) {
                return d;
            }
        }
        return null;
    }

    /** Whether this drawn coupon applies to a price. */
    boolean usable(JsonObject d, BigDecimal price) {
        JsonObject c = coupons.get(num(d, "couponId"));
        return num(d, "used") == 0 && price.compareTo(BigDecimal.valueOf(num(c, "min"))) >= 0
                && !LocalDate.parse(str(d, "end")).isBefore(today);
    }

    /** The discount a coupon gives on a price, as the order confirm page counts it. */
    BigDecimal discount(JsonObject d, BigDecimal price) {
        JsonObject c = coupons.get(num(d, "couponId"));
        BigDecimal amount = BigDecimal.valueOf(num(c, "amount"));
        if (num(c, "type") == 1) {
            return price.min(amount);
        }
        if (100 - num(c, "amount") <= 0) {
            return BigDecimal.ZERO;
        }
        return price.multiply(BigDecimal.valueOf((100 - num(c, "amount")) / 100D)).setScale(0, RoundingMode.DOWN).min(price);
    }

    /** MyCouponsListBean */
    JsonObject couponView(JsonObject d, boolean selected) {
        JsonObject c = coupons.get(num(d, "couponId"));
        int valid = num(d, "used") != 0 ? 2 : LocalDate.parse(str(d, "end")).isBefore(today) ? 3 : 1;
        return J.o("id", num(c, "id"), "drawId", num(d, "drawId"), "couponType", num(c, "type"),
                "validStatus", valid, "preferentialAmt", num(c, "amount"), "reductionAmt", num(c, "min"),
                "mainTitle", str(c, "title"), "conditionalDesc", str(c, "desc"), "assistantTile", str(c, "desc"),
                "showCopywriting", str(c, "desc"), "applicableName", "全部课程",
                "validityStartTime", str(d, "start"), "validityEndTime", str(d, "end"), "hasSelect", selected,
                "mutexFlag", 0, "overlay", 0, "schoolId", 0, "schoolName", "", "surplusStock", 100, "totalStock", 100,
                "gradeList", new JsonArray(), "subjectList", new JsonArray(), "seasonList", new JsonArray(),
                "gradeFully", 1, "subjectFully", 1, "seasonFully", 1, "gradeFullyName", "全部年级",
                "subjectFullyName", "全部学科", "seasonFullyName", "全部学期", "gradeNames", "", "seasonNames", "",
                "subjectNames", "", "hasOpenCouponsRule", false, "deliveryStatus", 1, "campusNames", "");
    }

    // ---------------------------------------------------------------- orders

    JsonObject order(String orderCode) {
        for (JsonObject o : orders) {
            if (str(o, "orderCode").equals(orderCode)) {
                return o;
            }
        }
        return null;
    }

    /** Order status: 1 unpaid, 3 paid, 4 cancelled, 5 refund pending. */
    JsonObject newOrder(JsonObject u, JsonArray items, int orderSource, JsonObject address) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            it.addProperty("orderDetailId", next());
            it.addProperty("refundStatus", 0);
            total = total.add(it.get("tuition").getAsBigDecimal().subtract(it.get("discount").getAsBigDecimal()));
        }
        LocalDateTime t = LocalDateTime.now();
        JsonObject o = J.o("id", next(), "orderCode", String.valueOf(20000000000L + next()), "userId", num(u, "userId"),
                "status", 1, "orderType", 1, "items", items, "totalAmount", total, "orderSource", orderSource,
                "createTime", t.format(STAMP), "createMs", ms(t), "paymentTime", "", "paymentType", 0,
                "cancelReason", 0);
        if (address != null) {
            J.put(o, "receivedAddressId", num(address, "addressId"), "receivedName", str(address, "receiverName"),
                    "receivedMobile", str(address, "mobile"), "receivedAddress", str(address, "receiverAddress"));
        }
        orders.add(o);
        return o;
    }

    /** Marks an unpaid order paid (paymentType as OrderDetailActivity reads it: 1 Alipay, 2 WeChat, 3 offline/free). */
    boolean pay(String orderCode, int paymentType) {
        JsonObject o = order(orderCode);
        if (o == null || num(o, "status") != 1) {
            return false;
        }
        J.put(o, "status", 3, "paymentTime", now(), "paymentType", paymentType);
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject c = classes.get(num(e.getAsJsonObject(), "classId"));
            c.addProperty("enrolled", num(c, "enrolled") + 1);
        }
        return true;
    }

    /** Paid (or refund pending) order items of this user: [order, item] pairs. */
    List<JsonObject[]> bought(JsonObject u) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (num(o, "userId") == num(u, "userId") && (num(o, "status") == 3 || num(o, "status") == 5)) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    if (num(e.getAsJsonObject(), "refundStatus") != 3) {
                        out.add(new JsonObject[]{o, e.getAsJsonObject()});
                    }
                }
            }
        }
        return out;
    }

    JsonObject[] boughtItem(JsonObject u, long classId, long studentId) {
        for (JsonObject[] b : bought(u)) {
            if (num(b[1], "classId") == classId && (studentId == 0 || num(b[1], "studentId") == studentId)) {
                return b;
            }
        }
        return null;
    }

    /** OrderClassInfo of one order item. */
    JsonObject orderItemView(JsonObject o, JsonObject it) {
        JsonObject c = classes.get(num(it, "classId"));
        JsonObject s = students.get(num(it, "studentId"));
        BigDecimal tuition = it.get("tuition").getAsBigDecimal();
        BigDecimal discount = it.get("discount").getAsBigDecimal();
        int refund = num(it, "refundStatus") > 0 ? (int) num(it, "refundStatus") : num(o, "status") == 3 ? 1 : 0;
        JsonObject d = draw(num(it, "drawId"));
        return J.put(classView(c), "id", num(it, "orderDetailId"), "studentId", num(it, "studentId"),
                "studentName", str(s, "studentName"), "courseNum", num(it, "courseNum"), "tuitionFee", tuition,
                "classPrice", tuition, "orderMoney", tuition.subtract(discount), "originalMoney", tuition,
                "discountMoney", discount, "toPayFee", 0, "activityId", 0, "activityType", num(it, "jointFee") > 0 ? 1 : 0,
                "activityMoney", 0, "jointEnrollFee", num(it, "jointFee"), "timeCode", 0, "isAvailiable", 1,
                "coupon", d == null ? null : couponView(d, true), "couponList", new JsonArray(),
                "refundButtonStatus", refund, "refundId", it.has("refundId") ? str(it, "refundId") : "");
    }

    /** OrderDetailData.Value */
    JsonObject orderDetail(JsonObject o) {
        JsonArray details = new JsonArray();
        long studentId = 0;
        long campusId = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            details.add(orderItemView(o, e.getAsJsonObject()));
            studentId = num(e.getAsJsonObject(), "studentId");
            campusId = num(classes.get(num(e.getAsJsonObject(), "classId")), "campusId");
        }
        long expire = num(o, "createMs") + 30 * 60 * 1000L;
        JsonObject info = J.o("id", num(o, "id"), "orderCode", num(o, "orderCode"), "orderStatus", num(o, "status"),
                "orderSource", num(o, "orderSource"), "createTime", str(o, "createTime"),
                "paymentTime", str(o, "paymentTime"), "paymentType", num(o, "paymentType"),
                "cancelReason", num(o, "cancelReason"), "totalAmount", o.get("totalAmount"),
                "toPayMoney", num(o, "status") == 1 ? o.get("totalAmount") : BigDecimal.ZERO,
                "expiration", expire / 1000, "expirationTime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(expire),
                        ZoneId.systemDefault()).format(STAMP), "nowTime", System.currentTimeMillis() / 1000,
                "userId", num(o, "userId"), "studentId", studentId, "campusId", campusId, "schoolId",
                num(campuses.get(campusId), "schoolId"), "receivedAddressId", num(o, "receivedAddressId"),
                "receivedName", str(o, "receivedName"), "receivedMobile", str(o, "receivedMobile"),
                "receivedAddress", str(o, "receivedAddress"));
        return J.o("orderDetail", details, "orderInfo", info);
    }

    JsonArray paymentTypes() {
        return J.a(J.o("id", 1, "paymentCode", "wxPay", "paymentName", "微信支付", "payIcon", img("wxpay"),
                        "merchantNumber", "M0001", "terminalNumber", "T0001", "check", true),
                J.o("id", 2, "paymentCode", "aliPay", "paymentName", "支付宝", "payIcon", img("alipay"),
                        "merchantNumber", "M0002", "terminalNumber", "T0002", "check", false));
    }

    /** SaveOrderData.Value */
    JsonObject saveOrderView(JsonObject o) {
        return J.o("orderCode", num(o, "orderCode"), "orderType", num(o, "orderType"), "orderRecordIds", "",
                "paymentTypes", paymentTypes(), "totalAmount", o.get("totalAmount"));
    }
}
