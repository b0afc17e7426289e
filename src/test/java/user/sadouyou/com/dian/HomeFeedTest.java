/*
 * Runs MainActivity without a login and checks that a seeded shop heads the feed with its rebate
 * label, and that an unmatched key shows the no-data view. It also checks that the category grid
 * and the search box each open DianShowType with the right shops. The last test checks that the
 * feed still loads when the two JSON config files on the test server hold HTML error pages. The
 * @Before method writes FIRST_START and FIRST_GPS as false into the memberdata preferences before
 * every test, and the last test sets FIRST_GPS back to true for itself.
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import user.sadouyou.com.MainActivity;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;

/** The home feed (and its empty state), the category grid and search, as a guest. */
public class HomeFeedTest extends DianTestBase {

    @Before
    public void guest() {
        // commit() stores both flags before returning, so they are in place before the test starts
        // its first activity.
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit()
                .putBoolean("FIRST_START", false).putBoolean("FIRST_GPS", false).commit();
    }

    /**
     * Reads the shop name of the row at position, so callers must first wait until the adapter is
     * set.
     */
    static String dname(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.dname)).getText().toString();
    }

    @Test
    public void newShopShowsFirstInHomeFeed() throws Exception {
        verified("13820000020");
        shop("13820000020", "江滩烧烤", 1, 12, 30.6, 114.3, 0.08);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recyView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("江滩烧烤", dname(list, 0));
        // The shop was created with 0.08 as its last argument, and the row is expected to show it
        // as the whole percent 返8%.
        assertEquals("返8%", ((TextView) item(list, 0).findViewById(R.id.beishu)).getText().toString());
    }

    @Test
    public void emptyFeedShowsNoDataView() {
        // A key that matches no seeded shop must hide the list and show R.id.nodate. The wait is
        // on GONE because no adapter may ever be set.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("key", "没有这样的店"));
        waitUntil(() -> main.findViewById(R.id.recyView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodate).getVisibility());
    }

    @Test
    public void categoryTileAndSearchOpenTheShopList() throws Exception {
        verified("13820000021");
        shop("13820000021", "光谷电影城", 4, 41, 30.5, 114.4, 0);
        MainActivity main = start(MainActivity.class);
        ViewGroup grid = main.findViewById(R.id.gridtype);
        // Four tiles are expected. The fourth, at index 3, is labelled 休闲娱乐, and its list must
        // contain the shop created with category 4.
        waitUntil(() -> grid.getChildCount() == 4);
        View tile = grid.getChildAt(3);
        assertEquals("休闲娱乐", ((TextView) tile.findViewById(R.id.typename)).getText().toString());
        tile.findViewById(R.id.typename).performClick();
        // next() yields the activity started from main, which here is the list for the clicked
        // tile.
        DianShowType byType = (DianShowType) next(main);
        RecyclerView list = byType.findViewById(R.id.recyView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("光谷电影城", dname(list, 0));

        type(main, R.id.editkey, "光谷电影");
        click(main, R.id.search);
        DianShowType found = (DianShowType) next(main);
        RecyclerView list2 = found.findViewById(R.id.recyView);
        waitUntil(() -> list2.getAdapter() != null);
        // Exactly one match is required, which proves the keyword filter; the tile list above only
        // checked its first row.
        assertEquals(1, list2.getAdapter().getItemCount());
        assertEquals("光谷电影城", dname(list2, 0));
        closedBeforeItsReply(MainActivity.class, new Intent());
    }

    @Test
    public void errorPagesForTheConfigFilesStillLoadTheHomeFeed() throws Exception {
        verified("13820000022");
        shop("13820000022", "汉口码头", 1, 12, 30.6, 114.3, 0);
        // Turns FIRST_GPS back on after guest() cleared it, for this test only.
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().putBoolean("FIRST_GPS", true).commit();
        Path shenhe = server.file("json", "shenhe.json"), types = server.file("json", "diantype.json");
        Files.createDirectories(shenhe.getParent());
        // Both config files get an HTML body that cannot be parsed as JSON, yet the feed below
        // must still fill.
        Files.write(shenhe, "<html>502</html>".getBytes());
        Files.write(types, "<html>502</html>".getBytes());
        // The static field is cleared so that assertNull below shows the error page stored nothing
        // there, whatever an earlier test left in it.
        ChangLiang.diantypejson = null;
        try {
            MainActivity main = start(MainActivity.class);
            RecyclerView list = main.findViewById(R.id.recyView);
            waitUntil(() -> list.getAdapter() != null);
            assertEquals("汉口码头", dname(list, 0));
            assertNull(ChangLiang.diantypejson);
        } finally {
            // The finally block removes both files even when an assertion fails, so no later test
            // reads the error pages.
            Files.delete(shenhe);
            Files.delete(types);
        }
    }
}
