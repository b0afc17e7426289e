/*
 * Binds a list of job-seeker records into rows that all use one inflated layout; each record is a
 * Gson-parsed map keyed by field name. The constructor reads the device position once through
 * MyMap.getlatlon, and onBindViewHolder uses that same position for every row's distance text, so
 * later position changes are not reflected. Each bind fills the text views from the row's map and
 * picks a remote or default avatar through Glide. It also wires the details area to open
 * JianLiShowOne for that record.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.ChangLiang;

//线性排列样式适配器
public class JianLiShowTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps a reference to the owner's list rather than a copy, so the owner must call
     * the notify methods after changing it.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Context context;
    private Activity activity;
    public int width = 0;
    public int height = 0;
    public double lat = 0;
    public double lon = 0;

    public JianLiShowTypeRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.context = context;
        this.activity = activity;
        this.alist = alist;
        // Element 0 is used as latitude and element 1 as longitude.
        double[] ll = MyMap.getlatlon(context);
        lat = ll[0];
        lon = ll[1];
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the item id, so ids shift when rows are inserted or removed
        // above.
        return arg0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so onCreateViewHolder never needs to look at its second
        // argument.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.jianlishowtypelist, viewgroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder itemholder = (ItemHolder) viewHolder;
        LinkedTreeMap<String, Object> mapalist = alist.get(position);
        //itemholder.piclist 稍后使用glide加入网络图片
        itemholder.uname.setText(MyFunction.jsontostring(mapalist.get("title")));
        itemholder.title.setText("求职者:" + MyFunction.jsontostring(mapalist.get("uname")));
        // Joins four fields with " | "; for example year 28, sex 男, jyear 5 and xueli 本科 give "28
        // | 男 | 5 | 本科".
        itemholder.para2.setText(MyFunction.jsontoint(mapalist.get("year")) + " | " + MyFunction.jsontostring(mapalist.get("sex")) + " | " + MyFunction.jsontostring(mapalist.get("jyear")) + " | " + MyFunction.jsontostring(mapalist.get("xueli")));
        itemholder.para1.setText("期望薪资:" + MyFunction.jsontostring(mapalist.get("gongzi")));
        // Both coordinates exactly 0 are read as having no position fix, so the row says the
        // distance is unknown rather than measuring from 0,0.
        if (lat == 0 && lon == 0) {
            itemholder.juli.setText("距离未知");
        } else {
            itemholder.juli.setText("距离" + MyMap.showjuli(lat, lon, MyFunction.jsontodouble(mapalist.get("lat")), MyFunction.jsontodouble(mapalist.get("lon"))));
        }

        //glide
        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_touxiang);
        // This circle crop is applied both to remote photos and to the default avatars.
        RequestOptions options1 = RequestOptions.circleCropTransform();
        // Only the first picture that getfirstpic extracts from pic1 is shown; an empty result
        // falls through to a default avatar chosen by sex.
        if (MyFunction.getfirstpic(MyFunction.jsontostring(mapalist.get("pic1"))).length() > 0) {
            // The image URL is the server root, then the "imagejob/" folder, then that file name.
            String imgurl = ChangLiang.servweb + "imagejob/" + MyFunction.getfirstpic(MyFunction.jsontostring(mapalist.get("pic1")));
            Glide.with(context).load(imgurl).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(options1).into(itemholder.piclist);
        } else {
            // Only the exact value "男" selects the male avatar; any other value, including an
            // empty one, gets the female avatar.
            if (MyFunction.jsontostring(mapalist.get("sex")).equals("男")) {
                Glide.with(context).load(R.drawable.image_touxiang_nan).apply(options1).into(itemholder.piclist);
            } else {
                Glide.with(context).load(R.drawable.image_touxiang_nv).apply(options1).into(itemholder.piclist);
            }
        }
        // The listener captures this bind's map, so a recycled holder is rewired to its new record
        // on every bind.
        itemholder.xiangqing.setOnClickListener(v -> {
            Intent intent = new Intent(context, JianLiShowOne.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", MyFunction.jsontolong(mapalist.get("id")));
            bundle.putInt("viewfrom", 0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    //RecyclerView.ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView phone;
        public TextView weixin;
        public TextView title;
        public TextView uname;
        public TextView juli;
        public TextView address;
        public TextView para1;
        public TextView para2;
        public LinearLayout laylist;
        public ImageView piclist;
        public LinearLayout xiangqing;

        /**
         * Only the views bound above are looked up; phone, weixin and address are never assigned
         * and stay null.
         */
        public ItemHolder(View view) {
            super(view);
            piclist = (ImageView) view.findViewById(R.id.piclist);
            title = (TextView) view.findViewById(R.id.title);
            uname = (TextView) view.findViewById(R.id.uname);
            juli = (TextView) view.findViewById(R.id.juli);
            laylist = (LinearLayout) view.findViewById(R.id.laylist);
            para1 = (TextView) view.findViewById(R.id.para1);
            para2 = (TextView) view.findViewById(R.id.para2);
            xiangqing = (LinearLayout) view.findViewById(R.id.xiangqing);
        }
    }

}
