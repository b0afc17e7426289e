/*
 * Exercises ads end to end. Items of each kind are posted through their servlets, and an ad is
 * created and edited in GuangGaoAdd and managed from the GGShangJia list. Views are charged and
 * listed in GGMingXi, and the server's ad rules are called directly. The static helpers job,
 * xiangqin, fangchan and fund build server state the way the app's forms do, and
 * GuangGaoJiangLiTest uses them too. row lays a RecyclerView out so that its item views can be
 * read.
 */
package user.sadouyou.com.guanggao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Map;

import appserver.Db;
import user.sadouyou.com.R;
import user.sadouyou.com.jiaoyi.MarketTestBase;

/** Ads from their screens, then the rules they rest on. */
public class GuangGaoTest extends MarketTestBase {

    /** A job (sign 1) or resume (sign 2) of the member, posted through servletjobadd as JobAdd and JianLiAdd do. */
    static long job(String mobile, int sign) throws Exception {
        // Sign 1 posts with dofun add and the title 招厨师; any other sign posts jianliadd with 求职厨师,
        // and both land in the job table.
        upload("1", "servletjobadd", mobile, "dofun", sign == 1 ? "add" : "jianliadd", "type1", "1", "type2", "1",
                "jobmoney", "3000-5000", "jobxueli", "本科", "jobyear", "1-3年", "title", sign == 1 ? "招厨师" : "求职厨师",
                "note", "有十年以上的厨房工作经验", "dname", "小店", "uname", "张三", "phone", mobile, "weixin", "",
                "address", "北京市东城区", "lat", "39.9", "lon", "116.4", "sex", "男", "year", "30");
        // The id is that of the newest job row, which is this post only while nothing else adds
        // jobs in between.
        return newest("job").id();
    }

    /** A matchmaking profile of the member, published through servletxiangqinadd as XiangQinAdd does. */
    static long xiangqin(String mobile) throws Exception {
        upload("1", "servletxiangqinadd", mobile, "dofun", "add", "uname", "小芳", "sex", "女", "hunyan", "未婚", "xueli", "本科",
                "lianlin", "1995", "shengao", "165", "tizhong", "50", "huji", "北京", "juzhu", "北京", "fangzi", "有房", "chezi", "无车",
                "zhiye", "教师", "gongzi", "5000", "note", "性格开朗", "lianxiren", "本人", "phone", mobile, "weixin", "", "note2", "",
                "lat", "39.9", "lon", "116.4");
        return newest("xiangqin").id();
    }

    /** A housing listing of the member, published through servletfangchanadd as FangChanAdd does. */
    static long fangchan(String mobile) throws Exception {
        upload("1", "servletfangchanadd", mobile, "dofun", "add", "type1", "1", "para1", "幸福小区", "para2", "两居室", "para3", "80",
                "para4", "100万", "para5", "北京市东城区", "para6", "南北通透", "para7", "", "uname", "张三", "phone", mobile,
                "weixin", "", "lat", "39.9", "lon", "116.4");
        return newest("fangchan").id();
    }

    /** Tops the ad's budget up through the shops area's servletchongzhi, as ChongZhi does. */
    static void fund(String mobile, long ad, int number) throws Exception {
        // The amount goes as text under number and the ad under id; the servlet must answer 1.
        call("1", "servletchongzhi", mobile, "dofun", "chongzhi", "number", "" + number, "id", "" + ad);
    }

    /** Fills GuangGaoAdd's form (GPS through GpsSet) and submits it. */
    static void fill(GuangGaoAdd a, String oneprice) {
        // The GPS is set in a separate screen whose result is handed back to the form.
        click(a, R.id.gpslayout);
        Activity gps = next(a);
        type(gps, R.id.lat, "39.9");
        type(gps, R.id.lon, "116.4");
        click(gps, R.id.dofunction);
        handBack(a, gps);
        type(a, R.id.sdate, "8");
        type(a, R.id.edate, "22");
        type(a, R.id.minyear, "18");
        type(a, R.id.maxyear, "60");
        ((CheckBox) a.findViewById(R.id.sex1)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.sex2)).setChecked(false);
        type(a, R.id.oneprice, oneprice);
        type(a, R.id.juli, "5");
        click(a, R.id.dofunction);
    }

    @Test
    public void createAndEditAnAdForEachKindOfItem() throws Exception {
        trader("13850000401", 100);
        long[] items = {shop("13850000401", "小店", 1, 1, 39.9, 116.4, 0), job("13850000401", 1), xiangqin("13850000401"), fangchan("13850000401")};
        // Only the job item, at index 1, is sent with ywtype 1.
        int[] types = {0, 1, 0, 0};
        for (int k = 0; k < 4; k++) {
            // ywsign runs from 1 to 4 for shop, job, matchmaking and housing, in that order.
            Intent in = new Intent().putExtra("ywid", items[k]).putExtra("ywsign", k + 1).putExtra("ywtype", types[k]).putExtra("title", "主体" + k);
            GuangGaoAdd a = start(GuangGaoAdd.class, in);
            // The form opens with the price 0.1, the lowest the server accepts (see adRules),
            // before it is overwritten with 0.5.
            waitUntil(() -> text(a, R.id.oneprice).equals("0.1"));
            fill(a, "0.5");
            waitUntil(a::isFinishing);
            java.util.List<Intent> started = drain(a);
            // The second-to-last started activity is the ad list; the notice text is read from the
            // started intents.
            assertEquals(GGShangJia.class.getName(), started.get(started.size() - 2).getComponent().getClassName());
            assertEquals("操作成功 你已经成功开启广告\n\n你还需要给广告充值 ", notice(started));
            Db.Row ad = newest("guanggao");
            assertEquals(items[k], ad.l("ywid"));
            assertEquals(k + 1, ad.i("ywsign"));
            assertEquals("男", ad.s("sex"));
        }
        // Shenhe 1 marks a new ad as online; myAdsOnOfflineDeleteEdit shows it as 上线中, and 2 as
        // 已下线.
        assertEquals(1, newest("guanggao").i("shenhe"));
        long id = newest("guanggao").id();
        // Passing id puts the form in edit mode, which loads the saved ad.
        GuangGaoAdd e = start(GuangGaoAdd.class, new Intent().putExtra("id", id).putExtra("position", 3)
                .putExtra("ywid", items[3]).putExtra("ywsign", 4).putExtra("title", "主体3"));
        waitUntil(() -> text(e, R.id.juli).equals("5"));
        assertEquals("纬度:39.9,经度:116.4", text(e, R.id.gps));
        type(e, R.id.oneprice, "0.8");
        ((CheckBox) e.findViewById(R.id.sex2)).setChecked(true);
        click(e, R.id.dofunction);
        waitUntil(e::isFinishing);
        // In edit mode the form returns its changes to the caller with dosign edit, instead of
        // opening the list.
        Intent result = shadowOf(e).getResultIntent();
        assertEquals("edit", result.getStringExtra("dosign"));
        assertEquals("", result.getStringExtra("sex"));
        assertEquals(0.8, row("guanggao", id).d("oneprice"), 1e-9);
    }

    /**
     * Gives the RecyclerView a fixed 1080 by 4000 size and lays it out, since a holder is only
     * found for a position that has been laid out; callers fetch the row again after the list
     * changes.
     */
    static View row(RecyclerView r, int i) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 4000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void myAdsOnOfflineDeleteEdit() throws Exception {
        trader("13850000411", 100);
        long older = ad("13850000411", shop("13850000411", "小店", 1, 1, 39.9, 116.4, 0), 1, "0.2");
        long newer = ad("13850000411", fangchan("13850000411"), 4, "0.3");
        GGShangJia g = start(GGShangJia.class);
        RecyclerView list = g.findViewById(R.id.recyView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // The newer ad comes first, titled 广告 followed by its item id.
        assertEquals("广告" + row("guanggao", newer).l("ywid"), text(first, R.id.title));
        assertEquals("上线中", text(first, R.id.shenhe));
        first.findViewById(R.id.shangxiaxian).performClick();
        // An always-true wait lets queued work run before the dialog is confirmed.
        waitUntil(() -> true);
        confirm();
        waitUntil(() -> row("guanggao", newer).i("shenhe") == 2);
        // Looked up again through row, since the list rebuilds its item views after the change.
        waitUntil(() -> text(row(list, 0), R.id.shenhe).equals("已下线"));

        row(list, 0).findViewById(R.id.edit).performClick();
        waitUntil(() -> shadowOf(g).peekNextStartedActivity() != null);
        GuangGaoAdd e = (GuangGaoAdd) next(g);
        // The form shows the saved range of 50 before it is changed to 30.
        waitUntil(() -> text(e, R.id.juli).equals("50"));
        type(e, R.id.juli, "30");
        click(e, R.id.dofunction);
        waitUntil(e::isFinishing);
        handBack(g, e);
        assertEquals("范围:30km", text(row(list, 0), R.id.juli));

        // Row 1 is the older shop ad; it is topped up with 2 through the recharge screen and the
        // password prompt.
        row(list, 1).findViewById(R.id.chongzhi).performClick();
        waitUntil(() -> shadowOf(g).peekNextStartedActivity() != null);
        Activity cz = next(g);
        waitUntil(() -> text(cz, R.id.txtmyqq).startsWith("帐户可用流量豆:"));
        type(cz, R.id.number, "2");
        click(cz, R.id.dobutton);
        password(cz);
        waitUntil(cz::isFinishing);
        handBack(g, cz);
        assertEquals("余额:2.0", text(row(list, 1), R.id.qqnum));
        // Balance after the top-up, so the refund below is measured from it.
        double left = qq("13850000411");

        row(list, 1).findViewById(R.id.delete).performClick();
        waitUntil(() -> shadowOf(g).peekNextStartedActivity() != null);
        password(g);
        // Deleting asks for the password first; the list then drops to one ad.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(left + 2.0, qq("13850000411"), 1e-9); // unused budget refunded
        assertTrue(notice(g).contains("已经退回帐户余额"));
    }

    @Test
    public void oneAdsChargesAndThePromoPlaceholder() throws Exception {
        trader("13850000421", 5);
        long dian = shop("13850000421", "小店", 1, 1, 39.9, 116.4, 0);
        long id = ad("13850000421", dian, 1, "0.5");
        fund("13850000421", id, 1);
        trader("13850000422", 0);
        // A view is posted straight to servletguanggao from coordinates next to the shop.
        Map<String, Object> r = call("1", "servletguanggao", "13850000422", "dofun", "ggjiangli", "ggid", "" + id,
                "lon", "116.41", "lat", "39.9", "ywid", "" + dian, "ywsign", "1");
        assertEquals(0.5, r.get("jiangqqnum"));
        loginAs("13850000421");
        GGMingXi m = start(GGMingXi.class, new Intent().putExtra("ggid", id));
        RecyclerView list = m.findViewById(R.id.recyView);
        // The one charged view appears in the ad's detail list with the caller's IP and the 0.5
        // price.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View v = row(list, 0);
        assertEquals("访客IP:127.0.0.1", text(v, R.id.ip));
        assertEquals("扣费:0.5", text(v, R.id.oneprice));
        // GGChuanShanJia shows a single view in its content area.
        assertEquals(1, ((android.view.ViewGroup) start(GGChuanShanJia.class).findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adRules() throws Exception {
        trader("13850000431", 5);
        trader("13850000432", 0);
        long others = shop("13850000432", "小店", 1, 1, 39.9, 116.4, 0);
        // An ad for another member's shop is refused.
        call("广告主体不存在", "servletguanggaoadd", "13850000431", "dofun", "add", "id", "0", "sdate", "0", "edate", "24",
                "minyear", "0", "maxyear", "100", "sex", "", "oneprice", "0.5", "lon", "1", "lat", "1", "ywid", "" + others,
                "ywsign", "1", "ywtype", "0", "title", "x", "juli", "5");
        long mine = shop("13850000431", "小店", 1, 1, 39.9, 116.4, 0);
        // 0.05 is below the 0.1 floor.
        call("广告点击价格不能低于0.1", "servletguanggaoadd", "13850000431", "dofun", "add", "id", "0", "sdate", "0", "edate", "24",
                "minyear", "0", "maxyear", "100", "sex", "", "oneprice", "0.05", "lon", "1", "lat", "1", "ywid", "" + mine,
                "ywsign", "1", "ywtype", "0", "title", "x", "juli", "5");
        long id = ad("13850000431", mine, 1, "0.5");
        // A member who does not own the ad is told it does not exist, both when taking it offline
        // and when listing its charges.
        call("广告不存在", "servletggshangjia", "13850000432", "dofun", "xiaxian", "id", "" + id);
        call("广告不存在", "servletggmingxi", "13850000432", "dofun", "getpara", "ggid", "" + id, "lastid", "0", "key", "");
        // a budget for two views: two viewers get the tokens, the next only an ad value
        fund("13850000431", id, 1);
        // The viewer reports a view of the advertiser's own shop, whose ad pays 0.5 per view.
        String[] view = {"dofun", "ggjiangli", "ggid", "" + id, "lon", "0.0", "lat", "0.0", "ywid", "" + mine, "ywsign", "1"};
        assertEquals(0.5, call("1", "servletguanggao", "13850000432", view).get("jiangqqnum"));
        assertEquals(0.5, call("1", "servletguanggao", "13850000432", view).get("jiangqqnum"));
        // A top-up of 1 pays for two 0.5 views; the third finds an empty budget and pays nothing.
        assertEquals(0.0, call("1", "servletguanggao", "13850000432", view).get("jiangqqnum"));
        // 0.5 + 0.5 from the first two views.
        assertEquals(1.0, qq("13850000432"), 1e-9);
        assertEquals(0.0, row("guanggao", id).d("qqnum"), 1e-9);
        // a guest is asked to log in; nothing is charged
        String[] guest = new String[view.length + 6];
        guest[0] = "mobile"; guest[1] = ""; guest[2] = "mima"; guest[3] = ""; guest[4] = "mobileuuid"; guest[5] = "";
        System.arraycopy(view, 0, guest, 6, view.length);
        // The server answers the guest with mid 0.
        assertEquals(0.0, post("servletguanggao", guest).get("mid"));
    }

    @Test
    public void laterPagesKeepTheTab() throws Exception {
        trader("13850000441", 0);
        long shop = shop("13850000441", "小店", 1, 1, 39.9, 116.4, 0);
        ad("13850000441", shop, 1, "0.2"); // the oldest stays online
        // Each further ad is taken offline as soon as it is created, leaving 11 offline ads.
        for (int i = 0; i < 11; i++) call("1", "servletggshangjia", "13850000441", "dofun", "xiaxian", "id", "" + ad("13850000441", shop, 1, "0.2"));
        // showsign 3 opens the tab that the test expects to list only offline ads.
        GGShangJia g = start(GGShangJia.class, new Intent().putExtra("showsign", 3));
        RecyclerView list = g.findViewById(R.id.recyView);
        // The first page holds 10 ads.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolls far past the end so the list loads its next page.
        list.smoothScrollBy(0, 100000);
        // Advances the main looper 20 ms at a time until the scroll settles, for at most 200
        // steps, or 4 seconds of looper time.
        for (int i = 0; i < 200 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        waitUntil(() -> list.getAdapter().getItemCount() > 10);
        // Lets any further page loads finish, so a page from another tab would push the count past
        // 11.
        waitUntil(() -> true);
        assertEquals(11, list.getAdapter().getItemCount()); // offline ads only
    }
}
