package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import appserver.Db;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.R;

/** Helpers the shop and feedback tests share (mobiles 1382000xxxx). */
public abstract class DianTestBase extends AppTestBase {
    private static int picked = 0;

    /** Hands the phone back to a member who logged in on it before (their login still holds). */
    protected static void phoneOf(Db.Row m) {
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().putString("mobile", m.s("mobile"))
                .putString("mima", m.s("mima")).putString("mobileuuid", m.s("mobileuuid"))
                .putLong("logindate", System.currentTimeMillis()).commit();
    }

    /** Gives the member 流量豆 through the stand-in's ledger. */
    protected static void fund(String mobile, double num) {
        synchronized (server.db) {
            server.db.addqq(member(mobile), num, "test");
        }
    }

    protected static double qq(String mobile) {
        synchronized (server.db) {
            return member(mobile).d("qqnum");
        }
    }

    protected static Db.Row row(String table, long id) {
        synchronized (server.db) {
            return server.db.find(table, id);
        }
    }

    /** A multipart call to the stand-in as the member, with one small PNG per file part named. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> upload(String servlet, String mobile, String[] files, String... fields) throws Exception {
        Db.Row m = member(mobile);
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("mobile", mobile).addFormDataPart("mima", m.s("mima")).addFormDataPart("mobileuuid", m.s("mobileuuid"));
        for (int i = 0; i < fields.length; i += 2) b.addFormDataPart(fields[i], fields[i + 1]);
        for (String f : files) b.addFormDataPart(f, f + ".png", RequestBody.create(png(), MediaType.parse("image/*")));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(servweb + servlet).post(b.build()).build()).execute()) {
            return new Gson().fromJson(r.body().string(), Map.class);
        }
    }

    /** A form call to the stand-in as the member. */
    protected static Map<String, Object> as(String mobile, String servlet, String... fields) throws Exception {
        Db.Row m = member(mobile);
        String[] all = new String[fields.length + 6];
        System.arraycopy(new String[]{"mobile", mobile, "mima", m.s("mima"), "mobileuuid", m.s("mobileuuid")}, 0, all, 0, 6);
        System.arraycopy(fields, 0, all, 6, fields.length);
        return post(servlet, all);
    }

    /** Publishes an open shop for the (verified) member through the stand-in and sets its rebate; its id. */
    protected static long shop(String mobile, String dname, int type1, int type2, double lat, double lon, double beishu) throws Exception {
        Map<String, Object> r = upload("servletdianadd", mobile, new String[]{"file1"}, "dofun", "add", "dianid", "0",
                "type1", "" + type1, "type2", "" + type2, "dname", dname, "note", "", "phone", "", "uname", "",
                "address", "", "weixin", "", "lat", "" + lat, "lon", "" + lon);
        assertEquals(String.valueOf(r), "1", r.get("result"));
        long id;
        synchronized (server.db) {
            id = server.db.where("dian", d -> d.s("dname").equals(dname)).get(0).id();
        }
        if (beishu > 0) as(mobile, "servletdianyingxiao", "dofun", "doupdate", "dianid", "" + id, "beishu", "" + beishu);
        return id;
    }

    /** A small real PNG. */
    protected static byte[] png() throws Exception {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) raw.write(new byte[]{(byte) 200, 40, (byte) (x * 30)});
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[1024];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    /** Answers the picture picker the activity opened last with a gallery picture. */
    protected static void pick(Activity activity) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
        byte[] bytes = png();
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** The intent of the activity started last (not built). */
    protected static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    /** Lets replies that change nothing visible arrive (about 0.4 s). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** Builds the activity the given one started last (for a result or not). */
    protected static Activity opened(Activity from) {
        return next(from);
    }

    /** Hands the finished child's result back to the parent that started it. */
    protected static void handBack(Activity parent, Activity child) {
        assertTrue("still open", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Confirms the password on the CheckMiMa screen the activity opened, and hands the result back. */
    protected static void password(Activity parent) {
        Activity check = next(parent);
        type(check, R.id.popumima, "abc123");
        click(check, R.id.popuconfirm);
        handBack(parent, check);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view under root that shows exactly this text (dialog buttons). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text, v != null);
        v.performClick();
        idle();
    }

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

    /** Confirms the dialog shown last. */
    protected static void confirm(String button) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    protected static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper run queued work and a few frames (layout). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper without pauses until the condition holds (replies handled as they come). */
    protected static void spinUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** A slow finger swipe up over half the list, held still before lifting (no fling). */
    protected static void swipeUp(RecyclerView list) {
        idle();
        float x = list.getWidth() / 2f, y = list.getHeight() * 0.8f, step = list.getHeight() * 0.05f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h.itemView;
    }

    /** The text the shop's QR picture (imageshopma/) decodes to, as a scanner reads it. */
    protected static String qrText(long dianid) throws Exception {
        String pic;
        synchronized (server.db) {
            pic = server.db.where("dianma", m -> m.l("dianid") == dianid).get(0).s("pic");
        }
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(server.file("imageshopma", pic).toFile());
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
    }

    /** Grants location and sets the device's last fix. */
    protected static void at(double lat, double lon) {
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

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup().get();
    }
}
