/*
 * Holds the seven values that start a WeChat Pay request as the server returned them, unchanged
 * after construction; each getter returns its field as given, null included.
 */
package com.galdalia.waitor.wxapi;

/**
 * The WeChat Pay parameters that the server's createPay returns ("payParams" for pay_type 20).
 */
public class WxParamsBean {

    private final String appid;
    private final String partnerid;
    private final String prepayid;
    /**
     * Named packages because package is a Java keyword; the constructor takes it as packageValue.
     */
    private final String packages;
    private final String noncestr;
    private final String timestamp;
    private final String sign;

    public WxParamsBean(String appid, String partnerid, String prepayid, String packageValue,
                        String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packages = packageValue;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    /** The "package" value, e.g. "Sign=WXPay". */
    public String getPackages() {
        return packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * Kept as text, as received, not as a number.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
