// Part of the app-server stand-in (see AppServer): the shop and feedback servlets (company
// verification, shops and their pictures, rebate and QR settings, purchase rewards and their
// review, the shop feeds, ad top-ups and their records, feedback tickets).
// Where the real backend waits for an operator, this stand-in does instead:
// - company verification (servletzhizhaorenzhen dorenzhen): approved at once (zzrenzhen 1);
// - shop review after publishing or editing (servletdianadd add/edit): approved at once (shenhe 1);
// - feedback replies (servletgongdanadd): answered at once with a fixed receipt note (sign 1).
// Tables: "dian" (shops, owner mid), "dianma" (one QR record a shop, created on first use),
// "dianpingjia" (one rating a member and shop), "gouwuzhi" (purchase-rebate rows: mid customer,
// did, dname, money, beishu, sign 1 passed / 2 pending / 3 rejected, qqnum reward, pic receipt),
// "chongzhiorder" (ad top-ups), "zhizhao" (licence applications), "gongdan" (feedback tickets).
package appserver;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;


import appserver.Db.Row;

class Dian {
    /** Price of one 流量豆 in money. */
    static final double PRICE2 = 0.5;
    /** Deposit (money) pledged for each shop after a member's first. */
    static final double DEPOSIT = 50;
    /** 流量豆 one rank refresh costs. */
    static final double PAIXU = 1;
    /** Fee rate a shop pays on top of each reward it grants. */
    static final double SOLDSXF = 0.05;
    /** Fee rate of an ad top-up. */
    static final double CZSXF = 0.01;
    /** Most pictures in the sets pic1, pic2, pic (ShopPic's grids; DianAdd's limit is maxpic1). */
    static final int[] MAXPIC = {5, 15, 1};

    static void register(AppServer s) {
        Db db = s.db;

        s.add("servletzhizhaorenzhen", req -> {
            Row me = db.auth(req);
            if (req.s("dofun").equals("getpara")) {
                return AppServer.ok().with("zzrenzhen", me.i("zzrenzhen")).with("dongjie", me.i("dongjie"))
                        .with("renzhen", me.i("renzhen")).with("zzname", me.s("zzname")).with("zznumber", me.s("zznumber"))
                        .with("zzpic1", me.s("zzpic1")).with("zzpic2", me.s("zzpic2")).with("zzpic3", me.s("zzpic3"));
            }
            if (!req.s("dofun").equals("dorenzhen")) return AppServer.reply("参数错误");
            if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
            if (me.i("renzhen") != 1) return AppServer.reply("帐号还没有实名认证");
            if (me.i("zzrenzhen") == 1) return AppServer.reply("你已经完成企业认证");
            if (me.i("zzrenzhen") == 2) return AppServer.reply("正在审核中，不能重复提交");
            if (req.s("zzname").length() < 2) return AppServer.reply("请正确填写公司名称");
            int len = req.s("zznum").length();
            if (len != 15 && len != 18) return AppServer.reply("请输入18或15位证件号码");
            for (int i = 1; i <= 3; i++) {
                if (!req.hasFile("file" + i) && me.s("zzpic" + i).isEmpty()) return AppServer.reply("请上传全部三张证件图片");
            }
            for (int i = 1; i <= 3; i++) {
                String name = req.save("file" + i, "imagerenzhen");
                if (name != null) me.put("zzpic" + i, name);
            }
            me.put("zzname", req.s("zzname"));
            me.put("zznumber", req.s("zznum"));
            db.insert("zhizhao").with("mid", me.id()).with("zzname", req.s("zzname")).with("zznumber", req.s("zznum")).with("shenhe", 1);
            me.put("zzrenzhen", 1);
            return AppServer.ok();
        });

        s.add("servletdianadd", req -> {
            Row me = db.auth(req);
            String dofun = req.s("dofun");
            if (dofun.equals("getpara")) {
                if (me.i("renzhen") != 1) return AppServer.reply("-2");
                Row out = AppServer.ok().with("dongjie", me.i("dongjie")).with("renzhen", me.i("renzhen"))
                        .with("zzrenzhen", me.i("zzrenzhen")).with("maxpic1", MAXPIC[0]);
                if (req.l("dianid") != 0) {
                    Row d = myshop(db, me, req.l("dianid"));
                    for (String k : new String[]{"shenhe", "dname", "type1", "type2", "note", "pic1", "uname", "dianhua", "weixin",
                            "address", "lat", "lon", "zhiyaqqnum"}) {
                        out.put(k, d.get(k));
                    }
                    return out;
                }
                int dnum = myshops(db, me).size();
                return out.with("dnum", dnum).with("qqnum", me.d("qqnum")).with("price2", PRICE2)
                        .with("fubudianzhiya", dnum > 0 ? DEPOSIT : 0.0);
            }
            if (dofun.equals("add") || dofun.equals("edit")) {
                if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
                if (me.i("renzhen") != 1) return AppServer.reply("帐号还没有实名认证");
                if (req.i("type1") == 0) return AppServer.reply("请选择分类");
                if (req.s("dname").isEmpty()) return AppServer.reply("请输入店铺名称");
                if (req.d("lat") == 0 && req.d("lon") == 0) return AppServer.reply("请设置GPS定位");
                Row d;
                if (dofun.equals("add")) {
                    List<String> pics = new ArrayList<>();
                    for (int i = 1; i <= MAXPIC[0] && req.hasFile("file" + i); i++) pics.add("file" + i);
                    if (pics.isEmpty()) return AppServer.reply("请至少上传一张图片");
                    double zhiya = 0;
                    if (!myshops(db, me).isEmpty()) {
                        zhiya = Db.round(Math.round(DEPOSIT / PRICE2 * 100) / 100.0);
                        if (me.d("qqnum") < zhiya) return AppServer.reply("帐户可用流量豆余额不足");
                    }
                    List<String> names = new ArrayList<>();
                    for (String p : pics) names.add(req.save(p, "imagedian"));
                    d = db.insert("dian").with("mid", me.id()).with("pic1", String.join(",", names)).with("pic2", "").with("pic", "")
                            .with("beishu", 0.0).with("jynum", 0).with("kannum", 0).with("haoping", 0).with("chaping", 0)
                            .with("zhiyaqqnum", zhiya).with("shenhe", 1);
                    d.put("paixu", d.get("adddate"));
                    if (zhiya > 0) db.addqq(me, -zhiya, "店铺质押");
                } else {
                    d = myshop(db, me, req.l("dianid"));
                    if (d.i("shenhe") == 0 || d.i("shenhe") == 3) d.put("shenhe", 1);
                }
                d.with("type1", req.i("type1")).with("type2", req.i("type2")).with("dname", req.s("dname")).with("note", req.s("note"))
                        .with("uname", req.s("uname")).with("dianhua", req.s("phone")).with("weixin", req.s("weixin"))
                        .with("address", req.s("address")).with("lat", req.d("lat")).with("lon", req.d("lon"));
                return AppServer.ok().with("dname", d.s("dname")).with("shenhe", d.i("shenhe")).with("pic1", d.s("pic1"));
            }
            return pictures(db, me, req);
        });

        s.add("servletshopedit", req -> {
            Row me = db.auth(req);
            if (req.s("dofun").equals("getpara")) return pics(me, myshop(db, me, req.l("dianid")));
            return pictures(db, me, req);
        });

        // Tabs (showsign; their labels are not in the code): 1 all, 2 open, 3 in review or refused, 4 offline.
        s.add("servletmydian", req -> {
            Row me = db.auth(req);
            String dofun = req.s("dofun");
            if (dofun.equals("getpara")) {
                int tab = req.i("showsign");
                List<Row> rows = myshops(db, me).stream()
                        .filter(d -> tab == 2 ? d.i("shenhe") == 1 : tab == 3 ? d.i("shenhe") == 0 || d.i("shenhe") == 3 : tab != 4 || d.i("shenhe") == 2)
                        .sorted(Comparator.comparingLong((Row d) -> d.l("paixu")).reversed())
                        .map(d -> new Row().with("id", d.id()).with("dname", d.s("dname")).with("paixu", d.l("paixu"))
                                .with("beishu", d.d("beishu")).with("jynum", d.i("jynum")).with("kannum", d.i("kannum"))
                                .with("zhiyanum", d.d("zhiyaqqnum")).with("pic1", d.s("pic1")).with("shenhe", d.i("shenhe")))
                        .collect(Collectors.toList());
                return paged(rows, req.l("lastid")).with("qqnumpaixu", PAIXU);
            }
            if (dofun.equals("ordall")) {
                List<Row> mine = myshops(db, me);
                if (me.d("qqnum") < PAIXU * mine.size()) return AppServer.reply("帐户可用流量豆余额不足");
                long now = System.currentTimeMillis();
                for (Row d : mine) d.put("paixu", now);
                if (!mine.isEmpty()) db.addqq(me, -PAIXU * mine.size(), "刷新全部店铺排名");
                return AppServer.ok().with("upoknum", mine.size());
            }
            Row d = myshop(db, me, req.l("id"));
            switch (dofun) {
                case "xiaxian":
                    if (d.i("shenhe") != 1) return AppServer.reply("店铺当前不在营业中");
                    d.put("shenhe", 2);
                    return AppServer.ok();
                case "shangxian":
                    if (d.i("shenhe") == 1) return AppServer.reply("店铺已在营业中");
                    if (d.i("shenhe") != 2) return AppServer.reply("店铺审核通过后才能上线");
                    d.put("shenhe", 1);
                    return AppServer.ok();
                case "ordone":
                    if (me.d("qqnum") < PAIXU) return AppServer.reply("帐户可用流量豆余额不足");
                    db.addqq(me, -PAIXU, "刷新店铺排名");
                    d.put("paixu", System.currentTimeMillis());
                    return AppServer.ok();
                case "delete":
                    if (d.d("zhiyaqqnum") > 0) db.addqq(me, d.d("zhiyaqqnum"), "店铺删除退回质押");
                    db.table("dian").remove(d);
                    db.table("dianma").removeIf(m -> m.l("dianid") == d.id());
                    return AppServer.ok();
                default:
                    return AppServer.reply("参数错误");
            }
        });

        s.add("servletdianyingxiao", req -> {
            Row me = db.auth(req);
            Row d = myshop(db, me, req.l("dianid"));
            if (req.s("dofun").equals("doupdate")) {
                if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
                double b = req.d("beishu");
                if (b < 0 || b > 0.99) return AppServer.reply("消费返比例设置范围(0-99)之间");
                d.put("beishu", b);
            }
            return AppServer.ok().with("beishu", d.d("beishu"));
        });

        s.add("servletdianxiaofeifan", req -> {
            Row me = db.auth(req);
            Row d = myshop(db, me, req.l("id"));
            if (d.i("shenhe") != 1) return AppServer.reply("店铺非营业状态");
            if (d.d("beishu") <= 0) return AppServer.reply("当前商家还没有开启消费返活动");
            double money = Math.round(req.d("money") * 100) / 100.0;
            if (money <= 0) return AppServer.reply("请正确输入消费金额");
            Row customer = db.member(req.s("dianhua"));
            if (customer == null) return AppServer.reply("顾客手机号码还没有注册");
            double fanqq = Db.round(money * d.d("beishu") / PRICE2);
            if (me.d("qqnum") < fanqq * (1 + SOLDSXF)) return AppServer.reply("帐户可用流量豆余额不足");
            reward(db, d, me, customer, fanqq);
            db.insert("gouwuzhi").with("mid", customer.id()).with("did", d.id()).with("dname", d.s("dname")).with("money", money)
                    .with("beishu", d.d("beishu")).with("sign", 1).with("qqnum", fanqq).with("pic", "");
            return AppServer.ok().with("fanqq", fanqq);
        });

        s.add("servletdianma", req -> {
            Row me = db.auth(req);
            Row d = myshop(db, me, req.l("dianid"));
            Row ma = qr(s, d);
            if (req.s("dofun").equals("doupdate")) {
                if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
                if (req.i("juli") < 50) return AppServer.reply("扫码有效距离至少设置为50米");
                if (req.i("chishu") < 1) return AppServer.reply("日扫码次数必须大于0");
                if (req.i("auto") == 1 && req.i("maxmoney") < 1) return AppServer.reply("免审核上限必须大于1");
                ma.with("julimax", req.i("juli")).with("num", req.i("chishu")).with("automax", req.i("maxmoney"))
                        .with("auto", req.i("auto") == 1 ? 1 : 0).with("kaiguan", req.i("kaiguan") == 1 ? 1 : 0);
                return AppServer.ok();
            }
            return AppServer.ok().with("julimax", ma.i("julimax")).with("num", ma.i("num")).with("automax", ma.i("automax"))
                    .with("auto", ma.i("auto")).with("kaiguan", ma.i("kaiguan")).with("shenhe", d.i("shenhe"))
                    .with("dongjie", me.i("dongjie")).with("pic", ma.s("pic")).with("ewmid", ma.id());
        });

        s.add("servletdianshaoma", req -> {
            Row me = db.auth(req);
            Row ma = db.find("dianma", req.l("id"));
            Row d = ma == null ? null : db.find("dian", ma.l("dianid"));
            if (d == null) return AppServer.reply("二维码已失效");
            Row owner = db.find("member", d.l("mid"));
            if (req.s("dofun").equals("getpara")) {
                return AppServer.ok().with("shenhe", d.i("shenhe")).with("dongjie", me.i("dongjie")).with("auto", ma.i("auto"))
                        .with("automax", ma.d("automax")).with("kaiguan", ma.i("kaiguan")).with("lat", d.d("lat")).with("lon", d.d("lon"))
                        .with("julimax", ma.d("julimax")).with("dname", d.s("dname")).with("beishu", d.d("beishu"))
                        .with("soldqqnum", owner.d("qqnum")).with("soldsxf", SOLDSXF).with("price2", PRICE2).with("pic", d.s("pic1"));
            }
            if (!req.s("dofun").equals("doscanjifen")) return AppServer.reply("参数错误");
            if (d.d("beishu") <= 0) return AppServer.reply("当前商家还没有开启消费返活动");
            if (d.i("shenhe") != 1) return AppServer.reply("店铺非营业状态，暂时无法扫码");
            if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
            if (ma.i("kaiguan") != 1) return AppServer.reply("商家已关闭扫码领奖");
            if (req.d("poslat") == 0 && req.d("poslon") == 0) return AppServer.reply("GPS定位失败，请检查网络并授权APP定位权限");
            double money = Math.round(req.d("money") * 100) / 100.0;
            if (money <= 0) return AppServer.reply("请正确输入消费金额");
            long juli = (long) (metres(d.d("lat"), d.d("lon"), req.d("poslat"), req.d("poslon")));
            if (juli > ma.d("julimax")) return AppServer.reply("你们相距" + juli + "米,超出商家设置范围");
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            long scans = db.table("gouwuzhi").stream()
                    .filter(g -> g.l("mid") == me.id() && g.l("did") == d.id() && g.l("adddate") >= today).count();
            if (scans >= ma.i("num")) return AppServer.reply("今日在本店扫码次数已用完");
            double fanqq = Db.round(money * d.d("beishu") / PRICE2);
            boolean auto = ma.i("auto") == 1 && money <= ma.d("automax") && owner.d("qqnum") >= fanqq * (1 + SOLDSXF);
            if (!auto && !req.hasFile("file1")) return AppServer.reply("请上传消费付款凭证");
            String pic = req.save("file1", "imagepay");
            if (auto) reward(db, d, owner, me, fanqq);
            db.insert("gouwuzhi").with("mid", me.id()).with("did", d.id()).with("dname", d.s("dname")).with("money", money)
                    .with("beishu", d.d("beishu")).with("sign", auto ? 1 : 2).with("qqnum", fanqq).with("pic", pic == null ? "" : pic);
            return AppServer.ok().with("fanqq", fanqq);
        });

        // Tabs: 1 awaiting review (sign 2), 2 approved (1), 3 refused (3).
        s.add("servletjifenshenhe", req -> {
            Row me = db.auth(req);
            if (req.s("dofun").equals("getpara")) {
                int tab = req.i("showsign");
                int sign = tab == 2 ? 1 : tab == 3 ? 3 : 2;
                List<Row> rows = db.where("gouwuzhi", g -> g.i("sign") == sign && owns(db, me, g.l("did"))).stream()
                        .map(g -> new Row().with("id", g.id()).with("did", g.l("did")).with("dname", g.s("dname"))
                                .with("beishu", g.d("beishu")).with("money", g.d("money")).with("qqnum", g.d("qqnum"))
                                .with("bname", bname(db.find("member", g.l("mid")))).with("adddate", g.l("adddate"))
                                .with("pic", g.s("pic")).with("sign", g.i("sign")))
                        .collect(Collectors.toList());
                return Db.page(rows, req.l("lastid"));
            }
            Row g = db.find("gouwuzhi", req.l("id"));
            if (g == null || !owns(db, me, g.l("did"))) return AppServer.reply("记录不存在");
            if (req.s("dofun").equals("jujue")) {
                if (g.i("sign") != 2) return AppServer.reply("该记录已经处理过了");
                g.put("sign", 3);
                return AppServer.ok();
            }
            if (!req.s("dofun").equals("tongguo")) return AppServer.reply("参数错误");
            if (g.i("sign") != 2 && g.i("sign") != 3) return AppServer.reply("该记录已经处理过了");
            if (me.d("qqnum") < g.d("qqnum") * (1 + SOLDSXF)) return AppServer.reply("帐户可用流量豆余额不足");
            Row d = db.find("dian", g.l("did"));
            reward(db, d, me, db.find("member", g.l("mid")), g.d("qqnum"));
            g.put("sign", 1);
            return AppServer.ok();
        });

        s.add("servletdianshow", req -> {
            Row d = db.find("dian", req.l("dianid"));
            String dofun = req.s("dofun");
            if (dofun.isEmpty()) {
                if (d == null || (d.i("shenhe") != 1 && req.i("viewfrom") != 1)) return AppServer.reply("当前店铺不存在或已下线");
                if (req.i("viewfrom") == 0) d.put("kannum", d.i("kannum") + 1);
                Row out = AppServer.ok();
                for (String k : new String[]{"dname", "note", "address", "dianhua", "uname", "weixin", "lat", "lon", "haoping",
                        "chaping", "jynum", "kannum", "beishu", "pic1"}) {
                    out.put(k, d.get(k));
                }
                return out;
            }
            Row me = db.auth(req);
            if (d == null) return AppServer.reply("当前店铺不存在");
            if (!dofun.equals("do_haoping") && !dofun.equals("do_chaping")) return AppServer.reply("参数错误");
            if (!db.where("dianpingjia", p -> p.l("mid") == me.id() && p.l("did") == d.id()).isEmpty()) {
                return AppServer.reply("您已经评价过该店铺了");
            }
            db.insert("dianpingjia").with("mid", me.id()).with("did", d.id());
            String k = dofun.equals("do_haoping") ? "haoping" : "chaping";
            d.put(k, d.i(k) + 1);
            return AppServer.ok();
        });

        s.add("servletdianshowtype", req -> {
            double lat = req.d("lat"), lon = req.d("lon");
            int type1 = req.i("type1"), type2 = req.i("type2");
            String key = req.s("key");
            Predicate<Row> p = d -> d.i("shenhe") == 1 && (type1 == 0 || d.i("type1") == type1) && (type2 == 0 || d.i("type2") == type2)
                    && (key.isEmpty() || d.s("dname").contains(key) || d.s("note").contains(key));
            Comparator<Row> order = lat == 0 && lon == 0
                    ? Comparator.comparingLong((Row d) -> d.l("paixu")).reversed()
                    : Comparator.comparingDouble((Row d) -> metres(lat, lon, d.d("lat"), d.d("lon")));
            List<Row> rows = db.where("dian", p).stream().sorted(order)
                    .map(d -> new Row().with("id", d.id()).with("dname", d.s("dname")).with("beishu", d.d("beishu"))
                            .with("jynum", d.i("jynum")).with("kannum", d.i("kannum")).with("lat", d.d("lat")).with("lon", d.d("lon"))
                            .with("pic1", d.s("pic1")))
                    .collect(Collectors.toList());
            return Root.tongzhi(db, paged(rows, req.l("lastid")).with("juli", Math.max(1, req.i("juli"))));
        });

        s.add("servletchongzhi", req -> {
            Row me = db.auth(req);
            if (req.s("dofun").equals("getpara")) {
                return AppServer.ok().with("myqq", me.d("qqnum")).with("mysxf", CZSXF).with("renzhen", me.i("renzhen"))
                        .with("dongjie", me.i("dongjie"));
            }
            if (!req.s("dofun").equals("chongzhi")) return AppServer.reply("参数错误");
            if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
            if (me.i("renzhen") != 1) return AppServer.reply("帐号还没有实名认证");
            double number = req.d("number");
            if (number < 1) return AppServer.reply("充值数量不能小于1");
            double cost = Db.round(number * (1 + CZSXF));
            if (me.d("qqnum") < cost) return AppServer.reply("帐户可用流量豆余额不足");
            Row ad = null;
            if (req.l("id") != 0) {
                ad = db.find("guanggao", req.l("id"));
                if (ad == null || ad.l("mid") != me.id()) return AppServer.reply("广告不存在");
                ad.put("qqnum", Db.round(ad.d("qqnum") + number));
                ad.put("totalqqnum", Db.round(ad.d("totalqqnum") + number));
            }
            db.addqq(me, -cost, "广告充值");
            db.insert("chongzhiorder").with("mid", me.id()).with("ywid", req.l("id")).with("chongzhi", number).with("paysign", 0)
                    .with("qqnum", cost).with("money", 0.0).with("pic", "").with("sign", 1);
            return AppServer.ok();
        });

        // Tabs: 1 all, 2 pending or to pay (sign 0, 4), 3 done (1), 4 cancelled (2). yxztotal: the done top-ups.
        s.add("servletchongzhiorder", req -> {
            Row me = db.auth(req);
            int tab = req.i("showsign");
            List<Row> mine = db.where("chongzhiorder", c -> c.l("mid") == me.id());
            List<Row> rows = mine.stream().filter(c -> tab == 2 ? c.i("sign") == 0 || c.i("sign") == 4 : tab == 3 ? c.i("sign") == 1
                    : tab != 4 || c.i("sign") == 2).collect(Collectors.toList());
            double total = mine.stream().filter(c -> c.i("sign") == 1).mapToDouble(c -> c.d("chongzhi")).sum();
            return ((Row) Db.page(rows, req.l("lastid"))).with("yxztotal", Db.round(total));
        });

        s.add("servletgongdanadd", req -> {
            Row me = db.auth(req);
            if (!req.s("dofun").equals("gongdanadd")) return AppServer.reply("参数错误");
            if (!gongdantypes(s).contains(req.i("typeid"))) return AppServer.reply("请选择反馈类型");
            if (req.s("note").length() < 20) return AppServer.reply("请详细描述您遇到的问题，至少20个字符");
            if (req.s("name").isEmpty()) return AppServer.reply("请输入姓名");
            if (req.s("phone").length() != 11) return AppServer.reply("请正确输入手机号码");
            List<String> pics = new ArrayList<>();
            for (int i = 1; req.hasFile("file" + i); i++) pics.add(req.save("file" + i, "imagegongdan"));
            Row g = db.insert("gongdan").with("mid", me.id()).with("typeid", req.i("typeid")).with("ywid", req.l("ywid"))
                    .with("ywsign", req.i("ywsign")).with("name", req.s("name")).with("phone", req.s("phone"))
                    .with("note", req.s("note")).with("pic", String.join(",", pics));
            g.with("sign", 1).with("renote", "您的反馈已收到，我们会尽快核实处理并与您联系。").with("enddate", System.currentTimeMillis());
            return AppServer.ok();
        });

        s.add("servletmygongdan", req -> {
            Row me = db.auth(req);
            List<Row> rows = db.where("gongdan", g -> g.l("mid") == me.id()).stream()
                    .map(g -> new Row().with("id", g.id()).with("note", g.s("note")).with("sign", g.i("sign")).with("adddate", g.l("adddate")))
                    .collect(Collectors.toList());
            return Db.page(rows, req.l("lastid"));
        });

        s.add("servletgongdanshow", req -> {
            Row me = db.auth(req);
            Row g = db.find("gongdan", req.l("id"));
            if (g == null || g.l("mid") != me.id()) return AppServer.reply("反馈不存在");
            return AppServer.ok().with("type", g.i("typeid")).with("note", g.s("note")).with("renote", g.s("renote"))
                    .with("adddate", g.l("adddate")).with("enddate", g.l("enddate")).with("pic", g.s("pic")).with("sign", g.i("sign"));
        });
    }

    /** The member's shops, oldest first. */
    static List<Row> myshops(Db db, Row me) {
        return db.where("dian", d -> d.l("mid") == me.id());
    }

    static Row myshop(Db db, Row me, long id) {
        Row d = db.find("dian", id);
        if (d == null || d.l("mid") != me.id()) throw new AppServer.Fail("店铺不存在");
        return d;
    }

    static boolean owns(Db db, Row me, long dianid) {
        Row d = db.find("dian", dianid);
        return d != null && d.l("mid") == me.id();
    }

    /** The shop owner pays the reward and its fee; the customer gets the reward; one more sale. */
    static void reward(Db db, Row d, Row owner, Row customer, double fanqq) {
        db.addqq(owner, -Db.round(fanqq * (1 + SOLDSXF)), "消费返奖励支出(" + d.s("dname") + ")");
        db.addqq(customer, fanqq, "消费返奖励(" + d.s("dname") + ")");
        d.put("jynum", d.i("jynum") + 1);
    }

    /** A customer as JifenShenhe shows them: the nickname, else the mobile with its middle hidden. */
    static String bname(Row m) {
        if (m == null) return "";
        if (!m.s("uname").isEmpty()) return m.s("uname");
        String mobile = m.s("mobile");
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.toRadians(lat1) - Math.toRadians(lat2);
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        double h = Math.pow(Math.sin(a / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2);
        return 2 * Math.asin(Math.sqrt(h)) * 6371000;
    }

    /** A page by offset (lastid) with isover 1 when nothing follows. */
    static Row paged(List<Row> rows, long lastid) {
        Row out = (Row) Db.pageByOffset(rows, lastid);
        return out.with("isover", out.l("lastid") >= rows.size() ? 1 : 0);
    }

    /** The picture sets of a shop as ShopPic and DianAdd read them. */
    static Row pics(Row me, Row d) {
        return AppServer.ok().with("shenhe", d.i("shenhe")).with("dongjie", me.i("dongjie"))
                .with("pic1", d.s("pic1")).with("pic2", d.s("pic2")).with("pic", d.s("pic"));
    }

    /** doaddpicN (file1), dodelpicN (picname), doswappicN (picname = the whole new order) on set N. */
    static Map<String, Object> pictures(Db db, Row me, Req req) throws Exception {
        String dofun = req.s("dofun");
        if (!dofun.matches("do(addpic|delpic|swappic)[123]")) return AppServer.reply("参数错误");
        Row d = myshop(db, me, req.l("dianid"));
        if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
        int set = dofun.charAt(dofun.length() - 1) - '1';
        String field = new String[]{"pic1", "pic2", "pic"}[set];
        List<String> list = new ArrayList<>(d.s(field).isEmpty() ? List.of() : Arrays.asList(d.s(field).split(",")));
        if (dofun.startsWith("doaddpic")) {
            if (!req.hasFile("file1")) return AppServer.reply("请选择图片");
            if (list.size() >= MAXPIC[set]) return AppServer.reply("图片数量已达上限");
            list.add(req.save("file1", "imagedian"));
        } else if (dofun.startsWith("dodelpic")) {
            if (!list.remove(req.s("picname"))) return AppServer.reply("图片不存在");
        } else {
            List<String> order = req.s("picname").isEmpty() ? List.of() : Arrays.asList(req.s("picname").split(","));
            if (order.size() != list.size() || !order.containsAll(list)) return AppServer.reply("图片列表不一致，请刷新后再试");
            list = new ArrayList<>(order);
        }
        d.put(field, String.join(",", list));
        return pics(me, d);
    }

    /** The shop's QR record, made with its PNG (text {"ewmid":N}) under imageshopma/ on first use. */
    static Row qr(AppServer s, Row d) throws Exception {
        Row ma = s.db.table("dianma").stream().filter(m -> m.l("dianid") == d.id()).findFirst().orElse(null);
        if (ma != null) return ma;
        ma = s.db.insert("dianma").with("dianid", d.id()).with("julimax", 1000).with("num", 3).with("automax", 100)
                .with("auto", 1).with("kaiguan", 1);
        Map<String, Object> text = new HashMap<>();
        text.put("ewmid", ma.id());
        String name = "ma" + ma.id() + ".png";
        Member.qrpng(s.file("imageshopma", name), new Gson().toJson(text));
        return ma.with("pic", name);
    }

    /** The ids json/gongdantype.json offers. */
    @SuppressWarnings("unchecked")
    static List<Integer> gongdantypes(AppServer s) throws Exception {
        Map<String, Object> json = new Gson().fromJson(Files.readString(s.www.resolve("json/gongdantype.json")), Map.class);
        return ((List<Map<String, Object>>) json.get("gongdantype")).stream()
                .map(t -> ((Number) t.get("id")).intValue()).collect(Collectors.toList());
    }
}
