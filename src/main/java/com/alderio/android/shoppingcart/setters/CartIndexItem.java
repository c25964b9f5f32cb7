/*
 * Describes one index entry of a cart item: a name, a control type and the CartIndexControl values
 * that Gson fills from the nested CartIndexControlList array. The class only stores these values,
 * and nothing checks that the controls' UserCartId or TourIndexId match its own.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CartIndexItem implements Serializable {
    @SerializedName("UserCartId")
    @Expose
    private Integer userCartId;
    @SerializedName("TourIndexId")
    @Expose
    private String tourIndexId;
    @SerializedName("IndexName")
    @Expose
    private String indexName;
    @SerializedName("ControlType")
    @Expose
    private String controlType;
    /**
     * This is null when the JSON omits the key. Gson builds an ArrayList for a List field by
     * default, and CartIndexControl is Serializable, so a Java-serialized item carries its
     * controls with it.
     */
    @SerializedName("CartIndexControlList")
    @Expose
    private List<CartIndexControl> cartIndexControlList;

    public Integer getUserCartId() {
        return userCartId;
    }

    public void setUserCartId(Integer userCartId) {
        this.userCartId = userCartId;
    }

    public String getTourIndexId() {
        return tourIndexId;
    }

    public void setTourIndexId(String tourIndexId) {
        this.tourIndexId = tourIndexId;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this item.
     */
    public List<CartIndexControl> getCartIndexControlList() {
        return cartIndexControlList;
    }

    public void setCartIndexControlList(List<CartIndexControl> cartIndexControlList) {
        this.cartIndexControlList = cartIndexControlList;
    }

}
