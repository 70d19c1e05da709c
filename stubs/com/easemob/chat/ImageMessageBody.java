// Stand-in for the chat SDK's ImageMessageBody: a picture sent in a chat, by its file or URL.
package com.easemob.chat;

public class ImageMessageBody extends MessageBody {
    private String localUrl;
    private String remoteUrl;

    public ImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = localUrl;
    }

    @Override
    MessageBody copy() {
        return new ImageMessageBody(localUrl);
    }

    @Override
    public String toString() {
        return "image:" + remoteUrl;
    }
}
