/*
 * Shows one matchmaking profile picked by the "id" extra, fetches it from the server and renders
 * it, with an optional timed ad before the screen can be closed. onCreate binds views, reads
 * extras and the device location, then calls inigetpara; the server reply is parsed on the UI
 * thread into text, colours and Glide image loads. If "isgg" was passed, a background countdown
 * shares its state with other screens through the static ChangLiang.guanggaosign and
 * ChangLiang.guanggaorndtime, and at zero calls GuangGao.guanggaojiangli. The buttons open the
 * complaint form GongDanAdd, the phone dialer, or MyXiangQinSelect, the last only when login data
 * is stored.
 */
package user.sadouyou.com.xiangqin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.GuangGao;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.gongdan.GongDanAdd;

//相亲显示详细信息


public class    XiangQinShowOne extends AppCompatActivity {

    private LinearLayout bg;
    /**
     * Profile id taken from the "id" extra (0 when absent); it is posted to the server and
     * forwarded to the complaint, exchange and reward calls.
     */
    long id_2=0;
    private Context context;
    private Activity activity;
    NestedScrollView scroll;
    public LinearLayout laylist;
    private TextView tousu,jubao;
    private TextView dadianhua,dashang;
    /**
     * Device position from MyMap.getlatlon; the pair 0,0 is read as "no location", and the
     * distance text is left empty.
     */
    private double lon=0,lat=0;

    //call
    private TextView dianhua;
    /**
     * btnclose is hidden while an ad is running, so ggtext becomes the only close control until
     * the countdown ends.
     */
    private ImageView btnclose,btngoto;

    //parent
    private LinearLayout daohang;

    //头像
    public ImageView piclist;
    /**
     * "viewfrom" extra, sent to the server unchanged next to the id.
     */
    private int viewfrom=0;
    private LinearLayout picpos1;

    //第一段
    private LinearLayout laycss1;
    public TextView uname,chezi,fangzi,para1,para2,xueli,huji,zhiye;
    private TextView juzhu,titlenote,titlenote2;
    public TextView lianxiren;
    private TextView note,note2;
    public TextView weixin;
    private TextView txtjuli;
    public LinearLayout layweixin;
    public LinearLayout layphone;
    private LinearLayout laypic;

    //json
    private String strjson=null;
    /**
     * Untyped Gson result of the reply; every value is read back through the MyFunction jsonto*
     * helpers rather than cast directly.
     */
    private HashMap<String, Object> jsonmap;
    private String result=null;

    //-------------------动态代码-------------
    private LinearLayout laycss2,laycss3,laycss4;
    //-------------------end-----------------

    private boolean allowdoclick=false;
    //共享参数
    private SharedPreferences shared;
    /**
     * Login data reloaded from the "memberdata" preferences each time it is needed, not cached
     * from onCreate.
     */
    private String mobile=null,mima=null,mobileuuid=null;
    /**
     * Main-looper handler that closes this screen when it receives a message whose what is 0.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==0){
                finish();
            }
        }
    };

    //广告
    private TextView ggtext;
    /**
     * Ad id from the "ggid" extra, passed on to GuangGao.guanggaojiangli when the countdown
     * reaches zero.
     */
    private long ggid=0;
    /**
     * Only when this "isgg" extra is true, and the shared counter is at its rest value of 30, does
     * the loaded profile start the ad countdown.
     */
    private boolean isgg=false;

    @Override
    protected void onDestroy() {
        // Clearing guanggaosign ends this screen's countdown loop on its next check, and putting
        // the counter back to 30 lets the next screen start a fresh ad.
        super.onDestroy();
        ChangLiang.guanggaosign=false;
        ChangLiang.guanggaorndtime=30;
    }

    @SuppressLint({"MissingInflatedId", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiang_qin_show_one);
        context=this;
        activity=this;

        //---------------------设置页面组件---------------
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        tousu=findViewById(R.id.tousu);
        jubao=findViewById(R.id.jubao);
        dashang=findViewById(R.id.dashang);
        dadianhua=findViewById(R.id.dadianhua);
        btngoto=findViewById(R.id.btngoto);
        btnclose=findViewById(R.id.btnclose);
        //标题
        note=findViewById(R.id.note);
        note2=findViewById(R.id.note2);
        //头像列表
        piclist=findViewById(R.id.piclist);
        picpos1=findViewById(R.id.picpos1);
        //电话,微信,距离
        dianhua=findViewById(R.id.dianhua);
        weixin=findViewById(R.id.weixin);
        txtjuli=findViewById(R.id.txtjuli);
        daohang=findViewById(R.id.daohang);
        //第一块,资料
        fangzi=findViewById(R.id.fangzi);
        uname=findViewById(R.id.uname);
        chezi=findViewById(R.id.chezi);
        para1=findViewById(R.id.para1);
        para2=findViewById(R.id.para2);
        xueli=findViewById(R.id.xueli);
        huji=findViewById(R.id.huji);
        zhiye=findViewById(R.id.zhiye);
        layphone=findViewById(R.id.layphone);
        layweixin=findViewById(R.id.layweixin);
        lianxiren=findViewById(R.id.lianxiren);
        juzhu=findViewById(R.id.juzhu);
        titlenote2=findViewById(R.id.titlenote2);
        titlenote=findViewById(R.id.titlenote);
        laycss1=findViewById(R.id.laycss1);
        laycss2=findViewById(R.id.laycss2);
        laycss3=findViewById(R.id.laycss3);
        laycss4=findViewById(R.id.laycss4);
        laypic=findViewById(R.id.laypic);
        //广告
        ggtext=findViewById(R.id.ggtext);
        //-----------------------------------------------

        //-----------------------捕获参数-------------
        Bundle bunddd=this.getIntent().getExtras();
        // Without extras every value keeps its default, so the request goes out with id 0 and no
        // ad is shown.
        if(bunddd!=null) {
            id_2 = bunddd.getLong("id", 0);
            viewfrom=bunddd.getInt("viewfrom",0);
            ggid=bunddd.getLong("ggid",0);
            isgg=bunddd.getBoolean("isgg",false);
        }
        //------------------------------------------

        //------------------------------设置location-----------
        try{
            // inigetpara sits inside the same try, so if getlatlon throws, the profile request is
            // never sent and the screen stays empty.
            double[] ddd=MyMap.getlatlon(context);
            lat=ddd[0];
            lon=ddd[1];
            inigetpara();
        }catch(Exception ee){

        }
        //---------------------------end-----------------------

        //-----------------------按钮动作-------------------------
        //关闭页面
        ggtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is 30 only before an ad starts or after the loop resets it, so
                // tapping ggtext mid-countdown does nothing.
                if(ChangLiang.guanggaorndtime==30){
                    activity.finish();
                }
            }
        });

        //第一块
        tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Complaint form for this profile: ywsign 3 with typeid 6; the report button below
                // differs only in typeid 10 and its note text.
                Intent intent=new Intent(context,GongDanAdd.class);
                Bundle bund=new Bundle();
                bund.putLong("ywid",id_2);
                bund.putInt("ywsign",3);
                bund.putInt("typeid",6);
                // The note uses whatever uname shows at tap time, which is the layout's text if
                // the profile has not loaded yet.
                bund.putString("note","侵权投诉(相亲资料："+uname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bund);
                startActivity(intent);
            }
        });
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,GongDanAdd.class);
                Bundle bund=new Bundle();
                bund.putLong("ywid",id_2);
                bund.putInt("ywsign",3);
                bund.putInt("typeid",10);
                bund.putString("note","违规举报(相亲资料："+uname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bund);
                startActivity(intent);
            }
        });

        //交换资料
        dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouchang();
            }
        });

        //直接电话
        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                if(dianhua.getText().length()>0){
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+dianhua.getText()));
                    context.startActivity(intent);
                }else{
                    MyFunction.toast(context,"对方没留电话,请加微信联系");
                }
            }
        });

        //关闭按钮
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag false makes a running countdown thread leave its loop before
                // the screen closes.
                ChangLiang.guanggaosign=false;
                finish();
            }
        });
        //逛一逛按钮
        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangLiang.guanggaosign=false;
                finish();
            }
        });

        //-------------------end-------------------------

        //---------------------设置样式----------
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));
        bg.setBackgroundColor(getColor(R.color.jobbg));
        // White background for the scroll area from CSS.getrnddrawable with 0 for all four numeric
        // arguments; jubao and tousu below get grey with 5 for each.
        scroll.setBackground(CSS.getrnddrawable(this, Color.parseColor("#FFFFFF"),0,0,0,0));
        jubao.setBackground(CSS.getrnddrawable(this, Color.parseColor("#666666"),5,5,5,5));
        tousu.setBackground(CSS.getrnddrawable(this, Color.parseColor("#666666"),5,5,5,5));
        //--------------------end-------------------
    }



    //-------------------------自定义动作------------------------
    @SuppressLint("MissingInflatedId")
    private void inigetpara(){
        // The thread only builds and enqueues the request; enqueue is itself asynchronous, and its
        // callbacks run on an OkHttp worker thread, not on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Connect, read and write each time out after 5 seconds, after which onFailure
                    // is called.
                    OkHttpClient.Builder okhttpbuilder=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//连接超时为5秒静
                            .readTimeout(5, TimeUnit.SECONDS)//读取超时为5秒
                            .writeTimeout(5, TimeUnit.SECONDS);//写超时为5秒
                    OkHttpClient okhttp=okhttpbuilder.build();
                    // Both values go as form text, for example id 15 and viewfrom 0 become "15"
                    // and "0".
                    FormBody body=new FormBody.Builder()
                            .add("id",""+id_2)
                            .add("viewfrom",""+viewfrom)
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletxiangqinshowone")
                            .post(body)
                            .build();
                    Call call=okhttp.newCall(request);
                    call.enqueue(new okhttp3.Callback() { // 异步执行请求，不阻塞主线程
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            // string() reads the whole body at once; the text is kept in strjson
                            // until the UI runnable parses it.
                            strjson=response.body().string();
                            System.out.println(strjson);

                            // All view updates are posted to the main thread because this callback
                            // runs on a network thread.
                            runOnUiThread(new Runnable() {
                                @SuppressLint({"DefaultLocale", "SetTextI18n"})
                                @Override
                                public void run() {
                                    // The reply may arrive after the user left; a destroyed
                                    // activity's views are not touched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if(MyFunction.isJson(strjson)) {
                                        //处理数据
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;

                                        // "1" means the profile was found, "-1" leaves the screen
                                        // as it is, and any other value is shown in a dialog
                                        // before the screen closes.
                                        result=MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")) {
                                            //成功
                                            if(MyFunction.jsontostring(jsonmap.get("uname")).length()>0){
                                                uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                            }else{
                                                // With an empty name the profile is labelled by its
                                                // id, e.g. id 15 gives "嘉宾15号".
                                                uname.setText("嘉宾"+MyFunction.jsontolong(jsonmap.get("id"))+"号");
                                            }
                                            // Example: year 1990, hunyan 未婚, sex 女, shengao 165
                                            // give "1990年 | 未婚 | 女 | 165cm"; a tizhong of 50 adds
                                            // " | 50kg", while 0 or less adds nothing.
                                            String strpara=MyFunction.jsontoint(jsonmap.get("year"))+"年"
                                                    +" | "+MyFunction.jsontostring(jsonmap.get("hunyan"))
                                                    +" | "+MyFunction.jsontostring(jsonmap.get("sex"))
                                                    +" | "+MyFunction.jsontoint(jsonmap.get("shengao"))+"cm";
                                            if(MyFunction.jsontoint(jsonmap.get("tizhong"))>0){
                                                strpara=strpara+" | "+MyFunction.jsontoint(jsonmap.get("tizhong"))+"kg";
                                            }
                                            para2.setText(strpara);
                                            if(MyFunction.jsontostring(jsonmap.get("gongzi")).length()>0){
                                                para1.setText(MyFunction.jsontostring(jsonmap.get("gongzi")));
                                            }else{
                                                para1.setText("未填");
                                            }
                                            fangzi.setText(MyFunction.jsontostring(jsonmap.get("fangzi")));
                                            chezi.setText(MyFunction.jsontostring(jsonmap.get("chezi")));
                                            xueli.setText(MyFunction.jsontostring(jsonmap.get("xueli")));
                                            huji.setText(MyFunction.jsontostring(jsonmap.get("huji")));
                                            zhiye.setText(MyFunction.jsontostring(jsonmap.get("zhiye")));
                                            juzhu.setText(MyFunction.jsontostring(jsonmap.get("juzhu")));
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                            note2.setText(MyFunction.jsontostring(jsonmap.get("note2")));
                                            //联系人,电话,微信,距离
                                            lianxiren.setText("("+MyFunction.jsontostring(jsonmap.get("lianxiren"))+")联系方式:");
                                            // An empty WeChat id or phone number hides its whole
                                            // row instead of showing a blank value.
                                            if(MyFunction.jsontostring(jsonmap.get("weixin")).length()>0){
                                                weixin.setText(""+MyFunction.jsontostring(jsonmap.get("weixin")));
                                            }else{
                                                layweixin.setVisibility(View.GONE);
                                            }
                                            if(MyFunction.jsontostring(jsonmap.get("dianhua")).length()>0){
                                                dianhua.setText(""+MyFunction.jsontostring(jsonmap.get("dianhua")));
                                            }else{
                                                layphone.setVisibility(View.GONE);
                                            }
                                            if(lat==0 && lon==0){
                                                txtjuli.setText("");
                                            }else{
                                                // MyMap.showjuli gets the device position first and
                                                // the profile's lat and lon from the reply second.
                                                txtjuli.setText("您们相距:"+MyMap.showjuli(lat, lon
                                                        , MyFunction.jsontodouble(jsonmap.get("lat")), MyFunction.jsontodouble(jsonmap.get("lon"))));
                                            }

                                            //设置颜色
                                            if(MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                uname.setTextColor(activity.getColor(R.color.jobtypezhaopinbg));
                                                titlenote.setTextColor(activity.getColor(R.color.jobtypezhaopinbg));
                                                titlenote2.setTextColor(activity.getColor(R.color.jobtypezhaopinbg));
                                                dashang.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypezhaopinbg), 5, 5, 5, 5));
                                                dadianhua.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypezhaopinbg), 5, 5, 5, 5));
                                                laycss1.setBackgroundColor(Color.parseColor("#ECF8FF"));
                                                laycss2.setBackgroundColor(Color.parseColor("#ECF8FF"));
                                                laycss3.setBackgroundColor(Color.parseColor("#ECF8FF"));
                                                laycss4.setBackgroundColor(Color.parseColor("#ECF8FF"));
                                            }else{
                                                uname.setTextColor(activity.getColor(R.color.jobtypejianlibg));
                                                titlenote.setTextColor(activity.getColor(R.color.jobtypejianlibg));
                                                titlenote2.setTextColor(activity.getColor(R.color.jobtypejianlibg));
                                                dashang.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypejianlibg), 5, 5, 5, 5));
                                                dadianhua.setBackground(CSS.getrnddrawable(context, getColor(R.color.jobtypejianlibg), 5, 5, 5, 5));
                                                laycss1.setBackgroundColor(Color.parseColor("#FFF6F3"));
                                                laycss2.setBackgroundColor(Color.parseColor("#FFF6F3"));
                                                laycss3.setBackgroundColor(Color.parseColor("#FFF6F3"));
                                                laycss4.setBackgroundColor(Color.parseColor("#FFF6F3"));
                                            }

                                            //设置头像
                                            RequestOptions requestOptions = new RequestOptions()
                                                    .placeholder(R.drawable.image_touxiang);
                                            RequestOptions options = RequestOptions.circleCropTransform();
                                            // If pic1 yields a first picture, the full comma list
                                            // fills the gallery and that first file becomes the
                                            // round avatar; otherwise the gallery block is hidden
                                            // and a default avatar for the sex is used.
                                            if(MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1"))).length()>0) {
                                                showdianpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                                //设置主图
                                                String ppp = ChangLiang.servweb + "imagexiangqin/" +MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                                Glide.with(context).load(ppp)
                                                        .placeholder(R.drawable.image_error)
                                                        .error(R.drawable.image_error)
                                                        .apply(options)
                                                        .into(piclist);
                                            }else{
                                                laypic.setVisibility(View.GONE);
                                                if(MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                    Glide.with(context)
                                                            .load(R.drawable.image_touxiang_nan)
                                                            .apply(options)
                                                            .into(piclist);
                                                }else {
                                                    Glide.with(context)
                                                            .load(R.drawable.image_touxiang_nv)
                                                            .apply(options)
                                                            .into(piclist);
                                                }
                                            }

                                            //显示广告
                                            if(ChangLiang.guanggaorndtime==30 && isgg) {
                                                // #80000000 is black at about half opacity, laid
                                                // behind the countdown text.
                                                ggtext.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"),15));
                                                ggtext.setVisibility(View.VISIBLE);
                                                btnclose.setVisibility(View.GONE);
                                                //启动广告
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // While true the loop runs; onDestroy and both close
                                                        // buttons set it false to stop it early.
                                                        ChangLiang.guanggaosign=true;
                                                        // The loop posts one update, then sleeps one second:
                                                        // the UI shows 30 down to 1 seconds, at 0 it grants
                                                        // the reward, and the decrement to -1 ends the loop.
                                                        while (ChangLiang.guanggaorndtime>=0 && ChangLiang.guanggaosign){
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The check and the decrement run on the UI thread,
                                                                    // while the loop condition reads the same static
                                                                    // counter from this background thread.
                                                                    if(ChangLiang.guanggaorndtime>0){
                                                                        ggtext.setText("广告剩"+ChangLiang.guanggaorndtime+"秒");
                                                                    }else{
                                                                        //30秒结束,结束奖励,和关闭广告
                                                                        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
                                                                        mobile = shared.getString("mobile", null);
                                                                        mima = shared.getString("mima", null);
                                                                        mobileuuid = shared.getString("mobileuuid", null);
                                                                        // Reward call with the stored login data, the ad id,
                                                                        // this profile id and the constant 3; login values
                                                                        // may be null if the user is not logged in.
                                                                        GuangGao.guanggaojiangli(activity,mobile, mima, mobileuuid, ggid, id_2,3);
                                                                        ggtext.setText("关闭广告");
                                                                    }
                                                                    // Decrementing inside the posted runnable means the
                                                                    // background loop only sees the new value after the
                                                                    // UI thread has run it.
                                                                    ChangLiang.guanggaorndtime=ChangLiang.guanggaorndtime-1;
                                                                }
                                                            });
                                                            try {
                                                                // One-second pause per step is what makes the
                                                                // counter read as seconds.
                                                                Thread.sleep(1000);
                                                            } catch (InterruptedException e) {
                                                                // Handle the exception here.
                                                                throw new RuntimeException(e);
                                                            }
                                                        }
                                                        // Back at 30, the ggtext tap can close the screen
                                                        // and a later ad can start again.
                                                        ChangLiang.guanggaorndtime=30;
                                                    }
                                                }).start();
                                            }


                                        }else if(result.equals("-1")){
                                            //没有数据
                                        }else{
                                            // Any other result is shown as the dialog message, and
                                            // the screen then closes.
                                            MyFunction.dotishi((Context) context,"出错啦",result,"",1);
                                            finish();
                                        }
                                    }else{
                                        //服务器链接失败。请稍后再试
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 动态添加 ImageView 到 id 为 picpos1 的 LinearLayout
    public void showdianpic(String picnotes) {
        // Null or empty input adds no views; this also covers a profile without pictures.
        if(picnotes==null || picnotes.length()==0){
            return;
        }
        // Each comma-separated name gets its own view, e.g. "a.jpg,b.jpg" adds two ImageViews;
        // trailing empty parts are dropped by split.
        String[] picstr=picnotes.split(",");
        for(int i=0;i<picstr.length;i++) {
            // Views are only appended to picpos1, so calling this twice would show every picture
            // twice.
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            // 设置 ImageView 的样式等其他属性，例如：
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // 将 ImageView 添加到 id 为 picpos1 的 LinearLayout
            picpos1.addView(imageView);


            RequestOptions ro=new RequestOptions();
            // Corners rounded by 2dp converted to pixels for the current screen density.
            RoundedCorners roundedCorners = new RoundedCorners(Utils.dip2px(context,2));
            ro = RequestOptions.bitmapTransform(roundedCorners);

            //加载图片
            String ppp= ChangLiang.servweb + "imagexiangqin/"+picstr[i];
            Glide.with(context).load(ppp)
                    .placeholder(R.drawable.image_error)
                    .error(R.drawable.image_error)
                    .apply(ro)
                    .into(imageView);
        }
    }


    //-------------------交换资料--------
    private void shouchang(){
        // Credentials are read fresh at tap time, so a login made while this screen is open is
        // picked up.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);

        // All three stored values must exist; if any is missing, the user only gets a toast asking
        // them to log in.
        if(mobile==null || mima==null||mobileuuid==null){
            MyFunction.toast(context,"请先登陆后才能交换资料");
        }else{
            // The exchange screen receives this profile's id under the "id" key.
            Intent intent = new Intent(context, MyXiangQinSelect.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", id_2);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
    //-----------------end------------
    //-------------------------end------------------------------







}
