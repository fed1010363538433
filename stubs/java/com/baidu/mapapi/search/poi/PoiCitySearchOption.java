// Stand-in for Baidu Search SDK's PoiCitySearchOption: keyword search within a city, paged.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;
    String tag;
    int pageNum;
    int pageCapacity = 10;
    int scope = 1;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Comma-separated categories the places must fall in. */
    public PoiCitySearchOption tag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Zero-based page number. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** 1 basic or 2 detailed answers; the stand-in's answers are the same for both. */
    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }
}
