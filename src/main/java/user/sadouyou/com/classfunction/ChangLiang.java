/*
 * Holds app-wide constants and mutable static settings: the server base URL, user-facing error
 * messages, image category keys, the package prefix and version string, plus two lookups that turn
 * numeric codes into display labels. Other classes read these fields directly. GuangGao, for
 * example, appends paths to servweb, prefixes apppackage to server-supplied page names, and puts
 * tzname into reward dialogs. The non-final statics are shared global state with no
 * synchronization, so any code may change them at runtime.
 */
package user.sadouyou.com.classfunction;

public class ChangLiang {
    public static double yxztotal=0.00;
    /**
     * Base URL for every server request; paths such as "json/guanggao.json" are appended directly,
     * so it must keep its trailing slash. The system property "servweb" overrides it.
     */
    public final static String servweb=System.getProperty("servweb","https://app.appserver.example/appservlet_war/");

    public final static String error="系统出错，程序小哥正在加紧修复中";
    public final static String error404="服务器连接失败，请稍后再试";
    public final static String errorjiami="申请加密连接失败，请稍后再试";

    public final static String errordongjie1="当前帐号临时冻结，禁止此操作";
    public final static String errordongjie2="当前帐号已被禁止使用";
    public final static String errornorenzhen="帐号还没有实名认证";
    public final static String errornozzrenzhen="帐号还没有企业认证";
    public final static String errordianzhuxiao="当前店铺已经注销";
    public final static String errorbangmobile="系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码";
    /**
     * Same text as errorbangmobile, so both keys show an identical message.
     */
    public final static String mobileuuiderror="系统检测到你的账号在其它手机登陆过，如非本人操作，请更换密码";
    //1048576       = 1024*1024
    public final static int maxfilesize=1048576;


    /**
     * These stay null until some other code assigns them, so readers must allow for null.
     */
    public static String diantypejson;
    public static String jobtypejson;
    public static String gongdantypejson;
    public static String tzname="流量豆";
    public static String wxappid="YOUR_WX_APP_ID";
    public static boolean checkappupdate=true;

    public static int guanggaorndtime=30;

    public static boolean guanggaosign=false;


    public final static String imagedian="imagedian";
    public final static String imageshopma="imageshopma";
    public final static String imagetuiguangma="imagetuiguangma";
    public final static String imagegongdan="imagegongdan";
    public final static String imagediantype="imagediantype";

    public final static String imagepay="imagepay";
    public final static String imagetouxiang="imagetouxiang";
    public final static String imagexiangqin="imagexiangqin";
    public final static String imagejob="imagejob";
    public final static String imagefangchan="imagefangchan";
    public final static String imagerenzhen="imagerenzhen";
    public final static String imagecaiwu="imagecaiwu";
    public final static String imagejiaoyi="imagejiaoyi";
    public final static String webimage="webimage";

    /**
     * GuangGao joins this, a dot and a server-supplied page name to load an activity class by
     * reflection, so it must match the package those activities live in.
     */
    public final static String apppackage="user.sadouyou.com";

    public final static String mimakey="mimakey";



    /**
     * Codes 0 to 6 map to bundle labels. Any other value, including negatives, falls through the
     * switch and returns an empty string; sign 7, for example, gives "".
     */
    public static String qiquanbaoname(int sign){
        String mc="";
        switch (sign){
            case 0:
                mc="新人福利包";
                break;
            case 1:
                mc="青铜贡献包";
                break;
            case 2:
                mc="白银贡献包";
                break;
            case 3:
                mc="黄金贡献包";
                break;
            case 4:
                mc="铂金贡献包";
                break;
            case 5:
                mc="钻石贡献包";
                break;
            case 6:
                mc="至尊贡献包";
                break;
        }
        return mc;
    }
    /**
     * Only codes 1 to 4 have labels. Zero and anything outside that range return an empty string.
     */
    public static String ywsignname(int signid){
        String ywname="";
        switch (signid){
            case 1:
                ywname="商圈商家";
                break;
            case 2:
                ywname="招聘求职";
                break;
            case 3:
                ywname="同城相亲";
                break;
            case 4:
                ywname="房屋租售";
                break;
        }
        return ywname;
    }


    public final static String bbhao="1.1.5";
    public final static boolean bbhao_allsign=false;
}
