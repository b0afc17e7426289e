package user.sadouyou.com.xiangqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.Db;
import user.sadouyou.com.AppTestBase;

/** What the matchmaking and housing tests share: members, items made by the stand-in's own calls, screen steps. */
public abstract class XqBase extends AppTestBase {
    /** Another phone logs in as the member (a stand-in call); this phone keeps its old login. */
    protected static void otherPhoneLogsIn(String mobile) throws Exception {
        // The test fails unless this login answers "3"; its mobileuuid "otherphone" differs from
        // this phone's, and the password must be the member's abc123.
        assertEquals("3", post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", mobile, "mima", "abc123",
                "mobileuuid", "otherphone", "sfznum", member(mobile).s("sfznum")).get("result"));
    }

    /** The member's newest item of the table, as the stand-in keeps it. */
    protected static Db.Row newest(String table, String mobile) {
        // The server's threads run every servlet while holding db's lock, so taking it here keeps
        // a request from changing the table mid-read.
        synchronized (server.db) {
            long mid = server.db.member(mobile).id();
            List<Db.Row> rows = server.db.where(table, r -> r.l("mid") == mid);
            // Rows are kept newest last, so the last match is the newest; null when the member has
            // none.
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    /** Publishes a profile through servletxiangqinadd (no photos); fields override the defaults. */
    protected static Db.Row profile(String mobile, String... fields) throws Exception {
        List<String> all = new ArrayList<>(List.of("dofun", "add", "id", "0", "uname", "", "sex", "女", "hunyan", "未婚",
                "xueli", "本科", "lianlin", "1995", "gongzi", "8000", "shengao", "165", "tizhong", "50", "huji", "杭州",
                "juzhu", "杭州", "fangzi", "有房", "chezi", "无车", "zhiye", "教师", "note", "", "lianxiren", "本人",
                "phone", "13900000000", "weixin", "", "note2", "", "lat", "30.2", "lon", "120.1"));
        // fields are name, value pairs: each value replaces the default that follows its name, so
        // only listed names can be set, and an odd count throws out of bounds.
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
        assertEquals("1", upload("servletfangchanadd", 1, cred(mobile, all.toArray(new String[0]))).get("result"));
        return newest("fangchan", mobile);
    }

    /** Taps the grid's last tile (add a photo) and hands the picker's answer back. */
    protected static void addPhoto(Activity activity, int gridId) throws Exception {
        ViewGroup grid = activity.findViewById(gridId);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        pick(activity);
    }

    /** Taps the view, runs the screen it starts for a result, and returns that screen. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** A picker: open it, tap the choices, confirm, hand the answer back. */
    protected static void choose(Activity from, int id, int... taps) {
        Activity child = open(from, id);
        for (int tap : taps) click(child, tap);
        handBack(from, child);
    }

    /** The n-th row of the list, laid out. */
    protected static View row(Activity activity, int n) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so scroll to
        // it and idle the looper first.
        list.scrollToPosition(n);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        assertTrue("no row " + n, holder != null);
        return holder.itemView;
    }

    protected static int rows(Activity activity) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        // A hidden list counts as empty, even when its adapter still holds items.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String rowText(Activity activity, int n, int id) {
        return ((TextView) row(activity, n).findViewById(id)).getText().toString();
    }

    protected static void tapRow(Activity activity, int n, int id) {
        // performClick is false when the view has no click listener, so this also checks that the
        // view reacts.
        assertTrue(row(activity, n).findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list's end into view as a finger would, which asks the screen for the next page. */
    protected static void scrollToEnd(Activity activity) {
        RecyclerView list = activity.findViewById(user.sadouyou.com.R.id.recyView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Goes past any offset left after scrollToPosition, so the list rests at its very end.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // y is at least 60, so the point 50 px above it stays inside the list.
        float x = list.getWidth() / 2f, y = Math.max(60, list.getHeight() / 2f);
        // A down, move and up sequence walks the list through a drag and back to idle, which a
        // jump by scrollBy alone does not.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, y - 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

}
