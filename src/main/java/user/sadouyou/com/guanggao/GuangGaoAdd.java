/*
 * Screen for creating or editing an ad placement's targeting settings: delivery hours, age range,
 * sex, click price, GPS point and distance. A nonzero id extra selects edit mode; otherwise it
 * runs in add mode. Once a what = 1 message reaches loginhandler, inigetpara posts dofun getpara
 * and fills in the minimum price, the dongjie value and, in edit mode, the stored settings. The
 * submit button runs the same field checks in doadd or doedit, then posts dofun add or edit. All
 * three requests go to one endpoint, share the strjson, jsonmap and result fields, and treat
 * result codes 1 and -1 and any other text the same way.
 */
package user.sadouyou.com.guanggao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.dian.GpsSet;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * Each request is built on a plain Thread but sent with enqueue, so OkHttp calls back on its own
 * thread. Every callback then moves to the UI thread with runOnUiThread before it touches views,
 * allowdoclick or the reply fields.
 */
public class GuangGaoAdd extends AppCompatActivity {

    private Context context;
    private Activity activity;
    /**
     * Holds the last parsed reply. Gson puts JSON numbers into an untyped HashMap as Double, so
     * each value goes through a MyFunction helper before use.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Value of the sex form field, set during validation just before a submit: empty when both
     * boxes are checked, 男 for sex1 alone, 女 for sex2 alone.
     */
    private String sex ;
    private String title ;

    /**
     * Lower bound for the click price. It stays 0 until a successful getpara reply, so until then
     * the price check rejects only values below 0.
     */
    private double minoneprice = 0 ;
    /**
     * A value of 0 means the coordinate is not set. Submission is refused only when lat and lon
     * are both 0.
     */
    private double lon = 0 ;
    private double lat = 0;
    /**
     * Receives the coordinates chosen in GpsSet.
     */
    private ActivityResultLauncher<Intent> intentcall = null;
    /**
     * Bound to the main looper, so inigetpara and finish always run on the UI thread whichever
     * thread posts the message.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){     //MSG_LOGIN
                inigetpara();
            }else if(msg.what == 0){  //MSG_FINISH
                finish();
            }
        }
    };

    private LinearLayout bg ;
    private ScrollView scroll ;

    private TextView adtitle ;
    private LinearLayout gpslayout ;
    private TextView gps ;
    private TextView sdate ;
    private TextView edate ;
    private TextView minyear ;
    private TextView maxyear ;
    private CheckBox sex1 ;
    private CheckBox sex2 ;
    private TextView oneprice ;
    private TextView juli ;
    private TextView dofunction ;

    public int maxpic1 = 20;
    /**
     * Reply text handed from the OkHttp callback thread to the UI runnable; it is set to null once
     * Gson has parsed it.
     */
    private String strjson = null ;
    /**
     * The reply's result field as text, compared against 1 and -1 by every handler.
     */
    private String result = null ;
    /**
     * Starts false and becomes true only when a request callback reaches the UI thread. doadd
     * returns at once while it is false, so adding waits for the inigetpara reply.
     */
    private boolean allowdoclick = false;
    private SharedPreferences shared;
    private String mobile = null ;
    private String mima = null ;
    private String mobileuuid = null ;

    /**
     * Read from the id extra. 0 selects add mode; any other value selects edit mode. It is sent as
     * the id field in every request.
     */
    private long id_2 = 0;
    /**
     * Returned unchanged in the bundle that doedit passes back on success.
     */
    private int position = 0 ;
    /**
     * ywid, ywsign and ywtype come from the extras and are forwarded as form fields without being
     * read here.
     */
    private long ywid = 0 ;
    private int ywsign = 0;
    private int ywtype = 0;
    /**
     * Set from the getpara reply. The value 2 makes both submit methods show a toast and send
     * nothing.
     */
    private int dongjie = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guang_gao_add);
        context = this ;
        activity = this ;

        // Views are looked up only after setContentView; before it, findViewById would find
        // nothing.
        bg = (LinearLayout)findViewById(R.id.bg);
        scroll = (ScrollView)findViewById(R.id.scroll) ;
        adtitle = (TextView)findViewById(R.id.adtitle);
        gpslayout = (LinearLayout)findViewById(R.id.gpslayout);
        gps = (TextView)findViewById(R.id.gps) ;
        sdate = (TextView)findViewById(R.id.sdate) ;
        edate = (TextView)findViewById(R.id.edate);
        minyear = (TextView)findViewById(R.id.minyear) ;
        maxyear = (TextView)findViewById(R.id.maxyear) ;
        sex1 = (CheckBox)findViewById(R.id.sex1) ;
        sex2 = (CheckBox)findViewById(R.id.sex2) ;
        oneprice = (TextView)findViewById(R.id.oneprice) ;
        juli = (TextView)findViewById(R.id.juli) ;
        dofunction = (TextView)findViewById(R.id.dofunction);

        // Without extras every field keeps its default, so id_2 stays 0 (add mode) and title stays
        // null.
        Bundle bd = getIntent().getExtras();
        if(bd !=null) {
            id_2 = bd.getLong("id", 0);
            position = bd.getInt("position", 0);
            ywid = bd.getLong("ywid",0);
            ywsign = bd.getInt("ywsign",0);
            ywtype = bd.getInt("ywtype",0);
            title = bd.getString("title","");
            // The title is shown with a fixed prefix. In edit mode inigetpara later replaces the
            // whole label with the server's title, without the prefix.
            adtitle.setText("投放主体:"+title);
        }

        // The parameter fetch does not start here. It waits until a what = 1 message reaches
        // loginhandler.
        LoginCheck.check(this,loginhandler);
        // registerForActivityResult has to run before the activity reaches STARTED, which is why
        // the launcher is created in onCreate rather than in the click listener.
        intentcall = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // getData may be null for a cancelled result, but it is used only inside the RESULT_OK
            // branch.
            Intent intent = result.getData();
            if (result.getResultCode() == RESULT_OK) {
                Bundle bd1 = intent.getExtras();
                if (bd1 != null) {
                    // Each coordinate is replaced only by a nonzero value. For example, a reply
                    // with lat 30.5 and lon 0 updates lat only, and the label stays unchanged
                    // until both are nonzero.
                    if (bd1.getDouble("lon", 0) != 0) {
                        lon = bd1.getDouble("lon", 0) ;
                    }
                    if (bd1.getDouble("lat", 0) != 0) {
                        lat = bd1.getDouble("lat", 0) ;
                    }
                    if (lon != 0 && lat != 0) {
                        gps.setText("纬度:"+lat+",经度:"+lon) ;
                    }
                }

            }
        });

        gpslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current coordinates, possibly 0, are passed to GpsSet as lat and lon extras;
                // the answer comes back through intentcall.
                Bundle bd = new Bundle() ;
                bd.putDouble("lat",lat);
                bd.putDouble("lon",lon);
                Intent intent = new Intent(context, GpsSet.class).putExtras(bd);
                intentcall.launch(intent);
            }
        });

        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is chosen at click time from id_2, which is assigned only in onCreate.
                if(id_2 == 0) {
                    doadd();
                }else{
                    doedit();
                }
            }
        });

        // The status bar and outer layout are white, while the scroll area uses the bgjian color.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));

        // The header text depends on the mode, using the same id_2 test as the submit button.
        if(id_2 == 0) {
            TopTitle.css(this, "添加广告投放",false,1);
        }else{
            TopTitle.css(this, "编辑广告设置",false,1);
        }
    }

    /**
     * Validates the form, then posts dofun edit. On code 1 it hands the saved values back to the
     * caller with RESULT_OK and closes instead of opening another screen. Checks run in a fixed
     * order and stop at the first failure, each with its own toast.
     */
    private void doedit() {
        // A dongjie value of 2 stops the edit before any field is checked.
        if(dongjie == 2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
        }else {
            // Emptiness is tested first, so the range check below only sees fields that hold text.
            if(sdate.getText().length()<1 || edate.getText().length()<1 ){
                MyFunction.toast(context,"请设置投放时间");
            }else if(MyFunction.jsontoint(sdate.getText().toString())<0 || MyFunction.jsontoint(edate.getText().toString())>24 || MyFunction.jsontoint(sdate.getText().toString())>MyFunction.jsontoint(edate.getText().toString())){
                MyFunction.toast(context,"投放时间设置错误，取值为0-24小时");
            }else if(minyear.getText().length()<1 || maxyear.getText().length()<1 ){
                MyFunction.toast(context,"请设置年龄");
            }else if(MyFunction.jsontoint(minyear.getText().toString())<0 || MyFunction.jsontoint(maxyear.getText().toString())>100 || MyFunction.jsontoint(minyear.getText().toString())>MyFunction.jsontoint(maxyear.getText().toString())){
                MyFunction.toast(context,"年龄设置错误，取值为0-100");
            }else{
                // The only case that returns here is both boxes unchecked, and that return also
                // skips the remaining checks.
                if(sex1.isChecked()==true && sex2.isChecked()==true){
                    sex = "";
                }else if(sex1.isChecked()==true && sex2.isChecked()==false){
                    sex = "男";
                }else if(sex1.isChecked()==false && sex2.isChecked()==true){
                    sex = "女";
                }else{
                    MyFunction.toast(context,"性别设置至少要勾选一项");
                    return;
                }
                if(oneprice.getText().length()<1){
                    MyFunction.toast(context,"请设置广告点击价格");
                }else if(MyFunction.jsontodouble(oneprice.getText().toString())<minoneprice){
                    MyFunction.toast(context,"广告点击价格不能低于"+minoneprice);
                }else if(lat == 0 && lon == 0){
                    MyFunction.toast(context,"请设置GPS定位");
                }else if(juli.getText().length()<1){
                    MyFunction.toast(context,"请设置距离");
                }else{
                    // Credentials are read again from the memberdata preferences at each submit
                    // rather than reused from inigetpara.
                    shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                    mobile = shared.getString("mobile",null);
                    mima = shared.getString("mima",null);
                    mobileuuid = shared.getString("mobileuuid",null);

                    // Cleared before sending; each callback sets it back to true on the UI thread.
                    allowdoclick = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A new client is built per request with 5-second connect, read
                                // and write timeouts. A timeout is reported to onFailure as an
                                // IOException.
                                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)
                                        .readTimeout(5, TimeUnit.SECONDS)
                                        .writeTimeout(5, TimeUnit.SECONDS)
                                        .build();

                                // Credentials and the dofun action go through MyFunction.jiami.
                                // The other fields are sent as raw view text or as numbers turned
                                // into strings, so id_2 = 0 would be sent as "0".
                                RequestBody requestBody = new FormBody.Builder()
                                        .add("mobile",MyFunction.jiami(mobile))
                                        .add("mima",MyFunction.jiami(mima))
                                        .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                        .add("dofun",MyFunction.jiami("edit"))
                                        .add("id",id_2+"")
                                        .add("sdate",sdate.getText().toString())
                                        .add("edate",edate.getText().toString())
                                        .add("minyear",minyear.getText().toString())
                                        .add("maxyear",maxyear.getText().toString())
                                        .add("sex",sex)
                                        .add("oneprice",oneprice.getText().toString())
                                        .add("lon",lon+"")
                                        .add("lat",lat+"")
                                        .add("ywid",ywid+"")
                                        .add("ywsign",ywsign+"")
                                        .add("ywtype",ywtype+"")
                                        .add("title",title)
                                        .add("juli",juli.getText().toString())
                                        .build();
                                // The add, edit and getpara requests all use this path; dofun
                                // carries the action.
                                Request request = new Request.Builder().url(ChangLiang.servweb + "servletguanggaoadd").post(requestBody).build();
                                Call call = okHttpClient.newCall(request);
                                //异步请求
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // Any IOException, timeouts included, shows a connection
                                        // toast and re-enables clicking; no retry is made.
                                        System.out.println(e.toString());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                allowdoclick = true;
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                            }
                                        });
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // body().string() reads the whole reply on the OkHttp
                                        // thread. The text is kept in strjson so the UI runnable
                                        // can parse it.
                                        strjson = response.body().string();
                                        System.out.println(strjson);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                allowdoclick = true;
                                                // A reply that is not JSON gets a generic error
                                                // toast. allowdoclick was already restored, so the
                                                // user can submit again.
                                                if(MyFunction.isJson(strjson)==false){
                                                    MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                                }else{
                                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                    strjson = null;
                                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                                    // Code 1 means success. Code -1 warns that the
                                                    // account was used on another phone and starts
                                                    // LoginCheck.login. Any other result text is shown
                                                    // directly as the toast.
                                                    if(result.equals("1")){

                                                        Intent intent = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("position",position);
                                                        bundle.putString("dosign","edit");
                                                        // Values are read back from the views, with 0 or 0.0
                                                        // as fallbacks. sex is the one field taken from the
                                                        // server reply rather than from the local sex field.
                                                        bundle.putInt("sdate",MyFunction.jsontoint(sdate.getText().toString(),0));
                                                        bundle.putInt("edate",MyFunction.jsontoint(edate.getText().toString(),0));
                                                        bundle.putInt("minyear",MyFunction.jsontoint(minyear.getText().toString(),0));
                                                        bundle.putInt("maxyear",MyFunction.jsontoint(maxyear.getText().toString(),0));
                                                        bundle.putDouble("oneprice",MyFunction.jsontodouble(oneprice.getText().toString(),0.0));
                                                        bundle.putString("sex",MyFunction.jsontostring(jsonmap.get("sex")));
                                                        bundle.putInt("juli",MyFunction.jsontoint(juli.getText().toString(),0));
                                                        intent.putExtras(bundle);
                                                        // The caller receives RESULT_OK with these extras,
                                                        // and the screen closes right after.
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    }else if(result.equals("-1")){
                                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                        // The handler passed here runs inigetpara again on
                                                        // what = 1 and closes the screen on what = 0.
                                                        LoginCheck.login(activity,loginhandler);
                                                    }else{
                                                        MyFunction.toast(context,result);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                // Exceptions while building or enqueuing the request are only
                                // printed to standard output.
                                System.out.println(e.toString());
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Same checks and form as doedit, but with dofun add. On code 1 it opens GGShangJia, calls
     * MyFunction.dotishi with a success notice and finishes this screen.
     */
    private void doadd() {
        // Blocks clicks until the parameter fetch has answered, and while an add request is
        // pending.
        if(!allowdoclick){
            return;
        }
        // A dongjie value of 2 stops the add before any field is checked.
        if(dongjie == 2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
        }else {
            if(sdate.getText().length()<1 || edate.getText().length()<1 ){
                MyFunction.toast(context,"请设置投放时间");
            }else if(MyFunction.jsontoint(sdate.getText().toString())<0 || MyFunction.jsontoint(edate.getText().toString())>24 || MyFunction.jsontoint(sdate.getText().toString())>MyFunction.jsontoint(edate.getText().toString())){
                MyFunction.toast(context,"投放时间设置错误，取值为0-24小时");
            }else if(minyear.getText().length()<1 || maxyear.getText().length()<1 ){
                MyFunction.toast(context,"请设置年龄");
            }else if(MyFunction.jsontoint(minyear.getText().toString())<0 || MyFunction.jsontoint(maxyear.getText().toString())>100 || MyFunction.jsontoint(minyear.getText().toString())>MyFunction.jsontoint(maxyear.getText().toString())){
                MyFunction.toast(context,"年龄设置错误，取值为0-100");
            }else{
                if(sex1.isChecked()==true && sex2.isChecked()==true){
                    sex = "";
                }else if(sex1.isChecked()==true && sex2.isChecked()==false){
                    sex = "男";
                }else if(sex1.isChecked()==false && sex2.isChecked()==true){
                    sex = "女";
                }else{
                    MyFunction.toast(context,"性别设置至少要勾选一项");
                    return;
                }
                if(oneprice.getText().length()<1){
                    MyFunction.toast(context,"请设置广告点击价格");
                }else if(MyFunction.jsontodouble(oneprice.getText().toString())<minoneprice){
                    MyFunction.toast(context,"广告点击价格不能低于"+minoneprice);
                }else if(lat == 0 && lon == 0){
                    MyFunction.toast(context,"请设置GPS定位");
                }else if(juli.getText().length()<1){
                    MyFunction.toast(context,"请设置距离");
                }else{
                    shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                    mobile = shared.getString("mobile",null);
                    mima = shared.getString("mima",null);
                    mobileuuid = shared.getString("mobileuuid",null);

                    // Set false again so a second click cannot send a duplicate add before the
                    // reply arrives.
                    allowdoclick = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)
                                        .readTimeout(5, TimeUnit.SECONDS)
                                        .writeTimeout(5, TimeUnit.SECONDS)
                                        .build();

                                RequestBody requestBody = new FormBody.Builder()
                                        .add("mobile",MyFunction.jiami(mobile))
                                        .add("mima",MyFunction.jiami(mima))
                                        .add("mobileuuid",MyFunction.jiami(mobileuuid))
                                        .add("dofun",MyFunction.jiami("add"))
                                        .add("id",id_2+"")
                                        .add("sdate",sdate.getText().toString())
                                        .add("edate",edate.getText().toString())
                                        .add("minyear",minyear.getText().toString())
                                        .add("maxyear",maxyear.getText().toString())
                                        .add("sex",sex)
                                        .add("oneprice",oneprice.getText().toString())
                                        .add("lon",lon+"")
                                        .add("lat",lat+"")
                                        .add("ywid",ywid+"")
                                        .add("ywsign",ywsign+"")
                                        .add("ywtype",ywtype+"")
                                        .add("title",title)
                                        .add("juli",juli.getText().toString())
                                        .build();
                                Request request = new Request.Builder().url(ChangLiang.servweb + "servletguanggaoadd").post(requestBody).build();
                                Call call = okHttpClient.newCall(request);
                                //异步请求
                                call.enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        System.out.println(e.toString());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                allowdoclick = true;
                                                MyFunction.toast(context, "服务器连接失败，请稍后再试");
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
                                                allowdoclick = true;
                                                if(MyFunction.isJson(strjson)==false){
                                                    MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                                }else{
                                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                    strjson = null;
                                                    result = MyFunction.jsontostring(jsonmap.get("result"));
                                                    // The next screen is started before this activity
                                                    // finishes, so the notice and the new screen appear
                                                    // in place of the form.
                                                    if(result.equals("1")){
                                                        startActivity(new Intent(context, GGShangJia.class));
                                                        MyFunction.dotishi(activity,"操作成功","你已经成功开启广告\n\n你还需要给广告充值","");
                                                        activity.finish();
                                                    }else if(result.equals("-1")){
                                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                                        LoginCheck.login(activity,loginhandler);
                                                    }else{
                                                        MyFunction.toast(context,result);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                System.out.println(e.toString());
                            }
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Fetches per-account parameters with dofun getpara, sending only credentials and id. On code
     * 1 it stores dongjie and minoneprice. In edit mode it also fills every field from the stored
     * record; in add mode it only prefills the price field with the minimum.
     */
    private void inigetpara() {
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);

        // Keeps doadd blocked until this request's reply or failure arrives.
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    RequestBody requestBody = new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("id",id_2+"")
                            .build();
                    Request request = new Request.Builder().url(ChangLiang.servweb + "servletguanggaoadd").post(requestBody).build();
                    Call call = okHttpClient.newCall(request);
                    //异步请求
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Like the submit paths, this resets allowdoclick on failure.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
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
                                    allowdoclick = true;
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            // dongjie is refreshed on every successful fetch, in
                                            // both modes.
                                            dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
                                            if(id_2 != 0) {
                                                // Coordinates go through xiaoshu with 6, the minimum
                                                // price with 2, and the hour, age and distance
                                                // fields show jsontoint results. The edit form
                                                // therefore starts from the stored values.
                                                minoneprice = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("minoneprice")),2);
                                                lat = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lat")),6);
                                                lon = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("lon")),6);
                                                gps.setText("纬度:"+lat+",经度:"+lon) ;
                                                // The label shows the server title without the
                                                // add-mode prefix. title is replaced too, so a later
                                                // edit sends the stored title.
                                                adtitle.setText(MyFunction.jsontostring(jsonmap.get("title")));
                                                sdate.setText(MyFunction.jsontoint(jsonmap.get("sdate"))+"");
                                                edate.setText(MyFunction.jsontoint(jsonmap.get("edate"))+"");
                                                minyear.setText(MyFunction.jsontoint(jsonmap.get("minyear"))+"");
                                                maxyear.setText(MyFunction.jsontoint(jsonmap.get("maxyear"))+"");
                                                oneprice.setText(MyFunction.jsontodouble(jsonmap.get("oneprice"))+"");
                                                sex = MyFunction.jsontostring(jsonmap.get("sex"));
                                                title = MyFunction.jsontostring(jsonmap.get("title"));
                                                // The reverse of the submit mapping: 男 checks only
                                                // sex1, 女 checks only sex2, and any other value,
                                                // including empty, checks both.
                                                if(MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                    sex1.setChecked(true);
                                                    sex2.setChecked(false);
                                                }else if(MyFunction.jsontostring(jsonmap.get("sex")).equals("女")){
                                                    sex2.setChecked(true);
                                                    sex1.setChecked(false);
                                                }else{
                                                    sex1.setChecked(true);
                                                    sex2.setChecked(true);
                                                }
                                                juli.setText(MyFunction.jsontoint(jsonmap.get("juli"))+"");
                                            }else{
                                                // In add mode only the price is prefilled. For
                                                // example, minoneprice 0.5 puts 0.5 in the field, so
                                                // the price check passes unless the user lowers it.
                                                minoneprice = MyFunction.xiaoshu(MyFunction.jsontodouble(jsonmap.get("minoneprice")),2);
                                                oneprice.setText(minoneprice+"");
                                            }
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or enqueuing the request are printed with a stack
                    // trace only.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
