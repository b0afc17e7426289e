/*
 * Binds a list of profile records, each a Gson LinkedTreeMap of loosely typed JSON values, to
 * cards inflated from one layout. The constructor captures the device latitude and longitude once,
 * and every bind uses them to show the distance to each profile. ItemHolder caches the card's
 * views when a holder is created. onBindViewHolder converts the map values through MyFunction
 * helpers and writes them into those views. Tapping a card's detail area starts XiangQinShowOne
 * with that profile's id.
 */
package user.sadouyou.com.xiangqin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.Calendar;

import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.MyMap;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

public class XiangQinShowTypeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * The caller's list is held by reference and read by position, so later changes to it show
     * once the caller notifies the adapter.
     */
    private ArrayList<LinkedTreeMap<String, Object>> alist;

    public int width=0;
    public int height=0;
    /**
     * When lat and lon are both 0, onBindViewHolder treats the location as unknown and leaves the
     * distance label blank.
     */
    public double lat=0;//纬度
    public double lon=0;//经度

    public int nowyear=0;

    public XiangQinShowTypeRecyclerAdapter(Context context2, Activity activity2, ArrayList<LinkedTreeMap<String, Object>> alist2) {
        context = context2;
        activity=activity2;
        alist = alist2;
        // Location is read only here, so a later change of position is not reflected until a new
        // adapter is built.
        double[] latlon=MyMap.getlatlon(context2);
        lat=latlon[0];
        lon=latlon[1];

        Calendar calendar=Calendar.getInstance();
        nowyear=calendar.get(Calendar.YEAR);



    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图对象

        View rview= LayoutInflater.from(context).inflate(R.layout.xiangqinshowtypelist,parent,false);
        // Inflated with attachToRoot false because RecyclerView attaches the row view to the
        // parent itself.
        return new ItemHolder(rview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        ItemHolder viewHolder=(ItemHolder)holder;
        final LinkedTreeMap<String, Object> obj=alist.get(position);

        //昵称

        if (MyFunction.jsontostring(obj.get("uname")).length()>0){
            viewHolder.uname.setText(MyFunction.jsontostring(obj.get("uname")));
        }else{
            viewHolder.uname.setText("嘉宾"+MyFunction.jsontolong(obj.get("id"))+"号");
        }

        // Example: year 1990, hunyan 未婚, sex 女, shengao 165 and tizhong 0 give "1990 | 未婚 | 女 |
        // 165cm"; with tizhong 55 the text ends with " | 55kg".
        String para2list=MyFunction.jsontoint(obj.get("year"))+" | ";
        para2list=para2list+MyFunction.jsontostring(obj.get("hunyan"))+" | "+MyFunction.jsontostring(obj.get("sex"))+" | " + MyFunction.jsontoint(obj.get("shengao"))+"cm";

        if (MyFunction.jsontoint(obj.get("tizhong"))>0){
            para2list=para2list+" | "+MyFunction.jsontoint(obj.get("tizhong"))+"kg";
        }

        //年龄 hunyan sex shengao tizhong
        viewHolder.para2.setText(para2list);

        //房子
        viewHolder.fangzi.setText(MyFunction.jsontostring(obj.get("fangzi")));

        // An empty gongzi shows placeholder text instead of a blank field.
        if (MyFunction.jsontostring(obj.get("gongzi")).length()>0){

            viewHolder.para1.setText(MyFunction.jsontostring(obj.get("gongzi")));
        }else{

            viewHolder.para1.setText("未填");
        }

        viewHolder.chezi.setText(MyFunction.jsontostring(obj.get("chezi")));

        viewHolder.xueli.setText(MyFunction.jsontostring(obj.get("xueli")));
        viewHolder.huji.setText(MyFunction.jsontostring(obj.get("huji")));
        viewHolder.zhiye.setText(MyFunction.jsontostring(obj.get("zhiye")));

        if (lat==0&&lon==0){
            viewHolder.juli.setText("");
        }else{

            // The profile's own lat and lon are converted with jsontodouble, and MyMap.showjuli
            // formats the distance text.
            viewHolder.juli.setText("距离"+MyMap.showjuli(lat,lon,MyFunction.jsontodouble(obj.get("lat")),MyFunction.jsontodouble(obj.get("lon"))));
        }

        //根据男女设置颜色

        if (MyFunction.jsontostring(obj.get("sex")).equals("男")){
            viewHolder.uname.setTextColor(activity.getColor(R.color.jobtypezhaopinbg));
            viewHolder.laylist.setBackground( CSS.getrnddrawable(context, Color.parseColor("#ECF8FF"),5,5,5,5));
        }else{
            viewHolder.uname.setTextColor(activity.getColor(R.color.jobtypejianlibg));
            viewHolder.laylist.setBackground(CSS.getrnddrawable(context, Color.parseColor("#FFF6F3"),5,5,5,5));
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_touxiang);
        RequestOptions requestmax = RequestOptions.circleCropTransform();

        // getfirstpic takes the image name from pic1. When it yields nothing, a default avatar
        // chosen by sex is loaded instead. Both paths apply the circle crop.
        if (MyFunction.getfirstpic(MyFunction.jsontostring(obj.get("pic1"))).length()>0){

            // Example: a first picture a.jpg loads from ChangLiang.servweb followed by
            // "imagexiangqin/a.jpg".
            String url=ChangLiang.servweb + "imagexiangqin/"+MyFunction.getfirstpic(MyFunction.jsontostring(obj.get("pic1")));
            Glide.with(context).load(url).placeholder(R.drawable.image_error).error(R.drawable.image_error).apply(requestmax).into(viewHolder.piclist);

        }else{
            //显示默认图片

            if (MyFunction.jsontostring(obj.get("sex")).equals("男")){
                Glide.with(context).load(R.drawable.image_touxiang_nan).apply(requestmax).into(viewHolder.piclist);
            }else{
                Glide.with(context).load(R.drawable.image_touxiang_nv).apply(requestmax).into(viewHolder.piclist);
            }

        }



//点击之后查看细节
        viewHolder.xiangqing.setOnClickListener(view -> {

            // The listener is replaced on every bind, so it always captures the map of the row
            // currently shown. viewfrom 0 travels with the id for XiangQinShowOne to read.
            Intent intent=new Intent(context,XiangQinShowOne.class);
            Bundle bundle=new Bundle();
            bundle.putLong("id",MyFunction.jsontolong(obj.get("id")));
            bundle.putInt("viewfrom",0);
            intent.putExtras(bundle);
            context.startActivity(intent);

        });

    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself.
        return i;
    }



    /**
     * Each child view is looked up once per holder, so binding does no view lookups.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView uname;//名字
        public TextView para1;//工资
        public TextView para2;//年龄 婚姻 性别 身高 体重
        public TextView fangzi;//房子
        public TextView chezi;//车子
        public TextView juli;//距离

        public TextView xueli;//学历
        public TextView huji;//户籍
        public TextView zhiye;//职业


        public ImageView piclist;

        public LinearLayout xiangqing;
        public LinearLayout laylist;



        public ItemHolder(View view){
            super(view);


            piclist=view.findViewById(R.id.piclist);

            fangzi=view.findViewById(R.id.fangzi);
            uname=view.findViewById(R.id.uname);
            chezi=view.findViewById(R.id.chezi);
            juli=view.findViewById(R.id.juli);

            laylist=view.findViewById(R.id.laylist);
            para1=view.findViewById(R.id.para1);
            para2=view.findViewById(R.id.para2);
            xiangqing=view.findViewById(R.id.xiangqing);

            xueli=view.findViewById(R.id.xueli);
            huji=view.findViewById(R.id.huji);
            zhiye=view.findViewById(R.id.zhiye);


        }



    }

}
