/*
 * The loop stops at the first screen that starts no activity within its six simulated seconds,
 * such as one that waits for a tap.
 */
package com.talridor.eyes.color.changer.eyelense.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way a launcher would, with Robolectric as the host: the launcher activity,
 * then, once the splash's 6 seconds have passed, the activity it asked for. Prints each screen.
 * Run it by name: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        String appPackage = RuntimeEnvironment.getApplication().getPackageName();
        // This is null when no launcher activity is declared, and then nothing is started.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(appPackage);
        while (intent != null) {
            Activity activity = start(intent);
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        // The class comes from the intent's component name; a class that is missing or is not an
        // Activity makes the test throw.
        Class<? extends Activity> type =
                Class.forName(component.getClassName()).asSubclass(Activity.class);
        // The intent is passed in so the built activity sees the same action and extras it was
        // started with.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StringBuilder screen = new StringBuilder(type.getSimpleName());
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        return activity;
    }

    /**
     * Walks the views depth first, so texts print in layout order after the class name, each one
     * preceded by " | ".
     */
    private static void texts(View view, StringBuilder screen) {
        // Buttons are TextViews too, so their labels print as well, while views that are not shown
        // are skipped.
        if (view instanceof TextView && view.isShown()) {
            screen.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), screen);
            }
        }
    }
}
