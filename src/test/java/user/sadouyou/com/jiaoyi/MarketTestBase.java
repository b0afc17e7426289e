package user.sadouyou.com.jiaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import appserver.Db;
import user.sadouyou.com.AppTestBase;

/** Helpers of the market, pack and ad tests (mobiles 1385000xxxx). */
public abstract class MarketTestBase extends AppTestBase {

    /**
     * A logged-in member, verified through servletrenzhen's instant check (real name 张三), with
     * qq tokens. The tokens stand in for what the member earned elsewhere (dividends, trades);
     * they go through the ledger as any other.
     */
    protected static Db.Row trader(String mobile, double qq) throws Exception {
        Db.Row m = verified(mobile);
        if (qq != 0) {
            synchronized (server.db) {
                server.db.addqq(m, qq, "测试发放");
            }
        }
        return m;
    }

    /**
     * Logs this phone in as the member, as AppTestBase.loginAs does; a verified member is asked
     * for the ID number on file (Loginsfz's step), which is sent along.
     */
    protected static Db.Row loginAs(String mobile) throws Exception {
        Db.Row m = member(mobile);
        if (m == null || m.s("sfznum").isEmpty()) return AppTestBase.loginAs(mobile);
        String uuid = ("s" + (System.nanoTime() % 1000000000L) + "0000000000").substring(0, 10);
        Map<String, Object> r = post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile,
                "mima", "abc123", "mobileuuid", uuid, "sfznum", m.s("sfznum"));
        assertEquals(String.valueOf(r), "3", r.get("result"));
        context().getSharedPreferences("memberdata", android.content.Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile).putString("mima", "abc123").putString("mobileuuid", uuid)
                .putLong("logindate", ((Number) r.get("logindate")).longValue()).putBoolean("FIRST_START", false).commit();
        return m;
    }

    /** Credentials of a member as the app sends them, followed by more fields. */
    protected static String[] as(String mobile, String... more) {
        Db.Row m = member(mobile);
        String[] f = new String[6 + more.length];
        f[0] = "mobile"; f[1] = mobile; f[2] = "mima"; f[3] = m.s("mima"); f[4] = "mobileuuid"; f[5] = m.s("mobileuuid");
        System.arraycopy(more, 0, f, 6, more.length);
        return f;
    }

    /** A stand-in call as the member; asserts its result and returns the reply. */
    protected static Map<String, Object> call(String expect, String servlet, String mobile, String... fields) throws Exception {
        Map<String, Object> r = post(servlet, as(mobile, fields));
        assertEquals(String.valueOf(r), expect, r.get("result"));
        return r;
    }

    /** A multipart stand-in call as the member (form parts, then a small picture as file1). */
    protected static Map<String, Object> upload(String expect, String servlet, String mobile, String... fields) throws Exception {
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        String[] all = as(mobile, fields);
        for (int i = 0; i < all.length; i += 2) body.addFormDataPart(all[i], all[i + 1]);
        body.addFormDataPart("file1", "p.jpg", okhttp3.RequestBody.create(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2},
                okhttp3.MediaType.parse("image/*")));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(servweb + servlet).post(body.build()).build()).execute()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = new com.google.gson.Gson().fromJson(r.body().string(), Map.class);
            assertEquals(String.valueOf(m), expect, m.get("result"));
            return m;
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

    /** The newest row of a table. */
    protected static Db.Row last(String table) {
        synchronized (server.db) {
            java.util.List<Db.Row> t = server.db.table(table);
            return t.get(t.size() - 1);
        }
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Presses the confirm button of the SweetAlertDialog on screen. */
    protected static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Every activity the given one started and nobody took yet, oldest first. */
    protected static java.util.List<Intent> drain(Activity a) {
        java.util.LinkedList<Intent> out = new java.util.LinkedList<>();
        for (Intent in; (in = shadowOf(a).getNextStartedActivity()) != null; ) out.addFirst(in);
        return out;
    }

    /** The notice (DoTiShi, as MyFunction.dotishi opens it) among those: note1 note2 note3. */
    protected static String notice(java.util.List<Intent> started) {
        String found = "";
        for (Intent in : started) {
            if (in.getComponent().getClassName().endsWith(".DoTiShi")) {
                found = in.getStringExtra("note1") + " " + in.getStringExtra("note2") + " " + in.getStringExtra("note3");
            }
        }
        return found;
    }

    protected static String notice(Activity a) {
        return notice(drain(a));
    }

    /** Row i of a ListView, drawn by its adapter (its click handlers are live). */
    protected static View item(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The activity the given one started, with the Intent that started it (to hand a result back). */
    protected static Activity child(Activity from, Intent[] started) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        started[0] = intent;
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the finished child's result back to the activity that started it. */
    protected static void back(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitUntil(() -> true);
    }
}
