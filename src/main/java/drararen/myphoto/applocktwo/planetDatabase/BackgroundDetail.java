/*
 * Holds one row of the finger-detail table as a mutable bean: an id, two text values, a byte blob
 * and an integer flag, each read and written through a getter and a setter. DBHelper builds these
 * objects from cursor rows, and a static list on the class lets code share one set of them.
 */
package drararen.myphoto.applocktwo.planetDatabase;

import java.util.ArrayList;

public class BackgroundDetail {
    /**
     * Both ints stay 0 unless a setter or a cursor read assigns them.
     */
    int finger_id =0,download_flag=0;
    String finger_back,finger_display;
    byte[] finger_back_download;

    public int getFinger_id() {
        return finger_id;
    }

    public void setFinger_id(int finger_id) {
        this.finger_id = finger_id;
    }

    public String getFinger_back() {
        return finger_back;
    }

    public void setFinger_back(String finger_back) {
        this.finger_back = finger_back;
    }

    public String getFinger_display() {
        return finger_display;
    }

    public void setFinger_display(String finger_display) {
        this.finger_display = finger_display;
    }
    public byte[] getFinger_back_download() {
        return finger_back_download;
    }

    public void setFinger_back_download(byte[] finger_back_download) {
        this.finger_back_download = finger_back_download;
    }

    public int getDownload_flag() {
        return download_flag;
    }

    public void setDownload_flag(int download_flag) {
        this.download_flag = download_flag;
    }

    public static ArrayList<BackgroundDetail> getArrFinger_Thumb_Detail() {
        return arrFinger_Thumb_Detail;
    }

    public static void setArrFinger_Thumb_Detail(ArrayList<BackgroundDetail> arrFinger_Thumb_Detail) {
        BackgroundDetail.arrFinger_Thumb_Detail = arrFinger_Thumb_Detail;
    }
    /**
     * Static, so one list is shared across the process; it starts empty, and the setter swaps the
     * reference without copying the list.
     */
    public static ArrayList<BackgroundDetail> arrFinger_Thumb_Detail =new ArrayList<>();
}
