/*
 * Exercises the token market screens against the test server. It covers the order board, posting
 * orders, a member's orders by status, paying and cancelling from both sides, and dispute
 * evidence. It also covers payout accounts, the statistics pages, and the handoff to a separate
 * market app. Orders are set up with call() requests to named servlets. sellOrder() registers a
 * payout account and posts the order, matched() has a buyer take it, and pay() opens JiaoYiPay and
 * waits for a price. Escrow, fees and refunds are then checked on the jiaoyi and member rows and
 * through qq().
 */
package user.sadouyou.com.jiaoyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import appserver.Db;
import user.sadouyou.com.R;

/** The token market from its screens. */
public class JiaoYiTest extends MarketTestBase {

    /** A sell order of num at price, posted through the stand-in by a seller with a payout account. */
    static long sellOrder(String seller, int num, String price) throws Exception {
        // The account registered here is the one getpara returns as shoukuanid, which the addsold
        // call then names.
        call("1", "servletpaycountadd", seller, "dofun", "doadd", "yinghangname", "招商银行", "yinghangka", "6225" + seller);
        long account = ((Number) call("1", "servletorderadd", seller, "dofun", "getpara").get("shoukuanid")).longValue();
        call("1", "servletorderadd", seller, "dofun", "addsold", "number", "" + num, "price", price, "shoukuanid", "" + account);
        // The order id is read as the newest jiaoyi row, so no other order may be inserted between
        // these calls.
        return newest("jiaoyi").id();
    }

    /** A sell order taken by the buyer: state 3, waiting for payment. */
    static long matched(String seller, String buyer) throws Exception {
        // Every matched order is 20 tokens at 1.00, the base of the balance numbers in the tests
        // below.
        long jyid = sellOrder(seller, 20, "1.00");
        call("1", "servletjiaoyipipei", buyer, "dofun", "pipei", "jyid", "" + jyid);
        return jyid;
    }

    static JiaoYiPay pay(long jyid) {
        JiaoYiPay a = start(JiaoYiPay.class, new Intent().putExtra("jyid", jyid));
        // The price label must hold more than the ￥ sign, which shows the order has loaded.
        waitUntil(() -> text(a, R.id.price).startsWith("￥") && text(a, R.id.price).length() > 1);
        return a;
    }

    /** Picks option radio and presses the action button, confirming its dialog. */
    static void act(JiaoYiPay a, int radio, String title) {
        // A radio of 0 leaves the current choice as it is and only presses the button.
        if (radio != 0) click(a, radio);
        click(a, R.id.dofunction);
        confirm();
        waitUntil(() -> text(a, R.id.titlename).equals(title));
    }

    @Test
    public void boardAndTakeAnOrder() throws Exception {
        trader("13850000101", 100);
        long jyid = sellOrder("13850000101", 10, "1.20");
        trader("13850000102", 0);
        JiaoYi board = start(JiaoYi.class);
        ListView sells = board.findViewById(R.id.jiaoyilist2);
        waitUntil(() -> count(sells) > 0);
        View row = null;
        for (int i = 0; i < count(sells); i++) {
            View r = item(sells, i);
            // Finds this test's order among any others by its label, in which the price 1.20 shows
            // as 1.2.
            if (((android.widget.TextView) r.findViewById(R.id.num)).getText().toString().equals("卖10个￥1.2")) row = r;
        }
        assertTrue(row != null);
        // Taking an order asks for a password in a popup, which is filled and confirmed.
        row.findViewById(R.id.dobutton).performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.widget.EditText) popup.getContentView().findViewById(R.id.popumima)).setText("abc123");
        popup.getContentView().findViewById(R.id.popuconfirm).performClick();
        // Polls with peek, which leaves the intent in place for the get on the next line.
        waitUntil(() -> shadowOf(board).peekNextStartedActivity() != null
                && JiaoYiPay.class.getName().equals(shadowOf(board).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(jyid, shadowOf(board).getNextStartedActivity().getLongExtra("jyid", 0));
        // The taken order is now in state 3, with the buyer's member id as bid.
        assertEquals(3, row("jiaoyi", jyid).i("jysign"));
        assertEquals(member("13850000102").id(), row("jiaoyi", jyid).l("bid"));
    }

    @Test
    public void postBuyAndSellOrders() throws Exception {
        trader("13850000111", 200);
        call("1", "servletpaycountadd", "13850000111", "dofun", "doadd", "yinghangname", "支付宝", "yinghangka", "pay111");
        OrderAdd add = start(OrderAdd.class);
        waitUntil(() -> text(add, R.id.dayprice).contains("价格区间"));
        type(add, R.id.number, "50");
        type(add, R.id.price, "1.1");
        // Without the sell switch, the order posts as a buy with jysign 1, and the screen started
        // next receives showsign 1.
        click(add, R.id.dobutton);
        waitUntil(() -> add.isFinishing());
        assertEquals(1, shadowOf(add).getNextStartedActivity().getIntExtra("showsign", 0));
        assertEquals(1, newest("jiaoyi").i("jysign"));

        OrderAdd sell = start(OrderAdd.class);
        waitUntil(() -> text(sell, R.id.shoukuan).contains("pay111"));
        click(sell, R.id.sellsign);
        // Tapping the account opens a picker. Choosing its single row finishes the picker, and
        // handBack delivers the choice to the form.
        click(sell, R.id.shoukuan);
        Activity accounts = next(sell);
        ListView list = accounts.findViewById(R.id.listview);
        waitUntil(() -> count(list) == 1);
        item(list, 0).findViewById(R.id.list_item).performClick();
        assertTrue(accounts.isFinishing());
        handBack(sell, accounts);
        type(sell, R.id.number, "100");
        type(sell, R.id.price, "0.9");
        // For 100 tokens, 5% plus 5% makes a fee of 10.0.
        assertTrue(text(sell, R.id.sxf).contains("手续费(5%+5%)：10.0"));
        click(sell, R.id.dobutton);
        waitUntil(() -> sell.isFinishing());
        Db.Row o = newest("jiaoyi");
        assertEquals(2, o.i("jysign"));
        assertEquals("pay111", o.s("syinhangka"));
        assertEquals(90.0, qq("13850000111"), 1e-6); // 100 tokens and a 10% fee held in escrow
    }

    @Test
    public void myOrdersByStatus() throws Exception {
        trader("13850000121", 500);
        trader("13850000122", 0);
        long taken = matched("13850000121", "13850000122");
        long cancelled = matched("13850000121", "13850000122");
        call("1", "servletjiaoyipay", "13850000122", "dofun", "cancle_buy", "jyid", "" + cancelled);
        MyOrder mine = start(MyOrder.class);
        ListView list = mine.findViewById(R.id.listview);
        waitUntil(() -> count(list) == 1);
        View r = item(list, 0);
        assertEquals("等待买家付款", text(r, R.id.typesign));
        assertEquals("买入流量豆", text(r, R.id.buyorsell));
        r.findViewById(R.id.list_item).performClick();
        assertEquals(taken, shadowOf(mine).getNextStartedActivity().getLongExtra("jyid", 0));
        click(mine, R.id.radio4);
        MyOrder tab4 = (MyOrder) next(mine);
        ListView list4 = tab4.findViewById(R.id.listview);
        waitUntil(() -> count(list4) == 1);
        assertEquals("已取消", text(item(list4, 0), R.id.typesign));
    }

    @Test
    public void payConfirmAndCancel() throws Exception {
        trader("13850000131", 500);
        trader("13850000132", 0);
        long jyid = matched("13850000131", "13850000132");
        loginAs("13850000132");
        JiaoYiPay b = pay(jyid);
        assertEquals("等待买家付款", text(b, R.id.titlename));
        assertEquals("6225" + "13850000131", text(b, R.id.yinghangka));
        // The buyer marks the payment with the first option, then the seller confirms receipt with
        // the same option.
        act(b, R.id.radio01, "等待卖家收款");
        loginAs("13850000131");
        JiaoYiPay s = pay(jyid);
        act(s, R.id.radio01, "交易已经完成");
        assertEquals(20.0, qq("13850000132"), 1e-6);
        // The buyer gains 20 tokens. The seller's 500 drops by 22: the 20 sold plus a 10% fee of
        // 2.
        assertEquals(500 - 22.0, qq("13850000131"), 1e-6);

        long other = matched("13850000131", "13850000132");
        loginAs("13850000132");
        JiaoYiPay c = pay(other);
        // The buyer cancels the second order with the second option. The seller stays at 478, the
        // balance after the first trade alone, and the buyer's jydongjie is set past the current
        // time.
        act(c, R.id.radio02, "订单已经取消");
        assertEquals(500 - 22.0, qq("13850000131"), 1e-6); // escrow back
        assertTrue(member("13850000132").l("jydongjie") > System.currentTimeMillis());
    }

    @Test
    public void disputeEvidence() throws Exception {
        trader("13850000141", 500);
        trader("13850000142", 0);
        long jyid = matched("13850000141", "13850000142");
        // The complaint is filed before the screen opens, so the title already shows the complaint
        // state.
        call("1", "servletjiaoyipay", "13850000142", "dofun", "tousu_buy", "jyid", "" + jyid);
        loginAs("13850000142");
        JiaoYiPay p = pay(jyid);
        assertEquals("买家投诉卖家：收款账号异常", text(p, R.id.titlename));
        click(p, R.id.upfile);
        JiaoYiTouSu ts = (JiaoYiTouSu) next(p);
        GridLayout grid = ts.findViewById(R.id.gridpic);
        // The grid starts with one tile. Each round clicks the last tile, answers its picker with
        // a new PNG, and waits for the grid to grow to 2 and then 3.
        waitUntil(() -> grid.getChildCount() == 1);
        for (int i = 0; i < 2; i++) {
            // n is copied into a final local because the lambda cannot capture the changing loop
            // variable i.
            final int n = i + 2;
            ((RelativeLayout) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
            Intent pick = shadowOf(ts).getNextStartedActivityForResult().intent;
            shadowOf(ts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("ev" + i)));
            waitUntil(() -> grid.getChildCount() == n);
        }
        ((RelativeLayout) grid.getChildAt(0)).getChildAt(1).performClick();
        // The second child of the first tile removes that picture. The stored list drops to one
        // name, so picks are saved to the row before the form is submitted.
        waitUntil(() -> row("jiaoyi", jyid).s("pic").split(",").length == 1);
        type(ts, R.id.note, "卖家账号收不到款");
        click(ts, R.id.dofunction);
        waitUntil(ts::isFinishing);
        handBack(p, ts);
        assertEquals("买家诉求：卖家账号收不到款", text(p, R.id.note));
        assertEquals("等待卖方上传证据", text(p, R.id.dofunction));
        // The remaining picture exists as a file in the server's imagejiaoyi folder.
        assertTrue(java.nio.file.Files.isRegularFile(server.file("imagejiaoyi", row("jiaoyi", jyid).s("pic"))));
        closedBeforeItsReply(JiaoYiPay.class, p.getIntent());
        closedBeforeItsReply(JiaoYiTouSu.class, ts.getIntent());
        Activity left = start(JiaoYiTouSu.class, ts.getIntent());
        GridLayout tiles = left.findViewById(R.id.gridpic);
        // Reopened with the same intent, the screen shows two tiles. A pick answered after the
        // screen closed must still add a second stored picture.
        waitUntil(() -> tiles.getChildCount() == 2);
        closedBeforeTheReplyTo(left, () -> {
            ((RelativeLayout) tiles.getChildAt(1)).getChildAt(0).performClick();
            Intent pick = shadowOf(left).getNextStartedActivityForResult().intent;
            shadowOf(left).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture("ev2")));
        });
        waitUntil(() -> row("jiaoyi", jyid).s("pic").split(",").length == 2);
        // After the seller's note, pressing and confirming the pay screen's button, even as the
        // screen closes, must move the order to jysign 10.
        call("1", "servletjiaoyipay", "13850000141", "dofun", "addnote", "jyid", "" + jyid, "note", "买家未付款");
        JiaoYiPay kefu = pay(jyid);
        closedBeforeTheReplyTo(kefu, () -> { click(kefu, R.id.dofunction); confirm(); });
        waitUntil(() -> row("jiaoyi", jyid).i("jysign") == 10);
    }

    static Uri picture(String name) throws Exception {
        // Writes an 8 by 8 bitmap as a PNG to a temporary file and returns its file Uri, the data
        // that a picker reply carries; PNG ignores the quality value of 100.
        File f = File.createTempFile(name, ".png");
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void payoutAccounts() throws Exception {
        trader("13850000151", 0);
        for (String bank : new String[]{"建设银行", "支付宝"}) {
            MyPayCount mp = start(MyPayCount.class);
            click(mp, R.id.doadd);
            PayCountAdd add = (PayCountAdd) next(mp);
            // The form loads the member's real name before the fields are typed.
            waitUntil(() -> text(add, R.id.truename).equals("张三"));
            type(add, R.id.yinghangname, bank);
            // The account numbers differ by the length of the bank name, giving acct-4 and acct-3.
            type(add, R.id.yinghangka, "acct-" + bank.length());
            click(add, R.id.dofunction);
            waitUntil(add::isFinishing);
            handBack(mp, add);
        }
        MyPayCount again = start(MyPayCount.class);
        ListView l2 = again.findViewById(R.id.listview);
        waitUntil(() -> count(l2) == 2);
        assertEquals("默认", text(item(l2, 0), R.id.typesign));
        // Tapping the second account makes it the default and clears the first account's label.
        item(l2, 1).findViewById(R.id.list_item).performClick();
        waitUntil(() -> text(item(l2, 1), R.id.typesign).equals("默认"));
        assertEquals("", text(item(l2, 0), R.id.typesign));
        // Deleting row 0, the 建设银行 account, leaves only 支付宝.
        item(l2, 0).findViewById(R.id.dodel).performClick();
        waitUntil(() -> count(l2) == 1);
        assertEquals("支付宝", text(item(l2, 0), R.id.yinghangname));
    }

    @Test
    public void statisticsHistoryBuyBacksDestructions() throws Exception {
        trader("13850000161", 500);
        trader("13850000162", 0);
        long jyid = matched("13850000161", "13850000162");
        call("1", "servletjiaoyipay", "13850000162", "dofun", "fukuan_buy", "jyid", "" + jyid);
        // The buyer pays and the seller confirms, which completes the trade, so it counts in the
        // statistics and its fee appears as a destruction record.
        call("1", "servletjiaoyipay", "13850000161", "dofun", "shoukuan_sold", "jyid", "" + jyid);
        JiaoYiHistoryData data = start(JiaoYiHistoryData.class);
        waitUntil(() -> text(data, R.id.udate).startsWith("最近更新:"));
        assertTrue(text(data, R.id.txtnote).startsWith("今日成交："));
        click(data, R.id.titletongjimore);
        Activity more = next(data);
        ListView ml = more.findViewById(R.id.listview);
        waitUntil(() -> count(ml) > 0);
        assertTrue(text(item(ml, 0), R.id.date).startsWith("统计时间:"));
        click(more, R.id.titlexiaohui);
        Activity xiaohui = next(more);
        ListView xl = xiaohui.findViewById(R.id.listview);
        waitUntil(() -> count(xl) > 0);
        // The newest destruction entry names this order's id.
        assertEquals("交易手续费销毁（订单" + jyid + "）", text(item(xl, 0), R.id.note));
        // Runs huigou under the monitor of server.db, so it does not interleave with other code
        // that synchronizes on that object.
        synchronized (server.db) {
            appserver.JiaoYi.huigou(server.db, member("13850000161"), 50, 0.8); // the operator's buy-back
        }
        click(xiaohui, R.id.titlehuigou);
        Activity huigou = next(xiaohui);
        ListView hl = huigou.findViewById(R.id.listview);
        waitUntil(() -> count(hl) > 0);
        // The buy-back row shows the member's masked name with price 0.8 and quantity 50.
        assertEquals("(*三)  ￥0.8 x 50", text(item(hl, 0), R.id.note));
    }

    @Test
    public void handTheLoginToTheMarketApp() throws Exception {
        loginAs("13850000171");
        JiaoYiShouQuan none = start(JiaoYiShouQuan.class);
        // Without the market package installed, the screen reports a failure and starts nothing.
        assertEquals("请求失败 没有安装市场交易APP ", notice(none));
        Signature sig = new Signature("abcd");
        PackageInfo market = new PackageInfo();
        market.packageName = "jiaoyi.sadouyou.com";
        market.signatures = new Signature[]{sig};
        shadowOf(context().getPackageManager()).installPackage(market);
        // The market package and this app are given the same signature, after which the screen
        // hands over the login.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).signatures = new Signature[]{sig};
        JiaoYiShouQuan ok = start(JiaoYiShouQuan.class);
        // The started intent targets the market app's MainActivity and carries the member's mobile
        // and mobileuuid, and the screen then finishes.
        Intent in = shadowOf(ok).getNextStartedActivity();
        assertEquals("jiaoyi.sadouyou.com.MainActivity", in.getComponent().getClassName());
        assertEquals("13850000171", in.getStringExtra("mobile"));
        assertEquals(member("13850000171").s("mobileuuid"), in.getStringExtra("mobileuuid"));
        assertTrue(ok.isFinishing());
    }
}
