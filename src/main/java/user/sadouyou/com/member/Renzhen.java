/*
 * Shows the real-name verification screen, with a manual entry and a mobile-phone entry whose
 * visibility comes from a server JSON config. It checks the account's verification status before
 * either entry can be used. onCreate starts the login check and the config fetch side by side.
 * When the login handler gets what 1, the saved credentials are posted to servletrenzhen, and the
 * reply decides whether the screen stays open, returns the status to the caller and finishes, or
 * asks for a new login. Results from either verification screen are passed straight back to the
 * caller through the launcher registered in onCreate.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class Renzhen extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg,scroll,laymobiel,layrengong;
    private TextView dobutton_mobile,dobutton_ren;

    private int renzhen=0,dongjie=0;//0未认证、1已认证、2正在审核
    /**
     * Each holds "1" when the config enables the matching entry. Both stay "0" until the config
     * reply arrives, so until then the status reply skips its mobile-entry check.
     */
    private String renzhen_rengong = "0",renzhen_mobile = "0";

    /**
     * Bound to the main looper so its callback can touch views. what 1 starts the status request,
     * what 0 closes the screen, and any other value is ignored.
     */
    private Handler loginhandler= new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1) {
                inigetpara();
            } else if (msg.what==0) {
                finish();
            }
        }
    };
    //以下为网络请求相关变量
    private String strjson=null,result=null;
    private boolean allowdoclick=false;//令牌，获取到服务器数据后才允许点击

    //以下为本办函数所需变量
    private String mobile=null,mima=null,mobileuuid;
    private SharedPreferences shared;
    /**
     * Parsed status reply. Gson stores JSON numbers in a plain HashMap as Double, so fields are
     * read through MyFunction.jsontostring and jsontoint.
     */
    private HashMap<String, Object> jsonmap;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzhen);
        context=this;activity=this;

        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        dobutton_mobile=findViewById(R.id.dobutton_mobile);
        dobutton_ren=findViewById(R.id.dobutton_ren);
        laymobiel=findViewById(R.id.laymobiel);
        layrengong=findViewById(R.id.layrengong);

        // The handler passed here is what starts inigetpara, so the status request runs only after
        // this check sends what 1.
        LoginCheck.check(this,loginhandler);
        // Runs independently of the login check, so the config reply and the status reply can
        // arrive in either order.
        inirenzhen();

        // The Activity Result API requires registering during creation, before the activity
        // starts. On RESULT_OK with non-null extras, the child's bundle is copied into a new
        // result for this screen's caller and the screen finishes. Any other outcome leaves the
        // user on this screen.
        intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {//单独获取返回值,需要写在此onCreate函数中
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {// 检查Bundle是否为空
                    Intent intent=new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        dobutton_ren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are dropped until a status response body has arrived. allowdoclick is set
                // even when that body fails the JSON check.
                if (!allowdoclick) return;
                intentcall.launch(new Intent(context, RenzhenRengong.class));
            }
        });

        dobutton_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allowdoclick) return;
                intentcall.launch(new Intent(context, RenzhenMobilePhone.class));
            }
        });

        //以下为css部分
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this,"实名认证",false,1);
    }

    /**
     * Reads the saved login fields from the memberdata preferences and posts them with dofun set
     * to getpara. The reply is handled on the UI thread inside onResponse.
     */
    private void inigetpara(){
        // shared is assigned here and read later in onResponse for the FIRST_RENZHENMOBILE flag.
        shared=getSharedPreferences("memberdata",Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        //以下为网络请求部分
        new Thread(new Runnable(){
            @Override
            public void run() {
                try{
                    // Each request builds its own client with 5-second connect, read and write
                    // timeouts.
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    // Every field, including the fixed dofun value, goes through MyFunction.jiami
                    // before sending.
                    FormBody body=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletrenzhen")
                            .post(body)
                            .build();
                    Call call= client.newCall(request);
                    // enqueue runs the call on OkHttp's worker threads, so the surrounding thread
                    // only builds and submits the request.
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failure only prints the exception and shows a toast. allowdoclick
                            // stays false, so both entries remain unusable.
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable(){
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A response body can be read only once, so it is saved to strjson
                            // before switching to the UI thread.
                            strjson=response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable(){
                                public void run() {
                                    allowdoclick=true;
                                    if (!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap=new Gson().fromJson(strjson,HashMap.class);strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    renzhen=MyFunction.jsontoint(jsonmap.get("renzhen"));
                                    dongjie=MyFunction.jsontoint(jsonmap.get("dongjie"));
                                    // "1" means the status was read. "-1" starts a new login that
                                    // reuses loginhandler, so a successful login calls inigetpara
                                    // again. Any other value is shown to the user as the toast
                                    // text.
                                    if (result.equals("1")){
                                        // Applies only when the config enabled mobile
                                        // verification. The mobile entry is hidden once
                                        // FIRST_RENZHENMOBILE is stored as false, and shown while
                                        // the flag is missing or true.
                                        if (renzhen_mobile.equals("1")) {
                                            if (!shared.getBoolean("FIRST_RENZHENMOBILE",true)) {
                                                laymobiel.setVisibility(View.GONE);
                                            } else {
                                                laymobiel.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        // dongjie 2 closes the screen after the notice without
                                        // setting a result. Other values fall through to the
                                        // renzhen check.
                                        if (dongjie==2){
                                            MyFunction.dotishi(context,"帐号冻结","当前帐号已被永久冻结无法使用","",1);
                                            finish();
                                        } else {
                                            // Verified (1) and under review (2) both return the
                                            // status under the "renzhen" key with RESULT_OK and
                                            // finish. For 0 the screen stays open with the entries
                                            // clickable.
                                            if (renzhen==1){
                                                MyFunction.dotishi(context,"实名认证","当前帐号已经通过了实名认证","已认证");
                                                Intent intent=new Intent();
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("renzhen",renzhen);
                                                intent.putExtras(bundle);
                                                setResult(RESULT_OK,intent);
                                                finish();
                                            } else if (renzhen==2){
                                                MyFunction.dotishi(context,"实名认证","正在审核中","",2);
                                                Intent intent=new Intent();
                                                Bundle bundle=new Bundle();
                                                bundle.putInt("renzhen",renzhen);
                                                intent.putExtras(bundle);
                                                setResult(RESULT_OK,intent);
                                                finish();
                                            }
                                        }
                                    } else if (result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    } else MyFunction.toast(context,result);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or submitting the request are only printed. No
                    // toast appears and clicks stay blocked.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Assigned in onCreate, and both click listeners launch through it.
     */
    ActivityResultLauncher<Intent> intentcall;

    /**
     * Fetches the static json/renzhen.json config with an empty POST body. Unlike inigetpara, it
     * sends no credentials and never changes allowdoclick.
     */
    private void inirenzhen() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try{
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5,TimeUnit.SECONDS)
                            .writeTimeout(5,TimeUnit.SECONDS)
                            .build();
                    FormBody body=new FormBody.Builder()
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "json/renzhen.json")
                            .post(body)
                            .build();
                    Call call= client.newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A failed config fetch changes nothing, so both layouts keep the
                            // visibility set in the layout file.
                            runOnUiThread(new Runnable(){
                                public void run() {
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String renzhenjson=response.body().string();
                            runOnUiThread(new Runnable(){
                                public void run() {
                                    // A non-JSON body or a null parse leaves the flags at "0" and
                                    // the layouts unchanged.
                                    if (!MyFunction.isJson(renzhenjson)) return;
                                    HashMap<String, Object> renzhenmap=new Gson().fromJson(renzhenjson,HashMap.class);
                                    if (renzhenmap==null) return;
                                    renzhen_rengong=MyFunction.jsontostring(renzhenmap.get("renzhen_rengong"));
                                    renzhen_mobile=MyFunction.jsontostring(renzhenmap.get("renzhen_mobile"));
                                    // Any value other than "1" hides the matching entry.
                                    if (renzhen_rengong.equals("1")){
                                        layrengong.setVisibility(View.VISIBLE);
                                    } else layrengong.setVisibility(View.GONE);
                                    if (renzhen_mobile.equals("1")){
                                        laymobiel.setVisibility(View.VISIBLE);
                                    } else laymobiel.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
