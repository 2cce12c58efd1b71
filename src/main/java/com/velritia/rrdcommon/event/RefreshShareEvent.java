/*
 * Event naming, by id, the material whose share count in a list should go up by one.
 */
package com.velritia.rrdcommon.event;

/**
 * 素材分享成功，列表中该素材的分享数加一
 */
public class RefreshShareEvent extends BaseEvent {

    /**
     * 素材id
     */
    private String id;

    public RefreshShareEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
