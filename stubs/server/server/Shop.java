// API stand-in: cart, order check/confirm/save, payment, orders, cancel, refunds, coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.Store.num;
import static server.Store.str;

final class Shop {

    private Shop() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------------------ cart
        ApiServer.Handler saveCart = r -> {
            JsonObject student = st.student(r.user, r.l("studentId"));
            if (student == null) {
                return J.fail(3001, "请选择学员");
            }
            int added = 0;
            for (String id : r.s("classIds").isEmpty() ? new String[]{r.s("classId")} : r.s("classIds").split(",")) {
                JsonObject c = st.classes.get(parse(id));
                String problem = problem(st, r.user, c, student);
                if (problem != null) {
                    return J.fail(3002, problem);
                }
                if (st.cartItem(r.user, num(c, "id"), num(student, "studentId")) == null) {
                    st.carts.add(J.o("cartId", st.next(), "userId", r.userId(), "classId", num(c, "id"),
                            "studentId", num(student, "studentId"), "cartStatus", 1, "joinType", r.i("joinType", 0),
                            "createTime", Store.now()));
                    added++;
                }
            }
            return added == 0 ? J.fail(3013, "该课程已在购课单中") : J.ok(added);
        };
        s.user("appCart/cart/saveCart", saveCart);
        s.user("appCart/cart/v2/saveCart", saveCart);

        s.user("appCart/cart/v5/listCarts", r -> {
            JsonArray list = new JsonArray();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal off = BigDecimal.ZERO;
            for (int i = st.carts.size() - 1; i >= 0; i--) {
                JsonObject ci = st.carts.get(i);
                if (num(ci, "userId") != r.userId()) {
                    continue;
                }
                JsonObject c = st.classes.get(num(ci, "classId"));
                int status = st.classStatus(c);
                boolean open = status == 3 || status == 5;
                BigDecimal price = st.priceNow(c);
                List<JsonObject> chosen = chosen(st, r.userId(), num(ci, "studentId"));
                BigDecimal fee = chosen.contains(c) ? st.jointFee(c, chosen) : BigDecimal.ZERO;
                if (open && num(ci, "cartStatus") == 1) {
                    sum = sum.add(price.subtract(fee));
                    off = off.add(fee);
                }
                // the app lists the cart by groups: a joint offer's classes of one student, or a class on its own; the
                // group offers "add class" (highestDiscount) while the offer is not reached
                JsonObject j = st.joint(c);
                int need = j == null ? 0 : st.jointNeed(j, chosen);
                JsonObject group = groups.computeIfAbsent(j == null ? "c" + num(ci, "cartId") : "j" + num(j, "id") + "/"
                        + num(ci, "studentId"), k -> J.o("jointId", num(j, "id"), "title", str(j, "title"), "jointList", new JsonArray(),
                        "maxDiscountCount", num(j, "maxCount"), "needCount", need, "highestDiscount", need > 0,
                        "warnMessage", j == null ? "" : need > 0 ? "再报" + need + "科可享每科立减" + num(j, "amount") + "元"
                                : "已享联报优惠，每科立减" + num(j, "amount") + "元"));
                list.add(J.put(st.classView(c), "cartId", num(ci, "cartId"), "userId", r.userId(),
                        "studentId", num(ci, "studentId"), "studentName", str(st.students.get(num(ci, "studentId")), "studentName"),
                        "cartStatus", num(ci, "cartStatus"), "joinType", num(ci, "joinType"), "createTime", str(ci, "createTime"),
                        "classStatus", status == 6 ? 6 : status == 8 ? 3 : 1, "flagStatus", open ? 1 : 0, "isSignUp", open,
                        "isPart", status == 5, "classPrice", c.get("price"), "classPartPrice", st.partPrice(c),
                        "originalMoney", price, "discountAmount", fee, "activityId", 0, "jointId", num(j, "id"), "activityType", 0,
                        "activityTitle", str(j, "title"), "isLimitTime", false, "highestDiscount", false,
                        "isResubmit", st.continues(c, r.user), "startTimeStr", "", "warnMessage", "", "maxDiscountCount", 0, "needCount", 0));
                group.getAsJsonArray("jointList").add(list.get(list.size() - 1));
            }
            return J.ok(J.o("list", list, "jointCarts", groups.values(), "sumMoney", sum, "originalMoney", sum.add(off),
                    "discountMoney", off));
        });
        s.user("appCart/cart/updateStatus", r -> setCartStatus(st, r, r.s("cartId")));
        s.user("appCart/cart/updateStatusAll", r -> setCartStatus(st, r, r.s("cartIds")));
        s.user("appCart/cart/deleteCart", r -> {
            Set<Long> ids = ids(r.s("cartIds").isEmpty() ? r.s("cartId") : r.s("cartIds"));
            st.carts.removeIf(ci -> num(ci, "userId") == r.userId() && ids.contains(num(ci, "cartId")));
            return J.ok(true);
        });

        // ------------------------------------------------------------ check, confirm, save
        ApiServer.Handler check = r -> {
            Set<String> codes = new LinkedHashSet<>();
            for (JsonElement e : items(r)) {
                JsonObject it = e.getAsJsonObject();
                JsonObject c = st.classes.get(num(it, "classId"));
                JsonObject student = st.student(r.user, num(it, "studentId"));
                String problem = problem(st, r.user, c, student);
                if (problem != null) {
                    return J.fail(3003, problem);
                }
                JsonObject unpaid = unpaid(st, r.user, num(c, "id"), num(student, "studentId"));
                if (unpaid != null) {
                    codes.add(str(unpaid, "orderCode"));
                }
            }
            JsonArray orders = new JsonArray();
            for (String code : codes) {
                orders.add(J.o("orderCode", code));
            }
            return J.ok(J.o("orders", orders, "message", ""));
        };
        s.user("appOrder/order/v5/check", check);
        s.user("appOrder/order/lecture/check", check);

        ApiServer.Handler confirm = r -> {
            JsonArray infos = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal off = BigDecimal.ZERO;
            boolean mail = false;
            JsonArray all = items(r);
            for (JsonElement e : all) {
                JsonObject it = e.getAsJsonObject();
                JsonObject c = st.classes.get(num(it, "classId"));
                JsonObject student = st.student(r.user, num(it, "studentId"));
                String problem = problem(st, r.user, c, student);
                if (problem != null) {
                    return J.fail(3003, problem);
                }
                BigDecimal price = st.priceNow(c);
                BigDecimal fee = st.jointFee(c, together(st, all, num(student, "studentId")));
                total = total.add(price.subtract(fee));
                off = off.add(fee);
                mail |= c.has("mail") && c.get("mail").getAsBoolean();
                infos.add(J.put(st.classView(c), "studentId", num(student, "studentId"),
                        "studentName", str(student, "studentName"), "courseNum", st.lessonsLeft(c), "tuitionFee", price,
                        "classPrice", price, "orderMoney", price.subtract(fee), "originalMoney", price, "discountMoney", fee,
                        "toPayFee", price.subtract(fee), "activityId", 0, "activityType", fee.signum() > 0 ? 1 : 0,
                        "activityMoney", 0, "jointEnrollFee", fee,
                        "isAvailiable", 1, "coupon", null, "couponList", new JsonArray(), "refundButtonStatus", 0));
            }
            if (infos.size() == 0) {
                return J.fail(3004, "请选择课程");
            }
            JsonObject address = defaultAddress(st, r.userId());
            return J.ok(J.o("classConfirms", infos, "content", "", "mailFlag", mail, "totalAmount", total,
                    "sumMoney", total.add(off), "sumDiscountMoney", off,
                    "receivedAddressId", address == null ? 0 : num(address, "addressId"),
                    "receivedName", str(address, "receiverName"), "receivedMobile", str(address, "mobile"),
                    "receivedAddress", str(address, "receiverAddress")));
        };
        s.user("appOrder/order/v4/confirm", confirm);
        s.user("appOrder/order/lecture/confirm/v2", confirm);

        ApiServer.Handler save = r -> {
            JsonObject b = r.body();
            JsonArray items = new JsonArray();
            List<JsonObject> used = new ArrayList<>();
            boolean mail = false;
            JsonArray listed = r.array("listClasses");
            for (JsonElement e : listed) {
                JsonObject it = e.getAsJsonObject();
                JsonObject c = st.classes.get(num(it, "classId"));
                JsonObject student = st.student(r.user, num(it, "studentId"));
                String problem = problem(st, r.user, c, student);
                if (problem == null && unpaid(st, r.user, num(c, "id"), num(student, "studentId")) != null) {
                    problem = "该课程已有待支付订单";
                }
                if (problem != null) {
                    return J.fail(3003, problem);
                }
                mail |= c.has("mail") && c.get("mail").getAsBoolean();
                BigDecimal price = st.priceNow(c);
                BigDecimal fee = st.jointFee(c, together(st, listed, num(student, "studentId")));
                BigDecimal discount = fee;
                long drawId = 0;
                if (it.has("draws") && it.get("draws").isJsonArray()) {
                    for (JsonElement de : it.getAsJsonArray("draws")) {
                        JsonObject d = st.draw(de.getAsLong());
                        if (d == null || num(d, "userId") != r.userId() || used.contains(d) || !st.usable(d, price)) {
                            return J.fail(3006, "优惠券不可用");
                        }
                        BigDecimal off = st.discount(d, price.subtract(discount));
                        discount = discount.add(off);
                        drawId = num(d, "drawId");
                        used.add(d);
                    }
                }
                items.add(J.o("classId", num(c, "id"), "studentId", num(student, "studentId"),
                        "courseNum", st.lessonsLeft(c), "tuition", price, "discount", discount, "drawId", drawId, "jointFee", fee));
            }
            if (items.size() == 0) {
                return J.fail(3004, "请选择课程");
            }
            JsonObject address = null;
            if (num(b, "receivedAddressId") > 0) {
                address = J.o("addressId", num(b, "receivedAddressId"), "receiverName", str(b, "receivedName"),
                        "mobile", str(b, "receivedMobile"), "receiverAddress", str(b, "receivedAddress"));
            } else if (mail) {
                return J.fail(3007, "请填写收货地址");
            }
            JsonObject o = st.newOrder(r.user, items, r.i("orderSource", 1), address);
            o.addProperty("orderType", r.path.contains("lecture") ? 2 : 1);
            for (JsonObject d : used) {
                J.put(d, "used", 1, "orderCode", str(o, "orderCode"));
            }
            for (JsonElement e : items) {
                st.carts.removeIf(ci -> num(ci, "userId") == r.userId()
                        && num(ci, "classId") == num(e.getAsJsonObject(), "classId")
                        && num(ci, "studentId") == num(e.getAsJsonObject(), "studentId"));
            }
            return J.ok(st.saveOrderView(o));
        };
        s.user("appOrder/order/v4/saveOrder", save);
        s.user("appOrder/order/lecture/saveLectureOrder", save);

        // ------------------------------------------------------------ pay
        s.user("appOrder/order/v4/getPaymentTypes", r -> {
            JsonObject o = own(st, r);
            return o == null ? J.fail(3008, "订单不存在") : J.ok(st.saveOrderView(o));
        });
        s.user("appOrder/order/offlinePayOrder", r -> {
            JsonObject o = own(st, r);
            if (o == null || num(o, "status") != 1) {
                return J.fail(3008, "订单不存在或已处理");
            }
            if (o.get("totalAmount").getAsBigDecimal().signum() > 0) {
                return J.fail(3009, "该订单需在线支付");
            }
            st.pay(str(o, "orderCode"), 3);
            return J.ok(true);
        });
        s.user("appPayment/orderPay/v4/pay", r -> {
            JsonObject o = own(st, r);
            if (o == null || num(o, "status") != 1) {
                return J.fail(3008, "订单不存在或不可支付");
            }
            String payCode = "P" + st.next();
            st.payCodes.put(payCode, str(o, "orderCode"));
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String channel = r.s("paymentCode");
            // The payment fields here are made up locally: prepayid is just "wx" plus the local
            // pay code, and sign is the first 16 characters of the random nonce, upper-cased. With
            // WeChat Pay's real app payment, the prepay id is issued by WeChat and the sign is
            // computed over the other fields with the merchant's key.
            return J.ok(J.o("payCode", payCode, "paymentType", channel, "payChannelType", r.i("payChannelType", 0),
                    "payTerminalType", r.i("payTerminalType", 1), "appid", "wx-app-id", "partnerid", "M0001",
                    "prepayid", "wx" + payCode, "noncestr", nonce, "package", "Sign=WXPay",
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.substring(0, 16).toUpperCase(),
                    "timeExpire", "", "alipaySdkInfo", "app_id=ali-app-id&out_trade_no=" + str(o, "orderCode")
                            + "&total_amount=" + o.get("totalAmount").getAsString()));
        });
        s.user("appPayment/orderPay/v4/orderQuery", r -> {
            JsonObject o = own(st, r);
            if (o == null) {
                return J.fail(3008, "订单不存在");
            }
            boolean paid = num(o, "status") == 3;
            return J.ok(J.o("orderStatus", paid ? 0 : 1, "desc", paid ? "支付成功" : "订单未支付"));
        });

        // ------------------------------------------------------------ orders
        s.user("appOrder/order/v4/listOrders", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (num(o, "userId") != r.userId() || (r.i("orderStatus", 0) > 0 && num(o, "status") != r.i("orderStatus", 0))) {
                    continue;
                }
                JsonArray details = new JsonArray();
                long studentId = 0;
                long campusId = 0;
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject c = st.classes.get(num(e.getAsJsonObject(), "classId"));
                    JsonObject v = st.classView(c);
                    details.add(J.o("className", str(v, "className"), "teacherName", str(v, "teacherName"),
                            "teacherList", v.get("teacherList"), "assistantTeacherList", v.get("assistantTeacherList"),
                            "courseSeries", num(v, "courseSeries"), "courseTypeCode", num(v, "courseTypeCode"),
                            "headPic", str(v, "headPic"), "subjectName", str(v, "subjectName")));
                    studentId = num(e.getAsJsonObject(), "studentId");
                    campusId = num(c, "campusId");
                }
                JsonObject info = J.o("id", num(o, "id"), "orderCode", num(o, "orderCode"), "orderStatus", num(o, "status"),
                        "orderSource", num(o, "orderSource"), "createTime", str(o, "createTime"),
                        "paymentTime", str(o, "paymentTime"), "paymentType", num(o, "paymentType"),
                        "totalAmount", o.get("totalAmount"), "userId", r.userId(), "studentId", studentId,
                        "campusId", campusId, "schoolId", num(st.campuses.get(campusId), "schoolId"),
                        "classCount", String.valueOf(details.size()));
                list.add(J.o("orderInfo", info, "orderDetail", details));
            }
            JsonObject page = J.page(list, r.i("pageNum", 1), r.i("pageSize", 10));
            page.addProperty("orderBy", 0);
            return J.ok(page);
        });
        s.user("appOrder/order/v4/getOrderByCode", r -> {
            JsonObject o = own(st, r);
            return o == null ? J.fail(3008, "订单不存在") : J.ok(st.orderDetail(o));
        });
        s.user("appOrder/order/getOrderLabels", r -> {
            JsonArray labels = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("cancelReasons")) {
                labels.add(J.o("id", num(e.getAsJsonObject(), "id"), "content", str(e.getAsJsonObject(), "text"),
                        "check", false));
            }
            return J.ok(J.o("labels", labels));
        });
        s.user("appOrder/order/cancelOrder", r -> {
            JsonObject o = own(st, r);
            if (o == null || num(o, "status") != 1) {
                return J.fail(3008, "订单不存在或不可取消");
            }
            J.put(o, "status", 4, "cancelReason", r.l("cancelReason"));
            for (JsonObject d : st.draws) {
                if (str(d, "orderCode").equals(str(o, "orderCode"))) {
                    J.put(d, "used", 0, "orderCode", "");
                }
            }
            return J.ok(true);
        });

        // ------------------------------------------------------------ refunds
        s.user("appOrder/orderRefund/applyRefundCheck", r -> {
            JsonObject[] oi = orderItem(st, r.userId(), r.l("orderDetailId"));
            if (oi == null || num(oi[0], "status") != 3 && num(oi[0], "status") != 5) {
                return J.fail(3010, "该课程不可退款");
            }
            if (num(oi[1], "refundStatus") != 0) {
                return J.fail(3011, "已提交退款申请");
            }
            return J.o("code", 0, "message", "可以申请退款");
        });
        s.user("appOrder/orderRefund/refundReasonList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("refundReasons")) {
                list.add(J.o("reasonId", num(e.getAsJsonObject(), "id"), "reasonContent", str(e.getAsJsonObject(), "text"),
                        "check", false));
            }
            return J.ok(list);
        });
        s.user("appOrder/orderRefund/appSaveRefund", r -> {
            JsonObject[] oi = orderItem(st, r.userId(), r.l("orderDetailId"));
            if (oi == null || num(oi[0], "status") != 3 && num(oi[0], "status") != 5 || num(oi[1], "refundStatus") != 0) {
                return J.fail(3010, "该课程不可退款");
            }
            String reason = "";
            for (JsonElement e : st.data.getAsJsonArray("refundReasons")) {
                if (num(e.getAsJsonObject(), "id") == r.l("reasonId")) {
                    reason = str(e.getAsJsonObject(), "text");
                }
            }
            BigDecimal money = oi[1].get("tuition").getAsBigDecimal().subtract(oi[1].get("discount").getAsBigDecimal());
            JsonObject refund = J.o("refundId", st.next(), "refundCode", "R" + st.next(), "userId", r.userId(),
                    "orderCode", str(oi[0], "orderCode"), "orderDetailId", num(oi[1], "orderDetailId"),
                    "reasonId", r.l("reasonId"), "reasonContent", reason, "refundMoney", money,
                    "createTime", Store.now(), "step", 1);
            st.refunds.add(refund);
            J.put(oi[1], "refundStatus", 2, "refundId", String.valueOf(num(refund, "refundId")));
            oi[0].addProperty("status", 5);
            return J.ok(J.o("refundId", num(refund, "refundId"), "refundCode", str(refund, "refundCode"),
                    "orderCode", str(oi[0], "orderCode"), "orderDetailId", num(oi[1], "orderDetailId"), "refundMoney", money));
        });
        s.user("appSearch/refundSearch/refundListByUserId", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = st.refunds.size() - 1; i >= 0; i--) {
                if (num(st.refunds.get(i), "userId") == r.userId()) {
                    list.add(refundView(st, st.refunds.get(i)));
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.user("appSearch/refundSearch/refundInfoById", r -> {
            for (JsonObject f : st.refunds) {
                if (num(f, "refundId") == r.l("refundId") && num(f, "userId") == r.userId()) {
                    return J.ok(refundView(st, f));
                }
            }
            return J.fail(3012, "退款记录不存在");
        });

        // ------------------------------------------------------------ coupons
        s.user("appMarketing/coupon/v4/listSelectionCoupons", r -> {
            JsonObject b = r.body();
            Set<Long> chosen = new LinkedHashSet<>();
            if (b.has("draws") && b.get("draws").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("draws")) {
                    chosen.add(e.getAsLong());
                }
            }
            BigDecimal fee = b.has("realTuitionFee") && !b.get("realTuitionFee").isJsonNull()
                    ? b.get("realTuitionFee").getAsBigDecimal() : BigDecimal.ZERO;
            JsonArray selected = new JsonArray();
            JsonArray usable = new JsonArray();
            JsonArray notUsable = new JsonArray();
            for (JsonObject d : st.draws) {
                if (num(d, "userId") != r.userId()) {
                    continue;
                }
                if (chosen.contains(num(d, "drawId"))) {
                    selected.add(st.couponView(d, true));
                } else if (st.usable(d, fee)) {
                    usable.add(st.couponView(d, false));
                } else if (num(d, "used") == 0) {
                    notUsable.add(st.couponView(d, false));
                }
            }
            return J.ok(J.o("coupon", selected, "otherUsables", usable, "otherNotUsables", notUsable));
        });
        s.user("appMarketing/coupon/listCouponByUseStatus", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : st.draws) {
                if (num(d, "userId") == r.userId()) {
                    JsonObject v = st.couponView(d, false);
                    // the app's tabs ask for 0 unused, 2 used, 3 expired
                    if (num(v, "validStatus") == Math.max(1, r.i("useStatus", 0))) {
                        list.add(v);
                    }
                }
            }
            return J.ok(J.page(list, r.i("pageNum", 1), r.i("pageSize", 10)));
        });
        s.user("appOrder/order/listOrderDetailByDrawId", r -> {
            JsonObject d = st.draw(r.l("drawId"));
            JsonObject o = d == null || num(d, "userId") != r.userId() ? null : st.order(str(d, "orderCode"));
            return o == null ? J.fail(3008, "该优惠券未用于订单") : J.ok(st.orderDetail(o));
        });
    }

    static long parse(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Set<Long> ids(String csv) {
        Set<Long> out = new LinkedHashSet<>();
        for (String x : csv.split(",")) {
            if (parse(x) > 0) {
                out.add(parse(x));
            }
        }
        return out;
    }

    static JsonObject setCartStatus(Store st, Req r, String csv) {
        Set<Long> ids = ids(csv);
        for (JsonObject ci : st.carts) {
            if (num(ci, "userId") == r.userId() && ids.contains(num(ci, "cartId"))) {
                ci.addProperty("cartStatus", r.i("cartStatus", 1) == 1 ? 1 : 0);
            }
        }
        return J.ok(true);
    }

    /** The open classes this student has selected in the user's cart. */
    static List<JsonObject> chosen(Store st, long userId, long studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ci : st.carts) {
            JsonObject c = st.classes.get(num(ci, "classId"));
            int status = st.classStatus(c);
            if (num(ci, "userId") == userId && num(ci, "studentId") == studentId && num(ci, "cartStatus") == 1
                    && (status == 3 || status == 5)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The classes of these order items that one student takes together. */
    static List<JsonObject> together(Store st, JsonArray items, long studentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (num(e.getAsJsonObject(), "studentId") == studentId && st.classes.containsKey(num(e.getAsJsonObject(), "classId"))) {
                out.add(st.classes.get(num(e.getAsJsonObject(), "classId")));
            }
        }
        return out;
    }

    /** The order items of a check/confirm body: a JSON array, or one object. */
    static JsonArray items(Req r) {
        if (r.json != null && r.json.isJsonArray()) {
            return r.json.getAsJsonArray();
        }
        JsonArray a = r.array("listClasses");
        if (a.size() == 0 && r.json != null && r.json.isJsonObject() && r.body().has("classId")) {
            a.add(r.body());
        }
        return a;
    }

    /** Why this student may not enrol in this class, or null. */
    static String problem(Store st, JsonObject user, JsonObject c, JsonObject student) {
        if (c == null) {
            return "班级不存在";
        }
        if (student == null) {
            return "请选择学员";
        }
        int status = st.classStatus(c);
        if (status == 6) {
            return "该班级已满班";
        }
        if (status == 8) {
            return "该班级已结课";
        }
        if (st.boughtItem(user, num(c, "id"), num(student, "studentId")) != null) {
            return str(student, "studentName") + "已报名该班级";
        }
        return null;
    }

    static JsonObject unpaid(Store st, JsonObject user, long classId, long studentId) {
        for (JsonObject o : st.orders) {
            if (num(o, "userId") == num(user, "userId") && num(o, "status") == 1) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    if (num(e.getAsJsonObject(), "classId") == classId && num(e.getAsJsonObject(), "studentId") == studentId) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** The user's order the request's orderCode names, or null. */
    static JsonObject own(Store st, Req r) {
        String code = r.s("orderCode");
        if (code.isEmpty() && !r.s("payCode").isEmpty()) {
            code = String.valueOf(st.payCodes.get(r.s("payCode")));
        }
        JsonObject o = st.order(code);
        return o != null && num(o, "userId") == r.userId() ? o : null;
    }

    static JsonObject[] orderItem(Store st, long userId, long orderDetailId) {
        for (JsonObject o : st.orders) {
            if (num(o, "userId") == userId) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    if (num(e.getAsJsonObject(), "orderDetailId") == orderDetailId) {
                        return new JsonObject[]{o, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonObject defaultAddress(Store st, long userId) {
        JsonObject found = null;
        for (JsonObject a : st.addresses) {
            if (num(a, "userId") == userId && (found == null || num(a, "defaultFlag") == 1)) {
                found = a;
            }
        }
        return found;
    }

    /** RefundListBean item and RefundDetailBean value. */
    static JsonObject refundView(Store st, JsonObject f) {
        JsonObject[] oi = orderItem(st, num(f, "userId"), num(f, "orderDetailId"));
        JsonObject c = st.classes.get(num(oi[1], "classId"));
        JsonObject v = st.classView(c);
        int step = (int) num(f, "step");
        return J.o("refundId", num(f, "refundId"), "refundCode", str(f, "refundCode"), "orderCode", str(f, "orderCode"),
                "orderDetailId", num(f, "orderDetailId"), "refundStep", 10 + step,
                "refundStepMessage", step == 1 ? "退款审核中" : step == 2 ? "退款中" : "退款成功",
                "refundListStatus", step == 3 ? 22 : 21, "createTime", str(f, "createTime"),
                "studentId", String.valueOf(num(oi[1], "studentId")),
                "studentName", str(st.students.get(num(oi[1], "studentId")), "studentName"),
                "className", str(c, "name"), "courseSeries", num(v, "courseSeries"), "courseTypeCode", num(v, "courseTypeCode"),
                "courseSeriesLabel", str(v, "courseSeriesName"), "courseNum", num(oi[1], "courseNum"),
                "refundCourseCount", st.lessonsLeft(c), "refundMoney", f.get("refundMoney"),
                "paymentMoney", oi[1].get("tuition").getAsBigDecimal().subtract(oi[1].get("discount").getAsBigDecimal()),
                "refundClassFee", f.get("refundMoney"), "refundEntryFee", 0, "refundSchoolFee", 0,
                "reasonId", num(f, "reasonId"), "reasonContent", str(f, "reasonContent"),
                "teacherId", num(c, "teacherId"), "teacherName", str(v, "teacherName"), "teacherHeadImage", str(v, "headPic"),
                "appTeacherList", v.get("teacherList"), "assistantTeacherList", v.get("assistantTeacherList"));
    }
}
