/* Stand-in for the platform SDK's product info entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunProductInfoEntity {
    private final String productId;
    private final String priceType;
    private final String price;
    private final String productName;
    private final String productDesc;
    private final long microsPrice;
    private final String currency;

    public EfunProductInfoEntity(String productId, String priceType, String price, String productName,
            String productDesc, long microsPrice, String currency) {
        this.productId = productId;
        this.priceType = priceType;
        this.price = price;
        this.productName = productName;
        this.productDesc = productDesc;
        this.microsPrice = microsPrice;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }

    public String getCurrency() {
        return currency;
    }
}
