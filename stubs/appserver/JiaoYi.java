// Part of the app-server stand-in (see AppServer): the token market, contribution pack and ad servlets.
//
// Tables: "jiaoyi" (orders: jysign, bid, sid, num, price, fee, syhname, syinhangka, deadline, tssign,
// note, note2, note3, pic, pic2, donedate, canceldate, kefudate), "paycount" (payout accounts: mid,
// yinhang, kahao, sign 1 = default), "qqb" (packs: mid, qqbsign tier 0-6, adddate, enddate),
// "xiaohui" (tokens destroyed: note, qqnum), "huigou" (company buy-backs: sname, price, num),
// "guanggao" (ads), "ggmingxi" (ad charges: ggid, mid, ip, juli, year, sex, num) and "ydz" (ad
// values: mid, ydz). Balances move through Db.addqq, so the ledger and the member screens follow.
//
// What the stand-in does where the real backend waits for people or a clock:
// - the market is always open (result "2", closed, is never sent), and today's guide price is the
//   average price of the trades completed before today (1.00 without any), with a range of ±50%;
// - time-outs are applied whenever any market servlet is called, so an order shows its new state
//   when it is next read: unpaid after PAY_MS → cancelled (4), the seller's escrow refunded and
//   the buyer frozen for N days (N = their cancellations); unconfirmed after CONFIRM_MS → the
//   24-hour freeze (6); after the freeze → completed (7);
// - support's ruling on a dispute is an operator's: an order sent to support stays queued (10);
// - company buy-backs are an operator's: huigou(...) records one (it takes the tokens from the
//   member's balance); fees of completed trades are destroyed and listed as destructions;
// - a new ad is approved at once (shenhe 1).
package appserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import appserver.Db.Row;

public class JiaoYi {
    static final double MYSXF = 0.05, PRICESXF = 0.05;
    static final int MINORDER = 10, MAXORDER = 5000;
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final long PAY_MS = 30 * MIN, CONFIRM_MS = 2 * HOUR, FREEZE_MS = DAY, EVIDENCE_MS = DAY;
    /** Daily reward base of the packs; tier n yields DAYQQB * QYZ[n] a day and costs 10^n. */
    static final double DAYQQB = 0.01;
    static final int[] QYZ = {1, 1, 12, 140, 1600, 18000, 200000};
    static final long FREE_PACK_MS = 30 * DAY, PACK_MS = 365 * DAY;
    static final double MINONEPRICE = 0.1;

    static void register(AppServer s) {
        Db db = s.db;
        s.add("servletjylist", req -> { tick(db); return jylist(db, req); });
        s.add("servletjiaoyipipei", req -> { tick(db); return pipei(db, req); });
        s.add("servletorderadd", req -> { tick(db); return orderadd(db, req); });
        s.add("servletmyorder", req -> { tick(db); return myorder(db, req); });
        s.add("servletjiaoyipay", req -> { tick(db); return jiaoyipay(db, req); });
        s.add("servletpaycountadd", req -> paycountadd(db, req));
        s.add("servletmypaycount", req -> mypaycount(db, req));
        s.add("servletjyhistorydata", req -> { tick(db); return historydata(db); });
        s.add("servletjiaoyihistorymore", req -> { tick(db); return historymore(db, req); });
        s.add("servlethuigoudata", req -> Db.page(db.table("huigou"), req.l("lastid")));
        s.add("servletxiaohuidata", req -> { tick(db); return Db.page(db.table("xiaohui"), req.l("lastid")); });
        s.add("servletsysdata", req -> packcounts(db, null, AppServer.ok()));
        s.add("servletduihuan", req -> duihuan(db, req));
        s.add("servlethebin", req -> hebin(db, req));
        s.add("servletqqblist", req -> qqblist(db, req));
        s.add("servletguanggaoadd", req -> guanggaoadd(db, req));
        s.add("servletggshangjia", req -> ggshangjia(db, req));
        s.add("servletggmingxi", req -> ggmingxi(db, req));
    }

    // ------------------------------------------------------------------ market

    static boolean frozen(Row m) {
        return m.i("dongjie") != 0 || m.l("jydongjie") > System.currentTimeMillis();
    }

    static double fee(Row order) {
        return Db.round(order.d("num") * (MYSXF + PRICESXF));
    }

    /** Today's minimum, guide and maximum price. */
    static double[] prices(Db db) {
        long today = dayStart(System.currentTimeMillis());
        double num = 0, money = 0;
        for (Row o : db.table("jiaoyi")) {
            if ((o.i("jysign") == 7 || o.i("jysign") == 9) && o.l("donedate") < today) {
                num += o.d("num");
                money += o.d("num") * o.d("price");
            }
        }
        double guide = num > 0 ? Math.round(money / num * 100) / 100.0 : 1.0;
        return new double[]{Math.round(guide * 50) / 100.0, guide, Math.round(guide * 150) / 100.0};
    }

    static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Applies the time-outs that have run out since the orders were last read. */
    static void tick(Db db) {
        long now = System.currentTimeMillis();
        for (Row o : db.table("jiaoyi")) {
            if (o.i("jysign") == 3 && now >= o.l("deadline")) cancel(db, o, o.l("deadline"));
            if (o.i("jysign") == 5 && now >= o.l("deadline")) {
                o.put("jysign", 6);
                o.put("deadline", o.l("deadline") + FREEZE_MS);
            }
            if (o.i("jysign") == 6 && now >= o.l("deadline")) complete(db, o, o.l("deadline"));
        }
    }

    /** 3 → 4: the seller gets the escrow back, the buyer is frozen one more day per cancellation. */
    static void cancel(Db db, Row o, long when) {
        o.put("jysign", 4);
        o.put("canceldate", when);
        db.addqq(db.find("member", o.l("sid")), o.d("num") + o.d("fee"), "交易订单取消，退回冻结流量豆");
        Row buyer = db.find("member", o.l("bid"));
        buyer.put("jyweigui", buyer.i("jyweigui") + 1);
        buyer.put("jydongjie", when + buyer.i("jyweigui") * DAY);
    }

    /** → 7: the buyer receives the tokens and the fee is destroyed. */
    static void complete(Db db, Row o, long when) {
        o.put("jysign", 7);
        o.put("donedate", when);
        db.addqq(db.find("member", o.l("bid")), o.d("num"), "交易买入流量豆");
        db.insert("xiaohui").with("note", "交易手续费销毁（订单" + o.id() + "）").with("qqnum", o.d("fee"));
    }

    static Map<String, Object> jylist(Db db, Req req) {
        int numsign = req.i("numsign");
        List<Row> b = new ArrayList<>(), s = new ArrayList<>();
        for (Row o : db.table("jiaoyi")) {
            if (!numclass(o.i("num"), numsign)) continue;
            Row r = new Row().with("jyid", o.id()).with("jysign", o.i("jysign")).with("num", o.i("num")).with("price", o.d("price"));
            if (o.i("jysign") == 1) b.add(r);
            else if (o.i("jysign") == 2) s.add(r);
        }
        b.sort(Comparator.comparingDouble((Row r) -> -r.d("price")));
        s.sort(Comparator.comparingDouble((Row r) -> r.d("price")));
        return AppServer.ok().with("blist", b).with("slist", s);
    }

    /** The filter popup's quantity classes: 1 up to 100, 2 101-500, 3 501-1000, 4 over 1000; 0 all. */
    static boolean numclass(int num, int numsign) {
        switch (numsign) {
            case 1: return num <= 100;
            case 2: return num > 100 && num <= 500;
            case 3: return num > 500 && num <= 1000;
            case 4: return num > 1000;
            default: return true;
        }
    }

    static Row defaultAccount(Db db, Row me) {
        return db.table("paycount").stream().filter(r -> r.l("mid") == me.id() && r.i("sign") == 1).findFirst().orElse(null);
    }

    static Map<String, Object> pipei(Db db, Req req) {
        Row me = db.auth(req);
        Row o = db.find("jiaoyi", req.l("jyid"));
        if (o == null || (o.i("jysign") != 1 && o.i("jysign") != 2)) return AppServer.reply("订单已经被匹配或已删除");
        if (o.l("bid") == me.id() || o.l("sid") == me.id()) return AppServer.reply("不能匹配自己的订单");
        if (frozen(me)) return AppServer.reply("账号冻结中，暂时不能交易");
        if (me.i("renzhen") != 1) return AppServer.reply("账号还没有通过实名认证");
        if (o.i("jysign") == 1) {
            Row acc = defaultAccount(db, me);
            if (acc == null) return AppServer.reply("请先添加收款账号");
            double need = o.d("num") + fee(o);
            if (me.d("qqnum") < need) return AppServer.reply("可用流量豆不足，需要" + need);
            db.addqq(me, -need, "卖出流量豆冻结（含手续费）");
            o.with("sid", me.id()).with("fee", fee(o)).with("syhname", acc.s("yinhang")).with("syinhangka", acc.s("kahao"));
        } else {
            o.put("bid", me.id());
        }
        o.with("jysign", 3).with("deadline", System.currentTimeMillis() + PAY_MS);
        return AppServer.ok();
    }

    static Map<String, Object> orderadd(Db db, Req req) {
        Row me = db.auth(req);
        double[] p = prices(db);
        switch (req.s("dofun")) {
            case "getpara": {
                Row acc = defaultAccount(db, me);
                return AppServer.ok().with("myqq", me.d("qqnum")).with("price1", p[0]).with("price2", p[1]).with("price3", p[2])
                        .with("mysxf", MYSXF).with("pricesxf", PRICESXF).with("renzhen", me.i("renzhen"))
                        .with("dongjie", frozen(me) ? Math.max(1, me.i("dongjie")) : 0)
                        .with("shoukuanid", acc == null ? 0 : acc.id()).with("kahao", acc == null ? "" : acc.s("kahao"))
                        .with("yinhang", acc == null ? "" : acc.s("yinhang"))
                        .with("minordernumber", MINORDER).with("maxordernumber", MAXORDER);
            }
            case "addbuy":
            case "addsold": {
                if (!req.s("number").matches("\\d+") || req.i("number") < MINORDER || req.i("number") > MAXORDER) {
                    return AppServer.reply("数量必须是" + MINORDER + "—" + MAXORDER + "间整数");
                }
                double price = req.d("price");
                if (price < p[0] || price > p[2]) return AppServer.reply("单价超出今日指导价格区间");
                if (frozen(me)) return AppServer.reply("发布失败，账号冻结状态");
                if (me.i("renzhen") != 1) return AppServer.reply("发布失败，账号还没有通过实名认证");
                Row o = new Row().with("num", req.i("number")).with("price", Math.round(price * 100) / 100.0);
                if (req.s("dofun").equals("addbuy")) {
                    o.with("jysign", 1).with("bid", me.id()).with("sid", 0L);
                } else {
                    Row acc = db.find("paycount", req.l("shoukuanid"));
                    if (acc == null || acc.l("mid") != me.id()) return AppServer.reply("发布卖单，必须至少绑定一个收款账号");
                    double need = o.d("num") + fee(o);
                    if (me.d("qqnum") < need) return AppServer.reply("可用流量豆不足，需要" + need);
                    db.addqq(me, -need, "挂卖单冻结流量豆（含手续费）");
                    o.with("jysign", 2).with("sid", me.id()).with("bid", 0L).with("fee", fee(o))
                            .with("syhname", acc.s("yinhang")).with("syinhangka", acc.s("kahao"));
                }
                Row row = db.insert("jiaoyi");
                row.putAll(o);
                return AppServer.ok();
            }
            default:
                return AppServer.reply("参数错误");
        }
    }

    /** MyOrder's tabs: 1 waiting for a match, 2 in progress, 3 freeze and completed, 4 cancelled. */
    static final int[][] TABS = {{}, {1, 2}, {3, 5, 8, 10}, {6, 7, 9}, {4}};

    static boolean inTab(Row o, int tab) {
        for (int s : TABS[tab]) if (o.i("jysign") == s) return true;
        return false;
    }

    static Map<String, Object> myorder(Db db, Req req) {
        Row me = db.auth(req);
        List<Row> mine = db.where("jiaoyi", o -> o.l("bid") == me.id() || o.l("sid") == me.id());
        int tab = req.i("showsign");
        if (tab < 1 || tab > 4) {
            tab = 1;
            for (int t : new int[]{2, 1, 3, 4}) {
                final int tt = t;
                if (mine.stream().anyMatch(o -> inTab(o, tt))) {
                    tab = t;
                    break;
                }
            }
        }
        final int show = tab;
        List<Row> rows = mine.stream().filter(o -> inTab(o, show))
                .map(o -> new Row().with("id", o.id()).with("jyid", o.id()).with("num", "" + o.i("num")).with("price", o.d("price"))
                        .with("adddate", o.l("adddate")).with("jysign", o.i("jysign")).with("bid", o.l("bid")))
                .collect(Collectors.toList());
        Map<String, Object> out = Db.page(rows, req.l("lastid"));
        out.put("showsign", show);
        out.put("mid", me.id());
        return out;
    }

    /** The order as JiaoYiPay shows it, for the caller. */
    static Row view(Db db, Row o, Row me) {
        long now = System.currentTimeMillis();
        int s = o.i("jysign");
        long timeout;
        if (s == 3 || s == 5 || s == 6 || s == 8) timeout = Math.max(0, o.l("deadline") - now);
        else if (s == 4) timeout = o.l("canceldate");
        else if (s == 7 || s == 9) timeout = o.l("donedate");
        else if (s == 10) timeout = db.where("jiaoyi", x -> x.i("jysign") == 10 && x.l("kefudate") < o.l("kefudate")).size();
        else timeout = o.l("adddate");
        Row b = db.find("member", o.l("bid")), sl = db.find("member", o.l("sid"));
        return AppServer.ok().with("jysign", s).with("tssign", o.i("tssign")).with("mid", me.id())
                .with("sid", o.l("sid")).with("bid", o.l("bid")).with("timeout", timeout)
                .with("price", o.d("price")).with("num", "" + o.i("num"))
                .with("bname", b == null ? "" : b.s("tname")).with("bphone", b == null ? "" : b.s("mobile"))
                .with("sname", sl == null ? "" : sl.s("tname")).with("sphone", sl == null ? "" : sl.s("mobile"))
                .with("syhname", o.s("syhname")).with("syinhangka", o.s("syinhangka"))
                .with("note", o.s("note")).with("note2", o.s("note2")).with("note3", o.s("note3"))
                .with("pic", o.s("pic")).with("pic2", o.s("pic2"));
    }

    static final String NOT_NOW = "当前订单状态不能执行该操作";

    static Map<String, Object> jiaoyipay(Db db, Req req) throws Exception {
        Row me = db.auth(req);
        Row o = db.find("jiaoyi", req.l("jyid"));
        if (o == null) return AppServer.reply("0");
        boolean buyer = o.l("bid") == me.id(), seller = o.l("sid") == me.id();
        if (!buyer && !seller) return AppServer.reply("无权查看此订单");
        int s = o.i("jysign");
        long now = System.currentTimeMillis();
        switch (req.s("dofun")) {
            case "getpara":
                return view(db, o, me);
            case "delete_order":
                if (s != 1 && s != 2) return view(db, o, me).with("result", "2");
                if (o.i("jysign") == 2) db.addqq(me, o.d("num") + o.d("fee"), "删除卖单，退回冻结流量豆");
                db.table("jiaoyi").remove(o);
                return AppServer.reply("0");
            case "fukuan_buy":
                if (s != 3 || !buyer) return AppServer.reply(NOT_NOW);
                o.with("jysign", 5).with("deadline", now + CONFIRM_MS);
                return view(db, o, me);
            case "cancle_buy":
                if (s != 3 || !buyer) return AppServer.reply(NOT_NOW);
                cancel(db, o, now);
                return view(db, o, me);
            case "tousu_buy":
                if (s != 3 || !buyer) return AppServer.reply(NOT_NOW);
                o.with("jysign", 8).with("tssign", 1).with("deadline", now + EVIDENCE_MS);
                return view(db, o, me);
            case "shoukuan_sold":
                if ((s != 5 && s != 6) || !seller) return AppServer.reply(NOT_NOW);
                complete(db, o, now);
                return view(db, o, me);
            case "tousu_sold":
                if ((s != 5 && s != 6) || !seller) return AppServer.reply(NOT_NOW);
                o.with("jysign", 8).with("tssign", 2).with("deadline", now + EVIDENCE_MS);
                return view(db, o, me);
            case "upkefu": {
                if (s != 8) return AppServer.reply(NOT_NOW);
                boolean open = now < o.l("deadline");
                int notes = (o.s("note").isEmpty() ? 0 : 1) + (o.s("note2").isEmpty() ? 0 : 1);
                if (open ? notes < 2 : notes < 1) return AppServer.reply(open ? "等待买卖双方上传证据" : "买卖双方均没有填写诉讼请求");
                o.with("jysign", 10).with("kefudate", now);
                return view(db, o, me);
            }
            case "addnote":
            case "addpic":
            case "delpic": {
                if (s != 8) return AppServer.reply("当前订单状态不能提交证据");
                if (now >= o.l("deadline")) return AppServer.reply("举证时间已过");
                String side = buyer ? "pic" : "pic2";
                List<String> pics = new ArrayList<>();
                for (String p : o.s(side).split(",")) if (!p.isEmpty()) pics.add(p);
                if (req.s("dofun").equals("addnote")) {
                    if (req.s("note").isEmpty() || req.s("note").length() > 500) return AppServer.reply("诉讼请求须为1-500字");
                    o.put(buyer ? "note" : "note2", req.s("note"));
                } else if (req.s("dofun").equals("addpic")) {
                    if (pics.size() >= 8) return AppServer.reply("最多上传8张图片");
                    String name = req.save("file1", "imagejiaoyi");
                    if (name == null) return AppServer.reply("没有收到图片");
                    pics.add(name);
                } else {
                    pics.remove(req.s("picname"));
                }
                o.put(side, String.join(",", pics));
                return AppServer.ok().with("mid", me.id()).with("sid", o.l("sid")).with("bid", o.l("bid"))
                        .with("note", o.s("note")).with("note2", o.s("note2")).with("pic", o.s("pic")).with("pic2", o.s("pic2"));
            }
            default:
                return AppServer.reply("参数错误");
        }
    }

    // ------------------------------------------------------------------ payout accounts

    static List<Row> accounts(Db db, Row me) {
        return db.where("paycount", r -> r.l("mid") == me.id()).stream()
                .map(r -> new Row().with("id", r.id()).with("yinhang", r.s("yinhang")).with("kahao", r.s("kahao")).with("sign", r.i("sign")))
                .collect(Collectors.toList());
    }

    static Map<String, Object> mypaycount(Db db, Req req) {
        Row me = db.auth(req);
        Row acc = db.find("paycount", req.l("id"));
        boolean mine = acc != null && acc.l("mid") == me.id();
        switch (req.s("dofun")) {
            case "getpara":
                return AppServer.ok().with("truename", me.s("tname")).with("alist", accounts(db, me));
            case "dodefault":
                if (!mine) return AppServer.reply("收款账号不存在");
                for (Row r : db.where("paycount", r -> r.l("mid") == me.id())) r.put("sign", r == acc ? 1 : 0);
                return AppServer.ok().with("alist", accounts(db, me));
            case "dodel":
                if (!mine) return AppServer.reply("收款账号不存在");
                db.table("paycount").remove(acc);
                if (acc.i("sign") == 1) {
                    List<Row> left = db.where("paycount", r -> r.l("mid") == me.id());
                    if (!left.isEmpty()) left.get(left.size() - 1).put("sign", 1);
                }
                return AppServer.ok();
            default:
                return AppServer.reply("参数错误");
        }
    }

    static Map<String, Object> paycountadd(Db db, Req req) {
        Row me = db.auth(req);
        if (req.s("dofun").equals("doadd")) {
            if (me.i("dongjie") == 2) return AppServer.reply("账号已被禁止使用");
            if (me.i("renzhen") != 1) return AppServer.reply("账号还没有通过实名认证");
            String name = req.s("yinghangname"), ka = req.s("yinghangka");
            if (name.isEmpty() || name.length() > 30 || (!name.contains("银行") && !name.contains("支付宝"))) {
                return AppServer.reply("收款机构名称不符合要求，只能是某某银行、支付宝中的一个");
            }
            if (ka.isEmpty() || ka.length() > 30) return AppServer.reply("账号/卡号不符合要求");
            boolean first = db.where("paycount", r -> r.l("mid") == me.id()).isEmpty();
            db.insert("paycount").with("mid", me.id()).with("yinhang", name).with("kahao", ka).with("sign", first ? 1 : 0);
            return AppServer.ok();
        }
        return AppServer.ok().with("truename", me.s("tname")).with("dongjie", me.i("dongjie")).with("renzhen", me.i("renzhen"));
    }

    // ------------------------------------------------------------------ statistics

    static String stats(List<Row> done) {
        double num = 0, money = 0, max = 0, min = Double.MAX_VALUE;
        for (Row o : done) {
            num += o.d("num");
            money += o.d("num") * o.d("price");
            max = Math.max(max, o.d("price"));
            min = Math.min(min, o.d("price"));
        }
        if (done.isEmpty()) return "成交：0笔";
        return "成交：" + done.size() + "笔\n成交数量：" + (long) num + "\n成交金额：￥" + Math.round(money * 100) / 100.0
                + "\n成交均价：￥" + Math.round(money / num * 100) / 100.0 + "\n最高价：￥" + max + "\n最低价：￥" + min;
    }

    static List<Row> done(Db db) {
        return db.where("jiaoyi", o -> o.i("jysign") == 7 || o.i("jysign") == 9);
    }

    static Map<String, Object> historydata(Db db) {
        long today = dayStart(System.currentTimeMillis());
        double[] p = prices(db);
        long buys = db.where("jiaoyi", o -> o.i("jysign") == 1).size(), sells = db.where("jiaoyi", o -> o.i("jysign") == 2).size();
        String note = "今日" + stats(done(db).stream().filter(o -> o.l("donedate") >= today).collect(Collectors.toList()))
                + "\n今日指导价：￥" + p[1] + "（￥" + p[0] + "—￥" + p[2] + "）\n挂单：买单" + buys + "个，卖单" + sells + "个";
        return AppServer.ok().with("note", note).with("udate", System.currentTimeMillis());
    }

    /** One statistics row per day with completed trades, newest day first. */
    static Map<String, Object> historymore(Db db, Req req) {
        Map<Long, List<Row>> days = new LinkedHashMap<>();
        List<Row> done = done(db);
        done.sort(Comparator.comparingLong((Row o) -> -o.l("donedate")));
        for (Row o : done) days.computeIfAbsent(dayStart(o.l("donedate")), k -> new ArrayList<>()).add(o);
        List<Row> rows = new ArrayList<>();
        days.forEach((day, list) -> rows.add(new Row().with("note", stats(list)).with("adddate", day)));
        return Db.pageByOffset(rows, req.l("lastid"));
    }

    /** An operator's buy-back: the company buys num tokens from the member at price. */
    public static void huigou(Db db, Row member, int num, double price) {
        db.addqq(member, -num, "公司回购流量豆");
        db.insert("huigou").with("sname", member.s("tname").isEmpty() ? member.s("mobile") : member.s("tname"))
                .with("price", price).with("num", "" + num).with("mid", member.id());
    }

    // ------------------------------------------------------------------ packs

    static List<Row> packs(Db db, Row me) {
        long now = System.currentTimeMillis();
        return db.where("qqb", r -> r.l("mid") == me.id() && r.l("enddate") > now);
    }

    static Row packcounts(Db db, Row me, Row out) {
        int[] n = new int[7];
        if (me != null) for (Row p : packs(db, me)) n[p.i("qqbsign")]++;
        for (int i = 0; i < 7; i++) out.put("qqbsign" + i, n[i]);
        out.put("dayqqb", DAYQQB);
        if (me != null) out.with("myqq", me.d("qqnum")).with("renzhen", me.i("renzhen"));
        return out;
    }

    static void addpack(Db db, Row me, int tier) {
        Row p = db.insert("qqb").with("mid", me.id()).with("qqbsign", tier);
        p.put("enddate", p.l("adddate") + (tier == 0 ? FREE_PACK_MS : PACK_MS));
    }

    static Map<String, Object> duihuan(Db db, Req req) {
        Row me = db.auth(req);
        if (req.s("dofun").equals("duihuanqqb")) {
            int tier = req.i("qqsign");
            if (tier < 0 || tier > 6) return AppServer.reply("参数错误");
            if (tier == 0) {
                if (packs(db, me).stream().anyMatch(p -> p.i("qqbsign") == 0)) return AppServer.reply("您已经领过了，同时限领一个");
            } else {
                double cost = Math.pow(10, tier);
                if (me.d("qqnum") < cost) return AppServer.reply("数量不足,当前兑换需:" + (long) cost + "股");
                db.addqq(me, -cost, "兑换贡献包");
            }
            addpack(db, me, tier);
            return packcounts(db, me, AppServer.ok()).with("qqnum", me.d("qqnum"));
        }
        return packcounts(db, me, AppServer.ok());
    }

    static Map<String, Object> hebin(Db db, Req req) {
        Row me = db.auth(req);
        if (req.s("dofun").equals("hebinqqb")) {
            int tier = req.i("qqsign");
            if (tier < 1 || tier > 5) return AppServer.reply("参数错误");
            List<Row> same = packs(db, me).stream().filter(p -> p.i("qqbsign") == tier)
                    .sorted(Comparator.comparingLong((Row p) -> p.l("enddate"))).collect(Collectors.toList());
            if (same.size() < 10) return AppServer.reply("数量不足,需要:10个");
            db.table("qqb").removeAll(same.subList(0, 10));
            addpack(db, me, tier + 1);
        }
        return packcounts(db, me, AppServer.ok());
    }

    /** My live packs by end date; shouyi is what the pack has yielded in whole days so far. */
    static Map<String, Object> qqblist(Db db, Req req) {
        Row me = db.auth(req);
        long now = System.currentTimeMillis();
        List<Row> rows = packs(db, me).stream().sorted(Comparator.comparingLong((Row p) -> p.l("enddate")))
                .map(p -> new Row().with("qqbsign", p.i("qqbsign")).with("adddate", p.l("adddate")).with("enddate", p.l("enddate"))
                        .with("shouyi", Db.round((now - p.l("adddate")) / DAY * DAYQQB * QYZ[p.i("qqbsign")])))
                .collect(Collectors.toList());
        return AppServer.ok().with("alist", rows);
    }

    // ------------------------------------------------------------------ ads

    static final String[] ITEM_TABLES = {"", "dian", "job", "xiangqin", "fangchan"};

    static Row myad(Db db, Req req, Row me) {
        Row ad = db.find("guanggao", req.l("id"));
        if (ad == null || ad.l("mid") != me.id()) throw new AppServer.Fail("广告不存在");
        return ad;
    }

    static Map<String, Object> guanggaoadd(Db db, Req req) {
        Row me = db.auth(req);
        switch (req.s("dofun")) {
            case "getpara": {
                Row out = AppServer.ok().with("dongjie", me.i("dongjie")).with("minoneprice", MINONEPRICE);
                if (req.l("id") != 0) {
                    Row ad = myad(db, req, me);
                    for (String k : new String[]{"lat", "lon", "title", "sdate", "edate", "minyear", "maxyear", "oneprice", "sex", "juli"}) {
                        out.put(k, ad.get(k));
                    }
                }
                return out;
            }
            case "add":
            case "edit": {
                if (me.i("dongjie") == 2) return AppServer.reply("当前帐号已被禁止使用");
                if (!req.s("sdate").matches("\\d+") || !req.s("edate").matches("\\d+") || req.i("edate") > 24 || req.i("sdate") > req.i("edate")) {
                    return AppServer.reply("投放时间设置错误，取值为0-24小时");
                }
                if (!req.s("minyear").matches("\\d+") || !req.s("maxyear").matches("\\d+") || req.i("maxyear") > 100 || req.i("minyear") > req.i("maxyear")) {
                    return AppServer.reply("年龄设置错误，取值为0-100");
                }
                String sex = req.s("sex");
                if (!sex.isEmpty() && !sex.equals("男") && !sex.equals("女")) return AppServer.reply("性别设置错误");
                if (req.d("oneprice") < MINONEPRICE) return AppServer.reply("广告点击价格不能低于" + MINONEPRICE);
                if (req.d("lat") == 0 && req.d("lon") == 0) return AppServer.reply("请设置GPS定位");
                if (!req.s("juli").matches("\\d+") || req.i("juli") < 1) return AppServer.reply("距离须为正整数");
                Row ad;
                if (req.s("dofun").equals("add")) {
                    int ywsign = req.i("ywsign");
                    Row item = ywsign >= 1 && ywsign <= 4 ? db.find(ITEM_TABLES[ywsign], req.l("ywid")) : null;
                    if (item == null || item.l("mid") != me.id()) return AppServer.reply("广告主体不存在");
                    ad = db.insert("guanggao").with("mid", me.id()).with("ywid", item.id()).with("ywsign", ywsign)
                            .with("ywtype", req.i("ywtype")).with("title", req.s("title"))
                            .with("qqnum", 0.0).with("totalqqnum", 0.0).with("clicknum", 0).with("shenhe", 1);
                } else {
                    ad = myad(db, req, me);
                }
                ad.with("sdate", req.i("sdate")).with("edate", req.i("edate")).with("minyear", req.i("minyear"))
                        .with("maxyear", req.i("maxyear")).with("sex", sex).with("oneprice", req.d("oneprice"))
                        .with("lon", req.d("lon")).with("lat", req.d("lat")).with("juli", req.i("juli"));
                return AppServer.ok().with("sex", sex);
            }
            default:
                return AppServer.reply("参数错误");
        }
    }

    static final String[] AD_FIELDS = {"id", "title", "ywid", "ywsign", "ywtype", "oneprice", "qqnum", "totalqqnum", "clicknum",
            "juli", "sex", "minyear", "maxyear", "sdate", "edate", "adddate", "shenhe"};

    /** GGShangJia's tabs: 1 all my ads, 2 online, 3 offline. */
    static Map<String, Object> ggshangjia(Db db, Req req) {
        Row me = db.auth(req);
        switch (req.s("dofun")) {
            case "getpara": {
                int tab = req.i("showsign");
                List<Row> rows = db.where("guanggao", a -> a.l("mid") == me.id()
                        && (tab == 2 ? a.i("shenhe") == 1 : tab != 3 || a.i("shenhe") != 1)).stream()
                        .map(a -> {
                            Row r = new Row();
                            for (String k : AD_FIELDS) r.put(k, a.get(k));
                            return r;
                        }).collect(Collectors.toList());
                Map<String, Object> out = Db.page(rows, req.l("lastid"));
                out.put("isover", ((List<?>) out.get("alist")).size() < Db.PAGE ? 1 : 0);
                return out;
            }
            case "shangxian":
                myad(db, req, me).put("shenhe", 1);
                return AppServer.ok();
            case "xiaxian":
                myad(db, req, me).put("shenhe", 2);
                return AppServer.ok();
            case "delete": {
                Row ad = myad(db, req, me);
                if (ad.d("qqnum") > 0) db.addqq(me, ad.d("qqnum"), "删除广告，退回未使用的广告费");
                db.table("guanggao").remove(ad);
                return AppServer.ok();
            }
            default:
                return AppServer.reply("参数错误");
        }
    }

    static Map<String, Object> ggmingxi(Db db, Req req) {
        Row me = db.auth(req);
        Row ad = db.find("guanggao", req.l("ggid"));
        if (ad == null || ad.l("mid") != me.id()) return AppServer.reply("广告不存在");
        List<Row> rows = db.where("ggmingxi", r -> r.l("ggid") == ad.id());
        Map<String, Object> out = Db.page(rows, req.l("lastid"));
        out.put("isover", ((List<?>) out.get("alist")).size() < Db.PAGE ? 1 : 0);
        return out;
    }

    /**
     * servletguanggao's dofun ggjiangli, the reward after an ad's countdown, for the viewer me (null
     * when the credentials sent are missing or wrong). A viewer who is not logged in gets nothing
     * (mid 0). An online ad for that item with budget left for one view pays
     * its oneprice to the viewer and writes a charge row; otherwise the viewer gets one ad value.
     */
    static Map<String, Object> ggjiangli(Db db, Req req, Row me) {
        if (me == null) return AppServer.ok().with("jiangqqnum", 0.0).with("mid", 0L);
        Row ad = db.find("guanggao", req.l("ggid"));
        if (ad != null && ad.i("shenhe") == 1 && ad.l("ywid") == req.l("ywid") && ad.i("ywsign") == req.i("ywsign")
                && ad.d("qqnum") >= ad.d("oneprice") && ad.d("oneprice") > 0) {
            double pay = ad.d("oneprice");
            ad.put("qqnum", Db.round(ad.d("qqnum") - pay));
            ad.put("clicknum", ad.i("clicknum") + 1);
            db.addqq(me, pay, "观看广告奖励");
            double lat = req.d("lat"), lon = req.d("lon");
            db.insert("ggmingxi").with("ggid", ad.id()).with("mid", me.id()).with("ip", req.ip)
                    .with("juli", lat == 0 && lon == 0 ? 0.0 : km(ad.d("lat"), ad.d("lon"), lat, lon))
                    .with("year", age(me)).with("sex", me.s("sex")).with("num", pay);
            return AppServer.ok().with("jiangqqnum", pay).with("mid", me.id());
        }
        db.insert("ydz").with("mid", me.id()).with("ydz", 1);
        return AppServer.ok().with("jiangqqnum", 0.0).with("mid", me.id());
    }

    /** Age from the ID number on file (0 = unknown). */
    static int age(Row m) {
        String id = m.s("sfznum");
        if (!id.matches("\\d{17}[\\dXx]")) return 0;
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10));
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lon2 - lon1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 1000) / 1000.0;
    }
}
