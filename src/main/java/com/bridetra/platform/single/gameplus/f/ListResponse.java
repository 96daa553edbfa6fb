/*
 * Extends BaseResponse with an untyped list of items, empty by default; setItems replaces the list
 * reference rather than copying it.
 */
package com.bridetra.platform.single.gameplus.f;

import java.util.ArrayList;
import java.util.List;

public class ListResponse extends BaseResponse {
    List items = new ArrayList();

    public ListResponse() {
        super();
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }
}
