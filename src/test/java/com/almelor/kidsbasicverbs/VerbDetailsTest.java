package com.almelor.kidsbasicverbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VerbDetailsTest {

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as a launcher would. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Verb: " + text(activity, R.id.txt_verbs));
        System.out.println("Sentence: " + text(activity, R.id.txt_tense));
        System.out.println("Language: " + text(activity, R.id.language_name_id));
        System.out.println("Sound: " + text(activity, R.id.soundName_id));
        assertEquals("accept", text(activity, R.id.txt_verbs));
    }
}
