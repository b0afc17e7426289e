/*
 * Checks the about screens against the test app server: each static page must load HTML the server
 * really serves, and the version page must compare the served version with the installed one and
 * react to a newer or unreadable reply. The group page must list its cards and save a picture.
 * Each test starts screens through AppTestBase, waits on the main looper for the server's replies,
 * and compares what the screen shows with what the server serves or keeps on disk.
 */
package user.sadouyou.com.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.R;

/** The about pages, the version page and the group page with its picture download. */
public class AboutTest extends AppTestBase {

    @Test
    public void aboutPagesLoadTheirServedHtml() throws Exception {
        // Each pair is a screen class and the page name its WebView must load from abouthtml;
        // AboutYeWu goes with abouthezuo, so the page name does not follow from the class name.
        Object[][] pages = {{AboutGongsi.class, "aboutgongsi"}, {AboutJiaoYi.class, "aboutjiaoyi"}, {AboutXieYi.class, "aboutxieyi"},
                {AboutYinsi.class, "aboutyinsi"}, {AboutYeWu.class, "abouthezuo"}, {AboutQiQuan.class, "aboutqiquan"}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            Activity about = start((Class<Activity>) page[0]);
            // The shadow WebView only records the URL it was asked to load, so the test fetches
            // that URL itself below to prove the server answers it.
            String url = shadowOf((WebView) about.findViewById(R.id.note)).getLastLoadedUrl();
            assertEquals(servweb + "abouthtml/" + page[1] + ".html", url);
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, get.getResponseCode());
            // startsWith lets the content type carry a charset suffix.
            assertTrue(get.getContentType().startsWith("text/html"));
        }
        AboutApp menu = start(AboutApp.class);
        // rows and opens are parallel arrays: clicking rows[i] must start opens[i], and
        // getNextStartedActivity takes each intent off the queue, so each check sees only the
        // click just made.
        int[] rows = {R.id.aboutgongsi, R.id.aboutupdate, R.id.aboutxieyi, R.id.aboutyinsi};
        Class<?>[] opens = {AboutGongsi.class, AppUpdate.class, AboutXieYi.class, AboutYinsi.class};
        for (int i = 0; i < rows.length; i++) {
            click(menu, rows[i]);
            assertEquals(opens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void versionPageShowsNoteAndANewerVersion() throws Exception {
        AppUpdate same = start(AppUpdate.class);
        // The note arrives in the server's reply, so waiting for its text marks that reply as
        // handled before the version fields are checked.
        waitUntil(() -> text(same, R.id.note).startsWith("1. 商家"));
        assertEquals("V1.1.5", text(same, R.id.versionold));
        // With the served version equal to the installed V1.1.5, the newer-version line stays
        // hidden.
        assertEquals(View.GONE, same.findViewById(R.id.versionnew).getVisibility());
        click(same, R.id.txtupdateurl);
        Intent browser = shadowOf(same).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(servweb + "downapp.jsp", browser.getDataString());

        // Writing this file changes what the server answers for the update check; the finally
        // block deletes it so later tests get the default reply again.
        Path served = server.file("json", "user_example_com_appupdate.json");
        Files.createDirectories(served.getParent());
        // Version 1.2.0 is above the installed 1.1.5, so the next screen must show this note and
        // the newer-version line.
        Files.write(served, "{\"bbhao\":\"1.2.0\",\"sign\":0,\"note\":\"新版本\",\"downurl\":[]}".getBytes("UTF-8"));
        try {
            AppUpdate newer = start(AppUpdate.class);
            waitUntil(() -> text(newer, R.id.note).equals("新版本"));
            assertEquals(View.VISIBLE, newer.findViewById(R.id.versionnew).getVisibility());
            // An HTML body where JSON is expected must end in the connection-failure toast.
            Files.write(served, "<html>502</html>".getBytes("UTF-8"));
            start(AppUpdate.class);
            waitUntil(() -> "服务器连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Files.delete(served);
        }
    }

    @Test
    public void groupPageListsCardsAndDownloadsAPicture() throws Exception {
        AboutQun qun = start(AboutQun.class);
        GridLayout cards = qun.findViewById(R.id.gridpic1);
        // Two cards must appear once the reply is handled; the second, index 1, is the QQ group
        // card checked below.
        waitUntil(() -> cards.getChildCount() == 2);
        assertEquals("加入官方群，获取最新活动通知", text(qun, R.id.note));
        View card = cards.getChildAt(1);
        assertEquals("官方QQ群", ((android.widget.TextView) card.findViewById(R.id.name)).getText().toString());
        assertEquals("100200300", ((android.widget.TextView) card.findViewById(R.id.hao)).getText().toString());

        assertTrue(card.findViewById(R.id.down).performClick());
        // The picture must be saved under the served name qun2.png in the app's external pictures
        // directory.
        File saved = new File(qun.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "qun2.png");
        waitUntil(() -> ("图片已保存到" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
        // Byte equality with the file in the server's www tree shows the picture was saved
        // unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/www/webimage/qun2.png")), Files.readAllBytes(saved.toPath()));
        // A group screen closed before its reply arrives must then take the late reply without
        // failing the test.
        closedBeforeItsReply(AboutQun.class, new Intent());
    }
}
