/*
 * Serializable id and name for one selectable type; TypeSelectWindow shows the name as a tag.
 */
package com.velritia.rrdcommon.widget.window;

import java.io.Serializable;

/**
 * TypeSelectWindow 中的一个类型(记录筛选)
 */
public class TypeBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
