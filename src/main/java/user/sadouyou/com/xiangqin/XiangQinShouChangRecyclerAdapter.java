/*
 * Renders each server record (a Gson LinkedTreeMap) as a row with a name, a date and an action
 * button, using sign to choose the fields and behaviour. In mode 1 the name shows "title", tapping
 * the name opens XiangQinShowOne with "ywid", and the button posts a what-0 message carrying the
 * row's id and position to the activity's handler. In mode 2 the name shows "mtitle", and both the
 * name and the button open XiangQinShowOne with "mywid". The list is shared with the activity,
 * which changes it and calls the notify methods.
 */
package user.sadouyou.com.xiangqin;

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

public class XiangQinShouChangRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private Activity activity;
    /**
     * This is the activity's own list instance as passed in, so getItemCount always reflects the
     * activity's latest additions and removals.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Handler dohandler;
    private int sign;


    public XiangQinShouChangRecyclerAdapter(Context xcontext,Activity xactivity,ArrayList<LinkedTreeMap<String, Object>> xalist,Handler xdohandler,int xsign){
        context=xcontext;
        activity=xactivity;
        alist=xalist;
        dohandler=xdohandler;
        sign=xsign;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when a row above it is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xiangqinshouchanglist, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderstart, final int position) {
        ItemHolder holder=(ItemHolder)holderstart;
        LinkedTreeMap<String, Object> objmap = alist.get(position);

        if (sign==1)
        {
            // In mode 1 the button keeps the label from the layout.
            holder.name.setText(""+MyFunction.jsontostring(objmap.get("title")));
        }
        else
        {
            holder.dono.setText("查看资料");
            holder.name.setText(""+MyFunction.jsontostring(objmap.get("mtitle")));
        }
        // The "adddate" value is converted to a long, then to a date, and formatted by MyFunction
        // before the label is prefixed.
        holder.adddate.setText("时间:"+MyFunction.geshidate(MyFunction.jsontodate(MyFunction.jsontolong(objmap.get("adddate")))));

        //设置样式
        holder.laylist.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));

        // The listener captures this bind's objmap; a rebind of the holder replaces it with the
        // new row's data.
        holder.name.setOnClickListener(v -> {
            if (sign==1)
            {
                Intent intent = new Intent(context, XiangQinShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(objmap.get("ywid")));
                bundle.putInt("viewfrom",0);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(context, XiangQinShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(objmap.get("mywid")));
                bundle.putInt("viewfrom",0);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        holder.dono.setOnClickListener(v -> {
            if (sign==1)
            {
                Message message1=new Message();
                message1.what=0;
                Bundle bundle =new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(objmap.get("id")));
                // getAdapterPosition is read at tap time, not the bind-time position, so the index
                // accounts for removals made since binding; it is the index that dofunction later
                // removes.
                bundle.putInt("position",holder.getAdapterPosition());
                message1.obj=bundle;
                dohandler.sendMessage(message1);
            }
            else
            {
                Intent intent = new Intent(context, XiangQinShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(objmap.get("mywid")));
                bundle.putInt("viewfrom",0);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Caches the four views of the xiangqinshouchanglist layout so that binding does not look them
     * up again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView adddate;
        public TextView dono;
        public LinearLayout laylist;

        public ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            adddate = itemView.findViewById(R.id.adddate);
            dono = itemView.findViewById(R.id.dono);
            laylist = itemView.findViewById(R.id.laylist);
        }
    }
}
