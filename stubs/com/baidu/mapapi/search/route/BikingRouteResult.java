// Stand-in for the Baidu search SDK's BikingRouteResult (the stand-in plans driving routes only).
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
