/*
 * Shows the details of one record, picked by the "id" intent extra, on a screen titled 反馈详情.
 * onCreate binds the views and styles the screen, then hands loginhandler to LoginCheck.check.
 * When the handler gets a logged-in message, inigetpara posts the stored credentials and the id to
 * the server on a background thread. The reply fills the text, date, picture and reply views on
 * the UI thread. The type id in the reply becomes a display name through showtypename, which
 * fetches the type list once, keeps it in ChangLiang.gongdantypejson, and lets initypedo search
 * it.
 */
package user.sadouyou.com.gongdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyShow;
import user.sadouyou.com.cssini.TopTitle;

public class GongDanShow extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private TextView typename,note,renote,adddate,enddate;
    private LinearLayout bg,huifu;
    private ScrollView scroll;
    private GridLayout gridpic;
    private SharedPreferences shared;
    private ActivityResultLauncher<Intent> intentupfile;
    private String mobileuuid;
    /**
     * Record id taken from the intent extras once login is confirmed; 0 stands for "no id" and
     * makes the handler close the screen.
     */
    private long id_2= 0;
    /**
     * Bound to the main looper so handleMessage can call finish and start the load on the UI
     * thread; only what values 1 and 0 are acted on, and any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            //判断登陆状态
            if(msg.what== 1){
                // The extras are read only after login succeeds, so nothing is loaded for a user
                // who is not logged in.
                Bundle bundle_2=getIntent().getExtras();
                if(bundle_2!=null){
                    id_2=bundle_2.getLong("id",0);
                }
                // getLong returns 0 when the key is missing, so a missing extra and a non-positive
                // id both end the activity instead of sending a request.
                if(id_2>0){
                    inigetpara();
                }else{
                    finish();
                }
            } else if (msg.what == 0) {//未登录，关闭页面
                finish();
            }
        }
    };
    /**
     * strjson is written on the OkHttp callback thread and read inside the UI runnable; jsonmap
     * and result are filled on the UI thread from that text.
     */
    private HashMap<String, Object> jsonmap;
    private String strjson=null,result=null;
    private boolean allowdoclick=false;

    // 身份数据变量
    private String mobile=null,mima=null;
    private ArrayList<String> arrpic = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_dan_show);
        context = this;
        activity=this;
        //初始化变量
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        gridpic=findViewById(R.id.gridpic);
        typename=findViewById(R.id.typename);
        note=findViewById(R.id.note);
        renote=findViewById(R.id.renote);
        adddate=findViewById(R.id.adddate);
        enddate=findViewById(R.id.enddate);
        huifu = findViewById(R.id.huifu);

        //检查登录状态
        LoginCheck.check(this,loginhandler);

        // 修改状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        // 修改背景色
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        //初始化标题栏
        TopTitle.css(this,"反馈详情",false,1);
    }

    //访问服务器取回依赖数据
    private void inigetpara(){
        // Credentials are read again on every load; a missing key gives null, which is passed to
        // MyFunction.jiami as is.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        // 身份数据变量
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // Building the client and the request runs on a separate thread; enqueue then adds its own
        // asynchronous call, so neither step blocks the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client_2 = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5,TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5,TimeUnit.SECONDS)//设置写的超时时间
                            .build();
                    // Each credential and the action name "getpara" go through MyFunction.jiami,
                    // while the id is sent as a plain decimal string, for example 42 becomes "42".
                    RequestBody requestbody = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("id", ""+id_2)
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletgongdanshow")
                            .post(requestbody).build();
                    //异步请求，不影响主线程
                    client_2.newCall(request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //对错误信息进行处理
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so its text is kept in strjson for
                            // the UI runnable to parse.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            //回到主线程更新界面
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON gets a generic toast and no field
                                    // is read.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{//数据正常
                                        // Gson parses into a HashMap where JSON numbers become
                                        // Double, hence the MyFunction.jsontoint and jsontostring
                                        // helpers used for every field.
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson=null;//清空数据源
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        // Only a result of "1" fills the screen; any other result
                                        // text is shown to the user verbatim as a toast.
                                        if (result.equals("1")){//获取数据成功
                                            //获取工单类型名字
                                            showtypename(MyFunction.jsontoint(jsonmap.get("type")));
                                            //设置显示内容
                                            note.setText(Html.fromHtml(MyFunction.jsontostring(jsonmap.get("note")), Html.FROM_HTML_MODE_COMPACT));
                                            renote.setText(Html.fromHtml(MyFunction.jsontostring(jsonmap.get("renote")), Html.FROM_HTML_MODE_COMPACT));
                                            // A missing date falls back to 0L before geshidate
                                            // formats it with mode 0; the ""+ turns the returned
                                            // value into text.
                                            adddate.setText(""+MyFunction.geshidate(MyFunction.jsontodate(jsonmap.get("adddate"),0L),0));
                                            enddate.setText(""+MyFunction.geshidate(MyFunction.jsontodate(jsonmap.get("enddate"),0L),0));
                                            //显示图片
                                            MyShow.showgongdanpic(context,activity,gridpic,MyFunction.jsontostring(jsonmap.get("pic")));
                                            //是否显示回复内容
                                            if(MyFunction.jsontoint(jsonmap.get("sign"))==1){
                                                huifu.setVisibility(View.VISIBLE);
                                            }else{
                                                huifu.setVisibility(View.GONE);
                                            }
                                        }else{
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception ex){
                    // Errors while building the request are only printed, and the user sees no
                    // message.
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    //通过typeid，获取对应的名字
    public void showtypename(int typeid){
        if(ChangLiang.gongdantypejson==null){
            //开启线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OkHttpClient client_2 = new OkHttpClient.Builder()
                                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                .readTimeout(5,TimeUnit.SECONDS)//设置读取超时时间
                                .writeTimeout(5,TimeUnit.SECONDS)//设置写的超时时间
                                .build();
                        // The type list is a static JSON file, requested with an empty form body.
                        RequestBody requestbody = new FormBody.Builder()
                                .build();
                        Request request = new Request.Builder()
                                .url(ChangLiang.servweb + "json/gongdantype.json")
                                .post(requestbody).build();
                        //异步请求，不影响主线程
                        client_2.newCall(request).enqueue(new okhttp3.Callback() {
                            // Nothing is shown on failure; the cache stays null, so the next call
                            // to showtypename tries the fetch again.
                            @Override
                            public void onFailure(Call call, IOException e) {
                                //失败时不做处理
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is cached only for a successful status and valid JSON;
                                // otherwise the cache stays null and the next call tries again.
                                String typebody=response.body().string();
                                if(response.isSuccessful() && MyFunction.isJson(typebody)){
                                    ChangLiang.gongdantypejson=typebody;
                                }
                                //回到主线程更新界面
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //执行初始化
                                        initypedo(typeid);
                                    }
                                });
                            }
                        });
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }).start();
        }else{
            //执行初始化
            initypedo(typeid);
        }
    }
    //获取工单类型名字，通过typeid
    private void initypedo(int typeid){
        // This guard covers a failed or invalid fetch, in which case typename keeps its current
        // text.
        if(ChangLiang.gongdantypejson!=null){
            ArrayList<?> arr= new ArrayList<>();
            // The cached JSON is expected to be an object whose "gongdantype" key holds an array
            // of objects with "id" and "name".
            arr = (ArrayList<?>)new Gson().fromJson(ChangLiang.gongdantypejson, HashMap.class).get("gongdantype");
            String tname="";
            // A linear scan where the first matching id wins. With typeid 3 and entries with ids
            // 1, 2 and 3, the third entry's name is used. If no entry matches, tname stays "" and
            // the label is cleared.
            for(int i=0;i<arr.size();i++){
                // Gson returns nested JSON objects inside a HashMap parse as LinkedTreeMap, so
                // each element is cast to that type.
                Map<String,?> mjson=(LinkedTreeMap<String,Object>)arr.get(i);
                // The id arrives as a Double such as 3.0, so it is converted with jsontoint before
                // being compared with the int typeid.
                int id=MyFunction.jsontoint(mjson.get("id"));
                if(id==typeid){
                    tname=mjson.get("name").toString();
                    break;
                }
            }
            //设置类型名
            typename.setText(tname);

        }
    }
}
