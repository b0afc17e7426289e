/*
 * Walks a fresh install from the first screen to each way in by sending real touch events through
 * the window, and fails when a control can't be reached the way a finger reaches it. The test
 * seeds a verified member with one shop and a registered member, then chains opens calls. Each
 * call drains screens already started, touches a control, takes the next started activity, checks
 * its class and runs screen over it. touch, target and isIn together copy the window's
 * hit-testing, while check walks the view tree of every screen reached.
 */
package user.sadouyou.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.dian.DianShowType;
import user.sadouyou.com.fangchan.FangChanShowType;
import user.sadouyou.com.gongdan.GongDanAdd;
import user.sadouyou.com.jiaoyi.JiaoYi;
import user.sadouyou.com.jiaoyi.OrderAdd;
import user.sadouyou.com.member.Login;
import user.sadouyou.com.member.MemberIndex;
import user.sadouyou.com.member.SetMember;
import user.sadouyou.com.member.Wangjimima;
import user.sadouyou.com.member.Zhuche;
import user.sadouyou.com.xiangqin.XiangQinShowType;

/**
 * The ways in from the first screen, walked by touch on a phone of 360 x 740 dp with native
 * graphics: consent, home, search, a shop and its report, the market, the tabs, sign-in and its
 * links, the member home and a dialog. A touch goes through the window at the control's centre,
 * so a control that is 0 px, off the screen or covered is not reached, and every screen on the
 * way must show each of its controls with a size, on the screen or in a scrolling area.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestBase {

    @Test
    public void everyWayInFromTheStartIsReachedByTouch() throws Exception {
        verified("13839990001");
        shop("13839990001", "步行街小吃", 1, 11, 30.6, 114.3, 0.1);
        register("13839990002", "abc123", "");
        // Clearing memberdata after seeding leaves no saved member, which the later steps rely on
        // when the member screen leads through SetMember to Login.
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().clear().commit();

        Activity consent = next(start(MainActivity.class));
        screen(consent);
        touch(consent, R.id.tongyi);
        Activity main = next(consent);
        RecyclerView feed = main.findViewById(R.id.recyView);
        // The feed fills asynchronously, so screen runs only once the adapter is set and a row is
        // laid out; an earlier check would judge an empty list.
        waitUntil(() -> feed.getAdapter() != null && feed.getChildCount() > 0);
        screen(main);

        type(main, R.id.editkey, "步行街小吃");
        Activity search = opens(main, R.id.search, DianShowType.class);
        RecyclerView list = search.findViewById(R.id.recyView);
        // Row 0 must be the seeded shop, because the next step touches that row's dname view and
        // expects DianShow.
        waitUntil(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.dname).equals("步行街小吃"));
        settle();
        Activity shop = opens(search, list.getChildAt(0).findViewById(R.id.dname), DianShow.class);
        waitUntil(() -> text(shop, R.id.dname).equals("步行街小吃"));
        opens(shop, R.id.layjiucuo, GongDanAdd.class);

        // The tabs are all opened from main, not from the screen last opened, because opens
        // returns the new screen and main stays the source.
        Activity market = opens(main, R.id.shichang, JiaoYi.class);
        opens(market, R.id.footmenu_orderadd, OrderAdd.class);
        opens(main, R.id.layout_footmenu_fangchan, FangChanShowType.class);
        opens(main, R.id.layout_footmenu_friend, XiangQinShowType.class);

        Activity member = opens(main, R.id.yonghuzhongxin, MemberIndex.class);
        Activity login = next(opens(member, R.id.uname, SetMember.class));
        assertEquals(Login.class, login.getClass());
        screen(login);
        opens(login, R.id.zhuche, Zhuche.class);
        opens(login, R.id.wangjimima, Wangjimima.class);
        type(login, R.id.mobile, "13839990002");
        type(login, R.id.mima, "abc123");
        touch(login, R.id.tongyi);
        Activity home = opens(login, R.id.btnlogin, MemberIndex.class);
        waitUntil(() -> text(home, R.id.uname).equals("设置呢称"));
        touch(home, R.id.dianpic_shaoma);
        // getLatestDialog returns the most recently shown dialog, so it must be the one
        // dianpic_shaoma opened; it is touched through its own decor view, since it sits in its
        // own window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        touch(dialog.getWindow().getDecorView(), dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertFalse(dialog.isShowing());
    }

    /** Touches the control and returns the screen it opened, checked. */
    private static Activity opens(Activity from, int id, Class<?> expected) throws Exception {
        return opens(from, from.findViewById(id), expected);
    }

    /**
     * Draining first means the peek below sees only what this touch starts; otherwise an activity
     * started earlier would end the wait and be taken as the result.
     */
    private static Activity opens(Activity from, View control, Class<?> expected) throws Exception {
        // Screens that open another by themselves on the way (a login, the market rules) are passed over.
        while (shadowOf(from).getNextStartedActivity() != null) ;
        touch(from, control);
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The stand-in answers only once the screen is laid out, as a phone draws its first frame
        // before a reply comes over the network: the lists size themselves from their scroll view.
        Activity to;
        synchronized (server.db) {
            to = next(from);
        }
        assertEquals(expected, to.getClass());
        screen(to);
        return to;
    }

    private static void touch(Activity a, int id) {
        touch(a, a.findViewById(id));
    }

    private static void touch(Activity a, View control) {
        touch(a.getWindow().getDecorView(), control);
    }

    /** Scrolls the control into view as a finger would, then presses and lifts at its centre. */
    private static void touch(View window, View control) {
        // requestRectangleOnScreen with immediate true asks the scrolling parents to bring the
        // whole control into view, and idling lets that scroll finish before the location is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        String name = name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        // The point is the centre in window coordinates: a 200 x 80 px control at (40, 600) is
        // pressed at (140.0, 640.0).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " is off the screen", control.isAttachedToWindow() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        View target = target(window, (int) x, (int) y);
        // isIn accepts the control or any view inside it, so a clickable child of the control
        // still counts as reaching it.
        assertTrue(name + " is covered by " + (target == null ? null : name(target)), target != null && isIn(target, control));
        long t = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later, well short of a long
        // press; the idle after them runs whatever the click posted.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every control the screen shows has a size and lies on the screen or in a scrolling area. */
    private static void screen(Activity a) throws Exception {
        settle();
        // A screen that finished during settle has no layout left to judge, so it passes.
        if (a.isFinishing()) return;
        View window = a.getWindow().getDecorView();
        check(window, window, false);
    }

    private static void check(View window, View v, boolean scrolls) {
        // Views that aren't visible are skipped with their whole subtree, and only clickable views
        // with an id are judged, though containers without an id still pass the flag down.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.isClickable() && v.getId() != View.NO_ID) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            // A clickable TextView must show at least one character; EditText is exempt because a
            // field may start empty.
            assertTrue(name(v) + " has no word", !(v instanceof TextView) || v instanceof EditText || ((TextView) v).getText().length() > 0);
            // Inside a scrolling container a control may lie outside the window because touch can
            // scroll it in; elsewhere its whole rectangle must fit, so a 100 px control at x = 300
            // fails in a window 360 px wide.
            assertTrue(name(v) + " is off the screen", scrolls || at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
        }
        if (v instanceof ViewGroup) {
            // Once any ancestor scrolls, every view below it counts as scrollable, so the flag
            // only ever turns on going down.
            boolean s = scrolls || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof AbsListView || v instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(window, ((ViewGroup) v).getChildAt(i), s);
        }
    }

    /** The view a touch at the point goes to: the topmost clickable one, as the window dispatches it. */
    private static View target(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view the point misses, or one that isn't visible, rules out its whole subtree.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            // Children are tried last to first because later children draw on top; if none claims
            // the point, the group answers only when it is itself clickable.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View t = target(((ViewGroup) v).getChildAt(i), x, y);
                if (t != null) return t;
            }
        }
        return v.isClickable() ? v : null;
    }

    private static boolean isIn(View v, View ancestor) {
        // The walk ends at the first parent that isn't a View, the root of the window.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == ancestor) return true;
        return false;
    }

    private static String name(View v) {
        // Messages read as the context's class name plus the id's entry name, such as
        // Login.btnlogin; a view without an id falls back to toString.
        return v.getContext().getClass().getSimpleName() + "." + (v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId()));
    }
}
