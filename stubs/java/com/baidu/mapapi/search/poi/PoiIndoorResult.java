// Stand-in for Baidu Search SDK's PoiIndoorResult: indoor search answers; the stand-in makes no
// indoor searches, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
