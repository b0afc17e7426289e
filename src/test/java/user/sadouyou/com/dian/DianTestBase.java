package user.sadouyou.com.dian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import user.sadouyou.com.AppTestBase;

/** Helpers the shop and feedback tests share (mobiles 1382000xxxx). */
public abstract class DianTestBase extends AppTestBase {
    /** The intent of the activity started last (not built). */
    protected static Intent started(Activity from) {
        // Robolectric removes the intent from the queue here, so a second call gives the next one
        // or fails the assert.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    /** Clicks the view under root that shows exactly this text (dialog buttons). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        idle();
    }

    /**
     * Depth first in child order: the first matching view wins, and root itself if it matches.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lets the main looper run queued work and a few frames (layout). */
    protected static void idle() {
        // Advances the paused main looper by 50 ms of simulated time, running whatever falls due
        // in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A slow finger swipe up over half the list, held still before lifting (no fling). */
    protected static void swipeUp(RecyclerView list) {
        idle();
        // Starts at 80% of the height and moves up 9 steps of 5%, ending at 35%: 45% of the list.
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f, step = list.getHeight() * 0.05f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            // Moves 1 to 9 come 30 ms apart. Moves 10 to 12 stay at the end point 150 ms apart, so
            // the velocity at lift is near zero and no fling starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 10 ? 30 : 150));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y - Math.min(i, 9) * step, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, x, y - 9 * step, 0));
        idle();
    }

    /** The row view the RecyclerView shows at the position, after a layout. */
    protected static View item(RecyclerView list, int position) {
        idle();
        // 1080 px wide and up to 100000 px tall so rows far down the list get laid out and bound
        // too, not only the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Null when the position was not laid out, for example beyond the adapter's count.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h.itemView;
    }

    /** The text the shop's QR picture (imageshopma/) decodes to, as a scanner reads it. */
    protected static String qrText(long dianid) throws Exception {
        String pic;
        // The test server reads and writes db from its own thread; reads take the same lock.
        synchronized (server.db) {
            pic = server.db.where("dianma", m -> m.l("dianid") == dianid).get(0).s("pic");
        }
        // Decodes the stored picture with ZXing the way a scanner would, so the test sees exactly
        // what the QR holds.
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(server.file("imageshopma", pic).toFile());
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
    }

    /** Grants location and sets the device's last fix. */
    protected static void at(double lat, double lon) {
        // Both location permissions and both providers get the same fix, whichever one the app
        // asks for.
        shadowOf((Application) context()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(p, true);
            shadowOf(lm).setLastKnownLocation(p, l);
        }
    }

}
