// Stand-in for Baidu Search SDK's TransitRoutePlanOption: start and end of a transit route search.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    String city;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }
}
