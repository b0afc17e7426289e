/*
 * Sets up the shared title bar: it writes the title text and makes the back image close the
 * current screen through gotopage. The longer overloads can also hide the line under the bar and
 * switch the image between a close icon and a return arrow. gotopage either opens a named screen
 * before finishing, or just finishes.
 */
package user.sadouyou.com.cssini;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import user.sadouyou.com.R;

public class TopTitle {
    /**
     * Sets only the title and back action, leaving the line and icon as the layout defines them.
     */
    public static void css(Activity activity , String title) {
        ImageView image1 = (ImageView) activity.findViewById(R.id.btngoto);
        TextView titleTextview = (TextView)activity.findViewById(R.id.titlename);
        titleTextview.setText(title);
        image1.setOnClickListener(v -> {
            gotopage(activity);
        });
    }

    /**
     * typecolor 2 shows the close image, and every other value shows the return arrow.
     */
    public static void css(Activity activity , String title , boolean showBottomLine, int typecolor) {
        ImageView image1 = (ImageView) activity.findViewById(R.id.btngoto);
        TextView titleTextview = (TextView)activity.findViewById(R.id.titlename);
        LinearLayout topLineReturn = (LinearLayout)activity.findViewById(R.id.topline);
        titleTextview.setText(title);
        if(showBottomLine==false){
            topLineReturn.setVisibility(View.GONE);
        }
        if(typecolor==2){
            image1.setImageResource(R.drawable.close);
        }else{
            image1.setImageResource(R.drawable.image_return);
        }
        image1.setOnClickListener(v -> {
            gotopage(activity);
        });
    }

    /**
     * Same as the four-argument css, but Back always opens the screen named by AppName instead of
     * reading it from the launching intent.
     */
    public static void css(Activity activity ,String AppName, String title , boolean showBottomLine, int typecolor) {
        ImageView image1 = (ImageView) activity.findViewById(R.id.btngoto);
        TextView titleTextview = (TextView)activity.findViewById(R.id.titlename);
        LinearLayout topLineReturn = (LinearLayout)activity.findViewById(R.id.topline);
        titleTextview.setText(title);
        if(showBottomLine==false){
            topLineReturn.setVisibility(View.GONE);
        }
        if(typecolor==2){
            image1.setImageResource(R.drawable.close);
        }else{
            image1.setImageResource(R.drawable.image_return);
        }
        image1.setOnClickListener(v -> {
            gotopage(activity,AppName);
        });
    }

    /**
     * Reads an optional pageclass extra from the intent that started this activity. If it is set,
     * that class is opened with all the same extras, pageclass included, before this screen
     * closes. Otherwise this screen just finishes.
     */
    public static void gotopage(Activity activity){
        String pageClass=null;
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            pageClass = extras.getString("pageclass", null);
        }
        try {
            if (pageClass != null && pageClass.length() > 0) {
                Intent intent = new Intent();
                // The extra is a class name relative to the app package, so a pageclass of
                // jiaoyi.MyOrder resolves to user.sadouyou.com.jiaoyi.MyOrder.
                Class appclass = Class.forName("user.sadouyou.com."+pageClass);
                intent.setClass(activity,appclass);
                intent.putExtras(extras);
                activity.startActivity(intent);
                activity.finish();
            }else{
                activity.finish();
            }

        } catch (Exception e) {
            // Any failure, such as an unknown class name or an activity that cannot be started,
            // falls back to simply closing the current screen.
            activity.finish();
        }
    }

    /**
     * Like the one-argument gotopage, but the target comes from the caller and no extras are
     * passed on to the new screen.
     */
    public static void gotopage(Activity activity, String pageClass){
        try {
            if (pageClass != null && pageClass.length() > 0) {
                Intent intent = new Intent();
                Class appclass = Class.forName("user.sadouyou.com."+pageClass);
                intent.setClass(activity,appclass);
                activity.startActivity(intent);
                activity.finish();
            }else{
                activity.finish();
            }

        } catch (Exception e) {
            activity.finish();
        }
    }
}
