// Stand-in for the Baidu search SDK's TransitRouteResult (the stand-in plans driving routes only).
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
