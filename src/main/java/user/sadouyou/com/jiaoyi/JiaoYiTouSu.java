/*
 * Lets a signed-in user attach a written statement and pictures to the trade whose id arrives as
 * the "jyid" extra. Each action is a POST to servweb plus "servletjiaoyipay" with its own "dofun"
 * value. onCreate asks LoginCheck to verify the login, which reports back through loginhandler.
 * The handler reads jyid and calls inigetpara, which fetches the existing note and picture names
 * for whichever side, seller or buyer, the reply's ids put the user on. showpic draws arrpic as a
 * grid of tiles plus a trailing add tile: picking an image goes through intentupfile into
 * doaddpic, closing a tile calls dodelpic, and the submit button runs doupfile, which hands the
 * saved note and pictures back to the caller and finishes. jyid, arrpic, jsonmap and result are
 * shared by every callback, and network replies are handled on the main thread through
 * runOnUiThread.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.BitmapUtil;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.ProgressMultipartRequestBody;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class JiaoYiTouSu extends AppCompatActivity {
    /**
     * Both hold this activity, so the anonymous listeners and callbacks below, where this names
     * the inner object, can still reach the activity and its context.
     */
    private Activity activity;private Context context;
    
    private LinearLayout bg;
    private ScrollView scroll;
    private GridLayout gridpic;
    private EditText note;
    private TextView notenumber;
    private TextView dofunction;
    /**
     * Registered in onCreate and passed to showpic, whose add tile launches the picker through it;
     * its callback turns the picked image into a local file and uploads it.
     */
    private ActivityResultLauncher<Intent> intentupfile;
    private ActivityResultLauncher<Intent> intentcall = null;

    /**
     * Built on the main looper so LoginCheck's replies run on the UI thread; message 1 starts
     * loading, 0 closes the screen, and any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {//登录成功
                // Loading needs a nonzero "jyid": with no extras, or with extras lacking that key
                // so getLong returns its default 0, the screen finishes without contacting the
                // server.
                Bundle bundle=getIntent().getExtras();
                if(bundle==null){
                    finish();return;}
                jyid=bundle.getLong("jyid",0);
                if(jyid==0){
                    finish();return;}
                //初始化
                inigetpara();
            }else if(msg.what==0){//登录失败
                finish();
            }

        }
    };
    /**
     * Replaced by every reply; Gson parsing into a raw HashMap turns JSON numbers into Double, so
     * ids and results are read through the MyFunction conversion helpers before they are compared.
     */
    private HashMap<String,Object> jsonmap;  //用来接收json值
    /**
     * Text of the reply's "result" field; "1" is the success value checked by every handler, "0"
     * is handled only in inigetpara, and "-1" in inigetpara and doaddpic.
     */
    private String result=null;
    private boolean allowdoclick=false;
    private String mobileuuid;
    /**
     * Credentials are re-read from the "memberdata" preferences before each request, so each
     * request sends the values stored at that moment; a missing key leaves the field null.
     */
    private SharedPreferences shared;
    private String mobile=null;
    private String mima=null;

    /**
     * Picture names as stored on the server, in grid order; the same list object is read by the
     * tile listeners and handed to Pictureshow, so it is changed in place (clear, addAll, remove)
     * and never reassigned.
     */
    private ArrayList<String> arrpic=new ArrayList<>();

    /**
     * Set by loginhandler from the launching intent; it stays 0 until login succeeds and is sent
     * with every request.
     */
    private long jyid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.jiao_yi_tou_su);
        context=this;activity=this;
        bg=findViewById(R.id.bg);
        scroll=findViewById(R.id.scroll);
        gridpic=findViewById(R.id.gridpic);
        note=findViewById(R.id.note);
        notenumber=findViewById(R.id.notenumber);
        dofunction=findViewById(R.id.dofunction);

        // Nothing is loaded here; data fetching starts only when loginhandler receives message 1.
        LoginCheck.check(this,loginhandler);//判断是否登录

        // registerForActivityResult has to run before the activity reaches STARTED, so it is done
        // in onCreate rather than when the add tile is tapped.
        intentupfile=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data=result.getData();
            String picname="";
            // A cancelled pick returns another result code and nothing happens; only RESULT_OK
            // reads the returned Uri.
            if(result.getResultCode()==Activity.RESULT_OK){
                Uri uri=data.getData();

                // The file name is the text after the Uri's last slash: a Uri ending in
                // "/media/42" gives "42", saved as "42.jpg" in the app's own downloads folder, so
                // picking the same item twice writes to the same path.
                String pathuri=  uri.toString();
                // 取最后一个 "/" 之后的部分作为文件名
                picname = pathuri.substring(pathuri.lastIndexOf("/") + 1);

                String destpath=String.format("%s/%s.jpg",getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),picname);
                // The scaled image is written to disk first because doaddpic uploads from a file
                // path, not from the Uri.
                BitmapUtil.saveImage( destpath,BitmapUtil.getAutoZoomImage(this,uri) ); // 适量缩图
                doaddpic(destpath);
            }
        });

        // 备注字数
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, e.g. 12 typed characters display "12/500".
                notenumber.setText(note.getText().length()+"/500");

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
            }
            @Override
            public void afterTextChanged(Editable s){
            }
        });

        // 确认提交
        dofunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doupfile();
            }
        });

        activity.getWindow().setStatusBarColor( getColor(R.color.white));


        bg.setBackgroundColor( getColor(R.color.white));
        scroll.setBackgroundColor( getColor(R.color.bgjian));

    }
    // 确认提交文件
    private void doupfile(){
        // An empty statement is refused with a toast and no request is made; pictures alone are
        // not enough to submit.
        if(note.getText().length()<1){
            MyFunction.toast(context,"请描述您遇到的问题，并提出您的诉讼请求");return;}

        // 上传数据需要处理
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        // Credentials are read on the main thread here and captured by the worker thread started
        // below.
        mobile=shared.getString("mobile",null); mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        // The worker thread only builds the request; enqueue then runs the call on OkHttp's own
        // threads, so the reply arrives on neither this thread nor the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new client per request with 5 second connect, read and write limits; a
                    // slow server surfaces as onFailure.
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    //传参封装
                    RequestBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("addnote"))
                            .add("jyid",""+jyid)
                            .add("note",note.getText().toString())
                            .build();

                    // "dofun" is "addnote" passed through MyFunction.jiami like the credentials,
                    // while jyid and the note text go as plain form values.
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyipay")
                            .post(body)
                            .build();
                    // onFailure and onResponse run on an OkHttp thread, so each wraps its view
                    // work in runOnUiThread.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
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
                            // The body is read on OkHttp's callback thread and handed to the UI
                            // thread through a local copy of its own.
                            final String strjson=response.body().string(); //保存返回的JASON数据
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that MyFunction.isJson rejects ends with a toast and
                                    // the screen stays open.
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");return;}
                                    jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                    result= MyFunction.jsontostring(jsonmap.get("result"));

                                    // Only "1" acts; any other result leaves the screen open with
                                    // no message. The role comes from comparing "mid" with "sid"
                                    // (seller, fields "note2" and "pic2") and then with "bid"
                                    // (buyer, fields "note" and "pic"); either way the caller
                                    // receives them under the keys "note" and "pic".
                                    if(result.equals("1")){
                                        //判断是卖家还是买家
                                        if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("sid"))) {
                                            Intent intent=new Intent();
                                            Bundle bundle=new Bundle();
                                            bundle.putString("note", MyFunction.jsontostring(jsonmap.get("note2")));
                                            bundle.putString("pic", MyFunction.jsontostring(jsonmap.get("pic2")));
                                            intent.putExtras(bundle);
                                            setResult(RESULT_OK, intent);
                                        }else if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("bid"))){
                                            Intent intent=new Intent();
                                            Bundle bundle=new Bundle();
                                            bundle.putString("note", MyFunction.jsontostring(jsonmap.get("note")));
                                            bundle.putString("pic", MyFunction.jsontostring(jsonmap.get("pic")));
                                            intent.putExtras(bundle);
                                            setResult(RESULT_OK, intent);
                                        }
                                        // finish runs even when "mid" matches neither id;
                                        // setResult was then never called, so the caller gets
                                        // RESULT_CANCELED with no data.
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }
    //读取参数接口：登录初始化
    private void inigetpara(){
        // 上传数据需要处理
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null); mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    //传参封装
                    RequestBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .add("jyid",""+jyid)
                            .build();

                    // "getpara" asks for the current note and picture list of trade jyid.
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyipay")
                            .post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String strjson=response.body().string(); //保存返回的JASON数据
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply that lands after the activity is destroyed is
                                    // dropped before any view is touched.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");return;}
                                    jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                    result= MyFunction.jsontostring(jsonmap.get("result"));

                                    // "1" fills the form, "0" toasts that the order does not exist
                                    // and closes, "-1" toasts and reopens login through
                                    // LoginCheck.login with the same handler, so a successful
                                    // login comes back as message 1 and reloads; any other result
                                    // is shown as the toast text.
                                    if(result.equals("1")){//显示订单
                                        allowdoclick=true;
                                        //判断是卖家还是买家
                                        if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("sid"))) {
                                            // Seller branch: title, statement and pictures come
                                            // from the "2"-suffixed fields.
                                            TopTitle.css(activity,"卖家提交证据",false,1);
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note2")));
                                            // The length check matters because "".split(",")
                                            // returns one empty string, which would add a blank
                                            // tile; "a.jpg,b.jpg" splits into two names appended
                                            // after whatever arrpic already holds.
                                            if(MyFunction.jsontostring(jsonmap.get("pic2")).length()>0){
                                                arrpic.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic2")).split(",")));
                                            }
                                            // The grid is built even with no pictures, so the add
                                            // tile still appears.
                                            showpic(context,activity,gridpic,arrpic,intentupfile);
                                        }else if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("bid"))){
                                            // Buyer branch reads the unsuffixed "note" and "pic"
                                            // fields the same way.
                                            TopTitle.css(activity,"买家提交证据",false,1);
                                            note.setText(MyFunction.jsontostring(jsonmap.get("note")));
                                            if(MyFunction.jsontostring(jsonmap.get("pic")).length()>0){
                                                arrpic.addAll(Arrays.asList(MyFunction.jsontostring(jsonmap.get("pic")).split(",")));
                                            }
                                            showpic(context,activity,gridpic,arrpic,intentupfile);
                                        }
                                    }else if(result.equals("0")){
                                        MyFunction.toast(context,"订单不存在");
                                        finish();
                                    } else if(result.equals("-1")){
                                        MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                        LoginCheck.login(activity,loginhandler);
                                    }else{
                                        MyFunction.toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Rebuilds the whole grid from arrpic on each call: one tile per name in list order, then the
     * add tile last, so grid child j matches arrpic index j. The parameters share the fields'
     * names and shadow them inside this method.
     */
    public void showpic(Context context,Activity activity,GridLayout father,ArrayList<String> arrpic,ActivityResultLauncher<Intent> intentupfile){
        father.removeAllViews();
        int numberpics;
        if(arrpic!=null){
            numberpics=arrpic.size();
        }else{
            numberpics=0;
        }
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        int screenWidth=dm.widthPixels;
        // Tiles are square: screen width minus 80dp, split in four. On a 1080px screen where 80dp
        // converts to 240px, each tile is (1080 - 240) / 4 = 210px wide and high.
        int widthpad=Utils.dip2px(context,80);
        int widthpic=screenWidth-widthpad;

        int thewidthpic=widthpic/4;//宽度必须一样

        for (int i=0;i<arrpic.size();i++){
            LinearLayout.LayoutParams params1;
            params1 = new LinearLayout.LayoutParams(thewidthpic,thewidthpic);
            // Each tile gets a 5dp margin on all four sides.
            params1.setMargins(Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5));//4个参数按顺序分别是左上右下

            RelativeLayout RelativeLayout2=new RelativeLayout(context);
            RelativeLayout2.setLayoutParams(params1);
            RelativeLayout2.setBackground( activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));


            ImageView image=new ImageView(context);
            // Ids are fixed at build time, image i+20000 and close button i+10000, so no two tiles
            // share one; the click handlers locate a tile by these ids because positions shift
            // after deletions.
            image.setId(i+20000);
            image.setLayoutParams(new LinearLayout.LayoutParams(thewidthpic, thewidthpic));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout2.addView(image);
            Glide.with(context).load(ChangLiang.servweb + "imagejiaoyi/"+arrpic.get(i))
                    .placeholder(R.drawable.image_placeholder)  // 预加载时显示的图像
                    .error(R.drawable.image_error)  // 加载错误时显示的图像
                    .into(image);

            ImageView close=new ImageView(context);
            close.setId(i+10000);
            close.setImageResource(R.drawable.image_closeshixin);
            ViewGroup.LayoutParams layoutParams =new ViewGroup.LayoutParams(Utils.dip2px(context,14),Utils.dip2px(context,14));
            close.setLayoutParams(layoutParams);
            close.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  //缩放类型
            close.setAlpha((float)0.7);  //透明度
            close.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
            RelativeLayout2.addView(close);

            father.addView(RelativeLayout2);
            //删除图片按钮操作
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searches by id instead of using i: with tiles A, B, C, deleting A moves B to
                    // position 0 though it was built with i=1; its close id 10001 is found at j=0,
                    // and arrpic.get(0) is also B because the list shrank in step.
                    for(int j=0;j<father.getChildCount();j++){
                        RelativeLayout relativeLayout=(RelativeLayout)father.getChildAt(j);
                        if(relativeLayout.getChildAt(1).getId()==view.getId()){//匹配成功就删除
                            int position = j; // 你想要移除的子View的位置
                            // The server delete is requested first, but the tile and list entry
                            // are removed at once without waiting for its reply.
                            dodelpic(arrpic.get(j));
                            father.removeViewAt(position);
                            arrpic.remove(j);
                            break;
                        }
                    }
                }
            });
            //单击图片仅查看
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    for(int j=0; j<father.getChildCount(); j++){
                        RelativeLayout relativeLayout=(RelativeLayout)father.getChildAt(j);
                        if(relativeLayout.getChildAt(0).getId()== view.getId()){//匹配成功就查看
                            Intent intent=new Intent(context, Pictureshow.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("path","imagejiaoyi");
                            bundle.putString("url",arrpic.get(j));
                            // Pictureshow receives the folder "imagejiaoyi", the tapped name and
                            // the whole list.
                            bundle.putStringArrayList("arrayurl",arrpic);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            break;
                        }
                    }
                }
            });
        }

        //添加图片
        LinearLayout.LayoutParams params1;
        // The add tile uses the same size and margins as the picture tiles and has a single child.
        params1 = new LinearLayout.LayoutParams(thewidthpic,thewidthpic);
        params1.setMargins(Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5), Utils.dip2px(context,5));//4个参数按顺序分别是左上右下

        RelativeLayout RelativeLayout3=new RelativeLayout(context);
        RelativeLayout3.setLayoutParams(params1);
        RelativeLayout3.setBackground( activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));


        ImageView image=new ImageView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams(thewidthpic, thewidthpic));
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout3.addView(image);
        Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia))
                .placeholder(R.drawable.image_placeholder)  // 预加载时显示的图像
                .error(R.drawable.image_error)  // 加载错误时显示的图像
                .into(image);

        father.addView(RelativeLayout3);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once eight pictures are held, tapping the add tile does nothing.
                if(arrpic.size()>=8){return;}
                // Single image selection through ACTION_GET_CONTENT; the choice returns to the
                // intentupfile callback registered in onCreate.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
                intent.setType("image/*");
                intentupfile.launch(intent);
            }
        });

    }
    //修改订单删除图片：
    private void dodelpic(String picname){
        // 上传数据需要处理
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null); mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();

                    //传参封装
                    RequestBody body = new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima", MyFunction.jiami(mima))
                            .add("mobileuuid", MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("delpic"))
                            .add("jyid",""+jyid)
                            .add("picname",picname)
                            .build();

                    // "delpic" with picname asks the server to remove that one picture of trade
                    // jyid.
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletjiaoyipay")
                            .post(body)
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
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
                            final String strjson=response.body().string(); //保存返回的JASON数据
                            System.out.println(strjson);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!MyFunction.isJson(strjson)){
                                        MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");return;}
                                    jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                    result= MyFunction.jsontostring(jsonmap.get("result"));

                                    // Success needs no further work because the tile was already
                                    // removed; a non-"1" result is not reported, only connection
                                    // failures are.
                                    if(result.equals("1")){
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).start();
    }
    //添加图片并上传
    private void doaddpic(String filepath){
        shared=getSharedPreferences("memberdata",MODE_PRIVATE);
        mobile=shared.getString("mobile",null); mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The multipart builder reports bytes written through the listener below while
                    // the body is sent.
                    ProgressMultipartRequestBody.Builder requestBuilder = new ProgressMultipartRequestBody.Builder();
                    requestBuilder.addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                        @Override
                        public void onProgress(long current, long total) {
                            // 在这里处理上传进度
                            double percentage = (double) current / total * 100;
                            // Floors to two decimals: 1000 of 3000 bytes gives 33.333..., times
                            // 100 is 3333.33..., floored to 3333, divided back to 33.33, shown as
                            // "33.33%".
                            percentage = Math.floor(percentage * 100) / 100; // 保留两位小数（向下取整）
                            String withPercentage = percentage + "%";
                            // While bytes remain, the submit button shows progress; when current
                            // reaches total its label returns to the submit text.
                            if(current<total){
                                dofunction.setText("上传进度："+withPercentage);
                            }else{
                                dofunction.setText("确认提交");
                            }
                        }
                    });

                    requestBuilder.setType(MultipartBody.FORM);
                    // The same credential and "dofun" fields as the other calls, with "addpic" as
                    // the action, but sent as multipart parts.
                    requestBuilder.addFormDataPart("jyid",""+jyid);
                    requestBuilder.addFormDataPart("mobile", MyFunction.jiami(mobile));
                    requestBuilder.addFormDataPart("mima",MyFunction.jiami(mima));
                    requestBuilder.addFormDataPart("mobileuuid", MyFunction.jiami(mobileuuid));
                    requestBuilder.addFormDataPart("dofun",MyFunction.jiami("addpic"));

                    // With a null path the request carries no file part.
                    if(filepath!=null){
                        File file1=new File(filepath);
                        // The part is named "file1" and carries the saved file's own name, e.g.
                        // "42.jpg".
                        requestBuilder.addFormDataPart("file1",file1.getName(),RequestBody.create(file1, MediaType.parse("image/*")));
                    }
                    // The write timeout is 30 seconds here instead of 5, giving the image body
                    // more time to be sent.
                    OkHttpClient client=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    // Errors while building or enqueueing the request become a toast on the UI
                    // thread.
                    try {
                        RequestBody requestBody = requestBuilder.build();
                        Request request = new Request.Builder().post(requestBody)  // 使用自定义的请求体
                                .url(ChangLiang.servweb + "servletjiaoyipay")
                                .build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // allowdoclick is set true on a failure as well as on any
                                        // reply.
                                        allowdoclick=true;
                                        MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final String strjson = response.body().string();
                                System.out.println(strjson);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same destroyed check as in inigetpara, so a late upload
                                        // reply touches no views.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        allowdoclick=true;
                                        if(!MyFunction.isJson(strjson)){
                                            MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中");
                                            return;}

                                        jsonmap= new Gson().fromJson(strjson,HashMap.class);
                                        result= MyFunction.jsontostring(jsonmap.get("result"));
                                        // On success the server returns the full picture list for
                                        // the user's side, so arrpic is cleared and refilled
                                        // rather than appended to, and the grid is rebuilt from
                                        // it.
                                        if(result.equals("1")){ //上传成功

                                            arrpic.clear(); //清除重新加载
                                            //判断是卖家还是买家
                                            if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("sid"))) {
                                                arrpic.addAll(Arrays.asList( MyFunction.jsontostring(jsonmap.get("pic2")).split(",")));
                                                showpic(context,activity,gridpic,arrpic,intentupfile);
                                            }else if(MyFunction.jsontoint(jsonmap.get("mid"))==MyFunction.jsontoint(jsonmap.get("bid"))){
                                                arrpic.addAll(Arrays.asList( MyFunction.jsontostring(jsonmap.get("pic")).split(",")));
                                                showpic(context,activity,gridpic,arrpic,intentupfile);
                                            }
                                        }else if(result.equals("-1")){
                                            // As in inigetpara, "-1" re-runs login, and a
                                            // successful login returns through loginhandler.
                                            MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                            LoginCheck.login(activity,loginhandler);//登录
                                        } else{
                                            // Any other result text is shown as it is.
                                            MyFunction.toast(context,result);
                                        }

                                    }
                                });
                            }
                        });
                    }catch (Exception e){
                        runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                    }
                }catch (Exception e){
                    // The outer catch covers failures while assembling the form parts and ends in
                    // the same toast.
                    runOnUiThread(() -> MyFunction.toast(context,"系统出错，程序小哥正在加紧修复中"));
                }

            }
        }).start();
    }

}
