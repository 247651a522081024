// API stand-in: check codes, log in, passwords, log out, the user's own info.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

final class Account {

    private Account() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        s.on("appUser/user/getCheckCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return J.fail(1001, "请输入正确的手机号");
            }
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.codes.put(mobile, code);
            System.out.println("[server] SMS to " + mobile + ": 验证码 " + code + " (busiType " + r.s("busiType") + ")");
            return J.ok(true);
        });

        s.on("appUser/user/verificationCode", r -> {
            String mobile = r.s("mobile");
            if (!r.s("checkCode").equals(st.codes.get(mobile))) {
                return J.fail(1004, "验证码错误");
            }
            st.verified.add(mobile);
            return J.ok(true);
        });

        s.on("appUser/user/fastLogin", r -> {
            String mobile = r.s("mobile");
            String code = st.codes.get(mobile);
            if (code == null || !code.equals(r.s("checkCode"))) {
                return J.fail(1004, "验证码错误或已失效");
            }
            st.codes.remove(mobile);
            JsonObject u = st.userByMobile(mobile);
            if (u == null) {
                u = st.newUser(mobile, 0);
            }
            return login(st, u);
        });

        s.on("appUser/user/login", r -> {
            JsonObject u = st.userByMobile(r.s("mobile"));
            if (u == null) {
                return J.fail(1003, "该手机号尚未注册，请使用验证码登录");
            }
            if (Store.str(u, "password").isEmpty()) {
                return J.fail(1003, "尚未设置密码，请使用验证码登录");
            }
            if (!Store.str(u, "password").equals(r.s("password"))) {
                return J.fail(1002, "手机号或密码错误");
            }
            return login(st, u);
        });

        s.user("appUser/user/setPassword", r -> {
            if (r.s("password").length() < 6) {
                return J.fail(1005, "密码至少6位");
            }
            J.put(r.user, "password", r.s("password"), "setPwdFlag", 1);
            return J.ok(true);
        });

        s.on("appUser/user/setPasswordByMobile", r -> {
            String mobile = r.s("mobile");
            JsonObject u = st.userByMobile(mobile);
            boolean own = r.user != null && Store.str(r.user, "mobile").equals(mobile);
            if (u == null) {
                return J.fail(1003, "该手机号尚未注册");
            }
            if (!own && !st.verified.contains(mobile)) {
                return J.fail(1006, "请先验证手机号");
            }
            if (r.s("password").length() < 6) {
                return J.fail(1005, "密码至少6位");
            }
            st.verified.remove(mobile);
            J.put(u, "password", r.s("password"), "setPwdFlag", 1);
            return J.ok(true);
        });

        s.on("appUser/user/logout", r -> {
            if (r.token != null) {
                st.tokens.remove(r.token);
            }
            return J.ok(true);
        });

        s.on("appMarketing/jpush/saveRegistrationId", r -> {
            if (r.user != null) {
                r.user.addProperty("registrationId", r.s("registrationId"));
            }
            return J.ok(true);
        });

        s.user("appUser/user/v4/getById", r -> J.ok(J.o("current", st.userView(r.user, r.token))));

        s.user("appCommonBase/examination/getUnreadCount", r -> J.ok(false));

        String[][] fields = {{"updateNickName", "nickName", "nickName"}, {"updateWeChat", "weChat", "wechat"},
                {"updateEducation", "educationName", "educationName"}, {"updateOccupation", "occupationName", "occupationName"},
                {"updateDescription", "desc", "description"}};
        for (String[] f : fields) {
            s.user("appUser/user/" + f[0], r -> {
                r.user.addProperty(f[2], r.s(f[1]));
                return J.ok(true);
            });
        }

        // City choice of the user (the default city) and of a student (or the user, when the id is the user's).
        s.user("appUser/user/updateUserCity", r -> {
            if (!st.cities.containsKey(r.l("cityId"))) {
                return J.fail(2001, "城市不存在");
            }
            st.setCity(r.user, r.l("cityId"));
            return J.ok(true);
        });
        s.on("appUser/user/student/updateCity", r -> {
            long cityId = r.l("cityId");
            if (!st.cities.containsKey(cityId)) {
                return J.fail(2001, "城市不存在");
            }
            if (r.user == null) {
                return J.ok(true);
            }
            JsonObject student = st.student(r.user, r.l("studentId"));
            if (student != null) {
                J.put(student, "cityId", cityId, "cityName", Store.str(st.cities.get(cityId), "name"));
            } else {
                st.setCity(r.user, cityId);
            }
            return J.ok(true);
        });
    }

    /** UserLoginBean: a new token for the user, the user and the students. */
    static JsonObject login(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.get("userId").getAsLong());
        st.issued.put(token, System.currentTimeMillis());
        JsonArray list = new JsonArray();
        List<JsonObject> students = st.studentsOf(u);
        for (JsonObject s : students) {
            list.add(J.o("studentId", String.valueOf(Store.num(s, "studentId")), "studentName", Store.str(s, "studentName"),
                    "gradeName", Store.str(s, "gradeName")));
        }
        return J.ok(J.o("token", token, "current", st.userView(u, token), "studentList", list));
    }
}
