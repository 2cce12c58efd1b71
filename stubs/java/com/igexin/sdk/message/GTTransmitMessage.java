// Stand-in for the Getui push SDK's GTTransmitMessage (not served by any registry here): a pushed
// pass-through message, whose payload is the app's own data; it travels in the Intent the SDK starts
// the app's intent service with.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
