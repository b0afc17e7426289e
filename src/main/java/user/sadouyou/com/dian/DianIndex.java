/*
 * Merchant entry screen: it shows the business-license verification status and opens the related
 * screens from four tiles. When all three stored credentials exist, inigetpara starts a thread
 * that posts a "getpara" request to servletzhizhaorenzhen with OkHttp. The asynchronous reply is
 * parsed on the UI thread and sets the renzhensign label from "zzrenzhen". A "-1" result starts
 * LoginCheck.login, whose failure message closes the screen through loginhandler. The verification
 * tile is started through an ActivityResultLauncher so that a reply of 2 can switch the label to
 * the under-review state without asking the server again.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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

public class DianIndex extends AppCompatActivity {
    private Activity activity;
    private Context context;
    /**
     * Tiles that each open another screen when tapped.
     */
    private LinearLayout bg,scroll,jifenshenhe,dianadd,dianguanli;
    private LinearLayout zzrenzhen;
    private TextView renzhensign;



    private SharedPreferences shared;
    private String mobile=null;
    private String mima=null;
    private String strjson=null;
    private String result=null;
    private String mobileuuid;
    /**
     * Last known verification code: 0 not verified, 1 verified, 2 under review, 3 failed.
     */
    private int inirenzhen=0;


    /**
     * Server reply parsed into a map; written on the UI thread inside the response callback.
     */
    private HashMap<String, Object> jsonmap ;




    private ActivityResultLauncher<Intent> intentcall=null;



    // 登录结果处理，登录失败时关闭页面
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        // Message 1 (login succeeded) needs no action here; message 0 (login failed) closes the
        // screen.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1) {

            }else if(msg.what==0){
                finish();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_index);


        this.context=this;
        this.activity=this;
        this.bg= (LinearLayout) this.findViewById(R.id.bg);
        this.scroll= (LinearLayout) this.findViewById(R.id.scroll);
        this.dianadd= (LinearLayout) this.findViewById(R.id.dianadd);
        this.dianguanli= (LinearLayout) this.findViewById(R.id.dianguanli);
        this.jifenshenhe=(LinearLayout) this.findViewById(R.id.jifenshenhe);

        this.zzrenzhen=(LinearLayout) this.findViewById(R.id.zzrenzhen);
        this.renzhensign=(TextView) this.findViewById(R.id.renzhensign);




        this.shared=this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        this.mobile=shared.getString("mobile",null);
        this.mima=shared.getString("mima",null);
        this.mobileuuid=shared.getString("mobileuuid",null);

        // The status is requested only when all three credentials are stored; otherwise the label
        // keeps its layout text.
        if(this.mobile!=null&&this.mima!=null&&this.mobileuuid!=null){
            inigetpara();
        }



        // Registered in onCreate, before the activity starts, as the result API requires; only an
        // OK result carries a status back.
        this.intentcall=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
            Intent intent = activityResult.getData();//获取返回的intent
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if(bundle!=null){
                    // getInt returns 0 when the key is absent, so only an explicit 2 changes the
                    // label and the cached code.
                    int renzhen=bundle.getInt("renzhensign");
                    if(renzhen==2){
                        this.renzhensign.setText("审核中");
                        this.inirenzhen=2;
                    }

                }

            }

        });

        zzrenzhen.setOnClickListener(view -> {
            Intent intent=new Intent(this, ZhiZhaoRenZhen.class);
            // Started through the launcher rather than startActivity so the result reaches the
            // callback registered above.
            this.intentcall.launch(intent);
        });

        dianadd.setOnClickListener(view -> {
                Intent intent=new Intent(this, DianAdd.class);
                // The other tiles return nothing, so plain startActivity is used.
                this.startActivity(intent);

        });

        dianguanli.setOnClickListener(view -> {
                Intent intent=new Intent(this, MyDian.class);
                this.startActivity(intent);

        });

        jifenshenhe.setOnClickListener(view -> {
                Intent intent=new Intent(this, JifenShenhe.class);
                this.startActivity(intent);

        });


        // White status bar and page background with a tinted scroll area, then the shared top bar
        // with the title.
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this,"商家入驻",false,1);



    }






    /**
     * Reloads the credentials so the request uses what is stored now. enqueue is already
     * asynchronous, so the new thread only builds the client and the request.
     */
    private void inigetpara(){
        this.shared=this.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        this.mobile=shared.getString("mobile",null);
        this.mima=shared.getString("mima",null);
        this.mobileuuid=shared.getString("mobileuuid",null);


        Thread td1=new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    // A 5-second limit each on connecting, reading and writing; a stalled server
                    // ends up in onFailure.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS) // 连接超时
                            .readTimeout(5, TimeUnit.SECONDS)    // 读取超时
                            .writeTimeout(5, TimeUnit.SECONDS)   // 写入超时
                            .build();

                    //第一步：创建请求对象
                    FormBody formBody = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",  MyFunction.jiami(mima))
                            .add("mobileuuid",  MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    // Each form field, including the "getpara" action name, goes through
                    // MyFunction.jiami before it is sent.
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletzhizhaorenzhen")
                            .post(formBody)
                            .build();


                    //第三步：发送请求
                    client.newCall(request).enqueue(new Callback() {
                        // Runs on an OkHttp thread, so the toast is posted to the UI thread.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //输出到控制台
                            strjson=response.body().string();
                            // The body is read here, on the network thread; strjson is a field so
                            // the runnable below can read it.
                            System.out.println(strjson);



                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON gets the same message as a failed
                                    // connection.
                                    if (!MyFunction.isJson(strjson)) {
                                        Toast.makeText(context, "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    } else {

                                        Gson gson = new Gson();
                                        // Parsing into a plain HashMap makes every number a
                                        // Double, hence the jsontoint and jsontostring helpers.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;

                                        result= MyFunction.jsontostring(jsonmap.get("result"));

                                        // On "1" the label follows zzrenzhen; only code 1 also
                                        // turns it green, and any other code leaves the text
                                        // unchanged.
                                        if(result.equals("1")){
                                            inirenzhen= MyFunction.jsontoint(jsonmap.get("zzrenzhen"));
                                            if(inirenzhen==1){
                                                renzhensign.setText("已认证");
                                                renzhensign.setTextColor(getColor(R.color.green));
                                            }else if(inirenzhen==0){
                                                renzhensign.setText("未认证");
                                            }else if(inirenzhen==2){
                                                renzhensign.setText("审核中");
                                            }else if(inirenzhen==3){
                                                renzhensign.setText("认证失败，请检查资料");
                                            }


                                        }else if(result.equals("-1")){
                                            // "-1" means the account was used on another phone: a
                                            // toast, then a fresh login whose result goes to
                                            // loginhandler.
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);
                                        }else{
                                            // Any other result is shown as its own text followed
                                            // by "555".
                                            Toast.makeText(context, result+"555", Toast.LENGTH_SHORT).show();
                                        }
                                    }



                                }

                            });




                        }
                    });


                } catch (Exception e) {
                    // Errors while building the client or request are only printed; the label
                    // stays unchanged.
                    e.printStackTrace();
                }


            }
        });
        td1.start();

    }


}
