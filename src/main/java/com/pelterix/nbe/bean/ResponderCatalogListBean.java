/*
 * Read-only holder for one catalog name; with no setter or constructor, only reflection such as
 * Gson fills it.
 */
package com.pelterix.nbe.bean;

public class ResponderCatalogListBean {
    private String catalogName;

    public String getCatalogName() {
        return catalogName;
    }
}
