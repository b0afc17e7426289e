/*
 * Shows a scrollable list of past statistics records that it fetches from the server page by page,
 * with pull-to-refresh and loading of more rows on scroll. inigetpara fetches the first page from
 * lastid and binds a new JiaoYiHistoryMoreBaseAdapter over alist. onScroll fetches later pages and
 * appends them to that same list. Both paths post the lastid cursor, take the next cursor from the
 * reply, and update isLoading, isover and a single footer view that shows the loading, failure,
 * end or empty state. Network replies arrive on a background thread, so every change to views or
 * fields is posted back with runOnUiThread. The four title tabs each open a sibling screen and
 * finish this one.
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

public class JiaoYiHistoryMore extends AppCompatActivity implements AbsListView.OnScrollListener
{
    private Context context;
    View footer;
    ListView listView;
    /**
     * Backing list for every row shown. The adapter holds this same list object, so rows that
     * onScroll appends here appear after notifyDataSetChanged. inigetpara replaces it with the
     * server's list and builds a new adapter around it.
     */
    ArrayList<LinkedTreeMap<String,Object>> alist=new ArrayList<>();
    /**
     * Holds only the latest page from a scroll load, before it is appended to alist.
     */
    ArrayList<LinkedTreeMap<String,Object>> newlist=new ArrayList<>();
    JiaoYiHistoryMoreBaseAdapter adapter;
    /**
     * Never sent to the server. It is compared with the size of each returned page, so a page
     * shorter than 10 rows is taken as the last one.
     */
    int pageSize=10;//每页数据大小
    /**
     * The page-cap check in onScroll applies only while this is above 0.
     */
    int maxpage=0;//总页数
    /**
     * Cursor posted with every request and replaced by the reply's lastid after each result of
     * "1". Pull-to-refresh sets it back to 0 so loading starts from the beginning.
     */
    long lastid=0;//获取数据时按这个id开始
    /**
     * Set before a request starts and cleared on the UI thread when its reply or failure arrives,
     * so scrolling and refresh cannot start overlapping requests.
     */
    boolean isLoading=false;//是否正在加载数据
    /**
     * Once true, neither onScroll nor inigetpara fetches anything until pull-to-refresh clears it.
     * It is set at the end of the data, on failure, and on a non-1 result from a scroll load.
     */
    boolean isover=false;//是否没有数据了
    private Activity activity;
    /**
     * Raw reply body. It is written on the OkHttp callback thread, read in the posted UI runnable,
     * and set to null after parsing.
     */
    private String strjson=null;
    private HashMap<String,Object> jsonmap;
    private String result=null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView titletongji;
    private TextView titletongjimore;
    private TextView titlehuigou;
    private TextView titlexiaohui;
    private LinearLayout bg;
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    private SharedPreferences shared;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiao_yi_history_more);
        context=this;
        activity=this;
        bg=findViewById(R.id.bg);
//获取ui对象
        listView = (ListView) findViewById(R.id.listview);
        titletongjimore=findViewById(R.id.titletongjimore);
        titletongji=findViewById(R.id.titletongji);
        titlehuigou=findViewById(R.id.titlehuigou);
        titlexiaohui=findViewById(R.id.titlexiaohui);
        // Each tab starts its screen and finishes this activity, so switching tabs does not stack
        // screens. The titletongjimore tab restarts this same activity, which reloads the list
        // from lastid 0.
        titletongji.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context,JiaoYiHistoryData.class);
                startActivity(intent);
                JiaoYiHistoryMore.this.finish();
            }
        });
        titletongjimore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context,JiaoYiHistoryMore.class);
                startActivity(intent);
                JiaoYiHistoryMore.this.finish();
            }
        });
        titlehuigou.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context,HuiGouData.class);
                startActivity(intent);
                JiaoYiHistoryMore.this.finish();
            }
        });
        titlexiaohui.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context,XiaoHuiData.class);
                startActivity(intent);
                JiaoYiHistoryMore.this.finish();
            }
        });
//给listView 设置滚动监听事件
        listView.setOnScrollListener((AbsListView.OnScrollListener) this);
//设置下拉刷新组件
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.downRefreshredColor1,
                R.color.downRefreshredColor2,
                R.color.downRefreshredColor3,
                R.color.downRefreshredColor4,
                R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setProgressViewOffset(true, 0 ,200);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A delay of 0 still defers the work to a later turn of the main looper, after
                // this refresh callback returns. The Handler is created here on the main thread,
                // so the runnable runs there.
                new Handler().postDelayed(new Runnable() {
                    public void run()
                    {
                        // While a load is running, the refresh only hides the spinner, because
                        // inigetpara would return early anyway.
                        if(!isLoading)
                        {
                        //进行下拉刷新的数据获取
//清空页码，从头开始获取数据
                            lastid=0;
//清除加载完毕的状态
                            isover=false;
//清除底部
                            if(footer!=null)
                            {
                                // The old end, failure or empty footer is removed before
                                // reloading, so the fresh first page is not shown with a stale
                                // state.
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer=null;
                            }
//获取新的
                            inigetpara();
                        }
//隐藏刷新控件
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        });
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"历史统计数据记录",false,1);
        LinearLayout scroll=findViewById(R.id.scroll);
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),5,5,0,0));
        // The first load runs as soon as the views are set up, with lastid 0 and isover false.
        inigetpara();
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i)
    {
    }
    /**
     * Starts the next-page load when the last row is visible. With 10 rows,
     * getLastVisiblePosition() is 9 and totalItemCount is 10, so 9 + 1 == 10 matches.
     * totalItemCount also counts an attached footer, and the isLoading and isover checks stop
     * repeat loads while a footer is shown. totalItemCount > 0 keeps an empty list from triggering
     * a load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
//整个List中Item数 == 最后一个Item + 1 (index 从0开始) 表明滑到底了。然后做出过脚的体验效果
        if (!isLoading && !isover && listView.getLastVisiblePosition() + 1 == totalItemCount
                && totalItemCount > 0) {
            // Set on the UI thread before the worker starts, so further scroll events during the
            // request are ignored.
            isLoading = true;
            // The loading footer stays until the reply arrives. Each callback removes it before
            // adding any other footer, so only one footer is attached at a time.
            footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
            listView.addFooterView(footer);
            adapter.notifyDataSetChanged();
// 在这里写数据获取代码
            new Thread() {
                // The thread only builds and enqueues the request. enqueue returns at once and
                // OkHttp runs the call and its callbacks on its own background threads, so each
                // callback posts to runOnUiThread before it touches views or the adapter.
                public void run() {
                    try {
                        //OkHttp访问
                        OkHttpClient client = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)
                                .readTimeout(5, TimeUnit.SECONDS)
                                .writeTimeout(5, TimeUnit.SECONDS)
                                .build();
                        //创建Form 表单链接
                        FormBody formBody = new FormBody.Builder()
                                .add("dofun", MyFunction.jiami("getpara"))
                                .add("lastid", lastid +"")
                                .build();
                        // Same endpoint and form fields as inigetpara; only the lastid value
                        // differs between the first page and later pages.
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "servletjiaoyihistorymore")
                                .post(formBody)
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e)
                            {
                                System.out.println(strjson);
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // A failed request ends paging instead of retrying on the
                                        // next scroll. The failure footer stays until
                                        // pull-to-refresh removes it.
                                        isLoading=false;
                                        isover=true;
                                        if(footer!=null)
                                        {
                                            listView.removeFooterView(footer);
                                            footer=null;
                                        }
//绑定一个下拉加载
                                        footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                        listView.addFooterView(footer);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException
                            {
                                // The body is read here on the callback thread because string()
                                // blocks on the network. Reading it before runOnUiThread leaves
                                // the UI runnable only the parsing.
                                strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        isLoading=false;
                                        if(footer!=null)
                                        {
                                            listView.removeFooterView(footer);
                                            footer=null;
                                        }
                                        // A reply that MyFunction.isJson rejects is handled like a
                                        // network failure: paging stops, a toast appears and the
                                        // failure footer is shown.
                                        if(MyFunction.isJson(strjson)==false)
                                        {
                                            isover=true;
                                            MyFunction.toast(context,"服务器连接失败，请稍后再试");
//绑定一个下拉加载
                                            footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                            listView.addFooterView(footer);
                                            adapter.notifyDataSetChanged();
                                            return;
                                        }
                                        // When Gson parses into a raw HashMap, JSON objects become
                                        // LinkedTreeMap, arrays become ArrayList and numbers
                                        // become Double. That is why alist is cast to ArrayList of
                                        // LinkedTreeMap and lastid goes through
                                        // MyFunction.jsontolong.
                                        jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // Any result other than "1" is treated as a message and
                                        // shown as a toast.
                                        if(result.equals("1"))
                                        {
                                            // The cursor advances before the page is checked, so
                                            // the next scroll request starts from this reply's
                                            // lastid.
                                            lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                            newlist=(ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
                                            // A missing alist ends paging. The end footer is added
                                            // only when the list holds more than one page. For
                                            // example, 10 rows from the first load followed by
                                            // nothing adds no footer, while 11 or more rows adds
                                            // one.
                                            if(newlist==null)
                                            {
                                                isover=true;
                                                if(alist.size()>pageSize)
                                                {
//绑定一个下拉加载
                                                    footer= LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                    listView.addFooterView(footer);
                                                }
                                            }
                                            else
                                            {
                                                alist.addAll(newlist);
                                                // A short page means the server has no more rows: a
                                                // reply of 7 rows with pageSize 10 sets isover.
                                                if(newlist.size()<pageSize)
                                                {
                                                    isover=true;
                                                }
                                                else if(maxpage>0 && ((alist.size()/pageSize)>=maxpage))
                                                {
//总共的页数（最大页码）小于等于当前页码，强制不再获取下一页
                                                    isover=true;
                                                }
                                                // At this point isover is true when the page was
                                                // short. With maxpage above 0, it is also true when
                                                // alist.size() / pageSize reaches maxpage. For
                                                // example, 30 rows / 10 = 3 against a maxpage of 3
                                                // stops paging; integer division ignores a partial
                                                // page.
                                                if(isover)
                                                {
                                                    // Same rule as for a missing list: a list of one
                                                    // page or less gets no end footer.
                                                    if(alist.size()>pageSize)
                                                    {
//绑定一个下拉加载
                                                        footer= LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
                                                        listView.addFooterView(footer);
                                                    }
                                                }
                                            }
//刷新视图
                                            adapter.notifyDataSetChanged();
                                        }
                                        else
                                        {
                                            // On a non-1 result the loading footer is already gone
                                            // and no footer is added, so the list simply stops
                                            // loading further pages.
                                            isover=true;
                                            MyFunction.toast(context,result);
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
            }.start();
        }
    }
    /**
     * Loads the first page from the current lastid and replaces both the list and the adapter. It
     * is called from onCreate and from pull-to-refresh. It does nothing while a load runs or after
     * isover is set, so refresh must clear isover and reset lastid before calling it.
     */
    private void inigetpara()
    {
        if(isLoading){return;}
        if(isover)
        {
            return;
        }
        isLoading=true;
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                try {
                    //OkHttp访问
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    //创建Form 表单链接
                    FormBody formBody = new FormBody.Builder()
                            .add("dofun", MyFunction.jiami("getpara"))
                            .add("lastid", lastid +"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyihistorymore")
                            .post(formBody)
                            .build();
                    // Unlike onScroll, these callbacks create a new adapter instead of notifying
                    // the old one, because the whole list is being replaced.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e)
                        {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Even on failure an adapter is set, over any earlier rows, so
                                    // the failure footer becomes visible when nothing was loaded
                                    // before.
                                    isLoading=false;
                                    isover=true;
//绑定一个下拉加载
                                    footer= LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
                                    listView.addFooterView(footer);
                                    if(alist==null)
                                    {alist=new ArrayList<>();}
//绑定Adapter
                                    adapter=new JiaoYiHistoryMoreBaseAdapter(context,activity, alist);
                                    listView.setAdapter(adapter);
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException
                        {
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    isLoading=false;
                                    // A reply that is not JSON only shows a toast here. isover
                                    // stays false and no footer or adapter is set, so a later
                                    // refresh can try again.
                                    if(MyFunction.isJson(strjson)==false)
                                    {
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    if(result.equals("1"))
                                    {
                                        lastid=MyFunction.jsontolong(jsonmap.get("lastid"));
                                        // alist now refers to the list Gson built, and the new
                                        // adapter wraps that same object, so onScroll's addAll
                                        // later extends what is on screen.
                                        alist=(ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
                                        if(alist==null)
                                        {alist=new ArrayList<>();}
                                        if(alist.size()>0)
                                        {
                                            // A first page shorter than pageSize is the whole data
                                            // set; for example, 4 rows ends paging. No end footer
                                            // is added, because the list holds less than one page.
                                            if(alist.size()<pageSize)
                                            {
                                                isover=true;
                                            }
//绑定Adapter
                                            adapter=new JiaoYiHistoryMoreBaseAdapter(context,activity, alist);
                                            listView.setAdapter(adapter);
                                        }
                                        else
                                        {
                                            // An empty first page ends paging and shows the empty
                                            // footer over an empty adapter.
                                            isover=true;
//绑定一个空的页
                                            footer= LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
                                            listView.addFooterView(footer);
//绑定Adapter
                                            adapter=new JiaoYiHistoryMoreBaseAdapter(context,activity, alist);
                                            listView.setAdapter(adapter);
                                        }
                                    }
                                    else
                                    {
                                        // Unlike the scroll path, a non-1 result here leaves
                                        // isover unchanged and binds no new adapter.
                                        MyFunction.toast(context,result);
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
