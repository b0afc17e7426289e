package user.sadouyou.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import appserver.AppServer;
import appserver.Db;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Starts the app-server stand-in once per test JVM (per Robolectric sandbox), points the app's
 * servweb setting at it, and gives the tests a bounded wait for replies, the stand-in's own calls
 * (as a member too), and the screen steps every area takes (typing, pickers, CheckMiMa, dialogs).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;
    protected static String servweb;

    static {
        try {
            server = new AppServer();
            servweb = server.start(0);
            System.setProperty("servweb", servweb);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (about 10 s at most), then asserts it. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets replies that change nothing visible arrive (about 0.4 s, the looper's clock moving on). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable: " + id, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(context(), cls));
        return controller.setup().get();
    }

    /**
     * Opens the screen and leaves it again before the main thread takes any reply (create to destroy
     * runs without idling it), then lets its replies arrive at the closed screen.
     */
    protected static void closedBeforeItsReply(Class<? extends Activity> cls, Intent intent) throws InterruptedException {
        Robolectric.buildActivity(cls, intent.setClass(context(), cls)).create().start().resume().pause().stop().destroy();
        settle();
    }

    /** A step of a test that may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /** Takes the step while the stand-in holds its replies, leaves the screen, then lets the replies arrive at it. */
    protected static void closedBeforeTheReplyTo(Activity screen, Step step) throws Exception {
        synchronized (server.db) {
            step.run();
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        settle();
    }

    /**
     * Opens the edit form with its photo grid at the given tile count (photos and the add tile),
     * deletes the first photo and leaves before the reply; then opens it again, adds a photo through
     * the add tile and leaves before that reply.
     */
    protected static void photoRepliesReachTheClosedForm(Class<? extends Activity> cls, Intent intent, int gridId, int tiles) throws Exception {
        Activity left = start(cls, intent);
        ViewGroup grid = left.findViewById(gridId);
        waitUntil(() -> grid.getChildCount() == tiles);
        closedBeforeTheReplyTo(left, () -> ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick());
        Activity left2 = start(cls, intent);
        ViewGroup grid2 = left2.findViewById(gridId);
        waitUntil(() -> grid2.getChildCount() == tiles - 1);
        closedBeforeTheReplyTo(left2, () -> { ((ViewGroup) grid2.getChildAt(tiles - 2)).getChildAt(0).performClick(); pick(left2); });
    }

    /** The activity the given one started last, started in turn. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A call to the stand-in as a client makes it: a form POST answered with a JSON object. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> post(String servlet, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(servweb + servlet).post(form.build()).build()).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }

    /** The SMS code the stand-in keeps for the mobile and purpose ("zhuche", …). */
    protected static String smscode(String mobile, String sign) {
        synchronized (server.db) {
            return server.db.where("smscode", r -> r.s("mobile").equals(mobile) && r.s("sign").equals(sign)).get(0).s("code");
        }
    }

    /** Registers a member through the stand-in's own calls (SMS code, then servletzhuche). */
    protected static void register(String mobile, String mima, String tuijianren) throws Exception {
        post("servletduanxin", "dofun", "getpara", "mobile", mobile);
        Map<String, Object> r = post("servletzhuche", "dofun", "zhuche_ios", "mobile", mobile, "mima", mima,
                "tuijianren", tuijianren, "lianzhenma", smscode(mobile, "zhuche"));
        assertTrue(String.valueOf(r), "1".equals(r.get("result")));
    }

    /**
     * Registers the member (when new) and logs this phone in as Login does on result "3": a new
     * mobileuuid bound by servletlogin (with the ID number on file, which Loginsfz asks a verified
     * member for), and mobile, mima, logindate kept in memberdata.
     */
    protected static Db.Row loginAs(String mobile) throws Exception {
        Db.Row m = member(mobile);
        if (m == null) register(mobile, "abc123", "");
        String uuid = "u" + (System.nanoTime() % 1000000000L);
        uuid = (uuid + "0000000000").substring(0, 10);
        Map<String, Object> r = post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile,
                "mima", "abc123", "mobileuuid", uuid, "sfznum", m == null ? "" : m.s("sfznum"));
        assertTrue(String.valueOf(r), "3".equals(r.get("result")));
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile).putString("mima", "abc123").putString("mobileuuid", uuid)
                .putLong("logindate", ((Number) r.get("logindate")).longValue()).putBoolean("FIRST_START", false).commit();
        return member(mobile);
    }

    /**
     * Logs this phone in as the member (see loginAs), then verifies the member's real name through
     * servletrenzhen's instant check with an ID number made valid for the mobile.
     */
    protected static Db.Row verified(String mobile) throws Exception {
        Db.Row m = loginAs(mobile);
        Map<String, Object> r = post("servletrenzhen", cred(mobile, "dofun", "dorenzhen_mobile", "tname", "张三", "shenfenzheng", sfz(mobile)));
        assertTrue(String.valueOf(r), "1".equals(r.get("result")));
        return m;
    }

    /** The ID number verified gives the member: a valid one (GB 11643 check digit) made from the mobile. */
    protected static String sfz(String mobile) {
        return withCheckDigit(mobile.substring(3, 9) + "19900101" + mobile.substring(8));
    }

    /** The 17 digits followed by their GB 11643 check digit. */
    protected static String withCheckDigit(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return id + "10X98765432".charAt(sum % 11);
    }

    /** Gives the member tokens through the stand-in's ledger (standing in for what the member earned elsewhere). */
    protected static void fund(String mobile, double qq) {
        synchronized (server.db) {
            server.db.addqq(server.db.member(mobile), qq, "测试充值");
        }
    }

    /** The member's available balance. */
    protected static double qq(String mobile) {
        synchronized (server.db) {
            return server.db.member(mobile).d("qqnum");
        }
    }

    /** A row as the stand-in keeps it, or null. */
    protected static Db.Row row(String table, long id) {
        synchronized (server.db) {
            return server.db.find(table, id);
        }
    }

    /** The member's identity as the app sends it (stored password, bound mobileuuid), followed by the fields. */
    protected static String[] cred(String mobile, String... fields) {
        Db.Row m = member(mobile);
        String[] all = new String[fields.length + 6];
        System.arraycopy(new String[]{"mobile", mobile, "mima", m.s("mima"), "mobileuuid", m.s("mobileuuid")}, 0, all, 0, 6);
        System.arraycopy(fields, 0, all, 6, fields.length);
        return all;
    }

    /** A form call to the stand-in as the member. */
    protected static Map<String, Object> as(String mobile, String servlet, String... fields) throws Exception {
        return post(servlet, cred(mobile, fields));
    }

    /** A multipart call to the stand-in: the fields, then a small PNG as each of file1…fileN. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> upload(String servlet, int files, String... fields) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) b.addFormDataPart(fields[i], fields[i + 1]);
        for (int i = 1; i <= files; i++) b.addFormDataPart("file" + i, i + ".png", RequestBody.create(png(), MediaType.parse("image/*")));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(servweb + servlet).post(b.build()).build()).execute()) {
            return new Gson().fromJson(r.body().string(), Map.class);
        }
    }

    /** A small real PNG. */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Answers the picture picker the activity opened last for a result with a gallery picture. */
    protected static void pick(Activity activity) throws Exception {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
        byte[] bytes = png();
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int picked = 0;

    /** Waits for the child to finish and hands its result back to the parent that started it. */
    protected static void handBack(Activity parent, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the password on the CheckMiMa screen the activity started, and hands the result back. */
    protected static void password(Activity parent) {
        Activity check = next(parent);
        type(check, R.id.popumima, "abc123");
        click(check, R.id.popuconfirm);
        handBack(parent, check);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the confirm button of the SweetAlertDialog shown last. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        assertTrue(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** This phone takes up the member's saved login again (the phone the member logged in on last). */
    protected static void phoneOf(String mobile) {
        Db.Row m = member(mobile);
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().putString("mobile", mobile)
                .putString("mima", m.s("mima")).putString("mobileuuid", m.s("mobileuuid"))
                .putLong("logindate", System.currentTimeMillis()).commit();
    }

    /** Publishes an open shop for the (verified) member through servletdianadd and sets its rebate; its id. */
    protected static long shop(String mobile, String dname, int type1, int type2, double lat, double lon, double beishu) throws Exception {
        Map<String, Object> r = upload("servletdianadd", 1, cred(mobile, "dofun", "add", "dianid", "0",
                "type1", "" + type1, "type2", "" + type2, "dname", dname, "note", "", "phone", "", "uname", "",
                "address", "", "weixin", "", "lat", "" + lat, "lon", "" + lon));
        assertEquals(String.valueOf(r), "1", r.get("result"));
        long id = newest("dian").id();
        if (beishu > 0) as(mobile, "servletdianyingxiao", "dofun", "doupdate", "dianid", "" + id, "beishu", "" + beishu);
        return id;
    }

    /** An ad of the member for its item (ywsign 1 shop, 2 job/resume, 3 xiangqin, 4 fangchan) through servletguanggaoadd; its id. */
    protected static long ad(String mobile, long ywid, int ywsign, String oneprice) throws Exception {
        Map<String, Object> r = as(mobile, "servletguanggaoadd", "dofun", "add", "id", "0", "sdate", "0", "edate", "24", "minyear", "0",
                "maxyear", "100", "sex", "", "oneprice", oneprice, "lon", "116.4", "lat", "39.9", "ywid", "" + ywid,
                "ywsign", "" + ywsign, "ywtype", "0", "title", "广告" + ywid, "juli", "50");
        assertEquals(String.valueOf(r), "1", r.get("result"));
        return newest("guanggao").id();
    }

    /** The newest row of a table. */
    protected static Db.Row newest(String table) {
        synchronized (server.db) {
            java.util.List<Db.Row> t = server.db.table(table);
            return t.get(t.size() - 1);
        }
    }

    protected static Db.Row member(String mobile) {
        synchronized (server.db) {
            return server.db.member(mobile);
        }
    }
}
