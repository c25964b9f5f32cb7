/*
 * Mutable holder with no validation: setters store whatever they get, including null, and getters
 * return it as it is.
 */
package com.alderio.android.checkoutpackage.passangerinfo;

/**
 * One traveller of a package booking: the room and item they are booked in, their age, prefix and name.
 */
public class PassangerDetailHoliday {

    private String itemName;

    private String roomNo;

    /**
     * Age is text, so a numeric comparison needs parsing first, which throws NumberFormatException
     * on non-digits.
     */
    private String age;

    /**
     * A new traveller starts with prefix Mr and empty names, while item name, room number and age
     * start null.
     */
    private String prefix = "Mr";

    private String firstName = "";

    private String lastname = "";

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
