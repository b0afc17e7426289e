/*
 * Tests the housing listing screens, checking both their views and the fangchan rows and balances
 * on the test server. The first test publishes one listing of each of the four kinds through
 * FangChanIndex and the form. It then edits one listing and sends a photo reply after the form has
 * closed. The other tests seed listings with listing() and cover browsing and filtering, the
 * detail screen's dial, map and complaint intents, a member's own listing actions, and paging past
 * ten rows. Deposits and refresh charges are traced through qq().
 */
package user.sadouyou.com.fangchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.List;

import appserver.Db;
import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.gongdan.GongDanAdd;
import user.sadouyou.com.guanggao.GuangGaoAdd;
import user.sadouyou.com.xiangqin.XqBase;

/** The housing jobs from the app's screens, then the rules they rest on. */
public class FangChanTest extends XqBase {

    @Test
    public void publishEachKindThenEditOne() throws Exception {
        String me = "13840002101";
        loginAs(me);
        // 80 covers four deposits of 20.0 each, which is why the balance is asserted to be 0 after
        // the loop.
        fund(me, 80);
        Activity index = start(FangChanIndex.class);
        // The kind radios are listed in type1 order, so kinds[k - 1] yields a row whose type1 is
        // k, as the check below asserts.
        int[] kinds = {R.id.sel1, R.id.sel2, R.id.sel3, R.id.sel4};
        Activity mine = null;
        for (int k = 1; k <= 4; k++) {
            Activity select = open(index, R.id.fangchanadd);
            click(select, kinds[k - 1]);
            Activity add = open(select, R.id.dofunction);
            // The deposit line loads asynchronously. Waiting for 20.0 ensures the form is ready
            // before its fields are typed.
            waitUntil(() -> text(add, R.id.txtqqnum).equals("4、需质押流量豆：20.0个"));
            type(add, R.id.para1, "翠苑" + k);
            type(add, R.id.para2, "两室一厅");
            type(add, R.id.para3, "76");
            type(add, R.id.para4, "2500");
            type(add, R.id.para5, "文一路" + k + "号");
            type(add, R.id.para6, "近地铁");
            type(add, R.id.uname, "李女士");
            type(add, R.id.phone, "13922223333");
            // The second publisher option is saved as 中介 in para7.
            click(add, R.id.faburen2);
            addPhoto(add, R.id.gridpic1);
            Activity gps = open(add, R.id.gpslayout);
            type(gps, R.id.lat, "30.25");
            type(gps, R.id.lon, "120.15");
            click(gps, R.id.dofunction);
            // Hands the location screen's result back to the form, which is how 30.25 and 120.15
            // reach the saved row.
            handBack(add, gps);
            click(add, R.id.dofunction);
            waitUntil(add::isFinishing);
            // Only the screen opened after the fourth publish is kept and used below.
            mine = next(add);
        }
        // Rows are matched by the contact phone typed above, and the loop expects them in
        // insertion order, with k = 1 first.
        List<Db.Row> made = server.db.where("fangchan", r -> r.s("dianhua").equals("13922223333"));
        assertEquals(4, made.size());
        for (int k = 1; k <= 4; k++) {
            Db.Row r = made.get(k - 1);
            // Each row joins type1, the name, the publisher kind, the position and the count of
            // comma-separated pictures, which is 1 because one photo was added.
            assertEquals(k + "|翠苑" + k + "|中介|30.25|120.15|1", r.i("type1") + "|" + r.s("para1") + "|" + r.s("para7")
                    + "|" + r.d("lat") + "|" + r.d("lon") + "|" + r.s("pic1").split(",").length);
        }
        assertEquals(0.0, qq(me), 1e-9);

        Activity list = mine;                                                   // edit the 商业出售 one
        // Row 0 is the newest listing, the fourth kind, as the wait for 翠苑4 on the edit form
        // confirms.
        waitUntil(() -> rows(list) == 4);
        tapRow(list, 0, R.id.doguanli);
        Activity edit = next(list);
        waitUntil(() -> text(edit, R.id.para1).equals("翠苑4"));
        ViewGroup grid = edit.findViewById(R.id.gridpic1);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // Tapping an existing photo tile opens Pictureshow for the imagefangchan folder instead of
        // picking a new photo.
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(Pictureshow.class.getName(), preview.getComponent().getClassName());
        assertEquals("imagefangchan", preview.getStringExtra("path"));
        addPhoto(edit, R.id.gridpic1);
        // One more photo grows the grid to three children, and the saved row below lists two
        // pictures.
        waitUntil(() -> grid.getChildCount() == 3);
        type(edit, R.id.para1, "翠苑四号");
        click(edit, R.id.dofunction);
        waitUntil(edit::isFinishing);
        handBack(list, edit);
        assertEquals("翠苑四号", rowText(list, 0, R.id.dname));
        // made.get(3) is the fourth row, the listing that was just edited, so its type1 stays 4.
        Db.Row r = row("fangchan", made.get(3).id());
        assertEquals("4|翠苑四号|2", r.i("type1") + "|" + r.s("para1") + "|" + r.s("pic1").split(",").length);
        closedBeforeItsReply(FangChanAdd.class, edit.getIntent());
        photoRepliesReachTheClosedForm(FangChanAdd.class, edit.getIntent(), R.id.gridpic1, 3);
        // Once the late reply has been handled, the stored picture list must settle at two names.
        waitUntil(() -> row("fangchan", made.get(3).id()).s("pic1").split(",").length == 2);
    }

    @Test
    public void browseByKindAndKeyword() throws Exception {
        String a = "13840002201";
        loginAs(a);
        fund(a, 40);
        listing(a, 1, "F2翠苑住宅");
        // Both listings share the prefix F2翠苑, with type1 1 and 3. The search finds both, and the
        // ftype3 filter keeps only the second.
        long id = listing(a, 3, "F2翠苑商铺").id();
        Activity list = start(FangChanShowType.class);
        waitUntil(() -> rows(list) > 0);
        type(list, R.id.editkey, "F2翠苑");
        click(list, R.id.dosearch);
        waitUntil(() -> rows(list) == 2);
        click(list, R.id.ftype3);
        waitUntil(() -> rows(list) == 1);
        // The type-3 row is labelled 商业出租 with a monthly rent title. 3000 and 89 are the price and
        // area that listing() fills in, the same values the detail test reads back.
        assertEquals("F2翠苑商铺|商业出租|月租:|3000|89", rowText(list, 0, R.id.para1) + "|" + rowText(list, 0, R.id.type1)
                + "|" + rowText(list, 0, R.id.pricetitle) + "|" + rowText(list, 0, R.id.para4) + "|" + rowText(list, 0, R.id.mianji));
        tapRow(list, 0, R.id.xiangqing);
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(FangChanShowOne.class.getName(), show.getComponent().getClassName());
        // The detail screen receives the row id through the id extra.
        assertEquals(id, show.getLongExtra("id", 0));
    }

    @Test
    public void viewOneCallNavigateAndComplain() throws Exception {
        String a = "13840002301";
        loginAs(a);
        fund(a, 20);
        // The trailing name/value pairs set a weixin id and a contact phone, which the dial check
        // below relies on.
        long id = listing(a, 2, "F3花园", "weixin", "wx_f3", "phone", "13900000033").id();
        Activity show = start(FangChanShowOne.class, new Intent().putExtra("id", id).putExtra("viewfrom", 0));
        waitUntil(() -> text(show, R.id.para1).equals("F3花园"));
        assertEquals("户型:三室一厅 | 面积:89|价格:3000|联系人:王先生|微信:wx_f3|住宅出售", text(show, R.id.para2) + "|"
                + text(show, R.id.para3) + "|" + text(show, R.id.uname) + "|" + text(show, R.id.weixin) + "|" + text(show, R.id.titlename));
        // Opening the detail once raises kannum to 1.
        assertEquals(1, row("fangchan", id).i("kannum"));
        click(show, R.id.dadianhua);
        Intent dial = shadowOf(show).getNextStartedActivity();
        // The dial intent uses the listing's contact phone, not the logged-in member's number.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000033", dial.getAction() + " " + dial.getDataString());
        click(show, R.id.daohang);
        assertTrue(shadowOf(show).getNextStartedActivity().getDataString().contains("&lat=30.2&lon=120.1"));
        click(show, R.id.tousu);
        Intent complain = shadowOf(show).getNextStartedActivity();
        assertEquals(GongDanAdd.class.getName(), complain.getComponent().getClassName());
        // The complaint form is tied to this listing through ywid, the row id, along with ywsign 4
        // and typeid 6.
        assertEquals(id + "/4/6", complain.getLongExtra("ywid", 0) + "/" + complain.getIntExtra("ywsign", 0) + "/" + complain.getIntExtra("typeid", 0));
        closedBeforeItsReply(FangChanShowOne.class, new Intent().putExtra("id", id));
    }

    @Test
    public void myListingsAndTheirRowActions() throws Exception {
        String me = "13840002401";
        loginAs(me);
        Activity empty = open(start(FangChanIndex.class), R.id.myfangchan);
        // With no listings, the refresh-all button reads 我要发布 and opens FangChanAddSelect.
        waitUntil(() -> text(empty, R.id.shuaxinall).equals("我要发布"));
        click(empty, R.id.shuaxinall);
        assertEquals(FangChanAddSelect.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // 40.2 pays two 20.0 deposits and leaves 0.2. One refresh drops the balance below 0.15,
        // and deleting F4甲 returns its 20.0 to make exactly 20.1, so that refresh cost 0.1.
        // Refresh-all then takes the balance below 20.05.
        fund(me, 40.2);
        long first = listing(me, 1, "F4甲").id();
        long second = listing(me, 2, "F4乙").id();
        Activity list = open(start(FangChanIndex.class), R.id.myfangchan);
        waitUntil(() -> rows(list) == 2);
        // Row 0 is the newer listing, F4乙.
        assertEquals("F4乙|上线中|质押:20.0", rowText(list, 0, R.id.dname) + "|" + rowText(list, 0, R.id.typesign) + "|" + rowText(list, 0, R.id.zhiyanum));
        tapRow(list, 0, R.id.guanggao);
        Intent ad = shadowOf(list).getNextStartedActivity();
        // The ad button passes ywsign 4 and the listing's name as the title.
        assertEquals(GuangGaoAdd.class.getName() + " 4 F4乙", ad.getComponent().getClassName() + " " + ad.getIntExtra("ywsign", 0) + " " + ad.getStringExtra("title"));
        tapRow(list, 0, R.id.shangxiaxian);                                     // take F4乙 offline
        confirm();
        waitUntil(() -> rowText(list, 0, R.id.typesign).equals("已下线"));

        click(list, R.id.radio4);
        // The radio4 tab opens a new screen with offline listings only, so F4乙 is its single row.
        Activity offline = next(list);
        waitUntil(() -> rows(offline) == 1);
        tapRow(offline, 0, R.id.shangxiaxian);
        confirm();
        waitUntil(() -> rowText(offline, 0, R.id.typesign).equals("上线中"));
        // Bringing the listing back online leaves its shenhe at 1.
        assertEquals(1, row("fangchan", second).i("shenhe"));

        click(offline, R.id.radio1);
        Activity all = next(offline);
        waitUntil(() -> rows(all) == 2);
        tapRow(all, 1, R.id.shuaxin);                                           // refresh F4甲's rank
        password(all);
        waitUntil(() -> qq(me) < 0.15);
        // After the refresh, F4甲 has a larger paixu than F4乙, even though F4甲 was created first.
        assertTrue(row("fangchan", first).l("paixu") > row("fangchan", second).l("paixu"));
        tapRow(all, 1, R.id.zhuxiao);                                           // delete F4甲: deposit back
        password(all);
        waitUntil(() -> rows(all) == 1);
        assertEquals(20.1, qq(me), 1e-9);
        click(all, R.id.shuaxinall);
        password(all);
        waitUntil(() -> qq(me) < 20.05);
        // The result note counts one refreshed listing, the only listing left.
        assertEquals("成功刷新1个信息到当前时间", shadowOf(all).getNextStartedActivity().getStringExtra("note2"));
    }

    @Test
    public void theListingsPageOn() throws Exception {
        String a = "13840002501";
        loginAs(a);
        fund(a, 220);
        // Eleven deposits of 20.0 use all of the 220 funded above.
        for (int i = 1; i <= 11; i++) listing(a, 1, "F5页" + i);
        Activity list = start(FangChanShowType.class);
        waitUntil(() -> rows(list) > 0);
        type(list, R.id.editkey, "F5页");
        click(list, R.id.dosearch);
        // A page holds ten rows. Scrolling to the end loads the eleventh row, F5页1, the oldest
        // listing, so the list runs newest first.
        waitUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 11);
        assertEquals("F5页1", rowText(list, 10, R.id.para1));
    }
}
