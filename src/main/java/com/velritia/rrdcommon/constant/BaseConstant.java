package com.velritia.rrdcommon.constant;

/**
 * 全局状态
 */
public class BaseConstant {

    /**
     * 应用是否在后台(没有处于started状态的Activity)
     */
    public static boolean IS_BACKGROUND = true;
}
