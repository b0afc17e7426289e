/*
 * Tests the error paths of the member screens: login, phone binding, registration, password
 * changes, dividends, locking, verification, claiming a referral and closing an account. Each test
 * sets up members through server calls, drives one or more screens, and checks the toast, the
 * notice or the screen started next. Wherever a step fails, it then reads the member row to show
 * that nothing changed. Wrong SMS codes are chosen to differ from the code actually sent, so the
 * failure never depends on chance.
 */
package user.sadouyou.com.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import user.sadouyou.com.R;

/** The rules and error paths the member jobs rest on. */
public class MemberRulesTest extends MemberTestBase {

    /**
     * Fills in the login form, ticks the agreement box and taps login. It returns at once, so
     * callers wait for the outcome themselves.
     */
    static Activity login(String mobile, String mima) {
        Activity login = start(Login.class);
        type(login, R.id.mobile, mobile);
        type(login, R.id.mima, mima);
        tick(login, R.id.tongyi);
        click(login, R.id.btnlogin);
        return login;
    }

    @Test
    public void loginRefusesAWrongPasswordAnUnknownMobileAndAWrongIdNumber() throws Exception {
        register("13810000201", "abc123", "");
        login("13810000201", "abc999");
        waitUntil(() -> "手机号码或密码不正确".equals(toast()));
        login("13810000209", "abc123");
        // Both failures show the same text, so the toast count of 2 is what proves that the second
        // reply arrived.
        waitUntil(() -> ShadowToast.shownToastCount() == 2 && "手机号码或密码不正确".equals(toast()));
        // Failed logins bind no phone to the member.
        assertEquals("", member("13810000201").s("mobileuuid"));

        loginAs("13810000202");
        as("13810000202", "servletrenzhen", "dofun", "dorenzhen_mobile", "tname", "李四", "shenfenzheng", sfz(202));
        String bound = member("13810000202").s("mobileuuid");
        // After verification, a login also asks for the ID number on `Loginsfz`. `open` waits
        // until that screen has been started.
        login("13810000202", "abc123");
        Activity sfz = open(Loginsfz.class);
        click(sfz, R.id.btnlogin);
        waitUntil(() -> "请填写实名认证的身份证号码".equals(toast()));
        // `sfz(203)` is well formed but is not the member's number. The bound phone is still the
        // one set before.
        type(sfz, R.id.sfznum, sfz(203));
        click(sfz, R.id.btnlogin);
        waitUntil(() -> "身份证号码不正确".equals(toast()));
        assertEquals(bound, member("13810000202").s("mobileuuid"));
    }

    @Test
    public void aSecondPhonesLoginSendsTheFirstBackToLogin() throws Exception {
        loginAs("13810000211");
        // A login from another phone id makes the first phone's next screen show the warning and
        // start `Login`.
        post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", "13810000211", "mima", "abc123", "mobileuuid", "otherphone");
        start(SetMember.class);
        waitUntil(() -> "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码".equals(toast()));
        started(Login.class);
        // On a new day the automatic login of the first phone is refused too ("2").
        prefs().edit().putLong("logindate", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        start(FenHong.class);
        started(Login.class);
    }

    @Test
    public void aPasswordResetElsewhereLogsTheHomeOutQuietly() throws Exception {
        loginAs("13810000221");
        // A password reset through the forgotten-password calls makes the home screen finish and
        // start `Login`, with no toast shown.
        post("servletwangjimima", "dofun", "lianzhenma", "mobile", "13810000221", "mima", "xyz789");
        post("servletwangjimima", "dofun", "gaimima", "mobile", "13810000221", "mima", "xyz789", "code", smscode("13810000221", "wangjimima"));
        Activity home = start(MemberIndex.class);
        started(Login.class);
        waitUntil(home::isFinishing);
        assertNull(toast());
    }

    @Test
    public void registrationNeedsTheRightCodeAKnownReferrerAndANewMobile() throws Exception {
        register("13810000231", "abc123", "");
        Activity zhuche = start(Zhuche.class);
        type(zhuche, R.id.mobile, "13810000231");
        click(zhuche, R.id.getlianzhenma);
        // An already-registered mobile is refused before any code is sent, so the test needs a
        // fresh screen and a new mobile.
        waitUntil(() -> "该手机号已经注册".equals(toast()));
        zhuche = start(Zhuche.class);
        type(zhuche, R.id.mobile, "13810000232");
        click(zhuche, R.id.getlianzhenma);
        String code = sms("13810000232", "zhuche");
        type(zhuche, R.id.mima, "abc123");
        tick(zhuche, R.id.tongyi);
        // Whichever of "111111" and "000000" differs from the code sent is used, so this step
        // always fails.
        type(zhuche, R.id.lianzhenma, code.equals("000000") ? "111111" : "000000");
        click(zhuche, R.id.zhuche);
        waitUntil(() -> "验证码不正确".equals(toast()));
        type(zhuche, R.id.lianzhenma, code);
        // With the right code, an unregistered referrer still blocks registration, and no member
        // row is created.
        type(zhuche, R.id.tuijianren, "13810000239");
        click(zhuche, R.id.zhuche);
        waitUntil(() -> "推荐人不存在".equals(toast()));
        assertNull(member("13810000232"));
    }

    @Test
    public void passwordChangesCheckTheOldPasswordAndTheSmsCode() throws Exception {
        loginAs("13810000241");
        Activity x = start(XiugaiMima.class);
        // A wrong old password is refused. Asking for a reset code for an unregistered mobile is
        // refused too.
        type(x, R.id.oldmima, "abc999");
        type(x, R.id.mima, "new789");
        click(x, R.id.dofunction);
        waitUntil(() -> "原密码不正确".equals(toast()));

        Activity w = start(Wangjimima.class);
        type(w, R.id.mobile, "13810000249");
        type(w, R.id.mima, "new456");
        click(w, R.id.getlianzhenma);
        waitUntil(() -> "该手机号还没有注册".equals(toast()));
        w = start(Wangjimima.class);
        type(w, R.id.mobile, "13810000241");
        type(w, R.id.mima, "new456");
        click(w, R.id.getlianzhenma);
        String code = sms("13810000241", "wangjimima");
        type(w, R.id.lianzhenma, code.equals("000000") ? "111111" : "000000");
        click(w, R.id.zhuche);
        waitUntil(() -> "验证码不正确".equals(toast()));
        // The wrong code leaves the stored password at its old value.
        assertEquals("abc123", member("13810000241").s("mima"));
    }

    @Test
    public void aLockLargerThanTheBalanceIsRefusedAndTheDividendIsOncePerDay() throws Exception {
        loginAs("13810000251");
        // 251 refers 252, so 251's promotion count is 1.
        register("13810000252", "abc123", "13810000251");
        Activity fenhong = start(FenHong.class);
        waitUntil(() -> text(fenhong, R.id.mytgz).equals("推广人数：1人"));
        click(fenhong, R.id.dofunction);
        // The first claim of the day shows a notice. The second claim on the same day is refused
        // with a toast.
        tishi();
        Activity again = start(FenHong.class);
        waitUntil(() -> text(again, R.id.mytgz).equals("推广人数：1人"));
        click(again, R.id.dofunction);
        assertEquals("你今日已经领过了，不能重复领取", toast());

        Activity sc = start(SuoChang.class);
        // The screen loads while the balance is 1.0. The server call then locks that 1, leaving 0.
        waitUntil(() -> text(sc, R.id.numtishi).equals("全部锁仓：1.0"));
        as("13810000251", "servletsuochang", "dofun", "suochang", "number", "1");
        type(sc, R.id.number, "1");
        click(sc, R.id.dobutton);
        // The screen's amount of 1 is now over the balance of 0.0 and is refused. `scqqnum` stays
        // at the 1.0 from the server call.
        waitUntil(() -> "数量不能超出账户余额0.0".equals(toast()));
        assertEquals(1.0, member("13810000251").d("scqqnum"), 0);
    }

    @Test
    public void theAdPartOfTheDividendStopsAtTheDailyCap() throws Exception {
        loginAs("13810000291");
        for (int i = 0; i < 25; i++) as("13810000291", "servletguanggao", "dofun", "getydz", "adcode", "cap" + i, "pintai", "1");
        // Repeating `cap0` does not count again, so the reading total stays at 25.
        as("13810000291", "servletguanggao", "dofun", "getydz", "adcode", "cap0", "pintai", "1");
        Activity fenhong = start(FenHong.class);
        waitUntil(() -> text(fenhong, R.id.myydz).equals("总阅读量：25个"));
        // The dividend reaches the daily cap of 1.0, and claiming it adds exactly 1.0.
        assertEquals("预计可领：1 (日分红上限1.0)", text(fenhong, R.id.ydzfenhong));
        click(fenhong, R.id.dofunction);
        assertEquals("恭喜获得|你今日共获得流量豆奖励|+1.0", tishi());
        assertEquals(1.0, member("13810000291").d("qqnum"), 0);
    }

    @Test
    public void instantVerificationRejectsABadIdNumberAndOneAlreadyUsed() throws Exception {
        loginAs("13810000261");
        as("13810000261", "servletrenzhen", "dofun", "dorenzhen_mobile", "tname", "李四", "shenfenzheng", sfz(261));
        loginAs("13810000262");
        Activity phone = start(RenzhenMobilePhone.class);
        type(phone, R.id.name, "王五");
        type(phone, R.id.sfznum, sfz(261));
        // Idles the looper for about 500 ms so that pending replies settle before the tap.
        pause(500);
        click(phone, R.id.dofunction);
        assertEquals("实名认证结果|该身份证号码已被其它帐号认证|失败", tishi());

        phone = start(RenzhenMobilePhone.class);
        // Switches the last character between '1' and '2', which breaks the check digit that `sfz`
        // computes.
        String bad = sfz(262).substring(0, 17) + (sfz(262).charAt(17) == '1' ? '2' : '1');
        type(phone, R.id.name, "王五");
        type(phone, R.id.sfznum, bad);
        pause(500);
        click(phone, R.id.dofunction);
        assertEquals("实名认证结果|没有通过实名认证，请走人工通道|失败", tishi());
        // After the failed instant check, the member's `renzhen` is 3 and `FIRST_RENZHENMOBILE` is
        // false.
        assertEquals(3, member("13810000262").i("renzhen"));
        assertFalse(prefs().getBoolean("FIRST_RENZHENMOBILE", true));
    }

    @Test
    public void aFanIsClaimedOnlyWhenRegisteredAndWithoutAReferrer() throws Exception {
        loginAs("13810000271");
        register("13810000272", "abc123", "13810000271");
        Activity zh = start(MyTuiGuangZhaoHui.class);
        type(zh, R.id.fsphone, "13810000279");
        click(zh, R.id.dofunction);
        waitUntil(() -> "该手机号还没有注册".equals(toast()));
        loginAs("13810000273");
        // Zeroing `uptuijianrentime` lets the first claim through the 60-second limit.
        prefs().edit().putLong("uptuijianrentime", 0).commit();
        zh = start(MyTuiGuangZhaoHui.class);
        type(zh, R.id.fsphone, "13810000272");
        click(zh, R.id.dofunction);
        waitUntil(() -> "该用户已有推荐人".equals(toast()));
        // A second tap right away hits the 60-second limit. 272 keeps 271 as referrer.
        click(zh, R.id.dofunction);
        assertEquals("注意：使用太频繁，每60秒只能使用一次", toast());
        assertEquals(member("13810000271").id(), member("13810000272").l("tuijianren"));
    }

    @Test
    public void closingTheAccountNeedsTheSmsCode() throws Exception {
        loginAs("13810000281");
        Activity zx = start(ZhuXiao.class);
        type(zx, R.id.mima, "abc123");
        click(zx, R.id.getlianzhenma);
        String code = sms("13810000281", "wangjimima");
        // A wrong code leaves the account in place, still with its mobile.
        type(zx, R.id.lianzhenma, code.equals("000000") ? "111111" : "000000");
        click(zx, R.id.zhuche);
        waitUntil(() -> "验证码不正确".equals(toast()));
        assertEquals("13810000281", member("13810000281").s("mobile"));
    }
}
