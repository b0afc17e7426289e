/*
 * Shows a server-backed list for one of three tabs after the user passes a login check, and loads
 * it page by page. LoginCheck.check reports to loginhandler. On success, loginhandler runs css to
 * highlight the tab and inigetpara to fetch the first page and bind a new adapter. After that,
 * onScroll appends later pages using the lastid cursor, and pull-to-refresh resets the cursor and
 * reruns inigetpara. Requests run on background threads, and their OkHttp callbacks return to the
 * UI thread before touching the shared isLoading, isover, lastid, footer and alist state.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

// 适配器，listview，ArrayList<LinkedTreeMap<String, Object>> alist组成
// 当刷新时，把lastid归0
// 当向下滑动时，如果isover为true，直接返回
//   否则，做判断，是否需要添加分页尾视图，如果需要，先设置isloading为true，并添加事件，事件成功后isloading为false，newlist size<pagesize时isover设为true
public class JifenShenhe extends AppCompatActivity implements AbsListView.OnScrollListener {
    /**
     * Rows the adapter displays. inigetpara replaces this list with the first page, and onScroll
     * appends later pages to it. When Gson parses into a raw HashMap, it turns nested JSON objects
     * into LinkedTreeMap, hence the element type.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist=new ArrayList<LinkedTreeMap<String, Object>>();
    /**
     * Rows from the latest page fetched by onScroll; it is null when the reply has no "alist"
     * field.
     */
    ArrayList<LinkedTreeMap<String, Object>> newlist=new ArrayList<LinkedTreeMap<String, Object>>();
    private LinearLayout bg;
    private Context context;
    private SharedPreferences shared;
    private Activity activity;
    /**
     * Raw reply body. It is written on the OkHttp callback thread, then parsed and set to null on
     * the UI thread.
     */
    private String strjson=null;//Gson解析的字符串值
    /**
     * The reply's "result" field as text: "1" means success, "-1" starts a new login, and any
     * other value is shown as a toast.
     */
    private String result=null;
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    /**
     * Built anew by every first-page load in inigetpara; onScroll only reaches it once the list
     * reports items.
     */
    JifenShenheBaseAdapter adapter;
    ListView listView;
    TextView radio1,radio2,radio3;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A page with fewer than pageSize rows counts as the last one. maxpage caps the number of
     * pages only when it is positive, so 0 means no cap.
     */
    int pageSize=10,maxpage=0;
    /**
     * Paging cursor sent with every request. The value 0 asks for the first page, and each
     * successful reply supplies the next value.
     */
    long lastid=0;

    private HashMap<String, Object> jsonmap; //Gson解析的类型

    /**
     * isLoading blocks a second request while one is in flight, and isover blocks further paging
     * until a refresh clears it. footer holds the single footer view currently attached, so each
     * path removes it before attaching another.
     */
    boolean isLoading=false;
    View footer;
    boolean isover=false;

    /**
     * Receives the LoginCheck outcome on the main thread: what 1 starts the first load, and what 0
     * closes the screen.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){//系统检测结果后的回调
        @Override
        public void	handleMessage(Message msg){

            if(msg.what==1){  //登录成功
                // showsign is read only after login succeeds, since css and inigetpara both depend
                // on it; a missing extra leaves it at 1.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    showsign= bundle.getInt("showsign", 1);
                }
                css();
                inigetpara();
            }
            else if(msg.what==0){//登录不成功
                finish();
            }

        }
    };
    /**
     * Tab number sent to the server with every request; css uses it to highlight radio1, radio2 or
     * radio3 for the values 1, 2 or 3.
     */
    int showsign=1;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen_shenhe);
        context=this;
        activity=this;
        //注册控件
        bg=(LinearLayout)findViewById(R.id.bg);//获取主视图
        listView=(ListView)findViewById(R.id.listview);
        radio1=(TextView)findViewById(R.id.radio1);
        radio2=(TextView)findViewById(R.id.radio2);
        radio3=(TextView)findViewById(R.id.radio3);

        // No data is loaded here; the first request starts from loginhandler once the check
        // reports success.
        LoginCheck.check(this,loginhandler);
        // Each tab restarts this activity with its own showsign and finishes the current instance,
        // so the list, cursor and flags start fresh instead of being reset by hand.
        radio1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Bundle pbundle = new Bundle();
                pbundle.putInt("showsign", 1);
                startActivity(new Intent(context, JifenShenhe.class).putExtras(pbundle));
                finish();
            }
        });
        radio2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Bundle pbundle = new Bundle();
                pbundle.putInt("showsign", 2);
                startActivity(new Intent(context, JifenShenhe.class).putExtras(pbundle));
                finish();
            }
        });
        radio3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Bundle pbundle = new Bundle();
                pbundle.putInt("showsign", 3);
                startActivity(new Intent(context, JifenShenhe.class).putExtras(pbundle));
                finish();
            }
        });

        listView.setOnScrollListener(this);

        //通过SwipeRefreshLayout控件的setProgressViewOffset()方法设置刷新图标的位置，offset就是相对于屏幕顶部达到刷新后停顿的位置 in pixels
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id. swipeRefreshLayout);//要让scrollview可以刷，就要手动设置刷新的事件
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1,R.color.downRefreshredColor2,R.color.downRefreshredColor3,R.color.downRefreshredColor4,R.color.downRefreshredColor5);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 200);//刷新图标显示的位置
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 此方法在UI线程中执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs only when no request is in flight; otherwise the
                        // in-flight load simply continues. It resets the cursor and end flag and
                        // drops any footer, then inigetpara replaces alist with the first page.
                        if(isLoading==false) { //结束后运行过来的
                            lastid = 0;
                            isover = false;
                            if (footer != null) {
                                listView.removeFooterView(footer);
                                adapter.notifyDataSetChanged();
                                footer = null;
                            }
                            inigetpara();
                        }
                        // The spinner is stopped right away, without waiting for the reload reply.
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, 0);
            }
        });

        //相关色彩
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        TopTitle.css(this,"消费审核",false,1);
        LinearLayout cc=(LinearLayout)findViewById(R.id.scroll);
        cc.setBackground(CSS.getrnddrawable(this,getColor(R.color.bgjia),5,5,0,0));
    }
    /**
     * Paging is driven entirely by onScroll, so scroll state changes need no handling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Paging starts once the last item, footers included, is visible. For example, with 10
        // rows and no footer, getLastVisiblePosition returns 9, and 9 + 1 equals totalItemCount
        // 10.
        if (isLoading==false && isover==false) {
            if (listView.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {

                //先加加载中
                isLoading=true;
                footer = LayoutInflater.from(context).inflate(R.layout.footer_loading,null);//要在后台启动加载线程,成功时加载后才加进去，不成功时自动消失。
                listView.addFooterView(footer);
                adapter.notifyDataSetChanged();
                // The request is built on a plain thread. enqueue then runs the callbacks on an
                // OkHttp thread, and each callback posts back to the UI thread before touching the
                // list or the flags.
                new Thread(){
                    @Override
                    public void run() {

                        try{
                            // Each request uses a new client with 5-second connect, read and write
                            // timeouts.
                            OkHttpClient okHttpClient=new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS)
                                    .readTimeout(5, TimeUnit.SECONDS)
                                    .writeTimeout(5, TimeUnit.SECONDS)
                                    .build(); //创建OkHttpClient对象

                            // mobile, mima and mobileuuid are the values inigetpara read from the
                            // "memberdata" preferences. They and the command name pass through
                            // MyFunction.jiami, while showsign and lastid are sent as plain text.
                            FormBody formBody=new FormBody.Builder()//创建表单请求体
                                    .add("mobile",MyFunction.jiami(mobile))//传递键值对参数
                                    .add("mima",MyFunction.jiami(mima))
                                    .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                    .add("dofun", MyFunction.jiami("getpara"))
                                    .add("showsign",showsign+"")
                                    .add("lastid",lastid+"")
                                    .build();
                            Request request=new Request.Builder().url(ChangLiang.servweb + "servletjifenshenhe").post(formBody).build();
                            final Call call=okHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {  //回到UI线程操作
                                        @Override
                                        public void run() {
                                            // A network failure ends paging and swaps the loading
                                            // footer for the load-fail footer; only
                                            // pull-to-refresh clears isover and retries.
                                            isLoading=false;
                                            isover=true;
                                            if (footer!=null){
                                                listView.removeFooterView(footer);
                                                footer=null;
                                            }
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                            listView.addFooterView(footer );
                                            adapter.notifyDataSetChanged();//要写在addFooterView后才显示

                                        }
                                    });}
                                @Override
                                public void onResponse(Call call, Response response)
                                        throws IOException {
                                    // The body is read here on the callback thread and parsed
                                    // later on the UI thread through the shared strjson field.
                                    strjson=response.body().string();//异步等待服务器返回,单次读取string只能用一次
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {  //回到UI线程操作，成功时，就加进去
                                        @Override
                                        public void run() {
                                            // Clearing isLoading first lets the next scroll or
                                            // refresh start a request, whatever this reply
                                            // contains.
                                            isLoading=false;
                                            if (footer!=null){
                                                listView.removeFooterView(footer);
                                                footer=null;
                                            }
                                            // The loading footer has already been removed above. A
                                            // non-JSON reply shows the load-fail footer in its
                                            // place and ends paging, so only pull to refresh
                                            // retries.
                                            if(MyFunction.isJson(strjson)==false){
                                                MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                isover=true;
                                                footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                                listView.addFooterView(footer );
                                                adapter.notifyDataSetChanged();//要写在addFooterView后才显示
                                                return;
                                            }
                                            // A raw HashMap parse leaves numbers as Double,
                                            // objects as LinkedTreeMap and arrays as ArrayList, so
                                            // the fields below are read through MyFunction helpers
                                            // and a cast.
                                            jsonmap=new Gson().fromJson(strjson, HashMap.class);//Gson解析
                                            strjson=null;//手动清除
                                            result= MyFunction.jsontostring(jsonmap.get("result"));//json不知道原来是什么类型，所以转为string
                                            if(result.equals("1")){
                                                // lastid is stored before the rows are merged, so
                                                // the next scroll asks for the page after this one.
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                newlist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                // A reply without "alist" means there are no more
                                                // rows. The "over" footer appears only when more
                                                // than one page has loaded. For example, after a
                                                // first page of exactly 10 rows, alist.size() is 10,
                                                // which is not above pageSize, so no footer is
                                                // added.
                                                if (newlist==null){//没有
                                                    isover = true;
                                                    if(alist.size()>pageSize){//不是第一页
                                                        footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover,null);
                                                        listView.addFooterView(footer);
                                                    }
                                                }else{
                                                    alist.addAll(newlist);
                                                    // Example: a first page of 10 rows and then this
                                                    // page of 4 rows. Since 4 < 10, paging ends, and
                                                    // alist now holds 14 rows, which is above pageSize,
                                                    // so the over footer is shown.
                                                    if (newlist.size()<pageSize) { //判断最后一页
                                                        isover = true;
                                                    } else {
                                                        // Example: with maxpage 3, pageSize 10 and three
                                                        // full pages, 30/10 = 3 reaches the cap, so paging
                                                        // ends even though the last page was full.
                                                        if (maxpage>0){
                                                            if (alist.size()/pageSize>=maxpage){
                                                                isover = true;
                                                            }
                                                        }
                                                    }
                                                    if (isover){
                                                        if(alist.size()>pageSize){//第一页不需要
                                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover,null);
                                                            listView.addFooterView(footer);
                                                        }
                                                    }
                                                }
                                                // Redraws the list so the appended rows and any new
                                                // footer appear.
                                                adapter.notifyDataSetChanged();//添加元素后要刷新一下

                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                // LoginCheck.login reports back through
                                                // loginhandler, whose success branch runs css and
                                                // inigetpara again.
                                                LoginCheck.login(activity,loginhandler);
                                            }else{
                                                // Any other result is treated as message text: it is
                                                // shown as a toast, and paging stops.
                                                isover=true;
                                                MyFunction.toast(context,result);
                                            }
                                        }
                                    });}
                            });
                        }
                        catch(Exception e) {
                            System.out.println(e);
                            e.printStackTrace();
                        }

                    }
                }.start();


            }
        }
    }

    /**
     * Loads the first page for the current showsign and binds a new adapter to it. It runs only
     * when no request is in flight and paging has not ended, which is why refresh clears isover
     * first. Credentials are re-read from the "memberdata" preferences on each call, and onScroll
     * reuses the fields set here.
     */
    private void inigetpara(){
        if (isLoading == false ) { //结束后运行过来的
            if(isover==false) {
                shared = getSharedPreferences("memberdata", MODE_PRIVATE);
                mobile = shared.getString("mobile", null);
                mima = shared.getString("mima", null);
                mobileuuid = shared.getString("mobileuuid", null);
                // Set before the thread starts, so a scroll or refresh arriving in the meantime
                // does nothing.
                isLoading = true;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // okhttp3提交一个表单
                        try {
                            OkHttpClient okHttpClient=new OkHttpClient.Builder()
                                    .connectTimeout(5, TimeUnit.SECONDS)
                                    .readTimeout(5, TimeUnit.SECONDS)
                                    .writeTimeout(5, TimeUnit.SECONDS)
                                    .build(); //创建OkHttpClient对象
                            FormBody formBody=new FormBody.Builder()//创建表单请求体
                                    .add("mobile",MyFunction.jiami(mobile))//传递键值对参数
                                    .add("mima",MyFunction.jiami(mima))
                                    .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                    .add("dofun", MyFunction.jiami("getpara"))
                                    .add("showsign",showsign+"")
                                    .add("lastid",lastid+"")

                                    .build();
                            Request request=new Request.Builder().url(ChangLiang.servweb + "servletjifenshenhe").post(formBody).build();
                            final Call call=okHttpClient.newCall(request);
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    System.out.println(strjson);
                                    runOnUiThread(new Runnable() {  //回到UI线程操作
                                        @Override
                                        public void run() {
                                            // On failure, the current alist, possibly empty, is
                                            // bound to a new adapter below the load-fail footer,
                                            // and isover blocks paging until a refresh.
                                            isLoading = false;
                                            isover=true;
                                            footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail,null);
                                            listView.addFooterView(footer );
                                            if (alist==null)
                                                alist= new ArrayList<LinkedTreeMap<String, Object>>();
                                            adapter= new JifenShenheBaseAdapter(context,activity,alist);
                                            listView.setAdapter(adapter);
                                        }
                                    });}

                                @Override
                                public void onResponse(Call call, Response response)
                                        throws IOException {
                                    strjson=response.body().string();//异步等待服务器返回,单次读取string只能用一次
                                    System.out.println(strjson);

                                    runOnUiThread(new Runnable() {  //回到UI线程操作，成功时，就加进去
                                        @Override
                                        public void run() {
                                            isLoading = false;
                                            // Unlike the paging path, a non-JSON reply here only
                                            // shows a toast: isover is unchanged and no footer is
                                            // added.
                                            if(MyFunction.isJson(strjson)==false){
                                                MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                                return;
                                            }
                                            jsonmap=new Gson().fromJson(strjson, HashMap.class);//Gson解析
                                            strjson=null;//手动清除
                                            result = MyFunction.jsontostring(jsonmap.get("result"));
                                            if(result.equals("1")){
                                                lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
                                                // The whole list is replaced rather than appended
                                                // to, which lets a refresh start over; a missing
                                                // "alist" becomes an empty list.
                                                alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("alist");
                                                if (alist == null) {//没有
                                                    alist = new ArrayList<LinkedTreeMap<String, Object>>();
                                                }
                                                // Fewer than pageSize rows means this is the only
                                                // page, so paging ends at once. A full page of 10
                                                // rows leaves isover false, so onScroll can fetch
                                                // more.
                                                if (alist.size() > 0) {
                                                    if (alist.size() < pageSize) { //判断最后一页
                                                        isover = true;
                                                    }
                                                    adapter = new JifenShenheBaseAdapter(context, activity, alist);
                                                    listView.setAdapter(adapter);

                                                } else {
                                                    // An empty reply shows the empty footer and ends
                                                    // paging; the adapter is still set, with an empty
                                                    // list.
                                                    isover = true;
                                                    footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null );
                                                    listView.addFooterView(footer);
                                                    adapter = new JifenShenheBaseAdapter(context, activity, alist);
                                                    listView.setAdapter(adapter);
                                                }

                                            }else if(result.equals("-1")){
                                                MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                LoginCheck.login(activity,loginhandler);
                                            }else{
                                                // Other results are shown as text, and isover is
                                                // left unchanged here.
                                                MyFunction.toast(context,result);
                                            }
                                        }
                                    });}
                            });

                        }
                        catch(Exception e) {
                            System.out.println(e);
                            e.printStackTrace();


                        }

                    }
                }).start();
            }
        }
    }

    /**
     * Highlights the tab whose number equals showsign. All three labels are reset to black, then
     * the selected one gets the first color from CSS.arraycolor and a tinted underline drawable. A
     * showsign outside 1 to 3 leaves every tab black with no underline.
     */
    private void css(){
        int g=10,b=15,a=-100,i=-150,ra=255,rr=0,rg=0,rb=0;
        int[] colorarray=CSS.arraycolor(ra,rr,rg,new int[] {rb,g,b,a,i});
        radio1.setTextColor(Color.parseColor("#000000"));
        radio2.setTextColor(Color.parseColor("#000000"));
        radio3.setTextColor(Color.parseColor("#000000"));
        Drawable drawablego=getDrawable(R.drawable.image_line);
        // setCompoundDrawables draws the drawable within its current bounds, which are empty for a
        // freshly loaded drawable, so the intrinsic size is set explicitly.
        drawablego.setBounds(0,0,drawablego.getMinimumWidth(),drawablego.getMinimumHeight());// 必须加这一句才可以显示
        drawablego.setTint(colorarray[0]);
        if (showsign == 1) {
            radio1.setTextColor(colorarray[0]);
            radio1.setCompoundDrawables(null,null,null,drawablego);
        } else if (showsign == 2) {
            radio2.setTextColor(colorarray[0]);
            radio2.setCompoundDrawables(null,null,null,drawablego);
        } else if (showsign == 3) {
            radio3.setTextColor(colorarray[0]);
            radio3.setCompoundDrawables(null,null,null,drawablego);
        }

    }


}
