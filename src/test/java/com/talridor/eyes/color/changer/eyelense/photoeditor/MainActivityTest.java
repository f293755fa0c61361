/*
 * Checks that a click on the home screen's start button starts Imageshow_charli, by reading the
 * class name from the intent the shadow recorded.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensTheEditor() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        home.findViewById(R.id.start).performClick();

        // getNextStartedActivity gives null when nothing was started, and the chained call then
        // fails the test.
        assertEquals(Imageshow_charli.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
