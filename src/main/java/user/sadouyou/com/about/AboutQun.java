/*
 * Shows a grid of group cards fetched from the server. onCreate binds the views, colours the
 * screen and calls inigetpara, which posts an empty form to the aboutqun.json URL under
 * ChangLiang.servweb from a background thread. The reply is parsed on the UI thread into jsonmap.
 * When its result is "1", the note text is shown and the qun array is stored in alist. showdianpic
 * then inflates one qunlist card per alist entry into gridpic1, so it may only run after alist has
 * been filled from the reply.
 */
package user.sadouyou.com.about;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.ArrayList;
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
import user.sadouyou.com.classfunction.DownFile;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.fangchan.MyFangChanRecyclerAdapter;
import user.sadouyou.com.classfunction.ChangLiang;

public class AboutQun extends AppCompatActivity {
    private Context context;
    private Activity activity;
    private boolean allowdoclick=false;
    private GridLayout gridpic1;
    private SharedPreferences shared;
    private TextView txtnote;
    private String mobile=null;
    private String mima=null;
    private String mobileuuid;
    /**
     * Parsed reply. Gson maps the top level to this HashMap, returns nested JSON arrays as
     * ArrayList and nested objects as LinkedTreeMap, and that is what lets alist be cast from the
     * qun entry.
     */
    private HashMap<String, Object> jsonmap;

    /**
     * Group entries, one per card. The whole list is replaced by the server's qun array, so it
     * stays empty until a reply with result "1" arrives.
     */
    ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
    MyFangChanRecyclerAdapter adapter;
    private LinearLayout bg;
    private String strnote=null;
    private String result=null;
    /**
     * Raw reply text, written on OkHttp's thread and read on the UI thread; it is cleared as soon
     * as it is parsed.
     */
    private String strjson=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_qun);
        context = this;
        activity = this;
        bg=(LinearLayout)findViewById(R.id.bg);
        txtnote=findViewById(R.id.note);
        gridpic1=(GridLayout)findViewById(R.id.gridpic1);
        // The request runs off the UI thread, so onCreate finishes without waiting for it, and the
        // grid fills in later.
        inigetpara();
        Window window = activity.getWindow();
        window.setStatusBarColor(this.getColor(R.color.bg));
        bg.setBackgroundColor(this.getColor(R.color.bg));
        TopTitle.css(this, "进官方群", false,1);
    }
    private void inigetpara() {
        // This thread only builds and enqueues the call. OkHttp runs enqueued calls on its own
        // dispatcher thread, so this thread ends almost at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each phase (connect, read, write) has a 5 s limit, so a slow server ends in
                    // onFailure instead of hanging.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                            .build();

                    // An empty form makes this a POST that carries no parameters.
                    RequestBody requestBody = new FormBody.Builder()
                            .build();
                    //创建一个请求

                    final Request request = new Request.Builder().url(ChangLiang.servweb + "json/aboutqun.json").post(requestBody).build();
                    //创建一个Call
                    final Call call = okHttpClient.newCall(request);
                    //执行请求
                    call.enqueue(new Callback() {
                        // Network errors and timeouts arrive here on a background thread, so the
                        // toast has to be posted to the UI thread.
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
                            // string() does blocking I/O and can be read only once, so the body is
                            // read here off the UI thread; only the text is handed across through
                            // strjson.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that arrives after the screen is closed is dropped:
                                    // Glide refuses to load for a destroyed activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // A reply that is not JSON, such as an error page, gets the
                                    // same toast as a network failure.
                                    if(MyFunction.isJson(strjson)==false){
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                        return;
                                    }
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    // Cleared once parsed, because nothing reads the raw text
                                    // again.
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));

                                    // Any result other than "1" leaves the note and the grid empty
                                    // and shows no message.
                                    if(result.equals("1")){
                                        strnote=MyFunction.jsontostring(jsonmap.get("note"));
                                        // Unchecked cast. Each element is a LinkedTreeMap holding
                                        // the pic, name and qunhao keys that showdianpic reads.
                                        alist = (ArrayList<LinkedTreeMap<String, Object>>) jsonmap.get("qun");
                                        txtnote.setText(strnote);
                                        System.out.println(strnote);
                                        // Must come after alist is assigned above, because
                                        // showdianpic iterates it.
                                        showdianpic();
                                        for (int i = 0; i < alist.size(); i++) {


                                        }
                                    }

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
    /**
     * Appends one card per alist entry to gridpic1 on the UI thread. The grid is never cleared, so
     * a second call would add duplicate cards.
     */
    public void showdianpic() {
        // two columns: half of the screen width minus the margins
        int windowsdp = context.getResources().getDisplayMetrics().widthPixels;
        int w = Utils.dip2px(context, 30);
        int widths = windowsdp - w;
        // Example: if dip2px gives 90 px for 30 dp on a 1080 px wide screen, widths is 990 and
        // each card is 495 px. Integer division drops an odd leftover pixel.
        int width = widths / 2;
        for (int i = 0; i < alist.size(); i++) {
            // The card is inflated with a null parent, so the root's layout params from XML are
            // lost; the card width is therefore set explicitly below.
            View views = LayoutInflater.from(context).inflate(R.layout.qunlist, null);
            LinearLayout layoutview = (LinearLayout) views.findViewById(R.id.layout);
            LinearLayout.LayoutParams linearParams50 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutview.setLayoutParams(linearParams50);
            ImageView picsmall = (ImageView)views.findViewById(R.id.pic);
            TextView name = (TextView)views.findViewById(R.id.name);
            TextView hao = (TextView)views.findViewById(R.id.hao);
            TextView down = (TextView)views.findViewById(R.id.down);

            // The pic value is a file name appended to the webimage path. The same drawable shows
            // while the image loads and again if the load fails.
            RequestBuilder requestBuilder1 = (RequestBuilder) Glide.with(context).load(ChangLiang.servweb + "webimage/"+MyFunction.jsontostring(alist.get(i).get("pic"))).placeholder(R.drawable.image_error);
            ((RequestBuilder) requestBuilder1.error(R.drawable.image_error)).into(picsmall);
            name.setText(MyFunction.jsontostring(alist.get(i).get("name")));
            // An empty group number hides its TextView, so the card keeps no blank line.
            int lens=MyFunction.jsontostring(alist.get(i).get("qunhao")).length();
            if(lens>0){
                hao.setText(MyFunction.jsontostring(alist.get(i).get("qunhao")));
            }else{
                hao.setVisibility(View.GONE);
            }
            // The name gets the same check: it is hidden when empty.
            lens=MyFunction.jsontostring(alist.get(i).get("name")).length();
            if(lens>0){
                name.setText(MyFunction.jsontostring(alist.get(i).get("name")));
            }else{
                name.setVisibility(View.GONE);
            }

            down.setBackground(CSS.getrnddrawable(this, Color.parseColor("#eeeeee"), 5));
            // The listener may capture only an effectively final local, so i is copied; each
            // button then downloads its own entry's image.
            int finalI = i;
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is built when the button is clicked, from whatever alist holds at
                    // that moment, with the same path the card image uses.
                    String url=ChangLiang.servweb + "webimage/"+MyFunction.jsontostring(alist.get(finalI).get("pic"));
                    DownFile.downokhttp(activity,url);

                }
            });
            // Cards are added to the GridLayout in list order.
            gridpic1.addView(views);

        }
    }
}
