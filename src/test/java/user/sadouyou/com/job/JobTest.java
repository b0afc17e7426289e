/*
 * Drives the job-board screens end to end under Robolectric, against the in-process server that
 * the base class exposes as server. Each test first calls verified, or later phoneOf, for the
 * member it acts as. It then walks the app's activities by clicks and typing, and checks both the
 * screen text and the rows the server's database holds. Tests that only need existing data seed it
 * with newPost or direct servletjobdo posts instead of the forms. Edit screens are built from the
 * intent a list started for a result, and the test hands their result back itself with
 * receiveResult.
 */
package user.sadouyou.com.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import appserver.Db;
import user.sadouyou.com.R;

/** The recruitment jobs, each through the app's own screens. */
public class JobTest extends JobBase {

    /**
     * Publishes a job through the index, the role chooser and the form, then reopens it for
     * editing. The id comparison near the end requires the edit to update the same row, not insert
     * a new one.
     */
    @Test
    public void publishAndEditAJob() throws Exception {
        verified("13830000001");
        Activity index = start(JobIndex.class);
        click(index, R.id.jobjianli);
        Activity choose = next(index);
        goOn(choose, R.id.nan);
        Activity add = next(choose);
        // Waits until the form's location field shows its latitude text, so the later picks don't
        // race the form's own location fill.
        waitUntil(() -> text(add, R.id.gps).startsWith("纬度"));

        // The arguments are positions in the two category levels. In both form tests the stored
        // ids come out one higher and nested: positions (2, 0) give type1 3 and type2 31 here, and
        // (0, 1) give 1 and 12 in the resume test.
        pickType(add, 2, 0);
        click(add, R.id.layjobmoney);
        // Each choose acts on the picker screen p, which clicks one option and confirms with
        // dofunction. The stored row checked below shows what each option maps to, e.g. money3 for
        // pay becomes 3000-5000元.
        choose(add, p -> { click(p, R.id.money3); click(p, R.id.dofunction); });
        click(add, R.id.layjobxueli);
        choose(add, p -> { click(p, R.id.money4); click(p, R.id.dofunction); });
        click(add, R.id.layjobyear);
        choose(add, p -> { click(p, R.id.money2); click(p, R.id.dofunction); });
        click(add, R.id.gpslayout);
        // The coordinates are typed by hand, so the stored lat is exactly 39.9 rather than
        // whatever the location lookup found.
        choose(add, p -> { type(p, R.id.lat, "39.9"); type(p, R.id.lon, "116.4"); click(p, R.id.dofunction); });
        assertEquals("技工普工>电工", text(add, R.id.typename));
        type(add, R.id.title, "招聘电工");
        type(add, R.id.dname, "光明电器");
        type(add, R.id.uname, "李经理");
        type(add, R.id.phone, "13900000000");
        type(add, R.id.address, "人民路8号");
        // The last photo tile is the add slot, so tapping its first child twice adds two pictures.
        // They end up in pic1 as a comma-separated pair.
        for (int i = 0; i < 2; i++) {
            tile(add, tiles(add) - 1).getChildAt(0).performClick();
            pick(add);
        }
        click(add, R.id.dofunction);
        // Submitting finishes the form, and next then reads the activity it started, the member's
        // job list.
        waitUntil(add::isFinishing);
        Activity my = next(add);
        waitUntil(() -> count(my) == 1);
        assertEquals("上线中", text(row(my, 0), R.id.typesign));
        Db.Row job = find("招聘电工");
        // Compares the fields as one list so a mismatch shows them all. The literal 3 boxes to
        // Integer and 39.9 to Double, and List.equals compares elements with equals, so values of
        // another boxed type would not match.
        assertEquals(Arrays.asList(3, 31, "3000-5000元", "大专学历", "光明电器", 39.9), Arrays.asList(job.i("type1"),
                job.i("type2"), job.s("gongzi"), job.s("xueli"), job.s("dname"), job.d("lat")));
        // Kept so the reorder and delete steps below can be checked against the original file
        // names.
        List<String> pics = Arrays.asList(job.s("pic1").split(","));
        assertEquals(2, pics.size());

        // Edit: the form comes back filled; photo moves, deletes and adds go to the server at once.
        tap(row(my, 0), R.id.doguanli);
        // The list opened the edit form for a result. Building JobAdd from the captured intent
        // gives the same screen the app would show, and started.intent is reused later to deliver
        // the result back.
        ShadowActivity.IntentForResult started = shadowOf(my).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(JobAdd.class, started.intent).setup().get();
        // Three tiles means the two saved photos plus the add slot.
        waitUntil(() -> text(edit, R.id.title).equals("招聘电工") && tiles(edit) == 3);
        assertEquals("3000-5000元", text(edit, R.id.jobmoney));
        // The fourth child of the first tile moves that photo. The server's pic1 goes from "a,b"
        // to "b,a", which the wait checks.
        tile(edit, 0).getChildAt(3).performClick();
        waitUntil(() -> find("招聘电工").s("pic1").equals(pics.get(1) + "," + pics.get(0)));
        // The second child deletes the first tile's photo. After the swap that photo is
        // pics.get(1), so the tile count drops from 3 to 2.
        tile(edit, 0).getChildAt(1).performClick();
        waitUntil(() -> tiles(edit) == 2);
        // With one photo left, tile 1 is now the add slot.
        tile(edit, 1).getChildAt(0).performClick();
        pick(edit);
        waitUntil(() -> tiles(edit) == 3);
        // After the delete and the new pick, pic1 holds pics.get(0) first, followed by the new
        // file.
        List<String> now = Arrays.asList(find("招聘电工").s("pic1").split(","));
        assertEquals(pics.get(0), now.get(0));
        type(edit, R.id.title, "招聘电工（长期）");
        click(edit, R.id.dofunction);
        waitUntil(edit::isFinishing);
        // Feeds the edit form's result code and intent to the list, which then shows the new title
        // without a reload by the test.
        shadowOf(my).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("招聘电工（长期）", text(row(my, 0), R.id.dname));
        assertEquals(job.id(), find("招聘电工（长期）").id());
        closedBeforeItsReply(JobAdd.class, started.intent);
        photoRepliesReachTheClosedForm(JobAdd.class, started.intent, R.id.gridpic1, 3);
        // The job still ends with two photos in pic1, the count the edit left. waitUntil allows
        // for uploads the server finishes after the form closes.
        waitUntil(() -> find("招聘电工（长期）").s("pic1").split(",").length == 2);
    }

    /**
     * Publishes a resume from the chooser's second role and then edits it, mirroring the job test
     * on JianLiAdd.
     */
    @Test
    public void publishAndEditAResume() throws Exception {
        verified("13830000002");
        Activity choose = start(JobJianLi.class);
        goOn(choose, R.id.nu);
        Activity add = next(choose);
        waitUntil(() -> text(add, R.id.gps).startsWith("纬度"));

        pickType(add, 0, 1);
        click(add, R.id.laysex);
        choose(add, p -> { click(p, R.id.nu); click(p, R.id.dofunction); });
        click(add, R.id.layyear);
        // money25 on the age picker stores year 25, which the edit form later shows back as "25".
        choose(add, p -> { click(p, R.id.money25); click(p, R.id.dofunction); });
        click(add, R.id.layjobmoney);
        choose(add, p -> { click(p, R.id.money2); click(p, R.id.dofunction); });
        click(add, R.id.layjobxueli);
        choose(add, p -> { click(p, R.id.money1); click(p, R.id.dofunction); });
        click(add, R.id.layjobyear);
        choose(add, p -> { click(p, R.id.money1); click(p, R.id.dofunction); });
        click(add, R.id.gpslayout);
        choose(add, p -> { type(p, R.id.lat, "31.2"); type(p, R.id.lon, "121.5"); click(p, R.id.dofunction); });
        type(add, R.id.title, "求职服务员");
        type(add, R.id.uname, "小芳");
        type(add, R.id.weixin, "xiaofang88");
        // With no photos yet, tile 0 is the add slot.
        tile(add, 0).getChildAt(0).performClick();
        pick(add);
        click(add, R.id.dofunction);
        waitUntil(add::isFinishing);
        Activity my = next(add);
        // A resume submission lands on MyJianLi rather than the job list.
        assertTrue(my instanceof MyJianLi);
        waitUntil(() -> count(my) == 1);
        Db.Row r = find("求职服务员");
        // The stored sign of 2 marks this row as a resume, the same kind value newPost receives
        // for resumes in the other tests.
        assertEquals(Arrays.asList(2, 1, 12, "女", 25, "3000元以下", "初中学历", "无经验", "xiaofang88"), Arrays.asList(r.i("sign"),
                r.i("type1"), r.i("type2"), r.s("sex"), r.i("year"), r.s("gongzi"), r.s("xueli"), r.s("jyear"), r.s("weixin")));
        // The sex chosen on the resume is also written to the member's own record.
        assertEquals("女", member("13830000002").s("sex"));
        assertEquals(1, r.s("pic1").split(",").length);

        tap(row(my, 0), R.id.doguanli);
        ShadowActivity.IntentForResult started = shadowOf(my).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(JianLiAdd.class, started.intent).setup().get();
        // Two tiles here means the one saved photo plus the add slot. The category label must be
        // rebuilt from the stored ids.
        waitUntil(() -> text(edit, R.id.year).equals("25") && tiles(edit) == 2 && text(edit, R.id.typename).equals("餐饮服务>服务员"));
        type(edit, R.id.title, "求职服务员或收银员");
        click(edit, R.id.dofunction);
        waitUntil(edit::isFinishing);
        shadowOf(my).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("求职服务员或收银员", text(row(my, 0), R.id.dname));
        assertEquals(r.id(), find("求职服务员或收银员").id());
        closedBeforeItsReply(JianLiAdd.class, started.intent);
        photoRepliesReachTheClosedForm(JianLiAdd.class, started.intent, R.id.gridpic1, 2);
        // The resume keeps at least one photo after the closed-form checks.
        waitUntil(() -> !find("求职服务员或收银员").s("pic1").isEmpty());
    }

    /**
     * Browses by category for both kinds of post. The J3 suffix on the titles keeps posts from
     * other tests from satisfying the contains checks.
     */
    @Test
    public void browseJobsAndResumesByCategory() throws Exception {
        verified("13830000003");
        newPost("13830000003", 1, "招聘厨师J3", 1, 11);
        verified("13830000004");
        newPost("13830000004", 2, "求职客服J3", 2, 22);

        Activity jobs = start(JobShowType.class);
        // The grid sizes are the category counts at each level, so adding or removing categories
        // in the server's data changes them.
        waitUntil(() -> gridCount(jobs) == 4);
        category(jobs, "餐饮服务");
        Activity sub = next(jobs);
        waitUntil(() -> gridCount(sub) == 2);
        category(sub, "厨师");
        Activity list = next(sub);
        waitUntil(() -> count(list) > 0);
        assertTrue(rows(list).contains("招聘厨师J3\n"));

        Activity resumes = start(JianLiShowType.class, new Intent().putExtra("type1", 2));
        waitUntil(() -> gridCount(resumes) == 2);
        category(resumes, "客服专员");
        Activity list2 = next(resumes);
        waitUntil(() -> count(list2) > 0);
        // Only the one seeded resume sits in that category, so the list must hold exactly one row.
        assertEquals(1, count(list2));
        assertTrue(rows(list2).contains("求职客服J3\n"));
    }

    /**
     * Opens the detail screens for one seeded job and one seeded resume. The shown company,
     * contact and pay values are those newPost stores.
     */
    @Test
    public void viewAJobAndAResume() throws Exception {
        verified("13830000005");
        long job = newPost("13830000005", 1, "招聘销售J4", 2, 21);
        verified("13830000006");
        long jianli = newPost("13830000006", 2, "求职文员J4", 4, 41);

        Activity one = start(JobShowOne.class, new Intent().putExtra("id", job).putExtra("viewfrom", 0));
        waitUntil(() -> text(one, R.id.zzname).equals("光明电器"));
        assertEquals("招聘岗位:招聘销售J4", text(one, R.id.title));
        assertEquals("薪资待遇:5000-8000元", text(one, R.id.gongzi));
        assertEquals("13900000000", text(one, R.id.dianhua));
        // Opening the job with viewfrom 0 counts one view in kannum.
        assertEquals(1, find("招聘销售J4").i("kannum"));

        Activity two = start(JianLiShowOne.class, new Intent().putExtra("id", jianli).putExtra("viewfrom", 0));
        waitUntil(() -> text(two, R.id.uname).equals("王经理"));
        // The resume's summary line joins age, sex, experience and education with " | ".
        assertEquals("25 | 男 | 1-2年 | 大专学历", text(two, R.id.para1));
        assertEquals("期望薪资:5000-8000元", text(two, R.id.gongzi));
        closedBeforeItsReply(JobShowOne.class, new Intent().putExtra("id", job));
        closedBeforeItsReply(JianLiShowOne.class, new Intent().putExtra("id", jianli));
    }

    /**
     * Taps the call buttons before the detail data has arrived, then again after.
     */
    @Test
    public void callButtonWaitsForTheJob() throws Exception {
        verified("13830000015");
        long job = newPost("13830000015", 1, "招聘司机J4", 2, 21);
        verified("13830000016");
        long jianli = newPost("13830000016", 2, "求职司机J4", 2, 21);
        Activity one, two;
        synchronized (server.db) { // the stand-in answers only once this block ends
            one = start(JobShowOne.class, new Intent().putExtra("id", job));
            click(one, R.id.dadianhua);
            two = start(JianLiShowOne.class, new Intent().putExtra("id", jianli));
            click(two, R.id.dadianhua);
        }
        // Taps made while the server was held must start no dial intent.
        assertNull(shadowOf(one).getNextStartedActivity());
        assertNull(shadowOf(two).getNextStartedActivity());
        waitUntil(() -> text(one, R.id.zzname).equals("光明电器"));
        click(one, R.id.dadianhua);
        // Once the detail has loaded, the same tap dials the stored contact number.
        assertEquals("tel:13900000000", shadowOf(one).getNextStartedActivity().getDataString());
        waitUntil(() -> text(two, R.id.uname).equals("王经理"));
        click(two, R.id.dadianhua);
        assertEquals("tel:13900000000", shadowOf(two).getNextStartedActivity().getDataString());
    }

    /**
     * Applies to a job with the seeker's own resume, then as the employer invites that resume to a
     * job.
     */
    @Test
    public void applyWithMyResumeAndInviteAResume() throws Exception {
        verified("13830000007");
        long job = newPost("13830000007", 1, "招聘普工J5", 3, 32);
        verified("13830000008");
        long jianli = newPost("13830000008", 2, "求职普工J5", 3, 32);

        Activity one = start(JobShowOne.class, new Intent().putExtra("id", job));
        waitUntil(() -> text(one, R.id.zzname).equals("光明电器"));
        click(one, R.id.mianshi);
        Activity select = next(one);
        // The apply button opens a picker over the acting member's resumes, which holds only the
        // one just seeded.
        assertTrue(select instanceof MyJianLiSelect);
        waitUntil(() -> count(select) == 1);
        assertEquals("求职普工J5", text(row(select, 0), R.id.dname));
        tap(row(select, 0), R.id.dobutton);
        waitUntil(select::isFinishing);
        assertEquals("简历投递成功", toast());

        // Switches the acting member to the employer before the invitation.
        phoneOf("13830000007");
        Activity two = start(JianLiShowOne.class, new Intent().putExtra("id", jianli));
        waitUntil(() -> text(two, R.id.uname).equals("王经理"));
        click(two, R.id.mianshi);
        Activity select2 = next(two);
        assertTrue(select2 instanceof MyJobSelect);
        waitUntil(() -> count(select2) == 1);
        tap(row(select2, 0), R.id.dobutton);
        waitUntil(select2::isFinishing);
        assertEquals("招聘职位已发送成功", toast());
        // Reads the rows while holding server.db, the same lock that held back server answers in
        // the call-button test. It expects kind 1 from the application and then kind 2 from the
        // invitation for the same job and resume pair.
        synchronized (server.db) {
            assertEquals(Arrays.asList(1, 2), Arrays.asList(server.db.where("jobdo", d -> d.l("jobid") == job && d.l("jianliid") == jianli)
                    .stream().map(d -> d.i("kind")).toArray()));
        }
    }

    /**
     * Toggles a job offline and back, pays for a refresh, deletes the job, and then takes a resume
     * offline from its second tab.
     */
    @Test
    public void manageMyJobsAndResumes() throws Exception {
        verified("13830000009");
        newPost("13830000009", 1, "招聘会计J6", 4, 42);
        Activity my = start(MyJob.class);
        waitUntil(() -> count(my) == 1);
        tap(row(my, 0), R.id.shangxiaxian);
        confirm();
        waitUntil(() -> text(row(my, 0), R.id.typesign).equals("已下线"));
        // Taking the job offline sets its shenhe to 2.
        assertEquals(2, find("招聘会计J6").i("shenhe"));
        tap(row(my, 0), R.id.shangxiaxian);
        confirm();
        waitUntil(() -> text(row(my, 0), R.id.typesign).equals("上线中"));

        // Funds the member with 3. The refresh below costs 1, so the balance must fall to 2.
        fund("13830000009", 3);
        tap(row(my, 0), R.id.shuaxin);
        password(my);
        waitUntil(() -> member("13830000009").d("qqnum") == 2);

        click(my, R.id.radio3);
        Activity tab3 = next(my);
        waitUntil(() -> text(tab3, R.id.shuaxinall).length() > 0);
        // The third tab shows its header text but no rows for this member.
        assertEquals(0, count(tab3));

        Activity my2 = start(MyJob.class);
        waitUntil(() -> count(my2) == 1);
        tap(row(my2, 0), R.id.zhuxiao);
        password(my2);
        waitUntil(() -> count(my2) == 0);
        // Deleting behind the password removes the row, so the lookup returns null.
        assertEquals(null, find("招聘会计J6"));

        // My resumes: its tabs stay on my resumes.
        verified("13830000019");
        newPost("13830000019", 2, "求职会计J6", 4, 42);
        Activity mine = start(MyJianLi.class);
        waitUntil(() -> count(mine) == 1);
        click(mine, R.id.radio2);
        Activity online = next(mine);
        // The second tab of the resume list is another MyJianLi, not the job list.
        assertTrue(online instanceof MyJianLi);
        waitUntil(() -> count(online) == 1);
        tap(row(online, 0), R.id.shangxiaxian);
        confirm();
        waitUntil(() -> find("求职会计J6").i("shenhe") == 2);
    }

    /**
     * Sets up an application and an invitation directly through servletjobdo, then checks each
     * side's lists. sign 1 shows applications and sign 2 shows invitations.
     */
    @Test
    public void applicationsAndInterviewsForBothSides() throws Exception {
        verified("13830000010");
        long job = newPost("13830000010", 1, "招聘服务员J7", 1, 12);
        verified("13830000011");
        long jianli = newPost("13830000011", 2, "求职服务员J7", 1, 12);
        ok(post("servletjobdo", cred("13830000011", "dofun", "shenqinjob", "jobid", "" + job, "jianliid", "" + jianli)));
        ok(post("servletjobdo", cred("13830000010", "dofun", "yaoyuemianshi", "jobid", "" + job, "jianliid", "" + jianli)));

        Activity applied = start(YingPinJob.class, new Intent().putExtra("sign", 1));
        waitUntil(() -> count(applied) == 1);
        assertEquals("招聘服务员J7", text(row(applied, 0), R.id.name));
        Activity invited = start(YingPinJob.class, new Intent().putExtra("sign", 2));
        waitUntil(() -> count(invited) == 1);
        tap(row(invited, 0), R.id.name);
        Intent open = shadowOf(invited).getNextStartedActivity();
        // Tapping an invitation's name opens the job detail with the job's id as extra.
        assertEquals(job, open.getLongExtra("id", 0));

        phoneOf("13830000010");
        Activity received = start(MianShiJianLi.class, new Intent().putExtra("sign", 1));
        waitUntil(() -> count(received) == 1);
        assertEquals("求职服务员J7", text(row(received, 0), R.id.name));
        // The employer's dono on a received application asks for confirmation, then removes the
        // row from that list only.
        tap(row(received, 0), R.id.dono);
        confirm();
        waitUntil(() -> count(received) == 0);
        Activity sent = start(MianShiJianLi.class, new Intent().putExtra("sign", 2));
        waitUntil(() -> count(sent) == 1);
        assertEquals("求职服务员J7", text(row(sent, 0), R.id.name));
        // The seeker still has the application the employer hid.
        assertEquals(1, ((List<?>) post("servletjobdo", cred("13830000011", "dofun", "jianliview", "sign", "1", "lastid", "0")).get("alist")).size());
    }
}
