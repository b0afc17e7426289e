/*
 * Drives shop editing end to end: a verified member publishes a shop through the server, then the
 * tests edit it in DianAdd opened from MyDian and work its photo sets on ShopPic, checking each
 * step against the shop's row. Photo lists live in that row as comma-separated names, which pics
 * splits so order and count can be compared. Each test makes its own member and shop.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import user.sadouyou.com.R;

/** Editing a shop from MyDian, and its photo sets on ShopPic (started by the host). */
public class DianEditTest extends DianTestBase {

    /**
     * Splits a comma-separated photo column of the shop row into names; an empty column gives a
     * one-element list holding an empty string, because String.split keeps a lone empty token.
     */
    static List<String> pics(long id, String set) {
        return Arrays.asList(row("dian", id).s(set).split(","));
    }

    @Test
    public void editShopAndItsPhotos() throws Exception {
        verified("13820000040");
        // Type 2 with sub-type 21 must read back as 购物>超市 in the form; rebate 0 makes shop skip
        // its rebate call.
        long id = shop("13820000040", "旧招牌", 2, 21, 30.1, 114.1, 0);
        String first = row("dian", id).s("pic1");
        MyDian my = MyDianTest.open();
        MyDianTest.list(my);
        // The manage button of the first listed shop starts the edit form for this shop, which
        // next then builds.
        item(MyDianTest.list(my), 0).findViewById(R.id.doguanli).performClick();
        idle();
        Activity add = next(my);
        assertTrue(add instanceof DianAdd);
        waitUntil(() -> text(add, R.id.dname).equals("旧招牌") && text(add, R.id.typename).equals("购物>超市"));

        ViewGroup grid = add.findViewById(R.id.gridpic1);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        pick(add);
        waitUntil(() -> grid.getChildCount() == 3);
        // The new photo is appended, so index 1 names the upload just made.
        String second = pics(id, "pic1").get(1);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(3).performClick();
        // This reply changes nothing the test can wait on, so settle gives it time before the row
        // is read.
        settle();
        assertEquals(Arrays.asList(second, first), pics(id, "pic1"));

        type(add, R.id.dname, "新招牌");
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        // The message for after saving travels as note2 in the intent the finishing form started.
        assertEquals("等待审核通过后上线", started(add).getStringExtra("note2"));
        handBack(my, add);
        // After handBack, MyDian must show the new name in its list without being reopened.
        assertEquals("新招牌", text(item(MyDianTest.list(my), 0), R.id.dname));
        assertEquals("新招牌", row("dian", id).s("dname"));
        closedBeforeItsReply(DianAdd.class, add.getIntent());
        // With 3 tiles, two photos and the add tile, the helper deletes the first photo from one
        // closed form and adds one through a second closed form.
        photoRepliesReachTheClosedForm(DianAdd.class, add.getIntent(), R.id.gridpic1, 3);
        // One photo deleted and one added leaves two once both late replies are handled.
        waitUntil(() -> pics(id, "pic1").size() == 2);
    }

    /** Long-presses the first row of the grid and drags it onto the second. */
    static void drag(RecyclerView grid) {
        // Moves from the centre of item 0 to the centre x of item 1 on the same y, so both items
        // are taken to lie on one row.
        View from = item(grid, 0), to = item(grid, 1);
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float x2 = to.getLeft() + to.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the looper clock past the long-press timeout, with 100 ms to spare, lets the long
        // press fire before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Ten even steps, each idled, let the grid follow the drag: step i sits at x + (x2 - x) *
        // i / 10, so step 10 lands exactly on x2.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y, 0));
            idle();
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y, 0));
        idle();
    }

    @Test
    public void photoSetsAreAddedDeletedAndReordered() throws Exception {
        verified("13820000041");
        long id = shop("13820000041", "图片小店", 2, 21, 30.2, 114.2, 0);
        // These two uploads plus the photo the shop was published with give three photos in pic1.
        for (int i = 0; i < 2; i++) {
            upload("servletshopedit", 1, cred("13820000041", "dofun", "doaddpic1", "dianid", "" + id));
        }
        List<String> before = pics(id, "pic1");
        ShopPic pic = start(ShopPic.class, new Intent().putExtra("dianid", id));
        RecyclerView grid1 = pic.findViewById(R.id.rvgrid1);
        // Four items: the three photos and one further item the test does not touch.
        waitUntil(() -> grid1.getAdapter() != null && grid1.getAdapter().getItemCount() == 4);

        // Closing the third photo must leave the first two in their order.
        item(grid1, 2).findViewById(R.id.piclistclose).performClick();
        settle();
        assertEquals(before.subList(0, 2), pics(id, "pic1"));

        drag(grid1);
        settle();
        // Dragging the first photo onto the second swaps them in the saved list.
        assertEquals(Arrays.asList(before.get(1), before.get(0)), pics(id, "pic1"));

        RecyclerView grid2 = pic.findViewById(R.id.rvgrid2);
        item(grid2, 0).findViewById(R.id.piclist).performClick();
        pick(pic);
        // the main thread busy while the photo goes up, from its first progress report on: the reply queues behind it
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(25);
        // The extra half second lets the upload reply queue behind the busy main thread before
        // waitUntil idles it.
        Thread.sleep(500);
        // The second grid must reach two items after one photo goes up.
        waitUntil(() -> ((RecyclerView) pic.findViewById(R.id.rvgrid2)).getAdapter().getItemCount() == 2);
        assertEquals(1, pics(id, "pic2").size());
    }
}
