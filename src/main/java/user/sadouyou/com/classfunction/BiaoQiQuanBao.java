/*
 * Plain data holder: public mutable numeric fields that default to zero and are set directly, with
 * no validation.
 */
package user.sadouyou.com.classfunction;

public class BiaoQiQuanBao {
    public BiaoQiQuanBao() {

    }

    public long qqbid=0;
    public long mid=0;
    public int qqnum=0;
    public int qyz=0;
    public int qqbsign=0;
    public long adddate=0;
    public long enddate=0;
    public double shouyi=0;

}
