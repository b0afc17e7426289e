/*
 * Binds each row map from the activity's list into a myjobselectlist row showing its title and
 * first picture, and routes taps on that row. Title and picture taps open JobShowOne or
 * JianLiShowOne depending on the row's sign field. The row button instead sends a what=0 Message
 * with the row's id and position to the handler supplied by MyJobSelect, which performs the
 * invite. The list is held by reference, so rows the activity appends appear once it notifies this
 * adapter.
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

public class MyJobSelectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the activity's own list object rather than a copy, so getItemCount grows when the
     * activity appends to it.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    private Handler dohandler;
    private Activity activity;


    public MyJobSelectRecyclerAdapter(Context c, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist, Handler dohandler) {
        context = c;
        this.activity = activity;
        this.alist = alist;
        this.dohandler = dohandler;

    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so only one view type exists.
        return 0;
    }

    @Override
    public long getItemId(int position) {

        // Row ids are simply positions, so they shift if rows are inserted before a given row.
        return position;

    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView pic;
        public TextView dname;
        public LinearLayout list_item;
        public TextView dobutton;

        public ItemHolder(View v) {
            super(v);
            pic = v.findViewById(R.id.pic);
            dobutton = v.findViewById(R.id.dobutton);
            dname = v.findViewById(R.id.dname);
            list_item =v.findViewById(R.id.list_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.myjobselectlist, parent, false);
        RecyclerView.ViewHolder holder = new ItemHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        LinkedTreeMap<String, Object> map = alist.get(position);
        itemHolder.dname.setText(MyFunction.jsontostring(map.get("title")));
        String picall = MyFunction.jsontostring(map.get("pic1"));
        // Takes the first picture name from the pic1 field; an empty result hides the image
        // instead of loading it.
        String firstpic = MyFunction.getfirstpic(picall);
        if (firstpic.length() > 0) {
            itemHolder.pic.setVisibility(View.VISIBLE);
            String httpurl = ChangLiang.servweb + "imagejob/" + firstpic;
            // The same drawable serves as both placeholder and error image while Glide loads from
            // the imagejob path on the server.
            Glide.with(context).load(httpurl).placeholder(R.drawable.image_error).error(R.drawable.image_error).into(itemHolder.pic);
        } else {
            itemHolder.pic.setVisibility(View.GONE);
        }
        itemHolder.list_item.setBackground(CSS.getrnddrawable(context,activity.getColor(R.color.myshoplistbg),5));
        // A sign of 1 opens JobShowOne and 2 opens JianLiShowOne, each with the row id (default 0)
        // and viewfrom 1; any other sign does nothing.
        itemHolder.pic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //需要跳转页面内容展示
                if (MyFunction.jsontoint(map.get("sign"), 0) == 1) {
                    Intent intent1 = new Intent(context, JobShowOne.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("id", MyFunction.jsontolong(map.get("id"), 0));
                    bundle1.putInt("viewfrom", 1);
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }else if (MyFunction.jsontoint(map.get("sign"),0) == 2) {
                    Intent intent1 = new Intent(context, JianLiShowOne.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("id", MyFunction.jsontolong(map.get("id"), 0));
                    bundle1.putInt("viewfrom", 1);
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }
            }
        });
        // The title uses the same routing as the picture, so either tap opens the same detail
        // screen.
        itemHolder.dname.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //需要跳转页面内容展示
                if (MyFunction.jsontoint(map.get("sign"), 0) == 1) {
                    Intent intent1 = new Intent(context, JobShowOne.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("id", MyFunction.jsontolong(map.get("id"), 0));
                    bundle1.putInt("viewfrom", 1);
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }else if (MyFunction.jsontoint(map.get("sign"),0) == 2) {
                    Intent intent1 = new Intent(context, JianLiShowOne.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("id", MyFunction.jsontolong(map.get("id"), 0));
                    bundle1.putInt("viewfrom", 1);
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }
            }
        });

        itemHolder.dobutton.setOnClickListener(v -> {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putLong("id", MyFunction.jsontolong(map.get("id")));
            // The position is read at click time, so it reflects where the row sits now rather
            // than where it was when bound.
            bundle.putInt("position", itemHolder.getAdapterPosition());
            bundle.putString("dosign", "yingpinjob");
            message.obj = bundle;
            // The Message goes to MyJobSelect's main-thread handler, which starts the invite
            // request.
            MyJobSelectRecyclerAdapter.this.dohandler.sendMessage(message);
        });

    }

}
