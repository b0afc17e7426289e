// Part of the app-server stand-in (see AppServer): the matchmaking (相亲, table "xiangqin") and
// housing (房产, table "fangchan") servlets, and the profile exchanges (table "xiangqinshouchang").
// Operator review: the real backend holds a new or edited profile or listing under review
// (shenhe 0) until an operator approves it; this stand-in approves it at once (shenhe 1), so it is
// online as soon as it is saved.
// Deposits: publishing takes fee/price2 tokens from the member's available balance into the item
// (zhiyaqqnum); deleting the item gives them back. A rank refresh costs PAIXU tokens an item.
package appserver;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.Db.Row;

class XiangQin {
    /** The settings the real backend keeps in its configuration. */
    static final double PRICE2 = 0.5;        // money a token
    static final double PAIXU = 0.1;         // tokens a rank refresh
    static final int DNUM = 1;               // >0: publishing takes a deposit

    /** What differs between the two kinds of item. */
    static class Kind {
        final String table, folder, title, name;
        final int maxpic;
        final double zhiya;                  // the deposit, in money

        Kind(String table, String folder, String title, String name, int maxpic, double zhiya) {
            this.table = table;
            this.folder = folder;
            this.title = title;
            this.name = name;
            this.maxpic = maxpic;
            this.zhiya = zhiya;
        }

        double need() {
            return DNUM > 0 ? Math.round(zhiya / PRICE2 * 100) / 100.0 : 0;
        }
    }

    static final Kind XQ = new Kind("xiangqin", "imagexiangqin", "uname", "相亲资料", 6, 5);
    static final Kind FC = new Kind("fangchan", "imagefangchan", "para1", "房产信息", 9, 10);

    static final String[] XQ_FIELDS = {"uname", "sex", "hunyan", "xueli", "gongzi", "huji", "juzhu", "fangzi",
            "chezi", "zhiye", "note", "lianxiren", "weixin", "note2"};
    static final String[] XQ_LIST = {"id", "uname", "year", "hunyan", "sex", "shengao", "tizhong", "gongzi",
            "fangzi", "chezi", "xueli", "huji", "zhiye", "lat", "lon", "pic1"};
    static final String[] FC_FIELDS = {"uname", "weixin", "para1", "para2", "para3", "para4", "para5", "para6", "para7"};
    static final String[] FC_LIST = {"id", "type1", "para1", "para2", "para3", "para4", "para5", "para7", "lat", "lon", "pic1"};

    static void register(AppServer s) {
        Db db = s.db;
        s.add("servletxiangqinadd", req -> add(s, XQ, req));
        s.add("servletfangchanadd", req -> add(s, FC, req));
        s.add("servletmyxiangqin", req -> mine(db, XQ, req));
        s.add("servletmyfangchan", req -> mine(db, FC, req));
        s.add("servletxiangqinshowtype", req -> {
            if (!req.s("mobile").isEmpty()) db.auth(req);
            int minyear = req.i("minyear"), maxyear = req.i("maxyear");
            int minsg = req.i("minshengao"), maxsg = req.i("maxshengao");
            List<Row> rows = db.where("xiangqin", r -> r.i("shenhe") == 1
                    && (minyear == 0 || r.i("year") <= minyear) && (maxyear == 0 || r.i("year") >= maxyear)
                    && (minsg == 0 || r.i("shengao") >= minsg) && (maxsg == 0 || r.i("shengao") <= maxsg)
                    && (req.s("sex").isEmpty() || r.s("sex").equals(req.s("sex")))
                    && (!req.s("picsign").equals("1") || !r.s("pic1").isEmpty())
                    && (!req.s("fangzi").equals("1") || has(r.s("fangzi")))
                    && (!req.s("chezi").equals("1") || has(r.s("chezi"))));
            return publicPage(rows, XQ_LIST, req);
        });
        s.add("servletfangchanshowtype", req -> {
            String key = req.s("key");
            List<Row> rows = db.where("fangchan", r -> r.i("shenhe") == 1
                    && (req.i("type1") == 0 || r.i("type1") == req.i("type1"))
                    && (key.isEmpty() || Arrays.stream(FC_FIELDS).anyMatch(f -> r.s(f).contains(key))));
            return publicPage(rows, FC_LIST, req);
        });
        // The owner's list opens a profile with viewfrom 1 and no credentials, so any state shows
        // there; the public (viewfrom 0) sees online ones only and counts the visit.
        s.add("servletxiangqinshowone", req -> {
            if (req.s("dofun").equals("shouchang")) return send(db, req);
            Row r = shown(db, XQ, req);
            if (r == null) return AppServer.reply("-1");
            Row out = pick(r, XQ_LIST).with("juzhu", r.s("juzhu")).with("note", r.s("note")).with("note2", r.s("note2"))
                    .with("lianxiren", r.s("lianxiren")).with("weixin", r.s("weixin")).with("dianhua", r.s("dianhua"));
            out.putAll(AppServer.ok());
            return out;
        });
        s.add("servletfangchanshowone", req -> {
            Row r = shown(db, FC, req);
            if (r == null) return AppServer.reply("-1");
            Row owner = db.find("member", r.l("mid"));
            Row out = pick(r, FC_LIST).with("para6", r.s("para6")).with("uname", r.s("uname"))
                    .with("dianhua", r.s("dianhua")).with("weixin", r.s("weixin")).with("sex", owner == null ? "" : owner.s("sex"));
            out.putAll(AppServer.ok());
            return out;
        });
        s.add("servletxiangqinshouchang", req -> {
            Row me = auth(db, req);
            if (req.s("dofun").equals("shanchu")) {
                boolean gone = db.table("xiangqinshouchang").removeIf(r -> r.id() == req.l("id") && r.l("mid") == me.id());
                return gone ? AppServer.ok() : AppServer.reply("记录不存在");
            }
            List<Row> rows = db.where("xiangqinshouchang", r -> req.i("sign") == 2 ? r.l("ywmid") == me.id() : r.l("mid") == me.id());
            return newestPage(rows, req.l("lastid"));
        });
    }

    /** Has a house / a car: the stored text is free, so anything but empty or a "none" word counts. */
    static boolean has(String text) {
        return !text.isEmpty() && !text.matches(".*[无没不否租].*");
    }

    /** The member, or Fail with readable text: these screens show any result as it is. */
    static Row auth(Db db, Req req) {
        try {
            return db.auth(req);
        } catch (AppServer.Fail f) {
            throw new AppServer.Fail("登录已失效，请重新登录");
        }
    }

    static Row own(Db db, Kind k, Row me, long id) {
        Row r = db.find(k.table, id);
        if (r == null || r.l("mid") != me.id()) throw new AppServer.Fail(k.name + "不存在");
        return r;
    }

    static Row shown(Db db, Kind k, Req req) {
        Row r = db.find(k.table, req.l("id"));
        if (r == null || req.i("viewfrom") == 0 && r.i("shenhe") != 1) return null;
        if (req.i("viewfrom") == 0) r.put("kannum", r.i("kannum") + 1);
        return r;
    }

    static Row pick(Row r, String[] keys) {
        Row out = new Row();
        for (String k : keys) out.put(k, r.get(k) == null ? "" : r.get(k));
        return out;
    }

    /** The public lists: by rank time, newest first; lastid is the offset, juli goes back as sent. */
    static Map<String, Object> publicPage(List<Row> rows, String[] keys, Req req) {
        rows.sort(Comparator.comparingLong((Row r) -> r.l("paixu")).thenComparingLong(Row::id).reversed());
        List<Row> out = rows.stream().map(r -> pick(r, keys)).collect(Collectors.toList());
        Map<String, Object> page = Db.pageByOffset(out, req.l("lastid"));
        page.put("juli", Math.max(1, req.i("juli")));
        page.put("isover", ((Number) page.get("lastid")).longValue() >= out.size() ? 1 : 0);
        return page;
    }

    static Row newestPage(List<Row> rows, long lastid) {
        Row page = (Row) Db.page(rows, lastid);
        long next = ((Number) page.get("lastid")).longValue();
        page.put("isover", rows.stream().anyMatch(r -> r.id() < next) ? 0 : 1);
        return page;
    }

    // servletxiangqinadd, servletfangchanadd
    static Map<String, Object> add(AppServer s, Kind k, Req req) throws Exception {
        Db db = s.db;
        Row me = db.auth(req);
        String dofun = req.s("dofun");
        if (dofun.equals("getpara")) {
            if (k == XQ && me.i("renzhen") != 1) return AppServer.reply("-2");
            Row out = AppServer.ok().with("dongjie", me.i("dongjie")).with("renzhen", me.i("renzhen")).with("maxpic1", k.maxpic);
            if (req.l("id") == 0) {
                return out.with("dnum", DNUM).with("qqnum", me.d("qqnum")).with("price2", PRICE2)
                        .with(k == XQ ? "fubujiaoyouzhiya" : "fubufangchanzhiya", k.zhiya);
            }
            Row r = own(db, k, me, req.l("id"));
            out.putAll(r);
            out.remove("mid");
            return out.with("result", "1");
        }
        if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
        if (dofun.equals("add") || dofun.equals("edit")) {
            String bad = k == XQ ? checkXQ(req) : checkFC(req);
            if (bad != null) return AppServer.reply(bad);
            if (k == XQ && me.i("renzhen") != 1) return AppServer.reply("您还没有实名认证");
            Row r;
            if (dofun.equals("add")) {
                List<String> pics = new ArrayList<>();
                for (int i = 1; req.hasFile("file" + i); i++) pics.add("file" + i);
                if (pics.size() > k.maxpic) return AppServer.reply("最多上传" + k.maxpic + "张图片");
                if (k == FC && pics.isEmpty()) return AppServer.reply("请上传图片");
                if (me.d("qqnum") < k.need()) return AppServer.reply("帐户可用流量豆余额不足");
                for (int i = 0; i < pics.size(); i++) pics.set(i, req.save(pics.get(i), k.folder));
                r = db.insert(k.table).with("mid", me.id()).with("pic1", String.join(",", pics)).with("pic2", "").with("pic3", "")
                        .with("kannum", 0).with("zhiyaqqnum", k.need());
                if (k.need() > 0) db.addqq(me, -k.need(), "发布" + k.name + "质押");
                r.put("paixu", r.get("adddate"));
            } else {
                r = own(db, k, me, req.l("id"));
            }
            for (String f : k == XQ ? XQ_FIELDS : FC_FIELDS) r.put(f, req.s(f));
            // approved at once (see the top): the real backend would set shenhe 0 and wait for review
            r.with("dianhua", req.s("phone")).with("lat", req.d("lat")).with("lon", req.d("lon")).with("shenhe", 1);
            if (k == XQ) r.with("year", req.i("lianlin")).with("shengao", req.i("shengao")).with("tizhong", req.i("tizhong"));
            else r.put("type1", req.i("type1"));
            return AppServer.ok().with(k.title, r.s(k.title)).with("shenhe", r.i("shenhe")).with("pic1", r.s("pic1"));
        }
        if (dofun.matches("do(add|del|swap)pic[123]")) {
            Row r = own(db, k, me, req.l("id"));
            String field = "pic" + dofun.charAt(dofun.length() - 1);
            List<String> pics = new ArrayList<>(r.s(field).isEmpty() ? List.of() : Arrays.asList(r.s(field).split(",")));
            if (dofun.startsWith("doadd")) {
                if (pics.size() >= k.maxpic) return AppServer.reply("最多上传" + k.maxpic + "张图片");
                if (!req.hasFile("file1")) return AppServer.reply("请选择图片");
                pics.add(req.save("file1", k.folder));
            } else if (dofun.startsWith("dodel")) {
                if (!pics.remove(req.s("picname"))) return AppServer.reply("图片不存在");
                Files.deleteIfExists(s.file(k.folder, req.s("picname")));
            } else {
                List<String> order = Arrays.asList(req.s("picname").split(","));
                if (!order.stream().sorted().collect(Collectors.toList()).equals(pics.stream().sorted().collect(Collectors.toList()))) {
                    return AppServer.reply("图片参数错误");
                }
                pics = order;
            }
            r.put(field, String.join(",", pics));
            return AppServer.ok().with(field, r.s(field));
        }
        return AppServer.reply("参数错误");
    }

    /** The checks XiangQinAdd makes before it sends, made again here. */
    static String checkXQ(Req req) {
        if (!req.s("sex").matches("男|女")) return "请设置性别";
        if (!req.s("hunyan").matches("未婚|离婚|丧偶")) return "请设置婚姻";
        if (req.s("xueli").isEmpty()) return "请设置学历";
        if (!req.s("lianlin").matches("\\d{4}")) return "请输入出生年份";
        if (req.i("shengao") <= 0) return "请输入身高";
        for (String[] f : new String[][]{{"huji", "户籍"}, {"juzhu", "居住地"}, {"fangzi", "住房情况"}, {"chezi", "车子情况"}, {"zhiye", "工作情况"}}) {
            if (req.s(f[0]).isEmpty()) return "请输入" + f[1];
        }
        if (!req.s("lianxiren").matches("本人|母亲|父亲|朋友|亲戚")) return "请设置联系人是本人还是父母";
        if (req.s("phone").isEmpty() && req.s("weixin").isEmpty()) return "联系方式：电话或微信号至少要填写1项";
        return null;
    }

    /** The checks FangChanAdd makes before it sends, made again here. */
    static String checkFC(Req req) {
        if (req.i("type1") < 1 || req.i("type1") > 4) return "请选择发布类型";
        String[][] need = {{"para1", "小区名称"}, {"para2", "户型"}, {"para3", "面积"}, {"para4", "价格"}, {"para5", "地址信息"},
                {"para6", "详情介绍"}, {"uname", "您的称呼"}};
        for (String[] f : need) {
            if (req.s(f[0]).isEmpty()) return "请输入" + f[1];
        }
        if (req.s("phone").isEmpty() && req.s("weixin").isEmpty()) return "联系方式：电话或微信号至少要填写1项";
        if (req.d("lat") == 0 && req.d("lon") == 0) return "请设置GPS定位";
        return null;
    }

    // servletmyxiangqin, servletmyfangchan: tabs 1 all, 2 online, 3 under review, 4 offline or rejected
    static Map<String, Object> mine(Db db, Kind k, Req req) {
        Row me = auth(db, req);
        String dofun = req.s("dofun");
        if (dofun.equals("getpara")) {
            int tab = req.i("showsign");
            List<Row> rows = db.where(k.table, r -> r.l("mid") == me.id() && (tab == 2 ? r.i("shenhe") == 1
                    : tab == 3 ? r.i("shenhe") == 0 : tab == 4 ? r.i("shenhe") >= 2 : true));
            List<Row> out = new ArrayList<>();
            for (Row r : rows) {
                out.add(new Row().with("id", r.id()).with(k.title, r.s(k.title)).with("paixu", r.l("paixu"))
                        .with("kannum", r.i("kannum")).with("qqnum", r.d("zhiyaqqnum")).with("pic1", r.s("pic1"))
                        .with("sex", k == XQ ? r.s("sex") : me.s("sex")).with("shenhe", r.i("shenhe")));
            }
            return newestPage(out, req.l("lastid")).with("qqnumpaixu", PAIXU);
        }
        if (dofun.equals("ordall")) {
            List<Row> rows = db.where(k.table, r -> r.l("mid") == me.id() && r.i("shenhe") == 1);
            if (rows.isEmpty()) return AppServer.ok().with("upoknum", 0);
            double cost = Db.round(PAIXU * rows.size());
            if (me.d("qqnum") < cost) return AppServer.reply("可用流量豆不足，刷新" + rows.size() + "个信息需消耗" + cost + "流量豆");
            db.addqq(me, -cost, "刷新" + k.name + "排名" + rows.size() + "个");
            rows.forEach(r -> r.put("paixu", System.currentTimeMillis()));
            return AppServer.ok().with("upoknum", rows.size());
        }
        Row r = own(db, k, me, req.l("id"));
        switch (dofun) {
            case "shangxian":
                if (r.i("shenhe") == 3) return AppServer.reply("审核未通过，请修改后再提交");
                r.put("shenhe", 1);
                return AppServer.ok();
            case "xiaxian":
                r.put("shenhe", 2);
                return AppServer.ok();
            case "ordone":
                if (me.d("qqnum") < PAIXU) return AppServer.reply("可用流量豆不足，刷新排名需消耗" + PAIXU + "流量豆");
                db.addqq(me, -PAIXU, "刷新" + k.name + "排名");
                r.put("paixu", System.currentTimeMillis());
                return AppServer.ok();
            case "delete":
                db.table(k.table).remove(r);
                if (r.d("zhiyaqqnum") > 0) db.addqq(me, r.d("zhiyaqqnum"), "注销" + k.name + "退回质押");
                return AppServer.ok();
            default:
                return AppServer.reply("参数错误");
        }
    }

    // servletxiangqinshowone dofun=shouchang: send my profile jiaohuanid to the profile id
    static Map<String, Object> send(Db db, Req req) {
        Row me = db.auth(req);
        Row to = db.find("xiangqin", req.l("id"));
        Row mine = db.find("xiangqin", req.l("jiaohuanid"));
        if (to == null || to.i("shenhe") != 1) return AppServer.reply("对方资料不存在或已下线");
        if (mine == null || mine.l("mid") != me.id()) return AppServer.reply("请选择自己的相亲资料");
        if (mine.i("shenhe") != 1) return AppServer.reply("您的相亲资料还未上线");
        if (to.l("mid") == me.id()) return AppServer.reply("不能发送给自己的资料");
        if (!db.where("xiangqinshouchang", r -> r.l("ywid") == to.id() && r.l("mywid") == mine.id()).isEmpty()) {
            return AppServer.reply("该资料已经发送过了");
        }
        db.insert("xiangqinshouchang").with("mid", me.id()).with("ywid", to.id()).with("mywid", mine.id())
                .with("ywmid", to.l("mid")).with("title", name(to)).with("mtitle", name(mine));
        return AppServer.ok();
    }

    static String name(Row r) {
        return r.s("uname").isEmpty() ? "嘉宾" + r.id() + "号" : r.s("uname");
    }
}
