/*
 * Activity that changes the member's password. LoginCheck.check reports back through loginhandler,
 * and a what==1 message unlocks the submit button. do_function validates the old and new values,
 * reads mobile and mobileuuid from the "memberdata" preferences and posts a form to
 * ChangLiang.servweb + "servletxiugaimima" via OkHttp from a background thread. The JSON reply is
 * handled on the UI thread: result "1" clears stored data and opens Login, "-1" re-runs
 * LoginCheck.login, and anything else is toasted. The allowdoclick flag is shared by the handler,
 * the click path and both callbacks to block repeat submits while a request is pending.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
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

public class XiugaiMima extends AppCompatActivity
{
   private LinearLayout bg;
   private EditText mima;
   private EditText oldmima;
   private TextView dofunction;
   private TextView wangjimima;
   private ImageView mima_show_hide;
   private ImageView old_mima_show_hide;
   private Context context;
   private Activity activity;
   /**
    * Each of viewhide and oldviewhide is false while its field is masked; each toggle flips it
    * together with the field's icon and transformation method.
    */
   private boolean viewhide=false;
   private boolean oldviewhide=false;
   /**
    * Starts false, so do_function returns at once until loginhandler receives what==1; it is
    * cleared while a request runs and set again by either OkHttp callback.
    */
   private boolean allowdoclick=false;
   private SharedPreferences shared;
   private String mobileuuid;
   // 1: login confirmed, enable the submit button; 0: not logged in, close the page
   private Handler loginhandler = new Handler(Looper.getMainLooper())
   {
      @Override
      public void handleMessage(Message msg)
      {
         if(msg.what==1)
         {
            allowdoclick=true;
         }
         else if(msg.what==0)
         {
            finish();
         }
      }
   };
   /**
    * Filled only inside onResponse; strjson is reset to null once parsed.
    */
   private HashMap<String,Object> jsonmap;
   private String strjson=null;
   private String result=null;
   private String mobile=null;
   
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.xiugai_mima);

      context=this;
      activity=this;
      bg=(LinearLayout)findViewById(R.id.bg);
      mima=(EditText)findViewById(R.id.mima);
      dofunction=(TextView)findViewById(R.id.dofunction);
      mima_show_hide=(ImageView)findViewById(R.id.mima_show_hide);
      old_mima_show_hide=(ImageView)findViewById(R.id.old_mima_show_hide);
      oldmima=(EditText)findViewById(R.id.oldmima);
      wangjimima=(TextView)findViewById(R.id.wangjimima);
      // Submit taps are ignored until this check answers through loginhandler; a what==0 answer
      // closes the page before the user can submit.
      LoginCheck.check(this,loginhandler);
      wangjimima.setOnClickListener(new View.OnClickListener(){

         @Override
         public void onClick(View p1)
         {
            startActivity(new Intent(context,Wangjimima.class));
         }
      });
      mima_show_hide.setOnClickListener(new View.OnClickListener(){
         @Override
         public void onClick(View view)
         {
            funmima_show_hide();
         }
      });
      old_mima_show_hide.setOnClickListener(new View.OnClickListener(){
         @Override
         public void onClick(View view)
         {
            funmima_show_hide_old();
         }
      });
      dofunction.setOnClickListener(new View.OnClickListener(){
         @Override
         public void onClick(View view)
         {
            do_function();
         }
      });
      activity.getWindow().setStatusBarColor(getColor(R.color.greenbutton));
      bg.setBackgroundColor(getColor(R.color.greenbutton));
      ScrollView scroll=(ScrollView)findViewById(R.id.scroll);
      scroll.setBackground(CSS.getrnddrawable(this,Color.parseColor("#ffffff"),15,15,0,0));
      //标题
      //===========================顶部标题基本CSS==================================
      TopTitle.css(this,"修改密码",false,1);
      dofunction.setBackground(CSS.getrnddrawable(this,getColor(R.color.greenbutton),5));
   }

   /**
    * HideReturnsTransformationMethod shows the text in clear and PasswordTransformationMethod
    * masks it; the icon is swapped in step so it reflects the current state.
    */
   public void funmima_show_hide()
   {
      if(viewhide==false)
      {
         mima_show_hide.setImageResource(R.drawable.mima_view);
         mima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         viewhide=true;
      }
      else
      {
         mima_show_hide.setImageResource(R.drawable.mima_off);
         mima.setTransformationMethod(PasswordTransformationMethod.getInstance());
         viewhide=false;
      }
      // Re-applying the selection after the method change puts the cursor after the last
      // character, e.g. position 8 for an 8-character entry.
      int len=mima.getText().toString().length();
      mima.setSelection(len);
   }
   /**
    * Same toggle as funmima_show_hide, but for oldmima with its own flag and icon.
    */
   public void funmima_show_hide_old()
   {
      if(oldviewhide==false)
      {
         old_mima_show_hide.setImageResource(R.drawable.mima_view);
         oldmima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         oldviewhide=true;
      }
      else
      {
         old_mima_show_hide.setImageResource(R.drawable.mima_off);
         oldmima.setTransformationMethod(PasswordTransformationMethod.getInstance());
         oldviewhide=false;
      }
      int len=oldmima.getText().toString().length();
      oldmima.setSelection(len);
   }
   /**
    * Runs only when allowdoclick is true; validation failures return early and leave the flag true
    * so the user can correct the input and tap again.
    */
   public void do_function()
   {
      if(allowdoclick==false)
      {
         return;
      }
      final String stroldmima=oldmima.getText().toString();
      final String strmima=mima.getText().toString();
      // The old value is checked before the new one, so when both are invalid only the
      // old-password toast appears.
      if(MyFunction.checkmima(stroldmima)==false)
      {
         MyFunction.toast(context,"输入原密码有误，必须是6-20位字母和数字的组合");
         return;
      }
      if(MyFunction.checkmima(strmima)==false)
      {
         MyFunction.toast(context,"输入新密码有误，必须是6-20位字母和数字的组合");
         return;
      }
      // Read at click time rather than in onCreate; a missing key yields null, which is what
      // reaches MyFunction.jiami.
      shared=getSharedPreferences("memberdata",MODE_PRIVATE);
      mobile=shared.getString("mobile",null);
      mobileuuid=shared.getString("mobileuuid",null);
      // Cleared before the thread starts so taps during the request hit the early return.
      allowdoclick=false;
     Thread mythread=new Thread(new Runnable(){
         @Override
         public void run()
         {
            try
            {
                     // A new client is built on every submit, with 5-second connect, read and
                     // write timeouts.
                     OkHttpClient client = new OkHttpClient.Builder()
                             .connectTimeout(5, TimeUnit.SECONDS)
                             .readTimeout(5, TimeUnit.SECONDS)
                             .writeTimeout(5, TimeUnit.SECONDS)
                             .build();
                     //创建RequestBody
                     FormBody body = new FormBody.Builder()
                     .add("mobile",MyFunction.jiami(mobile))
                     .add("mima",MyFunction.jiami(stroldmima))
                     .add("mobileuuid",MyFunction.jiami(mobileuuid))
                     .add("dofun",MyFunction.jiami("do_function"))
                     .add("newmima",strmima)
                     .build();
                     //创建Request
                     Request request = new Request.Builder()
                     .url(ChangLiang.servweb + "servletxiugaimima")
                     .post(body)
                     .build();
                     //创建call,并添加到任务
                     Call call = client.newCall(request);
                     // enqueue hands the call to OkHttp's own threads, so this thread ends
                     // immediately and both callbacks arrive off the UI thread, hence
                     // runOnUiThread before toasts or activity changes.
                     call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e)
                        {
                           // Set both here and inside the posted runnable, so the flag is already
                           // true before the toast runs.
                           allowdoclick=true;
                           runOnUiThread(new Runnable(){
                              @Override
                              public void run()
                              {
                                 allowdoclick=true;
                                 MyFunction.toast(context,"服务器连接失败，请稍后再试");
                              }
                           });
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException
                        {
                           // The body is read on the callback thread, since reading it is blocking
                           // I/O, and kept in the field so the UI runnable can use it.
                           strjson=response.body().string();
                           System.out.println(strjson);
                           runOnUiThread(new Runnable(){
                                 @Override
                                 public void run()
                                 {
                                    allowdoclick=true;
                                    // A reply that is not JSON gets the same toast as a connection
                                    // failure.
                                    if(MyFunction.isJson(strjson)==false)
                                    {
                                       MyFunction.toast(context,"服务器连接失败，请稍后再试");
                                       return;
                                    }
                                    // Gson parses into a plain HashMap; "result" is turned into a
                                    // string by MyFunction.jsontostring so it can be compared with
                                    // "1" and "-1".
                                    jsonmap=new Gson().fromJson(strjson, HashMap.class);
                                    strjson=null;
                                    result=MyFunction.jsontostring(jsonmap.get("result"));
                                    // For a reply like {"result":"1"} the preferences are wiped,
                                    // Login opens and this page finishes, so the user must sign in
                                    // with the new password.
                                    if(result.equals("1"))
                                    {
                                       // password changed: clear stored login data and log in again
                                       shared=getSharedPreferences("memberdata",MODE_PRIVATE);
                                       SharedPreferences.Editor edit=shared.edit();
                                       // clear() drops every key in "memberdata", including mobile
                                       // and mobileuuid; apply() writes asynchronously, which is
                                       // enough because this activity finishes right after.
                                       edit.clear();
                                       edit.apply();
                                       MyFunction.toast(context,"密码修改成功");
                                       Intent it=new Intent(context,Login.class);
                                       startActivity(it);
                                       finish();
                                    }
                                    else if(result.equals("-1"))
                                    {
                                       MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
                                       // Reuses loginhandler, so a what==1 reply from
                                       // LoginCheck.login re-enables submitting and what==0 closes
                                       // the page.
                                       LoginCheck.login(activity,loginhandler);
                                    }
                                    else
                                    {
                                       // Any other result value, such as a message text from the
                                       // server, is shown to the user unchanged.
                                       MyFunction.toast(context,result);
                                    }
                                 }
                              });
                        }
                     });
            }
            catch(Exception e2)
            {
            }
         }
      });
           // Starting the thread only builds and enqueues the request; all outcomes are handled in
           // the callbacks above.
           mythread.start();
   }
}
