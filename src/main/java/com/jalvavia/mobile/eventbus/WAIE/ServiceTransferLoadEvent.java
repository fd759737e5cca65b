/*
 * Mutable event payload carrying one transfer request id as a String; it stays null until
 * setTransferReqId is called.
 */
package com.jalvavia.mobile.eventbus.WAIE;

public class ServiceTransferLoadEvent {
    private String transferReqId;

    public String getTransferReqId() {
        return transferReqId;
    }

    public void setTransferReqId(String transferReqId) {
        this.transferReqId = transferReqId;
    }
}
