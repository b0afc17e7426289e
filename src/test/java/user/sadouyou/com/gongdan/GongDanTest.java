/*
 * Drives the feedback screens end to end against the in-process server. GongDanAdd is filled and
 * submitted, and the stored gongdan row is then read back through ticket to check its fields.
 * Tickets are made through the form, reached either from the type picker or from a shop page, or
 * are posted straight to servletgongdanadd. They are then listed in MyGongDan and opened in
 * GongDanShow, and the last test checks that a ticket opened by a different member is refused.
 */
package user.sadouyou.com.gongdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;

import appserver.Db;
import user.sadouyou.com.R;
import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.dian.DianTestBase;
import user.sadouyou.com.type.TypeGongYong;

/** Submitting feedback or a complaint with photos, and my feedback list and one item. */
public class GongDanTest extends DianTestBase {

    /**
     * Longer than 40 characters, so the list row shows a shortened copy while the detail screen
     * shows it whole.
     */
    static final String NOTE = "打开店铺详情页时图片一直加载不出来，换了网络也一样，重启手机以后还是这样，请尽快帮忙处理一下，谢谢";

    /**
     * Returns the first gongdan row whose mid is the member's id, querying under server.db's lock;
     * get(0) throws if that member has no ticket yet.
     */
    static Db.Row ticket(String mobile) {
        synchronized (server.db) {
            return server.db.where("gongdan", g -> g.l("mid") == member(mobile).id()).get(0);
        }
    }

    @Test
    public void feedbackWithTypeAndPhotoIsSubmitted() throws Exception {
        loginAs("13820000100");
        GongDanAdd add = start(GongDanAdd.class);
        click(add, R.id.typename);
        Activity types = next(add);
        assertTrue(types instanceof TypeGongYong);
        ListView list = types.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        // Picks the second entry of the type list, which the test expects to be 使用问题 and to be
        // saved as typeid 2.
        list.getChildAt(1).findViewById(R.id.typename).performClick();
        handBack(add, types);
        waitUntil(() -> text(add, R.id.typename).equals("使用问题"));
        assertEquals("请写明手机型号和操作步骤", text(add, R.id.tishinote));

        ViewGroup grid = add.findViewById(R.id.gridpic);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        pick(add);
        type(add, R.id.note, NOTE);
        type(add, R.id.name, "张三");
        type(add, R.id.phone, "13820000100");
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        // A successful submit finishes the form and opens the member's feedback list.
        assertEquals(MyGongDan.class.getName(), started(add).getComponent().getClassName());
        Db.Row t = ticket("13820000100");
        assertEquals(2, t.i("typeid"));
        assertEquals(NOTE, t.s("note"));
        // The stored pic name must name a real file under imagegongdan, so the photo was uploaded
        // along with the ticket.
        assertTrue(server.file("imagegongdan", t.s("pic")).toFile().isFile());
    }

    @Test
    public void complaintFromShopPageCarriesShopAndType() throws Exception {
        verified("13820000101");
        long id = shop("13820000101", "被投诉的店", 2, 21, 31.1, 115.1, 0);
        loginAs("13820000102");
        DianShow show = start(DianShow.class, new Intent().putExtra("dianid", id));
        waitUntil(() -> text(show, R.id.dname).equals("被投诉的店"));
        click(show, R.id.laytousu);
        GongDanAdd add = (GongDanAdd) next(show);
        // The complaint button fills in the type and a note naming the shop before the user types
        // anything.
        waitUntil(() -> text(add, R.id.typename).equals("侵权投诉"));
        assertTrue(text(add, R.id.note).startsWith("侵权投诉(店铺：被投诉的店)"));
        type(add, R.id.name, "李四");
        // Ten digits: the submit is refused with a toast and the form stays open, so the number is
        // retyped below.
        type(add, R.id.phone, "1382000010");
        click(add, R.id.dofunction);
        assertEquals("请正确输入手机号码", toast());
        type(add, R.id.phone, "13820000102");
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        Db.Row t = ticket("13820000102");
        // Type 6, with ywid set to the shop id and ywsign 1, ties the complaint to the shop it
        // came from.
        assertEquals(6, t.i("typeid"));
        assertEquals(id, t.l("ywid"));
        assertEquals(1, t.i("ywsign"));
    }

    @Test
    public void myFeedbackListsItemsAndShowsOneWithItsReply() throws Exception {
        loginAs("13820000103");
        upload("servletgongdanadd", 2, cred("13820000103", "dofun", "gongdanadd", "name", "王五",
                "phone", "13820000103", "note", NOTE, "typeid", "1", "ywid", "0", "ywsign", "0"));
        MyGongDan my = start(MyGongDan.class);
        ListView rows = my.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        View row = rows.getChildAt(0);
        assertEquals("已回复", text(row, R.id.sign));
        // The row cuts the note to its first 40 characters and appends six dots.
        assertEquals(NOTE.substring(0, 40) + "......", text(row, R.id.note));
        row.findViewById(R.id.list_item).performClick();
        Activity show = next(my);
        assertTrue(show instanceof GongDanShow);
        waitUntil(() -> text(show, R.id.typename).equals("功能建议"));
        assertEquals(NOTE, text(show, R.id.note));
        assertEquals(View.VISIBLE, show.findViewById(R.id.huifu).getVisibility());
        assertTrue(text(show, R.id.renote).startsWith("您的反馈已收到"));
        assertEquals(2, ((ViewGroup) show.findViewById(R.id.gridpic)).getChildCount());
    }

    @Test
    public void anotherMembersFeedbackIsNotShown() throws Exception {
        loginAs("13820000104");
        upload("servletgongdanadd", 0, cred("13820000104", "dofun", "gongdanadd", "name", "赵六",
                "phone", "13820000104", "note", NOTE, "typeid", "1", "ywid", "0", "ywsign", "0"));
        long id = ticket("13820000104").id();
        loginAs("13820000105");
        // Member 13820000105 asks for the ticket of 13820000104 by its id; the screen answers with
        // a toast instead of showing it.
        GongDanShow show = start(GongDanShow.class, new Intent().putExtra("id", id));
        waitUntil(() -> "反馈不存在".equals(toast()));
    }
}
