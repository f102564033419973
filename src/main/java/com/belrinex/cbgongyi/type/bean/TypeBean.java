/*
 * Mutable holder for a sub-category: parent id, own id, title and URL, all boxed or reference
 * values that may be null. descUrl can be set but has no getter.
 */
package com.belrinex.cbgongyi.type.bean;

/**
 * 子分类: pId 为父分类Id, descId 为子分类Id
 */
public class TypeBean {
    private Integer pId;
    private Integer descId;
    private String descTitle;
    private String descUrl;

    public Integer getpId() {
        return pId;
    }

    public void setpId(Integer pId) {
        this.pId = pId;
    }

    public Integer getDescId() {
        return descId;
    }

    public void setDescId(Integer descId) {
        this.descId = descId;
    }

    public String getDescTitle() {
        return descTitle;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }
}
