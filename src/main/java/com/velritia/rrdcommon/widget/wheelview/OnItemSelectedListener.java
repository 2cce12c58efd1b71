package com.velritia.rrdcommon.widget.wheelview;

/**
 * 滚轮选中接口
 */

public interface OnItemSelectedListener {

    /**
     * 选中
     *
     * @param index:选中索引
     */
    void onItemSelected(int index);
}
