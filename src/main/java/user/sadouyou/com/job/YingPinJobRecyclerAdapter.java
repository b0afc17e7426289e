/*
 * Binds each row map in the list shared with the activity to a mianshijianlilist row, showing
 * "jobtitle" and a formatted "adddate". Tapping the title opens JobShowOne with the row's "jobid".
 * Tapping dono sends a what=0 message with the row's "id" and current adapter position to the
 * activity's handler, which confirms and performs the delete. Because the list is held by
 * reference, rows the activity adds or removes show up after its notify calls.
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

public class YingPinJobRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    /**
     * The caller's list itself, not a copy; the item count and binding read it directly.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Handler dohandler;
    private int sign;

    public YingPinJobRecyclerAdapter(Context context, Activity activity,ArrayList<LinkedTreeMap<String,Object>> alist,Handler dohandler,int sign){
        this.context=context;
        this.activity=activity;
        this.alist=alist;
        this.dohandler=dohandler;
        this.sign=sign;
    }

    @Override
    public int getItemCount(){
        return alist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mianshijianlilist, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ItemHolder itemHolder = (ItemHolder) holder;
        LinkedTreeMap<String,Object> map= alist.get(position);

        itemHolder.name.setText(""+MyFunction.jsontostring(map.get("jobtitle")));
        // "adddate" is read as a number, turned into a date and formatted after the "时间:" label.
        itemHolder.adddate.setText("时间:"+MyFunction.geshidate(MyFunction.jsontodate(MyFunction.jsontolong(map.get("adddate")))));
        itemHolder.laylist.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));

        // The row map is captured at bind time, so the tap opens the job for that row, with
        // viewfrom 0.
        itemHolder.name.setOnClickListener((v)->{
            android.content.Intent intent = new Intent();
            intent.setClass(context, JobShowOne.class);
            Bundle bd=new Bundle();
            bd.putLong("id",MyFunction.jsontolong(map.get("jobid")));
            bd.putInt("viewfrom",0);
            intent.putExtras(bd);
            activity.startActivity(intent);
        });

        itemHolder.dono.setOnClickListener((v)->{
            final Message mg=new Message();
            mg.what=0;
            Bundle bd=new Bundle();
            bd.putLong("id",MyFunction.jsontolong(map.get("id")));
            // The position is read when tapped, not when bound, so it stays correct after earlier
            // rows are inserted or removed.
            bd.putInt("position",itemHolder.getAdapterPosition());
            mg.obj=bd;
            dohandler.sendMessage(mg);
        });
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so a row's id changes when rows before it are removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }


    /**
     * Looks up the row's four views once per inflated layout so binding can reuse them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView adddate;
        public TextView dono;
        public LinearLayout laylist;

        public ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            adddate = view.findViewById(R.id.adddate);
            dono = view.findViewById(R.id.dono);
            laylist = view.findViewById(R.id.laylist);
        }
    }
}
