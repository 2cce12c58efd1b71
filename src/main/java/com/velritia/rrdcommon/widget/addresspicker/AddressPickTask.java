/*
 * Lets the user pick a province, city and county from three cascading NumberPicker wheels in a
 * dialog. execute must run first. It loads the region tree from the cached JSON in AccountManager,
 * or otherwise fetches it asynchronously and caches the result. showPicker builds the dialog from
 * whatever tree has loaded so far. A province change refills the city wheel, and a city change
 * refills the county wheel. The names in selected choose the starting rows, and they are replaced
 * by the user's last confirmed choice.
 */
package com.velritia.rrdcommon.widget.addresspicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省市区选择
 * <p>
 * execute(默认省, 默认市, 默认区) 准备地区数据: 用 AccountManager 缓存的地区(GET_REGION_LIST 的 data.data),
 * 没有缓存时向服务器获取并缓存。showPicker() 弹出省、市、区三列滚轮, 点"确定"回调 onAddressPicked;
 * 还没有地区数据时回调 onAddressInitFailed。
 */
public class AddressPickTask {

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * Province, city and county names to preselect, by level. An empty array makes every wheel
     * start at its first row.
     */
    private String[] selected = {};
    /**
     * Null until execute has loaded data. Before that, showPicker reports onAddressInitFailed.
     */
    private List<Province> provinces;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 准备地区数据
     *
     * @param selected 默认选中的省、市、区的名称
     */
    public void execute(String... selected) {
        // The names are stored before loading, so fill can use them however the data arrives.
        this.selected = selected;
        String region = AccountManager.getInstance().getRegion();
        // When a cache exists, the server is not contacted.
        if (StringUtil.isNotEmpty(region)) {
            provinces = JSON.parseArray(region, Province.class);
            return;
        }
        // Without a cache, the whole tree is requested from parent id 1. The response arrives
        // later, so a showPicker call made before then finds no data.
        BaseBiz biz = new BaseBiz();
        Map<String, String> params = biz.getCommonParams();
        params.put("parent_id", "1");
        // The parent id goes both into the URL placeholder and into the query parameters.
        String url = BaseURLConstant.GET_REGION_LIST.replace("{parent_id}", "1");
        biz.getClient().sendGetRequest(url, params, new com.velritia.rrdcommon.net.callback.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                // The region list is a JSON string under data.data. A missing data object leaves
                // provinces unchanged.
                JSONObject data = json.getJSONObject("data");
                String region = data == null ? null : data.getString("data");
                if (StringUtil.isNotEmpty(region)) {
                    // Cached only when non-empty, so a failed or empty reply causes a new request
                    // on the next execute.
                    AccountManager.getInstance().saveRegion(region);
                    provinces = JSON.parseArray(region, Province.class);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 弹出省市区滚轮
     */
    public void showPicker() {
        // Covers execute not having run, a request still in progress, and an empty tree.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_address_picker, null);
        provinceWheel = view.findViewById(R.id.wheel_province);
        cityWheel = view.findViewById(R.id.wheel_city);
        countyWheel = view.findViewById(R.id.wheel_county);
        // Hidden wheels are still filled and their values are still read on confirm, so the
        // callback always receives all three levels.
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getName());
        }
        fill(provinceWheel, names, 0);
        // Filling the city wheel, and through it the county wheel, makes all three wheels
        // consistent before the dialog shows.
        onProvinceChanged();
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> onProvinceChanged());
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> onCityChanged());

        new AlertDialog.Builder(activity)
                .setTitle("请选择地区")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Each wheel's value is used as an index into the matching list, which holds
                    // because fill maps row i to element i.
                    Province province = provinces.get(provinceWheel.getValue());
                    City city = province.getCities().get(cityWheel.getValue());
                    County county = city.getCounties().get(countyWheel.getValue());
                    // The confirmed names become the defaults for the next showPicker on this
                    // instance.
                    selected = new String[]{province.getName(), city.getName(), county.getName()};
                    if (callback != null) {
                        callback.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private void onProvinceChanged() {
        List<String> names = new ArrayList<>();
        // Called on every province change. It refills the cities and then cascades to the
        // counties.
        for (City city : provinces.get(provinceWheel.getValue()).getCities()) {
            names.add(city.getName());
        }
        fill(cityWheel, names, 1);
        onCityChanged();
    }

    private void onCityChanged() {
        // The province and city are looked up again from the current wheel values, so the county
        // list matches what is shown.
        City city = provinces.get(provinceWheel.getValue()).getCities().get(cityWheel.getValue());
        List<String> names = new ArrayList<>();
        for (County county : city.getCounties()) {
            names.add(county.getName());
        }
        fill(countyWheel, names, 2);
    }

    /**
     * 设置滚轮的选项, 选中默认的(第level个默认名称, 没有时选第一项)
     */
    private void fill(NumberPicker wheel, List<String> names, int level) {
        // The old names are cleared before the range changes, so the picker never holds a name
        // array shorter than its new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setWrapSelectorWheel(false);
        // The default applies at every refill. For selected = {"A", "B"}, level 2 picks row 0, and
        // a name that is not found (indexOf -1) also picks row 0.
        wheel.setValue(level < selected.length ? Math.max(0, names.indexOf(selected[level])) : 0);
    }

    /**
     * Results of showPicker. It gives either a failure when no data is loaded, or the three chosen
     * entities on "确定".
     */
    public interface Callback {

        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
