/*
 * Renders a list of order records, parsed from JSON into Gson maps, as rows of the myorderlist
 * layout for a ListView. Each row shows quantity, unit price, a total worked out as price times
 * num, the date, a status label chosen from the numeric jysign code, and whether the viewing
 * member bought or sold. It decides buy or sell by comparing mid with the row's bid. A tap opens
 * JiaoYiPay with the row's jyid, through the optional launcher if one was given, otherwise through
 * startActivity. The adapter stores the caller's list object itself rather than a copy.
 */
package user.sadouyou.com.jiaoyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;

public class MyOrderBaseAdapter extends BaseAdapter {
    private Context mContext;
    private Activity activity;
    /**
     * Each element is one order map with keys such as num, price, adddate, jysign, bid and jyid,
     * read in getView.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist=null;
    /**
     * Id of the viewing member; a row counts as a purchase only when this equals the row's bid.
     */
    private long mid=0;
    /**
     * Optional; when null, row taps fall back to mContext.startActivity, so results from JiaoYiPay
     * are only delivered when a launcher is passed.
     */
    private ActivityResultLauncher<Intent> intentcall=null;

    public final class ViewHolder {
        public TextView num;
        public TextView price;
        public TextView date;
        public TextView typesign;
        public TextView buyorsell;
        public TextView pricetotal;
        public LinearLayout list_item;
    }

    //      构造函数
    public MyOrderBaseAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String,Object>> arrlist, long mid){
        super();
        this.mContext = context;
        this.alist=arrlist;
        this.mid=mid;
        this.activity=activity;
    }

    //      构造函数
    public MyOrderBaseAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> arrlist, long mid, ActivityResultLauncher<Intent> intentcall) {
        super();
        this.mContext = context;
        this.alist = arrlist;
        this.mid = mid;
        this.activity = activity;
        this.intentcall=intentcall;
    }

    @Override
    public int getCount() {
//            返回数据条数
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
//            返回数据项
        return alist.get(position);
    }

    @Override
    public long getItemId(int position) {
//            返回当前数据项的id
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
//            创建视图，类似于adapter
        ViewHolder holder=null;

        // A recycled row already carries its ViewHolder in its tag, so the view is inflated and
        // its children looked up only when ListView has no view to reuse.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myorderlist,null);
            holder.num = convertView.findViewById(R.id.num);
            holder.price = convertView.findViewById(R.id.price);
            holder.date = convertView.findViewById(R.id.date);
            holder.typesign = convertView.findViewById(R.id.typesign);
            holder.buyorsell= convertView.findViewById(R.id.buyorsell);
            holder.pricetotal= convertView.findViewById(R.id.pricetotal);
            holder.list_item= convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);     //将Holder存储到convertView中

        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        LinkedTreeMap<String,Object> map = alist.get(position);
        holder.num.setText(MyFunction.jsontostring("数量："+map.get("num")));
        holder.price.setText(MyFunction.jsontostring("单价："+map.get("price")+"￥"));
        // Each factor falls back through jsontodouble with 0; for example price 2.5 and num 4 give
        // 10.0, which xiaoshu receives with 2.
        holder.pricetotal.setText("￥"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("price"),0)*MyFunction.jsontodouble(map.get("num"),0),2));
        holder.date.setText("日期："+MyFunction.geshidate(MyFunction.jsontodate(map.get("adddate"),0)));
        // Codes 1 and 2 share one label, as do 7 and 9; any code not listed, including a missing
        // one, shows the unknown label.
        int jysign=MyFunction.jsontoint(map.get("jysign"));
        if(jysign==4) {
            holder.typesign.setText("已取消");
        }else if(jysign==1||jysign==2) {
            holder.typesign.setText("待匹配");
        } else if(jysign==3){
            holder.typesign.setText("等待买家付款");
        } else if(jysign==5){
            holder.typesign.setText("等待卖家收款");
        } else if(jysign==8){
            holder.typesign.setText("等待提交客服");
        } else if(jysign==10){
            holder.typesign.setText("等待客服处理");
        } else if(jysign==6){
            holder.typesign.setText("冻结期");
        } else if(jysign==7||jysign==9){
            holder.typesign.setText("已完成");
        } else {
            holder.typesign.setText("未知");
        }

        // When bid is absent or belongs to someone else, the row is shown as a sale.
        if(mid==MyFunction.jsontolong(map.get("bid"))) {
            holder.buyorsell.setText("买入流量豆");
            holder.list_item.setBackgroundResource(R.drawable.shape_myorder_buylist);
            holder.buyorsell.setTextColor(mContext.getColor(R.color.jiaoyibuycolor));
        } else {
            holder.buyorsell.setText("卖出流量豆");
            holder.list_item.setBackgroundResource(R.drawable.shape_myorder_selllist);
            holder.buyorsell.setTextColor(mContext.getColor(R.color.jiaoyisellcolor));
        }
        holder.list_item.setBackground(CSS.getrnddrawable(mContext,activity.getColor(R.color.bgjian),5));
        // A new listener is set on every bind, replacing the one from the row this view showed
        // before; it captures this position's map, so a click always opens the order now
        // displayed.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, JiaoYiPay.class);
                Bundle bundle=new Bundle();
                bundle.putLong("jyid",MyFunction.jsontolong(map.get("jyid"),0));
                intent.putExtras(bundle);
                if(intentcall==null) {
                    mContext.startActivity(intent); //查看交易信息
                }else {
                    intentcall.launch(intent);
                }
            }
        });

        return convertView;
    }

}
