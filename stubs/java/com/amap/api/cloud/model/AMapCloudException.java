// Stand-in for the AMap cloud SDK's error type (com.amap.api.cloud.model.AMapCloudException).
package com.amap.api.cloud.model;

public class AMapCloudException extends Exception {

    private final String errorMessage;

    public AMapCloudException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
