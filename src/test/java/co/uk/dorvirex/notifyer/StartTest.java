package co.uk.dorvirex.notifyer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer_plus.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J17: the launcher starts MainActivity, which shows the widgets screen once the intro is done. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityShowsTheDefaultCategory() {
        new OnboardingPreferences(RuntimeEnvironment.getApplication()).markIntroDone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Default", pager.getAdapter().getPageTitle(0).toString());
    }
}
