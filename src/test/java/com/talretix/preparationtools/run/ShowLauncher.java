/*
 * Starts one of the app's activities under Robolectric, chosen by system properties, then types
 * into it and clicks in it, following any activity a click starts, and prints each screen's
 * visible texts before saving the last screen as a PNG. start builds an activity with setup(),
 * lets it settle and prints it, and the click loop replaces the current activity with each newly
 * started one. settle idles the main looper 100 times with 20 ms sleeps, so answers from other
 * threads are handled before the texts are read.
 */
package com.talretix.preparationtools.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretix.preparationtools.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a unit test (surefire's default includes skip this name): the body of StartApp. Like
 * "am start", it launches the launcher, or app.activity (a declared class, ".activity.X" for short)
 * with app.extras ("key=value,..."); then types app.input ("viewIdName=text,...") and clicks
 * app.click ("viewIdName,..."), following each activity that a click starts. It prints each screen's
 * texts with their id names and saves the last one as a PNG (app.screenshot).
 */
@RunWith(AppTestRunner.class)
public class ShowLauncher {

    @Test
    public void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A name starting with "." gets the package name in front, so ".activity.X" becomes
            // the package name plus ".activity.X"; any other name is used whole.
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        }
        for (String pair : split(System.getProperty("app.extras", ""))) {
            // Each pair splits at its first '=', so a value may itself contain '=', while a pair
            // with no '=' makes substring throw.
            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        Activity activity = start(intent);
        for (String pair : split(System.getProperty("app.input", ""))) {
            // id() turns the key into a view id; an unknown name gives 0, no view is found, and
            // setText fails on null.
            TextView field = (TextView) activity.findViewById(id(app, pair.substring(0, pair.indexOf('='))));
            field.setText(pair.substring(pair.indexOf('=') + 1));
        }
        for (String click : split(System.getProperty("app.click", ""))) {
            // Prints what performClick returned, which is true when a click listener ran.
            System.out.println("click " + click + " -> " + activity.findViewById(id(app, click)).performClick());
            settle();
            // Only an intent with a component names a class start() can load; otherwise the
            // current activity stays and is printed again.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            } else {
                print(activity);
            }
        }
        View decor = activity.getWindow().getDecorView();
        // Defaults to target/screenshots/launcher.png, and mkdirs creates any missing parent
        // folders.
        File png = new File(System.getProperty("app.screenshot", "target/screenshots/launcher.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size, so drawing the decor onto it captures
        // the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
    }

    private static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + type.getName() + " (SDK " + RuntimeEnvironment.getApiLevel()
                + ", graphics " + System.getProperty("robolectric.graphicsMode", "default") + ")");
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /** Lets the gateway's answers, which come on other threads, reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            // Each round runs what is queued on the main looper and then sleeps 20 ms, so 100
            // rounds give replies about 2 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getSimpleName() + ", window " + decor.getWidth() + "x"
                + decor.getHeight() + ", visible texts:");
        printTexts(decor, "  ");
    }

    private static int id(Application app, String name) {
        // getIdentifier returns 0 when no id of that name exists.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static String[] split(String list) {
        // An empty property yields no entries, whereas "".split(",") would yield one empty entry.
        return list.isEmpty() ? new String[0] : list.split(",");
    }

    private static void printTexts(View view, String indent) {
        // A view that is not shown ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String idName = view.getId() == View.NO_ID ? "" : safeName(view);
            System.out.println(indent + view.getClass().getSimpleName() + idName + ": "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the printout is flat at every depth.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static String safeName(View view) {
        try {
            // getResourceEntryName throws for ids with no resource entry, such as ids made at
            // runtime, and those fall back to the id in hex.
            return " @" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return " #" + Integer.toHexString(view.getId());
        }
    }
}
