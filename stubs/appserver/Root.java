// Part of the app-server stand-in (see AppServer): the servlets of the home screen's notices and
// the news pages. No client writes news, so the stand-in seeds a few items of each type
// (1 通知公告, 2 新手教程, 3 商家教程); the newest notice of type 1 is what the home feed announces.
package appserver;

import java.util.List;

import appserver.Db.Row;

class Root {
    static void register(AppServer s) {
        Db db = s.db;
        String[][] seed = {
                {"1", "平台上线公告", "欢迎使用本平台，商家、招聘、相亲、房产信息均可发布。"},
                {"2", "如何注册与登录", "在会员中心点击登录，没有帐号时先获取验证码注册。"},
                {"2", "如何锁仓与分红", "锁仓的流量豆次日生效，每天可领取一次分红。"},
                {"3", "如何发布店铺", "完成企业认证后，在会员中心发布店铺并上传图片。"},
        };
        for (String[] n : seed) {
            db.insert("news").with("type", Integer.parseInt(n[0])).with("title", n[1]).with("note", n[2]).with("clicknum", 0L);
        }
        s.add("servletnewlist", req -> {
            int type = req.i("type") == 0 ? 1 : req.i("type");
            return Db.page(db.where("news", r -> r.i("type") == type), req.l("lastid"));
        });
        s.add("servletnewshow", req -> {
            Row n = db.find("news", req.l("id"));
            if (n == null || !n.containsKey("note")) return AppServer.reply("该信息不存在");
            n.put("clicknum", n.l("clicknum") + 1);
            return AppServer.ok().with("title", n.s("title")).with("note", n.s("note"))
                    .with("clicknum", n.l("clicknum")).with("adddate", n.l("adddate"));
        });
    }

    /** Adds the newest notice (type 1) to a home-feed reply: tongzhiid and tongzhitime, 0 without one. */
    static Row tongzhi(Db db, Row reply) {
        List<Row> notices = db.where("news", r -> r.i("type") == 1);
        Row last = notices.isEmpty() ? null : notices.get(notices.size() - 1);
        return reply.with("tongzhiid", last == null ? 0L : last.id()).with("tongzhitime", last == null ? 0L : last.l("adddate"));
    }
}
