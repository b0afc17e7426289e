/*
 * Exercises MyDian, the owner's RecyclerView of shops, together with the screens and actions its
 * rows offer. Shops are seeded with shop(), balances are set with fund and read with qq, and rows
 * are fetched through item after a forced layout. Token costs and state changes are checked both
 * against qq and against the shop's dian row. The last tests open DianXiaoFeiFan from a row to
 * record a purchase for a customer's mobile and check the reward paid out.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.R;

/** My shops and their row actions, the rebate ratio, and recording a customer's purchase. */
public class MyDianTest extends DianTestBase {

    /**
     * Rows are requested only after the adapter is set, because item needs the adapter to lay them
     * out.
     */
    static MyDian open() {
        MyDian my = start(MyDian.class);
        waitUntil(() -> ((RecyclerView) my.findViewById(R.id.recyView)).getAdapter() != null);
        return my;
    }

    static RecyclerView list(Activity my) {
        return my.findViewById(R.id.recyView);
    }

    @Test
    public void rowActionsTakeOfflineRefreshAndDelete() throws Exception {
        // 200 is funded; the final check counts 100 - 3 + 100, the last 100 being what deleting
        // the newer shop gives back.
        verified("13820000030");
        fund("13820000030", 200);
        long older = shop("13820000030", "老店", 3, 31, 30.1, 114.1, 0);
        long newer = shop("13820000030", "新店", 3, 31, 30.2, 114.2, 0);
        MyDian my = open();
        // The newer shop is listed first.
        assertEquals("新店", text(item(list(my), 0), R.id.dname));
        assertEquals("营业中", text(item(list(my), 0), R.id.typesign));

        // Taking the shop offline asks for confirmation, then shows it as offline and stores
        // shenhe 2.
        item(list(my), 0).findViewById(R.id.shangxiaxian).performClick();
        idle();
        confirm();
        waitUntil(() -> text(item(list(my), 0), R.id.typesign).equals("已下线"));
        assertEquals(2, row("dian", newer).i("shenhe"));

        // Refreshing the older shop at position 1 costs 1 token and gives it a higher paixu than
        // the newer shop.
        item(list(my), 1).findViewById(R.id.shuaxin).performClick();
        idle();
        password(my);
        // The start is only peeked, because waitUntil polls it repeatedly.
        waitUntil(() -> DoTiShi.class.getName().equals(shadowNext(my)));
        assertTrue(row("dian", older).l("paixu") > row("dian", newer).l("paixu"));
        assertEquals(100 - 1, qq("13820000030"), 1e-6);

        // Refreshing all costs 1 per shop, 2 here, so the balance goes from 99 to 97.
        click(my, R.id.shuaxinall);
        password(my);
        settle();
        assertEquals(100 - 3, qq("13820000030"), 1e-6);

        MyDian again = open();
        // The refresh changed the ranking, so the newer shop is found by its name instead of its
        // position.
        int pos = text(item(list(again), 0), R.id.dname).equals("新店") ? 0 : 1;
        item(list(again), pos).findViewById(R.id.zhuxiao).performClick();
        idle();
        password(again);
        // Deleting removes the list row and the dian row, and returns its 100 pledge: 97 + 100.
        waitUntil(() -> list(again).getAdapter().getItemCount() == 1);
        assertEquals(null, row("dian", newer));
        assertEquals("老店", text(item(list(again), 0), R.id.dname));
        assertEquals(100 - 3 + 100, qq("13820000030"), 1e-6);
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a later started() still receives it;
     * null means nothing has started yet.
     */
    static String shadowNext(Activity a) {
        Intent i = org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void refreshingRankNeedsTheTokensItCosts() throws Exception {
        // The member is never funded, so even a 1-token refresh is refused.
        verified("13820000031");
        shop("13820000031", "没钱刷新", 3, 31, 30.3, 114.3, 0);
        MyDian my = open();
        item(list(my), 0).findViewById(R.id.shuaxin).performClick();
        idle();
        password(my);
        waitUntil(() -> "帐户可用流量豆余额不足".equals(toast()));
    }

    @Test
    public void rebateRatioIsSetAndShownOnTheRow() throws Exception {
        // The field shows the ratio times 100, here 0; typing 15 stores 0.15 and the row shows
        // 15%.
        verified("13820000032");
        long id = shop("13820000032", "返利小店", 2, 22, 30.4, 114.4, 0);
        MyDian my = open();
        item(list(my), 0).findViewById(R.id.dianyingxiao).performClick();
        idle();
        Activity yx = next(my);
        assertTrue(yx instanceof DianYingXiao);
        waitUntil(() -> text(yx, R.id.beishu).equals("0"));
        type(yx, R.id.beishu, "15");
        click(yx, R.id.dofunction);
        waitUntil(yx::isFinishing);
        assertEquals("15%", started(yx).getStringExtra("note3"));
        // handBack returns to MyDian, so its row shows the new ratio.
        handBack(my, yx);
        assertEquals("消费返:15%", text(item(list(my), 0), R.id.beishu));
        assertEquals(0.15, row("dian", id).d("beishu"), 1e-9);
    }

    @Test
    public void rebateRatioOutOfRangeIsRefused() throws Exception {
        verified("13820000033");
        long id = shop("13820000033", "超限小店", 2, 22, 30.5, 114.5, 0.1);
        MyDian my = open();
        item(list(my), 0).findViewById(R.id.dianyingxiao).performClick();
        idle();
        Activity yx = next(my);
        waitUntil(() -> text(yx, R.id.beishu).equals("10"));
        type(yx, R.id.beishu, "120");
        click(yx, R.id.dofunction);
        // 120 is outside the 0-99 range, so the stored 0.1 stays as it was.
        assertEquals("消费返比例设置范围(0-99)之间", toast());
        assertEquals(0.1, row("dian", id).d("beishu"), 1e-9);
    }

    /** Opens DianXiaoFeiFan from the shop's row and submits the amount for the customer's mobile. */
    static Activity purchase(String amount, String customer) throws Exception {
        // This fits only shops seeded with a ratio of 0.1, because it asserts 10%; the password is
        // given after submitting.
        MyDian my = open();
        item(list(my), 0).findViewById(R.id.xiaofeifan).performClick();
        Activity fan = next(my);
        assertTrue(fan instanceof DianXiaoFeiFan);
        assertEquals("消费返比例:10%", text(fan, R.id.beishu));
        type(fan, R.id.money, amount);
        type(fan, R.id.dianhua, customer);
        click(fan, R.id.dofunction);
        password(fan);
        return fan;
    }

    @Test
    public void customerPurchaseIsRewarded() throws Exception {
        loginAs("13820000035");
        verified("13820000034");
        fund("13820000034", 100);
        long id = shop("13820000034", "奖励小店", 1, 12, 30.6, 114.6, 0.1);
        // For 100 at 10% the customer gets 20 and the owner pays 21; the figures fit reward =
        // amount × ratio × 2 and charge = reward × 1.05.
        Activity fan = purchase("100", "13820000035");
        // The amount field empties after the server accepts, so waiting on it marks the reply.
        waitUntil(() -> text(fan, R.id.money).isEmpty());
        Intent tishi = started(fan);
        assertEquals("操作成功", tishi.getStringExtra("note1"));
        assertEquals("20.0", tishi.getStringExtra("note3"));
        assertEquals(20, qq("13820000035"), 1e-6);
        assertEquals(100 - 21, qq("13820000034"), 1e-6);
        assertEquals(1, row("dian", id).i("jynum"));
        synchronized (server.db) {
            assertEquals(1, server.db.where("gouwuzhi", g -> g.l("did") == id && g.i("sign") == 1 && g.d("qqnum") == 20).size());
        }
    }

    @Test
    public void purchaseForUnregisteredMobileIsRefused() throws Exception {
        verified("13820000036");
        fund("13820000036", 100);
        shop("13820000036", "无主顾客店", 1, 12, 30.7, 114.7, 0.1);
        purchase("50", "13820009999");
        waitUntil(() -> "顾客手机号码还没有注册".equals(toast()));
        // The refused purchase charges nothing, so the owner keeps the 100 funded.
        assertEquals(100, qq("13820000036"), 1e-6);
    }
}
