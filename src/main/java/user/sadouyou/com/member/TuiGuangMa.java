/*
 * Shows the signed-in member's referral QR image and link and lets them save a screenshot of the
 * page to the phone's picture gallery. On start, LoginCheck.check receives loginhandler, and a
 * message with what 1 on that handler triggers inigetpara. inigetpara reads the stored
 * credentials, posts them to the servlettuiguangma endpoint and fills in the link text and QR
 * image from the JSON reply. Tapping the save button redraws the whole window into a bitmap
 * through screenCapture. That method stores the image as a JPEG under Pictures and reports its
 * outcome through savedok.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class TuiGuangMa extends AppCompatActivity {

    private Context    context;
    private Activity   activity;
    private LinearLayout bg,bgbottom;
    private ImageView tgma;
    private TextView tuijianren,savema,href;

    /**
     * Runs on the main looper, so inigetpara and finish are called on the UI thread. Message 1
     * starts loading the referral data and message 0 closes this screen.
     */
    private Handler loginhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                inigetpara();
            } else if (msg.what == 0) {
                finish();
            }
        }
    };

    /**
     * Parsed server reply. The copy-link listener reads it again at click time, so a later reply
     * replaces what gets copied.
     */
    private HashMap<String, Object> jsonmap;
    /**
     * Written on the OkHttp callback thread and read on the UI thread. It is set to null once
     * parsed.
     */
    private String strjson = null;
    private String result = null;
    private boolean allowdoclick = false;
    /**
     * Outcome of the latest screenCapture call. It is set in both its try and catch paths so the
     * click handler can read it right after.
     */
    private boolean savedok = false;

    private SharedPreferences shared;
    private String mobile = null, mima = null, mobileuuid = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tui_guang_ma);
        context     = this;
        activity    = this;

        bg=findViewById(R.id.bg);
        bgbottom=findViewById(R.id.bgbottom);
        tgma=findViewById(R.id.tgma);
        savema=findViewById(R.id.savema);
        tuijianren=findViewById(R.id.tuijianren);
        href=findViewById(R.id.href);


        // Referral data loads only after this check answers through loginhandler.
        LoginCheck.check(this,loginhandler);
        savema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is changed and href is hidden around the capture so the saved
                // image is drawn from that state. href is shown again afterwards.
                savema.setText("邀您加入免费当股东");
                href.setVisibility(View.GONE);
                screenCapture();
                href.setVisibility(View.VISIBLE);
                // screenCapture runs synchronously on the UI thread, so savedok already holds this
                // attempt's result here.
                if(savedok){
                    savema.setText("已保存到手机");
                    MyFunction.toast(context,"推广二维码已经保存到手机图片相册");
                }else{
                    MyFunction.toast(context, "保存失败，请稍后再试");
                }

            }
        });

        activity.getWindow().setStatusBarColor(getColor(R.color.greenma));
        bg.setBackgroundColor(getColor(R.color.greenma));
        bgbottom.setBackground(CSS.getrnddrawable(this,Color.parseColor("#ffcc00"),300,50,300,50,0,0,0,0));
        savema.setBackground(CSS.getrnddrawable(this,getColor(R.color.greenma),5,5,5,5));
    }


    private void screenCapture() {
        // The decor view covers the whole window, including the title, so the image is the full
        // screen as currently laid out.
        View targetView = getWindow().getDecorView();//指定截图目标View
        // ARGB_8888 uses 4 bytes per pixel. A 1080 x 2340 window gives 1080 * 2340 * 4 =
        // 10,108,800 bytes, about 10 MB, held until the bitmap is collected.
        Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(),
                Bitmap.Config.ARGB_8888); //创建一个用于截图的Bitmap
        Canvas canvas = new Canvas(bitmap); //创建一个用于接收UI绘制数据的画布
        targetView.draw(canvas); //启动UI绘制
        try {
            String fileName = MyFunction.getfilename() + ".jpg";
            // Saved in the shared public Pictures directory so the gallery can list it. The name
            // comes from MyFunction.getfilename plus ".jpg".
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
            FileOutputStream fos = new FileOutputStream(f);
            // Quality 100 keeps the most detail, at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos); //将截取到的图片压缩保存到文件中
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(f);
            // The media scanner broadcast makes the new file visible in the gallery without a
            // device rescan.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));//刷新图库
            savedok=true;
        } catch (Exception e) {
            savedok=false;
        }
    }

    private void inigetpara() {

        // Values missing from "memberdata" come back as null. They are still displayed and sent.
        shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
        tuijianren.setText("推荐人:"+mobile);
        // This thread only builds the request and enqueues it. The network exchange itself runs on
        // OkHttp's dispatcher threads and reports through the callback.
        new Thread(new Runnable() {
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    // Each field is passed through MyFunction.jiami before sending. dofun
                    // "getpara" tells the shared servlet which action to perform.
                    FormBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun", MyFunction.jiami("getpara"))
                            .build();
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servlettuiguangma")
                            .post(body)
                            .build();
                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick = true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback thread because reading it does
                            // network I/O. Only the UI updates are posted to the main thread.
                            strjson = response.body().string();
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the user has left. Updating views
                                    // of a destroyed activity is skipped.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick = true;
                                    if (MyFunction.isJson(strjson)) {
                                        jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                        strjson = null;
                                        result = MyFunction.jsontostring(jsonmap.get("result"));
                                        // result "1" means success and fills the link and image.
                                        // "-1" warns about a login on another phone. Any other
                                        // value is shown to the user as the message text.
                                        if (result.equals("1")) {
                                            href.setText("推广链接:"+MyFunction.jsontostring(jsonmap.get("href"))+" 复制链接");
                                            href.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    //获取剪贴板管理器：
                                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                                                    // 创建普通字符型ClipData
                                                    ClipData mClipData = ClipData.newPlainText(null, MyFunction.jsontostring(jsonmap.get("href")));

                                                    // 将ClipData内容放到系统剪贴板里。
                                                    cm.setPrimaryClip(mClipData);
                                                    MyFunction.toast(context, "推广链接已成功复制");
                                                }
                                            });


                                            // The pic value is appended to the server's
                                            // imagetuiguangma path. The same drawable shows while
                                            // loading and if the load fails.
                                            Glide.with(context)
                                                    .load(ChangLiang.servweb + "imagetuiguangma/"+MyFunction.jsontostring(jsonmap.get("pic")))
                                                    .placeholder(R.drawable.image_error)
                                                    .error(R.drawable.image_error)
                                                    .into(tgma);
                                        } else if (result.equals("-1")) {
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        } else {
                                            MyFunction.toast(context, result);
                                        }
                                    } else {
                                        // A reply that is not JSON gets a generic error toast, so
                                        // the parse below never sees malformed text.
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

}
