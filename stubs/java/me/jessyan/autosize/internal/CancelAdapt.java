// Stand-in for AndroidAutoSize 1.x (me.jessyan.autosize): marks a page that is not rescaled.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
