/*
 * Picture record with an original picture string, a relation id, a type, and thumbnail and
 * watermark values, exposed through plain getters and setters.
 */
package com.talravex.huaihai.bean.common;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private String originalPicture;
    private int relationId;
    /**
     * Thumbnail and watermarkPicture are typed Object. Callers must check the runtime type before
     * casting what the getters return.
     */
    private Object thumbnail;
    private int type;
    private Object watermarkPicture;

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setWatermarkPicture(Object watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
