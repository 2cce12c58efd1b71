// Stand-in for GalleryFinal (cn.finalteam.galleryfinal, not served by any registry here): one photo.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;
    private boolean select;

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
