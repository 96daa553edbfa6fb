/*
 * Stand-in for the payment SDK's item on sale; see DKPlatform.
 */
package com.bridetra.platform.single.item;

public class GamePropsInfo {

    private final String propsId;
    private final String price;

    public GamePropsInfo(String propsId, String price, String title, String userData) {
        this.propsId = propsId;
        this.price = price;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPrice() {
        return price;
    }
}
