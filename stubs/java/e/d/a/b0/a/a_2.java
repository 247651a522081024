// Stand-in for zxing IntentIntegrator under its obfuscated name: hands on to the served com.google.zxing.integration.android.IntentIntegrator.
package e.d.a.b0.a;

import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

public class a_2 {
    private final IntentIntegrator integrator;

    private a_2(IntentIntegrator integrator) {
        this.integrator = integrator;
    }

    /** forSupportFragment: the result comes back to the fragment's onActivityResult. */
    public static a_2 a(Fragment fragment) {
        return new a_2(IntentIntegrator.forSupportFragment(fragment));
    }

    /** setCaptureActivity: the activity the scan intent starts. */
    public a_2 a(Class<?> captureActivity) {
        integrator.setCaptureActivity(captureActivity);
        return this;
    }

    /** setRequestCode. */
    public a_2 b(int requestCode) {
        integrator.setRequestCode(requestCode);
        return this;
    }

    /** setOrientationLocked. */
    public a_2 c(boolean locked) {
        integrator.setOrientationLocked(locked);
        return this;
    }

    /** initiateScan. */
    public void e() {
        integrator.initiateScan();
    }
}
