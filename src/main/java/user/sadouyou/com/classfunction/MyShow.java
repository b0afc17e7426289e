/*
 * Builds picture thumbnails into layouts at run time and loads them with Glide. showdianpic stacks
 * remote images from a comma-separated name list. The list overload of showgongdanpic makes a grid
 * into an editable set of local pictures: each tile's delete button removes both the view and the
 * matching list entry, a tap opens Pictureshow, and a trailing add tile starts an image picker
 * through the caller's launcher. The String overload shows remote pictures from the imagegongdan
 * folder as a read-only grid, with tiles a quarter of the screen width less 80 dp.
 */
package user.sadouyou.com.classfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import user.sadouyou.com.Pictureshow;
import user.sadouyou.com.R;

public class MyShow {

    /**
     * Each comma-separated name becomes one ImageView appended to layout, keeping existing
     * children, and is loaded from ChangLiang.servweb + fileurl + "/" + name. x, y, x1 and y1 are
     * the left, top, right and bottom margins in dp. A null or empty url adds nothing, but
     * "a.jpg,,b.jpg" yields an empty middle name that is still requested.
     */
    public static void showdianpic(Context context,LinearLayout layout, String url,String fileurl, int x,int y,int x1,int y1) {
        if (url!=null && url.length()!=0) {
            String[] arrpic = url.split(",");
            for (int i=0;i<arrpic.length;i++) {
                ImageView imageView=new ImageView(context);
                LinearLayout.LayoutParams lin=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                lin.setMargins(Utils.dip2px(context,x),Utils.dip2px(context,y),Utils.dip2px(context,x1),Utils.dip2px(context,y1));
                imageView.setLayoutParams(lin);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                layout.addView(imageView);
                Glide.with(context).load(ChangLiang.servweb + fileurl+"/"+arrpic[i])
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_error).into(imageView);
            }
        }
    }

    /**
     * Rebuilds the whole grid from arrpic, a list of local file paths. The delete buttons edit
     * this list in place, so the caller's list stays in step with the screen. Grid child i matches
     * arrpic index i, and the add tile is always last.
     */
    public static void showgongdanpic(Context context, Activity activity, GridLayout father, ArrayList<String> arrpic, ActivityResultLauncher<Intent> intentupfile) {
        father.removeAllViews();
        if (arrpic!=null) {
            int length=arrpic.size();
        }

        // Tile side, for example: if 80 dp converts to 240 px on a 1080 px screen, (1080 − 240) /
        // 4 = 210 px, giving four tiles per row before the 5 dp margins.
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        int width=metrics.widthPixels;
        int margin=Utils.dip2px(context,80);
        int picwidth=(width-margin)/4;
        for (int i1=0;i1<arrpic.size();i1++) {
            final Uri uri=Uri.fromFile(new File(arrpic.get(i1)));
            LinearLayout.LayoutParams linpic=new LinearLayout.LayoutParams(picwidth,picwidth);
            linpic.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));
            RelativeLayout relative=new RelativeLayout(context);
            relative.setLayoutParams(linpic);
            relative.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));
            ImageView img=new ImageView(context);
            // Image ids are 20000+i and close-button ids are 10000+i, so the listeners can find
            // their tile by id. Ids are not renumbered after a deletion, but lookups go by id
            // rather than position, so they still match.
            img.setId(20000+i1);
            LinearLayout.LayoutParams imgpar=new LinearLayout.LayoutParams(picwidth,picwidth);
            img.setLayoutParams(imgpar);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            relative.addView(img);
            Glide.with(context).load(uri)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_error).into(img);
            ImageView imageclose=new ImageView(context);
            imageclose.setId(10000+i1);
            imageclose.setImageResource(R.drawable.image_closeshixin);
            imageclose.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(context,14),Utils.dip2px(context,14)));
            imageclose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageclose.setAlpha(0.7f);
            imageclose.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanclose));
            relative.addView(imageclose);
            father.addView(relative);
            // Finds the tile whose second child, the close button, has the clicked id, then
            // removes that tile and arrpic's entry at the same index, keeping the two in order.
            // The grid was cleared before this rebuild, so the match comes before the add tile,
            // which has only one child.
            imageclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i=0;i<father.getChildCount();i++) {
                        if (((RelativeLayout)father.getChildAt(i)).getChildAt(1).getId()==v.getId()) {
                            father.removeViewAt(i);
                            arrpic.remove(i);
                            break;
                        }
                    }
                }
            });
            // Locates the tapped tile by the image's id, then opens Pictureshow with sign
            // "mobile", that tile's path and the whole list.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i=0;i<father.getChildCount();i++) {
                        if (((RelativeLayout)father.getChildAt(i)).getChildAt(0).getId()==v.getId()) {
                            Intent intent=new Intent(context, Pictureshow.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("sign","mobile");
                            bundle.putString("url",arrpic.get(i));
                            bundle.putStringArrayList("arrayurl",arrpic);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            break;
                        }
                    }
                }
            });
        }
        // The trailing add tile uses the same sizing and background as the picture tiles.
        DisplayMetrics metrics1=context.getResources().getDisplayMetrics();
        int width1=metrics1.widthPixels;
        int margin1=Utils.dip2px(context,80);
        int picwidth1=(width1-margin1)/4;

        LinearLayout.LayoutParams linpic=new LinearLayout.LayoutParams(picwidth1,picwidth1);
        linpic.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));
        RelativeLayout relative=new RelativeLayout(context);
        relative.setLayoutParams(linpic);
        relative.setBackground(activity.getDrawable(R.drawable.shape_yuanjiao_gongdanpic));
        ImageView img=new ImageView(context);
        LinearLayout.LayoutParams imgpar=new LinearLayout.LayoutParams(picwidth1,picwidth1);
        img.setLayoutParams(imgpar);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        relative.addView(img);
        // Loading the add icon through Glide gives it the same placeholder and error handling as
        // the pictures.
        Glide.with(context).load(activity.getDrawable(R.drawable.image_filejia))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error).into(img);

        father.addView(relative);
        // Does nothing once arrpic holds 8 or more entries. Otherwise it starts a single-choice
        // GET_CONTENT picker for images, whose result goes to the caller's intentupfile callback.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrpic.size()>=8) {
                    return;
                }
                Intent intent=new Intent("android.intent.action.GET_CONTENT");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                intent.setType("image/*");
                intentupfile.launch(intent);
            }
        });
    }

    /**
     * Read-only variant: appends one tile per comma-separated name, loaded from ChangLiang.servweb
     * + "imagegongdan/" + name, with no delete buttons and no add tile. The grid is not cleared
     * first, and a null or empty url adds nothing.
     */
    public static void showgongdanpic(Context context, Activity activity, GridLayout father, String url) {
        if (url!=null && url.length()!=0) {
            String[] arrpic = url.split(",");
            DisplayMetrics metrics=context.getResources().getDisplayMetrics();
            int width=metrics.widthPixels;
            int margin=Utils.dip2px(context,80);
            int picwidth=(width-margin)/4;
            for (int i=0;i<arrpic.length;i++) {
                LinearLayout.LayoutParams linpic=new LinearLayout.LayoutParams(picwidth,picwidth);
                linpic.setMargins(Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5),Utils.dip2px(context,5));
                RelativeLayout relative=new RelativeLayout(context);
                relative.setLayoutParams(linpic);
                ImageView img=new ImageView(context);
                img.setId(20000+i);
                LinearLayout.LayoutParams imgpar=new LinearLayout.LayoutParams(picwidth,picwidth);
                img.setLayoutParams(imgpar);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                relative.addView(img);
                Glide.with(context).load(ChangLiang.servweb + "imagegongdan/"+arrpic[i])
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_error).into(img);
                father.addView(relative);
                // Opens Pictureshow with the tapped name, a new list copied from all names, and
                // path "imagegongdan"; unlike the editable overload it sends no sign extra.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i=0;i<father.getChildCount();i++) {
                            if (((RelativeLayout)father.getChildAt(i)).getChildAt(0).getId()==v.getId()) {
                                ArrayList<String> list=new ArrayList<>();
                                list.addAll(Arrays.asList(arrpic));
                                Intent intent=new Intent(context,Pictureshow.class);
                                Bundle bundle=new Bundle();
                                bundle.putString("url",arrpic[i]);
                                bundle.putStringArrayList("arrayurl",list);
                                bundle.putString("path","imagegongdan");
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                break;
                            }
                        }
                    }
                });
            }
        }
    }
}
