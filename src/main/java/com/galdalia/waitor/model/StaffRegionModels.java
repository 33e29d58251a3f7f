/*
 * Describes one region record as an immutable value: all seven fields are set once by the
 * constructor and are only read back through getters, and it implements Serializable.
 */
package com.galdalia.waitor.model;

import java.io.Serializable;

/**
 * @classname: StaffRegionModels
 * @description: 地区models
 */
public class StaffRegionModels implements Serializable{

    private String region_id; //记录ID
    private String parent_id;
    private String region_name; //地区名称
    private String region_type; //地区类型
    private String id;
    private int is_open;  //是否开放
    private String range;  //范围 如 北京市
    /**
     * Takes its arguments in field order; region_id, parent_id, region_type and id are all
     * Strings, so swapped arguments compile without error and have to be checked at each call
     * site.
     */
    public StaffRegionModels(String region_id, String parent_id, String region_name, String region_type, String id, int is_open, String range) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.id = id;
        this.is_open = is_open;
        this.range = range;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_type() {
        return region_type;
    }

    public String getId() {
        return id;
    }

    public int getIs_open() {
        return is_open;
    }

    public String getRange() {
        return range;
    }
}
