/*
 * Drives the contribution-pack screens, which are QiquanDuihuan for claiming and buying,
 * QiquanShenji for merging and QiquanView for held packs, and then calls servletduihuan and
 * servlethebin directly to check the same limits on the server. Each test seeds its own member by
 * mobile number and funds them with trader. It waits for the server's replies with waitUntil
 * before clicking, and checks balances through qq, the screen labels and the newest qqmingxi row.
 */
package user.sadouyou.com.daoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import org.junit.Test;

import user.sadouyou.com.R;
import user.sadouyou.com.jiaoyi.MarketTestBase;

/** Contribution packs from their screens, then the rules they rest on. */
public class QiquanTest extends MarketTestBase {

    /**
     * With 25 funded, the free pack (duihuan0) costs nothing and the first paid tier (duihuan1)
     * costs 10, so the label ends at 15 and the newest qqmingxi row records -10.
     */
    @Test
    public void claimTheFreePackAndBuyOne() throws Exception {
        trader("13850000301", 25);
        QiquanDuihuan d = start(QiquanDuihuan.class);
        // The button shows this text only once the server's reply has loaded, so clicking earlier
        // would act on an empty screen.
        waitUntil(() -> text(d, R.id.duihuan0).equals("免费领"));
        click(d, R.id.duihuan0);
        waitUntil(() -> text(d, R.id.duihuan0).equals("已领"));
        assertEquals("恭喜您获得新人福利包一个", toast());
        click(d, R.id.duihuan1);
        confirm();
        waitUntil(() -> text(d, R.id.txtmyqq).equals("可用流量豆: 15"));
        assertEquals("恭喜您获得青铜贡献包一个", toast());
        assertEquals(-10.0, newest("qqmingxi").d("qqnum"), 1e-9);
    }

    @Test
    public void mergeTenIntoTheNextTier() throws Exception {
        // Ten direct tier-1 purchases at 10 each spend the whole 100 and give exactly the ten
        // packs a merge needs.
        trader("13850000311", 100);
        for (int i = 0; i < 10; i++) call("1", "servletduihuan", "13850000311", "dofun", "duihuanqqb", "qqsign", "1");
        QiquanShenji s = start(QiquanShenji.class);
        waitUntil(() -> text(s, R.id.qqbname1).equals("青铜贡献包 (10/10)"));
        assertEquals("合并成：白银贡献包", text(s, R.id.hqqbname1));
        // One merge turns ten tier-1 packs into one tier-2 pack, so the counts go from 10/10 to
        // 0/10 and from 0/10 to 1/10.
        click(s, R.id.duihuan1);
        confirm();
        waitUntil(() -> text(s, R.id.qqbname2).equals("白银贡献包 (1/10)"));
        assertEquals("青铜贡献包 (0/10)", text(s, R.id.qqbname1));
        assertEquals("恭喜您获得白银贡献包一个", toast());
    }

    @Test
    public void myPacks() throws Exception {
        // The free pack (qqsign 0) and a tier-2 pack (qqsign 2) are bought directly; at 10^2 the
        // tier-2 pack takes the whole 100.
        trader("13850000321", 100);
        call("1", "servletduihuan", "13850000321", "dofun", "duihuanqqb", "qqsign", "0");
        call("1", "servletduihuan", "13850000321", "dofun", "duihuanqqb", "qqsign", "2");
        QiquanView v = start(QiquanView.class);
        ListView list = v.findViewById(R.id.qqblist);
        // Rows are read only after the adapter holds both packs, so item never runs past the list.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        android.view.View first = item(list, 0), second = item(list, 1);
        assertEquals("新人福利包", ((android.widget.TextView) first.findViewById(R.id.name)).getText().toString());
        // Either 29 or 30 remaining days is accepted for the free pack.
        assertTrue(((android.widget.TextView) first.findViewById(R.id.sdays)).getText().toString().matches("(29|30)天"));
        assertEquals("白银贡献包", ((android.widget.TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("0.0%", ((android.widget.TextView) second.findViewById(R.id.shouyilu)).getText().toString());
    }

    @Test
    public void packRules() throws Exception {
        // Nine tier-1 buys at 10 each take 90 of the 95 funded and leave 5, which the balance
        // check further down expects.
        trader("13850000331", 95);
        for (int i = 0; i < 9; i++) call("1", "servletduihuan", "13850000331", "dofun", "duihuanqqb", "qqsign", "1");
        // fewer than ten: the screen stops it, and so does the server
        QiquanShenji s = start(QiquanShenji.class);
        waitUntil(() -> text(s, R.id.qqbname1).equals("青铜贡献包 (9/10)"));
        click(s, R.id.duihuan1);
        assertEquals("数量不足,需要:10个", toast());
        // The leading argument is the same message the screen gave, so the server refuses a merge
        // of nine as the screen does.
        call("数量不足,需要:10个", "servlethebin", "13850000331", "dofun", "hebinqqb", "qqsign", "1");
        // a tier costs 10^n of the balance (5 left), the free pack is one at a time
        call("数量不足,当前兑换需:10股", "servletduihuan", "13850000331", "dofun", "duihuanqqb", "qqsign", "1");
        call("1", "servletduihuan", "13850000331", "dofun", "duihuanqqb", "qqsign", "0");
        call("您已经领过了，同时限领一个", "servletduihuan", "13850000331", "dofun", "duihuanqqb", "qqsign", "0");
        // Every refused call and the free claim leave the balance untouched, so it stays at 5.
        assertEquals(5.0, qq("13850000331"), 1e-6);
        // logged out, the screen shows the yields from servletsysdata and claiming asks for a login
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().clear().commit();
        QiquanDuihuan d = start(QiquanDuihuan.class);
        // The yield line fills in even without a login, so waiting on it shows the screen has its
        // data.
        waitUntil(() -> text(d, R.id.shouyilv2).startsWith("日收益：0.12个"));
        click(d, R.id.duihuan0);
        assertEquals("请先登陆后才能领取或兑换贡献包", toast());
    }
}
