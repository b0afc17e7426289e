package user.sadouyou.com.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import appserver.Db;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import user.sadouyou.com.AppTestBase;
import user.sadouyou.com.R;

/** What the recruitment tests share: verified members, posts made by the stand-in's own calls, and the screens' pickers. */
public abstract class JobBase extends AppTestBase {
    static int images = 0;

    /** This phone takes up the member's saved login (the device the member last logged in on). */
    static void phoneOf(String mobile) {
        context().getSharedPreferences("memberdata", Context.MODE_PRIVATE).edit().putString("mobile", mobile)
                .putString("mima", "abc123").putString("mobileuuid", member(mobile).s("mobileuuid"))
                .putLong("logindate", System.currentTimeMillis()).commit();
    }

    /**
     * Gives the member tokens. TEMPORARY: no stand-in call of the areas merged so far pays tokens to
     * a new member; to be swapped for one (e.g. the daily dividend) once it exists.
     */
    static void grant(String mobile, double qqnum) {
        synchronized (server.db) {
            server.db.addqq(server.db.member(mobile), qqnum, "测试充值");
        }
    }

    /** The member's identity as the app sends it (the bound mobileuuid), followed by more fields. */
    static String[] auth(String mobile, String... more) {
        String[] a = {"mobile", mobile, "mima", "abc123", "mobileuuid", member(mobile).s("mobileuuid")};
        String[] all = Arrays.copyOf(a, a.length + more.length);
        System.arraycopy(more, 0, all, a.length, more.length);
        return all;
    }

    /** A multipart stand-in call as JobAdd and JianLiAdd make it, with image parts file1…fileN. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> upload(String servlet, int files, String... fields) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) b.addFormDataPart(fields[i], fields[i + 1]);
        for (int i = 1; i <= files; i++) {
            b.addFormDataPart("file" + i, "p" + i + ".jpg", RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/*")));
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(servweb + servlet).post(b.build()).build()).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }

    /** Publishes a job (sign 1) or a resume (sign 2) of the member by servletjobadd and gives the server's reply. */
    static Map<String, Object> publish(String mobile, int sign, String title, int type1, int type2) throws Exception {
        return upload("servletjobadd", sign == 1 ? 1 : 0, auth(mobile, "dofun", sign == 1 ? "add" : "jianliadd", "id", "0",
                "type1", "" + type1, "type2", "" + type2, "dname", "光明电器", "phone", "13900000000", "weixin", "", "title", title,
                "note", "工作内容：认真负责，按时完成", "uname", "王经理", "address", "人民路8号", "jobmoney", "5000-8000元",
                "jobxueli", "大专学历", "jobyear", "1-2年", "lon", "116.4", "lat", "39.9", "year", "25", "sex", "男"));
    }

    /** Publishes and gives the new post's id. */
    static long newPost(String mobile, int sign, String title, int type1, int type2) throws Exception {
        ok(publish(mobile, sign, title, type1, type2));
        return find(title).id();
    }

    /** The newest post with that title. */
    static Db.Row find(String title) {
        synchronized (server.db) {
            List<Db.Row> rows = server.db.where("job", r -> r.s("title").equals(title));
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        }
    }

    static void ok(Map<String, Object> reply) {
        assertEquals(String.valueOf(reply), "1", reply.get("result"));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Starts the screen that from launched last for a result, lets act work on it until it closes,
     * and hands its result back to from.
     */
    static Activity pick(Activity from, Consumer<Activity> act) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing launched for a result", started);
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, started.intent).setup().get();
        act.accept(screen);
        waitUntil(screen::isFinishing);
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Answers the image chooser that from opened last with a picture from the gallery. */
    static void image(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Uri uri = Uri.parse("content://media.test/images/" + (++images));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tile i of a photo grid (image 0, close 1, left 2, right 3); the last tile is the add tile. */
    static RelativeLayout tile(Activity a, int i) {
        return (RelativeLayout) ((GridLayout) a.findViewById(R.id.gridpic1)).getChildAt(i);
    }

    static int tiles(Activity a) {
        return ((GridLayout) a.findViewById(R.id.gridpic1)).getChildCount();
    }

    /** Taps row pos of a picker list (its list_item). */
    static void tap(ListView list, int pos) {
        View row = list.getAdapter().getView(pos, null, list);
        row.findViewById(R.id.list_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the category named name in a JobShowType/JianLiShowType grid. */
    static void category(Activity a, String name) {
        GridLayout grid = a.findViewById(R.id.gridtype);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.typename);
            if (t.getText().toString().equals(name)) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    static int gridCount(Activity a) {
        return ((GridLayout) a.findViewById(R.id.gridtype)).getChildCount();
    }

    /** The texts a view shows, itself and its children. */
    static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(shown(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of all rows of the screen's list. */
    static String rows(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(a); i++) b.append(shown(row(a, i)));
        return b.toString();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyView);
    }

    /** Rows the screen's list holds. */
    static int count(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view of row pos of the screen's list, laid out. */
    static View row(Activity a, int pos) {
        RecyclerView rv = list(a);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        if (holder == null || rv.isLayoutRequested()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 8000);
            holder = rv.findViewHolderForAdapterPosition(pos);
        }
        assertNotNull("no row " + pos, holder);
        return holder.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog on the screen (SweetAlertDialog). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers CheckMiMa, launched last by from, with the member's password. */
    static void password(Activity from) throws Exception {
        pick(from, p -> {
            type(p, R.id.popumima, "abc123");
            p.findViewById(R.id.popuconfirm).performClick();
        });
    }

    /** Scrolls the screen's list to its end, as a finger does, so that it asks for the next page. */
    static void scrollToEnd(Activity a) {
        RecyclerView rv = list(a);
        rv.smoothScrollBy(0, 100000);
        for (int i = 0; i < 200 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
