/*
 * Shows version information and links to related screens. onCreate binds the views and attaches
 * three click handlers: two open AboutYinsi and AboutXieYi, and one opens the downapp.jsp page in
 * an outside app. It also starts inigetpara, which posts an empty form to the update JSON URL from
 * a background thread. The reply is parsed on the UI thread into jsonmap, which supplies the note
 * text, the server's bbhao and sign, and the downurl list. bbhao is then compared with the local
 * version string to decide whether the new-version label shows.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class AppUpdate extends AppCompatActivity {
    private Context context;
    private Activity activity;
    /**
     * Filled from the reply's downurl array; Gson returns each element as a LinkedTreeMap.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    private LinearLayout bg;
    private TextView versionnew,versionold,note,txtupdateurl;
    private TextView yinsi,xieyi;
    private ScrollView scroll;
    private String strjson=null;
    private String result=null;
    private HashMap<String, Object> jsonmap;
    /**
     * Set to true once any reply arrives, even one that turns out not to be JSON.
     */
    private boolean allowdoclick=false;
    private String downurl=null;
    /**
     * Version string from the server. Only an exact string match with the local version hides the
     * new-version label.
     */
    private String bbhao=null;
    private int sign=0;
    private DownloadManager downloadManager;
    private DownloadManager.Query query;
    private Timer mTimer;
    private long mDownloadId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update);
        context = this;
        activity = this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        note=(TextView)findViewById(R.id.note);
        versionnew=(TextView)findViewById(R.id.versionnew);
        versionold=(TextView)findViewById(R.id.versionold);
        yinsi=(TextView)findViewById(R.id.yinsi);
        xieyi=(TextView)findViewById(R.id.xieyi);
        txtupdateurl=(TextView)findViewById(R.id.txtupdateurl);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        query = new DownloadManager.Query();
        mTimer = new Timer();
        // The click handlers attached below do not depend on the reply, so they work while the
        // request is pending and after it fails.
        inigetpara();
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context,AboutYinsi.class));
            }
        });
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context,AboutXieYi.class));
            }
        });
        txtupdateurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至浏览器，进行下载
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(ChangLiang.servweb + "downapp.jsp"));
                // The download happens outside the app, in whichever app handles ACTION_VIEW for
                // this URL. startActivity throws ActivityNotFoundException if no app can handle
                // it.
                startActivity(intent);
            }
        });
        Window window = activity.getWindow();
        // The status bar and the frame use bgjian, while the scroll panel is drawn in bg through
        // CSS.getrnddrawable with the values 5,5,0,0, so the panel stands apart from the frame.
        window.setStatusBarColor(this.getColor(R.color.bgjian));
        bg.setBackgroundColor(this.getColor(R.color.bgjian));
        scroll.setBackground(CSS.getrnddrawable(this,this.getColor(R.color.bg),5,5,0,0));
        TopTitle.css(this, "版本更新", false,1);
    }
    private void inigetpara() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each phase (connect, read, write) has a 5 s limit, so a slow server ends in
                    // onFailure.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();

                    RequestBody requestBody = new FormBody.Builder()
                            .build();
                    //创建一个请求
                    final Request request = new Request.Builder().url(ChangLiang.servweb + "json/user_example_com_appupdate.json").post(requestBody).build();
                    //创建一个Call
                    final Call call = okHttpClient.newCall(request);
                    //执行请求
                    call.enqueue(new Callback() {
                        // Runs on OkHttp's thread. The toast is posted to the UI thread, and
                        // allowdoclick stays false on this path.
                        public void onFailure(Call call, final IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once here, off the UI thread, and handed over
                            // through strjson.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set before the JSON check, so an unparseable reply still
                                    // counts as an answer.
                                    allowdoclick=true;
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    // Gson returns JSON arrays as ArrayList and objects as
                                    // LinkedTreeMap, which matches the cast of downurl on the next
                                    // line.
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("downurl");
                                    bbhao=MyFunction.jsontostring(jsonmap.get("bbhao"));
                                    // Without a target type, Gson reads JSON numbers as Double, so
                                    // sign is converted through jsontoint.
                                    sign=MyFunction.jsontoint(jsonmap.get("sign"));
                                    note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                    // Example: the local version string is "1.1.5", so versionold
                                    // reads V1.1.5. A bbhao of "1.1.6" shows versionnew, and
                                    // "1.1.5" hides it.
                                    String versionName = "1.1.5";
                                    versionold.setText("V"+versionName);
                                    // The new-version label shows only when the server's bbhao
                                    // differs from this version.
                                    versionnew.setVisibility(versionName.equals(bbhao) ? View.GONE : View.VISIBLE);

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Catches only errors thrown while building or enqueuing the call; failures of
                    // the call itself go to onFailure.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
