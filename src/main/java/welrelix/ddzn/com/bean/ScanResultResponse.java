package welrelix.ddzn.com.bean;

/** A web-login QR code's text ({"code":..,"data":uuid}) and the answer of upuser.php ({"code":1}). */
public class ScanResultResponse {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
