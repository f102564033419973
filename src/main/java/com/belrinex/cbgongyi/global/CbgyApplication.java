/*
 * Holds the user's current browsing selection for the whole process and sets the pull-to-refresh
 * library's defaults. Fragments read and write the five fields through the getters and setters;
 * CraftFragment sends them as query parameters and stores the returned video id back. The values
 * live only in memory, so they return to the defaults below when the process restarts.
 */
package com.belrinex.cbgongyi.global;

import android.app.Application;
import android.content.Context;

import com.belrinex.cbgongyi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CbgyApplication extends Application {
    private Integer paintingType = 0;//作品类型
    private Integer categoryId = 0;//分类Id 0代表全部
    private Integer categorySubId = 0;//子分类Id 0代表全部
    /**
     * Starts at 1, so the very first request sends videoShowId=1; later it holds the id returned
     * with the last video shown.
     */
    private Long videoShowId = 1L;//视频顺序Id
    /**
     * Label matching the all-categories entry, for which categoryId and categorySubId are both 0.
     */
    private String categoryText = "全部分类";

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Registered in a static block, so it takes effect when the class loads, before
            // onCreate and before any refresh layout is built.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each header created, so every SmartRefreshLayout relying on the default
                // gets the primary colour with a white accent.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public Integer getPaintingType() {
        return paintingType;
    }

    public void setPaintingType(Integer paintingType) {
        this.paintingType = paintingType;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCategorySubId() {
        return categorySubId;
    }

    public void setCategorySubId(Integer categorySubId) {
        this.categorySubId = categorySubId;
    }

    public Long getVideoShowId() {
        return videoShowId;
    }

    public void setVideoShowId(Long videoShowId) {
        this.videoShowId = videoShowId;
    }

    public String getCategoryText() {
        return categoryText;
    }

    public void setCategoryText(String categoryText) {
        this.categoryText = categoryText;
    }
}
