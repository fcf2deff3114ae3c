/* Stand-in for the Baidu location SDK (not served): the listener base class. */
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
