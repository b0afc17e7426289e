/*
 * Exercises the matchmaking screens against the server whose database and files the tests read
 * directly: publishing and editing profiles, browsing and filtering them, viewing one, sending
 * one's own profile to another member, and taking profiles offline, refreshing and deleting them.
 * Each test sets up members with verified and fund, creates profiles through profile, drives the
 * activities by typing and tapping, and then checks both what the screens show and the rows, files
 * and balances the server holds. Every test uses its own phone numbers, so the rows and balances
 * it checks belong to it alone.
 */
package user.sadouyou.com.xiangqin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import appserver.Db;
import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.R;
import user.sadouyou.com.gongdan.GongDanAdd;
import user.sadouyou.com.member.Login;
import user.sadouyou.com.member.Renzhen;

/** The matchmaking jobs from the app's screens, then the rules they rest on. */
public class XiangQinTest extends XqBase {

    /**
     * Builds an intent for cls from alternating key and value arguments; a Long value becomes a
     * long extra and any other value is cast to Integer, so another type throws ClassCastException
     * and an odd argument count throws ArrayIndexOutOfBoundsException. For example intent(X, "id",
     * 5L, "viewfrom", 0) gives a long id and an int viewfrom.
     */
    static Intent intent(Class<?> cls, Object... extras) {
        Intent it = new Intent(context(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            // putExtra's overload follows the static type, so each value is unboxed explicitly; a
            // screen reading a long extra with getIntExtra, or the reverse, would get the default.
            if (extras[i + 1] instanceof Long) it.putExtra((String) extras[i], (long) (Long) extras[i + 1]);
            else it.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
        }
        return it;
    }

    @Test
    public void publishProfileWithPickersAndPhoto() throws Exception {
        String me = "13840000101";
        verified(me);
        // 15 is funded while the form asks for a 10.0 pledge, which is why 5.0 is expected once
        // the profile is saved.
        fund(me, 15);
        Activity add = open(start(XiangQinIndex.class), R.id.xiangqinadd);
        waitUntil(() -> text(add, R.id.txtqqnum).equals("5、需质押流量豆：10.0个"));
        type(add, R.id.uname, "小芳");
        type(add, R.id.lianlin, "1996");
        type(add, R.id.shengao, "163");
        type(add, R.id.huji, "杭州");
        type(add, R.id.juzhu, "上海");
        type(add, R.id.fangzi, "有房");
        type(add, R.id.chezi, "无车");
        type(add, R.id.zhiye, "护士");
        type(add, R.id.phone, "13911112222");
        // Sex, marriage, education and contact person are set through pickers; the stored row
        // checked below shows which value each chosen option gives.
        choose(add, R.id.laysex, R.id.nu, R.id.dofunction);
        choose(add, R.id.layhunyan, R.id.list2, R.id.dofunction);
        choose(add, R.id.layxueli, R.id.money4, R.id.dofunction);
        choose(add, R.id.laylianxiren, R.id.list2, R.id.dofunction);
        addPhoto(add, R.id.gridpic1);
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        Activity mine = next(add);
        assertTrue(mine instanceof MyXiangQin);

        Db.Row p = newest("xiangqin", me);
        // Education is compared with the label the form shows, so the check holds whatever text
        // that option carries.
        assertEquals("小芳|女|离婚|母亲|1996|163|13911112222|" + text(add, R.id.xueli),
                String.join("|", p.s("uname"), p.s("sex"), p.s("hunyan"), p.s("lianxiren"), p.s("year"), p.s("shengao"), p.s("dianhua"), p.s("xueli")));
        // The uploaded photo must exist as a non-empty file in the server's imagexiangqin folder
        // under the name stored in pic1.
        assertTrue(Files.size(server.file("imagexiangqin", p.s("pic1"))) > 0);
        // 15 funded minus the 10.0 pledge leaves 5.0.
        assertEquals(5.0, qq(me), 1e-9);
        waitUntil(() -> rows(mine) == 1);
        assertEquals("小芳", rowText(mine, 0, R.id.dname));
        assertEquals("质押:10.0", rowText(mine, 0, R.id.zhiyanum));

        // SetHunYan2, started by nothing in the app, started by the host
        Activity hunyan2 = start(SetHunYan2.class);
        click(hunyan2, R.id.list4);
        click(hunyan2, R.id.dofunction);
        assertEquals("不限", shadowOf(hunyan2).getResultIntent().getStringExtra("hunyan2"));
    }

    @Test
    public void editProfileAndItsPhotos() throws Exception {
        String me = "13840000102";
        verified(me);
        // Exactly the 10 pledge is funded, so the balance is 0.0 after profile and editing must
        // leave it there.
        fund(me, 10);
        long id = profile(me, "uname", "阿强", "sex", "男").id();
        Activity mine = start(MyXiangQin.class);
        waitUntil(() -> rows(mine) == 1);
        tapRow(mine, 0, R.id.doguanli);
        Activity edit = next(mine);
        ViewGroup grid = edit.findViewById(R.id.gridpic1);
        waitUntil(() -> text(edit, R.id.uname).equals("阿强"));
        addPhoto(edit, R.id.gridpic1);
        // The grid's child count runs one ahead of the photos: two after the first upload, three
        // after the second.
        waitUntil(() -> grid.getChildCount() == 2);
        addPhoto(edit, R.id.gridpic1);
        waitUntil(() -> grid.getChildCount() == 3);
        // Each upload is written to the row at once; pic1 holds the file names separated by
        // commas.
        String[] two = row("xiangqin", id).s("pic1").split(",");
        ((ViewGroup) grid.getChildAt(0)).getChildAt(3).performClick();           // move the first right
        // The move is saved straight away: pic1 "A,B" becomes "B,A".
        waitUntil(() -> row("xiangqin", id).s("pic1").equals(two[1] + "," + two[0]));
        settle();
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();           // delete the (new) first
        waitUntil(() -> grid.getChildCount() == 2);
        // Deleting the new first photo, B, leaves only A, the original first.
        assertEquals(two[0], row("xiangqin", id).s("pic1"));

        type(edit, R.id.juzhu, "南京");
        click(edit, R.id.dofunction);
        waitUntil(edit::isFinishing);
        // Saving opens a notice screen with 提交成功 in note1.
        assertEquals("提交成功", shadowOf(edit).getNextStartedActivity().getStringExtra("note1"));
        handBack(mine, edit);
        assertEquals("上线中", rowText(mine, 0, R.id.typesign));
        assertEquals("南京", row("xiangqin", id).s("juzhu"));
        assertEquals(0.0, qq(me), 1e-9);
        closedBeforeItsReply(XiangQinAdd.class, edit.getIntent());
        photoRepliesReachTheClosedForm(XiangQinAdd.class, edit.getIntent(), R.id.gridpic1, 2);
        waitUntil(() -> !row("xiangqin", id).s("pic1").isEmpty());
    }

    @Test
    public void browseProfilesAndOpenOne() throws Exception {
        String a = "13840000201";
        verified(a);
        fund(a, 10);
        // gongzi is left empty to see how a blank field is shown: para1 reads 未填.
        long id = profile(a, "uname", "丽丽", "lianlin", "1994", "shengao", "171", "gongzi", "").id();
        Activity list = start(XiangQinShowType.class);
        waitUntil(() -> rows(list) > 0);
        assertEquals("丽丽", rowText(list, 0, R.id.uname));
        // Fields not passed to profile appear as 未婚, 女 and 50kg, joined with the year and the
        // height in cm.
        assertEquals("1994 | 未婚 | 女 | 171cm | 50kg", rowText(list, 0, R.id.para2));
        assertEquals("未填", rowText(list, 0, R.id.para1));
        tapRow(list, 0, R.id.xiangqing);
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(XiangQinShowOne.class.getName(), show.getComponent().getClassName());
        // The detail screen receives the profile id as a long extra.
        assertEquals(id, show.getLongExtra("id", 0));
    }

    @Test
    public void viewOneProfileCallAndReport() throws Exception {
        String a = "13840000301";
        verified(a);
        fund(a, 10);
        long id = profile(a, "uname", "小雨", "weixin", "xy_wx", "note", "爱好读书").id();
        Activity show = start(XiangQinShowOne.class, intent(XiangQinShowOne.class, "id", id, "viewfrom", 0));
        waitUntil(() -> text(show, R.id.uname).equals("小雨"));
        // The detail page adds 年 to the year, which the list row does not; 1995 and 165 were not
        // passed, so they come from profile's own values.
        assertEquals("1995年 | 未婚 | 女 | 165cm | 50kg", text(show, R.id.para2));
        assertEquals("爱好读书", text(show, R.id.note));
        assertEquals("xy_wx", text(show, R.id.weixin));
        assertEquals("(本人)联系方式:", text(show, R.id.lianxiren));
        // Opening the detail page counts one view in kannum.
        assertEquals(1, row("xiangqin", id).i("kannum"));
        click(show, R.id.dadianhua);
        Intent dial = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number was not passed to profile either, so it comes from the stored profile.
        assertEquals("tel:13900000000", dial.getDataString());
        click(show, R.id.jubao);
        Intent report = shadowOf(show).getNextStartedActivity();
        assertEquals(GongDanAdd.class.getName(), report.getComponent().getClassName());
        // The three report extras are joined into one string so a single assert checks ywid,
        // ywsign 3 and typeid 10.
        assertEquals(id + "/3/10", report.getLongExtra("ywid", 0) + "/" + report.getIntExtra("ywsign", 0) + "/" + report.getIntExtra("typeid", 0));
        closedBeforeItsReply(XiangQinShowOne.class, intent(XiangQinShowOne.class, "id", id, "viewfrom", 0));
    }

    @Test
    public void sendMyProfileThenSentAndReceivedLists() throws Exception {
        String a = "13840000401", b = "13840000402";
        verified(a);
        fund(a, 10);
        long to = profile(a, "uname", "小静").id();
        verified(b);
        fund(b, 10);
        long mine = profile(b, "uname", "大伟", "sex", "男").id();
        // The steps up to loginAs(a) act as b: the chooser lists b's profile 大伟.
        Activity show = start(XiangQinShowOne.class, intent(XiangQinShowOne.class, "id", to, "viewfrom", 0));
        waitUntil(() -> text(show, R.id.uname).equals("小静"));
        Activity select = open(show, R.id.dashang);
        waitUntil(() -> rows(select) == 1);
        assertEquals("大伟", rowText(select, 0, R.id.dname));
        tapRow(select, 0, R.id.dobutton);
        waitUntil(select::isFinishing);
        assertEquals("资料发送成功", ShadowToast.getTextOfLatestToast());

        // The sent list shows the target, and tapping its name opens the target's id.
        Activity sent = open(start(XiangQinIndex.class), R.id.xiangqinshouchang);
        waitUntil(() -> rows(sent) == 1);
        assertEquals("小静", rowText(sent, 0, R.id.name));
        tapRow(sent, 0, R.id.name);
        assertEquals(to, shadowOf(sent).getNextStartedActivity().getLongExtra("id", 0));

        loginAs(a);
        // The receiver sees the sender's profile with a 查看资料 button that opens the sender's id.
        Activity got = open(start(XiangQinIndex.class), R.id.shouchangmy);
        waitUntil(() -> rows(got) == 1);
        assertEquals("大伟", rowText(got, 0, R.id.name));
        assertEquals("查看资料", rowText(got, 0, R.id.dono));
        tapRow(got, 0, R.id.dono);
        assertEquals(mine, shadowOf(got).getNextStartedActivity().getLongExtra("id", 0));

        loginAs(b);                                                             // the sender drops the record
        // Back as the sender, sign 1 lists the one record b sent.
        Activity again = start(XiangQinShouChang.class, intent(XiangQinShouChang.class, "sign", 1));
        waitUntil(() -> rows(again) == 1);
        tapRow(again, 0, R.id.dono);
        confirm();
        waitUntil(() -> rows(again) == 0);
        // Deleting removes the stored row, not just the list entry: no record with ywid equal to
        // the target remains.
        assertTrue(server.db.table("xiangqinshouchang").stream().noneMatch(r -> r.l("ywid") == to));
    }

    @Test
    public void manageMyProfiles() throws Exception {
        String me = "13840000501";
        verified(me);
        // 20.2 pays two 10 pledges and leaves 0.2 for the refreshes below.
        fund(me, 20.2);
        long first = profile(me, "uname", "甲").id();
        long second = profile(me, "uname", "乙").id();
        Activity list = open(start(XiangQinIndex.class), R.id.xiangqinguanli);
        waitUntil(() -> rows(list) == 2);
        // Newest first: 乙, created second, is row 0.
        assertEquals("乙", rowText(list, 0, R.id.dname));
        tapRow(list, 0, R.id.shangxiaxian);                                     // take 乙 offline
        confirm();
        waitUntil(() -> rowText(list, 0, R.id.typesign).equals("已下线"));
        // Offline is stored as shenhe 2.
        assertEquals(2, row("xiangqin", second).i("shenhe"));

        click(list, R.id.radio4);                                               // the offline tab
        // Switching tabs starts another activity, which next picks up from the list.
        Activity offline = next(list);
        waitUntil(() -> rows(offline) == 1);
        tapRow(offline, 0, R.id.shangxiaxian);                                  // and online again
        confirm();
        waitUntil(() -> rowText(offline, 0, R.id.typesign).equals("上线中"));

        click(offline, R.id.radio1);
        Activity all = next(offline);
        waitUntil(() -> rows(all) == 2);
        // With 乙 back online, 甲 is row 1 on the all tab.
        tapRow(all, 1, R.id.shuaxin);                                           // refresh 甲's rank
        password(all);
        // The refresh costs 0.1, so 0.2 drops to 0.1.
        waitUntil(() -> qq(me) < 0.15);
        // Refreshing raises paixu, so 甲 now sorts ahead of 乙.
        assertTrue(row("xiangqin", first).l("paixu") > row("xiangqin", second).l("paixu"));
        tapRow(all, 1, R.id.zhuxiao);                                           // delete 甲: deposit back
        password(all);
        waitUntil(() -> rows(all) == 1);
        // Deleting refunds the pledge: 0.1 + 10 = 10.1.
        assertEquals(10.1, qq(me), 1e-9);
        assertEquals(null, row("xiangqin", first));
        shadowOf(all).clearNextStartedActivities();                             // the deletion's notice
        click(all, R.id.shuaxinall);                                            // refresh all
        password(all);
        // Refreshing the one remaining profile costs 0.1, leaving 10.0, and the notice reports one
        // refreshed.
        waitUntil(() -> qq(me) < 10.05 && shadowOf(all).peekNextStartedActivity() != null);
        assertEquals("成功刷新1个信息到当前时间", shadowOf(all).getNextStartedActivity().getStringExtra("note2"));
    }

    @Test
    public void anUnverifiedMemberIsSentToVerification() throws Exception {
        loginAs("13840000601");
        Activity add = start(XiangQinAdd.class);
        waitUntil(add::isFinishing);
        Intent tishi = shadowOf(add).getNextStartedActivity();
        assertEquals(DoTiShi.class.getName(), tishi.getComponent().getClassName());
        assertEquals("您还没有实名认证", tishi.getStringExtra("note1"));
        // Two activities start in order: the notice first, then verification.
        assertEquals(Renzhen.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingAndRefreshingNeedTheBalance() throws Exception {
        String me = "13840000701";
        verified(me);
        // 9.9 is just short of the 10.0 pledge, so submitting only toasts and writes no row.
        fund(me, 9.9);
        Activity add = start(XiangQinAdd.class);
        waitUntil(() -> text(add, R.id.txtqqnum).equals("5、需质押流量豆：10.0个"));
        type(add, R.id.lianlin, "1990");
        for (int id : new int[]{R.id.shengao, R.id.huji, R.id.juzhu, R.id.fangzi, R.id.chezi, R.id.zhiye, R.id.phone}) type(add, id, "1");
        choose(add, R.id.laysex, R.id.nan, R.id.dofunction);
        choose(add, R.id.layhunyan, R.id.list1, R.id.dofunction);
        choose(add, R.id.layxueli, R.id.money1, R.id.dofunction);
        choose(add, R.id.laylianxiren, R.id.list1, R.id.dofunction);
        click(add, R.id.dofunction);
        assertEquals("帐户可用流量豆余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, newest("xiangqin", me));

        fund(me, 0.1);
        profile(me);                                                            // balance now 0
        Activity list = start(MyXiangQin.class);
        waitUntil(() -> rows(list) == 1);
        // With 0 left, the refresh is refused after the password step by a toast naming the 0.1
        // cost.
        tapRow(list, 0, R.id.shuaxin);
        password(list);
        waitUntil(() -> "可用流量豆不足，刷新排名需消耗0.1流量豆".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProfileIsSentOnceAndNeverToMyOwn() throws Exception {
        String a = "13840000801", b = "13840000802";
        verified(a);
        fund(a, 10);
        long to = profile(a, "uname", "阿美").id();
        verified(b);
        fund(b, 10);
        long mine = profile(b, "uname", "阿明", "sex", "男").id();
        // The same send is tried twice; waiting on the toast count keeps each reply apart, and the
        // second toast says it was already sent.
        for (int i = 1; i <= 2; i++) {
            Activity select = start(MyXiangQinSelect.class, intent(MyXiangQinSelect.class, "id", to));
            waitUntil(() -> rows(select) == 1);
            tapRow(select, 0, R.id.dobutton);
            int n = i;
            waitUntil(() -> ShadowToast.shownToastCount() == n);
        }
        assertEquals("该资料已经发送过了", ShadowToast.getTextOfLatestToast());
        // Choosing b's own profile as the target is refused.
        Activity self = start(MyXiangQinSelect.class, intent(MyXiangQinSelect.class, "id", mine));
        waitUntil(() -> rows(self) == 1);
        tapRow(self, 0, R.id.dobutton);
        waitUntil(() -> "不能发送给自己的资料".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first send left a record for b's profile.
        assertEquals(1, server.db.where("xiangqinshouchang", r -> r.l("mywid") == mine).size());
    }

    @Test
    public void myListsPageOnAndStop() throws Exception {
        String me = "13840000901";
        verified(me);
        // 120 pays twelve 10 pledges.
        fund(me, 120);
        for (int i = 1; i <= 12; i++) profile(me, "uname", "页" + i);
        Activity list = start(MyXiangQin.class);
        // A page holds 10 rows; scrolling to the end loads the other 2.
        waitUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 12);
        // Oldest last: 页1 is row 11.
        assertEquals("页1", rowText(list, 11, R.id.dname));
        tapRow(list, 11, R.id.shangxiaxian);                                    // the oldest goes offline
        confirm();
        waitUntil(() -> rowText(list, 11, R.id.typesign).equals("已下线"));
        // choosing a profile to send lists the online ones on every page
        Activity select = start(MyXiangQinSelect.class, intent(MyXiangQinSelect.class, "id", newest("xiangqin", me).id()));
        // The chooser skips the offline 页1, so its second page holds only 页2 and a further scroll
        // adds nothing.
        waitUntil(() -> rows(select) == 10);
        scrollToEnd(select);
        waitUntil(() -> rows(select) == 11);
        assertEquals("页2", rowText(select, 10, R.id.dname));
        scrollToEnd(select);
        assertEquals(11, rows(select));
    }

    @Test
    public void filtersBySexAgeHeightHouseAndPhoto() throws Exception {
        String a = "13840001001";
        verified(a);
        // 40 pays four 10 pledges.
        fund(a, 40);
        // Heights 232 to 235 mark these four, so the 230 to 240 search returns exactly them.
        profile(a, "sex", "女", "lianlin", "1990", "shengao", "232", "fangzi", "有房");
        profile(a, "sex", "男", "lianlin", "1990", "shengao", "233");
        profile(a, "sex", "女", "lianlin", "2000", "shengao", "234");
        profile(a, "sex", "女", "lianlin", "1990", "shengao", "235", "fangzi", "租房");
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        Activity list = start(XiangQinShowType.class);
        waitUntil(() -> rows(list) > 0);
        type(list, R.id.minshengao, "230");
        type(list, R.id.maxshengao, "240");
        click(list, R.id.dosearch);
        waitUntil(() -> rows(list) == 4);
        click(list, R.id.txtsexnv);
        waitUntil(() -> rows(list) == 3);
        // Ages are entered, not years: for year Y, Y-1992 to Y-1988 covers births 1988 to 1992,
        // keeping the two 1990 women and dropping 2000.
        type(list, R.id.minyear, "" + (year - 1992));
        type(list, R.id.maxyear, "" + (year - 1988));
        click(list, R.id.dosearch);
        waitUntil(() -> rows(list) == 2);
        // Only 232 has 有房; 235 has 租房.
        click(list, R.id.txtfangzi);
        waitUntil(() -> rows(list) == 1);
        assertEquals("1990 | 未婚 | 女 | 232cm | 50kg", rowText(list, 0, R.id.para2));
        // None of these profiles has a photo, so the photo filter leaves the empty-state view.
        click(list, R.id.txtpicsign);
        waitUntil(() -> list.findViewById(R.id.nodate).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBrowseListPagesOn() throws Exception {
        String a = "13840001101";
        verified(a);
        fund(a, 110);
        // Height 251 marks these eleven; with 10 per page the oldest, 翻1, comes last on the second
        // page.
        for (int i = 1; i <= 11; i++) profile(a, "uname", "翻" + i, "shengao", "251");
        Activity list = start(XiangQinShowType.class);
        waitUntil(() -> rows(list) > 0);
        type(list, R.id.minshengao, "251");
        type(list, R.id.maxshengao, "251");
        click(list, R.id.dosearch);
        waitUntil(() -> rows(list) == 10);
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 11);
        assertEquals("翻1", rowText(list, 10, R.id.uname));
    }

    @Test
    public void anotherPhonesLoginIsTurnedAway() throws Exception {
        String me = "13840001201";
        verified(me);
        // After another phone's login the list only toasts that the login has expired, while the
        // add form names the other phone and opens Login.
        otherPhoneLogsIn(me);
        start(MyXiangQin.class);
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Activity add = start(XiangQinAdd.class);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("系统检测到你的账号在其它手机登陆过"));
        assertEquals(Login.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
