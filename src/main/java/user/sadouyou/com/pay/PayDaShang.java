/*
 * Shows the payee and account details for a payment and two images of the payee's codes. On
 * creation it starts a background thread that sends an empty form by POST to pay.json under
 * ChangLiang.servweb. When the reply arrives, the code parses it, fills the account, bank and
 * payee text views, and loads both images with Glide. The OkHttp callbacks run off the main
 * thread, so every view update is posted back with runOnUiThread, and the reply passes through the
 * strjson and jsonmap fields. Tapping an image opens Pictureshow for that image's file name, and
 * confirm closes the screen.
 */
package user.sadouyou.com.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class PayDaShang extends AppCompatActivity {

    /**
     * Outer references for the anonymous listeners and callbacks below, where a bare this would
     * mean the listener rather than the activity.
     */
    private Activity activity;
    private Context context;
    /**
     * The last parsed reply, written only inside the runnable posted to the UI thread.
     */
    private HashMap<String, Object> jsonmap;
    TextView popuconfirm;
    /**
     * These stay null until a reply parses, then hold the values copied out of jsonmap.
     */
    private String name;
    private String yinhangname;
    private String yinhangkahao;
    private String zhifubao;
    /**
     * Raw reply body, written on the OkHttp callback thread and read by the runnable it posts to
     * the UI thread.
     */
    private String strjson = null;
    private String result = null;

    ImageView imageweixin;
    ImageView imagezhifubao;
    TextView txtname;
    TextView txtzhifubao;
    TextView txtyinghangka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_da_shang);
        activity = this;
        context = this;

        popuconfirm = findViewById(R.id.popuconfirm);

        txtname = findViewById(R.id.txtname);
        imagezhifubao = findViewById(R.id.imagezhifubao);
        imageweixin = findViewById(R.id.imageweixin);

        txtyinghangka = findViewById(R.id.txtyinghangka);
        txtzhifubao = findViewById(R.id.txtzhifubao);

        Bundle paras = getIntent().getExtras();

        // This only starts the request, so the text views keep their layout text until a reply is
        // handled.
        inigetpara();

        imageweixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Splitting a string with no comma gives a one-element array, so the list holds
                // just "weixinshoukuanma.jpg", passed as arrayurl beside the same name as url and
                // "webimage" as path.
                ArrayList list = new ArrayList();
                String shuzu = "weixinshoukuanma.jpg";
                String[] str = shuzu.split(",");
                list.addAll(Arrays.asList(str));
                Intent intent = new Intent(context, Pictureshow.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "weixinshoukuanma.jpg");
                bundle.putStringArrayList("arrayurl", list);
                bundle.putString("path", "webimage");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Same hand-off as the first image, with "zhifubaoshoukuanma.jpg" as both the single list
        // entry and url.
        imagezhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList list = new ArrayList();
                String shuzu = "zhifubaoshoukuanma.jpg";
                String[] str = shuzu.split(",");
                list.addAll(Arrays.asList(str));
                Intent intent = new Intent(context, Pictureshow.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "zhifubaoshoukuanma.jpg");
                bundle.putStringArrayList("arrayurl", list);
                bundle.putString("path", "webimage");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        // Confirm returns to the previous screen without setting any result.
        popuconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.white));

        // Grey background built by CSS.getrnddrawable from #E1E1E1.
        popuconfirm.setBackground(CSS.getrnddrawable(this, Color.parseColor("#E1E1E1"), 5));

    }

    /**
     * The extra thread only builds and enqueues the call; enqueue runs the request on OkHttp's own
     * dispatcher, so this thread ends almost at once. Each call builds a new client with 5 second
     * connect, read and write timeouts.
     */
    private void inigetpara() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // OkHttp requires a body for POST, so an empty form is sent.
                    RequestBody body = new FormBody.Builder()
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "json/pay.json")
                            .post(body)
                            .build();
                    Call call = okHttpClient.newCall(request);
                    call.enqueue(new Callback() {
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
                            // The body is read here on the callback thread because network reads
                            // are not allowed on the main thread, and string() can be consumed
                            // only once.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the screen has closed; returning
                                    // here keeps the code from touching its views or calling
                                    // Glide.with on a destroyed activity, which throws.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    // A body that MyFunction.isJson rejects gets the same toast as
                                    // a connection failure.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    } else {
                                        Gson gson = new Gson();
                                        // With the raw HashMap class, Gson turns nested objects
                                        // into maps and every number into a Double, and each value
                                        // read below goes through MyFunction.jsontostring.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        zhifubao = MyFunction.jsontostring(jsonmap.get("zhifubao"));
                                        yinhangkahao = MyFunction.jsontostring(jsonmap.get("yinhangkahao"));
                                        name = MyFunction.jsontostring(jsonmap.get("shoukuanren"));
                                        yinhangname = MyFunction.jsontostring(jsonmap.get("yinhangname"));
                                        txtzhifubao.setText("支付宝:" + zhifubao);

                                        // Bank name and card number are joined by a colon; for
                                        // example, a yinhangname of X and a number of 1234 show
                                        // "X:1234".
                                        txtyinghangka.setText(yinhangname + ":" + yinhangkahao);
                                        txtname.setText("收款人:" + name);
                                        // Both images come from fixed paths under webimage on the
                                        // same server, not from the JSON; image_error shows while
                                        // loading and on failure.
                                        Glide.with(context)
                                                .load(ChangLiang.servweb + "webimage/weixinshoukuanma.jpg")
                                                .placeholder(R.drawable.image_error)
                                                .error(R.drawable.image_error)
                                                .into(imageweixin);

                                        Glide.with(context)
                                                .load(ChangLiang.servweb + "webimage/zhifubaoshoukuanma.jpg")
                                                .placeholder(R.drawable.image_error)
                                                .error(R.drawable.image_error)
                                                .into(imagezhifubao);
                                    }
                                }
                            });

                        }
                    });

                } catch (Exception e) {
                    // Only errors thrown while building or enqueuing the call reach here; network
                    // errors go to onFailure.
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }

}
