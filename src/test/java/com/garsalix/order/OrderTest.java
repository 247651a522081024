package com.garsalix.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsalix.MainActivity;
import com.garsalix.better.view.LectureDetailActivity;
import com.garsalix.common.util.ViewUtility;
import com.garsalix.my.view.ShopCardActivity;
import com.garsalix.my.view.UsedMyCouponsActivity;
import com.garsalix.order.view.LectureOrderConfirmActivity;
import com.garsalix.order.view.OrderConfirmActivity;
import com.garsalix.order.view.OrderDetailActivity;
import com.garsalix.order.view.PayFinishActivity;
import com.garsalix.order.view.RefundDetailActivity;
import com.garsalix.order.view.ThirdPayActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.user.view.UserLoginActivity;
import com.lexuecloud.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Cart, order confirm, coupons, payment, orders, refunds, lecture sign-up. */
// the served WeChat SDK holds Java 7 classes without stack map frames: the sandbox rewrites them so the JVM can load them
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class OrderTest extends AppTest {

    /** From the app's start a logged-in user puts a home-page class in the cart, confirms the order, sees it unpaid. */
    @Test
    public void cartSettleLeavesUnpaidOrderThenCancel() {
        startAndLogIn();
        device.tap("view_shared_tabbar_home");
        device.tap("五年级英语阅读班");
        addToCart("小红");
        addToCart("小明");
        device.tap("ll_class_cart_container");
        assertTrue(device.top() instanceof ShopCardActivity);
        assertEquals("¥4800", text("all_money"));

        device.tap("delete");
        assertEquals("one row left", 1, ((RecyclerView) device.find("recycler_view")).getChildCount());
        assertEquals("¥2400", text("all_money"));
        device.tap("select_btn");
        assertEquals("the server unselected it", "¥0", text("all_money"));
        device.tap("select_btn");
        assertEquals("¥2400", text("all_money"));

        device.tap("submit_layout");
        assertTrue(device.top() instanceof OrderConfirmActivity);
        assertEquals("¥2400", text("tvOrderTotal"));
        device.tap("btPay");
        assertTrue(device.top() instanceof ThirdPayActivity);
        device.tap("btPay");
        assertEquals("the purchase agreement comes first", "请先阅读并同意支付协议", toast());
        device.tap("llRead");
        device.tap("btPay");
        device.waitFor(200);
        assertEquals("the Alipay stand-in answers cancelled", "支付已取消", toast());
        device.back();
        device.tap("确认离开");
        assertTrue("the ordered row left the cart", shown("empty_view"));

        device.back();
        device.waitFor(200); // the class detail reloads on return
        device.back();
        device.tap("view_shared_tabbar_me");
        device.tap("order_layout");
        device.tap("待支付");
        assertTrue("half an hour left to pay", text("tvPreTime").startsWith("00:2"));
        device.tap("btCancel");
        device.tap("暂时不想报了");
        device.tap("btSubmit");
        assertEquals("订单取消成功", toast());
        assertTrue("no unpaid order left", shown("暂无订单"));
    }

    /** A coupon taken off the order, WeChat Pay through the served SDK and the pay entry, the result page, then the coupon shows as used. */
    @Test
    public void couponWeChatPayAndMyCoupons() {
        orderWithCoupon(2); // the second row: 九折优惠券
        assertEquals("全部课程可用", text("tvCoupon"));
        assertEquals("¥2160", text("tvOrderTotal"));

        device.tap("btPay");
        assertEquals("the server saved the discounted total", "支付2160元", text("btPay"));
        installWeChat();
        device.tap("微信支付");
        device.tap("llRead");
        device.tap("btPay");
        assertTrue("waiting for WeChat", device.top() instanceof ThirdPayActivity);
        Device.server().markPaid(orderCode());
        weChatAnswers(0);
        assertTrue(device.top() instanceof PayFinishActivity);
        assertEquals("the server reports it paid", "订单支付成功", text("tvOrderStatus"));
        device.tap("btFinish");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue("the running MainActivity shows the Study tab", shown("llRootMyClass"));

        device.tap("view_shared_tabbar_me");
        device.tap("coupon_layout");
        assertTrue(shown("新学员立减券"));
        assertTrue("the used one is not listed as unused", !shown("九折优惠券"));
        device.tap("已使用");
        device.tap("九折优惠券");
        assertTrue("the coupon opens the order it paid", device.top() instanceof OrderDetailActivity);
        assertEquals("已完成", text("tvTitle"));
    }

    /** A percentage coupon of 100 (the whole price stays payable) takes nothing off the order. */
    @Test
    public void fullPricePercentageCouponTakesNothingOff() {
        orderWithCoupon(3); // the third row: 十折优惠券
        assertEquals("十折：原价支付", text("tvCoupon"));
        assertEquals("－¥0", text("tvReduction"));
        assertEquals("¥2400", text("tvOrderTotal"));
        device.tap("btPay");
        assertEquals("the server saved the full total", "支付2400元", text("btPay"));
    }

    /** A paid order: its detail, a refund request with a reason, the refund's progress page and the refund tab. */
    @Test
    public void refundPaidOrder() {
        startAndLogIn();
        device.tap("order_layout");
        device.tap("已完成");
        device.tap("tvOrderID");
        assertTrue(device.top() instanceof OrderDetailActivity);
        assertEquals("已完成", text("tvTitle"));
        assertTrue("a paid order has no cancel or pay bar", !shown("btCancel"));
        device.tap("btRefund");
        device.tap("确认退款");
        device.tap("时间冲突");
        device.tap("btSubmit");
        assertTrue(device.top() instanceof RefundDetailActivity);
        assertEquals("退款审核中", text("tv_refund_step"));
        assertEquals("退款原因：时间冲突", text("tv_refund_reason"));

        device.back();
        assertEquals("the detail reloaded", "退款待审 ", text("tvTitle"));
        assertEquals("退款中", text("btRefund"));
        device.back();
        device.tap("退款");
        assertEquals("退款中", text("tvstatus"));
        device.tap("btRefundStatus");
        assertTrue(device.top() instanceof RefundDetailActivity);
    }

    /** An order-confirm link whose class fee has a fractional part opens the order confirmation. */
    @Test
    public void orderConfirmLinkWithFractionalFee() {
        startAndLogIn();
        device.launch(Uri.parse("lexuepeiyou://classOrderConfirm?classId=1001&studentId=20001&courseNum=10&classFee=1799.5&gradeId=3"));
        assertTrue(device.top() instanceof OrderConfirmActivity);
    }

    /** An address picked on the order confirm page stays picked when a coupon is chosen after it. */
    @Test
    public void pickedAddressStaysWhenACouponIsChosen() {
        startAndLogIn();
        device.tap("setting");
        device.tap("address_list_fl");
        addAddress("张三", "中山路100号3栋");
        addAddress("李四", "中山路200号5栋");
        device.back();
        device.back();
        ViewUtility.skipToOnlineClassDetailActivity(device.top(), 1004, true, "选课列表页");
        device.settle();
        device.waitFor(300);
        device.tap("立即报名");
        device.tap("确定");
        device.tap("小明");
        device.tap("btn_class_choose_submit");
        device.waitFor(300);
        assertTrue(device.top() instanceof OrderConfirmActivity);
        assertEquals("the first address is the default", "张三", text("tvAddressUserName"));

        device.tap("llAddressContent");
        device.tap("李四");
        assertEquals("李四", text("tvAddressUserName"));
        device.tap("llCoupon");
        device.tap("img_coupons_select");
        device.tap("login_ok");
        assertTrue(device.top() instanceof OrderConfirmActivity);
        assertEquals("李四", text("tvAddressUserName"));
        assertEquals("the order is saved to it", "李四", ((OrderConfirmActivity) device.top()).receiverName);
    }

    private void addAddress(String name, String detail) {
        device.tap("btAddAdress");
        device.type("order_address_name", name);
        device.type("order_address_mobile", "13900001111");
        device.tap("order_address_province_name");
        pick("江苏省");
        pick("南京市");
        pick("鼓楼区");
        device.tap("完成");
        device.type("order_address_detail", detail);
        device.tap("order_address_confirm");
        device.find(name);
    }

    /** A lecture opened by its deep link, signed up for free after logging in; the free order is paid offline. */
    @Test
    public void lectureFreeSignUp() {
        device.start(Uri.parse("lexuepeiyou://lectureDetail?classId=1007&schoolId=601"));
        device.tap("agreed");
        device.waitFor(2500);
        assertTrue(device.top() instanceof LectureDetailActivity);
        assertEquals("免费", text("lecture_price"));
        device.tap("enter");
        assertTrue("signing up needs a login", device.top() instanceof UserLoginActivity);
        logIn();
        assertTrue(device.top() instanceof LectureDetailActivity);

        device.tap("enter");
        device.tap("小明");
        device.tap("btn_class_choose_submit");
        assertTrue(device.top() instanceof LectureOrderConfirmActivity);
        assertEquals("¥0", text("tvOrderTotal"));
        device.tap("btPay");
        assertTrue("a free order skips the pay screen", device.top() instanceof PayFinishActivity);
        assertEquals("订单支付成功", text("tvOrderStatus"));
        device.waitFor(2000); // the confirm page closes 2 s after the free payment
        device.back();
        assertTrue(device.top() instanceof LectureDetailActivity);
        assertEquals("signed up: the lecture waits to start", "等待开讲", text("enter"));
    }

    /** Logged in, 五年级英语阅读班 ordered for 小红 with the coupon of the given row of the order's coupon list. */
    private void orderWithCoupon(int row) {
        startAndLogIn();
        device.tap("view_shared_tabbar_home");
        device.tap("五年级英语阅读班");
        device.waitFor(200); // the detail page lays out its tabs 100 ms after each load
        device.tap("btn_class_to_buy");
        device.tap("小红");
        device.tap("btn_class_choose_submit");
        assertTrue(device.top() instanceof OrderConfirmActivity);
        device.tap("llCoupon");
        assertTrue(device.top() instanceof UsedMyCouponsActivity);
        device.tap("img_coupons_select#" + row);
        device.tap("login_ok");
    }

    /** The WeChat client's part on this device: it is installed. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The WeChat client returns to the app's pay entry with the result of a payment, as it would after one. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        device.top().startActivity(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.lexuecloud.wxapi.WXPayEntryActivity")
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm")));
        device.settle();
    }

    /** The order the pay screen was opened for. */
    private String orderCode() {
        try {
            return new JSONObject(device.top().getIntent().getStringExtra("saveOrderData")).getJSONObject("value").getString("orderCode");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void addToCart(String student) {
        device.tap("btn_class_add_to_cart");
        device.tap(student);
        device.tap("btn_class_choose_submit");
        assertEquals("已加入购物车", toast());
        device.waitFor(200); // the detail page lays out its tabs 100 ms after each load
    }

    private boolean shown(String target) {
        try {
            return device.find(target).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String text(String id) {
        return String.valueOf(((TextView) device.find(id)).getText());
    }

    /** The app's toasts carry their text in a custom view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView v = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_tip_text);
        return v == null ? null : String.valueOf(v.getText());
    }
}
