/*
 * Boots the app under Robolectric and checks three things: the application class, that the
 * emoticon map is already filled, and that MainActivity opens idle, with Start shown and the
 * search indicator hidden.
 */
package com.jalvirex.sola_date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jalvirex.sola_date.emoticon.EmoticonDrawables;
import com.jalvirex.sola_date.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App and the launcher activity start from the manifest up to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appAndHomeScreenStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The map is checked before any activity is built, so it must be filled during application
        // startup.
        assertFalse(EmoticonDrawables.drawables.isEmpty());

        // setup() runs create, start and resume, so the views reflect the first visible state.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        TextView start = activity.findViewById(R.id.re_start_chat);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("Start", start.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.re_finding_stranger).getVisibility());
    }
}
