/*
 * Runs a real-name check that uses the user's mobile account and asks for a person's name and ID
 * number. onCreate loads the saved credentials from the memberdata preferences and starts
 * LoginCheck with loginhandler. Only a what==1 message starts inigetpara, which fetches the
 * account's status from servletrenzhen and, on result "1", fills renzhen and dongjie and sets
 * allowdoclick. A tap then runs do_renzhen, which checks the inputs and posts them to the same
 * servlet. The answer opens SetMember and shows the outcome. Both requests write the shared fields
 * strjson, jsonmap and result, and only parse them inside runOnUiThread blocks.
 */
package user.sadouyou.com.member;

import static user.sadouyou.com.classfunction.MyFunction.checksfz;
import static user.sadouyou.com.classfunction.MyFunction.dotishi;
import static user.sadouyou.com.classfunction.MyFunction.isJson;
import static user.sadouyou.com.classfunction.MyFunction.jsontoint;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

public class RenzhenMobilePhone extends AppCompatActivity
{

    private Context context;
    private Activity activity;
    private SharedPreferences shared;
    private EditText name;
    private EditText sfznum;
    /**
     * Status code from the server, 0 until the status fetch answers. The dialog texts show 1 as
     * passed, 2 as waiting for review and 3 as not passed. Only a value outside 1 to 3 lets
     * do_renzhen submit.
     */
    private int renzhen=0;
    /**
     * Starts at 1 and is overwritten by the status fetch. The value 2 marks a frozen account and
     * blocks submission; any other value allows it.
     */
    private int dongjie=1;
    private String file1=null;
    private LinearLayout bg;
    private LinearLayout scroll;

    /**
     * Bound to the main looper so finish() and the status fetch start from the UI thread. what 1
     * starts inigetpara, what 0 closes the activity, and any other value is ignored.
     */
    private Handler loginhandler=new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what==1)
            {
                inigetpara();
            }
            else if(msg.what==0)
            {
                finish();
            }
        }
    };


    /**
     * Raw response body, written on the OkHttp callback thread and read in the runOnUiThread block
     * that follows. It is set back to null once parsed.
     */
    private  String strjson=null;
    private  String result=null;
    /**
     * Also set back to false by do_renzhen just before it submits, so taps made while a submission
     * is in flight return at once.
     */
    private boolean allowdoclick=false;//等于true的时候才允许点击否则不能点击.
    private String mobile=null;
    private String mima=null;
    private String mobileuuid=null;
    private HashMap<String, Object> jsonmap;
    TextView dofunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.renzhen_mobilephone);
        context=this;
        activity=this;
        //获取页面元素
        bg=findViewById(R.id.bg);   // 当前页面所有元素的背景
        scroll=findViewById(R.id.scroll);   // 当前页面滚动区域
        name=findViewById(R.id.name);
        sfznum=findViewById(R.id.sfznum);
        dofunction=findViewById(R.id.dofunction);

        // getString returns null when a key is absent, so mobile, mima and mobileuuid can be null
        // when the requests are built.
        shared=getSharedPreferences("memberdata",Context.MODE_PRIVATE);
        mobile=shared.getString("mobile",null);
        mima=shared.getString("mima",null);
        mobileuuid=shared.getString("mobileuuid",null);


        //登录检测
        LoginCheck.check(this,loginhandler);

        dofunction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Every tap is forwarded here. do_renzhen ignores taps until the status fetch has
                // set allowdoclick.
                do_renzhen();
            }
        });
        //设置界面元素颜色
        activity.getWindow().setStatusBarColor(getColor(R.color.bg));   //  设置app状态栏颜色
        bg.setBackgroundColor(getColor(R.color.bg));    //  设置背景色

        TopTitle.css(this,"手机号快速实名认证",false,1);

        // 修改当前页面滚动区域的背景样式，填充色为scroll
        scroll.setBackground(CSS.getrnddrawable(this,getColor(R.color.scroll), 5, 5, 0, 0));


    }
    /**
     * Fetches the current verification and freeze state with short 5-second timeouts. The
     * credentials and the "getpara" command all pass through MyFunction.jiami. The thread only
     * builds the request; enqueue does the network work on OkHttp's own threads.
     */
    private void inigetpara()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .build();
                    FormBody formBody=new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun",MyFunction.jiami("getpara"))
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletrenzhen")
                            .post(formBody)
                            .build();
                    // Callbacks arrive on an OkHttp worker thread, so every UI action below is
                    // wrapped in runOnUiThread.
                    okHttpClient.newCall(request).enqueue(new Callback()
                    {
                        @Override
                        public void onFailure(Call call, IOException e)
                        {
                            System.out.println(e.toString());
                            // On failure only a toast is shown. allowdoclick stays false, so the
                            // submit button does nothing for the rest of this activity's life.
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException
                        {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            //加入消息队列，通知ui线程更新ui
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-JSON body shows a generic error and leaves
                                    // allowdoclick false.
                                    if(!isJson(strjson))
                                    {
                                        toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    // Gson turns JSON numbers in a raw HashMap into Double, so
                                    // values are read through jsontostring and jsontoint rather
                                    // than by casting.
                                    jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=jsontostring(jsonmap.get("result"));
                                    renzhen=jsontoint(jsonmap.get("renzhen"));
                                    dongjie=jsontoint(jsonmap.get("dongjie"));
                                    // "1" means the query succeeded. Any other result is treated
                                    // as a message and shown as a toast as is.
                                    if(result.equals("1"))
                                    {
                                        // finish() does not return from this block, so the renzhen
                                        // checks below still run after the frozen-account dialog.
                                        if(dongjie==2)
                                        {
                                            dotishi(context,"帐号冻结","当前帐号已经无法使用","",1);
                                            finish();
                                        }
                                        if(renzhen==1)
                                        {
                                            dotishi(context,"实名认证","您已经通过实名认证","",0);
                                            finish();
                                        }
                                        else if(renzhen==2)
                                        {
                                            dotishi(context,"实名认证","正在等待审核，请稍后查看","",2);
                                            finish();
                                        }
                                        else if(renzhen==3)
                                        {
                                            dotishi(context,"实名认证","认证没有通过，请检查信息是否正确","",1);
                                            finish();
                                        }
                                        // Reached on every "1" result. Only when renzhen is not 1,
                                        // 2 or 3 does the activity stay open for the user to tap.
                                        allowdoclick=true;
                                    }
                                    else
                                    {
                                        toast(context,result);
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){e.printStackTrace();}
            }
        }).start();
    }

    /**
     * Runs the guards in order: the status fetch has finished, the account is not frozen (dongjie
     * 2), renzhen is not 1, 2 or 3, the name is at least 2 characters, and checksfz accepts the
     * ID. Only then does it post the submission.
     */
    private void do_renzhen()
    {
        if(allowdoclick==false)
        {return;}

        if(dongjie==2)
        {
            toast(context,"当前帐号已被禁止使用");
            return;
        }
        if(renzhen==1)
        {
            toast(context,"您已经通过实名认证");
            return;
        }
        else if(renzhen==2)
        {
            toast(context,"您已经提交实名认证申请，正在审核中");
            return;
        }
        else if(renzhen==3)
        {
            toast(context,"认证失败，请重新提交申请");
            return;
        }
        // Counts UTF-16 chars. A two-character name such as "王五" has length 2 and passes, while a
        // single character is rejected.
        if(name.getText().toString().length()<2)
        {
            toast(context,"姓名不符合要求，请检查");
            return;
        }
        if(!checksfz(sfznum.getText().toString()))
        {
            toast(context,"填写的身份证号码不符合要求，请检查");
            return;
        }
        // Blocks repeat taps before the background thread starts. Neither this flag nor the label
        // is reset here; after a success or a network failure the activity finishes.
        allowdoclick=false;
        dofunction.setText("正在处理中请稍等");
        //提交认证
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Uses 30-second timeouts, six times the 5 seconds used by the status fetch.
                    OkHttpClient okHttpClient=new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                    // Only the three credentials go through MyFunction.jiami. The dofun command,
                    // the ID number and the name are sent as typed.
                    FormBody formBody=new FormBody.Builder()
                            .add("mobile", MyFunction.jiami(mobile))
                            .add("mima",MyFunction.jiami(mima))
                            .add("mobileuuid",MyFunction.jiami(mobileuuid))
                            .add("dofun","dorenzhen_mobile")
                            .add("shenfenzheng",sfznum.getText().toString())
                            .add("tname",name.getText().toString())
                            .build();
                    Request request=new Request.Builder()
                            .url(ChangLiang.servweb + "servletrenzhen")
                            .post(formBody)
                            .build();
                    okHttpClient.newCall(request).enqueue(new Callback()
                    {
                        @Override
                        public void onFailure(Call call, IOException e)
                        {
                            System.out.println(e.toString());
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // A network failure or timeout shows advice to check later or
                                    // use manual verification, then closes the activity without
                                    // retrying.
                                    dotishi(context,"系统查询超时","请稍后APP查看实名认证结果，如未通过，请走人工实名认证通道","失败",1);
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException
                        {
                            strjson=response.body().string();
                            System.out.println(strjson);
                            //加入消息队列，通知ui线程更新ui
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // On a non-JSON body, allowdoclick stays false and the label
                                    // keeps its processing text, so further taps are ignored.
                                    if(!isJson(strjson))
                                    {
                                        toast(context,"系统出错，程序小哥正在加紧修复中");
                                        return;
                                    }
                                    jsonmap= new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=jsontostring(jsonmap.get("result"));
                                    if(result.equals("1"))
                                    {
                                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing SetMember
                                        // forward and clears the activities above it in the task.
                                        // The result dialog is then shown through this activity's
                                        // context before it finishes.
                                        Intent intent=new Intent(context, SetMember.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        // Reads the status from the submission response. The value
                                        // 1 shows success, 3 shows failure and 2 shows pending.
                                        // Any other value shows no dialog but still finishes.
                                        int i=jsontoint(jsonmap.get("renzhen"));
                                        if(i==1)
                                        {
                                            dotishi(context,"实名认证结果","恭喜您通过了实名认证","通过");
                                        }
                                        else if(i==3)
                                        {
                                            // Stored in memberdata only when the automatic check
                                            // fails. Nothing in this class reads the flag.
                                            shared.edit().putBoolean("FIRST_RENZHENMOBILE",false).apply();
                                            dotishi(context,"实名认证结果","没有通过实名认证，请走人工通道","失败",1);
                                        }
                                        else if(i==2)
                                        {
                                            dotishi(context,"实名认证结果","正在审核中","",2);
                                        }
                                        finish();
                                    }
                                    else
                                    {
                                        // When result is not "1", the activity still returns to
                                        // SetMember and shows the server's result text as the
                                        // failure message.
                                        Intent intent=new Intent(context, SetMember.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        dotishi(context,"实名认证结果",result,"失败",1);
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }catch (Exception e){e.printStackTrace();}
            }
        }).start();
    }
}
