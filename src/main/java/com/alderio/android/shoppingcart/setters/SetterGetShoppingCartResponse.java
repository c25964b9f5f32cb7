/*
 * Wraps four lists that Gson fills from the keys "AllServiceType", "RoomType", "CartIndexItem" and
 * "CartIndexControl". The class only stores them, so any link between entries of different lists
 * has to be kept by callers, not here.
 */
package com.alderio.android.shoppingcart.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SetterGetShoppingCartResponse implements Serializable {
    /**
     * Typed with AllServiceType, while the cancellation-policy response maps the same
     * "AllServiceType" key to AllServiceTypeCancellation, so the two element types are not
     * interchangeable.
     */
    @SerializedName("AllServiceType")
    @Expose
    private List<AllServiceType> allServiceType;
    @SerializedName("RoomType")
    @Expose
    private List<RoomType> roomType;
    @SerializedName("CartIndexItem")
    @Expose
    private List<CartIndexItem> cartIndexItem;
    @SerializedName("CartIndexControl")
    @Expose
    private List<CartIndexControl> cartIndexControl;

    public List<AllServiceType> getAllServiceType() {
        return allServiceType;
    }

    public void setAllServiceType(List<AllServiceType> allServiceType) {
        this.allServiceType = allServiceType;
    }

    public List<RoomType> getRoomType() {
        return roomType;
    }

    public void setRoomType(List<RoomType> roomType) {
        this.roomType = roomType;
    }

    public List<CartIndexItem> getCartIndexItem() {
        return cartIndexItem;
    }

    public void setCartIndexItem(List<CartIndexItem> cartIndexItem) {
        this.cartIndexItem = cartIndexItem;
    }

    public List<CartIndexControl> getCartIndexControl() {
        return cartIndexControl;
    }

    public void setCartIndexControl(List<CartIndexControl> cartIndexControl) {
        this.cartIndexControl = cartIndexControl;
    }

}
