// Stand-in for the AMap cloud SDK's connection opener (com.amap.api.cloud.request.HttpConnector).
package com.amap.api.cloud.request;

import com.amap.api.cloud.model.AMapCloudException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnector {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 20000;

    /** A GET connection to url, through proxy when one is given; gzip bodies are accepted. */
    public static HttpURLConnection open(String url, Proxy proxy) throws AMapCloudException {
        URLConnection connection;
        try {
            URL target = new URL(url);
            connection = proxy != null ? target.openConnection(proxy) : target.openConnection();
        } catch (MalformedURLException e) {
            throw new AMapCloudException("无效的参数 - IllegalArgumentException");
        } catch (IOException e) {
            throw new AMapCloudException("IO 操作异常 - IOException");
        }
        if (!(connection instanceof HttpURLConnection)) {
            throw new AMapCloudException("无效的参数 - IllegalArgumentException");
        }
        HttpURLConnection http = (HttpURLConnection) connection;
        http.setConnectTimeout(CONNECT_TIMEOUT);
        http.setReadTimeout(READ_TIMEOUT);
        http.setUseCaches(false);
        http.setRequestProperty("Accept-Encoding", "gzip");
        return http;
    }
}
