/*
 * Binds a list of review records, each a Gson LinkedTreeMap, to inflated rows, and sends an
 * approve or reject action for a record to the server. getView fills each row from the map's keys,
 * loads an optional image through Glide, and shows the action strip only for one sign value. A tap
 * on an action button posts the stored login fields, an action name and the record id to the
 * servletjifenshenhe endpoint. The reply is parsed on the UI thread, and a result of "1" recreates
 * the hosting activity. The strjson, jsonmap and result fields are shared by the callbacks of
 * every row.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import okhttp3.Response;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.cssini.CSS;

import static user.sadouyou.com.classfunction.MyFunction.geshidate;
import static user.sadouyou.com.classfunction.MyFunction.isJson;
import static user.sadouyou.com.classfunction.MyFunction.jiami;
import static user.sadouyou.com.classfunction.MyFunction.jsontodate;
import static user.sadouyou.com.classfunction.MyFunction.jsontodouble;
import static user.sadouyou.com.classfunction.MyFunction.jsontoint;
import static user.sadouyou.com.classfunction.MyFunction.jsontolong;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.toast;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * The adapter keeps the caller's list rather than a copy, so getCount and getView always see that
 * list's current contents.
 */
public class JifenShenheBaseAdapter extends BaseAdapter {
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Context mContext;
    private Activity activity;
    private SharedPreferences shared;

    /**
     * Read once in the constructor and sent on every action request, so later changes to the
     * preferences are not seen by this adapter.
     */
    private String mobile = null;
    private String mima = null;
    private String mobileuuid;
    private String strjson = null;
    /**
     * These three fields hold the most recent server reply for all rows. Two requests answered
     * close together write to the same fields.
     */
    private HashMap<String, Object> jsonmap;
    private String result = null;

    /**
     * Reads the login fields from the private "memberdata" preferences. A missing key leaves the
     * field null, and that null is still passed through jiami when a request body is built.
     */
    public JifenShenheBaseAdapter(Context mContext, Activity activity, ArrayList<LinkedTreeMap<String,Object>> alist) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity = activity;
        shared = mContext.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        mobile = shared.getString("mobile", null);
        mima = shared.getString("mima", null);
        mobileuuid = shared.getString("mobileuuid", null);
    }

    @Override
    public int getCount() {
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    /**
     * Reuses convertView and its ViewHolder when one is given, otherwise inflates jifenshenhelist
     * and caches the child views in the tag. Because a view can be reused for another record,
     * every field, visibility and listener is set again on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing a null parent means the row's own root layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jifenshenhelist, null);
            holder.money=convertView.findViewById(R.id.money);
            holder.beishu=convertView.findViewById(R.id.beishu);
            holder.date=convertView.findViewById(R.id.date);
            holder.dname=convertView.findViewById(R.id.dname);
            holder.gwz=convertView.findViewById(R.id.gwz);
            holder.list_item=convertView.findViewById(R.id.list_item);
            holder.linepic=convertView.findViewById(R.id.linepic);
            holder.tongguo=convertView.findViewById(R.id.tongguo);
            holder.jujue=convertView.findViewById(R.id.jujue);
            holder.shenline=convertView.findViewById(R.id.shenline);
            holder.bname=convertView.findViewById(R.id.bname);
            holder.pic=convertView.findViewById(R.id.pic);
            convertView.setTag(holder);
        }else{
            holder =  (ViewHolder) convertView.getTag();
        }

        final LinkedTreeMap<String, Object> map =  alist.get(position);
        holder.dname.setText(jsontostring(map.get("dname")));

        double beishudouble;
        // beishu is a fraction turned into a percent. For example, 0.5 becomes 50.0, which
        // jsontoint turns into a whole number, so the text reads " 返50%)".
        beishudouble=jsontodouble(map.get("beishu"))*100;
        holder.beishu.setText(" 返"+jsontoint(beishudouble)+"%)");
        holder.date.setText("日期:"+geshidate(jsontodate(map.get("adddate"),(long)0)));
        holder.gwz.setText("奖励:"+jsontostring(map.get("qqnum")));
        // The prefix is joined to the raw money value before conversion. A money of 12.5 gives "
        // (￥12.5", which together with the beishu text forms one bracketed phrase.
        holder.money.setText(jsontostring(" (￥"+map.get("money")));
        holder.bname.setText("顾客:"+jsontostring(map.get("bname")));

        // An empty or absent pic hides the whole image area, so no Glide request is made for that
        // row.
        if(jsontostring(map.get("pic")).length()>0){
            holder.linepic.setVisibility(View.VISIBLE);
            String murl =ChangLiang.servweb + "imagepay/"+map.get("pic");
            Glide.with(mContext)
                    .load(murl)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_error)
                    .into(holder.pic);

        }else{
            holder.linepic.setVisibility(View.GONE);
        }

        // Only records with sign 2 show the approve/reject buttons
        final int sign=jsontoint(map.get("sign"));
        // Signs 0, 1 and 3 hide the strip. Any other value leaves the visibility the recycled view
        // already had.
        if(sign==1) {
            holder.shenline.setVisibility(View.GONE);
        }else if(sign==0) {
            holder.shenline.setVisibility(View.GONE);
        }else if(sign==2){
			holder.shenline.setVisibility(View.VISIBLE);
		}else if(sign==3) {
            holder.shenline.setVisibility(View.GONE);
        }

        holder.tongguo.setBackground(CSS.getrnddrawable(mContext,activity.getColor(R.color.green),3));
        holder.jujue.setBackground(CSS.getrnddrawable(mContext,Color.parseColor("#f3f3f3"),3));
        holder.list_item.setBackground(CSS.getrnddrawable(mContext,activity.getColor(R.color.white),5));

		// map and sign are final captures from this bind, so the listener acts on the record shown
		// when it was attached. Approve runs for sign 2 or 3, while reject below runs only for
		// sign 2.
		holder.tongguo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sign==2||sign==3){
					// The thread only builds the client and the request. enqueue then runs the
					// call on OkHttp's own threads, and its callbacks arrive off the UI thread.
					new Thread(new Runnable(){
						@Override
						public void run() {
							try {
								// Each tap builds a new client with 5-second connect, read and
								// write timeouts.
								OkHttpClient client = new OkHttpClient.Builder()
										.connectTimeout(5, TimeUnit.SECONDS)
										.readTimeout(5, TimeUnit.SECONDS)
										.writeTimeout(5, TimeUnit.SECONDS)
										.build();
								FormBody body = new FormBody.Builder()
										.add("mobile", jiami(mobile))
										.add("mima", jiami(mima))
										.add("mobileuuid", jiami(mobileuuid))
										.add("dofun", jiami("tongguo"))
										.add("id", ""+jsontolong(map.get("id"),(long)0))
										.build();
								Request request = new Request.Builder()
										.url(ChangLiang.servweb + "servletjifenshenhe")
										.post(body)
										.build();
								Call call = client.newCall(request);
								call.enqueue(new Callback() {
									@Override
									public void onFailure(Call call, IOException e) {
										System.out.println(strjson);
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												toast(mContext,"服务器连接失败，请稍后再试");
											}
										});
									}

									@Override
									public void onResponse(Call call, Response response) throws IOException {
										// string() reads the whole body here on the callback
										// thread, which must not be the UI thread, before the
										// result is handed to the UI.
										strjson=response.body().string();
										System.out.println(strjson);
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Anything that is not JSON, such as an error page,
												// gets the same connection-failure toast as a
												// network error.
												if(!isJson(strjson)){
													toast(mContext,"服务器连接失败，请稍后再试");
													return;
												}
												jsonmap = new Gson().fromJson(strjson,HashMap.class);
												strjson=null;
												result=jsontostring(jsonmap.get("result"));
												// "1" means the action succeeded, and recreating the
												// activity reloads the list. "-1" warns that the
												// account was logged in on another phone. Any other
												// result is shown as the toast text itself.
												if(result.equals("1")){
													activity.recreate();
												}else if(result.equals("-1")){
													toast(mContext,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
												}else{
													toast(mContext,result);
												}
											}
										});
									}
								});
							}catch (Exception e){
								// Exceptions thrown while the request is being built are only
								// printed, and the user gets no toast.
								System.out.println(e);
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		});
		holder.jujue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sign==2){
					// Same request as approve except dofun is "jujue", and the reply is handled in
					// the same way.
					new Thread(new Runnable(){
						@Override
						public void run() {
							try {
								OkHttpClient client = new OkHttpClient.Builder()
										.connectTimeout(5, TimeUnit.SECONDS)
										.readTimeout(5, TimeUnit.SECONDS)
										.writeTimeout(5, TimeUnit.SECONDS)
										.build();
								FormBody body = new FormBody.Builder()
										.add("mobile", jiami(mobile))
										.add("mima", jiami(mima))
										.add("mobileuuid", jiami(mobileuuid))
										.add("dofun", jiami("jujue"))
										.add("id", ""+jsontolong(map.get("id"),(long)0))
										.build();
								Request request = new Request.Builder()
										.url(ChangLiang.servweb + "servletjifenshenhe")
										.post(body)
										.build();
								Call call = client.newCall(request);
								call.enqueue(new Callback() {
									@Override
									public void onFailure(Call call, IOException e) {
										System.out.println(strjson);
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												toast(mContext,"服务器连接失败，请稍后再试");
											}
										});
									}

									@Override
									public void onResponse(Call call, Response response) throws IOException {
										strjson=response.body().string();
										System.out.println(strjson);
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if(!isJson(strjson)){
													toast(mContext,"服务器连接失败，请稍后再试");
													return;
												}
												jsonmap = new Gson().fromJson(strjson,HashMap.class);
												strjson=null;
												result=jsontostring(jsonmap.get("result"));
												if(result.equals("1")){
													activity.recreate();
												}else if(result.equals("-1")){
													toast(mContext,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
												}else{
													toast(mContext,result);
												}
											}
										});
									}
								});
							}catch (Exception e){
								System.out.println(e);
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
		});
		// The check is repeated here because the area can be tapped only when it is visible. The
		// check also keeps an empty url from being passed to Pictureshow, which receives the full
		// image url and the sign "one".
		holder.linepic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(jsontostring(map.get("pic")).length()>0){
					Intent intent = new Intent(mContext, Pictureshow.class);
					Bundle bd = new Bundle();
					bd.putString("url",ChangLiang.servweb + "imagepay/"+jsontostring(map.get("pic")));
					bd.putString("sign","one");
					intent.putExtras(bd);
					mContext.startActivity(intent);
				}
			}
		});
        holder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DianShow for the record's did. A missing did is passed as dianid 0.
                Intent intent = new Intent(mContext,DianShow.class);
                Bundle bd = new Bundle();
                bd.putLong("dianid",jsontolong(map.get("did"),(long)0));
                intent.putExtras(bd);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so scrolling does not call findViewById
     * again.
     */
    public final class ViewHolder{
        public TextView money;
        public TextView beishu;
        public TextView date;
        public TextView dname;
        public TextView gwz;
        public TextView tongguo;
        public TextView jujue;
        public ImageView pic;
        public LinearLayout linepic;
        public TextView bname;
        public LinearLayout list_item;
        public LinearLayout shenline;

    }
}
