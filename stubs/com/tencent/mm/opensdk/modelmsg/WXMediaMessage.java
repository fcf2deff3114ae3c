/* Stand-in for the WeChat open SDK's WXMediaMessage: a plain holder for a message to send. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** What a message carries, e.g. a WXMiniProgramObject. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
