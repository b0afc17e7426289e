/*
 * Checks a shop as another member sees it: one verified member publishes a shop with a 0.12
 * rebate, and a second member finds it by name in DianShowType and opens DianShow. The test reads
 * the shown fields, the photo viewer, one good and one refused bad rating, and the map intent,
 * comparing them with the shop row. A second test covers Pictureshow when its picture cannot load.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;

/** Viewing a shop from the list, its photos, rating it, and navigation to the map app. */
public class DianShowTest extends DianTestBase {

    @Test
    public void viewShopPhotosRateAndNavigate() throws Exception {
        verified("13820000070");
        // Rebate 0.12 must show as 12%, and the coordinates must reappear in the map intent.
        long id = shop("13820000070", "黄鹤楼茶社", 1, 11, 30.545, 114.302, 0.12);
        loginAs("13820000071");
        DianShowType found = DianShowTypeTest.list(new Intent().putExtra("key", "黄鹤楼茶社"));
        item(found.findViewById(R.id.recyView), 0).findViewById(R.id.piclist).performClick();
        Intent open = started(found);
        assertEquals(id, open.getLongExtra("dianid", 0));
        Activity show = start(DianShow.class, open);
        waitUntil(() -> text(show, R.id.dname).equals("黄鹤楼茶社"));
        assertEquals("消费返12%", text(show, R.id.beishu));
        // Opening the page counts one view, so both the shown count and kannum become 1.
        assertEquals("共1人看过", text(show, R.id.jynum));
        assertEquals(1, row("dian", id).i("kannum"));

        // A shop published with one photo shows 1/1.
        waitUntil(() -> text(show, R.id.number).equals("1/1"));
        click(show, R.id.imageswitch);
        Activity pics = next(show);
        assertTrue(pics instanceof Pictureshow);
        assertEquals("imagedian", pics.getIntent().getStringExtra("path"));
        assertEquals(row("dian", id).s("pic1"), pics.getIntent().getStringExtra("url"));
        assertEquals("1/1", text(pics, R.id.number));

        click(show, R.id.layhaoping);
        settle();
        assertEquals("评价成功", started(show).getStringExtra("note1"));
        assertEquals(1, row("dian", id).i("haoping"));
        // One rating per member: the bad rating after the good one must be refused and leave
        // chaping at 0.
        click(show, R.id.laychaping);
        waitUntil(() -> "您已经评价过该店铺了".equals(toast()));
        assertEquals(0, row("dian", id).i("chaping"));

        click(show, R.id.daohang);
        Intent map = started(show);
        // The map app's URI scheme and the shop's exact lat and lon must both appear in the intent
        // URI.
        assertTrue(map.toUri(0), map.toUri(0).startsWith("androidamap://viewMap?"));
        assertTrue(map.toUri(0).contains("lat=30.545&lon=114.302"));
        closedBeforeItsReply(DianShow.class, open);
    }

    @Test
    public void aPhotoThatCannotLoadStillClosesOnATap() {
        // The URL names a picture the test never created, so its load is expected to fail.
        Activity pics = start(Pictureshow.class, new Intent().putExtra("sign", "one").putExtra("url", servweb + "imagedian/gone.jpg"));
        View switcher = pics.findViewById(R.id.imageswitch);
        waitUntil(() -> ((ViewGroup) switcher).getChildCount() > 0);
        // A down and an up at the same point make a tap, which must finish the viewer even without
        // a picture.
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        switcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(pics.isFinishing());
    }
}
