// Stand-in for the Baidu search SDK's DrivingRouteLine: a straight drive between two points, one
// step long, as long as the great-circle distance between them.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final List<DrivingStep> steps;

    DrivingRouteLine(LatLng from, LatLng to) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        // Haversine, on a sphere of the earth's mean radius.
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        distance = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        // Way points are just the two ends, unlike the SDK, whose steps follow the roads.
        steps = Collections.singletonList(new DrivingStep("从起点行驶" + distance + "米到达终点", Arrays.asList(from, to)));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** In metres. */
    public int getDistance() {
        return distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final String instructions;
        private final List<LatLng> wayPoints;

        DrivingStep(String instructions, List<LatLng> wayPoints) {
            this.instructions = instructions;
            this.wayPoints = wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
