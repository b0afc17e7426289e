/*
 * Binds a list of Gson-parsed JSON maps to rows of the myjoblist layout, one row per map in the
 * shared list. Each bind reads the map's fields (title, paixu, kannum, qqnum, pic1, sex, shenhe)
 * into the ItemHolder views. Clicks on the picture or title open a detail screen chosen by the
 * map's sign value, and the guanggao button opens GuangGaoAdd. The refresh, manage, delete and
 * online/offline buttons do no work here: each posts a Message with a Bundle to the handler passed
 * in, which owns the follow-up.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;

import user.sadouyou.com.R;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.guanggao.GuangGaoAdd;

import static user.sadouyou.com.classfunction.MyFunction.geshidate;
import static user.sadouyou.com.classfunction.MyFunction.getfirstpic;
import static user.sadouyou.com.classfunction.MyFunction.jsontodouble;
import static user.sadouyou.com.classfunction.MyFunction.jsontoint;
import static user.sadouyou.com.classfunction.MyFunction.jsontolong;
import static user.sadouyou.com.classfunction.MyFunction.jsontostring;
import static user.sadouyou.com.classfunction.MyFunction.xiaoshu;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyJobRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
/**
 * Used to inflate rows, drive Glide loads and start the detail screens.
 */
private  Context  context;
/**
 * Supplies the row background color and starts GuangGaoAdd.
 */
private Activity activity;
/**
 * Held by reference, and getItemCount reads its size, so changes made by the owner only show once
 * the adapter is notified.
 */
private ArrayList<LinkedTreeMap<String,Object>> alist;
/**
 * Receives every button action: msg.what is 0, 1, 2, 5 or 6, mirrored by the dosign string, and
 * msg.obj is a Bundle holding id, position and dosign.
 */
private Handler dohandler;
public MyJobRecyclerAdapter(Context context, Activity activity,ArrayList<LinkedTreeMap<String,Object>> alist,Handler dohandler) {
        this.context = context;
        this.activity=activity;
        this.alist = alist;
        this.dohandler=dohandler;
        }

@Override
public int getItemCount() {
        return alist.size();
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
    // so the row root's layout params apply.
    View viewall = LayoutInflater.from(context).inflate(R.layout.myjoblist, parent, false);
    RecyclerView.ViewHolder viewHolder = new ItemHolder(viewall);
    return viewHolder;
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder builds only ItemHolder and getItemViewType returns
    // a single type.
    final ItemHolder itemHolder = (ItemHolder)holder;
    // Each click listener below captures this map, so clicks act on the row's data as bound;
    // rebinding a recycled holder replaces every listener with ones for the new map.
    final LinkedTreeMap<String,Object> map = alist.get(position);
    String mytitle=jsontostring(map.get("title"));
    itemHolder.dname.setText(mytitle);

    // paixu is read as milliseconds since the epoch, wrapped in a Date and formatted by geshidate.
    String paixu=geshidate(new Date(jsontolong(map.get("paixu"))));
    itemHolder.paixu.setText("刷新排名:"+paixu);

    int kannum= jsontoint(map.get("kannum"));
    itemHolder.kannum.setText("访问:"+kannum+"次");

    double qqnum = jsontodouble(map.get("qqnum"));
    itemHolder.zhiyanum.setText("质押:"+xiaoshu(qqnum,6));



    // Only the name getfirstpic extracts from pic1 is used; an empty result falls back to an
    // avatar drawable.
    String firstimgname=getfirstpic(jsontostring(map.get("pic1")));
    if(firstimgname.length()>0){
        String firstimgurl=ChangLiang.servweb + "imagejob/"+firstimgname;
        // image_error serves as both the placeholder and the failure image.
        RequestBuilder<Drawable> mbuilder4= Glide.with(context).load(firstimgurl).placeholder(R.drawable.image_error).error(R.drawable.image_error);
        mbuilder4.into(itemHolder.pic);
    }else{
        // Any sex value other than exactly 男 gets the image_touxiang_nv avatar.
        if(jsontostring(map.get("sex")).equals("男")){
            Glide.with(context).load(R.drawable.image_touxiang_nan).into(itemHolder.pic);
        }else{
            Glide.with(context).load(R.drawable.image_touxiang_nv).into(itemHolder.pic);
        }
    }

    int shenhestate= jsontoint(map.get("shenhe"));
    // States outside 0 to 3 leave the label as it was last bound to this recycled holder. State 3
    // shows the go-online label, matching the action its click sends.
    if(shenhestate==0){
        itemHolder.typesign.setText("审核中");
        itemHolder.typesign.setTextColor(Color.parseColor("#2B2B2B"));
        itemHolder.shangxiaxian.setText("上线");
    }else if(shenhestate==1){
        itemHolder.typesign.setText("上线中");
        itemHolder.typesign.setTextColor(Color.parseColor("#43CA0A"));
        itemHolder.shangxiaxian.setText("下线");
    }else if(shenhestate==2){
        itemHolder.typesign.setText("已下线");
        itemHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
        itemHolder.shangxiaxian.setText("上线");
    }else if(shenhestate==3){
        itemHolder.typesign.setText("审核失败");
        itemHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
        itemHolder.shangxiaxian.setText("上线");
    }

    itemHolder.list_item.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));

    itemHolder.pic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // sign picks the screen: 1 opens JobShowOne, 2 opens JianLiShowOne, and any other
            // value does nothing; both screens get the id and viewfrom 1.
            int itemsign=jsontoint(map.get("sign"),0);
            if(itemsign==1){
                Intent it = new Intent(context, JobShowOne.class);
                Bundle bd = new Bundle();
                bd.putLong("id",jsontolong(map.get("id"),0));
                bd.putInt("viewfrom",1);
                it.putExtras(bd);
                context.startActivity(it);
            }else if(itemsign == 2) {
                Intent it = new Intent(context, JianLiShowOne.class);
                Bundle bd = new Bundle();
                bd.putLong("id", jsontolong(map.get("id"),0));
                bd.putInt("viewfrom",1);
                it.putExtras(bd);
                context.startActivity(it);
            }
        }
    });

    // Same routing as the picture click, so the title and the picture lead to the same screen.
    itemHolder.dname.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int itemsign=jsontoint(map.get("sign"),0);
            if(itemsign==1){
                Intent it = new Intent(context, JobShowOne.class);
                Bundle bd = new Bundle();
                bd.putLong("id",jsontolong(map.get("id"),0));
                bd.putInt("viewfrom",1);
                it.putExtras(bd);
                context.startActivity(it);
            }else if(itemsign == 2) {
                Intent it = new Intent(context, JianLiShowOne.class);
                Bundle bd = new Bundle();
                bd.putLong("id", jsontolong(map.get("id"),0));
                bd.putInt("viewfrom",1);
                it.putExtras(bd);
                context.startActivity(it);
            }
        }
    });

    itemHolder.guanggao.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // ywsign is fixed at 2, while ywtype forwards the row's sign value along with its id
            // and title.
            Intent it = new Intent(context, GuangGaoAdd.class);
            Bundle bd = new Bundle();
            bd.putLong("ywid",jsontolong(map.get("id"),0));
            bd.putInt("ywsign",2);
            bd.putInt("ywtype",jsontoint(map.get("sign"),0));
            bd.putString("title",jsontostring(map.get("title")));
            it.putExtras(bd);
            activity.startActivity(it);
        }
    });

    // The position is read at click time through getAdapterPosition rather than captured at bind,
    // so it follows moved rows; it is RecyclerView.NO_POSITION (-1) if the row has left the
    // adapter, and the handler receives that value as is.
    itemHolder.shuaxin.setOnClickListener(view -> {
        Message msg=new Message();
        msg.what=0;
        Bundle bd=new Bundle();
        bd.putLong("id",jsontolong(map.get("id")));
        bd.putInt("position",itemHolder.getAdapterPosition());
        bd.putString("dosign","ordone");
        msg.obj=bd;
        dohandler.sendMessage(msg);
    });
    // Same message shape as refresh, with what 1 and dosign edit.
    itemHolder.doguanli.setOnClickListener(view -> {
        Message msg=new Message();
        msg.what=1;
        Bundle bd=new Bundle();
        bd.putLong("id",jsontolong(map.get("id")));
        bd.putInt("position",itemHolder.getAdapterPosition());
        bd.putString("dosign","edit");
        msg.obj=bd;
        dohandler.sendMessage(msg);
    });
    // Same message shape again, with what 2 and dosign delete.
    itemHolder.zhuxiao.setOnClickListener(view -> {
        Message msg=new Message();
        msg.what=2;
        Bundle bd=new Bundle();
        bd.putLong("id",jsontolong(map.get("id")));
        bd.putInt("position",itemHolder.getAdapterPosition());
        bd.putString("dosign","delete");
        msg.obj=bd;
        dohandler.sendMessage(msg);
    });

    itemHolder.shangxiaxian.setOnClickListener(view -> {
        // shenhe is read again from the map at click time rather than from the label. Only state 1
        // sends the offline request (what 5); states 0, 2, 3 and any other value send the online
        // request (what 6). Example: a row bound with shenhe 2 shows 上线, and a click posts what 6
        // with dosign shangxian.
        int itemshenhestate=jsontoint(map.get("shenhe"));
        if(itemshenhestate==1){
            //下线
            Message msg=new Message();
            msg.what=5;
            Bundle bd=new Bundle();
            bd.putLong("id",jsontolong(map.get("id")));
            bd.putInt("position",itemHolder.getAdapterPosition());
            bd.putString("dosign","xiaxian");
            msg.obj=bd;
            dohandler.sendMessage(msg);
        }else{
            Message msg=new Message();
            msg.what=6;
            Bundle bd=new Bundle();
            bd.putLong("id",jsontolong(map.get("id")));
            bd.putInt("position",itemHolder.getAdapterPosition());
            bd.putString("dosign","shangxian");
            msg.obj=bd;
            dohandler.sendMessage(msg);
        }
    });

}

@Override
public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts when rows before it are inserted or removed.
        return position;
        }

@Override
public int getItemViewType(int position) {
        return 0;
        //可以根据position返回区别的ViewType
        }

/**
 * Looks up each row view once per inflation, so rebinding reuses these references instead of
 * calling findViewById again.
 */
public class ItemHolder extends RecyclerView.ViewHolder{
    public ImageView pic;
    public TextView typesign;
    public TextView dname;
    public TextView kannum;
    public TextView paixu;
    public LinearLayout list_item;
    public TextView doguanli;
    public TextView shuaxin;
    public TextView shangxiaxian;
    public TextView zhiyanum;
    public TextView zhuxiao;
    public TextView guanggao;

    public ItemHolder(View itemView) {
        super(itemView);
        pic=(ImageView)itemView.findViewById(R.id.pic);
        typesign=(TextView)itemView.findViewById(R.id.typesign);
        dname=(TextView)itemView.findViewById(R.id.dname);
        kannum=(TextView)itemView.findViewById(R.id.kannum);
        paixu=(TextView)itemView.findViewById(R.id.paixu);
        list_item=(LinearLayout)itemView.findViewById(R.id.list_item);
        doguanli=(TextView)itemView.findViewById(R.id.doguanli);
        shuaxin=(TextView)itemView.findViewById(R.id.shuaxin);
        shangxiaxian=(TextView)itemView.findViewById(R.id.shangxiaxian);
        zhiyanum=(TextView)itemView.findViewById(R.id.zhiyanum);
        zhuxiao=(TextView)itemView.findViewById(R.id.zhuxiao);
        guanggao=(TextView)itemView.findViewById(R.id.guanggao);
    }
}


}
