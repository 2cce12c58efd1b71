/*
 * Carries one tap on a photo: the selected photos, the full photo list and the index that was
 * tapped, each with a plain getter and setter. Being Serializable, the object as a whole can be
 * written into an Intent or Bundle.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:点击图片的Messge
 */
public class ClickPhotoBean implements Serializable {

    private ArrayList<PhotoInfo> selectPhotos;
    private ArrayList<PhotoInfo> allPhotos;
    private int clickPostion;

    public ArrayList<PhotoInfo> getSelectPhotos() {
        return selectPhotos;
    }

    public void setSelectPhotos(ArrayList<PhotoInfo> selectPhotos) {
        this.selectPhotos = selectPhotos;
    }

    public ArrayList<PhotoInfo> getAllPhotos() {
        return allPhotos;
    }

    public void setAllPhotos(ArrayList<PhotoInfo> allPhotos) {
        this.allPhotos = allPhotos;
    }

    public int getClickPostion() {
        return clickPostion;
    }

    public void setClickPostion(int clickPostion) {
        this.clickPostion = clickPostion;
    }
}
