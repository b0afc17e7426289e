/*
 * Shows shop records, parsed from JSON into LinkedTreeMaps, as cards in a RecyclerView. The
 * constructor works out the image width once and reads the device location once. onBindViewHolder
 * then fills each card from its map: the name, an optional rebate percentage, an optional sold
 * count, the view count, the distance from the stored location, and the first picture. A tap on
 * the picture or the name opens DianShow for that shop's id.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.RoundImageView;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class DianShowTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String, Object>> alist;
    public int width = 0;
    public int height = 0;
    public double lat = 0;
    public double lon = 0;

    public DianShowTypeRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.context = context;
        this.activity = activity;
        this.alist = alist;

        // Half the screen width after 13dp of margin on each side, in pixels with integer
        // division. If 26dp comes to 78px on a 1080px screen, width is (1080 - 78) / 2 = 501.
        width = (context.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(context, 13 + 13)) / 2;
        // height is still its initial 0 here, so cards end up square unless a caller changes
        // height afterwards.
        if (height == 0) height = width;

        // The location is read only once, when the adapter is built, so every bind measures
        // distance from this same point.
        double[] loc = MyMap.getlatlon(context);
        lat = loc[0];
        lon = loc[1];
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dianshowtypelist, parent, false);
        return new DianShowTypeRecyclerAdapter.ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DianShowTypeRecyclerAdapter.ItemHolder itemHolder = (DianShowTypeRecyclerAdapter.ItemHolder) holder;
        LinkedTreeMap<String, Object> map = alist.get(position);

        itemHolder.dname.setText(MyFunction.jsontostring(map.get("dname")));

        // beishu is a fraction that is shown as a percent, so 0.05 becomes "返5%". Zero, a negative
        // value or a missing value hides the badge.
        if (MyFunction.jsontodouble(map.get("beishu")) > 0) {
            itemHolder.beishu.setVisibility(View.VISIBLE);
            itemHolder.beishu.setText("返" + MyFunction.jsontoint(MyFunction.jsontodouble(map.get("beishu")) * 100) + "%");
            itemHolder.beishu.setBackground(CSS.getrnddrawable(context, Color.parseColor("#EF4D4D"), 0, 5, 0, 5));
        } else {
            itemHolder.beishu.setVisibility(View.GONE);
        }

        // The badge is also hidden when the sold count is zero. A recycled holder must still get
        // GONE here, or it would keep the previous shop's badge.
        if (MyFunction.jsontodouble(map.get("jynum")) > 0) {
            itemHolder.jynum.setVisibility(View.VISIBLE);
            itemHolder.jynum.setText("已售:" + MyFunction.jsontoint(MyFunction.jsontodouble(map.get("jynum"))) + "+");
            itemHolder.jynum.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"), 5, 0, 0, 0));
        } else {
            itemHolder.jynum.setVisibility(View.GONE);
        }

        itemHolder.kannum.setText("共" + MyFunction.jsontoint(map.get("kannum")) + "人看过");

        //计算与当前位置的距离
        if (lat == 0 && lon == 0) {
            // A latitude and longitude of exactly 0, 0 are taken to mean no known location, so the
            // distance label is hidden.
            itemHolder.juli.setText("");
            itemHolder.juli.setVisibility(View.GONE);
        } else {
            itemHolder.juli.setVisibility(View.VISIBLE);
            itemHolder.juli.setText("" + MyMap.showjuli(lat, lon, MyFunction.jsontodouble(map.get("lat")), MyFunction.jsontodouble(map.get("lon"))));
            itemHolder.juli.setBackground(CSS.getrnddrawable(context, Color.parseColor("#80000000"), 0, 5, 0, 0));
        }


        // pic1 may hold several pictures, and only the one getfirstpic returns is loaded from the
        // server's imagedian path.
        String strimgurl = ChangLiang.servweb + "imagedian/" + MyFunction.getfirstpic(MyFunction.jsontostring(map.get("pic1")));

        // The image is decoded at the card width, and its height is requested at the source's
        // original size.
        Glide.with(context)
                .load(strimgurl)
                .override(width, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.image_error)
                .error(R.drawable.image_error)
                .into(itemHolder.piclist);

        // A fresh intent is built on each bind and captured by both listeners. Rebinding replaces
        // the listeners, so a recycled holder opens the shop now bound to it.
        Intent intent = new Intent(context, DianShow.class);
        Bundle bundle = new Bundle();
        bundle.putLong("dianid", MyFunction.jsontolong(map.get("id")));
        bundle.putInt("viewfrom", 0);
        intent.putExtras(bundle);
        itemHolder.piclist.setOnClickListener(doClick -> {
            context.startActivity(intent);
        });
        itemHolder.dname.setOnClickListener(doClick -> {
            context.startActivity(intent);
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    /**
     * ItemHolder is an inner class rather than a static one because its constructor reads the
     * adapter's context to convert dp.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public RoundImageView piclist;
        public TextView dname;
        public TextView beishu;
        public TextView kannum;
        public TextView jynum;
        public TextView juli;
        public LinearLayout laylist;

        public ItemHolder(View v) {
            super(v);
            piclist = v.findViewById(R.id.piclist);
            dname = v.findViewById(R.id.dname);
            beishu = v.findViewById(R.id.beishu);
            jynum = v.findViewById(R.id.jynum);
            kannum = v.findViewById(R.id.kannum);
            juli = v.findViewById(R.id.juli);
            laylist = v.findViewById(R.id.laylist);

            //圆角
            float radius = Utils.dip2px(context, 5.0f);
            // Only the first four of the eight radius values are 5dp. The last four stay 0.
            piclist.arrayradius = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};

        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
