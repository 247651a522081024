/*
 * Drives the app's account screens from a cold start and checks each result both on the device and
 * by calling the server's HTTP API directly. Each test begins with openLogin, which accepts the
 * agreement, waits for start-up and reaches the login page with the agreement ticked. logIn,
 * codeLogin and setNewPassword then fill in and submit the form on screen. The static api helper
 * posts a form body and parses the JSON reply, which lets tests create accounts through account
 * and confirm on the server that a new password or an ended token took effect. Verification codes
 * are never predicted: after a code is requested, the test reads it back from
 * Device.server().lastCode.
 */
package com.garsalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsalix.MainActivity;
import com.garsalix.common.util.Session;
import com.garsalix.main.view.SelectCityActivity;
import com.garsalix.my.view.CancelUserActivity;
import com.garsalix.my.view.SettingActivity;
import com.garsalix.my.view.studentprofile.AddOrEditStudentProfileActivity;
import com.garsalix.start.AppTest;
import com.garsalix.start.Device;
import com.garsalix.user.view.UserLoginActivity;
import com.garsalix.user.view.UserSetPasswordActivity;
import com.garsalix.user.view.UserUpdatePasswordActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;

/** The account jobs from the app's start: log in (password, SMS code), set/reset/change password, log out, cancellation info. */
public class AccountTest extends AppTest {
    /**
     * An account that already exists with password abc123456 before any test runs; the first test
     * expects the name 小明妈妈 after logging in with it.
     */
    private static final String MOBILE = "13800138000";
    /**
     * Has no account until a test registers it, either by code login or through account(); the
     * first test relies on that to reach the code page.
     */
    private static final String NEW_MOBILE = "13900139000";

    /** A wrong password gets the server's error, a mobile with no account the code page; the right one logs in. */
    @Test
    public void passwordLoginShowsServerErrorThenLogsIn() {
        openLogin();
        // A wrong password must keep the user on UserLoginActivity and show the server's own
        // message as a toast.
        logIn(MOBILE, "wrong999");
        assertEquals("手机号或密码错误", device.toast());
        assertTrue(device.top() instanceof UserLoginActivity);
        device.waitFor(1000); // the login button takes one tap a second
        // Only the mobile is replaced and the old password stays in its field; because this mobile
        // is unknown, the pager is expected back on item 0 rather than an error being shown.
        device.type("login_tel", NEW_MOBILE);
        device.tap("login_ok");
        assertEquals(0, ((ViewPager) device.find("a_user_login_rl_viewpager")).getCurrentItem());

        // The one-second pause is needed again before the second submit, for the same reason as
        // above.
        device.waitFor(1000);
        logIn(MOBILE, "abc123456");
        assertTrue(device.top() instanceof MainActivity);
        // Both the screen and the stored session must show the login; the shown name then proves
        // the user info arrived.
        assertTrue(Session.initInstance().isLogin());
        assertEquals("小明妈妈", text(device.find("user_name")));
    }

    /** A new mobile logs in with the code the server issued, sets its first password, then picks a city. */
    @Test
    public void newUserLogsInWithServerCodeAndSetsPassword() throws Exception {
        openLogin();
        // No quick_to_login tap comes first here, so codeLogin uses the code fields as openLogin
        // leaves them.
        codeLogin(NEW_MOBILE);
        // A mobile that has never set a password is sent to set its first one.
        assertTrue(device.top() instanceof UserSetPasswordActivity);

        device.type("new_password", "pass6789");
        device.tap("login_ok");
        assertTrue(device.top() instanceof SelectCityActivity);
        // At the city step the session does not yet count as logged in; the server-side login
        // below proves the password was stored.
        assertFalse(Session.initInstance().isLogin());
        // A code of 0 in the JSON reply is what every server-side check in this class treats as
        // success.
        assertEquals(0, api("appUser/user/login", "mobile=" + NEW_MOBILE + "&password=pass6789").get("code").getAsInt());
    }

    /** After logging in, an account with a city but no student goes to the student profile, one without a city to the city list. */
    @Test
    public void passwordLoginLeadsIncompleteAccountOn() throws Exception {
        openLogin();
        String withCity = "13700137000";
        // Registers a second account through the API and gives it a city, so it has a city but no
        // student.
        api("appUser/user/updateUserCity", "cityId=320100&token=" + account(withCity));
        // NEW_MOBILE is registered the same way but is given no city.
        account(NEW_MOBILE);
        logIn(withCity, "pass6789");
        assertTrue(device.top() instanceof AddOrEditStudentProfileActivity);
        device.back();
        // Leaving the student form asks for confirmation, and 放弃 is the answer that closes it.
        device.tap("放弃");

        // The app is already running here, so only the Mine tab's login button and the agreement
        // tick are repeated, not the start-up in openLogin.
        toLogin();
        logIn(NEW_MOBILE, "pass6789");
        assertTrue(device.top() instanceof SelectCityActivity);
        // As for a new user, choosing the city comes before the session counts as logged in.
        assertFalse(Session.initInstance().isLogin());
    }

    /** A forgotten password: a wrong code gets the server's error; the issued one leads to a new password, which then logs in. */
    @Test
    public void forgottenPasswordIsResetWithServerCode() throws Exception {
        openLogin();
        device.tap("quick_to_login");
        device.tap("login_forget_password");
        device.type("tel", MOBILE);
        // Asks the server to issue a code for MOBILE, so lastCode below has one to return.
        device.tap("获取验证码");
        // A code the server did not issue must be refused with its error toast.
        device.type("vericode", "0000");
        device.tap("login_ok");
        assertEquals("验证码错误", device.toast());

        device.waitFor(1000); // the button takes one tap a second
        device.type("vericode", Device.server().lastCode(MOBILE));
        device.tap("login_ok");
        assertTrue(device.top() instanceof UserUpdatePasswordActivity);
        setNewPassword("newpass77");
        // After a reset the user is sent back to log in and is not logged in directly.
        assertTrue(device.top() instanceof UserLoginActivity);
        // The server check fails the test if only the screen changed and the password did not.
        assertEquals(0, api("appUser/user/login", "mobile=" + MOBILE + "&password=newpass77").get("code").getAsInt());
    }

    /** Changing the password: Setting -> change password checks a code sent to the account's own mobile, then sets the new one. */
    @Test
    public void changePasswordFromSetting() throws Exception {
        openLogin();
        logIn(MOBILE, "abc123456");
        device.tap("setting");
        device.tap("change_password_fl");
        // The change page must show the logged-in account's own mobile, and the code request that
        // follows goes to that number.
        assertEquals(MOBILE, text(device.find("tvPhoneNumber")));
        device.tap("获取验证码");
        device.type("vericode", Device.server().lastCode(MOBILE));
        device.tap("login_ok");
        setNewPassword("newpass77");
        // Unlike the reset flow, a change returns to SettingActivity instead of the login page.
        assertTrue(device.top() instanceof SettingActivity);
        assertEquals(0, api("appUser/user/login", "mobile=" + MOBILE + "&password=newpass77").get("code").getAsInt());
    }

    /** Setting -> log out -> confirm: the session is gone here and on the server, and the login opens. */
    @Test
    public void logoutEndsSession() throws Exception {
        openLogin();
        logIn(MOBILE, "abc123456");
        // The token is saved before logging out, because afterwards the session no longer holds
        // it.
        String token = Session.initInstance().getUserInfo().token;
        device.tap("setting");
        device.tap("logout_ll");
        device.tap("退出");
        assertFalse(Session.initInstance().isLogin());
        assertTrue(device.top() instanceof UserLoginActivity);
        // The old token must now be refused with 9008, which shows the logout reached the server
        // and did not only clear the device.
        assertEquals(9008, api("appUser/user/v4/getById", "token=" + token).get("code").getAsInt());
    }

    /** Setting -> cancel account shows how to apply for the cancellation. */
    @Test
    public void cancellationInfoShown() {
        openLogin();
        logIn(MOBILE, "abc123456");
        device.tap("setting");
        device.tap("cancel_user_fl");
        assertTrue(device.top() instanceof CancelUserActivity);
        // Only checks that the explanation mentions 注销, not its exact wording.
        assertTrue(text(device.find("tv_cancel_user_account")).contains("注销"));
    }

    /** The Mine tab's user info answered 9008 (the session ended elsewhere): the app clears its session and opens the login. */
    @Test
    public void endedSessionIsClearedAndLoginOpened() throws Exception {
        openLogin();
        logIn(MOBILE, "abc123456");
        // Ends the session on the server alone, using the token the app still holds, so the app
        // learns of it only from its next request.
        api("appUser/user/logout", "token=" + Session.initInstance().getUserInfo().token);
        device.tap("view_shared_tabbar_home");
        // Going to Home and back makes the Mine tab load the user info again, and that request now
        // gets the 9008 answer.
        device.tap("view_shared_tabbar_me");
        // The stored user info must be cleared entirely, not only marked as logged out.
        assertNull(Session.initInstance().getUserInfo());
        assertTrue(device.top() instanceof UserLoginActivity);
    }

    private void openLogin() {
        // start(null) launches without a link; the agreement is then accepted and 2.5 s are
        // allowed for start-up before the Mine tab is opened.
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("view_shared_tabbar_me");
        toLogin();
    }

    /** The Mine tab's login button, then the agreement ticked. */
    private void toLogin() {
        device.tap("login_button");
        device.tap("register_phone_protoclo_ckb");
    }

    private void logIn(String mobile, String password) {
        // quick_to_login is tapped on every call because a failed attempt can leave the pager on
        // its first page, as the first test shows.
        device.tap("quick_to_login");
        device.type("login_tel", mobile);
        device.type("login_password", password);
        device.tap("login_ok");
    }

    /** On the code page: ask for a code, type the one the server issued, log in. */
    private void codeLogin(String mobile) {
        device.type("tel", mobile);
        device.tap("vericode_tip");
        device.type("vericode", Device.server().lastCode(mobile));
        device.tap("login_ok");
    }

    private void setNewPassword(String password) {
        // The same value goes into both fields so that the match check passes; both the reset flow
        // and the change flow end this way.
        device.type("new_password", password);
        device.type("again_new_password", password);
        device.tap("login_ok");
    }

    /** An account registered elsewhere (code login, password pass6789), no city, no student: its token. */
    private static String account(String mobile) throws Exception {
        // The code request must come first so that lastCode has a code for this mobile; fastLogin
        // with an unknown mobile creates its account.
        api("appUser/user/getCheckCode", "busiType=1001&mobile=" + mobile);
        JsonObject login = api("appUser/user/fastLogin", "mobile=" + mobile + "&checkCode=" + Device.server().lastCode(mobile));
        // The token sits under value.token in fastLogin's reply; it authorises setPassword here
        // and later calls such as updateUserCity.
        String token = login.getAsJsonObject("value").get("token").getAsString();
        api("appUser/user/setPassword", "password=pass6789&token=" + token);
        return token;
    }

    /** A form POST to the server stand-in, as another client would send it. */
    private static JsonObject api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Device.server().baseUrl() + path).openConnection();
        // With output enabled, HttpURLConnection sends a POST whose body is written below; the
        // form is sent exactly as given, so callers pass values that are already URL-safe.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body as one token; getInputStream throws
        // on an HTTP error status, so a failing call fails the test instead of returning JSON.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    private static String text(View v) {
        // A TextView returns its own text even when it is empty; otherwise children are searched
        // depth-first for the first non-empty text, and a view with no text anywhere yields null.
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null && !t.isEmpty()) return t;
        }
        return null;
    }

}
