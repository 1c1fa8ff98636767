/*
 * Runs one activity under Robolectric with native graphics on a fixed phone screen, reading its
 * choices from system properties. Everything the screen reads must be in place before setup(): the
 * stub providers, the intro flag and the icon pack. Only then is the activity built. The
 * screenshot and the printed texts come from whichever activity is finally shown.
 */
package co.uk.dorvirex.notifyer.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import co.uk.dorvirex.notifyer.count.OnboardingPreferences;
import co.uk.dorvirex.notifyer.stubs.CallLogProvider;
import co.uk.dorvirex.notifyer.stubs.GmailLabelsProvider;
import co.uk.dorvirex.notifyer.stubs.SmsProvider;

/**
 * Not a test: the README's start command. Starts one activity under Robolectric (MainActivity
 * unless -Dlaunch.activity names another), prints the texts its screen shows and writes a PNG of
 * it under target/. The activity's Intent carries "category_id" (-Dlaunch.categoryId, 1 by
 * default) for the category screens. Unless -Dlaunch.firstRun=true, the intro counts as done.
 * An activity that finishes at once gives way to the one it started. Surefire's default name
 * patterns leave this class out of a plain "mvn test".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ScreenshotLauncher {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "co.uk.dorvirex.notifyer.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Registers the stub providers under these authorities, so screens that query calls,
        // messages or mail labels get answers from the stubs.
        Robolectric.setupContentProvider(CallLogProvider.class, "call_log");
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(GmailLabelsProvider.class, "com.google.android.gm");
        // Boolean.getBoolean reads a system property, so only -Dlaunch.firstRun=true leaves the
        // intro pending.
        if (!Boolean.getBoolean("launch.firstRun")) {
            new OnboardingPreferences(RuntimeEnvironment.getApplication()).markIntroDone();
        }
        // Installing the pack gives the theme screens an entry to list.
        IconPackStandIn.install(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("category_id", Integer.getInteger("launch.categoryId", 1));
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Only the first started activity is followed, and only when the launched one is already
        // finishing; the file name then comes from the activity actually shown.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            cls = activity.getClass();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which follows the screen set in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target/
        // does not exist.
        File out = new File("target/" + cls.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with its
     * children. Buttons and EditTexts are TextViews, so their texts print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
