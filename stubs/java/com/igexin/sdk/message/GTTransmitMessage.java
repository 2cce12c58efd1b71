// Stand-in for the Getui push SDK's GTTransmitMessage (not served by any registry here): a pushed
// pass-through message, whose payload is the app's own data.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
