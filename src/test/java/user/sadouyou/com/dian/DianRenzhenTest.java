/*
 * Checks company verification from DianIndex: form opens ZhiZhaoRenZhen and fills the company
 * name, licence number and consent box, and each test then submits it. A member with a verified
 * real name and three picked photos gets the review state and stored files; a member who only
 * logged in is stopped by a toast and keeps zzrenzhen at 0.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;

import appserver.Db;
import user.sadouyou.com.R;

/** Company (business licence) verification and the state DianIndex shows. */
public class DianRenzhenTest extends DianTestBase {

    static Activity form(DianIndex index) throws Exception {
        click(index, R.id.zzrenzhen);
        Activity zz = next(index);
        assertTrue(zz instanceof ZhiZhaoRenZhen);
        // settle lets the form's own load reply arrive before the fields are typed.
        settle();
        type(zz, R.id.name, "武汉湖畔餐饮有限公司");
        type(zz, R.id.sfznum, "91420100MA4K000001");
        ((CheckBox) zz.findViewById(R.id.tongyi)).setChecked(true);
        return zz;
    }

    @Test
    public void licenceWithThreePhotosIsSubmittedAndShown() throws Exception {
        Db.Row me = verified("13820000010");
        DianIndex index = start(DianIndex.class);
        waitUntil(() -> text(index, R.id.renzhensign).equals("未认证"));
        Activity zz = form(index);
        // Each upload button opens the picker, and pick answers it with a fresh PNG.
        for (int id : new int[]{R.id.upfile1, R.id.upfile2, R.id.upfile3}) {
            click(zz, id);
            pick(zz);
        }
        click(zz, R.id.dofunction);
        waitUntil(zz::isFinishing);
        handBack(index, zz);
        assertEquals("审核中", text(index, R.id.renzhensign));
        synchronized (server.db) {
            // me is the server's own row, so it shows the submitted number and file names without
            // a reload; it is read under the db lock like every other server access here.
            assertEquals("91420100MA4K000001", me.s("zznumber"));
            for (int i = 1; i <= 3; i++) assertTrue(server.file("imagerenzhen", me.s("zzpic" + i)).toFile().isFile());
        }
        DianIndex again = start(DianIndex.class);
        // A fresh DianIndex must show 已认证 for this member on its next load.
        waitUntil(() -> text(again, R.id.renzhensign).equals("已认证"));
        synchronized (server.db) {
            me.put("zzrenzhen", 3); // turned down: the form shows the photos on file again
        }
        closedBeforeItsReply(ZhiZhaoRenZhen.class, zz.getIntent());
    }

    @Test
    public void memberWithoutRealNameCannotSubmit() throws Exception {
        Db.Row me = loginAs("13820000011");
        DianIndex index = start(DianIndex.class);
        waitUntil(() -> text(index, R.id.renzhensign).equals("未认证"));
        Activity zz = form(index);
        click(zz, R.id.dofunction);
        assertEquals("帐号还没有实名认证", toast());
        synchronized (server.db) {
            // zzrenzhen still 0 shows the refused submit changed nothing on the server.
            assertEquals(0, me.i("zzrenzhen"));
        }
    }
}
