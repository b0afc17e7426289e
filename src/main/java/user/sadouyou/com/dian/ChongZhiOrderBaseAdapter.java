/*
 * Binds a list of recharge order records, each a Gson-parsed LinkedTreeMap, to list rows inflated
 * from R.layout.chongzhiorderlist. Each getView call reuses or inflates a row, caches its child
 * views in a ViewHolder stored as the row's tag, then fills the amount, the date, a payment line
 * chosen by "paysign", an optional receipt picture loaded with Glide, and a status label chosen by
 * "sign". Tapping the picture opens Pictureshow with the full image URL. The constructor also
 * loads the stored member credentials from the "memberdata" preferences.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.cssini.CSS;
import user.sadouyou.com.classfunction.ChangLiang;

/**
 * 数据列表适配器
 */
public class ChongZhiOrderBaseAdapter extends BaseAdapter {
    private PopupWindow mPopWindow;
    private Context mContext;
    /**
     * The caller's list itself, not a copy; changes the caller makes appear once
     * notifyDataSetChanged is called.
     */
    private ArrayList<LinkedTreeMap<String,Object>> alist;
    private Activity  activity;
    private double jifenpaixu;
    private ActivityResultLauncher<Intent> intentcall;
    private double yxztotal;


    private SharedPreferences shared;
    private String mobile=null;
    private String mima=null;
    private String strjson=null;
    private String result=null;
    private String mobileuuid;
    private HashMap<String, Object> jsonmap ;


    /**
     * Keeps the given references as they are and sets jifenpaixu to 0; any credential missing from
     * "memberdata" comes back as null.
     */
    public ChongZhiOrderBaseAdapter(Context mContext, Activity activity, ActivityResultLauncher<Intent> intentcall, ArrayList<LinkedTreeMap<String,Object>> alist , double yxztotal) {
        this.mContext = mContext;
        this.alist = alist;
        this.activity=activity;
        this.intentcall=intentcall;
        this.jifenpaixu=0;
        this.yxztotal=yxztotal;

        this.shared=mContext.getSharedPreferences("memberdata", Context.MODE_PRIVATE);
        this.mobile=shared.getString("mobile",null);
        this.mima=shared.getString("mima",null);
        this.mobileuuid=shared.getString("mobileuuid",null);

    }

    @Override
    public int getCount() {
        // Row count follows the backing list's size, so an empty list shows no rows.
        return alist.size();
    }

    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a slot, not to a particular order,
        // and changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only inflate when there is no recycled row; the ViewHolder kept in the tag means
        // findViewById runs once per inflated row, not once per bind.
        if (convertView == null) {
            //导入对应Item的布局
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chongzhiorderlist, null);
            { // 准备控件

                viewHolder.pic = (ImageView) convertView.findViewById(R.id.pic);
                viewHolder.typesign=(TextView) convertView.findViewById(R.id.typesign);
                viewHolder.number=(TextView) convertView.findViewById(R.id.number);
                viewHolder.date=(TextView) convertView.findViewById(R.id.date);

                viewHolder.list_item=convertView.findViewById(R.id.list_item);
                viewHolder.doguanli=(TextView) convertView.findViewById(R.id.doguanli);
                viewHolder.money=(TextView) convertView.findViewById(R.id.money);

            }
            convertView.setTag(viewHolder);
        } else {
            // A recycled row always comes from the branch above, so its tag is a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }



        { // 实现数据的获取与展示

            // Declared final so the picture click listener below can capture this row's record.
            final LinkedTreeMap<String,Object> map = alist.get(position);

                // 获取列表标题项
                viewHolder.number.setText("+"+ MyFunction.jsontostring(map.get("chongzhi")));
                // "adddate" is read as epoch milliseconds; for example 0 would format as the start
                // of 1970 in the device's time zone.
                viewHolder.date.setText(""+ MyFunction.geshidate(new Date(Long.valueOf(MyFunction.jsontolong(map.get("adddate"))))));
                // Gson turns JSON numbers into doubles, so paysign is compared as a double: 0
                // shows "qqnum" to 6 decimals, and 1, 2 and 3 show "money" to 2 decimals with
                // different labels. Any other value sets no text.
                if(MyFunction.jsontodouble(map.get("paysign"))==0){

                    viewHolder.money.setText("流量豆兑换:"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("qqnum")),6));
                }else if(MyFunction.jsontodouble(map.get("paysign"))==1){
                    viewHolder.money.setText("微信支付:￥"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("money")),2));
                }else if(MyFunction.jsontodouble(map.get("paysign"))==2){
                    viewHolder.money.setText("支付宝:￥"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("money")),2));
                }else if(MyFunction.jsontodouble(map.get("paysign"))==3){
                    viewHolder.money.setText("对公转账:￥"+MyFunction.xiaoshu(MyFunction.jsontodouble(map.get("money")),2));
                }


            // 显示和加载图片

            if(MyFunction.jsontostring(map.get("pic")).length()>0) {
                // 用Glide加载（推荐用于列表）
                String picturl=ChangLiang.servweb + "imagecaiwu/" + map.get("pic");
                // Glide clears any earlier request on the same ImageView, so a recycled row does
                // not end up showing the previous row's image once this one loads.
                Glide.with(mContext)
                        .load(picturl)
                        .placeholder(R.drawable.image_placeholder)  // 加载中的默认图
                        .error(R.drawable.image_error)          // 加载失败图
                        .into(viewHolder.pic);



                viewHolder.pic.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a tap always opens the image of the
                // record currently shown in this row.
                viewHolder. pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext, Pictureshow.class);
                        Bundle bundle=new Bundle();

                        bundle.putString("url",ChangLiang.servweb + "imagecaiwu/" + MyFunction.jsontostring(map.get("pic")));
                        bundle.putString("sign","one");

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }else{

                // GONE rather than INVISIBLE, so the row reserves no space for the picture.
                viewHolder.pic.setVisibility(View.GONE);
            }


            // 展示状态
            int sign=MyFunction.jsontoint(map.get("sign"));
            if(sign==0){
                viewHolder.typesign.setText("待处理");
                viewHolder.typesign.setTextColor(Color.parseColor("#2B2B2B"));

            }else if(sign==1){
                viewHolder.typesign.setText("已完成");
                viewHolder.typesign.setTextColor(Color.parseColor("#43CA0A"));
            }else if(sign==2){
                viewHolder.typesign.setText("已取消");
                viewHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
            }else if(sign==4){
                viewHolder.typesign.setText("继续付款");
                viewHolder.typesign.setTextColor(Color.parseColor("#FF0000"));
            }

        }

      // A fresh rounded background (radius 5, shop list color) is built on every bind.
      viewHolder.list_item.setBackground(CSS.getrnddrawable(mContext,activity.getColor(R.color.myshoplistbg),5));

        return convertView;
    }



    /**
     * Holds the child views found once for each inflated row.
     */
    public final class ViewHolder {

        public ImageView pic;
        public LinearLayout list_item;
        public TextView typesign, number,date;
        public TextView doguanli,money;


    }



}
