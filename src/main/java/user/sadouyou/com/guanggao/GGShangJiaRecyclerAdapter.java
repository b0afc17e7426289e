/*
 * Renders a seller's ads as RecyclerView rows. onCreateViewHolder inflates the ggshangjialist
 * layout, and ItemHolder looks up its views once. onBindViewHolder then fills those views from the
 * row's LinkedTreeMap and attaches fresh click listeners. Each listener captures that bind's map
 * and holder, and getbundle asks the holder for its adapter position only when a button is tapped,
 * so each message names the row where it is now. Action taps leave through sendmsg to the shared
 * dohandler; only the charge-detail tap starts a screen itself.
 */
package user.sadouyou.com.guanggao;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.ChangLiang;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;

/**
 * 我的广告列表. Row actions are not handled here: they are posted to GGShangJia's dohandler as
 * Messages whose obj is a Bundle. what 0 is delete (through CheckMiMa, so dosign "delete" is
 * carried), 1 is online, 2 is offline, 3 is top-up (ChongZhi) and 4 is edit (GuangGaoAdd).
 */
public class GGShangJiaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    /**
     * Every action tap is posted here, and sendMessage only queues it, so the handling runs later
     * on the handler's looper, after the click has returned.
     */
    private Handler dohandler;

    /**
     * Holds the caller's list by reference, so rows the caller appends, removes or patches are
     * seen once notified.
     */
    public GGShangJiaRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, Handler dohandler) {
        this.context = context;
        this.activity = activity;
        this.alist=alist;
        this.dohandler=dohandler;
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the caller must notify the adapter after changing
        // that list.
        return alist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so onCreateViewHolder never looks at viewType.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view=LayoutInflater.from(context).inflate(R.layout.ggshangjialist,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemholder =(ItemHolder) holder;
        // Captured by the listeners below. A recycled holder is bound again and gets new listeners
        // each time, so its listeners always point at the map of its current row.
        final LinkedTreeMap<String,Object> map = alist.get(position);
        itemholder.title.setText(MyFunction.jsontostring(map.get("title")));
        itemholder.ywsign.setText(ChangLiang.ywsignname(MyFunction.jsontoint(map.get("ywsign"))));
        // oneprice, qqnum and totalqqnum are all formatted the same way, each passed through
        // xiaoshu with 6.
        itemholder.oneprice.setText("单价:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("oneprice")),6));
        itemholder.qqnum.setText("余额:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("qqnum")),6));
        itemholder.totalqqnum.setText("总充值:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("totalqqnum")),6));
        itemholder.clicknum.setText("点击:"+MyFunction.jsontoint(map.get("clicknum"))+"次");
        itemholder.juli.setText("范围:"+MyFunction.jsontoint(map.get("juli"))+"km");
        // An empty sex means the ad is shown to both sexes.
        if(MyFunction.jsontostring(map.get("sex")).length()==0){itemholder.tuisex.setText("性别:不限");}
        else{itemholder.tuisex.setText("性别:"+MyFunction.jsontostring(map.get("sex")));}
        itemholder.tuiyear.setText("年龄:"+MyFunction.jsontoint(map.get("minyear"))+"-"+MyFunction.jsontoint(map.get("maxyear"))+"岁");
        // Values are shown as given: for example, sdate 0 and edate 24 read 时段:0-24点.
        itemholder.tuitime.setText("时段:"+MyFunction.jsontoint(map.get("sdate"))+"-"+MyFunction.jsontoint(map.get("edate"))+"点");
        itemholder.adddate.setText("日期:"+MyFunction.geshidate(MyFunction.jsontodate(MyFunction.jsontolong(map.get("adddate")))));

        //审核信息: 1 上线中, 2 已下线; the toggle label follows the state.
        int sh=MyFunction.jsontoint(map.get("shenhe"));
        if(sh==1){
            itemholder.shenhe.setText("上线中");
            itemholder.shenhe.setTextColor(Color.parseColor("#43CA0A"));
            itemholder.shangxiaxian.setText("下线");
        }else if(sh==2){
            itemholder.shenhe.setText("已下线");
            itemholder.shenhe.setTextColor(Color.parseColor("#FF0000"));
            itemholder.shangxiaxian.setText("上线");
        }else if(sh==3){
            itemholder.shenhe.setText("审核失败");
            itemholder.shenhe.setTextColor(Color.parseColor("#FF0000"));
            itemholder.shangxiaxian.setText("上线");
        }else{
            itemholder.shenhe.setText("审核中");
            itemholder.shenhe.setTextColor(Color.parseColor("#2B2B2B"));
            itemholder.shangxiaxian.setText("上线");
        }
        // The rounded background is built anew on every bind from the myshoplistbg color, not kept
        // in the holder.
        itemholder.list_item.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));

        //删除: CheckMiMa hands this bundle back, and GGShangJia then sends dofun=delete
        itemholder.delete.setOnClickListener(v -> {
            Bundle mybundle = getbundle(map, itemholder);
            mybundle.putString("dosign", "delete");
            sendmsg(0, mybundle, itemholder);
        });
        //上线 下线: state read at click time, only 1 sends offline
        itemholder.shangxiaxian.setOnClickListener(v -> {
            // Checks the map again instead of sh, so a row the caller patched after binding is
            // judged by its current state. States 2, 3 and pending all send what 1.
            if(MyFunction.jsontoint(map.get("shenhe"))==1){
                sendmsg(2, getbundle(map, itemholder), itemholder);
            }else{
                sendmsg(1, getbundle(map, itemholder), itemholder);
            }
        });
        //充值
        itemholder.chongzhi.setOnClickListener(v -> {
            sendmsg(3, getbundle(map, itemholder), itemholder);
        });
        //编辑
        itemholder.edit.setOnClickListener(v -> {
            Bundle mybundle = getbundle(map, itemholder);
            // Only the edit action adds ywid, ywsign, ywtype and title to the usual id and
            // position.
            mybundle.putLong("ywid", MyFunction.jsontolong(map.get("ywid")));
            mybundle.putInt("ywsign", MyFunction.jsontoint(map.get("ywsign")));
            mybundle.putInt("ywtype", MyFunction.jsontoint(map.get("ywtype")));
            mybundle.putString("title", MyFunction.jsontostring(map.get("title")));
            sendmsg(4, mybundle, itemholder);
        });
        //扣费明细
        itemholder.mingxi.setOnClickListener(v -> {
            // This tap does not go through dohandler: the adapter's activity starts GGMingXi
            // itself and passes the ad id under ggid rather than id.
            Intent intent = new Intent(context, GGMingXi.class);
            Bundle bundle = new Bundle();
            bundle.putLong("ggid", MyFunction.jsontolong(map.get("id")));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });
    }

    /**
     * id and the position read at click time, so the row is found even after rows above it were
     * removed.
     */
    private Bundle getbundle(LinkedTreeMap<String,Object> map, ItemHolder itemholder){
        Bundle mybundle = new Bundle();
        mybundle.putLong("id", MyFunction.jsontolong(map.get("id")));
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row is tapped while being
        // removed or before layout, and that value is passed on unchanged.
        mybundle.putInt("position", itemholder.getAdapterPosition());
        return mybundle;
    }

    private void sendmsg(int what, Bundle mybundle, ItemHolder itemholder){
        // A new Message is made per tap; obj carries the bundle and what selects the action.
        Message message = new Message();
        message.what = what;
        message.obj = mybundle;
        dohandler.sendMessage(message);
    }

    /**
     * The fields are filled once per inflated row and reused across binds, so onBindViewHolder
     * must set every text it shows, or a recycled row keeps the old row's text.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView title, ywsign, oneprice, qqnum, totalqqnum, clicknum, juli;
        public TextView tuisex, tuiyear, tuitime, adddate, shenhe;
        public TextView delete, shangxiaxian, chongzhi, edit, mingxi;
        public LinearLayout list_item;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            ywsign = (TextView)itemView.findViewById(R.id.ywsign);
            oneprice = (TextView)itemView.findViewById(R.id.oneprice);
            qqnum = (TextView)itemView.findViewById(R.id.qqnum);
            totalqqnum = (TextView)itemView.findViewById(R.id.totalqqnum);
            clicknum = (TextView)itemView.findViewById(R.id.clicknum);
            juli = (TextView)itemView.findViewById(R.id.juli);
            tuisex = (TextView)itemView.findViewById(R.id.tuisex);
            tuiyear = (TextView)itemView.findViewById(R.id.tuiyear);
            tuitime = (TextView)itemView.findViewById(R.id.tuitime);
            adddate = (TextView)itemView.findViewById(R.id.adddate);
            shenhe = (TextView)itemView.findViewById(R.id.shenhe);
            delete = (TextView)itemView.findViewById(R.id.delete);
            shangxiaxian = (TextView)itemView.findViewById(R.id.shangxiaxian);
            chongzhi = (TextView)itemView.findViewById(R.id.chongzhi);
            edit = (TextView)itemView.findViewById(R.id.edit);
            mingxi = (TextView)itemView.findViewById(R.id.mingxi);
            // No cast is needed because the generic findViewById infers LinearLayout from the
            // field.
            list_item = itemView.findViewById(R.id.list_item);
        }
    }
}
