package com.garsalix.start;

import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests: the app on its host, with the device's part in {@link #device}. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Device device = new Device();

    /** A host has no native library folder: Fresco's SoLoader must load from the JVM before the Application starts. */
    @BeforeClass
    public static void nativeLoader() {
        SoLoader.setInTestMode();
    }
}
