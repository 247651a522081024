// API stand-in: live rooms and recorded lessons (join/leave, status, progress, tokens, red packets, answers, ranks).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static server.Store.num;
import static server.Store.str;

final class Live {

    private Live() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // The room's mode (Store.liveMode) unless the request names one; a lesson opens on its day until its room ends.
        ApiServer.Handler join = r -> {
            long lessonId = r.l("lessonId");
            Object[] cl = st.lesson(lessonId);
            if (cl == null) {
                return J.fail(5001, "课程不存在");
            }
            JsonObject c = (JsonObject) cl[0];
            Store.Lesson l = (Store.Lesson) cl[1];
            JsonObject student = st.student(r.user, r.l("studentId"));
            if (student == null || st.boughtItem(r.user, num(c, "id"), num(student, "studentId")) == null) {
                return J.fail(5002, "未购买该课程");
            }
            if (l.date.isAfter(st.today)) {
                return J.fail(5003, "课程尚未开始，请在上课当天进入教室");
            }
            if (l.date.isBefore(st.today) || st.endedLessons.contains(lessonId)) {
                return J.fail(5004, "本节课已结束，请观看回放");
            }
            int mode = r.i("liveMode", 0) > 0 ? r.i("liveMode", 0) : st.liveMode(c);
            String room = "room" + lessonId;
            long sid = num(student, "studentId");
            String stream = st.base + "media/" + room;
            JsonObject pull = J.o("liveId", room, "name", "主讲", "reliable", 1, "sessionType", 1, "isSelected", true,
                    "flvUrl", stream + ".flv", "flvUrlStu", stream + ".flv", "hlsUrl", stream + ".m3u8",
                    "hlsUrlStu", stream + ".m3u8", "rtmpUrl", stream, "rtmpUrlStu", stream);
            String spare = stream + "-spare";
            JsonObject pull2 = J.o("liveId", room, "name", "备用", "reliable", 0, "sessionType", 1, "isSelected", false,
                    "flvUrl", spare + ".flv", "flvUrlStu", spare + ".flv", "hlsUrl", spare + ".m3u8",
                    "hlsUrlStu", spare + ".m3u8", "rtmpUrl", spare, "rtmpUrlStu", spare);
            JsonObject studentConf = J.o("channel", room, "token", UUID.randomUUID().toString(), "type", 1, "userId", sid,
                    "anchorLiveInfos", J.a(J.a(J.o("type", 3, "userId", num(c, "teacherId")))),
                    "teacherNoticeInfos", J.a(J.a(J.o("type", 1, "userId", String.valueOf(num(c, "teacherId"))))));
            JsonObject conf = J.o("pullConfs", J.a(pull, pull2),
                    "chatRoomConf", J.o("chatRoomId", "chat" + lessonId, "userId", String.valueOf(sid), "token", "im-" + sid),
                    "liveConfData", J.o("student", studentConf),
                    "noticeConfData", J.o("app", J.o("channel", "notice" + lessonId, "token", "rtm-" + sid,
                            "userId", String.valueOf(sid))));
            String joinId = "J" + st.next();
            return J.data(J.o("role", 1, "conf", conf, "name", str(student, "studentName"), "liveRoomName", str(c, "name")
                            + " 第" + l.number + "讲", "liveRoomIsBan", false, "userBan", false, "leId", String.valueOf(sid),
                    "coverImageUrl", st.img("class" + num(c, "id")), "estimatedStartTime", l.date.format(Store.DAY) + " " + l.start,
                    "estimatedEndTime", l.date.format(Store.DAY) + " " + l.end, "portrait", str(student, "headPic"),
                    "userId", sid, "lessonId", lessonId, "liveRoomId", room, "userJoinLiveRoomId", joinId,
                    "defaultTheme", 1, "liveMode", mode, "smallClassInfo", J.o("rtcStatus", "1", "userId", sid, "voiceStatus", "1"),
                    "smallClassOpenVideo", true, "scanFlag", r.i("scanFlag", 0)));
        };
        s.user("app-live/live/room/student/join", join);
        s.user("app-live/live/room/student/offlineJoin", join);
        s.user("app-live/live/room/student/scanJoin", join);
        s.user("app-live/live/room/student/leave", r -> J.rpbd("ok"));
        s.on("app-live/live/room/roomStatusByLessonId", r -> {
            Object[] cl = st.lesson(r.l("lesson_id"));
            // this service answers rpco 0 on success (LiveStatusRepository)
            return J.put(J.data(cl != null && (((Store.Lesson) cl[1]).past() || st.endedLessons.contains(r.l("lesson_id"))) ? 2 : 1),
                    "rpco", 0);
        });
        s.on("app-live/live/room/quickReply/listOn", r -> {
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonElement e : st.data.getAsJsonArray("quickReplies")) {
                list.add(J.o("id", String.valueOf(++i), "content", e.getAsString(), "seq", i, "stage", "1", "status", 1));
            }
            return J.data(list);
        });
        s.user("app-live/live/room/listStudentByUid", r -> {
            JsonArray list = new JsonArray();
            for (String id : r.s("uIds").split(",")) {
                JsonObject x = st.students.get(Shop.parse(id));
                if (x != null) {
                    list.add(J.o("unifiedId", id, "le_id", id, "name", str(x, "studentName"), "avatar", str(x, "headPic"),
                            "role", 1, "deviceType", 1, "signal", 5, "showVideo", true, "openAudio", false));
                }
            }
            return J.data(list);
        });
        s.user("app-live/live/room/user/listSmallClassOpenVoiceUser", r -> J.data(new JsonArray()));

        // progress and tokens of live and recorded playback
        s.user("collection/v1/liveProgress", r -> J.rpbd("pt" + st.next()));
        s.user("collection/v1/videoProgress", r -> J.rpbd("pt" + st.next()));
        s.user("collection/v1/videoTokens", r -> J.rpbd(J.o("rptk", "pt" + st.next(), "psnm", 0)));
        s.user("appMarketing/live-client/playAuth", r -> {
            long lessonId = r.l("lessonId");
            Object[] cl = st.lesson(lessonId);
            return J.ok(J.o("pass", true, "resourceId", "res" + lessonId, "authKey", UUID.randomUUID().toString(),
                    "host", st.base, "path", "media/lesson" + lessonId + ".m3u8", "generateTime", System.currentTimeMillis(),
                    "expireTime", System.currentTimeMillis() + 3600000L, "timeToLive", 3600, "serialNo", st.next(),
                    "videoProgress", 0, "liveVideoReplaced", false, "sn", "sn" + lessonId, "ttl", "3600", "ip", "127.0.0.1",
                    "courseSort", cl == null ? "1" : String.valueOf(((Store.Lesson) cl[1]).number),
                    "liveMode", cl == null ? 1 : st.liveMode((JsonObject) cl[0]), "defaultTheme", 1, "barrageFlag", true, "msg", "ok"));
        });
        // a recording's bullet comments: one file for its first hour ("0-3600" s), and the question points (anchors)
        s.on("app-live/record/info", r -> {
            Object[] cl = st.lesson(r.l("lesson_id"));
            boolean any = cl != null && ((JsonObject) cl[0]).has("bullets");
            return J.data(J.o("lessonId", r.l("lesson_id"), "version", "1", "otherFileUrl", "", "barrageFileUrl",
                    any ? J.a(st.base + "app-live/record/barrage/" + r.l("lesson_id") + "/0-3600") : new JsonArray()));
        });
        s.on("app-live/record/barrage/*/0-3600", r -> {
            Object[] cl = st.lesson(Shop.parse(r.path.split("/")[3]));
            JsonArray list = new JsonArray();
            for (JsonElement e : cl == null ? new JsonArray() : ((JsonObject) cl[0]).getAsJsonArray("bullets")) {
                JsonArray b = e.getAsJsonArray();
                list.add(J.o("type", 1, "msg", b.get(2).getAsString(), "name", b.get(1).getAsString(), "portrait", st.img("avatar"),
                        "leId", "", "role", 0, "sendSecond", b.get(0).getAsLong(), "sendTime", b.get(0).getAsLong() * 1000));
            }
            return list;
        });
        s.on("wrong_topic/v1/course/*/anchors", r -> {
            Object[] cl = st.lesson(Shop.parse(r.path.split("/")[3]));
            JsonArray list = new JsonArray();
            if (cl != null && ((JsonObject) cl[0]).has("anchors")) {
                for (JsonElement e : ((JsonObject) cl[0]).getAsJsonArray("anchors")) {
                    list.add(J.o("playType", "1", "topicId", "t" + e.getAsLong(), "shotTime", e.getAsLong() * 1000));
                }
            }
            return J.rpbd(list);
        });
        s.user("wrong_topic/v1/relocation", r -> {
            JsonObject b = r.body().has("rqbd") ? r.body().getAsJsonObject("rqbd") : r.body();
            return J.rpbd(J.o("courseId", str(b, "courseId"), "cardId", str(b, "topicId"), "playType", "1",
                    "keyPoint", false, "businessType", "1", "dnsAnalyse", false));
        });
        s.user("videobullet/v1/bullet_screen", r -> J.rpbd("ok"));
        s.user("vcomment/v1/check", r -> J.rpbd(J.o("cta", 0, "nst", !Mine.commented(st, 0, r.l("csid")),
                "sta", J.o("1", st.data.getAsJsonObject("commentLabels").get("1"),
                        "5", st.data.getAsJsonObject("commentLabels").get("5")))));

        // in-class rewards: gold goes to the child who earned it (Store.earn)
        s.user("app-mall/gold/rank", r -> {
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonObject x : st.studentsOf(r.user)) {
                list.add(J.o("rank", ++i, "studentSelf", num(x, "studentId") == r.l("studentId"),
                        "studentName", str(x, "studentName"), "coinNum", String.valueOf(st.earned(num(x, "studentId")))));
            }
            return J.ok(J.o("list", list));
        });
        s.user("app-live/redpacket/student/draw", r -> {
            int amount = 1 + st.random.nextInt(5);
            st.earn(r.user, r.l("studentId"), amount, "课堂红包");
            return J.data(J.o("amount", amount, "lessonId", r.l("lessonId"), "liveRoomId", r.s("liveRoomId"),
                    "redPacketId", r.s("redPacketId"), "studentId", r.l("studentId"), "style", 1));
        });
        ApiServer.Handler award = r -> {
            int amount = 1 + st.random.nextInt(3);
            st.earn(r.user, r.l("student_id"), amount, r.path.endsWith("clock") ? "签到奖励" : "抢答奖励");
            return J.data(amount);
        };
        s.user("app-live/redpacket/student/responder/draw", award);
        s.user("app-live/redpacket/student/lesson/clock", award);
        s.user("app-live/interactive/answer/problem", r -> {
            JsonObject b = r.body();
            String answer = str(b, "answer").isEmpty() ? r.s("answer") : str(b, "answer");
            boolean right = !answer.isEmpty() && answer.equalsIgnoreCase(str(b, "correct").isEmpty() ? "A" : str(b, "correct"));
            if (right) {
                st.earn(r.user, r.l("studentId"), 2, "答题奖励");
            }
            return J.data(J.o("problemId", r.s("problemId"), "correct", "A", "result", right ? 1 : 0,
                    "userId", String.valueOf(r.userId()), "acquireCoin", right ? 2 : 0));
        });
    }
}
