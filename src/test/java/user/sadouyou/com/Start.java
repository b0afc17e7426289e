package user.sadouyou.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: Robolectric resolves the manifest's launcher activity, starts it,
 * lets the server's replies arrive for a few seconds, and prints what the screen shows. Run it
 * with `mvn test -Dtest=Start -Dservweb=<the stand-in's address>` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is null when the manifest declares no launcher activity, and the next
        // line then throws a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        settle();
        System.out.println("== " + activity.getClass().getName() + " (server " + System.getProperty("servweb") + ")");
        print(activity.getWindow().getDecorView());
        // A screen that closes at once and opens another (the first-start consent) hands over to it.
        Intent next;
        // Follows each screen that finished while it was being set up and started another. The
        // loop stops at the first screen that stays open or started nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            @SuppressWarnings("unchecked")
            Class<Activity> nextcls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextcls, next).setup().get();
            settle();
            System.out.println("== it handed over to " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Runs the main looper 120 times with 25 ms pauses, about 3 s. Replies posted back from
     * background threads are handled before the screen is printed.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped along with everything under it, so only text a user
        // could see is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks the whole tree depth first, so text prints in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
