/*
 * Binds a list of Gson LinkedTreeMap records to rows inflated from mydianlist, filling the text
 * fields, a Glide image and a status label from the map's keys. Taps on a row do one of two
 * things. Some start one of four activities (DianShow, DianMaSet, GuangGaoAdd, DianXiaoFeiFan)
 * with the record id in a Bundle. The others post a Message to the supplied handler, whose what
 * code and dosign string name the requested action. The adapter keeps the caller's list reference,
 * so the caller must call the notify methods after changing it, and the handler must expect a
 * Bundle in msg.obj.
 */
package user.sadouyou.com.dian;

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
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.guanggao.GuangGaoAdd;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyDianRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private android.content.Context context;
    private Activity activity;
    /**
     * Stored as passed in, so the item count and the bound data always follow the caller's list.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    /**
     * Receives the row action messages, with what codes 0, 1, 2, 3, 5 and 6.
     */
    private Handler dohandler;

    public MyDianRecyclerAdapter(android.content.Context context,Activity activity,ArrayList<LinkedTreeMap<String,Object>> alist,Handler dohandler) {
        this.context = context;
        this.activity = activity;
        this.alist = alist;
        this.dohandler = dohandler;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a record's id changes when rows before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so onCreateViewHolder ignores viewType.
        int vtype = 0;
        return vtype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.mydianlist,parent,false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The map is captured as final, so every listener below acts on the record bound here, not
        // on whatever sits at this position when clicked.
        final LinkedTreeMap map = alist.get(position);
        itemHolder.dname.setText(MyFunction.jsontostring(map.get("dname")));
        // paixu is read as epoch milliseconds and wrapped in a Date for formatting.
        itemHolder.paixu.setText("刷新时间:"+MyFunction.geshidate(new Date( MyFunction.jsontolong(map.get("paixu")))));
        // beishu is stored as a fraction and scaled to a percentage, so 0.05 becomes 5.0, which
        // jsontoint then turns into the int shown.
        Double beishu =  MyFunction.jsontodouble(map.get("beishu"))*100;
        itemHolder.beishu.setText("消费返:"+MyFunction.jsontoint(beishu)+"%");
        itemHolder.jynum.setText("成交:"+MyFunction.jsontoint(map.get("jynum"))+"笔");
        itemHolder.kannum.setText("访问:"+MyFunction.jsontoint(map.get("kannum"))+"次");
        // zhiyanum is passed through xiaoshu with 2 as the digit count.
        itemHolder.zhiyanum.setText("质押:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("zhiyanum")),2));
        String firstpic = MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1")));
        // Only the first picture name taken from pic1 is loaded, from servweb plus the imagedian/
        // folder.
        String piurl = ChangLiang.servweb + "imagedian/"+firstpic;
        int error_id = R.drawable.image_error;
        // The same drawable serves as placeholder and error image, so a row never shows an empty
        // image while loading or after a failed load.
        Glide.with(context).load(piurl).placeholder(error_id).error(error_id).into(itemHolder.pic);

        // shenhe values 0 to 3 each set the label text and colour. The toggle button text for 1
        // differs from the text for 0, 2 and 3, and the shangxiaxian click handler uses the same
        // split.
        int shenhe = MyFunction.jsontoint(map.get("shenhe"));
        if(shenhe==0){
            itemHolder.typesign.setText("审核中");
            itemHolder.typesign.setTextColor(Color.parseColor("#2B2B2B"));
            itemHolder.shangxiaxian.setText("上线营业");
        }else if(shenhe==1){
            itemHolder.typesign.setText("营业中");
            itemHolder.typesign.setTextColor(Color.parseColor("#43CA0A"));
            itemHolder.shangxiaxian.setText("暂停营业");
        }else if(shenhe==2){
            itemHolder.typesign.setText("已下线");
            itemHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
            itemHolder.shangxiaxian.setText("上线营业");
        }else if(shenhe==3){
            itemHolder.typesign.setText("审核失败");
            itemHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
            itemHolder.shangxiaxian.setText("上线营业");
        }

        // The colour is read from the activity, then a rounded drawable is built from it with 5 as
        // the last argument.
        int bgcolor = activity.getColor(R.color.myshoplistbg);
        Drawable rnddrawable = CSS.getrnddrawable(context,bgcolor,5);
        itemHolder.list_item.setBackground(rnddrawable);

        // The picture and the name open the same DianShow screen, with viewfrom set to 1 and
        // dianid falling back to 0 when id is missing.
        itemHolder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent licens = new Intent(context, DianShow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("dianid", MyFunction.jsontolong(map.get("id"),0));
                bundle.putInt("viewfrom", 1);
                licens.putExtras(bundle);
                activity.startActivity(licens);
            }
        });
        itemHolder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent licens = new Intent(context, DianShow.class);
                Bundle bundle = new Bundle();
                bundle.putLong("dianid", MyFunction.jsontolong(map.get("id"),0));
                bundle.putInt("viewfrom", 1);
                licens.putExtras(bundle);
                activity.startActivity(licens);
            }
        });
        itemHolder.dianshaoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent licens = new Intent(context, DianMaSet.class);
                Bundle bundle = new Bundle();
                bundle.putLong("dianid", MyFunction.jsontolong(map.get("id"),0));
                licens.putExtras(bundle);
                activity.startActivity(licens);
            }
        });
        itemHolder.guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ywid carries the record id, ywsign is fixed at 1, and dname is passed as the
                // title.
                Intent licens = new Intent(context, GuangGaoAdd.class);
                Bundle bundle = new Bundle();
                bundle.putLong("ywid",MyFunction.jsontolong(map.get("id"),0));
                bundle.putInt("ywsign",1);
                bundle.putString("title",MyFunction.jsontostring(map.get("dname")));
                licens.putExtras(bundle);
                activity.startActivity(licens);
            }
        });
        itemHolder.xiaofeifan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id, pic1, dname and beishu values go along in the extras, with id and beishu
                // defaulting to 0.
                Intent licens = new Intent(context, DianXiaoFeiFan.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id"),0));
                bundle.putString("pic1", MyFunction.jsontostring(map.get("pic1")));
                bundle.putString("dname", MyFunction.jsontostring(map.get("dname")));
                bundle.putDouble("beishu", MyFunction.jsontodouble(map.get("beishu"),0));
                licens.putExtras(bundle);
                activity.startActivity(licens);
            }
        });

        // Each handler message carries the id, the current adapter position and a dosign string.
        // The position is read at click time, so it reflects later moves and may be
        // RecyclerView.NO_POSITION (-1) if the row was removed.
        itemHolder.shuaxin.setOnClickListener(v->{
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
            bundle.putInt("position",itemHolder.getAdapterPosition());
            bundle.putString("dosign","ordone");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        itemHolder.doguanli.setOnClickListener(v->{
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
            bundle.putInt("position",itemHolder.getAdapterPosition());
            bundle.putString("dosign","edit");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        itemHolder.zhuxiao.setOnClickListener(v->{
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
            bundle.putInt("position",itemHolder.getAdapterPosition());
            bundle.putString("dosign","delete");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        itemHolder.dianyingxiao.setOnClickListener(v->{
            Message msg = new Message();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
            bundle.putInt("position",itemHolder.getAdapterPosition());
            bundle.putString("dosign","yinliu");
            msg.obj = bundle;
            dohandler.sendMessage(msg);
        });
        itemHolder.shangxiaxian.setOnClickListener(v->{
            // shenhe is read again from the captured map at click time. A value of 1 sends what 5
            // with xiaxian, and any other value sends what 6 with shangxiaxian.
            int shen= MyFunction.jsontoint(map.get("shenhe"));
            if(shen==1){
                Message msg = new Message();
                msg.what = 5;
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
                bundle.putInt("position",itemHolder.getAdapterPosition());
                bundle.putString("dosign","xiaxian");
                msg.obj = bundle;
                dohandler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = 6;
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
                bundle.putInt("position",itemHolder.getAdapterPosition());
                bundle.putString("dosign","shangxian");
                msg.obj = bundle;
                dohandler.sendMessage(msg);
            }
        });

    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values and listeners.
     */
    public class ItemHolder extends RecyclerView.ViewHolder  {
        public ImageView pic;
        public TextView beishu;
        public TextView jynum;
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
        public TextView dianyingxiao;
        public TextView dianshaoma;
        public TextView xiaofeifan;
        public ItemHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.pic);
            beishu = (TextView) itemView.findViewById(R.id.beishu);
            jynum = (TextView) itemView.findViewById(R.id.jynum);
            typesign = (TextView) itemView.findViewById(R.id.typesign);
            dname = (TextView) itemView.findViewById(R.id.dname);
            kannum = (TextView) itemView.findViewById(R.id.kannum);
            paixu = (TextView) itemView.findViewById(R.id.paixu);
            list_item = (LinearLayout) itemView.findViewById(R.id.list_item);
            doguanli = (TextView) itemView.findViewById(R.id.doguanli);
            shuaxin = (TextView) itemView.findViewById(R.id.shuaxin);
            shangxiaxian = (TextView) itemView.findViewById(R.id.shangxiaxian);
            zhiyanum = (TextView) itemView.findViewById(R.id.zhiyanum);
            zhuxiao = (TextView) itemView.findViewById(R.id.zhuxiao);
            guanggao = (TextView) itemView.findViewById(R.id.guanggao);
            dianyingxiao = (TextView) itemView.findViewById(R.id.dianyingxiao);
            dianshaoma = (TextView) itemView.findViewById(R.id.dianshaoma);
            xiaofeifan = (TextView) itemView.findViewById(R.id.xiaofeifan);
        }

    }
}
