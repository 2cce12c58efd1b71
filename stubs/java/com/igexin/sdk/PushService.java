// Stand-in for the Getui push SDK's PushService (not served): the service the app declares for the
// SDK to run in. The stand-in receives no pushes, so it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
