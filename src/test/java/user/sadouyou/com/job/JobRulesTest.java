/*
 * Tests the rules for recruitment posts end to end. Each test makes its own members and posts
 * through server calls, then either asserts the server's `result` text directly or drives a screen
 * with Robolectric and checks its toast, its notice, the next screen it started or the rows it
 * lists. The rules covered are verification, deposits and refunds, ownership checks, binding to
 * one phone, paging, going offline, paid ranking refreshes and the photo limit. Each test uses its
 * own mobile numbers, so tests never share server rows.
 */
package user.sadouyou.com.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.member.Login;
import user.sadouyou.com.member.Renzhen;

/** The rules the recruitment jobs rest on. */
public class JobRulesTest extends JobBase {

    @Test
    public void publishingNeedsAVerifiedMemberAndADepositAfterTheFirstPost() throws Exception {
        // The member is logged in but not yet verified, so the choice screen answers with a notice
        // and also starts Renzhen.
        loginAs("13830000020");
        Activity choose = start(JobJianLi.class);
        goOn(choose, R.id.nan);
        assertEquals("您还没有实名认证", shadowOf(choose).getNextStartedActivity().getStringExtra("note1"));
        assertEquals(Renzhen.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // The server refuses the post on its own as well, so the screen's check is not the only
        // guard.
        assertEquals("帐号还没有实名认证", publish("13830000020", 1, "未认证J", 1, 11).get("result"));

        verified("13830000020");
        // The first post goes through with a zero balance, so it needs no deposit.
        ok(publish("13830000020", 1, "首发免质押", 1, 11));
        Map<String, Object> para = post("servletjobadd", cred("13830000020", "dofun", "getpara", "id", "0"));
        assertEquals(1.0, para.get("dnum"));
        // The second post fails on a zero balance. After funding 12, it holds back 10
        // (`zhiyaqqnum`) and leaves 2.
        assertEquals("帐户可用流量豆余额不足", publish("13830000020", 2, "第二条", 1, 11).get("result"));
        fund("13830000020", 12);
        ok(publish("13830000020", 2, "第二条", 1, 11));
        assertEquals(2.0, member("13830000020").d("qqnum"), 0);
        assertEquals(10.0, find("第二条").d("zhiyaqqnum"), 0);
        // Deleting the post gives the deposit back: 2 + 10 = 12.
        ok(post("servletmyjob", cred("13830000020", "dofun", "delete", "sign", "2", "id", "" + find("第二条").id())));
        assertEquals(12.0, member("13830000020").d("qqnum"), 0);
    }

    @Test
    public void applicationsAndInvitationsAreCheckedAgainstWhoseTheyAre() throws Exception {
        verified("13830000021");
        // Member 023 owns `other` and member 022 owns `jianli`. 022 is verified last, so 022 is
        // the member the screens act as.
        long job = newPost("13830000021", 1, "招聘收银员R", 1, 12);
        verified("13830000023");
        long other = newPost("13830000023", 2, "求职收银员R2", 1, 12);
        verified("13830000022");
        long jianli = newPost("13830000022", 2, "求职收银员R", 1, 12);
        ok(post("servletjobdo", cred("13830000022", "dofun", "shenqinjob", "jobid", "" + job, "jianliid", "" + jianli)));

        Activity select = start(MyJianLiSelect.class, new Intent().putExtra("id", job));
        // Only 022's own resume is listed. It has just been sent to this job, so tapping it again
        // is refused.
        waitUntil(() -> count(select) == 1);
        tap(row(select, 0), R.id.dobutton);
        waitUntil(() -> "您已经投递过该职位".equals(toast()));
        // Sending someone else's resume is refused, and so is inviting to a job the caller does
        // not own.
        assertEquals("请选择您自己的简历", post("servletjobdo", cred("13830000022", "dofun", "shenqinjob", "jobid", "" + job,
                "jianliid", "" + other)).get("result"));
        assertEquals("请选择您自己的招聘职位", post("servletjobdo", cred("13830000022", "dofun", "yaoyuemianshi", "jobid", "" + job,
                "jianliid", "" + jianli)).get("result"));
        // Once the owner takes the job offline, the owner's invitation and anyone's application
        // are both refused.
        ok(post("servletmyjob", cred("13830000021", "dofun", "xiaxian", "sign", "1", "id", "" + job)));
        assertEquals("该招聘职位没有上线", post("servletjobdo", cred("13830000021", "dofun", "yaoyuemianshi", "jobid", "" + job,
                "jianliid", "" + other)).get("result"));
        assertEquals("该职位不存在或已下线", post("servletjobdo", cred("13830000023", "dofun", "shenqinjob", "jobid", "" + job,
                "jianliid", "" + other)).get("result"));
    }

    @Test
    public void postsAnswerOnlyTheirOwnerOnTheBoundPhone() throws Exception {
        verified("13830000024");
        long job = newPost("13830000024", 1, "招聘电工R", 3, 31);
        verified("13830000025");
        // A non-owner gets the same "no such post" answer for every call on the post, as if the
        // post did not exist.
        for (String dofun : new String[]{"getpara", "dodelpic1", "edit"}) {
            assertEquals("信息不存在或已删除", post("servletjobadd", cred("13830000025", "dofun", dofun, "id", "" + job)).get("result"));
        }
        assertEquals("信息不存在或已删除", post("servletmyjob", cred("13830000025", "dofun", "delete", "sign", "1", "id", "" + job)).get("result"));

        // The member logs in on another phone: this one is told so and sent to log in again.
        phoneOf("13830000024");
        // The owner logs in with a different `mobileuuid`. This phone's copy of the post editor
        // then closes with the `mobileuuiderror` toast and starts `Login`.
        assertEquals("3", post("servletlogin", "dofun", "login", "loginsign", "ren", "mobile", "13830000024", "mima", "abc123",
                "mobileuuid", "other12345", "sfznum", member("13830000024").s("sfznum")).get("result"));
        Activity edit = start(JobAdd.class, new Intent().putExtra("id", job));
        waitUntil(edit::isFinishing);
        assertEquals(ChangLiang.mobileuuiderror, toast());
        assertEquals(Login.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publicListsPageByTenAndStop() throws Exception {
        verified("13830000026");
        // The balance of 200 covers the deposits of the 11 posts after the free first one: 11 × 10
        // = 110.
        fund("13830000026", 200);
        for (int i = 1; i <= 12; i++) newPost("13830000026", 1, "分页职位" + i, 4, 41);
        Activity list = start(JobShowType.class, new Intent().putExtra("type1", 4).putExtra("type2", 41));
        // The first page holds 10 rows, newest first, so row 0 is post 12.
        waitUntil(() -> count(list) == 10);
        assertTrue(shown(row(list, 0)).contains("分页职位12\n"));
        scrollToEnd(list);
        waitUntil(() -> count(list) == 12);
        // The trailing "\n" makes the match exact, so "分页职位1" cannot match posts 10, 11 or 12. A
        // further scroll past the last page adds nothing.
        assertTrue(shown(row(list, 11)).contains("分页职位1\n"));
        scrollToEnd(list);
        assertEquals(12, count(list));
    }

    @Test
    public void offlinePostsLeaveThePublicScreens() throws Exception {
        verified("13830000027");
        long job = newPost("13830000027", 1, "下线职位R", 2, 21);
        ok(post("servletmyjob", cred("13830000027", "dofun", "xiaxian", "sign", "1", "id", "" + job)));
        // Opening with `viewfrom` 0 (the public view) closes on the offline post. Opening with
        // `viewfrom` 1 still shows it.
        Activity shown = start(JobShowOne.class, new Intent().putExtra("id", job).putExtra("viewfrom", 0));
        waitUntil(shown::isFinishing);
        assertEquals("该信息未上线", toast());
        Activity own = start(JobShowOne.class, new Intent().putExtra("id", job).putExtra("viewfrom", 1));
        waitUntil(() -> text(own, R.id.zzname).equals("光明电器"));
        // Neither opening raised the view count `kannum`.
        assertEquals(0, find("下线职位R").i("kannum"));
        Map<String, Object> page = post("servletjobshowtype", "sign", "1", "type1", "2", "type2", "21", "lastid", "0", "juli", "1");
        assertTrue(!String.valueOf(page.get("alist")).contains("下线职位R"));
    }

    @Test
    public void rankingRefreshesChargeTheBalanceAndMovePostsUp() throws Exception {
        verified("13830000028");
        long older = newPost("13830000028", 1, "排名旧R", 3, 32);
        // The first post was free, so the balance is 0 and a ranking refresh is refused.
        assertEquals("帐户可用流量豆余额不足", post("servletmyjob", cred("13830000028", "dofun", "ordone", "sign", "1", "id", "" + older)).get("result"));
        fund("13830000028", 13);
        newPost("13830000028", 1, "排名新R", 3, 32);
        // The short sleep keeps the refresh's moment apart from the newer post's creation.
        Thread.sleep(5);
        ok(post("servletmyjob", cred("13830000028", "dofun", "ordone", "sign", "1", "id", "" + older)));
        // 13 − 10 deposit − 1 for the refresh = 2. The refreshed older post now lists ahead of the
        // newer one.
        assertEquals(2.0, member("13830000028").d("qqnum"), 0);
        List<?> rows = (List<?>) post("servletjobshowtype", "sign", "1", "type1", "3", "type2", "32", "lastid", "0", "juli", "1").get("alist");
        assertTrue(String.valueOf(rows).indexOf("排名旧R") < String.valueOf(rows).indexOf("排名新R"));

        Activity my = start(MyJob.class);
        waitUntil(() -> count(my) == 2);
        // The bulk refresh asks for the password and charges 1 for each of the two posts, taking 2
        // to 0.
        click(my, R.id.shuaxinall);
        password(my);
        waitUntil(() -> member("13830000028").d("qqnum") == 0);
        // the bulk refresh rebuilds the screen, which loads its list again
        waitUntil(() -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a instanceof MyJob && a != my && count(a) == 2));
    }

    @Test
    public void photoCallsKeepTheLimitAndTheStoredNames() throws Exception {
        verified("13830000029");
        // `publish` uploads one picture with a job post, so five more reach the limit of 6 and the
        // seventh is refused.
        long job = newPost("13830000029", 1, "图片职位R", 2, 22);
        for (int i = 0; i < 5; i++) ok(upload("servletjobadd", 1, cred("13830000029", "dofun", "doaddpic1", "id", "" + job)));
        assertEquals("图片最多只能上传6张", upload("servletjobadd", 1, cred("13830000029", "dofun", "doaddpic1", "id", "" + job)).get("result"));
        String pic1 = find("图片职位R").s("pic1");
        String first = pic1.split(",")[0];
        // A reorder that names a picture the post lacks is refused, and so is deleting that name.
        // The stored list stays exactly as before.
        assertEquals("图片排序不正确", post("servletjobadd", cred("13830000029", "dofun", "doswappic1", "id", "" + job,
                "picname", pic1.replace(first, "x.jpg"))).get("result"));
        assertEquals("图片不存在", post("servletjobadd", cred("13830000029", "dofun", "dodelpic1", "id", "" + job, "picname", "x.jpg")).get("result"));
        assertEquals(pic1, find("图片职位R").s("pic1"));
    }
}
