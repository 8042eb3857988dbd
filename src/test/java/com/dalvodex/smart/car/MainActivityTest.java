/*
 * Checks the bottom tabs of the main screen: home shows first, the nearby button brings in
 * NearByFragment and hides home, and the home button swaps them back. The first HomeFragment is
 * hidden rather than removed, so the test keeps that one reference and checks it again after each
 * switch.
 */
package com.dalvodex.smart.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalvodex.smart.car.ui.home.HomeFragment;
import com.dalvodex.smart.car.ui.main.MainActivity;
import com.dalvodex.smart.car.ui.nearby.NearByFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void launcherStartsOnHomeAndSwitchesToNearby() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = fragment(activity, HomeFragment.class);
        assertTrue(home.isVisible());

        activity.findViewById(R.id.rb_nearby).performClick();
        // The nearby fragment may be added after the click returns, so the test waits for it
        // before looking it up or asserting on home.
        waitFor(() -> fragment(activity, NearByFragment.class) != null);

        assertTrue(home.isHidden());
        Fragment nearby = fragment(activity, NearByFragment.class);
        assertTrue(nearby.isVisible());
        // The located layout is expected to show as soon as the tab opens, before any location
        // work is checked.
        assertEquals(View.VISIBLE, nearby.getView().findViewById(R.id.layout_has_location).getVisibility());

        activity.findViewById(R.id.rb_home).performClick();
        // Switching back is awaited as well, since the show and hide of the two fragments may not
        // be done when the click returns.
        waitFor(home::isVisible);
        assertTrue(nearby.isHidden());
    }
}
