/*
 * Gson maps the product keys onto shorter field names, e.g. "price_amount_micros" into
 * priceMicros, and every value, the micros amount included, is kept as text.
 */
package vng.com.gtsdk.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The old product model; PASS's SkuDetails converts into it through JSON (same names).
 */
public class SkuDetails {
    @SerializedName("productId") public String sku;
    @SerializedName("type") public String type;
    @SerializedName("price") public String price;
    @SerializedName("price_amount_micros") public String priceMicros;
    @SerializedName("price_currency_code") public String currency;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
}
