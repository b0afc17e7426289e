/*
 * Reads a flat category list, where each row is a Gson LinkedTreeMap with "id", "fid", "name" and
 * "pic" keys and "fid" links a row to its parent's "id". It answers child, lookup, display-name
 * and has-children queries with linear scans over that list, comparing ids through
 * MyFunction.jsontoint. Two further methods map fixed numeric type codes to label strings without
 * touching the list.
 */
package user.sadouyou.com.classfunction;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class Type {
//根据父分类id得到子分类
public static ArrayList<BiaoType> gettypearray(ArrayList<LinkedTreeMap<String, Object>> typelist,int pid){
    // Every row whose fid equals pid is copied in list order; no match or an empty input gives an
    // empty list, never null.
    ArrayList<BiaoType> typearray=new ArrayList<>();
    for(int i=0;i<typelist.size();i++){
        if(MyFunction.jsontoint(typelist.get(i).get("fid"))==pid){
            BiaoType t=new BiaoType();
            t.id=MyFunction.jsontoint(typelist.get(i).get("id"));
            // fid is set from pid rather than read again, since the filter above has already
            // matched them.
            t.fid=pid;
            t.name= MyFunction.jsontostring(typelist.get(i).get("name"));
            t.pic=MyFunction.jsontostring(typelist.get(i).get("pic"));
            typearray.add(t);
        }
    }
    return typearray;
}

//根据分类id得到分类model
    public static BiaoType gettypelistbyid(ArrayList<LinkedTreeMap<String, Object>> typelist,int id){
        // Returns the first row with a matching id, or null when none matches, so callers must
        // check for null.
        for(int i=0;i<typelist.size();i++){
            if(MyFunction.jsontoint(typelist.get(i).get("id"))==id){
                BiaoType t=new BiaoType();
                t.id=MyFunction.jsontoint(typelist.get(i).get("id"));
                t.fid=MyFunction.jsontoint(typelist.get(i).get("fid"));
                t.name= MyFunction.jsontostring(typelist.get(i).get("name"));
                t.pic=MyFunction.jsontostring(typelist.get(i).get("pic"));
                return t;

            }
        }
        return null;
    }
    //根据分类id得到名称
    public static String gettypename(ArrayList<LinkedTreeMap<String, Object>> typelist,int typeid){
        String name=null;
        int fid=0;
        for(int i = 0;i<typelist.size();i++){
            if(MyFunction.jsontoint(typelist.get(i).get("id"))==typeid){
                name=typelist.get(i).get("name").toString();
                fid=MyFunction.jsontoint(typelist.get(i).get("fid"));
                break;
            }
        }
        // A fid of 0 is treated as having no parent; otherwise only the direct parent's name is
        // prefixed, e.g. parent "A" (id 3) and child "B" (fid 3) give "A>B". An id that is not
        // found leaves name null and fid 0, so null is returned.
        if(fid!=0){
            for(int i = 0;i<typelist.size();i++){
                if(MyFunction.jsontoint(typelist.get(i).get("id"))==fid){
                    name=typelist.get(i).get("name").toString()+">"+name;
                    break;
                }
            }
        }
        return name;
    }




    //检查该分类是否还有子分类

    public static boolean haschildtype(ArrayList<LinkedTreeMap<String, Object>> typelist,int typeid){
        // Stops at the first row naming typeid as its fid; an empty list or no such row gives
        // false.
        for(int i = 0;i<typelist.size();i++){
            if(MyFunction.jsontoint(typelist.get(i).get("fid"))==typeid){
                return true;
            }
        }
        return false;
    }




    //得到房产出售出租的类型名称
    public static String getfangchantypename(int typeid){
        String typename=null;
        // Codes 1 to 4 pick a specific label and any other code falls to the default label, so the
        // result is never null.
        switch (typeid) {
            case 1:
                typename = "住宅出租";
                break;
            case 2:
                typename = "住宅出售";
                break;
            case 3:
                typename = "商业出租";
                break;
            case 4:
                typename = "商业出售";
                break;
            default:
                typename = "房产租售";
                break;
        }
        return typename;
    }





    //得到新闻信息的类型名称
    public static String getnewtypename(int typeid){
        String typename="";
        // Only codes 1 to 3 have labels; any other code returns the empty string.
        switch (typeid) {
            case 1:
                typename = "通知公告";
                break;
            case 2:
                typename = "新手教程";
                break;
            case 3:
                typename = "商家教程";
                break;
        }
        return typename;
    }
}
