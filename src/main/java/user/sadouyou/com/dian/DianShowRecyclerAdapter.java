/*
 * A RecyclerView adapter that shows a list of shop picture file names as rounded thumbnails loaded
 * from the server's imagedian path. The constructor computes one shared thumbnail width that every
 * bind passes to Glide. Tapping a thumbnail opens Pictureshow with the tapped name, the path and
 * the whole list.
 */
package user.sadouyou.com.dian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.MyFunction;
import user.sadouyou.com.classfunction.RoundImageView;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.classfunction.ChangLiang;

public class DianShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Being an inner class, it reads the adapter's context to turn a 5dp corner radius into pixels
     * for the RoundImageView.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{
        //为各组成部分定义一些属性
        public RoundImageView piclist;
        public LinearLayout laylist;

        public ItemHolder(View view){//构造函数
            super(view);
            piclist=(RoundImageView) view.findViewById(R.id.piclist);
            laylist=(LinearLayout)view.findViewById(R.id.laylist);
            float radius= (float) Utils.dip2px(context,5);
            piclist.radius=radius;
        }
    }

    /**
     * width is (screen width − 26dp) / 2; e.g. a 1080 px screen at density 3 gives (1080 − 78) / 2
     * = 501 px.
     */
    public int width=0;
    public int height=0;

    private Context context;
    private Activity activity;
    private ArrayList<String> alist;

    public DianShowRecyclerAdapter(Context context, Activity activity, ArrayList<String> alist){
        this.context=context;
        this.activity=activity;
        this.alist=alist;
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        width = (mScreenWidth -Utils.dip2px(context,26))/2;
        // height starts at 0, so after construction it always equals width.
        if(height==0){
            height=width;
        }
    }


    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.dianshowpic3list,parent,false);
        return new ItemHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
//对recyclerview中的元素内部进行一些控件设置
        ItemHolder itemHolder= (ItemHolder) holder;
        // Each list entry is a file name under imagedian; the request is fixed to width pixels
        // wide and keeps the source's own height.
        String str=ChangLiang.servweb + "imagedian/"+MyFunction.jsontostring(alist.get(position));
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(str);
        RequestBuilder<Drawable> override = drawableRequestBuilder.override(width, Target.SIZE_ORIGINAL);
        RequestBuilder<Drawable> placeholder =  override.placeholder(R.drawable.image_placeholder);//正在加载中占位图
        RequestBuilder<Drawable> error = placeholder.error(R.drawable.image_error);
        error.into(itemHolder.piclist);
        itemHolder.piclist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Pictureshow.class);
                Bundle b=new Bundle();
                // putExtras copies the bundle, so the second call is the one that carries path,
                // url and arrayurl along with viewfrom.
                b.putInt("viewfrom",0);
                intent.putExtras(b);
                b.putString("path","imagedian");
                b.putString("url",alist.get(position));
                b.putStringArrayList("arrayurl",alist);
                intent.putExtras(b);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than content.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
