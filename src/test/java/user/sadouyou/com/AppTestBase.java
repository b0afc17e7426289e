package user.sadouyou.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import appserver.Db;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts the app-server stand-in once per test JVM (per Robolectric sandbox), points the app's
 * servweb setting at it, and gives the tests a bounded wait for replies and the stand-in's own calls.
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
     * mobileuuid bound by servletlogin, and mobile, mima, logindate kept in memberdata.
     */
    protected static Db.Row loginAs(String mobile) throws Exception {
        if (member(mobile) == null) register(mobile, "abc123", "");
        String uuid = "u" + (System.nanoTime() % 1000000000L);
        uuid = (uuid + "0000000000").substring(0, 10);
        Map<String, Object> r = post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile,
                "mima", "abc123", "mobileuuid", uuid);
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
        String id = mobile.substring(3, 9) + "19900101" + mobile.substring(8);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        Map<String, Object> r = post("servletrenzhen", "dofun", "dorenzhen_mobile", "mobile", mobile, "mima", "abc123",
                "mobileuuid", m.s("mobileuuid"), "tname", "张三", "shenfenzheng", id + "10X98765432".charAt(sum % 11));
        assertTrue(String.valueOf(r), "1".equals(r.get("result")));
        return m;
    }

    protected static Db.Row member(String mobile) {
        synchronized (server.db) {
            return server.db.member(mobile);
        }
    }
}
