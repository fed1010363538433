// Stand-in for Baidu Search SDK's BikingRoutePlanOption: start and end of a biking route search.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    int ridingType;

    /** 0 ordinary bicycle, 1 electric; the stand-in rides both at the same speed. */
    public BikingRoutePlanOption ridingType(int ridingType) {
        this.ridingType = ridingType;
        return this;
    }
}
