/*
 * Shows one job seeker's resume, fetched by id from the server, with buttons to call, invite to
 * interview, file a complaint or file a report, and an optional timed ad that requests a reward
 * when it runs out. onCreate reads the intent extras and the device location, then inigetpara
 * posts the id on a worker thread and fills the views on the UI thread once the JSON arrives.
 * jsonmap stays null until that happens. The ad countdown runs on the shared static fields
 * ChangLiang.guanggaorndtime and ChangLiang.guanggaosign: a background loop decrements and checks
 * them, while onDestroy, btnclose and btngoto reset or clear them to stop it.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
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

public class JianLiShowOne extends AppCompatActivity {
    /**
     * Resume id from the "id" extra, 0 when absent; it is sent to the server, used as the
     * work-order business id and passed to MyJobSelect and to the ad reward.
     */
    long id_2=0;
    /**
     * Device position read once in onCreate; 0 on both coordinates is later treated as an unknown
     * location.
     */
    private double lon=0;
    private double lat=0;
    /**
     * Resume position copied from the response's lon and lat fields after a successful load.
     */
    private double poslon=0;
    private double poslat=0;
    private Context context;
    private LinearLayout bg;
    /**
     * Comes from the "viewfrom" extra (default 0) and is sent to the server unchanged alongside
     * the id.
     */
    private int viewfrom=0;
    /**
     * Parsed response, null until a body with valid JSON has been handled; the dial button checks
     * this before reading the phone number.
     */
    private HashMap<String,Object> jsonmap;
    private TextView tousu;
    private TextView jubao;
    private TextView mianshi;
    private TextView dadianhua;
    NestedScrollView scroll;
    private ImageView btngoto;
    private ImageView btnclose;
    private TextView uname;
    private TextView para1;
    private TextView gongzi;
    private TextView title;
    private TextView note;
    private ImageView piclist;
    private LinearLayout picpos1;
    private TextView dianhua;
    private TextView weixin;
    private TextView address;
    private LinearLayout daohang;
    private TextView txtjuli;
    /**
     * Raw response body, set on the OkHttp callback thread and cleared on the UI thread right
     * after parsing.
     */
    private String strjson=null;
    /**
     * The response's result field: "1" fills the screen, "-1" leaves it as it is, and any other
     * value is shown as a toast before the activity closes.
     */
    private String result=null;
    private Activity activity;
    private boolean allowdoclick=false;
    private String mobile=null;
    private String mima=null;
    private SharedPreferences shared;
    private String mobileuuid;
    /**
     * Ad id from the "ggid" extra, handed to GuangGao.guanggaojiangli when the countdown reaches
     * zero.
     */
    private long ggid=0;
    private TextView ggtext;
    /**
     * The ad countdown is shown only when this "isgg" extra is true and the shared counter is at
     * its starting value of 30.
     */
    private boolean isgg=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the sign ends the countdown loop at its next check, and restoring 30 lets the
        // next screen start a fresh countdown.
        ChangLiang.guanggaosign=false;
        ChangLiang.guanggaorndtime=30;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jian_li_show_one);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        tousu=(TextView)findViewById(R.id.tousu);
        jubao=(TextView)findViewById(R.id.jubao);
        mianshi=(TextView)findViewById(R.id.mianshi);
        dadianhua=(TextView)findViewById(R.id.dadianhua);
        btngoto=(ImageView)findViewById(R.id.btngoto);
        btnclose=(ImageView)findViewById(R.id.btnclose);
        uname=(TextView) findViewById(R.id.uname);
        para1=(TextView) findViewById(R.id.para1);
        gongzi=(TextView) findViewById(R.id.gongzi);
        title=(TextView) findViewById(R.id.title);
        note=(TextView)findViewById(R.id.note);
        piclist=(ImageView)findViewById(R.id.piclist);
        picpos1=(LinearLayout)findViewById(R.id.picpos1);
        dianhua=(TextView) findViewById(R.id.dianhua);
        weixin=findViewById(R.id.weixin);
        address=findViewById(R.id.address);
        txtjuli=findViewById(R.id.txtjuli);
        daohang=findViewById(R.id.daohang);
        ggtext=findViewById(R.id.ggtext);
        // Extras are optional; without them the id stays 0 and no ad is shown.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getLong("id", 0);
            viewfrom = bundle.getInt("viewfrom", 0);
            ggid = bundle.getLong("ggid", 0);
            isgg = bundle.getBoolean("isgg", false);
        }
        // Location and request share one try, so an exception from MyMap.getlatlon also skips
        // inigetpara and the screen stays unfilled.
        try {
            double[] latlon= MyMap.getlatlon(context);
            lat=latlon[0];
            lon=latlon[1];
            inigetpara();
        }catch (Exception e){}

        ggtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter reads 30 only before a countdown starts or after the loop has reset
                // it, so this label does not close the screen while the countdown is running; once
                // it shows the close text, a tap finishes the activity.
                if (ChangLiang.guanggaorndtime==30){
                    activity.finish();
                }
            }
        });

        tousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(context, GongDanAdd.class);        // 要跳转的Activity
                Bundle bundle = new Bundle();
                // Both complaint buttons open the same work-order form with this resume's id and
                // ywsign 2; only typeid (6 here, 10 for a report) and the prefilled note differ.
                // The note embeds the name label's current text, which is still the layout's
                // default if the response has not arrived yet.
                bundle.putLong("ywid", id_2);
                bundle.putInt("ywsign",2);
                bundle.putInt("typeid",6);
                bundle.putString("note","侵权投诉(求职简历："+uname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(context, GongDanAdd.class);        // 要跳转的Activity
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", id_2);
                bundle.putInt("ywsign",2);
                bundle.putInt("typeid",10);
                bundle.putString("note","违规举报(求职简历："+uname.getText().toString()+")，请描述您遇到的问题");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yaoqinmianshi();
            }
        });

        dadianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a response has been parsed, because the number comes from
                // jsonmap.
                if(jsonmap==null){
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent.setData(Uri.parse("tel:"+ MyFunction.jsontostring(jsonmap.get("dianhua"))));
                context.startActivity(intent);
            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the sign stops any running ad countdown before the screen closes;
                // btngoto below does the same.
                ChangLiang.guanggaosign=false;
                finish();
            }
        });

        btngoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangLiang.guanggaosign=false;
                finish();
            }
        });

        // The status bar and the page background share the jobbg color; the scroll area and the
        // four action buttons get drawables from CSS.getrnddrawable.
        activity.getWindow().setStatusBarColor(getColor(R.color.jobbg));

            bg.setBackgroundColor(getColor(R.color.jobbg));
        scroll.setBackground(CSS.getrnddrawable(this,Color.parseColor("#F3F3F3"),0,0,0,0));
        jubao.setBackground(CSS.getrnddrawable(this,Color.parseColor("#666666"),10,10,10,10));
        tousu.setBackground(CSS.getrnddrawable(this,Color.parseColor("#666666"),10,10,10,10));
        mianshi.setBackground(CSS.getrnddrawable(this,(getColor(R.color.jobtypejianlibg)),10,10,10,10));
        dadianhua.setBackground(CSS.getrnddrawable(this,(getColor(R.color.jobtypejianlibg)),10,10,10,10));

    }


    /**
     * Fetches the resume and renders it: the network call runs off the UI thread, and every view
     * change is posted back with runOnUiThread.
     */
    private void inigetpara(){
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String api=ChangLiang.servweb + "servletjobjianlishowone";
                    OkHttpClient client = null;
                    // Connect, read and write timeouts are each 5 seconds; a timeout lands in
                    // onFailure, which leaves the screen unchanged.
                    client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build();
                    // The id and viewfrom form fields are sent as strings, so an id of 42 becomes
                    // "42".
                    FormBody body = new FormBody.Builder().add("id",""+id_2).add("viewfrom",""+viewfrom).build();
                    client.newCall(new Request.Builder().url(api).post(body).build()).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(strjson);
                            JianLiShowOne.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }   //请求异常触发
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here on the callback thread, so the UI runnable
                            // only has to parse a string.
                            strjson=response.body().string();
                            JianLiShowOne.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The response can arrive after the user has closed the
                                    // screen; in that case nothing touches the views.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // A body that is not JSON, such as an HTML error page,
                                    // produces a connection-failure toast instead of reaching
                                    // Gson.
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // Gson parsing into a raw HashMap yields untyped values (JSON
                                    // numbers become Double), so every field is read through the
                                    // MyFunction conversions.
                                    jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                    strjson=null;
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    if (result.equals("1")){
                                        uname.setText(MyFunction.jsontostring(jsonmap.get("uname")));
                                        title.setText(Html.fromHtml("求职意向:<b>"+MyFunction.jsontostring(jsonmap.get("title"))+"</b>", Html.FROM_HTML_MODE_COMPACT));
                                        // Year, sex, jyear and xueli are joined with " | " into
                                        // one summary line.
                                        para1.setText(MyFunction.jsontoint(jsonmap.get("year"))+" | "+MyFunction.jsontostring(jsonmap.get("sex"))+" | "+MyFunction.jsontostring(jsonmap.get("jyear"))+" | "+MyFunction.jsontostring(jsonmap.get("xueli")));
                                        gongzi.setText("期望薪资:"+MyFunction.jsontostring(jsonmap.get("gongzi")));
                                        note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                        showdianpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                        weixin=findViewById(R.id.weixin);
                                        address=findViewById(R.id.address);
                                        txtjuli=findViewById(R.id.txtjuli);
                                        // The phone, WeChat and address rows are hidden rather
                                        // than shown empty when their field is blank.
                                        if (MyFunction.jsontostring(jsonmap.get("dianhua")).length()>0){
                                            dianhua.setText(MyFunction.jsontostring(jsonmap.get("dianhua")));
                                        }else{
                                            dianhua.setVisibility(View.GONE);
                                        }
                                        if (MyFunction.jsontostring(jsonmap.get("weixin")).length()>0){
                                            weixin .setText("微信:"+MyFunction.jsontostring(jsonmap.get("weixin")));
                                        }else{
                                            weixin.setVisibility(View.GONE);
                                        }
                                        if (MyFunction.jsontostring(jsonmap.get("address")).length()>0){
                                            address.setText("住址:"+MyFunction.jsontostring(jsonmap.get("address")));
                                        }else{
                                            address.setVisibility(View.GONE);
                                        }
                                        // Distance is computed only when a device location exists;
                                        // MyMap.showjuli receives the device coordinates first,
                                        // then the resume's.
                                        if (lat==0 && lon==0){
                                            txtjuli.setText("距离未知");
                                        }else{
                                            txtjuli.setText("距离"+ MyMap.showjuli(lat,lon, MyFunction.jsontodouble(jsonmap.get("lat")), MyFunction.jsontodouble(jsonmap.get("lon"))));
                                        }
                                        poslon= MyFunction.jsontodouble(jsonmap.get("lon"));
                                        poslat= MyFunction.jsontodouble(jsonmap.get("lat"));

                                        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_touxiang);
                                        RequestOptions centerCrop = RequestOptions.circleCropTransform();
                                        // If MyFunction.getfirstpic returns a non-empty name from
                                        // pic1, that image is loaded from servweb + "imagejob/"
                                        // with a circle crop. Otherwise a bundled avatar is used:
                                        // the male one when sex is exactly "男", the female one for
                                        // any other value, including blank.
                                        if (MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1"))).length()>0){
                                            String imgpath= ChangLiang.servweb + "imagejob/"+MyFunction.getfirstpic(MyFunction.jsontostring(jsonmap.get("pic1")));
                                            Glide.with(context).load(imgpath).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(centerCrop).into(piclist);
                                        }else{
                                            if (MyFunction.jsontostring(jsonmap.get("sex")).equals("男")){
                                                Glide.with(context).load(R.drawable.image_touxiang_nan).apply(centerCrop).into(piclist);
                                            }else{
                                                Glide.with(context).load(R.drawable.image_touxiang_nv).apply(centerCrop).into(piclist);
                                            }
                                        }

                                        //广告显示
                                        if(ChangLiang.guanggaorndtime==30 && isgg){
                                            // The ad needs both an ad launch and an idle counter
                                            // at 30, so a countdown already running from another
                                            // screen is not restarted.
                                            ggtext.setBackground(CSS.getrnddrawable(context,Color.parseColor("#80000000"),15));
                                            ggtext.setVisibility(View.VISIBLE);
                                            // The normal close button is hidden while the ad runs,
                                            // and the ad label becomes the close control once the
                                            // countdown finishes.
                                            btnclose.setVisibility(View.GONE);
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The loop ticks once per second while the counter
                                                    // is non-negative and the sign is set; each tick
                                                    // posts the label update and the decrement to the UI
                                                    // thread.
                                                    ChangLiang.guanggaosign=true;
                                                    while (ChangLiang.guanggaorndtime>=0 && ChangLiang.guanggaosign){
                                                        JianLiShowOne.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Starting from 30, the label counts down from 30 to
                                                                // 1 seconds remaining. At 0 the stored login data is
                                                                // read, the reward is requested with ggid, the
                                                                // resume id and 2, and the label switches to the
                                                                // close text. The next decrement to -1 ends the
                                                                // loop.
                                                                if(ChangLiang.guanggaorndtime>0){
                                                                    ggtext.setText("广告剩"+ChangLiang.guanggaorndtime+"秒");
                                                                }else{
                                                                    shared = getSharedPreferences("memberdata",MODE_PRIVATE);
                                                                    mobile = shared.getString("mobile", null);
                                                                    mima = shared.getString("mima", null);
                                                                    mobileuuid= shared.getString("mobileuuid",null);
                                                                    GuangGao.guanggaojiangli(activity,mobile,mima,mobileuuid,ggid,id_2,2);
                                                                    ggtext.setText("关闭广告");
                                                                }
                                                                // The decrement happens inside the posted runnable
                                                                // on the UI thread, while the loop condition is read
                                                                // on the worker thread.
                                                                ChangLiang.guanggaorndtime--;
                                                            }
                                                        });
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            throw new RuntimeException(e);
                                                        }
                                                    }
                                                    // The counter goes back to 30 when the loop ends,
                                                    // whether it reached -1 or the sign was cleared;
                                                    // this is also what lets the ad label close the
                                                    // screen.
                                                    ChangLiang.guanggaorndtime=30;
                                                }
                                            }).start();
                                        }

                                    }else if(!result.equals("-1")) {
                                        // Any result other than "1" or "-1" is treated as a
                                        // message to show, and the screen then closes.
                                        MyFunction.toast(context,result);
                                        activity.finish();
                                    }
                                }
                            });
                        }   //请求成功触发
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        myThread.start();

    }

    /**
     * Appends one rounded image view to picpos1 for each comma-separated name in strpic; a null or
     * empty string adds nothing.
     */
    public void showdianpic(String strpic){
        if (strpic==null || strpic.length()==0){
            return;
        }
        // split drops trailing empty strings, so "a.jpg,b.jpg," produces two images.
        String[] arrstrpic = strpic.split(",");
        for (int i=0;i<arrstrpic.length;i++){
            ImageView img=new ImageView(context);
            LinearLayout.LayoutParams imgparam= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            img.setLayoutParams(imgparam);
            img.setScaleType(ImageView.ScaleType.CENTER);
            // Views are only appended here, never cleared, so each call adds another full set.
            picpos1.addView(img);

            RequestOptions imgptions = new RequestOptions();
            // The corner radius is 2dp converted to pixels for the current device.
            int cornerRadius = Utils.dip2px(context, 2);
            imgptions = RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius));
            Glide.with(context).load(ChangLiang.servweb + "imagejob/"+arrstrpic[i]).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(imgptions).into(img);
        }
    };

    private void yaoqinmianshi(){
        shared = getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid= shared.getString("mobileuuid",null);
        // All three stored values (mobile, mima and mobileuuid from the memberdata preferences)
        // must exist; if any is missing, a login toast is shown and nothing opens.
        if (mobile==null || mima==null || mobileuuid==null){
            MyFunction.toast(context,"请先登陆后才能邀请面试");
            return;
        }
        //选择我的招聘信息
        Intent intent = new Intent(context,MyJobSelect.class);        // 要跳转的Activity
        Bundle bundle = new Bundle();
        // Only the resume id is passed on to MyJobSelect.
        bundle.putLong("id",id_2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
