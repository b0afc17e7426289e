/*
 * Binds a list of JSON-decoded records, one LinkedTreeMap per row, to rows of the mygouwuzhilist
 * layout. Each row shows the store name, amount spent, return percentage, date, reward count and a
 * review status. getView reuses recycled row views through a ViewHolder kept in the view tag, then
 * fills text and click listeners from the map at that position. Tapping the status of a pending or
 * rejected record opens Pictureshow with the record's picture URL, and tapping the store name
 * opens DianShow for the record's did. The adapter only reads the list it was given, so the caller
 * must call notifyDataSetChanged after changing that list.
 */
package user.sadouyou.com.member;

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

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.dian.DianShow;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyGouwuzhiBaseAdapter extends BaseAdapter{

    private Context mContext;
    private Activity activity;
    /**
     * Backing rows. getView reads each map by key, using dname, money, beishu, adddate, sign,
     * qqnum, pic and did.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;//填充数据的list

    //构造器
    public MyGouwuzhiBaseAdapter(Context mContext, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity=activity;
    }

    @Override
    public int getCount()
    {
        return alist.size();//返回数组的长度
    }

    @Override
    public Object getItem(int position)
    {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Row ids are just positions, so they do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        View view;
        // A fresh row is inflated and its views are cached in a ViewHolder stored as the tag. A
        // recycled row reuses that holder, so every field set below must be set again on each
        // bind, or values from another record would show.
        if (convertView == null) {
            holder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mygouwuzhilist, null);
            holder.money=view.findViewById(R.id.money);
            holder.beishu=view.findViewById(R.id.beishu);
            holder.date=view.findViewById(R.id.date);
            holder.typesign=view.findViewById(R.id.typesign);
            holder.dname=view.findViewById(R.id.dname);
            holder.qqnum=view.findViewById(R.id.qqnum);
            holder.list_item=view.findViewById(R.id.list_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final LinkedTreeMap<String, Object> data = alist.get(position);//得到map


        holder.dname.setText(MyFunction.jsontostring(data.get("dname")));
        //注意大小写dname
        holder.money.setText(MyFunction.jsontostring("消费:￥"+data.get("money")));
        // beishu is a ratio that is multiplied by 100 for display. For example, 0.05 becomes 5.0
        // and is shown as a whole percent through MyFunction.jsontoint.
        holder.beishu.setText("  消费返:"+MyFunction.jsontoint((MyFunction.jsontodouble(data.get("beishu"))) *100)+"%");
        holder.date.setText("日期:"+MyFunction.geshidate(MyFunction.jsontodate(data.get("adddate"),0)));
        // sign picks the status label: 1 is approved, 2 is pending with a link to the proof image,
        // and 3 is rejected with the same link.
        int sign=MyFunction.jsontoint(data.get("sign"));
        holder.qqnum.setText("奖励流量豆:"+MyFunction.jsontostring(data.get("qqnum")));
        //复用的视图可能带着上一行的点击事件
        holder.typesign.setOnClickListener(null);
        if(sign==1){
            holder.typesign.setText("已通过");
        }else  if(sign==2){
            holder.typesign.setText("待审核 查看凭证");
            holder.typesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image viewer opens only when the record has a non-empty pic. The URL is
                    // the server base, then imagepay/, then the file name.
                    if (MyFunction.jsontostring(data.get("pic")).length()>0){
                        Intent intent = new Intent(mContext,Pictureshow.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",ChangLiang.servweb + "imagepay/"+MyFunction.jsontostring(data.get("pic")));
                        bundle.putString("sign","one");//为图片用
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }else if(sign==3){
            holder.typesign.setText("被拒绝 查看凭证");
            holder.typesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyFunction.jsontostring(data.get("pic")).length()>0){
                        Intent intent = new Intent(mContext,Pictureshow.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url",ChangLiang.servweb + "imagepay/"+MyFunction.jsontostring(data.get("pic")));
                        bundle.putString("sign","one");//为图片用
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // The rounded background drawable is built anew on each bind from the activity's bgjian
        // color.
        holder.list_item.setBackground(CSS.getrnddrawable(mContext,activity.getColor(R.color.bgjian),5));

        holder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page, passing the record's did as a long under the key dianid.
                Intent intent=new Intent(mContext, DianShow.class);
                Bundle bundle=new Bundle();//创建Bundle对象
                bundle.putLong("dianid", MyFunction.jsontolong(data.get("did"),0) );
                intent.putExtras(bundle);
                mContext.startActivity(intent);//启动Intent
            }
        });

        return view;
    }


    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView money;  //消费金额
        public TextView beishu;
        public TextView date;
        public TextView typesign;//类型和状态
        public TextView dname;
        public TextView qqnum;

        public LinearLayout list_item;//圆角用的
    }
}
