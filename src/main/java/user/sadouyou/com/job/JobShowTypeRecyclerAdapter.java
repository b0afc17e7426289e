/*
 * Binds a list of job records, each a Gson-parsed map, into a RecyclerView that uses one row
 * layout. Each row shows the employer, title, pay field, education and experience fields, a
 * distance and a circle-cropped picture. The viewer's coordinates are read once in the constructor
 * and reused for every row's distance. Tapping a row's detail area opens JobShowOne with that
 * record's id and a viewfrom of 0.
 */
package user.sadouyou.com.job;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.ChangLiang;

public class JobShowTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * The adapter keeps a reference to the caller's list, so changes the caller makes to it appear
     * only after a RecyclerView notify call.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    public int width=0;
    public int height=0;
    public double lat = 0;
    public double lon = 0;

    public JobShowTypeRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String,Object>> alist) {
        this.context = context;
        this.activity=activity;
        this.alist = alist;
        // The position is captured once here, so rows bound later still measure from it even if
        // the device has moved since.
        double[] latlon = MyMap.getlatlon(this.context);
        lat = latlon[0];
        lon = latlon[1];
    }

    @Override
    public int getItemCount() {
        return (alist.size());
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Always 0, so every row is created as an ItemHolder, which the unchecked cast in
     * onBindViewHolder relies on.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.jobshowtypelist, parent, false);
        ItemHolder holder=new ItemHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder hd= (ItemHolder) holder;

        // Gson-parsed values arrive as Object, so each field goes through a MyFunction converter
        // before it is shown.
        final LinkedTreeMap<String,Object> hm = alist.get(position);
        hd.zzname.setText("招聘方:"+MyFunction.jsontostring(hm.get("zzname")));
        hd.title.setText(MyFunction.jsontostring(hm.get("title")));
        hd.para1.setText(MyFunction.jsontostring(hm.get("gongzi")));
        hd.para2.setText("学历:"+MyFunction.jsontostring(hm.get("xueli"))+" | 经验:"+MyFunction.jsontostring(hm.get("jyear")));

        // A pair of exactly 0 and 0 is treated as "no position known", and the row shows the
        // unknown-distance text instead of computing a distance.
        if (lat==0 && lon==0) {
            hd.juli.setText("距离未知");
        } else {
            hd.juli.setText("距离" + MyMap.showjuli(lat, lon, MyFunction.jsontodouble(hm.get("lat")), MyFunction.jsontodouble(hm.get("lon"))));
        }
        // Only the first picture taken from the pic1 field is loaded, under the imagejob/ path of
        // the server base address.
        final String strpicurl=ChangLiang.servweb + "imagejob/"+MyFunction.getfirstpic(MyFunction.jsontostring(hm.get("pic1")));
        RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.image_touxiang);
        requestOptions=RequestOptions.circleCropTransform();
        // Glide loads asynchronously into the recycled ImageView, and a new request on the same
        // view replaces the one from its previous row.
        Glide.with(context)
                .load(strpicurl)
                .placeholder(R.drawable.image_error)
                .error(R.drawable.image_error)
                .apply(requestOptions)
                .into(hd.piclist);

        // The listener captures hm, so it opens the record bound at this moment even after the
        // holder is recycled for another row and rebound.
        hd.xiangqing.setOnClickListener(v->{
            Intent intent = new Intent(context, JobShowOne.class);
            Bundle b=new Bundle();
            b.putLong("id",MyFunction.jsontolong(hm.get("id")));
            b.putInt("viewfrom",0);
            intent.putExtras(b);
            context.startActivity(intent);
        });
    }

    /**
     * Looks up each child view once when the row is created, so binding does not search the view
     * tree again for every row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        public ImageView piclist;
        public TextView zzname;
        public TextView title;
        public TextView juli;
        public LinearLayout laylist;
        public TextView para1;
        public TextView para2;
        public LinearLayout xiangqing;


        public ItemHolder(View itemview) {
            super(itemview);
            piclist=(ImageView) itemview.findViewById(R.id.piclist);
            zzname=(TextView) itemview.findViewById(R.id.zzname);
            title=(TextView) itemview.findViewById(R.id.title);
            juli=(TextView) itemview.findViewById(R.id.juli);
            laylist=(LinearLayout) itemview.findViewById(R.id.laylist);
            para1=(TextView) itemview.findViewById(R.id.para1);
            para2=(TextView) itemview.findViewById(R.id.para2);
            xiangqing=(LinearLayout) itemview.findViewById(R.id.xiangqing);

        }
    }
}
