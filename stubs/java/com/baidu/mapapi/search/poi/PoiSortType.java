// Stand-in for Baidu Search SDK's PoiSortType: order of nearby search answers.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive,
    distance_from_near_to_far
}
