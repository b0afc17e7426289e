/*
 * Shows the user's promotion standing: direct referrals, star level and active fans, fetched from
 * the server after a login check. LoginCheck.check reports through loginhandler, where message 1
 * calls inigetpara and message 0 closes the screen. inigetpara posts the stored credentials with
 * dofun=getpara to servletaboutdaren and fills the three TextViews from the JSON reply. If the
 * server answers -1, the user goes through LoginCheck.login with the same handler, so a later
 * success message repeats the fetch.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class AboutDaren extends AppCompatActivity {
    private LinearLayout bg,scroll;
    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    /**
     * Bound to the main looper, so inigetpara and finish run on the UI thread whichever thread the
     * message comes from.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                inigetpara();
            }else if(msg.what==0){
                finish();
            }
        }
    };

    /**
     * Holds the parsed reply. Gson's untyped HashMap stores JSON numbers as Double, and values are
     * converted through MyFunction.jsontostring and jsontoint before use.
     */
    private HashMap<String,Object> jsonmap;
    /**
     * Raw response text. It is written on the OkHttp callback thread, read in the posted UI
     * runnable, then cleared once parsed.
     */
    private String strjson=null;
    private String result=null;
    private boolean allowdoclick=false;
    private String mobile=null,mima=null,mobileuuid;
    private TextView xingji,huofen,zhitui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_daren);
        context=this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(LinearLayout)findViewById(R.id.scroll);
        xingji=(TextView)findViewById(R.id.xingji);
        huofen=(TextView)findViewById(R.id.huofen);
        zhitui=(TextView)findViewById(R.id.zhitui);

        LoginCheck.check(this,loginhandler);
        activity.getWindow().setStatusBarColor(getColor(R.color.white));
        bg.setBackgroundColor(getColor(R.color.white));
        scroll.setBackgroundColor(getColor(R.color.bgjian));
        TopTitle.css(this,"推广星级达人",false,1);
    }
    private void inigetpara(){
        // Credentials come from the memberdata preferences. A missing key yields null, which is
        // handed to MyFunction.jiami as it is.
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null); mima=shared.getString("mima",null);mobileuuid=shared.getString("mobileuuid",null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connect, read and write each time out after 5 seconds. A timeout arrives in
                    // onFailure and shows the connection-failed toast.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Every field, including the fixed action name getpara, passes through
                    // MyFunction.jiami before sending.
                    FormBody formBody=new FormBody.Builder()
                            .add("mobile",MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara")).build();
                    Request requesta = new Request.Builder()
                            .url(ChangLiang.servweb + "servletaboutdaren").post(formBody).build();
                    // enqueue returns at once, so the started thread ends right after queuing, and
                    // the result arrives in the callbacks below.
                    okHttpClient.newCall(requesta).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AboutDaren.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,"服务器连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            AboutDaren.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that is not JSON gets the same toast as a network
                                    // failure, and the counts keep their layout text.
                                    if(!MyFunction.isJson(strjson)){
                                        Toast.makeText(context,"服务器连接失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Gson gson=new Gson();
                                    jsonmap=gson.fromJson(strjson, HashMap.class); strjson=null;
                                    result= MyFunction.jsontostring(jsonmap.get("result"));
                                    // A result of "1" means success, and each count is shown with
                                    // the 人 suffix.
                                    if(result.equals("1")){
                                        zhitui.setText(MyFunction.jsontoint(jsonmap.get("zhitui"))+"人");
                                        xingji.setText(MyFunction.jsontoint(jsonmap.get("xingji"))+"人");
                                        huofen.setText(MyFunction.jsontoint(jsonmap.get("huofen"))+"人");
                                        // This second setText replaces the one before it, so
                                        // huofen shows the count with its upgrade threshold. For
                                        // example, huofen 3 and minhuofen 10 give "3人 (满10人升级)".
                                        huofen.setText(MyFunction.jsontoint(jsonmap.get("huofen"))+"人 (满"+MyFunction.jsontoint(jsonmap.get("minhuofen"))+"人升级)");
                                    }else if(result.equals("-1")) {  /*被别的手机登录过*/
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        // Re-login reuses loginhandler: a successful login sends
                                        // message 1 and fetches again, while message 0 closes the
                                        // screen.
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        // Any other result code is shown as a toast with the text
                                        // 555 appended.
                                        Toast.makeText(context,result+"555",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e)
                {
                    // Exceptions thrown while building or queuing the request are only printed.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
