// Stand-in for MobTech ShareSDK's entry class (not served): hands out platforms by name and keeps the
// list of what was shared (the real SDK would hand it to WeChat), which a test reads with shared().
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> devInfo = new HashMap<>();
    private static final List<Platform.ShareParams> shared = new ArrayList<>();

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
        devInfo.put(platformName, info);
    }

    public static Platform getPlatform(String platformName) {
        return new Platform(platformName);
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        Platform.ShareParams copy = new Platform.ShareParams();
        copy.putAll(params);
        copy.put("platform", platform.getName());
        shared.add(copy);
    }

    /** Everything shared so far, each with its "platform" name. */
    public static synchronized List<Platform.ShareParams> shared() {
        return new ArrayList<>(shared);
    }
}
