/* Stand-in for the Baidu map SDK (not served): coordinate systems. */
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
