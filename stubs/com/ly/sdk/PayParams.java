// Stand-in for the LYSDK host framework: the game's order.
package com.ly.sdk;

public class PayParams {
    private final String orderID;
    private final String productName;
    private final int price;
    private final String extension;

    public PayParams(String orderID, String productName, int price, String extension) {
        this.orderID = orderID;
        this.productName = productName;
        this.price = price;
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getExtension() {
        return extension;
    }
}
