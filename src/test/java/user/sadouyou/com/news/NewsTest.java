/*
 * Checks the news screens against the server's database: ten type-3 rows are seeded, NewList for
 * type 3 must show the title, a first page of 10 rows, and then every type-3 row once its end is
 * reached. Tapping the last row opens NewShow, which must show that row and raise its click count
 * by one. A second test checks that NewShow refuses id 0 by finishing and an unknown id with a
 * toast.
 */
package user.sadouyou.com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import appserver.Db;
import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.R;

/** A news list by type, paged by 10, and one item with its view count. */
public class NewsTest extends AppTestBase {

    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // The list wraps its adapter when it has a header or footer, so rows are counted on the
        // wrapped one; with no adapter yet it gives -1, which fails both waits.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return a == null ? -1 : a.getCount();
    }

    @Test
    public void listPagesAndOneItemCountsItsReaders() {
        int total;
        Db.Row first;
        // The server handles requests on its own threads while holding db, so the seed and the
        // reads lock it too.
        synchronized (server.db) {
            for (int i = 1; i <= 10; i++) server.db.insert("news").with("type", 3).with("title", "商家教程" + i).with("note", "第" + i + "课").with("clicknum", 0L);
            total = server.db.where("news", r -> r.i("type") == 3).size();
            first = server.db.where("news", r -> r.i("type") == 3).get(0);
        }
        NewList list = start(NewList.class, new Intent().putExtra("type", 3));
        assertEquals("商家教程", text(list, R.id.titlename));
        ListView view = list.findViewById(R.id.listview);
        waitUntil(() -> rows(view) == 10);
        // Selecting the 10th row brings the list's end into view, which must load the rest of the
        // rows.
        view.setSelection(9);
        waitUntil(() -> rows(view) == total);

        long before = first.l("clicknum");
        NewListBaseAdapter adapter = (NewListBaseAdapter) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
        // The list is newest first, so position total - 1 is the oldest type-3 row, the one read
        // into first.
        adapter.getView(total - 1, null, view).findViewById(R.id.list_item).performClick();
        Activity show = next(list);
        assertTrue(show instanceof NewShow);
        waitUntil(() -> text(show, R.id.title).equals(first.s("title")));
        assertEquals(first.s("note"), text(show, R.id.note));
        assertEquals("阅读 " + (before + 1), text(show, R.id.clicknum));
        // first is the server's own row object, so it shows the server's update to clicknum.
        assertEquals(before + 1, first.l("clicknum"));
    }

    @Test
    public void missingItemIsRefused() {
        assertTrue(start(NewShow.class, new Intent().putExtra("id", 0L)).isFinishing());
        start(NewShow.class, new Intent().putExtra("id", 99999999L));
        waitUntil(() -> "该信息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
