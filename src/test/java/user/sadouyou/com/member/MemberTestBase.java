package user.sadouyou.com.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CompoundButton;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.DoTiShi;

/** What the member tests share: typing, following started screens and results, and pictures. */
abstract class MemberTestBase extends AppTestBase {
    /** A well-formed ID number (GB 11643 check digit), a different one for each n below 1000. */
    static String sfz(int n) {
        // 14 fixed digits plus n padded to 3 make the 17 digits the check digit is computed over.
        // For example, sfz(5) checks "11010519900101005". An n of 1000 or more makes 18 digits.
        return withCheckDigit("11010519900101" + String.format("%03d", n));
    }

    static void tick(Activity a, int id) {
        ((CompoundButton) a.findViewById(id)).setChecked(true);
    }

    static SharedPreferences prefs() {
        // The app's own member preferences, which the tests read and edit directly.
        return context().getSharedPreferences("memberdata", Context.MODE_PRIVATE);
    }

    /** Idles the main looper for about ms milliseconds (replies that change no view). */
    static void pause(long ms) throws InterruptedException {
        // Steps of 25 ms, so pause(500) idles 20 times. A ms of 0 idles not at all.
        for (long t = 0; t < ms; t += 25) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Waits until a screen of that class has been started and returns its intent (skipping others). */
    static Intent started(Class<?> cls) {
        // Intents with no component, such as dial intents, never match.
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
    }

    /** Screens started and not yet asked for (Robolectric hands out the newest first). */
    private static final List<Intent> seen = new ArrayList<>();

    /**
     * Drains newly started intents into seen. Each drain is reversed into the front, so within one
     * drain the oldest match is taken. Unmatched intents stay for later calls.
     */
    static Intent started(Predicate<Intent> which) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) seen.add(0, i);
            for (Intent i : seen) {
                if (found[0] == null && which.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        // Only the returned intent is consumed.
        seen.remove(found[0]);
        return found[0];
    }

    @Before
    public void forgetStartedScreens() {
        // seen is static, so screens left over from an earlier test would otherwise match here.
        seen.clear();
    }

    /** Starts the screen of that class once it has been asked for. */
    static <T extends Activity> T open(Class<T> cls) {
        // Builds the screen from the very intent the app started, so its extras arrive.
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    /** The notice (DoTiShi) shown: note1|note2|note3. */
    static String tishi() {
        Bundle b = started(DoTiShi.class).getExtras();
        // A missing extra is joined as "null".
        return b.getString("note1") + "|" + b.getString("note2") + "|" + b.getString("note3");
    }

    /** A small JPEG written to the given file (the camera's picture). */
    static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The SMS code the stand-in keeps, once it has been asked for. */
    static String sms(String mobile, String sign) {
        // Waits until the code row exists, reading under the db's lock like the other accesses
        // here.
        waitUntil(() -> {
            synchronized (server.db) {
                return !server.db.where("smscode", r -> r.s("mobile").equals(mobile) && r.s("sign").equals(sign)).isEmpty();
            }
        });
        return smscode(mobile, sign);
    }

    /** A member who registered with the referrer and passed instant verification (stand-in calls). */
    static void verifiedFan(String mobile, String referrer, String sfz) throws Exception {
        register(mobile, "abc123", referrer);
        // Each fan logs in with its own device id, "fan" plus the mobile from its fifth digit on.
        // For example, 13810000272 gives "fan0000272".
        post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile, "mima", "abc123", "mobileuuid", "fan" + mobile.substring(4));
        as(mobile, "servletrenzhen", "dofun", "dorenzhen_mobile", "tname", "张三", "shenfenzheng", sfz);
    }
}
