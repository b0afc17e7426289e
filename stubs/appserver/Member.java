// Part of the app-server stand-in (see AppServer): the member servlets (login, registration,
// profile, verification, balances, referrals). The SMS gateway is not rebuilt: a code "sent" is
// kept in the table "smscode" (where tests read it) and printed.
package appserver;

import java.util.Map;
import java.util.Random;

import appserver.Db.Row;

class Member {
    static final Random RND = new Random();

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
            if (!req.s("mima").matches("[0-9a-zA-Z]{6,20}")) return AppServer.reply("密码必须是6-20位字母或数字");
            if (db.member(mobile) != null) return AppServer.reply("该手机号已经注册");
            if (!checksms(db, mobile, "zhuche", req.s("lianzhenma"))) return AppServer.reply("验证码不正确");
            Row tui = null;
            if (!req.s("tuijianren").isEmpty()) {
                tui = db.member(req.s("tuijianren"));
                if (tui == null) return AppServer.reply("推荐人不存在");
            }
            Row m = db.insert("member").with("mobile", mobile).with("mima", req.s("mima")).with("mobileuuid", "")
                    .with("uname", "").with("weixin", "").with("sex", "").with("touxiang", "")
                    .with("renzhen", 0).with("dongjie", 0).with("qqnum", 0.0).with("scqqnum", 0.0)
                    .with("tuijianren", tui == null ? 0L : tui.id()).with("logindate", 0L);
            m.put("zcdate", m.get("adddate"));
            return AppServer.ok();
        });
        s.add("servletlogin", req -> login(db, req));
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
            return req.s("sfznum").isEmpty() ? AppServer.reply("4") : AppServer.reply("身份证号码不正确");
        }
        m.put("mobileuuid", req.s("mobileuuid"));
        m.put("logindate", System.currentTimeMillis());
        return AppServer.reply("3").with("logindate", m.get("logindate")).with("mobile", m.s("mobile")).with("mima", m.s("mima"));
    }
}
