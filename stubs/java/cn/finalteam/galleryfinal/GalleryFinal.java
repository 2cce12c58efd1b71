// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): the entry
// point that keeps the configuration App gives it.
package cn.finalteam.galleryfinal;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static FunctionConfig getFunctionConfig() {
        return coreConfig == null ? null : coreConfig.getFunctionConfig();
    }
}
