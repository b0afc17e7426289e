/*
 * Shows a member's saved payment accounts (bank name and card number), puts one holder name on
 * every row, and marks the row whose sign is 1 as the default. Tapping a row may return that
 * account to the screen that opened this list, ask the server to make it the default, or both.
 * Tapping the delete control asks the server to remove it. Each server action starts a new thread
 * that posts a form with the credentials read from the "memberdata" preferences to
 * servletmypaycount, with dofun naming the action, and then handles the reply on the UI thread.
 * The fields strjson, jsonmap and result hold the latest reply and are shared by every row's
 * callbacks, while alist is replaced or trimmed on success before notifyDataSetChanged redraws the
 * list.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Every row is bound through getView, which also attaches fresh click listeners each time, so the
 * listeners of a recycled row view always act on the row it currently shows.
 */
public class MyPayCountBaseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Each entry is a Gson-parsed map read by key: "yinhang" (bank name), "kahao" (card number),
     * "sign" (1 for the default account) and "id". After a successful default change the whole
     * list is swapped for the one in the server's reply.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private SharedPreferences shared;
    private Activity activity = null;
    /**
     * The same name is shown on every row, because the account maps themselves are never asked for
     * a holder name.
     */
    private String tname = null;
    private ActivityResultLauncher<Intent> intentcall = null;
    /**
     * These three values are read once, in the constructor, so later changes to the preferences
     * are not seen by an adapter that already exists. A missing key leaves the field null.
     */
    private String mobile = null;
    private String mima = null;
    private String mobileuuid = null;
    /**
     * Scratch fields for the most recent server reply. They are written from callback threads and
     * read on the UI thread, and every row and both actions share them.
     */
    private String strjson = null;
    private HashMap<String, Object> jsonmap;
    private String result = null;

    public MyPayCountBaseAdapter(Context mContext, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, String tname) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity = activity;
        this.tname = tname;
        // Opened in private mode under the same file name that holds the member's login data.
        shared = mContext.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
    }

    @Override
    public int getCount() {
        // The count follows whatever list alist points to at the moment, so it changes after a
        // default change or a delete followed by notifyDataSetChanged.
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the row id; the account's own "id" value is sent to the server
        // only when a request is built.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The layout is inflated and its views are looked up only when no view can be recycled. A
        // recycled view brings its holder back through the tag set below.
        if (converView == null) {
            viewHolder = new ViewHolder();
            converView = LayoutInflater.from(mContext).inflate(R.layout.mypaycountlist, null);
            viewHolder.truename = converView.findViewById(R.id.truename);
            viewHolder.dodel = converView.findViewById(R.id.dodel);
            viewHolder.typesign = converView.findViewById(R.id.typesign);
            viewHolder.yinghangka = converView.findViewById(R.id.yinghangka);
            viewHolder.yinghangname = converView.findViewById(R.id.yinghangname);
            viewHolder.list_item = converView.findViewById(R.id.list_item);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        // Captured by the click listeners below, so a request or a delete always refers to the map
        // bound here, even if the list moves later.
        LinkedTreeMap<String, Object> map = alist.get(position);
        viewHolder.truename.setText(tname);
        viewHolder.yinghangname.setText(MyFunction.jsontostring(map.get("yinhang")));
        viewHolder.yinghangka.setText(MyFunction.jsontostring(map.get("kahao")));
        // Only 1 gets the "默认" (default) label. Any other value clears the text, which matters on
        // a recycled view that last showed the default row.
        int jysign = MyFunction.jsontoint(map.get("sign"));
        if (jysign == 1) {
            viewHolder.typesign.setText("默认");
        } else {
            viewHolder.typesign.setText("");
        }
        // Both backgrounds are rounded drawables with radius 5, set on every bind rather than only
        // on inflate.
        viewHolder.dodel.setBackground(CSS.getrnddrawable(mContext, Color.parseColor("#FF9544"), 5));
        viewHolder.list_item.setBackground(CSS.getrnddrawable(mContext, activity.getColor(R.color.bg), 5));
        // There are four cases. With extras and sign 1, the account is returned and the screen
        // closes. With extras and sign 0, it is returned and also made the default, and the screen
        // closes once the server answers. Without extras and with sign 1, nothing happens. In
        // every other case the account is made the default and the list is refreshed. For example,
        // a screen opened with no extras where the user taps a row with sign 0 ends up in the last
        // case.
        viewHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras of the hosting screen tell whether the list was opened to pick an
                // account.
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null && jysign == 1) {
                    // Only the extra "fromorder" equal to "yes" sends an account back. Other
                    // extras make a tap on the default row do nothing at all.
                    if (bundle.getString("fromorder").equals("yes")) {
                        Bundle bundle2 = new Bundle();
                        // A missing or unreadable id is sent back as 0.
                        bundle2.putLong("id", MyFunction.jsontolong(map.get("id"), 0L));
                        bundle2.putString("kahao", MyFunction.jsontostring(map.get("kahao")));
                        bundle2.putString("yinhang", MyFunction.jsontostring(map.get("yinhang")));
                        Intent intent = new Intent();
                        // The result must be set before finish so the caller receives the chosen
                        // account with RESULT_OK.
                        activity.setResult(Activity.RESULT_OK, intent.putExtras(bundle2));
                        activity.finish();
                    }
                } else if (bundle != null && jysign == 0) {
                    // Here the result is set but the screen stays open. finish is called only from
                    // the callbacks below, after the default request has been answered or has
                    // failed.
                    if (bundle.getString("fromorder").equals("yes")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putLong("id", MyFunction.jsontolong(map.get("id"), 0L));
                        bundle2.putString("kahao", MyFunction.jsontostring(map.get("kahao")));
                        bundle2.putString("yinhang", MyFunction.jsontostring(map.get("yinhang")));
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent.putExtras(bundle2));
                    }
                    // The request is built on a new thread. enqueue then runs the call
                    // asynchronously inside OkHttp, so the callbacks arrive on a background
                    // thread, not on this one or the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Connect, read and write each time out after 5 seconds, and a
                                // timeout arrives in onFailure.
                                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)
                                        .readTimeout(5, TimeUnit.SECONDS)
                                        .writeTimeout(5, TimeUnit.SECONDS)
                                        .build();
                                // The three credentials and the action name are passed through
                                // MyFunction.jiami before they are sent. The id goes as plain
                                // decimal text, "0" when the map has none.
                                FormBody formBody = new FormBody.Builder()
                                        .add("mobile", MyFunction.jiami(mobile))
                                        .add("mima", MyFunction.jiami(mima))
                                        .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                        .add("dofun", MyFunction.jiami("dodefault"))
                                        .add("id", "" + MyFunction.jsontolong(map.get("id"), 0L))
                                        .build();
                                // The default change and the delete both post to this one
                                // endpoint, and the dofun field alone tells them apart.
                                Request request = new Request.Builder().url(ChangLiang.servweb + "servletmypaycount").post(formBody).build();
                                Call call = okHttpClient.newCall(request);
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                        // In this branch the reply is never parsed. Failure and
                                        // success alike just close the screen, and the result set
                                        // above still goes back to the caller.
                                        System.out.println(strjson);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                        // The body is read on the callback thread; string()
                                        // consumes it, so it can be read only once.
                                        strjson = response.body().string();
                                        System.out.println(strjson);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                activity.finish();
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                System.out.println(e);
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // A tap on the row that is already the default does nothing when the screen
                    // was not opened with extras.
                    if (bundle == null && jysign == 1) {
                        return;
                    }
                    // 设为默认后刷新列表
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)
                                        .readTimeout(5, TimeUnit.SECONDS)
                                        .writeTimeout(5, TimeUnit.SECONDS)
                                        .build();
                                FormBody formBody = new FormBody.Builder()
                                        .add("mobile", MyFunction.jiami(mobile))
                                        .add("mima", MyFunction.jiami(mima))
                                        .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                        .add("dofun", MyFunction.jiami("dodefault"))
                                        .add("id", "" + MyFunction.jsontolong(map.get("id"), 0L))
                                        .build();
                                // Same request as in the branch above, but the reply is parsed
                                // here so the list can be refreshed in place.
                                Request request = new Request.Builder().url(ChangLiang.servweb + "servletmypaycount").post(formBody).build();
                                Call call = okHttpClient.newCall(request);
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                        System.out.println(strjson);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A network error or timeout only shows this
                                                // message, and the list is left unchanged.
                                                MyFunction.toast(mContext, "服务器连接失败，请稍后再试");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                        strjson = response.body().string();
                                        System.out.println(strjson);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A reply that is not JSON is treated the same as a
                                                // failed connection.
                                                if (!MyFunction.isJson(strjson)) {
                                                    MyFunction.toast(mContext, "服务器连接失败，请稍后再试");
                                                    return;
                                                }
                                                Gson gson = new Gson();
                                                // Parsed into a plain HashMap, Gson turns nested
                                                // objects into LinkedTreeMap and arrays into
                                                // ArrayList, which is why the "alist" value can be
                                                // cast to this adapter's list type.
                                                jsonmap = gson.fromJson(strjson, HashMap.class);
                                                // The raw text is dropped once it has been parsed.
                                                // The next reply from any row writes this field
                                                // again.
                                                strjson = null;
                                                result = MyFunction.jsontostring(jsonmap.get("result"));
                                                // "1" means success. "-1" means the account was
                                                // logged in on another phone. Any other value is
                                                // shown to the user as it stands.
                                                if (result.equals("1")) {
                                                    // The server sends back the whole list with the new
                                                    // default marked, so it replaces the local one and
                                                    // no index or sign has to be patched by hand.
                                                    alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                    notifyDataSetChanged();
                                                } else if (result.equals("-1")) {
                                                    // Tells the user the account has been used on
                                                    // another phone and asks them to log in again before
                                                    // trying once more.
                                                    MyFunction.toast(mContext, "系统检测到你的账号在其它手机登陆过，如重新登陆后再操作");
                                                } else {
                                                    MyFunction.toast(mContext, result);
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                System.out.println(e);
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        // 删除账户
        viewHolder.dodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the account with the same form, except that dofun is "dodel". No
                // confirmation is asked, so a single tap sends the request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS)
                                    .readTimeout(5, TimeUnit.SECONDS)
                                    .writeTimeout(5, TimeUnit.SECONDS)
                                    .build();
                            FormBody formBody = new FormBody.Builder()
                                    .add("mobile", MyFunction.jiami(mobile))
                                    .add("mima", MyFunction.jiami(mima))
                                    .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                    .add("dofun", MyFunction.jiami("dodel"))
                                    .add("id", "" + MyFunction.jsontolong(map.get("id"), 0L))
                                    .build();
                            Request request = new Request.Builder().url(ChangLiang.servweb + "servletmypaycount").post(formBody).build();
                            Call call = okHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    System.out.println(strjson);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A network error or timeout leaves the row in place
                                            // and only shows this message.
                                            MyFunction.toast(mContext, "服务器连接失败，请稍后再试");
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    strjson = response.body().string();
                                    System.out.println(strjson);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A reply that is not JSON is handled as a connection
                                            // failure and the list keeps the row.
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(mContext, "服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            Gson gson = new Gson();
                                            jsonmap = gson.fromJson(strjson, HashMap.class);
                                            strjson = null;
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if (result.equals("1")) {
                                                // Only the local copy is trimmed after a confirmed
                                                // delete; the list is not fetched again. The row's own
                                                // map is removed, not the index it had when bound.
                                                alist.remove(map);
                                                notifyDataSetChanged();
                                            } else if (result.equals("-1")) {
                                                // Same message as for the default change when the
                                                // server reports "-1".
                                                MyFunction.toast(mContext, "系统检测到你的账号在其它手机登陆过，如重新登陆后再操作");
                                            } else {
                                                MyFunction.toast(mContext, result);
                                            }
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            System.out.println(e);
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        // The same view object is returned whether it was inflated or recycled, now filled with
        // this position's data and listeners.
        return converView;
    }

    /**
     * Caches the six child views of one row so that binding a recycled row skips the findViewById
     * lookups.
     */
    public final class ViewHolder {
        public TextView truename;
        public TextView typesign;
        public TextView yinghangka;
        public TextView yinghangname;
        public TextView dodel;
        public LinearLayout list_item;
    }
}
