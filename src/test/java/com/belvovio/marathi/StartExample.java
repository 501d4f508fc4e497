/*
 * Finds the home screen as a launcher does, through the package's launch intent in the manifest,
 * and builds it through its full start-up. It then walks the decor view depth-first, printing
 * every text it holds, and last prints the message of the most recent dialog.
 */
package com.belvovio.marathi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: under Robolectric as the host, it does the device's part (a default
 * input method other than the keypad), launches the app as the launcher does and prints what its
 * home screen and dialog show. Run by the README's start command; the test command skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any id other than KEYPAD will do; it only has to differ so that the home screen shows
        // its dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.android.inputmethod.latin/.LatinIME");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the screen the same getIntent that a launcher would.
        print(Robolectric.buildActivity(home, launch).setup().get().getWindow().getDecorView());
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static void print(View view) {
        // Buttons and edit fields are TextViews too, so their labels print; other leaf views print
        // nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
