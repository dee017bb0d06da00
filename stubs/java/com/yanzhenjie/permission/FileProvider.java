// Stand-in for AndPermission 2.0.x (com.yanzhenjie.permission): its FileProvider is the support library's
// (getUriForFile is inherited; the manifest declares the provider with the "<package>.fileprovider" authority).
package com.yanzhenjie.permission;

public class FileProvider extends android.support.v4.content.FileProvider {
}
