package user.sadouyou.com.jiaoyi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Map;

import appserver.Db;
import user.sadouyou.com.AppTestBase;

/** Helpers of the market, pack and ad tests (mobiles 1385000xxxx). */
public abstract class MarketTestBase extends AppTestBase {

    /**
     * A logged-in member, verified through servletrenzhen's instant check (real name 张三), with
     * qq tokens. The tokens stand in for what the member earned elsewhere (dividends, trades);
     * they go through the ledger as any other.
     */
    protected static Db.Row trader(String mobile, double qq) throws Exception {
        // A zero amount skips funding, so the member starts with whatever balance verification
        // leaves.
        Db.Row m = verified(mobile);
        if (qq != 0) fund(mobile, qq);
        return m;
    }

    /** A stand-in call as the member; asserts its result and returns the reply. */
    protected static Map<String, Object> call(String expect, String servlet, String mobile, String... fields) throws Exception {
        Map<String, Object> r = as(mobile, servlet, fields);
        // The message is the whole reply, so a failed check shows what the server said beside the
        // expected result.
        assertEquals(String.valueOf(r), expect, r.get("result"));
        return r;
    }

    /** A multipart stand-in call as the member (form parts, then a small picture as file1). */
    protected static Map<String, Object> upload(String expect, String servlet, String mobile, String... fields) throws Exception {
        Map<String, Object> r = upload(servlet, 1, cred(mobile, fields));
        assertEquals(String.valueOf(r), expect, r.get("result"));
        return r;
    }

    /** Every activity the given one started and nobody took yet, oldest first. */
    protected static java.util.List<Intent> drain(Activity a) {
        java.util.LinkedList<Intent> out = new java.util.LinkedList<>();
        // The shadow hands started activities out newest first; adding each at the front turns
        // that into oldest first.
        for (Intent in; (in = shadowOf(a).getNextStartedActivity()) != null; ) out.addFirst(in);
        return out;
    }

    /** The notice (DoTiShi, as MyFunction.dotishi opens it) among those: note1 note2 note3. */
    protected static String notice(java.util.List<Intent> started) {
        String found = "";
        for (Intent in : started) {
            if (in.getComponent().getClassName().endsWith(".DoTiShi")) {
                // A later notice overwrites an earlier one, so the last one started wins; a
                // missing extra shows as "null".
                found = in.getStringExtra("note1") + " " + in.getStringExtra("note2") + " " + in.getStringExtra("note3");
            }
        }
        // Empty when none of the started activities was a notice.
        return found;
    }

    protected static String notice(Activity a) {
        return notice(drain(a));
    }

    /** Row i of a ListView, drawn by its adapter (its click handlers are live). */
    protected static View item(ListView list, int i) {
        // A null convertView makes the adapter draw a fresh row on each call, so changes to a row
        // from an earlier call are not seen.
        return list.getAdapter().getView(i, null, list);
    }

    protected static int count(ListView list) {
        // Footer views count in the adapter but are not rows; a list with no adapter yet counts as
        // empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

}
