/*
 * Shows a paged list of records fetched by form POST to the "servletxiaohuidata" endpoint, sending
 * an encoded "dofun" value and a "lastid" cursor. inigetpara loads the first page, replaces alist
 * and builds a fresh adapter over it; onScroll appends later pages to that same list when the last
 * row becomes visible; pull-to-refresh resets the cursor and end flag and calls inigetpara again.
 * The isLoading and isover flags are shared by all three paths and are only changed on the main
 * thread, apart from isLoading being set before each request. A single footer view shows the
 * loading, failed, finished or empty state, and the title tabs switch to sibling screens.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class XiaoHuiData extends AppCompatActivity implements AbsListView.OnScrollListener {

    /**
     * Rows currently listed; the adapter holds this same list object, so onScroll can addAll to it
     * and call notifyDataSetChanged, while inigetpara swaps in the server's list and must build a
     * new adapter.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    /**
     * The latest page received by onScroll, held until it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    /**
     * A page shorter than this ends paging; for example a page of 7 rows sets isover, while a full
     * page of 10 lets the next scroll request more.
     */
    int pageSize=10;
    /**
     * 0 disables the page cap; with 3, paging stops once alist.size()/10 reaches 3, that is at 30
     * rows.
     */
    int maxpage=0;
    /**
     * Cursor sent with every request and replaced by the server's "lastid" on each successful
     * reply; refresh sets it back to 0 before reloading.
     */
    long lastid=0;
    /**
     * Blocks overlapping requests: set before the worker thread starts and cleared on the main
     * thread in every response or failure callback.
     */
    boolean isLoading = false;
    /**
     * Once true, no more pages are requested until a refresh resets it. It is set by a short page,
     * an empty page, reaching maxpage, or a failed load.
     */
    boolean isover=false;

    /**
     * Response body handed from the OkHttp callback thread to the main-thread runnable, then
     * cleared after parsing.
     */
    private String strjson=null;
    private HashMap<String,Object> jsonmap;
    private String result=null;

    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;

    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private String mobileuuid;
    /**
     * The footer currently attached, kept so it can be removed before a different state footer is
     * added.
     */
    View footer;
    ListView listView;
    XiaoHuiDataBaseAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout bg;
    private TextView titletongji;
    private TextView titletongjimore;
    private TextView titlehuigou;
    private TextView titlexiaohui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiao_hui_data);
        context=this;
        activity=this;

        bg=findViewById(R.id.bg);
        listView=findViewById(R.id.listview);
        titletongjimore=findViewById(R.id.titletongjimore);
        titletongji=findViewById(R.id.titletongji);
        titlehuigou=findViewById(R.id.titlehuigou);
        titlexiaohui=findViewById(R.id.titlexiaohui);

        // Each tab starts its screen and finishes this one, so switching tabs does not pile
        // activities up.
        titletongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JiaoYiHistoryData.class);
                startActivity(intent);
                finish();
            }
        });

        titletongjimore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,JiaoYiHistoryMore.class);
                startActivity(intent);
                finish();
            }
        });

        titlehuigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,HuiGouData.class);
                startActivity(intent);
                finish();
            }
        });

        // The current screen's own tab starts a new instance, which loads again from the first
        // page.
        titlexiaohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,XiaoHuiData.class);
                startActivity(intent);
                finish();
            }
        });

        // Scroll events drive the loading of later pages.
        listView.setOnScrollListener(this);

        swipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A no-argument Handler posts to the looper of the thread running onRefresh, so
                // the reset and reload run on the main thread right after this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // While a load is running the refresh is skipped, but the spinner is still
                        // stopped below.
                        if (!isLoading) {
                            lastid=0;
                            // Clearing isover is required, because inigetpara does nothing once
                            // the end was reached.
                            isover=false;
                            // A footer is only ever attached after an adapter exists, so adapter
                            // is not null here.
                            if (footer!=null) {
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
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"流量豆销毁明细",false,1);

        LinearLayout lin=findViewById(R.id.scroll);
        lin.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5,5,0,0));

        // Initial load of the first page.
        inigetpara();
    }

    /**
     * Not used; required by OnScrollListener.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the last row becomes visible
        if (!isLoading && !isover && listView.getLastVisiblePosition()+1==totalItemCount && totalItemCount>0) {
            // Set before the thread starts, because onScroll fires repeatedly while scrolling and
            // would otherwise start duplicate requests for the same cursor.
            isLoading=true;
            // Loading footer shown while the request runs; both callbacks remove it before adding
            // any other footer.
            footer= LayoutInflater.from(context).inflate(R.layout.footer_loading,null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();
            // enqueue is already asynchronous, so this thread only builds the client and request.
            new Thread(){
                public void run(){
                    try	{
                        // With 5-second timeouts, a stalled connection ends in onFailure, not in a
                        // hang.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        FormBody formBody = new FormBody.Builder()
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid",""+lastid)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletxiaohuidata")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException arg1) {
                                System.out.println(strjson);
                                // OkHttp calls back on its own thread; list and footer changes
                                // must run on the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;
                                        // A failure ends paging until the user pulls to refresh,
                                        // and the failed footer replaces the loading one.
                                        isover=true;
                                        if (footer!=null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            public void onResponse(Call call, Response arg1) throws IOException	{
                                // The body is read on the callback thread before switching to the
                                // main thread; string() consumes the body and may throw
                                // IOException.
                                strjson=arg1.body().string();
                                System.out.println(strjson);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading=false;

                                        if (footer!=null) {
                                            listView.removeFooterView(footer);
                                            footer = null;
                                        }
                                        // A non-JSON body stops paging like a network failure,
                                        // until the user pulls to refresh.
                                        if (!MyFunction.isJson(strjson)) {
                                            isover=true;
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                            footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        // Gson parsing into a raw HashMap gives Doubles for
                                        // numbers, LinkedTreeMaps for objects and ArrayLists for
                                        // arrays, which the cast of "alist" below relies on.
                                        jsonmap=gson.fromJson(strjson,HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // Only "1" counts as success; any other result text is
                                        // shown as a toast and ends paging.
                                        if (result.equals("1")) {
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            newlist=(ArrayList<LinkedTreeMap<String,Object>>)jsonmap.get("alist");
                                            // A reply with no "alist" is treated as the end of the
                                            // data.
                                            if (newlist==null) {
                                                isover=true;
                                                // The finished footer appears only when more than
                                                // one page is listed: 10 rows shows none, 11 rows
                                                // shows it.
                                                if (alist.size()>pageSize) {
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }
                                            }
                                            else {
                                                alist.addAll(newlist);
                                                // For example, 20 rows already listed plus a page of
                                                // 4 gives 24 rows and ends paging.
                                                if (newlist.size()<pageSize) isover=true;
                                                else {
                                                    // Integer division counts only whole pages: 29 rows
                                                    // with maxpage 3 gives 2 and keeps paging.
                                                    if (maxpage>0 && alist.size()/pageSize>=maxpage) isover=true;
                                                }
                                                if (isover) {
                                                    if (alist.size()>pageSize) {
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);
                                                    }
                                                }
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                        else {
                                            isover=true;
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                });
                            }
                        });
                    }
                    catch (Exception e)	{
                        System.out.println(e);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Loads the first page. It does nothing while a load runs or after the end was reached, which
     * is why refresh clears isover first. It replaces alist, builds a new adapter and sets up the
     * footer for failure or empty results.
     */
    private void inigetpara() {
        if (!isLoading && !isover) {
            isLoading = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        FormBody formBody = new FormBody.Builder()
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", "" + lastid)
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletxiaohuidata")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException arg1) {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                        isover = true;
                                        // On failure the adapter is still created, so later
                                        // refresh and scroll code has an adapter to notify.
                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        // alist keeps the rows it already held, so after a failed
                                        // refresh the earlier rows stay listed under the failed
                                        // footer.
                                        if (alist == null) alist = new ArrayList<>();
                                        adapter = new XiaoHuiDataBaseAdapter(context, activity, alist);
                                        listView.setAdapter(adapter);
                                    }
                                });
                            }

                            public void onResponse(Call call, Response arg1) throws IOException {
                                strjson = arg1.body().string();
                                System.out.println(strjson);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;

                                        // Unlike onScroll, a non-JSON reply here leaves isover
                                        // false and adds no footer, so a pull-to-refresh can try
                                        // again.
                                        if (!MyFunction.isJson(strjson)) {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            return;
                                        }
                                        Gson gson = new Gson();
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                            // The server's list replaces alist, so the old
                                            // adapter, which still points to the previous list,
                                            // cannot be reused.
                                            alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                            if (alist == null) alist = new ArrayList<>();
                                            if (alist.size() > 0) {
                                                // A first page shorter than pageSize means there is
                                                // nothing more to scroll to.
                                                if (alist.size() < pageSize) isover = true;
                                                adapter = new XiaoHuiDataBaseAdapter(context, activity, alist);
                                                listView.setAdapter(adapter);
                                            } else {
                                                // No rows: paging ends and the empty-state footer is
                                                // shown under an empty adapter.
                                                isover = true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                                listView.addFooterView(footer);
                                                adapter = new XiaoHuiDataBaseAdapter(context, activity, alist);
                                                listView.setAdapter(adapter);
                                            }
                                        } else {
                                            // A non-"1" result only shows a toast; isover stays
                                            // false, so a refresh can request again.
                                            MyFunction.toast(context, result);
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
            });
            thread.start();
        }
    }

}
