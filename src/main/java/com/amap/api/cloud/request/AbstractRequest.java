/*
 * Base for cloud requests: a subclass supplies the base URL, the query string and a body parser.
 * execute() joins the URL and query, opens the connection through HttpConnector, and wraps the
 * response stream, unzipping it when gzip is detected, before handing it to parseBody. Attempts
 * repeat up to retryCount times with a 5-second pause, and the stream and connection are closed
 * after every attempt. The protected helpers read strings and lon,lat points out of JSON and
 * URL-encode values for subclasses that build queries and parsers.
 */
package com.amap.api.cloud.request;

import com.amap.api.cloud.model.AMapCloudException;
import com.amap.api.cloud.model.LatLonPoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云图请求基类：拼接请求地址，发送请求并解析返回结果
 */
public abstract class AbstractRequest<T, V> {

    protected T target;
    
    protected Proxy proxy;
    
    /**
     * Total number of attempts, not extra retries; at 1 the loop in executeWithRetry runs once and
     * never sleeps. The constructor resets it to 1, so a subclass must raise it after
     * construction.
     */
    protected int retryCount = 1;
    
    /**
     * Holds the last full URL built and is rewritten on each attempt.
     */
    protected String requestUrl="";
    
	public AbstractRequest(T target, Proxy proxy) {
        initialize(target, proxy);
    }

    private void initialize(T target, Proxy proxy) {
        this.target = target;
        this.proxy = proxy;
        retryCount = 1;
    }

    /**
     * 云图请求返回调用入口
     * @return 请求返回结果
     * @throws AMapCloudException
     */
    public V execute() throws AMapCloudException {
        // A null target skips the network entirely and yields null instead of an exception.
        if (target != null) {
            return executeWithRetry();
        } else {
            return null;
        }
    }

    private V executeWithRetry() throws AMapCloudException {
    	V parsedResponse =null;
    	HttpURLConnection connection = null;
    	InputStream inputStream = null;
    	int failTime = 0;
        while(failTime < retryCount) {
        	try{
        		requestUrl = getBaseUrl();
        		requestUrl=requestUrl+getQueryParams();
        		connection = HttpConnector.open(requestUrl, proxy);
        		inputStream = openStream(connection);
        		parsedResponse = parseResponse(inputStream);
        		// Success ends the loop by pushing the counter up to the limit.
        		failTime = retryCount;
        	}catch(AMapCloudException e){
        		failTime++;
                // Only AMapCloudException leads to another attempt. With retryCount 3, failures 1
                // and 2 each sleep 5 s, and the third rethrows with the last error message.
                if (failTime < retryCount) {
                    try {
						Thread.sleep(5000);
					} catch (InterruptedException e1) {
						throw new AMapCloudException(e1.getMessage());
					}
                    
                } else {
                	throw new AMapCloudException(e.getErrorMessage());
                }
        	}finally{
        		// Runs after every attempt, whether it succeeded or failed, so each retry opens a
        		// fresh connection; a close failure surfaces as AMapCloudException.
        		if (inputStream != null) {
    				try {
    					inputStream.close();
    					inputStream = null;
    				} catch (IOException e) {
    					throw new AMapCloudException("IO 操作异常 - IOException");
    				}
        		}
        		if(connection != null){
        			connection.disconnect();
        			connection = null;
        		}
        	}
        }
        return parsedResponse;
        
    }
    

    protected abstract String getBaseUrl();
    
    protected abstract String getQueryParams();
    
    protected abstract V parseBody(InputStream inputStream) throws AMapCloudException;

	/**
	 * Maps each connection error to an AMapCloudException with a fixed message, then peeks at the
	 * first two bytes to decide whether to wrap the stream in GZIPInputStream.
	 */
	protected InputStream openStream(HttpURLConnection connection) throws AMapCloudException {
		String encoding = null;
    	InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
		} catch (ProtocolException e) {
			throw new AMapCloudException("协议解析错误 - ProtocolException");
		}catch (UnknownHostException e) {
			throw new AMapCloudException("未知主机 - UnKnowHostException");
		}catch (UnknownServiceException e) {
			throw new AMapCloudException("服务器连接失败 - UnknownServiceException");
		} catch (IOException e) {
			throw new AMapCloudException("IO 操作异常 - IOException");
		}
    	
    	
    	// A pushback buffer of 2 matches the header size, so both peeked bytes can be unread.
    	PushbackInputStream inStream = new PushbackInputStream(inputStream, 2);
    	
        try {
			byte[] header = new byte[2];
			int headerCount = inStream.read(header);
			
			// 通过头两个字节判断是否为gzip压缩数据
			if (headerCount == 2) {
				// Pushing the bytes back lets the gzip reader or parseBody see the body from its
				// first byte.
				inStream.unread(header);
				// 31 and -117 are the signed-byte forms of the standard gzip magic bytes 0x1f
				// 0x8b.
				if ((header[0] == 31) && (header[1] == -117)) {
					encoding = "gzip";
				}
			}
			
			if ((null != encoding) && encoding.equals("gzip"))
				inputStream = (new GZIPInputStream(inStream));
			else {
				inputStream = inStream;
			}
		} catch (ProtocolException e) {
			throw new AMapCloudException("协议解析错误 - ProtocolException");
		}catch (UnknownHostException e) {
			throw new AMapCloudException("未知主机 - UnKnowHostException");
		}catch (UnknownServiceException e) {
			throw new AMapCloudException("服务器连接失败 - UnknownServiceException");
		} catch (IOException e) {
			throw new AMapCloudException("IO 操作异常 - IOException");
		}
		return inputStream;
    }
    
	private V parseResponse(InputStream inputStream) throws AMapCloudException {
		return parseBody(inputStream);
	}
	
	/**
	 * Returns an empty string when the object is null, the key is absent, or its value reads as
	 * "[]", so callers get neither null nor an empty-array literal.
	 */
	protected String getJsonString(JSONObject jObjectParent, String key)
			throws JSONException {
		if (jObjectParent == null) {
			return "";
		}
		if (jObjectParent.has(key)
				&& !jObjectParent.getString(key).equals("[]")) {
			return jObjectParent.optString(key);
		}
		return "";
	}

	protected LatLonPoint getJsonLatLon(JSONObject jObjectParent, String key) throws JSONException {
		if (jObjectParent == null) {
			return null;
		} else if (jObjectParent.has(key)) {
			String latLonStr = jObjectParent.optString(key);
			return parseLatLon(latLonStr);
		}
		return null;
	}

	/**
	 * Expects "longitude,latitude": "120.5,30.25" gives a point with latitude 30.25 and longitude
	 * 120.5. Empty input, "[]" or text not splitting into exactly two parts gives null, while
	 * non-numeric parts throw NumberFormatException.
	 */
	protected LatLonPoint parseLatLon(String latLonStr) {
		if (latLonStr == null || latLonStr.equals("") || latLonStr.equals("[]")) {
			return null;
		}
		String[] latLon = latLonStr.split(",");
		if (latLon.length != 2) {
			return null;
		}
		double longitude = Double.parseDouble(latLon[0]);
		double latitude = Double.parseDouble(latLon[1]);
		return new LatLonPoint(latitude, longitude);
	}
	
	/**
	 * Uses UTF-8 form encoding, where spaces become '+'; any exception leaves the result as an
	 * empty string.
	 */
	protected String encodeUrl(String keyWord) {
		String urlEncodedString = "";
		try {
            urlEncodedString = URLEncoder.encode(keyWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

		return urlEncodedString;
	}

	
	protected boolean isEmptyString(String s) {
		return s == null || s.equals("");
	}

}
