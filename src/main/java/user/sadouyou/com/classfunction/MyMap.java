/*
 * Converts between geographic coordinates and kilometre distances, and reads the device's last
 * known position. distance applies the haversine formula on a 6371 km sphere, and showjuli turns
 * such a distance into a km or m label. juli_lon and juli_lat invert that relation so that the
 * min/max lon/lat helpers can build a bounding box of a given radius around a point. getlatlon
 * chains the three location lookups: first the best high-accuracy provider, then the network
 * provider, then the most accurate of all enabled providers.
 */
package user.sadouyou.com.classfunction;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class MyMap {
    /**
     * Below 1 km the distance is shown as truncated whole metres; otherwise it goes through
     * MyFunction.xiaoshu with 2 and gets a km suffix, so 0.4567 km gives "456m". The four values
     * go to distance in the same order, so lat1 and lat2 land in the slots that distance converts
     * as latitudes.
     */
    public static String showjuli(double lat1, double lon1, double lat2, double lon2) {
        double juli=distance(lat1,lon1,lat2,lon2);
        String quxian;
        if (juli>=1.0f) {
            quxian= MyFunction.xiaoshu(juli,2)+"km";
        }
        else {
            quxian=(int)(juli*1000)+"m";
        }
        return quxian;
    }

    /**
     * Same formatting for a distance already in km; the test is 1.0 and above, so exactly 1.0 km
     * never shows as "1000m".
     */
    public static String showjuli(double juli) {
        String quxian;
        if (juli>=1.0f) {
            quxian= MyFunction.xiaoshu(juli,2)+"km";
        }
        else {
            quxian=(int)(juli*1000)+"m";
        }
        return quxian;
    }

    // 根据两点间经纬度坐标（double值），计算两点间距离，单位为千米
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lng1);
        double radLat2 = rad(lng2);
        double a = radLat1 - radLat2;
        double b = rad(lat1) - rad(lat2);

        double distance =2*Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2)+Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
        distance = distance *6371;// 地球半径
        return distance;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    //通过距离  返回经度变化 (km,纬度)
    public static Double juli_lon(double lon,Double lat) {
        return (2*Math.asin(Math.sin(lon/12742)/Math.cos(rad(lat))))*(180/Math.PI);
    }
    //通过距离  返回纬度变化（km)
    public static Double juli_lat(Double juli) {
        return juli/6371*(180/Math.PI);
    }

    /**
     * The four min/max helpers give the edges of a box around (lat, lon) whose half-size is juli
     * km; the latitude edges do not depend on longitude, so minlat and maxlat take none.
     */
    public static double minlon(double lat,double lon, double juli) {
        return lon-juli_lon(juli,lat);
    }
    public static double maxlon(double lat,double lon, double juli) {
        return lon+juli_lon(juli,lat);
    }
    public static double minlat(double lat, double juli) {
        return lat-juli_lat(juli);
    }
    public static double maxlat(double lat,double juli) {
        return lat+juli_lat(juli);
    }

    /**
     * Returns {latitude, longitude}, each passed through MyFunction.xiaoshu with 6. Without fine
     * location permission, when no lookup has a fix, or on any exception, it returns {0, 0}, which
     * a caller cannot tell apart from a real fix at 0,0.
     */
    public static double[] getlatlon(Context context) {
        try{
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                System.out.println("正在搜索定位");
                Location lo = getlocation_gps(context);
                if (lo != null) {
                    return new double[]{MyFunction.xiaoshu(lo.getLatitude(), 6), MyFunction.xiaoshu(lo.getLongitude(), 6)};
                }
                lo = getlocation_NETWORK_PROVIDER(context);
                if (lo != null) {
                    return new double[]{MyFunction.xiaoshu(lo.getLatitude(), 6), MyFunction.xiaoshu(lo.getLongitude(), 6)};
                }
                lo = getlocation_foreach(context);
                if (lo != null) {
                    return new double[]{MyFunction.xiaoshu(lo.getLatitude(), 6), MyFunction.xiaoshu(lo.getLongitude(), 6)};
                }
            }
        }catch (Exception e) {
        }
        return new double[]{0, 0};
    }

    /**
     * Picks the best enabled provider for high horizontal accuracy, altitude and fine accuracy,
     * and returns its cached last fix. No new updates are started, so the result can be stale or
     * null.
     */
    public static Location getlocation_gps(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setAltitudeRequired(true);
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            String provider = lm.getBestProvider(criteria, true);//获取最佳定位方式
            if (lm.isProviderEnabled(provider)) {
                Location location = lm.getLastKnownLocation(provider); // 获取最后已知位置
                return location;
            }
        }
        return null;
    }
    /**
     * Returns the network provider's cached last fix, or null when permission is missing or
     * nothing is cached.
     */
    public static Location getlocation_NETWORK_PROVIDER(Context context){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location;
        }
        return null;
    }
    /**
     * Walks every enabled provider and keeps the cached fix with the smallest getAccuracy value,
     * an accuracy radius in metres where lower is better. Providers with no fix are skipped, and
     * null comes back when none has one.
     */
    public static Location getlocation_foreach(Context context) {
        Location bestLocation = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }
}
