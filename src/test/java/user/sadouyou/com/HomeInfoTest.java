/*
 * Drives MainActivity and the small viewer screens against the test server. Each case is set up
 * through the memberdata preferences (FIRST_START, FIRST_GPS, tongzhiid), rows or files on the
 * server, and the ChangLiang.checkappupdate flag. started drains the queue of started activities
 * looking for one class, because the home screen may start other screens first. restore deletes
 * the version file and resets the flag after each test, so no case carries over into later tests
 * in the same JVM.
 */
package user.sadouyou.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import user.sadouyou.com.about.AppUpdate;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.news.NewShow;

/** The notices, location prompt and version check on the home screen, the picture viewers and the result notice. */
public class HomeInfoTest extends AppTestBase {
    /**
     * The version reply that startWithServerVersion writes; it is deleted after every test.
     */
    private final Path appupdate = server.file("json", "appupdate.json");
    /**
     * Read when the test instance is built, before the test changes it, so restore puts back the
     * value the app began with.
     */
    private final boolean checkappupdate = ChangLiang.checkappupdate;

    @After
    public void restore() throws Exception {
        Files.deleteIfExists(appupdate);
        ChangLiang.checkappupdate = checkappupdate;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("memberdata", Context.MODE_PRIVATE);
    }

    /** A new notice as the stand-in keeps it (no client writes news). */
    private static long notice(String title) {
        synchronized (server.db) {
            // A type 1 row; the tests compare its id with the tongzhiid preference.
            return server.db.insert("news").with("type", 1).with("title", title).with("note", title + "。").with("clicknum", 0L).id();
        }
    }

    /** The intent of the activity of cls the given one started (others skipped): waited for, or null if none yet. */
    private static Intent started(Activity from, Class<?> cls, boolean mustStart) {
        // A one-element array, so the lambda can set the result.
        Intent[] found = new Intent[1];
        ShadowActivity shadow = shadowOf(from);
        BooleanSupplier scan = () -> {
            // Each getNextStartedActivity call consumes an intent, so non-matching intents seen
            // before the match are dropped. Without mustStart only one scan is made, so null means
            // none has started yet.
            for (Intent i = shadow.getNextStartedActivity(); i != null && found[0] == null; i = shadow.getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        };
        if (mustStart) waitUntil(scan);
        else scan.getAsBoolean();
        return found[0];
    }

    /**
     * The home list counts as loaded once an adapter is set or the empty-state view is visible,
     * whichever the reply caused.
     */
    private static boolean listLoaded(Activity main) {
        RecyclerView list = main.findViewById(R.id.recyView);
        return list.getAdapter() != null || main.findViewById(R.id.nodate).getVisibility() == View.VISIBLE;
    }

    @Test
    public void newNoticeOpensNewShowOnce() {
        long id = notice("停机维护通知");
        // A tongzhiid one below the new notice marks it unseen, and FIRST_GPS false skips the
        // location prompt, so only the notice opens.
        prefs().edit().putBoolean("FIRST_START", false).putBoolean("FIRST_GPS", false).putLong("tongzhiid", id - 1).commit();
        MainActivity main = start(MainActivity.class);
        Intent open = started(main, NewShow.class, true);
        assertEquals(id, open.getLongExtra("id", 0));
        Activity show = Robolectric.buildActivity(NewShow.class, open).setup().get();
        waitUntil(() -> text(show, R.id.title).equals("停机维护通知"));

        // A second start after the list reply: the notice is now recorded as seen, so nothing is
        // started.
        MainActivity again = start(MainActivity.class);
        waitUntil(() -> listLoaded(again));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void locationPromptAsksAndReloads() {
        // FIRST_GPS is left unset and tongzhiid is at the newest notice, so the location prompt
        // shows but no notice opens.
        prefs().edit().putBoolean("FIRST_START", false).putLong("tongzhiid", notice("旧通知")).commit();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请定位权限", dialog.getTitleText());
        // The flag is cleared as soon as the prompt shows, before any answer is given.
        assertFalse(prefs().getBoolean("FIRST_GPS", true));
        waitUntil(() -> listLoaded(main));

        // Added after the first page has loaded, so only the reload after the grant can see it.
        long id = notice("定位后的新通知");
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant arrives by calling onRequestPermissionsResult directly with request code 1 and
        // both permissions granted.
        main.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The reload's reply carries the notice added after the first page.
        assertEquals(id, started(main, NewShow.class, true).getLongExtra("id", 0));
    }

    private MainActivity startWithServerVersion(String json) throws Exception {
        Files.createDirectories(appupdate.getParent());
        Files.write(appupdate, json.getBytes(StandardCharsets.UTF_8));
        // tongzhiid at Long.MAX_VALUE means no notice counts as new, and FIRST_GPS false skips the
        // prompt, so the update check is the only thing that can start a screen.
        prefs().edit().putBoolean("FIRST_START", false).putBoolean("FIRST_GPS", false).putLong("tongzhiid", Long.MAX_VALUE).commit();
        ChangLiang.checkappupdate = true;
        return start(MainActivity.class);
    }

    @Test
    public void versionCheckOnStart() throws Exception {
        MainActivity same = startWithServerVersion("{\"bbhao\":\"1.1.5\",\"sign\":0}");
        // bbhao 1.1.5 counts as not newer: the flag is cleared, AppUpdate is never started and
        // home stays open.
        waitUntil(() -> !ChangLiang.checkappupdate);
        assertNull(started(same, AppUpdate.class, false));
        assertFalse(same.isFinishing());

        MainActivity offered = startWithServerVersion("{\"bbhao\":\"1.1.6\",\"sign\":0}");
        // 1.1.6 with sign 0 offers the update without closing home, and the flag is cleared.
        started(offered, AppUpdate.class, true);
        assertFalse(offered.isFinishing());
        assertFalse(ChangLiang.checkappupdate);

        // sign 1 forces the update: home finishes and the flag stays true, so the check runs again
        // on the next start.
        MainActivity forced = startWithServerVersion("{\"bbhao\":\"1.1.6\",\"sign\":1}");
        started(forced, AppUpdate.class, true);
        assertTrue(forced.isFinishing());
        assertTrue(ChangLiang.checkappupdate);
    }

    @Test
    public void pictureViewersShowServedPictures() {
        // Opening on qun2.png, the second of two names, shows 2/2.
        Intent intent = new Intent().putExtra("path", "webimage").putExtra("url", "qun2.png")
                .putStringArrayListExtra("arrayurl", new ArrayList<>(Arrays.asList("qun1.png", "qun2.png")));
        Pictureshow gallery = start(Pictureshow.class, intent);
        assertEquals("2/2", text(gallery, R.id.number));
        ImageSwitcher switcher = gallery.findViewById(R.id.imageswitch);
        waitUntil(() -> switcher.getCurrentView() != null && ((ImageView) switcher.getCurrentView()).getDrawable() != null);
        // A drag of 250 px to the right, from x 50 to x 300, moves to the previous picture, 1/2.
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 50, 0));
        assertEquals("1/2", text(gallery, R.id.number));
        // Down and up at the same point count as a tap, which closes the gallery.
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 50, 50, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(gallery.isFinishing());

        // ShowImage takes one full URL under weburl, unlike Pictureshow's path plus file names.
        ShowImage one = start(ShowImage.class, new Intent().putExtra("weburl", servweb + "webimage/qun1.png"));
        ImageView image = one.findViewById(R.id.imageView);
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        click(one, R.id.screen);
        assertTrue(one.isFinishing());
    }

    @Test
    public void resultNoticeShowsItsNotes() {
        // Any started activity can serve as the parent; dotishi starts DoTiShi from it, carrying
        // the three notes.
        Activity from = start(ShowImage.class);
        MyFunction.dotishi(from, "提交成功", "请等待审核", "审核结果将通知您");
        Activity notice = next(from);
        assertTrue(notice instanceof DoTiShi);
        assertEquals("提交成功", text(notice, R.id.note1));
        assertEquals("请等待审核", text(notice, R.id.note2));
        assertEquals("审核结果将通知您", text(notice, R.id.note3));
        assertEquals("完成", text(notice, R.id.dobutton));
        click(notice, R.id.dobutton);
        assertTrue(notice.isFinishing());
    }
}
