// Part of the app-server stand-in (see AppServer): its in-memory state. Every table is a list of
// rows (field maps, newest last) with ids from one sequence; members are the table "member".
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Db {
    public static final int PAGE = 10;

    public static class Row extends LinkedHashMap<String, Object> {
        public long id() {
            return l("id");
        }

        public String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        public double d(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).doubleValue() : v == null || s(k).isEmpty() ? 0 : Double.parseDouble(s(k));
        }

        public long l(String k) {
            return (long) d(k);
        }

        public int i(String k) {
            return (int) d(k);
        }

        public Row with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    private final Map<String, List<Row>> tables = new HashMap<>();
    private long seq = 0;

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new row with the next id and adddate now, appended to the table. */
    public Row insert(String table) {
        Row row = new Row().with("id", ++seq).with("adddate", System.currentTimeMillis());
        table(table).add(row);
        return row;
    }

    public Row find(String table, long id) {
        return table(table).stream().filter(r -> r.id() == id).findFirst().orElse(null);
    }

    public List<Row> where(String table, Predicate<Row> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public Row member(String mobile) {
        return table("member").stream().filter(r -> r.s("mobile").equals(mobile)).findFirst().orElse(null);
    }

    /**
     * The member a protected call names, or Fail: "-1" for an unknown mobile, a wrong password,
     * or a mobileuuid other than the one of the last manual login (the device).
     */
    public Row auth(Req req) {
        Row me = member(req.s("mobile"));
        if (me == null || !me.s("mima").equals(req.s("mima")) || !me.s("mobileuuid").equals(req.s("mobileuuid"))) {
            throw new AppServer.Fail("-1");
        }
        return me;
    }

    /** Moves the member's available tokens (qqnum) and writes the ledger row QiQuanMingXi lists. */
    public void addqq(Row member, double num, String note) {
        member.put("qqnum", round(member.d("qqnum") + num));
        insert("qqmingxi").with("mid", member.id()).with("qqnum", round(num)).with("note", note);
    }

    public static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    /**
     * One page of rows, newest first: rows with an id below lastid (all when lastid is 0), at most
     * PAGE of them, as {"result":"1","lastid":id of the last row,"alist":[...]}.
     */
    public static Map<String, Object> page(List<Row> rows, long lastid) {
        List<Row> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            if (lastid == 0 || rows.get(i).id() < lastid) out.add(rows.get(i));
        }
        return pageOf(out, out.isEmpty() ? lastid : out.get(out.size() - 1).id());
    }

    /** One page of rows in the given order; lastid is the offset of the next page. */
    public static Map<String, Object> pageByOffset(List<Row> rows, long lastid) {
        int from = (int) Math.min(lastid, rows.size());
        return pageOf(rows.subList(from, Math.min(rows.size(), from + PAGE)), from + Math.min(PAGE, rows.size() - from));
    }

    private static Map<String, Object> pageOf(List<Row> rows, long lastid) {
        return AppServer.ok().with("lastid", lastid).with("alist", new ArrayList<>(rows));
    }
}
