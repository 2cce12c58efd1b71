package com.velritia.rrdcustomize;

/**
 * Holds a custom permission name as a compile-time string constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String custom_rrd10003057 = "getui.permission.GetuiService.com.weiba.custom_rrd10003057";
  }
}
