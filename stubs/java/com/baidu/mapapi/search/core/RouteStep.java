// Stand-in for Baidu Search SDK's RouteStep: one leg of a route, with its length (metres), time
// (seconds), the points it passes and a spoken-style instruction.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

    protected int distance;
    protected int duration;
    protected List<LatLng> wayPoints;
    protected RouteNode entrance;
    protected RouteNode exit;
    protected String instructions;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public void setEntrance(RouteNode entrance) {
        this.entrance = entrance;
    }

    public void setExit(RouteNode exit) {
        this.exit = exit;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
