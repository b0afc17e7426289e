/*
 * Publishes shops through DianAdd by walking the child screens it starts: TypeOneTwo for the
 * category, the GPS screen for a typed position, and the photo grid's picker. Each child activity
 * is fetched with next and its result is returned with handBack before the form continues. After
 * submitting, the tests check the screen opened next and the stored dian row. Other cases cover a
 * member without real-name verification, and the deposit that a second shop has to pledge.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;

import appserver.Db;
import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.R;
import user.sadouyou.com.member.Renzhen;
import user.sadouyou.com.type.TypeOneTwo;

/** Publishing a shop with its category, GPS position and photos. */
public class DianAddTest extends DianTestBase {

    /** Taps the row of the list at the position (TypeOneTwo's lists). */
    static void tapRow(ListView list, int position) {
        // The ListView's rows exist only after populateItems, the click goes to the list_item view
        // inside the row, and idle lets the resulting work run.
        shadowOf(list).populateItems();
        list.getChildAt(position).findViewById(R.id.list_item).performClick();
        idle();
    }

    /** Fills DianAdd: category rows (second -1 for none), GPS typed on GpsSet, one photo, the name. */
    static void fill(DianAdd add, int row1, int row2, String lat, String lon, String dname) throws Exception {
        click(add, R.id.typename);
        Activity types = next(add);
        assertTrue(types instanceof TypeOneTwo);
        // The first category list must have loaded before a row can be tapped; the second list is
        // filled from the first row's choice.
        waitUntil(() -> ((ListView) types.findViewById(R.id.listview)).getAdapter() != null);
        tapRow(types.findViewById(R.id.listview), row1);
        // A row2 of -1 skips the second level and leaves only the top category.
        if (row2 >= 0) tapRow(types.findViewById(R.id.listview2), row2);
        click(types, R.id.dofunction);
        // handBack returns the chooser's result to DianAdd, so its typename label is set before
        // the GPS step starts.
        handBack(add, types);

        click(add, R.id.gpslayout);
        Activity gps = next(add);
        type(gps, R.id.lat, lat);
        type(gps, R.id.lon, lon);
        click(gps, R.id.dofunction);
        handBack(add, gps);

        // The first grid cell's first child opens the picker, and pick supplies one photo for it.
        ViewGroup grid = add.findViewById(R.id.gridpic1);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        pick(add);
        type(add, R.id.dname, dname);
    }

    @Test
    public void publishShopWithCategoryGpsAndPhotos() throws Exception {
        verified("13820000001");
        DianAdd add = start(DianAdd.class);
        // The balance label reads 0 before the form is filled, so the page has loaded the member's
        // data.
        waitUntil(() -> text(add, R.id.txtqqnum).contains("0个"));
        fill(add, 0, 0, "30.5", "114.3", "湖畔小馆");
        // Rows 0 and 0 are shown as this path and stored as type1 1 and type2 11.
        assertEquals("美食>中餐", text(add, R.id.typename));
        assertEquals("纬度:30.5,经度:114.3", text(add, R.id.gps));
        // After one photo the grid has two children instead of its single starting cell.
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.gridpic1)).getChildCount());
        type(add, R.id.phone, "02788886666");
        type(add, R.id.address, "东湖路1号");
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        assertEquals(MyDian.class.getName(), started(add).getComponent().getClassName());

        // server.db is read only while holding its lock, as every direct read in these tests is.
        synchronized (server.db) {
            Db.Row d = server.db.where("dian", r -> r.s("dname").equals("湖畔小馆")).get(0);
            assertEquals(1, d.i("type1"));
            assertEquals(11, d.i("type2"));
            assertEquals(30.5, d.d("lat"), 0);
            assertEquals("02788886666", d.s("dianhua"));
            // pic1 holds photo names separated by commas, so one photo gives one entry.
            assertEquals(1, d.s("pic1").split(",").length);
            assertEquals(member("13820000001").id(), d.l("mid"));
        }
    }

    @Test
    public void unverifiedMemberIsSentToRealNameVerification() throws Exception {
        loginAs("13820000002");
        DianAdd add = start(DianAdd.class);
        waitUntil(add::isFinishing);
        // Each started() call takes the next queued start, so the first returns DoTiShi and the
        // second returns Renzhen, in the order the screen started them.
        Intent tishi = started(add);
        assertEquals(DoTiShi.class.getName(), tishi.getComponent().getClassName());
        assertEquals("您还没有实名认证", tishi.getStringExtra("note1"));
        assertEquals(Renzhen.class.getName(), started(add).getComponent().getClassName());
    }

    @Test
    public void secondShopPledgesADepositTheBalanceMustCover() throws Exception {
        verified("13820000003");
        // An existing shop makes the second one pledge 100, which the label shows, and the first
        // attempt is refused.
        shop("13820000003", "第一家店", 2, 21, 30.1, 114.1, 0);
        DianAdd add = start(DianAdd.class);
        waitUntil(() -> text(add, R.id.txtqqnum).contains("100.0个"));
        fill(add, 1, -1, "30.2", "114.2", "第二家店");
        click(add, R.id.dofunction);
        assertEquals("帐户可用流量豆余额不足", toast());

        // With 150 funded, the 100 pledge leaves 50 and is stored on the new shop as zhiyaqqnum.
        fund("13820000003", 150);
        DianAdd again = start(DianAdd.class);
        waitUntil(() -> text(again, R.id.txtqqnum).contains("100.0个"));
        fill(again, 1, -1, "30.2", "114.2", "第二家店");
        click(again, R.id.dofunction);
        waitUntil(again::isFinishing);
        assertEquals(50, qq("13820000003"), 1e-6);
        synchronized (server.db) {
            assertEquals(100, server.db.where("dian", r -> r.s("dname").equals("第二家店")).get(0).d("zhiyaqqnum"), 0);
        }
    }
}
