/*
 * Fills the rows of a RecyclerView from a list of JSON-decoded maps. Each row shows a name, a
 * formatted "paixu" time, a visit count, a number rounded to six places, a picture, and a status
 * label taken from "shenhe". Tapping the picture or the name opens XiangQinShowOne, and tapping
 * guanggao opens GuangGaoAdd. The other row actions are not handled here: each sends a Message to
 * the supplied Handler, with a Bundle in obj carrying the row id, its current adapter position and
 * a "dosign" string.
 */
package user.sadouyou.com.xiangqin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.guanggao.GuangGaoAdd;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyXiangQinRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list reference, and this adapter only reads it. A caller
     * that changes the list must also call the notify methods for the rows to match.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Activity activity;
    private Context context;
    /**
     * Receives refresh, manage, cancel and online/offline taps. Its receiver must read message.obj
     * as a Bundle and tell the actions apart by what (0, 1, 2, 5, 6) or by "dosign".
     */
    private Handler dohandler;

    public MyXiangQinRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String,Object>> alist, Handler dohandler) {
        this.context=context;
        this.activity=activity;
        this.alist=alist;
        this.dohandler=dohandler;
    }

    /**
     * 设置列表总条数
     */
    @Override
    public int getItemCount() {
        return alist.size();
    }

    /**
     * RecyclerView需要一个Viewholder的时候，这个方法会执行，用于适配渲染视图返回一个ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params but leaves attaching to the
        // RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.myxiangqinlist,parent, false);
        return new MyXiangQinRecyclerAdapter.ItemHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so a row's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so every holder comes from onCreateViewHolder as an ItemHolder,
        // which the cast in onBindViewHolder depends on.
        return 0;
    }

    /**
     * 绑定数据，将数据设置到ViewHolder的视图上
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemHolder myholder=(ItemHolder)holder;
        // The click listeners below capture this map object and read it only when tapped. If the
        // map is updated in place, a tap sees the new values even before the row is rebound.
        final LinkedTreeMap<String, Object>  map =alist.get(position);
        myholder.dname.setText(MyFunction.jsontostring(map.get("uname")));
        // "paixu" is read as epoch milliseconds for Date before geshidate formats it.
        myholder.paixu.setText("刷新排名:"+ MyFunction.geshidate(new Date(MyFunction.jsontolong(map.get("paixu")))));
        myholder.kannum.setText("访问:"+ MyFunction.jsontoint(map.get("kannum"))+"次");
        myholder.zhiyanum.setText("质押:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("qqnum")),6));
        // Uses the first picture in "pic1" when there is one. Otherwise it falls back to a
        // built-in avatar: "sex" equal to "男" picks one image, and any other value, including a
        // missing one, picks the other.
        if(MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1"))).length()>0){
            String picurl = ChangLiang.servweb + "imagexiangqin/" + MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1")));
            Glide.with(context).
                    load(picurl).
                    placeholder(R.drawable.image_error).
                    error(R.drawable.image_error).
                    into(myholder.pic);
        }else{
            if(MyFunction.jsontostring(map.get("sex")).equals("男")){
                Glide.with(context).
                        load(R.drawable.image_touxiang_nan).
                        placeholder(R.drawable.image_error).
                        error(R.drawable.image_error).
                        into(myholder.pic);
            }else{
                Glide.with(context).
                        load(R.drawable.image_touxiang_nv).
                        placeholder(R.drawable.image_error).
                        error(R.drawable.image_error).
                        into(myholder.pic);
            }
        }

        //审核信息
        int sh=MyFunction.jsontoint(map.get("shenhe"));
        // Values 0 to 3 set both the status label and the button text. Any other value sets
        // neither, so a recycled holder keeps whatever its previous bind showed.
        if(sh==0){//审核中
            myholder.typesign.setText("审核中");
            myholder.typesign.setTextColor(Color.parseColor("#2B2B2B"));
            myholder.shangxiaxian.setText("上线");
        }else if(sh==1){//上线
            myholder.typesign.setText("上线中");
            myholder.typesign.setTextColor(Color.parseColor("#43CA0A"));
            myholder.shangxiaxian.setText("下线");
        }else if(sh==2){//不上线
            myholder.typesign.setText("已下线");
            myholder.typesign.setTextColor(Color.parseColor("#FF0000"));
            myholder.shangxiaxian.setText("上线");
        }else if(sh==3){
            myholder.typesign.setText("审核失败");
            // Status 3 shows the go-online label, matching the action its click sends.
            myholder.typesign.setTextColor(Color.parseColor("#FF0000"));
            myholder.shangxiaxian.setText("上线");
        }


        // A new background drawable is built on every bind, using a color resource read through
        // the activity.
        myholder.list_item.setBackground(CSS.getrnddrawable(context, activity.getColor(R.color.myshoplistbg),5));

        //点击图片，查看详细
        myholder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener and the one on dname are identical: both send the row id (0 if
                // absent) and viewfrom 1.
                Intent intent = new Intent(context, XiangQinShowOne.class);
                Bundle bundle=new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id"),0L));
                bundle.putInt("viewfrom",1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myholder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, XiangQinShowOne.class);
                Bundle bundle=new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id"),0L));
                bundle.putInt("viewfrom",1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myholder.guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row id as "ywid", the fixed "ywsign" 3 and the row name as "title".
                // This screen is started from the activity, not from the context.
                Intent intent = new Intent(context, GuangGaoAdd.class);
                Bundle bundle=new Bundle();
                bundle.putLong("ywid",MyFunction.jsontolong(map.get("id"),0L));
                bundle.putInt("ywsign",3);
                bundle.putString("title",MyFunction.jsontostring(map.get("uname")));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        //刷新排名
        myholder.shuaxin.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time rather than at bind time, so it stays correct
            // after rows move. It can be RecyclerView.NO_POSITION (-1) if the row is being
            // removed, which the handler must allow for.
            Message message = new Message();
            message.what = 0;
            Bundle mybundle = new Bundle();
            mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
            mybundle.putInt("position", myholder.getAdapterPosition());
            mybundle.putString("dosign", "ordone");
            message.obj = mybundle;
            dohandler.sendMessage(message);
        });

        //管理
        myholder.doguanli.setOnClickListener(v -> {
            // Same Bundle layout as the refresh action, with what 1 and dosign "edit".
            Message message = new Message();
            message.what = 1;
            Bundle mybundle = new Bundle();
            mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
            mybundle.putInt("position", myholder.getAdapterPosition());
            mybundle.putString("dosign", "edit");
            message.obj = mybundle;
            dohandler.sendMessage(message);
        });

        //注销
        myholder.zhuxiao.setOnClickListener(v -> {
            // Same Bundle layout again, with what 2 and dosign "delete".
            Message message = new Message();
            message.what = 2;
            Bundle mybundle = new Bundle();
            mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
            mybundle.putInt("position", myholder.getAdapterPosition());
            mybundle.putString("dosign", "delete");
            message.obj = mybundle;
            dohandler.sendMessage(message);
        });

        //上线 下线
        myholder.shangxiaxian.setOnClickListener(v -> {
            // Re-reads "shenhe" at tap time. Status 1 sends what 5 with "xiaxian". Every other
            // status (0, 2, 3 or unknown) sends what 6 with "shangxian", which matches the button
            // text set for 0, 2 and 3 above.
            if(MyFunction.jsontoint(map.get("shenhe"))==1){//已上线 下线
                Message message = new Message();
                message.what = 5;
                Bundle mybundle = new Bundle();
                mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
                mybundle.putInt("position", myholder.getAdapterPosition());
                mybundle.putString("dosign", "xiaxian");
                message.obj = mybundle;
                dohandler.sendMessage(message);
            }else{//不上线 上线
                Message message = new Message();
                message.what = 6;
                Bundle mybundle = new Bundle();
                mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
                mybundle.putInt("position", myholder.getAdapterPosition());
                mybundle.putString("dosign", "shangxian");
                message.obj = mybundle;
                dohandler.sendMessage(message);
            }
        });

    }

    /**
     * Looks up every child view once when the row is inflated, so binding a recycled row needs no
     * findViewById calls.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public TextView typesign;//审核状态
        public TextView dname;
        public TextView kannum;//访问次数
        public TextView paixu;
        public LinearLayout list_item;
        public TextView doguanli;
        public TextView shuaxin;
        public TextView shangxiaxian;
        public TextView zhiyanum;
        public TextView zhuxiao;
        public TextView guanggao;

        /**
         * Every id must exist in myxiangqinlist; a missing one leaves its field null, and
         * onBindViewHolder would then fail on it.
         */
        public ItemHolder(View view) {
            super(view);
            pic= view.findViewById(R.id.pic);
            typesign= view.findViewById(R.id.typesign);
            dname= view.findViewById(R.id.dname);
            kannum= view.findViewById(R.id.kannum);
            paixu= view.findViewById(R.id.paixu);
            list_item= view.findViewById(R.id.list_item);
            doguanli= view.findViewById(R.id.doguanli);
            shuaxin= view.findViewById(R.id.shuaxin);
            shangxiaxian= view.findViewById(R.id.shangxiaxian);
            zhiyanum= view.findViewById(R.id.zhiyanum);
            zhuxiao= view.findViewById(R.id.zhuxiao);
            guanggao= view.findViewById(R.id.guanggao);
        }
    }
}
