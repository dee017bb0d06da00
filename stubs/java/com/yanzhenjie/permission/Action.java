// Stand-in for AndPermission 2.0.x (com.yanzhenjie.permission): result callback (granted or denied names).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
