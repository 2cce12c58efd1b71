/*
 * Event carrying one failure message string, set at construction and changeable through the
 * setter, while its event type stays zero.
 */
package com.velritia.rrdcommon.event;

public class QuesEvent extends BaseEvent {

    public String getStatus_faild_msg() {
        return status_faild_msg;
    }

    public void setStatus_faild_msg(String status_faild_msg) {
        this.status_faild_msg = status_faild_msg;
    }

    private String status_faild_msg;

    public QuesEvent(String status_faild_msg) {
        this.status_faild_msg = status_faild_msg;
    }




}
