/*
 * Covers topping up ad credit from the recharge records. topUp opens ChongZhiOrder, follows its
 * chongzhi button to the top-up screen and waits until that screen shows the balance. The tests
 * then either pay through it and read the finished record back from ChongZhiOrder, or exceed the
 * balance and get refused.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import user.sadouyou.com.R;

/** Ad top-up from the recharge records (ChongZhiOrder, started by the host). */
public class ChongZhiTest extends DianTestBase {

    static Activity topUp(String mobile) {
        ChongZhiOrder orders = start(ChongZhiOrder.class);
        // The records screen has to finish loading before its chongzhi button is clicked.
        settle0();
        click(orders, R.id.chongzhi);
        Activity cz = next(orders);
        waitUntil(() -> text(cz, R.id.txtmyqq).startsWith("帐户可用流量豆:"));
        return cz;
    }

    /**
     * Turns settle's checked InterruptedException into a RuntimeException, so that topUp can call
     * it without declaring any exception.
     */
    static void settle0() {
        try {
            settle();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void topUpIsPaidAndListed() throws Exception {
        verified("13820000090");
        fund("13820000090", 100);
        Activity cz = topUp("13820000090");
        // With 100 funded and 50 topped up at 1%, the balance drops by 50 plus a 0.5 fee to 49.5,
        // and the record shows 50.5 spent.
        assertEquals("手续费率:1%", text(cz, R.id.price));
        type(cz, R.id.number, "50");
        click(cz, R.id.dobutton);
        password(cz);
        waitUntil(cz::isFinishing);
        Intent tishi = started(cz);
        assertEquals("冲值成功", tishi.getStringExtra("note1"));
        assertEquals("50", tishi.getStringExtra("note3"));
        assertEquals(49.5, qq("13820000090"), 1e-6);

        ChongZhiOrder orders = start(ChongZhiOrder.class);
        ListView rows = orders.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // populateItems makes the ListView create its row views, so getChildAt(0) returns a row.
        shadowOf(rows).populateItems();
        assertEquals("+50.0", text(rows.getChildAt(0), R.id.number));
        assertEquals("流量豆兑换:50.5", text(rows.getChildAt(0), R.id.money));
        assertEquals("已完成", text(rows.getChildAt(0), R.id.typesign));
        assertEquals("当前积分:50.0 我要充值", text(orders, R.id.chongzhi));
    }

    @Test
    public void topUpLargerThanTheBalanceIsRefused() throws Exception {
        verified("13820000091");
        fund("13820000091", 10);
        Activity cz = topUp("13820000091");
        type(cz, R.id.number, "20");
        click(cz, R.id.dobutton);
        assertEquals("你最大充值数量为9", toast());
    }
}
