package com.pelterix.nbe.network;

/**
 * 用户的API接口类
 */
public interface RxApi {
}
