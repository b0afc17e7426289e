/*
 * Opens an external map app's map view at a coordinate by parsing an androidamap URI built from
 * the app name, place name, latitude and longitude. If parsing or starting that intent throws, it
 * shows a toast and opens the map app's app-store page instead; a second failure is silently
 * ignored.
 */
package user.sadouyou.com.classfunction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import user.sadouyou.com.R;

/**
 * 描述:调用导航接口
 */

public class DaoHang {

    public static final String GAODE_PACKAGENAME = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";

    public static void go(Context context, double weidu, double jingdu,String name) {
        try {
            // Argument order matters: weidu goes into lat and jingdu into lon, so callers must
            // pass latitude first.
            Intent intent = Intent.parseUri("androidamap://" + "viewMap?sourceApplication="
                    + context.getResources().getString(R.string.app_name)
                    + "&poiname=" + name
                    + "&lat=" + weidu
                    + "&lon=" + jingdu
                    + "&dev=1", 0);
            context.startActivity(intent);
        } catch (Exception e) {
            //跳转到应用市场
            try {
                MyFunction.toast(context, "请先安装高德地图才能使用导航服务");
                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception er) {
            }
        }


    }


}
