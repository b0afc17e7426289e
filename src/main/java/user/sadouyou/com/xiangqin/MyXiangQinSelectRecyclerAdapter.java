/*
 * Binds each row map from the activity's list to a row layout showing a name and, if one exists,
 * the first picture from "pic1". Tapping the picture or the name opens XiangQinShowOne with the
 * row's id and viewfrom 0. Tapping dobutton sends a what-0 message carrying the id and the current
 * position to the handler passed in by the activity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class MyXiangQinSelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Handler dohandler;
    private Activity activity;

    /**
     * Keeps the caller's list reference as given, so rows the activity appends to that list show
     * up after a notify call.
     */
    public MyXiangQinSelectRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, Handler dohandler) {
        this.context=context;
        this.activity=activity;
        this.alist=alist;
        this.dohandler=dohandler;
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View layoutView = LayoutInflater.from(context).inflate(R.layout.myxiangqinselectlist, parent, false);
        viewHolder = new MyXiangQinSelectRecyclerAdapter.ItemHolder(layoutView);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyXiangQinSelectRecyclerAdapter.ItemHolder itemHolder = (MyXiangQinSelectRecyclerAdapter.ItemHolder) holder;

        LinkedTreeMap<String,Object> map=alist.get(position);


        itemHolder.dname.setText(MyFunction.jsontostring(map.get("uname")));

        // The row shows a picture only when getfirstpic returns a non-empty name. Visibility is
        // set in both branches because recycled holders keep their previous state.
        if(MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1"))).length()>0){
            itemHolder.pic.setVisibility(View.VISIBLE);
            // The URL is servweb, then "imagexiangqin/", then the first picture name.
            String picurl=ChangLiang.servweb + "imagexiangqin/"+MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1")));

            // Glide shows image_error both while loading and when the load fails.
            Glide.with(context).load(picurl).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(itemHolder.pic);

        }else {
            itemHolder.pic.setVisibility(View.GONE);
        }

        itemHolder.list_item.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));





        // Click listeners are re-set on every bind, so each one captures the map for the row
        // currently being bound rather than one from a recycled row.
        itemHolder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,XiangQinShowOne.class);
                Bundle bundle=new Bundle();
                // jsontolong is called with 0 as the fallback for a missing id.
                bundle.putLong("id",MyFunction.jsontolong(map.get("id"),0));

                bundle.putInt("viewfrom",0);

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        itemHolder.dname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,XiangQinShowOne.class);
                Bundle bundle=new Bundle();
                bundle.putLong("id",MyFunction.jsontolong(map.get("id"),0));

                bundle.putInt("viewfrom",0);

                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        itemHolder.dobutton.setOnClickListener(v -> {
            Message msg=new Message();
            msg.what=0;
            Bundle bundle=new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(map.get("id")));
            // getAdapterPosition reads the holder's position at click time, not the position it
            // was bound at. The activity's dohandler reads only "id" and "position" from this
            // bundle.
            bundle.putInt("position",itemHolder.getAdapterPosition());
            bundle.putString("dosign","shouchang");
            msg.obj=bundle;
            dohandler.sendMessage(msg);
        });



    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same single view type, 0.
        return 0;
    }

    /**
     * Caches the four views found in the myxiangqinselectlist row so that onBindViewHolder does
     * not search for them again.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public ImageView pic;
        public TextView dobutton;
        public TextView dname;
        public LinearLayout list_item;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            pic=itemView.findViewById(R.id.pic);
            dobutton=itemView.findViewById(R.id.dobutton);
            dname=itemView.findViewById(R.id.dname);
            list_item=itemView.findViewById(R.id.list_item);
        }
    }

}
