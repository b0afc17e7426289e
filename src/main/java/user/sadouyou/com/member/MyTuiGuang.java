/*
 * Shows a paged list of promoted fans fed by the servletmytuiguang endpoint. onCreate starts
 * LoginCheck.check, and its handler calls inigetpara to load the first page once login succeeds.
 * onScroll fetches each further page when the last row becomes visible, and pull-to-refresh resets
 * the cursor and calls inigetpara again. Both loaders post the encrypted credentials, the
 * "getpara" action and the lastid cursor, then handle the reply on the UI thread. They share
 * isLoading, which blocks overlapping requests, isover, which stops paging until a refresh, the
 * lastid cursor, the footer view and the alist the adapter displays.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.LoginCheck;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.cssini.TopTitle;
import user.sadouyou.com.classfunction.ChangLiang;

//我的推广员列表
public class MyTuiGuang extends AppCompatActivity implements AbsListView.OnScrollListener {
	private Activity activity;
	private Context context;

	private LinearLayout bg;
	ListView listView;
	MyTuiGuangBaseAdapter adapter;
	View footer;

	/**
	 * alist is the same list object the adapter displays, so appending to it and then calling
	 * notifyDataSetChanged shows the new rows; newlist holds only the latest page until it is
	 * appended.
	 */
	ArrayList<LinkedTreeMap<String, Object>> alist = new ArrayList<>();
	ArrayList<LinkedTreeMap<String, Object>> newlist = new ArrayList<>();
	/**
	 * A page shorter than pageSize marks the end of the data, and the load-over footer appears
	 * only once more than pageSize rows are loaded.
	 */
	int pageSize = 10; //页面数据量
	/**
	 * 0 means no cap, because the cap check runs only when maxpage > 0; with maxpage 3 and
	 * pageSize 10, paging stops once alist holds 30 rows (30 / 10 = 3).
	 */
	int maxpage = 0; //最多读取的页数
	/**
	 * Cursor sent with every request and replaced by the server's lastid after each successful
	 * reply; 0 asks for the list from the start, which is why refresh resets it.
	 */
	long lastid = 0;

	/**
	 * isLoading keeps a second request from starting while one is in flight; isover stops scroll
	 * loading until pull-to-refresh clears it.
	 */
	boolean isLoading = false;
	boolean isover = false;

	private SwipeRefreshLayout swipeRefreshLayout;

	private TextView shuaxinall; //全部手动刷新
	
	/**
	 * Bound to the main looper, so inigetpara and finish run on the UI thread whichever thread
	 * sends the message.
	 */
	private Handler loginhandler = new Handler(Looper.getMainLooper()) { //登录或获取登录信息完毕后的操作
        public void handleMessage(Message msg) {
			if (msg.what == 1) {//登录成功
				inigetpara();
			} else if (msg.what == 0) {//登录界面返回上一页，本页也返回上一页
				finish();
			}
        }
    };

	/**
	 * Raw reply body, written on OkHttp's callback thread and then read and cleared inside the UI
	 * runnable that follows.
	 */
	private String strjson = null;
	private String result = null;

	private boolean allowdoclick = false;
	
	private SharedPreferences shared;
	private String mobile = null;
	private String mima = null;
	private String mobileuuid;
	private HashMap<String, Object> jsonmap;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_tui_guang);
		
		context =  this;
		activity = this;
		
		bg = (LinearLayout) findViewById(R.id.bg);
		listView = (ListView)findViewById(R.id.listview);
		shuaxinall = (TextView)findViewById(R.id.shuaxinall);
		
		//推获取登录信息
		LoginCheck.check(this, loginhandler);
		
		//给listView添加滚动事件
		listView.setOnScrollListener(this);
		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置小的刷新尺寸，和下面写的 setProgressViewOffset 配合使用
		swipeRefreshLayout.setColorSchemeResources(R.color.downRefreshredColor1, R.color.downRefreshredColor2, R.color.downRefreshredColor3, R.color.downRefreshredColor4, R.color.downRefreshredColor5);  //刷新颜色
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);//刷新背景颜色
		
		//设置刷新控件距离顶边高度
		swipeRefreshLayout.setProgressViewOffset(true, 0, 200);
		//滚动刷新事件
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 向消息队列发送消息
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// A refresh during a load only hides the spinner; otherwise clearing
						// lastid and isover lets inigetpara pass its guard and reload page one,
						// and the old footer is removed first so the reloaded list does not keep a
						// stale end or failure footer.
						if(!isLoading) {
							//更新自己的数据
							lastid = 0;
							isover = false;
							if(footer != null) {
								listView.removeFooterView(footer);
								adapter.notifyDataSetChanged();
								footer = null;
							}
							//重新开始读取数组
							inigetpara();
						}
						//取消刷新中的界面
						swipeRefreshLayout.setRefreshing(false);
					}
				}, 0);
			}
		});
		
		//点击刷新帮助时触发
		shuaxinall.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View p1){
				//打开刷新帮助
				startActivity(new Intent(context, MyTuiGuangZhaoHui.class));
			}
		});
		
		//初始化界面
		activity.getWindow().setStatusBarColor(getColor(R.color.bg));//修改状态栏颜色
		bg.setBackgroundColor(getColor(R.color.bg));//修改背景
		TopTitle.css(this, "推广粉丝", false, 1);//固定标题
		LinearLayout scroll = (LinearLayout)findViewById(R.id.scroll); 
		scroll.setBackground(CSS.getrnddrawable(this, getColor(R.color.white), 5, 5, 0, 0));
    }
	
	@Override
	public void onScrollStateChanged(AbsListView p1, int p2) {
	}

	/**
	 * p4 is the total item count, footer included; with 10 rows and no footer, the scroll that
	 * makes position 9 visible gives 9 + 1 == 10 and starts the next page.
	 */
	@Override
	public void onScroll(AbsListView p1, int p2, int p3, int p4) {
		//假如在读取，或者所有数据已经读取，并且已经滚到了最底部，则不再触发滚动事件，滚动事件里的读取是多页的正常读取。
		//											为了在手机端上拉刷新和底部加载不至于矛盾。
		//这里只判断是否滚到底部。
		if (!isLoading && !isover) {
			//判断，最后一个可见条目的position加1,如果 = 总条目数量，判断为到达底部
			if ((listView.getLastVisiblePosition() + 1) == p4 && p4 > 0) {  //如果滚动到底部，新读取数据
				// Set before the thread starts so that further scroll callbacks at the bottom
				// don't start a second request for the same page.
				isLoading = true;
				//滚动到底部后，自动加载，要在listview的最后一行 addFooter 加载中页面
				footer = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
				listView.addFooterView(footer);
				adapter.notifyDataSetChanged();

				//假如还有下页，就开始准备读取新数据
				new Thread() {
					@Override
					public void run() {
						try {
							OkHttpClient okHttpClient = new OkHttpClient.Builder()//新建okHttpClient对象
								.connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
								.readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
								.writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
								.build();
							FormBody formBody = new FormBody.Builder()
								.add("mobile", MyFunction.jiami(mobile))
								.add("mima", MyFunction.jiami(mima))
								.add("mobileuuid", MyFunction.jiami(mobileuuid))
								.add("dofun", MyFunction.jiami("getpara"))
								.add("lastid", "" + lastid)
								.build();
							Request request = new Request.Builder()//新建请求
								.url(ChangLiang.servweb + "servletmytuiguang")
								.post(formBody)
								.build();
							Call call = okHttpClient.newCall(request);
							call.enqueue(new Callback() {        //回调
									@Override
									public void onFailure(Call call, final IOException e) {
										//记录日志
										System.out.println(strjson);
										runOnUiThread(new Runnable() {
												@Override
												public void run() {
													isLoading = false;
													// Marking the list as over after a failed page stops
													// a retry on every scroll; only pull-to-refresh
													// clears it.
													isover = true;
													//删除底部加载
													if (footer != null) {
														listView.removeFooterView(footer);
														footer = null;
													}
													//更换底部加载失败提示
													footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
													listView.addFooterView(footer);
													adapter.notifyDataSetChanged();
												}
											});
									}

									@Override
									public void onResponse(Call call, Response response) throws IOException {
										//请求完成数据在response当中，可以用各种方法拿到数据，我这里拿到的是 String字符串
										strjson = response.body().string();
										System.out.println(strjson);
										//处理服务器返回来的东东,要刷新UI的话，要放在下面这句话，不然异常
										runOnUiThread(new Runnable() {
												@Override
												public void run() {
													isLoading = false;
													//删除底部加载
													if (footer != null) {
														listView.removeFooterView(footer);
														footer = null;
													}
													// A reply that isn't JSON is treated like a network
													// failure: paging stops and the failure footer
													// replaces the loading one.
													if (!MyFunction.isJson(strjson)) {
														isover = true;
														MyFunction.toast(context, "服务器连接失败，请稍后再试");
														footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
														listView.addFooterView(footer);
														adapter.notifyDataSetChanged();
													} else {
														//取得返回结果
														Gson gson = new Gson();
														// Gson's untyped parsing turns JSON objects into
														// LinkedTreeMap and arrays into ArrayList, which is
														// the element type alist holds.
														jsonmap = gson.fromJson(strjson, HashMap.class);
														strjson = null;

														result  = MyFunction.jsontostring(jsonmap.get("result"));
														if(result.equals("1")) {
															//记录新的lastid，过滤后
															lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
															//处理
															newlist = (ArrayList)jsonmap.get("alist");
															// A missing alist key ends paging; with 15 rows
															// already loaded the load-over footer appears, with
															// 10 or fewer it does not.
															if (newlist == null) {
																isover=true;
																//数据超过一页时显示加载完毕提示
																if (alist.size() > pageSize) {
																	footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
																	listView.addFooterView(footer);
																}
															} else {
																alist.addAll(newlist);
																// Example: a page of 7 rows is shorter than 10, so
																// it is treated as the last one.
																if (newlist.size() < pageSize) {
																	isover = true;
																} else if(maxpage > 0) {
																	//读取页面达到上限后，同样停止下拉读取。maxpage
																	if(alist.size() / pageSize >= maxpage) {
																		isover = true;
																	}
																}

																if (isover) {
																	if (alist.size() > pageSize) {
																		footer = LayoutInflater.from(context).inflate(R.layout.footer_loadover, null);
																		listView.addFooterView(footer);
																	}
																}
															}
															//提醒更新
															adapter.notifyDataSetChanged();
														} else if(result.equals("-1")) {
															MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
															//从新登录
															LoginCheck.login(activity, loginhandler);
														} else {
															// Any other result is shown to the user as the
															// message text and ends paging.
															isover = true;
															MyFunction.toast(context, result);
														}
													}
												}
											});
									}
								});
						} catch (Exception e) {
							System.out.println(e);
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	}
	
	/**
	 * Requests the page after lastid (page one when lastid is 0) and builds a fresh adapter around
	 * the returned list, replacing alist rather than appending to it. The guard stops a refresh or
	 * login callback from starting it while a load runs or after the list has ended, which is why
	 * refresh clears isover first.
	 */
	private void inigetpara() {
		//防止重复触发
		if (!isLoading && !isover) {
			// Reads the stored credentials into fields that onScroll reuses for every later page.
			shared = getSharedPreferences("memberdata", Context.MODE_PRIVATE);
			mobile = shared.getString("mobile", null);
			mima = shared.getString("mima", null);
			mobileuuid = shared.getString("mobileuuid", null);

			isLoading = true;
			new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							OkHttpClient okHttpClient = new OkHttpClient.Builder()//新建okHttpClient对象
								.connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
								.readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
								.writeTimeout(5, TimeUnit.SECONDS)//设置写入超时时间
								.build();
							FormBody formBody = new FormBody.Builder()
								.add("mobile", MyFunction.jiami(mobile))
								.add("mima", MyFunction.jiami(mima))
								.add("mobileuuid", MyFunction.jiami(mobileuuid))
								.add("dofun", MyFunction.jiami("getpara"))
								.add("lastid", "" + lastid)
								.build();
							Request request = new Request.Builder()//新建请求
								.url(ChangLiang.servweb + "servletmytuiguang")
								.post(formBody)
								.build();
							Call call = okHttpClient.newCall(request);
							call.enqueue(new Callback() {        //回调
									@Override
									public void onFailure(Call call, final IOException e) {
										//记录日志
										System.out.println(strjson);
										//处理服务器返回来的东东,要刷新UI的话，要放在下面这句话，不然异常
										runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// On failure the ListView still gets an adapter over
													// whatever alist holds, so the failure footer is
													// displayed and a later refresh has an adapter to
													// notify.
													isLoading = false;
													isover = true;
													//更换底部加载失败提示
													footer = LayoutInflater.from(context).inflate(R.layout.footer_loadfail, null);
													listView.addFooterView(footer);
													if (alist == null) {
														alist = new ArrayList();
													}
													//提交完成，设置数据列表
													adapter = new MyTuiGuangBaseAdapter(context, activity, alist);
													listView.setAdapter(adapter);
												}
											});
									}

									@Override
									public void onResponse(Call call, Response response) throws IOException {
										//请求完成数据在response当中，可以用各种方法拿到数据，我这里拿到的是 String字符串
										strjson = response.body().string();
										System.out.println(strjson);
										//处理服务器返回来的东东,要刷新UI的话，要放在下面这句话，不然异常
										runOnUiThread(new Runnable() {
												@Override
												public void run() {
													isLoading = false;
													if (!MyFunction.isJson(strjson)) {
														MyFunction.toast(context, "服务器连接失败，请稍后再试");
													} else {
														//取得返回结果
														Gson gson = new Gson();
														jsonmap = gson.fromJson(strjson, HashMap.class);
														strjson = null;

														result  = MyFunction.jsontostring(jsonmap.get("result"));
														if(result.equals("1")) {
															//记录新的lastid，过滤后
															lastid = MyFunction.jsontolong(jsonmap.get("lastid"));
															//处理
															alist = (ArrayList<LinkedTreeMap<String, Object>>)jsonmap.get("alist");
															if (alist == null) {
																alist = new ArrayList();
															}
															//开始读取数据
															if (alist.size() > 0) {
																// Fewer than pageSize rows on the first page means
																// there is nothing more to fetch.
																if (alist.size() < pageSize) {
																	isover = true;
																}
																//提交完成，设置数据列表
																adapter = new MyTuiGuangBaseAdapter(context, activity, alist);
																listView.setAdapter(adapter);
															} else {
																// An empty first page ends paging and shows the
																// empty-list footer instead of rows.
																isover = true;
																//加载空数据提示
																footer = LayoutInflater.from(context).inflate(R.layout.footer_loadempty, null);
																listView.addFooterView(footer);
																//提交完成，设置数据列表
																adapter = new MyTuiGuangBaseAdapter(context, activity, alist);
																listView.setAdapter(adapter);
															}
														} else if(result.equals("-1")) {
															MyFunction.toast(context,"系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码");
															//从新登录
															LoginCheck.login(activity, loginhandler);
														} else {
															// Unlike the scroll path, an unknown result here
															// only shows the message and leaves isover
															// unchanged.
															MyFunction.toast(context, result);
														}
													}
												}
											});
									}
								});
						} catch (Exception e) {
							System.out.println(e);
							e.printStackTrace();
						}
					}
				}).start();
		}
	}
}
