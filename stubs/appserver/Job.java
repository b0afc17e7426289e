// Part of the app-server stand-in (see AppServer): the recruitment servlets (jobs and resumes).
// Jobs (sign 1) and resumes (sign 2) are rows of the one table "job" with one id sequence, since
// several calls send only an id. Applications (kind 1) and interview invitations (kind 2) are rows
// of "jobdo". Field names are stored as the screens read them back: phone -> dianhua, jobmoney ->
// gongzi, jobxueli -> xueli, jobyear -> jyear; a job's dname is also served as zzname and the
// deposit as zhiyaqqnum (getpara) and qqnum (my lists).
// Review: the real backend has an operator review every new or edited post (shenhe 0, "审核中").
// This stand-in passes the review at once: a new post is online (shenhe 1), and an edited one is
// online again unless its owner had taken it offline (shenhe 2 stays).
// Deposit: a member's first post is free; each further one (dnum, the number of posts the member
// already has, is above 0) pledges FUBUJOBZHIYA / PRICE2 tokens from the available balance, given
// back when the post is deleted. A ranking refresh costs QQNUMPAIXU a post.
package appserver;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import appserver.Db.Row;

class Job {
    static final int MAXPIC1 = 6;
    static final double PRICE2 = 0.5;
    static final double FUBUJOBZHIYA = 5;
    static final double QQNUMPAIXU = 1;

    static void register(AppServer s) {
        Db db = s.db;
        s.add("servletjobmain", req -> {
            Row me = db.auth(req);
            boolean zz = !db.where("zhizhao", r -> r.l("mid") == me.id() && r.i("shenhe") == 1).isEmpty();
            return AppServer.ok().with("dongjie", me.i("dongjie")).with("renzhen", me.i("renzhen")).with("zzrenzhen", zz ? 1 : 0);
        });
        s.add("servletjobadd", req -> jobadd(s, db, req));
        s.add("servletjobshowtype", req -> {
            if (!req.s("mobile").isEmpty()) db.auth(req);
            int sign = req.i("sign"), type1 = req.i("type1"), type2 = req.i("type2");
            String key = req.s("key");
            List<Row> found = db.where("job", r -> r.i("sign") == sign && r.i("shenhe") == 1
                    && (type1 == 0 || r.i("type1") == type1) && (type2 == 0 || r.i("type2") == type2)
                    && (key.isEmpty() || r.s("title").contains(key)));
            // Newest ranking first; the distance radius juli is echoed, rows are not cut by distance.
            found.sort(Comparator.comparingLong((Row r) -> r.l("paixu")).thenComparingLong(Row::id).reversed());
            List<Row> rows = new ArrayList<>();
            for (Row r : found) {
                rows.add(sign == 1 ? pick(r, "id", "zzname", "title", "gongzi", "xueli", "jyear", "lat", "lon", "pic1")
                        : pick(r, "id", "title", "uname", "year", "sex", "jyear", "xueli", "gongzi", "lat", "lon", "pic1"));
            }
            Row out = (Row) Db.pageByOffset(rows, req.l("lastid"));
            return out.with("juli", Math.max(1, req.i("juli"))).with("isover", out.l("lastid") >= rows.size() ? 1 : 0);
        });
        s.add("servletjobjianlishowone", req -> {
            Row r = db.find("job", req.l("id"));
            if (r == null) return AppServer.reply("信息不存在或已删除");
            if (req.i("viewfrom") == 0) {
                if (r.i("shenhe") != 1) return AppServer.reply("该信息未上线");
                r.put("kannum", r.i("kannum") + 1);
            }
            return pick(r, "zzname", "title", "xueli", "jyear", "gongzi", "note", "pic1", "uname", "dianhua", "weixin",
                    "address", "lat", "lon", "sex", "year").with("result", "1");
        });
        s.add("servletmyjob", req -> myjob(db, req));
        s.add("servletjobdo", req -> jobdo(db, req));
    }

    /** A reply row of the named fields of a post; a job's company name is dname, shown as zzname. */
    static Row pick(Row r, String... fields) {
        Row out = new Row();
        for (String f : fields) out.put(f, f.equals("zzname") ? r.s("dname") : r.get(f) == null ? "" : r.get(f));
        return out;
    }

    /** The caller's own post of that sign (0: either), or Fail. */
    static Row mine(Db db, Row me, long id, int sign) {
        Row r = db.find("job", id);
        if (r == null || r.l("mid") != me.id() || (sign != 0 && r.i("sign") != sign)) throw new AppServer.Fail("信息不存在或已删除");
        return r;
    }

    static void active(Row me) {
        if (me.i("dongjie") == 2) throw new AppServer.Fail("当前帐号已被禁止使用");
        if (me.i("dongjie") == 1) throw new AppServer.Fail("当前帐号临时冻结，禁止此操作");
    }

    static List<String> pics(Row r) {
        return r.s("pic1").isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(r.s("pic1").split(",")));
    }

    static double deposit() {
        return Math.round(FUBUJOBZHIYA / PRICE2 * 100) / 100.0;
    }

    static Map<String, Object> jobadd(AppServer s, Db db, Req req) throws Exception {
        Row me = db.auth(req);
        String dofun = req.s("dofun");
        if (dofun.equals("getpara")) {
            Row out = AppServer.ok().with("dongjie", me.i("dongjie")).with("renzhen", me.i("renzhen")).with("maxpic1", MAXPIC1);
            if (req.l("id") == 0) {
                return out.with("dnum", db.where("job", r -> r.l("mid") == me.id()).size()).with("qqnum", me.d("qqnum"))
                        .with("price2", PRICE2).with("fubujobzhiya", FUBUJOBZHIYA);
            }
            Row r = mine(db, me, req.l("id"), 0);
            out.putAll(pick(r, "shenhe", "type1", "type2", "title", "note", "pic1", "uname", "dianhua", "weixin", "address",
                    "gongzi", "xueli", "jyear", "lat", "lon", "zhiyaqqnum", r.i("sign") == 1 ? "dname" : "year", "sex"));
            return out;
        }
        active(me);
        if (dofun.equals("add") || dofun.equals("jianliadd")) {
            if (me.i("renzhen") != 1) return AppServer.reply("帐号还没有实名认证");
            int sign = dofun.equals("add") ? 1 : 2;
            Row post = new Row();
            check(req, sign, post);
            int n = 0;
            while (req.hasFile("file" + (n + 1))) n++;
            if (sign == 1 && n < 1) return AppServer.reply("请上传公司门头图片");
            if (n > MAXPIC1) return AppServer.reply("图片最多只能上传" + MAXPIC1 + "张");
            // A deposit is due when the member already has a post (getpara's dnum).
            double zhiya = db.where("job", r -> r.l("mid") == me.id()).isEmpty() ? 0 : deposit();
            if (me.d("qqnum") < zhiya) return AppServer.reply("帐户可用流量豆余额不足");
            List<String> names = new ArrayList<>();
            for (int i = 1; i <= n; i++) names.add(req.save("file" + i, "imagejob"));
            Row r = db.insert("job").with("mid", me.id()).with("sign", sign).with("jobsign", sign);
            r.putAll(post);
            // No operator reviews it here: the post is online at once (shenhe 1).
            r.with("pic1", String.join(",", names)).with("shenhe", 1).with("paixu", r.l("adddate")).with("kannum", 0)
                    .with("zhiyaqqnum", zhiya);
            if (zhiya > 0) db.addqq(me, -zhiya, (sign == 1 ? "发布招聘质押" : "发布简历质押") + "(编号" + r.id() + ")");
            return AppServer.ok();
        }
        if (dofun.equals("edit") || dofun.equals("jianliedit")) {
            Row r = mine(db, me, req.l("id"), dofun.equals("edit") ? 1 : 2);
            Row post = new Row();
            check(req, r.i("sign"), post);
            r.putAll(post);
            if (r.i("shenhe") != 2) r.put("shenhe", 1); // the edit's review passes at once
            return AppServer.ok().with("title", r.s("title")).with("shenhe", r.i("shenhe")).with("pic1", r.s("pic1"));
        }
        Row r = mine(db, me, req.l("id"), 0);
        List<String> list = pics(r);
        if (dofun.equals("doaddpic1")) {
            if (!req.hasFile("file1")) return AppServer.reply("请选择图片");
            if (list.size() >= MAXPIC1) return AppServer.reply("图片最多只能上传" + MAXPIC1 + "张");
            list.add(req.save("file1", "imagejob"));
        } else if (dofun.equals("dodelpic1")) {
            if (!list.remove(req.s("picname"))) return AppServer.reply("图片不存在");
            Files.deleteIfExists(s.file("imagejob", req.s("picname")));
        } else if (dofun.equals("doswappic1")) {
            List<String> order = Arrays.asList(req.s("picname").split(","));
            List<String> a = new ArrayList<>(order), b = new ArrayList<>(list);
            a.sort(null);
            b.sort(null);
            if (!a.equals(b)) return AppServer.reply("图片排序不正确");
            list = order;
        } else {
            return AppServer.reply("参数错误");
        }
        r.put("pic1", String.join(",", list));
        return AppServer.ok().with("pic1", r.s("pic1"));
    }

    /** Reads and checks the form of a job (sign 1) or resume (sign 2) into post, or Fail. */
    static void check(Req req, int sign, Row post) {
        if (req.i("type1") <= 0) throw new AppServer.Fail("请选择分类");
        if (req.s("jobmoney").isEmpty() || req.s("jobxueli").isEmpty() || req.s("jobyear").isEmpty()) {
            throw new AppServer.Fail(sign == 1 ? "请设置薪资待遇、学历要求和工作年限" : "请设置期望待遇、学历和工作年限");
        }
        if (req.s("title").isEmpty()) throw new AppServer.Fail(sign == 1 ? "请输入招聘标题" : "请输入求职意向");
        if (req.s("note").length() < 10) throw new AppServer.Fail("内容至少要大于10个字");
        if (sign == 1 && req.s("dname").isEmpty()) throw new AppServer.Fail("请输入公司名称");
        if (req.s("uname").isEmpty()) throw new AppServer.Fail("请输入您的称呼");
        if (req.s("phone").isEmpty() && req.s("weixin").isEmpty()) throw new AppServer.Fail("联系方式：电话或微信号至少要填写1项");
        if (sign == 1 && req.s("address").isEmpty()) throw new AppServer.Fail("请输入详细的地址信息");
        if (req.d("lat") == 0 && req.d("lon") == 0) throw new AppServer.Fail("请设置GPS定位");
        if (sign == 2) {
            if (!req.s("sex").equals("男") && !req.s("sex").equals("女")) throw new AppServer.Fail("请设置性别");
            if (req.i("year") < 16 || req.i("year") > 60) throw new AppServer.Fail("请设置年龄");
            post.with("year", req.i("year")).with("sex", req.s("sex"));
        } else {
            post.with("dname", req.s("dname"));
        }
        post.with("type1", req.i("type1")).with("type2", req.i("type2")).with("title", req.s("title")).with("note", req.s("note"))
                .with("uname", req.s("uname")).with("dianhua", req.s("phone")).with("weixin", req.s("weixin"))
                .with("address", req.s("address")).with("gongzi", req.s("jobmoney")).with("xueli", req.s("jobxueli"))
                .with("jyear", req.s("jobyear")).with("lat", req.d("lat")).with("lon", req.d("lon"));
    }

    /** My jobs (sign 1) or resumes (sign 2): tab showsign 1 all, 2 online, 3 under review, 4 offline or refused. */
    static Map<String, Object> myjob(Db db, Req req) {
        Row me = db.auth(req);
        int sign = req.i("sign");
        String dofun = req.s("dofun");
        if (dofun.equals("getpara")) {
            int show = req.i("showsign");
            List<Row> rows = new ArrayList<>();
            for (Row r : db.where("job", r -> r.l("mid") == me.id() && r.i("sign") == sign && (show <= 1
                    || (show == 2 && r.i("shenhe") == 1) || (show == 3 && r.i("shenhe") == 0) || (show == 4 && r.i("shenhe") >= 2)))) {
                rows.add(pick(r, "id", "sign", "title", "paixu", "kannum", "pic1", "sex", "shenhe").with("qqnum", r.d("zhiyaqqnum")));
            }
            return paged(rows, req.l("lastid")).with("qqnumpaixu", QQNUMPAIXU);
        }
        if (dofun.equals("ordall")) {
            List<Row> online = db.where("job", r -> r.l("mid") == me.id() && r.i("sign") == sign && r.i("shenhe") == 1);
            if (online.isEmpty()) return AppServer.reply("没有上线中的信息可以刷新");
            double cost = Db.round(QQNUMPAIXU * online.size());
            if (me.d("qqnum") < cost) return AppServer.reply("帐户可用流量豆余额不足");
            db.addqq(me, -cost, "刷新全部排名(" + online.size() + "个信息)");
            for (Row r : online) r.put("paixu", System.currentTimeMillis());
            return AppServer.ok().with("upoknum", online.size());
        }
        Row r = mine(db, me, req.l("id"), sign);
        if (dofun.equals("shangxian")) {
            if (r.i("shenhe") != 2) return AppServer.reply(r.i("shenhe") == 1 ? "该信息已经上线" : "该信息审核未通过，不能上线");
            r.put("shenhe", 1);
        } else if (dofun.equals("xiaxian")) {
            if (r.i("shenhe") != 1) return AppServer.reply("该信息没有上线");
            r.put("shenhe", 2);
        } else if (dofun.equals("ordone")) {
            if (r.i("shenhe") != 1) return AppServer.reply("只有上线中的信息才能刷新排名");
            if (me.d("qqnum") < QQNUMPAIXU) return AppServer.reply("帐户可用流量豆余额不足");
            db.addqq(me, -QQNUMPAIXU, "刷新排名(编号" + r.id() + ")");
            r.put("paixu", System.currentTimeMillis());
        } else if (dofun.equals("delete")) {
            if (r.d("zhiyaqqnum") > 0) db.addqq(me, r.d("zhiyaqqnum"), "删除信息退回质押(编号" + r.id() + ")");
            db.table("job").remove(r);
        } else {
            return AppServer.reply("参数错误");
        }
        return AppServer.ok();
    }

    /** Newest first by id, with isover 1 when no older row is left. */
    static Row paged(List<Row> rows, long lastid) {
        Row out = (Row) Db.page(rows, lastid);
        long last = out.l("lastid");
        return out.with("isover", rows.stream().anyMatch(r -> r.id() < last) ? 0 : 1);
    }

    /**
     * Applications (kind 1: a seeker's resume sent to a job) and invitations (kind 2: an employer's
     * job sent to a resume). jobview lists them for the job's owner, jianliview for the resume's
     * owner; shanchu hides a record for the caller's side only.
     */
    static Map<String, Object> jobdo(Db db, Req req) {
        Row me = db.auth(req);
        String dofun = req.s("dofun");
        if (dofun.equals("shenqinjob") || dofun.equals("yaoyuemianshi")) {
            boolean apply = dofun.equals("shenqinjob");
            Row job = db.find("job", req.l("jobid")), jianli = db.find("job", req.l("jianliid"));
            Row own = apply ? jianli : job, other = apply ? job : jianli;
            if (own == null || own.l("mid") != me.id() || own.i("sign") != (apply ? 2 : 1)) {
                return AppServer.reply(apply ? "请选择您自己的简历" : "请选择您自己的招聘职位");
            }
            if (own.i("shenhe") != 1) return AppServer.reply(apply ? "该简历没有上线" : "该招聘职位没有上线");
            if (other == null || other.i("sign") != (apply ? 1 : 2) || other.i("shenhe") != 1) {
                return AppServer.reply(apply ? "该职位不存在或已下线" : "该简历不存在或已下线");
            }
            int kind = apply ? 1 : 2;
            boolean again = !db.where("jobdo", d -> d.i("kind") == kind && d.l("jobid") == job.id()
                    && (apply ? d.l("jianlimid") == me.id() : d.l("jianliid") == jianli.id())).isEmpty();
            if (again) return AppServer.reply(apply ? "您已经投递过该职位" : "您已经邀请过该简历");
            db.insert("jobdo").with("kind", kind).with("jobid", job.id()).with("jobmid", job.l("mid")).with("jobtitle", job.s("title"))
                    .with("jianliid", jianli.id()).with("jianlimid", jianli.l("mid")).with("jianlititle", jianli.s("title"))
                    .with("hidejob", 0).with("hidejianli", 0);
            return AppServer.ok();
        }
        if (dofun.equals("jobview") || dofun.equals("jianliview")) {
            boolean employer = dofun.equals("jobview");
            int kind = req.i("sign") == 2 ? 2 : 1;
            List<Row> rows = new ArrayList<>();
            for (Row d : db.where("jobdo", d -> d.i("kind") == kind && (employer
                    ? d.l("jobmid") == me.id() && d.i("hidejob") == 0 : d.l("jianlimid") == me.id() && d.i("hidejianli") == 0))) {
                // Titles as they are now; the copy taken when the record was made if the post is gone.
                Row post = db.find("job", employer ? d.l("jianliid") : d.l("jobid"));
                String title = post != null ? post.s("title") : d.s(employer ? "jianlititle" : "jobtitle");
                rows.add(employer ? new Row().with("id", d.id()).with("jianliid", d.l("jianliid")).with("jianlititle", title).with("adddate", d.l("adddate"))
                        : new Row().with("id", d.id()).with("jobid", d.l("jobid")).with("jobtitle", title).with("adddate", d.l("adddate")));
            }
            return paged(rows, req.l("lastid"));
        }
        if (dofun.equals("shanchu")) {
            Row d = db.find("jobdo", req.l("id"));
            if (d == null || (d.l("jobmid") != me.id() && d.l("jianlimid") != me.id())) return AppServer.reply("记录不存在");
            if (d.l("jobmid") == me.id()) d.put("hidejob", 1);
            if (d.l("jianlimid") == me.id()) d.put("hidejianli", 1);
            return AppServer.ok();
        }
        return AppServer.reply("参数错误");
    }
}
