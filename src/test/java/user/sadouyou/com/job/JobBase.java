package user.sadouyou.com.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import appserver.Db;
import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.R;

/** What the recruitment tests share: verified members, posts made by the stand-in's own calls, and the screens' pickers. */
public abstract class JobBase extends AppTestBase {
    /** Publishes a job (sign 1) or a resume (sign 2) of the member by servletjobadd and gives the server's reply. */
    static Map<String, Object> publish(String mobile, int sign, String title, int type1, int type2) throws Exception {
        // Any sign other than 1 posts a resume. The fixed fields are what later tests read back
        // (company, phone, salary, age, sex), so change them together.
        return upload("servletjobadd", sign == 1 ? 1 : 0, cred(mobile, "dofun", sign == 1 ? "add" : "jianliadd", "id", "0",
                "type1", "" + type1, "type2", "" + type2, "dname", "光明电器", "phone", "13900000000", "weixin", "", "title", title,
                "note", "工作内容：认真负责，按时完成", "uname", "王经理", "address", "人民路8号", "jobmoney", "5000-8000元",
                "jobxueli", "大专学历", "jobyear", "1-2年", "lon", "116.4", "lat", "39.9", "year", "25", "sex", "男"));
    }

    /** Publishes and gives the new post's id. */
    static long newPost(String mobile, int sign, String title, int type1, int type2) throws Exception {
        ok(publish(mobile, sign, title, type1, type2));
        // Titles must differ within a test; two posts with one title would make this return the
        // last match.
        return find(title).id();
    }

    /** The newest post with that title. */
    static Db.Row find(String title) {
        synchronized (server.db) {
            List<Db.Row> rows = server.db.where("job", r -> r.s("title").equals(title));
            // Null when nothing matches, which the deletion checks rely on.
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    static void ok(Map<String, Object> reply) {
        assertEquals(String.valueOf(reply), "1", reply.get("result"));
    }

    /**
     * Starts the screen that from launched last for a result, lets act work on it until it closes,
     * and hands its result back to from.
     */
    static Activity choose(Activity from, Consumer<Activity> act) {
        // Takes the screen before act runs, so the screen act starts itself is not confused with
        // it.
        Activity screen = next(from);
        act.accept(screen);
        // The result goes back only after act is done, as when the screen closes for real.
        handBack(from, screen);
        return screen;
    }

    /** On JobJianLi, picks a side (R.id.nan jobs, R.id.nu resumes) and taps on until the screen opens the next one. */
    static void goOn(Activity choose, int side) {
        click(choose, side);
        // The click repeats until a start is queued. Peeking leaves the started activity in place
        // for next() to take. A click that no listener handles short-circuits the check.
        waitUntil(() -> choose.findViewById(R.id.dofunction).performClick() && shadowOf(choose).peekNextStartedActivity() != null);
    }

    /** From an add screen, picks the category in JobType: the group, then its entry. */
    static void pickType(Activity add, int group, int entry) {
        click(add, R.id.typename);
        choose(add, t -> {
            // Until the adapter is set the list has no rows to tap.
            waitUntil(() -> ((ListView) t.findViewById(R.id.listview)).getAdapter() != null);
            tap((ListView) t.findViewById(R.id.listview), group);
            tap((ListView) t.findViewById(R.id.listview2), entry);
            click(t, R.id.dofunction);
        });
    }

    /** Tile i of a photo grid (image 0, close 1, left 2, right 3); the last tile is the add tile. */
    static RelativeLayout tile(Activity a, int i) {
        return (RelativeLayout) ((GridLayout) a.findViewById(R.id.gridpic1)).getChildAt(i);
    }

    static int tiles(Activity a) {
        return ((GridLayout) a.findViewById(R.id.gridpic1)).getChildCount();
    }

    /** Taps row pos of a picker list (its list_item). */
    static void tap(ListView list, int pos) {
        View row = list.getAdapter().getView(pos, null, list);
        row.findViewById(R.id.list_item).performClick();
        // Runs what the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the category named name in a JobShowType/JianLiShowType grid. */
    static void category(Activity a, String name) {
        GridLayout grid = a.findViewById(R.id.gridtype);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.typename);
            if (t.getText().toString().equals(name)) {
                t.performClick();
                return;
            }
        }
        // A missing category fails here and names it, rather than tapping nothing.
        throw new AssertionError("no category " + name);
    }

    static int gridCount(Activity a) {
        return ((GridLayout) a.findViewById(R.id.gridtype)).getChildCount();
    }

    /** The texts a view shows, itself and its children. */
    static String shown(View v) {
        // A text ends with a newline, so contains("分页职位1\n") does not also match "分页职位12". Views
        // that are neither text nor group add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(shown(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of all rows of the screen's list. */
    static String rows(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(a); i++) b.append(shown(row(a, i)));
        return b.toString();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyView);
    }

    /** Rows the screen's list holds. */
    static int count(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view of row pos of the screen's list, laid out. */
    static View row(Activity a, int pos) {
        RecyclerView rv = list(a);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        // A row has no holder until it is laid out. Measuring the list at 480 by 8000 px binds
        // every row that fits in that height; a row beyond it still fails the assert.
        if (holder == null || rv.isLayoutRequested()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 8000);
            holder = rv.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the screen's list to its end, as a finger does, so that it asks for the next page. */
    static void scrollToEnd(Activity a) {
        RecyclerView rv = list(a);
        // 100000 px is past the end of any list here.
        rv.smoothScrollBy(0, 100000);
        // Gives the scroll at most 200 × 20 ms = 4 s of looper time to settle.
        for (int i = 0; i < 200 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // Runs the page load the scroll triggered.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
