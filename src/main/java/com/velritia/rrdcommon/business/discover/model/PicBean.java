/*
 * One picture in the material editor: a fixed local path set at construction and an upload address
 * filled in later.
 */
package com.velritia.rrdcommon.business.discover.model;

import java.io.Serializable;

/**
 * 创建素材时的一张图片: 本地路径(path, "last" 为添加按钮), 上传后的地址(url)
 */
public class PicBean implements Serializable {

    private String path;
    /**
     * Null until the upload result arrives; submit refuses to send while any picture lacks it.
     */
    private String url;

    public PicBean(String path) {
        this.path = path;
    }

    public String getPath() { return path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
