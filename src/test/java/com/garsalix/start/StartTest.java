/*
 * Checks the first-launch path: the application context is set by onCreate, and starting lands on
 * SplashActivity with the NoteDialog agreement showing. Agreeing and waiting then reaches
 * MainActivity with a visible HomeFragment.
 */
package com.garsalix.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.garsalix.MainActivity;
import com.garsalix.SplashActivity;
import com.garsalix.TrainApplication;
import com.garsalix.home.agreement.NoteDialog;
import com.garsalix.main.view.HomeFragment;

import org.junit.Test;

/** The app starts as its manifest says: application, launcher, agreement on a first start, then the home tab. */
public class StartTest extends AppTest {
    @Test
    public void firstStartShowsAgreementThenHomeTab() {
        assertNotNull("TrainApplication.onCreate ran", TrainApplication.getAppContext());
        device.start(null);
        assertTrue(device.top() instanceof SplashActivity);
        assertTrue(device.dialog() instanceof NoteDialog);

        device.tap("agreed");
        // Gives the splash screen time to hand over before the top activity is checked.
        device.waitFor(2500);
        assertTrue(device.top() instanceof MainActivity);
        boolean homeShown = false;
        for (Fragment f : ((MainActivity) device.top()).getSupportFragmentManager().getFragments()) {
            // The manager can hold several fragments, and the check passes if any one of them is a
            // visible HomeFragment.
            homeShown |= f instanceof HomeFragment && f.isVisible();
        }
        assertTrue("home tab shown", homeShown);
    }
}
