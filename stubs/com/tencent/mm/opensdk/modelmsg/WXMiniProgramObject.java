/* Stand-in for the WeChat open SDK's WXMiniProgramObject: a plain holder for a mini program card. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
