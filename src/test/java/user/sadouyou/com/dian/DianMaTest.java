/*
 * Checks the shop's QR settings screen and the QR display screen: settings makes a verified member
 * with a shop and opens DianMaSet from MyDian, and the tests then either save new limits or break
 * the minimum-distance rule. Saved values are read back from the server's dianma row, and the QR
 * text must name that row's id.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;

import appserver.Db;
import user.sadouyou.com.R;

/** The shop's QR settings, and DianJiFenMa showing and saving the QR. */
public class DianMaTest extends DianTestBase {

    static Activity settings(String mobile, String dname) throws Exception {
        verified(mobile);
        shop(mobile, dname, 1, 11, 30.3, 114.3, 0.1);
        MyDian my = MyDianTest.open();
        item(MyDianTest.list(my), 0).findViewById(R.id.dianshaoma).performClick();
        Activity set = next(my);
        assertTrue(set instanceof DianMaSet);
        // The default distance 1000 appearing shows the settings have loaded before any field is
        // typed over.
        waitUntil(() -> text(set, R.id.juli).equals("1000"));
        return set;
    }

    @Test
    public void qrSettingsAreSavedAndTheQrShownAndSaved() throws Exception {
        Activity set = settings("13820000050", "二维码小店");
        assertEquals("3", text(set, R.id.chishu));
        type(set, R.id.juli, "300");
        type(set, R.id.chishu, "2");
        type(set, R.id.maxmoney, "50");
        click(set, R.id.dofunction);
        settle();
        assertEquals("设置成功", started(set).getStringExtra("note1"));
        // The shop id comes from the intent that opened the settings, so the dianma row can be
        // found by it.
        long dianid = set.getIntent().getLongExtra("dianid", 0);
        Db.Row ma;
        synchronized (server.db) {
            ma = server.db.where("dianma", m -> m.l("dianid") == dianid).get(0);
        }
        assertEquals(300, ma.i("julimax"));
        assertEquals(2, ma.i("num"));
        assertEquals(50, ma.i("automax"));
        // The QR carries only the dianma row id as JSON; for a row id of 5 it reads {"ewmid":5}.
        assertEquals("{\"ewmid\":" + ma.id() + "}", qrText(dianid));

        click(set, R.id.download);
        Intent shown = started(set);
        Activity ma2 = start(DianJiFenMa.class, shown);
        // Polls up to 200 times at 20 ms, about 4 s, for the QR bitmap before asserting it.
        for (int i = 0; i < 200 && !(((ImageView) ma2.findViewById(R.id.tgma)).getDrawable() instanceof BitmapDrawable); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(((ImageView) ma2.findViewById(R.id.tgma)).getDrawable() instanceof BitmapDrawable);
        click(ma2, R.id.savema);
        assertEquals("消费积分二维码已经保存到手机图片相册", toast());
        assertEquals("已保存到手机", text(ma2, R.id.savema));
        closedBeforeItsReply(DianJiFenMa.class, shown);
    }

    @Test
    public void scanDistanceBelowFiftyMetresIsRefused() throws Exception {
        Activity set = settings("13820000051", "近距小店");
        // 20 is below the 50 metre minimum, so the form refuses at once with a toast, with no wait
        // for a reply.
        type(set, R.id.juli, "20");
        click(set, R.id.dofunction);
        assertEquals("扫码有效距离至少设置为50米", toast());
    }
}
