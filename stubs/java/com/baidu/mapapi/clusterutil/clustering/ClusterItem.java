// Stand-in for ClusterItem of Baidu's map demo code (clusterutil, in no SDK artifact), written from
// its one implementer lib.model.MyItem: an item with a position and a marker picture.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
