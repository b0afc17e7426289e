/*
 * Shows payee and account details for a manual transfer, lets the user copy each value and pick a
 * proof image, and reports the outcome to the caller. On creation it shows the amount from the
 * money extra and fetches pay.json from ChangLiang.servweb through an asynchronous OkHttp call. It
 * fills the text views once the reply parses. Picking an image scales it, saves a JPEG copy and
 * records that path in file1. Confirm only shows a toast until file1 is set, and then finishes
 * with RESULT_OK, paysign true and payfile. Cancel finishes with result code 0 and paysign false,
 * and both return the caller's own extras.
 */
package user.sadouyou.com.pay;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class PayZhuanZhang extends AppCompatActivity {

    /**
     * Outer references for the anonymous listeners and callbacks, where a bare this would mean the
     * listener.
     */
    private Activity activity;
    private Context context;
    TextView popucancle;
    TextView popuconfirm;
    /**
     * Path of the saved proof image, null until a pick succeeds; confirm will not finish while it
     * is null.
     */
    private String file1 = null;
    private HashMap<String, Object> jsonmap;
    /**
     * Raw values from the reply, null until one parses; the copy listeners put these on the
     * clipboard, not the labelled text shown in the views.
     */
    private String name;
    private String yinhangname;
    private String yinhangkahao;
    private String zhifubao;
    /**
     * Reply body passed from the OkHttp callback thread to the runnable it posts to the UI thread.
     */
    private String strjson = null;
    private String result = null;

    ImageView upfile1;
    TextView txtzhifubao;
    TextView txtyinghangka;
    TextView txtname;
    TextView money;
    TextView txtmoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payzhuanzhang);
        activity = this;
        context = this;

        popucancle = findViewById(R.id.popucancle);
        popuconfirm = findViewById(R.id.popuconfirm);
        txtname = findViewById(R.id.txtname);
        txtmoney = findViewById(R.id.money);
        txtzhifubao = findViewById(R.id.txtzhifubao);
        txtyinghangka = findViewById(R.id.txtyinghangka);
        upfile1 = findViewById(R.id.upfile1);
        money = findViewById(R.id.money);

        Bundle paras = getIntent().getExtras();
        if (paras != null) {
            // getDouble returns 0.0 when money is absent, so a missing or zero amount leaves the
            // layout text; an extra of 12.5 shows "￥12.5".
            if (paras.getDouble("money") != 0) {
                money.setText("￥" + paras.getDouble("money"));
            }
        }
        // The fetch runs asynchronously, so the copy listeners below can fire before any values
        // are set.
        inigetpara();

        // Scales the picked image and keeps a copy in the app's download folder as the payment proof
        ActivityResultLauncher startForResult =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // Runs on the main thread when the picker returns; data is read only
                            // for RESULT_OK, so a cancelled pick leaves file1 and the preview
                            // unchanged.
                            Intent data = result.getData();
                            int resultCode = result.getResultCode();
                            if (resultCode == RESULT_OK) {
                                Uri uri = data.getData();
                                String pathself = uri.toString();
                                int res1 = pathself.lastIndexOf("/");
                                pathself = pathself.substring(res1 + 1);
                                // getExternalFilesDir points at app-specific storage, so writing
                                // here needs no storage permission.
                                String dirPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
                                String urlpath = String.format("%s/%s.jpg", dirPath, pathself);
                                Bitmap map = BitmapUtil.getAutoZoomImage(this,uri);
                                BitmapUtil.saveImage(urlpath,map);
                                // file1 is set only after the save call, so confirm hands back the
                                // path of the written copy.
                                file1 = urlpath;
                                upfile1.setImageBitmap(map);
                            }
                        });

        upfile1.setOnClickListener(arg0 -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.setType("image/*");
            startForResult.launch(intent);
        });


        // Copies only the payee value, without the prefix shown in the view.
        txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, name));
                MyFunction.toast(context, "公司名称已复制");

            }
        });

        // Copies only the zhifubao value, without its label.
        txtzhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, zhifubao));
                MyFunction.toast(context, "支付宝账号已复制");

            }
        });

        // Copies only the card number, not the bank name shown before it.
        txtyinghangka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, yinhangkahao));
                MyFunction.toast(context, "银行账号已复制");

            }
        });

        // Cancel sends the incoming extras back with paysign false added; result code 0 equals
        // Activity.RESULT_CANCELED.
        popucancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle paras = getIntent().getExtras();
                if (paras == null) {
                    paras = new Bundle();
                }
                paras.putBoolean("paysign", false);
                setResult(0, new Intent().putExtras(paras));
                finish();
            }
        });

        popuconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved proof image the screen stays open and only shows a toast.
                if (file1 == null) {
                    MyFunction.toast(context, "请选择转账成功的凭证图片");
                } else {
                    Bundle paras = getIntent().getExtras();
                    if (paras == null) {
                        paras = new Bundle();
                    }
                    // The caller gets paysign true and payfile, the absolute path of the saved
                    // JPEG, together with RESULT_OK.
                    paras.putBoolean("paysign", true);
                    paras.putString("payfile", file1);
                    setResult(Activity.RESULT_OK, new Intent().putExtras(paras));
                    finish();
                }
            }
        });


        activity.getWindow().setStatusBarColor(getColor(R.color.white));

        // Background of the image pick area, built by CSS.getrnddrawable from the checkmima_edit
        // color.
        upfile1.setBackground(CSS.getrnddrawable(this,getColor(R.color.checkmima_edit),5));

    }

    /**
     * Same fetch as in PayDaShang but without image loading. A short-lived thread enqueues a POST
     * with an empty form and 5 second timeouts, and OkHttp runs the request on its own dispatcher.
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
                            // The body is read on the callback thread because network reads are
                            // not allowed on the main thread, and string() can be consumed only
                            // once.
                            strjson = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body that MyFunction.isJson rejects gets the same toast as
                                    // a connection failure.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                    } else {
                                        Gson gson = new Gson();
                                        // Gson fills the raw HashMap with nested maps and Double
                                        // numbers, and each value read below goes through
                                        // MyFunction.jsontostring.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        zhifubao = MyFunction.jsontostring(jsonmap.get("zhifubao"));
                                        yinhangkahao = MyFunction.jsontostring(jsonmap.get("yinhangkahao"));
                                        name = MyFunction.jsontostring(jsonmap.get("shoukuanren"));
                                        yinhangname = MyFunction.jsontostring(jsonmap.get("yinhangname"));
                                        txtzhifubao.setText("支付宝:" + zhifubao);
                                        // Bank name and card number joined by a colon, for example
                                        // "X:1234".
                                        txtyinghangka.setText(yinhangname + ":" + yinhangkahao);
                                        txtname.setText("收款人:" + name);
                                    }
                                }
                            });

                        }
                    });

                } catch (Exception e) {
                    // Only errors thrown while building or enqueuing the call reach this catch.
                    e.printStackTrace();
                }
            }
        });

        thread.start();

    }


}
