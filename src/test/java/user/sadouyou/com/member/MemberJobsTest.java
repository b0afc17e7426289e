/*
 * Drives the member-account screens under Robolectric against the server of MemberTestBase. They
 * cover registration, login, password changes, profile settings, verification, daily dividends and
 * locking, referral views, ads and the business menu. Each test sets up its member with the base's
 * helpers or direct servlet calls through as, walks the activities, and checks screen text, shared
 * preferences and the server's rows. The two static list helpers read rows through the list
 * adapter, and adsLoaded reads the home screen's private ad list by reflection. Each test uses
 * phone numbers no other test in this class uses.
 */
package user.sadouyou.com.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import appserver.Db;
import user.sadouyou.com.CheckMiMa;
import user.sadouyou.com.R;
import user.sadouyou.com.Uploadimage;
import user.sadouyou.com.about.AboutDaren;
import user.sadouyou.com.dian.DianIndex;
import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.fangchan.FangChanIndex;
import user.sadouyou.com.guanggao.GGShangJia;
import user.sadouyou.com.job.JobIndex;
import user.sadouyou.com.xiangqin.XiangQinIndex;

/** One test a member job, each through the app's own screens. */
public class MemberJobsTest extends MemberTestBase {

    /** The text of a list row's view, as the list's adapter draws it. */
    static String row(Activity a, int position, int id) {
        ListView list = a.findViewById(R.id.listview);
        // A null convertView makes the adapter build and bind a fresh row, so its text is readable
        // even when that row isn't on screen. position counts from the adapter's first item.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int rows(Activity a) {
        ListView list = a.findViewById(R.id.listview);
        // Returns -1 while no adapter is set, so a wait for 0 rows can't pass before the list
        // loads. Header and footer views are subtracted, so an adapter count of 3 with one footer
        // gives 2 data rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Registers a second member through the sign-up screen, with the first as referrer.
     */
    @Test
    public void registerWithSmsCodeAndReferrer() throws Exception {
        register("13810000011", "abc123", "");
        Activity login = start(Login.class);
        click(login, R.id.zhuche);
        Activity zhuche = open(Zhuche.class);
        type(zhuche, R.id.mobile, "13810000012");
        click(zhuche, R.id.getlianzhenma);
        type(zhuche, R.id.lianzhenma, sms("13810000012", "zhuche"));
        type(zhuche, R.id.mima, "abc123");
        type(zhuche, R.id.tuijianren, "13810000011");
        tick(zhuche, R.id.tongyi);
        pause(500);
        click(zhuche, R.id.zhuche);
        started(Login.class);
        assertEquals("注册成功|点击完成，返回登陆|", tishi());
        // The referrer is stored as the referring member's id, not its phone number.
        assertEquals(member("13810000011").id(), member("13810000012").l("tuijianren"));
    }

    /**
     * A successful login saves the password, the server-issued mobileuuid and the server's
     * logindate in the app's preferences.
     */
    @Test
    public void loginStoresTheLogin() throws Exception {
        register("13810000021", "abc123", "");
        Activity login = start(Login.class);
        type(login, R.id.mobile, "13810000021");
        type(login, R.id.mima, "abc123");
        tick(login, R.id.tongyi);
        click(login, R.id.btnlogin);
        started(MemberIndex.class);
        assertEquals("abc123", prefs().getString("mima", null));
        assertEquals(member("13810000021").s("mobileuuid"), prefs().getString("mobileuuid", null));
        assertEquals(member("13810000021").l("logindate"), prefs().getLong("logindate", 0));
    }

    /**
     * Once the member has a verified ID number, a password login goes through the ID-number screen
     * before reaching the home screen.
     */
    @Test
    public void idNumberStep() throws Exception {
        loginAs("13810000022");
        as("13810000022", "servletrenzhen", "dofun", "dorenzhen_mobile", "tname", "李四", "shenfenzheng", sfz(22));
        Activity login = start(Login.class);
        type(login, R.id.mobile, "13810000022");
        type(login, R.id.mima, "abc123");
        tick(login, R.id.tongyi);
        click(login, R.id.btnlogin);
        Activity sfz = open(Loginsfz.class);
        type(sfz, R.id.sfznum, sfz(22));
        click(sfz, R.id.btnlogin);
        started(MemberIndex.class);
        assertEquals("13810000022", prefs().getString("mobile", null));
        assertEquals(member("13810000022").s("mobileuuid"), prefs().getString("mobileuuid", null));
    }

    @Test
    public void automaticReloginOnANewDay() throws Exception {
        loginAs("13810000023");
        // One day back in milliseconds, 86,400,000. The stored login date is then from an earlier
        // day.
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        prefs().edit().putLong("logindate", yesterday).commit();
        Activity home = start(MemberIndex.class);
        waitUntil(() -> text(home, R.id.uname).equals("设置呢称"));
        // Opening the home screen logs in again and replaces the stale date with the server's new
        // logindate.
        assertEquals(member("13810000023").l("logindate"), prefs().getLong("logindate", 0));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        register("13810000031", "abc123", "");
        Activity login = start(Login.class);
        click(login, R.id.wangjimima);
        Activity w = open(Wangjimima.class);
        type(w, R.id.mobile, "13810000031");
        type(w, R.id.mima, "new456");
        click(w, R.id.getlianzhenma);
        type(w, R.id.lianzhenma, sms("13810000031", "wangjimima"));
        click(w, R.id.zhuche);
        started(Login.class);
        assertEquals("密码修改成功|点击完成，返回登陆|", tishi());
        // The new password replaces the old one on the server.
        assertEquals("new456", member("13810000031").s("mima"));
    }

    @Test
    public void changePassword() throws Exception {
        loginAs("13810000041");
        Activity set = start(SetMember.class);
        click(set, R.id.gaimima);
        Activity x = open(XiugaiMima.class);
        type(x, R.id.oldmima, "abc123");
        type(x, R.id.mima, "new789");
        click(x, R.id.dofunction);
        started(Login.class);
        assertEquals("密码修改成功", toast());
        assertEquals("new789", member("13810000041").s("mima"));
        // After a password change the app returns to login and drops the stored password.
        assertNull(prefs().getString("mima", null));
    }

    @Test
    public void memberHomeAndLogOut() throws Exception {
        loginAs("13810000051");
        verifiedFan("13810000052", "13810000051", sfz(52));
        // One verified fan plus a dividend run puts 1 into the available balance shown below.
        as("13810000051", "servletfenhong", "dofun", "fenhong");
        Activity home = start(MemberIndex.class);
        waitUntil(() -> text(home, R.id.uname).equals("设置呢称"));
        assertEquals("Lv1", text(home, R.id.dengji));
        assertTrue(text(home, R.id.qqnum).startsWith("可用:1"));
        click(home, R.id.imageset);
        Activity set = open(SetMember.class);
        // The settings screen shows the member's own phone as the referral code.
        waitUntil(() -> text(set, R.id.tuijianma).equals("13810000051"));
        click(set, R.id.loginout);
        started(MemberIndex.class);
        assertNull(prefs().getString("mobile", null));
    }

    @Test
    public void nicknameWeixinSexAndAvatar() throws Exception {
        loginAs("13810000061");
        Activity home = start(MemberIndex.class);
        click(home, R.id.uname);
        Activity set = open(SetMember.class);
        click(set, R.id.uname);
        Activity uname = open(SetUname.class);
        type(uname, R.id.uname, "小明");
        click(uname, R.id.dofunction);
        waitUntil(uname::isFinishing);
        // handBack passes each finished child screen's result to the settings screen before the
        // next child opens.
        handBack(set, uname);
        click(set, R.id.weixin);
        Activity weixin = open(SetWeixin.class);
        type(weixin, R.id.weixin, "wx_xm");
        click(weixin, R.id.dofunction);
        waitUntil(weixin::isFinishing);
        handBack(set, weixin);
        click(set, R.id.sex);
        Activity sex = open(SetSex.class);
        click(sex, R.id.nu);
        click(sex, R.id.dofunction);
        waitUntil(sex::isFinishing);
        handBack(set, sex);
        assertEquals("女", text(set, R.id.sex));
        click(set, R.id.touxiang);
        pick(set);
        waitUntil(() -> !member("13810000061").s("touxiang").isEmpty());
        Db.Row me = member("13810000061");
        assertEquals("小明|wx_xm|女", me.s("uname") + "|" + me.s("weixin") + "|" + me.s("sex"));
        assertTrue(Files.size(server.file("imagetouxiang", me.s("touxiang"))) > 0);
        // Waits until the avatar upload has put touxiang into the settings screen's result, so the
        // home screen gets the new name and avatar when it is handed back.
        waitUntil(() -> shadowOf(set).getResultIntent() != null && shadowOf(set).getResultIntent().getStringExtra("touxiang") != null);
        set.finish();
        handBack(home, set);
        assertEquals("小明", text(home, R.id.uname));
        closedBeforeItsReply(MemberIndex.class, new Intent());
        closedBeforeItsReply(SetMember.class, new Intent());
        String avatar = me.s("touxiang");
        Activity left = start(SetMember.class);
        closedBeforeTheReplyTo(left, () -> { click(left, R.id.touxiang); pick(left); });
        // Even with the screen closed before the server replied, the avatar upload still reaches
        // the server and changes touxiang.
        waitUntil(() -> !member("13810000061").s("touxiang").equals(avatar));
    }

    /**
     * Chooses the instant, phone-based verification from the two options.
     */
    @Test
    public void chooseAndInstantVerification() throws Exception {
        loginAs("13810000071");
        Activity set = start(SetMember.class);
        waitUntil(() -> text(set, R.id.renzhen).equals("未认证"));
        click(set, R.id.renzhen);
        Activity renzhen = open(Renzhen.class);
        // Both options must be visible before the instant one is chosen.
        waitUntil(() -> renzhen.findViewById(R.id.laymobiel).getVisibility() == View.VISIBLE
                && renzhen.findViewById(R.id.layrengong).getVisibility() == View.VISIBLE);
        pause(500);
        click(renzhen, R.id.dobutton_mobile);
        Activity phone = open(RenzhenMobilePhone.class);
        type(phone, R.id.name, "王五");
        type(phone, R.id.sfznum, sfz(71));
        pause(500);
        click(phone, R.id.dofunction);
        started(SetMember.class);
        assertEquals("实名认证结果|恭喜您通过了实名认证|通过", tishi());
        assertEquals(1, member("13810000071").i("renzhen"));
        // A passed check marks the member verified and stores the ID number.
        assertEquals(sfz(71), member("13810000071").s("sfznum"));
    }

    /**
     * Manual verification with two gallery photos and one camera shot, which files a review
     * request.
     */
    @Test
    public void manualVerificationWithPhotos() throws Exception {
        loginAs("13810000072");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity set = start(SetMember.class);
        waitUntil(() -> text(set, R.id.renzhen).equals("未认证"));
        click(set, R.id.renzhen);
        Activity renzhen = open(Renzhen.class);
        pause(500);
        click(renzhen, R.id.dobutton_ren);
        Activity ren = open(RenzhenRengong.class);
        type(ren, R.id.name, "赵六");
        type(ren, R.id.sfznum, sfz(72));
        click(ren, R.id.upfile1);
        pick(ren);
        click(ren, R.id.upfile2);
        pick(ren);
        click(ren, R.id.upfile3);
        // The third slot launches the camera with an output Uri. The test writes a picture to the
        // file of that name in the external cache directory and then returns RESULT_OK as the
        // camera would.
        Intent camera = started(i -> "android.media.action.IMAGE_CAPTURE".equals(i.getAction()));
        String shot = ((android.net.Uri) camera.getParcelableExtra("output")).getLastPathSegment();
        picture(new File(ren.getExternalCacheDir(), shot));
        shadowOf(ren).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(ren, R.id.dofunction);
        assertEquals("实名认证结果|正在审核中|", tishi());
        waitUntil(ren::isFinishing);
        assertEquals(2, shadowOf(ren).getResultIntent().getIntExtra("renzhen", 0));
        List<Db.Row> apps = server.db.where("renzhen", r -> r.l("mid") == member("13810000072").id());
        assertEquals(1, apps.size());
        // One request row is filed, and its camera picture is stored on the server with content.
        assertTrue(Files.size(server.file("imagerenzhen", apps.get(0).s("pic3"))) > 0);
        assertEquals(1, member("13810000072").i("renzhen"));
    }

    /**
     * The host-started upload screen sends a name, an ID number and three images, and the server
     * answers with result "1".
     */
    @Test
    public void uploadimageStartedByTheHost() throws Exception {
        Activity up = start(Uploadimage.class);
        type(up, R.id.et_name, "钱七");
        type(up, R.id.et_sfz, sfz(73));
        int[] slots = {R.id.iv_face, R.id.iv_beimian, R.id.iv_renxiang};
        for (int i = 0; i < 3; i++) {
            click(up, slots[i]);
            pick(up);
        }
        click(up, R.id.btn_register);
        waitUntil(() -> text(up, R.id.tv_result).contains("\"result\":\"1\""));
        assertEquals(1, server.db.where("renzhen", r -> r.s("sfznum").equals(sfz(73))).size());
    }

    @Test
    public void dailyDividend() throws Exception {
        loginAs("13810000081");
        // Registering a member with this one as referrer makes the dividend one referral worth 1.
        register("13810000082", "abc123", "13810000081");
        Activity home = start(MemberIndex.class);
        waitUntil(() -> text(home, R.id.qqnum).startsWith("可用:0"));
        click(home, R.id.fenhong);
        Activity fenhong = open(FenHong.class);
        waitUntil(() -> text(fenhong, R.id.mytgz).equals("推广人数：1人"));
        assertEquals("预计可领：1", text(fenhong, R.id.tgzfenhong));
        click(fenhong, R.id.dofunction);
        // Claiming moves the 1 from expected to available, from 可用:0 to 可用:1.
        assertEquals("恭喜获得|你今日共获得流量豆奖励|+1.0", tishi());
        handBack(home, fenhong);
        assertTrue(text(home, R.id.qqnum).startsWith("可用:1"));
        assertEquals(1.0, member("13810000081").d("qqnum"), 0);
    }

    /**
     * After a 1.0 dividend the member locks all of it and then asks to unlock 0.4.
     */
    @Test
    public void lockAndUnlock() throws Exception {
        loginAs("13810000091");
        register("13810000092", "abc123", "13810000091");
        as("13810000091", "servletfenhong", "dofun", "fenhong");
        Activity home = start(MemberIndex.class);
        click(home, R.id.suochang);
        Activity sc = open(SuoChang.class);
        waitUntil(() -> text(sc, R.id.numtishi).equals("全部锁仓：1.0"));
        type(sc, R.id.number, "1");
        click(sc, R.id.dobutton);
        waitUntil(() -> text(sc, R.id.numtishi).equals("全部锁仓：0.0"));
        click(sc, R.id.sellsign);
        type(sc, R.id.number, "0.4");
        click(sc, R.id.dobutton);
        waitUntil(() -> "提交成功，资产将在解锁后到账".equals(toast()));
        // The locked list then holds two records, the lock and the unlock request.
        assertEquals(2, ((ListView) sc.findViewById(R.id.listview)).getAdapter().getCount());
        sc.finish();
        handBack(home, sc);
        // The unlock request is still pending, so available stays 0. Locked is 1 − 0.4 = 0.6, on
        // screen and on the server.
        assertEquals("可用:0|锁仓:0.6", text(home, R.id.qqnum) + "|" + text(home, R.id.scqqnum));
        Db.Row me = member("13810000091");
        assertEquals("0.0|0.6", me.d("qqnum") + "|" + me.d("scqqnum"));
    }

    @Test
    public void tokenLedger() throws Exception {
        loginAs("13810000101");
        register("13810000102", "abc123", "13810000101");
        as("13810000101", "servletfenhong", "dofun", "fenhong");
        as("13810000101", "servletsuochang", "dofun", "suochang", "number", "1");
        Activity home = start(MemberIndex.class);
        click(home, R.id.qqmingxi);
        Activity mx = open(QiQuanMingXi.class);
        // The ledger lists newest first, so the lock comes before the dividend.
        waitUntil(() -> rows(mx) == 2);
        assertEquals("锁仓", row(mx, 0, R.id.note));
        assertEquals("每日分红", row(mx, 1, R.id.note));
    }

    @Test
    public void purchaseRebateRecordsEmpty() throws Exception {
        loginAs("13810000111");
        Activity home = start(MemberIndex.class);
        click(home, R.id.gongxianpic_xiaofei);
        Activity g = open(MyGouwuzhi.class);
        waitUntil(() -> rows(g) == 0);
        click(g, R.id.radio2);
        // The second tab reopens MyGouwuzhi with showsign 2 rather than switching in place.
        assertEquals(2, started(MyGouwuzhi.class).getIntExtra("showsign", 0));
    }

    @Test
    public void adValueAndPromotionValueHistory() throws Exception {
        loginAs("13810000121");
        register("13810000122", "abc123", "13810000121");
        // The ad-value request uses adcode "t" followed by the member's phone.
        as("13810000121", "servletguanggao", "dofun", "getydz", "adcode", "t13810000121", "pintai", "1");
        Activity home = start(MemberIndex.class);
        click(home, R.id.gongxianpic_guanggaozhi);
        Activity ydz = open(MyYdz.class);
        waitUntil(() -> text(ydz, R.id.myydz).equals("今日获得广告值：1") && rows(ydz) == 1);
        // The home screen is still alive behind the ad-value screen, so its next tile can be
        // clicked directly.
        click(home, R.id.gongxianpic_tuiguangzhi);
        Activity tgz = open(MyTgz.class);
        waitUntil(() -> text(tgz, R.id.mytgz).equals("推广值总计：1") && rows(tgz) == 1);
        assertEquals("+1", row(tgz, 0, R.id.qqnum));
    }

    @Test
    public void fansAndClaimingAFan() throws Exception {
        loginAs("13810000131");
        register("13810000132", "abc123", "13810000131");
        register("13810000133", "abc123", "");
        Activity home = start(MemberIndex.class);
        click(home, R.id.gongxianpic_zhitui);
        Activity fans = open(MyTuiGuang.class);
        waitUntil(() -> rows(fans) == 1);
        // The fan's phone is masked, keeping the first four and last four digits.
        assertEquals("1381***0132", row(fans, 0, R.id.note));
        click(fans, R.id.shuaxinall);
        Activity zh = open(MyTuiGuangZhaoHui.class);
        type(zh, R.id.fsphone, "13810000133");
        click(zh, R.id.dofunction);
        assertEquals("找回成功|恭喜您找回粉丝一枚|", tishi());
        // Claiming sets this member as the referrer of a member registered without one.
        assertEquals(member("13810000131").id(), member("13810000133").l("tuijianren"));
    }

    @Test
    public void referralQr() throws Exception {
        loginAs("13810000134");
        Activity home = start(MemberIndex.class);
        click(home, R.id.gongxianpic_tuiguangma);
        Activity ma = open(TuiGuangMa.class);
        waitUntil(() -> text(ma, R.id.href).endsWith("downapp.jsp?tuijianren=13810000134 复制链接"));
        assertEquals("推荐人:13810000134", text(ma, R.id.tuijianren));
        // The QR image is written on the server as tgm plus the member id, .png.
        byte[] png = Files.readAllBytes(server.file("imagetuiguangma", "tgm" + member("13810000134").id() + ".png"));
        // Bytes 1 to 3 of any PNG file are the ASCII letters PNG. ISO-8859-1 maps each byte to one
        // char.
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        click(ma, R.id.savema);
        assertEquals("推广二维码已经保存到手机图片相册", toast());
        File[] saved = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        // Saving puts exactly one non-empty file in the public pictures directory.
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
        closedBeforeItsReply(TuiGuangMa.class, new Intent());
    }

    @Test
    public void featureHubAndStarStatus() throws Exception {
        loginAs("13810000135");
        // Adds three verified fans, 13810000140 to 142 with ID numbers built from 140 to 142,
        // which makes the member 1星达人.
        for (int i = 0; i < 3; i++) verifiedFan("1381000014" + i, "13810000135", sfz(140 + i));
        Activity hub = start(MyGongNeng.class);
        waitUntil(() -> text(hub, R.id.daren).equals("1星达人"));
        click(hub, R.id.darenchesi);
        Activity daren = open(AboutDaren.class);
        waitUntil(() -> text(daren, R.id.zhitui).equals("3人"));
        assertEquals("3人 (满10人升级)", text(daren, R.id.huofen));
        // The hub's second tile opens the purchase-rebate screen.
        click(hub, R.id.mygwz);
        started(MyGouwuzhi.class);
    }

    @Test
    public void closeTheAccount() throws Exception {
        loginAs("13810000151");
        Activity set = start(SetMember.class);
        click(set, R.id.zhuxiao);
        Activity zx = open(ZhuXiao.class);
        type(zx, R.id.mima, "abc123");
        click(zx, R.id.getlianzhenma);
        type(zx, R.id.lianzhenma, sms("13810000151", "wangjimima"));
        click(zx, R.id.zhuche);
        started(MemberIndex.class);
        assertEquals("操作成功|当前帐号已注销|", tishi());
        // Closing the account deletes the member row and clears the stored phone.
        assertNull(member("13810000151"));
        assertNull(prefs().getString("mobile", null));
    }

    @Test
    public void bannerOpensTheAdvertisedShop() throws Exception {
        verified("13810000161");
        fund("13810000161", 10);
        // The advertised shop and its ad with a budget, through the shops and ads areas' servlets.
        long dianid = shop("13810000161", "横幅小店", 1, 1, 39.9, 116.4, 0);
        long ggid = ad("13810000161", dianid, 1, "0.1");
        as("13810000161", "servletchongzhi", "dofun", "chongzhi", "number", "5", "id", "" + ggid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try {
            MemberIndex home = start(MemberIndex.class);
            waitUntil(() -> adsLoaded(home));
            click(home, R.id.adimage);
            Intent shop = started(DianShow.class);
            assertEquals(dianid, shop.getLongExtra("dianid", 0));
            assertEquals(ggid, shop.getLongExtra("ggid", 0));
            assertTrue(shop.getBooleanExtra("isgg", false));
        } finally {
            as("13810000161", "servletggshangjia", "dofun", "delete", "id", "" + ggid);
        }
    }

    @Test
    public void videoTierCreditsTheAdValue() throws Exception {
        loginAs("13810000162");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        java.nio.file.Path config = server.file("json", "guanggao.json");
        Files.createDirectories(config.getParent());
        // Writes the ad config before the home screen reads it. The finally block deletes it
        // again.
        Files.write(config, "{\"pintai\":[{\"minnum\":0,\"maxnum\":9999,\"ggsign\":5,\"ggid\":\"9001,9002\"}],\"freeggsign\":1}".getBytes("UTF-8"));
        try {
            MemberIndex home = start(MemberIndex.class);
            waitUntil(() -> adsLoaded(home));
            click(home, R.id.adimage);
            assertEquals("获得奖励|恭喜您已获得广告值|+1", tishi());
        } finally {
            Files.delete(config);
        }
        Db.Row me = member("13810000162");
        // The banner tap records exactly one ad-value row for this member.
        assertEquals(1, server.db.where("ydz", r -> r.l("mid") == me.id()).size());
    }

    /** Whether the home has read json/guanggao.json (its banner does nothing before). */
    static boolean adsLoaded(MemberIndex home) {
        try {
            java.lang.reflect.Field f = MemberIndex.class.getDeclaredField("ggalist");
            f.setAccessible(true);
            // The field stays empty until the config is read. A renamed field fails the test with
            // the reflection error as cause.
            return !((List<?>) f.get(home)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void businessMenuOpensItsFiveScreens() {
        Activity menu = start(ShangQuanIndex.class);
        int[] tiles = {R.id.dianindex, R.id.jobindex, R.id.xiangqinindex, R.id.guanggaoindex, R.id.fangchanindex};
        Class<?>[] screens = {DianIndex.class, JobIndex.class, XiangQinIndex.class, GGShangJia.class, FangChanIndex.class};
        // tiles and screens are paired by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < tiles.length; i++) {
            click(menu, tiles[i]);
            started(screens[i]);
        }
    }

    @Test
    public void checkMiMaAcceptsOnlyTheRightPassword() throws Exception {
        loginAs("13810000171");
        Activity check = start(CheckMiMa.class, new Intent().putExtra("note1", "删除需要密码").putExtra("id", 7L));
        assertEquals("删除需要密码", text(check, R.id.note1));
        type(check, R.id.popumima, "abc124");
        click(check, R.id.popuconfirm);
        // A wrong password only shows a toast and leaves the screen open.
        assertEquals("输入密码错误，请检查", toast());
        type(check, R.id.popumima, "abc123");
        click(check, R.id.popuconfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(shadowOf(check).getResultIntent().getBooleanExtra("checkmima", false));
        // The right password returns RESULT_OK with checkmima true and passes back the id it was
        // started with.
        assertEquals(7L, shadowOf(check).getResultIntent().getLongExtra("id", 0));
    }
}
