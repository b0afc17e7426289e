/*
 * Calls the market servlets directly, with a few screens, to check the order rules. These cover
 * which member may act on an order in each state, how much balance a sell needs, how deadlines are
 * applied and how disputes reach support. pay wraps servletjiaoyipay for one order, and expire
 * pushes an order's deadline into the past so that the next read applies the time-out. Orders are
 * built with JiaoYiTest.sellOrder and JiaoYiTest.matched.
 */
package user.sadouyou.com.jiaoyi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import java.util.Map;

import user.sadouyou.com.R;

/** The rules the market jobs rest on: who may act in each state, balances, time-outs, disputes. */
public class JiaoYiRulesTest extends MarketTestBase {
    /**
     * Refusal text for an action that the order's current state does not allow.
     */
    static final String NOT_NOW = "当前订单状态不能执行该操作";

    /**
     * Posts dofun for the order and checks that the servlet answers expect.
     */
    static Map<String, Object> pay(String expect, String who, long jyid, String dofun) throws Exception {
        return call(expect, "servletjiaoyipay", who, "dofun", dofun, "jyid", "" + jyid);
    }

    /** Moves an order's running deadline into the past, as if its time had run out. */
    static void expire(long jyid) {
        synchronized (server.db) {
            // One millisecond in the past is enough; nothing changes until the order is next read.
            server.db.find("jiaoyi", jyid).put("deadline", System.currentTimeMillis() - 1);
        }
    }

    @Test
    public void whoMayActInEachState() throws Exception {
        trader("13850000201", 100);
        trader("13850000202", 0);
        trader("13850000203", 0);
        long pending = JiaoYiTest.sellOrder("13850000201", 10, "1.00");
        // A member may not match their own order.
        call("不能匹配自己的订单", "servletjiaoyipipei", "13850000201", "dofun", "pipei", "jyid", "" + pending);
        pay("0", "13850000201", pending, "delete_order");
        assertEquals(100.0, qq("13850000201"), 1e-6); // escrow of the deleted sell order back

        long jyid = JiaoYiTest.matched("13850000201", "13850000202");
        call("订单已经被匹配或已删除", "servletjiaoyipipei", "13850000203", "dofun", "pipei", "jyid", "" + jyid);
        pay("无权查看此订单", "13850000203", jyid, "getpara");
        pay(NOT_NOW, "13850000201", jyid, "fukuan_buy");
        pay(NOT_NOW, "13850000201", jyid, "cancle_buy");
        assertEquals(3.0, pay("2", "13850000202", jyid, "delete_order").get("jysign"));
        // The buyer can still pay afterwards, and from then on only the seller may confirm
        // receipt.
        pay("1", "13850000202", jyid, "fukuan_buy");
        pay(NOT_NOW, "13850000202", jyid, "shoukuan_sold");
        pay(NOT_NOW, "13850000202", jyid, "cancle_buy");
        pay("1", "13850000201", jyid, "shoukuan_sold");
        pay(NOT_NOW, "13850000201", jyid, "tousu_sold");
        // The buyer, who started with none, ends with the 20 beans of the completed order.
        assertEquals(20.0, qq("13850000202"), 1e-6);
    }

    @Test
    public void sellOrderLargerThanTheBalance() throws Exception {
        trader("13850000211", 50);
        call("1", "servletpaycountadd", "13850000211", "dofun", "doadd", "yinghangname", "农业银行", "yinghangka", "211");
        OrderAdd add = start(OrderAdd.class);
        waitUntil(() -> text(add, R.id.dayprice).contains("价格区间"));
        click(add, R.id.sellsign);
        type(add, R.id.number, "1000");
        assertEquals("45", text(add, R.id.number)); // 50 / (1 + 5% + 5%)
        long account = ((Number) call("1", "servletorderadd", "13850000211", "dofun", "getpara").get("shoukuanid")).longValue();
        // 46 at price 1 needs 46 × 1.1 = 50.6 beans against a balance of 50, so it is refused and
        // nothing is held.
        call("可用流量豆不足，需要50.6", "servletorderadd", "13850000211", "dofun", "addsold", "number", "46", "price", "1", "shoukuanid", "" + account);
        assertEquals(50.0, qq("13850000211"), 1e-6);
        // taking a buy order sells into it: the same escrow rule
        trader("13850000212", 0);
        call("1", "servletorderadd", "13850000212", "dofun", "addbuy", "number", "100", "price", "1");
        long buy = newest("jiaoyi").id();
        // Selling into the 100-bean buy order at price 1 needs 100 × 1.1 = 110.0.
        call("可用流量豆不足，需要110.0", "servletjiaoyipipei", "13850000211", "dofun", "pipei", "jyid", "" + buy);
        // This member is only logged in, not set up through trader, and is refused as unverified.
        loginAs("13850000213");
        call("账号还没有通过实名认证", "servletjiaoyipipei", "13850000213", "dofun", "pipei", "jyid", "" + buy);
    }

    @Test
    public void aSecondTapWhileTheOrderIsSentPostsNothing() throws Exception {
        long me = trader("13850000214", 0).id();
        OrderAdd add = start(OrderAdd.class);
        waitUntil(() -> text(add, R.id.dayprice).contains("价格区间"));
        type(add, R.id.number, "50");
        type(add, R.id.price, "1.1");
        // Both taps run before the looper turns, so the second lands while the first order is
        // still being sent.
        add.findViewById(R.id.dobutton).performClick();
        add.findViewById(R.id.dobutton).performClick();
        waitUntil(add::isFinishing);
        settle();
        synchronized (server.db) {
            // Exactly one order row has this member as bid.
            assertEquals(1, server.db.where("jiaoyi", o -> o.l("bid") == me).size());
        }
    }

    @Test
    public void timeOutsAppliedWhenTheOrderIsNextRead() throws Exception {
        trader("13850000221", 500);
        trader("13850000222", 0);
        long unpaid = JiaoYiTest.matched("13850000221", "13850000222");
        // The buyer never paid; reading the order after its deadline cancels it, returns the
        // seller's beans and freezes the buyer.
        expire(unpaid);
        JiaoYiPay a = start(JiaoYiPay.class, new Intent().putExtra("jyid", unpaid));
        waitUntil(() -> text(a, R.id.titlename).equals("订单已经取消"));
        assertEquals(500.0, qq("13850000221"), 1e-6);
        long next = JiaoYiTest.sellOrder("13850000221", 10, "1.00");
        call("账号冻结中，暂时不能交易", "servletjiaoyipipei", "13850000222", "dofun", "pipei", "jyid", "" + next);

        trader("13850000223", 0);
        // A paid order passes two deadlines; each read after one moves jysign on, from 6 to 7, and
        // the buyer receives the 20 beans.
        long paid = JiaoYiTest.matched("13850000221", "13850000223");
        pay("1", "13850000223", paid, "fukuan_buy");
        expire(paid);
        assertEquals(6.0, pay("1", "13850000223", paid, "getpara").get("jysign"));
        expire(paid);
        assertEquals(7.0, pay("1", "13850000223", paid, "getpara").get("jysign"));
        assertEquals(20.0, qq("13850000223"), 1e-6);
    }

    @Test
    public void disputeNeedsEvidenceBeforeSupport() throws Exception {
        trader("13850000231", 500);
        trader("13850000232", 0);
        long jyid = JiaoYiTest.matched("13850000231", "13850000232");
        pay("1", "13850000232", jyid, "fukuan_buy");
        pay("1", "13850000231", jyid, "tousu_sold");
        call("1", "servletjiaoyipay", "13850000232", "dofun", "addnote", "jyid", "" + jyid, "note", "已付款");
        // Only the buyer has written a note, so the escalation waits for the seller's.
        pay("等待买卖双方上传证据", "13850000232", jyid, "upkefu");
        call("1", "servletjiaoyipay", "13850000231", "dofun", "addnote", "jyid", "" + jyid, "note", "未到账");
        Map<String, Object> v = pay("1", "13850000231", jyid, "upkefu");
        // Once both notes are in, the order goes to support with jysign 10, and the buyer's note
        // is returned.
        assertEquals(10.0, v.get("jysign"));
        assertEquals("已付款", v.get("note"));
        long second = JiaoYiTest.matched("13850000231", "13850000232");
        pay("1", "13850000232", second, "tousu_buy");
        // On the second order the buyer complains and the evidence time runs out before any note,
        // so escalation finds no request from either side.
        expire(second);
        call("举证时间已过", "servletjiaoyipay", "13850000232", "dofun", "addnote", "jyid", "" + second, "note", "迟到");
        pay("买卖双方均没有填写诉讼请求", "13850000232", second, "upkefu");
    }

    @Test
    public void boardFiltersByQuantityClass() throws Exception {
        trader("13850000241", 1000);
        JiaoYiTest.sellOrder("13850000241", 50, "1.00");
        JiaoYiTest.sellOrder("13850000241", 600, "1.00");
        JiaoYi board = start(JiaoYi.class);
        android.widget.ListView sells = board.findViewById(R.id.jiaoyilist2);
        waitUntil(() -> nums(sells).contains(50) && nums(sells).contains(600));
        click(board, R.id.btnsearch);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.radio03).performClick(); // numsign 3: 501-1000
        waitUntil(() -> nums(sells).contains(600) && nums(sells).stream().allMatch(n -> n > 500 && n <= 1000));
    }

    /** The quantities the sell list shows ("卖600个￥1.0"). */
    static java.util.List<Integer> nums(android.widget.ListView list) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            String t = ((android.widget.TextView) item(list, i).findViewById(R.id.num)).getText().toString();
            // Takes the digits between the first character and 个; for 卖600个￥1.0 that is
            // substring(1, 4), which gives 600.
            out.add(Integer.parseInt(t.substring(1, t.indexOf('个'))));
        }
        return out;
    }
}
