/*
 * Holds one recorded request as plain fields, each with a getter and setter: url, method, and the
 * request and response bodies as strings, plus ctime as a long. Nothing is checked or defaulted,
 * so unset strings stay null and ctime stays 0.
 */
package com.velvinix.gbs;

/**
 * One recorded request: its address, method, request and response bodies, and when it was made.
 */
public class GbsParam {
    private String url;
    private String method;
    private String request;
    private String response;
    private long ctime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
