/*
 * Plain data holder whose ints default to zero and whose strings stay null until assigned.
 */
package user.sadouyou.com.classfunction;

public class BiaoType {
    public BiaoType() {

    }

    public int id=0;
    public int fid=0;
    public String name;
    public String pic;

}
