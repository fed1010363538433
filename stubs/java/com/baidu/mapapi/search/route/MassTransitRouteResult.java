// Stand-in for Baidu Search SDK's MassTransitRouteResult: inter-city transit answers; the stand-in
// makes no such searches, so none is ever delivered.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
