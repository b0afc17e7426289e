/*
 * Static helpers shared across the app: validators for phone numbers, passwords, ID numbers and
 * JSON-looking strings; date arithmetic, with formatting and day bounds fixed to GMT+08:00;
 * converters that turn loosely typed values from Gson maps into int, long, double, Date or String
 * with defaults; string trimming and number formatting; cache-file read and write; random names;
 * and launchers for toasts, the DoTiShi prompt page and the DianShaoMa page. The only shared state
 * is the SecureRandom rnd used by getfilename(int) and rndnumber. trim chains trimstart and
 * trimend, numbertostring and picnameswap build on them, and scando relies on isJson and
 * jsontolong.
 */
package user.sadouyou.com.classfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

import user.sadouyou.com.DoTiShi;
import user.sadouyou.com.dian.DianShaoMa;

public class MyFunction {

     //验证是否是json字符串
     //返回值：
     //true - 是json格式的字符串
     //false - 不是json格式的字符串
     /**
      * 是否是json字符串格式验证
      *
      * @param str 一个字符串
      *
      * @return true：是，false：不是
      */
     public static boolean isJson(String str){
          // Null and strings shorter than two characters are rejected before trimming.
          if (str == null){
               return false;
          }
          if (str.length() < 2){
               return false;
          }
          str = str.trim();
          // Only the first and last non-blank characters are tested, so "{abc}" counts as JSON
          // while an array such as "[1]" does not.
          if (str.startsWith("{") == true && str.endsWith("}") == true){
               return true;
          }else{
               return false;
          }
     }


     //检查是否是手机号码
     //返回值：
     //true - 验证通过
     //false - 验证失败
     /**
      * 是否是手机号码验证
      *
      * @param mobile 手机号码
      *
      * @return true：验证通过，false：验证失败
      */
     public static boolean checkmobile(String mobile){
          if (mobile == null){
               return false;
          }
          if (mobile.length() != 11){
               return false;
          }
          // The whole string must be eleven digits starting with 1, e.g. "13800000000" passes and
          // "23800000000" fails.
          return mobile.matches("1[0-9]{10}");
     }
     //检查是否是密码格式
     //返回值：
     //true - 验证通过
     //false - 验证失败
     /**
      * 是否是密码格式验证
      *
      * @param mima 密码
      *
      * @return true：验证通过，false：验证失败
      */
     public static boolean checkmima(String mima){
          if (mima == null){
               return false;
          }
          // Any characters are allowed; only the length must be 6 to 20 inclusive.
          if (mima.length() < 6 || mima.length() > 20){
               return false;
          }
          return true;
     }

     /**
      * 判断一个字符串是否为数字
      * @param str
      * 传入的字符串
      * @return 是数字返回true, 否则返回false
      */
     public static boolean isNumber(String str) {
          // Optional minus sign, at least one digit, then an optional dot and digits: "-12.5" and
          // "12." match, ".5" and "+3" do not. A null str throws NullPointerException.
          String reg = "-?[0-9]+\\.?[0-9]*";
          return str.matches(reg);
     }
     /**
      * 验证身份证格式是否正确
      * @param myid
      *            传入的身份证号码
      * @return 正确返回true,否则返回false
      */
     public static boolean checksfz(String myid) {
          if (myid == null){
               return false;
          }
          if (myid.length() != 18 ) {
               return false;
          }
          //必须是18位数字
          String reg = "[1-9][0-9]{16}[0-9Xx]";
          return myid.matches(reg);
     }

     //获取按当前时间命名的文件名
     //返回结果：
     //文件名
     /**
      * 按时间命名文件名函数 名称：
      *
      * @return String 文件名
      */
     public static String getfilename(){
          Date date = new Date();
          // The timestamp uses the device's default time zone and is 17 digits long; six random
          // characters drawn from 36 are appended, giving 23 characters in all.
          SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
          String datestr = dateFormat.format(date);
          //取随机串
          //1.定义随机串所含字节  是字母还是数字....
          char[] c = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
          'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
          //2.生成一个随机串
          for (int i = 0; i < 6; i++) {
               // Math.random() is below 1.0, so the index stays in 0..35 for the 36-entry table.
               int size = (int) (Math.random() * c.length);
               datestr += c[size];
          }
          return datestr; //返回 时间字符串+随机串
     }
     //获取由随机字母和数字组成的文件名
     /**
      * 随机文件名函数 名称：
      *
      * @param n 随机字符的长度
      *
      * @return String 文件名
      */
     public static String getfilename(int n){
          // The table holds 10 digits and 52 letters, 62 entries in total, which matches
          // rnd.nextInt(62) below. An n of zero or less returns an empty string.
          char[] c = {'0','1','2','3','4','5','6','7','8','9','a','A','b','B','c','C','d','D','e','E','f','F','g','G','h','H','i','I','j','J','k','K','l','L','m','M','n','N','o','O','p','P','q','Q','r','R','s','S','t','T','u','U','v','V','w','W','x','X','y','Y','z','Z'};
          String sb = "";

          for (int i = 0; i < n; i++) {
               sb += c[rnd.nextInt(62)];
          }
          return sb;
     }

     /**
      * 获取第一张图片名称
      */
     public static String getfirstpic(String picnames){
          if (picnames == null) return "";
          if (picnames.length() == 0) return "";
          // The first comma-separated part is returned, so "a.jpg,b.jpg" gives "a.jpg", and
          // ",b.jpg" gives an empty string.
          String[] arr = picnames.split(",");
          if (arr.length > 0){
               return arr[0];
          }else{
               return "";
          }
     }

     /**
      * 在某个日期上增加若干日期后返回
      * @param day 需要增加的日期
      * @param n 需要增加的天数
      */
     public static Date dayadd(Date day, int n){
          // Calendar carries over into months and years, e.g. Jan 30 plus 3 days is Feb 2; a
          // negative n moves back. The device's default time zone is used.
          Calendar ca = Calendar.getInstance();
          ca.setTime(day);
          ca.add(Calendar.DATE, n);
          Date newday = ca.getTime();
          return newday;
     }
     /**
      * 在某个时间上增加若干秒后返回
      * @param day 需要增加的时间
      * @param n 需要增加的秒数
      */
     public static Date secondadd(Date day, int n){
          // Works like dayadd but in seconds; 90 seconds after 10:59:00 gives 11:00:30.
          Calendar ca = Calendar.getInstance();
          ca.setTime(day);
          ca.add(Calendar.SECOND, n);
          return ca.getTime();
     }

     //日期格式化(yyyy-MM-dd HH:mm:ss)
     /**
      * 时间格式化-1：-1 函数 名称：
      *
      * @param idate 日期
      *
      * @return String 时间字符串
      */
     public static String geshidate(Date idate){
          // The zone is fixed to GMT+08:00, so the text does not follow the device's own time
          // zone.
          SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
          String fmstr = simpleDateFormat.format(idate);
          return fmstr;
     }
     //日期格式化
     /**
      * 时间格式化-2 函数 名称：
      *
      * @param idate 日期
      * @param sign 1-时分秒格式，2-年月日格式 3-月日，时分秒
      *
      * @return String 时间字符串
      */
     public static String geshidate(Date idate, int sign){
          // sign 1 gives time only, 2 gives date only and 3 gives month-day plus time; any other
          // value falls back to the full format. All of them use GMT+08:00.
          if (sign == 1){
               SimpleDateFormat simpleDateFormat= new SimpleDateFormat("HH时mm分ss秒");
               simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
               String fmstr = simpleDateFormat.format(idate);
               return fmstr;
          }else if (sign == 2){
               SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
               simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
               String fmstr = simpleDateFormat.format(idate);
               return fmstr;
          }else if (sign == 3){
               SimpleDateFormat simpleDateFormat= new SimpleDateFormat("MM-dd HH:mm:ss");
               simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
               String fmstr = simpleDateFormat.format(idate);
               return fmstr;
          }else{
               SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
               String fmstr = simpleDateFormat.format(idate);
               return fmstr;
          }
     }

     //两个时间之间的时长格式化
     /**
      * 时长格式化 函数 名称：dateshengyu
      *
      * @param stime 起始时间（毫秒）
      * @param etime 停止时间（毫秒）
      * @param sign 1、2 返回空字符串，其他 返回时分秒格式
      *
      * @return String 时长字符串
      */
     public static String dateshengyu(long stime, long etime, int sign){
          // The difference is in milliseconds, and sign 1 or 2 ignore it.
          long tianshu = etime - stime;
          if (sign == 1){
               return "";
          }else if (sign == 2){
               String back = "";
               return back;
          }else{
               // Hours are not capped at 24. Example: 3,725,000 ms gives 1 hour, a remainder of
               // 125,000 ms gives 2 minutes, and the last 5,000 ms gives 5 seconds, so the result
               // is "01时02分05秒".
               long hours = tianshu / (60 * 60 * 1000);
               long minutes = (tianshu - hours * (60 * 60 * 1000)) / (60 * 1000);
               long seconds = (tianshu - hours * (60 * 60 * 1000) - minutes * (60 * 1000)) / 1000;
               return String.format("%02d", hours) + "时" + String.format("%02d", minutes) + "分" + String.format("%02d", seconds) + "秒";
          }
     }

     /**
      * 返回某个日期的开始时间
      * @param date 起始时间
      * @return 返回值-Date
      */
     public static Date daystart(Date date){

          // 创建 Calendar 对象
          Calendar cl = Calendar.getInstance();
          // Fields are taken in GMT+08:00, so the result is midnight in that zone, which differs
          // from local midnight on a device set to another zone.
          cl.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
          cl.setTime(date);

          cl.set(Calendar.HOUR_OF_DAY, 0); //控制时
          cl.set(Calendar.MINUTE, 0); //控制分
          cl.set(Calendar.SECOND, 0); //控制秒
          cl.set(Calendar.MILLISECOND, 0); //控制毫秒

          Date time = cl.getTime();
          return time;
     }
     /**
      * 返回某个日期的结束时间
      * @param date 起始时间
      * @return 返回值-Date
      */
     public static Date dayend(Date date) {

          // 创建 Calendar 对象
          Calendar cl = Calendar.getInstance();
          // Same zone as daystart; the last millisecond of that day is set, so daystart..dayend
          // covers the whole day inclusively.
          cl.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
          cl.setTime(date);

          cl.set(Calendar.HOUR_OF_DAY, 23); //控制时
          cl.set(Calendar.MINUTE, 59); //控制分
          cl.set(Calendar.SECOND, 59); //控制秒
          cl.set(Calendar.MILLISECOND, 999); //控制毫秒

          Date time = cl.getTime();
          return time;
     }

     //小数位处理，该函数只用于处理金额
     /**
      * 对浮点数小数四舍五入取位函数 名称：
      *
      * @param mon 起始浮点数
      * @param xsdigit 0-四舍五入到整数，1~8-保留对应的小数位数，其他-原值返回
      *
      * @return double 返回double值
      */
     public static double xiaoshu(double mon, int xsdigit){
          // Math.round returns a long, which widens to double. Halves round toward positive
          // infinity, so -2.5 with 0 digits gives -2.0.
          if (xsdigit == 0) return Math.round(mon);
          if (xsdigit == 1) {
               // Each branch scales, rounds and divides back: 3.14159 with 2 digits gives
               // round(314.159)=314, then 3.14.
               return Math.round(mon * 10) / 10.0;
          }else if (xsdigit == 2) {
               return Math.round(mon * 100) / 100.0;
          }else if (xsdigit == 3){
               return Math.round(mon * 1000) / 1000.0;
          }else if (xsdigit == 4){
               return Math.round(mon * 10000) / 10000.0;
          }else if (xsdigit == 5){
               return Math.round(mon * 100000) / 100000.0;
          }else if (xsdigit == 6){
               return Math.round(mon * 1000000) / 1000000.0;
          }else if (xsdigit == 7){
               return Math.round(mon * 10000000) / 10000000.0;
          }else if (xsdigit == 8){
               return Math.round(mon * 100000000) / 100000000.0;
          }else{
               // A negative value or one above 8 returns mon unchanged.
               return mon;
          }
     }

     //判断两个日期是否在同一天
     /**
      * 判断两个日期是否在同一天 函数 名称：
      *
      * @param date1 日期-1
      * @param date2 日期-2
      *
      * @return 布尔值 - true - 两个日期是同一天 - false - 两个日期不是同一天
      */
     public static boolean issameday(Date date1,Date date2){
          // Null on either side gives false. Unlike daystart, the comparison uses the device's
          // default time zone.
          if (date1 == null || date2 == null){
               return false;
          }
          // 声明一个Calendar的对象
          Calendar calendar1 = Calendar.getInstance();
          // 使用给定的 Date 设置此 Calendar 的时间
          calendar1.setTime(date1);
          Calendar calendar2 = Calendar.getInstance();
          calendar2.setTime(date2);
          // 判断年份和一年中的第几天是否一致
          if(calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2
                  .get(Calendar.DAY_OF_YEAR)){
               return true;
          }else{
               return false;
          }
     }

     /**
      * 判断两个日期之间的天数差 - 结束日期晚于起始日期时返回整天数加1，否则返回整天数减1（为负数）
      * @param date1 起始日期
      * @param date2 结束日期
      * @return 天数
      */
     public static int daystianshu(Date date1, Date date2) {
          // Null dates throw NullPointerException.
          long nStartTime = date1.getTime();
          long nEndTime = date2.getTime();
          //计算时间差
          if (nEndTime > nStartTime){
               // Whole days are truncated and then shifted away from zero: 36 hours later gives
               // 1+1=2, and 36 hours earlier gives -1-1=-2. Identical times take the else branch
               // and give -1.
               return (int)((nEndTime - nStartTime) / (24 * 60 * 60 * 1000)) + 1;
          }else{
               return (int)((nEndTime - nStartTime) / (24 * 60 * 60 * 1000)) - 1;
          }
     }

     //去掉字符串尾部指定字符
     /**
      * 去掉字符串尾部指定字符 名称：
      *
      * @param str 字符串
      * @param trimstr 要去掉的字符串
      *
      * @return String 返回已去掉指定字符串的字符串
      */
     public static String trimend(String str, String trimstr){
          // A null str gives an empty string; an empty trimstr returns str untouched, and a null
          // trimstr throws.
          String back = "";
          if (str == null){
               return back;
          }
          if (trimstr.length() < 1){
               return str;
          }
          //判断字符串长度是否大于要去掉的字符长度
          if (str.length() < trimstr.length()){
               return str;
          }
          //截取尾部字符串
          String beginstr = str.substring(str.length() - trimstr.length());
          //判断尾部字符串是否是要去掉的字符，循环去掉
          while(beginstr.equals(trimstr)){
               str = str.substring(0, str.length() - trimstr.length());

               //判断字符串长度是否大于要去掉的字符长度
               if (str.length() < trimstr.length()){
                    return str;
               }
               //截取尾部字符串
               beginstr = str.substring(str.length() - trimstr.length());
          }

          return str;
     }

     //去掉字符串首部指定字符
     /**
      * 去掉字符串首部指定字符 名称：
      *
      * @param str 字符串
      * @param trimstr 要去掉的字符串
      * @return String 返回已去掉指定字符串的字符串
      *
      */
     public static String trimstart(String str, String trimstr){
          // Mirror of trimend for the start: trimstart(",,a", ",") removes both commas and gives
          // "a".
          String back = "";
          if (str == null){
               return back;
          }
          if (trimstr.length() < 1){
               return str;
          }
          //判断字符串长度是否大于要去掉的字符长度
          if (str.length() < trimstr.length()){
               return str;
          }
          //截取首部字符串
          String beginstr = str.substring(0, trimstr.length());
          //判断首部字符串是否是要去掉的字符，循环去掉
          while(beginstr.equals(trimstr)){
               str = str.substring(trimstr.length());
               //判断字符串长度是否大于要去掉的字符长度
               if (str.length() < trimstr.length()){
                    return str;
               }
               //截取首部字符串
               beginstr = str.substring(0, trimstr.length());
          }

          return str;
     }
     //去掉字符串首部及尾部指定字符
     /**
      * 去掉字符串首部及尾部指定字符 名称：
      *
      * @param str 字符串
      * @param trimstr 要去掉的字符串
      * @return String 返回已去掉指定字符串的字符串
      *
      */
     public static String trim(String str, String trimstr){
          String back = "";
          if (str == null){
               return back;
          }
          // The start is stripped first and then the end, so trim(",a,b,", ",") gives "a,b".
          // Separators inside the string stay.
          return trimend(trimstart(str,trimstr),trimstr);
     }

     /**
      * 把某个json格式的数据写入指定位置的文件中
      * @param context 程序上下文
      * @param json 要写入的字符串
      * @param filename 文件名称（带后缀名）
      */
     public static void saveJsonFile(Context context, String json, String filename) {
          // The file is written under the app's cache directory, replacing any existing file of
          // that name. Any exception is caught and the method returns with no result, so the
          // caller cannot tell if the write happened.
          try {
               // 得到cache目录的存储路径
               File cacheDir = context.getCacheDir();
               File filecache = new File(cacheDir + File.separator + filename);

               FileOutputStream fos = null;
               fos = new FileOutputStream(filecache);
               OutputStreamWriter out = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
               out.write(json);
               //刷新缓存
               out.flush();
               out.close();
               fos.close();
          } catch (Exception e) {
               //nothing todo
          }
     }
     /**
      * 读取保存在指定位置的文件中的json格式字符串
      * @param context 程序上下文
      * @param filename 文件名称（带后缀名）
      * @return 文件内容，读取失败返回null
      */
     public static String readJsonFile(Context context, String filename) {
          FileInputStream fis = null;
          InputStreamReader isr = null;
          BufferedReader br = null;
          StringBuilder sb = new StringBuilder();
          String back = null;
          try {
               // 得到cache目录的存储路径
               File cacheDir = context.getCacheDir();
               File filecache = new File(cacheDir + File.separator + filename);

               fis = new FileInputStream(filecache);
               isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
               br = new BufferedReader(isr);
               String line;
               // readLine strips line terminators, so a file holding "a" and "b" on two lines
               // comes back as "ab".
               while ((line = br.readLine()) != null) {
                    sb.append(line);
               }
               br.close();
               isr.close();
               fis.close();
               back = sb.toString();
               // A missing or unreadable file goes to the catch block and returns null.
               return back;
          } catch (Exception e) {
               //nothing todo
               return null;
          }
     }

     //根据json取得int的Object类型的函数
     /**
      * 函数 名称： toint
      *
      * @param jsonobject 根据json取得整型数的Object函数
      *
      * @return int 返回值
      */
     public static int jsontoint(Object jsonobject){
          if (jsonobject == null){
               return 0;
          }
          if (jsonobject.toString().length() == 0){
               return 0;
          }
          // Parsing goes through Double because Gson gives JSON numbers as Double: "3.0" becomes 3
          // and "3.9" is truncated to 3. Null or empty gives 0, and a non-numeric string throws
          // NumberFormatException.
          return (int)(Double.parseDouble(jsonobject.toString()));
     }
     //根据json取得int的Object类型的函数
     /**
      * 函数 名称： toint
      *
      * @param jsonobject 根据json取得整型数的Object函数
      *
      * @return int 返回值
      */
     public static int jsontoint(Object jsonobject, int nullreplace){
          if (jsonobject == null){
               return nullreplace;
          }
          if (jsonobject.toString().length() == 0){
               return nullreplace;
          }
          // Same as the one-argument form, except null or empty returns nullreplace instead of 0.
          return (int)(Double.parseDouble(jsonobject.toString()));
     }

     //根据json取得long的Object类型的函数
     /**
      * 根据json取得Long的Object类型的函数 函数 名称： toint
      *
      * @param jsonobject 根据json取得Long型数的Object函数
      *
      * @return Long 型数字
      */
     public static long jsontolong(Object jsonobject){
          if (jsonobject == null){
               return 0;
          }
          if (jsonobject.toString().length() == 0){
               return 0;
          }
          // Values such as millisecond timestamps come through a double. Integers up to 2^53 are
          // exact, so such timestamps keep their value.
          return (long)(Double.parseDouble(jsonobject.toString()));
     }

     //根据json取得long的Object类型的函数
     /**
      * 根据json取得Long的Object类型的函数 函数 名称： toint
      *
      * @param jsonobject 根据json取得Long型数的Object函数
      *
      * @return Long 型数字
      */
     public static long jsontolong(Object jsonobject, long nullreplace){
          if (jsonobject == null){
               return nullreplace;
          }
          if (jsonobject.toString().length() == 0){
               return nullreplace;
          }
          // Same as the one-argument form, except null or empty returns nullreplace.
          return (long)(Double.parseDouble(jsonobject.toString()));
     }

     //根据json取得double的Object类型的函数
     /**
      * 根据json取得double的Object类型的函数 函数 名称： todouble
      *
      * @param jsonobject 根据json取得double型数的Object函数
      *
      * @return double 型数字
      */
     public static double jsontodouble(Object jsonobject){
          if (jsonobject == null){
               return 0;
          }
          if (jsonobject.toString().length() == 0){
               return 0;
          }
          // Null or empty gives 0; otherwise the value's text is parsed, so both a Double and a
          // numeric String work.
          return Double.parseDouble(jsonobject.toString());
     }

     //根据json取得double的Object类型的函数
     /**
      * 根据json取得double的Object类型的函数 函数 名称： todouble
      *
      * @param jsonobject 根据json取得double型数的Object函数
      *
      * @return double 型数字
      */
     public static double jsontodouble(Object jsonobject, double nullreplace){
          if (jsonobject == null){
               return nullreplace;
          }
          if (jsonobject.toString().length() == 0){
               return nullreplace;
          }
          // Same as the one-argument form, except null or empty returns nullreplace.
          return Double.parseDouble(jsonobject.toString());
     }

     //根据json取得Date的函数
     /**
      * 根据json取得Date的函数 函数 名称： ：toDate
      *
      * @param jsonobject 根据json取得Date的Object函数
      *
      * @return Date 型
      */
     public static Date jsontodate(Object jsonobject){
          if (jsonobject == null){
               return new Date(0);
          }
          if (jsonobject.toString().length() == 0){
               return new Date(0);
          }
          // The value is read as epoch milliseconds; null or empty gives the epoch itself.
          return new Date((long)(Double.parseDouble(jsonobject.toString())));
     }

     //根据json取得Date的函数
     /**
      * 根据json取得Date的函数 函数 名称： ：toDate
      *
      * @param jsonobject 根据json取得Date的Object函数
      *
      * @return Date 型
      */
     public static Date jsontodate(Object jsonobject, long defaultmilis){
          if (jsonobject == null){
               return new Date(defaultmilis);
          }
          if (jsonobject.toString().length() == 0){
               return new Date(defaultmilis);
          }
          // Same as the one-argument form, except null or empty gives a Date at defaultmilis.
          return new Date((long)(Double.parseDouble(jsonobject.toString())));
     }

     //根据jsonobject取得Date的函数
     /**
      * 根据jsonobject取得Date的函数 函数 名称： ：toDate
      *
      * @param jsonobject 根据jsonobject取得Date的long函数
      *
      * @return Date 型
      */
     public static Date jsontodate(long jsonobject){
          // Wraps epoch milliseconds directly; LoginCheck uses this with a stored preference value
          // that defaults to 0.
          return new Date(jsonobject);
     }

     //根据json取得String的函数
     /**
      * 根据json括String的函数 函数 名称： ：tostring
      *
      * @param jsonobject 根据json取得String的Object函数
      *
      * @return String 型
      */
     public static String jsontostring(Object jsonobject){
          if (jsonobject == null){
               return "";
          }
          if (jsonobject.toString().length() == 0){
               return "";
          }
          // Non-string values are rendered with toString, so a Gson Double 2.0 gives "2.0", not
          // "2".
          return jsonobject.toString();
     }

     //输入字符串处理，目前原样返回，null返回空字符串
     /**
      * 输入字符串处理 函数 名称：jiami
      *
      * @param instr 需要处理的字符串
      *
      * @return String 型
      */
     public static String jiami(String instr){
          // A null input becomes an empty string; any other input is returned as is.
          if (instr == null) instr = "";
          String newstr = instr;
          return newstr;
     }

     //生成手机标识，取10位随机字符
     /**
      * 取得手机的uuid 函数 名称：mobileuuid
      *
      * @param context 程序上下文
      *
      * @return String 型
      */
     public static String mobileuuid(Context context){
          // The result is ten characters from getfilename(int), drawn from the shared
          // SecureRandom.
          return getfilename(10);
     }

     //number转String
     /**
      * number转String 函数 名称：numbertostring
      *
      * @param number 浮点数
      * @param geshi 格式
      *
      * @return String 型
      */
     public static String numbertostring(double number, String geshi){
          DecimalFormat decimalFormat = new DecimalFormat(geshi);//构造格式化对象
          String money = decimalFormat.format(number);
          //去零
          if (money.indexOf(".") > 0){
               //去尾法
               money = trimend(money, "0");
          }
          //去点
          //去尾法
          money = trimend(money, ".");
          return money;
     }

     //number转String
     /**
      * number转String 函数 名称：numbertostring
      *
      * @param number 整型
      * @param geshi 格式
      *
      * @return String 型
      */
     public static String numbertostring(int number, String geshi){
          DecimalFormat decimalFormat = new DecimalFormat(geshi);//构造格式化对象
          // Int values are formatted without the trailing-zero stripping done for doubles.
          String money = decimalFormat.format(number);
          return money;
     }

     //number转String
     /**
      * number转String 函数 名称：numbertostring
      *
      * @param number 整型
      * @param geshi 格式
      *
      * @return String 型
      */
     public static String numbertostring(long number, String geshi){
          DecimalFormat decimalFormat = new DecimalFormat(geshi);//构造格式化对象
          String money = decimalFormat.format(number);
          return money;
     }

     //键盘输入法收起
     /**
      * 键盘输入法收起 函数 名称：closeshurufa
      *
      * @param activity 当前页面
      */
     public static void closeshurufa(Activity activity){
          InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
          // getCurrentFocus is checked for null before its window token is read. HIDE_NOT_ALWAYS
          // lets the system keep a keyboard that the user opened explicitly.
          if (imm.isActive()	&& activity.getCurrentFocus() != null){
               if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               }
          }
     }

     /**
      * ArrayList中图片名称转换为String函数 函数 名称：picnameswap
      *
      * @param arrgs ArrayList<String>型
      * @return String 型
      */
     public static String picnameswap(ArrayList<String> arrgs){
          // An empty list returns null, and a null list throws.
          int bznum = arrgs.size();
          if (bznum < 1){
               return null;
          }else {
               String picnames = "";
               //将图片名称转换为字符串
               for (int i = 0; i < bznum; i++) {
                    // Null entries are skipped; each kept name is followed by a comma and trim
                    // removes the extras, so ["a", null, "b"] gives "a,b" and ["", "a"] gives "a".
                    if (arrgs.get(i) != null){
                         picnames += arrgs.get(i) + ",";
                    }
               }
               picnames = trim(picnames,",");
               // When every entry was null or empty the joined string is empty, and null is
               // returned as for an empty list.
               if (picnames.length() > 0){
                    return picnames;
               }else {
                    return null;
               }
          }
     }

     /**
      * Toast提示函数 函数 名称：toast
      *
      * @param message 提示信息
      *
      * @return 无
      */
     public static void toast(Context context, String message){
          // A null or empty message shows nothing.
          if (message == null){
               return;
          }
          if (message.length() == 0){
               return;
          }
          Toast toast = Toast.makeText(context,message, Toast.LENGTH_SHORT);
          // A short toast is shown centred on screen, with no offset, instead of at the default
          // position.
          toast.setGravity(Gravity.CENTER, 0,0);
          toast.show();
     }

     /**
      * DoTiShi提示函数 函数 名称：dotishi
      */
     public static void dotishi(Context context, String note1, String note2, String note3){

          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          // Null notes are stored as empty strings, so DoTiShi always receives note1 to note3 as
          // non-null values.
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          intent.setClass(context, DoTiShi.class);
          intent.putExtras(bundle);
          context.startActivity(intent);
     }

     /**
      * DoTiShi提示函数 函数 名称：dotishi
      */
     public static void dotishi(Activity activity, String note1, String note2, String note3){

          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          // Same extras as the Context form, but the page is started from the given Activity.
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          intent.setClass(activity, DoTiShi.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
     }
     /**
      * DoTiShi提示函数 函数 名称：dotishi
      *sign - 图标标识，作为imagesign传给提示页面
      */
     public static void dotishi(Activity activity, String note1, String note2, String note3, int sign){
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          // imagesign carries the caller's sign unchanged next to the three notes.
          bundle.putInt("imagesign",sign);

          intent.setClass(activity, DoTiShi.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
     }
     /**
      * DoTiShi提示函数 函数 名称：dotishi
      *sign - 图标标识，作为imagesign传给提示页面
      */
     public static void dotishi(Activity activity, String note1, String note2, String note3, String note4, int sign){
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          // This form adds a fourth note with the same null-to-empty rule, plus imagesign.
          if (note4 != null){
               bundle.putString("note4",note4);
          }else {
               bundle.putString("note4", "");
          }
          bundle.putInt("imagesign",sign);

          intent.setClass(activity, DoTiShi.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
     }
     /**
      * DoTiShi提示函数 函数 名称：dotishi
      *sign - 图标标识，作为imagesign传给提示页面
      */
     public static void dotishi(Context context, String note1, String note2, String note3, int sign){
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          // Context form of the three-note prompt with imagesign.
          bundle.putInt("imagesign",sign);

          intent.setClass(context, DoTiShi.class);
          intent.putExtras(bundle);
          context.startActivity(intent);
     }
     /**
      * DoTiShi提示函数 函数 名称：dotishi
      *sign - 图标标识，作为imagesign传给提示页面
      */
     public static void dotishi(Context context, String note1, String note2, String note3, String note4, int sign){
          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          if (note1 != null){
               bundle.putString("note1",note1);
          }else {
               bundle.putString("note1","");
          }
          if (note2 != null){
               bundle.putString("note2",note2);
          }else {
               bundle.putString("note2", "");
          }
          if (note3 != null){
               bundle.putString("note3",note3);
          }else {
               bundle.putString("note3", "");
          }
          // Context form of the four-note prompt; note4 follows the same null-to-empty rule.
          if (note4 != null){
               bundle.putString("note4",note4);
          }else {
               bundle.putString("note4", "");
          }
          bundle.putInt("imagesign",sign);

          intent.setClass(context, DoTiShi.class);
          intent.putExtras(bundle);
          context.startActivity(intent);
     }

     //随机数获取函数
     /**
      * 随机数获取函数 函数 名称：rndnumber
      * @param ns 数字的长度
      * @return String 型
      */
     public static String rndnumber(int ns){
          char[] c = {'0','1','2','3','4','5','6','7','8','9'};
          String sb = "";

          for (int i = 0; i < ns; i++) {
               // The result has exactly ns digits and may start with 0, e.g. "042917" for ns 6, so
               // it is kept as a String. An ns of zero or less gives "".
               sb += c[rnd.nextInt(10)];
          }
          return sb;
     }
     /**
      * Static fields are initialised when the class loads, before any static method runs, so rnd
      * is ready for getfilename(int) and rndnumber even though it is declared after them.
      */
     public static Random rnd = new SecureRandom();//随机数定义

     //根据jsonstr做二维码扫码功能
     /**
      * 二维码扫码处理函数 函数 名称：scando
      * @param activity 当前页面
      * @param jsonstr 扫描二维码取得的相关的json字符串
      */
     public static void scando(Activity activity, String jsonstr){

          // Null, empty or brace-less input returns with no page opened.
          if (jsonstr == null){
               return;
          }
          if (jsonstr.length() == 0){
               return;
          }
          //验证json字符串
          if (isJson(jsonstr) == false){
               return;
          }
          //将String转化为obj对象
          HashMap<String,Object> map = new HashMap<>();
          Gson gson = new Gson();
          try {
               // Gson parse errors are caught and end the method quietly.
               map = gson.fromJson(jsonstr, HashMap.class);
          } catch (Exception e) {
               return;
          }

          // Gson gives {"ewmid":15} as Double 15.0; jsontolong parses "15.0" to 15. A missing or
          // non-positive ewmid opens nothing.
          long ewmid = jsontolong(map.get("ewmid"),0);
          if (ewmid > 0){
               //跳转到二维码扫码页面
               Bundle bundle = new Bundle();
               bundle.putLong("ewmid", ewmid);
               activity.startActivity(new Intent(activity, DianShaoMa.class).putExtras(bundle));
          }
     }

     /**手机号部分加密，中间部分以星号加密 函数 名称：mobilehidden
      *
      * @param mobile 手机号
      *
      * @return String 型
      */
     public static String mobilehidden(String mobile){
          // An 11-character number keeps its first four and last four characters: "13812345678"
          // gives "1381***5678". Any other length gives eleven stars, and null throws.
          if (mobile.length() == 11){
               return mobile.substring(0,4) + "***" + mobile.substring(7);
          }else{
               return "***********";
          }
     }
     //命令行输出
     /**命令行输出 函数 名称：out
      *
      * @param s 需要输出的字符串
      */
     public static void out(String s){
          // Prints to standard output; on Android this text normally ends up in logcat.
          System.out.println(s);
     }
}
