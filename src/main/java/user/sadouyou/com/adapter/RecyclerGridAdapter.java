/*
 * Drives a RecyclerView grid of picture thumbnails capped at maxloadnumber entries, with a null
 * entry acting as a trailing add slot. The constructor trims or pads the caller's list and sizes
 * the cells. Binding either wires the add slot to an image picker through intentupfile, or loads a
 * thumbnail with Glide that opens Pictureshow on a short tap and sends deletions to
 * delfilehandler. The owner must assign intentupfile and delfilehandler before those taps happen.
 */
package user.sadouyou.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;
import user.sadouyou.com.classfunction.Utils;
import user.sadouyou.com.cssini.CSS;

/**
 * Grid of picture thumbnails with a trailing "add" slot (a null entry) for picking a new image.
 */
public class RecyclerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Timestamps of the last press and release on a thumbnail; every thumbnail's touch listener
     * shares them to measure how long a tap lasted.
     */
    private long cdown = 0;
    private long cup = 0;

    private Context context;
    private ArrayList<String> alist;
    private String path;
    private int maxloadnumber;

    public int width = 0;
    public int height = 0;
    public ImageView upfile;
    public TextView upfiletishi;

    /**
     * picsign becomes the what code of each delete message; closesign set to true hides the close
     * icons and false shows them, taking effect on the next bind.
     */
    public int picsign = 1;
    public boolean closesign = true;
    public Handler delfilehandler;
    public ActivityResultLauncher<Intent> intentupfile;

    public RecyclerGridAdapter(Context context, ArrayList<String> alist, String path,int maxloadnumber) {
        this.context = context;
        this.alist = alist;
        this.path = path;
        this.maxloadnumber=maxloadnumber;

        // Edits the caller's list in place. A 12-item list with maxloadnumber 9 loses index 9
        // three times, leaving 9 pictures and no add slot. A 3-item list gains a trailing null add
        // slot. A list of exactly 9 stays without one.
        if (alist.size()>maxloadnumber){
            while (alist.size()>maxloadnumber){
                alist.remove(maxloadnumber);
            }
        } else if (alist.size()<maxloadnumber){
            alist.add(null);
        }

        // Cells are sized from the screen width: a 1080-pixel-wide screen and a dip2px result of
        // 180 give (1080 - 180) / 5 = 180 pixels, and height copies that value to make square
        // cells.
        if (width==0){
            int winwidth = context.getResources().getDisplayMetrics().widthPixels;
            int widths = Utils.dip2px(context, 70.0F);
            width = (winwidth - widths) / 5;
        }
        if (height==0){
            height = width;
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.pic_edit_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder newHolder = (ItemHolder) holder;
        if (alist.get(position) == null) {
            newHolder.piclist.setImageResource(R.drawable.image_filejia);
            newHolder.piclist.setScaleType(ImageView.ScaleType.CENTER);
            newHolder.piclist.setBackgroundColor(CSS.rndwhitecolor(240));
            newHolder.piclistclose.setVisibility(View.GONE);

            newHolder.loadingtishi.setVisibility(View.GONE);
            // Publishes the add slot's image and hint views through public fields so that code
            // outside the adapter can reach them.
            upfile = newHolder.piclist;
            upfiletishi = newHolder.loadingtishi;
            //打开图库
            newHolder.piclist.setOnClickListener(view -> {
                Intent intent=new Intent( Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false);
                intent.setType("image/*");
                intentupfile.launch(intent);
            });
        } else {
            String piclist = path + alist.get(position);
            Glide.with(context).load(piclist)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_error)
                    .into(newHolder.piclist);
            newHolder.piclist.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true on the press is what lets the release reach this listener. A
                    // release within 400 ms opens Pictureshow with the tapped name and the whole
                    // list; a longer hold returns false and leaves both timestamps set.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        cdown = System.currentTimeMillis();
                        return true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        cup = System.currentTimeMillis();
                        long ct = cup - cdown;
                        if (ct < 400) {
                            cup = 0;
                            cdown = 0;
                            Intent intent = new Intent(context, Pictureshow.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("sign", "shop");
                            bundle.putString("url", alist.get(position));
                            bundle.putStringArrayList("arrayurl", alist);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            return true;
                        }
                    }
                    return false;
                }
            });

            if (closesign) {
                newHolder.piclistclose.setVisibility(View.GONE);
            } else {
                newHolder.piclistclose.setVisibility(View.VISIBLE);
            }

            newHolder.loadingtishi.setVisibility(View.GONE);
            // The picture name is passed to delfilehandler by calling handleMessage directly, so
            // the handler runs synchronously before the item leaves the list.
            newHolder.piclistclose.setOnClickListener(view -> {
                Message msg = new Message();
                msg.what = picsign;
                msg.obj = alist.get(position);
                delfilehandler.handleMessage(msg);
                notifyItemRemoved(position);
                alist.remove(position);

                // The add slot is restored when the list empties or its last entry is a picture:
                // with 9 of 9 pictures and no slot, deleting one leaves 8 pictures and appends a
                // null, making 9 entries again.
                if(alist.size()==0){
                    alist.add(null);
                    notifyItemInserted(alist.size()-1);
                } else if(alist.get(alist.size()-1)!=null){
                    alist.add(null);
                    notifyItemInserted(alist.size()-1);
                }
                // Rebinding the later items refreshes the position that each of their listeners
                // captured at bind time, which shifted after the removal.
                notifyItemRangeChanged(position,alist.size()-1);
            });

        }

    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView piclist;
        public ImageView piclistclose;
        public TextView loadingtishi;

        public ItemHolder(View view) {
            super(view);
            piclist = view.findViewById(R.id.piclist);
            piclistclose = view.findViewById(R.id.piclistclose);
            loadingtishi = view.findViewById(R.id.loadingtishi);

            // Sizes each thumbnail to the computed width and height by editing its layout params
            // before the holder's view is laid out.
            ViewGroup.LayoutParams pm = piclist.getLayoutParams();
            pm.width=width;
            pm.height=height;
        }
    }
}
