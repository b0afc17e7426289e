/*
 * Binds each promoted-fan record, a Gson LinkedTreeMap, to a row of the mytuiguanglist layout: the
 * mobile passed through MyFunction.mobilehidden, the contribution value, an optional WeChat id, a
 * status label and the zcdate field. getView inflates a row only when no recycled view is passed
 * in and caches its TextViews in a ViewHolder stored as the view's tag. The adapter keeps the
 * caller's list reference, so rows the activity appends show up after notifyDataSetChanged.
 */
package user.sadouyou.com.member;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;

//推广粉丝列表
public class MyTuiGuangBaseAdapter extends BaseAdapter {
    private Context mContext;
	private Activity activity;
    private ArrayList<LinkedTreeMap<String, Object>> alist;
	
    public MyTuiGuangBaseAdapter(Context mContext, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.mContext = mContext;
		this.alist = alist;
		this.activity = activity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder; 
        //view是显示在屏幕上的控件，ViewHolder存储view里的东东
        if(convertView==null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.mytuiguanglist, null);

            holder.ydz = (TextView)convertView.findViewById(R.id.qqnum);//认证、星级和等级
            holder.note = (TextView)convertView.findViewById(R.id.note);//隐藏后的手机号
            holder.date = (TextView)convertView.findViewById(R.id.date);//时间
            holder.qyz = (TextView)convertView.findViewById(R.id.qyz);//贡献值
			holder.weixin = (TextView)convertView.findViewById(R.id.weixin);//微信号
			
			holder.list_item = (LinearLayout)convertView.findViewById(R.id.list_item);//整行
			
            convertView.setTag(holder);//给View添加一个格外的数据
        }else{
            holder = (ViewHolder) convertView.getTag();//把格外的数据还原到ViewHolder对象
        }
		
		//获取当前行的数据
		final LinkedTreeMap<String, Object> map = alist.get(position);

        holder.note.setText(MyFunction.mobilehidden(MyFunction.jsontostring(map.get("mobile"))));
		
		String renzhen = "";
		if (MyFunction.jsontoint(map.get("renzhen")) == 1) {
			renzhen = " 已实名";
		} else {
			renzhen = " 未认证";
		}	
		holder.qyz.setText("贡献值:" + MyFunction.jsontoint(map.get("myqyz")) + "+" + MyFunction.jsontodouble(map.get("myqyzjc")));
		
		// An empty WeChat id hides the line with GONE so it takes no space; the branch also clears
		// text left over from a recycled row.
		if(MyFunction.jsontostring(map.get("weixin")).length() > 0) {
			holder.weixin.setText("微信号:" + MyFunction.jsontostring(map.get("weixin")) + "(申请加入微社群)");
			holder.weixin.setVisibility(View.VISIBLE);
		} else {
			holder.weixin.setText("");
			holder.weixin.setVisibility(View.GONE);
		}
		
		// Example: renzhen 1, xingji 3, dengji 2 gives " 已实名 3星达人 Lv2 (活跃)" in the highlight
		// color; renzhen 0, xingji 0, dengji 1 gives " 未认证 Lv1" in gray.
		String xingji = "";
		if (MyFunction.jsontoint(map.get("xingji")) > 0) {
			xingji = renzhen + " " + MyFunction.jsontoint(map.get("xingji")) + "星达人";
		} else {
			xingji = renzhen;
		}
		xingji = xingji + " Lv" + MyFunction.jsontoint(map.get("dengji"));
		// Only verified rows with a level above 1 get the (活跃) suffix and the highlight color; the
		// gray branch resets the color on a recycled row.
		if (MyFunction.jsontoint(map.get("dengji")) > 1 && MyFunction.jsontoint(map.get("renzhen")) == 1) {
			xingji = xingji + " (活跃)";
			holder.ydz.setTextColor(activity.getColor(R.color.jiaoyisellcolor));
		} else {
			holder.ydz.setTextColor(activity.getColor(R.color.gray999999));
		}
        holder.ydz.setText(xingji);
        holder.date.setText("" + MyFunction.geshidate(MyFunction.jsontodate(map.get("zcdate"), 0), 0));
        
		return convertView;
    }

    public final class ViewHolder{
        public TextView ydz;//认证、星级和等级
        public TextView note;//手机号
        public TextView date;//时间
        public TextView qyz;//贡献值
		public TextView weixin;//微信号
		
		public LinearLayout list_item;//整行
    }

}
