/*
 * Shows each charge record map in alist as one ggmingxilist row. It keeps the list object it is
 * given, so rows the caller appends to that list appear once the caller notifies; getItemCount
 * reads its size each time. Every row uses one view type and ItemHolder, and onBindViewHolder
 * fills the labels from the map's ip, juli, year, sex, num and adddate values.
 */
package user.sadouyou.com.guanggao;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.cssini.CSS;

public class GGMingXiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Handler dohandler;

    /**
     * Keeps the caller's list reference, not a copy, so later additions by the caller show up at
     * the next bind.
     */
    public GGMingXiRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, Handler dohandler) {
        this.context = context;
        this.activity = activity;
        this.alist=alist;
        this.dohandler=dohandler;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewtype = 0;
        return viewtype;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.ggmingxilist,parent,false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ItemHolder.
            GGMingXiRecyclerAdapter.ItemHolder itemholder =(GGMingXiRecyclerAdapter.ItemHolder) holder;
            LinkedTreeMap<String,Object> map = alist.get(position);
            itemholder.ip.setText("访客IP:"+MyFunction.jsontostring(map.get("ip")));
            itemholder.juli.setText("距离:"+MyMap.showjuli(MyFunction.jsontodouble(map.get("juli"))));
            // A year of 0 shows an unknown age, otherwise a number of years; an empty sex string
            // is likewise shown as unknown.
            if(MyFunction.jsontoint(map.get("year"))==0){itemholder.lianlin.setText("年龄:未知");}
            else{itemholder.lianlin.setText("年龄:"+MyFunction.jsontoint(map.get("year"))+"岁");}
            if(MyFunction.jsontostring(map.get("sex")).length()==0){itemholder.sex.setText("性别:未知");}
            else{itemholder.sex.setText("性别:"+MyFunction.jsontostring(map.get("sex")));}
            itemholder.oneprice.setText("扣费:"+MyFunction.jsontostring(map.get("num")));
            // adddate is converted to a long, then to a date, then to display text.
            itemholder.adddate.setText("日期:"+MyFunction.geshidate(MyFunction.jsontodate(MyFunction.jsontolong(map.get("adddate")))));

        // The rounded background is rebuilt on every bind, recycled rows included.
        itemholder.laylist.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));

    }

    /**
     * Looks up the row's views once, when the holder is created, so a bind only sets text and
     * background.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
          public TextView ip , lianlin,sex,adddate,oneprice , juli;
          public LinearLayout laylist ;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ip = (TextView)itemView.findViewById(R.id.ip);
            juli  = (TextView)itemView.findViewById(R.id.juli);
            sex = (TextView)itemView.findViewById(R.id.sex);
            lianlin = (TextView)itemView.findViewById(R.id.lianlin);
            adddate= (TextView)itemView.findViewById(R.id.adddate);
            oneprice  = (TextView)itemView.findViewById(R.id.oneprice);
            laylist = itemView.findViewById(R.id.laylist);
        }
    }


}
