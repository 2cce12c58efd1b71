// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): the photos a
// preview hands back.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;

public class Global {
    public static ArrayList<PhotoInfo> mPreviewResult;
}
