// Part of the stand-in for the car-wash backend server: one parsed request (path, form params, uploaded files).
package com.galdalia.waitor.backend;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as the handlers see it. For account calls the router sets {@link #staff} to the
 * record of the logged-in staff before the handler runs.
 */
final class Call {

    /** One file part of a multipart request. */
    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    JSONObject staff;

    Call(String path) {
        this.path = path;
    }

    /** The param as sent, or "" when it is missing. */
    String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    String required(String key) {
        String value = param(key);
        if (value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数：" + key);
        }
        return value;
    }

    long longParam(String key) {
        try {
            return Long.parseLong(required(key));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数格式不正确：" + key);
        }
    }

    int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The phone in "username", checked: 11 digits starting with 1. */
    String phone() {
        String phone = param("username");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.BAD_PHONE, "手机号格式不正确");
        }
        return phone;
    }

    /** Params for the log: file parts only by name and size. */
    String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(' ').append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, Upload> e : files.entrySet()) {
            sb.append(' ').append(e.getKey()).append("=<").append(e.getValue().filename)
                    .append(", ").append(e.getValue().data.length).append(" bytes>");
        }
        return sb.toString();
    }
}
