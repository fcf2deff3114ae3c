/* Stand-in for the Tencent X5 web core's GeolocationPermissionsCallback: the answer to a page's
 * location request, passed on to the system web view. */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
