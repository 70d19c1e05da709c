// Stand-in for the chat SDK's EMMessage: one chat message with its body, attributes, direction,
// status and acks. A sent message is copied into each receiver's conversation.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A message gets a random UUID id and the current time when it is made; copyForReceiver gives the
 * receiving side a RECEIVE message with the same id, time, sender, target, chat type and
 * attributes, status SUCCESS and marked unread, so sender and receiver find it by the same id.
 */
public class EMMessage {
    public enum Type { TXT, IMAGE, VOICE, VIDEO, LOCATION, FILE }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    public boolean isDelivered;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMChatManager.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.body = body == null ? null : body.copy();
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** The conversation it belongs to: the group, else the other party. */
    public String getUserName() {
        if (chatType == ChatType.GroupChat || direct == Direct.SEND) {
            return to;
        }
        return from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
