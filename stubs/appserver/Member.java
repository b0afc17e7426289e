// Part of the app-server stand-in (see AppServer): the member servlets (login, registration,
// profile, verification, balances, referrals). What the real backend leaves to others:
// - SMS gateway: not rebuilt. A code "sent" is kept in the table "smscode" (where tests read it)
//   and printed.
// - Real-name verification: the instant check (dorenzhen_mobile) has no ID register to ask, so it
//   passes a well-formed ID number (GB 11643 check digit) and rejects (renzhen 3) any other; the
//   manual check (dorenzhen) has no operator, so the stand-in reviews the application at once by
//   the same rule (approved: renzhen 1, else 3). The client still shows its own "under review".
// - Ad videos: the GDT stand-in reports a reward with its own transId; getydz credits it once.
// Balances, ledgers and counts are one state: member.qqnum (available, moved only through
// Db.addqq, which writes the ledger "qqmingxi"), member.scqqnum (locked), table "suochang" (lock
// and unlock requests), "ydz" (ad values), "tgz" (promotion values), "gouwuzhi" (purchase-rebate
// records written by the shops area), "qqb" (contribution packs written by the packs area: mid,
// qqbsign 0..6, enddate ms or 0). Days are GMT+8 days.
package appserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import appserver.Db.Row;

class Member {
    static final Random RND = new Random();
    static final ZoneOffset GMT8 = ZoneOffset.ofHours(8);
    /** The stand-in's daily dividend rates (FenHong shows them). */
    static final double QYZXISHU = 1, DAYQQB = 0.01, DAYDAREN = 0.5, DAYTGZ = 1, DAYYDZ = 0.05, MAXGUANGGAO = 1, DAYSUOCHANG = 0.001;
    /** An unlock pays into the available balance this long after the request. */
    static final long JIESUO_MS = 24 * 3600 * 1000L;
    /** Contribution of one pack of each tier (the packs' daily yield factors). */
    static final int[] QQB_QYZ = {1, 1, 12, 140, 1600, 18000, 200000};
    /** Active fans needed for 1, 2, … stars. */
    static final int[] XINGJI_HUOFEN = {3, 10, 30, 100, 300};
    /** Contribution needed for each level above the verified one. */
    static final int[] DENGJI_QYZ = {12, 140, 1600, 18000};

    static void register(AppServer s) {
        Db db = s.db;
        s.add("servletduanxin", req -> {
            if (!req.s("mobile").matches("1\\d{10}")) return AppServer.reply("手机号码不对，请检查");
            if (db.member(req.s("mobile")) != null) return AppServer.reply("该手机号已经注册");
            sms(db, req.s("mobile"), "zhuche");
            return AppServer.ok();
        });
        s.add("servletzhuche", req -> {
            if (req.s("dofun").equals("getpara")) return AppServer.ok().with("tuijianren", "");
            String mobile = req.s("mobile");
            if (!mobile.matches("1\\d{10}")) return AppServer.reply("手机号码不对，请检查");
            if (!req.s("mima").matches("[0-9a-zA-Z]{6,20}")) return AppServer.reply("密码必须是6-20位字母或数字");
            if (db.member(mobile) != null) return AppServer.reply("该手机号已经注册");
            Row tui = null;
            if (!req.s("tuijianren").isEmpty()) {
                tui = db.member(req.s("tuijianren"));
                if (tui == null) return AppServer.reply("推荐人不存在");
            }
            if (!checksms(db, mobile, "zhuche", req.s("lianzhenma"))) return AppServer.reply("验证码不正确");
            Row m = db.insert("member").with("mobile", mobile).with("mima", req.s("mima")).with("mobileuuid", "")
                    .with("uname", "").with("weixin", "").with("sex", "").with("touxiang", "")
                    .with("renzhen", 0).with("sfznum", "").with("tname", "").with("dongjie", 0)
                    .with("qqnum", 0.0).with("scqqnum", 0.0)
                    .with("tuijianren", tui == null ? 0L : tui.id()).with("logindate", 0L).with("fhdate", 0L);
            m.put("zcdate", m.get("adddate"));
            if (tui != null) db.insert("tgz").with("mid", tui.id()).with("tgz", 1).with("fid", m.id());
            return AppServer.ok();
        });
        s.add("servletlogin", req -> login(db, req));
        s.add("servletwangjimima", req -> {
            Row m = db.member(req.s("mobile"));
            if (m == null) return AppServer.reply("该手机号还没有注册");
            if (!req.s("mima").matches("[0-9a-zA-Z]{6,20}")) return AppServer.reply("密码必须是6-20位字母或数字");
            if (req.s("dofun").equals("lianzhenma")) {
                sms(db, m.s("mobile"), "wangjimima");
                return AppServer.ok();
            }
            if (!req.s("dofun").equals("gaimima")) return AppServer.reply("参数错误");
            if (!checksms(db, m.s("mobile"), "wangjimima", req.s("code"))) return AppServer.reply("验证码不正确");
            m.put("mima", req.s("mima"));
            return AppServer.ok();
        });
        s.add("servletxiugaimima", req -> {
            Row m = db.member(req.s("mobile"));
            if (m == null || !m.s("mobileuuid").equals(req.s("mobileuuid"))) return AppServer.reply("-1");
            if (!m.s("mima").equals(req.s("mima"))) return AppServer.reply("原密码不正确");
            if (!req.s("newmima").matches("[0-9a-zA-Z]{6,20}")) return AppServer.reply("新密码必须是6-20位字母或数字");
            m.put("mima", req.s("newmima"));
            return AppServer.ok();
        });
        s.add("servletmemberindex", req -> {
            // A changed password or a closed account logs out quietly ("-3"); another phone is "-1".
            Row me = db.member(req.s("mobile"));
            if (me == null || !me.s("mima").equals(req.s("mima"))) return AppServer.reply("-3");
            me = db.auth(req);
            settle(db, me);
            return AppServer.ok().with("uname", me.s("uname")).with("touxiang", me.s("touxiang"))
                    .with("xingji", xingji(db, me)).with("dengji", dengji(db, me))
                    .with("myqyz", myqyz(db, me)).with("myqyzjc", myqyzjc(db, me))
                    .with("dongjie", me.i("dongjie")).with("djdate", me.l("djdate")).with("dongjienote", me.s("dongjienote"))
                    .with("qqnum", me.d("qqnum")).with("scqqnum", me.d("scqqnum"));
        });
        s.add("servletsetmember", req -> {
            Row me = db.auth(req);
            switch (req.s("dofun")) {
                case "getpara":
                    return AppServer.ok().with("uname", me.s("uname")).with("weixin", me.s("weixin"))
                            .with("sex", me.s("sex")).with("touxiang", me.s("touxiang")).with("renzhen", me.i("renzhen"));
                case "upuname":
                    if (req.s("uname").isEmpty() || req.s("uname").length() >= 20) return AppServer.reply("呢称须为1-19个字");
                    me.put("uname", req.s("uname"));
                    return AppServer.ok().with("uname", me.s("uname"));
                case "upweixin":
                    if (req.s("weixin").length() >= 30) return AppServer.reply("微信帐号太长超出限制");
                    me.put("weixin", req.s("weixin"));
                    return AppServer.ok().with("weixin", me.s("weixin"));
                case "upsex":
                    if (!req.s("sex").equals("男") && !req.s("sex").equals("女")) return AppServer.reply("请选择性别");
                    me.put("sex", req.s("sex"));
                    return AppServer.ok().with("sex", me.s("sex"));
                case "touxiang":
                    String name = req.save("file1", "imagetouxiang");
                    if (name == null) return AppServer.reply("请选择一个图片");
                    me.put("touxiang", name);
                    return AppServer.ok().with("touxiang", name);
                default:
                    return AppServer.reply("参数错误");
            }
        });
        s.add("servletrenzhen", req -> {
            // Uploadimage posts name, sfz and three photos with no dofun and no identity: the
            // application is kept (files under imagerenzhen/) with no member to verify.
            if (req.s("dofun").isEmpty()) {
                if (req.s("name").length() < 2 || req.s("sfz").length() != 18) return AppServer.reply("请检查姓名和身份证号码");
                if (!req.hasFile("file1") || !req.hasFile("file2") || !req.hasFile("file3")) return AppServer.reply("请上传三张相片");
                db.insert("renzhen").with("mid", 0L).with("tname", req.s("name")).with("sfznum", req.s("sfz").toUpperCase())
                        .with("pic1", req.save("file1", "imagerenzhen")).with("pic2", req.save("file2", "imagerenzhen"))
                        .with("pic3", req.save("file3", "imagerenzhen")).with("shenhe", 0);
                return AppServer.ok();
            }
            Row me = db.auth(req);
            String dofun = req.s("dofun");
            if (dofun.equals("getpara")) return AppServer.ok().with("renzhen", me.i("renzhen")).with("dongjie", me.i("dongjie"));
            if (!dofun.equals("dorenzhen_mobile") && !dofun.equals("dorenzhen")) return AppServer.reply("参数错误");
            if (me.i("dongjie") != 0) return AppServer.reply("账号冻结状态，暂无法实名认证");
            if (me.i("renzhen") == 1) return AppServer.reply("您已经通过实名认证");
            if (me.i("renzhen") == 2) return AppServer.reply("您已经提交实名认证申请，正在审核中");
            String tname = req.s("tname"), sfz = req.s("shenfenzheng").toUpperCase();
            if (tname.length() < 2) return AppServer.reply("姓名不符合要求，请检查");
            if (sfz.length() != 18) return AppServer.reply("身份证号码不符合要求，请检查");
            if (!db.where("member", o -> o.i("renzhen") == 1 && o.s("sfznum").equals(sfz)).isEmpty()) {
                return AppServer.reply("该身份证号码已被其它帐号认证");
            }
            if (dofun.equals("dorenzhen")) {
                // No operator reviews the photos here: the application is decided at once (see the top).
                if (!req.hasFile("file1") || !req.hasFile("file2") || !req.hasFile("file3")) return AppServer.reply("请上传身份证正反面和本人相片");
                db.insert("renzhen").with("mid", me.id()).with("tname", tname).with("sfznum", sfz)
                        .with("pic1", req.save("file1", "imagerenzhen")).with("pic2", req.save("file2", "imagerenzhen"))
                        .with("pic3", req.save("file3", "imagerenzhen")).with("shenhe", sfzok(sfz) ? 1 : 3);
            }
            if (!sfzok(sfz)) {
                me.put("renzhen", 3);
                return AppServer.ok().with("renzhen", 3);
            }
            me.put("renzhen", 1);
            me.put("tname", tname);
            me.put("sfznum", sfz);
            return AppServer.ok().with("renzhen", 1);
        });
        s.add("servletfenhong", req -> {
            Row me = db.auth(req);
            settle(db, me);
            String frozen = me.i("dongjie") != 0 ? "2" : "1";
            if (req.s("dofun").equals("getpara")) {
                return AppServer.reply(frozen).with("dongjie", me.i("dongjie")).with("fhsign", me.l("fhdate") >= dayStart() ? 1 : 0)
                        .with("qyzxishu", "" + QYZXISHU).with("myqyz", myqyz(db, me)).with("myqyzjc", myqyzjc(db, me)).with("dayqqb", DAYQQB)
                        .with("xingji", xingji(db, me)).with("daydaren", DAYDAREN).with("mytgz", mytgz(db, me)).with("daytgz", DAYTGZ)
                        .with("myydz", myydz(db, me)).with("dayydz", DAYYDZ).with("maxguanggao", MAXGUANGGAO)
                        .with("mysuochang", me.d("scqqnum")).with("daysuochang", DAYSUOCHANG);
            }
            if (!req.s("dofun").equals("fenhong")) return AppServer.reply("参数错误");
            if (frozen.equals("2")) return AppServer.reply("2");
            if (me.l("fhdate") >= dayStart()) return AppServer.reply("你今日已经领过了，不能重复领取");
            double num = Db.round(r6((myqyz(db, me) + myqyzjc(db, me)) * DAYQQB * QYZXISHU) + r6(DAYDAREN * xingji(db, me))
                    + r6(mytgz(db, me) * DAYTGZ) + Math.min(r6(myydz(db, me) * DAYYDZ), MAXGUANGGAO) + r6(me.d("scqqnum") * DAYSUOCHANG));
            me.put("fhdate", System.currentTimeMillis());
            if (num > 0) db.addqq(me, num, "每日分红");
            return AppServer.ok().with("fenhongnum", num);
        });
        s.add("servletsuochang", req -> {
            Row me = db.auth(req);
            settle(db, me);
            String dofun = req.s("dofun");
            if (dofun.equals("suochang") || dofun.equals("jiesuo")) {
                if (me.i("dongjie") != 0) return suochang(db, me, "账号冻结状态，暂无法操作");
                if (!req.s("number").matches("\\d+(\\.\\d+)?")) return suochang(db, me, "数量输入格式不对");
                double n = Db.round(req.d("number"));
                if (dofun.equals("suochang")) {
                    if (n < 1) return suochang(db, me, "数量不能小于1");
                    if (n > me.d("qqnum")) return suochang(db, me, "数量不能超出账户余额" + me.d("qqnum"));
                    db.addqq(me, -n, "锁仓");
                    me.put("scqqnum", Db.round(me.d("scqqnum") + n));
                    db.insert("suochang").with("mid", me.id()).with("qqnum", n).with("scsign", 1);
                } else {
                    if (n < 0.1) return suochang(db, me, "数量不能小于最低标准0.1");
                    if (n > me.d("scqqnum")) return suochang(db, me, "数量不能超出锁仓余额" + me.d("scqqnum"));
                    me.put("scqqnum", Db.round(me.d("scqqnum") - n));
                    db.insert("suochang").with("mid", me.id()).with("qqnum", n).with("scsign", 2)
                            .with("adddate", System.currentTimeMillis() + JIESUO_MS).with("daozhang", 0);
                }
            } else if (!dofun.equals("getpara")) {
                return suochang(db, me, "参数错误");
            }
            return suochang(db, me, "1");
        });
        s.add("servletqiquanmingxi", req -> {
            Row me = db.auth(req);
            settle(db, me);
            return Db.page(db.where("qqmingxi", r -> r.l("mid") == me.id()), req.l("lastid"));
        });
        s.add("servletmygouwuzhi", req -> {
            Row me = db.auth(req);
            // Tabs: 1 all, 2 passed (sign 1), 3 pending (sign 2), 4 rejected (sign 3).
            int sign = req.i("showsign") - 1;
            return Db.page(db.where("gouwuzhi", r -> r.l("mid") == me.id() && (sign < 1 || r.i("sign") == sign)), req.l("lastid"));
        });
        s.add("servletmyydz", req -> {
            Row me = db.auth(req);
            Map<String, Object> out = Db.page(db.where("ydz", r -> r.l("mid") == me.id()), req.l("lastid"));
            out.put("myydz", myydz(db, me));
            return out;
        });
        s.add("servletmytgz", req -> {
            Row me = db.auth(req);
            Map<String, Object> out = Db.page(db.where("tgz", r -> r.l("mid") == me.id()), req.l("lastid"));
            out.put("mytgz", mytgz(db, me));
            return out;
        });
        s.add("servletmytuiguang", req -> {
            Row me = db.auth(req);
            List<Row> fans = new ArrayList<>();
            for (Row f : fans(db, me)) {
                fans.add(new Row().with("id", f.id()).with("mobile", f.s("mobile")).with("renzhen", f.i("renzhen"))
                        .with("myqyz", myqyz(db, f)).with("myqyzjc", myqyzjc(db, f)).with("weixin", f.s("weixin"))
                        .with("xingji", xingji(db, f)).with("dengji", dengji(db, f)).with("zcdate", f.l("zcdate")));
            }
            return Db.page(fans, req.l("lastid"));
        });
        s.add("servletmytuiguangzhaohui", req -> {
            Row me = db.auth(req);
            if (!req.s("dofun").equals("uptuijianren")) return AppServer.reply("参数错误");
            Row f = db.member(req.s("fsphone"));
            if (f == null) return AppServer.reply("该手机号还没有注册");
            if (f.id() == me.id()) return AppServer.reply("不能找回自己");
            if (f.l("tuijianren") == me.id()) return AppServer.reply("该用户已经是您的粉丝");
            if (f.l("tuijianren") != 0) return AppServer.reply("该用户已有推荐人");
            if (me.l("tuijianren") == f.id()) return AppServer.reply("不能找回自己的推荐人");
            f.put("tuijianren", me.id());
            db.insert("tgz").with("mid", me.id()).with("tgz", 1).with("fid", f.id());
            return AppServer.ok();
        });
        s.add("servlettuiguangma", req -> {
            Row me = db.auth(req);
            String href = req.base() + "downapp.jsp?tuijianren=" + me.s("mobile");
            String pic = "tgm" + me.id() + ".png";
            qrpng(s.file("imagetuiguangma", pic), href);
            return AppServer.ok().with("href", href).with("pic", pic);
        });
        s.add("servletmygongneng", req -> AppServer.ok().with("xingji", xingji(db, db.auth(req))));
        s.add("servletaboutdaren", req -> {
            Row me = db.auth(req);
            int huofen = huofen(db, me), stars = 0;
            for (Row f : fans(db, me)) if (xingji(db, f) > 0) stars++;
            int next = XINGJI_HUOFEN[Math.min(xingji(db, me), XINGJI_HUOFEN.length - 1)];
            return AppServer.ok().with("zhitui", fans(db, me).size()).with("xingji", stars).with("huofen", huofen).with("minhuofen", next);
        });
        s.add("servletzhuxiaomember", req -> {
            Row me = db.auth(req);
            for (String t : new String[]{"dian", "job", "xiangqin", "fangchan", "guanggao"}) {
                if (!db.where(t, r -> r.l("mid") == me.id()).isEmpty()) {
                    return AppServer.reply("请先删除您发布的店铺、招聘、简历、相亲、房产和广告信息后再注销帐号");
                }
            }
            if (req.s("dofun").equals("getpara")) return AppServer.ok();
            if (!req.s("dofun").equals("dozhuxiao")) return AppServer.reply("参数错误");
            if (!checksms(db, me.s("mobile"), "wangjimima", req.s("code"))) return AppServer.reply("验证码不正确");
            db.table("member").remove(me);
            return AppServer.ok();
        });
        s.add("servletguanggao", req -> {
            switch (req.s("dofun")) {
                case "getgg":
                    return getgg(db, req, optionalAuth(db, req));
                case "getydz": {
                    Row me = db.auth(req);
                    if (req.s("adcode").isEmpty()) return AppServer.reply("广告数据不对");
                    if (!db.where("ydz", r -> r.s("adcode").equals(req.s("adcode"))).isEmpty()) return AppServer.reply("该广告奖励已经领取过了");
                    db.insert("ydz").with("mid", me.id()).with("ydz", 1).with("adcode", req.s("adcode"));
                    return AppServer.ok().with("myydz", myydz(db, me));
                }
                case "ggjiangli":
                    return JiaoYi.ggjiangli(db, req, optionalAuth(db, req));
                default:
                    return AppServer.reply("参数错误");
            }
        });
    }

    /** Keeps a new six-digit code for the mobile and purpose, and prints it (no SMS is sent). */
    static String sms(Db db, String mobile, String sign) {
        String code = String.format("%06d", RND.nextInt(1000000));
        db.table("smscode").removeIf(r -> r.s("mobile").equals(mobile) && r.s("sign").equals(sign));
        db.insert("smscode").with("mobile", mobile).with("sign", sign).with("code", code);
        System.out.println("[appserver] SMS code for " + mobile + " (" + sign + "): " + code);
        return code;
    }

    /** True when the code matches the one kept for the mobile and purpose; a used code is dropped. */
    static boolean checksms(Db db, String mobile, String sign, String code) {
        boolean ok = db.table("smscode").removeIf(r -> r.s("mobile").equals(mobile) && r.s("sign").equals(sign)
                && !code.isEmpty() && r.s("code").equals(code));
        return ok;
    }

    /**
     * Manual login (loginsign ren) binds the device (mobileuuid); a verified member (one with an ID
     * number on file) is asked for it ("4") and logs in when it matches. Automatic login
     * (loginsign auto) holds only for the bound device and the stored password, else "2".
     */
    static Map<String, Object> login(Db db, Req req) {
        Row m = db.member(req.s("mobile"));
        boolean pass = m != null && m.s("mima").equals(req.s("mima"));
        if (req.s("loginsign").equals("auto")) {
            if (!pass || !m.s("mobileuuid").equals(req.s("mobileuuid")) || m.i("dongjie") == 2) return AppServer.reply("2");
            m.put("logindate", System.currentTimeMillis());
            return AppServer.reply("3").with("logindate", m.get("logindate"));
        }
        if (!pass) return AppServer.reply("手机号码或密码不正确");
        if (m.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
        if (!m.s("sfznum").isEmpty() && !m.s("sfznum").equalsIgnoreCase(req.s("sfznum"))) {
            // Login asks without the field ("4"); Loginsfz sends it, empty when left blank.
            if (!req.params.containsKey("sfznum")) return AppServer.reply("4");
            return req.s("sfznum").isEmpty() ? AppServer.reply("请填写实名认证的身份证号码") : AppServer.reply("身份证号码不正确");
        }
        m.put("mobileuuid", req.s("mobileuuid"));
        m.put("logindate", System.currentTimeMillis());
        return AppServer.reply("3").with("logindate", m.get("logindate")).with("mobile", m.s("mobile")).with("mima", m.s("mima"));
    }

    /** The member the credentials name on their bound device, or null (a guest). */
    static Row optionalAuth(Db db, Req req) {
        Row m = db.member(req.s("mobile"));
        return m != null && m.s("mima").equals(req.s("mima")) && m.s("mobileuuid").equals(req.s("mobileuuid")) ? m : null;
    }

    /**
     * An online ad (shenhe 1) with budget for one more view, whose hours hold the present hour and
     * whose sex and age match the viewer when known, and whose radius holds the viewer when both
     * positions are known; hasselfad "0" when there is none. The config's ggsign is not used.
     */
    static Map<String, Object> getgg(Db db, Req req, Row me) {
        int hour = LocalTime.now(GMT8).getHour();
        double lat = req.d("lat"), lon = req.d("lon");
        int year = me == null || me.s("sfznum").length() != 18 ? 0 : LocalDate.now(GMT8).getYear() - Integer.parseInt(me.s("sfznum").substring(6, 10));
        List<Row> ads = db.where("guanggao", g -> g.i("shenhe") == 1 && g.d("qqnum") >= g.d("oneprice")
                && hour >= g.i("sdate") && hour < Math.max(g.i("edate"), g.i("sdate") + 1)
                && (me == null || g.s("sex").isEmpty() || me.s("sex").isEmpty() || g.s("sex").equals(me.s("sex")))
                && (year == 0 || g.i("maxyear") == 0 || (year >= g.i("minyear") && year <= g.i("maxyear")))
                && (lat == 0 && lon == 0 || g.d("lat") == 0 && g.d("lon") == 0 || g.d("juli") <= 0
                    || km(lat, lon, g.d("lat"), g.d("lon")) <= g.d("juli")));
        if (ads.isEmpty()) return AppServer.ok().with("hasselfad", "0");
        Row g = ads.get(RND.nextInt(ads.size()));
        int jobsign = g.i("ywtype");
        if (g.i("ywsign") == 2 && jobsign == 0) {
            Row job = db.find("job", g.l("ywid"));
            jobsign = job == null ? 0 : job.i(job.containsKey("jobsign") ? "jobsign" : "sign");
        }
        return AppServer.ok().with("hasselfad", "1").with("id", g.id()).with("ywid", g.l("ywid"))
                .with("ywsign", g.i("ywsign")).with("jobsign", jobsign);
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dlat = Math.toRadians(lat2 - lat1), dlon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dlat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dlon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** SuoChang's reply (result, balances, rate, pending requests) for any of its calls. */
    static Map<String, Object> suochang(Db db, Row me, String result) {
        long today = dayStart();
        List<Row> pending = new ArrayList<>();
        for (Row r : db.where("suochang", r -> r.l("mid") == me.id()
                && (r.i("scsign") == 1 ? r.l("adddate") >= today : r.i("daozhang") == 0))) {
            pending.add(0, r);
        }
        return AppServer.reply(result).with("myqq", me.d("qqnum")).with("scmyqq", me.d("scqqnum"))
                .with("daysuochang", DAYSUOCHANG).with("dongjie", me.i("dongjie")).with("alist", pending);
    }

    /** Pays the member's unlocks whose arrival time has come into the available balance. */
    static void settle(Db db, Row me) {
        long now = System.currentTimeMillis();
        for (Row r : db.where("suochang", r -> r.l("mid") == me.id() && r.i("scsign") == 2 && r.i("daozhang") == 0 && r.l("adddate") <= now)) {
            r.put("daozhang", 1);
            db.addqq(me, r.d("qqnum"), "解锁到账");
        }
    }

    static long dayStart() {
        return LocalDate.now(GMT8).atStartOfDay(GMT8).toInstant().toEpochMilli();
    }

    static double r6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /** Members whose referrer is m, in registration order. */
    static List<Row> fans(Db db, Row m) {
        return db.where("member", f -> f.l("tuijianren") == m.id());
    }

    /** Contribution: the packs m holds that have not expired. */
    static int myqyz(Db db, Row m) {
        long now = System.currentTimeMillis();
        int sum = 0;
        for (Row p : db.where("qqb", p -> p.l("mid") == m.id() && (p.l("enddate") == 0 || p.l("enddate") > now))) {
            sum += QQB_QYZ[Math.max(0, Math.min(QQB_QYZ.length - 1, p.i("qqbsign")))];
        }
        return sum;
    }

    /** Bonus contribution: a tenth of the active fans' contribution. */
    static double myqyzjc(Db db, Row m) {
        double sum = 0;
        for (Row f : fans(db, m)) if (active(db, f)) sum += myqyz(db, f);
        return Db.round(sum / 10);
    }

    /** Level: 1, one more once verified, and one more for each contribution step reached. */
    static int dengji(Db db, Row m) {
        int d = m.i("renzhen") == 1 ? 2 : 1, q = myqyz(db, m);
        for (int t : DENGJI_QYZ) if (q >= t) d++;
        return d;
    }

    /** An active fan, as MyTuiGuang marks it: verified and above level 1. */
    static boolean active(Db db, Row f) {
        return f.i("renzhen") == 1 && dengji(db, f) > 1;
    }

    static int huofen(Db db, Row m) {
        int n = 0;
        for (Row f : fans(db, m)) if (active(db, f)) n++;
        return n;
    }

    /** Stars: how many of the active-fan steps the member has reached. */
    static int xingji(Db db, Row m) {
        int h = huofen(db, m), x = 0;
        for (int t : XINGJI_HUOFEN) if (h >= t) x++;
        return x;
    }

    /** Ad values gained today. */
    static int myydz(Db db, Row m) {
        long today = dayStart();
        return db.where("ydz", r -> r.l("mid") == m.id() && r.l("adddate") >= today).stream().mapToInt(r -> r.i("ydz")).sum();
    }

    /** Promotion values in all. */
    static int mytgz(Db db, Row m) {
        return db.where("tgz", r -> r.l("mid") == m.id()).stream().mapToInt(r -> r.i("tgz")).sum();
    }

    /** A well-formed mainland ID number: 17 digits, a real birth date and the GB 11643 check digit. */
    static boolean sfzok(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9X]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Draws the QR code of text into a PNG file. */
    static void qrpng(Path file, String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        Files.createDirectories(file.getParent());
        ImageIO.write(img, "png", file.toFile());
    }
}
