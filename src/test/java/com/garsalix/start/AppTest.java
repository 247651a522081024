package com.garsalix.start;

import android.view.View;
import android.widget.AdapterView;

import com.facebook.soloader.SoLoader;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the tests: the app on its host, with the device's part in {@link #device}. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWebIconDatabase.class, ShadowReusingBitmapFactory.class, ShadowLoadingWebView.class, Device.ShadowCameraInstrumentation.class})
public abstract class AppTest {
    protected final Device device = new Device();

    /** A host has no native library folder: Fresco's SoLoader must load from the JVM before the Application starts. */
    @BeforeClass
    public static void nativeLoader() {
        SoLoader.setInTestMode();
    }

    /** On the login screen: the password page with the seeded parent account. */
    protected void logIn() {
        device.tap("quick_to_login");
        device.tap("register_phone_protoclo_ckb");
        device.type("login_tel", "13800138000");
        device.type("login_password", "abc123456");
        device.tap("login_ok");
        device.waitFor(500);
    }

    /** A first start: the terms agreed, then the log-in from the Mine tab. */
    protected void startAndLogIn() {
        device.start(null);
        device.tap("agreed");
        device.waitFor(2500);
        device.tap("view_shared_tabbar_me");
        device.tap("login_button");
        logIn();
    }

    /** A touch on a list row: the list reports the item click. */
    protected void pick(String text) {
        View item = device.find(text);
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        device.settle();
    }

    /** The app's requests meet a closed port until the next start routes them back to the server. */
    protected static void serverUnreachable() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("net.redirect", Device.server().baseUrl() + "=http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    /** A device starts each test in a fresh process. */
    @Before
    public void freshProcess() throws Exception {
        Device.newProcess();
    }
}
