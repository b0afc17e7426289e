/*
 * Covers a customer claiming a reward by scanning a shop's QR code, and the owner reviewing those
 * claims. shopWithQr sets up a funded owner with a shop and its QR image. scan opens DianShow and
 * feeds back, as the camera's result, the text decoded from that image, and the tests then fill
 * DianShaoMa with an amount. Small claims are paid at once, while 150 and 200 need a receipt photo
 * and wait in the review list reached from DianIndex.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;

import appserver.Db;
import user.sadouyou.com.R;
import user.sadouyou.com.member.MyGouwuzhi;

/** Scanning a shop's QR to claim a reward, and the shop reviewing claims. */
public class ScanTest extends DianTestBase {

    /** The customer scans the shop's QR from its DianShow page: the camera hands back the QR's text. */
    static Activity scan(long dianid) throws Exception {
        // Camera permission is granted before DianShow is started, so its scan button can go
        // straight to Scan.
        shadowOf((Application) context()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity show = start(DianShow.class, new Intent().putExtra("dianid", dianid).putExtra("viewfrom", 0));
        waitUntil(() -> text(show, R.id.beishu).startsWith("消费返"));
        click(show, R.id.beishu);
        // Robolectric does not run Scan; receiveResult delivers the result that Scan would send
        // back.
        Intent camera = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(Scan.class.getName(), camera.getComponent().getClassName());
        // qrText decodes the stored QR picture, so the claim carries exactly the text the server
        // encoded.
        shadowOf(show).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, qrText(dianid)));
        Activity claim = next(show);
        assertTrue(claim instanceof DianShaoMa);
        waitUntil(() -> text(claim, R.id.shopname).length() > 0);
        // settle lets the claim screen finish its remaining loads before the amount is typed.
        settle();
        return claim;
    }

    /** Owner with 100 tokens and an open shop (10%) at the position, its QR made; the shop's id. */
    static long shopWithQr(String owner, String dname, double lat, double lon) throws Exception {
        verified(owner);
        fund(owner, 100);
        long id = shop(owner, dname, 1, 12, lat, lon, 0.1);
        // Calling servletdianma with getpara as the owner makes the QR that qrText later reads.
        as(owner, "servletdianma", "dofun", "getpara", "dianid", "" + id);
        return id;
    }

    @Test
    public void scanClaimIsRewardedAtOnce() throws Exception {
        long id = shopWithQr("13820000080", "扫码面馆", 30.6001, 114.3001);
        loginAs("13820000081");
        // The customer stands 0.0001° from the shop in each direction, which is only metres away.
        at(30.6002, 114.3002);
        Activity claim = scan(id);
        assertEquals("消费返比例:10%", text(claim, R.id.beishu));
        type(claim, R.id.money, "30");
        click(claim, R.id.dofunction);
        waitUntil(claim::isFinishing);
        Intent tishi = started(claim);
        assertEquals("消费奖励已到帐", tishi.getStringExtra("note1"));
        assertEquals("6.0", tishi.getStringExtra("note3"));
        assertEquals(6, qq("13820000081"), 1e-6);
        // 30 at 10% gives the customer 6 and costs the owner 6.3, which is 6 × 1.05.
        assertEquals(100 - 6.3, qq("13820000080"), 1e-6);
        MyGouwuzhi mine = start(MyGouwuzhi.class);
        ListView rows = mine.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        assertEquals("扫码面馆", text(rows.getChildAt(0), R.id.dname));
        assertEquals("奖励流量豆:6.0", text(rows.getChildAt(0), R.id.qqnum));
        assertEquals("已通过", text(rows.getChildAt(0), R.id.typesign));
    }

    @Test
    public void claimBeyondTheScanDistanceIsRefused() throws Exception {
        long id = shopWithQr("13820000082", "远方茶馆", 30.7, 114.4);
        loginAs("13820000083");
        // 0.01° of latitude is about 1112 m, which matches the 11\d\d pattern of the refusal.
        at(30.71, 114.4);
        Activity claim = scan(id);
        type(claim, R.id.money, "30");
        click(claim, R.id.dofunction);
        assertTrue(toast(), toast().matches("你们相距11\\d\\d米,超出商家设置范围"));
        assertEquals(0, qq("13820000083"), 1e-6);
    }

    @Test
    public void claimsBeyondTheDailyCountAreRefused() throws Exception {
        long id = shopWithQr("13820000084", "一天一次店", 30.8, 114.5);
        Db.Row me = loginAs("13820000085");
        // The owner's settings allow one scan per day (chishu 1) within 500 m (juli).
        as("13820000084", "servletdianma", "dofun", "doupdate", "dianid", "" + id, "juli", "500", "chishu", "1",
                "kaiguan", "1", "auto", "1", "maxmoney", "100");
        at(30.8, 114.5);
        Activity first = scan(id);
        type(first, R.id.money, "10");
        click(first, R.id.dofunction);
        waitUntil(first::isFinishing);
        Activity second = scan(id);
        type(second, R.id.money, "10");
        click(second, R.id.dofunction);
        waitUntil(() -> "今日在本店扫码次数已用完".equals(toast()));
        // 2 comes only from the first claim: 10 × 10% × 2.
        assertEquals(2, qq(me.s("mobile")), 1e-6);
    }

    /** A claim over the auto-approve cap needs a receipt and waits for the shop. */
    static void pendingClaim(long id, String customer, String amount) throws Exception {
        loginAs(customer);
        Activity claim = scan(id);
        type(claim, R.id.money, amount);
        click(claim, R.id.dofunction);
        // Submitting without a receipt is refused first; after one photo is picked, the same
        // submit goes through.
        assertEquals("请上传消费付款凭证", toast());
        click(claim, R.id.upfile1);
        pick(claim);
        click(claim, R.id.dofunction);
        waitUntil(claim::isFinishing);
        assertEquals("提交成功", started(claim).getStringExtra("note1"));
    }

    /** The owner's claim review (pending tab), opened from DianIndex. */
    static Activity review() {
        DianIndex index = start(DianIndex.class);
        click(index, R.id.jifenshenhe);
        Activity review = next(index);
        ListView rows = review.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null);
        // populateItems creates the rows so that getChildAt returns them.
        shadowOf(rows).populateItems();
        return review;
    }

    @Test
    public void shopApprovesAndRejectsPendingClaims() throws Exception {
        long id = shopWithQr("13820000086", "审核小馆", 30.9, 114.6);
        at(30.9, 114.6);
        pendingClaim(id, "13820000087", "150");
        pendingClaim(id, "13820000088", "200");
        assertEquals(0, qq("13820000087"), 1e-6);

        phoneOf("13820000086");
        ListView rows = review().findViewById(R.id.listview);
        // Row 0 shows 40, the 200 claim (200 × 10% × 2) from 13820000088, and it is rejected.
        assertEquals("奖励:40.0", text(rows.getChildAt(0), R.id.gwz));
        rows.getChildAt(0).findViewById(R.id.jujue).performClick();
        settle();
        // The review is reopened to reload the list; one claim, the 150 one, is left.
        Activity review = review();
        ListView left = review.findViewById(R.id.listview);
        assertEquals(1, left.getAdapter().getCount());
        left.getChildAt(0).findViewById(R.id.tongguo).performClick();
        settle();
        // Approving the 150 claim pays 30 and charges the owner 31.5 (30 × 1.05); the rejected
        // customer gets nothing.
        assertEquals(30, qq("13820000087"), 1e-6);
        assertEquals(0, qq("13820000088"), 1e-6);
        assertEquals(100 - 31.5, qq("13820000086"), 1e-6);
        synchronized (server.db) {
            // The rejected claim is stored with sign 3, and the receipt file exists under
            // imagepay.
            assertEquals(3, server.db.where("gouwuzhi", g -> g.l("mid") == member("13820000088").id()).get(0).i("sign"));
            assertTrue(server.file("imagepay", server.db.where("gouwuzhi", g -> g.l("did") == id).get(0).s("pic")).toFile().isFile());
        }

        click(review, R.id.radio3);
        // radio3 starts JifenShenhe, which Robolectric does not create, so start builds it from
        // that intent.
        Activity rejected = start(JifenShenhe.class, started(review));
        ListView rows3 = rejected.findViewById(R.id.listview);
        waitUntil(() -> rows3.getAdapter() != null && rows3.getAdapter().getCount() == 1);
    }
}
