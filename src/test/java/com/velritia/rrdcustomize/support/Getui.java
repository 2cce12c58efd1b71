package com.velritia.rrdcustomize.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import com.igexin.sdk.PushConsts;
import com.igexin.sdk.message.GTTransmitMessage;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

/**
 * Getui as the app sees it: its SDK (the stand-in in com.igexin.sdk) starts the app's intent service with what it
 * got — the client id, or a message Getui pushed. Robolectric only records a started service; these run it.
 */
public final class Getui {

    private Getui() {
    }

    /** Runs the service of this class that was started last (skipping the other started services). */
    public static void runStarted(Application app, Class<? extends IntentService> service) {
        Intent intent;
        // Starts are read off in the order they were made, and each one read is consumed. Starts
        // of other classes before the match are dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                // create() and then handleIntent() run the service's work synchronously on the
                // test thread.
                Robolectric.buildIntentService(service, intent).create().handleIntent();
                return;
            }
        }
        // Fails when no start of this class was waiting.
        throw new AssertionError("nothing started " + service.getSimpleName());
    }

    /** Getui delivers a pass-through message (the app's own JSON) to the app's intent service. */
    public static void push(Application app, Class<? extends IntentService> service, String payload) {
        // The Getui command and the message bytes go in as extras. The payload is encoded as
        // UTF-8, the encoding the JSON and its Chinese text are read back with.
        app.startService(new Intent(app, service)
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA)
                .putExtra(PushConsts.KEY_MESSAGE_DATA, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8))));
        runStarted(app, service);
    }
}
