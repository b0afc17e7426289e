/*
 * Shows property listings as rows in a RecyclerView, with each row built from one Gson-parsed map
 * in the list passed in. The device position is read once when the adapter is built. Each bind
 * then fills the labels, picks the price label and title color from the type code, shows the
 * distance when a position is known, and loads the first listing picture through Glide. Tapping a
 * row's detail area opens FangChanShowOne for that record.
 */
package user.sadouyou.com.fangchan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.classfunction.RoundImageView;
import user.sadouyou.com.classfunction.Type;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.classfunction.ChangLiang;

public class FangChanShowTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    public int width=0,height=0;
    /**
     * Device latitude and longitude; 0,0 together means no position is known, and binding then
     * leaves the distance blank.
     */
    public double lat=0,lon=0;

    public FangChanShowTypeRecyclerAdapter(Context context, Activity activity, ArrayList<LinkedTreeMap<String, Object>> alist) {
        this.context = context;
        this.activity = activity;
        this.alist = alist;
        // MyMap.getlatlon is read only here, so a position change after construction shows up only
        // if these public fields are set again before the rows rebind.
        double[] pos=MyMap.getlatlon(context);
        lat=pos[0];
        lon=pos[1];
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the caller's changes show only after it notifies the
        // adapter.
        return alist.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fangchanshowtypelist, parent, false);
        return new FangChanShowTypeRecyclerAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds ItemHolder and every position
        // reports view type 0.
        final FangChanShowTypeRecyclerAdapter.ItemHolder myholder = (FangChanShowTypeRecyclerAdapter.ItemHolder) holder;
        final LinkedTreeMap<String,Object> onelist = alist.get(position);
        myholder.para1.setText(MyFunction.jsontostring(onelist.get("para1")));
        myholder.para2.setText(MyFunction.jsontostring(onelist.get("para2")));
        // The para3 value goes into the mianji view, not the para3 view.
        myholder.mianji.setText(MyFunction.jsontostring(onelist.get("para3")));
        myholder.para4.setText(MyFunction.jsontostring(onelist.get("para4")));
        myholder.para5.setText(MyFunction.jsontostring(onelist.get("para5")));
        // The numeric type1 code is shown as text through Type.getfangchantypename; the same code
        // picks the price wording below.
        myholder.type1.setText(Type.getfangchantypename(MyFunction.jsontoint(onelist.get("type1"))));
        myholder.para7.setText(""+MyFunction.jsontostring(onelist.get("para7")));
        // Type codes 1 and 3 get the "月租" (monthly rent) label and one title color; every other
        // code, including a missing value however jsontoint maps it, gets "售价" (sale price) and
        // the other color. For example, type1 = 2 shows "售价:".
        if (MyFunction.jsontoint(onelist.get("type1"))==1||MyFunction.jsontoint(onelist.get("type1"))==3){
            myholder.para1.setTextColor(activity.getColor(R.color.jobtypezhaopinbg));
            myholder.pricetitle.setText("月租:");
        }else{
            myholder.para1.setTextColor(activity.getColor(R.color.jobtypejianlibg));
            myholder.pricetitle.setText("售价:");
        }

        // Both values must be exactly zero to count as unknown; a position on only one zero axis
        // still gets a distance.
        if (lat==0&&lon==0){
            myholder.juli.setText("");
        }else{
            String distance= MyMap.showjuli(lat,lon,MyFunction.jsontodouble(onelist.get("lat")),MyFunction.jsontodouble(onelist.get("lon")));
            // The leading space separates the distance from the text before it in the row.
            myholder.juli.setText(" "+distance);
        }
        // Only the first picture name taken from pic1 is used, appended to the server base URL
        // under imagefangchan/; the image_error drawable covers both loading and failure.
        String yrl=ChangLiang.servweb + "imagefangchan/"+MyFunction.getfirstpic(MyFunction.jsontostring(onelist.get("pic1")));
        RequestOptions options = new RequestOptions().placeholder(R.drawable.image_touxiang);
        options = RequestOptions.circleCropTransform();
        Glide.with(context) .load(yrl) .placeholder(R.drawable.image_error) .error(R.drawable.image_error) .into(myholder.piclist);

        // The listener captures the map bound to this row. A recycled holder gets a new listener
        // on its next bind, so a tap always opens the record last bound to it.
        myholder.xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FangChanShowOne.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id", MyFunction.jsontolong(onelist.get("id")));
                // viewfrom is 0 from this list; MyFangChanRecyclerAdapter passes 1 to the same
                // screen.
                bundle.putInt("viewfrom",0);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id follows a slot in the list and not a record's own
        // id field.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Non-static inner class, so the constructor can reach the adapter's context to turn dp into
     * pixels.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        public LinearLayout laylist;
        public RoundImageView piclist;
        public TextView para1;
        public TextView mianji,type1;
        public TextView address,juli;
        public TextView para2;
        public TextView para3;
        public TextView para4;
        public TextView para5;
        public TextView para7,pricetitle;
        public LinearLayout xiangqing;
        public ItemHolder(View view) {
            super(view);
            piclist=(RoundImageView)view.findViewById(R.id.piclist);
            address=(TextView)view.findViewById(R.id.address);
            juli=(TextView)view.findViewById(R.id.juli);
            laylist=(LinearLayout)view.findViewById(R.id.laylist);
            para1=(TextView)view.findViewById(R.id.para1);
            para2=(TextView)view.findViewById(R.id.para2);
            para3=(TextView)view.findViewById(R.id.para3);
            para4=(TextView)view.findViewById(R.id.para4);
            para5=(TextView)view.findViewById(R.id.para5);
            type1=(TextView)view.findViewById(R.id.type1);
            para7=(TextView)view.findViewById(R.id.para7);
            mianji=(TextView)view.findViewById(R.id.mianji);
            xiangqing=(LinearLayout)view.findViewById(R.id.xiangqing);
            pricetitle=(TextView)view.findViewById(R.id.pricetitle);
            // Sets the RoundImageView corner radius to 5 dp converted to pixels for this device.
            float radui=Utils.dip2px(context,5);
            piclist.radius=radui;
        }
    }

}
