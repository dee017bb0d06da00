/*
 * Callback that DeleteFileDialog invokes once the user confirms deletion.
 */
package com.pelterix.nbe.ui.curriculum.ccsdk;

/**
 * DeleteFileDialog 确认删除的回调
 */
public interface DeleteFile {
    /**
     * Takes no arguments, so the implementation must already know which file to delete.
     */
    void deleteFile();
}
