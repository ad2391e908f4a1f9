package com.green.utils;

/**
 * 网络状态：与 com.milevex.OPMS.util.NetUtil 是同一个（isNetworkAvailable()）。
 */
public class NetUtil extends com.milevex.OPMS.util.NetUtil {
}
