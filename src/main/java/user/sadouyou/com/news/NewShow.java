/*
 * Shows one news article whose id arrives as the "id" long extra, and closes at once when that id
 * is missing or not positive. inigetpara posts the id to servletnewshow from a background thread.
 * The OkHttp callback reads the body and passes it through the strjson field to the UI thread.
 * There it is parsed, and either the title, text, read count and date are filled in or a toast is
 * shown. Nothing retries, so after a failure the layout's own text stays.
 */
package user.sadouyou.com.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class NewShow extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private LinearLayout bg;
    private ScrollView scroll;

    private TextView title, note,clicknum,date;
    private ImageView btnclose;

    private HashMap<String, Object> jsonmap;

    private String strjson = null, result = null;

    /**
     * Zero means no id was supplied.
     */
    private long newsId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newshow);

        context = this;
        activity = this;

        bg = findViewById(R.id.bg);
        scroll = findViewById(R.id.scroll);
        title = (TextView) findViewById(R.id.title);
        note = (TextView) findViewById(R.id.note);
        clicknum = (TextView) findViewById(R.id.clicknum);
        date = (TextView) findViewById(R.id.date);
        btnclose = (ImageView) findViewById(R.id.btnclose);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsId = bundle.getLong("id", 0);
        }


        // Only positive ids are fetched; anything else closes the screen before styling or
        // loading.
        if (newsId > 0) {
            inigetpara();

            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            activity.getWindow().setStatusBarColor(getColor(R.color.white));
            bg.setBackgroundColor(getColor(R.color.white));//全局背景色
            scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5, 5, 0, 0));//滚动栏背景

        } else {
            finish();
        }
    }

    /**
     * One request per screen creation, with no guard or retry.
     */
    private void inigetpara() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient
                            .Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();
                    // The id is sent as a decimal string in the "id" form field.
                    FormBody formbody = new FormBody.Builder()
                            .add("dofun", "getpara")
                            .add("id", newsId + "")
                            .build();
                    client.newCall(
                            new Request.Builder()
                                    .url(ChangLiang.servweb + "servletnewshow")
                                    .post(formbody)
                                    .build()
                    ).enqueue(//使用异步回调
                            new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // A connection failure only shows a toast, and the fields keep
                                    // their layout text.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                        }
                                    });


                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Read on the callback thread, because the body can be
                                    // consumed only once, then handed to the UI runnable through
                                    // the field.
                                    strjson = response.body().string();
                                    System.out.println(strjson);

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A reply that is not JSON gets a different toast from
                                            // a connection failure.
                                            if (!MyFunction.isJson(strjson)) {
                                                MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                            } else {

                                                // Gson reads numbers into a plain HashMap as Double,
                                                // so values go through MyFunction converters.
                                                jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                strjson = null;

                                                result = MyFunction.jsontostring(jsonmap.get("result"));

                                                // A "1" result fills the article; any other value is
                                                // shown to the user as is.
                                                if (result.equals("1")) {

                                                    title.setText(MyFunction.jsontostring(jsonmap.get("title")));
                                                    note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                                    // The read count is converted with jsontolong here,
                                                    // while the list rows use jsontoint.
                                                    clicknum.setText("阅读 "+MyFunction.jsontolong(jsonmap.get("clicknum")));

                                                    date.setText("" + MyFunction.geshidate(MyFunction.jsontodate(jsonmap.get("adddate"), 0), 0));



                                                } else {
                                                    MyFunction.toast(context, result);
                                                }
                                            }
                                        }
                                    });




                                }
                            }
                    );
                }catch(Exception e){
                    // Errors while building or enqueueing the call are only printed, and the
                    // screen keeps its layout text.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
