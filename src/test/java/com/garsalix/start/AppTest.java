package com.garsalix.start;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the tests: the app on its host, with the device's part in {@link #device}. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWebIconDatabase.class, ShadowReusingBitmapFactory.class})
public abstract class AppTest {
    protected final Device device = new Device();

    /** A host has no native library folder: Fresco's SoLoader must load from the JVM before the Application starts. */
    @BeforeClass
    public static void nativeLoader() {
        SoLoader.setInTestMode();
    }

    /** A device starts each test in a fresh process: the app's singletons of an earlier test go. */
    @Before
    public void freshProcess() throws Exception {
        for (String[] f : new String[][] {{"com.garsalix.common.util.Session", "mInstance"},
                {"com.garsalix.common.util.Session", "userInfoDetail"}, {"com.garsalix.constant.CommonPrefs", "instance"},
                {"com.garsalix.constant.ToggleState", "instance"}, {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
