/*
 * Shows the user's own property listings, one row per Gson-parsed map, with status, visit count,
 * refresh time, pledge amount and a picture. Tapping the picture or the name opens
 * FangChanShowOne, and the advert button opens GuangGaoAdd. The refresh, edit, delete and
 * online/offline buttons do no work here: each sends a Message to the Handler given by the caller,
 * which must do the action and update the list. The what code tells the action apart (0 refresh, 1
 * edit, 2 delete, 5 offline, 6 online), and msg.obj carries a Bundle with the record id, the row
 * position and a dosign string.
 */
package user.sadouyou.com.fangchan;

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

public class MyFangChanRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    /**
     * Handler from the caller that receives every row-action Message; the adapter never reads a
     * reply from it.
     */
    private Handler dohandler;

    public MyFangChanRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, Handler dohandler) {
        this.context = context;
        this.activity = activity;
        this.alist = alist;
        this.dohandler = dohandler;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so removals done by the handler show only after the
        // caller notifies the adapter.
        return alist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myfangchanlist, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ItemHolder.
        final ItemHolder myholder = (ItemHolder) holder;
        final LinkedTreeMap<String, Object> onelist = alist.get(position);
        myholder.dname.setText(MyFunction.jsontostring(onelist.get("para1")));
        // paixu is read as milliseconds since the epoch, turned into a Date and formatted by
        // MyFunction.geshidate.
        myholder.paixu.setText("刷新排名:" + MyFunction.geshidate(new Date(MyFunction.jsontolong(onelist.get("paixu")))));
        myholder.kannum.setText("访问:" + MyFunction.jsontoint(onelist.get("kannum")) + "次");
        // The pledge amount comes from the qqnum field, passed through MyFunction.xiaoshu with 6.
        myholder.zhiyanum.setText("质押:" + MyFunction.xiaoshu(MyFunction.jsontodouble(onelist.get("qqnum")), 6));

        // A non-empty first picture name loads from the server's imagefangchan/ path. With none, a
        // default avatar is chosen from the sex field, and only the exact value "男" gets the male
        // one; any other value, including an empty one, gets the other avatar.
        if (MyFunction.getfirstpic(MyFunction.jsontostring(onelist.get("pic1"))).length() > 0) {
            String yrl = ChangLiang.servweb + "imagefangchan/" + MyFunction.getfirstpic(MyFunction.jsontostring(onelist.get("pic1")));
            Glide.with(context)
                    .load(yrl)
                    .placeholder(R.drawable.image_error)
                    .error(R.drawable.image_error)
                    .into(myholder.pic);
        } else {
            if (MyFunction.jsontostring(onelist.get("sex")).equals("男")) {
                Glide.with(context).load(R.drawable.image_touxiang_nan).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(myholder.pic);
            } else {
                Glide.with(context).load(R.drawable.image_touxiang_nv).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(myholder.pic);
            }
        }
        // shenhe status codes: 0 is under review, 1 is online, 2 is offline and 3 is review
        // failed. For code 3, and for any other value, the toggle offers going online, matching
        // the click action. Unknown codes clear the status label.
        int shenhe = MyFunction.jsontoint(onelist.get("shenhe"));
        if (shenhe == 0) {
            myholder.typesign.setText("审核中");
            myholder.typesign.setTextColor(Color.parseColor("#2B2B2B"));
            myholder.shangxiaxian.setText("上线");
        } else if (shenhe == 1) {
            myholder.typesign.setText("上线中");
            myholder.typesign.setTextColor(Color.parseColor("#43CA0A"));
            myholder.shangxiaxian.setText("下线");
        } else if (shenhe == 2) {
            myholder.typesign.setText("已下线");
            myholder.typesign.setTextColor(Color.parseColor("#FF0000"));
            myholder.shangxiaxian.setText("上线");
        } else if (shenhe == 3) {
            myholder.typesign.setText("审核失败");
            myholder.typesign.setTextColor(Color.parseColor("#FF0000"));
            myholder.shangxiaxian.setText("上线");
        } else {
            myholder.typesign.setText("");
            myholder.shangxiaxian.setText("上线");
        }
        // A new rounded background drawable is built on every bind from the myshoplistbg color,
        // with 5 as its corner argument.
        myholder.list_item.setBackground(CSS.getrnddrawable(context, activity.getColor(R.color.myshoplistbg), 5));
        // The picture and the name open the same detail screen with viewfrom 1, which marks the
        // owner's list, unlike the 0 sent by FangChanShowTypeRecyclerAdapter.
        myholder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FangChanShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id", MyFunction.jsontolong(onelist.get("id"), 0));
                bundle.putInt("viewfrom", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        myholder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FangChanShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id", MyFunction.jsontolong(onelist.get("id"), 0));
                bundle.putInt("viewfrom", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The advert screen gets the record id as ywid, the fixed ywsign 4 and the listing's para1
        // as its title; it is started from the activity, not the context.
        myholder.guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GuangGaoAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid", MyFunction.jsontolong(onelist.get("id"), 0));
                bundle.putInt("ywsign", 4);
                bundle.putString("title", MyFunction.jsontostring(onelist.get("para1")));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // Refresh sends what 0 with dosign "ordone"; the handler is expected to do the request and
        // refresh the row.
        myholder.shuaxin.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
            // The position is read when the button is clicked, not captured at bind, so it follows
            // later moves in the list; RecyclerView gives NO_POSITION (-1) if the holder has no
            // valid position at that moment.
            bundle.putInt("position", myholder.getAdapterPosition());
            bundle.putString("dosign", "ordone");
            // The Bundle goes in msg.obj, not in the Message data, so the handler has to cast obj
            // to Bundle to read it.
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        myholder.doguanli.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
            bundle.putInt("position", myholder.getAdapterPosition());
            bundle.putString("dosign", "edit");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        myholder.zhuxiao.setOnClickListener(view -> {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
            bundle.putInt("position", myholder.getAdapterPosition());
            bundle.putString("dosign", "delete");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        // The toggle reads shenhe again from the bound map when it is clicked. Only status 1
        // (online) sends what 5 "xiaxian"; every other status sends what 6 "shangxian", which
        // matches the button text set during binding.
        myholder.shangxiaxian.setOnClickListener(view -> {
            if (MyFunction.jsontoint(onelist.get("shenhe")) == 1) {
                Message msg = new Message();
                msg.what = 5;
                Bundle bundle = new Bundle();
                bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
                bundle.putInt("position", myholder.getAdapterPosition());
                bundle.putString("dosign", "xiaxian");
                msg.obj = bundle;
                dohandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 6;
                Bundle bundle = new Bundle();
                bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
                bundle.putInt("position", myholder.getAdapterPosition());
                bundle.putString("dosign", "shangxian");
                msg.obj = bundle;
                dohandler.sendMessage(msg);
            }
        });
    }
    /**
     * Item ids equal positions, not the record id, so they change whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Looks up all row views once when the holder is created, so each bind only sets their values
     * and listeners.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout list_item;
        public ImageView pic;
        public TextView typesign;
        public TextView dname;
        public TextView kannum, zhiyanum;
        public TextView paixu;
        public TextView doguanli;
        public TextView shuaxin;
        public TextView zhuxiao, shangxiaxian, guanggao;

        public ItemHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.pic);
            typesign = (TextView) view.findViewById(R.id.typesign);
            dname = (TextView) view.findViewById(R.id.dname);
            kannum = (TextView) view.findViewById(R.id.kannum);
            paixu = (TextView) view.findViewById(R.id.paixu);
            list_item = (LinearLayout) view.findViewById(R.id.list_item);
            doguanli = (TextView) view.findViewById(R.id.doguanli);
            shuaxin = (TextView) view.findViewById(R.id.shuaxin);
            shangxiaxian = (TextView) view.findViewById(R.id.shangxiaxian);
            zhiyanum = (TextView) view.findViewById(R.id.zhiyanum);
            zhuxiao = (TextView) view.findViewById(R.id.zhuxiao);
            guanggao = (TextView) view.findViewById(R.id.guanggao);
        }
    }

}
