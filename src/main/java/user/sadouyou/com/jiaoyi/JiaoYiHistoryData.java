/*
 * Shows the latest published trade statistics. On create it binds the views, wires four header
 * tabs, styles the page, then starts one fetch. inigetpara posts an empty form to
 * servletjyhistorydata; when the JSON reply carries result "1", it fills the note text and a
 * last-update line, and other replies appear as a toast. Each tab starts its target screen and
 * finishes this one, so the tab for this same screen reloads it and fetches again.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class JiaoYiHistoryData extends AppCompatActivity {

    private Context context;
    private Activity activity;
    /**
     * The parsed reply and raw body are fields written on OkHttp's callback thread and read on the
     * UI thread; strjson is cleared once it has been parsed.
     */
    private HashMap<String, Object> jsonmap;
    private String strjson = null;
    private String result=null;

    private TextView titletongjimore;
    private TextView titletongji;
    private TextView titlehuigou;
    private TextView titlexiaohui;
    private TextView udate;
    private TextView txtnote;
    private LinearLayout bg;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaoyi_historydata);
        context = this;
        activity=this;
        bg=(LinearLayout)findViewById(R.id.bg);
        scroll=(ScrollView)findViewById(R.id.scroll);
        udate=(TextView)findViewById(R.id.udate);
        txtnote=(TextView)findViewById(R.id.txtnote);
        titletongjimore=(TextView)findViewById(R.id.titletongjimore);
        titletongji=(TextView)findViewById(R.id.titletongji);
        titlehuigou=(TextView) findViewById(R.id.titlehuigou);
        titlexiaohui=(TextView)findViewById(R.id.titlexiaohui);
        // Tapping the tab for this screen starts a fresh instance and finishes the current one,
        // which repeats the fetch.
        titletongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JiaoYiHistoryData.class);
                startActivity(intent);
                finish();
            }
        });
        titletongjimore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JiaoYiHistoryMore.class);
                startActivity(intent);
                finish();
            }
        });
        titlehuigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiGouData.class);
                startActivity(intent);
                finish();
            }
        });
        titlexiaohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiaoHuiData.class);
                startActivity(intent);
                finish();
            }
        });


        //设置状态栏颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));
        bg.setBackgroundColor(getColor(R.color.bg));
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.white),3,3,0,0));
        TopTitle.css(this,"最新数据统计公布",false,1);

        // Runs last so every view the reply fills is already bound and styled.
        inigetpara();
    }
    /**
     * Runs the request from a new thread. enqueue returns at once and the reply arrives on
     * OkHttp's threads, so all view and toast work is posted with runOnUiThread.
     */
    private void inigetpara() {//查询最新统计数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();


                    // The endpoint takes no parameters, so the form is sent empty.
                    FormBody formBody = new FormBody.Builder()
                            .build();
                    Request request = new Request.Builder()//创建Request 对象。
                            .url(ChangLiang.servweb + "servletjyhistorydata")
                            .post(formBody)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Stored in the field before posting because the UI runnable reads it
                            // later from there.
                            strjson = response.body().string();
                            System.out.println(strjson);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {
                                        //用map接收各个数据
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        if (result.equals("1")) {
                                            txtnote.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                            // udate is read as milliseconds since the epoch for
                                            // java.util.Date; for example, 86400000 means one day
                                            // after the epoch start, then formatted by geshidate.
                                            udate.setText("最近更新:"+MyFunction.geshidate(new Date(MyFunction.jsontolong(jsonmap.get("udate")))));
                                        } else {
                                            // Any result other than "1" is shown to the user as
                                            // the message text.
                                            MyFunction.toast(context,result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Only failures while building or enqueuing land here; network errors go to
                    // onFailure instead.
                    e.printStackTrace();
                }

            }
        }).start();
    }



}
