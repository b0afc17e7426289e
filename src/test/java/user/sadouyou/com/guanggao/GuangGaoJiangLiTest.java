/*
 * Checks the reward a viewer gets when an ad's countdown runs out on each of the five detail
 * screens, and that GuangGao.ggplay opens a promo page. countdown drives the static
 * ChangLiang.guanggaorndtime to its end and returns the notice that follows. The loop then
 * compares the viewer's growing balance with the sum of the rewards.
 */
package user.sadouyou.com.guanggao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.GuangGao;
import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.fangchan.FangChanShowOne;
import user.sadouyou.com.jiaoyi.MarketTestBase;
import user.sadouyou.com.job.JianLiShowOne;
import user.sadouyou.com.job.JobShowOne;
import user.sadouyou.com.xiangqin.XiangQinShowOne;

/** The reward after an ad's countdown on the five detail screens, and ggplay's promo page. */
public class GuangGaoJiangLiTest extends MarketTestBase {

    /** Waits for the screen's ad countdown, skips to its last second and returns the notice shown. */
    static String countdown(Activity screen) {
        TextView gg = screen.findViewById(R.id.ggtext);
        waitUntil(() -> gg.getText().toString().startsWith("广告剩"));
        ChangLiang.guanggaorndtime = 1; // the 30 seconds pass
        // The countdown has ended once the text reads 关闭广告 and the static counter is back at 30,
        // ready for the next screen.
        waitUntil(() -> gg.getText().toString().equals("关闭广告") && ChangLiang.guanggaorndtime == 30);
        String[] n = {""};
        // Keeps the first non-empty notice in the array, so a later poll that finds none cannot
        // clear it.
        waitUntil(() -> !(n[0] = n[0].isEmpty() ? notice(screen) : n[0]).isEmpty());
        return n[0];
    }

    @Test
    public void rewardAfterTheCountdownOnEachDetailScreen() throws Exception {
        trader("13850000501", 100);
        Object[][] screens = {
                {DianShow.class, "dian", 1, "dianid"}, {JobShowOne.class, "job", 2, "id"}, {JianLiShowOne.class, "job", 2, "id"},
                {XiangQinShowOne.class, "xiangqin", 3, "id"}, {FangChanShowOne.class, "fangchan", 4, "id"}};
        // The viewer starts with no beans, so its balance equals the rewards alone.
        trader("13850000502", 0);
        double expect = 0;
        for (Object[] s : screens) {
            // Makes a fresh item for each screen; JianLiShowOne gets a resume (sign 2) and
            // JobShowOne gets a job (sign 1).
            long item = s[1].equals("dian") ? shop("13850000501", "小店", 1, 1, 39.9, 116.4, 0) : s[1].equals("xiangqin") ? GuangGaoTest.xiangqin("13850000501")
                    : s[1].equals("fangchan") ? GuangGaoTest.fangchan("13850000501") : GuangGaoTest.job("13850000501", s[0] == JianLiShowOne.class ? 2 : 1);
            long ad = ad("13850000501", item, (Integer) s[2], "0.5");
            GuangGaoTest.fund("13850000501", ad, 1);
            loginAs("13850000502");
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) s[0];
            // The item id goes under the key given in the table: dianid for DianShow, id for the
            // rest.
            Activity screen = start(cls, new Intent().putExtra((String) s[3], item).putExtra("ggid", ad)
                    .putExtra("isgg", true).putExtra("viewfrom", 0));
            assertEquals(cls.getSimpleName(), "获得流量豆奖励 恭喜您获得流量豆 +0.5", countdown(screen));
            expect += 0.5;
            // Each screen adds 0.5, so after the fifth screen the expected balance is 2.5.
            assertEquals(expect, qq("13850000502"), 1e-9);
        }
    }

    @Test
    public void ggplayOpensThePromoPage() {
        // json/guanggao.json's one entry covers every draw and names guanggao.GGChuanShanJia
        Activity host = start(GGChuanShanJia.class);
        GuangGao.ggplay(host);
        // The page is not started at once, so the test waits until an activity start is queued.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(GGChuanShanJia.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
