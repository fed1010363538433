// Stand-in for Baidu Search SDK's RoutePlanSearch (the real one asks Baidu's servers): plans a route
// as one straight step from start to end. Its distance is the great-circle distance in metres and its
// duration that distance at a fixed speed for the mode (walking 1.2 m/s, biking 4 m/s, transit 5 m/s,
// driving 8 m/s). The answer comes later on the main thread; a missing start or end is
// RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each search builds its route when called and queues the answer through Places.deliver. Options
 * other than start and end, such as transit's city and biking's ridingType, are ignored in this
 * stub. After destroy every search returns false, and queued answers are dropped.
 */
public class RoutePlanSearch {

    static final double WALKING_SPEED = 1.2;
    static final double BIKING_SPEED = 4.0;
    static final double TRANSIT_SPEED = 5.0;
    static final double DRIVING_SPEED = 8.0;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        final WalkingRouteResult result = new WalkingRouteResult();
        result.routeLines = plan(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), option.from, option.to,
                WALKING_SPEED, "步行", result);
        deliver(() -> listener.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        final BikingRouteResult result = new BikingRouteResult();
        result.routeLines = plan(new BikingRouteLine(), new BikingRouteLine.BikingStep(), option.from, option.to,
                BIKING_SPEED, "骑行", result);
        deliver(() -> listener.onGetBikingRouteResult(result));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (destroyed || option == null) return false;
        final TransitRouteResult result = new TransitRouteResult();
        result.routeLines = plan(new TransitRouteLine(), new TransitRouteLine.TransitStep(), option.from, option.to,
                TRANSIT_SPEED, "乘公共交通", result);
        deliver(() -> listener.onGetTransitRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        final DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines = plan(new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), option.from, option.to,
                DRIVING_SPEED, "驾车", result);
        deliver(() -> listener.onGetDrivingRouteResult(result));
        return true;
    }

    /**
     * The one route: line filled with one straight step from -> to; null, and RESULT_NOT_FOUND on result,
     * when either end has no point.
     */
    private static <T extends RouteStep, L extends RouteLine<T>> List<L> plan(L line, T step, PlanNode from,
            PlanNode to, double speed, String verb, SearchResult result) {
        if (from == null || to == null || from.location == null || to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        LatLng start = from.location;
        LatLng end = to.location;
        int distance = (int) Math.round(Places.distance(start, end));
        // The duration is rounded from the already rounded distance. For example, 1000 m walking
        // at 1.2 m/s gives 833 s.
        int duration = (int) Math.round(distance / speed);
        RouteNode starting = new RouteNode(start, "起点");
        RouteNode terminal = new RouteNode(end, "终点");
        step.setDistance(distance);
        step.setDuration(duration);
        step.setWayPoints(Arrays.asList(start, end));
        step.setEntrance(starting);
        step.setExit(terminal);
        step.setInstructions("从起点" + verb + distance + "米到达终点");
        List<T> steps = new ArrayList<>();
        steps.add(step);
        line.setStarting(starting);
        line.setTerminal(terminal);
        line.setDistance(distance);
        line.setDuration(duration);
        line.setSteps(steps);
        return Collections.singletonList(line);
    }

    private void deliver(final Runnable answer) {
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) answer.run();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
