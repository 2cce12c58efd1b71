/*
 * Keeps the signed-in User both in a static field and in CacheUtil under the key user. Saving
 * writes both, and reading goes through the cached JSON.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.utils.CacheUtil;

/**
 * 功能：保存于获取用户信息
 */
public class UserCache {

    private static User user;

    /**
     * Clearing stores an empty string, which get then reports as no user.
     */
    public static void clean() {
        save(null);
    }

    public static void save(User _user) {
        user = _user;
        if (user == null) {
            CacheUtil.putCache("user", "");
        } else {
            CacheUtil.putCache("user", JSON.toJSONString(user));
        }
    }

    public static User get() {
        String str = CacheUtil.getCache("user", "");
        // The cached string is checked first, so an empty cache returns null even while the static
        // field still holds a user. The field is parsed from the cache only when it is null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (user == null) {
            user = JSON.parseObject(str, User.class);
        }
        return user;
    }

    public static String getToken() {
        User user = get();
        if (user == null) {
            return null;
        }
        return user.getToken();
    }

    /**
     * 更新手机号码
     *
     * @param mobile 需要修改的手机号码
     */
    public static void updatePhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        User user = get();
        if (user != null) {
            user.setMobile(mobile);
            save(user);
        }
    }
}
