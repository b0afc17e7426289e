/*
 * Lists open trade orders, one row per map, and lets a signed-in user match one of them. Each
 * row's button reads the stored member values from the "memberdata" preferences. If any value is
 * missing, the button sends the user to Login and closes the host activity. Otherwise it opens a
 * bottom popup that shows the amount and a confirm field. Confirming compares the typed text with
 * the stored mima, then posts the order's jyid to the server on a background thread; when the
 * reply's result is "1", it opens JiaoYiPay with that jyid. Every row shares the member fields and
 * mPopWindow, and each click overwrites them.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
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
import user.sadouyou.com.member.Login;
import user.sadouyou.com.classfunction.ChangLiang;

public class JiaoYiBaseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing rows, each a Gson-parsed map that getView reads for jysign, num, price and jyid; the
     * adapter keeps the list reference it is given, so getCount and getItem always reflect that
     * same list.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Activity activity;

    /**
     * Filled from preferences on each row click and read later by the popup's confirm handler and
     * the request body, so they hold the values from the most recent click.
     */
    private String mobile=null;
    private String mima=null;
    private String mobileuuid=null;
    /**
     * Replaced by every showPopupWindow call; the cancel and confirm handlers dismiss whichever
     * popup this field points to at that moment.
     */
    private PopupWindow mPopWindow;

    public JiaoYiBaseAdapter(Context mContext,Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist){
        this.mContext=mContext;
        this.alist=alist;
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public Object getItem(int i) {
        return alist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is offered; otherwise it reuses the ViewHolder
        // kept in the view's tag and skips the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.jiaoyi_list1, null);
            holder.num = (TextView) view.findViewById(R.id.num);
            holder.dobutton=(TextView)view.findViewById(R.id.dobutton);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        LinkedTreeMap<String,Object> map = alist.get(i);

        // jysign 1 marks a buy order, and any other value is shown as a sell order; both rows use
        // the same "匹配" button text and differ only in prefix and background.
        if(MyFunction.jsontoint(map.get("jysign"))==1){//买入
            holder.num.setText("买"+MyFunction.jsontoint(map.get("num"),0)+"个￥"+map.get("price").toString());
            holder.dobutton.setText("匹配");
            holder.dobutton.setBackgroundResource(R.drawable.shape_jiaoyi_buy);

        }else{//卖出
            holder.num.setText("卖"+MyFunction.jsontoint(map.get("num"),0)+"个￥"+map.get("price").toString());
            holder.dobutton.setText("匹配");
            holder.dobutton.setBackgroundResource(R.drawable.shape_jiaoyi_sell);
        }

        // The listener is set again on every bind, so the captured map belongs to the current row
        // rather than to the row the recycled view showed before.
        holder.dobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mDefaultPreferences =mContext.getSharedPreferences("memberdata",Context.MODE_PRIVATE);
                mobile=mDefaultPreferences.getString("mobile",null);
                mima=mDefaultPreferences.getString("mima",null);
                mobileuuid=mDefaultPreferences.getString("mobileuuid",null);
                // All three stored values must be present. Otherwise the user is redirected to
                // Login with this activity's local class name under "pageclass", and the host
                // activity is finished.
                if(mobile==null||mima==null||mobileuuid==null){
                    Toast.makeText(mContext
                            , "请先登陆后再操作", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, Login.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("pageclass",activity.getLocalClassName());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    activity.finish();
                }else{
                    String dotitle,allinfo;
                    double jine;
                    // The popup describes the opposite side: matching a buy order sells into it,
                    // and matching a sell order buys from it. The title string chosen here also
                    // decides the popup's colours.
                    if(MyFunction.jsontoint(map.get("jysign"))==1){//买单，匹配即卖出
                        dotitle="卖出";
                        allinfo="数量:"+MyFunction.jsontoint(map.get("num"))
                                +"    单价:￥"+MyFunction.jsontodouble(map.get("price"));
                    }else{//卖单，匹配即买入
                        dotitle="买入";
                        allinfo="数量:"+MyFunction.jsontoint(map.get("num"))
                                +"    单价:￥"+MyFunction.jsontodouble(map.get("price"));
                    }
                    long jyid= MyFunction.jsontolong(map.get("jyid"),0L);
                    // The amount is num times price, parsed from the map values' strings and then
                    // passed to xiaoshu with 2; for example, num 3 and price 1.5 give 4.5 before
                    // that call.
                    jine=MyFunction.xiaoshu(Double.parseDouble(map.get("num").toString()) *  Double.parseDouble(map.get("price").toString()),2);
                    showPopupWindow(jyid,dotitle,allinfo,jine);
                }
            }
        });


        return view;
    }
        public final class ViewHolder {
            public TextView num;
            public TextView dobutton;
        }
    private boolean allowdoclick=true;
    /**
     * Builds a full-screen popup for one match, styles it by the title, and wires cancel and
     * confirm; only confirm with matching text reaches the server.
     */
    private void showPopupWindow(long jyid,String dotitle,String allinfo,double jine) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popuplayout_mima, null);
        // The true argument makes the popup focusable, so the EditText inside it can take keyboard
        // input.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.rgb(222,222,222)));
        //动画
        mPopWindow.setAnimationStyle(R.style.popupAnimation);
        mPopWindow.setContentView(contentView);

        TextView popumoney=(TextView)contentView.findViewById(R.id.popumoney);
        TextView popucancle=(TextView)contentView.findViewById(R.id.popucancle);
        TextView popuconfirm=(TextView)contentView.findViewById(R.id.popuconfirm);
        EditText popumima=(EditText)contentView.findViewById(R.id.popumima);
        popumoney.setText("￥"+jine);

        TextView stitle = (TextView) contentView.findViewById(R.id.soldbuy);
        TextView suminfo = (TextView) contentView.findViewById(R.id.jytishi);
        stitle.setText(dotitle);
        // Styling depends on the exact "买入" text passed from getView; any other title gets the
        // sell styles.
        if(dotitle.equals("买入")){//买入
            suminfo.setTextColor(mContext.getColor(R.color.jiaoyibuycolor));
            stitle.setBackgroundResource(R.drawable.shape_yuanjiao_popu_titlebuy);
            popuconfirm.setBackgroundResource(R.drawable.shape_yuanjiao_popu_confirm_buy);
            popuconfirm.setText("确定买入");

        }else{//卖出
            suminfo.setTextColor(mContext.getColor(R.color.jiaoyisellcolor));
            stitle.setBackgroundResource(R.drawable.shape_yuanjiao_popu_titlesell);
            popuconfirm.setBackgroundResource(R.drawable.shape_yuanjiao_popu_confirm_sell);
            popuconfirm.setText("确定卖出");
        }
        suminfo.setText(allinfo);


        popucancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        popuconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String escmima=popumima.getText().toString();
                // Compares the typed text with the mima read at the last row click. On a mismatch
                // the popup closes without sending a request, so the user has to tap the row again
                // to retry.
                if(!mima.equals(escmima)){//密码输入错误
                    mPopWindow.dismiss();
                    Toast.makeText(mContext, "密码输入错误", Toast.LENGTH_SHORT).show();
                }else{//密码输入正确
                    mPopWindow.dismiss();
                    //发送匹配请求
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each confirm builds a new client with 5-second connect, read and
                                // write timeouts. The thread only builds and enqueues the call,
                                // and enqueue then runs it on OkHttp's own threads.
                                OkHttpClient client = new OkHttpClient.Builder()
                                        .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                                        .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                                        .writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
                                        .build();
                                // The member values and the dofun marker go through
                                // MyFunction.jiami, while jyid is sent as plain decimal text.
                                FormBody formBody = new FormBody.Builder()
                                        .add("mobile", MyFunction.jiami(mobile))
                                        .add("mima", MyFunction.jiami(mima))
                                        .add("mobileuuid", MyFunction.jiami(mobileuuid))
                                        .add("dofun", MyFunction.jiami("pipei"))
                                        .add("jyid", jyid+"")
                                        .build();
                                Request request = new Request.Builder()//创建Request 对象。
                                        .url(ChangLiang.servweb + "servletjiaoyipipei")
                                        .post(formBody)
                                        .build();
                                // Callbacks arrive off the main thread, so every Toast and
                                // startActivity below is posted through HttpUtils.runOnUiThread.
                                client.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        allowdoclick=true;
                                        HttpUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext
                                                        , "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        allowdoclick=true;
                                        // The body is read here on the callback thread before
                                        // posting, so the UI runnable only works with the
                                        // resulting string.
                                        String strjson=response.body().string();
                                        System.out.println(strjson);

                                        HttpUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A reply that is not JSON is reported with the same
                                                // message as a connection failure.
                                                if(!MyFunction.isJson(strjson)){
                                                    Toast.makeText(mContext
                                                            , "服务器连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // Gson turns the reply into a plain HashMap and
                                                // result is compared as text: "1" opens payment for
                                                // the same jyid, and any other value is shown to the
                                                // user as the message.
                                                HashMap<String, Object> jsonmap = new Gson().fromJson(strjson, HashMap.class);
                                                String strres=jsonmap.get("result").toString();
                                                if(strres.equals("1")){
                                                    //跳转至支付界面
                                                    Intent intent = new Intent(mContext, JiaoYiPay.class);
                                                    Bundle bundle=new Bundle();
                                                    bundle.putLong("jyid",jyid);
                                                    intent.putExtras(bundle);
                                                    mContext.startActivity(intent);
                                                }else{
                                                    Toast.makeText(mContext
                                                            , strres, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                    }
                                });

                            } catch (Exception e) {
                            }

                        }
                    }).start();

                }
            }
        });

        // Anchored at the bottom of the host activity's decor view; the popup's MATCH_PARENT width
        // and height make it cover the window.
        mPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


}
