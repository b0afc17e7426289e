/*
 * Shows a shop's points QR image and lets the user save the whole screen as a JPEG to the photo
 * gallery. onCreate runs LoginCheck.check; on a success message loginhandler reads "dianid" from
 * the launching intent and either closes the screen when it is missing or calls inigetpara.
 * inigetpara posts a "getpara" request with the shop id to servletdianma, and a "1" result loads
 * the image named by "pic" into tgma with Glide. The save button calls screenCapture
 * synchronously, which draws the window into a bitmap, writes it to the public Pictures folder,
 * requests a media scan and records the outcome in savedok for the click handler to report.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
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
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class DianJiFenMa extends AppCompatActivity {
    private Activity activity;
    private Context context;
    private LinearLayout bg;
    private LinearLayout bgbottom;
    private ImageView tgma;
    private TextView savema;
    private TextView tuijianren;
    /**
     * Shop id from the launching intent; 0 means none was given and the screen closes.
     */
    private long dianid=0;


    private SharedPreferences shared;
    private String mobile=null;
    private String mima=null;
    private String strjson=null;
    private String result=null;
    /**
     * Set true once the QR request ends, whether it succeeded or failed.
     */
    private boolean allowdoclick=false;
    /**
     * Outcome of the latest screenCapture call, read right after that call returns.
     */
    private boolean savedok=false;
    private String mobileuuid;


    private HashMap<String, Object> jsonmap ;




    // 登录结果处理：登录成功后读取店铺id并加载二维码，失败时关闭页面
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        // Message 1 (logged in) starts loading; message 0 closes the screen.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what==1) {
                // The intent is read only after login succeeds; getLong defaults to 0 when
                // "dianid" is absent.
                Bundle bundle2 = getIntent().getExtras();
                if(bundle2!=null){
                    dianid= bundle2.getLong("dianid",0);
                }
                if(dianid==0){
                    finish();
                }else{

                    inigetpara();
                }
            }else if(msg.what==0){
                finish();
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dian_ji_fen_ma);


        this.context=this;
        this.activity=this;
        this.bg= (LinearLayout) this.findViewById(R.id.bg);
        this.bgbottom= (LinearLayout) this.findViewById(R.id.bgbottom);
        this.tgma=(ImageView) this.findViewById(R.id.tgma);
        this.savema= (TextView) this.findViewById(R.id.savema);
        tuijianren=(TextView) this.findViewById(R.id.tuijianren);


        // Nothing is fetched until LoginCheck replies to loginhandler.
        LoginCheck.check(this,loginhandler);

        this.savema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden before drawing so the button is left out of the captured image, then
                // shown again; the capture runs fully inside this click.
                savema.setVisibility(View.GONE);
                screenCapture();
                savema.setVisibility(View.VISIBLE);
                // savedok is already set because screenCapture finished synchronously above.
                if(savedok){
                    savema.setText("已保存到手机");
                    MyFunction.toast(context, "消费积分二维码已经保存到手机图片相册");
                }else{
                    MyFunction.toast(context, "保存失败，请稍后再试");
                }
            }
        });




        activity.getWindow().setStatusBarColor(getColor(R.color.greenma));
        bg.setBackgroundColor(getColor(R.color.greenma));
        bgbottom.setBackground(CSS.getrnddrawable(this, Color.parseColor("#ffcc00"), 300,50,300,50,0,0,0,0));
        this.savema.setBackground(CSS.getrnddrawable(this, getColor(R.color.greenma), 5,5,5,5));


    }




    //开始实现截图
    private void screenCapture() {
        // 获取根视图
       View rootView = getWindow().getDecorView();
        // Sized to the whole window at 4 bytes per pixel; for example 1080 x 2340 needs about 10
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
       // Draws the current view tree, status and title areas included, into the bitmap.
       rootView.draw(canvas);
        // 保存到相册 Pictures 目录
       try {
            // File name from MyFunction.getfilename with a ".jpg" suffix.
            String filename = MyFunction.getfilename() + ".jpg";
            // Public Pictures directory on shared storage, so the image is visible outside the
            // app.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename);
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100, the highest JPEG setting; the bitmap's alpha is dropped in JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // Update gallery so image appears in the device gallery
            Uri contentUri = Uri.fromFile(file);
            // The scan broadcast asks the media store to index the new file so it shows up in the
            // gallery.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    contentUri);
            activity.sendBroadcast(mediaScanIntent);
            // Set only after the write and broadcast both finished without an exception.
            savedok=true;

        } catch (Exception e) {
            // Any failure on the way, such as a folder that cannot be written, reports the save as
            // failed.
            savedok=false;
        }

    }






    /**
     * Reads the stored credentials again, then starts a thread that only builds and enqueues the
     * request; the shop id must be set before this is called.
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


                    // A 5-second limit each on connecting, reading and writing.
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
                            .add("dianid", ""+ dianid)
                            .build();
                    // The three credentials and the action name go through MyFunction.jiami; the
                    // shop id is sent as its plain decimal text, for example 42 becomes "42".
                    Request request = new Request.Builder()
                            .url(ChangLiang.servweb + "servletdianma")
                            .post(formBody)
                            .build();


                    //第三步：发送请求
                    client.newCall(request).enqueue(new Callback() {
                        // Prints the error, then on the UI thread allows clicks and shows a
                        // connection-failure toast.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //输出到控制台
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    allowdoclick=true;
                                    MyFunction.toast(context, "服务器连接失败，请稍后再试");
                                }
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            //输出到控制台
                            strjson=response.body().string();
                            // The body is read on the network thread into a field so the UI
                            // runnable can parse it.
                            System.out.println(strjson);



                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply can arrive after the screen has closed; returning
                                    // early keeps Glide from being started with a destroyed
                                    // activity.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    allowdoclick=true;
                                    // A reply that is not JSON gets a general error toast.
                                    if (!MyFunction.isJson(strjson)) {
                                        MyFunction.toast(context, "系统出错，程序小哥正在加紧修复中");
                                    } else {

                                        Gson gson = new Gson();
                                        // Numbers in the parsed map are Doubles, hence the helper
                                        // conversions.
                                        jsonmap = gson.fromJson(strjson, HashMap.class);
                                        strjson=null;

                                        result= MyFunction.jsontostring(jsonmap.get("result"));

                                        // "1" loads the QR image from "imageshopma/" plus the
                                        // returned file name; the error drawable is used both
                                        // while loading and on failure.
                                        if(result.equals("1")){
                                            Glide.with(context)
                                                    .load(ChangLiang.servweb + "imageshopma/"+ MyFunction.jsontostring(jsonmap.get("pic")))
                                                    .placeholder(R.drawable.image_error)  // 加载中的默认图
                                                    .error(R.drawable.image_error)          // 加载失败图
                                                    .into(tgma);

                                        }else if(result.equals("-1")){
                                            // Unlike the entry screen, "-1" here only shows the
                                            // toast and starts no new login.
                                            MyFunction.toast(context, "系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        }else{
                                            // Any other result text is shown to the user as it was
                                            // returned.
                                            MyFunction.toast(context, result);
                                        }
                                    }



                                }

                            });




                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // The thread ends soon after enqueueing; the callbacks run later on OkHttp threads.
        td1.start();

    }


}
