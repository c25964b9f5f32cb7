/*
 * Holds one selected office record in a process-wide singleton that is created lazily. A caller
 * stores the record with the setter and a later screen reads it with the getter.
 */
package com.alderio.android.contactus.model;

import com.alderio.android.contactus.setter.SetterOfficesList;

public class OfficeModel {
	
	private static OfficeModel officeModel;
	/**
	 * Setter Offices list model.
	 */
	private SetterOfficesList setterOfficesList;

	private OfficeModel() {
	}

	public static OfficeModel getInstance() {
		// Created on the first call; later calls return the same instance.
		if (officeModel == null) {
			officeModel = new OfficeModel();
		}
		return officeModel;
	}

	/**
	 * @return the setterOfficesList
	 */
	public SetterOfficesList getSetterOfficesList() {
		return setterOfficesList;
	}

	/**
	 * @param setterOfficesList the setterOfficesList to set
	 */
	public void setSetterOfficesList(SetterOfficesList setterOfficesList) {
		// Replaces any earlier selection; the getter returns null until this is first called.
		this.setterOfficesList = setterOfficesList;
	}

}
