/*
 * Binds each row of the shared alist to the mianshijianlilist item view, showing the resume title
 * and a formatted add date. Tapping the title opens JianLiShowOne for that row's jianliid with
 * viewfrom 0. Tapping delete sends no request itself: it posts a what-0 message with the row's id
 * and live position to the activity's dohandler, which confirms and performs the deletion.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;

public class MianShiJianLiRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList< LinkedTreeMap<String, Object> > alist;
    private Context context;
    private Activity activity;
    private Handler dohandler;
    private int sign;

    /**
     * alist is kept by reference, not copied, so the activity's appends and removals take effect
     * once it notifies this adapter.
     */
    public MianShiJianLiRecyclerAdapter(Context context, Activity activity,ArrayList< LinkedTreeMap<String, Object> > alist,Handler dohandler,int sign) {
        this.context=context;
        this.activity=activity;
        this.alist=alist;
        this.dohandler=dohandler;
        this.sign=sign;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mianshijianlilist, viewGroup, false);
        return new ItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder=(ItemHolder) holder;

        LinkedTreeMap l=alist.get(position);

        itemHolder.name.setText(""+ MyFunction.jsontostring(l.get("jianlititle")));
        // adddate arrives as a number, converted to long, then to a date, then to display text.
        itemHolder.adddate.setText("时间:"+ MyFunction.geshidate( MyFunction.jsontodate( MyFunction.jsontolong(l.get("adddate")) )));

        //样式
        itemHolder.laylist.setBackground(CSS.getrnddrawable(context,
                activity.getColor(R.color.myshoplistbg),5));


        //进入查看
        itemHolder.name.setOnClickListener(v -> {
            Intent intent=new Intent(context, JianLiShowOne.class);
            Bundle bd=new Bundle();
            bd.putLong("id",MyFunction.jsontolong(l.get("jianliid")));
            bd.putInt("viewfrom", 0);
            intent.putExtras(bd);
            activity.startActivity(intent);
        });

        //删除
        itemHolder.dono.setOnClickListener(v -> {
            Message msg = new Message();
            msg.what = 0;
            Bundle bd = new Bundle();
            bd.putLong("id", MyFunction.jsontolong(l.get("id")));
            // Read at click time instead of capturing the bound position, so the right row is
            // removed even after earlier deletions shifted the list.
            bd.putInt("position", itemHolder.getAdapterPosition());
            msg.obj = bd;
            dohandler.sendMessage(msg);
        });


    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }



    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView name,adddate,dono;
        public LinearLayout laylist;

        public ItemHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            adddate=itemView.findViewById(R.id.adddate);

            dono=itemView.findViewById(R.id.dono);

            laylist=itemView.findViewById(R.id.laylist);
        }
    }


}
