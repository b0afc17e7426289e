/*
 * Shows a paged list of news items for one category, chosen by the int "type" extra and fetched by
 * form POST from the server's servletnewlist endpoint. inigetpara loads the first page and
 * installs a fresh adapter. onScroll appends later pages once the last row is visible, sending the
 * lastid cursor from the previous reply. Pull-to-refresh resets the cursor and end flag, then
 * reloads through inigetpara. isLoading and isover gate every request, and footer holds the single
 * status row; all of these are changed only inside runOnUiThread blocks once a reply arrives.
 */
package user.sadouyou.com.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class NewList extends AppCompatActivity implements AbsListView.OnScrollListener {

    private Context context;
    private Activity activity;
    private LinearLayout bg;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last reply parsed by Gson into a HashMap: nested JSON objects come out as LinkedTreeMap,
     * arrays as ArrayList, and numbers as Double.
     */
    private HashMap<String, Object> jsonmap;

    /**
     * Rows on screen. The adapter keeps this same list object, so appending here and calling
     * notifyDataSetChanged shows new rows. inigetpara replaces the reference, so it must also
     * build a new adapter.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Page most recently received by onScroll, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<LinkedTreeMap<String, Object>>();
    NewListBaseAdapter adapter;
    ListView listView;
    /**
     * The one status footer currently attached (loading, failed, empty or end), or null. Each path
     * removes the old one before adding another, so at most one shows.
     */
    View footer;

    /**
     * A page with fewer rows than this means the server has nothing more.
     */
    int pageSize = 10;
    /**
     * Cap on pages loaded: with 10 per page and 4 pages, paging stops once alist reaches 40 rows.
     * A value of 0 or less removes the cap.
     */
    int maxpage = 4;

    /**
     * Paging cursor: 0 asks for the first page, and each successful reply replaces it with the
     * server's "lastid".
     */
    long lastid = 0;
    /**
     * isLoading blocks overlapping requests from scroll, refresh and the first load; isover stops
     * further paging until a pull to refresh clears it.
     */
    boolean isLoading = false, isover = false;

    /**
     * strjson carries the raw body from the OkHttp callback thread to the UI runnable and is
     * cleared once parsed.
     */
    private String strjson = null, result = null;

    private boolean allowdoclick = false;

    private TextView new1, new2, new3;

    /**
     * Category id, defaulting to 1. It is sent as the "type" form field and also picks the title
     * text.
     */
    private int type = 1;

    /**
     * Builds the screen, reads the category, starts the first load, then wires the tabs, paging,
     * refresh and colours.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlist);

        context = this;
        activity = this;

        bg = findViewById(R.id.bg);

        listView = (ListView) findViewById(R.id.listview);

        new1 = findViewById(R.id.new1);
        new2 = findViewById(R.id.new2);
        new3 = findViewById(R.id.new3);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type", 1);

        }

        // The first load starts here. The adapter stays null until its reply arrives, and until
        // then the list is empty, so onScroll cannot fire a page request.
        inigetpara();

        new1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP keeps tab taps from piling up NewList screens; the chosen category
                // travels in the "type" extra.
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Same as the first tab, but for category 2.
        new2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Same as the first tab, but for category 3.
        new3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Paging is driven entirely by onScroll below.
        listView.setOnScrollListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white); //颜色变成白色
        // The spinner scales in and moves from 0 to 200 px below the top.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A zero delay on a Handler built on the main thread runs the reset on the UI
                // thread, the same thread that changes these flags in the network callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh during a request in flight is dropped, but the spinner is
                        // still hidden below.
                        if (!isLoading) {
                            // A zero cursor and a cleared end flag let inigetpara pass its guard
                            // and ask for the first page again.
                            lastid = 0;
                            isover = false;
                            // The old status row (end, failed or empty) is removed so it doesn't
                            // remain under the reloaded list.
                            if (footer != null) {
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            inigetpara();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));//全局背景色
        // Title text comes from the category id.
        TopTitle.css(this, Type.getnewtypename(type), false, 1);

        LinearLayout scroll = findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5, 5, 0, 0));//滚动栏背景
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount includes the footer row. With 10 rows and no footer, a last visible index
        // of 9 gives 10 == 10 and loads the next page. While the loading footer is up, isLoading
        // blocks repeats; after an end footer, isover does.
        if (!isLoading && !isover && ((listView.getLastVisiblePosition() + 1) == totalItemCount && totalItemCount > 0)) {//滑动到了最后
            // Set at once, on the UI thread, so the next scroll event cannot start a second
            // request.
            isLoading = true;

            // Loading row shown at the bottom; every callback path removes it.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();

            // The thread only builds and enqueues the call; the reply arrives on an OkHttp
            // callback thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient
                                .Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                                .build();
                        // lastid asks the server for the rows after the last one already shown.
                        FormBody formbody = new FormBody.Builder()
                                .add("dofun", "getpara")
                                .add("lastid", lastid + "")
                                .add("type", type + "")
                                .build();
                        client.newCall(
                                new Request.Builder()
                                        .url(ChangLiang.servweb + "servletnewlist")
                                        .post(formbody)
                                        .build()
                        ).enqueue(//使用异步回调
                                new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        System.out.println(strjson);
                                        // A failed connection ends paging and swaps the loading
                                        // row for the failure row; only a pull to refresh tries
                                        // again.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;
                                                isover = true;
                                                if (footer != null) {
                                                    listView.removeFooterView(footer);
                                                    footer = null;
                                                }
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                listView.addFooterView(footer);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // The body can be read only once, so it is read here on
                                        // the callback thread and passed to the UI runnable
                                        // through the field.
                                        strjson = response.body().string();
                                        System.out.println(strjson);


                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;

                                                // The loading row is removed first; the branches
                                                // below choose what replaces it, if anything.
                                                if (footer != null) {
                                                    listView.removeFooterView(footer);
                                                    footer = null;
                                                }

                                                // A reply that is not JSON is treated as a failure
                                                // and ends paging.
                                                if (!MyFunction.isJson(strjson)) {
                                                    isover = true;
                                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                    listView.addFooterView(footer);
                                                    adapter.notifyDataSetChanged();
                                                } else {
                                                    // Gson turns "alist" into an ArrayList of
                                                    // LinkedTreeMap, which is what the cast below relies
                                                    // on.
                                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                    strjson = null;
                                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                                    if (result.equals("1")) {
                                                        // Cursor for the next page.
                                                        lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                        newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                        // No "alist" means no more rows. The end row appears
                                                        // only when more than one page is on screen.
                                                        if (newlist == null) {
                                                            isover = true;
                                                            if (alist.size() > pageSize) {
                                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                                listView.addFooterView(footer);
                                                            }
                                                        } else {
                                                            // Appended to the list the adapter already holds, so
                                                            // no new adapter is needed.
                                                            alist.addAll(newlist);
                                                            // Example: a page of 7 with pageSize 10 ends paging.
                                                            // A full page of 10 goes on to the maxpage check,
                                                            // where 40 rows give 40/10 = 4 >= 4 and stop, while
                                                            // 30 rows give 3 and continue.
                                                            if (newlist.size() < pageSize) {
                                                                isover = true;
                                                            } else if (maxpage > 0 && alist.size() / pageSize >= maxpage) {
                                                                isover = true;
                                                            }
                                                            // A list that fits in one page gets no end row.
                                                            if (isover && alist.size() > pageSize) {
                                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                                listView.addFooterView(footer);
                                                            }
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        // On a non-"1" result the server's result string is
                                                        // shown as the message, and paging ends until a pull
                                                        // to refresh.
                                                        isover = true;
                                                        MyFunction.toast(context, result);
                                                    }
                                                }
                                            }
                                        });

                                    }
                                }
                        );


                    } catch (Exception e) {
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Loads the first page, or the page after lastid, and replaces the whole list and adapter. It
     * runs only when no request is in flight and paging isn't over; onCreate and pull-to-refresh
     * call it.
     */
    private void inigetpara() {
        if (!isLoading && !isover) {
            isLoading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient
                                .Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                                .build();
                        // lastid is 0 here on the first load and after a refresh.
                        FormBody formbody = new FormBody.Builder()
                                .add("dofun", "getpara")
                                .add("lastid", lastid + "")
                                .add("type", type + "")
                                .build();
                        client.newCall(
                                new Request.Builder()
                                        .url(ChangLiang.servweb + "servletnewlist")
                                        .post(formbody)
                                        .build()
                        ).enqueue(//使用异步回调
                                new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        System.out.println(strjson);
                                        // On failure the failure row is added before the adapter
                                        // is set. Even an empty list then shows it, and paging is
                                        // ended.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;
                                                isover = true;

                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                                listView.addFooterView(footer);
                                                // Guard for the case where an earlier reply left
                                                // alist null.
                                                if (alist == null) {
                                                    alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                }
                                                adapter = new NewListBaseAdapter(context, activity, alist);
                                                listView.setAdapter(adapter);


                                            }
                                        });

                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        strjson = response.body().string();
                                        System.out.println(strjson);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isLoading = false;


                                                // A non-JSON reply only shows a toast. isover stays
                                                // false, so a pull to refresh can try again.
                                                if (!MyFunction.isJson(strjson)) {
                                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                                } else {

                                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                    strjson = null;

                                                    result = MyFunction.jsontostring(jsonmap.get("result"));

                                                    if (result.equals("1")) {
                                                        lastid = MyFunction.jsontolong(jsonmap.get("lastid"));//比较ID
                                                        // The reference is replaced, not appended to, so any
                                                        // older adapter would still point at the previous
                                                        // list; a new adapter is built in both branches
                                                        // below.
                                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                        // A missing "alist" is treated as an empty page.
                                                        if (alist == null) {
                                                            alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                        }


                                                        if (alist.size() > 0) {
                                                            // A first page shorter than pageSize, such as 7 of
                                                            // 10, means there is nothing to page in.
                                                            if (alist.size() < pageSize) {
                                                                isover = true;
                                                            }


                                                            adapter = new NewListBaseAdapter(context, activity, alist);
                                                            listView.setAdapter(adapter);
                                                        } else {
                                                            // No rows at all: the empty-state row is shown
                                                            // instead of list items.
                                                            isover = true;
                                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                            listView.addFooterView(footer);
                                                            adapter = new NewListBaseAdapter(context, activity, alist);
                                                            listView.setAdapter(adapter);
                                                        }
                                                    } else {
                                                        // The server's result text is shown. Paging isn't
                                                        // ended, so a refresh can retry.
                                                        MyFunction.toast(context, result);
                                                    }
                                                }
                                            }
                                        });

                                    }
                                }
                        );
                    } catch (Exception e) {
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

}
