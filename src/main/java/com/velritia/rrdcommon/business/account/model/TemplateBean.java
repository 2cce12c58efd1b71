/*
 * Poster template entry that pairs a server id with a preview image address, plus a selected flag
 * that list code can toggle. All accessors are plain field reads and writes.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;

/**
 * 海报模板(GET_TEMPLATE_LIST 的 data.list[]); selected 是列表中选中的模板
 */
public class TemplateBean implements Serializable {

    private String template_id;
    private String preview_img;
    /**
     * Defaults to false, and nothing here clears the other templates when one is set, so keeping a
     * single selection is up to the caller.
     */
    private boolean selected;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getPreview_img() {
        return preview_img;
    }

    public void setPreview_img(String preview_img) {
        this.preview_img = preview_img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
