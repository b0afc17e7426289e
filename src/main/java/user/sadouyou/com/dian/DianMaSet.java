/*
 * Loads one shop's QR code settings from the server, shows them for editing, and posts changes
 * back. In onCreate the views and listeners are wired, then LoginCheck.check reports to
 * loginhandler; on success with a nonzero dianid from the intent extras, inigetpara fetches the
 * settings, jsongetpara copies them into fields, and the callback fills the text fields and
 * switches. do_update checks the inputs and posts them, and do_download asks for a picture name
 * and hands a URL to DownFile. Each request posts to servletdianma with stored credentials and a
 * dofun value naming the operation. A result of "1" means success, "-1" restarts login, and any
 * other value is shown as a toast.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.DownFile;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class DianMaSet extends AppCompatActivity {
    private ScrollView scroll;
    private TextView txtjuli,txtchishu,txtmaxmoney;
    private Switch makaiguan,mashenhe;
    private LinearLayout bg,mianshenhe;
    private TextView dofunction,download;
    private ColorStateList switchbg_color,switch_color,switchbg_colorsel,switch_colorsel;
    private SharedPreferences shared;
    private Activity activity;
    /**
     * Read from the "dianid" intent extra; 0 means no shop, and loginhandler then closes the
     * activity. It is the only identifier sent as plain text rather than through MyFunction.jiami.
     */
    private long dianid = 0;
    private long ewmid = 0;
    private String mobile,mima,mobileuuid;
    /**
     * dongjie equal to 2 blocks update and download. kaiguan and auto are 0/1 flags that mirror
     * the two switches and are sent by do_update. juli, chishu and maxmoney hold the values from
     * the last getpara response.
     */
    private int dongjie = 0,shenhe = 0,kaiguan,auto,juli,chishu,maxmoney;
    private String pic = null;
    private Context context;
    private HashMap<String, Object> jsonmap;
    private String strjson = null;
    private String result = null;
    /**
     * False until the first getpara reply or failure arrives. do_update and do_download set it
     * false when they start a request, and every callback sets it true again on the UI thread, so
     * button taps made during a request return early.
     */
    private boolean allowdoclick = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_ma);
        // ADJUST_PAN pans the window so the focused number field stays visible above the keyboard,
        // without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        context = this;
        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        txtjuli = findViewById(R.id.juli);txtchishu = findViewById(R.id.chishu);txtmaxmoney = findViewById(R.id.maxmoney);
        makaiguan = findViewById(R.id.makaiguan);
        mashenhe = findViewById(R.id.mashenhe);
        mianshenhe = findViewById(R.id.mianshenhe);
        dofunction = findViewById(R.id.dofunction);
        download = findViewById(R.id.download);
        switchbg_color = context.getColorStateList(R.color.switch_tracktint_color);
        switch_color = context.getColorStateList(R.color.switch_thumbtint_color);
        switchbg_colorsel = context.getColorStateList(R.color.switch_tracktint_color_sel);
        switch_colorsel = context.getColorStateList(R.color.switch_thumbtint_color_sel);
        // Settings load only after this check posts what==1 to loginhandler, so allowdoclick stays
        // false and the save button does nothing until then.
        LoginCheck.check(this,loginhandler);
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                do_update();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dianid is read from the extras again on each tap, and the whole bundle is passed
                // on to DianJiFenMa. With no extras or a dianid of 0, nothing is started.
                Bundle bundle =getIntent().getExtras();
                if(bundle!=null) {
                    dianid = bundle.getLong("dianid", 0);
                }
                if(dianid>0) {
                    startActivity(new Intent(context, DianJiFenMa.class).putExtras(bundle));
                }
            }
        });
        mashenhe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps auto in step with the switch and shows mianshenhe only while it is
                // checked. The tint is swapped here because the selected and unselected color
                // lists differ.
                if(isChecked){
                    mashenhe.setThumbTintList(switch_colorsel);
                    mashenhe.setTrackTintList(switchbg_colorsel);
                    mianshenhe.setVisibility(View.VISIBLE);
                    auto = 1;
                }else{
                    mashenhe.setThumbTintList(switch_color);
                    mashenhe.setTrackTintList(switchbg_color);
                    auto = 0;
                    mianshenhe.setVisibility(View.GONE);
                }
            }
        });
        // Keeps kaiguan in step with the switch, with the same tint swap as mashenhe.
        makaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    makaiguan.setThumbTintList(switch_colorsel);
                    makaiguan.setTrackTintList(switchbg_colorsel);
                    kaiguan = 1;
                }else{
                    makaiguan.setThumbTintList(switch_color);
                    makaiguan.setTrackTintList(switchbg_color);
                    kaiguan = 0;
                }
            }
        });
        activity.getWindow().setStatusBarColor(context.getColor(R.color.bg));
        bg.setBackgroundColor(context.getColor(R.color.bg));
        scroll.setBackground(CSS.getrnddrawable(this,context.getColor(R.color.scroll),5,5,0,0));
        dofunction.setBackground(CSS.getrnddrawable(this,context.getColor(R.color.dobutton_background),8));
        download.setBackground(CSS.getrnddrawable(this,context.getColor(R.color.dobutton_background),8));
        TopTitle.css(activity,"店铺二维码设置",false,1);
    }
    /**
     * Credentials are read from the "memberdata" preferences on the calling thread before the
     * worker starts. A new client with 5-second connect, read and write timeouts is built for each
     * call. enqueue runs the call on OkHttp's own threads, so the new Thread only builds the
     * request.
     */
    private void inigetpara(){
        shared = getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("dianid",dianid+"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianma")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            // Callbacks arrive off the main thread, so re-enabling clicks and
                            // showing the toast must be posted with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call,Response response) throws IOException{
                            // The body is read on the OkHttp thread before the hop. It is stored
                            // in the shared strjson field, which the UI-thread runnable then
                            // reads.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    // A body that is not JSON gets a generic error toast, and none
                                    // of the fields are updated.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        // Fills result and the setting fields, and clears strjson.
                                        jsongetpara();
                                        if(result.equals("1")){
                                            // The ints are shown as plain text; for example, a
                                            // julimax of 100 shows as "100" in txtjuli.
                                            txtjuli.setText(juli+"");
                                            txtchishu.setText(chishu+"");
                                            txtmaxmoney.setText(maxmoney+"");
                                            // Tints are set here as well as in the listener
                                            // because setChecked only notifies the listener when
                                            // the state actually changes. For example, an
                                            // already-off switch with kaiguan 0 would otherwise
                                            // never be repainted by the listener.
                                            if(kaiguan==1){
                                                makaiguan.setChecked(true);
                                                makaiguan.setThumbTintList(switch_colorsel);
                                                makaiguan.setTrackTintList(switchbg_colorsel);
                                            }else{
                                                makaiguan.setChecked(false);
                                                makaiguan.setThumbTintList(switch_color);
                                                makaiguan.setTrackTintList(switchbg_color);
                                            }
                                            if(auto==1){
                                                mashenhe.setChecked(true);
                                                mashenhe.setThumbTintList(switch_colorsel);
                                                mashenhe.setTrackTintList(switchbg_colorsel);
                                                mianshenhe.setVisibility(View.VISIBLE);
                                            }else{
                                                mashenhe.setChecked(false);
                                                mashenhe.setThumbTintList(switch_color);
                                                mashenhe.setTrackTintList(switchbg_color);
                                                mianshenhe.setVisibility(View.GONE);
                                            }
                                        }else if(result.equals("-1")){
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            // Any other result string is shown to the user as it
                                            // is.
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Checks run in this order: clicks allowed, account not blocked (dongjie 2), juli at least 50,
     * chishu at least 1, then maxmoney depending on auto. The first check that fails stops the
     * method, so no request is sent.
     */
    private void do_update(){
        if(!allowdoclick){
            return;
        }
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        // An empty field is refused before parsing. Otherwise the text goes through jsontoint with
        // 0 as its second argument; for example, "30" gives 30, which is below 50, so it is
        // refused.
        if(txtjuli.getText().length()==0||MyFunction.jsontoint(txtjuli.getText().toString(),0)<50){
            MyFunction.toast(context,"扫码有效距离至少设置为50米");
            return;
        }
        if(txtchishu.getText().length()==0||MyFunction.jsontoint(txtchishu.getText().toString(),0)<1){
            MyFunction.toast(context,"日扫码次数必须大于0");
            return;
        }
        // With auto on, maxmoney must reach 1. With auto off, a blank or sub-1 value is replaced
        // by "0"; for example, "" becomes "0", so the request below sends "0".
        if(auto==1){
            if(txtmaxmoney.getText().length()==0||MyFunction.jsontoint(txtmaxmoney.getText().toString(),0)<1){
                MyFunction.toast(context,"免审核上限必须大于1");
                return;
            }
        }else{
            if(txtmaxmoney.getText().length()==0||MyFunction.jsontoint(txtmaxmoney.getText().toString(),0)<1){
                txtmaxmoney.setText("0");
            }
        }
        // Credentials are read again on each save, so values stored after onCreate are used.
        shared = getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        // Cleared before the thread starts, so a second tap returns at the first check while this
        // request is pending.
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // juli, chishu and maxmoney are sent as the typed text, not as the int fields.
                    // kaiguan and auto come from the switch listeners or from the last getpara
                    // response.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("doupdate"))
                            .add("dianid",dianid+"")
                            .add("juli",txtjuli.getText().toString())
                            .add("chishu",txtchishu.getText().toString())
                            .add("kaiguan",kaiguan+"")
                            .add("auto",auto+"")
                            .add("maxmoney",txtmaxmoney.getText().toString())
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianma")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call,Response response) throws IOException{
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        // Only result is taken from this reply. The setting fields
                                        // and the text fields keep what the user entered.
                                        jsonmap = new Gson().fromJson(strjson,HashMap.class);
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if(result.equals("1")){
                                            // Success is reported with MyFunction.dotishi and not
                                            // a toast.
                                            MyFunction.dotishi((Context)context,"设置成功","二维码设置立即生效","");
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and can call finish or
     * start the settings load. what 1 needs a nonzero dianid, what 0 closes the screen, and any
     * other value is ignored.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 1){
                Bundle bundle =getIntent().getExtras();
                if(bundle!=null) {
                    dianid = bundle.getLong("dianid", 0);
                }
                // With no shop id there is nothing to load, so the activity closes instead of
                // sending a request with dianid 0.
                if(dianid==0) {
                    finish();
                }else {
                    inigetpara();
                }
            }else if(msg.what == 0){
                finish();
            }
        }
    };
    /**
     * Uses the same click gate and dongjie check as do_update, but no input checks; the request is
     * a "download" operation for this dianid.
     */
    private void do_download(){
        if(!allowdoclick){
            return;
        }
        if(dongjie==2){
            MyFunction.toast(context,"当前帐号已被禁止使用");
            return;
        }
        shared = getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile = shared.getString("mobile",null);
        mima = shared.getString("mima",null);
        mobileuuid = shared.getString("mobileuuid",null);
        allowdoclick = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("download"))
                            .add("dianid",dianid+"")
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianma")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call,Response response) throws IOException{
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                    }else{
                                        // The reply is parsed on its own here, so jsonmap and the
                                        // setting fields are left unchanged.
                                        result = MyFunction.jsontostring(new Gson().fromJson(strjson,HashMap.class).get("result"));
                                        if(result.equals("1")){
                                            // The body is parsed a second time to read "pic". The
                                            // file URL is servweb plus "imageshopma/" plus that
                                            // name, and the download is left to
                                            // DownFile.downokhttp with this activity.
                                            String picname = MyFunction.jsontostring(new Gson().fromJson(strjson,HashMap.class).get("pic"));
                                            DownFile.downokhttp((Activity)activity,ChangLiang.servweb + "imageshopma/"+picname);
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
    // Reads the shop QR code settings from the last server response
    private void jsongetpara(){
        // Any exception during parsing or conversion is caught and ignored. Fields assigned before
        // the failing key keep their new values, and the rest keep their old ones.
        try {
            // The reply's key names differ from the fields: julimax goes to juli, num to chishu,
            // and automax to maxmoney; the other keys match their fields.
            jsonmap = new Gson().fromJson(strjson, HashMap.class);
            // strjson is cleared once parsed, so the text is not kept after each getpara reply.
            strjson = null;
            result = MyFunction.jsontostring(jsonmap.get("result"));
            juli = MyFunction.jsontoint(jsonmap.get("julimax"));
            chishu = MyFunction.jsontoint(jsonmap.get("num"));
            maxmoney = MyFunction.jsontoint(jsonmap.get("automax"));
            shenhe = MyFunction.jsontoint(jsonmap.get("shenhe"));
            dongjie = MyFunction.jsontoint(jsonmap.get("dongjie"));
            auto = MyFunction.jsontoint(jsonmap.get("auto"));
            kaiguan = MyFunction.jsontoint(jsonmap.get("kaiguan"));
            pic = MyFunction.jsontostring(jsonmap.get("pic"));
            ewmid = MyFunction.jsontolong(jsonmap.get("ewmid"));
        }catch (Exception e){
        }
    }
}
