/*
 * Drives the DianShowType shop list through its launch extras type1, type2 and key. It checks the
 * order of the names shown, the narrowing that a sub-category tile or a typed search applies, and
 * the empty view. Each test seeds shops with coordinates, calls at() with a position, and starts
 * the screen through list(). names() then reads every row's R.id.dname text. A tile click or
 * search starts a fresh DianShowType, whose intent is taken with started() and opened again
 * through list().
 */
package user.sadouyou.com.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import user.sadouyou.com.R;

/** Browsing shops by category, sub-category and keyword, nearest first, paged. */
public class DianShowTypeTest extends DianTestBase {

    /**
     * Waits for either outcome of the load. A set adapter means rows arrived, and a GONE list
     * means the screen chose its empty state. Waiting only for the adapter would hang on a search
     * with no match, as the none screen below shows.
     */
    static DianShowType list(Intent intent) {
        DianShowType a = start(DianShowType.class, intent);
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recyView)).getAdapter() != null
                || a.findViewById(R.id.recyView).getVisibility() == View.GONE);
        return a;
    }

    static List<String> names(DianShowType a) {
        RecyclerView rv = a.findViewById(R.id.recyView);
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list hidden before any adapter was set yields
        // an empty list rather than a null dereference.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) out.add(text(item(rv, i), R.id.dname));
        return out;
    }

    @Test
    public void subCategoryTileAndSearchNarrowTheList() throws Exception {
        verified("13820000060");
        fund("13820000060", 500);
        shop("13820000060", "街角超市", 2, 21, 30.01, 114.01, 0);
        shop("13820000060", "街角服装", 2, 22, 30.02, 114.02, 0);
        at(30.02, 114.02);
        // type1 2 with type2 0 lists the whole category. at() was given 街角服装's exact coordinates,
        // so that shop is expected first even though it was added second.
        DianShowType all = list(new Intent().putExtra("type1", 2).putExtra("type2", 0));
        assertEquals("街角服装", names(all).get(0));
        ViewGroup grid = all.findViewById(R.id.gridtype);
        // The grid fills asynchronously, so the test waits for three tiles before clicking the one
        // labelled 服装.
        waitUntil(() -> grid.getChildCount() == 3);
        clickText(grid, "服装");
        DianShowType sub = list(started(all));
        // The tile passes its sub-category id, 22, the same value the 街角服装 shop was created with.
        assertEquals(22, sub.getIntent().getIntExtra("type2", 0));
        assertEquals("街角服装", names(sub).get(0));
        assertFalse(names(sub).contains("街角超市"));

        type(sub, R.id.editkey, "街角超");
        click(sub, R.id.search);
        // The result is expected to be empty although 街角超市 contains the typed text. This holds
        // only if the search keeps this screen's sub-category 22, which excludes that shop's 21.
        DianShowType none = list(started(sub));
        assertEquals(View.VISIBLE, none.findViewById(R.id.nodate).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyView).getVisibility());
        closedBeforeItsReply(DianShowType.class, all.getIntent());
    }

    @Test
    public void pagesOfTenStopAfterAShortPage() throws Exception {
        verified("13820000061");
        fund("13820000061", 2000);
        // The twelve shops sit 0.01 degrees of latitude apart, going north from the position given
        // below. Distance order therefore equals index order: 翻页店0 is nearest and 翻页店11 farthest.
        for (int i = 0; i < 12; i++) shop("13820000061", "翻页店" + i, 3, 31, 31 + i * 0.01, 115, 0);
        at(31, 115);
        DianShowType a = list(new Intent().putExtra("type1", 0).putExtra("type2", 0).putExtra("key", "翻页店"));
        RecyclerView rv = a.findViewById(R.id.recyView);
        // The first page holds ten rows, which leaves two rows for the second page.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("翻页店0", names(a).get(0));
        // Swipes on until the next page has come: a swipe that ends while a reply is pending asks for nothing.
        waitUntil(() -> {
            if (rv.getAdapter().getItemCount() < 12) swipeUp(rv);
            return rv.getAdapter().getItemCount() == 12;
        });
        // Ten more swipes must add nothing, because a page of two, fewer than ten, ends paging.
        // The count stays at 12 and the last row is the farthest shop.
        for (int i = 0; i < 10; i++) swipeUp(rv);
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("翻页店11", text(item(rv, 11), R.id.dname));
    }
}
