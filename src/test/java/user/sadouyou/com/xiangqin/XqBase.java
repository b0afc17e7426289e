package user.sadouyou.com.xiangqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import appserver.Db;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import user.sadouyou.com.AppTestBase;

/** What the matchmaking and housing tests share: members, items made by the stand-in's own calls, screen steps. */
public abstract class XqBase extends AppTestBase {
    /**
     * Logs this phone in again as a member made earlier, as Login and Loginsfz do (a verified
     * member is asked for the ID number), and keeps the login in memberdata.
     */
    protected static void relogin(String mobile) throws Exception {
        String uuid = ("r" + System.nanoTime() % 1000000000L + "000000000").substring(0, 10);
        Map<String, Object> r = login(mobile, uuid);
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit()
                .putString("mobile", mobile).putString("mima", "abc123").putString("mobileuuid", uuid)
                .putLong("logindate", ((Number) r.get("logindate")).longValue()).commit();
    }

    /** Another phone logs in as the member (a stand-in call); this phone keeps its old login. */
    protected static void otherPhoneLogsIn(String mobile) throws Exception {
        login(mobile, "otherphone");
    }

    static Map<String, Object> login(String mobile, String uuid) throws Exception {
        Map<String, Object> r = post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile,
                "mima", "abc123", "mobileuuid", uuid, "sfznum", member(mobile).i("renzhen") == 1 ? sfz(mobile) : "");
        assertEquals("3", r.get("result"));
        return r;
    }

    /** An item as the stand-in keeps it, or null. */
    protected static Db.Row item(String table, long id) {
        synchronized (server.db) {
            return server.db.find(table, id);
        }
    }

    /** The ID number AppTestBase.verified gave the member, which Loginsfz asks for at a new login. */
    static String sfz(String mobile) {
        String id = mobile.substring(3, 9) + "19900101" + mobile.substring(8);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return id + "10X98765432".charAt(sum % 11);
    }

    /** Tokens into the member's available balance through the stand-in's ledger. */
    protected static void fund(String mobile, double tokens) {
        synchronized (server.db) {
            server.db.addqq(server.db.member(mobile), tokens, "测试充值");
        }
    }

    protected static double balance(String mobile) {
        return member(mobile).d("qqnum");
    }

    /** The member's credentials followed by the given fields, for post(). */
    protected static String[] cred(String mobile, String... fields) {
        Db.Row m = member(mobile);
        List<String> all = new ArrayList<>(List.of("mobile", mobile, "mima", m.s("mima"), "mobileuuid", m.s("mobileuuid")));
        all.addAll(List.of(fields));
        return all.toArray(new String[0]);
    }

    /** The member's newest item of the table, as the stand-in keeps it. */
    protected static Db.Row newest(String table, String mobile) {
        synchronized (server.db) {
            long mid = server.db.member(mobile).id();
            List<Db.Row> rows = server.db.where(table, r -> r.l("mid") == mid);
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    /** Publishes a profile through servletxiangqinadd (no photos); fields override the defaults. */
    protected static Db.Row profile(String mobile, String... fields) throws Exception {
        List<String> all = new ArrayList<>(List.of("dofun", "add", "id", "0", "uname", "", "sex", "女", "hunyan", "未婚",
                "xueli", "本科", "lianlin", "1995", "gongzi", "8000", "shengao", "165", "tizhong", "50", "huji", "杭州",
                "juzhu", "杭州", "fangzi", "有房", "chezi", "无车", "zhiye", "教师", "note", "", "lianxiren", "本人",
                "phone", "13900000000", "weixin", "", "note2", "", "lat", "30.2", "lon", "120.1"));
        for (int i = 0; i < fields.length; i += 2) all.set(all.indexOf(fields[i]) + 1, fields[i + 1]);
        Map<String, Object> r = post("servletxiangqinadd", cred(mobile, all.toArray(new String[0])));
        assertEquals("1", r.get("result"));
        return newest("xiangqin", mobile);
    }

    /** Publishes a listing through servletfangchanadd with one photo, as FangChanAdd sends it. */
    protected static Db.Row listing(String mobile, int type1, String para1, String... fields) throws Exception {
        List<String> all = new ArrayList<>(List.of("dofun", "add", "id", "0", "type1", "" + type1, "para1", para1,
                "para2", "三室一厅", "para3", "89", "para4", "3000", "para5", "西湖区文三路1号", "para6", "南北通透",
                "para7", "业主", "uname", "王先生", "phone", "13900000001", "weixin", "", "lat", "30.2", "lon", "120.1"));
        for (int i = 0; i < fields.length; i += 2) all.set(all.indexOf(fields[i]) + 1, fields[i + 1]);
        String[] f = cred(mobile, all.toArray(new String[0]));
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < f.length; i += 2) body.addFormDataPart(f[i], f[i + 1]);
        body.addFormDataPart("file1", "1.jpg", RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/*")));
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(servweb + "servletfangchanadd").post(body.build()).build()).execute()) {
            assertTrue(response.body().string().contains("\"result\":\"1\""));
        }
        return newest("fangchan", mobile);
    }

    /** A picture file as the gallery would hand it over. */
    protected static Uri photo(String name) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name + ".jpg");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return Uri.fromFile(f);
    }

    /** Taps the grid's last tile (add a photo) and hands the picker's answer back. */
    protected static void addPhoto(Activity activity, int gridId, String name) throws Exception {
        ViewGroup grid = activity.findViewById(gridId);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(name)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, runs the screen it starts for a result, and returns that screen. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return started(from);
    }

    protected static Activity started(Activity from) {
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

    /** Waits for the child to finish and hands its result to the screen that started it. */
    protected static void answer(Activity from, Activity child) {
        waitUntil(child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picker: open it, tap the choices, confirm, hand the answer back. */
    protected static void pick(Activity from, int id, int... taps) {
        Activity child = open(from, id);
        for (int tap : taps) click(child, tap);
        answer(from, child);
    }

    /** Lets replies still on their way reach the screen (for calls whose answer shows nothing). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The n-th row of the list, laid out. */
    protected static View row(Activity activity, int n) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        assertTrue("no row " + n, holder != null);
        return holder.itemView;
    }

    protected static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String rowText(Activity activity, int n, int id) {
        return ((TextView) row(activity, n).findViewById(id)).getText().toString();
    }

    protected static void tapRow(Activity activity, int n, int id) {
        assertTrue(row(activity, n).findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list's end into view as a finger would, which asks the screen for the next page. */
    protected static void scrollToEnd(Activity activity) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = Math.max(60, list.getHeight() / 2f);
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, y - 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with that text in the dialog on screen (SweetAlertDialog's 确定). */
    protected static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no button " + text, button != null && button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Runs CheckMiMa as the row action started it, typing the password, and answers the list. */
    protected static void password(Activity from, String mima) {
        Activity check = started(from);
        type(check, user.sadouyou.com.R.id.popumima, mima);
        click(check, user.sadouyou.com.R.id.popuconfirm);
        answer(from, check);
    }
}
