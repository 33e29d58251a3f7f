/*
 * Static helpers shared by the cloud requests: reading a response stream into bytes, choosing a
 * network proxy, turning the service's JSON status into AMapCloudException, formatting
 * coordinates, and building the signed query suffix. Proxy lookup branches on API level, using
 * ProxySelector from API 11 and connectivity and APN settings below it. Signing follows an order:
 * sortQueryParams puts the parameters in a stable order, then appendSignedParams adds ts and an
 * scode built from that same timestamp and the key held by AppConfig.
 */
package com.amap.api.cloud.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudUtil {
	/**
	 * 读取输入流
	 * @param inputStream
	 * @return 字节数组
	 * @throws IOException
	 */
	public static byte[] readBytes(InputStream inputStream)
			throws IOException {
		int BUFFER_SIZE = 2048;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[BUFFER_SIZE];
		int count = -1;
		// Reads in 2048-byte chunks until end of stream; the stream is left open for the caller.
		while ((count = inputStream.read(data, 0, BUFFER_SIZE)) != -1)
			outputStream.write(data, 0, count);

		return outputStream.toByteArray();
	}
	/**
	 * 当字符串为空时为true
	 * @param str 字符串
	 */
	public static boolean isBlank(String str) {
		// Unlike isNotEmpty, a whitespace-only string counts here: "  " is blank yet also not
		// empty.
		return str == null || str.trim().length() == 0;
	}
	/**
	 * 当字符串不为空时为true
	 * @param str 字符串
	 */
	public static boolean isNotEmpty(String str) {
		return str != null && str.length() != 0;
	}
	/**
	 * 获取系统代理
	 * @param context android的上下文
	 * @return 系统代理为直连或不存在时返回该值，否则返回null
	 */
	@SuppressWarnings("deprecation")
	public static Proxy getSystemProxy(final Context context) {
		final String LOCAL_URL = "http://restapi.amap.com";
		URI uri = null;
		try {
			uri = new URI(LOCAL_URL);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		Proxy proxy = null;
		// ProxySelector is used from API level 11; older systems fall back to reading network and
		// APN settings.
		if (Build.VERSION.SDK_INT >= 11) {
			proxy = selectProxy(context, uri);
		} else {
			proxy = getLegacyProxy(context);
		}
		// Only a DIRECT proxy is passed through; any HTTP or SOCKS proxy found yields null, as
		// does finding none.
		if (proxy != null && proxy.type() != Proxy.Type.DIRECT) {
			return null;
		} else {
			return proxy;
		}
	}
	/**
	 * API 11及以上使用ProxySelector获取代理
	 */
	private static Proxy selectProxy(final Context context, final URI uri) {
		ProxySelector ps = ProxySelector.getDefault();
		List<Proxy> proxies = null;
		try {
			proxies = ps.select(uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Takes the selector's first choice and ignores the rest; a selector failure or an empty
		// list gives null.
		if (proxies != null && proxies.size() > 0) {
			return proxies.get(0);
		}
		return null;
	}
	/**
	 * API 11以下根据网络类型及APN设置获取代理
	 */
	private static Proxy getLegacyProxy(final Context context) {
		Proxy proxy = null;
		String host = null;
		int port = 80;

		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = manager.getActiveNetworkInfo();
			if (activeInfo != null) {
				if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					host = android.net.Proxy.getHost(context);
					port = android.net.Proxy.getPort(context);
				} else {
					try {
						Cursor c = null;
						Uri uri = Uri.parse("content://telephony/carriers/preferapn");
						c = context.getContentResolver().query(uri, null, null, null, null);
						if (c != null && c.moveToFirst()) {
							int columnIndex = c.getColumnIndex("proxy");
							if (columnIndex != -1) {
								String proxyStr = c.getString(columnIndex);
								// An empty APN proxy column means no proxy, so it becomes null and
								// no Proxy is built.
								if (proxyStr != null && proxyStr.equals("")) {
									proxyStr = null;
								}
								host = proxyStr;
							}
							columnIndex = c.getColumnIndex("port");
							if (columnIndex != -1) {
								String portStr = c.getString(columnIndex);
								if (portStr != null && !portStr.equals("")) {
									port = Integer.parseInt(portStr);
								}
							}
						}
						if (c != null) {
							c.close();
						}
					} catch (Exception e) {
						e.printStackTrace();

						// APN读取失败时不沿用已读取的值
						host = null;
						port = 80;
						// The APN name then decides: a name starting with one of the listed wap
						// prefixes takes the default proxy host, or a fixed host when that is
						// unset, and keeps port 80; any other name leaves host null.
						String type = activeInfo.getExtraInfo();
						if (type != null && !type.equals("")) {
							type = type.toLowerCase(java.util.Locale.US);
							if (type.startsWith("cmwap") || type.startsWith("3gwap") || type.startsWith("uniwap")) {
								host = android.net.Proxy.getDefaultHost();
								if (host == null || host.equals("") || host.equals("null")) {
									host = "10.0.0.172";
								}
							} else if (type.startsWith("ctwap")) {
								host = android.net.Proxy.getDefaultHost();
								if (host == null || host.equals("") || host.equals("null")) {
									host = "10.0.0.200";
								}
							}
						} else {
							// With no APN name, the system default host and port are used as they
							// are.
							host = android.net.Proxy.getDefaultHost();
							port = android.net.Proxy.getDefaultPort();
						}
					}
				}

				if (host != null) {
					// createUnresolved skips the DNS lookup here, so the host name is resolved
					// only when the proxy is used.
					proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return proxy;
	}
	
	/**
	 * Throws only when status is "0" and info matches one of the listed codes or messages, several
	 * of which share one message. Status "1", any other status, an unlisted info, or a missing
	 * status or info all return normally.
	 */
	public static void checkResponse(String response) throws AMapCloudException {
		// 服务端返回的时json格式的字符串
		try {
			JSONObject json = new JSONObject(response);
			// 判读是否请求成功
			if (json.has("status") && json.has("info")) {
				// http请求错误时判断后端返回的status和info,info判断是否在情况枚举，status是否=0
				String status = json.getString("status");
				String info = json.getString("info");

				// http请求成功时判读后端返回的status
				if (status.equals("1")) {// success

				} else if (status.equals("0")) {// fail
					if (info.equals("INVALID_USER_KEY")|| info.equals("INSUFFICIENT_PRIVILEGES")|| info.equals("INVALID_USER_SIGNATURE")) {
						throw new AMapCloudException("key鉴权失败");
					} else if (info.equals("INVALID_USER_SCODE")) {
						throw new AMapCloudException("安全码错误");
					} else if (info.equals("SERVICE_NOT_EXIST")|| info.equals("SERVICE_RESPONSE_ERROR")|| info.equals("OVER_QUOTA")|| info.equals("UNKNOWN_ERROR")) {
						throw new AMapCloudException("未知的错误");
					}else if (info.equals("INVALID_PARAMS")) {
						throw new AMapCloudException("无效的参数 - IllegalArgumentException");
					}else if (info.equals("服务正在维护中")) {
						throw new AMapCloudException("未知的错误");
					}else if (info.equals("参数缺失或格式非法")) {
						throw new AMapCloudException("无效的参数 - IllegalArgumentException");
					}else if (info.equals("账号未激活或已被冻结")) {
						throw new AMapCloudException("无效的参数 - IllegalArgumentException");
					}else if (info.equals("tableid不存在")) {
						throw new AMapCloudException("tableid不存在");
					}else if (info.equals("_id不存在")) {
						throw new AMapCloudException("无效的参数 - IllegalArgumentException");
					} else if (info.startsWith("UNKOWN_ERROR")) {
						// 内部未知错误
						throw new AMapCloudException("未知的错误");
					}
				}
			}
			
		} catch (JSONException e) {
			// A response that is not a JSON object is printed and not rethrown, so the caller
			// carries on as if the check passed.
			e.printStackTrace();
		}
	}

	public static double roundCoordinate(double coordinate) {
		// US symbols keep '.' as the decimal separator whatever the default locale, so parseDouble
		// can read the text back; 120.1234567 becomes 120.123457.
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
		DecimalFormat decimalFormat = new DecimalFormat("0.000000", decimalFormatSymbols);
		String res = decimalFormat.format(coordinate);
		return Double.parseDouble(res);
	}

	/**
	 * Produces "lon,lat" pairs joined by ';', e.g. two points give "120.5,30.25;121.0,31.0". The
	 * list needs at least one point because the trailing ';' is removed unconditionally.
	 */
	public static String joinCoordinates(List<LatLonPoint> points) {
		StringBuffer sBuffer = new StringBuffer();

		for (int i = 0; i < points.size(); i++) {
			LatLonPoint point = points.get(i);
			double longitude = roundCoordinate(point.getLongitude());
			double latitude = roundCoordinate(point.getLatitude());
			sBuffer.append(longitude).append(",").append(latitude);
			sBuffer.append(";");
		}
		sBuffer.deleteCharAt(sBuffer.length() - 1);
		return sBuffer.toString();

	}

	public static String buildTimestamp() {
		String tsString = String.valueOf(System.currentTimeMillis());
		int length = tsString.length();
		// Replaces the second-to-last digit of the millisecond time with 1: "12345" becomes
		// "12315".
		return tsString.substring(0, length - 2) + "1"+ tsString.substring(length - 1);

	}

	public static String buildSignature(String ts, String params) {
		String keyString = AppConfig.getInstance(null).getKey();
		// Drops the last three digits of ts, then digests key, trimmed ts and params joined by
		// ':'; with ts "12315" the middle part is "12".
		return DigestUtil.digest(keyString + ":" + ts.substring(0,ts.length() - 3) + ":" + params);
	}

	public static String getAppSignature(Context context) {
		try {
			Signature[] signs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Only the first signing certificate is hashed.
			Signature sign = signs[0];
			byte[] certEncoded = sign.toByteArray();
			byte[] sha1Sign = MessageDigest.getInstance("SHA1").digest(certEncoded);
			StringBuffer hexSign = new StringBuffer();
			for (int i = 0; i < sha1Sign.length; i++) {
				String appendString = Integer.toHexString(0xFF & sha1Sign[i]).toUpperCase(Locale.US);
				if (appendString.length() == 1)
					hexSign.append("0");
				// Each byte becomes two uppercase hex digits plus ':', zero-padded, so 0x0A gives
				// "0A:" and the result keeps a trailing colon.
				hexSign.append(appendString).append(":");
			}
			return hexSign.toString();
		} catch (PackageManager.NameNotFoundException e) {
			 e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			 e.printStackTrace();
		}
		// Reached when the package lookup or the SHA1 lookup fails.
		return null;

	}

    public static String sortQueryParams(String queryParams) {
        String [] params = queryParams.split("&");
        // Sorts whole "key=value" pieces as strings: "b=2&a=1" becomes "a=1&b=2".
        Arrays.sort(params);
        StringBuffer buffer = new StringBuffer();
        for (String param : params) {
            buffer.append(param).append("&");
        }
        String sortedParams = buffer.toString();
        if (sortedParams.length() > 1) {
            sortedParams = sortedParams.subSequence(0, sortedParams.length() - 1).toString();
        }else{
        	sortedParams = queryParams;
        }
        return sortedParams;
    }
    
    public static String appendSignedParams(String queryParams,String requestUrl){
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(requestUrl);
    	// The same timestamp goes into both ts and the signature; requestUrl must already carry a
    	// query string, since both parameters are added after '&'.
    	String timeStamp=buildTimestamp();
    	buffer.append("&ts="+timeStamp);
    	String signature=buildSignature(timeStamp,queryParams);
    	buffer.append("&scode="+signature);

    	return (buffer.toString());

    }
}
