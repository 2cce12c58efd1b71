package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的秒糖(GET_SUGAR_INFO 的 data): 余额和记录的类型
 */
public class SugarBean implements Serializable {

    private String mycrystal;
    private List<TypeListBean> type_list;

    public String getMycrystal() {
        return mycrystal;
    }

    public void setMycrystal(String mycrystal) {
        this.mycrystal = mycrystal;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    public static class TypeListBean implements Serializable {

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
}
