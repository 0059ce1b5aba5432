/*
 * Carries a forwarded message: sender and target display data, message metadata (ids, status,
 * direction, timestamps, types) and a nested Content with the payload. The outer bean and Content
 * are both Parcelable, so they can travel in Intents or Bundles. The outer bean writes Content
 * with writeParcelable and reads it back using Content's class loader. Each class keeps its own
 * write order and read order in step. The outer order does not follow field declaration order.
 */
package com.fennora.um.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转发消息 bean
 */

public class UMGForwardingMessageBean implements Parcelable {

    private String sendHead, targetHead, sendName, targetName;//sendName:消息来自,targetName:接受者
    /**
     * sentStatus, messageDirection and sentTime are strings, while readTime and receivedTime are
     * longs, so callers must convert between the forms themselves.
     */
    private String extra, sentStatus, messageId, sentTime, messageDirection, targetId, senderUserId, UId;
    private int conversationType, msgType;
    private long readTime, receivedTime;
    private Content content;


    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public String getTargetHead() {
        return targetHead;
    }

    public void setTargetHead(String targetHead) {
        this.targetHead = targetHead;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(String messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extra);
        dest.writeString(this.sentStatus);
        dest.writeString(this.messageId);
        dest.writeString(this.sentTime);
        dest.writeInt(this.conversationType);
        dest.writeString(this.messageDirection);
        dest.writeString(this.targetId);
        dest.writeInt(this.msgType);
        dest.writeString(this.senderUserId);
        dest.writeLong(this.readTime);
        dest.writeString(this.UId);
        dest.writeLong(this.receivedTime);
        // writeParcelable records Content's class name before its data, so the reader needs a
        // class loader that can find Content. A null content is written as a null marker and reads
        // back as null.
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.sendName);
        dest.writeString(this.sendHead);
        dest.writeString(this.targetName);
        dest.writeString(this.targetHead);
    }

    public UMGForwardingMessageBean() {
    }

    /**
     * Mirrors writeToParcel field for field. Each readInt, readLong and readString must match the
     * writer's type as well as its position, because a Parcel carries no field names.
     */
    protected UMGForwardingMessageBean(Parcel in) {
        this.extra = in.readString();
        this.sentStatus = in.readString();
        this.messageId = in.readString();
        this.sentTime = in.readString();
        this.conversationType = in.readInt();
        this.messageDirection = in.readString();
        this.targetId = in.readString();
        this.msgType = in.readInt();
        this.senderUserId = in.readString();
        this.readTime = in.readLong();
        this.UId = in.readString();
        this.receivedTime = in.readLong();
        // Passing Content's class loader lets readParcelable resolve the nested class from the
        // name that writeParcelable stored.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.sendName = in.readString();
        this.sendHead = in.readString();
        this.targetName = in.readString();
        this.targetHead = in.readString();
    }

    /**
     * Lets the platform rebuild beans and arrays from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<UMGForwardingMessageBean> CREATOR = new Parcelable.Creator<UMGForwardingMessageBean>() {
        @Override
        public UMGForwardingMessageBean createFromParcel(Parcel source) {
            return new UMGForwardingMessageBean(source);
        }

        @Override
        public UMGForwardingMessageBean[] newArray(int size) {
            return new UMGForwardingMessageBean[size];
        }
    };

    /**
     * The payload of the forwarded message. It is static, so it can be built and parcelled without
     * an outer instance. Width, height and duration default to 0 and the strings to null until
     * set.
     */
    public static class Content implements Parcelable {

        private String content, thumb, md5;
        private int width, height;
        private long duration;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeLong(this.duration);
            dest.writeString(this.thumb);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeString(this.md5);
        }

        public Content() {
        }

        /**
         * Reads the six fields back in writer order. A long for duration comes before a string for
         * thumb, so swapping these reads would produce wrong values.
         */
        protected Content(Parcel in) {
            this.content = in.readString();
            this.duration = in.readLong();
            this.thumb = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.md5 = in.readString();
        }

        /**
         * The Creator that readParcelable in the outer bean finds, and that any code unparcelling
         * Content directly uses.
         */
        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
