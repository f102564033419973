// Stand-in for SmartRefreshLayout 1.x (not served): only what CbgyApplication calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
